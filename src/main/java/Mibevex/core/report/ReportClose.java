/*
 * Closes a report by removing its id, and the staff member's claim, from the four shared maps in
 * Main that ReportHandleCommand fills. It then messages the staff member, and the reporter when
 * one is passed, with the given result.
 */
package Mibevex.core.report;

import Mibevex.Main;
import Mibevex.core.util.UtilMessage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReportClose {

	public static void closeReport(Player staff, Player reporter, Integer id, String result) {
		// Removing the staff key from handlingReport lets that staff member claim another report
		// with /reporthandle.
		Main.reportId.remove(id);
		Main.reportHandled.remove(id);
		Main.handlingReport.remove(staff);
		Main.handlingPlayer.remove(id);

		UtilMessage.message(staff, "Report", "You closed report " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + " as " + ChatColor.YELLOW + result + ChatColor.GRAY + ".");
		// the reporter may have left before the report was handled
		if (reporter != null) {
			UtilMessage.message(reporter, "Report", ChatColor.YELLOW + staff.getName() + ChatColor.GRAY + " closed your report " + ChatColor.YELLOW + "#" + id + ChatColor.GRAY + " as " + ChatColor.YELLOW + result + ChatColor.GRAY + ".");
		}
	}
}
