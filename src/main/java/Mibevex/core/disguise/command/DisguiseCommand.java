/*
 * Lets an admin player take on or drop a fake name kept in their PlayerData entry under
 * player.disguised.state and player.disguised.name. With no argument it clears an active disguise
 * and rebuilds the tab-list name from the player's rank. With one argument it checks the name,
 * stores it, and may show it in the tab list. DisguiseManager.getDisguiseName then returns the
 * stored name in place of the real one.
 */
package Mibevex.core.disguise.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.util.NoPerms;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DisguiseCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Players only, because the disguise is keyed by the sender's UUID and changes their
		// tab-list name.
		if(!(sender instanceof Player)) {
			sender.sendMessage("Disguise> Players only.");
			return false;
		}
		Player p = (Player) sender;
		if(!(Rank.hasRank(p, Rank.ADMIN))) {
			p.sendMessage(NoPerms.sendNoPerm("ADMIN"));
			return false;
		}
		if(args.length == 0) {
			if(PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state")) {
				// The entry is loaded before both keys are reset and saved after, so the reset is
				// written back to storage. The name is blanked as well as the flag turned off.
				PlayerData.dataMap.get(p.getUniqueId()).load();
				PlayerData.dataMap.get(p.getUniqueId()).get().set("player.disguised.state", false);
				PlayerData.dataMap.get(p.getUniqueId()).get().set("player.disguised.name", "");
				PlayerData.dataMap.get(p.getUniqueId()).save();
				// A player with an entry in Main.TestRank gets the prefix of that test rank
				// instead of their real rank.
				if(Main.TestRank.containsKey(p)) {
					p.setPlayerListName(Rank.getPrefix(Rank.getTestRank(p)) + ChatColor.WHITE + p.getName());
				} else {
					p.setPlayerListName(Rank.getPrefix(Rank.getRank(p)) + ChatColor.WHITE + p.getName());
				} 
				p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "You are no longer disguised!");
			} else {
				sender.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "You are not disguised. You can disguise with /disguise <username> [username of skin]");
			}
			return false;
		} else if(args.length == 1) {
			// getPlayerExact only matches online players by their full name, so an offline
			// player's name is not blocked here.
			Player t = Bukkit.getPlayerExact(args[0]);
			if(t == null) {
				if(!PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state")) {	
					// 16 characters is the longest name Minecraft accepts. A 17-character name is
					// refused before any storage is touched.
					if(args[0].length() > 16) {
						p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "Invalid Disguise: " + ChatColor.WHITE + args[0]);
						return false;
					}
					// A name is refused if it contains any of these characters anywhere. For
					// example, "Steve_1" fails on "_", while "Steve1" passes.
					ArrayList<String> ic = new ArrayList<String>();
					ic.add("\'");
					ic.add("\"");
					ic.add("!");
					ic.add("£");
					ic.add("$");
					ic.add("%");
					ic.add("^");
					ic.add("&");
					ic.add("*");
					ic.add("(");
					ic.add(")");
					ic.add("-");
					ic.add("=");
					ic.add("¬");
					ic.add(";");
					ic.add(":");
					ic.add("#");
					ic.add("~");
					ic.add("_");
					ic.add("+");
					ic.add("`");
					ic.add(".");
					ic.add(",");
					ic.add(">");
					ic.add("<");
					ic.add("?");
					ic.add("/");	
					for(int charA = 0; charA < ic.size(); ++charA) {
						if(args[0].contains(ic.get(charA))) {
							p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "Invalid Disguise: " + ChatColor.WHITE + args[0]);
							return false;
						}
					}
					
					// Stored with the same load, set, save order as the undisguise path, and the
					// state flag is written together with the name.
					PlayerData.dataMap.get(p.getUniqueId()).load();
					PlayerData.dataMap.get(p.getUniqueId()).get().set("player.disguised.state", true);
					PlayerData.dataMap.get(p.getUniqueId()).get().set("player.disguised.name", args[0]);
					PlayerData.dataMap.get(p.getUniqueId()).save();
					// The tab-list name only changes when use-tablist is enabled; the disguise
					// itself is stored either way.
					if(Main.getInstance().getConfig().getBoolean("use-tablist")) {
					p.setPlayerListName(ChatColor.WHITE + PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.disguised.name"));
					}
					p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "Disguise Active: " + ChatColor.WHITE + args[0]);
				} else {
					p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "You are already disguised. Please undisguise by using /disguise");
				}
			} else {
				p.sendMessage(ChatColor.BLUE + "Disguise> " + ChatColor.GRAY + "this name is in use!");
			}
		}
		// With two or more arguments no branch runs, so the command just returns here.
		return false;
	}

}
