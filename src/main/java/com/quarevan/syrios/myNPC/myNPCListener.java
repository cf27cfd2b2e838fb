/*
 * Handles Bukkit events for the plugin's NPCs, which are player entities matched by name against
 * the NPC file. Damage to an NPC is cancelled, and an entity that hits one is passed to the
 * plugin's watcher. Right-clicks are dispatched by the NPC's configured type to a quest offer, a
 * two-click paid teleport, trade lists or an admin info dump, mostly gated by permissions and a
 * 75-tick window in world full time. A move handler turns nearby NPCs toward the player and has
 * them speak quest info lines. The selected id, the pending teleport player and the greeting timer
 * are single fields shared by all players.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.NpcEntityTargetEvent;
import com.quarevan.syrios.myNPCResource.myNPCHuman;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myNPCResource.myNPCnpc;
import com.quarevan.syrios.myRPG.myRPG;
import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGEconMessages;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGQuest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;

/**
 * Listens on Events
 */
public class myNPCListener implements Listener, myRPGFinals{

	
	private myNPCFile npcFile;
	/**
	 * Id of the NPC most recently selected by any player through this listener; -1 until the first
	 * selection.
	 */
	private int selectedId = -1;
	/**
	 * World full time in ticks, copied from the clicking player's selectTime; the 75- and 275-tick
	 * windows in rightClick are measured from it.
	 */
	private long lastRightClick;
	private myNPCManager npcManager;
	private myRPGNPCMessages messages = new myRPGNPCMessages();
	/**
	 * Player who was shown a teleport offer and whose next qualifying click confirms it; only one
	 * is kept, so a request from another player replaces it.
	 */
	private Player teleportingPlayer;
	private myRPGConfiguration config = new myRPGConfiguration();
	private myNPCWatcher watcher;
	private myRPG plugin;
	/**
	 * World full time of the last quest info line sent by walkEvent, used as one cooldown across
	 * all players and NPCs.
	 */
	private long lastMessageTime;
	
	/**
	 * Registers this instance for events and keeps the plugin, which getHitByEntity reads the NPC
	 * watcher from.
	 */
	public myNPCListener(myRPG plugin, myNPCFile npcFile, myNPCManager npcManager) {
		this.npcFile = npcFile;
		this.npcManager = npcManager;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}

