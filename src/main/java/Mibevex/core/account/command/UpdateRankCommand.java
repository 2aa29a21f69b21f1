/*
 * Sets a player's stored rank from a staff command that takes a player name and a rank constant
 * name as its two arguments. The one method first checks the caller and resolves the name to an
 * online player or an offline record. It then picks the rank data accessor: the cached entry in
 * PlayerData.dataMap for an online player, or a new PlayersDataCF for an offline one. It loads
 * that data and refuses targets whose stored rank is declared before the sender's own. Each
 * accepted rank name writes player.rank, saves, refreshes an online target's tab-list name unless
 * player.disguised.state is set, and drops the target from the shared Main.TestRank map. In all
 * but one branch it also sets or clears operator status when the auto-op-high-staff config flag is
 * on, then reports to the sender and, if online, to the target.
 */
package Mibevex.core.account.command;

import Mibevex.Main;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.NoPerms;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Command executor with no fields, so each call works only from its arguments, the static
 * PlayerData.dataMap and Main.TestRank maps, and the plugin config read through
 * Main.getInstance().
 */
public class UpdateRankCommand implements CommandExecutor {

    /**
     * Runs the checks in a fixed order: caller rank, player argument, record existence, rank
     * argument, then the rank-order comparison, and only then the write. Each check returns false
     * on failure, which makes Bukkit show the command's usage text. A refusal inside the OWNER,
     * LEADER or DEVELOPER branches returns true instead, so no usage text follows it. The
     * deprecation warning being suppressed comes from Bukkit.getOfflinePlayer(String) further
     * down.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a Player sender is checked here, so the console and other non-player senders skip
        // this rank gate and the rank-order comparison below.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // A player sender must pass Rank.hasRank against ADMIN before anything else is read;
            // NoPerms builds the refusal text from the rank name given.
            if (!Rank.hasRank(player, Rank.ADMIN)) {
                sender.sendMessage(NoPerms.sendNoPerm("ADMIN"));
                return false;
            }
        }

        // Without a first argument there is no name to look up, and the args[0] reads below would
        // throw.
        if (args.length == 0) {
            sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Player argument missing.");
            return false;
        }

        // ot is set only when the target is offline, and the success messages read its name only
        // in that case, since target is null exactly then.
        UUID targetUUID = null;
        OfflinePlayer ot = null;

        // Bukkit.getPlayer(String) looks only at online players and can match a name by prefix, so
        // a short name may resolve to a longer online name.
        Player target = Bukkit.getPlayer(args[0]);

        if (target != null) {
            targetUUID = target.getUniqueId();
        } else {
            // getOfflinePlayer by name is the deprecated lookup the method annotation silences;
            // its UUID keys the offline data file.
            ot = Bukkit.getOfflinePlayer(args[0]);
            targetUUID = ot.getUniqueId();
        }

        PlayersDataCF pd = null;

        // An offline target gets a fresh PlayersDataCF built from its UUID. An online target uses
        // the shared instance kept in PlayerData.dataMap, so writes made here go to the same
        // object the rest of the plugin reads for that player.
        if (target == null) {
            pd = new PlayersDataCF(targetUUID);
        } else {
            pd = PlayerData.dataMap.get(targetUUID);
        }

        // Existence is checked before the rank argument. For example, "Steve" with no rank given,
        // and no stored record for Steve, reports "0 matches for [Steve]" rather than "Invalid
        // rank!".
        if (!pd.exists()) {
            sender.sendMessage(ChatColor.BLUE + "Offline Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
            return false;
        }

        // Reached only with a known player, so a missing second argument is reported as an invalid
        // rank.
        if (args.length == 1) {
            sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.RED + ChatColor.BOLD + "Invalid rank!");
            return false;
        }

        // The data is loaded before player.rank is read in the comparison and before any branch
        // writes and saves, for both the cached and the new accessor.
        pd.load();

        // Enum compareTo compares declaration order, so the update is refused when the target's
        // stored rank constant is declared before the sender's rank. Equal ranks give 0 and pass,
        // so a sender may change someone of their own rank. Only player senders are compared;
        // Rank.valueOf needs the stored string to be an exact constant name.
        if (sender instanceof Player && Rank.valueOf(pd.get().getString("player.rank")).compareTo(Rank.getRank((Player) sender)) < 0) {
            sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.RED + ChatColor.BOLD + "Insufficient privilages!");
            return false;
        }

        // The rank is matched with case-sensitive equals against constant names, so "admin" or
        // "Owner" fall through to the final "Invalid rank!" branch.
        String rank = args[1];

        // OWNER is one of three ranks with a second, branch-specific check on player senders;
        // console senders take the unchecked else path.
        if (rank.equals("OWNER")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // A player must pass Rank.hasRank with OWNER to grant OWNER; failing it sends a
                // refusal but still returns true.
                if (Rank.hasRank(player, Rank.OWNER)) {
                    // The rank is stored as the constant name string, the same form Rank.valueOf
                    // parses in the comparison above.
                    pd.get().set("player.rank", "OWNER");
                    pd.save();

                    // The list name is rebuilt from Rank.getRank(target) after the save. It is
                    // skipped for offline targets, when use-tablist is off, or while
                    // player.disguised.state is true.
                    if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                        target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
                    }

                    // OWNER grants operator status, but only when auto-op-high-staff is on and the
                    // target is online.
                    if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                        target.setOp(true);
                    }

                    // Main.TestRank is keyed by the Player object; the entry is dropped on every
                    // successful update. When the target is offline, the key passed is null.
                    if (Main.TestRank.containsKey(target)) {
                        Main.TestRank.remove(target);
                    }

                    // An offline target is named through ot, since target is null here; an online
                    // target also gets its own notice.
                    if (target == null) {
                        sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Owner!");
                    } else {
                        sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Owner!");
                        target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Owner!");
                    }
                } else {
                    // This refusal returns true, unlike the early checks, so no usage text is
                    // shown.
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.RED + ChatColor.BOLD + "Insufficient privilages!");
                }
                return true;
            } else {
                pd.get().set("player.rank", "OWNER");
                pd.save();

                if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                    target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
                }

                if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                    target.setOp(true);
                }

                if (Main.TestRank.containsKey(target)) {
                    Main.TestRank.remove(target);
                }

                if (target == null) {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Owner!");
                } else {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Owner!");
                    target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Owner!");
                }
                return true;
            }
        } else if (rank.equals("LEADER")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                // Same gate as OWNER: hasRank with Rank.OWNER, not LEADER.
                if (Rank.hasRank(player, Rank.OWNER)) {
                    pd.get().set("player.rank", "LEADER");
                    pd.save();

                    if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                        target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
                    }

                    // LEADER is one of the ranks that sets operator status to true when
                    // auto-op-high-staff is on.
                    if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                        target.setOp(true);
                    }

                    if (Main.TestRank.containsKey(target)) {
                        Main.TestRank.remove(target);
                    }

                    if (target == null) {
                        sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Leader!");
                    } else {
                        sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Leader!");
                        target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Leader!");
                    }
                } else {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.RED + ChatColor.BOLD + "Insufficient privilages!");
                }
                return true;
            } else {
                pd.get().set("player.rank", "LEADER");
                pd.save();

                if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                    target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
                }

                if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                    target.setOp(true);
                }

                if (Main.TestRank.containsKey(target)) {
                    Main.TestRank.remove(target);
                }

                if (target == null) {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Leader!");
                } else {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Leader!");
                    target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Leader!");
                }
                return true;
            }
        } else if (rank.equals("DEVELOPER")) {
            // DEVELOPER asks less of the sender: hasRank with LEADER rather than OWNER.
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (Rank.hasRank(player, Rank.LEADER)) {
                    pd.get().set("player.rank", "DEVELOPER");
                    pd.save();

                    if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                        target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
                    }

                    // On the player path DEVELOPER grants operator status when auto-op-high-staff
                    // is on and the target is online.
                    if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                        target.setOp(true);
                    }

                    if (Main.TestRank.containsKey(target)) {
                        Main.TestRank.remove(target);
                    }

                    if (target == null) {
                        sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Dev!");
                    } else {
                        sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Dev!");
                        target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Dev!");
                    }
                } else {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.RED + ChatColor.BOLD + "Insufficient privilages!");
                }
                return true;
            } else {
                pd.get().set("player.rank", "DEVELOPER");
                pd.save();

                if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                    target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
                }

                if (Main.TestRank.containsKey(target)) {
                    Main.TestRank.remove(target);
                }

                if (target == null) {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Dev!");
                } else {
                    sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Dev!");
                    target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Dev!");
                }
                return true;
            }
        } else if (rank.equals("ADMIN")) {
            pd.get().set("player.rank", "ADMIN");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            // ADMIN is the last branch that sets operator status to true; every later branch sets
            // it to false under the same flag.
            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(true);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Admin!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Admin!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Admin!");
            }
            return true;
        } else if (rank.equals("JNR_DEVELOPER")) {
            pd.get().set("player.rank", "JNR_DEVELOPER");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            // Cleared only for online targets; an offline player's op status is not changed here.
            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Jr.Dev!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Jr.Dev!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Jr.Dev!");
            }
            return true;
        } else if (rank.equals("SNR_MODERATOR")) {
            pd.get().set("player.rank", "SNR_MODERATOR");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Sr.Mod!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Sr.Mod!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Sr.Mod!");
            }
            return true;
        } else if (rank.equals("CLANS_MOD")) {
            pd.get().set("player.rank", "CLANS_MOD");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to C.Mod!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to C.Mod!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to C.Mod!");
            }
            return true;
        } else if (rank.equals("MODERATOR")) {
            pd.get().set("player.rank", "MODERATOR");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Mod!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Mod!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Mod!");
            }
            return true;
        } else if (rank.equals("TRAINEE")) {
            pd.get().set("player.rank", "TRAINEE");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Trainee!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Trainee!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Trainee!");
            }
            return true;
        } else if (rank.equals("MAPLEAD")) {
            pd.get().set("player.rank", "MAPLEAD");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to MapLead!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to MapLead!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to MapLead!");
            }
            return true;
        } else if (rank.equals("BUILDER")) {
            pd.get().set("player.rank", "BUILDER");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Builder!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Builder!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Builder!");
            }
            return true;
        } else if (rank.equals("SUPPORT")) {
            pd.get().set("player.rank", "SUPPORT");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Support!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Support!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Support!");
            }
            return true;
        } else if (rank.equals("YOUTUBE")) {
            pd.get().set("player.rank", "YOUTUBE");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to YouTube!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to YouTube!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to YouTube!");
            }
            return true;
        } else if (rank.equals("TWITCH")) {
            pd.get().set("player.rank", "TWITCH");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Twitch!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Twitch!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Twitch!");
            }
            return true;
        } else if (rank.equals("YT")) {
            pd.get().set("player.rank", "YT");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to YT!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to YT!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to YT!");
            }
            return true;
        } else if (rank.equals("ARTIST")) {
            pd.get().set("player.rank", "ARTIST");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Artist!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Artist!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Artist!");
            }
            return true;
        } else if (rank.equals("ETERNAL")) {
            pd.get().set("player.rank", "ETERNAL");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Eternal!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Eternal!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Eternal!");
            }
            return true;
        } else if (rank.equals("TITAN")) {
            pd.get().set("player.rank", "TITAN");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            // Here the Main.TestRank removal runs before the op step; neither step reads what the
            // other changes, so the order has no effect.
            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Titan!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Titan!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Titan!");
            }
            return true;
        } else if (rank.equals("LEGEND")) {
            pd.get().set("player.rank", "LEGEND");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Legend!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Legend!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Legend!");
            }
            return true;
        } else if (rank.equals("HERO")) {
            pd.get().set("player.rank", "HERO");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Hero!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Hero!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Hero!");
            }
            return true;
        } else if (rank.equals("ULTRA")) {
            pd.get().set("player.rank", "ULTRA");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to Ultra!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to Ultra!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to Ultra!");
            }
            return true;
        } else if (rank.equals("ALL")) {
            pd.get().set("player.rank", "ALL");
            pd.save();

            if (Main.getInstance().getConfig().getBoolean("use-tablist") && !pd.get().getBoolean("player.disguised.state") && target != null) {
                target.setPlayerListName(Rank.getPrefix(Rank.getRank(target)) + ChatColor.WHITE + target.getName());
            }

            if (Main.getInstance().getConfig().getBoolean("auto-op-high-staff") && target != null) {
                target.setOp(false);
            }

            if (Main.TestRank.containsKey(target)) {
                Main.TestRank.remove(target);
            }

            if (target == null) {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + ot.getName() + "'s rank has been updated to None!");
            } else {
                sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + target.getName() + "'s rank has been updated to None!");
                target.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.GRAY + "Your rank has been updated to None!");
            }
            return true;
        } else {
            sender.sendMessage(ChatColor.BLUE + "Client Manager> " + ChatColor.RED + ChatColor.BOLD + "Invalid rank!");
            return false;
        }
    }
}
