package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGQuest;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Class for the NPC file system for the myNPC.
 * 
 *  <b>NPC File</b><br>
 *  This file will contain all the data for all the NPCs.<br>
 *  <br>
 *  NPC File nodes (in a section named after the NPC):<br>
 *  <ul>
 *  	<li>npc-id: The NPCs ID.</li>
 *  	<li>npc-type: The type of the NPC (quester, teleporter or trader).</li>
 *  	<li>npc-x-loc: The x location of the NPC.</li>
 *  	<li>npc-y-loc: The y location of the NPC.</li>
 *  	<li>npc-z-loc: The z location of the NPC.</li>
 *  	<li>npc-yaw-loc: The yaw rotation of the NPC.</li>
 *  	<li>npc-pitch-loc: The pitch rotation of the NPC.</li>
 *  	<li>npc-world-name: The name of the world in which the NPC is located.</li>
 *  	<li>npc-quests: A list of the npc's quests.</li>
 *  	<li>npc-teleport-target: The NPC's teleport target coords.</li>
 *  	<li>npc-teleport-target-name: The NPC's teleport target name.</li>
 *  	<li>npc-look-at-player: Determines if the NPC should look at a nearby player or not.</li>
 *  	<li>npc-interact-radius: The NPC's interact radius.</li>
 *  	<li>npc-sell-items: The items the NPC sells.</li>
 *  	<li>npc-buy-items: The items the NPC buys.</li>
 *  </ul>
 */
public class myNPCFile extends myNPCUtil implements myRPGFinals {
	
	/**
	 * Stays null until at least one NPC has been loaded or added, so every lookup below checks for
	 * null first.
	 */
	private myRPGNPC[] npcs;
	private Plugin plugin;
	
	/**
	 * Constructor for the NPCFile.
	 * 
	 * @param plugin
	 */
	public myNPCFile(Plugin plugin) {
		this.plugin = plugin;
		loadNPCFile(plugin.getServer().getWorlds());
	}
	
