// Stand-in of Vault's permission service for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

// tells in the Vault plugin's log which group a player was given
public class VaultPermission extends Permission {
	private final Plugin vault;

	VaultPermission(Plugin vault) {
		this.vault = vault;
	}

	@Override
	public boolean playerAddGroup(Player player, String group) {
		vault.getLogger().info(player.getName() + " added to group " + group);
		return true;
	}
}
