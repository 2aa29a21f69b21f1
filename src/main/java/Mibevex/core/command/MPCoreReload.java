/*
 * Handles the /mpcore admin command. With no argument it prints a help list. "config" sends
 * selected keys of the plugin's configuration to the sender, and "reload" rereads the
 * configuration from disk. Both subcommands use the same rank guard and read the config through
 * Main.getInstance() at the moment they run. Any other first argument falls back to the same help
 * list.
 */
package Mibevex.core.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.util.NoPerms;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MPCoreReload implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Each help entry is colored with the admin rank's color and followed by its message
		// prefix, marking both subcommands as admin-only. Returning false lets Bukkit also print
		// the usage registered for the command.
		if(args.length == 0) {
			sender.sendMessage(ChatColor.BLUE + "MPCore> " + ChatColor.GRAY + "Commands List:" + "\n" + Rank.getColor(Rank.ADMIN) + "/mpcore config" + ChatColor.GRAY + " Shows the lines from config with their values. " + Rank.getMessagePrefix(Rank.ADMIN) + "\n" + Rank.getColor(Rank.ADMIN) + "/mpcore reload" + ChatColor.GRAY + " Reloads the config. " + Rank.getMessagePrefix(Rank.ADMIN));
			return false;
		} else if (args.length >= 1) {
			// The match is case-sensitive, so "Config" or "RELOAD" skips both branches and ends at
			// the help list below.
			if(args[0].equals("config")) {
				// Only players are rank-checked, since Rank.hasRank takes a Player. Any other
				// sender, such as the console, goes straight to the listing.
				if((sender instanceof Player)) {
					if(!(Rank.hasRank((Player) sender, Rank.ADMIN))) {
						sender.sendMessage(NoPerms.sendNoPerm("ADMIN"));
						return false;
					}
				}
				// Every line reads the current config. A missing key prints Bukkit's default: null
				// for a string, false for a boolean, 0.0 for a double and 0 for an int.
				sender.sendMessage(ChatColor.RED + "Server Name: " + ChatColor.GRAY + Main.getInstance().getConfig().getString("name"));
				sender.sendMessage(ChatColor.RED + "Rules Link: " + ChatColor.GRAY + Main.getInstance().getConfig().getString("rules-link"));
				sender.sendMessage(ChatColor.RED + "Website: " + ChatColor.GRAY + Main.getInstance().getConfig().getString("website"));
				sender.sendMessage(ChatColor.RED + "Anti Grief: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("anti-grief"));
				sender.sendMessage(ChatColor.RED + "Double Jump: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("double-jump"));
				sender.sendMessage(ChatColor.RED + "Use Tablist: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("use-tablist"));
				sender.sendMessage(ChatColor.RED + "Join and Quit Messages: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("join-quit-messages"));
				sender.sendMessage(ChatColor.RED + "Auto /op High Staff: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("auto-op-high-staff"));
				sender.sendMessage(ChatColor.RED + "PvP Enabled: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("pvp-enabled"));
				sender.sendMessage(ChatColor.RED + "Allow Reports: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("allow-reports"));
				sender.sendMessage(ChatColor.RED + "Use Scoreboard: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("use-scoreboard"));
				sender.sendMessage(ChatColor.RED + "Use Chat Format: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("use-chat-format"));
				sender.sendMessage(ChatColor.RED + "Teleport at Void: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("tp-at-void"));
				sender.sendMessage(ChatColor.RED + "Main World: " + ChatColor.GRAY + Main.getInstance().getConfig().getString("main-world"));
				sender.sendMessage(ChatColor.RED + "Spawn X Coordinate: " + ChatColor.GRAY + Main.getInstance().getConfig().getDouble("spawn-x-coordinate"));
				sender.sendMessage(ChatColor.RED + "Spawn Y Coordinate: " + ChatColor.GRAY + Main.getInstance().getConfig().getDouble("spawn-y-coordinate"));
				sender.sendMessage(ChatColor.RED + "Spawn Z Coordinate: " + ChatColor.GRAY + Main.getInstance().getConfig().getDouble("spawn-z-coordinate"));
				sender.sendMessage(ChatColor.RED + "Spawn Pitch: " + ChatColor.GRAY + Main.getInstance().getConfig().getInt("spawn-pitch"));
				sender.sendMessage(ChatColor.RED + "Spawn Yaw: " + ChatColor.GRAY + Main.getInstance().getConfig().getInt("spawn-yaw"));
				sender.sendMessage(ChatColor.RED + "Disable Hunger: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("disable-hunger"));
				sender.sendMessage(ChatColor.RED + "Max Player Count: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("max-player-count"));
				sender.sendMessage(ChatColor.RED + "Disable Fall Damage: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("disable-fall-damage"));
				sender.sendMessage(ChatColor.RED + "Allow Item Pickup: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("allow-item-pickup"));
				sender.sendMessage(ChatColor.RED + "Allow Item Drop: " + ChatColor.GRAY + Main.getInstance().getConfig().getBoolean("allow-item-drop"));
				return true;
			} else if(args[0].equals("reload")) {
				if((sender instanceof Player)) {
					if(!(Rank.hasRank((Player) sender, Rank.ADMIN))) {
						sender.sendMessage(NoPerms.sendNoPerm("ADMIN"));
						return false;
					}
				}
				// reloadConfig replaces the in-memory configuration with the file on disk. Values
				// changed only in memory are dropped, and each later getConfig call in the plugin
				// returns the reloaded values.
				Main.getInstance().reloadConfig();
				sender.sendMessage(ChatColor.BLUE + "MPCore> " + ChatColor.GRAY + "Config reloaded.");
				return true;
			}
			// Reached when the first argument matches neither subcommand, for example /mpcore foo.
			// The method then returns false below.
			sender.sendMessage(ChatColor.BLUE + "MPCore> " + ChatColor.GRAY + "Commands List:" + "\n" + Rank.getColor(Rank.ADMIN) + "/mpcore config" + ChatColor.GRAY + " Shows the lines from config with their values. " + Rank.getMessagePrefix(Rank.ADMIN) + "\n" + Rank.getColor(Rank.ADMIN) + "/mpcore reload " + ChatColor.GRAY + " Reloads the config. " + Rank.getMessagePrefix(Rank.ADMIN));
		}

		return false;
	}

}
