package com.quarevan.syrios.myRPG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Per-player RPG state: experience, money, quest lists and the selected NPC. It is stored in the
 * YAML file at playerFilePath under a section named after the player, and almost every change
 * rewrites that whole section.
 */
public class myRPGPlayer extends myRPGUtils implements myRPGFinals {

	//the actual experience
	private int experience;
	//the actual level of the player
	private int level;
	//the money balance, used if economy is enabled
	private int money;
	//the player object of this player
	private Player player;
	//the actual quests, started but not finished
	private String[] actualQuests;
	//the completed quests
	private String[] completedQuests;
	//the message-loader
	myRPGQuestMessages messages;
	//the config-loader
	private myRPGConfiguration rpgConfig;
	//is this player loaded ?
	private boolean isLoaded;
	//id of the selected npc, -1 if none
	private int selectedNpcId = -1;
	
	public long selectTime;

	/**
	 *Loads the player statistics, saved as an yml before.
	 * @param player
	 */
	public myRPGPlayer(Player player) {
		this.rpgConfig = new myRPGConfiguration();
		this.messages = new myRPGQuestMessages();
		this.player = player;
		// Must run before the level is calculated. When no section exists it leaves isLoaded
		// false, and setPlayerData then writes nothing until writeNewPlayer runs.
		this.readPlayerData();
		level = calculateLevel();
		// The level already matches experience here, so no level-up message is sent. This only
		// syncs the vanilla level bar, if configured, and saves.
		this.addExp(0);
	}

	/**
	 * Returns the level of the player,
	 * @return level
	 */
	public int getLevel() {
		// Recomputed from experience on each call, unlike the cached level field that addQuest and
		// the exp helpers use.
		return this.calculateLevel();
	}

	/**
	 * Returns the experience of the player
	 * @return exp
	 */
	public int getExp() {
		return this.experience;
	}

	/**
	 * adds a new quest if level is high enough.
	 * @param quest
	 * @return
	 */
	public boolean addQuest(myRPGQuest quest) {
		// Uses the cached level. Quests above the player's level, or already completed, are
		// refused.
		if (quest.getMinLevel() <= this.level && !this.isCompletedQuest(quest)) {
			if (this.actualQuests != null) {
				// The list is rebuilt by joining and then splitting on commas, so quest names must
				// not contain a comma.
				String tmp = phrase(this.actualQuests);
				tmp = tmp + ("," + quest.getQuestName());
				this.actualQuests = tmp.split(",");
			} else {
				this.actualQuests = new String[] { quest.getQuestName() };
			}
			this.setPlayerData();
			return true;
		}
		return false;
	}

	/**
	 * adds the completed quest
	 * @param quest
	 */
	public void addCompletedQuest(myRPGQuest quest) {
		if (this.completedQuests != null) {
			String tmp = phrase(this.completedQuests);
			tmp = tmp + ("," + quest.getQuestName());
			this.completedQuests = tmp.split(",");
		} else {
			this.completedQuests = new String[] { quest.getQuestName() };
		}
		this.setPlayerData();
	}

	/**
	 * moves the quest from the actual to the completed quests.
	 * @param quest
	 * @return true if finished quest
	 */
	public boolean finishQuest(myRPGQuest quest) {
		if (!this.isActualQuest(quest))
			return false;
		// A single remaining quest becomes null rather than an empty array, because null means "no
		// quests" throughout this class.
		if (this.actualQuests.length == 1) {
			this.actualQuests = null;
			this.addCompletedQuest(quest);
			return true;
		} else {
			List<String> tmpQuests = new ArrayList<String>(Arrays.asList(this.actualQuests));
			// Removes only the first entry with this name.
			tmpQuests.remove(quest.getQuestName());
			this.actualQuests = tmpQuests.toArray(new String[tmpQuests.size()]);
			this.addCompletedQuest(quest);
			this.setPlayerData();
			return true;
		}
	}

