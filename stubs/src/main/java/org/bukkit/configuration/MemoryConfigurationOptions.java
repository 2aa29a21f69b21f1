// Stand-in for the Bukkit API: whether defaults are copied into a configuration.
package org.bukkit.configuration;

public class MemoryConfigurationOptions {
	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public MemoryConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
