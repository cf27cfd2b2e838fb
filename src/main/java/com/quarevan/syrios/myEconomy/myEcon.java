/*
 * Entry point for the economy plugin. On enable it constructs myRPGFileCreator, calls setDefaults,
 * loads the configuration and message files, and disables itself when isEconEnabled returns false.
 * Player commands named econ, myecon or myeconomy go to myEconCommands together with the loaded
 * configuration and this plugin.
 */
package com.quarevan.syrios.myEconomy;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGEconMessages;
import com.quarevan.syrios.myRPG.myRPGFileCreator;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPGCommands.myEconCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class myEcon extends JavaPlugin implements myRPGFinals {

	myRPGConfiguration econfig;
	myRPGEconMessages messages;

	@Override
	public void onDisable() {
		getLogger().info("Plugin disabled!");
	}

	@Override
	public void onEnable() {
		getLogger().info("Plugin enabled!");
		new myRPGFileCreator();
		new myRPGConfiguration().setDefaults();
		econfig = new myRPGConfiguration();
		messages = new myRPGEconMessages();
		// Both fields are already set at this point, so they are non-null even when the plugin
		// disables itself.
		if (econfig.isEconEnabled() == false) {
			getServer().getPluginManager().disablePlugin(this);
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		Player player = null;

		if (sender instanceof Player) {
			player = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("econ")
					|| cmd.getName().equalsIgnoreCase("myecon")
					|| cmd.getName().equalsIgnoreCase("myeconomy"))
			{
				// Returning true keeps Bukkit from printing the command's usage text.
				new myEconCommands(cmd, args, player, econfig, this);
				return true;
			}
		}
		// Console senders and other command names end up here, so Bukkit shows the registered
		// usage text.
		return false;
	}
}
