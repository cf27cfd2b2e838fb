package com.quarevan.syrios.myRPGListener;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;

public class myRPGEntityEvent implements myRPGFinals{
	
	private myRPGConfiguration config;
	
	/**
	 * All handling runs in the constructor, so each death event is processed by creating one
	 * instance.
	 */
	public myRPGEntityEvent(EntityDeathEvent entityEvent){
		this.config = new myRPGConfiguration();
		this.entityDeathEvent(entityEvent);
	}
	
	/**
	 * Only a player killer is rewarded; mobs are looked up by EntityType enum name, such as
	 * ZOMBIE.
	 */
	private void entityDeathEvent(EntityDeathEvent event){
		Player killer; //Set our killer player
		//Check to see if the killer of this entity is a player
		if((killer = event.getEntity().getKiller()) != null){
			//The killer of the entity is a player to tell them about exp
			myRPGPlayer mqPlayer = new myRPGPlayer(killer);
			//Get the entity name from the event
			String entityName = event.getEntityType().name();
			//Get the config
			config = new myRPGConfiguration();
			//We have a config
			if(config != null){
				mqPlayer.addExp(config.getMobExp(entityName));
				//Check to see if they want money or emeralds
				if(config.useMoney()){
					mqPlayer.addMoney(config.getMobMoney(entityName));
				} else{
					// When money is off, the mob's money amount is given as emeralds instead.
					mqPlayer.giveEmeralds(config.getMobMoney(entityName));
				}
			}
		}
	}
}
