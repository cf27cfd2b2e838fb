/*
 * Keeps a trading NPC's two price lists, items it sells and items it buys, each as a stack array
 * and a price array matched by index. Each list round-trips through text of "typeId,amount,price"
 * entries joined by ";". Add, remove and lookup methods search the arrays by material, and the
 * sentence methods turn each slot into a coloured chat line. Each method that edits one array of a
 * pair edits the other at the same index.
 */
package com.quarevan.syrios.myNPC;

import com.quarevan.syrios.myNPCResource.myNPCnpc;
import com.quarevan.syrios.myRPG.myRPGConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class myRPGNPCTrader extends myRPGNPC 
{
	/**
	 * Null until a list is parsed, set or first added to; each method here checks for null before
	 * reading it.
	 */
	private ItemStack[] buyItems = null;
	private ItemStack[] sellItems = null;	
	/**
	 * Index-aligned with buyItems: buyItemPrices[i] is the price of buyItems[i].
	 */
	private int[] buyItemPrices;
	private int[] sellItemPrices;
	
	public myRPGNPCTrader(String name, myNPCnpc npc, Plugin plugin) 
	{
		super(name, npc, plugin);
		type = "trader";
	}

	/**
	 * Walks both arrays only up to the shorter length and skips null slots, giving text like
	 * "1,64,5;4,32,2". The ";" is left off only after the final array slot, so a null last slot
	 * leaves a trailing ";".
	 */
	public String getSellItemsString() 
	{
		String itemsString ="";
		if(sellItems != null)
		{
			for(int i = 0; i < sellItems.length && i < sellItemPrices.length; i++)
			{
				if(i == sellItems.length - 1 && sellItems[i] != null)
					itemsString += sellItems[i].getTypeId() + "," +  sellItems[i].getAmount() + "," + sellItemPrices[i];
				else if(sellItems[i] != null)
					itemsString += sellItems[i].getTypeId() + "," +  sellItems[i].getAmount() + "," + sellItemPrices[i] + ";";
			}
		}
		return itemsString;
	}
	
	/**
	 * Same encoding as getSellItemsString, applied to the buy arrays; a null list yields "".
	 */
	public String getBuyItemsString() 
	{
		String itemsString ="";
		if(buyItems != null)
		{
			for(int i = 0; i < buyItems.length && i < buyItemPrices.length; i++)
			{
				if(i == buyItems.length - 1 && buyItems[i] != null)
					itemsString += buyItems[i].getTypeId() + "," +  buyItems[i].getAmount() + "," + buyItemPrices[i];
				else if(buyItems[i] != null)
					itemsString += buyItems[i].getTypeId() + "," +  buyItems[i].getAmount() + "," + buyItemPrices[i] + ";";
			}
		}
		return itemsString;
	}

	/**
	 * Splitting on ";" drops trailing empty pieces, so "1,64,5;4,32,2;" gives two slots. A piece
	 * without exactly three comma fields leaves a null stack and price 0 at its index, so "" gives
	 * one such slot. A non-numeric field throws NumberFormatException before either field is
	 * replaced.
	 */
	public void setSellItemsString(String itemsString) 
	{
		String[] elements = itemsString.split(";");
		ItemStack[] stacks = new ItemStack[elements.length];
		int[] prices = new int[stacks.length];
		for(int i = 0; i < elements.length; i++)
		{
			String[] subelements = elements[i].split(",");
			if (subelements.length == 3)
			{
				int materialID = Integer.parseInt(subelements[0]);
				int materialAmount = Integer.parseInt(subelements[1]);
				int itemPrice = Integer.parseInt(subelements[2]);
				
				stacks[i] = new ItemStack(materialID, materialAmount);
				prices[i] = itemPrice;
			}
		}
		sellItemPrices = prices;
		sellItems = stacks;
	}
	
	/**
	 * Buy-side twin of setSellItemsString with the same parsing rules.
	 */
	public void setBuyItemsString(String itemsString) 
	{
		String[] elements = itemsString.split(";");
		ItemStack[] stacks = new ItemStack[elements.length];
		int[] prices = new int[stacks.length];
		for(int i = 0; i < elements.length; i++)
		{
			String[] subelements = elements[i].split(",");
			if (subelements.length == 3)
			{
				int materialID = Integer.parseInt(subelements[0]);
				int materialAmount = Integer.parseInt(subelements[1]);
				int itemPrice = Integer.parseInt(subelements[2]);
				
				stacks[i] = new ItemStack(materialID, materialAmount);
				prices[i] = itemPrice;
			}
		}
		buyItemPrices = prices;
		buyItems = stacks;
	}
	
	/**
	 * Removes only the first slot whose type id matches, passing the same index to both arrays so
	 * stacks and prices stay aligned; a null material or list does nothing.
	 */
	public void removeSellItem(Material mat)
	{
		if(sellItems == null || mat == null)
			return;
		for(int i = 0; i < sellItems.length; i++)
		{
			if(sellItems[i] != null && sellItems[i].getTypeId() == mat.getId())
			{
				sellItems = removeElementFromArrayViaIndex(sellItems, i);
				sellItemPrices = removeElementFromArrayViaIndex(sellItemPrices, i);
				return;
			}
		}
	}
	
	public void removeBuyItem(Material mat)
	{
		if(buyItems == null || mat == null)
			return;
		for(int i = 0; i < buyItems.length; i++)
		{
			if(buyItems[i] != null &&   buyItems[i].getTypeId() == mat.getId())
			{
				buyItems = removeElementFromArrayViaIndex(buyItems, i);
				buyItemPrices = removeElementFromArrayViaIndex(buyItemPrices, i);
				return;
			}
		}
	}
	
	/**
	 * Matches by Material and, without breaking out, updates every matching slot in place: the
	 * stored stack takes the new amount and its price is overwritten. Only when nothing matches
	 * are the stack and price appended. The stack must be non-null, since its type is read first.
	 */
	public void addNewSellItem(ItemStack stack, int price)
	{
		boolean found = false;
		Material newMat = stack.getType();
		if(sellItems != null)
			for(int i = 0; i < sellItems.length; i++)
				if(sellItems[i] != null)
					if(sellItems[i].getType().equals(newMat))
					{
						sellItems[i].setAmount(stack.getAmount());
						sellItemPrices[i] = price;
						found = true;
					}
		if(!found)
		{
			sellItems = addElementToArray(sellItems, stack);
			sellItemPrices = addElementToArray(sellItemPrices, price);
		}
	}
	
	
	
	/**
	 * Buy-side twin of addNewSellItem.
	 */
	public void addNewBuyItem(ItemStack stack, int price)
	{
		boolean found = false;
		Material newMat = stack.getType();
		if(buyItems != null)
			for(int i = 0; i < buyItems.length; i++)
				if(buyItems[i] != null)
					if(buyItems[i].getType().equals(newMat))
					{
						buyItems[i].setAmount(stack.getAmount());
						buyItemPrices[i] = price;
						found = true;
					}
		if(!found)
		{
			buyItems = addElementToArray(buyItems, stack);
			buyItemPrices = addElementToArray(buyItemPrices, price);
		}
	}
	
	public ItemStack[] getBuyItems() {
		return buyItems;
	}
		
	/**
	 * Replaces only the stack array; the matching price array must be set to the same order,
	 * because the sentence and lookup methods index both.
	 */
	public void setBuyItems(ItemStack[] buyItems) {
		this.buyItems = buyItems;
	}
	
	public ItemStack[] getSellItems() {
		return sellItems;
	}
	
	public void setSellItems(ItemStack[] sellItems) {
		this.sellItems = sellItems;
	}
	
	public int[] getBuyItemPrices() {
		return buyItemPrices;
	}
	
	public void setBuyItemPrices(int[] buyItemPrices) {
		this.buyItemPrices = buyItemPrices;
	}
	
	public int[] getSellItemPrices() {
		return sellItemPrices;
	}
	
	public void setSellItemPrices(int[] sellItemPrices) {
		this.sellItemPrices = sellItemPrices;
	}
	
	/**
	 * Returns null when either array is null, otherwise one line per slot, left null where the
	 * slot is null. Each line builds a new myRPGConfiguration, which reloads the config file for
	 * the currency name.
	 */
	public String[] getSellSentence() 
	{
		String[] sentences = null;
		if(sellItemPrices == null || sellItems == null)
			return sentences;
		
		sentences = new String[sellItems.length]; 
		for(int i = 0; i< sellItems.length; i++)
			if(sellItems[i] != null)
				sentences[i] = ChatColor.BLUE + "Amount: "+
					ChatColor.YELLOW+ sellItems[i].getAmount() + 
					ChatColor.BLUE + "  Material: " +
					ChatColor.YELLOW + getItemName(sellItems[i].getType().getId()) + 
					ChatColor.BLUE + "  Price: " + 
					ChatColor.YELLOW + sellItemPrices[i]+ 
					ChatColor.BLUE + " " + new myRPGConfiguration().getCurrencyName() + "!";
		return sentences;
	}
	
	public String[] getBuySentence() 
	{
		String[] sentences = null;
		if(buyItemPrices == null || buyItems == null)
			return sentences;
		
		sentences = new String[buyItems.length]; 
		for(int i = 0; i< buyItems.length; i++)
			if(buyItems[i] != null)
				sentences[i] = ChatColor.BLUE + "Amount: "+
					ChatColor.YELLOW+ buyItems[i].getAmount() + 
					ChatColor.BLUE + "  Material: " +
					ChatColor.YELLOW + getItemName(buyItems[i].getType().getId()) + 
					ChatColor.BLUE + "  Price: " + 
					ChatColor.YELLOW + buyItemPrices[i]+
					ChatColor.BLUE + " " + new myRPGConfiguration().getCurrencyName() + "!";
		return sentences;
	}
	
	/**
	 * Returns the amount from the first slot whose type id matches, or -1 for a null material, a
	 * null list or no match; the three lookups below follow the same rule.
	 */
	public int getSellItemAmount(Material mat)
	{
		if(mat == null || sellItems == null)
			return -1;
		
		for(int i = 0; i < sellItems.length; i++)
		{
			if(sellItems[i] != null && sellItems[i].getTypeId() == mat.getId())
				return sellItems[i].getAmount();
		}
		return -1;
	}
	
	public int getSellItemPrice(Material mat)
	{
		if(mat == null || sellItems == null)
			return -1;
		
		for(int i = 0; i < sellItems.length; i++)
		{
			if(sellItems[i] != null && sellItems[i].getTypeId() == mat.getId())
				return sellItemPrices[i];
		}
		return -1;
	}
	
	public int getBuyItemAmount(Material mat)
	{
		if(mat == null || buyItems == null)
			return -1;
		
		for(int i = 0; i < buyItems.length; i++)
		{
			if(buyItems[i] != null && buyItems[i].getTypeId() == mat.getId())
				return buyItems[i].getAmount();
		}
		return -1;
	}
	
	public int getBuyItemPrice(Material mat)
	{
		if(mat == null || buyItems == null)
			return -1;
		
		for(int i = 0; i < buyItems.length; i++)
		{
			if(buyItems[i] != null && buyItems[i].getTypeId() == mat.getId())
				return buyItemPrices[i];
		}
		return -1;
	}
	
	private String getItemName(int id) {
		return formMaterialName(Material.getMaterial(id).name());
	}
	/**
	 * Swaps underscores for spaces, keeps the first piece and any piece after a space as given and
	 * lowercases the rest, so "DIAMOND_ORE" reads "Diamond Ore" when split("") yields one piece
	 * per character.
	 */
	private String formMaterialName(String materialName) {
	 String name = materialName.replaceAll("_", " ");
	 String[] splits = name.split("");
	 String newName = "";
	 for(int i = 0; i < splits.length; i++){
		 if(i == 0){
			 newName+= splits[i];
		 }
		 else if(i > 1 && splits[i-1].equals(" ")){
			 newName+= splits[i];
		 }
		 else{
			 newName+= splits[i].toLowerCase();
		 }
	 }

	 return newName;
	}
}
