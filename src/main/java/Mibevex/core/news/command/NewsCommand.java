/*
 * Handles /news for players holding the ADMIN rank. It picks list, add, delete or set from the
 * first argument and the argument count, then passes the parsed slot and joined text to
 * NewsManager, which does the storage and the replies.
 */
package Mibevex.core.news.command;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.news.NewsManager;
import Mibevex.core.util.NoPerms;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NewsCommand implements CommandExecutor {

	/**
	 * Shared buffers for the joined entry text. Each is reset to an empty string before it is
	 * rebuilt, so a previous command's text never carries over.
	 */
	public static String newsSet, newsAdd;

	/**
	 * Every path returns false. In Bukkit, that also shows the command's usage text from
	 * plugin.yml, if one is set.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Mibevex> Player command only.");
			return false;
		}
		Player player = (Player) sender;

		if(!Rank.hasRank(player, Rank.ADMIN)){

			player.sendMessage(NoPerms.sendNoPerm("ADMIN"));

			return false;

		}

		if(args.length == 0){

			NewsManager.showUsage(player);

			return false;

		}

		// A bare add, set or delete is rejected. Any other single word shows the usage, then falls
		// past the later blocks, which need two or more arguments, to the final return.
		if(args.length == 1){
			if(args[0].equalsIgnoreCase("list")){

				NewsManager.newsList(player);

				return false;

			}else if(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("delete")){

				player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.RED + "Your arguments are inappropriate for this command!");

				return false;

			}else{

				NewsManager.showUsage(player);

			}

		}

		if(args.length >= 2){

			// Joins every argument after "add" with a space after each word, so "/news add Hello
			// world" stores "Hello world " with a trailing space.
			if(args[0].equalsIgnoreCase("add")){

				newsAdd = "";

				for(int i = 1; i < (args.length); i++){

					newsAdd += args[i] + " ";

				}

				NewsManager.newsAdd(player, newsAdd);

			}

			// With exactly two arguments, only delete acts here. "set 3" matches no branch here or
			// below and ends with no reply from this class.
			if(args.length == 2){
				if(args[0].equalsIgnoreCase("delete")){

					int slot;

					try{

						slot = Integer.parseInt(args[1]);

					}catch(Exception e){

						player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.RED + "Your arguments are inappropriate for this command!");

						return false;

					}

					NewsManager.newsDelete(player, slot);

				}else if(!args[0].equalsIgnoreCase("set") && !args[0].equalsIgnoreCase("add")){

					NewsManager.showUsage(player);

					return false;

				}

			}

			// An unknown first word with two or more arguments gets the usage. Extra words after a
			// delete slot are ignored, since delete acts only with exactly two arguments.
			if(!args[0].equalsIgnoreCase("delete") && !args[0].equalsIgnoreCase("add") && !args[0].equalsIgnoreCase("set")){

				NewsManager.showUsage(player);

				return false;

			}

		}

		if(args.length >= 3){

			if(args[0].equalsIgnoreCase("set")){

				newsSet = "";

				// The text starts at the third argument: "/news set 2 &aHi there" gives slot 2 and
				// "&aHi there ".
				for(int i = 2; i < (args.length); i++){

					newsSet += args[i] + " ";

				}

				int slot;

				// A non-numeric slot such as "two" makes parseInt throw and gets the error reply.
				// The range check is left to NewsManager.newsSet.
				try{

					slot = Integer.parseInt(args[1]);

				}catch(Exception e){

					player.sendMessage(ChatColor.BLUE + "Hub Manager> " + ChatColor.RED + "Your arguments are inappropriate for this command!");

					return false;

				}

				NewsManager.newsSet(player, slot, newsSet);

				return false;

			}

		}

		return false;

	}

}
