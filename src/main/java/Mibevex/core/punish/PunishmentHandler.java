/*
 * Turns clicks in the staff Punish menu into stored punishments and history entries. clickPunish
 * reads the target name and reason kept per staff member in PunishCommand, builds a lore list
 * describing the punishment, records it with addHistory, and passes the punishment to Punish,
 * Punish_Warn, Punish_Mute or Punish_Ban. Timed chat, exploiting and hacking punishments get a
 * duration from PunishPage and raise a per-severity offence counter in the target's PlayersDataCF.
 * History sits in slots 1 to 9 under player.punish.history: updateHistory shifts entries down one
 * slot before addHistory writes the newest into slot 1, and bottom-row clicks mark an entry
 * removed through remove.
 */
package Mibevex.core.punish;

import Mibevex.core.account.rank.Rank;
import Mibevex.core.punish.command.PunishCommand;
import Mibevex.core.punish.types.Punish_Ban;
import Mibevex.core.punish.types.Punish_Mute;
import Mibevex.core.punish.types.Punish_Warn;
import Mibevex.core.punish.ui.PunishPage;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.PlayersDataCF;
import Mibevex.core.util.PastOffences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The class has no fields and keeps nothing between clicks. Per-staff state (target name and
 * reason) comes from the PunishCommand.punishPlayer and punishReason lookups, and persistent state
 * lives in each target's PlayersDataCF.
 */
public class PunishmentHandler implements Listener {

    /**
     * Handles each InventoryClickEvent passed to it, but acts only on the Punish menu. The
     * punishment branches do not return, so control always falls through to the slot check near
     * the end, which returns for any slot below 45.
     */
    @EventHandler
    public void clickPunish(InventoryClickEvent event) {
        // The clicked and top inventories, their names, the clicked item, its meta and its display
        // name must all be non-null. The display name is compared against the button labels below,
        // and a null there would throw.
        if (event.getClickedInventory() == null || event.getInventory() == null)
            return;
        if (event.getClickedInventory().getName() == null || event.getInventory().getName() == null)
            return;
        if (event.getCurrentItem() == null)
            return;
        if (event.getCurrentItem().getItemMeta() == null)
            return;
        if (event.getCurrentItem().getItemMeta().getDisplayName() == null)
            return;
        // Only an inventory whose title equals this string exactly, leading spaces included, is
        // handled; a menu with any other title is ignored.
        if (!event.getInventory().getName().equals("            Punish"))
            return;

        // Cancelling before any further check stops every click in this menu from moving items,
        // including the clicks the later guards turn away.
        event.setCancelled(true);

        // Creative-mode clicks end here; the second cancel repeats the one above.
        if (event.getClick().isCreativeAction()) {
            event.setCancelled(true);
            return;
        }

        // getWhoClicked is cast to Player without a check. The rank test and the per-staff lookups
        // below all use this object as the key.
        Player staff = (Player) event.getWhoClicked();

        // Staff below TRAINEE, as judged by Rank.hasRank, get the menu closed and a message, and
        // nothing else happens. remove repeats the same test.
        if (!Rank.hasRank(staff, Rank.TRAINEE)) {
            staff.closeInventory();
            staff.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.RED + "You are not able to do that...");
            return;
        }

        // In slots 0 to 44, where the punishment buttons are, right clicks and shift clicks do
        // nothing, so only a plain click applies a punishment. Slots 45 and up skip this test, so
        // any click type reaches the history code at the end.
        if (event.getSlot() < 45 && (event.getClick().isRightClick() || event.getClick().isShiftClick())) {
            event.setCancelled(true);
            return;
        }

        // The target name and reason are only read here, never cleared, so the same pair serves
        // every click until PunishCommand changes it.
        String target = PunishCommand.punishPlayer.get(staff);
        // getPlayer looks up an online player by this name; null means the target is not online.
        Player t = Bukkit.getPlayer(target);
        OfflinePlayer t1 = null;
        String reason = PunishCommand.punishReason.get(staff);
        // t1 is filled only when t is null, and every branch below pairs a null t with t1. Exactly
        // one of the two supplies the UUID.
        if (t == null) {
            t1 = Bukkit.getOfflinePlayer(target);
        }

