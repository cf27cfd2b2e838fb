/*
 * Handles the path subcommands create, setcp and remove in the constructor, and hands any other
 * arguments to myRPGCMDManager. Each of the three branches requires the admin permission. remove
 * also clears the path from every NPC in the NPC file that refers to it by name.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myNPCPath;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myPathCommands extends myRPGUtils implements myRPGFinals {

	private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
	private boolean isCommand = true;

	public myPathCommands(Player player, Command cmd, String[] args,
			Plugin plugin, myNPCFile npcFile, myNPCManager npcManager) {
		// create <name> <initdelay> <checkpointdelay>: both delays accept zero, and the path is
		// built with the player's current location.
		if (args.length == 4 && args[0].equalsIgnoreCase("create")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				if (isNotNegativeInteger(args[2])) {
					if (isNotNegativeInteger(args[3])) {
						new myNPCPath(plugin, plugin.getServer()
								.getScheduler(), args[1], Integer
								.parseInt(args[2]), Integer.parseInt(args[3]),
								player.getLocation());
						player.sendMessage(ChatColor.BLUE
								+ "Successfully created path!");
					} else {
						player.sendMessage(ChatColor.RED
								+ "<checkpointdelay> have to be a positive Integer!");
					}
				} else {
					player.sendMessage(ChatColor.RED
							+ "<initdelay> have to be a positive Integer!");
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if (args.length == 3 && args[0].equalsIgnoreCase("setcp")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				// setcp <name> <checkpointID>: the id must lie in 1..9, and a path that fails
				// isLoaded is reported as not existing.
				if (isPositiveInteger(args[2])
						&& Integer.parseInt(args[2]) < 10) {
					myNPCPath path = new myNPCPath(plugin, plugin.getServer()
							.getScheduler(), args[1]);
					if (path.isLoaded()) {
						path.setCheckpoint(player, Integer.parseInt(args[2]));
						player.sendMessage(ChatColor.BLUE
								+ "Successfully set checkpoint!");
					} else {
						player.sendMessage(ChatColor.BLUE + "Path "
								+ ChatColor.YELLOW + args[1] + ChatColor.BLUE
								+ " dont exist!");
					}
				} else {
					player.sendMessage(ChatColor.RED
							+ "<checkpointID> have to be a positive Integer less than 10!");

				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				// The path is built by name twice, once for the isLoaded check and once for
				// removePath.
				if (new myNPCPath(plugin, plugin.getServer().getScheduler(),
						args[1]).isLoaded()) {
					new myNPCPath(plugin, plugin.getServer().getScheduler(),
							args[1]).removePath();
					// detach the removed path from every NPC that uses it
					for (int i = 0; i < npcFile.getNpcs().length; i++) {
						// The null check skips NPCs without a path; names match exactly and
						// case-sensitively.
						if (npcFile.getNpcs()[i].getPath() != null
								&& npcFile.getNpcs()[i].getPath().getName()
								.equals(args[1])) {
							npcFile.getNpcs()[i].setPath(null);
						}
					}
				} else {
					player.sendMessage(ChatColor.BLUE + "Path "
							+ ChatColor.YELLOW + args[1] + ChatColor.BLUE
							+ " dont exist!");
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else {
			// Any other subcommand or argument count goes to myRPGCMDManager with the raw
			// arguments; isCommand stays true here.
			new myRPGCMDManager(args, player, cmd);
		}
	}

	public boolean isCommand() {
		return isCommand;
	}

	public void setCommand(boolean isCommand) {
		this.isCommand = isCommand;
	}
}
