/*
 * Handles the /poll chat command for players who hold at least the base rank, routing on the
 * argument count and the first argument. The list path shows moderators a clickable entry for the
 * newest poll, or that poll's details when an id is given. "create <name>" lets admins start a
 * poll, "<id> <choice>" records a vote and pays the reward, and "edit" lets admins set a poll's
 * question, answers or reward. Every path reads and writes Poll's static state, so the answers,
 * reward and totals shown or changed are those of the single shared set, whatever id is given.
 */
package Mibevex.core.poll.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.poll.Poll;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.util.NoPerms;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PollCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The casts to Player and CraftPlayer below need a player sender, so any other sender is
		// turned away here.
		if (!(sender instanceof Player)) { sender.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Players can only use this command."); return false; }
		Player player = (Player)sender;
		if (!Rank.hasRank(player, Rank.ALL)) { player.sendMessage(NoPerms.sendNoPerm("ALL")); return false; }
		
		if (args.length < 1) { 
			player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "There was an error processing your poll requesst");
			return false; }
		
		// A non-moderator who types list skips this branch and lands in the later ones. There
		// "list 3" fails to parse as a vote and a bare "list" gets the click-to-answer message.
		if (args[0].equalsIgnoreCase("list") && Rank.hasRank(player, Rank.MODERATOR)) {
			if (args.length == 1) {
				player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Listing Polls;");
				// Only the newest poll is listed, because Poll.polls holds its id; if that id has
				// no name, for example before any create, the player is told there are no polls.
				int _polls = Poll.polls;
				if (Poll.getPollName(_polls) == null) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "There are no polls."); return false; }
				// clickable chat entry for the most recent poll
				
				IChatBaseComponent com = IChatBaseComponent.ChatSerializer.a("[\"\",{\"text\":\"" + Poll.getPollName(_polls).replace("\\", "\\\\").replace("\"", "\\\"") + 
						":\u00a7f " + String.valueOf(Poll.getPollQuestion(_polls)).replace("\\", "\\\\").replace("\"", "\\\"") + 
						"\", \"color\":\"green\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/poll list " + _polls+ "\"}," + 
						"\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":" +
						"[{\"text\":\"Poll id: " + _polls + "\"}]}}}]");
		
				// The JSON above escapes backslashes before quotes so the name and question stay
				// inside their string literal, e.g. a"b becomes a\"b; the reverse order would
				// double the backslash just added. A null question prints as null through
				// String.valueOf, and clicking the entry runs /poll list with the id, which opens
				// the stats branch below.
				PacketPlayOutChat packet = new PacketPlayOutChat(com);
				
				((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);		
				
			} else {
				
				int id = 0;
		
				try {
					id = Integer.parseInt(args[1]);
				} catch(NumberFormatException ex) {
					player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Invalid Integer: " + ChatColor.YELLOW + args[1]);
					return false;
				}
				if (Poll.getPollName(id) == null) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Could not find a poll with that id. Try again!"); return false; }
				player.sendMessage(ChatColor.GRAY + "Fetching Poll Stats....");
				// Five empty lines push earlier chat up so the stats stand apart.
				for (int i=0; i < 5; i++) { player.sendMessage(""); }
				player.sendMessage(ChatColor.BLUE + "Question: " + ChatColor.YELLOW + Poll.getPollQuestion(id));
				player.sendMessage(ChatColor.BLUE + "Enabled: " + ChatColor.YELLOW + Poll.isEnabled(id));
				player.sendMessage(ChatColor.BLUE + "Poll Id: " + ChatColor.YELLOW + Poll.getId(id));
				// The reward, the four answers and the response total come from Poll's shared
				// fields, so they describe the latest poll whatever id was asked for.
				player.sendMessage(ChatColor.BLUE + "Reward: " + ChatColor.YELLOW + Poll.getReward(id));
				player.sendMessage(ChatColor.BLUE + "Answer #1: " + ChatColor.YELLOW + Poll.getAnswer(1));
				player.sendMessage(ChatColor.BLUE + "Answer #2: " + ChatColor.YELLOW + Poll.getAnswer(2));
				player.sendMessage(ChatColor.BLUE + "Answer #3: " + ChatColor.YELLOW + Poll.getAnswer(3));
				player.sendMessage(ChatColor.BLUE + "Answer #4: " + ChatColor.YELLOW + Poll.getAnswer(4));
				player.sendMessage("");
				player.sendMessage(ChatColor.BLUE + "Total Responses: " + ChatColor.YELLOW + Poll.getTotalVotes(id));
				return false;
		
		} 
				
		} else if (args.length == 2 && !args[0].equalsIgnoreCase("edit")) {
			// Reached with exactly two arguments when the first is not edit: either create <name>
			// or a vote written as <pollId> <choice>.
			if (args[0].equalsIgnoreCase("create")) {
				if(!Rank.hasRank(player, Rank.ADMIN)) { player.sendMessage(NoPerms.sendNoPerm("ADMIN")); return false;}
				String pollName = args[1];
				// The name check ignores case. If the name is taken, nothing returns here, so
				// control falls through to the vote parsing, where "create" fails as an id. The
				// success message reads Poll.polls after createPoll, which by then is the new id,
				// e.g. 6 when it was 5.
				if (!Poll.exists(pollName)) { Poll.createPoll(pollName); player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "The poll with name " + 
				ChatColor.YELLOW + pollName + ChatColor.GRAY + " has been created!\nYou can use " + ChatColor.YELLOW + 
						"/poll edit " + Poll.polls + ChatColor.GRAY + " to edit it."); return false; }
			}
			int id = 0;
			int choice = 0;
			try {
				// A vote is two numbers, e.g. /poll 6 2 picks answer 2 of poll 6.
				id = Integer.parseInt(args[0]);
				choice = Integer.parseInt(args[1]);
			} catch(NumberFormatException e) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Failed to parse your response. Please try again later."); return false; }
			// Only an enabled poll accepts votes. Unknown ids and polls whose answers are not set
			// yet fail here too, and createPoll has disabled every older poll.
			boolean poll = Poll.isEnabled(id);
			if (!poll) {player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "That poll no longer exists. Sorry!"); return false; }
			// hasAnswer also limits the choice to 1 to 4, since the shared list holds at most four
			// entries, so one of the counters below always matches.
			if (!Poll.hasAnswer(choice)) {player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "That is not a valid response for that poll"); return false; }
			if (Poll.hasAnswered(player)) {player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "You already answered that poll!"); return false; }
			// The UUID is recorded before paying, so hasAnswered refuses any second vote from this
			// player until a new poll clears the list.
			Poll.answered.add(player.getUniqueId());
			if (choice == 1) { Poll.vote1++; } else if (choice == 2) { Poll.vote2++; } else if (choice == 3) { Poll.vote3++; } else if (choice == 4) { Poll.vote4++; }
			Poll.votes++;
			// Adds the shared reward to the player.gems value in this player's stored data and
			// saves it at once.
			PlayerData.dataMap.get(player.getUniqueId()).get().set("player.gems", PlayerData.dataMap.get(player.getUniqueId()).get().getInt("player.gems") + Poll.getReward(id));
			PlayerData.dataMap.get(player.getUniqueId()).save();
			player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Thanks for answering! You received " + ChatColor.YELLOW + Poll.getReward(id) + " Gems" + ChatColor.GRAY + ".");
			
	
		} else if (args.length >= 2) {
			// Reached with two arguments when the first is edit, or with three or more of any
			// kind; non-admins get the click-to-answer hint instead of a permission message.
			if (!Rank.hasRank(player, Rank.ADMIN)) {player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Please click in chat using your mouse to answer!"); return false; }
			if (args[0].equalsIgnoreCase("edit")) {
				// edit followed by any single word prints the subcommand list.
				if (args.length == 2) {
					player.sendMessage(ChatColor.BLUE + "Poll> " + "Commands List:");
					player.sendMessage(ChatColor.DARK_RED + "/poll edit question " + ChatColor.GRAY + "<pollId> <question> " + ChatColor.DARK_RED + "Admin");
					player.sendMessage(ChatColor.DARK_RED + "/poll edit answers " + ChatColor.GRAY + "<pollId> <a1> <a2> (a3) (a4)" + ChatColor.DARK_RED + "Admin");
					player.sendMessage(ChatColor.DARK_RED + "/poll edit reward " + ChatColor.GRAY + "<pollId> <amount> " + ChatColor.DARK_RED + "Admin");
				} else if (args.length > 2) {
				
					if (args[1].equalsIgnoreCase("question")) {
						// A question needs an id and at least one word, so three arguments or
						// fewer only reprint the help.
						if (args.length <= 3)  { 
							player.sendMessage(ChatColor.BLUE + "Poll> " + "Commands List:");
							player.sendMessage(ChatColor.DARK_RED + "/poll edit question " + ChatColor.GRAY + "<pollId> <question> " + ChatColor.DARK_RED + "Admin");
							player.sendMessage(ChatColor.DARK_RED + "/poll edit answers " + ChatColor.GRAY + "<pollId> <a1> <a2> (a3) (a4)" + ChatColor.DARK_RED + "Admin");
							player.sendMessage(ChatColor.DARK_RED + "/poll edit reward " + ChatColor.GRAY + "<pollId> <amount> " + ChatColor.DARK_RED + "Admin");
							return false;}
						
						int id;
						try {
							id = Integer.parseInt(args[2]);
						} catch(NumberFormatException e) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Invalid Integer: " + ChatColor.YELLOW + args[2]); return false; }
						if (Poll.getPollName(id) == null) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Could not find a poll with that id. Try again!"); return false; }
						String question = "";
						// Words from index 3 on are joined with single spaces and the trailing
						// space is trimmed, e.g. edit question 4 Best map yet gives Best map yet.
						for (int i = 3; i < args.length; i++) {
							question += args[i] + " ";
						}
						question = question.trim();
						Poll.editPollQuestion(id, question);
						player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "You edited poll " + ChatColor.YELLOW + Poll.getPollName(id) + ChatColor.GRAY + "'s question to be: \n" 
									+ ChatColor.WHITE + question + ChatColor.GRAY + ".");
					}
					// Each answer is one argument in slots 3 to 6, so every answer is a single
					// word; words past the fourth answer are ignored, and at least two answers are
					// required.
					if (args[1].equalsIgnoreCase("answers")) {
						int id;
						try {
							id = Integer.parseInt(args[2]);
						} catch(NumberFormatException e) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Invalid Integer: " + ChatColor.YELLOW + args[2]); return false; }
						if (Poll.getPollName(id) == null) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Could not find a poll with that id. Try again!"); return false; }
						String answerA = null;
						String answerB = null;
						String answerC = null;
						String answerD = null;
						if (args.length > 3) { answerA = args[3]; }
						if (args.length > 4) {answerB = args[4]; }
						if  (args.length > 5) { answerC = args[5]; }
						if (args.length > 6) { answerD = args[6]; }
						if (answerA == null || answerB == null) {
							player.sendMessage(ChatColor.BLUE + "Poll> " + "Commands List:");
							player.sendMessage(ChatColor.DARK_RED + "/poll edit question " + ChatColor.GRAY + "<pollId> <question> " + ChatColor.DARK_RED + "Admin");
							player.sendMessage(ChatColor.DARK_RED + "/poll edit answers " + ChatColor.GRAY + "<pollId> <a1> <a2> (a3) (a4)" + ChatColor.DARK_RED + "Admin");
							player.sendMessage(ChatColor.DARK_RED + "/poll edit reward " + ChatColor.GRAY + "<pollId> <amount> " + ChatColor.DARK_RED + "Admin");
							return false;
						}
						
						// Missing third and fourth answers are passed as null, which
						// editPollChoices stores as empty slots; each of the three calls also
						// opens the poll for voting.
						if (answerC !=  null) {
							if (answerD != null) {
								Poll.editPollChoices(id, answerA, answerB, answerC, answerD);
								player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "You edited poll " + ChatColor.YELLOW + Poll.getPollName(id) + ChatColor.GRAY + "'s choices to be: \n" + ChatColor.GREEN + answerA + ChatColor.GRAY + ", " + ChatColor.GREEN + answerB + ChatColor.GRAY + ", " + ChatColor.GREEN + answerC + ChatColor.GRAY + ", " + ChatColor.GREEN + answerD + ChatColor.GRAY + ".");

							} else {
								Poll.editPollChoices(id, answerA, answerB, answerC, null);
								player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "You edited poll " + ChatColor.YELLOW + Poll.getPollName(id) + ChatColor.GRAY + "'s choices to be: \n" + ChatColor.GREEN + answerA + ChatColor.GRAY + ", " + ChatColor.GREEN + answerB + ChatColor.GRAY + ", " + ChatColor.GREEN + answerC + ChatColor.GRAY + ".");

							}
						} else {
							Poll.editPollChoices(id, answerA, answerB, null, null);
							player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "You edited poll " + ChatColor.YELLOW + Poll.getPollName(id) + ChatColor.GRAY + "'s choices to be: \n" + ChatColor.GREEN + answerA + ChatColor.GRAY + ", " + ChatColor.GREEN + answerB + ChatColor.GRAY + ".");

						}
						
					}
					if (args[1].equalsIgnoreCase("reward")) {
						// Both an id and an amount are required, so fewer than four arguments show
						// only the reward usage.
						if (args.length < 4) {
							player.sendMessage(ChatColor.DARK_RED + "/poll edit reward " + ChatColor.GRAY + "<pollId> <amount> " + ChatColor.DARK_RED + "Admin");
							return false;
						}
						int id;
						int amount;
						try {
							id = Integer.parseInt(args[2]);
						} catch(NumberFormatException e) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Invalid Integer: " + ChatColor.YELLOW + args[2]); return false; }
						try {
							amount = Integer.parseInt(args[3]);
						} catch(NumberFormatException e) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Invalid Integer: " + ChatColor.YELLOW + args[3]); return false; }
						// The poll lookup comes after both numbers parse, so a bad amount is
						// reported even for an unknown id.
						if (Poll.getPollName(id) == null) { player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Could not find a poll with that id. Try again!"); return false; }
						// The reward is one shared value, so setting 50 here pays 50 gems for
						// every later accepted vote.
						Poll.editPollReward(id, amount);
						player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "You edited poll " + ChatColor.YELLOW + Poll.getPollName(id) + ChatColor.GRAY + "'s reward to be: " + ChatColor.YELLOW + amount + " Gems" + ChatColor.GRAY + ".");
					}
				
				}
			}
		} else if (args.length == 1 && args[0].equalsIgnoreCase("edit")) {
			// A lone edit argument lists the three edit subcommands; unlike the longer edit forms,
			// it does not require the admin rank.
			player.sendMessage(ChatColor.DARK_RED + "/poll edit question " + ChatColor.GRAY + "<pollId> <question> " + ChatColor.DARK_RED + "Admin");
			player.sendMessage(ChatColor.DARK_RED + "/poll edit answers " + ChatColor.GRAY + "<pollId> <a1> <a2> (a3) (a4)" + ChatColor.DARK_RED + "Admin");
			player.sendMessage(ChatColor.DARK_RED + "/poll edit reward " + ChatColor.GRAY + "<pollId> <amount> " + ChatColor.DARK_RED + "Admin");
		} else {
			player.sendMessage(ChatColor.BLUE + "Poll> " + ChatColor.GRAY + "Please click in chat using your mouse to answer!");
		}
		// Every path returns false, which Bukkit treats as incorrect usage of this command.
		return false;
	}

}
