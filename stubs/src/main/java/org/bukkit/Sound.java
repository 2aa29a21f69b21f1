// Stand-in for the Bukkit API: the sounds the plugin plays (the stand-in plays none).
package org.bukkit;

public enum Sound {
	ITEM_BREAK, NOTE_PLING, NOTE_PIANO, BLAZE_DEATH, CAT_MEOW, CHICKEN_EGG_POP
}
