/*
 * Handles a player's RPG command. "level" or "lvl" reports the player's level and their progress
 * through it, and "save" from an operator disables and then re-enables three named plugins. The
 * work is done in the constructor, so creating the object runs the command.
 */
package com.quarevan.syrios.myRPG;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class myRPGCommandExecutor implements myRPGFinals {
	
	public myRPGCommandExecutor(Player p, String[] args) {
		if (args.length==1 && (args[0].equalsIgnoreCase("level") || (args[0].equalsIgnoreCase("lvl")))) {
			showLevel(p);
		} else if (args.length ==1 && p.isOp() && args[0].equalsIgnoreCase("save")) {
			reloadPlugins(p);
		}
	}


	private void reloadPlugins(Player player) {
		PluginManager pm = player.getServer().getPluginManager();
		// All three plugins are disabled before any of them is enabled again.
		pm.getPlugin("myEconomy").onDisable();
		pm.getPlugin("myQuest").onDisable();
		pm.getPlugin("myNPC").onDisable();
		pm.getPlugin("myEconomy").onEnable();
		pm.getPlugin("myQuest").onEnable();
		pm.getPlugin("myNPC").onEnable();
	}


	private void showLevel(Player player) {
		myRPGPlayer myp = new myRPGPlayer(player);
		player.sendMessage(ChatColor.YELLOW + "Level: " + myp.getLevel());

		// progress into the current level as a percentage, rounded to two decimals
		double expAfterLevel = myp.getExpDifference() - myp.getNeededExperience();
		// For example, a difference of 300 with 100 still needed gives 200/300, which is 66.666…,
		// and the next two steps turn that into 66.67.
		double percent = 100 * (expAfterLevel / myp.getExpDifference());
		double roundedPercent =  Math.round(percent * 100);
		double deciPercent = (roundedPercent / 100);
		player.sendMessage(ChatColor.YELLOW + "Exp: " + deciPercent +"%");
		
	}

}
