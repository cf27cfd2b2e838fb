// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// a section held in memory: its values in insertion order, child sections as MemorySections
public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();
	private final Configuration root;
	private final String fullPath;

	// the root section: only a Configuration is one
	protected MemorySection() {
		if (!(this instanceof Configuration)) {
			throw new IllegalStateException("Cannot construct a root MemorySection when not a Configuration");
		}
		this.root = (Configuration) this;
		this.fullPath = "";
	}

	protected MemorySection(MemorySection parent, String key) {
		this.root = parent.root;
		this.fullPath = parent.childPath(key);
	}

	private String childPath(String path) {
		return fullPath.isEmpty() ? path : fullPath + "." + path;
	}

	// this section's own value at the path, without defaults
	private Object getOwn(String path) {
		// The path separator is always '.' here, whereas Bukkit's MemorySection reads it from the
		// root's options().pathSeparator().
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).getOwn(path.substring(dot + 1)) : null;
	}

	private Object getDefault(String path) {
		Configuration defaults = root.getDefaults();
		return defaults == null ? null : defaults.get(childPath(path));
	}

	// this section as it stands in the root's defaults
	private ConfigurationSection getDefaultSection() {
		Configuration defaults = root.getDefaults();
		if (defaults == null) {
			return null;
		}
		return fullPath.isEmpty() ? defaults : defaults.getConfigurationSection(fullPath);
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> result = new LinkedHashSet<String>();
		if (root.options().copyDefaults()) {
			ConfigurationSection defaults = getDefaultSection();
			if (defaults != null) {
				result.addAll(defaults.getKeys(deep));
			}
		}
		addOwnKeys(result, "", deep);
		return result;
	}

	private void addOwnKeys(Set<String> result, String prefix, boolean deep) {
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			result.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof MemorySection) {
				((MemorySection) entry.getValue()).addOwnKeys(result, prefix + entry.getKey() + ".", true);
			}
		}
	}

	@Override
	public Object get(String path) {
		// A null path fails here with a NullPointerException, where Bukkit's get rejects it with
		// an IllegalArgumentException.
		if (path.isEmpty()) {
			return this;
		}
		Object value = getOwn(path);
		return value != null ? value : getDefault(path);
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else if (value instanceof ConfigurationSection || value instanceof Map) {
				MemorySection section = new MemorySection(this, path);
				map.put(path, section);
				section.copyFrom(value);
			} else {
				map.put(path, value);
			}
			return;
		}
		String key = path.substring(0, dot);
		Object child = map.get(key);
		if (!(child instanceof MemorySection)) {
			if (value == null) {
				return;
			}
			child = new MemorySection(this, key);
			map.put(key, child);
		}
		((MemorySection) child).set(path.substring(dot + 1), value);
	}

	private void copyFrom(Object value) {
		if (value instanceof ConfigurationSection) {
			ConfigurationSection other = (ConfigurationSection) value;
			for (String key : other.getKeys(false)) {
				set(key, other.get(key));
			}
		} else {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				set(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	// makes a new, empty section at the path (an earlier value there is replaced)
	@Override
	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			MemorySection section = new MemorySection(this, path);
			map.put(path, section);
			return section;
		}
		String key = path.substring(0, dot);
		Object child = map.get(key);
		if (!(child instanceof MemorySection)) {
			child = new MemorySection(this, key);
			map.put(key, child);
		}
		return ((MemorySection) child).createSection(path.substring(dot + 1));
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = getOwn(path);
		if (value != null) {
			return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
		}
		// only the defaults have it: an own (empty) section whose reads fall back to them
		return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
	}

	@Override
	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	@Override
	public int getInt(String path) {
		Number number = toNumber(get(path));
		return number != null ? number.intValue() : 0;
	}

	@Override
	public long getLong(String path) {
		Number number = toNumber(get(path));
		return number != null ? number.longValue() : 0L;
	}

	@Override
	public double getDouble(String path) {
		Number number = toNumber(get(path));
		return number != null ? number.doubleValue() : 0.0;
	}

	/**
	 * A numeric String such as "5" or "2.5" reads as a number here, so getInt, getLong and
	 * getDouble return it; Bukkit's getters give 0 for any value that is not already a Number.
	 */
	private static Number toNumber(Object value) {
		if (value instanceof Number) {
			return (Number) value;
		}
		if (value instanceof String) {
			String text = ((String) value).trim();
			try {
				return Long.valueOf(text);
			} catch (NumberFormatException e) {
				try {
					return Double.valueOf(text);
				} catch (NumberFormatException e2) {
					return null;
				}
			}
		}
		return null;
	}

	@Override
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item instanceof String || item instanceof Number || item instanceof Boolean || item instanceof Character) {
					result.add(String.valueOf(item));
				}
			}
		}
		return result;
	}

	@Override
	public List<Integer> getIntegerList(String path) {
		List<Integer> result = new ArrayList<Integer>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				if (item instanceof Character) {
					result.add((int) (Character) item);
				} else {
					Number number = toNumber(item);
					if (number != null) {
						result.add(number.intValue());
					}
				}
			}
		}
		return result;
	}

	@Override
	public void addDefault(String path, Object value) {
		root.addDefault(childPath(path), value);
	}
}
