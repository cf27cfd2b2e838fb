// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

// the server: one world, its players, the plugins with their commands, events, tasks and services.
// Everything it prints (what players are sent, the log) goes to one PrintStream.
public class CraftServer implements Server {
	private final PrintStream out;
	private final Logger logger;
	private final CraftWorld world;
	private final CraftScheduler scheduler = new CraftScheduler(this);
	private final CraftServicesManager servicesManager = new CraftServicesManager();
	private final JavaPluginLoader loader = new JavaPluginLoader(this);
	private final CraftPluginManager pluginManager = new CraftPluginManager(this, loader);
	// every player the server knows, online or not, by lower-case name
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	// plugin commands by lower-case name and alias
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	// permission node -> its default from plugin.yml (true, false, op, not op)
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();

	public CraftServer(PrintStream out) {
		this.out = out;
		this.logger = new Logger("Server", null) {
		};
		logger.setUseParentHandlers(false);
		logger.addHandler(new OutHandler());
		this.world = new CraftWorld(this, "world", 0, 64, 0);
		Bukkit.setServer(this);
	}

	// prints "[logger name] text", "[logger name] WARNING: text" and so on, with the stack trace of an exception
	private final class OutHandler extends Handler {
		OutHandler() {
			setFormatter(new Formatter() {
				@Override
				public String format(LogRecord record) {
					StringBuilder line = new StringBuilder("[" + record.getLoggerName() + "] ");
					if (record.getLevel() != Level.INFO) {
						line.append(record.getLevel().getName()).append(": ");
					}
					line.append(formatMessage(record));
					if (record.getThrown() != null) {
						StringWriter trace = new StringWriter();
						record.getThrown().printStackTrace(new PrintWriter(trace));
						line.append(System.lineSeparator()).append(trace.toString().trim());
					}
					return line.toString();
				}
			});
		}

		@Override
		public void publish(LogRecord record) {
			if (isLoggable(record)) {
				print(getFormatter().format(record));
			}
		}

		@Override
		public void flush() {
			out.flush();
		}

		@Override
		public void close() {
		}
	}

	void print(String line) {
		out.println(line);
	}

	@Override
	public CraftScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public CraftPluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CraftServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public List<World> getWorlds() {
		return Collections.<World>singletonList(world);
	}

	@Override
	public CraftWorld getWorld(String name) {
		return world.getName().equalsIgnoreCase(name) ? world : null;
	}

	// an online player by name, ignoring case
	@Override
	public Player getPlayer(String name) {
		CraftPlayer player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		List<CraftPlayer> online = new ArrayList<CraftPlayer>();
		for (CraftPlayer player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	// the player of that name, made (offline, at the spawn) when the server does not know it yet
	CraftPlayer getOrCreatePlayer(String name) {
		CraftPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			player = new CraftPlayer(this, world, name, world.getSpawnLocation(), false);
			players.put(name.toLowerCase(), player);
		}
		return player;
	}

	// online, at the world's spawn; PlayerJoinEvent
	void join(CraftPlayer player) {
		player.setOnline(true);
		player.respawn();
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	// PlayerQuitEvent, then offline and out of the world
	void quit(CraftPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		player.setOnline(false);
		world.removeEntity(player);
	}

	String getPermissionDefault(String node) {
		String def = permissionDefaults.get(node);
		return def != null ? def : "op";
	}

	/**
	 * Loads a plugin as its plugin.yml (given as read by SnakeYAML) describes it: makes its main class, and takes
	 * its commands (with aliases) and the defaults of its permissions. It is not enabled yet.
	 */
	public JavaPlugin loadPlugin(Map<?, ?> description) throws ReflectiveOperationException {
		String name = String.valueOf(description.get("name"));
		String main = String.valueOf(description.get("main"));
		Class<? extends JavaPlugin> mainClass = Class.forName(main, true, getClass().getClassLoader()).asSubclass(JavaPlugin.class);
		JavaPlugin plugin = loadPlugin(name, mainClass);
		if (description.get("commands") instanceof Map) {
			Map<?, ?> declared = (Map<?, ?>) description.get("commands");
			List<PluginCommand> made = new ArrayList<PluginCommand>();
			for (Map.Entry<?, ?> entry : declared.entrySet()) {
				Map<?, ?> details = entry.getValue() instanceof Map ? (Map<?, ?>) entry.getValue() : Collections.emptyMap();
				List<String> aliases = new ArrayList<String>();
				Object declaredAliases = details.get("aliases");
				if (declaredAliases instanceof List) {
					for (Object alias : (List<?>) declaredAliases) {
						aliases.add(String.valueOf(alias));
					}
				} else if (declaredAliases != null) {
					aliases.add(String.valueOf(declaredAliases));
				}
				Object usage = details.get("usage");
				made.add(new PluginCommand(String.valueOf(entry.getKey()), usage == null ? null : String.valueOf(usage), aliases, plugin));
			}
			// names first: an alias never takes a command's name
			for (PluginCommand command : made) {
				if (!commands.containsKey(command.getName().toLowerCase())) {
					commands.put(command.getName().toLowerCase(), command);
				}
			}
			for (PluginCommand command : made) {
				for (String alias : command.getAliases()) {
					if (!commands.containsKey(alias.toLowerCase())) {
						commands.put(alias.toLowerCase(), command);
					}
				}
			}
		}
		if (description.get("permissions") instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) description.get("permissions")).entrySet()) {
				Object def = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("default") : null;
				if (def != null) {
					permissionDefaults.put(String.valueOf(entry.getKey()).toLowerCase(), String.valueOf(def).toLowerCase());
				}
			}
		}
		return plugin;
	}

	// makes the plugin's main class and adds the plugin to the plugin manager; it is not enabled yet
	public JavaPlugin loadPlugin(String name, Class<? extends JavaPlugin> mainClass) throws ReflectiveOperationException {
		JavaPlugin plugin = loader.loadPlugin(name, mainClass);
		pluginManager.addPlugin(plugin);
		return plugin;
	}

	/**
	 * Runs a command line (without the leading slash) for the sender: routed by command name or alias to the
	 * plugin's onCommand. False, and the sender is told "Unknown command.", when no plugin has the command.
	 */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (CommandException ex) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			logger.log(Level.SEVERE, ex.getMessage(), ex.getCause());
		}
		return true;
	}

	// one tick: the world's time goes on by one, then the tasks that are due run
	public void tick() {
		world.tick();
		scheduler.mainThreadHeartbeat();
	}

	// disables every plugin, the last loaded first
	public void shutdown() {
		List<Plugin> loaded = pluginManager.getPlugins();
		for (int i = loaded.size() - 1; i >= 0; i--) {
			pluginManager.disablePlugin(loaded.get(i));
		}
	}
}
