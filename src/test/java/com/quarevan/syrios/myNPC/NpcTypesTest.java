/*
 * Tests each NPC type through console lines after bob() has created and selected an NPC at the
 * spawn with the given type. It covers quest linking and offers, teleports for a price, buying and
 * selling in lots, guard damage and targeting, the watcher's timed speech, and selection after a
 * removal. Balances are read from players.yml, where a new player starts with 100, as the trader
 * sum 100 - 60 + 14 shows.
 */
package com.quarevan.syrios.myNPC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import java.io.IOException;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.Test;

public class NpcTypesTest extends ServerTest {

	/** Steve, an op, makes Bob at the spawn and selects him. */
	private String bob(String type) {
		return run("join Steve", "op Steve", "Steve /npc create Bob", "tick 100", "rightclick Steve Bob", "Steve /npc settype " + type);
	}

	@Test
	public void questerLinksQuestsAndOffersOne() {
		bob("quester");
		// The unknown quest is refused; the known one is linked both ways, in the NPC's quest list
		// and in the quest's npc-name.
		String said = run("Steve /npc quest add wood", "Steve /npc quest add log");
		assertTrue(said, said.contains("[Steve] This Quest dont exist!"));
		assertTrue(said, said.contains("[Steve] Quest added!"));
		assertEquals(Arrays.asList("log"), yaml("myNPC/npcs.yml").getStringList("Bob.npc-quests"));
		assertEquals("Bob", yaml("myQuest/quests.yml").getString("log.npc-name"));
		// log needs level 1
		said = run("join Alex", "break Alex diamond_ore", "break Alex diamond_ore", "rightclick Alex Bob");
		// The offer text is built from the quest's required item and its rewards.
		assertTrue(said, said.contains("[Alex] Bob: \"May you bring me 15 Log ? I will reward you with one Stone Axe, 100 Exp and 50 Coins!\""));
		assertTrue(said, said.contains("[Alex] ( /q accept log )"));
		said = run("Steve /npc quest remove log");
		assertTrue(said, said.contains("[Steve] Quest was removed from NPC!"));
		assertFalse(yaml("myNPC/npcs.yml").getStringList("Bob.npc-quests").contains("log"));
		// Removal empties the quest's npc-name rather than deleting the key.
		assertEquals("", yaml("myQuest/quests.yml").getString("log.npc-name"));
	}

	@Test
	public void teleporterAsksTeleportsAndCharges() {
		bob("teleporter");
		// "ten" is refused as a price, 60 is taken, and the target is set where the admin stands,
		// at x 50.
		String said = run("Steve /npc setprice ten", "Steve /npc setprice 60", "tp Steve 50 70 -20", "Steve /npc settarget Castle");
		assertTrue(said, said.contains("[Steve]  <price> have to be a positive Integer!"));
		assertTrue(said, said.contains("[Steve] Teleport-Target Castle set!"));
		// The restart shows that price and target were saved.
		restart();
		said = run("join Alex", "perm Alex myrpg.npc.tp.use", "tick 100", "rightclick Alex Bob");
		assertTrue(said, said.contains("[Alex] Should I teleport you to Castle?"));
		// The first right-click asks and the second accepts: the player lands at x 50, and 100 -
		// 60 leaves 40.
		run("rightclick Alex Bob");
		assertEquals(50, body("Alex").getLocation().getX(), 0);
		assertEquals(40, yaml("players.yml").getInt("Alex.money"));
		// With 40 left, the 60 price is refused, so the player stays at x 0 and keeps 40.
		said = run("tp Alex 0 64 0", "rightclick Alex Bob", "rightclick Alex Bob");
		assertTrue(said, said.contains("[Alex] You dont have enough Dollar !"));
		assertEquals(0, body("Alex").getLocation().getX(), 0);
		assertEquals(40, yaml("players.yml").getInt("Alex.money"));
	}