	/**
	 * calculate the level, level * 200 points =needed exp
	 * @return levellInt
	 */
	protected int calculateLevel() {
		// Level i needs 100 + 100*i*(i+1) experience: 100 for level 0, 300 for 1, 700 for 2 and
		// 1300 for 3. For example, 750 exp gives level 2, and anything below 300 gives 0. The loop
		// caps the result at 99.
		long tmp = 100L;
		int level = 0;
		for (int i = 0; i < 100; i++) {
			tmp += (i * 200);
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

	/**
	 * Does nothing until the player is loaded. The file is reloaded on every call, so the save
	 * keeps other players' sections.
	 */
	private void setPlayerData() {
		if(!this.isLoaded){
			return;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(playerFilePath));
		ConfigurationSection section;
		if(config.isConfigurationSection(player.getName())){
			section = config.getConfigurationSection(player.getName());
		}else{
			section = config.createSection(player.getName());
		}
		section.set("exp", experience);
		section.set("money", money);
		section.set("selected-npc", selectedNpcId);
		section.set("select-time", selectTime);
		
		// An empty list is stored as "". getStringList reads that back as an empty list, which
		// toStringArray turns into null.
		if (this.getActualQuests() != null)
			section.set("actual-quests",Arrays.asList(this.getActualQuests()));
		else
			section.set("actual-quests","");
		if (this.getCompletedQuests() != null)
			section.set("completed-quests",Arrays.asList(this.getCompletedQuests()));
		else
			section.set("completed-quests","");
		// A failed save is only printed; the in-memory values stay changed.
		try {
			config.save(new File(playerFilePath));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the entries with commas. The array must have at least one element, because an empty
	 * one throws ArrayIndexOutOfBoundsException on the final append.
	 */
	private String phrase(String[] array) {
		String tmpString = "";
		for (int i = 0; i < array.length; i++) {
			if (i != array.length - 1) {
				tmpString = tmpString + array[i] + ",";
			}
		}
		tmpString = tmpString + array[array.length - 1];
		return tmpString;
	}

	
	/**
	 * reads the playerdata from yml file
	 */
	private void readPlayerData() {
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(playerFilePath));
		// A blank name or a missing section leaves the defaults in place: 0 exp, 0 money, null
		// quests and -1 as the selected NPC.
		if (player.getName() == null || player.getName().equals("")|| !config.isConfigurationSection(player.getName())){
			this.setLoaded(false);
			return;
		}
			ConfigurationSection section = config.getConfigurationSection(player.getName());
			this.setActualQuests(toStringArray(section.getStringList("actual-quests")));
			this.setCompletedQuests(toStringArray(section.getStringList("completed-quests")));
			this.money = section.getInt("money");
			this.experience = section.getInt("exp");
			this.selectedNpcId = section.getInt("selected-npc");
			this.selectTime = section.getLong("select-time");
			// Set last, so that the quest setters above skip saving a half-filled section.
			this.setLoaded(true);
	}

	/**
	 * calculates how many new exp is needed for the next level
	 * @return needed
	 */
	public int getExpDifference() {
		// This is the threshold of the cached level subtracted from the threshold of the next
		// level, which is always (level+1)*200. At level 2: 1300 - 700 = 600.
		int tmp = 100;
		for (int i = 0; i <= level; i++) {
			tmp += i * 200;
		}
		int thisLevelExp = tmp;
		tmp = 100;
		for (int i = 0; i <= level + 1; i++) {
			tmp += i * 200;
		}
		int nextLevelExp = tmp;
		return nextLevelExp - thisLevelExp;
	}

	/**
	 *Calculate the needed exp for the next level
	 * @return
	 */
	public int getNeededExperience() {
		// The next level's threshold minus the current exp. At level 2 with 750 exp: 1300 - 750 =
		// 550.
		int nextLevel = this.level + 1;
		int tmp = 100;
		for (int i = 0; i <= nextLevel; i++) {
			tmp += i * 200;
		}
		return tmp - this.experience;
	}

	/**
	 * adds exp, levels, changes group if configured
	 * @param addExp
	 */
	public void addExp(int addExp) {
		int oldLevel = this.level;
		this.experience += addExp;
		this.level = calculateLevel();
		String groupName = null;
		// Only a rise in level sends a message or changes the group; losing experience does
		// neither.
		if (oldLevel < calculateLevel()) {
			player.sendMessage(this.messages.getLevelUpMsg().replaceAll("\\{LEVEL\\}", String.valueOf(this.level)));
			if (!rpgConfig.checkLetOut(player.getName())) {
				// Of the levels up to the current one, the highest that has a configured group
				// wins.
				for (int i = 0; i <= level; i++) {
					if (rpgConfig.readConfigLevelGroup(i) != null)
						groupName = rpgConfig.readConfigLevelGroup(i);
				}
				if (groupName != null) {
					new myRPGGroupChanger(player,groupName);
					player.sendMessage(this.messages.getMovedGroupMsg().replaceAll("\\{GROUP\\}",groupName));
				}
			}
		}
		if (rpgConfig.isUseMinecraftLevel()) {
			player.setLevel(this.calculateLevel());
			// Gives the experience gained within the current level as a 0..1 fraction for the
			// vanilla bar. With 750 exp at level 2: (600 - 550) / 600 ≈ 0.083.
			double expAfterLevel = this.getExpDifference()-this.getNeededExperience();
			double percent = expAfterLevel / this.getExpDifference();
			player.setExp((float) percent);
		}
		this.setPlayerData();
	}

	public String[] getActualQuests() {
		return actualQuests;
	}

	public void setActualQuests(String[] quests) {
		actualQuests = quests;
		setPlayerData();
	}

	public String[] getCompletedQuests() {
		return completedQuests;
	}

	public void setCompletedQuests(String[] completedQuests) {
		this.completedQuests = completedQuests;
		this.setPlayerData();
	}

	/**
	 * checks if this quest is in actual quests
	 * @param quest
	 * @return true if yes
	 */
	public boolean isActualQuest(myRPGQuest quest) {
		if (this.actualQuests == null)
			return false;
		for (int i = 0; i < this.actualQuests.length; i++) {
			if (this.actualQuests[i].equals(quest.getQuestName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * checks if quest is completed
	 * @param quest
	 * @return true if yes
	 */
	public boolean isCompletedQuest(myRPGQuest quest) {
		if (this.completedQuests == null)
			return false;
		for (int i = 0; i < this.completedQuests.length; i++) {
			if (this.completedQuests[i].equals(quest.getQuestName()))
				return true;
			// An empty entry is treated as the end of the list, so names after it are never
			// checked.
			if (this.completedQuests[i].equalsIgnoreCase(""))
				return false;
		}
		return false;
	}

	/**
	 * returns the money, from economy if used or the emerald amount
	 * @return
	 */
	public int getMoney() {
		if (new myRPGConfiguration().useMoney()) {
			return this.money;
		} else {
			return this.getEmeraldAmount();
		}
	}
	
	public boolean hasMoney(int money) {
		if (rpgConfig.useMoney()) {
			if (this.money >= money)
				return true;
		} else if (this.hasEmeraldAmount(money))
			return true;
		return false;
	}

	/**
	 *adds money to balance, or takes emeralds if negative amount
	 *if using emerald as currency 
	 * @param money to add
	 */
	public void addMoney(int money) {
		// In economy mode there is no lower bound here; sendMoney checks the balance before
		// debiting.
		if (rpgConfig.useMoney()) {
			this.money += money;
		} else if (money < 0) {
			this.takeEmeralds(-money);
		} else {
			this.giveEmeralds(money);
		}
		this.setPlayerData();
	}

	/**
	 *gives emeralds to player
	 * @param how much to get
	 */
	public void giveEmeralds(int amount) {
		this.giveMaterial(Material.EMERALD, amount);
	}
	
	public void giveMaterial(Material mat, int amount){
		if (amount != 0)
			player.getInventory().addItem(new ItemStack(mat, amount));
	}

	public boolean hasMaterialAmount(Material mat, int amount){
		return player.getInventory().contains(mat,amount);
	}
	
	/**
	 * takes material from player
	 * @param how many to take
	 * @return if enough
	 */
	public boolean takeMaterial(Material mat,int amount) {
		// Removes every stack of the material, then gives the rest back. Holding 20 and taking 5
		// removes all 20 and returns 15. If too few are held, it returns false and changes
		// nothing.
		int allAmount = getMaterialAmount(mat);
		int giveBackAmount = allAmount - amount;
		if (giveBackAmount < 0)
			return false;
		player.getInventory().remove(mat);
		this.giveMaterial(mat, giveBackAmount);
		return true;
	}
	
	private int getMaterialAmount(Material mat){
		int i = 0;
		// contains(mat, i) holds while the player has at least i, so the loop stops one past the
		// count. With 5 held it stops at 6 and returns 5. The cost grows with the amount held.
		while(this.hasMaterialAmount(mat, i)){
			i++;
		}
		if(i!=0){
			--i;
		}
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

	public int getSelectedNpcId() {
		return selectedNpcId;
	}

	public void setSelectedNpcId(int id) {
		this.selectedNpcId = id;
		setPlayerData();
	}

}
