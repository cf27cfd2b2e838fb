/*
 * Handles /npc quest add and /npc quest remove for the selected NPC, keeping the link in both
 * directions. add and remove update the quest list in myNPCFile and the NPC name stored on the
 * myRPGQuest. The constructor checks permission first, then that the quest exists, then the
 * selection, and only then calls either helper. Any other argument shape leaves isCommand false.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myRPGNPCQuester;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGQuest;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myNPCCommandsQuester {

    private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
    private boolean isCommand = true;

    public myNPCCommandsQuester(Player player, String[] args, Plugin plugin,
            myNPCFile npcFile, myNPCManager npcManager) {
        int npcId = new myRPGPlayer(player).getSelectedNpcId();
        if (args.length == 3 && args[0].equalsIgnoreCase("quest") && args[1].equalsIgnoreCase("remove")) {
            // /npc quest remove <quest> removes a quest from a quester
            if (!player.hasPermission("myrpg.npc.admin") && !player.hasPermission("myrpg.npc.quest.remove")) {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            } else if (isQuest(args[2])) {
                if (npcId > -1) {
                    remove(args[2], npcFile, npcId, player);
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {
                player.sendMessage(npcMessages.getNoExistingQuestMsg());
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase("quest") && args[1].equalsIgnoreCase("add")) {
            // /npc quest add <quest>              => add a quest to the selected npc
            if (!player.hasPermission("myrpg.npc.admin") && !player.hasPermission("myrpg.npc.quest.add")) {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            } else if (isQuest(args[2])) {
                // The selected NPC must hold a myRPGNPCQuester. Selecting a trader, for example,
                // produces the same choose-NPC message as having no selection.
                if (npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCQuester) {//check if already in the quester npcs quests
                    // A quest already on this NPC (compared without case) is skipped without any
                    // reply to the player.
                    if (!isAlreadyQuest(((myRPGNPCQuester) npcFile.getNpcById(npcId).getExObject()).getQuests(), args[2])) {
                        add(args[2], npcFile, npcId, player);
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {
                player.sendMessage(npcMessages.getNoExistingQuestMsg());
            }
        } else {
            this.isCommand = false;
        }
    }

    /**
     * A null quest list counts as empty; names are compared without regard to case.
     */
    private boolean isAlreadyQuest(String[] quests, String questName) {
        if (quests == null) {
            return false;
        }
        for (int i = 0; i < quests.length; i++) {
            if (quests[i].equalsIgnoreCase(questName)) {
                return true;
            }
        }
        return false;
    }

    private void remove(String questName, myNPCFile npcFile, int npcId, Player player) {
        npcFile.removeQuest(npcFile.getNpcById(npcId), questName);
        // The quest's NPC name is only cleared when it points at this NPC, so a quest since linked
        // to another NPC keeps that link.
        if (npcFile.getNpcById(npcId).getName().equals(new myRPGQuest(questName).getNpcName()))
            new myRPGQuest(questName).setNpcName("");
        player.sendMessage(npcMessages.getQuestRemovedMsg());
    }

    private void add(String questName, myNPCFile npcFile, int id, Player player) {
        // The quest's NPC name is set to this NPC and overwrites any earlier link to another NPC.
        npcFile.addQuest(id, questName);
        new myRPGQuest(questName).setNpcName(npcFile.getNpcById(id).getName());
        player.sendMessage(npcMessages.getQuestAddedMsg());
    }

    /**
     * Checks the name against every known quest without regard to case; a null name list means no
     * quest exists.
     */
    private boolean isQuest(String questName) {
        String[] quests = new myRPGQuest().getQuestNames();
        if (quests != null) {
            for (int i = 0; i < quests.length; i++) {
                if (quests[i].equalsIgnoreCase(questName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isCommand() {
        return isCommand;
    }
}
