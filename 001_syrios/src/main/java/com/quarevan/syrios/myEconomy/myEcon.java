package com.quarevan.syrios.myEconomy;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGEconMessages;
import com.quarevan.syrios.myRPG.myRPGFileCreator;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class myEcon extends JavaPlugin implements myRPGFinals {

	myRPGConfiguration econfig;
	myRPGEconMessages messages;

	@Override
	public void onDisable() {
		getLogger().info("Plugin disabled!");
	}

	@Override
	public void onEnable() {
		getLogger().info("Plugin enabled!");
		new myRPGFileCreator();
		new myRPGConfiguration().setDefaults();
		econfig = new myRPGConfiguration();
		messages = new myRPGEconMessages();
		if (econfig.isEconEnabled() == false) {
			getServer().getPluginManager().disablePlugin(this);
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		myRPGPlayer mqPlayer;
		Player player = null;
		Player recPlayer;

		if (sender instanceof Player) {
			player = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("econ")
					|| cmd.getName().equalsIgnoreCase("myecon")
					|| cmd.getName().equalsIgnoreCase("myeconomy"))
			{
				mqPlayer = new myRPGPlayer(player);

				if (args.length == 1 && args[0].equals("money")) {
					if (player.hasPermission("myeconomy.money")) {
						int money = mqPlayer.getMoney();
						if (econfig.useMoney() == false)
							money = mqPlayer.getEmeraldAmount();
						player.sendMessage(messages.getHaveMoneyMessage()
								.replaceAll("\\{MONEY\\}",
										money + " " + econfig.getCurrencyName()));
					} else {
						player.sendMessage(new myRPGNPCMessages().getNoPermissionMsg());
					}
					return true;
				} else if (args.length == 3 && args[0].equals("pay")) {
					if (player.hasPermission("myeconomy.pay")) {
						recPlayer = getServer().getPlayer(args[1]);
						if (recPlayer == null || recPlayer.isOnline() == false) {
							player.sendMessage(messages.getPlayerIsNotOnlineMessage()
									.replaceAll("\\{PLAYERNAME\\}",
											args[1]));
						} else {
							mqPlayer = new myRPGPlayer(player);
							if (econfig.useMoney() == false)
								sendEmeralds(player, mqPlayer, recPlayer, args);
							else
								sendMoney(player, mqPlayer, recPlayer, args);
						}
					} else {
						player.sendMessage(new myRPGNPCMessages().getNoPermissionMsg());
					}
					return true;
				}
				player.sendMessage(ChatColor.YELLOW + "--myEconomy by Jordan Vale--");
				player.sendMessage(ChatColor.BLUE + "/econ");
				player.sendMessage(ChatColor.BLUE + "/econ money");
				player.sendMessage(ChatColor.BLUE
						+ "/econ pay <player> <amount>");
				player.sendMessage(ChatColor.YELLOW + "---------------------");
				return true;
			}
		}
		return false;
	}

	private void sendEmeralds(Player player, myRPGPlayer mPlayer,
			Player recPlayer, String[] args) {
		int money = 0;
		if (isInteger(args[2])) {
			money = Integer.parseInt(args[2]);
			if (money > 0) {
				if (mPlayer.hasEmeraldAmount(money)) {
					myRPGPlayer recMPlayer = new myRPGPlayer(recPlayer);
					recMPlayer.giveEmeralds(money);
					recPlayer
							.sendMessage(messages.getReceivedMoneyMessage()
									.replaceAll("\\{MONEY\\}",
											args[2] + " "
													+ econfig.getCurrencyName())
									.replaceAll("\\{PLAYERNAME\\}",
											player.getName()));
					mPlayer.takeEmeralds(money);
					player.sendMessage(messages.getSendedMoneyMessage()
							.replaceAll("\\{MONEY\\}",
									args[2] + " " + econfig.getCurrencyName())
							.replaceAll("\\{PLAYERNAME\\}", recPlayer.getName()));
				} else {
					player.sendMessage(messages.getNotEnoughMoneyMessage()
							.replaceAll("\\{CURRENCY\\}", econfig.getCurrencyName()));
				}
			} else {
				player.sendMessage(ChatColor.RED
						+ "<amount> have to be positive!");
			}
		} else {
			player.sendMessage(ChatColor.RED
					+ "<amount> have to be a Integer!");
		}
	}

	private void sendMoney(Player player, myRPGPlayer mPlayer,
			Player recPlayer, String[] args) {
		int money = 0;
		if (isInteger(args[2])) {
			money = Integer.parseInt(args[2]);
			if (money > 0) {
				if (mPlayer.getMoney() >= money) {
					myRPGPlayer recMPlayer = new myRPGPlayer(recPlayer);
					recMPlayer.addMoney(money);
					recPlayer
							.sendMessage(messages.getReceivedMoneyMessage()
									.replaceAll("\\{MONEY\\}",
											args[2] + " "
													+ econfig.getCurrencyName())
									.replaceAll("\\{PLAYERNAME\\}",
											player.getName()));
					mPlayer.addMoney(-1 * money);
					player.sendMessage(messages.getSendedMoneyMessage()
							.replaceAll("\\{MONEY\\}",
									args[2] + " " + econfig.getCurrencyName())
							.replaceAll("\\{PLAYERNAME\\}", recPlayer.getName()));
				} else {
					player.sendMessage(messages.getNotEnoughMoneyMessage()
							.replaceAll("\\{CURRENCY\\}", econfig.getCurrencyName()));
				}
			} else {
				player.sendMessage(ChatColor.RED
						+ "<amount> have to be positive!");
			}
		} else {
			player.sendMessage(ChatColor.RED
					+ "<amount> have to be a Integer!");
		}
	}

	private boolean isInteger(String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}
