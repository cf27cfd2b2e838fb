/*
 * Sets up the plugin's data folder when constructed: it creates plugins/myRPG with its myNPC,
 * myQuest and myEconomy subfolders, then makes sure the NPC, quest, player, gear, path and message
 * files exist. Quest and message files that had to be created get default YAML text held in the
 * string fields below. The NPC, player, gear and path files start empty. Files that already exist
 * are left as they are, so edits made on the server survive restarts.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Implements myRPGFinals only to use its file path constants without a prefix.
 */
public class myRPGFileCreator implements myRPGFinals{

	/**
	 * Order matters: the folders must exist before checkAndWrite runs, because createNewFile fails
	 * when the parent folder is missing.
	 */
	public myRPGFileCreator() {
		createDirs();
		checkAndWrite();
	}
	
	//checks if files are there and creates them + write default log quest and messages
	public void checkAndWrite() {
		// Default text is written only when file() reports the file as newly created, so an
		// existing file that an owner has edited is never overwritten.
		file(npcsFilePath);
		if (file(questFilePath))
			write(questFilePath,defaultQuestFile);
		file(playerFilePath);
		if (file(questMessageFilePath))
			write(questMessageFilePath,defaultQuestMessageFile);
		if (file(npcMessageFilePath))
			write(npcMessageFilePath, npcMessageFile);
		file(npcGearFilePath);
		if (file(econMessageFilePath))
			write(econMessageFilePath,econMessageFile);
		file(npcPathFilePath);
	}

	//writes to files
	private void write(String filepath,String text) {
		// FileWriter replaces any existing content, and try-with-resources closes the writer even
		// if the write throws. An IOException is only printed, which can leave the file created
		// but empty.
		try (FileWriter fwriter = new FileWriter(filepath)) {
			fwriter.write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//create paths
	private void createDirs() {
		// The parent folder is checked first because mkdir creates only the last folder of a path.
		// Creating myNPC before plugins/myRPG exists would fail.
		File pluginDir = new File("plugins/myRPG/");
		File npcDir = new File("plugins/myRPG/myNPC/");
		File questDir = new File("plugins/myRPG/myQuest/");
		File econDir = new File("plugins/myRPG/myEconomy/");
		if (!pluginDir.exists())
			pluginDir.mkdir();
		if (!npcDir.exists())
			npcDir.mkdir();
		if (!questDir.exists())
			questDir.mkdir();
		if (!econDir.exists())
			econDir.mkdir();
	}
	
	//returns true if file is completely new.
	private boolean file(String path){
		// The result shows only whether the path existed before the call. If createNewFile throws,
		// the error is printed and true is still returned. Any existing entry with that name, even
		// a folder, gives false.
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return false;
		}
	}
	//default quest, messages, log quest is in them.
	final String defaultQuestFile = "quests:\r" +
				  "- log\r" +
				  "log:\r  " +
				  "item-id:\r  " +
				  "- 17\r  " +
				  "item-amount:\r  " +
				  "- 15\r  " +
				  "new-item-id:\r  " +
				  "- 275\r  " +
				  "new-item-amount:\r  " +
				  "- 1\r  " +
				  "min-lvl: 1\r  " +
				  "new-exp: 100\r  " +
				  "new-money: 50\r  " +
				  "info-message:\r  " +
				  "- May you bring me 15 Log ? I will reward you with one Stone Axe, 100 Exp and 50 Coins!\r  " +
				  "- Hey come closer! I got work for you!\r  " +
				  "- You need some money ? Or Experience ? I need Log !\r  " +
				  "- Please help me !\r  " +
				  "npc-name: ''\r";
	
	/**
	 * Entries are separated by carriage returns. Text in braces, such as {MINLEVEL} or {NPC}, is a
	 * placeholder, and the ampersand codes are kept as written in the single-quoted YAML values.
	 */
	final String defaultQuestMessageFile = "to-low-level-message: '&9You need &eLevel {MINLEVEL} &9for this Quest!'\r" +
										   "accept-finished-quest: '&9You already finished this quest!'\r" +
										   "go-to-npc: '&9You have to go to &e{NPC} &9 to start this quest!'\r" +
										   "accept-accepted-quest: '&9You already started this quest!'\r" +
										   "accept-quest: '&9You accepted the Quest!'\r" +
										   "no-current-quests: '&9You dont have any quests!'\r" +
										   "get-items: '&9Get: '\r" + 
										   "new-items: '&9Reward: '\r" +
										   "minimum-level: '&9Min-Level: &e{MINLEVEL}'\r" +
										   "finished-goto-npc: '&9You are ready ! Go to &e{NPC} &9!'\r" +
										   "missing-items: '&9You are missing: &e{MISSINGITEMS}'\r" +
										   "no-matching-quest: '&9Theres no quest with this Name!'\r" +
										   "level-up: '&eHappy Birthday! You are now Level {LEVEL} &9!'\r" +
										   "reward: '&9Reward: &e{NEWEXP} Exp &9and &e{NEWMONEY} &9and {NEWITEMS}'\r" + 
										   "moved-group: '&9You moved to group &e{GROUP} &9!'";

	/**
	 * Written to the myEconomy messages file only when that file is first created.
	 */
	final String econMessageFile = "you-have-money: '&9You have &e{MONEY} &9!'\r" +
								   "you-received-money: '&9You received &e{MONEY} &9from &e{PLAYERNAME} &9!'\r" +
								   "you-sended-money: '&9You sended &e{MONEY} &9to &e{PLAYERNAME} &9!'\r" +
								   "not-enough-money: '&9You dont have enough {CURRENCY} !'\r" +
								   "player-not-online: '&e{PLAYERNAME} &9is not online!'\r";
	
	/**
	 * Written to the myNPC messages file only when that file is first created.
	 */
	final String npcMessageFile = "no-loaded-npc: '&9No NPCs loaded!'\r" +
								  "no-permission: '&cYou dont have permission to do that!'\r" +
								  "no-matching-npc: '&9There is no NPC with this Name!'\r" +
								  "removed-npc: '&9The NPC was removed!'\r" +
								  "wrong-npc-name: '&9Error! Maybe you wrote the name wrong!'\r" +
								  "wrong-selected: '&9Error! The selected NPC dont match with the name!'\r" +
								  "chose-npc: '&9Chose a NPC by rightclicking it!'\r" +
								  "no-existing-quest: '&9This Quest dont exist!'\r" +
								  "myquest-error: '&9myQuest is not installed!'\r" +
								  "quest-removed: '&9Quest was removed from NPC!'\r" +
								  "quest-added: '&9Quest added!'\r" +
								  "get-items: '&9Bring &e{GETITEMS} &9to &e{NPC}'\r" +
								  "new-items: '&9You get {NEWITEMS} !'\r" +
								  "and-exp: '&9And &e{NEWEXP} Exp &9!'\r" +
								  "used-name: '&9This name is already in use!'\r" +
								  "level-up: '&eHappy Birthday! You are now Level {LEVEL} !'\r" +
								  "ask-for-tp: '&9Should I teleport you to &e{TPNAME}?'\r";
	
}
