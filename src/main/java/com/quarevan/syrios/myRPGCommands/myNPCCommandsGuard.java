/*
 * Handles the guard-only NPC commands from its constructor, working on the NPC the player has
 * selected. setdamage <n> stores a positive damage, and attack <all/none/player/mob> sets which
 * kinds of target the guard attacks. Each needs myrpg.npc.admin and a selected NPC whose extra
 * object is a myRPGNPCGuard. Argument lists matching neither form set isCommand to false, so
 * callers can tell the input was not handled here.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myRPGNPCGuard;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myNPCCommandsGuard extends myRPGUtils {

	private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
	private boolean isCommand = true;

	public myNPCCommandsGuard(Player player, String[] args, Plugin plugin,
			myNPCFile npcFile, myNPCManager npcManager) {
		// The checks below treat any id below 0 as no selection.
		int npcId = new myRPGPlayer(player).getSelectedNpcId();
		if (args.length == 2 && args[0].equalsIgnoreCase("setdamage")) {// set the damage of the selected guard
			if (player.hasPermission("myrpg.npc.admin")) {
				if (npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCGuard) {
					// "0", "-2" and "x" are refused; only values above 0 reach setDamage.
					if (isPositiveInteger(args[1])) {
						((myRPGNPCGuard) npcFile.getNpcById(npcId).getExObject()).setDamage(Integer.parseInt(args[1]));
						player.sendMessage(ChatColor.BLUE + "Damage " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " set!");
					} else {
						player.sendMessage(ChatColor.RED + " <damage> have to be a positive Integer!");
					}
				} else {// no guard selected !
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {//no permissions !
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if (args.length == 2 && args[0].equalsIgnoreCase("attack")
				&& (args[1].equalsIgnoreCase("all") || args[1].equalsIgnoreCase("none")
						|| args[1].equalsIgnoreCase("player") || args[1].equalsIgnoreCase("mob"))) {// who the selected guard attacks
			if (player.hasPermission("myrpg.npc.admin")) {
				if (npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCGuard) {
					myRPGNPCGuard guard = (myRPGNPCGuard) npcFile.getNpcById(npcId).getExObject();
					// The two flags together encode the word: all sets both, none clears both, and
					// player and mob each set one.
					guard.setAttackPlayer(args[1].equalsIgnoreCase("all") || args[1].equalsIgnoreCase("player"));
					guard.setAttackMob(args[1].equalsIgnoreCase("all") || args[1].equalsIgnoreCase("mob"));
					player.sendMessage(ChatColor.BLUE + "Attack " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " set!");
				} else {// no guard selected !
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {//no permissions !
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else {//isnt a command
			this.isCommand = false;
		}
	}

	public boolean isCommand() {
		return isCommand;
	}
}
