package com.quarevan.syrios.myRPGListener;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGPlayer;

import org.bukkit.event.block.BlockBreakEvent;

/**
 * Pays a player for one broken block, in experience and then in money or emeralds.
 */
public class myRPGBlockEvent implements myRPGFinals{
	private myRPGConfiguration config;
	public myRPGBlockEvent(BlockBreakEvent event){
		this.blockBreakEvent(event);
	}
	/**
	 * The block's key is its Material enum name, e.g. "DIAMOND_ORE". The config is read fresh on
	 * every break.
	 */
	private void blockBreakEvent(BlockBreakEvent event){
		//Create our MQplayer
		myRPGPlayer mqPlayer = new myRPGPlayer(event.getPlayer());
		//Get the block name to grab the exp
		String blockName = event.getBlock().getType().name();
		//Set our config
		config = new myRPGConfiguration();
		//Grab the config and figure out what to do here
		if(config != null){
			//We have a config
			mqPlayer.addExp(config.getBlockExp(blockName));
			//Check to see if they want to money or emeralds
			if(config.useMoney()){
				// useMoney() decides per break, so switching the currency in the config changes
				// the next payout.
				mqPlayer.addMoney(config.getBlockMoney(blockName));
			} else{
				mqPlayer.giveEmeralds(config.getBlockMoney(blockName));
			}
		}
	}
}
