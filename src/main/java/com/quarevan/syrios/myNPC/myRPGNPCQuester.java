/*
 * A quest-giving NPC that keeps an ordered array of quest names. The names can be replaced whole,
 * appended one at a time, removed through the inherited array helper, or joined into one
 * comma-separated phrase.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;

import org.bukkit.plugin.Plugin;

public class myRPGNPCQuester extends myRPGNPC {
	
	// Private Fields
	private String[] quests;

	// Constructor
	public myRPGNPCQuester(String name, myNPCnpc npc, Plugin plugin) {
		super(name, npc, plugin);
		this.type = "quester";
	}

	
	// Public methods
	public void setQuests(String[] quests) {
		// A null array is ignored, so the quests already stored are kept.
		if (quests == null) {
			return;
		}
		this.quests = quests;
	}
	
	/**
	 * Builds a copy one slot longer with the new name last, or a one-element array when none exist
	 * yet; duplicates are not checked.
	 */
	public void addQuest(String questName) {
		if (quests != null) {
			String[] tmp = new String[quests.length+1];
			for (int i=0;i<quests.length;i++) {
				tmp[i] = quests[i];
			}
			tmp[quests.length] = questName;
			this.quests = tmp;
		}
		else {
			String[] tmp = new String[1];
			tmp[0] = questName;
			this.quests = tmp;
		}
	}
	
	/**
	 * Empty names are skipped before the last slot, and the last entry is always appended without
	 * a comma; for example ["a","","b"] gives "a,b".
	 */
	public String getQuestsPhrase() {
		String tmp = "";
		if (quests == null) {
			return tmp;
		}
		for (int i=0;i<quests.length;i++) {
			if ((i != quests.length-1) && !quests[i].equalsIgnoreCase("")) {
				tmp = tmp + quests[i] + ",";
			}
		}
		tmp = tmp + quests[quests.length-1];
		return tmp;
	}
	
	public String[] getQuests() {	
		return this.quests;
	}
	
	public void removeQuest(String questName) {
		this.quests = removeElementFromArray(quests, questName);
	}

}
