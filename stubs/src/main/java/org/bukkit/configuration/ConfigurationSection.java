// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

// paths are dotted ("a.b.c"); a missing value falls back to the root's defaults
public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	Object get(String path);

	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	ConfigurationSection getConfigurationSection(String path);

	boolean isConfigurationSection(String path);

	String getString(String path);

	int getInt(String path);

	long getLong(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	List<String> getStringList(String path);

	List<Integer> getIntegerList(String path);

	void addDefault(String path, Object value);
}
