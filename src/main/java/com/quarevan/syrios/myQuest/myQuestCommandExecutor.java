/*
 * Carries out one quest command for one player, wrapping the Bukkit player in a myRPGPlayer that
 * holds level, quests, experience and money. accept, finish and info need the constructor that
 * takes a quest, while list uses the one without. accept and finish both require a player named
 * after the quest's NPC within five blocks. finish checks the held items, swaps them for the
 * reward items and pays experience plus money or emeralds. formString and getItemName turn item id
 * and amount arrays into the chat text used by info and finish.
 */
package com.quarevan.syrios.myQuest;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGQuest;
import com.quarevan.syrios.myRPG.myRPGQuestMessages;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class myQuestCommandExecutor {

	Player player;
	myRPGPlayer mqPlayer;
	myRPGQuest quest;
	myRPGQuestMessages messages;
	
	/**
	 * The config argument is not stored; info and finish build their own myRPGConfiguration.
	 */
	myQuestCommandExecutor(Player player, myRPGQuest quest, myRPGConfiguration config){
		this.player = player;
		this.mqPlayer = new myRPGPlayer(this.player);
		this.quest = quest;
		this.messages = new myRPGQuestMessages();
	}
	
	/**
	 * Leaves quest null, so only list is valid on an instance built this way.
	 */
	myQuestCommandExecutor(Player player, myRPGConfiguration config){
		this.player = player;
		this.mqPlayer = new myRPGPlayer(this.player);
		this.messages = new myRPGQuestMessages();
	}
	
	/**
	 * Checks run in order: level, already completed, NPC distance, already active; the accept
	 * message is sent only when addQuest reports success.
	 */
	public void accept(){
		if(mqPlayer.getLevel() < quest.getMinLevel()){
			player.sendMessage(messages.getToLowLevelMsg().replaceAll("\\{MINLEVEL\\}", String.valueOf(quest.getMinLevel())));
		}else if(mqPlayer.isCompletedQuest(quest)){
			player.sendMessage(messages.getAcceptFinishedQuestMsg());
		}else if(!isNearToNPC(quest.getNpcName())){
			player.sendMessage(messages.getGoToNPCMsg().replaceAll("\\{NPC\\}", quest.getNpcName()));
		}else if(!mqPlayer.isActualQuest(quest)){
			if(mqPlayer.addQuest(quest)){
				player.sendMessage(messages.getAcceptQuestMsg());
			}
		}else{
			player.sendMessage(messages.getAcceptAcceptedQuestMsg());
		}
	}
	
	public void list(){
		if(mqPlayer.getActualQuests() == null){
			player.sendMessage(messages.getNoCurrentQuestMsg());
		}else{
			for(int i = 0; i < mqPlayer.getActualQuests().length; i++){
				player.sendMessage(ChatColor.BLUE+String.valueOf(i+1)+". "+mqPlayer.getActualQuests()[i]);
			}
		}
	}

	/**
	 * Shows nothing unless the quest is currently active for the player.
	 */
	public void info() {
		if(!mqPlayer.isActualQuest(quest)){
			return;
		}
		String requiredItems = formString(quest.getItem(), quest.getItemAmount());
		requiredItems=messages.getGetItemMsg()+ChatColor.YELLOW+requiredItems;
		String rewardItems = formString(quest.getNewItem(), quest.getNewItemAmount());
		rewardItems=messages.getNewItemMsg()+ChatColor.YELLOW+rewardItems;
		myRPGConfiguration econfig = new myRPGConfiguration();
		player.sendMessage(requiredItems);
		player.sendMessage(rewardItems);
		player.sendMessage(ChatColor.BLUE+"Exp: "+ChatColor.YELLOW+quest.getNewExperience()+ChatColor.BLUE+"  +  "+ChatColor.YELLOW+quest.getNewMoney()+econfig.getCurrencyName());
		player.sendMessage(messages.getMinimumLevelMsg().replaceAll("\\{MINLEVEL\\}", String.valueOf(quest.getMinLevel())));
	}

	public void finish() {
		PlayerInventory inventory = player.getInventory();
		boolean containsAll = true;
		boolean nearToNPC = isNearToNPC(quest.getNpcName());
		int playerLevel = mqPlayer.getLevel();
		// A quest that isn't active ends here, with a level hint only when the player is also
		// below the minimum.
		if(!mqPlayer.isActualQuest(quest)){
			if(playerLevel < quest.getMinLevel()){
				player.sendMessage(messages.getToLowLevelMsg().replaceAll("\\{MINLEVEL\\}", String.valueOf(quest.getMinLevel())));
			}
			return;
		}
		if(mqPlayer.isCompletedQuest(quest)){
			player.sendMessage(messages.getAcceptFinishedQuestMsg());
			return;
		} 
		int tmpMissingItems[] = new int[quest.getItem().length];
		int count = 0;
		int[] itemAmounts = new int[quest.getItem().length];
		int[] giveBackAmounts =  new int[quest.getItem().length];
		int[] tmpMissingItemAmounts = new int[quest.getItem().length];
		// For each required id, sums matching stacks in slots 0 to 35 and records any shortfall;
		// e.g. needing 10 and holding 6 records 4 missing, while holding 14 leaves 4 to give back.
		for(int i = 0; i < quest.getItem().length; i++){
			itemAmounts[i] = 0;
			// slots 0 to 35 cover hotbar and main inventory
			for(int j = 0; j <= 35; j++){
				ItemStack playerInvStack = inventory.getItem(j);
				if(playerInvStack != null && playerInvStack.getType().getId() == quest.getItem()[i]){
					itemAmounts[i] += playerInvStack.getAmount();
				}
			}
			tmpMissingItems[i] = -1;
			tmpMissingItemAmounts[i] = -1;
			// An id absent from the inventory counts the whole required amount as missing.
			if(!inventory.contains(quest.getItem()[i])){
				containsAll = false;
				tmpMissingItems[i] = quest.getItem()[i];
				count++;
				tmpMissingItemAmounts[i] = quest.getItemAmount()[i];
			}else{
				if(itemAmounts[i] < quest.getItemAmount()[i]){
					tmpMissingItemAmounts[i] = quest.getItemAmount()[i]-itemAmounts[i];
					tmpMissingItems[i] = quest.getItem()[i];
					containsAll = false;
					count++;
				}else if(itemAmounts[i] >= quest.getItemAmount()[i]){
					giveBackAmounts[i] = itemAmounts[i]-quest.getItemAmount()[i];
				}
			}
		}
		// A second pass packs only the entries not left at -1, keeping requirement order, so the
		// missing arrays have exactly count entries.
		int[] missingItems = new int[count];
		int[] missingItemAmounts = new int[count];
		count = 0;
		for(int i = 0; i < tmpMissingItems.length; i++){
			if(tmpMissingItems[i] != -1){
				missingItems[count] = tmpMissingItems[i];
				missingItemAmounts[count] = tmpMissingItemAmounts[i];
				count++;
			}
		}
		if(containsAll && nearToNPC){
			mqPlayer.finishQuest(quest);
			for(int i = 0; i < quest.getItem().length; i++){
				// remove takes every stack of the id, so the surplus worked out above is added
				// back as one new stack.
				inventory.remove(quest.getItem()[i]);
				ItemStack stack = new ItemStack(quest.getItem()[i],giveBackAmounts[i]);
				if(stack.getAmount() != 0){
					inventory.addItem(stack);
				}
			}
			for(int i = 0; i < quest.getNewItem().length; i++){
				ItemStack stack = new ItemStack(quest.getNewItem()[i],quest.getNewItemAmount()[i]);
				if(stack.getAmount() != 0){
					inventory.addItem(stack);
				}
			}
			myRPGConfiguration econfig = new myRPGConfiguration();
			player.sendMessage(messages.getRewardMsg().replace("{NEWMONEY}", quest.getNewMoney()+" "+econfig.getCurrencyName()).replaceAll("\\{NEWEXP\\}", String.valueOf(quest.getNewExperience())).replaceAll("\\{NEWITEMS\\}", formString(quest.getNewItem(), quest.getNewItemAmount())));
			mqPlayer.addExp(quest.getNewExperience());
			// Money goes through the account when the configuration enables money; otherwise the
			// same amount is handed out as emeralds.
			if(econfig.useMoney()){
				mqPlayer.addMoney(quest.getNewMoney());
			}else{
				mqPlayer.giveEmeralds(quest.getNewMoney());
			}
		}else{
			if(!containsAll){
				String missingItemsText = formString(missingItems, missingItemAmounts);
				player.sendMessage(messages.getMissingItemsMsg().replaceAll("\\{MISSINGITEMS\\}", missingItemsText));
			}else if(containsAll && !nearToNPC){
				player.sendMessage(messages.getFinishedGoToNPCMsg().replaceAll("\\{NPC\\}", quest.getNpcName()));
			}
		}
	}
	
	private boolean isNearToNPC(String npcName) {
		// Searches a box five blocks out on each axis; the NPC must be a Player entity whose name
		// matches exactly, case included.
		List<Entity> entities = player.getNearbyEntities(5, 5, 5);
		Player npc;
		for(int i = 0; i < entities.size(); i++){
			if(entities.get(i) instanceof Player){
				npc = (Player) entities.get(i);
				if(npcName.equals(npc.getName())){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Joins amount-name pairs and ends with an exclamation mark; leaving colors aside, three items
	 * give 1 A, 2 B , 3 C! and one item gives 1 A!.
	 */
	private String formString(int[] itemIds, int[] itemAmounts){
		String text = "";
		for(int i = 0; i < itemIds.length; i++){
			if(i > 0 && (i == itemIds.length -1)){
				text +=ChatColor.BLUE+" , ";
				text += ChatColor.YELLOW+String.valueOf(itemAmounts[i])+" "+getItemName(itemIds[i]);
			}else if(itemIds.length != 1 && i != (itemIds.length -2)){
				text +=ChatColor.YELLOW+String.valueOf(itemAmounts[i])+" "+getItemName(itemIds[i]);
				text += ChatColor.BLUE+", ";
			}else{
				text +=ChatColor.YELLOW+String.valueOf(itemAmounts[i])+" "+getItemName(itemIds[i]);
			}
		}
		text+= ChatColor.BLUE+"!";
		return text;
	}
	
	private String getItemName(int id){
		// Looks the numeric id up in Bukkit's Material table and returns the enum constant name.
		return Material.getMaterial(id).name();
	}

}
