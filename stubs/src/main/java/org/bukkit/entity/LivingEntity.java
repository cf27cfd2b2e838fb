// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
	Location getEyeLocation();

	double getHealth();

	void damage(double amount, Entity source);

	// the player who killed it, or null
	Player getKiller();
}
