/*
 * A custom Bukkit event naming an NPC entity, the entity it turns to, and why. The manager fires
 * it with NPC_RIGHTCLICKED when a player right-clicks a registered NPC.
 */
package com.quarevan.syrios.myNPCResource;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class NpcEntityTargetEvent extends Event {

	/**
	 * Bukkit finds listeners through the static getHandlerList, so both accessors must return this
	 * one shared list.
	 */
	private static final HandlerList handlers = new HandlerList();

	public static enum NpcTargetReason {
		CLOSEST_PLAYER, NPC_RIGHTCLICKED
	}

	private Entity entity;
	private Entity target;
	private NpcTargetReason reason;

	public NpcEntityTargetEvent(Entity entity, Entity target, NpcTargetReason reason) {
		this.entity = entity;
		this.target = target;
		this.reason = reason;
	}

	public NpcTargetReason getNpcReason() {
		return reason;
	}

	public Entity getEntity() {
		return entity;
	}

	public Entity getTarget() {
		return target;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
