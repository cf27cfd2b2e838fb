package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class myRPGNPC extends myNPCUtil {
	private String name;
	private int id;
	private myNPCnpc npc;
	private Location location;
	private boolean isLooking = false;
	protected String type;
	protected Plugin plugin;
	private int radius;

	private myRPGNPC exObject;
	private myNPCPath path = null;

	public myRPGNPC(String name, Plugin plugin) {
		// core constructor
		this.plugin = plugin;
		this.setName(name);
		this.setType("quester");
	}

	public myRPGNPC(String name, myNPCnpc npc, Plugin plugin) {
		// spawned constructor
		this.plugin = plugin;
		this.setName(name);
		this.npc = npc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		if (exObject != null) {
			exObject.setName(name);
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		if (exObject != null) {
			exObject.setId(id);
		}
	}

	public myNPCnpc getNpc() {
		return npc;
	}

	public void setNpc(myNPCnpc npc) {
		this.npc = npc;
		if (exObject != null) {
			exObject.setNpc(npc);
		}
	}

	public void setLocation(Location location) {
		this.location = location;
		if (exObject != null)
			exObject.setLocation(location);
	}

	public Location getLocation() {
		return location;
	}

	public void setXYZ(double x, double y, double z) {
		location = new Location(location.getWorld(), x, y, z,
				location.getYaw(), location.getPitch());
	}

	public boolean isLooking() {
		return isLooking;
	}

	public void setIsLooking(boolean b) {
		isLooking = b;
		if (exObject != null)
			exObject.setIsLooking(b);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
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
		} else if (type.equals("guard")) {
			exObject = new myRPGNPCGuard(getName(), npc, plugin);
			this.type = "guard";
		}
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
		if (exObject != null)
			exObject.setRadius(radius);
	}

	public void walkPath() {
		if (path != null && npc != null)
			path.walkPath(npc);
	}

	public myNPCPath getPath() {
		return path;
	}

	public void setPath(myNPCPath path) {
		removePath();
		this.path = path;
		walkPath();
		if (exObject != null)
			exObject.setPath(path);
	}

	public boolean createPath(String pathName) {
		if (pathName.length() > 0) {
			setPath(new myNPCPath(this.plugin,
					this.plugin.getServer().getScheduler(), pathName));
			if (path.isLoaded()) {
				return true;
			} else {
				this.plugin.getLogger().warning(
						new StringBuilder()
								.append("Failed to load Path: ")
								.append(pathName).toString());
			}
		}
		return false;
	}

	public void removePath() {
		if (path != null)
			path.setRun(false);
		path = null;
	}

	public myRPGNPC getExObject() {
		if (this.type.equals("quester")) {
			return (myRPGNPCQuester) this.exObject;
		} else if (this.type.equals("teleporter")) {
			return (myRPGNPCTeleporter) this.exObject;
		} else if (this.type.equals("trader")) {
			return (myRPGNPCTrader) this.exObject;
		} else if (this.type.equals("guard")) {
			return (myRPGNPCGuard) this.exObject;
		}
		return null;
	}
}
