/*
 * Shared constants that classes get by implementing this interface: relative paths to the plugin's
 * YAML files under plugins/myRPG, and the plugin name.
 */
package com.quarevan.syrios.myRPG;

public interface myRPGFinals {

	/**
	 * The paths are relative, so File resolves them against the server process's working
	 * directory.
	 */
	final static String npcsFilePath = "plugins/myRPG/myNPC/npcs.yml";
	final static String questFilePath = "plugins/myRPG/myQuest/quests.yml";
	final static String playerFilePath = "plugins/myRPG/players.yml";
	/**
	 * This is the only path here that myRPGFileCreator does not create.
	 */
	final static String configFilePath = "plugins/myRPG/config.yml";
	final static String questMessageFilePath = "plugins/myRPG/myQuest/messages.yml";
	final static String npcMessageFilePath = "plugins/myRPG/myNPC/messages.yml";
	final static String npcGearFilePath = "plugins/myRPG/myNPC/npcgears.yml";
	final static String econMessageFilePath = "plugins/myRPG/myEconomy/messages.yml";
	final static String npcPathFilePath = "plugins/myRPG/myNPC/paths.yml";
	
	final static String pluginName = "myRPG";
	
}
