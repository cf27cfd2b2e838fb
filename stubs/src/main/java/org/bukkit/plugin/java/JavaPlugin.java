// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLogger;

// a plugin's main class extends this; the server makes it through JavaPluginLoader
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private Logger logger;
	private boolean isEnabled = false;

	public JavaPlugin() {
	}

	final void init(Server server, String name) {
		this.server = server;
		this.name = name;
		this.logger = new PluginLogger(this);
	}

	@Override
	public final Server getServer() {
		return server;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public final boolean isEnabled() {
		return isEnabled;
	}

	protected final void setEnabled(boolean enabled) {
		if (isEnabled != enabled) {
			isEnabled = enabled;
			if (isEnabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
