/*
 * Routes a command from a sender to the matching handler and records in isCommand whether it was
 * recognised. Only players are served; other senders get a log line and count as handled. myrpg,
 * npc, economy or econ, and path are handed to their own classes, whose constructors do the work.
 * quest or q is handled here by looking the quest up by name and calling accept, finish, info or
 * list on a myQuestCommandExecutor.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myRPG.myRPG;
import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGQuestMessages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class myRPGCommands {

    private CommandSender sender;
    private Command cmd;
    private String[] args;
    private myRPG plugin;
    private boolean isCommand;
    private myRPGQuestMessages messages = new myRPGQuestMessages();

    /**
     * Dispatch happens at construction, and the caller reads the outcome through isCommand().
     */
    public myRPGCommands(CommandSender sender, Command cmd, String[] args, myRPG plugin) {
        this.sender = sender;
        this.cmd = cmd;
        this.args = args;
        this.plugin = plugin;
        setCommand(match());
    }

    /**
     * Returns false only for a player whose command name matches none of the branches; command
     * names are matched ignoring case.
     */
    private boolean match() {
        Player player = null;
        if (sender instanceof Player) {
            player = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("myrpg")) {
                new myRPGCommandExecutor(player, args, plugin);
                return true;
            } else if (cmd.getName().equalsIgnoreCase("npc")) {
                // When an NPC listener exists, the plugin's selected NPC id is refreshed from the
                // player's own selection before the npc handler reads it.
                if (plugin.getNpcListener() != null) {
                    plugin.setSelectedNpcId(new myRPGPlayer(player).getSelectedNpcId());
                }
                new myNPCCommands(player, cmd, args, plugin.getSelectedNpcId(), plugin, plugin.getNpcFile(), plugin.getNpcManager());
                return true;
            } else if (cmd.getName().equalsIgnoreCase("quest") || cmd.getName().equalsIgnoreCase("q")) {
                return commandQuest(player, cmd, args);
            } else if (cmd.getName().equalsIgnoreCase("economy") || cmd.getName().equalsIgnoreCase("econ")) {
                // A new configuration replaces the plugin's stored one before each economy command
                // and is passed on to the handler.
                plugin.setRPGConfig(new myRPGConfiguration());
                new myEconCommands(cmd, args, player, plugin.getRPGConfig(), plugin);
                return true;
            } else if (cmd.getName().equalsIgnoreCase("path")) {
                new myPathCommands(player, cmd, args, plugin, plugin.getNpcFile(), plugin.getNpcManager());
                return true;
            }
            return false;
        } else {
            plugin.getLogger().info("Sorry only for players !");
            return true;
        }
    }

    /**
     * Quest commands
     */
    private boolean commandQuest(Player player, Command cmd, String[] args) {
        // Every quest subcommand, including the help text, needs the myrpg.quest.all permission.
        if (!player.hasPermission("myrpg.quest.all")) {
            player.sendMessage(new myRPGNPCMessages().getNoPermissionMsg());
            return true;
        }
        if ((args.length == 2) && (args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("finish") || args[0].equalsIgnoreCase("accept"))) {
            // A linear search by name, ignoring case; reaching the array's length means no match.
            // With quests Bandits and Wolves, '/q finish wolves' stops at index 1.
            int i = 0;
            while (i < plugin.getQuests().length) {
                if (args[1].equalsIgnoreCase(plugin.getQuests()[i].getQuestName())) {
                    break;
                }
                i++;
            }
            if (i == plugin.getQuests().length) {
                player.sendMessage(messages.getNoMatchingQuestMsg());
                return true;
            }
            myQuestCommandExecutor cmdExec = new myQuestCommandExecutor(player, plugin.getQuests()[i], new myRPGConfiguration(),
                    plugin.getNpcFile());
            // Exactly one of these three tests can hold, since args[0] was already checked to be
            // one of them.
            if (args[0].equalsIgnoreCase("info"))
                cmdExec.info();
            if (args[0].equalsIgnoreCase("finish"))
                cmdExec.finish();
            if (args[0].equalsIgnoreCase("accept"))
                cmdExec.accept();
            return true;
        } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            // list needs no quest, so the two-argument constructor is used.
            myQuestCommandExecutor cmdExec = new myQuestCommandExecutor(player, new myRPGConfiguration());
            cmdExec.list();
            return true;
        } else {
            // Wrong argument counts and unknown subcommands show usage and still count as handled.
            player.sendMessage(ChatColor.YELLOW + "--myRPG by Tarnwick--");
            player.sendMessage(ChatColor.BLUE + "/q accept <questname>");
            player.sendMessage(ChatColor.BLUE + "/q finish <questname>");
            player.sendMessage(ChatColor.BLUE + "/q info <questname>");
            player.sendMessage(ChatColor.BLUE + "/q list");
            player.sendMessage(ChatColor.YELLOW + "---------------------");

            return true;
        }
    }

    public boolean isCommand() {
        return isCommand;
    }

    public void setCommand(boolean isCommand) {
        this.isCommand = isCommand;
    }

}
