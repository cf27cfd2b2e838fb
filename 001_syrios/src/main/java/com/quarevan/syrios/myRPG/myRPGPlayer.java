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

public class myRPGPlayer extends myRPGUtils implements myRPGFinals {

	private int experience;
	private int level;
	private int money;
	private Player player;
	private String[] actualQuests;
	private String[] completedQuests;
	myRPGQuestMessages messages;
	private myRPGConfiguration rpgConfig;
	private boolean isLoaded;

	public myRPGPlayer(Player player) {
		this.rpgConfig = new myRPGConfiguration();
		messages = new myRPGQuestMessages();
		this.player = player;
		readPlayerData();
		this.level = this.calculateLevel();
		this.addExp(0);
	}

	public int getLevel() {
		return this.calculateLevel();
	}

	public int getExp() {
		return this.experience;
	}

	public boolean addQuest(myRPGQuest Quest) {
		if (Quest.getMinLevel() <= this.level && !isCompletedQuest(Quest)) {
			if (this.actualQuests != null) {
				String tmp = this.phrase(this.actualQuests);
				tmp += ("," + Quest.getQuestName());
				String[] tmpActualQuests = tmp.split(",");
				this.actualQuests = tmpActualQuests;
			} else {
				String[] tmpActualQuests = { Quest.getQuestName() };
				this.actualQuests = tmpActualQuests;
			}
			this.setPlayerData();
			return true;
		}
		return false;
	}

	public void addCompletedQuest(myRPGQuest Quest) {
		if (this.completedQuests != null) {
			String tmp = this.phrase(this.completedQuests);
			tmp += ("," + Quest.getQuestName());
			String[] tmpCompletedQuests = tmp.split(",");
			this.completedQuests = tmpCompletedQuests;
		} else {
			String[] tmpCompletedQuests = { Quest.getQuestName() };
			this.completedQuests = tmpCompletedQuests;
		}
		this.setPlayerData();
	}

	public boolean finishQuest(myRPGQuest Quest) {
		if (!this.isActualQuest(Quest))
			return false;
		if (this.actualQuests.length == 1) {
			this.actualQuests = null;
			this.addCompletedQuest(Quest);
			return true;
		}
		String tmp = this.phrase(this.actualQuests);
		String[] tmpQuests = tmp.replace(Quest.getQuestName(), "").split(",");
		this.actualQuests = tmpQuests;
		this.addCompletedQuest(Quest);
		this.setPlayerData();
		return true;
	}

	protected int calculateLevel() {
		long tmp = 100;
		int level = 0;
		for (int i = 0; i < 100; i++) {
			tmp += i * 200;
			if (this.experience >= tmp)
				level = i;
			if (this.experience < tmp)
				break;
		}
		return level;
	}

	public void writeNewPlayer() {
		this.money = rpgConfig.getStartBalance();
		this.experience = 100;
		this.isLoaded = true;
		this.setPlayerData();
	}

