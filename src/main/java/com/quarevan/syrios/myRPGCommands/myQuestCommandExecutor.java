/*
 * Handles a player's quest subcommands: accepting, listing, describing and finishing one quest,
 * with each outcome reported through message templates. Each instance wraps one player in a
 * myRPGPlayer for level, quest and reward state. The full constructor also binds one quest and the
 * NPC registry, which are used to check that the player is within five blocks of the quest's NPC.
 * accept and finish check level, completion state and NPC distance in a fixed order. finish
 * tallies the quest items in the storage slots and then either reports shortfalls or takes the
 * items, returns any surplus and pays the item, experience and money rewards. formString and
 * formMaterialName turn numeric item ids and amounts into readable lists.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGQuest;
import com.quarevan.syrios.myRPG.myRPGQuestMessages;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class myQuestCommandExecutor {

    Player player;
    myRPGPlayer mqPlayer;
    myRPGQuest quest;
    myRPGQuestMessages messages;
    private myNPCFile npcFile;

    /**
     * Used for accept, info and finish, which all need quest; accept and finish also need npcFile
     * for the distance check.
     */
    public myQuestCommandExecutor(Player player, myRPGQuest quest, myRPGConfiguration config, myNPCFile npcFile) {
        this.player = player;
        mqPlayer = new myRPGPlayer(this.player);
        this.quest = quest;
        messages = new myRPGQuestMessages();
        this.npcFile = npcFile;
    }

    /**
     * Leaves quest and npcFile unset, so instances built here serve only list(), which reads
     * nothing but the player's active quests.
     */
    public myQuestCommandExecutor(Player player, myRPGConfiguration config) {
        this.player = player;
        mqPlayer = new myRPGPlayer(this.player);
        messages = new myRPGQuestMessages();
    }

    /**
     * Checks run in a fixed order, so a player who is both below the minimum level and away from
     * the NPC sees only the level message. The braces in {MINLEVEL} and {NPC} are escaped because
     * replaceAll treats its first argument as a regex.
     */
    public void accept() {
        if (mqPlayer.getLevel() < quest.getMinLevel()) {
            player.sendMessage(messages.getToLowLevelMsg().replaceAll("\\{MINLEVEL\\}", String.valueOf(quest.getMinLevel())));
            return;
        }
        if (mqPlayer.isCompletedQuest(quest)) {
            player.sendMessage(messages.getAcceptFinishedQuestMsg());
            return;
        }
        if (!isNearToNPC(quest.getNpcName())) {
            player.sendMessage(messages.getGoToNPCMsg().replaceAll("\\{NPC\\}", quest.getNpcName()));
            return;
        }
        if (!mqPlayer.isActualQuest(quest)) {
            // The success message is sent only when addQuest reports true; a false result sends
            // nothing.
            if (mqPlayer.addQuest(quest)) {
                player.sendMessage(messages.getAcceptQuestMsg());
            }
        } else {
            player.sendMessage(messages.getAcceptAcceptedQuestMsg());
        }
    }

    /**
     * A null array means no active quests, while a non-null empty array prints nothing. Entries
     * are numbered from 1, so the first quest shows as '1. ' followed by its value.
     */
    public void list() {
        if (mqPlayer.getActualQuests() == null) {
            player.sendMessage(messages.getNoCurrentQuestMsg());
            return;
        }
        for (int i = 0; i < mqPlayer.getActualQuests().length; i++) {
            player.sendMessage(ChatColor.BLUE + String.valueOf(i + 1) + ". " + mqPlayer.getActualQuests()[i]);
        }
    }

    /**
     * Does nothing unless the quest is among the player's active ones.
     */
    public void info() {
        if (!mqPlayer.isActualQuest(quest)) {
            return;
        }
        String requiredItems = formString(quest.getItem(), quest.getItemAmount());
        requiredItems = messages.getGetItemMsg() + ChatColor.YELLOW + requiredItems;
        String rewardItems = formString(quest.getNewItem(), quest.getNewItemAmount());
        rewardItems = messages.getNewItemMsg() + ChatColor.YELLOW + rewardItems;
        myRPGConfiguration econfig = new myRPGConfiguration();
        player.sendMessage(requiredItems);
        player.sendMessage(rewardItems);
        // Experience and money share one line, with the currency name from a freshly built
        // configuration appended straight after the amount.
        player.sendMessage(ChatColor.YELLOW + String.valueOf(this.quest.getNewExperience()) + ChatColor.BLUE
                + "Exp +  " + ChatColor.YELLOW + this.quest.getNewMoney() + econfig.getCurrencyName());
        player.sendMessage(messages.getMinimumLevelMsg().replaceAll("\\{MINLEVEL\\}", String.valueOf(quest.getMinLevel())));
    }

    /**
     * The NPC distance is computed before any state check but is only acted on after the item
     * tally.
     */
    public void finish() {
        PlayerInventory inventory = player.getInventory();
        boolean containsAll = true;
        boolean nearToNPC = isNearToNPC(quest.getNpcName());
        int playerLevel = mqPlayer.getLevel();
        // When the quest is not active, the low-level message goes out only if the level also
        // falls short; otherwise the command returns silently.
        if (!mqPlayer.isActualQuest(quest)) {
            if (playerLevel < quest.getMinLevel()) {
                player.sendMessage(
                        messages.getToLowLevelMsg().replaceAll("\\{MINLEVEL\\}", String.valueOf(quest.getMinLevel())));
            }
            return;
        }
        if (mqPlayer.isCompletedQuest(quest)) {
            player.sendMessage(messages.getAcceptFinishedQuestMsg());
            return;
        }
        // These are parallel arrays indexed like quest.getItem(). A -1 in tmpMissingItems marks an
        // item that is fully present, and count tracks how many entries are not.
        int[] tmpMissingItems = new int[quest.getItem().length];
        int count = 0;
        // player items
        int[] itemAmounts = new int[quest.getItem().length];
        // give back amounts
        int[] giveBackAmounts = new int[quest.getItem().length];
        // missing item amounts
        int[] tmpMissingItemAmounts = new int[quest.getItem().length];
        for (int i = 0; i < quest.getItem().length; i++) {
            // set amount to 0
            itemAmounts[i] = 0;
            // get amount of needed items in inventory
            for (int j = 0; j <= 35; j++) {
                // The 36 storage slots are summed, matching stacks by numeric type id, so a
                // requirement split over several stacks is still met.
                ItemStack playerInvStack = inventory.getItem(j);

                if (playerInvStack != null) {
                    if (playerInvStack.getType().getId() == quest.getItem()[i]) {
                        itemAmounts[i] += playerInvStack.getAmount();
                    }
                }
            }
            // add to tmp missing items
            tmpMissingItems[i] = -1;
            tmpMissingItemAmounts[i] = -1;
            // do we have the item?
            if (!inventory.contains(quest.getItem()[i])) {
                // No stack of the item at all, so the full required amount is recorded as missing.
                containsAll = false;
                tmpMissingItems[i] = quest.getItem()[i];
                count++;
                tmpMissingItemAmounts[i] = quest.getItemAmount()[i];
            } else if (itemAmounts[i] < quest.getItemAmount()[i]) {
                // Partly present: for example, 10 needed and 7 found records 3 missing.
                tmpMissingItemAmounts[i] = quest.getItemAmount()[i] - itemAmounts[i];
                tmpMissingItems[i] = quest.getItem()[i];
                containsAll = false;
                count++;
            } else if (itemAmounts[i] >= quest.getItemAmount()[i]) {
                // The surplus to hand back after removal: 10 needed and 16 found gives 6.
                giveBackAmounts[i] = itemAmounts[i] - quest.getItemAmount()[i];
            }
        }
        // Compacts away the -1-marked entries so formString lists only the missing items, keeping
        // ids and amounts aligned.
        int[] missingItems = new int[count];
        int[] missingItemAmounts = new int[count];
        count = 0;
        for (int i = 0; i < tmpMissingItems.length; i++) {
            if (tmpMissingItems[i] != -1) {
                missingItems[count] = tmpMissingItems[i];
                missingItemAmounts[count] = tmpMissingItemAmounts[i];
                count++;
            }
        }
        // Missing items take priority over distance, so a player who is short of items hears about
        // them even when far from the NPC.
        if (containsAll && nearToNPC) {
            // The quest is marked finished before items are taken and rewards handed out.
            mqPlayer.finishQuest(quest);
            for (int i = 0; i < quest.getItem().length; i++) {
                // remove clears every stack of that type, so the surplus computed earlier is added
                // back. With 16 held and 10 needed, all 16 go and a stack of 6 returns.
                inventory.remove(quest.getItem()[i]);
                ItemStack stack = new ItemStack(quest.getItem()[i], giveBackAmounts[i]);
                // Zero-amount stacks are skipped, as happens when the player held exactly the
                // required amount.
                if (stack.getAmount() != 0) {
                    inventory.addItem(stack);
                }
            }
            for (int i = 0; i < quest.getNewItem().length; i++) {
                ItemStack stack = new ItemStack(quest.getNewItem()[i], quest.getNewItemAmount()[i]);
                if (stack.getAmount() != 0) {
                    inventory.addItem(stack);
                }
            }
            myRPGConfiguration econfig = new myRPGConfiguration();
            // {NEWMONEY} uses literal replace, while the other two placeholders go through regex
            // replaceAll with escaped braces.
            player.sendMessage(messages.getRewardMsg()
                    .replace("{NEWMONEY}", String.valueOf(this.quest.getNewMoney()) + " " + econfig.getCurrencyName())
                    .replaceAll("\\{NEWEXP\\}", String.valueOf(this.quest.getNewExperience()))
                    .replaceAll("\\{NEWITEMS\\}", formString(this.quest.getNewItem(), this.quest.getNewItemAmount())));
            // Experience and money are credited only after the reward message is sent.
            mqPlayer.addExp(this.quest.getNewExperience());
            mqPlayer.addMoney(this.quest.getNewMoney());
        } else if (!containsAll) {
            String missingItemsText = formString(missingItems, missingItemAmounts);
            player.sendMessage(messages.getMissingItemsMsg().replaceAll("\\{MISSINGITEMS\\}", missingItemsText));
        } else if (containsAll && !nearToNPC) {
            player.sendMessage(messages.getFinishedGoToNPCMsg().replaceAll("\\{NPC\\}", quest.getNpcName()));
        }
    }

    /**
     * Returns false when the name is unknown, the NPC has no entity, the player is null or the two
     * are in different worlds. The world check comes before the distance call because
     * Location.distance rejects locations in different worlds. Otherwise returns true within 5.0
     * blocks inclusive.
     */
    private boolean isNearToNPC(String npcName) {
        if (npcFile.getNpcByName(npcName) == null || npcFile.getNpcByName(npcName).getNpc() == null || player == null
                || !npcFile.getNpcByName(npcName).getNpc().getBukkitEntity().getWorld().equals(player.getWorld())) {
            return false;
        }
        if (npcFile.getNpcByName(npcName).getNpc().getBukkitEntity().getLocation().distance(player.getLocation()) <= 5.0) {
            return true;
        }
        return false;
    }

    /**
     * Joins amount-name pairs, putting ' , ' before the last pair and ', ' after earlier ones, and
     * ends with '!'. For ids A, B, C with amounts 1, 2, 3 the text reads '1 A, 2 B , 3 C!' in
     * yellow and blue. One item gives '1 A!', and a null id array gives an empty string.
     * itemAmounts must be at least as long as itemIds.
     */
    private String formString(int[] itemIds, int[] itemAmounts) {
        if (itemIds != null) {
            String text = "";
            for (int i = 0; i < itemIds.length; i++) {
                if (i > 0 && i == itemIds.length - 1) {
                    text += ChatColor.BLUE + " , ";
                    text += ChatColor.YELLOW + String.valueOf(itemAmounts[i]) + " " + getItemName(itemIds[i]);
                } else if (itemIds.length == 1 || i == itemIds.length - 2) {
                    text += ChatColor.YELLOW + String.valueOf(itemAmounts[i]) + " " + getItemName(itemIds[i]);
                } else {
                    text += ChatColor.YELLOW + String.valueOf(itemAmounts[i]) + " " + getItemName(itemIds[i]);
                    text += ChatColor.BLUE + ", ";
                }
            }
            return text + ChatColor.BLUE + "!";
        } else {
            return "";
        }
    }

    @SuppressWarnings({ "deprecation" })
    private String getItemName(int id) {
        // Looks the material up by its numeric id and formats its enum name.
        return formMaterialName(Material.getMaterial(id).name());
    }

    /**
     * Turns underscores into spaces, then keeps in its original case the first element of the
     * per-character split and every character directly after a space, lowercasing the rest. In
     * DIAMOND_SWORD the S after the space stays upper case while the rest of SWORD becomes lower
     * case.
     */
    private String formMaterialName(String materialName) {
        String name = materialName.replaceAll("_", " ");
        String[] splits = name.split("");
        String newName = "";
        for (int i = 0; i < splits.length; i++) {
            if (i == 0) {
                newName += splits[i];
            } else if (i > 1 && splits[i - 1].equals(" ")) {
                newName += splits[i];
            } else {
                newName += splits[i].toLowerCase();
            }
        }
        return newName;
    }

}
