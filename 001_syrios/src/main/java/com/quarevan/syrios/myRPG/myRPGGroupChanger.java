package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class myRPGGroupChanger {

	public myRPGGroupChanger(Player p, String newRank) {

		if (p.getServer().getPluginManager().isPluginEnabled("GroupManager")) {
			groupManager(p, newRank);
		} else {
			if (p.getServer().getPluginManager().isPluginEnabled("PermissionsEx")) {
				permEx(p, newRank);
			} else {
				if (p.getServer().getPluginManager().isPluginEnabled("PermissionsBukkit")) {
					permBukkit(p, newRank);
				}
			}
		}

	}

	private void permBukkit(Player p, String newRank) {
		String gMUFP = "plugins/PermissionsBukkit/config.yml";
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(gMUFP));
		List<String> list = new ArrayList<String>();
		list.add(newRank);
		if (!config.isConfigurationSection("users." + p.getName() + ".groups")) {
			if (!config.isConfigurationSection("users." + p.getName())) {
				if (!config.isConfigurationSection("users")) {
					config.createSection("users");
				}
				config.createSection("users." + p.getName());
			}
			config.createSection("users." + p.getName() + ".groups");
		}
		config.set("users." + p.getName() + ".groups", list);
		try {
			config.save(gMUFP);
			p.getServer().getPluginManager().getPlugin("PermissionsBukkit").onDisable();
			p.getServer().getPluginManager().getPlugin("PermissionsBukkit").onEnable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void permEx(Player p, String newRank) {
		String gMUFP = "plugins/PermissionsEx/permissions.yml";
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(gMUFP));
		List<String> list = new ArrayList<String>();
		list.add(newRank);
		if (!config.isConfigurationSection("users." + p.getName() + ".group")) {
			if (!config.isConfigurationSection("users." + p.getName())) {
				if (!config.isConfigurationSection("users")) {
					config.createSection("users");
				}
				config.createSection("users." + p.getName());
			}
			config.createSection("users." + p.getName() + ".group");
		}
		config.set("users." + p.getName() + ".group", list);
		try {
			config.save(gMUFP);
			p.getServer().getPluginManager().getPlugin("PermissionsEx").onDisable();
			p.getServer().getPluginManager().getPlugin("PermissionsEx").onEnable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void groupManager(Player p, String newRank) {
		String gMUFP = "plugins/GroupManager/worlds/" + p.getWorld().getName() + "/users.yml";
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(gMUFP));
		if (!config.isConfigurationSection("users." + p.getName() + ".group")) {
			if (!config.isConfigurationSection("users." + p.getName())) {
				if (!config.isConfigurationSection("users")) {
					config.createSection("users");
				}
				config.createSection("users." + p.getName());
			}
			config.createSection("users." + p.getName() + ".group");
		}
		config.set("users." + p.getName() + ".group", newRank);
		try {
			config.save(gMUFP);
			p.getServer().getPluginManager().getPlugin("GroupManager").onDisable();
			p.getServer().getPluginManager().getPlugin("GroupManager").onEnable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
