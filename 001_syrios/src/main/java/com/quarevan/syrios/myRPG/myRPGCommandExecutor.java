package com.quarevan.syrios.myRPG;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class myRPGCommandExecutor implements myRPGFinals {

	public myRPGCommandExecutor(Player player, String[] args) {
		if (args.length == 1 && (args[0].equalsIgnoreCase("level")
					|| args[0].equalsIgnoreCase("lvl"))) {
			showLevel(player);
		} else if (args.length == 1 && player.isOp()) {
			if (args[0].equalsIgnoreCase("reload")) {
				reloadPlugins(player);
			}
		}
	}

	private void reloadPlugins(Player player) {
		PluginManager manager = player.getServer().getPluginManager();
		manager.getPlugin("myEconomy").onDisable();
		manager.getPlugin("myQuest").onDisable();
		manager.getPlugin("myNPC").onDisable();
		manager.getPlugin("myEconomy").onEnable();
		manager.getPlugin("myQuest").onEnable();
		manager.getPlugin("myNPC").onEnable();
	}

	private void showLevel(Player player) {
		myRPGPlayer myPlayer = new myRPGPlayer(player);
		player.sendMessage(ChatColor.YELLOW + "Level: " + myPlayer.getLevel());
		double expAfterLevel = myPlayer.getExpDifference() - myPlayer.getNeededExperience();
		double percent = 100 * (expAfterLevel / myPlayer.getExpDifference());
		double roundedPercent = Math.round(percent * 100);
		double deciPercent = roundedPercent / 100;
		player.sendMessage(ChatColor.YELLOW + "Exp: " + deciPercent + "%");
	}
}
