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
	private long lastSendedMessage;
	private myNPCFile npcFile;
	private myRPGNPCGuard guardNpc;
	private LivingEntity attacking;
	private Map<String, LivingEntity> attackings = new HashMap<String, LivingEntity>();

	public myNPCWatcher(myNPCFile npcFile) {
		this.npcFile = npcFile;
	}

	public void run() {
		myRPGNPC[] myNPCS = npcFile.getNpcs();
		if (myNPCS != null) {
			for (int j = 0; j < myNPCS.length; j++) {
				if (myNPCS[j] != null && myNPCS[j].getType() != null && myNPCS[j].getNpc() != null) {
					if (myNPCS[j].getType().equals("guard")) {
						findAttacks(myNPCS[j]);
					}
					findPlayer(myNPCS[j]);
				}
			}
		}
	}

	private void findAttacks(myRPGNPC mnpc) {
		if (mnpc.getType().equals("guard") && mnpc.getNpc() != null) {
			int r = mnpc.getRadius();
			guardNpc = (myRPGNPCGuard) mnpc.getExObject();
			attacking = attackings.get(mnpc.getName());
			if (attacking == null
					&& (guardNpc.isAttackMob() || guardNpc.isAttackPlayer())) {
				List<Entity> entities = mnpc.getNpc()
						.getBukkitEntity().getNearbyEntities(r, r, r);
				for (int i = 0; i < entities.size(); i++) {
					if (entities.get(i) instanceof LivingEntity
							&& !(entities.get(i) instanceof Player)
							&& guardNpc.isAttackMob()) {
						attacking = (LivingEntity) entities.get(i);
						attack(guardNpc, attacking);
					}
				}
			} else if (attacking != null
					&& isNearTo(mnpc.getNpc().getBukkitEntity(),
							attacking, r) && !attacking.isDead()) {
				if (((attacking instanceof Player) && guardNpc
						.isAttackPlayer())
						|| (!(attacking instanceof Player) && guardNpc
								.isAttackMob())) {
					attack(guardNpc, attacking);
				}
			} else {
				if (attacking != null) {
					mnpc.getNpc().walkTo(mnpc.getLocation());
					attacking = null;
				}
			}
			attackings.put(mnpc.getName(), attacking);
		}
	}

	public void findPlayer(myRPGNPC mnpc) {
		int radius = mnpc.getRadius();
		List<Entity> entities = mnpc.getNpc().getBukkitEntity()
				.getNearbyEntities(radius, radius, radius);
		for (int i = 0; i < entities.size(); i++) {
			if (entities.get(i) instanceof Player) {
				Player player = (Player) entities.get(i);
				int r = 0;
				if (mnpc.isLooking() && attackings.get(mnpc.getName()) == null) {
					((myNPCHuman) mnpc.getNpc()).lookAtPoint(player
							.getEyeLocation());
				}
				myRPGQuest quest = searchFittingQuest(player, mnpc);
				if (quest == null || quest.getInfoArray() == null) {
					continue;
				}

				String[] info = quest.getInfoArray();
				r = (int) ((int) (Math.random() * (info.length - 1)) + 1) % info.length;
				if (lastSendedMessage < player.getWorld().getFullTime() - 250L
						&& !"".equals(info[r])) {
					lastSendedMessage = player.getWorld().getFullTime();
					player.sendMessage(ChatColor.BLUE
							+ ((myNPCHuman) mnpc.getNpc()).getName() + ":\""
							+ ChatColor.YELLOW + info[r] + ChatColor.BLUE
							+ "\"");
				}

			}
		}
	}

	private boolean isNearTo(Entity hNPC, LivingEntity player, int r) {
		if (hNPC != null && player != null) {
			if (hNPC.getWorld().equals(player.getWorld())) {
				if (hNPC.getLocation().distance(player.getLocation()) <= r) {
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

	private void attack(myRPGNPCGuard npc, LivingEntity player) {
		if (player == null || npc == null || npc.getNpc() == null) {
			return;
		} else {
			// flying players are left alone
			if (player instanceof Player && ((Player) player).isFlying()) {
				return;
			}
			npc.getNpc().walkTo(player.getLocation());
			if (isNearTo(npc.getNpc().getBukkitEntity(), player, 1)) {
				player.damage(npc.getDamage(),
						npc.getNpc().getBukkitEntity());
			}
		}
	}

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
