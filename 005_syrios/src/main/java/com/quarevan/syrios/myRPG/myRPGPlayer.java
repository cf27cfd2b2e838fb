package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class myRPGPlayer extends myRPGUtils implements myRPGFinals
	{
		private int experience;
		private int level;
		private int money;
		private Player player;
		private String actualQuests[];
		private String completedQuests[];
		myRPGQuestMessages messages;
		
		private myRPGConfiguration rpgConfig;
		private boolean isLoaded;
		private int selectedNpcId = -1;
		public long selectTime;
		public myRPGPlayer(Player player)
		{
			rpgConfig = new myRPGConfiguration();
			messages = new myRPGQuestMessages();
			this.player=player;
			readPlayerData();
			level=calculateLevel();
			addExp(0);
		}
		public int getLevel()
		{
			return calculateLevel();
		}
		public int getExp()
		{
			return experience;
		}
		public boolean addQuest(myRPGQuest Quest)
		{
			if(Quest.getMinLevel() <= level && !isCompletedQuest(Quest))
			{
				if(actualQuests!=null)
				{
					String tmp= phrase(actualQuests);
					tmp+=","+Quest.getQuestName();
					String[] tmpActualQuests = tmp.split(",");
					actualQuests =  tmpActualQuests;
				}
				else
				{
					String[] tmpActualQuests={Quest.getQuestName()};
					actualQuests =  tmpActualQuests;
				}
				setPlayerData();
				return true;
			}
			return false;
		}
		public void addCompletedQuest(myRPGQuest Quest)
		{
			if(completedQuests!=null)
			{
				String tmp= phrase(completedQuests);
				tmp+=","+Quest.getQuestName();
				String[] tmpCompletedQuests = tmp.split(",");
				completedQuests =  tmpCompletedQuests;
			}
			else
			{
				String[] tmpCompletedQuests={Quest.getQuestName()};
				completedQuests =  tmpCompletedQuests;
			}
			setPlayerData();
		}
		public boolean finishQuest(myRPGQuest Quest)
		{

			if(!isActualQuest(Quest)) return false;
			if(actualQuests.length ==1) 
			{
				actualQuests=null;
				this.addCompletedQuest(Quest);
				return true;
			}
			String tmp= phrase(actualQuests);
			String[] tmpQuests =tmp.replace(Quest.getQuestName(), "").split(",");
			actualQuests=tmpQuests;
			addCompletedQuest(Quest);
			setPlayerData();
			return true;
		}
		protected int calculateLevel()
		{
			// level L needs 100 + 200*(0+1+...+L) experience
			long tmp=100;
			int level=0;
			for(int i=0;i<100;i++)
			{
				tmp+=i*200;
				if(experience>=tmp) level=i;
				if(experience<tmp) break;
			}
			return level;
		}
		public void writeNewPlayer()
		{
			money=rpgConfig.getStartBalance();
			experience=100;
			isLoaded=true;
			setPlayerData();
		}
		private void setPlayerData()
		{
			if(isLoaded)
			{
				FileConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/myRPG/players.yml"));
				ConfigurationSection section;
				if(config.isConfigurationSection(player.getName()))
				{
					section=config.getConfigurationSection(player.getName());
				}
				else
				{
					section = config.createSection(player.getName());
				}
				section.set("exp",experience);
				section.set("money", money);
				section.set("selected-npc", selectedNpcId);
				section.set("select-time", selectTime);
				
				if(this.getActualQuests()!=null)
					section.set("actual-quests", Arrays.asList(this.getActualQuests()));
				else section.set("actual-quests", "");
				if(this.getCompletedQuests()!=null)
					section.set("completed-quests", Arrays.asList(this.getCompletedQuests()));
				else section.set("completed-quests", "");
				try
				{
					config.save(new File("plugins/myRPG/players.yml"));
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		private String phrase(String[] array)
		{
			String tmpString="";
			for(int i=0;i<array.length;i++)
			{
				if(i!=array.length-1)
					tmpString+=array[i]+",";
			}
			tmpString+=array[array.length-1];
			return tmpString;
			
		}
		private void readPlayerData()
		{
			FileConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/myRPG/players.yml"));
			if(player.getName()!=null && !player.getName().equals("") && config.isConfigurationSection(player.getName()))
			{
				ConfigurationSection section = config.getConfigurationSection(player.getName());
				setActualQuests(toArray(section.getStringList("actual-quests")));
				setCompletedQuests(toArray(section.getStringList("completed-quests")));
				money=section.getInt("money");
				experience=section.getInt("exp");
				selectedNpcId = section.getInt("selected-npc");
				selectTime = section.getLong("select-time");
				setLoaded(true);
			}
			else
			{
				setLoaded(false);
			}
		}
		public int getExpDifference()
		{
			int tmp=100;
			for(int i=0;i<=level;i++)
			{
				tmp+=i*200;
			}
			int thisLevelExp = tmp;
			tmp=100;
			for(int i=0;i<=level+1;i++)
			{
				tmp+=i*200;
			}
			int nextLevelExp = tmp;
			return nextLevelExp-thisLevelExp;
		}
		public int getNeededExperience()
		{
			int momentlyExp = experience;
			int nextLevel = level+1;
			int tmp=100;
			for(int i=0;i<=nextLevel;i++)
			{
				tmp+=i*200;
			}
			return tmp-momentlyExp;
		}
		public void addExp(int addExp)
		{
			int oldLevel = level;
			experience += addExp;
			level = calculateLevel();
			String groupName=null;
			if(oldLevel<calculateLevel())
			{
				player.sendMessage(messages.getLevelUpMsg().replaceAll("\\{LEVEL\\}", String.valueOf(level)));
				if(!rpgConfig.checkLetOut(player.getName()))
				{
					for(int i=0;i<=level;i++)
					{
						if(rpgConfig.readConfigLevelGroup(i)!=null)
							groupName=rpgConfig.readConfigLevelGroup(i);
					}
					if(groupName!=null)
					{
						new myRPGGroupChanger(player,groupName);
						player.sendMessage(messages.getMovedGroupMsg().replaceAll("\\{GROUP\\}", groupName));
					}
				}
			}
			if(rpgConfig.isUseMinecraftLevel())
			{
				player.setLevel(calculateLevel());
				double expAfterLevel=getExpDifference()-getNeededExperience();
				double percent = expAfterLevel / (double)(getExpDifference());
				player.setExp((float)percent);
			}
			setPlayerData();
			
		}
		public String[] getActualQuests() {
			return actualQuests;
		}
		public void setActualQuests(String[] quests) {
			this.actualQuests = quests;
			setPlayerData();
		}
		public String[] getCompletedQuests() {
			return completedQuests;
		}
		public void setCompletedQuests(String[] completedQuests) {
			this.completedQuests = completedQuests;
			setPlayerData();
		}
		public boolean isActualQuest(myRPGQuest quest)
		{
			if(actualQuests ==null) return false;
			for(int i=0;i<actualQuests.length;i++)
			{
				if(actualQuests[i].equals(quest.getQuestName()))
				{
					return true;
				}
				
			}
			return false;
		}
		public boolean isCompletedQuest(myRPGQuest quest)
		{
			if(completedQuests ==null) return false;
			for(int i=0;i<completedQuests.length;i++)
			{
				if(completedQuests[i].equals(quest.getQuestName()))
				{
					return true;
				}
				if(completedQuests[i].equalsIgnoreCase("")) return false;
				
			}
			return false;
		}
		public int getMoney() 
		{
			return money;
		}
		public void addMoney(int money)
		{
			this.money+=money;
			setPlayerData();
		}

		public void giveEmeralds(int amount)
		{
			this.giveMaterial(Material.EMERALD,amount);
		}
		public void giveMaterial(Material mat,int amount)
		{
			if(amount !=0)
			player.getInventory().addItem(new ItemStack(mat,amount));
		}
		public boolean hasMaterialAmount(Material mat,int amount)
		{
			return player.getInventory().contains(mat,amount);
		}
		public boolean takeMaterial(Material mat,int amount)
		{
			int allAmount = getMaterialAmount(mat);
			int takeAmount = amount;
			int giveBackAmount = allAmount-takeAmount;
			if(giveBackAmount < 0) return false;
			player.getInventory().remove(mat);
			this.giveMaterial(mat,  giveBackAmount);
			return true;
		}
		private int getMaterialAmount(Material mat)
		{
			int i=0;
			while(this.hasMaterialAmount(mat, i))
			{
				i++;
			}
			if(i!=0) i--;
			return i;
		}
		public void takeEmeralds(int amount)
		{
			this.takeMaterial(Material.EMERALD,amount);
		}
		public boolean hasEmeraldAmount(int amount)
		{
			return this.hasMaterialAmount(Material.EMERALD, amount);
		}
		public int getEmeraldAmount()
		{
			return this.getMaterialAmount(Material.EMERALD);
		}
		public boolean isLoaded() 
		{
			return isLoaded;
		}
		public void setLoaded(boolean isLoaded) 
		{
			this.isLoaded = isLoaded;
		}
		public int getSelectedNpcId() 
		{
			return selectedNpcId;
		}
		public void setSelectedNpcId(int id) 
		{
			selectedNpcId=id;
			setPlayerData();
		}
	}
