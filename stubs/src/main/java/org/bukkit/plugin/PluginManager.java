// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	boolean isPluginEnabled(String name);

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);

	// every method of the listener marked @EventHandler, taking one event, becomes a handler
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);
}
