package com.quarevan.syrios.myRPG;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myNPCListener;
import com.quarevan.syrios.myNPC.myNPCSpawner;
import com.quarevan.syrios.myNPC.myNPCWatcher;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPGCommands.myEconCommands;
import com.quarevan.syrios.myRPGCommands.myNPCCommands;
import com.quarevan.syrios.myRPGCommands.myQuestCommandExecutor;
import com.quarevan.syrios.myRPGCommands.myRPGCommandExecutor;
import com.quarevan.syrios.myRPGListener.myRPGListener;

import java.io.BufferedReader;
import java.io.FileReader;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class myRPG extends JavaPlugin implements myRPGFinals
{
	String[] questnames;
	FileReader fread;
	BufferedReader bfread;
	myRPGQuestMessages messages;
	myRPGQuest[] quests;
	myNPCManager npcManager;
	myNPCFile npcFile;
	int selectedNpcId=-1;
	myNPCListener npcListener;
	myRPGConfiguration config;
	myRPGEconMessages econmessages;
	public myNPCWatcher npcWatcher;
    @Override
    public void onDisable() 
    {
    	getLogger().info("Plugin disabled!");
    	npcFile.writeNPCFile();
    	npcManager.despawnAll();
    }
    @Override
    public void onEnable() 
    {
    	this.getLogger().info("Plugin enabled!!");
    	new myRPGFileCreator();
    	myRPGConfiguration configuration = new myRPGConfiguration();
    	configuration.setDefaults();
    	new myRPGListener(this);
    	initQuest();
    	initNPC();
    	initEcon();
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
    	Player player = null;
    	if(sender instanceof Player) player = (Player) sender;
    	if(cmd.getName().equalsIgnoreCase("myrpg"))
    	{
    		new myRPGCommandExecutor(player,args,this);
    		return true;
    	}
    	if(cmd.getName().equalsIgnoreCase("npc"))
    	{
    		if(npcListener!=null) selectedNpcId = new myRPGPlayer(player).getSelectedNpcId();
    		new myNPCCommands(player, args, selectedNpcId,this,npcFile,npcManager);
    		return true;
    	}
    	if(cmd.getName().equalsIgnoreCase("quest") || cmd.getName().equalsIgnoreCase("q"))
    	{
    		return commandQuest(player, cmd, args);
    	}
    	if(cmd.getName().equalsIgnoreCase("economy") || cmd.getName().equalsIgnoreCase("econ"))
    	{
    		config = new myRPGConfiguration();
    		new myEconCommands(cmd,args,player,config,this);
    		return true;
    	}
    	
    	return false;
    }
    private boolean commandQuest(Player player, Command cmd,
			String[] args)
	{
		if(!player.hasPermission("myrpg.quest.all"))
		{
			player.sendMessage(new myRPGNPCMessages().getNoPermissionMsg());
			return true;
		}
    	if(args.length==2 && 
    		(args[0].equalsIgnoreCase("info") 
    		||args[0].equalsIgnoreCase("finish") 
    		||args[0].equalsIgnoreCase("accept")))
    	{
    		int i=0;
    		while(i<quests.length && !args[1].equalsIgnoreCase(quests[i].getQuestName())) i++;
    		if(i==quests.length)
    		{
    			player.sendMessage(messages.getNoMatchingQuestMsg());
    			return true;
    		}
    		myQuestCommandExecutor cmdExec =new myQuestCommandExecutor(player,quests[i],new myRPGConfiguration());
    		if(args[0].equalsIgnoreCase("info")) cmdExec.info();
    		if(args[0].equalsIgnoreCase("finish")) cmdExec.finish();
    		if(args[0].equalsIgnoreCase("accept")) cmdExec.accept();
    		return true;
    	}
    	if(args.length==1 && args[0].equalsIgnoreCase("list"))
    	{
    		myQuestCommandExecutor cmdExec =new myQuestCommandExecutor(player,new myRPGConfiguration());
    		cmdExec.list();
    		return true;
    	}
    	player.sendMessage(ChatColor.YELLOW+"--myRPG by Marlow--");
    	player.sendMessage(ChatColor.BLUE+"/q accept <questname>");
    	player.sendMessage(ChatColor.BLUE+"/q finish <questname>");
    	player.sendMessage(ChatColor.BLUE+"/q info <questname>");
    	player.sendMessage(ChatColor.BLUE+"/q list");
    	player.sendMessage(ChatColor.YELLOW+"---------------------");
    	return true;
	}
	private void initEcon()
	{
		econmessages = new myRPGEconMessages();
	}
	private void initQuest() 
    {
    	messages = new myRPGQuestMessages();
    	questnames = new myRPGQuest().getQuestNames();
    	String temp = "";
    	myRPGQuest[] quests = new myRPGQuest[questnames!=null ? questnames.length : 0];
    	if(questnames!=null)
    	{
        	for(int i=0;i<questnames.length;i++)
        	{
        		quests[i]= new myRPGQuest(questnames[i]);
        		if(quests[i].isLoaded())temp+=questnames[i]+",";
        	}
    	}
    	else
    	{
    		temp = "No Quests  ";
    	}
    	this.quests= quests;
    	// the last character is cut off below, so an empty list needs a padded text
    	if(temp.isEmpty()) temp = "No Quests  ";
    	getLogger().info(temp.substring(0, temp.length()-1)+" loaded!");
	}
	private void initNPC()
	{
		npcManager = new myNPCManager(this);
		npcFile = new myNPCFile(this);
		new myNPCSpawner(npcFile,npcManager,this.getLogger());
    	npcWatcher = new myNPCWatcher(npcFile);
    	this.getServer().getScheduler().scheduleSyncRepeatingTask(this, npcWatcher, 1L, 0L);
    	npcListener = new myNPCListener(this,npcFile,npcManager);
	}
}
