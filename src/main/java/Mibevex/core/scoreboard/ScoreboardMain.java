/*
 * Builds a new sidebar scoreboard for one player and attaches it, showing the world name, gems,
 * shards, rank and website, each under a bold heading. Each call replaces the player's whole
 * board, so a changed value only shows after another call. The player's data must already be in
 * PlayerData.dataMap, because gems, shards and disguise state are read from it.
 */
package Mibevex.core.scoreboard;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.chat.events.ChatEvent;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.storage.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

@SuppressWarnings("deprecation")
public class ScoreboardMain {
	
	public static void updateScoreboard(Player p){
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard scoreboard = manager.getNewScoreboard();
		
		// A dummy objective holds only the scores set here, and those scores serve purely as row
		// order.
		Objective objective = scoreboard.registerNewObjective("scoreboard", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(Main.scoreboardName);
		
		Score currentserver = objective.getScore(ChatColor.AQUA+""+ChatColor.BOLD+"Server");
		
		Score currentserver2 = objective.getScore(ChatColor.RESET+p.getWorld().getName());
		
		// Each blank row uses a different colour code because sidebar rows are keyed by their
		// text, and two identical empty entries would merge into one row.
		Score blank1 = objective.getScore(ChatColor.BLUE+"");
		
		Score gems1 = objective.getScore(ChatColor.GREEN+""+ChatColor.BOLD+"Gems");
		// The value rows get different prefixes (white here, reset for shards), so equal numbers
		// such as 0 gems and 0 shards still form separate rows.
		Score gems2 = objective.getScore(ChatColor.WHITE+""+ PlayerData.dataMap.get(p.getUniqueId()).get().getInt("player.gems"));
		
		Score blank2 = objective.getScore(ChatColor.DARK_BLUE+"");
		
		Score shards1 = objective.getScore(ChatColor.YELLOW+""+ChatColor.BOLD+"Shards");
		Score shards2 = objective.getScore(ChatColor.RESET+""+PlayerData.dataMap.get(p.getUniqueId()).get().getInt("player.shards"));
		
		Score blank3 = objective.getScore(ChatColor.BLACK+"");
		
		Score rank1 = objective.getScore(ChatColor.GOLD+""+ChatColor.BOLD+"Rank");
		Score rank2 = null;
		// A disguised player sees the disguise's rank, or "No Rank" if it has none, with the real
		// rank in brackets. A test rank is shown the same way, and otherwise only the real rank
		// appears.
		if(PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state")){
			if(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(p)) == null){
			rank2 = objective.getScore(ChatColor.RESET+"No Rank (" + Rank.getSbTag(Rank.getRank(p)) + ")");
			} else{
			rank2 = objective.getScore(ChatColor.RESET + Rank.getSbTag(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(p))) + " ("+ Rank.getSbTag(Rank.getRank(p))+ ")");
			}
		} else if(Main.TestRank.containsKey(p)){
			rank2 = objective.getScore(ChatColor.RESET + Rank.getSbTag(Rank.getTestRank(p)) + " (" + Rank.getSbTag(Rank.getRank(p)) + ")");
		} else{
			rank2 = objective.getScore(ChatColor.RESET + Rank.getSbTag(Rank.getRank(p)));
		}
		
		Score blank4 = objective.getScore(ChatColor.DARK_GRAY+"");
		
		Score website1 = objective.getScore(ChatColor.RED+""+ChatColor.BOLD+"Website");
		Score website2 = objective.getScore(ChatColor.RESET + Main.getInstance().getConfig().getString("website"));
		Score chars = objective.getScore(ChatColor.RESET+"----------------");
		
		// Higher scores sit higher on the sidebar, so scores 14 down to 0 list the rows in the
		// order they are built above.
		currentserver.setScore(14);
		currentserver2.setScore(13);
		blank1.setScore(12);
		gems1.setScore(11);
		gems2.setScore(10);
		blank2.setScore(9);
		shards1.setScore(8);
		shards2.setScore(7);
		blank3.setScore(6);
		rank1.setScore(5);
		rank2.setScore(4);
		blank4.setScore(3);
		website1.setScore(2);
		website2.setScore(1);
		chars.setScore(0);
		p.setScoreboard(scoreboard);
	}
}
