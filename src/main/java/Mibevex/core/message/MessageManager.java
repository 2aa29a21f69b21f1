/*
 * Handles player-to-player chat: private messages, a staff help channel with direct staff
 * messages, and a pool of canned joke lines. Private and staff messages each store the last target
 * name per sender in a static map, and the two resend methods read it so a player can reply
 * without naming the target again. Each send path reads the sender's stored profile through
 * PlayerData.dataMap to choose between the real name and a disguised name and to pick the rank
 * prefix, and it treats vanished players as not online. All state is static and keyed by Player
 * objects, and nothing in this class removes map entries. enable must run before
 * selectRandomMessage, because the pool starts empty.
 */
package Mibevex.core.message;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.chat.events.ChatEvent;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.vanish.Vanish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class MessageManager {
	/**
	 * messagePlayer and sendMessageAdmin compare the recipient's id with these to decide whether
	 * to warn the sender that the recipient may be slow to reply.
	 */
	public static UUID amitUUID = UUID.fromString("00000000-0000-4000-8000-000000000001");
	public static UUID mibevexUUID = UUID.fromString("00000000-0000-4000-8000-000000000002");
	public static UUID beanypieUUID = UUID.fromString("00000000-0000-4000-8000-000000000003");
	
	/**
	 * Filled by enable and read by selectRandomMessage.
	 */
	private static ArrayList<String> _randomMessage = new ArrayList<String>();
	  /**
	   * This class only reads this list: a sender found here without TRAINEE rank gets a
	   * reassurance line after sendAdmin.
	   */
	  public static ArrayList<Player> admin = new ArrayList<Player>();
	/**
	 * Maps each sender to the name they typed for their last successful sendMessageAdmin, not to
	 * the resolved player, so ResendAdmin has to look the name up again with Bukkit.getPlayer.
	 */
	static HashMap<Player, String> lastAdmin = new HashMap<Player, String>();
	/**
	 * Maps each sender to the name they typed for their last delivered private message, read by
	 * ResendMessage.
	 */
	static HashMap<Player, String> lastReply = new HashMap<Player, String>();
	
	/**
	 * Clearing first means a second call rebuilds the same 28 entries instead of doubling the
	 * pool.
	 */
	public static void enable() {
		_randomMessage.clear();
		_randomMessage.add("Hello, do you have any wild boars for purchase?");
		_randomMessage.add("There's a snake in my boot!");
		_randomMessage.add("Monk, I need a Monk!");
		_randomMessage.add("Hi, I'm from planet minecraft, op me plz dooooood!");
		_randomMessage.add("MORE ORBZ MORE ORBZ MORE ORBZ MORE ORBZ!");
		_randomMessage.add("*_*");
		_randomMessage.add("#jackedbywobbit");
		_randomMessage.add("Follow me on Twitter @TheWobbit");
		_randomMessage.add("Do you talk to strangers?  I have candy if it helps.");
		_randomMessage.add("Solid 2.9/10");
		_randomMessage.add("close your eyes to sleep");
		_randomMessage.add("I crashed because my internet ran out.");
		_randomMessage.add("Where is the volume control?");
		_randomMessage.add("I saw you playing on youtube with that guy and stuff.");
		_randomMessage.add("meow");
		_randomMessage.add("Don't you wish your girlfriend was hot like me?");
		_randomMessage.add("how do you play mindcrafts?");
		_randomMessage.add("7 cats meow meow meow meow meow meow meow");
		_randomMessage.add("For King Jonalon!!!!!");
		_randomMessage.add("kthxbye");
		_randomMessage.add("i like pie.");
		_randomMessage.add("Wobbit is a wobbit and wobbit wobbit.");
		_randomMessage.add("Poop! Poop everywhere!");
		_randomMessage.add("I'm a popular guy! -Tofucake");
		_randomMessage.add("#JackedByZephyr42");
		_randomMessage.add("public boolean <<<string>>>");
		_randomMessage.add("I'm so forgetful. Like I was going to say somethin...wait what were we talking about?");
		_randomMessage.add("Mmm...Steak!");
	}
	
	/**
	 * Picks a uniform index from 0 to size-1. Precondition: the pool must not be empty, since
	 * nextInt(0) throws IllegalArgumentException.
	 */
	public static String selectRandomMessage() {
		Random r = new Random();
		String result = _randomMessage.get(r.nextInt(_randomMessage.size()));
		
		return result;
	}
	
	
	public static void messagePlayer(Player p, String target, String message) {
		Player t = Bukkit.getPlayer(target);
		// A vanished recipient is handled like an absent one, so the sender gets the same "0
		// matches" reply and cannot tell that the recipient is online.
		if(t != null && !(Vanish.vanished.contains(t))){
			// Assumes the recipient's profile is loaded. The opt-out check runs before anything is
			// sent or recorded, so a refused message leaves lastReply unchanged.
			if(PlayerData.dataMap.get(t.getUniqueId()).get().getBoolean("player.prefs.user.privatemsgs") == false) {
				p.sendMessage(ChatColor.LIGHT_PURPLE + t.getName() + " has private messaging disabled.");
				return;
			}
			// A disguised sender appears under the stored disguised name in both copies. The
			// recipient's real name is always shown.
			if(PlayerData.dataMap.get(p.getUniqueId()).get().getBoolean("player.disguised.state") == true) {
				p.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.disguised.name") + " > " + t.getName() + ChatColor.YELLOW + ChatColor.BOLD + " " + message);
				t.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + PlayerData.dataMap.get(p.getUniqueId()).get().getString("player.disguised.name") + " > " + t.getName() + ChatColor.YELLOW + ChatColor.BOLD + " " + message);
			}else{
				p.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + p.getName() + " > " + t.getName() + ChatColor.YELLOW + ChatColor.BOLD + " " + message);
				t.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + p.getName() + " > " + t.getName() + ChatColor.YELLOW + ChatColor.BOLD + " " + message);
			}
			// Only the recipient hears the chime, at volume 1 and pitch 2.
			t.playSound(t.getLocation(), Sound.NOTE_PIANO, 1f, 2f);
			
			// Recorded only after delivery, using the typed name. ResendMessage later looks this
			// name up again.
			lastReply.put(p, target);
			// The slow-reply notice covers the two fixed ids and also any recipient whose rank is
			// DEVELOPER.
			if(t.getUniqueId().equals(amitUUID) || t.getUniqueId().equals(mibevexUUID) || Rank.getRank(t) == Rank.DEVELOPER) {
				p.sendMessage(ChatColor.LIGHT_PURPLE + t.getName() + " is often AFK or minimized, due to plugin development.");
				p.sendMessage(ChatColor.LIGHT_PURPLE + "Please be patient if he does not reply instantly.");
			}
			return;
		}
		
		p.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + target + ChatColor.GRAY + "].");
	}

	  /**
	   * Sends a help-channel line to every online player for whom Rank.hasRank(p, TRAINEE) holds,
	   * skipping the sender, and then echoes the same line to the sender. The sender label is
	   * chosen in this order: disguise first, then test rank, then real rank.
	   */
	  public static void sendAdmin(Player player, String message)
	  {
	    for (Player p : Bukkit.getOnlinePlayers()) {
	      // Players are compared by name, so only the sender's own entry is skipped.
	      if ((Rank.hasRank(p, Rank.TRAINEE)) && (!p.getName().equals(player.getName())))
	      {
		        if(PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.disguised.state") == true) {
		    		// If ChatEvent.getDisguiseRank gives no rank for the disguise, the label falls
		    		// back to a plain "Player" before the disguised name.
		    		if(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player)) == null) {
				         p.sendMessage(ChatColor.WHITE + "Player " + PlayerData.dataMap.get(player.getUniqueId()).get().getString("player.disguised.name") + ChatColor.LIGHT_PURPLE + message);
		    		}else{
				         p.sendMessage(ChatColor.WHITE + Rank.getMessagePrefix(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player))) + PlayerData.dataMap.get(player.getUniqueId()).get().getString("player.disguised.name") + " " + ChatColor.LIGHT_PURPLE + message);
		    		}
		        }else if(!Rank.hasTestRank(player)) {
				  // When a test rank exists, it replaces the real rank in the prefix; this branch
				  // handles players who have none.
				  p.sendMessage(Rank.getMessagePrefix(Rank.getRank(player)) + player.getName() + " " + ChatColor.LIGHT_PURPLE + message);
				}else{
					 p.sendMessage(Rank.getMessagePrefix(Rank.getTestRank(player)) + player.getName() + " " + ChatColor.LIGHT_PURPLE + message);
				} 
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 0.5f, 2f);
	      }
	    }
        // The sender's echo uses the same three-way label choice, so it matches what staff saw.
        if(PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.disguised.state") == true) {
    		if(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player)) == null) {
  	         player.sendMessage(ChatColor.WHITE + "Player " + PlayerData.dataMap.get(player.getUniqueId()).get().getString("player.disguised.name") + ChatColor.LIGHT_PURPLE + message);
    		}else{
  	         player.sendMessage(ChatColor.WHITE + Rank.getMessagePrefix(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player))) + PlayerData.dataMap.get(player.getUniqueId()).get().getString("player.disguised.name") + " " + ChatColor.LIGHT_PURPLE + message);
    		}
        }else if(!Rank.hasTestRank(player)) {
        player.sendMessage(Rank.getMessagePrefix(Rank.getRank(player)) + player.getName() + " " + ChatColor.LIGHT_PURPLE + message);
      }else{
		         player.sendMessage(Rank.getMessagePrefix(Rank.getTestRank(player)) + player.getName() + " " + ChatColor.LIGHT_PURPLE + message);
      } 
	    
	    // Only senders in the admin list who lack TRAINEE rank get this notice.
	    if ((admin.contains(player)) && (!Rank.hasRank(player, Rank.TRAINEE))) {
	      player.sendMessage(ChatColor.BLUE + "Message> " + ChatColor.GRAY + "If there are any staff current online, you will receive a reply shortly.");
	    }
	  }
	  
	  /**
	   * Sends a staff-channel direct message. The sender sees "->" with the target's rank label,
	   * the target sees "<-" with the sender's label (disguised if set), and every other
	   * TRAINEE-rank player gets a "sender -> target" copy.
	   */
	  public static void sendMessageAdmin(Player player, String target, String message) {
		Player t = Bukkit.getPlayer(target);
		boolean online = false;
		// A target that is not found or is vanished counts as offline, and the sender gets the
		// search-style "0 matches" reply.
		if ((t == null)) {
			online = false;
		} else if (!(Vanish.vanished.contains(t))) {
			online = true;
		} else {
			online = false;
		}
		
		if (!online) {
			player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + target + ChatColor.GRAY + "].");
			return;
		} else {
		
			// Recorded before any output, and only for an online, unvanished target, so
			// ResendAdmin never reuses a name that failed here.
			lastAdmin.put(player, target);
			
			// The target's prefix uses its test rank when it has one, otherwise its real rank.
			if(!Rank.hasTestRank(t)) {
				player.sendMessage(ChatColor.LIGHT_PURPLE + "-> " + Rank.getMessagePrefix(Rank.getRank(t)) + t.getName() + ChatColor.LIGHT_PURPLE + " " + message);
			}else{
				player.sendMessage(ChatColor.LIGHT_PURPLE + "-> " + Rank.getMessagePrefix(Rank.getTestRank(t)) + t.getName() + ChatColor.LIGHT_PURPLE + " " + message);
			}
			
			  // The target's copy follows the sendAdmin label rules: a disguise with no disguise
			  // rank shows "Player" plus the name, and a disguise with a rank shows that rank's
			  // prefix plus DisguiseManager.getDisguiseName.
			  if(PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.disguised.state") == true) {
		    		if(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player)) == null) {
			  	         t.sendMessage(ChatColor.LIGHT_PURPLE + "<- " + ChatColor.WHITE + "Player " + PlayerData.dataMap.get(player.getUniqueId()).get().getString("player.disguised.name") + ChatColor.LIGHT_PURPLE + " " + message);
		    		}else{
			  	         t.sendMessage(ChatColor.LIGHT_PURPLE + "<- " + ChatColor.WHITE + Rank.getMessagePrefix(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player))) + DisguiseManager.getDisguiseName(player) + ChatColor.LIGHT_PURPLE + " " + message);
		    		}
		        }else if(!Rank.hasTestRank(player)) {
			  	     t.sendMessage(ChatColor.LIGHT_PURPLE + "<- " + Rank.getMessagePrefix(Rank.getRank(player)) + player.getName() + ChatColor.LIGHT_PURPLE + " " + message);
			  }else{
					t.sendMessage(ChatColor.LIGHT_PURPLE + "<- " + Rank.getMessagePrefix(Rank.getTestRank(player)) + player.getName() + ChatColor.LIGHT_PURPLE + " " + message);
			  } 
			
			// Unlike messagePlayer, this notice checks only the two fixed ids and ignores rank.
			if(t.getUniqueId().equals(amitUUID) || t.getUniqueId().equals(mibevexUUID)) {
				player.sendMessage(ChatColor.LIGHT_PURPLE + t.getName() + " is often AFK or minimized, due to plugin development.");
				player.sendMessage(ChatColor.LIGHT_PURPLE + "Please be patient if he does not reply instantly.");
			}
			
			// Sender and target hear different sounds: the sender at volume 2 and pitch 2, the
			// target at volume 1 and pitch 1.
			player.playSound(player.getLocation(), Sound.NOTE_PIANO, 2f, 2f);
			t.playSound(t.getLocation(), Sound.NOTE_PIANO, 1f, 1f);
			
		    // Sends the copy for other staff. The sender and the target are both excluded by name,
		    // so neither gets a duplicate line.
		    for(Player p : Bukkit.getOnlinePlayers()) {
		        if ((Rank.hasRank(p, Rank.TRAINEE)) && (!p.getName().equals(t.getName())) && (!p.getName().equals(player.getName()))) {
			        if(PlayerData.dataMap.get(player.getUniqueId()).get().getBoolean("player.disguised.state") == true) {
			        	// For a disguised sender, the target side still uses its test rank if
			        	// present. The sender side uses the disguise rank prefix, or "Player" when
			        	// the disguise has none.
			        	if(Rank.hasTestRank(t)) {
				    		if(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player)) == null) {
				  	         p.sendMessage(ChatColor.WHITE + "Player " + DisguiseManager.getDisguiseName(player) + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getTestRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
				    		}else{
				  	         p.sendMessage(ChatColor.WHITE + Rank.getMessagePrefix(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player))) + DisguiseManager.getDisguiseName(player) + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getTestRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
				    		}
			        	}else{
				    		if(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player)) == null) {
					  	         p.sendMessage(ChatColor.WHITE + "Player " + DisguiseManager.getDisguiseName(player) + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
				    		}else{
					  	         p.sendMessage(ChatColor.WHITE + Rank.getMessagePrefix(ChatEvent.getDisguiseRank(DisguiseManager.getDisguiseName(player))) + DisguiseManager.getDisguiseName(player) + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
				    		}
			        	}
			        }else if((!Rank.hasTestRank(player)) && (!Rank.hasTestRank(t))) {
					  	 // The four branches cover each combination of whether the sender and the
					  	 // target have a test rank. Example: a sender with a test rank and a
					  	 // target without one gets the sender's test prefix and the target's real
					  	 // prefix.
					  	 p.sendMessage(Rank.getMessagePrefix(Rank.getRank(player)) + player.getName() + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
					  }else if((Rank.hasTestRank(player)) && (!Rank.hasTestRank(t))) {
					  	   p.sendMessage(Rank.getMessagePrefix(Rank.getTestRank(player)) + player.getName() + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
					  }else if((!Rank.hasTestRank(player)) && (Rank.hasTestRank(t))) {
					  	   p.sendMessage(Rank.getMessagePrefix(Rank.getRank(player)) + player.getName() + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getTestRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
					  }else if((Rank.hasTestRank(player)) && (Rank.hasTestRank(t))) {
					  	   p.sendMessage(Rank.getMessagePrefix(Rank.getTestRank(player)) + player.getName() + ChatColor.LIGHT_PURPLE + " -> " + Rank.getMessagePrefix(Rank.getTestRank(t)) + t.getName() + " " + ChatColor.LIGHT_PURPLE + message);
					  }
				}
		    }
		}
	  }

	  /**
	   * Resends to the last staff-message target. Here only a missing player is rejected. A
	   * vanished target passes this check but then gets the "0 matches" reply from
	   * sendMessageAdmin, which looks the name up again.
	   */
	  public static void ResendAdmin(Player p, String message)
	  {
	    if (!lastAdmin.containsKey(p)) {
	      p.sendMessage(ChatColor.BLUE + "Message> " + ChatColor.GRAY + "You have not messaged anyone recently.");
	      return;
	    }
	    String target = lastAdmin.get(p);
	    Player t = Bukkit.getPlayer(target);
	    if (t == null) {
	      p.sendMessage(ChatColor.BLUE + "Message> " + ChatColor.GRAY + "Unable to message player [" + ChatColor.YELLOW + target + ChatColor.GRAY + "].");
	      return;
	    }

	    sendMessageAdmin(p, target, message);
	  }
	  
	  /**
	   * Replies to the last private-message target. If the target is absent, vanished, or
	   * disguised, the sender is told the target is no longer online.
	   */
	  public static void ResendMessage(Player p, String message)
	  {
	    if (!lastReply.containsKey(p))
	    {
	      p.sendMessage(ChatColor.BLUE + "Message> " + ChatColor.GRAY + "You have not messaged anyone recently.");
	      return;
	    }
	    String target = lastReply.get(p);
	    Player t = Bukkit.getPlayer(target);
	    
	    boolean disguised = false;
	    // The profile lookup runs only when the player is found, because t.getUniqueId() would
	    // fail on null.
	    if(t == null) {
	    	disguised = false;
	    }else{
	    if(PlayerData.dataMap.get(t.getUniqueId()).get().getBoolean("player.disguised.state") == true) {
	    	disguised = true;
	    }else{
	    	disguised = false;
	    }
	    }
	    if ((t == null) || Vanish.vanished.contains(t) || disguised) {
	      p.sendMessage(ChatColor.BLUE + "Message> " + ChatColor.YELLOW + target + ChatColor.GRAY + " is no longer online.");
	      return;
	    }
	    
	    // messagePlayer looks the name up again, applies the recipient's opt-out, and writes the
	    // same name back to lastReply.
	    messagePlayer(p, target, message);
	  }
}
