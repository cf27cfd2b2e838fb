// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

// the world: its time, and the live entities in it in the order they came
public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final Location spawn;
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();
	private long fullTime = 0;

	CraftWorld(CraftServer server, String name, double spawnX, double spawnY, double spawnZ) {
		this.server = server;
		this.name = name;
		this.spawn = new Location(this, spawnX, spawnY, spawnZ);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public long getFullTime() {
		return fullTime;
	}

	void tick() {
		fullTime++;
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	@Override
	public Location getSpawnLocation() {
		return spawn.clone();
	}

	void addEntity(CraftEntity entity) {
		if (!entities.contains(entity)) {
			entities.add(entity);
		}
	}

	void removeEntity(CraftEntity entity) {
		entities.remove(entity);
	}

	// a live mob (a player comes by joining)
	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		if (type == EntityType.PLAYER) {
			throw new IllegalArgumentException("Cannot spawn a player");
		}
		CraftLivingEntity mob = new CraftLivingEntity(server, this, type, location);
		addEntity(mob);
		return mob;
	}

	/**
	 * Not in Bukkit's API: makes a human body (what NPC libraries reach into the server for), standing in
	 * this world at the location. It is a Player entity that no one plays: not online, not returned by
	 * Server.getPlayer, without permissions; what it is sent is dropped. remove() takes it away.
	 */
	public Player spawnHuman(String name, Location location) {
		CraftPlayer body = new CraftPlayer(server, this, name, location, true);
		addEntity(body);
		return body;
	}
}
