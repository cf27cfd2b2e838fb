// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.entity;

// the player and the mobs, by their real (legacy) names
public enum EntityType {
	PLAYER,
	BAT,
	CHICKEN,
	COW,
	MUSHROOM_COW,
	OCELOT,
	PIG,
	SHEEP,
	SQUID,
	VILLAGER,
	ENDERMAN,
	WOLF,
	PIG_ZOMBIE,
	BLAZE,
	CAVE_SPIDER,
	CREEPER,
	GHAST,
	MAGMA_CUBE,
	SILVERFISH,
	SKELETON,
	SLIME,
	SPIDER,
	ZOMBIE,
	ENDER_DRAGON,
	WITHER,
	IRON_GOLEM,
	SNOWMAN;
}
