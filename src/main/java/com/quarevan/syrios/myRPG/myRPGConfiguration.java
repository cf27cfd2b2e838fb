/*
 * Wraps the plugin's YAML config: each instance loads the file at configFilePath when constructed,
 * so it reflects the file as it was then. Getters read economy, level, skip-list and exp or money
 * values; Bukkit's getInt, getBoolean and getStringList yield 0, false or an empty list for absent
 * keys. setDefaults merges built-in defaults into the loaded values and writes the file back.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class myRPGConfiguration extends myRPGUtils implements myRPGFinals
{
	private FileConfiguration config = YamlConfiguration.loadConfiguration(new File(configFilePath));

	public boolean useMoney()
	{
		// Case-insensitive match on "money"; relies on the currency key being present, which
		// setDefaults writes.
		if (config.getString("myEconomy.currency").equalsIgnoreCase("money"))
			return true;
		
		return false;
	}
	
	/**
	 * Any currency other than money maps to the fixed name Emeralds; with defaults the name is
	 * Dollar.
	 */
	public String getCurrencyName()
	{
		if(useMoney() == true)
			return config.getString("myEconomy.currency-name");
		else
			return "Emeralds";
	}
	
	public boolean isEconEnabled()
	{
		return config.getBoolean("myEconomy.enable-economy");
	}

	/**
	 * Exact, case-sensitive match against the skip list, which defaults to two sample names.
	 */
	public boolean checkLetOut(String name)
	{
		List<String> list = config.getStringList("skip");
		
		return list.contains(name);
	}
	
	/**
	 * Reads permlevel.<i>: i = 1 gives Default with the defaults, and an unset level gives null.
	 */
	public String readConfigLevelGroup(int i)
	{
		if (config == null)
			return "";
		return config.getString("permlevel." + i);
	}

	public boolean isUseMinecraftLevel()
	{
		if (config == null)
			return false;
		return config.getBoolean("use-minecraft-level");
	}

	public int getStartBalance()
	{
		if (config == null)
			return 0;
		return config.getInt("myEconomy.start-balance");
	}

	/**
	 * Checks the name as a child of the mob-exp-spread section; with defaults ZOMBIE gives 75 and
	 * an unknown name 0.
	 */
	public int getMobExp(String name) {
		ConfigurationSection sec = config.getConfigurationSection("mob-exp-spread");
		if(sec.isConfigurationSection(name))
		{
			return config.getInt("mob-exp-spread."+ name + ".exp");
		}
		return 0;
	}

	public int getMobMoney(String name) {
		if(config == null || !config.isConfigurationSection("mob-exp-spread." + name))
			return 0;
		return config.getInt("mob-exp-spread." + name + ".money");
	}
	
	/**
	 * A block without its own subsection earns 0; with defaults DIAMOND_ORE gives 100 for both exp
	 * and money.
	 */
	public int getBlockExp(String name)
	{
		if (config == null || !config.isConfigurationSection("block-exp-spread." + name))
			return 0;
		return config.getInt("block-exp-spread." + name + ".exp");
	}

	public int getBlockMoney(String name)
	{
		if (config == null || !config.isConfigurationSection("block-exp-spread." + name))
			return 0;
		return config.getInt("block-exp-spread." + name + ".money");
	}


	/**
	 * setDefaults writes none of the tier keys read here and below, so unless the file has them
	 * the list getters return empty lists and the int getters 0.
	 */
	public List<String> getLowBlockValues() {
		return config.getStringList("block-exp-spread.low-blocks");
	}
	
	public List<String> getNormalBlockValues() { 
		return config.getStringList("block-exp-spread.normal-blocks");
	}
	
	public List<String> getHighBlockValues() { 
		return config.getStringList("block-exp-spread.high-blocks");
	}
	
	public int getLowBlockExp() {
		return config.getInt("block-exp-spread.low-blocks-exp");
	}
	
	public int getNormalBlockExp() {
		return config.getInt("block-exp-spread.normal-blocks-exp");
	}
	
	public int getHighBlockExp() {
		return config.getInt("block-exp-spread.high-blocks-exp");
	}
	
	public List<String> getPassiveMobValues() {
		return config.getStringList("mob-exp-spread.passive-mobs");
	}
	
	public List<String> getNeutralMobValues() {
		return config.getStringList("mob-exp-spread.neutral-mobs");
	}
	
	public List<String> getHostileMobValues() {
		return config.getStringList("mob-exp-spread.hostile-mobs");
	}
	
	public List<String> getBossMobValues() {
		return config.getStringList("mob-exp-spread.boss-mobs");
	}
	
	public int getPassiveExp() {
		return config.getInt("mob-exp-spread.passive-mobs-exp");
	}
	
	public int getNeutralExp() {
		return config.getInt("mob-exp-spread.neutral-mobs-exp");
	}
	
	public int getHostileExp() {
		return config.getInt("mob-exp-spread.hostile-mobs-exp");
	}
	
	public int getBossExp() {
		return config.getInt("mob-exp-spread.boss-mobs-exp");
	}
	
	/**
	 * Defaults sit beneath the loaded values and copyDefaults(true) makes save write them out, so
	 * keys already in the file keep their values and only missing ones are filled in.
	 */
	public void setDefaults()
	{
		Configuration defaults = new YamlConfiguration();
		
		defaults.set("use-minecraft-level", true);
		defaults.set("use-vault", false);
		defaults.set("myEconomy.enable-economy", true);
		defaults.set("myEconomy.currency", "money");
		defaults.set("myEconomy.currency-name", "Dollar");
		defaults.set("myEconomy.start-balance", 100);
		
		ConfigurationSection blockSection = defaults.createSection("block-exp-spread");

			HashMap<String, Number> blocksExp = getBlocksExp();
			Set<String> keys = blocksExp.keySet();
			// keySet().toString() gives "[STONE, GRASS, ...]"; cutting the brackets and splitting
			// on ", " recovers the names, in HashMap order, which is unspecified.
			String[] blocks = keys.toString().substring(1, keys.toString().length()  - 1).split(", ");
			
			for (int i = 0; i < blocks.length; i++)
			{
				// One number fills both keys, so COAL_ORE gets 35 exp and 35 money.
				blockSection.set(blocks[i] + ".exp", blocksExp.get(blocks[i]));
				blockSection.set(blocks[i] + ".money", blocksExp.get(blocks[i]));
			}
			
		ConfigurationSection mobSection = defaults.createSection("mob-exp-spread");

			HashMap<String, Number> mobsExp = getMobsExp();
			keys = mobsExp.keySet();
			String[] mobs = keys.toString().substring(1, keys.toString().length()  - 1).split(", ");
			
			for (int i = 0; i < mobs.length; i++)
			{
				mobSection.set(mobs[i] + ".exp", mobsExp.get(mobs[i]));
				mobSection.set(mobs[i] + ".money", mobsExp.get(mobs[i]));
			}
			
			
		defaults.set("permlevel.1", "Default");
		defaults.set("skip", Arrays.asList("SamplePlayer","Tester"));
		
		config.addDefaults(defaults);
		config.options().copyDefaults(true);
		
		try
		{
			config.save(new File(configFilePath));
		} 
		catch (IOException e)
		{
			// A failed save is only printed; setDefaults returns normally and this instance still
			// holds the defaults in memory.
			e.printStackTrace();
		}
	}
	
	/**
	 * Default block table; each value becomes both the exp and money entry.
	 */
	private HashMap<String, Number> getBlocksExp() {
		HashMap<String, Number> blocks = new HashMap<String, Number>();
		
		blocks.put("STONE", 10);
		blocks.put("GRASS", 10);
		blocks.put("COAL_ORE", 35);
		blocks.put("DIAMOND_ORE", 100);
		blocks.put("PUMPKIN", 45);
		blocks.put("REDSTONE_ORE", 75);
		return blocks;
	}


	/**
	 * Default mob table, used like getBlocksExp; VILLAGER at 0 gives 0 for both entries.
	 */
	private HashMap<String, Number> getMobsExp()
	{
		HashMap<String, Number> mobs = new HashMap<String, Number>();
		
		mobs.put("BAT", 10);
		mobs.put("CHICKEN", 5);
		mobs.put("COW", 10);
		mobs.put("MUSHROOM_COW", 25);
		mobs.put("OCELOT", 20);
		mobs.put("PIG", 15);
		mobs.put("SHEEP", 15); 
		mobs.put("SQUID", 25);
		mobs.put("VILLAGER", 0);
		mobs.put("ENDERMAN", 50);
		mobs.put("WOLF", 50);
		mobs.put("ZOMBIE_PIGMAN", 75);
		mobs.put("BLAZE", 75);
		mobs.put("CAVE_SPIDER", 75);
		mobs.put("CREEPER", 75);
		mobs.put("GHAST", 125);
		mobs.put("MAGMA_CUBE", 75);
		mobs.put("SILVERFISH", 75);
		mobs.put("SKELETON", 50);
		mobs.put("SLIME", 50);
		mobs.put("SPIDER_JOCKEY", 100);
		mobs.put("SPIDER", 50);
		mobs.put("WITHER_SKELETON", 100);
		mobs.put("ZOMBIE", 75);
		mobs.put("ZOMBIE_VILLAGER", 100);
		mobs.put("ENDER_DRAGON", 1000);
		mobs.put("WITHER", 1000);
		
		
		return mobs;
	}

	public boolean useVault()
	{
		return this.config.getBoolean("use-vault");
	}

	/**
	 * Returns the live loaded object, so edits through it change what this instance's getters read
	 * but reach the file only through a save.
	 */
	public FileConfiguration getConfig() {
		return config;
	}
}
