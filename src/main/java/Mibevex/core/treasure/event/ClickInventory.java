package Mibevex.core.treasure.event;

import Mibevex.Main;
import Mibevex.core.account.money.MoneyManager;
import Mibevex.core.treasure.Treasure;
import Mibevex.core.treasure.TreasureManager;
import Mibevex.core.treasure.ui.ConfirmationPage;
import Mibevex.core.treasure.ui.InsufficientFundsPage;
import Mibevex.core.treasure.ui.TreasurePage;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Both handlers receive every inventory click. Each one acts only when the top inventory has its
 * menu's title and ignores everything else.
 */
public class ClickInventory implements Listener {

	@EventHandler
	public void chestClick(InventoryClickEvent event) {
		// Checks if inventory is null, where player clicks treasure chest
		if (event.getClickedInventory() == null || event.getInventory() == null) {
			return;
		} else if (event.getClickedInventory().getName() == null || event.getInventory().getName() == null) {
			return;
		
		// Check that an item was clicked
		} else if (event.getCurrentItem() == null) {
			return;
			
		// Return if the item has no meta or display name
		} else if (event.getCurrentItem().getItemMeta() == null) {
			return;
		} else if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		
		// Only handle the treasure menu
		if (!event.getInventory().getName().equals("Open Treasure")) {
			return;
		}
		
		// The click is cancelled before the own-inventory check, so no item can be moved in either
		// inventory while this menu is open.
		event.setCancelled(true);
		Player player = (Player) event.getWhoClicked();
		
		// Items in the player's own inventory are no menu buttons
		if (!event.getClickedInventory().equals(event.getInventory())) {
			return;
		}
		
		if (event.getCurrentItem().getType() == Material.CHEST) {
			// Old Chest
			// Open the treasure if the player owns one, otherwise offer to buy it
			if (TreasureManager.hasTreasure(player, Treasure.OLD)) {
				// OpenGUI stored chestClicked when the player right clicked the chest. The same
				// value picks both the teleport spot and the block that is removed.
				TreasureManager.openTreasure(player, Treasure.OLD, OpenGUI.chestClicked.get(player));
			} else {
				player.openInventory(ConfirmationPage.openConfirmationPage(player, Treasure.OLD));
			}
		// Ancient Chest
		} else if (event.getCurrentItem().getType() == Material.TRAPPED_CHEST) {
			if (TreasureManager.hasTreasure(player, Treasure.ANCIENT)) {
				TreasureManager.openTreasure(player, Treasure.ANCIENT, OpenGUI.chestClicked.get(player));
			} else {
				player.openInventory(ConfirmationPage.openConfirmationPage(player, Treasure.ANCIENT));
			}
		} else if (event.getCurrentItem().getType() == Material.ENDER_CHEST) {
			// Mythical Chest
			if (TreasureManager.hasTreasure(player, Treasure.MYTHICAL)) {
				TreasureManager.openTreasure(player, Treasure.MYTHICAL, OpenGUI.chestClicked.get(player));
			} else {
				player.openInventory(ConfirmationPage.openConfirmationPage(player, Treasure.MYTHICAL));
			}
		} else {
			// Any other item in the menu only plays a sound.
			player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1, 1);
		}
	}

	// Listener for Confirmation Page
	@EventHandler
	public void confirmationPageClick(InventoryClickEvent event) {
		// Checks if inventory is null, where player clicks treasure chest
		if (event.getClickedInventory() == null || event.getInventory() == null) {
			return;
		} else if (event.getClickedInventory().getName() == null || event.getInventory().getName() == null) {
			return;
		
		// Check that an item was clicked
		} else if (event.getCurrentItem() == null) {
			return;
			
		// Return if the item has no meta or display name
		} else if (event.getCurrentItem().getItemMeta() == null) {
			return;
		} else if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		
		// Only handle the confirmation menu
		if (!event.getInventory().getName().equals("Confirmation")) {
			// The later button checks match display names that include colour codes, so they must
			// equal the names ConfirmationPage gives its items.
			return;
		}
		
		// Store local player variable
		final Player player = (Player) event.getWhoClicked();
		event.setCancelled(true);
		
		// Slot 22 must hold the item naming the offered tier. Its display name decides which price
		// is charged and which treasure is granted.
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§aOK")) {
			// Old treasure chest
			if (event.getInventory().getItem(22).getItemMeta().getDisplayName().equals("§fOld Chest")) {
				// Check if player has enough money to buy old chest
				if (MoneyManager.hasMoney(player, 1000)) {
					// Prices are Old 1000, Ancient 5000 and Mythical 10000. Money is taken before
					// the treasure is added and saved.
					MoneyManager.takeMoney(player, 1000);
					TreasureManager.addTreasure(player, Treasure.OLD);
					player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, (float) 0.9);
					player.closeInventory();
				// Else give player error
				} else {
					player.openInventory(InsufficientFundsPage.openInsufPage(player));
					player.playSound(player.getLocation(), Sound.BLAZE_DEATH, 1, (float) 0.5);
					// After 40 ticks (2 seconds), the player goes back to the treasure menu, but
					// only if the open top inventory is still titled Confirmation. A player who
					// closed it or moved on is left alone.
					Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							if (player.getOpenInventory().getTitle().equals("Confirmation")) {
								player.openInventory(TreasurePage.openTreasureGui(player));
							}
						}
					},40);
				}
			// Ancient Treasure Chest
			} else if (event.getInventory().getItem(22).getItemMeta().getDisplayName().equals("§fAncient Chest")) {
				if (MoneyManager.hasMoney(player, 5000)) {
					MoneyManager.takeMoney(player, 5000);
					TreasureManager.addTreasure(player, Treasure.ANCIENT);
					player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, (float) 0.9);
					player.closeInventory();
				} else {
					player.openInventory(InsufficientFundsPage.openInsufPage(player));
					player.playSound(player.getLocation(), Sound.BLAZE_DEATH, 1, (float) 0.5);
					Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							if (player.getOpenInventory().getTitle().equals("Confirmation")) {
								player.openInventory(TreasurePage.openTreasureGui(player));
							}
						}
					},40);
				}
			// Mythical Treasure Chest
			} else if (event.getInventory().getItem(22).getItemMeta().getDisplayName().equals("§fMythical Chest")) {
				if (MoneyManager.hasMoney(player, 10000)) {
					// Take player money and add treasure
					MoneyManager.takeMoney(player, 10000);
					TreasureManager.addTreasure(player, Treasure.MYTHICAL);
					player.playSound(player.getLocation(), Sound.NOTE_PLING, 1, (float) 0.9);
					player.closeInventory();
				} else {
					player.openInventory(InsufficientFundsPage.openInsufPage(player));
					player.playSound(player.getLocation(), Sound.BLAZE_DEATH, 1, (float) 0.5);
					Main.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							if (player.getOpenInventory().getTitle().equals("Confirmation")) {
								player.openInventory(TreasurePage.openTreasureGui(player));
							}
						}
					},40);
				}
			}
		}
		// If cancel is clicked, return back to treasure page
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§cCANCEL")) {
			player.openInventory(TreasurePage.openTreasureGui(player));
		}
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("§c§nERROR")) {
			// return player to treasure menu
			player.openInventory(TreasurePage.openTreasureGui(player));
		}
		
		if (event.getCurrentItem().getData() == null) {
			player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1, 1);
		}
	}

}
