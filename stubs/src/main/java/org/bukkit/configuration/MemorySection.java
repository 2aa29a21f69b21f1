// Stand-in for the Bukkit API: a configuration section with Bukkit's path, section and default rules.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final MemoryConfiguration root;
	private final String fullPath;

	protected MemorySection() {
		root = (MemoryConfiguration) this;
		fullPath = "";
	}

	protected MemorySection(MemorySection parent, String key) {
		root = parent.root;
		fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
	}

	@Override
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		MemorySection defaults = getDefaultSection();
		if (defaults != null && root.options().copyDefaults()) {
			result.putAll(defaults.getValues(deep));
		}
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			result.put(entry.getKey(), entry.getValue());
			if (deep && entry.getValue() instanceof MemorySection) {
				for (Map.Entry<String, Object> sub : ((MemorySection) entry.getValue()).getValues(true).entrySet()) {
					result.put(entry.getKey() + "." + sub.getKey(), sub.getValue());
				}
			}
		}
		return result;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Object get(String path) {
		return get(path, getDefault(path));
	}

	@Override
	public Object get(String path, Object def) {
		if (path.isEmpty()) {
			return this;
		}
		// Paths are split on a fixed dot here, whereas Bukkit takes the separator from
		// options().pathSeparator().
		int dot = path.indexOf('.');
		if (dot != -1) {
			ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
			return section == null ? def : section.get(path.substring(dot + 1), def);
		}
		Object result = map.get(path);
		return result == null ? def : result;
	}

	/**
	 * An empty path is stored as a plain key here, whereas Bukkit's set rejects an empty path with
	 * IllegalArgumentException.
	 */
	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot != -1) {
			String node = path.substring(0, dot);
			ConfigurationSection section = getConfigurationSection(node);
			(section == null ? createSection(node) : section).set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else {
			map.put(path, value);
		}
	}

	@Override
	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		if (dot != -1) {
			String node = path.substring(0, dot);
			ConfigurationSection section = getConfigurationSection(node);
			return (section == null ? createSection(node) : section).createSection(path.substring(dot + 1));
		}
		MemorySection result = new MemorySection(this, path);
		map.put(path, result);
		return result;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object val = get(path, null);
		if (val != null) {
			return val instanceof ConfigurationSection ? (ConfigurationSection) val : null;
		}
		val = get(path, getDefault(path));
		return val instanceof ConfigurationSection ? createSection(path) : null;
	}

	public String getString(String path) {
		Object def = getDefault(path);
		Object val = get(path, def);
		return val != null ? val.toString() : def != null ? def.toString() : null;
	}

	public int getInt(String path) {
		Object val = get(path);
		return val instanceof Number ? ((Number) val).intValue() : defaultNumber(path).intValue();
	}

	public long getLong(String path) {
		Object val = get(path);
		return val instanceof Number ? ((Number) val).longValue() : defaultNumber(path).longValue();
	}

	public double getDouble(String path) {
		Object val = get(path);
		return val instanceof Number ? ((Number) val).doubleValue() : defaultNumber(path).doubleValue();
	}

	public boolean getBoolean(String path) {
		Object val = get(path);
		return val instanceof Boolean ? (Boolean) val : Boolean.TRUE.equals(getDefault(path));
	}

	public List<String> getStringList(String path) {
		Object val = get(path);
		List<String> result = new ArrayList<String>();
		if (val instanceof List) {
			for (Object object : (List<?>) val) {
				if (object instanceof String || object instanceof Number || object instanceof Boolean || object instanceof Character) {
					result.add(String.valueOf(object));
				}
			}
		}
		return result;
	}

	private Number defaultNumber(String path) {
		Object def = getDefault(path);
		return def instanceof Number ? (Number) def : 0;
	}

	private Object getDefault(String path) {
		MemoryConfiguration defaults = root.getDefaults();
		return defaults == null ? null : defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path);
	}

	private MemorySection getDefaultSection() {
		MemoryConfiguration defaults = root.getDefaults();
		if (defaults == null) {
			return null;
		}
		Object section = fullPath.isEmpty() ? defaults : defaults.get(fullPath, null);
		return section instanceof MemorySection ? (MemorySection) section : null;
	}

	@Override
	public String toString() {
		return getValues(false).toString();
	}
}
