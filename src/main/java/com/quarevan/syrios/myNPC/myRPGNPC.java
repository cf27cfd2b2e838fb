package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Object - Model for an Object
 * 
 * An standard myNPC Object
 */
public class myRPGNPC extends myNPCUtil {
	private String name;
	private int id;
	private myNPCnpc npc;
	private Location location;
	private boolean isLooking = false;
	protected String type;
	protected Plugin plugin;
	private int radius;

	/**
	 * Typed sub-object made by setType. The setters pass their values on to it so both stay in
	 * step.
	 */
	private myRPGNPC exObject;
	private myNPCPath path = null;

	/**
	 * Creates an Object with name and type of quester
	 * @param name 
	 * @param plugin
	 */
	public myRPGNPC(String name, Plugin plugin) {
		// core constructor
		this.plugin = plugin;
		// Setting the type here creates the quester sub-object. The spawned constructor leaves
		// type and sub-object null until setType is called.
		this.setName(name);
		this.setType("quester");
	}

	public myRPGNPC(String name, myNPCnpc npc, Plugin plugin) {
		// spawned constructor
		this.plugin = plugin;
		this.setName(name);
		this.npc = npc;
	}

	/**
	 * Get Name of myNPC
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set Name of myNPC
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
		if (exObject != null) {
			exObject.setName(name);
		}
	}

	/**
	 * Get ID of myNPC
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * Set ID of myNPC
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
		if (exObject != null) {
			exObject.setId(id);
		}
	}

	/**
	 * Get npc
	 * @return
	 */
	public myNPCnpc getNpc() {
		return npc;
	}

	/**
	 * Set npc
	 * @param npc
	 */
	public void setNpc(myNPCnpc npc) {
		this.npc = npc;
		if (exObject != null) {
			exObject.setNpc(npc);
		}
	}

	/**
	 * Set Location
	 * @param location
	 */
	public void setLocation(Location location) {
		this.location = location;
		if (exObject != null)
			exObject.setLocation(location);
	}

	/**
	 * Get Location
	 * @return
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Set X, Y, Z
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setXYZ(double x, double y, double z) {
		// Keeps the current world, yaw and pitch, so a location must already be set.
		location = new Location(location.getWorld(), x, y, z,
				location.getYaw(), location.getPitch());
		if (exObject != null)
			exObject.setLocation(location);
	}

	/**
	 * Returns if myNPC is looking around if nearly
	 * @return
	 */
	public boolean isLooking() {
		return isLooking;
	}

	/**
	 * Set if myNPC look around if nearly
	 * @param looking
	 */
	public void setIsLooking(boolean looking) {
		isLooking = looking;
		if (exObject != null)
			exObject.setIsLooking(looking);
	}

	/**
	 * Get type of NPC
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set Type of NPC | Important for right clicking
	 * @param type
	 */
	public void setType(String type) {
		// Each call builds a fresh sub-object that carries only name and npc. Quests, prices or
		// targets set on the old one are dropped, as are id, location and radius. Unknown names
		// change nothing.
		if (type.equalsIgnoreCase("teleporter")) {
			exObject = new myRPGNPCTeleporter(getName(), npc,
					plugin);
			this.type = "teleporter";
		} else if (type.equalsIgnoreCase("quester")) {
			exObject = new myRPGNPCQuester(getName(), npc, plugin);
			this.type = "quester";
		} else if (type.equalsIgnoreCase("trader")) {
			exObject = new myRPGNPCTrader(getName(), npc, plugin);
			this.type = "trader";
		} else if (type.equalsIgnoreCase("guard")) {
			exObject = new myRPGNPCGuard(getName(), npc, plugin);
			this.type = "guard";
		}
	}

	/**
	 * Get Radius | For looking at
	 * @return
	 */
	public int getRadius() {
		return radius;
	}

	/**
	 * Set Radius | For looking at
	 * @param radius
	 */
	public void setRadius(int radius) {
		this.radius = radius;
		if (exObject != null)
			exObject.setRadius(radius);
	}

	/**
	 * Does nothing until both a path and a spawned entity are set.
	 */
	public void walkPath() {
		if (path != null && npc != null)
			path.walkPath(npc);
	}

	public myNPCPath getPath() {
		return path;
	}

	public void setPath(myNPCPath path) {
		// Stops the old path's task before switching, then starts the new path if an entity is
		// set.
		removePath();
		this.path = path;
		walkPath();
		if (exObject != null)
			exObject.setPath(path);
	}

	public boolean createPath(String pathName) {
		// An empty name returns false with no change. A name not found in the path file is still
		// set as the path, logs a warning and returns false.
		if (pathName.length() > 0) {
			setPath(new myNPCPath(this.plugin,
					this.plugin.getServer().getScheduler(), pathName));
			if (path.isLoaded()) {
				return true;
			} else {
				this.plugin.getLogger().warning("Failed to load Path: " + pathName);
			}
		}
		return false;
	}

	public void removePath() {
		// Only stops the walking task; the path stays in the path file.
		if (path != null)
			path.setRun(false);
		path = null;
	}

	/**
	 * Get Object extended by myRPGNPC
	 * @return
	 */
	public myRPGNPC getExObject() {
		// Returns null for any other type.
		if (this.type.equals("quester")) {
			return this.exObject;
		} else if (this.type.equals("teleporter")) {
			return this.exObject;
		} else if (this.type.equals("trader")) {
			return this.exObject;
		} else if (this.type.equals("guard")) {
			return this.exObject;
		}
		return null;
	}
}
