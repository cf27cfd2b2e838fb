package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class myRPGConfiguration extends myRPGUtils implements myRPGFinals{
	
	private FileConfiguration config;
	
	public myRPGConfiguration() {
		config = YamlConfiguration.loadConfiguration(new File("plugins/myRPG/config.yml"));
	}
	
	public boolean useMoney() {
		if (config.getString("myEconomy.currency").equalsIgnoreCase("money") )
			return true;
		else
			return false;
	}
	
	public String getCurrencyName() {
		if (useMoney() == true) {
			return config.getString("myEconomy.currency-name");
		}
		return "Emeralds";
	}
	
	public boolean isEconEnabled() {
		return config.getBoolean("myEconomy.enable-economy");
	}
	
	public boolean checkLetOut(String name) {
		List<String> list = config.getStringList("skip");
		return list.contains(name);
	}
	
	public String readConfigLevelGroup(int level) {
		if (config == null)
			return "";
		return config.getString("permlevel."+level);
	}
	
	public boolean isUseMinecraftLevel() {
		if (config == null)
			return false;
		return config.getBoolean("use-minecraft-level");
	}
	
	public int getStartBalance() {
		if (config == null)
			return 0;
		return config.getInt("myEconomy.start-balance");
	}
	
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
	
	public void setDefaults() {
		config.addDefault("use-minecraft-level", true);
		
		config.addDefault("myEconomy.enable-economy", true);
		config.addDefault("myEconomy.currency", "money");
		config.addDefault("myEconomy.currency-name", "Dollar");
		config.addDefault("myEconomy.start-balance", 100);
		
		config.addDefault("block-exp-spread.low-blocks-exp",1);
		config.addDefault("block-exp-spread.normal-blocks-exp",5);
		config.addDefault("block-exp-spread.high-blocks-exp",25);

		String[] lowBlocks = {"DIRT", "GRASS", "SAND", "LEAVES"};
		String[] normBlocks = {"LOG", "BRICK", "WOOL"};
		String[] highBlocks = {"IRON_ORE", "GOLD_ORE", "DIAMOND_ORE", "DIAMOND_BLOCK"};
		config.addDefault("block-exp-spread.low-blocks", Arrays.asList(lowBlocks));
		config.addDefault("block-exp-spread.normal-blocks", Arrays.asList(normBlocks));
		config.addDefault("block-exp-spread.high-blocks", Arrays.asList(highBlocks));
		
		config.addDefault("mob-exp-spread.passive-mobs-exp", 15);
		config.addDefault("mob-exp-spread.neutral-mobs-exp", 30);
		config.addDefault("mob-exp-spread.hostile-mobs-exp", 50);
		config.addDefault("mob-exp-spread.boss-mobs-exp", 1000);
		
		String[] passiveMobs = {"PIG", "COW", "CHICKEN", "SHEEP", "IRON_GOLEM", "MOOSHROOM", "OCELOT", "SNOW_GOLEM", "SQUID", "VILLAGER"};
		String[] neutralMobs = {"ENDERMAN", "ZOMBIE_PIGMAN,WOLF"};
		String[] hostileMobs = {"CREEPER", "CAVE_SPIDER", "BLAZE", "GHAST", "MAGMA_CUBE", "SILVERFISH,SKELETON", "SLIME", "SPIDER", "SPIDER_JOCKEY", "ZOMBIE"};
		String[] bossMobs = {"ENDER_DRAGON"};

		config.addDefault("mob-exp-spread.passive-mobs", Arrays.asList(passiveMobs));
		config.addDefault("mob-exp-spread.neutral-mobs", Arrays.asList(neutralMobs));
		config.addDefault("mob-exp-spread.hostile-mobs", Arrays.asList(hostileMobs));
		config.addDefault("mob-exp-spread.boss-mobs", Arrays.asList(bossMobs));
		
		config.addDefault("skip", "SampleUser,Tester");
		config.addDefault("permlevel.1","Default");
		
		config.options().copyDefaults(true);
		try {
			config.save(new File("plugins/myRPG/config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getConfig() {
		return config;
	}
}
