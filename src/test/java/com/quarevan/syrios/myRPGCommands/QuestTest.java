/*
 * Checks the quest commands accept, info, finish and list against the quest log offered by Bob,
 * reading the players' quests, exp and money back from players.yml. The shared setup restarts once
 * so the new quest is loaded, with Steve rejoining beside Bob.
 */
package com.quarevan.syrios.myRPGCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class QuestTest extends ServerTest {

	// Bob at the spawn offers the quest log; Steve beside him has 600 exp (level 1)
	private void questerBeside() {
		run("join Steve", "op Steve", "tick 100", "Steve /npc create Bob", "rightclick Steve Bob", "Steve /npc quest add log",
				"kill Steve GHAST", "kill Steve GHAST", "kill Steve GHAST", "kill Steve GHAST");
		restart(); // the quests are read at the start
		run("join Steve", "op Steve");
	}

	@Test
	public void acceptKeepsTheQuest() {
		questerBeside();
		assertEquals("[Steve] You accepted the Quest!\n", run("Steve /q accept log"));
		assertEquals(Arrays.asList("log"), yaml("players.yml").getStringList("Steve.actual-quests"));
	}

	@Test
	public void acceptRefusesLowLevelUnknownAwayAndTwice() {
		questerBeside();
		run("join Alex", "op Alex");
		// In turn: freshly joined Alex is below level 1, wood is no quest, and Steve 20 blocks
		// from Bob is sent to him. Back at the spawn he accepts (that reply is cut out) and cannot
		// accept twice.
		assertEquals("[Alex] You need Level 1 for this Quest!\n"
				+ "[Steve] Theres no quest with this Name!\n"
				+ "[Steve] You have to go to Bob  to start this quest!\n"
				+ "[Steve] You already started this quest!\n",
				run("Alex /q accept log", "Steve /q accept wood", "tp Steve 20 64 0", "Steve /q accept log",
						"tp Steve 0 64 0", "Steve /q accept log", "Steve /q accept log").replace("[Steve] You accepted the Quest!\n", ""));
	}

	@Test
	public void infoShowsItemsRewardAndMinimumLevel() {
		questerBeside();
		run("Steve /q accept log");
		assertEquals("[Steve] Get: 15 Log!\n[Steve] Reward: 1 Stone Axe!\n[Steve] 100Exp +  50Dollar\n[Steve] Min-Level: 1\n",
				run("Steve /q info log"));
	}

	@Test
	public void finishTakesTheItemsAndGivesTheReward() throws Exception {
		questerBeside();
		run("Steve /q accept log", "give Steve LOG 20");
		set("players.yml", "Steve.actual-quests", Arrays.asList("backlog", "log"));
		set("config.yml", "myEconomy.currency-name", "$");
		String said = run("Steve /q finish log", "inv Steve", "Steve /q accept log");
		// Worked numbers: exp 600 + 100 = 700 reaches level 2, money 600 + 50 = 650, and 15 of the
		// 20 logs are taken, leaving 5.
		assertTrue(said, said.contains("[Steve] Reward: 100 Exp and 50 $ and 1 Stone Axe!\n"));
		assertTrue(said, said.contains("[Steve] Happy Birthday! You are now Level 2 !\n"));
		// Accepting again after finishing is refused.
		assertTrue(said, said.contains("[Steve] inventory: LOG x5, STONE_AXE x1\n[Steve] You already finished this quest!\n"));
		YamlConfiguration players = yaml("players.yml");
		assertEquals(700, players.getInt("Steve.exp"));
		assertEquals(650, players.getInt("Steve.money"));
		assertEquals(Arrays.asList("log"), players.getStringList("Steve.completed-quests"));
		assertEquals(Arrays.asList("backlog"), players.getStringList("Steve.actual-quests"));
	}

	@Test
	public void finishRefusesMissingItemsAndAway() {
		questerBeside();
		run("Steve /q accept log", "give Steve LOG 10");
		// 10 logs against the 15 needed leaves 5 missing.
		assertEquals("[Steve] You are missing: 5 Log!\n", run("Steve /q finish log"));
		// Away from Bob, finish only points to him and takes no logs, so all 15 remain.
		assertEquals("[Steve] You are ready ! Go to Bob !\n[Steve] inventory: LOG x15\n",
				run("give Steve LOG 5", "tp Steve 20 64 0", "Steve /q finish log", "inv Steve"));
	}

	@Test
	public void listShowsTheCurrentQuests() {
		questerBeside();
		assertEquals("[Steve] You dont have any quests!\n", run("Steve /q list"));
		assertEquals("[Steve] 1. log\n", run("Steve /q accept log", "Steve /q list").replace("[Steve] You accepted the Quest!\n", ""));
	}

	@Test
	public void helpAndNoPermission() {
		run("join Steve", "op Steve", "join Alex");
		String said = run("Steve /q", "Alex /q list");
		assertTrue(said, said.contains("[Steve] /q accept <questname>\n"));
		// Alex, not op, lacks the permission for /q list.
		assertTrue(said, said.endsWith("\n[Alex] You dont have permission to do that!\n"));
	}
}
