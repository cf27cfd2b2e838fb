/*
 * Sends usage help for the npc and path commands. The constructor does all the work. For npc with
 * at least one argument, the first argument picks which usage line or lines to show, and an
 * unrecognised one falls back to the full npc command list. For path, the first argument picks a
 * usage line, and anything else, including no argument, goes through sendInfo. Nothing is returned
 * or stored, and any other command name sends nothing.
 */
package com.quarevan.syrios.myRPGCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class myRPGCMDManager {

    /**
     * Creating the object is the whole action, so callers need not keep the instance. Command
     * names are compared case-sensitively here.
     */
    public myRPGCMDManager(String[] args, Player player, Command cmd) {
        // NPC
        if (cmd.getName().equals("npc") && args.length > 0) {
            // Most subcommands match the whole first argument, ignoring case.
            if (args[0].equalsIgnoreCase("create")) {
                player.sendMessage(ChatColor.BLUE + "/npc create <npcname>");
            } else if (args[0].equalsIgnoreCase("remove")) {
                player.sendMessage(ChatColor.BLUE + "/npc remove <npcname>");
            } else if (args[0].equalsIgnoreCase("quest")) {
                // quest has two forms, add and remove, so both usage lines are sent.
                player.sendMessage(ChatColor.BLUE + "/npc quest add <questname>");
                player.sendMessage(ChatColor.BLUE + "/npc quest remove <questname>");
            } else if (args[0].equalsIgnoreCase("tphere")) {
                player.sendMessage(ChatColor.BLUE + "/npc tphere <npcname>");
            } else if (args[0].equalsIgnoreCase("tp")) {
                player.sendMessage(ChatColor.BLUE + "/npc tp <npcname>");
            } else if (args[0].equalsIgnoreCase("look")) {
                player.sendMessage(ChatColor.BLUE + "/npc look <true/false>");
            } else if (args[0].equalsIgnoreCase("settype")) {
                player.sendMessage(ChatColor.BLUE + "/npc settype <quester/teleporter/trader>");
            } else if (args[0].equalsIgnoreCase("settarget")) {
                player.sendMessage(ChatColor.BLUE + "/npc settarget <targetname>");
            } else if (args[0].equalsIgnoreCase("gear")) {
                player.sendMessage(ChatColor.BLUE + "/npc gear <hand/helmet/chestplate/leggings/boots> <item>");
            } else if (args[0].equalsIgnoreCase("setradius")) {
                player.sendMessage(ChatColor.BLUE + "/npc setradius <radius>");
            } else if (args[0].equalsIgnoreCase("addsell")) {
                player.sendMessage(ChatColor.BLUE + "/npc addsell <item> <amount> <price>");
            } else if (args[0].equalsIgnoreCase("addbuy")) {
                player.sendMessage(ChatColor.BLUE + "/npc addbuy <item> <amount> <price>");
            } else if (args[0].equalsIgnoreCase("removesell")) {
                player.sendMessage(ChatColor.BLUE + "/npc removesell <item>");
            } else if (args[0].equalsIgnoreCase("removebuy")) {
                player.sendMessage(ChatColor.BLUE + "/npc removebuy <item>");
            } else if (args[0].equalsIgnoreCase("sell")) {
                player.sendMessage(ChatColor.BLUE + "/npc sell <item> [amount]");
            } else if (args[0].equalsIgnoreCase("buy")) {
                player.sendMessage(ChatColor.BLUE + "/npc buy <item> [amount]");
            } else if (args[0].equalsIgnoreCase("setdamage")) {
                player.sendMessage(ChatColor.BLUE + "/npc setdamage <damage>");
            } else if (args[0].contains("attack")) {
                player.sendMessage(ChatColor.BLUE + "/npc attack <all/none/player/mob>");
            } else if (args[0].contains("setpath")) {
                player.sendMessage(ChatColor.BLUE + "/npc setpath <pathname>");
            } else if (args[0].contains("removepath")) {
                player.sendMessage(ChatColor.BLUE + "/npc removepath");
            } else {
                player.sendMessage(ChatColor.YELLOW + "--myRPG by Tarnwick--");
                player.sendMessage(ChatColor.BLUE + "/npc " + ChatColor.YELLOW + "help" + ChatColor.BLUE + " [quester/teleporter/trader/guard]");
                player.sendMessage(ChatColor.BLUE + "/npc create <npcname>");
                player.sendMessage(ChatColor.BLUE + "/npc remove <npcname>");
                player.sendMessage(ChatColor.BLUE + "/npc setradius <radius>");
                player.sendMessage(ChatColor.BLUE + "/npc look <true/false>");
                player.sendMessage(ChatColor.BLUE + "/npc tphere <npcname>");
                player.sendMessage(ChatColor.BLUE + "/npc tp <npcname>");
                player.sendMessage(ChatColor.BLUE + "/npc settype <quester/teleporter/trader>");
                player.sendMessage(ChatColor.BLUE + "/npc gear <boots/leggings/chestplate/helmet/hand> <ItemID/ItemName>");
                player.sendMessage(ChatColor.BLUE + "/npc list");
                player.sendMessage(ChatColor.BLUE + "/npc setpath <pathname>");
                player.sendMessage(ChatColor.BLUE + "/npc removepath");
                player.sendMessage(ChatColor.YELLOW + "-------------------");
            }
        }
        // PATH
        else if (cmd.getName().equals("path")) {
            if (args.length > 0) {
                // Each path subcommand is a substring test checked in order, so an argument
                // containing both create and remove shows the create usage.
                if (args[0].contains("create")) {
                    player.sendMessage(
                            ChatColor.BLUE + "/path create <pathname> <initdelay> <checkpointdelay> ");
                } else if (args[0].contains("setcp")) {
                    player.sendMessage(ChatColor.BLUE + "/path setcp <pathname> <checkpointID> ");
                } else if (args[0].contains("remove")) {
                    player.sendMessage(ChatColor.BLUE + "/path remove <pathname>");
                } else {
                    // An unrecognised subcommand shows the same summary as no argument.
                    sendInfo(player);
                }
            }
// No Arguments
            else {
                sendInfo(player);
            }

        }
    }

    /**
     * Prints the three path subcommands between header and footer lines; shared by the
     * unknown-argument and no-argument cases.
     */
    private void sendInfo(Player player) {
        player.sendMessage(ChatColor.YELLOW + "--myRPG by Tarnwick--");
        player.sendMessage(ChatColor.BLUE + "/path create <pathname> <initDelay> <checkpointdelay>");
        player.sendMessage(ChatColor.BLUE + "/path setcp <pathname> <checkpointID>");
        player.sendMessage(ChatColor.BLUE + "/path remove <pathname>");
        player.sendMessage(ChatColor.YELLOW + "-------------------");
    }

}
