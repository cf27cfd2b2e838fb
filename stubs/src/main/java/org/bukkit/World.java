// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	String getName();

	long getFullTime();

	List<Entity> getEntities();

	Location getSpawnLocation();

	Entity spawnEntity(Location location, EntityType type);
}
