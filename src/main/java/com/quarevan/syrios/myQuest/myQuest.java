/*
 * Bukkit plugin entry point for the quest commands. onEnable prepares the myRPG files and
 * configuration, then builds one myRPGQuest per name returned by getQuestNames and keeps them in
 * the quests field. onCommand matches a command's second argument against those quests and hands
 * the chosen quest and the player to a new myQuestCommandExecutor. onEnable must run before
 * onCommand, since the lookup reads the quests array.
 */
package com.quarevan.syrios.myQuest;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGFileCreator;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGQuest;
import com.quarevan.syrios.myRPG.myRPGQuestMessages;

import java.io.BufferedReader;
import java.io.FileReader;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class myQuest extends JavaPlugin implements myRPGFinals {
	
	String[] questnames;
	FileReader fread;
	BufferedReader bfread;
	myRPGQuestMessages messages;
	/**
	 * Set at the end of onEnable in the same order as questnames; onCommand searches it linearly
	 * by name.
	 */
	private myRPGQuest[] quests;
	
	public void onDisable() {
		getLogger().info("Plugin disabled!");
	}
     
    public void onEnable(){
    	getLogger().info("Plugin enabled!");
		new myRPGFileCreator();
		new myRPGConfiguration().setDefaults();
		messages = new myRPGQuestMessages();
		questnames = new myRPGQuest().getQuestNames();
		String loadedQuests = "";
		// A null name list gives an empty array, so the lookup loop in onCommand finds nothing
		// instead of failing.
		myRPGQuest[] quests = new myRPGQuest[questnames != null ? questnames.length : 0];
		if(questnames != null){
			for(int i = 0; i < questnames.length; i++){
				quests[i] = new myRPGQuest(questnames[i]);
				if(quests[i].isLoaded()){
					// Only quests whose isLoaded returns true are listed, each followed by a
					// comma, e.g. a,b, for two loaded quests.
					loadedQuests +=questnames[i]+",";
				}
			}
		}else{
			loadedQuests = "No Quests  ";
		}
		// Reached when names exist but none loaded; the two trailing spaces let the substring
		// below cut one and keep a readable message.
		if(loadedQuests.isEmpty()){
			loadedQuests = "No Quests  ";
		}
		this.quests = quests;
		// drop the trailing separator before logging
		getLogger().info(loadedQuests.substring(0, loadedQuests.length()-1)+" loaded!");
	}
     
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	Player player = null;
    	if (sender instanceof Player){
			player = (Player) sender;
		}
		if(cmd.getName().equalsIgnoreCase("q") ||cmd.getName().equalsIgnoreCase("myq") || cmd.getName().equalsIgnoreCase("myquest")){
			// Console senders leave player null, so they get the no-permission message followed by
			// the help text.
			if(player != null && player.hasPermission("myquest.all")){
				if(args.length == 2 && (args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("finish") || args[0].equalsIgnoreCase("accept"))){
					int i;
					for(i = 0; i < quests.length; i++){
						if(args[1].equalsIgnoreCase(quests[i].getQuestName())){
							break;
						}
					}
					// The loop stops early on a case-insensitive match, so i equal to the length
					// means no quest has that name.
					if(i == quests.length){
						player.sendMessage(messages.getNoMatchingQuestMsg());
					}else{
						myQuestCommandExecutor cmdExec = new myQuestCommandExecutor(player, quests[i],new myRPGConfiguration());
						if(args[0].equalsIgnoreCase("info")){
							cmdExec.info();
						}
						if(args[0].equalsIgnoreCase("finish")){
							cmdExec.finish();
						}
						if(args[0].equalsIgnoreCase("accept")){
							cmdExec.accept();
						}
					}
					return true;
				}else if(args.length == 1 && args[0].equalsIgnoreCase("list")){
					myQuestCommandExecutor cmdExec = new myQuestCommandExecutor(player,new myRPGConfiguration());
					cmdExec.list();
					return true;
				}
			}else{
				sender.sendMessage(new myRPGNPCMessages().getNoPermissionMsg());
			}
			// Any unmatched argument form from a permitted player also falls through to this help
			// listing.
			sender.sendMessage(ChatColor.YELLOW+"--myQuest by Questwright--");
			sender.sendMessage(ChatColor.BLUE+"/q accept <questname>");
			sender.sendMessage(ChatColor.BLUE+"/q finish <questname>");
			sender.sendMessage(ChatColor.BLUE+"/q info <questname>");
			sender.sendMessage(ChatColor.BLUE+"/q list");
			sender.sendMessage(ChatColor.YELLOW+"---------------------");
			return true;
		}
		return false;
	}
	
}
