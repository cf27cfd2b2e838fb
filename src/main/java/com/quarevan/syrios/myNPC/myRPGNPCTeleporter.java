/*
 * A teleporting NPC that holds a named target location and an integer price. The location is
 * written to and read back from the text form "X:<x>Y:<y>Z:<z>W:<world>", and the world is looked
 * up by name through the plugin's server.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;

public class myRPGNPCTeleporter extends myRPGNPC {
	
	// Private Fields
	private String targetName;
	private Location teleportTargetLoc;
	/**
	 * Only stored and returned here, as a number or as decimal text.
	 */
	private int price;
	
	// Constructor
	public myRPGNPCTeleporter(String name, myNPCnpc npc, Plugin plugin) {
		super(name, npc, plugin);
		this.type = "teleporter";
	}
	
	// Public methods
	public String getTeleportTarget() {
		if (this.teleportTargetLoc == null) {
			return "";
		}
		// Produces exactly the marker format that setTeleportTarget parses.
		return ("X:"+teleportTargetLoc.getX()+"Y:"+teleportTargetLoc.getY()+"Z:"+teleportTargetLoc.getZ()+"W:"+teleportTargetLoc.getWorld().getName());
	}
	
	public Location getTeleportTargetLoc() {
		return this.teleportTargetLoc;
	}
	
	public void setTeleportTarget(String target) {
		// An empty string clears the target instead of being parsed.
		if (target.equals("")) {
			this.teleportTargetLoc = null;
			return;
		}
		
		int i = 0;
		
		String strWorld = "";
		String strX = "";
		String strY = "";
		String strZ = "";
		
		// Each forward scan starts again at index 0 and collects everything before its marker, so
		// each prefix also holds the earlier fields.
		while (!("" + target.charAt(i) + target.charAt(i + 1)).equalsIgnoreCase("Y:")) {
			strX += target.charAt(i);
			i++;
			if ((i + 1) == target.length()) {
				break; 
			}
		}
		
		i = 0;
		while (!("" + target.charAt(i) + target.charAt(i + 1)).equalsIgnoreCase("Z:")) {
			strY += target.charAt(i);
			i++;
			if ((i + 1) == target.length()) {
				break; 
			}
		}
		
		i = 0;
		while (!("" + target.charAt(i) + target.charAt(i + 1)).equalsIgnoreCase("W:")) {
			strZ += target.charAt(i);
			i++;
			if ((i + 1) == target.length()) {
				break; 
			}
		}
		
		// The world name is read backwards from the end until "W:" is reached.
		i = target.length() - 1;
		while (!("" + target.charAt(i - 1) + target.charAt(i)).equalsIgnoreCase("W:")) {
			strWorld = target.charAt(i) + strWorld;
			i--;
			if ((i - 1) == 0) {
				break; 
			}
		}

		// The earlier prefix is stripped from each later one; for "X:1.0Y:2.0Z:3.0W:w", strY
		// "X:1.0Y:2.0" loses "Y:" to give "X:1.02.0", then loses strX "X:1.0" to leave "2.0".
		double x = Double.parseDouble(strX.replace("X:", ""));
		double y = Double.parseDouble(strY.replace("Y:", "").replace(strX, ""));
		double z = Double.parseDouble(strZ.replace("Z:", "").replace(strY, ""));
		// Bukkit returns null when no loaded world has this name.
		World world = plugin.getServer().getWorld(strWorld);

		this.teleportTargetLoc = new Location(world, x, y, z);
	}
	
	public String getTargetName() {
		return this.targetName;
	}
	
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}
	
	public void setTeleportTargetLoc(Location location) {
		this.teleportTargetLoc = location;
	}

	public int getPrice() {
		return this.price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getPriceAsString() {
		return String.valueOf(this.price);
	}

}
