/*
 * Holds the spawned NPCs by id and drives them. The constructor registers the right-click listener
 * and a task that calls walk on every NPC each tick, which is what carries out walkTo targets.
 * Spawning adds to the map, and despawning removes both the map entry and the body. A right-click
 * on a mapped body becomes an NpcEntityTargetEvent.
 */
package com.quarevan.syrios.myNPCResource;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;

public class myNPCManager implements Listener {

	private Map<String, myNPCnpc> npcs = new HashMap<String, myNPCnpc>();
	private Plugin plugin;

	public myNPCManager(Plugin plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		// A delay and period of 1 tick give the 0.25-blocks-per-tick pace of myNPCnpc.walk.
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				for (myNPCnpc npc : npcs.values())
					npc.walk();
			}
		}, 1L, 1L);
	}

	//the body is made by the server itself: Bukkit has no call for it
	public myNPCHuman spawnHumanNPC(String name, Location location, String id) {
		myNPCHuman npc = new myNPCHuman(((CraftWorld) location.getWorld()).spawnHuman(name, location));
		npcs.put(id, npc);
		return npc;
	}

	public myNPCnpc getNPC(String id) {
		return npcs.get(id);
	}

	/**
	 * Scans every entry and compares by reference, so only the exact stored entity object matches;
	 * any other entity gives null.
	 */
	public String getNPCIdFromEntity(Entity entity) {
		for (Map.Entry<String, myNPCnpc> entry : npcs.entrySet()) {
			if (entry.getValue().getBukkitEntity() == entity)
				return entry.getKey();
		}
		return null;
	}

	public void despawnById(String id) {
		// An unknown id removes nothing and leaves the world untouched.
		myNPCnpc npc = npcs.remove(id);
		if (npc != null)
			npc.getBukkitEntity().remove();
	}

	public void despawnAll() {
		for (myNPCnpc npc : npcs.values())
			npc.getBukkitEntity().remove();
		npcs.clear();
	}

	@EventHandler
	public void rightClicked(PlayerInteractEntityEvent event) {
		// Only bodies found in the map raise the event, with the clicking player as the target.
		if (getNPCIdFromEntity(event.getRightClicked()) != null)
			plugin.getServer().getPluginManager().callEvent(new NpcEntityTargetEvent(event.getRightClicked(), event.getPlayer(), NpcEntityTargetEvent.NpcTargetReason.NPC_RIGHTCLICKED));
	}
}
