// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection implements Configuration {
	private MemoryConfiguration defaults;
	private final ConfigurationOptions options = new ConfigurationOptions();

	public MemoryConfiguration() {
	}

	@Override
	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new MemoryConfiguration();
		}
		defaults.set(path, value);
	}

	@Override
	public void addDefaults(Configuration other) {
		for (String path : other.getKeys(true)) {
			Object value = other.get(path);
			if (!(value instanceof ConfigurationSection)) {
				addDefault(path, value);
			} else if (defaults == null || !defaults.isConfigurationSection(path)) {
				// keeps empty sections too
				if (defaults == null) {
					defaults = new MemoryConfiguration();
				}
				// Creating empty sections here differs from Bukkit, whose addDefaults copies only
				// keys that are not sections.
				defaults.createSection(path);
			}
		}
	}

	@Override
	public Configuration getDefaults() {
		return defaults;
	}

	@Override
	public ConfigurationOptions options() {
		return options;
	}
}
