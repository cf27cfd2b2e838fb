/*
 * Sends usage text for the mynpc admin commands to a player, choosing the text from the first
 * argument alone and matching it case-insensitively. All the work happens in the constructor,
 * which keeps no fields, so each new instance prints its messages once and is then no longer
 * needed. Only messages are sent, and no NPC or other game state is read or changed.
 */
package com.quarevan.syrios.myNPC;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Command-Manager - Manages the Commands as Admin
 */
public class myRPGCMDManager {
	
	/**
	 * Later arguments are never read: "tp" alone and "tp Guard" both print the same tp usage line.
	 */
	public myRPGCMDManager(String[] args, Player player){
		// With no arguments at all, nothing is sent, because the general help in the final branch
		// is only reached when a first argument is present.
		if(args.length > 0){
			// The first branch that matches wins, and equalsIgnoreCase makes "CREATE" and "create"
			// take the same branch.
			if(args[0].equalsIgnoreCase("create")){
				player.sendMessage(ChatColor.BLUE + "/mynpc create <npcname>");
			} else if(args[0].equalsIgnoreCase("remove")){
				player.sendMessage(ChatColor.BLUE + "/mynpc remove <npcname>");
			} else if(args[0].equalsIgnoreCase("quest")){
				// The quest keyword has two forms, add and remove, so this branch sends two lines
				// where the others send one.
				player.sendMessage(ChatColor.BLUE + "/mynpc quest add <questname>");
				player.sendMessage(ChatColor.BLUE + "/mynpc quest remove <questname>");
			} else if(args[0].equalsIgnoreCase("tphere")){
				player.sendMessage(ChatColor.BLUE + "/mynpc tphere <npcname>");
			} else if(args[0].equalsIgnoreCase("tp")){
				player.sendMessage(ChatColor.BLUE + "/mynpc tp <npcname>");
			} else if(args[0].equalsIgnoreCase("look")){
				player.sendMessage(ChatColor.BLUE + "/mynpc look <true/false>");
			} else if(args[0].equalsIgnoreCase("settype")){
				player.sendMessage(ChatColor.BLUE + "/mynpc settype <quester/teleporter/trader>");
			} else if(args[0].equalsIgnoreCase("settarget")){
				player.sendMessage(ChatColor.BLUE + "/mynpc settarget <targetname>");
			} else if(args[0].equalsIgnoreCase("gear")) {
				player.sendMessage(ChatColor.BLUE + "/mynpc gear <hand/helmet/chestplate/leggings/boots> <item>");
			} else if(args[0].equalsIgnoreCase("setradius")){
				player.sendMessage(ChatColor.BLUE + "/mynpc setradius <radius>");
			} else if(args[0].equalsIgnoreCase("addsell")){
				player.sendMessage(ChatColor.BLUE + "/mynpc addsell <item> <amount> <price>");
			} else if(args[0].equalsIgnoreCase("addbuy")){
				player.sendMessage(ChatColor.BLUE + "/mynpc addbuy <item> <amount> <price>");
			} else if(args[0].equalsIgnoreCase("removesell")){
				player.sendMessage(ChatColor.BLUE + "/mynpc removesell <item>");
			} else if(args[0].equalsIgnoreCase("removebuy")){
				player.sendMessage(ChatColor.BLUE + "/mynpc removebuy <item>");
			} else if(args[0].equalsIgnoreCase("sell")){
				player.sendMessage(ChatColor.BLUE + "/mynpc sell <item> [amount]");
			} else if(args[0].equalsIgnoreCase("buy")){
				player.sendMessage(ChatColor.BLUE + "/mynpc buy <item> [amount]");
			} else {
				player.sendMessage(ChatColor.YELLOW + "--myNPC by Tobrin--");
				player.sendMessage(ChatColor.BLUE + "/mynpc " + ChatColor.YELLOW + "help" + ChatColor.BLUE + " [quester/teleporter/trader]");
				player.sendMessage(ChatColor.BLUE + "/mynpc create <npcname>");
				player.sendMessage(ChatColor.BLUE + "/mynpc remove <npcname>");
				player.sendMessage(ChatColor.BLUE + "/mynpc setradius <radius>");
				player.sendMessage(ChatColor.BLUE + "/mynpc look <true/false>");
				player.sendMessage(ChatColor.BLUE + "/mynpc tphere <npcname>");
				player.sendMessage(ChatColor.BLUE + "/mynpc tp <npcname>" );
				player.sendMessage(ChatColor.BLUE + "/mynpc settype <quester/teleporter/trader>");
				player.sendMessage(ChatColor.BLUE + "/mynpc gear <boots/leggings/chestplate/helmet/hand> <ItemID/ItemName>" );
				player.sendMessage(ChatColor.YELLOW + "-------------------");
			}
		}
	}
	
}
