// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
	private final String name;
	private final String usageMessage;
	private final List<String> aliases;

	/**
	 * Bukkit's constructor also takes a description, between the name and the usage.
	 */
	protected Command(String name, String usageMessage, List<String> aliases) {
		this.name = name;
		this.usageMessage = usageMessage == null ? "" : usageMessage;
		this.aliases = new ArrayList<String>(aliases);
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usageMessage;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
