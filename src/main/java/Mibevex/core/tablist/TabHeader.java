/*
 * Empty Bukkit listener that declares no event handlers, so registering it changes nothing.
 */
package Mibevex.core.tablist;

import org.bukkit.event.Listener;

public class TabHeader implements Listener {
	
}
