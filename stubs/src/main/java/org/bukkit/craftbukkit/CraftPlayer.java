// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// a player of the server, or a human body (an NPC's) that no one plays: it is never online,
// has no permissions and drops what it is sent
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final boolean body;
	private final CraftInventory inventory = new CraftInventory();
	private final Set<String> permissions = new HashSet<String>();
	private boolean online = false;
	private boolean op = false;
	private int level = 0;
	private float exp = 0;
	private boolean flying = false;

	CraftPlayer(CraftServer server, CraftWorld world, String name, Location location, boolean body) {
		super(server, world, EntityType.PLAYER, location);
		this.name = name;
		this.body = body;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		if (online) {
			server.print("[" + name + "] " + ChatColor.stripColor(message));
		}
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public boolean isOp() {
		return op && !body;
	}

	void setOp(boolean op) {
		this.op = op;
	}

	void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	// granted nodes; otherwise the default plugin.yml gives the node (op when it gives none)
	@Override
	public boolean hasPermission(String node) {
		if (body) {
			return false;
		}
		node = node.toLowerCase();
		if (permissions.contains(node)) {
			return true;
		}
		String def = server.getPermissionDefault(node);
		if (def.equals("true")) {
			return true;
		} else if (def.equals("false")) {
			return false;
		} else if (def.equals("not op") || def.equals("!op") || def.equals("notop")) {
			return !isOp();
		}
		return isOp();
	}

	// back at the world's spawn, alive
	void respawn() {
		dead = false;
		health = MAX_HEALTH;
		setLocation(world.getSpawnLocation());
		world.addEntity(this);
	}

	// a player who dies comes back at the spawn (a body stays dead)
	@Override
	void die(Player killer) {
		super.die(killer);
		if (online) {
			respawn();
		}
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	// nothing to send: no client looks at a stand-in's inventory
	@Override
	public void updateInventory() {
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public float getExp() {
		return exp;
	}

	@Override
	public void setExp(float exp) {
		this.exp = exp;
	}
}
