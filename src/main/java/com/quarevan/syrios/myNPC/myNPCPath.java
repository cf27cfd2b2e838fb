/*
 * Keeps a named NPC path in the YAML file at npcPathFilePath, under the path's name: init-delay,
 * checkpoint-delay, and checkpoints.<id> holding world, x, y and z. The first constructor
 * overwrites that section with checkpoint 0 and saves, while the second only reads it; both end in
 * load, which sets isLoaded and the two delays. walkPath schedules this object as a repeating sync
 * task. Each run rereads the file and hands the next checkpoint to the NPC's walkTo, and
 * setRun(false) or removePath cancels the task.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;
import com.quarevan.syrios.myRPG.myRPGFinals;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A path of up to 9 checkpoints that an NPC walks round and round.
 * The start (checkpoint 0) is where the path was created.
 */
public class myNPCPath implements myRPGFinals, Runnable {

	private Plugin plugin;
	private BukkitScheduler scheduler;
	private String name;
	private int initDelay;
	private int checkpointDelay;
	private boolean isLoaded;
	private boolean run;
	/**
	 * -1 means no task is scheduled; setRun(false) only cancels when this holds a real id.
	 */
	private int taskId = -1;
	/**
	 * -1 makes the first run start at id 0, since (-1 + 1) % 10 is 0.
	 */
	private int checkpoint = -1;
	private myNPCnpc npc;

	public myNPCPath(Plugin plugin, BukkitScheduler scheduler, String name, int initDelay, int checkpointDelay, Location location) {
		this.plugin = plugin;
		this.scheduler = scheduler;
		this.name = name;
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(npcPathFilePath));
		// Clearing the whole section first drops checkpoints left by an earlier path of the same
		// name.
		config.set(name, null);
		config.set(name + ".init-delay", initDelay);
		config.set(name + ".checkpoint-delay", checkpointDelay);
		setLocation(config.createSection(name + ".checkpoints.0"), location);
		save(config);
		// The delays are read back from the file here, not taken from the constructor parameters.
		load();
	}

	public myNPCPath(Plugin plugin, BukkitScheduler scheduler, String name) {
		this.plugin = plugin;
		this.scheduler = scheduler;
		this.name = name;
		load();
	}

	private void load() {
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(npcPathFilePath));
		// A missing section leaves isLoaded false, and getInt then yields 0 for both delays.
		isLoaded = config.isConfigurationSection(name);
		initDelay = config.getInt(name + ".init-delay");
		checkpointDelay = config.getInt(name + ".checkpoint-delay");
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public String getName() {
		return name;
	}

	public void setCheckpoint(Player player, int id) {
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(npcPathFilePath));
		// createSection replaces any checkpoint already stored at that id. The id is not range
		// checked, and run only ever visits ids 0 to 9.
		setLocation(config.createSection(name + ".checkpoints." + id), player.getLocation());
		save(config);
	}

	public void removePath() {
		// Cancelling first keeps the task from firing for a path whose section is about to be
		// deleted.
		setRun(false);
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(npcPathFilePath));
		config.set(name, null);
		save(config);
		isLoaded = false;
	}

	public void walkPath(myNPCnpc npc) {
		if (!isLoaded)
			return;
		// Cancels any earlier task so one path never drives two schedules; the run flag is set to
		// true again right after.
		setRun(false);
		this.npc = npc;
		this.checkpoint = -1;
		this.run = true;
		// The first run comes after initDelay ticks, then one every checkpointDelay ticks. Each
		// run only sets a walk target, which the manager's per-tick walk covers at 0.25 blocks a
		// tick, so checkpoints 10 blocks apart need 40 ticks to reach.
		taskId = scheduler.scheduleSyncRepeatingTask(plugin, this, initDelay, checkpointDelay);
	}

	//walks to the next checkpoint, in id order and round again
	public void run() {
		ConfigurationSection checkpoints = YamlConfiguration.loadConfiguration(new File(npcPathFilePath)).getConfigurationSection(name + ".checkpoints");
		if (!run || checkpoints == null) {
			setRun(false);
			return;
		}
		// Trying i up to 10 wraps past 9 back to 0 and reaches the current id last. With ids 0, 3
		// and 7 and checkpoint 7, the scan tries 8, then 9, then picks 0, and a lone checkpoint is
		// picked again. If no id from 0 to 9 exists, nothing happens and the task keeps running.
		for (int i = 1; i <= 10; i++) {
			int id = (checkpoint + i) % 10;
			if (checkpoints.isConfigurationSection(String.valueOf(id))) {
				ConfigurationSection section = checkpoints.getConfigurationSection(String.valueOf(id));
				checkpoint = id;
				npc.walkTo(new Location(plugin.getServer().getWorld(section.getString("world")), section.getDouble("x"), section.getDouble("y"), section.getDouble("z")));
				return;
			}
		}
	}

	/**
	 * Passing true only sets the flag and schedules nothing; scheduling is done by walkPath.
	 */
	public void setRun(boolean run) {
		this.run = run;
		if (!run && taskId != -1) {
			scheduler.cancelTask(taskId);
			taskId = -1;
		}
	}

	private void setLocation(ConfigurationSection section, Location location) {
		// Only the world name and the coordinates are stored; yaw and pitch are dropped.
		section.set("world", location.getWorld().getName());
		section.set("x", location.getX());
		section.set("y", location.getY());
		section.set("z", location.getZ());
	}

	private void save(FileConfiguration config) {
		try {
			config.save(new File(npcPathFilePath));
		} catch (IOException e) {
			plugin.getLogger().warning("Could not save " + npcPathFilePath + "!");
		}
	}
}
