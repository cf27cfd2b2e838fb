/*
 * Checks the /path commands and NPC walking: paths and checkpoints as stored in paths.yml, the NPC
 * looping through its checkpoints, removepath and path removal ending the walk, and the walk
 * resuming after a restart. Bob's place is read through bobAt, since a quest can be accepted only
 * next to him.
 */
package com.quarevan.syrios.myNPC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarevan.syrios.ServerTest;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class PathTest extends ServerTest {

	// Bob, selected, stands at the spawn and offers the quest log to Steve (level 1);
	// path p: the spawn, then checkpoint 1 at 20 0 and 2 at 20 20, 20 ticks to start, 120 between
	private void bobAndPathP() {
		run("join Steve", "op Steve", "tick 100", "Steve /npc create Bob", "rightclick Steve Bob", "Steve /npc quest add log",
				"kill Steve GHAST", "kill Steve GHAST");
		restart(); // the quests are read at the start
		run("join Steve", "op Steve", "Steve /path create p 20 120", "tp Steve 20 64 0", "Steve /path setcp p 1",
				"tp Steve 20 64 20", "Steve /path setcp p 2");
	}

	// a quest is accepted only beside its NPC
	private boolean bobAt(int x, int z) {
		// Only the refusal that sends Steve to Bob counts as absence; acceptance or any other
		// reply reads as Bob being at x, z.
		return !run("tp Steve " + x + " 64 " + z, "Steve /q accept log").contains("go to Bob");
	}

	@Test
	public void createAndSetCheckpoints() {
		run("join Steve", "op Steve", "join Alex");
		assertEquals("[Steve] Successfully created path!\n[Steve] Successfully set checkpoint!\n",
				run("Steve /path create p 20 120", "tp Steve 20 64 0", "Steve /path setcp p 1"));
		YamlConfiguration paths = yaml("myNPC/paths.yml");
		assertEquals(120, paths.getInt("p.checkpoint-delay"));
		// Checkpoint 0 is stored by create itself at x 0, where Steve stood before the teleport.
		assertEquals(0, paths.getInt("p.checkpoints.0.x"));
		assertEquals(20, paths.getInt("p.checkpoints.1.x"));
		// Rejected in turn: non-integer delays, a non-op, an unknown path, and ids 0 and 10, which
		// are outside 1 to 9.
		assertEquals("[Steve] <initdelay> have to be a positive Integer!\n"
				+ "[Steve] <checkpointdelay> have to be a positive Integer!\n"
				+ "[Alex] You dont have permission to do that!\n"
				+ "[Steve] Path q dont exist!\n"
				+ "[Steve] <checkpointID> have to be a positive Integer less than 10!\n"
				+ "[Steve] <checkpointID> have to be a positive Integer less than 10!\n",
				run("Steve /path create q x 1", "Steve /path create q 1 x", "Alex /path create q 1 1", "Steve /path setcp q 1",
						"Steve /path setcp p 0", "Steve /path setcp p 10"));
	}

	@Test
	public void npcWalksTheCheckpointsRoundAndRound() {
		bobAndPathP();
		// The replaceAll drops plugin log lines so only the chat reply is compared.
		assertEquals("[Steve] This path dont exist!\n", run("Steve /npc setpath q").replaceAll("\\[myRPG\\].*\n", ""));
		run("Steve /npc setpath p", "tick 240");
		assertTrue(bobAt(20, 0));
		run("tick 120");
		assertTrue(bobAt(20, 20));
		// 240 more ticks are two steps of 120, back to the spawn and on to checkpoint 1, so the
		// walk loops.
		run("tick 240");
		assertTrue(bobAt(20, 0));
	}

	@Test
	public void removepathAndPathRemoveStopTheWalk() {
		bobAndPathP();
		// At tick 240 Bob is at checkpoint 1, and removepath must hold him there for the next 460
		// ticks.
		run("Steve /npc setpath p", "tick 240", "Steve /npc removepath", "tick 460");
		assertTrue(bobAt(20, 0)); // walking, he would be at 20 20
		run("Steve /npc setpath p", "tick 120", "Steve /path remove p", "tick 280");
		assertTrue(bobAt(0, 0));
		assertFalse(yaml("myNPC/paths.yml").isConfigurationSection("p"));
	}

	@Test
	public void npcWalksItsPathAfterRestart() {
		bobAndPathP();
		run("Steve /npc setpath p");
		restart();
		// The path set before the restart is read again, so 240 ticks after rejoining Bob is back
		// at checkpoint 1.
		run("join Steve", "op Steve", "tick 240");
		assertTrue(bobAt(20, 0));
	}

	@Test
	public void pathHelp() {
		run("join Steve", "op Steve");
		String help = run("Steve /path");
		assertTrue(help, help.contains("[Steve] /path setcp <pathname> <checkpointID>\n"));
		// An unknown subcommand answers with the same help as a bare /path.
		assertEquals(help, run("Steve /path walk"));
	}
}
