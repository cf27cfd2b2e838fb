/*
 * Parses one trader-NPC subcommand and carries it out entirely inside the constructor. args[0]
 * selects the action: admins add or remove priced entries on a trader's sell and buy lists, and
 * players buy from or sell to it. Each branch checks permission, then checks that npcId selects an
 * NPC whose attached object is a myRPGNPCTrader. It then turns args[1] into a Material and
 * validates the amounts before calling the trader or a myRPGPlayer wrapper. Payment uses either a
 * money balance or emeralds, depending on the configuration. Afterwards callers read isCommand to
 * learn whether args matched any action.
 */
package com.quarevan.syrios.myNPCCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myRPGNPCTrader;
import com.quarevan.syrios.myRPG.myRPGConfiguration;
import com.quarevan.syrios.myRPG.myRPGEconMessages;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myRPG.myRPGPlayer;
import com.quarevan.syrios.myNPCResource.myNPCManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class myNPCCommandsTrader {
	private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
	private myRPGEconMessages econMessages = new myRPGEconMessages();
	private myRPGConfiguration config = new myRPGConfiguration();
	/**
	 * Stays true unless no branch matches both the argument count and the action name, in which
	 * case the final else clears it.
	 */
	private boolean isCommand = true;
	
	public myNPCCommandsTrader(Player player, String[] args, int npcId, Plugin plugin, myNPCFile npcFile,
			myNPCManager npcManager ) {

		// addsell needs exactly four arguments: action, item, stack size and price. Any other
		// count skips this branch and may end in isCommand being false.
		if(args.length == 4 && args[0].equals("addsell")){
			if(player.hasPermission("mynpc.admin")){
				// npcId is tested first so getNpcById is never reached with a negative id; that
				// case gets the choose-NPC message instead.
				if(npcId > -1  && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader){
					Material mat;
					if(isInteger(args[1])){
						// A numeric argument is looked up as an item id, and any other text as a
						// material name. Names are upper-cased, so stone and STONE both match.
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					}else{
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					// An unknown item ends the command here, before any amount is parsed or the
					// trader is touched.
					if(mat == null){
						player.sendMessage(ChatColor.YELLOW + args[1] + ChatColor.RED + " is no legal Item!");
						return;
					}
					// The amount becomes a single ItemStack, so it must lie from 1 to 64; for
					// example, 65 is rejected.
					if(isInteger(args[2]) && (Integer.parseInt(args[2]) > 0 && Integer.parseInt(args[2]) <= 64)){
						if(isInteger(args[3]) && Integer.parseInt(args[3]) > 0){
							ItemStack stack = new ItemStack(mat.getId(),Integer.parseInt(args[2]));
							int price = Integer.parseInt(args[3]);
							((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).addNewSellItem(stack, price);
						}else{
							player.sendMessage(ChatColor.RED + "<price> have to be a positive Integer!");
						}
					}else{
						player.sendMessage(ChatColor.RED + "<amount> have to be a Integer between 1 and 64");
					}
				}else{
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}else{
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}else if(args.length == 4 && args[0].equals("addbuy")){
			if(player.hasPermission("mynpc.admin")){
				if(npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader){
					Material mat;
					if(isInteger(args[1])){
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					}else{
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if(mat == null){
						player.sendMessage(ChatColor.YELLOW + args[1] + ChatColor.RED + " is no legal Item!");
						return;
					}
					if(isInteger(args[2]) && (Integer.parseInt(args[2]) > 0 && Integer.parseInt(args[2]) <= 64)){
						if(isInteger(args[3]) && Integer.parseInt(args[3]) > 0){
							ItemStack stack = new ItemStack(mat.getId(),Integer.parseInt(args[2]));
							int price = Integer.parseInt(args[3]);
							((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).addNewBuyItem(stack, price);
						}else{
							player.sendMessage(ChatColor.RED + "<price> have to be a positive Integer!");
						}
					}else{
						player.sendMessage(ChatColor.RED + "<amount> have to be a Integer between 1 and 64");
					}
				}else{
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}else{
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}else if(args.length == 2 && args[0].equals("removesell")){
			if(player.hasPermission("mynpc.admin")){
				if(npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader){
					Material mat;
					if(isInteger(args[1])){
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					}else{
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).removeSellItem(mat);
					player.sendMessage(ChatColor.BLUE + "Sell-Item removed!");
				}else{
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}else{
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}else if(args.length == 2 && args[0].equals("removebuy")){
			if(player.hasPermission("mynpc.admin")){
				if(npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader){
					Material mat;
					if(isInteger(args[1])){
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					}else{
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).removeBuyItem(mat);
					player.sendMessage(ChatColor.BLUE + "Buy-Item removed!");
				}else{
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}else{
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}else if((args.length == 3 || args.length == 2) && args[0].equals("buy")){
			// the player buys from the trader's sell list
			if(player.hasPermission("mynpc.admin") || player.hasPermission("mynpc.trader.buy") || player.hasPermission("mynpc.trader.use")){
				if(npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader){
					Material mat;
					if(isInteger(args[1])){
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					}else{
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					// A positive listed amount shows that the item is on the sell list. It also
					// guarantees that the modulo in isMultiple never divides by zero.
					if(mat != null && ((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).getSellItemAmount(mat) > 0){
						int price = ((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).getSellItemPrice(mat);
						int amount = ((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).getSellItemAmount(mat);
						// firstAmount keeps the listed bundle size, so amount/firstAmount still
						// counts bundles after amount is overwritten with the requested total.
						int firstAmount = amount;
						int multiple = amount;
						// Without an integer third argument, multiple stays at one bundle.
						if(args.length == 3 && isInteger(args[2])){
							multiple = Integer.parseInt(args[2]);
						}
						// The integer and positivity checks run first, so isMultiple and
						// isTotalInRange only ever see a positive request. Example: a bundle of 16
						// priced at 5, with a request for 48, gives 48 % 16 == 0 and a total of 5
						// * 3 = 15. The player therefore receives 48 items for 15.
						if(args.length == 2 || args[2].equals("") || (isInteger(args[2]) && 
								Integer.parseInt(args[2]) > 0 && isMultiple(amount,multiple) && isTotalInRange(price, amount, multiple))){
							amount = multiple;
							myRPGPlayer mPlayer = new myRPGPlayer(player);
							// Funds are checked before anything is handed over, so a failed check
							// changes neither the inventory nor the balance.
							if(config.useMoney() && mPlayer.getMoney() >= price * (amount/firstAmount)){
								mPlayer.giveMaterial(mat,amount);
								mPlayer.addMoney(-price * (amount/firstAmount));
							}else if(!config.useMoney() && mPlayer.hasEmeraldAmount(price * (amount/firstAmount))){
								mPlayer.giveMaterial(mat,amount);
								mPlayer.takeEmeralds(price * (amount/firstAmount));
							}else{
								player.sendMessage(econMessages.getNotEnoughMoneyMessage().replace("{CURRENCY}", config.getCurrencyName()));
							}
						}else{
							// amount is reassigned only on success, so the message shows the
							// listed bundle size.
							player.sendMessage(ChatColor.RED + "[amount] have to be a positive Integer and a multiple of " + ChatColor.YELLOW + amount + ChatColor.RED + "!");
						}
					}else{
						player.sendMessage(ChatColor.YELLOW + args[1] + ChatColor.RED + " is no legal Item!");	
					}
				}else{
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}else{
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}else if((args.length == 3 || args.length == 2) && args[0].equals("sell")){
			// the player sells to the trader's buy list
			if(player.hasPermission("mynpc.admin") || player.hasPermission("mynpc.trader.sell") || player.hasPermission("mynpc.trader.use")){
				if(npcId > -1 && npcFile.getNpcById(npcId).getExObject() instanceof myRPGNPCTrader){
					Material mat;
					if(isInteger(args[1])){
						mat = Material.getMaterial(Integer.parseInt(args[1]));
					}else{
						mat = Material.getMaterial(args[1].toUpperCase());
					}
					if(mat != null && ((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).getBuyItemAmount(mat) > 0){
						int price = ((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).getBuyItemPrice(mat);
						int amount = ((myRPGNPCTrader)npcFile.getNpcById(npcId).getExObject()).getBuyItemAmount(mat);
						int firstAmount = amount;
						int multiple = amount;
						if(args.length == 3 && isInteger(args[2])){
							multiple = Integer.parseInt(args[2]);
						}
						if(args.length == 2 || (isInteger(args[2]) && 
								Integer.parseInt(args[2]) > 0 && isMultiple(amount, multiple) && isTotalInRange(price, amount, multiple))){
							amount = multiple;
							myRPGPlayer mPlayer = new myRPGPlayer(player);
							// The full quantity must be held before anything is taken. Payment
							// follows the removal, so a player who is short receives nothing and
							// loses nothing.
							if(mPlayer.hasMaterialAmount(mat, amount)){
								mPlayer.takeMaterial(mat, amount);
								if(config.useMoney()){
									// Example: a buy entry of 8 at price 3 and a request for 24
									// takes 24 items and pays 3 * 3 = 9.
									mPlayer.addMoney(price * (amount/firstAmount));
								}else{
									mPlayer.giveEmeralds(price * (amount/firstAmount));			
								}
							}else{
								player.sendMessage(ChatColor.RED + "You dont have enough " +ChatColor.YELLOW + mat.name() + ChatColor.BLUE + " to sell!");
							}
						}else{
							player.sendMessage(ChatColor.RED + "[amount] have to be a positive Integer and a multiple of " + ChatColor.YELLOW + amount + ChatColor.RED + "!");
						}
					}else{
						player.sendMessage(ChatColor.YELLOW + args[1] + ChatColor.RED + " is no legal Item!");	
					}
				}else{
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}else{
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}else{
			isCommand = false;
		}
	}
	
	/**
	 * Widens to long before multiplying, so the product itself cannot overflow. Example: price
	 * 1000000, amount 1 and multiple 3000 give 3000000000, above Integer.MAX_VALUE, so the request
	 * is refused. This keeps the later int arithmetic price * (amount/firstAmount) within range.
	 */
	private boolean isTotalInRange(int price, int amount, int multiple) {
		long total = (long) price * (multiple / amount);
		return Math.abs(total) <= Integer.MAX_VALUE;
	}

	/**
	 * True when multiple is a whole number of bundles, e.g. amount 16 and multiple 48 leave
	 * remainder 0. Callers guarantee amount is positive.
	 */
	private boolean isMultiple(int amount, int multiple) {
		int remainder = (multiple % amount); 
		if(remainder == 0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Relies on Integer.parseInt throwing NumberFormatException for non-numeric text, for null and
	 * for values outside the int range. Any such input returns false.
	 */
	private boolean isInteger(String string) {
		try {
	          Integer.parseInt(string);
	      } catch (NumberFormatException nfe) {
	          return false;
	      }
		return true;

	}

	/**
	 * False only when the arguments matched no trader action, letting the caller try other
	 * handlers or show usage.
	 */
	public boolean isCommand() {
		return isCommand;
	}

	public void setCommand(boolean isCommand) {
		this.isCommand = isCommand;
	}

}
