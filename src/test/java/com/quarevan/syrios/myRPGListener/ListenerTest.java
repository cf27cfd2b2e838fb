/*
 * Checks the event handlers: a join writing start values only for new players, and block breaks,
 * kills and level-ups paying exp and money. A level-up moves the player to the group set under
 * permlevel, in each supported permission plugin's file or through Vault.
 */
package com.quarevan.syrios.myRPGListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import java.util.Arrays;

import org.junit.Test;

public class ListenerTest extends ServerTest {

	@Test
	public void joinWritesOnlyNewPlayers() throws Exception {
		set("config.yml", "myEconomy.start-balance", 250);
		// A new player gets the configured start balance of 250 and 100 exp.
		run("join Steve");
		assertEquals(250, yaml("players.yml").getInt("Steve.money"));
		assertEquals(100, yaml("players.yml").getInt("Steve.exp"));
		set("players.yml", "Steve.money", 7);
		// Rejoining keeps the edited 7, so join writes only players not yet stored.
		run("quit Steve", "join Steve");
		assertEquals(7, yaml("players.yml").getInt("Steve.money"));
	}

	@Test
	public void breakGivesExpAndMoney() throws Exception {
		run("join Steve", "break Steve STONE", "break Steve DIRT");
		assertEquals(110, yaml("players.yml").getInt("Steve.exp"));
		// STONE adds 10 to both exp and money while DIRT adds nothing: 100 + 10 = 110.
		assertEquals(110, yaml("players.yml").getInt("Steve.money"));
		set("config.yml", "myEconomy.currency", "emerald");
		// With emeralds as currency, COAL_ORE pays 35 as items while exp rises by the same 35 to
		// 145 and the stored money stays at 110.
		assertEquals("[Steve] inventory: EMERALD x35\n", run("break Steve COAL_ORE", "inv Steve"));
		assertEquals(145, yaml("players.yml").getInt("Steve.exp"));
		assertEquals(110, yaml("players.yml").getInt("Steve.money"));
	}

	@Test
	public void killGivesExpAndMoney() {
		run("join Steve", "kill Steve ZOMBIE", "kill Steve IRON_GOLEM");
		// Both kills together add 75 to each, 100 + 75 = 175.
		assertEquals(175, yaml("players.yml").getInt("Steve.exp"));
		assertEquals(175, yaml("players.yml").getInt("Steve.money"));
	}

	@Test
	public void levelUpMovesGroup() throws Exception {
		set("config.yml", "permlevel.2", "Knight");
		run("plugin PermissionsBukkit", "join Alex");
		String said = run("kill Alex ENDER_DRAGON");
		assertEquals("[Alex] Happy Birthday! You are now Level 2 !\n[Alex] You moved to group Knight !\n", said);
		assertEquals(2, server.getServer().getPlayer("Alex").getLevel());
		// At level 2 the exp bar stands at two thirds.
		assertEquals(2f / 3, server.getServer().getPlayer("Alex").getExp(), 0.001);
		assertEquals(Arrays.asList("Knight"), yaml("../PermissionsBukkit/config.yml").getStringList("users.Alex.groups"));
		run("plugin PermissionsEx", "join Bob", "kill Bob ENDER_DRAGON");
		assertEquals(Arrays.asList("Knight"), yaml("../PermissionsEx/permissions.yml").getStringList("users.Bob.group"));
		run("plugin GroupManager", "join Carl", "kill Carl ENDER_DRAGON");
		assertEquals("Knight", yaml("../GroupManager/worlds/world/users.yml").getString("users.Carl.group"));
		set("config.yml", "use-vault", true);
		said = run("plugin Vault", "join Dan", "kill Dan ENDER_DRAGON", "join Tester", "kill Tester ENDER_DRAGON");
		// Tester gets the level-up but no group message after it.
		assertTrue(said, said.contains("[Vault] Dan added to group Knight\n[Dan] You moved to group Knight !")
				&& said.endsWith("[Tester] Happy Birthday! You are now Level 2 !\n"));
	}
}
