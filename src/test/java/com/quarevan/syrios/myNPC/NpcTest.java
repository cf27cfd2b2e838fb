/*
 * Drives the NPC commands end to end through console lines. Tests check the chat each player
 * receives, the npcs.yml, npcgears.yml and quests.yml files, and the live bodies after ticks and
 * restarts. Each test begins on an empty plugins folder. admin() prepares an operator standing at
 * 10, 64, 10 who has just created the first NPC there.
 */
package com.quarevan.syrios.myNPC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

public class NpcTest extends ServerTest {

	private void admin() {
		// Creating at x 10 is what the restart test later checks against the reloaded body's
		// position.
		run("join Steve", "op Steve", "tick 100", "tp Steve 10 64 10", "Steve /npc create Bob");
	}

	@Test
	public void createQuesterAtThePlayer() {
		run("join Alex", "perm Alex myrpg.npc.create", "tp Alex 10 64 -3");
		// The second create repeats a name already in use, and the third comes from a player
		// without the create permission; both must fail with their own message.
		String said = run("Alex /npc create Bob", "Alex /npc create Bob", "join Zed", "Zed /npc create Carl");
		assertEquals("quester", yaml("myNPC/npcs.yml").getString("Bob.npc-type"));
		assertEquals(5, yaml("myNPC/npcs.yml").getInt("Bob.npc-interact-radius"));
		// -3.0 is the z the creator was teleported to, so the NPC is saved at the player's
		// position.
		assertEquals(-3.0, yaml("myNPC/npcs.yml").getDouble("Bob.npc-z-loc"), 0);
		assertTrue(said, said.contains("[Alex] This name is used by another npc!"));
		assertTrue(said, said.contains("[Zed] You dont have permission to do that!"));
		assertFalse(yaml("myNPC/npcs.yml").isConfigurationSection("Carl"));
		assertEquals(-3.0, body("Bob").getLocation().getZ(), 0);
	}

	@Test
	public void restartSpawnsTheNpcsInTheirGear() throws Exception {
		admin();
		run("rightclick Steve Bob", "Steve /npc gear helmet IRON_HELMET");
		restart();
		assertEquals(Material.IRON_HELMET, ((Player) body("Bob")).getInventory().getHelmet().getType());
		assertEquals(10.0, body("Bob").getLocation().getX(), 0);
		// an NPC in a world that is not there stays in npcs.yml
		run("stop");
		set("myNPC/npcs.yml", "Bob.npc-world-name", "nether");
		start();
		String said = run("join Steve", "op Steve", "Steve /npc create Carl", "tick 5");
		// "xception" matches both "Exception" and "exception", so any stack trace in the output
		// fails the test.
		assertFalse(said, said.contains("xception"));
		// The entry with the missing world must be kept unchanged, while a new NPC still saves the
		// existing world.
		assertEquals("nether", yaml("myNPC/npcs.yml").getString("Bob.npc-world-name"));
		assertEquals("world", yaml("myNPC/npcs.yml").getString("Carl.npc-world-name"));
	}

	@Test
	public void adminSelectsAndSetsUpTheNpc() {
		admin();
		// setradius before any right-click must answer with the prompt to choose an NPC.
		String said = run("Steve /npc setradius 7", "rightclick Steve Bob");
		assertTrue(said, said.contains("[Steve] Chose a NPC by rightclicking it!"));
		assertTrue(said, said.contains("[Steve] NPC-NAME: Bob\n[Steve] NPC-ID: 0\n[Steve] NPC-TYPE: quester\n[Steve] NPC-Quests: "));
		// After tphere the NPC stands at x 30, and /npc tp takes the admin there from x 0, so the
		// NPC created next also saves x 30.
		said = run("Steve /npc setradius 7", "Steve /npc look true", "Steve /npc settype teleporter", "tick 100", "rightclick Steve Bob",
				"Steve /npc list", "tp Steve 30 64 30", "Steve /npc tphere Bob", "tp Steve 0 64 0", "Steve /npc tp Bob", "Steve /npc create Carl");
		assertTrue(said, said.contains("[Steve] NPC-TYPE: teleporter\n[Steve] NPC-TPTARGET: no target!"));
		assertTrue(said, said.contains("[Steve] Bob\n"));
		assertEquals(30.0, yaml("myNPC/npcs.yml").getDouble("Bob.npc-x-loc"), 0);
		assertEquals(30.0, body("Bob").getLocation().getX(), 0);
		assertEquals(30.0, yaml("myNPC/npcs.yml").getDouble("Carl.npc-x-loc"), 0);
		// The restart checks that radius, look flag and type were written to the file, not only
		// held in memory.
		restart();
		assertEquals(7, yaml("myNPC/npcs.yml").getInt("Bob.npc-interact-radius"));
		assertTrue(yaml("myNPC/npcs.yml").getBoolean("Bob.npc-look-at-player"));
		assertEquals("teleporter", yaml("myNPC/npcs.yml").getString("Bob.npc-type"));
	}

