package com.quarevan.syrios.myRPG;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myNPCListener;
import com.quarevan.syrios.myNPC.myNPCSpawner;
import com.quarevan.syrios.myNPC.myNPCWatcher;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPGCommands.myRPGCommands;
import com.quarevan.syrios.myRPGListener.myRPGListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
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
	private int selectedNpcId = -1;
	private myNPCListener npcListener;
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
		return new myRPGCommands(sender, cmd, args, this).isCommand();
	}
	
	private void initEcon()
	{
		this.econmessages = new myRPGEconMessages();
	}

	private void initQuest()
	{
		messages = new myRPGQuestMessages();
		this.questnames = YamlConfiguration.loadConfiguration(new File("plugins/myRPG/myQuest/quests.yml")).getKeys(false).toString().replaceAll(" ", "").replaceAll("\\[","").replaceAll("\\]","").split(",");
		String temp = "";
		myRPGQuest[] quests = new myRPGQuest[this.questnames.length];
		if(this.questnames != null)
			for(int i = 0; i < this.questnames.length; i++){
				quests[i] = new myRPGQuest(this.questnames[i]);
				if(quests[i].isLoaded())
					temp += this.questnames[i] +",";
			}
		else{
			temp = "No Quests  ";
		}
		if(temp.isEmpty())
			temp = "No Quests  ";
		this.setQuests(quests);
		this.getLogger().info(temp.substring(0, temp.length() - 1) + " loaded!");
	}
	
	private void initNPC()
	{	
		setNpcManager(new myNPCManager(this));
		setNpcFile(new myNPCFile(this));
		new myNPCSpawner(getNpcFile(), getNpcManager(), getLogger());
		npcWatcher = new myNPCWatcher(getNpcFile());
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
