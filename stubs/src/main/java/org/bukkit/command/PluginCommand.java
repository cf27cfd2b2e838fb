// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

// a command a plugin declares in its plugin.yml; it runs the plugin's onCommand
public class PluginCommand extends Command {
	private final Plugin owningPlugin;

	public PluginCommand(String name, String usageMessage, List<String> aliases, Plugin owner) {
		super(name, usageMessage, aliases);
		this.owningPlugin = owner;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owningPlugin.isEnabled()) {
			throw new CommandException("Cannot execute command '" + commandLabel + "' in plugin " + owningPlugin.getName() + " - plugin is disabled.");
		}
		boolean success;
		try {
			success = owningPlugin.onCommand(sender, this, commandLabel, args);
		} catch (Throwable ex) {
			throw new CommandException("Unhandled exception executing command '" + commandLabel + "' in plugin " + owningPlugin.getName(), ex);
		}
		if (!success && getUsage().length() > 0) {
			for (String line : getUsage().replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}
}
