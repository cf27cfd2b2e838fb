/*
 * Runs a player's trader subcommands against the NPC the player has selected, doing all of the
 * work inside the constructor. The first argument picks the branch. addsell, addbuy, removesell
 * and removebuy edit the trader's lists and need the admin permission. sell and buy move items and
 * money between the player and the trader. Each branch resolves the item from args[1] and checks
 * the argument ranges before it touches the trader. When no branch matches, isCommand is cleared
 * so the caller can tell the input was not a trader command.
 */
package com.quarevan.syrios.myRPGCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myRPGNPCTrader;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGEconMessages;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myRPG.myRPGUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class myNPCCommandsTrader extends myRPGUtils {

	/**
	 * Message and configuration helpers; config is read only for the currency name in the
	 * failed-purchase message.
	 */
	private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
	private myRPGEconMessages econMessages = new myRPGEconMessages();
	private myRPGConfiguration config = new myRPGConfiguration();
	/**
	 * Stays true for every matched subcommand, including ones that end in an error message; only
	 * the final fallthrough branch clears it.
	 */
	private boolean isCommand = true;

	public myNPCCommandsTrader(Player player, String[] args, Plugin plugin,
			myNPCFile npcFile, myNPCManager npcManager) {
		// Read once before the branches; each branch tests it against -1 first, and the &&
		// short-circuit keeps getNpcById from running for a negative id.
		int npcId = new myRPGPlayer(player).getSelectedNpcId();
		// addsell <item> <amount> <price> stores a stack on the trader's sell list, which the buy
		// subcommand later reads.
		if (args.length == 4 && args[0].equals("addsell")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				if (npcId > -1
						&& npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader) {
					Material mat = null;
					// A numeric argument is taken as a material id; anything else is upper-cased
					// to match the enum name, so "stone" and "STONE" resolve the same.
					if (isInteger(args[1])) {
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					} else {
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if (mat == null) {
						player.sendMessage(ChatColor.YELLOW + args[1]
								+ ChatColor.RED + " is no legal Item!");
						// Leaves the constructor with isCommand still true, so an unknown item is
						// reported rather than treated as a non-command.
						return;
					}
					// The amount becomes the size of the stored stack and must lie in 1..64; the
					// price must also be a positive integer.
					if (isPositiveInteger(args[2])
							&& Integer.parseInt(args[2]) <= 64) {
						if (isPositiveInteger(args[3])) {
							ItemStack stack = new ItemStack(mat.getId(),
									Integer.parseInt(args[2]));
							int price = Integer.parseInt(args[3]);
							((myRPGNPCTrader) npcFile.getNpcById(npcId)
									.getExObject()).addNewSellItem(stack, price);
						} else {
							player.sendMessage(ChatColor.RED
									+ "<price> have to be a positive Integer!");
						}
					} else {
						player.sendMessage(ChatColor.RED
								+ "<amount> have to be a Integer between 1 and 64");
					}
				} else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if (args.length == 4 && args[0].equals("addbuy")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				if (npcId > -1
						&& npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader) {
					Material mat = null;
					if (isInteger(args[1])) {
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					} else {
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if (mat == null) {
						player.sendMessage(ChatColor.YELLOW + args[1]
								+ ChatColor.RED + " is no legal Item!");
						return;
					}
					if (isPositiveInteger(args[2])
							&& Integer.parseInt(args[2]) <= 64) {
						if (isPositiveInteger(args[3])) {
							ItemStack stack = new ItemStack(mat.getId(),
									Integer.parseInt(args[2]));
							int price = Integer.parseInt(args[3]);
							((myRPGNPCTrader) npcFile.getNpcById(npcId)
									.getExObject()).addNewBuyItem(stack, price);
						} else {
							player.sendMessage(ChatColor.RED
									+ "<price> have to be a positive Integer!");
						}
					} else {
						player.sendMessage(ChatColor.RED
								+ "<amount> have to be a Integer between 1 and 64");
					}
				} else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if (args.length == 2 && args[0].equals("removesell")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				if (npcId > -1
						&& npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader) {
					Material mat = null;
					if (isInteger(args[1])) {
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					} else {
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if (mat == null) {
						player.sendMessage(ChatColor.YELLOW + args[1]
								+ ChatColor.RED + " is no legal Item!");
						return;
					}
					((myRPGNPCTrader) npcFile.getNpcById(npcId).getExObject())
							.removeSellItem(mat);
					player.sendMessage(ChatColor.BLUE + "Sell-Item removed!");
				} else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if (args.length == 2 && args[0].equals("removebuy")) {
			if (player.hasPermission("myrpg.npc.admin")) {
				if (npcId > -1
						&& npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader) {
					Material mat = null;
					if (isInteger(args[1])) {
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					} else {
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if (mat == null) {
						player.sendMessage(ChatColor.YELLOW + args[1]
								+ ChatColor.RED + " is no legal Item!");
						return;
					}
					((myRPGNPCTrader) npcFile.getNpcById(npcId).getExObject())
							.removeBuyItem(mat);
					player.sendMessage(ChatColor.BLUE + "Buy-Item removed!");
				} else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if ((args.length == 3 || args.length == 2)
				&& args[0].equals("sell")) {
			if (player.hasPermission("myrpg.npc.admin")
					|| player.hasPermission("myrpg.npc.trader.sell")
					|| player.hasPermission("myrpg.npc.trader.use")) {
				if (npcId > -1
						&& npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader) {
					Material mat = null;
					if (isInteger(args[1])) {
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					} else {
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					// A material with no buy entry (amount 0) gets the same illegal-item message
					// as an unknown name; the > 0 check also keeps isMultiple from taking a
					// remainder by zero.
					if (mat != null && ((myRPGNPCTrader) npcFile.getNpcById(npcId)
							.getExObject()).getBuyItemAmount(mat) > 0) {
						// the player sells what the trader buys
						int price = ((myRPGNPCTrader) npcFile
								.getNpcById(npcId).getExObject())
								.getBuyItemPrice(mat);
						int amount = ((myRPGNPCTrader) npcFile.getNpcById(npcId)
								.getExObject()).getBuyItemAmount(mat);
						// firstAmount keeps the trader's stack size after amount is overwritten
						// below, so the payout counts whole stacks. Example: the trader buys 16
						// stone for 5 and the player sends "sell stone 48"; 48 % 16 == 0, amount
						// becomes 48 and the player gets 5 * (48 / 16) = 15.
						int firstAmount = amount;
						// Defaults to one stack, so sell with two arguments trades exactly the
						// trader's stack size.
						int multiple = amount;
						if (args.length == 3 && isInteger(args[2])) {
							multiple = Integer.parseInt(args[2]);
						}
						// With three arguments, a non-numeric, zero or negative amount, or one not
						// divisible by the stack size, ends in the error message.
						if (args.length == 2
								|| (isPositiveInteger(args[2]) && isMultiple(
										amount, multiple))) {
							amount = multiple;
							myRPGPlayer mPlayer = new myRPGPlayer(player);
							// Items are checked before they are taken, so a player who is short
							// loses nothing and is paid nothing.
							if (mPlayer.hasMaterialAmount(mat, amount)) {
								mPlayer.takeMaterial(mat, amount);
								mPlayer.addMoney(price * (amount / firstAmount));
							} else {
								player.sendMessage(ChatColor.RED
										+ "You dont have enough "
										+ ChatColor.YELLOW + mat.name()
										+ ChatColor.BLUE + " to sell!");
							}
						} else {
							player.sendMessage(ChatColor.RED +"[amount] have to be a positive Integer and a multiple of "
									+ ChatColor.YELLOW + amount + ChatColor.RED + "!");
						}
					} else {
						player.sendMessage(ChatColor.YELLOW + args[1]
								+ ChatColor.RED + " is no legal Item!");
					}
				} else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else if ((args.length == 3 || args.length == 2)
				&& args[0].equals("buy")) {
			if (player.hasPermission("myrpg.npc.admin")
					|| player.hasPermission("myrpg.npc.trader.buy")
					|| player.hasPermission("myrpg.npc.trader.use")) {
				if (npcId > -1
						&& npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader) {
					Material mat = null;
					if (isInteger(args[1])) {
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					} else {
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if (mat != null && ((myRPGNPCTrader) npcFile.getNpcById(npcId)
							.getExObject()).getSellItemAmount(mat) > 0) {
						// the player buys what the trader sells
						int price = ((myRPGNPCTrader) npcFile
								.getNpcById(npcId).getExObject())
								.getSellItemPrice(mat);
						int amount = ((myRPGNPCTrader) npcFile.getNpcById(npcId)
								.getExObject()).getSellItemAmount(mat);
						int firstAmount = amount;
						int multiple = amount;
						if (args.length == 3 && isInteger(args[2])) {
							multiple = Integer.parseInt(args[2]);
						}
						// An empty third argument is accepted like a missing one, leaving multiple
						// at one stack.
						if (args.length == 2 || args[2].equals("")
								|| (isPositiveInteger(args[2]) && isMultiple(
										amount, multiple))) {
							amount = multiple;
							myRPGPlayer mPlayer = new myRPGPlayer(player);
							// Computed as a long so a large price times many stacks cannot wrap;
							// e.g. price 1000000 for 5000 stacks gives 5000000000, above
							// Integer.MAX_VALUE, which is answered with the not-enough-money
							// message.
							long cost = (long) price * (amount / firstAmount);
							if (cost <= Integer.MAX_VALUE
									&& mPlayer.hasMoney((int) cost)) {
								// The int casts below are exact because cost was already checked
								// against Integer.MAX_VALUE.
								mPlayer.giveMaterial(mat, amount);
								mPlayer.addMoney(-(int) cost);
							} else {
								player.sendMessage(econMessages
										.getNotEnoughMoneyMessage()
										.replace("{CURRENCY}",
												config.getCurrencyName()));
							}
						} else {
							player.sendMessage(ChatColor.RED +"[amount] have to be a positive Integer and a multiple of "
									+ ChatColor.YELLOW + amount + ChatColor.RED + "!");
						}
					} else {
						player.sendMessage(ChatColor.YELLOW + args[1]
								+ ChatColor.RED + " is no legal Item!");
					}
				} else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			} else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		} else {
			// Reached for any other subcommand name or argument count, e.g. sell with four
			// arguments.
			isCommand = false;
		}
	}

	/**
	 * True when multiple is a whole multiple of amount; e.g. amount 16 and multiple 40 leave
	 * remainder 8 and fail. Both callers pass only an amount above zero.
	 */
	private boolean isMultiple(int amount, int multiple) {
		int remainder = multiple % amount;
		if (remainder == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tells the caller whether the arguments matched a trader subcommand.
	 */
	public boolean isCommand() {
		return isCommand;
	}

	public void setCommand(boolean isCommand) {
		this.isCommand = isCommand;
	}
}