	/**
	 * Writes all NPCs to the NPC file.
	 */
	public void writeNPCFile() {
		// The file is rebuilt from nothing so that sections of removed NPCs do not survive. The
		// old contents are kept in memory only to recover world names.
		File file = new File(npcsFilePath);
		FileConfiguration oldConfig = YamlConfiguration.loadConfiguration(file);
		file.delete();
		try {
			// If the file cannot be created this is only logged, and the save below is still
			// attempted.
			file.createNewFile();
		} catch (IOException e) { plugin.getLogger().warning("Could not create plugins/myRPG/myNPC/npcs.yml! Please contact myRPG devTeam!"); e.printStackTrace(); }
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		if(this.npcs != null) {
			for(int i = 0; i < this.npcs.length; i++) {
				// Null or nameless entries are skipped because the name is the section key.
				if(this.npcs[i] != null && this.npcs[i].getName() != null && !this.npcs[i].getName().equals("")) {
					myRPGNPC npc = this.npcs[i];
					// A second NPC with the same name writes into the same section, and the later
					// entry wins.
					if(!config.isConfigurationSection(npc.getName())) config.createSection(npc.getName());
					ConfigurationSection section = config.getConfigurationSection(npc.getName());
					
					// Every type-specific key is first written with a blank value ("-1" for
					// attacks), so each section carries all keys whatever its type. The branch for
					// the NPC's type then overwrites its own keys.
					section.set("npc-id", npc.getId());
					
					section.set("npc-teleport-target", "");
					section.set("npc-teleport-name", "");
					
					section.set("npc-quests", "");
					
					section.set("npc-buy-items", "");
					section.set("npc-sell-items", "");
					
					section.set("npc-teleport-price", "");
					
					section.set("npc-attacks", "-1");
					section.set("npc-damage", "");
					
					if(npc.getType().equals("quester")) {
						String[] questArray;
						// A quester without quests is written as a list holding one empty string.
						if(((myRPGNPCQuester) npc.getExObject()).getQuests() == null)
							questArray = new String[] { "" };
						else
							questArray = ((myRPGNPCQuester) npc.getExObject()).getQuests();
						List<String> list = Arrays.asList(questArray);
						section.set("npc-quests", list);
					} else if(npc.getType().equals("teleporter")) {
						section.set("npc-teleport-target", ((myRPGNPCTeleporter) npc.getExObject()).getTeleportTarget());
						section.set("npc-teleport-target-name", ((myRPGNPCTeleporter) npc.getExObject()).getTargetName());
						section.set("npc-teleport-price", ((myRPGNPCTeleporter) npc.getExObject()).getPrice());
					} else if(npc.getType().equals("trader")) {
						section.set("npc-sell-items", ((myRPGNPCTrader) npc.getExObject()).getSellItemsString());
						section.set("npc-buy-items", ((myRPGNPCTrader) npc.getExObject()).getBuyItemsString());
					} else if(npc.getType().equals("guard")) {
						boolean attackMob = ((myRPGNPCGuard) npc.getExObject()).isAttackMob();
						boolean attackPlayer = ((myRPGNPCGuard) npc.getExObject()).isAttackPlayer();
						// Attack flags are encoded as 0 for none, 1 for players only, 2 for mobs
						// only and 3 for both. loadNPCFile decodes the same numbers. The four
						// branches cover every case, so -2 is never written.
						int attacks = -2;
						if(attackPlayer && !attackMob)
							attacks = 1;
						else if(!attackPlayer && attackMob)
							attacks = 2;
						else if(attackPlayer && attackMob)
							attacks = 3;
						else if(!attackPlayer && !attackMob)
							attacks = 0;
						section.set("npc-attacks", attacks);
						section.set("npc-damage", ((myRPGNPCGuard) npc.getExObject()).getDamage());
					}
					// The type is lowercased here, and loading compares it ignoring case.
					section.set("npc-type", npc.getType().toLowerCase());
					section.set("npc-look-at-player", npc.isLooking());
					section.set("npc-interact-radius", npc.getRadius());
					section.set("npc-x-loc", npc.getLocation().getX());
					section.set("npc-y-loc", npc.getLocation().getY());
					section.set("npc-z-loc", npc.getLocation().getZ());
					section.set("npc-yaw-loc", npc.getLocation().getYaw());
					section.set("npc-pitch-loc", npc.getLocation().getPitch());
					// When the location has no world, for example because findWorldByName found
					// none at load time, the world name from the previous file is kept.
					section.set("npc-world-name", npc.getLocation().getWorld() != null ? npc.getLocation().getWorld().getName() : oldConfig.getString(npc.getName() + ".npc-world-name"));
					if(npc.getPath() != null)
						section.set("npc-path-name", npc.getPath().getName());
					else
						section.set("npc-path-name", "");
				}
			}
		}
		
		try {
			config.save(new File(npcsFilePath));
		} catch (IOException e) { plugin.getLogger().warning("Could not save plugins/myRPG/myNPC/npcs.yml! Please contact myRPG devTeam!"); e.printStackTrace(); }
	}
	
	/**
	 * Loads the NPCs from the NPC file.
	 * 
	 * @param worlds The server's worlds
	 */
	public void loadNPCFile() { this.loadNPCFile(plugin.getServer().getWorlds()); }
	
	private void loadNPCFile(List<World> worlds) {
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(npcsFilePath));
		Set<String> keys = config.getKeys(false);
		
