// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;

public class EntityDeathEvent extends EntityEvent {
	private static final HandlerList handlers = new HandlerList();

	public EntityDeathEvent(LivingEntity what) {
		super(what);
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
