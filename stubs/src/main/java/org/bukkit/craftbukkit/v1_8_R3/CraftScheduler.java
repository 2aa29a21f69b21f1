// Stand-in for CraftBukkit: the scheduler; the console server or a test moves it on tick by tick.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private final Consumer<String> log;
	private long currentTick;
	private int nextId = 1;

	public CraftScheduler(Consumer<String> log) {
		this.log = log;
	}

	private class Task implements BukkitTask {
		final int id = nextId++;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.nextRun = currentTick + Math.max(1, delay);
		}

		@Override
		public int getTaskId() {
			return id;
		}
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** One tick: runs every task that is due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (!tasks.contains(task) || task.nextRun > currentTick) {
				continue;
			}
			// A period of 0 makes a one-shot task in this stub, while CraftBukkit turns a period
			// of 0 into 1, so there the task repeats every tick.
			if (task.period > 0) {
				task.nextRun = currentTick + task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (Throwable t) {
				log.accept("[WARN] Task #" + task.id + " generated an exception: " + t);
			}
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return runTaskLater(plugin, task, delay).getTaskId();
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, delay, period);
		tasks.add(task);
		return task;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return runTaskTimer(plugin, runnable, delay, -1);
	}

	@Override
	public void cancelTask(int taskId) {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.id == taskId) {
				tasks.remove(task);
			}
		}
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.plugin == plugin) {
				tasks.remove(task);
			}
		}
	}

	/** The server's own, at shutdown. */
	public void cancelAllTasks() {
		tasks.clear();
	}
}
