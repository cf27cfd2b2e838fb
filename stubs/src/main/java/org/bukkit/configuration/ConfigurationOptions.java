// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.configuration;

public class ConfigurationOptions {
	private boolean copyDefaults = false;

	// true: the defaults count as values of the configuration (they are listed and saved) where it has none of its own
	public boolean copyDefaults() {
		return copyDefaults;
	}

	public ConfigurationOptions copyDefaults(boolean value) {
		this.copyDefaults = value;
		return this;
	}
}
