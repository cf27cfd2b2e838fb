// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.command;

public class CommandException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CommandException(String message) {
		super(message);
	}

	public CommandException(String message, Throwable cause) {
		super(message, cause);
	}
}
