/*
 * Registers itself on construction and reacts to three events. A join creates a player record when
 * none loads, while block breaks and entity deaths are each handed to a new handler object built
 * from the event.
 */
package com.quarevan.syrios.myRPGListener;

import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class myRPGListener implements Listener, myRPGFinals {

	public myRPGListener(Plugin plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	//a player not yet in players.yml gets his record
	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {
		myRPGPlayer mqPlayer = new myRPGPlayer(event.getPlayer());
		// Only a player whose record did not load is written, so rejoining keeps the saved data.
		if (!mqPlayer.isLoaded())
			mqPlayer.writeNewPlayer();
	}

	@EventHandler
	public void blockBreak(BlockBreakEvent event) {
		new myRPGBlockEvent(event);
	}

	@EventHandler
	public void entityDeath(EntityDeathEvent event) {
		new myRPGEntityEvent(event);
	}
}
