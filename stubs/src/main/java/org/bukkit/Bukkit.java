// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit;

import java.util.logging.Logger;

// the server that is running, for the few places without one at hand (a configuration that cannot be read)
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	// a stand-in may build several servers one after another (tests); the latest is the one
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Logger getLogger() {
		return server != null ? server.getLogger() : Logger.getLogger("Minecraft");
	}
}