        // A single timestamp per click feeds the Date line of whichever branch runs. It is
        // formatted as month-day-year with 24-hour time.
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        // Each button is matched on both its display name and its slot. The eleven slots checked
        // in this method (25, 26, 34, 43, 19, 28, 37, 21, 23, 32, 41) all differ, so one click
        // runs at most one branch even though the branches are separate if statements.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lWarning") && (event.getSlot() == 25)) {
            // wrap the reason into lines of at least 24 characters, breaking at the next space
            ArrayList<String> reasonLines = new ArrayList<String>();
            // Example: "Repeated spam in global chat today" has 34 characters. i starts at 24, on
            // the c of chat, and advances to the space at 28, so the first line is "Repeated spam
            // in global chat". The rest, " today", is shorter than 24 and becomes the second line
            // unchanged. An empty reason gives no lines at all, and reason must be non-null here.
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                // The breaking space is kept at the start of the next line. Because this loop
                // consumes reason, the calls below fetch the full text again from
                // PunishCommand.punishReason.
                reason = reason.substring(i, reason.length());
            }
            // The lore layout shared by the branches is: type line, a severity line where the
            // branch has one, blank, reason lines, blank, staff name, blank, date. addHistory
            // stores this list as the entry's lore.
            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "Warning");
            lore.add("");
            // The first wrapped line carries the Reason label. Later lines get a blank indent so
            // their text lines up beneath it.
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            // An end of -1 passes through addHistory unchanged, so a warning's history entry never
            // runs out and hasRanOut returns false for it.
            addHistory(target, lore, -1);

            if (t == null) {
                // Punish_Warn.warn takes the staff Player itself, while the mute and ban calls
                // below take the staff name. All of them take the target UUID as a string.
                Punish_Warn.warn(t1.getUniqueId().toString(), staff, PunishCommand.punishReason.get(staff));
            } else {
                Punish_Warn.warn(t.getUniqueId().toString(), staff, PunishCommand.punishReason.get(staff));
            }
            // Closing the menu does not end the method. Control continues to the pd lookup and
            // then to the slot check, which returns because slot 25 is below 45.
            staff.closeInventory();
        }
        // Report ban: the lore type is Other, there is no severity line and no offence counter,
        // and the history end is -1.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lPermanent Report Ban") && (event.getSlot() == 26)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }
            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.RESET + "Other");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, -1);

            if (t == null) {
                // The report ban passes REPORTBAN and 0 to Punish.add, where the permanent ban and
                // mute branches pass -1 in the same position.
                Punish.add(Punish.Punishments.REPORTBAN, t1.getUniqueId(), staff.getName(), PunishCommand.punishReason.get(staff), 0);
            } else {
                Punish.add(Punish.Punishments.REPORTBAN, t.getUniqueId(), staff.getName(), PunishCommand.punishReason.get(staff), 0);
            }
            staff.closeInventory();
        }
        // Permanent ban: Punish.add gets BAN and -1, the lore type is Other, and the history entry
        // ends at -1. No duration is looked up and no counter is touched.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lPermanent Ban") && (event.getSlot() == 34)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }
            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "Other");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, -1);

            if (t == null) {
                Punish.add(Punish.Punishments.BAN, t1.getUniqueId(), staff.getName(), PunishCommand.punishReason.get(staff), -1);
            } else {
                Punish.add(Punish.Punishments.BAN, t.getUniqueId(), staff.getName(), PunishCommand.punishReason.get(staff), -1);
            }
            staff.closeInventory();
        }
        // Permanent mute: the lore records ChatOffense severity 4. Unlike severities 1 to 3, no
        // duration is looked up and no offence counter is raised; Punish.add gets MUTE and -1.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lPermanent Mute") && (event.getSlot() == 43)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }
            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "ChatOffense");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "4");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, -1);

            if (t == null) {
                Punish.add(Punish.Punishments.MUTE, t1.getUniqueId(), staff.getName(), PunishCommand.punishReason.get(staff), -1);
            } else {
                Punish.add(Punish.Punishments.MUTE, t.getUniqueId(), staff.getName(), PunishCommand.punishReason.get(staff), -1);
            }
            staff.closeInventory();
        }
        // pd is resolved after the permanent branches because only the severity branches and the
        // bottom-row code use it. An offline target gets a new PlayersDataCF for its UUID; an
        // online one uses its entry in PlayerData.dataMap.
        PlayersDataCF pd;
        if (t == null) {
            pd = new PlayersDataCF(t1.getUniqueId());
        } else {
            pd = PlayerData.dataMap.get(t.getUniqueId());
        }
        // Chat offence severities 1 to 3 are in slots 19, 28 and 37, exploiting severity 1 is in
        // slot 21, and hacking severities 1 to 3 are in slots 23, 32 and 41. The "Severity 1" name
        // repeats at 19, 21 and 23, so only the slot tells these categories apart.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 1") && (event.getSlot() == 19)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }
            // sev only builds the counter path. getDuration and getPastOffences receive the
            // literal 1, so the two values have to be kept equal by hand.
            String sev = "1";
            // The duration is multiplied by 3600, which treats it as hours and leaves time in
            // seconds. Example: a result of 2 gives 7200 seconds, and -1 gives -3600, which
            // becomes -1 below. The lookup runs before the counter increment that follows, so it
            // sees the counts as they were before this punishment.
            long time = (PunishPage.getDuration(Category.ChatOffense, 1, PastOffences.getPastOffences(pd, Category.ChatOffense, 1)) * 3600);
            pd.load();
            // Reads the stored count for this severity, adds one and writes it back under the same
            // path. The save happens before addHistory opens its own data object for an offline
            // target, so the counter is written first.
            pd.get().set("player.punish.chatOffense.severity." + sev + ".offences", pd.get().getInt("player.punish.chatOffense.severity." + sev + ".offences") + 1);
            pd.save();
            // a duration of -1 hours means permanent
            if (time == -3600) {
                time = -1;
            }

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "ChatOffense");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "1");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            // Multiplying by 1000 turns seconds into milliseconds for addHistory. Example: 7200
            // seconds becomes 7,200,000, stored as an end two hours from now. A permanent -1
            // becomes -1000, which addHistory maps back to -1.
            addHistory(target, lore, time * 1000);

            if (t == null) {
                // The mute gets the same time in seconds, or -1 for permanent, that the history
                // entry was built from.
                Punish_Mute.mute(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Mute.mute(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // Chat severity 2, slot 28. It uses the same steps as severity 1 with severity.2 in the
        // counter path.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 2") && (event.getSlot() == 28)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }
            String sev = "2";
            long time = (PunishPage.getDuration(Category.ChatOffense, 2, PastOffences.getPastOffences(pd, Category.ChatOffense, 2)) * 3600);
            pd.load();
            pd.get().set("player.punish.chatOffense.severity." + sev + ".offences", pd.get().getInt("player.punish.chatOffense.severity." + sev + ".offences") + 1);
            pd.save();

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "ChatOffense");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "2");
            lore.add("");
            // Here -3600 is turned into -1 after the lore is started rather than before; the lore
            // does not use time, so the result is the same as in the other branches.
            if (time == -3600) {
                time = -1;
            }
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, time * 1000);

            if (t == null) {
                Punish_Mute.mute(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Mute.mute(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // Chat severity 3, slot 37: counter severity.3 and a duration looked up for severity 3.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 3") && (event.getSlot() == 37)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }
            String sev = "3";
            long time = (PunishPage.getDuration(Category.ChatOffense, 3, PastOffences.getPastOffences(pd, Category.ChatOffense, 3)) * 3600);
            pd.load();
            pd.get().set("player.punish.chatOffense.severity." + sev + ".offences", pd.get().getInt("player.punish.chatOffense.severity." + sev + ".offences") + 1);
            pd.save();
            if (time == -3600) {
                time = -1;
            }

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "ChatOffense");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "3");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, time * 1000);

            if (t == null) {
                Punish_Mute.mute(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Mute.mute(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // Exploiting severity 1, slot 21. The duration comes from Category.Exploiting, the counter
        // is kept under player.punish.generalOffense, and the result is a timed ban rather than a
        // mute.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 1") && (event.getSlot() == 21)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }

            String sev = "1";
            // Past offences are counted for Category.Exploiting at severity 1, and getDuration
            // turns that count into hours.
            long time = (PunishPage.getDuration(Category.Exploiting, 1, PastOffences.getPastOffences(pd, Category.Exploiting, 1)) * 3600);
            pd.load();
            pd.get().set("player.punish.generalOffense.severity." + sev + ".offences", pd.get().getInt("player.punish.generalOffense.severity." + sev + ".offences") + 1);
            pd.save();
            if (time == -3600) {
                time = -1;
            }

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "Exploiting");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "1");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, time * 1000);

            // Punish_Ban.ban takes the UUID string, the staff name, the full reason and the time
            // in seconds, with -1 for permanent.
            if (t == null) {
                Punish_Ban.ban(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Ban.ban(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // Hacking severities 1 to 3 share this shape: duration from Category.Hacking, counter
        // under player.punish.clientMod.severity.N, and a timed ban.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 1") && (event.getSlot() == 23)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }

            String sev = "1";
            long time = (PunishPage.getDuration(Category.Hacking, 1, PastOffences.getPastOffences(pd, Category.Hacking, 1)) * 3600);
            pd.load();
            pd.get().set("player.punish.clientMod.severity." + sev + ".offences", pd.get().getInt("player.punish.clientMod.severity." + sev + ".offences") + 1);
            pd.save();
            if (time == -3600) {
                time = -1;
            }

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "Hacking");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "1");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, time * 1000);

            if (t == null) {
                Punish_Ban.ban(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Ban.ban(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // Hacking severity 2, slot 32. Its display name matches the chat severity 2 button in slot
        // 28, so again only the slot separates them.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 2") && (event.getSlot() == 32)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }

            String sev = "2";
            long time = (PunishPage.getDuration(Category.Hacking, 2, PastOffences.getPastOffences(pd, Category.Hacking, 2)) * 3600);
            pd.load();
            pd.get().set("player.punish.clientMod.severity." + sev + ".offences", pd.get().getInt("player.punish.clientMod.severity." + sev + ".offences") + 1);
            pd.save();
            if (time == -3600) {
                time = -1;
            }

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "Hacking");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "2");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, time * 1000);

            if (t == null) {
                Punish_Ban.ban(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Ban.ban(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // Hacking severity 3, slot 41, the last punishment button checked.
        if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§a§lSeverity 3") && (event.getSlot() == 41)) {
            ArrayList<String> reasonLines = new ArrayList<String>();
            while (reason.length() > 0) {
                int i = Math.min(reason.length(), 24);
                while (i < reason.length() && reason.charAt(i) != ' ')
                    i += 1;
                reasonLines.add(reason.substring(0, i));
                reason = reason.substring(i, reason.length());
            }

            String sev = "3";
            long time = (PunishPage.getDuration(Category.Hacking, 3, PastOffences.getPastOffences(pd, Category.Hacking, 3)) * 3600);
            pd.load();
            pd.get().set("player.punish.clientMod.severity." + sev + ".offences", pd.get().getInt("player.punish.clientMod.severity." + sev + ".offences") + 1);
            pd.save();
            if (time == -3600) {
                time = -1;
            }

            ArrayList<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Punishment Type: " + ChatColor.WHITE + "Hacking");
            lore.add(ChatColor.YELLOW + "Severity: " + ChatColor.WHITE + "3");
            lore.add("");
            for (int i = 0; i < reasonLines.size(); i++) {
                if (i == 0)
                    lore.add(ChatColor.YELLOW + "Reason: " + ChatColor.WHITE + reasonLines.get(i));
                else
                    lore.add(ChatColor.YELLOW + "          " + ChatColor.WHITE + reasonLines.get(i));
            }
            lore.add("");
            lore.add(ChatColor.YELLOW + "Staff: " + ChatColor.WHITE + staff.getName());
            lore.add("");
            lore.add(ChatColor.YELLOW + "Date: " + ChatColor.WHITE + formatter.format(now));

            addHistory(target, lore, time * 1000);

            if (t == null) {
                Punish_Ban.ban(t1.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            } else {
                Punish_Ban.ban(t.getUniqueId().toString(), staff.getName(), PunishCommand.punishReason.get(staff), time);
            }
            staff.closeInventory();
        }
        // the bottom row (slots 45-53) shows history entries 1-9; clicking one removes it
        int slot = event.getSlot();
        // Every click on slots 0 to 44 ends here, including clicks that just applied a punishment.
        // The history code therefore never runs in the same click as a punishment.
        if (slot < 45) {
            return;
        }

        // Slots 45 to 53 map to history entries 1 to 9, entry = slot - 44. Example: slot 49 is
        // entry 5. Any slot above 53 matches nothing.
        if (slot == 45) {
            // Entries that are already removed or past their end are left alone. The click was
            // cancelled at the top and is cancelled again before returning.
            if (isRemoved(pd, 1) || hasRanOut(pd, 1)) {
                event.setCancelled(true);
                return;
            } else {
                // The stored punishment reason from PunishCommand is written as the removal
                // reason. The category is read from the clicked icon's material through getType.
                remove(staff, pd, PunishCommand.punishReason.get(staff), 1, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 46) {
            if (isRemoved(pd, 2) || hasRanOut(pd, 2)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 2, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 47) {
            if (isRemoved(pd, 3) || hasRanOut(pd, 3)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 3, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 48) {
            if (isRemoved(pd, 4) || hasRanOut(pd, 4)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 4, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 49) {
            if (isRemoved(pd, 5) || hasRanOut(pd, 5)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 5, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 50) {
            if (isRemoved(pd, 6) || hasRanOut(pd, 6)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 6, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 51) {
            if (isRemoved(pd, 7) || hasRanOut(pd, 7)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 7, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 52) {
            if (isRemoved(pd, 8) || hasRanOut(pd, 8)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 8, getType(event.getCurrentItem().getType()));
            }
        } else if (slot == 53) {
            if (isRemoved(pd, 9) || hasRanOut(pd, 9)) {
                event.setCancelled(true);
                return;
            } else {
                remove(staff, pd, PunishCommand.punishReason.get(staff), 9, getType(event.getCurrentItem().getType()));
            }
        }

    }

    /**
     * An entry has run out when its stored end, in milliseconds since the epoch, is at or before
     * now. An end read as 0 counts as already run out.
     */
    private boolean hasRanOut(PlayersDataCF pd, int number) {
        pd.load();
        // -1 is checked first because it is also below the current time and would otherwise count
        // as run out; -1 marks a permanent entry.
        if (pd.get().getLong("player.punish.history." + number + ".end") == -1L) {
            return false;
        } else if (pd.get().getLong("player.punish.history." + number + ".end") <= System.currentTimeMillis()) {
            return true;
        } else return false;
    }

    /**
     * Maps a history icon's material back to a category: PAPER is Warning, BOOK_AND_QUILL is
     * ChatOffense, REDSTONE_BLOCK is Other, ENCHANTED_BOOK is ReportBan and HOPPER is Exploiting.
     */
    private Category getType(Material mat) {
        if (mat == Material.PAPER) {
            return Category.Warning;
        } else if (mat == Material.BOOK_AND_QUILL) {
            return Category.ChatOffense;
        } else if (mat == Material.REDSTONE_BLOCK) {
            return Category.Other;
        } else if (mat == Material.ENCHANTED_BOOK) {
            return Category.ReportBan;
        } else if (mat == Material.HOPPER) {
            return Category.Exploiting;
        }
        // Any other material falls through to Hacking, so an unlisted icon makes remove clear the
        // ban record.
        return Category.Hacking;
    }

    /**
     * An entry counts as removed only when its removed flag is true and its removeReason is
     * present and not blank after trimming. A true flag with an absent or blank reason still
     * counts as active.
     */
    public static boolean isRemoved(PlayersDataCF pd, int i) {
        pd.load();
        // The reason is fetched and null-checked before trim is called, so an absent reason gives
        // false instead of throwing.
        if (pd.get().getBoolean("player.punish.history." + i + ".removed") && pd.get().getString("player.punish.history." + i + ".removeReason") != null
                && !pd.get().getString("player.punish.history." + i + ".removeReason").trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Marks one history entry removed and, by category, clears the target's matching active
     * punishment record, then saves and closes the menu. Warning matches no branch, so for a
     * warning only the history entry changes.
     */
    public void remove(Player staff, PlayersDataCF pd, String reason, int history, Category type) {
        // Repeats the TRAINEE check from clickPunish; if it fails, nothing is written.
        if (!Rank.hasRank(staff, Rank.TRAINEE)) {
            staff.closeInventory();
            staff.sendMessage(ChatColor.BLUE + "Punish> " + ChatColor.RED + "You are not able to do that...");
            return;
        }
        // All writes go to one loaded pd and are committed by the single save at the end. removed,
        // removeAdmin and removeReason are the fields isRemoved reads, so a non-blank reason here
        // makes the entry count as removed from now on.
        pd.load();
        pd.get().set("player.punish.history." + history + ".removed", true);
        pd.get().set("player.punish.history." + history + ".removeAdmin", staff.getName());
        pd.get().set("player.punish.history." + history + ".removeReason", reason);

        if (type == Category.ChatOffense) {
            // Chat offences clear the mute state, reason, staff and end. The end is written as an
            // empty string, not a number.
            pd.get().set("player.punishments.mute.state", false);
            pd.get().set("player.punishments.mute.reason", "");
            pd.get().set("player.punishments.mute.staff", "");
            pd.get().set("player.punishments.mute.end", "");
        } else if (type == Category.ReportBan) {
            // Report bans keep no end field, so only state, reason and staff are cleared.
            pd.get().set("player.punishments.reportBan.state", false);
            pd.get().set("player.punishments.reportBan.reason", "");
            pd.get().set("player.punishments.reportBan.staff", "");
        } else if (type == Category.Exploiting || type == Category.Hacking || type == Category.Other) {
            // Exploiting, Hacking and Other share one ban record. Removing any of them lifts
            // whatever ban is active, not only the one this entry describes.
            pd.get().set("player.punishments.ban.state", false);
            pd.get().set("player.punishments.ban.reason", "");
            pd.get().set("player.punishments.ban.staff", "");
            pd.get().set("player.punishments.ban.end", "");
        }
        pd.save();
        // The menu closes after the save; this method does not redraw the bottom-row icons.
        staff.closeInventory();
    }

    /**
     * Records a new newest history entry. It resolves the UUID, picks the data object, turns end
     * into an absolute time, shifts older entries with updateHistory, then writes slot 1. end is a
     * duration in milliseconds, or -1 or -1000 for permanent.
     */
    @SuppressWarnings("deprecation")
    private void addHistory(String target, ArrayList<String> lore, long end) {
        // The target is resolved again by name instead of reusing clickPunish's lookup, using the
        // same rule: online player first, offline player as the fallback.
        Player t = Bukkit.getPlayer(target);
        UUID playerUUID;
        if (t == null) {
            OfflinePlayer t1 = Bukkit.getOfflinePlayer(target);
            playerUUID = t1.getUniqueId();
        } else
            playerUUID = t.getUniqueId();
        PlayersDataCF pd = null;

        // An online target uses the shared object in PlayerData.dataMap. An offline target gets a
        // new PlayersDataCF, separate from the one clickPunish created.
        if (t == null) {
            pd = new PlayersDataCF(playerUUID);
        } else {
            pd = PlayerData.dataMap.get(playerUUID);
        }

        // With no stored data, the entry is dropped after a console message. updateHistory is not
        // called, so nothing shifts either.
        if (!pd.exists()) {
            System.out.println("[MPCORE] Error occured: PlayerData with UUID \"" + playerUUID + "\" does not exist!");
            return;
        }

        // -1 marks a permanent punishment, anything else becomes an absolute end time
        if (end == -1000)
            end = -1;
        // Example: end 7,200,000 becomes now + 7,200,000. -1000 from a permanent timed branch and
        // -1 from the warning and permanent branches both end up as -1. An end of 0 becomes now,
        // so hasRanOut reports the entry as already run out.
        if (end != -1)
            end = System.currentTimeMillis() + end;

        // The shift runs and saves before slot 1 is loaded and overwritten here, so the previous
        // newest entry is already in slot 2 when it is replaced.
        updateHistory(target);

        pd.load();
        // Slot 1 is always overwritten with a fresh entry that is not removed. The removal fields
        // are set to null so a reason left by the previous occupant does not carry over.
        pd.get().set("player.punish.history." + 1 + ".state", true);
        pd.get().set("player.punish.history." + 1 + ".lore", lore);
        // end is stored as a long: milliseconds since the epoch, or -1. hasRanOut and the shift
        // code read it back with getLong.
        pd.get().set("player.punish.history." + 1 + ".end", end);
        pd.get().set("player.punish.history." + 1 + ".removed", false);
        pd.get().set("player.punish.history." + 1 + ".removeAdmin", null);
        pd.get().set("player.punish.history." + 1 + ".removeReason", null);
        pd.save();
    }

    /**
     * Moves entries one slot down the list (k to k+1) to free slot 1. It finds the highest
     * occupied slot from 8 down to 1 by its state flag and copies downward from there, so each
     * source is read before it is overwritten. Example: with slots 1 to 3 occupied, the slot-3
     * branch copies 3 to 4, 2 to 3, then 1 to 2.
     */
    private void updateHistory(String target) {
        Player t = Bukkit.getPlayer(target);
        UUID playerUUID;
        if (t == null) {
            OfflinePlayer t1 = Bukkit.getOfflinePlayer(target);
            playerUUID = t1.getUniqueId();
        } else
            playerUUID = t.getUniqueId();
        PlayersDataCF pd = null;

        if (t == null) {
            pd = new PlayersDataCF(playerUUID);
        } else {
            pd = PlayerData.dataMap.get(playerUUID);
        }

        // With no stored data, it logs and returns without saving; addHistory has already checked
        // the same data and returned in that case.
        if (!pd.exists()) {
            System.out.println("[MPCORE] Error occured: PlayerData with UUID \"" + playerUUID + "\" does not exist!");
            return;
        }

        // shift the existing history entries one slot down to make room at slot 1
        pd.load();
        // When slot 8 is occupied, its content replaces slot 9. Whatever was in slot 9 is lost, so
        // the list never holds more than nine entries.
        if (pd.get().getBoolean("player.punish.history." + 8 + ".state")) {
            // Each copy writes state, lore, end, removed, removeAdmin and removeReason of one slot
            // from the slot just below it in number.
            pd.get().set("player.punish.history." + 9 + ".state", true);
            pd.get().set("player.punish.history." + 9 + ".lore", pd.get().getStringList("player.punish.history." + 8 + ".lore"));
            pd.get().set("player.punish.history." + 9 + ".end", pd.get().getLong("player.punish.history." + 8 + ".end"));
            // removed is set to true on every copied entry. isRemoved still treats such an entry
            // as active unless a non-blank removeReason was copied along with it.
            pd.get().set("player.punish.history." + 9 + ".removed", true);
            pd.get().set("player.punish.history." + 9 + ".removeAdmin", pd.get().getString("player.punish.history." + 8 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 9 + ".removeReason", pd.get().getString("player.punish.history." + 8 + ".removeReason"));

            // Slot 8 takes slot 7's content only after slot 8's own content has been copied up to
            // slot 9.
            pd.get().set("player.punish.history." + 8 + ".state", true);
            pd.get().set("player.punish.history." + 8 + ".lore", pd.get().getStringList("player.punish.history." + 7 + ".lore"));
            pd.get().set("player.punish.history." + 8 + ".end", pd.get().getLong("player.punish.history." + 7 + ".end"));
            pd.get().set("player.punish.history." + 8 + ".removed", true);
            pd.get().set("player.punish.history." + 8 + ".removeAdmin", pd.get().getString("player.punish.history." + 7 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 8 + ".removeReason", pd.get().getString("player.punish.history." + 7 + ".removeReason"));

            pd.get().set("player.punish.history." + 7 + ".state", true);
            pd.get().set("player.punish.history." + 7 + ".lore", pd.get().getStringList("player.punish.history." + 6 + ".lore"));
            pd.get().set("player.punish.history." + 7 + ".end", pd.get().getLong("player.punish.history." + 6 + ".end"));
            pd.get().set("player.punish.history." + 7 + ".removed", true);
            pd.get().set("player.punish.history." + 7 + ".removeAdmin", pd.get().getString("player.punish.history." + 6 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 7 + ".removeReason", pd.get().getString("player.punish.history." + 6 + ".removeReason"));

            pd.get().set("player.punish.history." + 6 + ".state", true);
            pd.get().set("player.punish.history." + 6 + ".lore", pd.get().getStringList("player.punish.history." + 5 + ".lore"));
            pd.get().set("player.punish.history." + 6 + ".end", pd.get().getLong("player.punish.history." + 5 + ".end"));
            pd.get().set("player.punish.history." + 6 + ".removed", true);
            pd.get().set("player.punish.history." + 6 + ".removeAdmin", pd.get().getString("player.punish.history." + 5 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 6 + ".removeReason", pd.get().getString("player.punish.history." + 5 + ".removeReason"));

            pd.get().set("player.punish.history." + 5 + ".state", true);
            pd.get().set("player.punish.history." + 5 + ".lore", pd.get().getStringList("player.punish.history." + 4 + ".lore"));
            pd.get().set("player.punish.history." + 5 + ".end", pd.get().getLong("player.punish.history." + 4 + ".end"));
            pd.get().set("player.punish.history." + 5 + ".removed", true);
            pd.get().set("player.punish.history." + 5 + ".removeAdmin", pd.get().getString("player.punish.history." + 4 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 5 + ".removeReason", pd.get().getString("player.punish.history." + 4 + ".removeReason"));

            pd.get().set("player.punish.history." + 4 + ".state", true);
            pd.get().set("player.punish.history." + 4 + ".lore", pd.get().getStringList("player.punish.history." + 3 + ".lore"));
            pd.get().set("player.punish.history." + 4 + ".end", pd.get().getLong("player.punish.history." + 3 + ".end"));
            pd.get().set("player.punish.history." + 4 + ".removed", true);
            pd.get().set("player.punish.history." + 4 + ".removeAdmin", pd.get().getString("player.punish.history." + 3 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 4 + ".removeReason", pd.get().getString("player.punish.history." + 3 + ".removeReason"));

            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 7 + ".state")) {
            pd.get().set("player.punish.history." + 8 + ".state", true);
            pd.get().set("player.punish.history." + 8 + ".lore", pd.get().getStringList("player.punish.history." + 7 + ".lore"));
            pd.get().set("player.punish.history." + 8 + ".end", pd.get().getLong("player.punish.history." + 7 + ".end"));
            pd.get().set("player.punish.history." + 8 + ".removed", true);
            pd.get().set("player.punish.history." + 8 + ".removeAdmin", pd.get().getString("player.punish.history." + 7 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 8 + ".removeReason", pd.get().getString("player.punish.history." + 7 + ".removeReason"));

            pd.get().set("player.punish.history." + 7 + ".state", true);
            pd.get().set("player.punish.history." + 7 + ".lore", pd.get().getStringList("player.punish.history." + 6 + ".lore"));
            pd.get().set("player.punish.history." + 7 + ".end", pd.get().getLong("player.punish.history." + 6 + ".end"));
            pd.get().set("player.punish.history." + 7 + ".removed", true);
            pd.get().set("player.punish.history." + 7 + ".removeAdmin", pd.get().getString("player.punish.history." + 6 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 7 + ".removeReason", pd.get().getString("player.punish.history." + 6 + ".removeReason"));

            pd.get().set("player.punish.history." + 6 + ".state", true);
            pd.get().set("player.punish.history." + 6 + ".lore", pd.get().getStringList("player.punish.history." + 5 + ".lore"));
            pd.get().set("player.punish.history." + 6 + ".end", pd.get().getLong("player.punish.history." + 5 + ".end"));
            pd.get().set("player.punish.history." + 6 + ".removed", true);
            pd.get().set("player.punish.history." + 6 + ".removeAdmin", pd.get().getString("player.punish.history." + 5 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 6 + ".removeReason", pd.get().getString("player.punish.history." + 5 + ".removeReason"));

            pd.get().set("player.punish.history." + 5 + ".state", true);
            pd.get().set("player.punish.history." + 5 + ".lore", pd.get().getStringList("player.punish.history." + 4 + ".lore"));
            pd.get().set("player.punish.history." + 5 + ".end", pd.get().getLong("player.punish.history." + 4 + ".end"));
            pd.get().set("player.punish.history." + 5 + ".removed", true);
            pd.get().set("player.punish.history." + 5 + ".removeAdmin", pd.get().getString("player.punish.history." + 4 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 5 + ".removeReason", pd.get().getString("player.punish.history." + 4 + ".removeReason"));

            pd.get().set("player.punish.history." + 4 + ".state", true);
            pd.get().set("player.punish.history." + 4 + ".lore", pd.get().getStringList("player.punish.history." + 3 + ".lore"));
            pd.get().set("player.punish.history." + 4 + ".end", pd.get().getLong("player.punish.history." + 3 + ".end"));
            pd.get().set("player.punish.history." + 4 + ".removed", true);
            pd.get().set("player.punish.history." + 4 + ".removeAdmin", pd.get().getString("player.punish.history." + 3 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 4 + ".removeReason", pd.get().getString("player.punish.history." + 3 + ".removeReason"));

            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 6 + ".state")) {
            pd.get().set("player.punish.history." + 7 + ".state", true);
            pd.get().set("player.punish.history." + 7 + ".lore", pd.get().getStringList("player.punish.history." + 6 + ".lore"));
            pd.get().set("player.punish.history." + 7 + ".end", pd.get().getLong("player.punish.history." + 6 + ".end"));
            pd.get().set("player.punish.history." + 7 + ".removed", true);
            pd.get().set("player.punish.history." + 7 + ".removeAdmin", pd.get().getString("player.punish.history." + 6 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 7 + ".removeReason", pd.get().getString("player.punish.history." + 6 + ".removeReason"));

            pd.get().set("player.punish.history." + 6 + ".state", true);
            pd.get().set("player.punish.history." + 6 + ".lore", pd.get().getStringList("player.punish.history." + 5 + ".lore"));
            pd.get().set("player.punish.history." + 6 + ".end", pd.get().getLong("player.punish.history." + 5 + ".end"));
            pd.get().set("player.punish.history." + 6 + ".removed", true);
            pd.get().set("player.punish.history." + 6 + ".removeAdmin", pd.get().getString("player.punish.history." + 5 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 6 + ".removeReason", pd.get().getString("player.punish.history." + 5 + ".removeReason"));

            pd.get().set("player.punish.history." + 5 + ".state", true);
            pd.get().set("player.punish.history." + 5 + ".lore", pd.get().getStringList("player.punish.history." + 4 + ".lore"));
            pd.get().set("player.punish.history." + 5 + ".end", pd.get().getLong("player.punish.history." + 4 + ".end"));
            pd.get().set("player.punish.history." + 5 + ".removed", true);
            pd.get().set("player.punish.history." + 5 + ".removeAdmin", pd.get().getString("player.punish.history." + 4 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 5 + ".removeReason", pd.get().getString("player.punish.history." + 4 + ".removeReason"));

            pd.get().set("player.punish.history." + 4 + ".state", true);
            pd.get().set("player.punish.history." + 4 + ".lore", pd.get().getStringList("player.punish.history." + 3 + ".lore"));
            pd.get().set("player.punish.history." + 4 + ".end", pd.get().getLong("player.punish.history." + 3 + ".end"));
            pd.get().set("player.punish.history." + 4 + ".removed", true);
            pd.get().set("player.punish.history." + 4 + ".removeAdmin", pd.get().getString("player.punish.history." + 3 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 4 + ".removeReason", pd.get().getString("player.punish.history." + 3 + ".removeReason"));

            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 5 + ".state")) {
            pd.get().set("player.punish.history." + 6 + ".state", true);
            pd.get().set("player.punish.history." + 6 + ".lore", pd.get().getStringList("player.punish.history." + 5 + ".lore"));
            pd.get().set("player.punish.history." + 6 + ".end", pd.get().getLong("player.punish.history." + 5 + ".end"));
            pd.get().set("player.punish.history." + 6 + ".removed", true);
            pd.get().set("player.punish.history." + 6 + ".removeAdmin", pd.get().getString("player.punish.history." + 5 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 6 + ".removeReason", pd.get().getString("player.punish.history." + 5 + ".removeReason"));

            pd.get().set("player.punish.history." + 5 + ".state", true);
            pd.get().set("player.punish.history." + 5 + ".lore", pd.get().getStringList("player.punish.history." + 4 + ".lore"));
            pd.get().set("player.punish.history." + 5 + ".end", pd.get().getLong("player.punish.history." + 4 + ".end"));
            pd.get().set("player.punish.history." + 5 + ".removed", true);
            pd.get().set("player.punish.history." + 5 + ".removeAdmin", pd.get().getString("player.punish.history." + 4 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 5 + ".removeReason", pd.get().getString("player.punish.history." + 4 + ".removeReason"));

            pd.get().set("player.punish.history." + 4 + ".state", true);
            pd.get().set("player.punish.history." + 4 + ".lore", pd.get().getStringList("player.punish.history." + 3 + ".lore"));
            pd.get().set("player.punish.history." + 4 + ".end", pd.get().getLong("player.punish.history." + 3 + ".end"));
            pd.get().set("player.punish.history." + 4 + ".removed", true);
            pd.get().set("player.punish.history." + 4 + ".removeAdmin", pd.get().getString("player.punish.history." + 3 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 4 + ".removeReason", pd.get().getString("player.punish.history." + 3 + ".removeReason"));

            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 4 + ".state")) {
            pd.get().set("player.punish.history." + 5 + ".state", true);
            pd.get().set("player.punish.history." + 5 + ".lore", pd.get().getStringList("player.punish.history." + 4 + ".lore"));
            pd.get().set("player.punish.history." + 5 + ".end", pd.get().getLong("player.punish.history." + 4 + ".end"));
            pd.get().set("player.punish.history." + 5 + ".removed", true);
            pd.get().set("player.punish.history." + 5 + ".removeAdmin", pd.get().getString("player.punish.history." + 4 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 5 + ".removeReason", pd.get().getString("player.punish.history." + 4 + ".removeReason"));

            pd.get().set("player.punish.history." + 4 + ".state", true);
            pd.get().set("player.punish.history." + 4 + ".lore", pd.get().getStringList("player.punish.history." + 3 + ".lore"));
            pd.get().set("player.punish.history." + 4 + ".end", pd.get().getLong("player.punish.history." + 3 + ".end"));
            pd.get().set("player.punish.history." + 4 + ".removed", true);
            pd.get().set("player.punish.history." + 4 + ".removeAdmin", pd.get().getString("player.punish.history." + 3 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 4 + ".removeReason", pd.get().getString("player.punish.history." + 3 + ".removeReason"));

            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 3 + ".state")) {
            pd.get().set("player.punish.history." + 4 + ".state", true);
            pd.get().set("player.punish.history." + 4 + ".lore", pd.get().getStringList("player.punish.history." + 3 + ".lore"));
            pd.get().set("player.punish.history." + 4 + ".end", pd.get().getLong("player.punish.history." + 3 + ".end"));
            pd.get().set("player.punish.history." + 4 + ".removed", true);
            pd.get().set("player.punish.history." + 4 + ".removeAdmin", pd.get().getString("player.punish.history." + 3 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 4 + ".removeReason", pd.get().getString("player.punish.history." + 3 + ".removeReason"));

            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 2 + ".state")) {
            pd.get().set("player.punish.history." + 3 + ".state", true);
            pd.get().set("player.punish.history." + 3 + ".lore", pd.get().getStringList("player.punish.history." + 2 + ".lore"));
            pd.get().set("player.punish.history." + 3 + ".end", pd.get().getLong("player.punish.history." + 2 + ".end"));
            pd.get().set("player.punish.history." + 3 + ".removed", true);
            pd.get().set("player.punish.history." + 3 + ".removeAdmin", pd.get().getString("player.punish.history." + 2 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 3 + ".removeReason", pd.get().getString("player.punish.history." + 2 + ".removeReason"));

            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else if (pd.get().getBoolean("player.punish.history." + 1 + ".state")) {
            pd.get().set("player.punish.history." + 2 + ".state", true);
            pd.get().set("player.punish.history." + 2 + ".lore", pd.get().getStringList("player.punish.history." + 1 + ".lore"));
            pd.get().set("player.punish.history." + 2 + ".end", pd.get().getLong("player.punish.history." + 1 + ".end"));
            pd.get().set("player.punish.history." + 2 + ".removed", true);
            pd.get().set("player.punish.history." + 2 + ".removeAdmin", pd.get().getString("player.punish.history." + 1 + ".removeAdmin"));
            pd.get().set("player.punish.history." + 2 + ".removeReason", pd.get().getString("player.punish.history." + 1 + ".removeReason"));
        } else {
            // No slot from 1 to 8 has its state set, as with a target's first history entry.
            // Nothing moves and a console line is printed, but addHistory still writes the new
            // entry into slot 1.
            System.out.println("problem with MPCORE");
        }
        // The save runs even in the branch that moved nothing. addHistory loads only after this
        // save.
        pd.save();
    }
}
