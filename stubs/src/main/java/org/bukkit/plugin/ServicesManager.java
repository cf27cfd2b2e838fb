// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> void register(Class<T> service, T provider, Plugin plugin);

	// null when no plugin provides the service
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);

	void unregisterAll(Plugin plugin);
}
