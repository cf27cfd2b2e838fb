/*
 * Runs the economy command from its constructor. "money" shows the balance, "pay <player>
 * <amount>" moves funds, and any other argument list prints the usage lines. Whether funds are
 * stored money or emerald counts is decided on each call by econfig.useMoney, which picks
 * sendMoney or sendEmeralds. Both check that the amount is a positive integer and that the payer
 * has enough, then credit the receiver, debit the payer and tell both.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGEconMessages;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class myEconCommands extends myRPGUtils implements myRPGFinals {

	myRPGConfiguration econfig;
	myRPGEconMessages messages = new myRPGEconMessages();

	public myEconCommands(Command cmd, String[] args, Player player,
			myRPGConfiguration econfig, Plugin plugin) {
		myRPGPlayer mqPlayer;
		Player recPlayer;
		this.econfig = econfig;

		mqPlayer = new myRPGPlayer(player);

		if (args.length == 1 && args[0].equals("money")) {
			if (player.hasPermission("myeconomy.money")) {
				int money = mqPlayer.getMoney();
				// When money is off, the balance shown is the emerald count instead of the stored
				// money.
				if (econfig.useMoney() == false)
					money = mqPlayer.getEmeraldAmount();
				player.sendMessage(messages.getHaveMoneyMessage()
						.replace("{MONEY}",
								money + " " + econfig.getCurrencyName()));
			} else {
				player.sendMessage(new myRPGNPCMessages().getNoPermissionMsg());
			}
			// Returning here keeps the usage lines for unmatched arguments only.
			return;
		} else if (args.length == 3 && args[0].equals("pay")) {
			if (player.hasPermission("myeconomy.pay")) {
				recPlayer = plugin.getServer().getPlayer(args[1]);
				// getPlayer may return null for a name with no online player; both cases get the
				// same message with the typed name.
				if (recPlayer == null || recPlayer.isOnline() == false) {
					player.sendMessage(messages.getPlayerIsNotOnlineMessage()
							.replace("{PLAYERNAME}",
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
			return;
		}
		// Reached only when the arguments match neither form, including a pay line with the wrong
		// number of words.
		player.sendMessage(ChatColor.YELLOW + "--myEconomy by Jordan Vale--");
		player.sendMessage(ChatColor.BLUE + "/econ");
		player.sendMessage(ChatColor.BLUE + "/econ money");
		player.sendMessage(ChatColor.BLUE
				+ "/econ pay <player> <amount>");
		player.sendMessage(ChatColor.YELLOW + "---------------------");
	}

	private void sendEmeralds(Player player, myRPGPlayer mPlayer,
			Player recPlayer, String[] args) {
		int money = 0;
		// Text beyond the int range fails isInteger, so "9999999999" gets the not-an-integer
		// message rather than a not-enough one.
		if (isInteger(args[2])) {
			money = Integer.parseInt(args[2]);
			// Zero and negative amounts are refused here.
			if (money > 0) {
				if (mPlayer.hasEmeraldAmount(money)) {
					myRPGPlayer recMPlayer = new myRPGPlayer(recPlayer);
					recMPlayer.giveEmeralds(money);
					// {MONEY} is replaced literally, but replaceAll reads its pattern as a regex,
					// so the braces of {PLAYERNAME} are escaped.
					recPlayer
							.sendMessage(messages.getReceivedMoneyMessage()
									.replace("{MONEY}",
											args[2] + " "
													+ econfig.getCurrencyName())
									.replaceAll("\\{PLAYERNAME\\}",
											player.getName()));
					// For 30 with money off, the receiver gains 30 and then the payer loses 30;
					// hasEmeraldAmount above already confirmed the payer holds them.
					mPlayer.takeEmeralds(money);
					player.sendMessage(messages.getSendedMoneyMessage()
							.replace("{MONEY}",
									args[2] + " " + econfig.getCurrencyName())
							.replaceAll("\\{PLAYERNAME\\}", recPlayer.getName()));
				} else {
					player.sendMessage(messages.getNotEnoughMoneyMessage()
							.replace("{CURRENCY}", econfig.getCurrencyName()));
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
			// Without this check, a negative amount would pass the balance test and addMoney would
			// move funds from the receiver to the payer.
			if (money > 0) {
				// The balance may equal the amount: a balance of 40 can pay exactly 40.
				if (mPlayer.getMoney() >= money) {
					myRPGPlayer recMPlayer = new myRPGPlayer(recPlayer);
					recMPlayer.addMoney(money);
					recPlayer
							.sendMessage(messages.getReceivedMoneyMessage()
									.replace("{MONEY}",
											args[2] + " "
													+ econfig.getCurrencyName())
									.replaceAll("\\{PLAYERNAME\\}",
											player.getName()));
					// Adding the negated amount debits the payer, so a payer with 40 who pays 40
					// ends at 0.
					mPlayer.addMoney(-1 * money);
					player.sendMessage(messages.getSendedMoneyMessage()
							.replace("{MONEY}",
									args[2] + " " + econfig.getCurrencyName())
							.replaceAll("\\{PLAYERNAME\\}", recPlayer.getName()));
				} else {
					player.sendMessage(messages.getNotEnoughMoneyMessage()
							.replace("{CURRENCY}", econfig.getCurrencyName()));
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
}
