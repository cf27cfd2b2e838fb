/*
 * Runs as the plugin's entry point. On enable it creates the plugin files, writes config defaults
 * and builds myRPGListener with this plugin, then loads quests, NPCs and economy messages in that
 * order. On disable it writes the NPC file before despawning every NPC. Commands are handed whole
 * to myRPGCommands.
 */
package com.quarevan.syrios.myRPG;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myNPCListener;
import com.quarevan.syrios.myNPC.myNPCSpawner;
import com.quarevan.syrios.myNPC.myNPCWatcher;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPGCommands.myQuestCommandExecutor;
import com.quarevan.syrios.myRPGCommands.myRPGCommands;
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
	private myRPGQuest[] quests;
	private myNPCManager npcManager;
	private myNPCFile npcFile;
	/**
	 * Stays -1 until setSelectedNpcId stores an id.
	 */
	private int selectedNpcId = -1;
	private myNPCListener npcListener;
	/**
	 * Assigned only through setRPGConfig; onEnable does not set it.
	 */
	private myRPGConfiguration config;
	myRPGEconMessages econmessages;
	public myNPCWatcher npcWatcher;

	public void onDisable()
	{
		this.getLogger().info("Plugin disabled!");
		this.getNpcFile().writeNPCFile();
		this.getNpcManager().despawnAll();
		
	}


	public void onEnable()
	{
		this.getLogger().info("Plugin enabled!!");
		new myRPGFileCreator();
		new myRPGConfiguration().setDefaults();
		new myRPGListener(this);
		initQuest();
		initNPC();
		initEcon();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// A new myRPGCommands is built per command and its isCommand result goes back to Bukkit,
		// which shows the command's usage text when it is false.
		return new myRPGCommands(sender, cmd, args, this).isCommand();
	}
	
    /**
     * A sender without myrpg.quest.all gets only the no-permission message. info, finish and
     * accept need exactly two args and find the quest by a case-insensitive linear search on its
     * name; list needs one arg; anything else prints the usage block. Returns true in every case,
     * so Bukkit never adds its own usage text.
     */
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
    		// Reaching quests.length means no name matched.
    		if(i==quests.length)
    		{
    			player.sendMessage(messages.getNoMatchingQuestMsg());
    			return true;
    		}
    		myQuestCommandExecutor cmdExec =new myQuestCommandExecutor(player,quests[i],new myRPGConfiguration(),npcFile);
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
		this.econmessages = new myRPGEconMessages();
	}

	private void initQuest() 
    {
    	messages = new myRPGQuestMessages();
    	questnames = new myRPGQuest().getQuestNames();
    	String loadedQuests = "";
    	// Sized 0 when getQuestNames returns null, so the quests field is never left null.
    	myRPGQuest[] quests = new myRPGQuest[questnames!=null ? questnames.length : 0];
    	if(questnames!=null)
    	{
        	for(int i=0;i<questnames.length;i++)
        	{
        		quests[i]= new myRPGQuest(questnames[i]);
        		// Quests that fail to load stay in the array but are left out of the log; with A
        		// and B both loaded the text is "A,B," and the log reads "A,B loaded!".
        		if(quests[i].isLoaded())loadedQuests+=questnames[i]+",";
        	}
    	}
    	else
    	{
    		loadedQuests = "No Quests  ";
    	}
    	this.quests= quests;
    	// the last character is cut off below, so an empty list needs a padded text
    	if(loadedQuests.isEmpty()) loadedQuests = "No Quests  ";
    	getLogger().info(loadedQuests.substring(0, loadedQuests.length()-1)+" loaded!");
	}
	private void initNPC()
	{	
		// Manager and file are stored first because the spawner, watcher and listener below are
		// all built from them.
		setNpcManager(new myNPCManager(this));
		setNpcFile(new myNPCFile(this));
		new myNPCSpawner(getNpcFile(), getNpcManager(), getLogger());
		npcWatcher = new myNPCWatcher(getNpcFile());
		// Runs the watcher on the main server thread, first after a one-tick delay, with 0 passed
		// as the repeat period.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, npcWatcher, 1L, 0L);
		
		setNpcListener(new myNPCListener(this, getNpcFile(), getNpcManager()));
	}
	
	
	public myNPCListener getNpcListener() {
		return npcListener;
	}

	public void setNpcListener(myNPCListener npcListener) {
		this.npcListener = npcListener;
	}
	
	public int getSelectedNpcId() {
		return selectedNpcId;
	}

	public void setSelectedNpcId(int selectedNpcId) {
		this.selectedNpcId = selectedNpcId;
	}

	public myNPCFile getNpcFile() {
		return npcFile;
	}

	public void setNpcFile(myNPCFile npcFile) {
		this.npcFile = npcFile;
	}

	public myNPCManager getNpcManager() {
		return npcManager;
	}

	public void setNpcManager(myNPCManager npcManager) {
		this.npcManager = npcManager;
	}
	
	public myRPGQuest[] getQuests() {
		return quests;
	}
	
	public void setQuests(myRPGQuest[] quests) {
		this.quests = quests;
	}
	
	public myRPGConfiguration getRPGConfig()
	{
		return config;
	} 
	
	public void setRPGConfig(myRPGConfiguration config)
	{
		this.config = config;
	}
}
