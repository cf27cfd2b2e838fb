// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin;

import java.util.logging.Handler;
import java.util.logging.Logger;

// a plugin's own logger, named after the plugin; it writes where the server's log goes
public class PluginLogger extends Logger {

	public PluginLogger(Plugin context) {
		super(context.getName(), null);
		setUseParentHandlers(false);
		for (Handler handler : context.getServer().getLogger().getHandlers()) {
			addHandler(handler);
		}
	}
}
