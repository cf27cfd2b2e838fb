// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// a player's 36 slots, the four armour slots and the item in hand (held apart from the 36)
public class CraftInventory implements PlayerInventory {
	private static final int SIZE = 36;
	/**
	 * Every item is capped at 64 here, swords and armour included, whereas Bukkit stacks each item
	 * only up to its material's own maximum.
	 */
	private static final int MAX_STACK = 64;

	private final ItemStack[] items = new ItemStack[SIZE];
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;
	private ItemStack itemInHand;

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public ItemStack[] getContents() {
		return items.clone();
	}

	// fills stacks of the same item up to 64 first, then empty slots
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < stacks.length; i++) {
			if (stacks[i] == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			int typeId = stacks[i].getTypeId();
			int left = stacks[i].getAmount();
			for (int slot = 0; slot < SIZE && left > 0; slot++) {
				ItemStack stack = items[slot];
				if (stack != null && stack.getTypeId() == typeId && stack.getAmount() < MAX_STACK) {
					int add = Math.min(left, MAX_STACK - stack.getAmount());
					stack.setAmount(stack.getAmount() + add);
					left -= add;
				}
			}
			for (int slot = 0; slot < SIZE && left > 0; slot++) {
				if (items[slot] == null) {
					int put = Math.min(left, MAX_STACK);
					items[slot] = new ItemStack(typeId, put);
					left -= put;
				}
			}
			if (left > 0) {
				leftover.put(i, new ItemStack(typeId, left));
			}
		}
		return leftover;
	}

	@Override
	public boolean contains(int materialId) {
		for (ItemStack stack : items) {
			if (stack != null && stack.getTypeId() == materialId) {
				return true;
			}
		}
		return false;
	}

	// true when the stacks of that material hold at least the amount together
	@Override
	public boolean contains(Material material, int amount) {
		if (amount <= 0) {
			return true;
		}
		// Bukkit rejects a null material with an IllegalArgumentException; this stub answers
		// false.
		if (material == null) {
			return false;
		}
		int total = 0;
		for (ItemStack stack : items) {
			if (stack != null && stack.getTypeId() == material.getId()) {
				total += stack.getAmount();
			}
		}
		return total >= amount;
	}

	// every stack of it
	@Override
	public void remove(int materialId) {
		for (int slot = 0; slot < SIZE; slot++) {
			if (items[slot] != null && items[slot].getTypeId() == materialId) {
				items[slot] = null;
			}
		}
	}

	@Override
	public void remove(Material material) {
		remove(material.getId());
	}

	@Override
	public ItemStack getHelmet() {
		return helmet;
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	@Override
	public ItemStack getChestplate() {
		return chestplate;
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	@Override
	public ItemStack getLeggings() {
		return leggings;
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	@Override
	public ItemStack getBoots() {
		return boots;
	}

	@Override
	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	@Override
	public ItemStack getItemInHand() {
		return itemInHand;
	}

	@Override
	public void setItemInHand(ItemStack stack) {
		this.itemInHand = stack;
	}
}
