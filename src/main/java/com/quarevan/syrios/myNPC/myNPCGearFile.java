/*
 * Holds the five gear slots (hand, helmet, chestplate, leggings, boots) of one named NPC, backed
 * by a section of the YAML file at npcGearFilePath. The constructor reads the section once, turns
 * each stored name into a Material and clears any that do not suit their slot. Each setter changes
 * one field and then saves every non-null field back to that section. isLoaded reports whether the
 * section existed when the object was built.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myRPG.myRPGFinals;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class myNPCGearFile implements myRPGFinals {
	
	/**
	 * Each slot is null if its key is missing, names no Material, or fails the slot check.
	 */
	private Material npcHand;
	private Material npcHelmet;
	private Material npcChestplate;
	private Material npcLeggings;
	private Material npcBoots;
	
	private String npcName;
	
	private boolean isLoaded;
	
	public myNPCGearFile(String npcName) {
		
		this.npcName = npcName;
		
		loadItems();
		
	}

	private void loadItems() {
		
		// Gets the file configuration
		File file = new File(npcGearFilePath);
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// If there is no section, every slot stays null and isLoaded is false.
		if(config.isConfigurationSection(npcName)) {
			ConfigurationSection section;
			section = config.getConfigurationSection(npcName);
			
			// Reads all items. Items that are not legal for their slot are
			// cleared.
			npcHand = Material.getMaterial(section.getString("npc-hand"));
			npcHelmet = Material.getMaterial(section.getString("npc-helmet"));
			npcChestplate = Material.getMaterial(section.getString("npc-chestplate"));
			npcLeggings = Material.getMaterial(section.getString("npc-leggings"));
			npcBoots = Material.getMaterial(section.getString("npc-boots"));
			
			// For example, DIAMOND_HELMET stays in the helmet slot because it ends in HELMET,
			// while DIAMOND_SWORD there is cleared to null.
			if(!isLegalMaterial(npcHand, "hand")) {
				npcHand = null;
			}
			if(!isLegalMaterial(npcHelmet, "helmet")) {
				npcHelmet = null;
			}
			if(!isLegalMaterial(npcChestplate, "chestplate")) {
				npcChestplate = null;
			}
			if(!isLegalMaterial(npcLeggings, "leggings")) {
				npcLeggings = null;
			}
			if(!isLegalMaterial(npcBoots, "boots")) {
				npcBoots = null;
			}
			
			setLoaded(true);
			
		} else {
			setLoaded(false);
		}
		
	}
	
	public void writeItems() {
		File file = new File(npcGearFilePath);
		// Gets the file configuration
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Creating the section lets an NPC with no stored gear be saved for the first time.
		if(!config.isConfigurationSection(npcName)) {
			config.createSection(npcName);
		}
		
		ConfigurationSection section;
		section = config.getConfigurationSection(npcName);
		
		// Null slots are skipped, so a key already in the file is left as it is, not removed.
		if(npcHand != null) {
			section.set("npc-hand", npcHand.name());
		}
		if(npcHelmet != null) {
			section.set("npc-helmet", npcHelmet.name());
		}
		if(npcChestplate != null) {
			section.set("npc-chestplate", npcChestplate.name());
		}
		if(npcLeggings != null) {
			section.set("npc-leggings", npcLeggings.name());
		}
		if(npcBoots != null) {
			section.set("npc-boots", npcBoots.name());
		}
		
		// A failed save is only printed, and the fields keep their new values.
		try {
			config.save(new File(npcGearFilePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public Material getNpcHand() {
		return npcHand;
	}

	/**
	 * A null argument is ignored, so these setters cannot clear a slot. They do not run
	 * isLegalMaterial, and each call saves the whole file again.
	 */
	public void setNpcHand(Material npcHand) {
		if(npcHand == null) {
			return;
		}
		this.npcHand = npcHand;
		
		writeItems();
	}

	public Material getNpcHelmet() {
		return npcHelmet;
	}

	public void setNpcHelmet(Material npcHelmet) {
		if(npcHelmet == null) {
			return;
		}
		this.npcHelmet = npcHelmet;
		
		writeItems();
	}

	public Material getNpcChestplate() {
		return npcChestplate;
	}

	public void setNpcChestplate(Material npcChestplate) {
		if(npcChestplate == null) {
			return;
		}
		this.npcChestplate = npcChestplate;
		
		writeItems();
	}

	public Material getNpcLeggings() {
		return npcLeggings;
	}

	public void setNpcLeggings(Material npcLeggings) {
		if(npcLeggings == null) {
			return;
		}
		this.npcLeggings = npcLeggings;
		
		writeItems();
	}

	public Material getNpcBoots() {
		return npcBoots;
	}

	public void setNpcBoots(Material npcBoots) {
		if(npcBoots == null) {
			return;
		}
		this.npcBoots = npcBoots;
		
		writeItems();
	}

	private boolean isLegalMaterial(Material material, String partName) {
		
		if(material == null) {
			return false;
		}
		
		// The hand slot accepts any non-null material.
		if(partName.equalsIgnoreCase("hand")) {
			return true;
		}
		
		// The slot name is matched as an upper-case suffix of the enum name, so "boots" matches
		// LEATHER_BOOTS.
		if(material.name().endsWith(partName.toUpperCase())) {
			return true;
		}
		
		return false;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

}
