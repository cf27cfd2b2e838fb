/*
 * Spawns human NPCs and dresses them in gear. One constructor makes a new quester NPC at a
 * player's position, gives it the lowest free id and records it in the NPC file. The other
 * respawns every usable NPC stored in that file and logs how many came back. Both read equipment
 * from a per-name gear file, put it on the spawned Bukkit player, and then start any walking path.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCHuman;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myNPCResource.myNPCnpc;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Spawns myNPCs
 */
public class myNPCSpawner {
	/**
	 * Spawns a new npc at creators location
	 * 
	 * @param npcName
	 * @param npcCreator
	 * @param npcManager
	 * @param npcFile
	 * @param plugin
	 */
	public myNPCSpawner(String npcName, Player npcCreator,
			myNPCManager npcManager, myNPCFile npcFile, Plugin plugin) {
		// The creator's location is read before the name check, but nothing is spawned if the name
		// is already taken.
		Location loc = npcCreator.getLocation();
		if (npcFile.isUsedName(npcName)) {
			npcCreator.sendMessage(ChatColor.BLUE
					+ "This name is used by another npc!");
			return;
		}

		String id = "0";
		int i = 0;
		// This probes ids upward from 0 until one is free, so it takes the lowest gap: with 0, 1
		// and 3 used, i ends at 2.
		for (i = 0; npcFile.isUsedId(i); i++) {
		}
		id = String.valueOf(i);
		myNPCnpc npc = npcManager.spawnHumanNPC(npcName, loc, id);
		myRPGNPC myNpc = new myRPGNPC(npcName, npc, plugin);
		myNpc.setId(Integer.parseInt(id));
		myNpc.setNpc(npc);
		// setType builds the quester sub-object from the current name and npc, so setLocation and
		// setRadius after it are passed on to that sub-object.
		myNpc.setType("quester");
		myNpc.setLocation(npcCreator.getLocation());
		myNpc.setRadius(5);
		// Runs after setNpc because walkPath does nothing while npc is null.
		myNpc.walkPath();
		npcFile.addNpc(myNpc);

		myNPCGearFile gearFile = new myNPCGearFile(npcName);

		// The cast assumes the spawned Bukkit entity is a Player; any other entity type would
		// throw ClassCastException.
		Player npcPlayer = (Player) npc.getBukkitEntity();
		if (gearFile.getNpcHand() != null) {
			npcPlayer.setItemInHand(new ItemStack(gearFile.getNpcHand()));
		}
		if (gearFile.getNpcHelmet() != null) {
			npcPlayer.getInventory().setHelmet(
					new ItemStack(gearFile.getNpcHelmet()));
		}
		if (gearFile.getNpcChestplate() != null) {
			npcPlayer.getInventory().setChestplate(
					new ItemStack(gearFile.getNpcChestplate()));
		}
		if (gearFile.getNpcLeggings() != null) {
			npcPlayer.getInventory().setLeggings(
					new ItemStack(gearFile.getNpcLeggings()));
		}
		if (gearFile.getNpcBoots() != null) {
			npcPlayer.getInventory().setBoots(
					new ItemStack(gearFile.getNpcBoots()));
		}
		// Only myNPCHuman instances are refreshed, and only after all five gear slots have been
		// set.
		if (npc instanceof myNPCHuman) {
			((myNPCHuman) npc).updateEquipment();
		}
	}

	/**
	 * Loads all npcs from npcfile
	 * 
	 * @param npcFile
	 * @param npcManager
	 * @param log
	 */
	public myNPCSpawner(myNPCFile npcFile, myNPCManager npcManager, Logger log) {
		// A null array means the file holds no NPCs, so nothing is spawned and no count is logged.
		myRPGNPC[] myNPCs = npcFile.getNpcs();
		if (myNPCs == null) {
			log.info("No NPCs found/loaded!");
			return;
		}
		int count = 0;
		for (int i = 0; i < myNPCs.length; i++) {
			// An entry is skipped when it is null, has no location or name, or its location's
			// world is null.
			if (myNPCs[i] != null && myNPCs[i].getLocation() != null && myNPCs[i].getLocation().getWorld() != null
					&& myNPCs[i].getName() != null) {
				myNPCnpc npc = npcManager.spawnHumanNPC(myNPCs[i].getName(),
						myNPCs[i].getLocation(), String.valueOf(myNPCs[i]
								.getId()));

				myNPCGearFile gearFile = new myNPCGearFile(myNPCs[i].getName());

				Player npcPlayer = (Player) npc.getBukkitEntity();
				if (gearFile.getNpcHand() != null) {
					npcPlayer.setItemInHand(new ItemStack(gearFile.getNpcHand()));
				}
				if (gearFile.getNpcHelmet() != null) {
					npcPlayer.getInventory()
							.setHelmet(
									new ItemStack(gearFile.getNpcHelmet()));
				}
				if (gearFile.getNpcChestplate() != null) {
					npcPlayer.getInventory().setChestplate(
							new ItemStack(gearFile.getNpcChestplate()));
				}
				if (gearFile.getNpcLeggings() != null) {
					npcPlayer.getInventory().setLeggings(
							new ItemStack(gearFile.getNpcLeggings()));
				}
				if (gearFile.getNpcBoots() != null) {
					npcPlayer.getInventory().setBoots(
							new ItemStack(gearFile.getNpcBoots()));
				}
				if (npc instanceof myNPCHuman) {
					((myNPCHuman) npc).updateEquipment();
				}
				// The loaded record gets its spawned body before walkPath, which needs a non-null
				// npc.
				myNPCs[i].setNpc(npc);
				myNPCs[i].walkPath();
				count++;
			}
		}

		// count only includes spawned entries, so a file whose entries are all skipped logs the
		// same as an empty one.
		if (count == 0) {
			log.info("No npcs loaded/found!");
		} else {
			log.info(count + " NPCs loaded ! ");
		}

	}
}