	/**
	 * Initiates Listener
	 * @param plugin
	 * @param npcFile
	 * @param npcManager
	 */
	myNPCListener(Plugin plugin, myNPCFile npcFile, myNPCManager npcManager) {
		// Registers this listener like the public constructor but does not store the plugin in the
		// field.
		this.npcFile = npcFile;
		this.npcManager = npcManager;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Set Canceled on HIGHEST Priority if Player is NPC
	 * 
	 * @param event
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void getHitByPlayer(EntityDamageEvent event) {
		// The type check makes the Player cast valid; every kind of damage to an NPC is cancelled,
		// not only hits from players.
		if (event.getEntityType().equals(EntityType.PLAYER)) {
			if (isNPC(((Player) event.getEntity()))) {
				event.setCancelled(true);
				return;
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void getHitByEntity(EntityDamageByEntityEvent event){
		if(event.getEntity() instanceof Player){
			if(isNPC((Player)event.getEntity())){
				event.setCancelled(true);
				// The watcher is re-read from the plugin on each hit before the damager is handed
				// to it.
				watcher = plugin.npcWatcher;
				watcher.setAttack(event.getDamager());
			}
		}
	}
	
	/**
	 * Checks if Player is myRPG NPC
	 * 
	 * @param player
	 * @return
	 */
	private boolean isNPC(Player player){
		// A null file or array means no NPCs are loaded, so nobody counts as an NPC.
		if(npcFile == null || npcFile.getNpcs() == null) 
			return false;
		else {
			for(int i = 0; i < npcFile.getNpcs().length; i++){
				// The array is treated as filled from index 0: the first null slot ends the search
				// with false.
				if(npcFile.getNpcs()[i] == null) {
					return false;
				} else if(npcFile.getNpcs()[i].getName().equals(player.getName())){
					return true;
				}
			}
			return false;
		}
		
	}
	
	/**
	 * Moneitor Player Walking
	 * 
	 * @param event
	 */
	public void walkEvent(PlayerMoveEvent event) {
		myNPCHuman hNPC = null;
		int randomIndex = 0;
		if (npcFile.getNpcs() != null) {
			// The loop index is used as the NPC id for getNpcById, and that id is turned into the
			// string key the manager looks NPCs up by.
			for (int j = 0; j < npcFile.getNpcs().length; j++) {
				if (npcFile.getNpcById(j) != null) {
					myNPCnpc npc = npcManager.getNPC(String.valueOf(npcFile
							.getNpcById(j).getId()));
					if (npc != null) {
						Entity entity = npc.getBukkitEntity();
						hNPC = (myNPCHuman) npc;
						// Turning toward the player only needs the radius test and the NPC's
						// looking flag, not a quest.
						if (isNearTo(entity, event.getPlayer(), npcFile
								.getNpcById(j).getRadius())) {
							if (npcFile.getNpcById(j).isLooking()) {
								hNPC.lookAtPoint(event.getPlayer()
										.getEyeLocation());
							}
						}
						myRPGQuest quest = searchFittingQuest(
								event.getPlayer(), npcFile.getNpcByName(hNPC
										.getName()));
						// NPCs with no available quest, no info lines, or a player outside the
						// radius stop here, after the optional head turn.
						if (quest == null || quest.getInfoArray() == null || !isNearTo(entity, event.getPlayer(), npcFile.getNpcById(j).getRadius())) {
							continue;
						}
						String[] info = quest.getInfoArray();
						// Draws from 1 to length-1 when there are several lines, so index 0 is
						// skipped; e.g. length 3 gives 1 + [0,2) = 1 or 2, and length 1 gives 1 %
						// 1 = 0.
						randomIndex = (int) (Math.random()
								* (info.length - 1) + 1) % info.length;
						// Allows one line per 250 ticks; since lastMessageTime is one field, a
						// line sent to one player delays lines to all others.
						if (lastMessageTime < event.getPlayer()
								.getWorld().getFullTime() - 250L) {
							// An empty line sends nothing and leaves the cooldown untouched, so
							// the next move can draw again.
							if (!"".equals(info[randomIndex])) {
								lastMessageTime = event.getPlayer()
										.getWorld().getFullTime();
								event.getPlayer()
										.sendMessage(
												ChatColor.BLUE
														+ hNPC.getName()
														+ ":\""
														+ ChatColor.YELLOW
														+ info[randomIndex]
														+ ChatColor.BLUE
														+ "\"");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Checks if Player is to near to NPC
	 * 
	 * @param hNPC
	 * @param player
	 * @param radius
	 * @return
	 */
	private boolean isNearTo(Entity hNPC, Player player, int radius) {
		// Entities in different worlds are never near, whatever their coordinates.
		if (!hNPC.getWorld().equals(player.getWorld())) {
			return false;
		}
		double npcX = hNPC.getLocation().getX();
		double npcY = hNPC.getLocation().getY();
		double npcZ = hNPC.getLocation().getZ();
		double playerX = player.getLocation().getX();
		double playerY = player.getLocation().getY();
		double playerZ = player.getLocation().getZ();
		// Tests an axis-aligned cube with inclusive bounds, not a sphere: radius 5, NPC at
		// (0,64,0) and player at (5,69,-5) is near although the straight-line distance is about
		// 8.7.
		if (npcX - radius <= playerX && playerX <= npcX + radius) {
			if (npcY - radius <= playerY && playerY <= npcY + radius) {
				if (npcZ - radius <= playerZ && playerZ <= npcZ + radius) {
					return true;
				}
			}
		}
		return false;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void playerRightClicked(NpcEntityTargetEvent event){
		//on Right Click by Player
		if(event.getNpcReason().equals(NpcEntityTargetEvent.NpcTargetReason.NPC_RIGHTCLICKED)){
			if(event.getTarget() instanceof Player){
				Player player = (Player)event.getTarget();
				// The wrapper's selectTime, set by setSelectedId, becomes the start of the click
				// windows.
				myRPGPlayer myPlayer = new myRPGPlayer(player);
				lastRightClick = myPlayer.selectTime;
				
				// NPCs the manager knows but the NPC file does not list still turn their head, but
				// get no further handling.
				myNPCHuman npc = (myNPCHuman) npcManager.getNPC(npcManager.getNPCIdFromEntity(event.getEntity()));
				if(npc != null) {
					npc.lookAtPoint(player.getEyeLocation());
					
					if(npcFile.getNpcByName(npc.getName()) == null) return;
					rightClick(player, event);
				}
				
			}
		//on closest player to npc
		} else if(event.getNpcReason().equals(NpcEntityTargetEvent.NpcTargetReason.CLOSEST_PLAYER)){
			myNPCHuman npc = (myNPCHuman) npcManager.getNPC(npcManager.getNPCIdFromEntity(event.getEntity()));
			// The target is cast to Player without a type check in this branch.
			Player player = (Player)event.getTarget();
			
			if(npc != null) npc.lookAtPoint(player.getEyeLocation());
		}
	}
	@SuppressWarnings("deprecation")
	private void rightClick(Player player, NpcEntityTargetEvent event){
		// The event's entity is the clicked NPC; its name is the key for every npcFile lookup
		// below.
		Player npc = (Player)event.getEntity(); //target is entity
		myRPGPlayer myPlayer = new myRPGPlayer(player);
		lastRightClick = myPlayer.selectTime;
		if(player.hasPermission("myrpg.npc.admin")){
			// Re-clicking the selected NPC shows the info again only after 75 ticks; clicking a
			// different NPC selects it and shows info at once.
			if((selectedId ==  npcFile.getNpcByName(npc.getName()).getId()) && player.getWorld().getFullTime() > lastRightClick + 75L){
				
				setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
				sendInfo(player, npc);
				
			} else if(selectedId !=  npcFile.getNpcByName(npc.getName()).getId()){

				setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
				sendInfo(player, npc);
					
			} 
		} else {
			// Quester clicks within 75 ticks of the last selection are ignored.
			if(npcFile.getNpcByName(npc.getName()).getType().equalsIgnoreCase("quester") && player.getWorld().getFullTime() > lastRightClick + 75L){
				//quester NPC: offer a fitting quest
				
				setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
				
				myRPGQuest quest = searchFittingQuest(player, npcFile.getNpcByName(npc.getName()));
				if(quest != null && quest.isLoaded() && quest.getInfoMessage() != null){
					player.sendMessage(ChatColor.BLUE + npcFile.getNpcByName(npc.getName()).getName() + ": \"" + ChatColor.YELLOW + quest.getInfoMessage() + ChatColor.BLUE + "\"");
					// Tells the player the command for accepting the offered quest.
					player.sendMessage(ChatColor.BLUE + "( " + ChatColor.YELLOW + "/q accept " + quest.getQuestName() + ChatColor.BLUE + " )");
				}
					
			} else if(npcFile.getNpcByName(npc.getName()).getType().equalsIgnoreCase("teleporter") 
							&& player.hasPermission("myrpg.npc.tp.use") 
							&& (player.getWorld().getFullTime() > lastRightClick + 75L 
									|| (teleportingPlayer != null 
											&& teleportingPlayer.equals(player) 
											&& player.getWorld().getFullTime() < lastRightClick + 275L) )){
				//request teleporting?
				setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
				// Second click within 275 ticks confirms: the pending entry is cleared before the
				// money check, so a failed payment needs a fresh offer.
				if(teleportingPlayer != null && teleportingPlayer.equals(player)) {
					if(teleportingPlayer.equals(player)){
						teleportingPlayer = null;
						myRPGPlayer mPlayer = new myRPGPlayer(player);
						int price = ((myRPGNPCTeleporter)npcFile.getNpcByName(npc.getName()).getExObject()).getPrice();
						if(mPlayer.hasMoney(price)){
							player.teleport(((myRPGNPCTeleporter)npcFile.getNpcByName(npc.getName()).getExObject()).getTeleportTargetLoc());
							// The price is deducted only after the teleport call.
							mPlayer.addMoney(-price);
						} else {
							player.sendMessage(new myRPGEconMessages().getNotEnoughMoneyMessage().replace("{CURRENCY}", config.getCurrencyName()));
						}
					}
				} else {
					// First click stores the player as pending and shows the offer with target
					// name and price.
					teleportingPlayer = player;
					if(((myRPGNPCTeleporter)npcFile.getNpcByName(npc.getName()).getExObject()).getTargetName() != null){
						// The braces are escaped because replaceAll takes a regular expression,
						// where an unescaped '{' is rejected.
						player.sendMessage(messages.getAskForTPMsg().replaceAll("\\{TPNAME\\}", ((myRPGNPCTeleporter)npcFile.getNpcByName(npc.getName()).getExObject()).getTargetName()).replaceAll("\\{PRICE\\}", ((myRPGNPCTeleporter)npcFile.getNpcByName(npc.getName()).getExObject()).getPriceAsString()));
					}
				}
			} else if(npcFile.getNpcByName(npc.getName()).getType().equalsIgnoreCase("trader")
							&& (player.hasPermission("myrpg.npc.trader.buy") || player.hasPermission("myrpg.npc.trader.sell") || player.hasPermission("myrpg.npc.trader.use") || player.hasPermission("myrpg.npc.admin"))
							&& player.getWorld().getFullTime() > lastRightClick + 75L){
				setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
				myRPGNPCTrader traderNPC = (myRPGNPCTrader)npcFile.getNpcByName(npc.getName()).getExObject();
				
				// Headers depend on the price lists being set, while the printed lines come from
				// the sentence arrays; null lines are skipped.
				if(traderNPC.getSellItemPrices() != null){
					player.sendMessage(ChatColor.YELLOW + "I sell:");
					for(int i = 0; i < traderNPC.getSellSentence().length; i++){
						if(traderNPC.getSellSentence()[i] != null) player.sendMessage(traderNPC.getSellSentence()[i]);
					}
				}
				
				if(traderNPC.getBuyItemPrices() != null){
					player.sendMessage(ChatColor.YELLOW + "I buy:");
					for(int i = 0; i < traderNPC.getBuySentence().length; i++){
						if(traderNPC.getBuySentence()[i] != null) player.sendMessage(traderNPC.getBuySentence()[i]);
					}
				}
			} else if(npcFile.getNpcByName(npc.getName()).getType().equalsIgnoreCase("guard")){
				// Guards are only selected, with no time window and no message.
				setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
			} else {
				//default no permissions
				if(player.getWorld().getFullTime() > lastRightClick + 75L){
					// Reached by unknown types and by teleporter or trader clicks lacking the
					// needed permission, once 75 ticks have passed.
					setSelectedId(npcFile.getNpcByName(npc.getName()).getId(), player);
					player.sendMessage(ChatColor.RED + "You may dont have permissions to do that!?");
				}
				
			}
		}
		
	}
	
	/**
	 * Send extra Information as Admin about NPC
	 * 
	 * @param player
	 * @param npc
	 */
	private void sendInfo(Player player, Player npc){
		// The caller sets selectedId just before, so it holds the clicked NPC's id.
		player.sendMessage(ChatColor.BLUE + "NPC-NAME: " + ChatColor.YELLOW + npc.getName());
		player.sendMessage(ChatColor.BLUE + "NPC-ID: " + ChatColor.YELLOW + selectedId);
		player.sendMessage(ChatColor.BLUE + "NPC-TYPE: " + ChatColor.YELLOW + npcFile.getNpcByName(npc.getName()).getType());
		
		
		// Type checks here are case-sensitive, unlike rightClick, so a type stored as "Quester"
		// shows only the three lines above.
		if(npcFile.getNpcByName(npc.getName()).getType().equals("quester")){
			player.sendMessage(ChatColor.BLUE + "NPC-Quests: " + ChatColor.YELLOW + ((myRPGNPCQuester)npcFile.getNpcByName(npc.getName()).getExObject()).getQuestsPhrase());
		} else if(npcFile.getNpcByName(npc.getName()).getType().equals("teleporter")){
			String npcTarget = ((myRPGNPCTeleporter)npcFile.getNpcByName(npc.getName()).getExObject()).getTargetName();
			// A null target or the literal text "null" is shown as "no target!".
			if(npcTarget == null || npcTarget.equalsIgnoreCase("null")) npcTarget = "no target!";
			player.sendMessage(ChatColor.BLUE + "NPC-TPTARGET: " + ChatColor.YELLOW + npcTarget);
		} else if(npcFile.getNpcByName(npc.getName()).getType().equals("trader")){
			myRPGNPCTrader traderNPC = (myRPGNPCTrader)npcFile.getNpcByName(npc.getName()).getExObject();
			
			// Here the sections are gated on the sentence arrays themselves, not the price lists.
			if(traderNPC.getSellSentence() != null){
				player.sendMessage(ChatColor.BLUE + "NPC-SELLS:");
				for(int i = 0; i < traderNPC.getSellSentence().length; i++){
					if(traderNPC.getSellSentence()[i] != null) player.sendMessage(traderNPC.getSellSentence()[i]);
				}
			}
			
			if(traderNPC.getBuySentence() != null){
				player.sendMessage(ChatColor.BLUE + "NPC-BUYS:");
				for(int i = 0; i < traderNPC.getBuySentence().length; i++){
					if(traderNPC.getBuySentence()[i] != null) player.sendMessage(traderNPC.getBuySentence()[i]);
				}	
			}
			
		} else if(npcFile.getNpcByName(npc.getName()).getType().equals("guard")){
			// Guard details come from the NPC's extra object, cast to the guard type.
			myRPGNPCGuard guard = (myRPGNPCGuard)npcFile.getNpcByName(npc.getName()).getExObject();
			player.sendMessage(ChatColor.BLUE + "NPC-DAMAGE: " + ChatColor.YELLOW + guard.getDamage());
			player.sendMessage(ChatColor.BLUE + "NPC-ATTACKS: " + ChatColor.YELLOW + guard.getAttackings());
		}
		
	}
	
	/**
	 * Search for an actual Quest for Player
	 * 
	 * @param player
	 * @param myNpc
	 * @return
	 */
	private myRPGQuest searchFittingQuest(Player player, myRPGNPC myNpc){
		// Only quester NPCs carry a quest list; any other extra object yields null.
		if(myNpc.getExObject() instanceof myRPGNPCQuester){
			String[] questNames = ((myRPGNPCQuester)myNpc.getExObject()).getQuests();
			myRPGPlayer myPlayer = new myRPGPlayer(player);
			if(questNames == null) return null;
			for(int i = 0; i < questNames.length; i++){
				// Empty quest names are skipped.
				if(!questNames[i].equals("")){
					myRPGQuest myQuest = new myRPGQuest(questNames[i]);
					// Returns the first listed quest the player qualifies for, so list order sets
					// priority: quests A (min level 10) and B (min 1) with a level-5 player give
					// B.
					if(myQuest.getMinLevel() <= myPlayer.getLevel() && !myPlayer.isCompletedQuest(myQuest) && !myPlayer.isActualQuest(myQuest)) return myQuest;
				}
			}
		} else return null;
		return null;
	}

	/**
	 * Get last selected ID
	 * 
	 * @return
	 */
	public int getSelectedId() {
		return selectedId;
	}

	/**
	 * Set last selected ID
	 * 
	 * @param selectedId
	 */
	public void setSelectedId(int selectedId, Player player) {
		// The listener field is shared by all players, while the wrapper records the selection for
		// this player.
		this.selectedId = selectedId;
		myRPGPlayer rpgPlayer = new myRPGPlayer(player);
		rpgPlayer.setSelectedNpcId(selectedId);
		// selectTime is the value playerRightClicked and rightClick copy into lastRightClick.
		rpgPlayer.selectTime = player.getWorld().getFullTime();
	}

	/**
	 * Set last selected ID
	 * 
	 * @param selectedId
	 */
	public void setSelectedId(int selectedId) {
		// Updates only the shared field; no player record or select time changes.
		this.selectedId = selectedId;
	}
}
