// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
	void addDefaults(Configuration defaults);

	Configuration getDefaults();

	ConfigurationOptions options();
}
