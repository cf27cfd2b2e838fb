/*
 * Checks the plugin's start and stop: default files written at start, edits kept through a
 * restart, NPCs written to npcs.yml and despawned on stop, the level readout, and a save command
 * open only to ops.
 */
package com.quarevan.syrios.myRPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import java.io.File;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.Test;

public class StartTest extends ServerTest {

	@Test
	public void startWritesDefaultsAndKeepsEdits() throws Exception {
		// No command has run yet, so these files must come from the start alone.
		for (String file : new String[] {"players.yml", "myQuest/messages.yml", "myNPC/messages.yml", "myEconomy/messages.yml",
				"myNPC/npcs.yml", "myNPC/npcgears.yml", "myNPC/paths.yml"}) {
			assertTrue(file, new File("plugins/myRPG/" + file).exists());
		}
		assertEquals(10, yaml("config.yml").getInt("block-exp-spread.STONE.exp"));
		assertEquals("log", yaml("myQuest/quests.yml").getStringList("quests").get(0));
		// Bob gives npcs.yml one entry, which the restart log must report as loaded.
		run("op Steve", "join Steve", "Steve /npc create Bob");
		set("config.yml", "myEconomy.currency-name", "Gold");
		set("myQuest/quests.yml", "log.min-lvl", 3);
		set("myEconomy/messages.yml", "you-have-money", "Purse: {MONEY}");
		String log = restart();
		assertTrue(log, log.contains("[myRPG] log loaded!") && log.contains("[myRPG] 1 NPCs loaded !"));
		// Values edited on disk survive the restart instead of being overwritten by defaults.
		assertEquals("Gold", yaml("config.yml").getString("myEconomy.currency-name"));
		assertEquals(3, yaml("myQuest/quests.yml").getInt("log.min-lvl"));
		assertEquals("Purse: {MONEY}", yaml("myEconomy/messages.yml").getString("you-have-money"));
	}

	@Test
	public void stopWritesNpcsAndDespawnsThem() {
		run("op Steve", "join Steve", "Steve /npc create Bob");
		// Deleting the file first shows that stop itself writes the NPC.
		new File("plugins/myRPG/myNPC/npcs.yml").delete();
		run("stop");
		assertEquals("quester", yaml("myNPC/npcs.yml").getString("Bob.npc-type"));
		for (Entity entity : server.getServer().getWorld("world").getEntities()) {
			assertFalse(entity instanceof Player && ((Player) entity).getName().equals("Bob"));
		}
	}

	@Test
	public void levelOfAPlayer() throws Exception {
		run("join Steve");
		set("players.yml", "Steve.exp", 420);
		String said = run("Steve /myrpg level");
		assertEquals("[Steve] Level: 1\n[Steve] Exp: 30.0%\n", said);
	}

	@Test
	public void helpAndSaveOnlyAsOp() {
		run("join Steve");
		String said = run("Steve /myrpg", "Steve /myrpg save");
		// Without op, /myrpg shows the help and save does nothing, so no reload message appears.
		assertTrue(said, said.contains("[Steve] /myrpg lvl") && !said.contains("reloaded"));
		said = run("op Steve", "Steve /myrpg save");
		// As op, save disables the plugin, as the log shows, and the output ends with the reload
		// reply.
		assertTrue(said, said.contains("[myRPG] Plugin disabled!") && said.endsWith("[Steve] myRPG reloaded !\n"));
	}
}
