// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

// runs the tasks that are due on each tick, in the order they were scheduled
public class CraftScheduler implements BukkitScheduler {
	private static final long ONCE = -1;

	private final CraftServer server;
	private final List<Task> tasks = new ArrayList<Task>();
	private int nextId = 1;
	private long currentTick = 0;

	private static final class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	CraftScheduler(CraftServer server) {
		this.server = server;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, ONCE);
	}

	// a period below 1 tick runs it every tick
	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	// first run on the delay-th tick from now, the next tick at the earliest
	private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		if (runnable == null) {
			throw new IllegalArgumentException("Task cannot be null");
		}
		Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task.id;
	}

	@Override
	public void cancelTask(int taskId) {
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().id == taskId) {
				it.remove();
			}
		}
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	// one tick: every task due runs; an exception is logged and the server goes on
	void mainThreadHeartbeat() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.nextRun > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period == ONCE) {
				tasks.remove(task);
			} else {
				task.nextRun = currentTick + task.period;
			}
			try {
				task.runnable.run();
			} catch (Throwable ex) {
				server.getLogger().log(Level.WARNING,
						"Task #" + task.id + " for " + task.plugin.getName() + " generated an exception: " + ex, ex);
			}
		}
	}
}