	@Test
	public void traderListsBuysAndSells() throws IOException {
		bob("trader");
		String said = run("Steve /npc setprice 5", "Steve /npc settarget Castle", "Steve /npc quest add log",
				"join Alex", "perm Alex myrpg.npc.trader.use", "rightclick Alex Bob", "Alex /npc buy diamond");
		// Comparing the whole output makes any extra line from the teleporter and quester
		// commands, or from the first right-click, fail the test.
		assertEquals("[Steve] Chose a NPC by rightclicking it!\n[Alex] diamond is no legal Item!\n", said);
		// 65 breaks the 1 to 64 lot size. The stone entries are added and removed again, so
		// neither list may show stone.
		said = run("Steve /npc addsell diamond 65 30", "Steve /npc addsell diamond 2 30", "Steve /npc addbuy log 10 7",
				"Steve /npc addsell stone 1 1", "Steve /npc removesell stone", "Steve /npc addbuy stone 1 1", "Steve /npc removebuy stone",
				"join Alex", "perm Alex myrpg.npc.trader.use", "rightclick Alex Bob");
		assertTrue(said, said.contains("[Steve] <amount> have to be a Integer between 1 and 64"));
		assertTrue(said, said.contains("[Alex] I sell:\n[Alex] Amount: 2  Material: Diamond  Price: 30 Dollar!\n[Alex] I buy:\n"
				+ "[Alex] Amount: 10  Material: Log  Price: 7 Dollar!\n"));
		assertFalse(said, said.contains("Stone"));
		// Lots are traded whole, and 3 is not a multiple of the lot size 2. The first 4 diamonds
		// are two lots at 30, costing 60 of 100, so the second 4 cannot be paid. Selling 20 of 30
		// logs is two lots of 10 at 7 each, adding 14 and leaving 10 logs.
		said = run("Alex /npc buy stone", "Alex /npc buy diamond 3", "Alex /npc buy mithril", "Alex /npc buy diamond 4", "Alex /npc buy diamond 4",
				"Alex /npc sell log", "give Alex log 30", "Alex /npc sell log 20", "inv Alex");
		assertTrue(said, said.contains("[Alex] [amount] have to be a positive Integer and a multiple of 2!"));
		assertTrue(said, said.contains("[Alex] mithril is no legal Item!"));
		assertTrue(said, said.contains("[Alex] You dont have enough Dollar !"));
		assertTrue(said, said.contains("[Alex] You dont have enough LOG to sell!"));
		assertTrue(said, said.contains("DIAMOND x4") && said.contains("LOG x10"));
		assertEquals(100 - 60 + 14, yaml("players.yml").getInt("Alex.money"));
		set("config.yml", "myEconomy.currency", "emerald");
		// Buying with no emeralds fails. Selling one lot of 10 logs gives 7 emeralds, and 23 more
		// make 30, which buys one lot of 2. The inventory therefore ends with 6 diamonds and
		// nothing else.
		said = run("Alex /npc buy diamond", "Alex /npc sell log", "give Alex emerald 23", "Alex /npc buy diamond", "inv Alex");
		assertTrue(said, said.contains("[Alex] You dont have enough Emeralds !"));
		assertTrue(said, said.endsWith("[Alex] inventory: DIAMOND x6\n"));
	}

