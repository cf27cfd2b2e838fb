// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

// a mob, and the base of players and human bodies: 20 health, dies at 0
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	static final double MAX_HEALTH = 20;
	// a human's eye height; the stand-in gives mobs the same
	private static final double EYE_HEIGHT = 1.62;

	protected double health = MAX_HEALTH;
	private Player killer;

	CraftLivingEntity(CraftServer server, CraftWorld world, EntityType type, Location location) {
		super(server, world, type, location);
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, EYE_HEIGHT, 0);
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public void damage(double amount, Entity source) {
		if (dead) {
			return;
		}
		EntityDamageEvent event = source != null ? new EntityDamageByEntityEvent(source, this, amount) : new EntityDamageEvent(this, amount);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		health = Math.max(0, health - event.getDamage());
		if (health == 0) {
			die(source instanceof Player ? (Player) source : null);
		}
	}

	// leaves the world, then the death is told
	void die(Player killer) {
		this.killer = killer;
		health = 0;
		dead = true;
		world.removeEntity(this);
		server.getPluginManager().callEvent(new EntityDeathEvent(this));
	}
}
