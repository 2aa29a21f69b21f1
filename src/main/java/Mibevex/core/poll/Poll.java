/*
 * Keeps all poll state in static fields that the whole server shares. Names, questions and enabled
 * flags are kept per id. The answers, reward, vote counters and answered list are single values
 * that belong to whichever poll was created or edited last. createPoll must run first, and a poll
 * stays closed until editPollChoices sets its answers.
 */
package Mibevex.core.poll;

import Mibevex.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Poll {
	
	/**
	 * Seeded from the pollAmount config value and raised by createPoll, so after a create it holds
	 * the newest poll's id; with pollAmount 0 the first poll gets id 1.
	 */
	public static int polls = Main.getInstance().getConfig().getInt("pollAmount"); // the amount of polls
	public static HashMap<Integer, Boolean> pollEnabled = new HashMap<Integer, Boolean>(); // the enabled state of the poll
	public static HashMap<Integer, String> pollName = new HashMap<Integer, String>(); // the name of the poll
	public static HashMap<Integer, String> pollQuestion = new HashMap<Integer, String>(); // the question of the poll
	public static HashMap<Integer, Player> pollCreator = new HashMap<Integer, Player>(); // the creator of the poll
	
	public static ArrayList<String> answers = new ArrayList<String>(); // the answers to the poll from 0 - 3
	public static int reward; // the reward for answering the poll.
	public static int vote1, vote2, vote3, vote4;
	/**
	 * Evaluated once at class load, while all four counters are 0, so it starts at 0; createPoll
	 * resets it and the vote command increments it next to the matching counter.
	 */
	public static int votes = vote1 + vote2 + vote3 + vote4;
	public static ArrayList<UUID> answered = new ArrayList<UUID>(); // the list of players who answered
	
	public static Integer getAmount() {
		return Main.getInstance().getConfig().getInt("pollAmount");
	}
	
	public static String getPollName(int id) {
		if (pollName.containsKey(id)) {
			
			return pollName.get(id);
		} else
			return null;
	}
	
	public static String getPollQuestion(int id) {
		if (pollQuestion.containsKey(id)) { 
			
			return pollQuestion.get(id);
		} else
			return null;
	}
	
	public static ArrayList<String> getAnswers(int id) {
		if (answers.isEmpty()) { return null; }
		else {
			
			return answers;
		}
	}
	
	public static boolean isEnabled(int id) {
		// Comparing against Boolean.TRUE makes an id with no entry report false instead of failing
		// on unboxing null.
		if (Boolean.TRUE.equals(pollEnabled.get(id))) { return true; } else { 
			
			return false;
		}
		
	}
	
	public static Integer getId(int id) {
		return id;
	}
	
	public static Integer getReward(int id) {
		return Poll.reward;
	}
	
	public static Integer getTotalVotes(int id) {
		return votes;
	}
	
	public static boolean hasAnswer(int answer) {		
		// Choices are 1-based: with answers A, B, null, null the size is 4, so choice 2 reads slot
		// 1 and passes, while choice 3 reads the null slot 2 and fails.
		int size = answers.size();
		if (answer < 1 || answer > size || answers.get(answer - 1) == null) { return false; } else {
			
			return true;
		}
	}
	
	public static boolean hasAnswered(Player player) {
		if (answered.contains(player.getUniqueId())) { return true; } else {
			
			return false;
		}
	}
	
	public static boolean exists(String poll) {
		int size = polls;
		// checks ids 1 to size + 1
		for (int i = 0; i <= size; ) {
			i++;
			try {
				if (pollName.containsKey(i) && pollName.get(i).equalsIgnoreCase(poll)) {
					return true;
				}
			} catch (Exception ex) {
				return false;
			}
			
		}
		return false;
	}
	
	public static void createPoll(String _pollName) {
		// a new poll ends the earlier ones, whose answers and votes it replaces
		for (Integer i : pollEnabled.keySet()) {
			pollEnabled.put(i, false);
		}
		polls++;
		int id = polls;
		// Starts disabled so nobody can vote before the answers are set.
		pollEnabled.put(id, false);
		pollName.put(id, _pollName);
		answers.clear();
		// Four null slots keep indexes 0 to 3 valid for getAnswer and hasAnswer while leaving
		// every choice unset.
		answers.add(0, null);
		answers.add(1, null);
		answers.add(2, null);
		answers.add(3, null);
		vote1 = 0;
		vote2 = 0;
		vote3 = 0;
		vote4 = 0;
		votes = 0;
		answered.clear();	
	}

	
	public static void editPollQuestion(Integer _Id, String _question) {
		if (!pollName.containsKey(_Id)) { return; }
		pollQuestion.put(_Id, _question);
	}
	
	public static void editPollReward(Integer _Id, Integer _reward) {
		if (!pollName.containsKey(_Id)) { return; }
		reward = _reward;
	}
	
	public static void editPollChoices(Integer _Id, String _answerA, String _answerB, String _answerC, String _answerD) {
		if (!pollName.containsKey(_Id)) { return; }
		pollEnabled.put(_Id, true);
		answers.clear();
			answers.add(0, _answerA);
			answers.add(1, _answerB);
			// The list always ends up with four entries; when C is null the method stops here, so
			// a D given without a C is dropped.
			if (_answerC == null) { answers.add(2, null); answers.add(3, null); return; }
			answers.add(2, _answerC);
			if (_answerD == null) { answers.add(3, null); return; }
			answers.add(3, _answerD);
			
	}
	
	public static String getAnswer(int answer) {
		// Maps choices 1 to 4 onto slots 0 to 3 and shows an empty slot as Not set.
		if (answer > 4) { return null; } else {
			if (answer == 1) {
				if (answers.get(0) != null) {
					return answers.get(0);
				} else {
					return "Not set.";
				}
			} else if (answer == 2) {
				if (answers.get(1) != null) {
					return answers.get(1);
				} else {
					return "Not set.";
				}
			} else if (answer == 3) {
				if (answers.get(2) != null) {
					return answers.get(2);
				} else {
					return "Not set.";
				}
			} else {
				if (answers.get(3) != null) {
					return answers.get(3);
				} else {
					return "Not set.";
				}
			}
			
		}
		
	}
	

}
