/*
 * An NPC whose body is a Player entity, adding its name, turning toward a point and resending its
 * inventory.
 */
package com.quarevan.syrios.myNPCResource;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class myNPCHuman extends myNPCnpc {

	public myNPCHuman(Player body) {
		super(body);
	}

	public String getName() {
		return ((Player) entity).getName();
	}

	//turns the body to face the point
	public void lookAtPoint(Location point) {
		Location loc = entity.getLocation();
		double x = point.getX() - loc.getX();
		double y = point.getY() - ((Player) entity).getEyeLocation().getY();
		double z = point.getZ() - loc.getZ();
		// Yaw 0 faces +z and -90 faces +x, so a point 3 blocks along +x gives atan2(-3, 0) = -90
		// degrees. Pitch uses the eye height and the horizontal distance, so a point above the
		// eyes gives a negative pitch.
		loc.setYaw((float) Math.toDegrees(Math.atan2(-x, z)));
		loc.setPitch((float) Math.toDegrees(-Math.atan2(y, Math.sqrt(x * x + z * z))));
		entity.teleport(loc);
	}

	public void updateEquipment() {
		((Player) entity).updateInventory();
	}
}
