/*
 * Entry point for /mynpc from a player. With no arguments or a lone "help" it prints the general
 * command list; with "help" and a type it prints the commands for quester, teleporter, trader or
 * guard NPCs. Any other arguments go to five handler classes, constructed one after another, each
 * acting in its constructor on the forms it recognises. When none of them reports isCommand, the
 * arguments are passed on to myRPGCMDManager.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myNPCResource.myNPCManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myNPCCommands implements myRPGFinals {

	public myNPCCommands(Player player, Command cmd, String args[], int npcId, Plugin plugin, myNPCFile npcFile, myNPCManager npcManager) {

		// The lone "help" check is case-sensitive, unlike the other matches, so "HELP" goes on to
		// the handlers instead.
		if ((args.length == 0) || ((args.length == 1) && (args[0].equals("help")))) {
			player.sendMessage(ChatColor.YELLOW + "--myNPC by Quillon--");
			player.sendMessage(ChatColor.BLUE + "/mynpc " + ChatColor.YELLOW + "help" + ChatColor.BLUE + " [quester/teleporter/trader]");
			player.sendMessage(ChatColor.BLUE + "/mynpc create <npcname>");
			player.sendMessage(ChatColor.BLUE + "/mynpc remove <npcname>");
			player.sendMessage(ChatColor.BLUE + "/mynpc setradius <radius>");
			player.sendMessage(ChatColor.BLUE + "/mynpc look <true/false>");
			player.sendMessage(ChatColor.BLUE + "/mynpc tphere <npcname>");
			player.sendMessage(ChatColor.BLUE + "/mynpc tp <npcname>");
			player.sendMessage(ChatColor.BLUE + "/mynpc settype <quester/teleporter/trader>");
			player.sendMessage(ChatColor.BLUE + "/mynpc gear <boots/leggings/chestplate/helmet/hand> <ItemID/ItemName>");
			player.sendMessage(ChatColor.YELLOW + "-------------------");
		}
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("help"))) {

			if (args[1].equalsIgnoreCase("quester")) {
				player.sendMessage(ChatColor.BLUE + "------" + ChatColor.YELLOW + "Quester" + ChatColor.BLUE + "------");
				player.sendMessage(ChatColor.BLUE + "/mynpc quest add <questname>");
				player.sendMessage(ChatColor.BLUE + "/mynpc quest remove <questname>");
				player.sendMessage(ChatColor.BLUE + "-------------------");
			}
			else if (args[1].equalsIgnoreCase("teleporter")) {
				player.sendMessage(ChatColor.BLUE + "------" + ChatColor.YELLOW + "Teleporter" + ChatColor.BLUE + "------");
				player.sendMessage(ChatColor.BLUE + "/mynpc settarget <targetname>");
				player.sendMessage(ChatColor.YELLOW + "-------------------");
			}
			else if (args[1].equalsIgnoreCase("trader")) {
				player.sendMessage(ChatColor.BLUE + "------" + ChatColor.YELLOW + "Trader" + ChatColor.BLUE + "------");
				player.sendMessage(ChatColor.BLUE + "/mynpc addsell <item> <amount> <price>");
				player.sendMessage(ChatColor.BLUE + "/mynpc addbuy <item> <amount> <price>");
				player.sendMessage(ChatColor.BLUE + "/mynpc removesell <item>");
				player.sendMessage(ChatColor.BLUE + "/mynpc removebuy <item>");
				player.sendMessage(ChatColor.BLUE + "/mynpc sell <item> [amount]");
				player.sendMessage(ChatColor.BLUE + "/mynpc buy <item> [amount]");
				player.sendMessage(ChatColor.BLUE + "-------------------");
			}
			else if (args[1].equalsIgnoreCase("guard")) {
				player.sendMessage(ChatColor.BLUE + "------" + ChatColor.YELLOW + "Guard" + ChatColor.BLUE + "------");
				player.sendMessage(ChatColor.BLUE + "/mynpc setdamage <damage>");
				player.sendMessage(ChatColor.BLUE + "/mynpc attack <all/none/player/mob>");
				player.sendMessage(ChatColor.BLUE + "-------------------");
			}
		}
		else {
			// All five handlers are always constructed, so any side effects happen in this order
			// even after an earlier one has handled the arguments.
			myNPCCommandsNPC npcCommands = new myNPCCommandsNPC(player, args, plugin, npcFile, npcManager);
			myNPCCommandsTrader traderCommands = new myNPCCommandsTrader(player, args, plugin, npcFile, npcManager);
			myNPCCommandsQuester questerCommands = new myNPCCommandsQuester(player, args, plugin, npcFile, npcManager);
			myNPCCommandsTeleporter teleporterCommands = new myNPCCommandsTeleporter(player, args, plugin, npcFile, npcManager);
			myNPCCommandsGuard guardCommands = new myNPCCommandsGuard(player, args, plugin, npcFile, npcManager);

			// Falls back to the general RPG command manager only when every handler reports that
			// it did not recognise the arguments.
			if(!npcCommands.isCommand() && !traderCommands.isCommand() && !questerCommands.isCommand() && !teleporterCommands.isCommand() && !guardCommands.isCommand()){
				new myRPGCMDManager(args, player, cmd);
			}
		}
	}
}
