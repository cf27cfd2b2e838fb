package com.quarevan.syrios.myNPC;

import com.topcat.npclib.NPCManager;
import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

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
	 * Spawns an myNPC
	 * @param npcName - Name of new NPC
	 * @param npcCreator - Player that create the NPC
	 * @param npcManager
	 * @param npcFile
	 * @param plugin
	 */
	public myNPCSpawner(String npcName, Player npcCreator,
			NPCManager npcManager, myNPCFile npcFile, Plugin plugin) {
		Location loc = npcCreator.getLocation();
		if(npcFile.isUsedName(npcName)){
			npcCreator.sendMessage(ChatColor.BLUE + "This name is used by another npc!");
			return;
		}
		String id = "0";
		for (int i = 0; npcFile.isUsedId(i); i++) {
			id = String.valueOf(i + 1);
			if(i > 5) break;
		}
		
		NPC npc = npcManager.spawnHumanNPC(npcName, loc, id);
		myRPGNPC myNpc = new myRPGNPC(npcName, plugin);

		// Save npc data
		myNpc.setId(Integer.parseInt(id));
		myNpc.setNpc(npc);
		myNpc.setLocation(npcCreator.getLocation());
		myNpc.setRadius(5);
		npcFile.addNpc(myNpc);
		
		// load gear from file
		myNPCGearFile gearFile = new myNPCGearFile(npcName);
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
		if (npc instanceof HumanNPC) {
			HumanNPC hNPC = (HumanNPC) npc;
			hNPC.updateEquipment();
		}
	}
	
	/**
	 * Spawns all myNPCs persisted in file
	 * @param npcFile
	 * @param npcManager
	 * @param log
	 */
	public myNPCSpawner(myNPCFile npcFile, NPCManager npcManager, Logger log) {
		myRPGNPC[] myNPCs = npcFile.getNpcs();
		int count = 0;
		if (myNPCs == null) {
			log.info("No NPCs found/loaded!");
			return;
		} else {
			for (int i = 0; i < myNPCs.length; i++) {
				if(myNPCs[i] == null || myNPCs[i].getLocation() == null || myNPCs[i].getName() == null) continue;
				NPC npc = npcManager.spawnHumanNPC(myNPCs[i].getName(),
						myNPCs[i].getLocation(), String.valueOf(myNPCs[i]
								.getId()));
				myNPCGearFile gearFile = new myNPCGearFile(myNPCs[i].getName());
				Player npcPlayer = (Player) npc.getBukkitEntity();
				if (gearFile.getNpcHand() != null) {
					npcPlayer
							.setItemInHand(new ItemStack(gearFile.getNpcHand()));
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
				if (npc instanceof HumanNPC) {
					HumanNPC hNPC = (HumanNPC) npc;
					hNPC.updateEquipment();
				}
				myNPCs[i].setNpc(npc);
				count++;
			}
			if (count == 0)
				log.info("No npcs loaded/found!");
			else
				log.info(count + " NPCs loaded ! ");
		}
	}
}
