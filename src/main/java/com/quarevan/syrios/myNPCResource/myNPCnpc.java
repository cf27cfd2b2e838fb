/*
 * Wraps a Bukkit entity as an NPC that can be teleported at once or walked toward a target in
 * steps driven by the manager's tick task.
 */
package com.quarevan.syrios.myNPCResource;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class myNPCnpc {

	//blocks a walking npc goes each tick
	private static final double walkSpeed = 0.25;

	protected Entity entity;
	private Location walkTarget;

	public myNPCnpc(Entity entity) {
		this.entity = entity;
	}

	public Entity getBukkitEntity() {
		return entity;
	}

	public void moveTo(Location location) {
		// Clearing the target keeps the next tick's walk from pulling the entity back toward an
		// old goal.
		walkTarget = null;
		entity.teleport(location);
	}

	public void walkTo(Location location) {
		walkTarget = location;
	}

	//one step toward the walk target, the manager calls it every tick
	void walk() {
		// Location.distance throws for locations in different worlds, so a target in another world
		// is held but not walked to.
		if (walkTarget == null || walkTarget.getWorld() != entity.getWorld()) {
			return;
		}
		Location loc = entity.getLocation();
		double distance = loc.distance(walkTarget);
		if (distance <= walkSpeed) {
			entity.teleport(walkTarget);
			walkTarget = null;
			return;
		}
		// Scaling each axis by walkSpeed / distance makes every step 0.25 blocks long. From 10
		// blocks away, it takes 39 steps to come within 0.25 and a 40th call to snap onto the
		// target.
		double part = walkSpeed / distance;
		loc.add((walkTarget.getX() - loc.getX()) * part, (walkTarget.getY() - loc.getY()) * part, (walkTarget.getZ() - loc.getZ()) * part);
		entity.teleport(loc);
	}
}
