/*
 * When a player who appears in Main.handlingReport quits, the report they were handling is closed
 * with the outcome "UNDETERMINED".
 */
package Mibevex.core.report.event;

import Mibevex.Main;
import Mibevex.core.report.ReportClose;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventManager implements Listener{
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		
		if (Main.handlingReport.containsKey(p)){
			ReportClose.closeReport(p, Main.handlingPlayer.get(Main.handlingReport.get(p)), Main.handlingReport.get(p), "UNDETERMINED");
		}
		
	}
}
