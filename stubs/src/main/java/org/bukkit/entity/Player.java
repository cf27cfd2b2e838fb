// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	boolean isOnline();

	boolean isFlying();

	void setFlying(boolean value);

	int getLevel();

	void setLevel(int level);

	float getExp();

	void setExp(float exp);

	void updateInventory();
}
