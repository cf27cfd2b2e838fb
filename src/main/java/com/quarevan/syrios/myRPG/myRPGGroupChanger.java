/*
 * Moves a player into a permission group as a side effect of construction, which
 * myRPGPlayer.addExp triggers on a level-up. When the myRPG configuration asks for Vault, the
 * change goes through Vault's Permission service. Otherwise, the first enabled plugin among
 * GroupManager, PermissionsEx and PermissionsBukkit has its YAML user file edited directly. The
 * file is saved, then onDisable and onEnable are called so the plugin reads it again. If none of
 * these plugins is enabled, nothing changes.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class myRPGGroupChanger implements myRPGFinals{
	
	/**
	 * Stays null until setupPermissions finds a registered Vault provider.
	 */
	private Permission permission;
	
	public myRPGGroupChanger(Player p,String groupName){
		
		if(new myRPGConfiguration().useVault()){
			if(p.getServer().getPluginManager().isPluginEnabled("Vault")){
				setupPermissions(p.getServer());
				permission.playerAddGroup(p,groupName);
			}else{
				// The player is not moved, and only the server log records why.
				p.getServer().getLogger().warning("You need to enable Vault !!");
			}
		}else{
			// The order of checks gives GroupManager priority, then PermissionsEx, then
			// PermissionsBukkit, when more than one is enabled.
			if(p.getServer().getPluginManager().isPluginEnabled("GroupManager")){
				groupManager(p, groupName);
			}else if(p.getServer().getPluginManager().isPluginEnabled("PermissionsEx")){
				permEx(p, groupName);
			}else if(p.getServer().getPluginManager().isPluginEnabled("PermissionsBukkit")){
				permBukkit(p, groupName);
			}
		}
	}
	
	/**
	 * Looks up Vault's registered Permission provider. If none is found, the field keeps its
	 * previous value, and the method returns whether the field is non-null.
	 */
	private boolean setupPermissions(Server server) {
		RegisteredServiceProvider<net.milkbowl.vault.permission.Permission> permissionProvider = server
				.getServicesManager().getRegistration(
						net.milkbowl.vault.permission.Permission.class);
		if (permissionProvider != null) {
			permission = permissionProvider.getProvider();
		}
		return (permission != null);
	}
	
	/**
	 * Writes users.<name>.groups as a one-element list, which replaces every group listed there
	 * before. For example, [a, b] becomes [groupName].
	 */
	private void permBukkit(Player player, String groupName) {
		String permissionsFile = "plugins/PermissionsBukkit/config.yml";
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(permissionsFile));
		List<String> list = new ArrayList<String>();
		list.add(groupName);
		// Missing sections are created from the outermost inward, so each parent exists before its
		// child.
		if (!config.isConfigurationSection("users." + player.getName() + ".groups")) {
			if(!config.isConfigurationSection("users." + player.getName())){
				if(!config.isConfigurationSection("users"))
					config.createSection("users");
				config.createSection("users." + player.getName());
			}
			config.createSection("users." + player.getName() + ".groups");
		}
		config.set("users." + player.getName() + ".groups", list);
		try {
			config.save(permissionsFile);
			// Calling disable then enable makes PermissionsBukkit pick up the file that was just
			// saved.
			player.getServer().getPluginManager().getPlugin("PermissionsBukkit").onDisable();
			player.getServer().getPluginManager().getPlugin("PermissionsBukkit").onEnable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as permBukkit, but PermissionsEx keeps the list under the singular key group in
	 * permissions.yml.
	 */
	private void permEx(Player player, String groupName) {
		String permissionsFile = "plugins/PermissionsEx/permissions.yml";
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(permissionsFile));
		List<String> list = new ArrayList<String>();
		list.add(groupName);
		if (!config.isConfigurationSection("users." + player.getName() + ".group")) {
			if(!config.isConfigurationSection("users." + player.getName())){
				if(!config.isConfigurationSection("users"))
					config.createSection("users");
				config.createSection("users." + player.getName());
			}
			config.createSection("users." + player.getName() + ".group");
		}
		config.set("users." + player.getName() + ".group", list);
		try {
			config.save(permissionsFile);
			player.getServer().getPluginManager().getPlugin("PermissionsEx").onDisable();
			player.getServer().getPluginManager().getPlugin("PermissionsEx").onEnable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void groupManager(Player player, String groupName) {
		// GroupManager keeps a user file for each world, so only the world the player is currently
		// in is changed.
		String permissionsFile = "plugins/GroupManager/worlds/" + player.getWorld().getName() + "/users.yml";
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(permissionsFile));
		if (!config.isConfigurationSection("users." + player.getName() + ".group")) {
			if(!config.isConfigurationSection("users." + player.getName())){
				if(!config.isConfigurationSection("users"))
					config.createSection("users");
				config.createSection("users." + player.getName());
			}
			config.createSection("users." + player.getName() + ".group");
		}
		// GroupManager takes a single group name here, not a list.
		config.set("users." + player.getName() + ".group", groupName);
		try {
			config.save(permissionsFile);
			player.getServer().getPluginManager().getPlugin("GroupManager").onDisable();
			player.getServer().getPluginManager().getPlugin("GroupManager").onEnable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
