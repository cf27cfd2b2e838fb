// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * The server's console: it enables the plugin of the plugin.yml on the classpath, then runs console lines.
 * It works in the current directory (the plugin writes plugins/... there) and prints only to its PrintStream.
 */
public class Main {
	private final CraftServer server;
	private final CraftWorld world;
	private boolean stopped = false;

	// builds the server (world "world", spawn 0 64 0); nothing is enabled yet
	public Main(PrintStream out) {
		this.server = new CraftServer(out);
		this.world = server.getWorld("world");
	}

	public CraftServer getServer() {
		return server;
	}

	// loads the plugin that plugin.yml on the classpath names (commands, aliases, permissions) and enables it;
	// the plugins folder is made first, as a server has one
	public void start() {
		new File("plugins").mkdirs();
		Map<?, ?> description;
		try (InputStream in = Main.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalStateException("no plugin.yml on the classpath");
			}
			description = (Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read plugin.yml", e);
		}
		JavaPlugin plugin;
		try {
			plugin = server.loadPlugin(description);
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalStateException("cannot load the plugin of plugin.yml", e);
		}
		server.getPluginManager().enablePlugin(plugin);
	}

	// runs one console line; false once the server has stopped
	public boolean run(String line) {
		if (stopped) {
			return false;
		}
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty()) {
			return true;
		}
		try {
			if (words.length >= 2 && words[1].startsWith("/")) {
				playerCommand(words[0], line.trim().substring(words[0].length()).trim().substring(1));
			} else {
				console(words);
			}
		} catch (NumberFormatException e) {
			print("Not a number: " + e.getMessage());
		}
		return !stopped;
	}

	private void console(String[] w) {
		String command = w[0].toLowerCase();
		if (command.equals("join") && w.length == 2) {
			CraftPlayer player = server.getOrCreatePlayer(w[1]);
			if (player.isOnline()) {
				print(player.getName() + " is already online.");
			} else {
				server.join(player);
			}
		} else if (command.equals("quit") && w.length == 2) {
			CraftPlayer player = online(w[1]);
			if (player != null) {
				server.quit(player);
			}
		} else if (command.equals("op") && w.length == 2) {
			server.getOrCreatePlayer(w[1]).setOp(true);
		} else if (command.equals("perm") && w.length == 3) {
			server.getOrCreatePlayer(w[1]).addPermission(w[2]);
		} else if (command.equals("give") && w.length == 4) {
			give(w[1], w[2], Integer.parseInt(w[3]));
		} else if (command.equals("inv") && w.length == 2) {
			inventory(w[1]);
		} else if (command.equals("tp") && w.length == 5) {
			teleport(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
		} else if (command.equals("break") && w.length == 3) {
			breakBlock(w[1], w[2]);
		} else if (command.equals("kill") && w.length == 3) {
			kill(w[1], w[2]);
		} else if (command.equals("spawn") && w.length == 5) {
			EntityType type = mobType(w[1]);
			if (type != null) {
				world.spawnEntity(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])), type);
			}
		} else if (command.equals("rightclick") && w.length == 3) {
			CraftPlayer player = online(w[1]);
			Entity clicked = player == null ? null : entityNamed(w[2], player);
			if (clicked != null) {
				server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, clicked));
			}
		} else if (command.equals("hit") && w.length == 3) {
			CraftPlayer attacker = online(w[1]);
			Entity target = attacker == null ? null : entityNamed(w[2], attacker);
			if (target instanceof CraftLivingEntity) {
				((CraftLivingEntity) target).damage(1, attacker);
			}
		} else if (command.equals("plugin") && w.length == 2) {
			plugin(w[1]);
		} else if (command.equals("tick") && w.length <= 2) {
			int ticks = w.length == 2 ? Integer.parseInt(w[1]) : 1;
			for (int i = 0; i < ticks; i++) {
				server.tick();
			}
		} else if (command.equals("stop") && w.length == 1) {
			server.shutdown();
			stopped = true;
		} else {
			print("Unknown console line: " + String.join(" ", w));
		}
	}

	private void print(String line) {
		server.print(line);
	}

	// the online player of that name, or null after an error line
	private CraftPlayer online(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			print("No player " + name + " is online.");
		}
		return (CraftPlayer) player;
	}

	// the first live entity of the world but the one asking with that name: a player's or body's name, a mob's type
	private Entity entityNamed(String name, Entity asking) {
		for (Entity entity : world.getEntities()) {
			String entityName = entity instanceof Player ? ((Player) entity).getName() : entity.getType().name();
			if (entity != asking && entityName.equalsIgnoreCase(name)) {
				return entity;
			}
		}
		print("No " + name + " is in the world.");
		return null;
	}

	// by name or legacy id
	private Material material(String name) {
		Material material = name.matches("\\d+") ? Material.getMaterial(Integer.parseInt(name)) : Material.getMaterial(name.toUpperCase());
		if (material == null) {
			print("Unknown material: " + name);
		}
		return material;
	}

	private EntityType mobType(String name) {
		for (EntityType type : EntityType.values()) {
			if (type != EntityType.PLAYER && type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		print("Unknown mob: " + name);
		return null;
	}

	private void playerCommand(String name, String commandLine) {
		CraftPlayer player = online(name);
		if (player != null) {
			server.dispatchCommand(player, commandLine);
		}
	}

	private void give(String name, String materialName, int amount) {
		CraftPlayer player = online(name);
		Material material = player == null ? null : material(materialName);
		if (material != null) {
			player.getInventory().addItem(new ItemStack(material, amount));
		}
	}

	// "[player] inventory: LOG x15, EMERALD x3, helmet: IRON_HELMET"
	private void inventory(String name) {
		CraftPlayer player = online(name);
		if (player == null) {
			return;
		}
		PlayerInventory inventory = player.getInventory();
		List<String> parts = new ArrayList<String>();
		for (ItemStack stack : inventory.getContents()) {
			if (stack != null) {
				parts.add(itemName(stack) + " x" + stack.getAmount());
			}
		}
		worn(parts, "helmet", inventory.getHelmet());
		worn(parts, "chestplate", inventory.getChestplate());
		worn(parts, "leggings", inventory.getLeggings());
		worn(parts, "boots", inventory.getBoots());
		worn(parts, "hand", inventory.getItemInHand());
		print("[" + player.getName() + "] inventory: " + (parts.isEmpty() ? "empty" : String.join(", ", parts)));
	}

	private static void worn(List<String> parts, String where, ItemStack stack) {
		if (stack != null) {
			parts.add(where + ": " + itemName(stack) + (stack.getAmount() != 1 ? " x" + stack.getAmount() : ""));
		}
	}

	private static String itemName(ItemStack stack) {
		return stack.getType() != null ? stack.getType().name() : "#" + stack.getTypeId();
	}

	// a move: PlayerMoveEvent, and the player stays if it is cancelled
	private void teleport(String name, double x, double y, double z) {
		CraftPlayer player = online(name);
		if (player == null) {
			return;
		}
		Location from = player.getLocation();
		Location to = new Location(world, x, y, z, from.getYaw(), from.getPitch());
		PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			player.teleport(event.getTo());
		}
	}

	// a block of that material where the player stands is broken: BlockBreakEvent
	private void breakBlock(String name, String materialName) {
		CraftPlayer player = online(name);
		Material material = player == null ? null : material(materialName);
		if (material != null) {
			Location at = player.getLocation();
			Location block = new Location(world, Math.floor(at.getX()), Math.floor(at.getY()), Math.floor(at.getZ()));
			server.getPluginManager().callEvent(new BlockBreakEvent(new CraftBlock(material, block), player));
		}
	}

	// the mob appears beside the player and dies, killed by the player: EntityDeathEvent
	private void kill(String name, String typeName) {
		CraftPlayer player = online(name);
		EntityType type = player == null ? null : mobType(typeName);
		if (type != null) {
			CraftLivingEntity mob = (CraftLivingEntity) world.spawnEntity(player.getLocation().add(1, 0, 0), type);
			mob.die(player);
		}
	}

	// another plugin by name, enabled; Vault also gives its permission service
	private void plugin(String name) {
		if (server.getPluginManager().getPlugin(name) != null) {
			print("Plugin " + name + " is already there.");
			return;
		}
		Plugin plugin;
		try {
			plugin = server.loadPlugin(name, StandInPlugin.class);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		server.getPluginManager().enablePlugin(plugin);
		if (name.equals("Vault")) {
			server.getServicesManager().register(Permission.class, new VaultPermission(plugin), plugin);
		}
	}

	// runs standard input line by line until stop or the end of the input (which stops too)
	public static void main(String[] args) throws IOException {
		Main main = new Main(System.out);
		main.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!main.run(line)) {
				return;
			}
		}
		main.run("stop");
	}
}