	@Test
	public void guardKillsMobsInItsRadiusAndTurnsOnAttackers() {
		bob("guard");
		// Invalid damage, an unknown attack word and a player without permission each get their
		// answer. Then a second guard is made far away at x 100, and the first is selected again
		// to show damage 5 and mob targeting.
		String said = run("Steve /npc setdamage x", "Steve /npc attack sometimes", "join Alex", "Alex /npc setdamage 5",
				"Steve /npc setdamage 5", "Steve /npc attack mob", "tp Steve 100 64 100", "Steve /npc create Tom", "tick 100",
				"rightclick Steve Tom", "Steve /npc settype guard", "rightclick Steve Bob");
		assertTrue(said, said.contains("[Steve]  <damage> have to be a positive Integer!\n[Steve] /npc attack <all/none/player/mob>\n"
				+ "[Alex] You dont have permission to do that!\n"));
		assertTrue(said, said.contains("[Steve] NPC-DAMAGE: 5\n[Steve] NPC-ATTACKS: Mobs!\n"));
		restart();
		assertEquals(2, yaml("myNPC/npcs.yml").getInt("Bob.npc-attacks"));
		// The admin waits at z -30, away from the guard, while zombies appear near it at x 3 and x
		// 9.
		run("join Steve", "op Steve", "tp Steve 0 64 -30", "spawn ZOMBIE 3 64 0", "spawn ZOMBIE 9 64 0", "tick 20");
		// body returns the first ZOMBIE found, and its x of 9 shows the one at x 3 is gone.
		assertEquals(9, body("ZOMBIE").getLocation().getX(), 0);
		// An op with no selection gets the prompt, while the admin's selection still holds after
		// the restart.
		said = run("join Max", "op Max", "Max /npc attack all", "Steve /npc attack all");
		assertEquals("[Max] Chose a NPC by rightclicking it!\n[Steve] Attack all set!\n", said);
		run("join Alex", "tp Alex 2 64 0", "tick 20");
		// Attack all alone does not hurt a player standing at x 2 who has not struck the guard.
		assertEquals(20, body("Alex").getHealth(), 0);
		((Player) body("Alex")).setFlying(true);
		// A flying attacker is not hit back.
		run("hit Alex Bob", "tick 6");
		assertEquals(20, body("Alex").getHealth(), 0);
		((Player) body("Alex")).setFlying(false);
		run("tick 6");
		// Once the attacker is on the ground, six ticks bring health from 20 to 10.
		assertEquals(10, body("Alex").getHealth(), 0);
	}

	@Test
	public void watcherLooksAndSpeaksEvery250Ticks() throws IOException {
		bob("quester");
		run("Steve /npc look true", "Steve /npc quest add log", "tp Steve 0 64 -30",
				"join Zed", "tp Zed 2 64 0", "join Alex", "break Alex diamond_ore", "break Alex diamond_ore", "tp Alex 3 64 0");
		// Nothing is said for the first 150 ticks, by which time the NPC faces yaw -90, toward +x
		// where both players stand.
		assertTrue(run("tick 150").isEmpty());
		assertEquals(-90, body("Bob").getLocation().getYaw(), 0.1);
		// The player who broke the ores, at x 3, is addressed on the next tick, even though
		// another player stands nearer at x 2.
		assertTrue(run("tick").startsWith("[Alex] Bob:\""));
		// Then 250 silent ticks pass before the next speech.
		assertTrue(run("tick 250").isEmpty());
		assertTrue(run("tick").startsWith("[Alex] Bob:\""));
		set("myQuest/quests.yml", "log.info-message", Arrays.asList("Bring me Log!"));
		// The quest's info-message is edited on disk while the server runs, and the next speech,
		// within 251 ticks, uses it.
		assertEquals("[Alex] Bob:\"Bring me Log!\"\n", run("tick 251"));
	}

	@Test
	public void idsAfterARemoval() {
		// The first NPC is removed after being selected, and then the second is selected by
		// right-click.
		run("join Steve", "op Steve", "Steve /npc create Bob", "tp Steve 5 64 0", "Steve /npc create Tom", "tick 100",
				"rightclick Steve Bob", "Steve /npc remove Bob", "rightclick Steve Tom");
		String said = run("Steve /npc settype guard");
		// The exact reply shows that settype acted on the second NPC alone.
		assertEquals("[Steve] Set to type guard !\n", said);
		run("join Alex", "hit Alex Tom");
		// As a guard, the second NPC takes no damage from a hit.
		assertEquals(20, body("Tom").getHealth(), 0);
		assertEquals("guard", yaml("myNPC/npcs.yml").getString("Tom.npc-type"));
	}
}
