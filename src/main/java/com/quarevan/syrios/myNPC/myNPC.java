/*
 * Plugin entry point for the NPC system. On enable it prepares the plugin files and configuration
 * defaults, builds one NPC manager and one NPC file, and passes both to the spawner and the
 * listener. The /mynpc command passes the same manager and file, plus the listener's current
 * selected NPC id, to myNPCCommands. On disable it calls writeNPCFile before despawnAll.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myRPGCommands.myNPCCommands;
import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGFileCreator;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myNPCResource.myNPCManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Class for the custom NPC system for the myRPG Plugin.
 */
public class myNPC extends JavaPlugin implements myRPGFinals {

	private myNPCManager npcManager;
	private myNPCFile npcFile;
	/**
	 * This is a copy of the listener's int, not a live link, so it goes stale when the selection
	 * changes.
	 */
	private int selectedNpcId;
	private myNPCListener npcListener;

	@Override
	public void onDisable() {
		npcFile.writeNPCFile();
		npcManager.despawnAll();
		
		getLogger().info("Plugin disabled!");
	}

	@Override
	public void onEnable() {
		getLogger().info("Plugin enabled!");
		
		new myRPGFileCreator();
		new myRPGConfiguration().setDefaults();
		
		npcManager = new myNPCManager(this);
		npcFile = new myNPCFile(this);
		new myNPCSpawner(npcFile, npcManager, getLogger());
		npcListener = new myNPCListener(this, npcFile, npcManager);
		selectedNpcId = npcListener.getSelectedId();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// When the command sender is a player....
		Player player = null;
		// For console or other non-player senders, player stays null and is passed to
		// myNPCCommands as null.
		if(sender instanceof Player) {
			player = (Player) sender;
		}

		// Processes the /mynpc command.
		if(cmd.getName().equalsIgnoreCase("mynpc")) {
			// Re-read on every command because the value stored in onEnable is only a snapshot.
			selectedNpcId = npcListener.getSelectedId();
			new myNPCCommands(player, cmd, args, selectedNpcId, this, npcFile, npcManager);
			return true;
		} 
		
		// Returning false for any other command name makes Bukkit show that command's usage
		// message.
		return false;
	}
}
