// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	// what did not fit, by the index of the given stack
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getContents();

	boolean contains(int materialId);

	boolean contains(Material material, int amount);

	void remove(int materialId);

	void remove(Material material);
}
