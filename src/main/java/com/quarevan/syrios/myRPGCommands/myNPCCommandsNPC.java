/*
 * Runs the general /npc admin subcommands: interact radius, gear, listing, teleporting to or
 * fetching an NPC, removal, creation, looking, type and path. The constructor does all the work.
 * It reads the caller's selected NPC id once, then picks a branch by argument count and first
 * word. It checks permissions, then changes the NPC record held in the shared myNPCFile, the live
 * entity through myNPCManager, or both. If no branch matches, isCommand ends up false so a caller
 * can see the arguments were not handled here.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myNPCGearFile;
import com.quarevan.syrios.myNPC.myNPCSpawner;
import com.quarevan.syrios.myNPCResource.myNPCHuman;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGUtils;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * isInteger and npcGearFilePath are not declared here and come from the inherited myRPGUtils or
 * myRPGFinals.
 */
public class myNPCCommandsNPC extends myRPGUtils implements myRPGFinals {

    private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
    /**
     * Starts true; only the final else branch clears it, so it reports whether any subcommand
     * matched. Read it through isCommand() after construction.
     */
    private boolean isCommand = true;

    public myNPCCommandsNPC(Player player, String[] args, Plugin plugin,
            myNPCFile npcFile, myNPCManager npcManager) {
        // Read once for every branch; the checks below treat any value above -1 as a selected NPC
        // and anything else as no selection.
        int npcId = new myRPGPlayer(player).getSelectedNpcId();
        if (args.length == 2 && args[0].equalsIgnoreCase("setradius")) {
            // /npc setradius <radius>           => set the radius of the selected npc 
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    // isInteger runs first so parseInt cannot throw on text. Only values of 1 or
                    // more pass: "0", "-4" and "abc" all get the error message.
                    if (isInteger(args[1]) && Integer.parseInt(args[1]) > 0) {
                        npcFile.getNpcById(npcId).setRadius(Integer.parseInt(args[1]));
                        player.sendMessage(ChatColor.BLUE + "Set the interact-radius to " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + "!");
                    } else {
                        player.sendMessage(ChatColor.RED + "<radius> have to be a positive Integer!");
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 3 && args[0].equalsIgnoreCase("gear")) {
            // /npc gear <part> <name>              => Sets the gear of a living npc 
            if ((npcId > -1) && player.hasPermission("myrpg.npc.admin")) {
                // The cast assumes the NPC's Bukkit entity is a Player, because the gear goes into
                // that entity's inventory.
                Player npcPlayer = (Player) npcFile.getNpcById(npcId).getNpc().getBukkitEntity();
                // The gear record is keyed by the NPC's name and gets the same material as the
                // live inventory.
                myNPCGearFile gearFile = new myNPCGearFile(npcFile.getNpcById(npcId).getName());
                Material material;
                // A numeric argument is looked up as a material id; otherwise the upper-cased name
                // is used, so "iron_helmet" becomes IRON_HELMET. Either lookup yields null when
                // nothing matches.
                if (isInteger(args[2])) {
                    material = Material.getMaterial(Integer.parseInt(args[2]));
                } else {
                    material = Material.getMaterial(args[2].toUpperCase());
                }
                // Rejects unknown (null) materials and armour whose name does not end in the slot
                // name. Returning here means neither the entity nor the gear file is touched.
                if (!isLegalMaterial(material, args[1])) {
                    player.sendMessage(ChatColor.RED + "No legal material!");
                    return;
                }
                // Each slot check is a separate if, but the slot names differ, so at most one
                // block runs. A slot word outside these five only gets past isLegalMaterial if
                // some material name ends with it, and then none of these blocks runs.
                if (args[1].equalsIgnoreCase("boots")) {
                    npcPlayer.getInventory().setBoots(new ItemStack(material, 1));
                    gearFile.setNpcBoots(material);
                }
                if (args[1].equalsIgnoreCase("leggings")) {
                    npcPlayer.getInventory().setLeggings(new ItemStack(material, 1));
                    gearFile.setNpcLeggings(material);
                }
                if (args[1].equalsIgnoreCase("chestplate")) {
                    npcPlayer.getInventory().setChestplate(new ItemStack(material, 1));
                    gearFile.setNpcChestplate(material);
                }
                if (args[1].equalsIgnoreCase("helmet")) {
                    npcPlayer.getInventory().setHelmet(new ItemStack(material, 1));
                    gearFile.setNpcHelmet(material);
                }
                if (args[1].equalsIgnoreCase("hand")) {
                    npcPlayer.getInventory().setItemInHand(new ItemStack(material, 1));
                    gearFile.setNpcHand(material);
                }
                // Only human NPCs get updateEquipment called after their inventory changes; other
                // entity types keep the inventory change alone.
                if (npcFile.getNpcById(npcId).getNpc() instanceof myNPCHuman) {
                    myNPCHuman hNPC = (myNPCHuman) npcFile.getNpcById(npcId).getNpc();
                    hNPC.updateEquipment();
                }
            } else {//no permissions or no npc selected !
                player.sendMessage(player.hasPermission("myrpg.npc.admin") ? npcMessages.getChoseNPCMsg() : npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            // /npc list          => list all available npcs
            if (player.hasPermission("myrpg.npc.admin")) {
                // A null phrase is treated as no NPCs loaded, rather than printing the word null.
                if (npcFile.getNpcsPhrase() == null) {
                    player.sendMessage(npcMessages.getNoLoadedNPCMsg());
                } else {
                    player.sendMessage(ChatColor.BLUE + npcFile.getNpcsPhrase());
                }
            } else {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("tp")) {
            // /npc tp <name>               => teleport to a npc
            isCommand = true;
            if (player.hasPermission("myrpg.npc.admin")) {
                // isUsedName is checked first so getNpcByName is only reached for a known name.
                if (npcFile.isUsedName(args[1])) {
                    player.teleport(npcFile.getNpcByName(args[1]).getLocation());
                } else {
                    player.sendMessage(npcMessages.getNoMatchingNPCMsg());
                }
            } else {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("tphere")) {
            // /npc tphere <name>       => teleport a NPC to the player
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcFile.isUsedName(args[1])) {
                    // Both the stored location and the live entity are moved, and the entity is
                    // found in the manager by the id as a string. Writing the file afterwards
                    // makes the saved record match the new position.
                    npcFile.getNpcByName(args[1]).setLocation(player.getLocation());
                    npcManager.getNPC(String.valueOf(npcFile.getNpcByName(args[1]).getId()))
                            .moveTo(player.getLocation());
                    npcFile.writeNPCFile();
                } else {
                    player.sendMessage(npcMessages.getNoMatchingNPCMsg());
                }
            } else {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("remove") && npcFile != null) {
            // /npc remove <name>                 removes the named npc if it is the selected one
            if (!player.hasPermission("myrpg.npc.remove") && !player.hasPermission("myrpg.npc.admin")) {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            } else if (npcFile.getNpcByName(args[1]) != null && npcFile.getNpcByName(args[1]).getId() == npcId) {
                // The entity is despawned before the record is removed, and the gear file is only
                // rebuilt when the record removal returns non-null.
                npcManager.despawnById(String.valueOf(npcId));
                if (npcFile.removeNpcByName(args[1]) != null) {
                    player.sendMessage(npcMessages.getRemovedNPCMsg());
                    writeGearFile(npcFile);
                } else {
                    player.sendMessage(npcMessages.getWrongNPCNameMsg());
                }
            } else {
                player.sendMessage(npcMessages.getWrongSelectedMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("create")) {//spawn a npc
            if (!player.hasPermission("myrpg.npc.create") && !player.hasPermission("myrpg.npc.admin")) {
                player.sendMessage(npcMessages.getNoPermissionMsg());
            } else {
                // Spawning, naming and registering the new NPC with the manager and file are left
                // to the myNPCSpawner constructor.
                new myNPCSpawner(args[1], player, npcManager, npcFile, plugin);
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("look")
                && (args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("false"))) {
            // /npc look <true/false>               set a npc is looking for a player or not
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    if (args[1].equalsIgnoreCase("true")) {
                        npcFile.getNpcById(npcId).setIsLooking(true);
                        player.sendMessage(ChatColor.YELLOW + npcFile.getNpcById(npcId).getName() + ChatColor.BLUE + " looks now at the people around him!");
                    } else if (args[1].equalsIgnoreCase("false")) {
                        npcFile.getNpcById(npcId).setIsLooking(false);
                        player.sendMessage(ChatColor.YELLOW + npcFile.getNpcById(npcId).getName() + ChatColor.BLUE + " doesnt look at the people around him!");
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("settype")
                && (args[1].equalsIgnoreCase("teleporter") || args[1].equalsIgnoreCase("quester")
                || args[1].equalsIgnoreCase("trader") || args[1].equalsIgnoreCase("guard"))) {
            //      Set the type of the npc 
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    // The type is stored lower-case, so "Teleporter" is saved as "teleporter".
                    // Checks such as getType().equals("teleporter") depend on this.
                    npcFile.getNpcById(npcId).setType(args[1].toLowerCase());
                    npcFile.writeNPCFile();
                    player.sendMessage(ChatColor.BLUE + "Set to type " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " !");
                    if (npcFile.getNpcById(npcId).getExObject() != null) {
                        npcFile.replaceNpcById(npcId, npcFile.getNpcById(npcId));
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("setpath")) {
            //      Set the Path of the npc
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    // createPath reports through its return value whether the named path was
                    // found.
                    if (npcFile.getNpcById(npcId).createPath(args[1])) {
                        player.sendMessage(ChatColor.BLUE + "Set the path !");
                    } else {
                        player.sendMessage(ChatColor.BLUE + "This path dont exist!");
                    }
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase("removepath")) {
            //      Removes the path from the selected npc
            if (player.hasPermission("myrpg.npc.admin")) {
                if (npcId > -1) {
                    npcFile.getNpcById(npcId).removePath();
                    player.sendMessage(ChatColor.BLUE + "Removed the path!");
                } else {// no npc selected !
                    player.sendMessage(npcMessages.getChoseNPCMsg());
                }
            } else {//no permissions !
                player.sendMessage(npcMessages.getNoPermissionMsg());
            }
        } else {
            this.setCommand(false);
        }
    }

    /**
     * Rebuilds the shared gear file after a removal. The gear for each remaining NPC is loaded by
     * name before the file is deleted, since loading afterwards would find nothing. The file is
     * then recreated empty and only loaded entries are written back. With no NPCs left, the file
     * stays empty. If createNewFile throws, the trace is printed and nothing is written back.
     */
    private void writeGearFile(myNPCFile npcFile) {
        myNPCGearFile[] gearFiles = null;
        if (npcFile.getNpcs() != null) {
            gearFiles = new myNPCGearFile[npcFile.getNpcs().length];
            for (int i = 0; i < npcFile.getNpcs().length; i++) {
                gearFiles[i] = (new myNPCGearFile(npcFile.getNpcs()[i].getName()));
            }
        }
        File file = new File(npcGearFilePath);
        file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (gearFiles != null) {
            for (int i = 0; i < gearFiles.length; i++) {
                if (gearFiles[i].isLoaded()) {
                    gearFiles[i].writeItems();
                }
            }
        }
    }

    /**
     * The hand slot takes any known material. Other slots need the material name to end with the
     * upper-cased slot name: IRON_BOOTS passes for "boots" but fails for "helmet".
     */
    private boolean isLegalMaterial(Material material, String slot) {
        if (material == null) {
            return false;
        }
        if (slot.equalsIgnoreCase("hand")) {
            return true;
        }
        if (material.name().endsWith(slot.toUpperCase())) {
            return true;
        }
        return false;
    }

    public boolean isCommand() {
        return isCommand;
    }

    /**
     * Used by the constructor's final branch to mark the arguments as not handled by this class.
     */
    public void setCommand(boolean isCommand) {
        this.isCommand = isCommand;
    }
}
