/*
 * Loads one YAML file of quest messages on construction and returns each message by a fixed key,
 * turning '&' color codes into chat colors. Each getter reads its key, gives an empty string when
 * the key is absent, and otherwise returns the translated text. The file is read once, so later
 * edits need a new instance.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class myRPGQuestMessages implements myRPGFinals {
	
	/**
	 * Set once in the constructor, and every getter reads from it.
	 */
	private FileConfiguration messages;
	
	public myRPGQuestMessages() {
		// A missing or unparsable file yields an empty configuration, so every getter returns an
		// empty string.
		messages = YamlConfiguration.loadConfiguration(new File(questMessageFilePath));
	}

	public String getToLowLevelMsg() {
		// An absent key gives null, which is turned into an empty string so the text can be sent
		// or joined without a null check. All getters here follow this.
		String tmp = messages.getString("to-low-level-message");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getAcceptFinishedQuestMsg() {
		String tmp = messages.getString("accept-finished-quest");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getGoToNPCMsg() {
		String tmp = messages.getString("go-to-npc");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getAcceptAcceptedQuestMsg() {
		String tmp = messages.getString("accept-accepted-quest");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getAcceptQuestMsg() {
		String tmp = messages.getString("accept-quest");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getYouAreLevelMsg() {
		String tmp = messages.getString("you-are-lvl");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getNeedExpUntilMsg() {
		String tmp = messages.getString("need-exp-until");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getNoCurrentQuestMsg() {
		// Reads the plural key "no-current-quests", while the method name is singular.
		String tmp = messages.getString("no-current-quests");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getGetItemMsg() {
		// Uses the same key name as the get-items entry in the NPC messages, but reads it from
		// this class's own file, so the two texts can differ.
		String tmp = messages.getString("get-items");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getNewItemMsg() {
		String tmp = messages.getString("new-items");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getMinimumLevelMsg() {
		String tmp = messages.getString("minimum-level");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getFinishedGoToNPCMsg() {
		String tmp = messages.getString("finished-goto-npc");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getMissingItemsMsg() {
		String tmp = messages.getString("missing-items");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getNoMatchingQuestMsg() {
		String tmp = messages.getString("no-matching-quest");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getLevelUpMsg() {
		// Likewise shares the level-up key name with the NPC messages while reading its own file.
		String tmp = messages.getString("level-up");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getRewardMsg() {
		String tmp = messages.getString("reward");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	public String getMovedGroupMsg() {
		String tmp = messages.getString("moved-group");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}

	/**
	 * Turns each '&' followed by a valid color or format character into the section sign used by
	 * chat, so "&aDone" shows "Done" in green. Other '&' characters stay unchanged.
	 */
	private String replaceColor(String string) {
		if (string == null)
			return "";

		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
