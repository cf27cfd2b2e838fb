// Stand-in of Vault for running and testing myRPG; not the real thing.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

// the permission service Vault offers through the server's services manager
public abstract class Permission {
	/**
	 * Only playerAddGroup is declared here. Vault's Permission has many more methods.
	 */
	public abstract boolean playerAddGroup(Player player, String group);
}
