/*
 * Guard NPC model holding two attack switches, both false until set, and a damage value that
 * starts at 2. The watcher reads these to decide what to chase and how hard to hit.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;

import org.bukkit.plugin.Plugin;

public class myRPGNPCGuard extends myRPGNPC {
	private boolean attackPlayer, attackMob;
	private int damage;

	public myRPGNPCGuard(String name, myNPCnpc npc, Plugin plugin) {
		super(name, npc, plugin);
		// Set directly because this superclass constructor does not call setType, so no nested
		// sub-object is created.
		this.type = "guard";
		setDamage(2);
	}

	public boolean isAttackPlayer() {
		return attackPlayer;
	}

	public void setAttackPlayer(boolean attackPlayer) {
		this.attackPlayer = attackPlayer;
	}

	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	public boolean isAttackMob() {
		return attackMob;
	}

	public void setAttackMob(boolean attackMob) {
		this.attackMob = attackMob;
	}

	/**
	 * Text form of the two switches, for example attackMob only gives "Mobs!".
	 */
	public String getAttackings() {
		if (attackMob && attackPlayer) {
			return "Mobs and Players!";
		} else if (attackMob && !attackPlayer) {
			return "Mobs!";
		} else if (attackPlayer && !attackMob) {
			return "Players!";
		} else {
			return "Nobody";
		}
	}
}