		// Names come from stripping the brackets off Set.toString() and splitting on ", ". For
		// example, keys Ann and Bob give "[Ann, Bob]", which becomes {"Ann", "Bob"}. An empty file
		// gives "[]", which becomes one empty string that the check below skips.
		String[] npcNames = keys.toString().substring(1, keys.toString().length() - 1).split(", ");
		myRPGNPC[] loadedNpcs = null;
		for(int i = 0; i < npcNames.length; i++) {
			myRPGNPC npc = new myRPGNPC(npcNames[i], this.plugin);
			if(npcNames[i] != null && !npcNames[i].equals("") && config.isConfigurationSection(npcNames[i])) {
				ConfigurationSection section = config.getConfigurationSection(npcNames[i]);
				
				// Without a type, the id and the type data are not read, but look, radius,
				// location and path still are, and the NPC is still added.
				if(section.getString("npc-type") != null) {
					npc.setId(section.getInt("npc-id"));
					if(section.getString("npc-type").equalsIgnoreCase("quester")) {
						npc.setType("quester");
						((myRPGNPCQuester) npc.getExObject()).setQuests(toStringArray(section.getStringList("npc-quests")));
					} else if(section.getString("npc-type").equalsIgnoreCase("teleporter")) {
						npc.setType("teleporter");
						((myRPGNPCTeleporter) npc.getExObject()).setTargetName(section.getString("npc-teleport-target-name"));
						((myRPGNPCTeleporter) npc.getExObject()).setTeleportTarget(section.getString("npc-teleport-target"));
						((myRPGNPCTeleporter) npc.getExObject()).setPrice(section.getInt("npc-teleport-price"));
					} else if(section.getString("npc-type").equalsIgnoreCase("trader")) {
						npc.setType("trader");
						((myRPGNPCTrader) npc.getExObject()).setBuyItemsString(section.getString("npc-buy-items"));
						((myRPGNPCTrader) npc.getExObject()).setSellItemsString(section.getString("npc-sell-items"));
					} else if(section.getString("npc-type").equalsIgnoreCase("guard")) {
						npc.setType("guard");
						((myRPGNPCGuard) npc.getExObject()).setDamage(section.getInt("npc-damage"));
						// Any value other than 1, 2 or 3 leaves both attack flags unset.
						int attacks = section.getInt("npc-attacks");
						if(attacks == 3) {
							((myRPGNPCGuard) npc.getExObject()).setAttackMob(true);
							((myRPGNPCGuard) npc.getExObject()).setAttackPlayer(true);
						} else if(attacks == 2) {
							((myRPGNPCGuard) npc.getExObject()).setAttackMob(true);
						} else if(attacks == 1) {
							((myRPGNPCGuard) npc.getExObject()).setAttackPlayer(true);
						}
					}
				} else {
					plugin.getLogger().info("No type found for npc: " + npc.getName());
					plugin.getLogger().info("Please add \"npc-type: <type>\" tp npcs.yml");
				}
				
				npc.setIsLooking(section.getBoolean("npc-look-at-player"));
				npc.setRadius(section.getInt("npc-interact-radius"));
				// The location is replaced only when yaw and pitch are present and non-empty. They
				// are parsed with Float.parseFloat, so a non-numeric value throws and aborts the
				// whole load.
				if(section.getString("npc-yaw-loc") != null && !section.getString("npc-yaw-loc").equals("") && section.getString("npc-pitch-loc") != null && !section.getString("npc-pitch-loc").equals("")) {
					// The world is null when no loaded world has the stored name, and the Location
					// is still built with it.
					npc.setLocation(new Location(findWorldByName(plugin.getServer().getWorlds(), section.getString("npc-world-name")), section.getDouble("npc-x-loc"), section.getDouble("npc-y-loc"), section.getDouble("npc-z-loc"), Float.parseFloat(section.getString("npc-yaw-loc")), Float.parseFloat(section.getString("npc-pitch-loc"))));
				}
				
				if(section.getString("npc-path-name") != null) {
					npc.createPath(section.getString("npc-path-name"));
				}
				
				// The array grows by one per NPC and stays null when the file has no NPC sections.
				loadedNpcs = addElementToArray(loadedNpcs, npc);
			}
		}
		// The field is assigned only at the end, so a load that throws leaves the previous NPCs in
		// place.
		npcs = loadedNpcs;
	}
	
	/**
	 * Returns the world with the specified name. Returns null if none was found.
	 * 
	 * @param worlds The worlds of the server.
	 * @param worldName The world name.
	 * @return The world with the specified name.
	 */
	private World findWorldByName(List<World> worlds, String worldName) {
		// World names are matched case-sensitively.
		for(int i = 0; i < worlds.size(); i++) {
			if(worlds.get(i).getName().equals(worldName))
				return worlds.get(i);
		}
		plugin.getLogger().info("Cannot find the world \"" + worldName + "\"!");
		return null;
	}
	
	/**
	 * Returns all the npcs for the server.
	 * 
	 * @return All the npcs for the server.
	 */
	public myRPGNPC[] getNpcs() { return this.npcs; }
	
	/**
	 * Adds the given npc to the server's npcs. Also writes the npcs to the npc file.
	 * 
	 * @param npc The npc to add.
	 */
	public void addNpc(myRPGNPC npc) { this.npcs = addElementToArray(this.npcs, npc); writeNPCFile(); }
	
	/**
	 * Removes the given NPC from the server's NPCs. Also writes the NPCs to the NPC file.
	 * 
	 * @param npc The NPC to remove.
	 */
	public void removeNpc(myRPGNPC npc) {
		this.npcs = removeElementFromArray(this.npcs, npc);
		
		// When a quester is removed, each of its quests that loads has its NPC name cleared.
		if(npc.getType().equals("quester")) {
			myRPGNPCQuester quester = (myRPGNPCQuester) npc.getExObject();
			String[] questnames = quester.getQuests();
			if(questnames != null) {
				for(int i = 0; i < questnames.length; i++) {
					myRPGQuest quest = new myRPGQuest(questnames[i]);
					if(quest.isLoaded())
						quest.setNpcName("");
				}
			}
		}
		
		writeNPCFile();
	}
	
	/**
	 * Removes the NPC with the given name from the server's NPCs. Also writes
	 * the NPCs to the NPC file.
	 * 
	 * @param name The npc's name.
	 * 
	 * @return The removed npc.
	 */
	public myRPGNPC removeNpcByName(String name) {
		// Every entry is expected to be non-null. The first NPC with the name is removed.
		if(npcs == null)
			return null;
		
		for(int i = 0; i < npcs.length; i++) {
			if(npcs[i].getName().equals(name)) {
				myRPGNPC removedNpc = npcs[i];
				removeNpc(removedNpc);
				return removedNpc;
			}
		}
		return null;
	}

	/**
	 * Gets the server's npc by the given name. Returns null if there is none.
	 * @param name The name of the searched npc.
	 * @return The searched npc.
	 * 
	 */
	public myRPGNPC getNpcByName(String name) {
		if(npcs == null)
			return null;
		
		for(int i = 0; i < npcs.length; i++) {
			if(npcs[i].getName().equals(name))
				return npcs[i];
		}
		return null;
	}
	
	/**
	 * Gets the server's npc by the given id. Returns null if there is none.
	 * 
	 * @param id The id of the searched npc.
	 * @return The searched npc.
	 * 
	 */
	public myRPGNPC getNpcById(int id) {
		if(npcs == null)
			return null;
		
		for(int i = 0; i < npcs.length; i++) {
			if(npcs[i].getId() == id)
				return npcs[i];
		}
		return null;
	}
	
	/**
	 * Determines if this server has an npc with the given id.
	 * @param id The current npc's id.
	 * @return True, if there is already an npc id with the given id
	 */
	public boolean isUsedId(int id) {
		if(npcs == null)
			return false;
		
		for(int i = 0; i < npcs.length; i++) {
			if(npcs[i].getId() == id) return true;
		}
		return false;
	}
	
	/**
	 * Determines if this server has an npc with the given name.
	 * 
	 * @param npcName The current npc's name.
	 * @return True, if there is already an npc with the given name
	 */
	public boolean isUsedName(String npcName) {
		if(npcs == null)
			return false;
		
		for(int i = 0; i < npcs.length; i++) {
			if(npcs[i].getName().equals(npcName)) return true;
		}
		return false;
	}
	
	/**
	 * Adds the quest with the given name to the npc with the given Id. 
	 * Also writes it to the npc file.
	 * 
	 * @param id The npc's id.
	 * @param questName The quest's name.
	 */
	public void addQuest(int id, String questName) {
		// The id must belong to a loaded NPC. The file is written even when the NPC is not a
		// quester.
		if(getNpcById(id).getExObject() instanceof myRPGNPCQuester) {
			((myRPGNPCQuester) getNpcById(id).getExObject()).addQuest(questName);
		}
		writeNPCFile();
	}
	
	/**
	 * Removes the quest with the given name from the NPC.
	 * 
	 * @param npc The NPC.
	 * @param questName The quest's name.
	 */
	public void removeQuest(myRPGNPC npc, String questName) {
		if(npc.getExObject() instanceof myRPGNPCQuester)
			((myRPGNPCQuester) npc.getExObject()).removeQuest(questName);
		writeNPCFile();
	}
	
	/**
	 * Returns the server's NPCs as a phrase readable by players. Seperates them with commas.
	 *
	 * @return The server's NPCs as a phrase readable by players.
	 */
	public String getNpcsPhrase() {
		String tmp = "";
		// Returns null when there are no NPCs. Otherwise, for example, Ann, Bob and Cy give "Ann,
		// Bob, Cy".
		if(npcs == null) return null;
		for(int i = 0; i < npcs.length; i++) {
			if(i != npcs.length - 1) {
				if(npcs[i] != null)
					tmp += npcs[i].getName() + ", ";
			}
		}
		tmp += npcs[npcs.length - 1].getName();
		return tmp;
	}
	
	/**
	 * Replaces the npc at the given index with the given one.
	 * @param npcId The index in the npcs array.
	 * @param npc The new npc.
	 */
	public void replaceNpcById(int npcId, myRPGNPC npc) { for(int i = 0; i < npcs.length; i++) if(npcs[i].getId() == npcId) this.npcs[i] = npc; }
}
