/*
 * Configures teleporter NPCs: setprice sets the teleport fee and settarget stores a named
 * destination at the caller's position. Both branches need admin rights and a selected NPC whose
 * type is "teleporter", whose extra object is then cast to myRPGNPCTeleporter. A selected NPC of
 * another type gets no reply. Other arguments set isCommand false.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myRPGNPCTeleporter;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myNPCCommandsTeleporter extends myRPGUtils {

    private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
    private boolean isCommand = true;

    public myNPCCommandsTeleporter(Player player, String[] args, Plugin plugin,
            myNPCFile npcFile, myNPCManager npcManager) {
        int npcId = new myRPGPlayer(player).getSelectedNpcId();
        if (args.length == 2 && args[0].equalsIgnoreCase("setprice")) {// set a price for teleports to npc
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    // The exact comparison relies on the type being stored lower-case.
                    if (npcFile.getNpcById(npcId).getType().equals("teleporter")) {
                        myRPGNPCTeleporter teleNPC = (myRPGNPCTeleporter) npcFile.getNpcById(npcId).getExObject();
                        // isNotNegativeInteger comes from myRPGUtils and is checked before
                        // parseInt runs.
                        if (isNotNegativeInteger(args[1])) {//sets the price for teleporting to the target
                            int price = Integer.parseInt(args[1]);
                            teleNPC.setPrice(price);
                            player.sendMessage(ChatColor.BLUE + "Teleport-Price " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " set!");
                        } else {
                            player.sendMessage(ChatColor.RED + " <price> have to be a positive Integer!");
                        }
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("settarget")) {//      Set the teleport target of the selected npc to the player's location
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    if (npcFile.getNpcById(npcId).getType().equals("teleporter")) {
                        myRPGNPCTeleporter teleNPC = (myRPGNPCTeleporter) npcFile.getNpcById(npcId).getExObject();
                        // The destination takes the name from the argument and the position from
                        // where the admin stands when sending the command.
                        teleNPC.setTargetName(args[1]);
                        teleNPC.setTeleportTargetLoc(player.getLocation());
                        player.sendMessage(ChatColor.BLUE + "Teleport-Target " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " set!");
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else {//isnt a command
            this.isCommand = false;
        }
    }

    public boolean isCommand() {
        return isCommand;
    }

    /**
     * Public setter, so isCommand can also be changed from outside after construction.
     */
    public void setCommand(boolean isCommand) {
        this.isCommand = isCommand;
    }
}