	private void setPlayerData() {
		if (isLoaded) {
			FileConfiguration config = YamlConfiguration.loadConfiguration(new File(playerFilePath));
			ConfigurationSection section;
			if (config.isConfigurationSection(this.player.getName())) {
				section = config.getConfigurationSection(this.player.getName());
			} else
				section = config.createSection(this.player.getName());
			section.set("exp", this.experience);
			section.set("money", this.money);
			if (this.getActualQuests() != null) {
				section.set("actual-quests", Arrays.asList(this.getActualQuests()));
			} else {
				section.set("actual-quests", "");
			}
			if (this.getCompletedQuests() != null) {
				section.set("completed-quests", Arrays.asList(this.getCompletedQuests()));
			} else {
				section.set("completed-quests", "");
			}
			try {
				config.save(new File(playerFilePath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private String phrase(String[] array) {
		String tmpString = "";
		for (int i = 0; i < array.length; i++) {
			if (i != array.length - 1) {
				tmpString += (array[i] + ",");
			}
		}
		tmpString += array[array.length - 1];
		return tmpString;
	}

	private void readPlayerData() {
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(playerFilePath));
		if (this.player.getName() == null || this.player.getName().equals("")
				|| !config.isConfigurationSection(this.player.getName())) {
			this.setLoaded(false);
			return;
		}
		ConfigurationSection section = config.getConfigurationSection(this.player.getName());
		this.setActualQuests(toArray(section.getStringList("actual-quests")));
		this.setCompletedQuests(toArray(section.getStringList("completed-quests")));
		this.money = section.getInt("money");
		this.experience = section.getInt("exp");
		this.setLoaded(true);
	}

	public int getExpDifference() {
		int tmp = 100;

		for (int i = 0; i <= level; i++) {
			tmp += i * 200;
		}

		int thisLevelExp = tmp;

		tmp = 100;

		for (int i = 0; i <= (level + 1); i++) {
			tmp += i * 200;
		}

		int nextLevelExp = tmp;

		return nextLevelExp - thisLevelExp;
	}

	public int getNeededExperience() {
		int momentlyExp = this.experience;
		int nextLevel = level + 1;
		int tmp = 100;

		for (int i = 0; i <= nextLevel; i++) {
			tmp += i * 200;
		}

		return tmp - momentlyExp;
	}

	public void addExp(int addExp) {
		int oldLevel = this.level;
		this.experience += addExp;
		this.level = this.calculateLevel();
		String groupName = null;
		if (oldLevel < this.calculateLevel()) {
			this.player.sendMessage(messages.getLevelUpMsg().replaceAll("\\{LEVEL\\}", String.valueOf(this.level)));
			if (!rpgConfig.checkLetOut(player.getName())) {
				for (int i = 0; i <= this.level; i++) {
					if (rpgConfig.readConfigLevelGroup(i) != null)
						groupName = rpgConfig.readConfigLevelGroup(i);
				}
				if (groupName != null) {
					new myRPGGroupChanger(player, groupName);
					this.player.sendMessage(
							messages.getMovedGroupMsg().replaceAll("\\{GROUP\\}", groupName));
				}
			}
		}
		if (rpgConfig.isUseMinecraftLevel()) {
			player.setLevel(this.calculateLevel());
			double expAfterLevel = this.getExpDifference() - this.getNeededExperience();
			double percent = expAfterLevel / this.getExpDifference();
			player.setExp((float) percent);
		}
		this.setPlayerData();
	}

	public String[] getActualQuests() {
		return actualQuests;
	}

	public void setActualQuests(String[] quests) {
		this.actualQuests = quests;
		this.setPlayerData();
	}

	public String[] getCompletedQuests() {
		return completedQuests;
	}

	public void setCompletedQuests(String[] completedQuests) {
		this.completedQuests = completedQuests;
		this.setPlayerData();
	}

	public boolean isActualQuest(myRPGQuest quest) {
		if (actualQuests == null)
			return false;
		for (int i = 0; i < actualQuests.length; i++)
			if (actualQuests[i].equals(quest.getQuestName()))
				return true;
		return false;
	}

	public boolean isCompletedQuest(myRPGQuest quest) {
		if (completedQuests == null)
			return false;
		for (int i = 0; i < completedQuests.length; i++) {
			if (completedQuests[i].equals(quest.getQuestName()))
				return true;
			if (completedQuests[i].equalsIgnoreCase(""))
				return false;
		}
		return false;
	}

	public int getMoney() {
		return money;
	}

	public void addMoney(int money) {
		this.money += money;
		this.setPlayerData();
	}

	public void giveEmeralds(int amount) {
		this.giveMaterial(Material.EMERALD, amount);
	}

	public void giveMaterial(Material mat, int amount) {
		if (amount != 0)
			this.player.getInventory().addItem(new ItemStack(mat, amount));
	}

	public boolean hasMaterialAmount(Material mat, int amount) {
		return this.player.getInventory().contains(mat, amount);
	}

	public boolean takeMaterial(Material mat, int amount) {
		int allAmount = this.getMaterialAmount(mat);
		int takeAmount = amount;
		int giveBackAmount = allAmount - takeAmount;

		if (giveBackAmount < 0)
			return false;

		this.player.getInventory().remove(mat);
		this.giveMaterial(mat, giveBackAmount);
		return true;
	}

	private int getMaterialAmount(Material mat) {
		int i = 0;
		while (this.hasMaterialAmount(mat, i))
			i++;

		if (i != 0)
			i--;

		return i;
	}

	public void takeEmeralds(int amount) {
		this.takeMaterial(Material.EMERALD, amount);
	}

	public boolean hasEmeraldAmount(int amount) {
		return this.hasMaterialAmount(Material.EMERALD, amount);
	}

	public int getEmeraldAmount() {
		return this.getMaterialAmount(Material.EMERALD);
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}
}
