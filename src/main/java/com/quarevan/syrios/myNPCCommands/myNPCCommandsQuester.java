/*
 * Handles /mynpc quest add and quest remove, which link a quest name to the selected NPC. Each
 * form checks permission, that the myQuest plugin is enabled, that the quest name exists among
 * myRPGQuest's names and that an NPC is selected. It then changes both the NPC's quest list in
 * npcFile and the quest's stored NPC name. isCommand starts true and becomes false only when
 * neither form matches.
 */
package com.quarevan.syrios.myNPCCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myRPGNPCQuester;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGQuest;
import com.quarevan.syrios.myNPCResource.myNPCManager;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myNPCCommandsQuester {

	private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
	private boolean isCommand = true;

	public myNPCCommandsQuester(Player player, String args[], int npcId, Plugin plugin, myNPCFile npcFile, myNPCManager npcManager) {

		// Quest Command
		// REMOVING
		// (mynpc quest remove <questname>)
		if ((args.length == 3) && (args[0].equalsIgnoreCase("quest")) && (args[1].equalsIgnoreCase("remove"))) {

			// Either mynpc.admin or the specific quest permission is enough.
			if (!player.hasPermission("mynpc.admin") && !player.hasPermission("mynpc.quest.remove")) {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
			else if (plugin.getServer().getPluginManager().isPluginEnabled("myQuest")) {

				if (isQuest(args[2])) {

					if (npcId > -1) {
						remove(args[2], npcFile, npcId, player);
					}
					else {
						player.sendMessage(npcMessages.getChoseNPCMsg());
					}
				}
				else {
					player.sendMessage(npcMessages.getNoExistingQuestMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getMyQuestErrorMsg());
			}
			// ADDING
			// (mynpc quest add <questname>)
		}
		else if ((args.length == 3) && (args[0].equalsIgnoreCase("quest")) && (args[1].equalsIgnoreCase("add"))) {

			if (!player.hasPermission("mynpc.admin") && !player.hasPermission("mynpc.quest.add")) {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
			else if (plugin.getServer().getPluginManager().isPluginEnabled("myQuest")) {

				if (isQuest(args[2])) {

					// Adding also needs the selected NPC to be a quester; a quest it already has
					// is skipped without a message.
					if (npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCQuester) {

						if (!isAlreadyQuest(((myRPGNPCQuester)npcFile.getNpcById(npcId).getExObject()).getQuests(), args[2])) {
							add(args[2], npcFile, npcId, player);
						}
					}
					else {
						player.sendMessage(npcMessages.getChoseNPCMsg());
					}
				}
				else {
					player.sendMessage(npcMessages.getNoExistingQuestMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getMyQuestErrorMsg());
			}
		}
		else {
			isCommand = false;
		}
	}

	/**
	 * A null list counts as no quests; names compare case-insensitively, so "Dragon" matches
	 * "dragon".
	 */
	private boolean isAlreadyQuest(String[] quests, String questName) {

		if (quests == null)
			return false;

		for (int i = 0; i < quests.length; i++) {
			if (quests[i].equalsIgnoreCase(questName))
				return true;
		}
		return false;
	}

	private void remove(String questName, myNPCFile npcFile, int npcId, Player player) {

		npcFile.removeQuest(npcFile.getNpcById(npcId), questName);
		// The quest's NPC name is cleared only when it still points at this NPC, so a quest linked
		// to another NPC keeps that link.
		if (npcFile.getNpcById(npcId).getName().equals(new myRPGQuest(questName).getNpcName()))
			new myRPGQuest(questName).setNpcName("");
		player.sendMessage(npcMessages.getQuestRemovedMsg());
	}

	private void add(String questName, myNPCFile npcFile, int id, Player player) {

		npcFile.addQuest(id, questName);
		// Overwrites whatever NPC name the quest had before with this NPC's name.
		new myRPGQuest(questName).setNpcName(npcFile.getNpcById(id).getName());
		player.sendMessage(npcMessages.getQuestAddedMsg());
	}

	private boolean isQuest(String questName) {

		// Checks the name case-insensitively against every quest name myRPGQuest reports.
		String quests[] = new myRPGQuest().getQuestNames();

		for (int i = 0; i < quests.length; i++) {
			if (quests[i].equalsIgnoreCase(questName)) {
				return true;
			}
		}
		return false;
	}

	public boolean isCommand() {
		return isCommand;
	}
}
