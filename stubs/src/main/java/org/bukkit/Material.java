// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

// the items and blocks myRPG, its default files and its help texts name, with their real legacy ids
public enum Material {
	AIR(0),
	STONE(1),
	GRASS(2),
	DIRT(3),
	COBBLESTONE(4),
	WOOD(5),
	SAPLING(6),
	SAND(12),
	GOLD_ORE(14),
	IRON_ORE(15),
	COAL_ORE(16),
	LOG(17),
	LEAVES(18),
	WOOL(35),
	BRICK(45),
	DIAMOND_ORE(56),
	DIAMOND_BLOCK(57),
	REDSTONE_ORE(73),
	PUMPKIN(86),
	IRON_SPADE(256),
	APPLE(260),
	COAL(263),
	DIAMOND(264),
	IRON_INGOT(265),
	GOLD_INGOT(266),
	IRON_SWORD(267),
	WOOD_SWORD(268),
	STONE_SWORD(272),
	STONE_AXE(275),
	DIAMOND_SWORD(276),
	GOLD_SWORD(283),
	BREAD(297),
	LEATHER_HELMET(298),
	LEATHER_CHESTPLATE(299),
	LEATHER_LEGGINGS(300),
	LEATHER_BOOTS(301),
	CHAINMAIL_HELMET(302),
	CHAINMAIL_CHESTPLATE(303),
	CHAINMAIL_LEGGINGS(304),
	CHAINMAIL_BOOTS(305),
	IRON_HELMET(306),
	IRON_CHESTPLATE(307),
	IRON_LEGGINGS(308),
	IRON_BOOTS(309),
	DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311),
	DIAMOND_LEGGINGS(312),
	DIAMOND_BOOTS(313),
	GOLD_HELMET(314),
	GOLD_CHESTPLATE(315),
	GOLD_LEGGINGS(316),
	GOLD_BOOTS(317),
	EMERALD(388);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	private static final Map<String, Material> BY_NAME = new HashMap<String, Material>();

	static {
		for (Material material : values()) {
			BY_ID.put(material.id, material);
			BY_NAME.put(material.name(), material);
		}
	}

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	public static Material getMaterial(String name) {
		if (name == null) {
			return null;
		}
		return BY_NAME.get(name);
	}
}
