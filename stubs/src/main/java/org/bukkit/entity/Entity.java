// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public interface Entity {
	// a copy: changing it does not move the entity
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	List<Entity> getNearbyEntities(double x, double y, double z);

	void remove();

	boolean isDead();

	EntityType getType();

	Server getServer();
}
