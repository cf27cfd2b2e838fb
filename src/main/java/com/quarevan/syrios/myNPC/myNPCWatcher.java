/*
 * Runs repeatedly over the NPCs in the NPC file and drives their behaviour. On each run, guards
 * first look for or chase a target, and then every spawned NPC turns toward nearby players and may
 * send one of them a line of info from a quest it offers. Targets are kept per NPC name in a map
 * between runs, and setAttack can push one entity onto all guards. A single message timestamp is
 * shared by all NPCs and players.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCHuman;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGQuest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class myNPCWatcher implements Runnable {
	/**
	 * Full world time of the last quest line sent. Because it is shared, only one message goes out
	 * per 250-tick window across all NPCs.
	 */
	private long lastMessageTime;
	private myNPCFile npcFile;
	private myRPGNPCGuard guardNpc;
	private LivingEntity attacking;
	/**
	 * Keyed by NPC name, so NPCs with the same name share one target entry.
	 */
	private Map<String, LivingEntity> attackings = new HashMap<String, LivingEntity>();

	public myNPCWatcher(myNPCFile npcFile) {
		this.npcFile = npcFile;
	}

	public void run() {
		myRPGNPC[] npcs = npcFile.getNpcs();
		if (npcs != null) {
			for (int j = 0; j < npcs.length; j++) {
				if (npcs[j] != null && npcs[j].getType() != null && npcs[j].getNpc() != null) {
					if (npcs[j].getType().equals("guard")) {
						// Guards are handled before findPlayer, so a target stored here already
						// stops the guard from turning toward players in the same run.
						findAttacks(npcs[j]);
					}
					findPlayer(npcs[j]);
				}
			}
		}
	}

	private void findAttacks(myRPGNPC npc) {
		if (npc.getType().equals("guard") && npc.getNpc() != null) {
			int radius = npc.getRadius();
			// Relies on setType("guard") having created a myRPGNPCGuard as the sub-object.
			guardNpc = (myRPGNPCGuard) npc.getExObject();
			attacking = attackings.get(npc.getName());
			if (attacking == null
					&& (guardNpc.isAttackMob() || guardNpc.isAttackPlayer())) {
				List<Entity> entities = npc.getNpc()
						.getBukkitEntity().getNearbyEntities(radius, radius, radius);
				// Every non-player living entity in range is attacked in turn, and attacking ends
				// as the last one found. Players are never picked by this scan.
				for (int i = 0; i < entities.size(); i++) {
					if (entities.get(i) instanceof LivingEntity
							&& !(entities.get(i) instanceof Player)
							&& guardNpc.isAttackMob()) {
						attacking = (LivingEntity) entities.get(i);
						attack(guardNpc, attacking);
					}
				}
			} else if (attacking != null
					&& isNearTo(npc.getNpc().getBukkitEntity(),
							attacking, radius) && !attacking.isDead()) {
				// A remembered target that is still near and alive is attacked only if the guard's
				// matching switch for players or mobs is on.
				if (((attacking instanceof Player) && guardNpc
						.isAttackPlayer())
						|| (!(attacking instanceof Player) && guardNpc
								.isAttackMob())) {
					attack(guardNpc, attacking);
				}
			} else {
				// Also reached when the target left the radius, died or is in another world: the
				// guard walks home and forgets it.
				if (attacking != null) {
					npc.getNpc().walkTo(npc.getLocation());
					attacking = null;
				}
			}
			attackings.put(npc.getName(), attacking);
		}
	}

	public void findPlayer(myRPGNPC npc) {
		int radius = npc.getRadius();
		List<Entity> entities = npc.getNpc().getBukkitEntity()
				.getNearbyEntities(radius, radius, radius);
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i) instanceof Player) {
				Player player = (Player) entities.get(i);
				int randomIndex = 0;
				if (npc.isLooking() && attackings.get(npc.getName()) == null) {
					((myNPCHuman) npc.getNpc()).lookAtPoint(player
							.getEyeLocation());
				}
				myRPGQuest quest = searchFittingQuest(player, npc);
				if (quest == null || quest.getInfoArray() == null) {
					continue;
				}

				String[] info = quest.getInfoArray();
				randomIndex = ((int) (Math.random() * (info.length - 1)) + 1) % info.length;
				// An empty line sends nothing and leaves the timer as it is.
				if (lastMessageTime < player.getWorld().getFullTime() - 250L
						&& !"".equals(info[randomIndex])) {
					lastMessageTime = player.getWorld().getFullTime();
					player.sendMessage(ChatColor.BLUE
							+ ((myNPCHuman) npc.getNpc()).getName() + ":\""
							+ ChatColor.YELLOW + info[randomIndex] + ChatColor.BLUE
							+ "\"");
				}

			}
		}
	}

	private boolean isNearTo(Entity npcEntity, LivingEntity target, int radius) {
		if (npcEntity != null && target != null) {
			// The worlds are compared first because Location.distance rejects locations in
			// different worlds.
			if (npcEntity.getWorld().equals(target.getWorld())) {
				if (npcEntity.getLocation().distance(target.getLocation()) <= radius) {
					return true;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Returns the first listed quest whose minimum level the player meets and which is neither
	 * completed nor active. It returns null for non-questers or when no quest fits.
	 */
	private myRPGQuest searchFittingQuest(Player player, myRPGNPC myNpc) {
		if (myNpc.getExObject() instanceof myRPGNPCQuester) {
			String[] questNames = ((myRPGNPCQuester) myNpc.getExObject())
					.getQuests();
			myRPGPlayer myPlayer = new myRPGPlayer(player);
			if (questNames == null) {
				return null;
			}
			for (int i = 0; i < questNames.length; i++) {
				if (!questNames[i].equals("")) {
					myRPGQuest myQuest = new myRPGQuest(questNames[i]);
					if (myQuest.getMinLevel() <= myPlayer.getLevel()
							&& !myPlayer.isCompletedQuest(myQuest)
							&& !myPlayer.isActualQuest(myQuest)) {
						return myQuest;
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	private void attack(myRPGNPCGuard npc, LivingEntity target) {
		if (target == null || npc == null || npc.getNpc() == null) {
			return;
		} else {
			// flying players are left alone
			if (target instanceof Player && ((Player) target).isFlying()) {
				return;
			}
			// The guard steps toward the target on every call but deals damage only within 1
			// block, with its own entity as the source.
			npc.getNpc().walkTo(target.getLocation());
			if (isNearTo(npc.getNpc().getBukkitEntity(), target, 1)) {
				target.damage(npc.getDamage(),
						npc.getNpc().getBukkitEntity());
			}
		}
	}

	/**
	 * Assigns the entity to every guard regardless of distance. A guard out of range drops it on
	 * the next run and walks home.
	 */
	public void setAttack(Entity entity) {
		if (entity instanceof LivingEntity) {
			for (int j = 0; j < npcFile.getNpcs().length; j++) {
				if (npcFile.getNpcs()[j] != null && "guard".equals(npcFile.getNpcs()[j].getType())) {
					attackings.put(npcFile.getNpcs()[j].getName(), (LivingEntity) entity);
				}
			}
		}
	}

}
