package Mibevex.core.events.hubmanager;

import Mibevex.Main;
import Mibevex.core.events.voidtp.VoidTeleport;
import Mibevex.core.news.NewsManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class News implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// The spawn teleport runs before any news check, so it happens even when no news is
		// configured.
		VoidTeleport.teleportSpawn(player);
		if(NewsManager.getLine(1) == null && NewsManager.getLine(2) == null && NewsManager.getLine(3) == null && NewsManager.getLine(4) == null && NewsManager.getLine(6) == null && NewsManager.getLine(5) == null && NewsManager.getLine(7) == null && NewsManager.getLine(8) == null) {
			return;
		} else {
			if(NewsManager.getLine(1) != null) {
				NewsManager.showNews(player, 1);
			}
			if(NewsManager.getLine(2) != null && NewsManager.getLine(1) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 2);
					}
				}, 100L);
			}
			if(NewsManager.getLine(3) != null && NewsManager.getLine(1) != null && NewsManager.getLine(2) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 3);
					}
				}, 200L);
			}
			if(NewsManager.getLine(4) != null && NewsManager.getLine(1) != null && NewsManager.getLine(2) != null && NewsManager.getLine(3) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 4);
					}
				}, 300L);
			}
			if(NewsManager.getLine(5) != null && NewsManager.getLine(1) != null && NewsManager.getLine(2) != null && NewsManager.getLine(3) != null && NewsManager.getLine(4) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 5);
					}
				}, 400L);
			}
			if(NewsManager.getLine(6) != null && NewsManager.getLine(1) != null && NewsManager.getLine(2) != null && NewsManager.getLine(3) != null && NewsManager.getLine(4) != null && NewsManager.getLine(5) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 6);
					}
				}, 500L);
			}
			if(NewsManager.getLine(7) != null && NewsManager.getLine(1) != null && NewsManager.getLine(2) != null && NewsManager.getLine(3) != null && NewsManager.getLine(4) != null && NewsManager.getLine(6) != null && NewsManager.getLine(5) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 7);
					}
				}, 600L);
			}
			if(NewsManager.getLine(8) != null && NewsManager.getLine(1) != null && NewsManager.getLine(2) != null && NewsManager.getLine(3) != null && NewsManager.getLine(4) != null && NewsManager.getLine(6) != null && NewsManager.getLine(5) != null && NewsManager.getLine(7) != null) {
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						NewsManager.showNews(player, 8);
					}
				}, 700L);
			}
		}
	}
}
