// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public final class JavaPluginLoader {
	private final Server server;

	public JavaPluginLoader(Server server) {
		this.server = server;
	}

	// makes the plugin's main class and gives it its server and name
	public JavaPlugin loadPlugin(String name, Class<? extends JavaPlugin> mainClass) throws ReflectiveOperationException {
		// Unlike Bukkit, no jar or plugin.yml is read here.
		JavaPlugin plugin = mainClass.getDeclaredConstructor().newInstance();
		plugin.init(server, name);
		return plugin;
	}

	// runs onEnable
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	// runs onDisable
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
