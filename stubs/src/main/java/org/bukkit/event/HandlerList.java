// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.event;

// each event class keeps one; the stand-in's plugin manager finds the handlers itself
public class HandlerList {
	public HandlerList() {
	}
}
