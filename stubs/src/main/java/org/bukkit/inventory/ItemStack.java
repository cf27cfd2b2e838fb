// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.inventory;

import org.bukkit.Material;

// a stack of items; it keeps the numeric id, so an id the stand-in has no Material for still works
public class ItemStack {
	private final int typeId;
	private int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type.getId(), amount);
	}

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	// null for an id the stand-in does not name
	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public int getTypeId() {
		return typeId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
