// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

// an entity standing in the server's world
public abstract class CraftEntity implements Entity {
	protected final CraftServer server;
	protected final CraftWorld world;
	private final EntityType type;
	private Location location;
	protected boolean dead = false;

	protected CraftEntity(CraftServer server, CraftWorld world, EntityType type, Location location) {
		this.server = server;
		this.world = world;
		this.type = type;
		setLocation(location);
	}

	// the location, always in this entity's world
	void setLocation(Location target) {
		location = new Location(world, target.getX(), target.getY(), target.getZ(), target.getYaw(), target.getPitch());
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public CraftWorld getWorld() {
		return world;
	}

	@Override
	public boolean teleport(Location target) {
		setLocation(target);
		return true;
	}

	// the other live entities of the world within x, y and z of this one
	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> result = new ArrayList<Entity>();
		for (Entity other : world.getEntities()) {
			Location at = other.getLocation();
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				result.add(other);
			}
		}
		return result;
	}

	@Override
	public void remove() {
		dead = true;
		world.removeEntity(this);
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public CraftServer getServer() {
		return server;
	}
}
