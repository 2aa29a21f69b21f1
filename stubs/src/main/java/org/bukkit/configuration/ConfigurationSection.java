// Stand-in for the Bukkit API: a section of a configuration, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.Map;

public interface ConfigurationSection {
	Map<String, Object> getValues(boolean deep);

	Object get(String path, Object def);

	void set(String path, Object value);

	ConfigurationSection getConfigurationSection(String path);

	ConfigurationSection createSection(String path);
}
