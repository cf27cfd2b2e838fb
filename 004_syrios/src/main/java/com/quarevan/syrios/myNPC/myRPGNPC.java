package com.quarevan.syrios.myNPC;

import com.topcat.npclib.entity.NPC;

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
	private NPC npc;
	private Location location;
	private boolean isLooking = false;
	protected String type = "quester";
	protected Plugin plugin;
	private int radius;
	private myRPGNPC exObject;
	
	/**
	 * Creates an Object with name and type of quester
	 * @param name 
	 * @param plugin
	 */
	public myRPGNPC(String name, Plugin plugin){
		this.plugin = plugin;
		setName(name);	
		setType("quester");		
	}
	
	/**
	 * Creates an Object with name and type of quester
	 * @param name 
	 * @param npc
	 * @param plugin
	 */
	public myRPGNPC(String name, NPC npc, Plugin plugin){
		this.plugin = plugin;
		setName(name);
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
	}

	/**
	 * Get npc
	 * @return
	 */
	public NPC getNpc() {
		return npc;
	}

	/**
	 * Set npc
	 * @param npc
	 */
	public void setNpc(NPC npc) {
		this.npc = npc;
	}
	
	/**
	 * Set Location
	 * @param location
	 */
	public void setLocation(Location location){
		this.location = location;
	}
	
	/**
	 * Get Location
	 * @return
	 */
	public Location getLocation(){
		return this.location;
	}
	
	/**
	 * Set X, Y, Z
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setXYZ(double x, double y, double z){
		this.location = new Location(this.location.getWorld(), x, y, z, this.location.getYaw(), this.location.getPitch());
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
		this.isLooking = looking;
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
		if(type.equalsIgnoreCase("teleporter")){
			this.exObject = new myRPGNPCTeleporter(getName(), this.npc, this.plugin);
			this.type = "teleporter";
		} else if(type.equalsIgnoreCase("quester")){
			this.exObject = new myRPGNPCQuester(getName(), this.npc, this.plugin);
			this.type = "quester";
		} else if(type.equalsIgnoreCase("trader")){
			this.exObject = new myRPGNPCTrader(getName(), this.npc, this.plugin);
			this.type = "trader";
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
	}
	
	/**
	 * Get Object extended by myRPGNPC
	 * @return
	 */
	public myRPGNPC getExObject(){
		if(this.type.equals("quester")){
			return (myRPGNPCQuester) this.exObject;
		} else if(this.type.equals("teleporter")){
			return (myRPGNPCTeleporter) this.exObject;
		} else if(this.type.equals("trader")){
			return (myRPGNPCTrader) this.exObject;
		}
		return null;
	}
}
