/*
 * Handles the myrpg command for a player. A single level or lvl argument reports the player's
 * level and progress, a single save argument from an operator disables and re-enables the plugin,
 * and anything else prints the list of plugin commands.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGPlayer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myRPGCommandExecutor implements myRPGFinals {

    public myRPGCommandExecutor(Player player, String[] args, Plugin plugin) {
        if (args.length == 1 && (args[0].equalsIgnoreCase("level") || args[0].equalsIgnoreCase("lvl"))) {
            showLevel(player);
        } else if (!(args.length == 1 && player.isOp() && args[0].equalsIgnoreCase("save"))) {
            player.sendMessage(ChatColor.YELLOW + "----myRPG by Tarnwick----");
            player.sendMessage(ChatColor.BLUE + "/myrpg");
            player.sendMessage(ChatColor.BLUE + "/econ");
            player.sendMessage(ChatColor.BLUE + "/npc");
            player.sendMessage(ChatColor.BLUE + "/quest");
            player.sendMessage(ChatColor.BLUE + "/path");
            player.sendMessage(ChatColor.YELLOW + "-----------------------");
            player.sendMessage(ChatColor.BLUE + "/myrpg save");
            player.sendMessage(ChatColor.BLUE + "/myrpg lvl");
            player.sendMessage(ChatColor.YELLOW + "-----------------------");
        } else {
            reloadPlugin(plugin, player);
        }
    }

    /**
     * Turns the plugin off and on again through the server's plugin manager, then confirms to the
     * player.
     */
    private void reloadPlugin(Plugin plugin, Player player) {
        plugin.getServer().getPluginManager().disablePlugin(plugin);
        plugin.getServer().getPluginManager().enablePlugin(plugin);
        player.sendMessage(ChatColor.YELLOW + "myRPG reloaded !");
    }

    private void showLevel(Player player) {
        myRPGPlayer myPlayer = new myRPGPlayer(player);
        player.sendMessage(ChatColor.YELLOW + "Level: " + myPlayer.getLevel());
        // Shows progress into the level as a percentage of the experience span, rounded to two
        // decimals. A span of 300 with 100 still needed gives 200/300, then 66.666..., then 6667
        // after rounding, which displays as 66.67%.
        double expAfterLevel = myPlayer.getExpDifference() - myPlayer.getNeededExperience();
        double percent = 100 * (expAfterLevel / myPlayer.getExpDifference());
        double roundedPercent = Math.round(percent * 100.0);
        double deciPercent = roundedPercent / 100.0;
        player.sendMessage(ChatColor.YELLOW + "Exp: " + deciPercent + "%");

    }

}
