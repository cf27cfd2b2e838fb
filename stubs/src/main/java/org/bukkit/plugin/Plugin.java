// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
	Server getServer();

	Logger getLogger();

	String getName();

	boolean isEnabled();

	void onEnable();

	void onDisable();
}