	@Test
	public void gearIsWornAndKept() {
		admin();
		// The hand slot takes the numeric item id 276 and the boots slot a lower-case name, while
		// the helmet slot is given boots to check slot validation.
		String said = run("rightclick Steve Bob", "Steve /npc gear hand 276", "Steve /npc gear boots diamond_boots",
				"Steve /npc gear helmet IRON_BOOTS");
		assertTrue(said, said.contains("[Steve] No legal material!"));
		assertEquals(Material.DIAMOND_SWORD, ((Player) body("Bob")).getInventory().getItemInHand().getType());
		assertEquals(Material.DIAMOND_BOOTS, ((Player) body("Bob")).getInventory().getBoots().getType());
		// The refused helmet leaves the slot empty.
		assertNull(((Player) body("Bob")).getInventory().getHelmet());
		// Both ways of naming the item are saved as the material name.
		assertEquals("DIAMOND_BOOTS", yaml("myNPC/npcgears.yml").getString("Bob.npc-boots"));
		assertEquals("DIAMOND_SWORD", yaml("myNPC/npcgears.yml").getString("Bob.npc-hand"));
	}

	@Test
	public void removeOnlyTheSelectedNpc() {
		admin();
		// The remove names a different NPC than the selected one, and then a player without
		// permission tries; both must be refused and the quest link must stay.
		String said = run("Steve /npc create Carl", "rightclick Steve Bob", "Steve /npc quest add log", "Steve /npc remove Carl",
				"join Zed", "Zed /npc remove Bob");
		assertTrue(said, said.contains("[Steve] Error! The selected NPC dont match with the name!"));
		assertTrue(said, said.contains("[Zed] You dont have permission to do that!"));
		assertEquals("Bob", yaml("myQuest/quests.yml").getString("log.npc-name"));
		said = run("Steve /npc remove Bob", "rightclick Steve Bob");
		assertTrue(said, said.contains("[Steve] The NPC was removed!"));
		assertTrue(said, said.contains("No Bob is in the world."));
		assertFalse(yaml("myNPC/npcs.yml").isConfigurationSection("Bob"));
		assertTrue(yaml("myNPC/npcs.yml").isConfigurationSection("Carl"));
		// Removing the NPC clears its name from the linked quest to an empty string.
		assertEquals("", yaml("myQuest/quests.yml").getString("log.npc-name"));
		// A player with only myrpg.npc.admin, not op, can remove an NPC.
		said = run("join Max", "perm Max myrpg.npc.admin", "rightclick Max Carl", "Max /npc remove Carl");
		assertTrue(said, said.contains("[Max] The NPC was removed!"));
	}

	@Test
	public void aHitOnAnNpcIsCancelled() {
		admin();
		for (int i = 0; i < 25; i++) {
			run("hit Steve Bob");
		}
		// Health must still be the full 20 after all 25 hits.
		assertEquals(20.0, body("Bob").getHealth(), 0);
	}

	@Test
	public void helpTextsAndUsageLines() {
		run("join Steve");
		// Covers the general help, each type's help page, and a create and an alias tp without a
		// name, the last two answering with usage lines.
		String said = run("Steve /npc", "Steve /npc help quester", "Steve /npc help teleporter", "Steve /npc help trader",
				"Steve /npc create", "Steve /mynpc tp");
		assertTrue(said, said.contains("[Steve] --myNPC by Quillon--"));
		assertTrue(said, said.contains("[Steve] /mynpc quest add <questname>"));
		assertTrue(said, said.contains("[Steve] /mynpc settarget <targetname>"));
		assertTrue(said, said.contains("[Steve] /mynpc addsell <item> <amount> <price>"));
		assertTrue(said, said.contains("[Steve] /npc create <npcname>"));
		assertTrue(said, said.contains("[Steve] /npc tp <npcname>"));
	}
}
