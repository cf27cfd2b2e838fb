/*
 * Reads one quest's settings from a YAML quest file and can write back its NPC name. The named
 * constructor loads the whole file and marks the quest loaded only when a section with that name
 * exists. Every getter then reads from that section, and returns null or 0 when nothing is loaded.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class myRPGQuest extends myRPGUtils implements myRPGFinals {

	private boolean loaded;
	private String questname;
	private YamlConfiguration config;
	private ConfigurationSection section;

	public myRPGQuest(String name) {
		this.questname = name;
		config = YamlConfiguration.loadConfiguration(new File(questFilePath));
		// A key holding a plain value rather than a nested section counts as not loaded, so
		// section stays null.
		this.loaded = config.isConfigurationSection(name);
		if (loaded)
			this.section = config.getConfigurationSection(name);
	}

	/**
	 * Leaves loaded false and questname null, so every per-quest getter returns null or 0; only
	 * getQuestNames is useful here.
	 */
	public myRPGQuest() {
		config = YamlConfiguration.loadConfiguration(new File(questFilePath));
	}

	public String[] getQuestNames() {
		// Reads the top-level "quests" list rather than a quest section, so it works whether or
		// not a quest is loaded.
		return toArray(config.getStringList("quests"));
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	public String getQuestName() {
		return questname;
	}

	public int[] getItem() {
		if (this.loaded)
			return toIntArray(section.getIntegerList("item-id"));
		return null;
	}

	public int[] getItemAmount() {
		if (this.loaded)
			return toIntArray(section.getIntegerList("item-amount"));
		return null;
	}

	public int[] getNewItem() {
		if (this.loaded)
			return toIntArray(section.getIntegerList("new-item-id"));
		return null;
	}

	public int[] getNewItemAmount() {
		if (this.loaded)
			return toIntArray(section.getIntegerList("new-item-amount"));
		return null;
	}

	public int getMinLevel() {
		if (this.loaded)
			return section.getInt("min-lvl");
		return 0;
	}

	public int getNewExperience() {
		if (this.loaded)
			return section.getInt("new-exp");
		return 0;
	}

	public String getInfoMessage() {
		// Returns only the first line of the info-message list. A missing key gives an empty list,
		// so this returns null both then and when the quest is not loaded.
		if ((this.loaded) && (section.getStringList("info-message")) != null && section != null
				&& section.getStringList("info-message").size() > 0)
			return section.getStringList("info-message").get(0);
		return null;
	}

	public String[] getInfoArray() {
		if ((this.loaded))
			return toArray(section.getStringList("info-message"));
		return null;
	}

	public String getNpcName() {
		if (this.loaded)
			return section.getString("npc-name");
		return null;
	}
	
	/**
	 * Needs a loaded quest, since section is only set then. Saving writes the whole in-memory file
	 * back, so changes made to the file since construction are overwritten, and a failed save is
	 * only printed rather than reported to the caller.
	 */
	public void setNpcName(String name) {
		section.set("npc-name", name);
		try {
			config.save(new File(questFilePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getNewMoney() {
		if (this.loaded)
			return section.getInt("new-money");
		return 0;
	}

}
