/*
 * Loads one YAML file of NPC command messages and returns each message by a fixed key, with '&'
 * color codes turned into chat colors. Every getter reads its key, returns an empty string when
 * the key is absent, and otherwise passes the text through replaceColor. The file is read once, so
 * edits on disk after construction are not seen until a new instance is made.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class myRPGNPCMessages implements myRPGFinals {
	
	/**
	 * Filled once by the constructor and only read afterwards.
	 */
	private FileConfiguration messages;
	
	public myRPGNPCMessages() {
		// YamlConfiguration.loadConfiguration gives back an empty configuration when the file is
		// missing or cannot be parsed, and then every getter returns an empty string.
		messages = YamlConfiguration.loadConfiguration(new File(npcMessageFilePath));
	}
	
	public String getNoLoadedNPCMsg() {
		String tmp = messages.getString("no-loaded-npc");
		// An absent key yields null here. It is turned into an empty string so callers can send or
		// concatenate the result without a null check, and the other getters repeat this.
		if (tmp == null)
			return "";
		return replaceColor(tmp);		
	}
	
	public String getNoPermissionMsg() {
		String tmp = messages.getString("no-permission");
		if (tmp == null)
			return "";
		return replaceColor(tmp);					
	}

	public String getNoMatchingNPCMsg() {
		String tmp = messages.getString("no-matching-npc");
		if (tmp == null)
			return "";
		return replaceColor(tmp);					
	}

	public String getRemovedNPCMsg() {
		String tmp = messages.getString("removed-npc");
		if (tmp == null)
			return "";
		return replaceColor(tmp);					
	}

	public String getWrongNPCNameMsg() {
		String tmp = messages.getString("wrong-npc-name");
		if (tmp == null)
			return "";
		return replaceColor(tmp);					
	}

	public String getWrongSelectedMsg() {
		String tmp = messages.getString("wrong-selected");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getChoseNPCMsg() {
		String tmp = messages.getString("chose-npc");
		if (tmp == null)
			return "";
		return replaceColor(tmp);					
	}
	
	public String getNoExistingQuestMsg() {
		String tmp = messages.getString("no-existing-quest");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getMyQuestErrorMsg() {
		String tmp = messages.getString("myquest-error");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getQuestRemovedMsg() {
		String tmp = messages.getString("quest-removed");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getQuestAddedMsg() {
		String tmp = messages.getString("quest-added");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}	

	public String getGetItemsMsg() {
		String tmp = messages.getString("get-items");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getNewItemsMsg() {
		String tmp = messages.getString("new-items");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getAndExpMsg() {
		String tmp = messages.getString("and-exp");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getUsedNameMsg(){
		String tmp = messages.getString("used-name");
		if (tmp == null)
			return "";
		return replaceColor(tmp);						
	}
	
	public String getLevelUpMsg(){
		String tmp = messages.getString("level-up");
		if (tmp == null)
			return "";
		return replaceColor(tmp);		
	}
	
	public String getAskForTPMsg() {
		String tmp = messages.getString("ask-for-tp");
		if (tmp == null)
			return "";
		return replaceColor(tmp);		
	}
	
	/**
	 * Replaces each '&' that is followed by a valid color or format character with the section
	 * sign that chat uses, so "&cHello" shows "Hello" in red. An '&' before any other character is
	 * left as is, and null gives an empty string.
	 */
	private String replaceColor(String string) {
		if (string == null)
			return "";
		
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
