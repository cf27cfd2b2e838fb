/*
 * Checks the economy commands: the balance and pay, both in the Dollar currency kept in
 * players.yml and in emeralds kept as items, plus argument checks and permissions. Settings edited
 * in config.yml between runs take effect at the next command with no restart.
 */
package com.quarevan.syrios.myRPGCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import org.junit.Test;

public class EconTest extends ServerTest {

	@Test
	public void money() throws Exception {
		run("join Steve", "perm Steve myeconomy.money", "give Steve EMERALD 5");
		set("players.yml", "Steve.money", 42);
		assertEquals("[Steve] You have 42 Dollar !\n", run("Steve /econ money"));
		set("config.yml", "myEconomy.currency", "emerald");
		// With emerald as currency, the balance counts the 5 emeralds in the inventory instead of
		// the stored 42; /economy reaches the same command.
		assertEquals("[Steve] You have 5 Emeralds !\n", run("Steve /economy money"));
	}

	@Test
	public void payMoney() throws Exception {
		run("join Steve", "join Alex", "perm Steve myeconomy.pay");
		String said = run("Steve /econ pay Alex 30");
		assertTrue(said, said.contains("[Alex] You received 30 Dollar from Steve !") && said.contains("[Steve] You sended 30 Dollar to Alex !"));
		// Each refusal leaves the balances as they were: both began at 100, so 70 and 130 remain,
		// and 71 is more than Steve's 70.
		said = run("Steve /econ pay Bob 1", "Steve /econ pay Alex x", "Steve /econ pay Alex 0", "Steve /econ pay Alex 71");
		assertEquals("[Steve] Bob is not online!\n[Steve] <amount> have to be a Integer!\n"
				+ "[Steve] <amount> have to be positive!\n[Steve] You dont have enough Dollar !\n", said);
		assertEquals(70, yaml("players.yml").getInt("Steve.money"));
		assertEquals(130, yaml("players.yml").getInt("Alex.money"));
		set("config.yml", "myEconomy.currency-name", "$");
		said = run("Steve /econ pay Alex 10");
		assertTrue(said, said.contains("[Alex] You received 10 $ from Steve !"));
		// Only the currency name changed; the amount still comes off the stored money, 70 - 10 =
		// 60.
		assertEquals(60, yaml("players.yml").getInt("Steve.money"));
	}

	@Test
	public void payEmeralds() throws Exception {
		set("config.yml", "myEconomy.currency", "emerald");
		run("join Steve", "join Alex", "perm Steve myeconomy.pay", "give Steve EMERALD 5");
		// Of 5 emeralds the first 3 go to Alex; the second 3 exceed the 2 left and are refused.
		String said = run("Steve /econ pay Alex 3", "Steve /econ pay Alex 3", "inv Steve", "inv Alex");
		assertTrue(said, said.contains("[Alex] You received 3 Emeralds from Steve !") && said.contains("[Steve] You dont have enough Emeralds !")
				&& said.endsWith("[Steve] inventory: EMERALD x2\n[Alex] inventory: EMERALD x3\n"));
	}

	@Test
	public void helpAndNoPermission() {
		run("join Steve");
		// Steve has neither permission, so only the help goes through.
		String said = run("Steve /econ", "Steve /econ money", "Steve /econ pay Steve 1");
		assertTrue(said, said.startsWith("[Steve] --myEconomy by Jordan Vale--") && said.contains("[Steve] /econ pay <player> <amount>")
				&& said.endsWith("---------------------\n[Steve] You dont have permission to do that!\n[Steve] You dont have permission to do that!\n"));
	}
}
