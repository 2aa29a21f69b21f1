// Stand-in for the Bukkit API: a configuration in memory, with its defaults.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection {
	protected MemoryConfiguration defaults;
	protected MemoryConfigurationOptions options;

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new MemoryConfiguration();
		}
		defaults.set(path, value);
	}

	public MemoryConfiguration getDefaults() {
		return defaults;
	}

	public MemoryConfigurationOptions options() {
		if (options == null) {
			options = new MemoryConfigurationOptions();
		}
		return options;
	}
}
