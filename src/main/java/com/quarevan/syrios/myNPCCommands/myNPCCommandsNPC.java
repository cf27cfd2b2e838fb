/*
 * Handles the general /mynpc subcommands for one player invocation. The constructor matches the
 * arguments by count and first word and checks the mynpc.admin permission, or a narrower one for
 * create and remove. It then edits the NPC record held in npcFile, the live entity through
 * npcManager, or the gear file on disk. Most branches act on the selected NPC passed in as npcId,
 * where -1 or lower means none is selected. The caller reads isCommand afterwards; the constructor
 * sets it to true in the tp branch and to false when no branch matches.
 */
package com.quarevan.syrios.myNPCCommands;

import com.quarevan.syrios.myNPC.myNPCFile;
import com.quarevan.syrios.myNPC.myNPCGearFile;
import com.quarevan.syrios.myNPC.myNPCSpawner;
import com.quarevan.syrios.myNPC.myRPGNPC;
import com.quarevan.syrios.myNPC.myRPGNPCTeleporter;
import com.quarevan.syrios.myRPG.myRPGFinals;
import com.quarevan.syrios.myRPG.myRPGNPCMessages;
import com.quarevan.syrios.myNPCResource.myNPCManager;
import com.quarevan.syrios.myNPCResource.myNPCHuman;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Implementing myRPGFinals gives this class the npcGearFilePath constant that writeGearFile
 * deletes and recreates.
 */
public class myNPCCommandsNPC implements myRPGFinals {

	private myRPGNPCMessages npcMessages = new myRPGNPCMessages();
	/**
	 * Starts false; only the tp branch and the fallthrough else change it.
	 */
	private boolean isCommand = false;

	@SuppressWarnings("deprecation")
	public myNPCCommandsNPC(Player player, String args[], int npcId, Plugin plugin, myNPCFile npcFile, myNPCManager npcManager) {

		// (mynpc setradius <radius>)
		if ((args.length == 2) && (args[0].equalsIgnoreCase("setradius"))) {

			if (player.hasPermission("mynpc.admin")) {

				if (npcId > -1) {

					// isInteger runs first so parseInt cannot throw here; "5" sets radius 5, while
					// "0", "-3" or "abc" get the error message.
					if (isInteger(args[1]) && (Integer.parseInt(args[1]) > 0)) {

						npcFile.getNpcById(npcId).setRadius(Integer.parseInt(args[1]));
						player.sendMessage(ChatColor.BLUE + "Set the interact-radius to " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + "!");
					}
					else {
						player.sendMessage(ChatColor.RED + "<radius> have to be a positive Integer!");
					}
				}
				else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}
		// Set npc gears
		// (mynpc gear <boots/leggings/chestplate/helmet/hand> <material>)
		else if ((args.length == 3) && (args[0].equalsIgnoreCase("gear"))) {

			if (npcId > -1 && player.hasPermission("mynpc.admin")) {

				// The NPC's Bukkit entity is cast to Player so the slot setters below can use its
				// player inventory.
				Player npcPlayer = (Player)npcFile.getNpcById(npcId).getNpc().getBukkitEntity();
				myNPCGearFile gearFile = new myNPCGearFile(npcFile.getNpcById(npcId).getName());
				Material material;

				// Numeric ids use the deprecated id lookup, which is why the constructor
				// suppresses deprecation warnings; names are upper-cased to match the enum, so
				// "diamond_boots" looks up DIAMOND_BOOTS.
				if (isInteger(args[2])) {
					material = Material.getMaterial(Integer.parseInt(args[2]));
				}
				else {
					material = Material.getMaterial(args[2].toUpperCase());
				}

				// Rejects an unknown material (null) or one that does not fit the slot before
				// anything is changed, so neither the inventory nor the gear file is touched.
				if(!isLegalMaterial(material, args[1])){
					player.sendMessage(ChatColor.RED + "No legal material!");
					return;
				}

				// Each matching slot updates both the live inventory and the gear file so the
				// equipment is kept on disk.
				if(args[1].equalsIgnoreCase("boots")){
					npcPlayer.getInventory().setBoots(new ItemStack(material, 1));
					gearFile.setNpcBoots(material);
				}
				if(args[1].equalsIgnoreCase("leggings")){
					npcPlayer.getInventory().setLeggings(new ItemStack(material, 1));
					gearFile.setNpcLeggings(material);
				}
				if(args[1].equalsIgnoreCase("chestplate")){
					npcPlayer.getInventory().setChestplate(new ItemStack(material, 1));
					gearFile.setNpcChestplate(material);
				}
				if(args[1].equalsIgnoreCase("helmet")){
					npcPlayer.getInventory().setHelmet(new ItemStack(material, 1));
					gearFile.setNpcHelmet(material);
				}
				if(args[1].equalsIgnoreCase("hand")){
					npcPlayer.getInventory().setItemInHand(new ItemStack(material, 1));
					gearFile.setNpcHand(material);
				}
				// Human NPCs must be told to push their new equipment; other NPC kinds skip this
				// step.
				if(npcFile.getNpcById(npcId).getNpc() instanceof myNPCHuman){
					myNPCHuman hNPC = (myNPCHuman)npcFile.getNpcById(npcId).getNpc();
					hNPC.updateEquipment();
				}
			}
			else {
				// Admins reaching this branch lack a selection, so they are told to choose an NPC;
				// everyone else gets the permission message.
				player.sendMessage(player.hasPermission("mynpc.admin") ? npcMessages.getChoseNPCMsg() : npcMessages.getNoPermissionMsg());
			}
		}
		// (mynpc list)
		else if ((args.length == 1) && (args[0].equalsIgnoreCase("list"))) {

			if (player.hasPermission("mynpc.admin")) {

				// A null phrase means no NPCs are loaded.
				if (npcFile.getNpcsPhrase() == null) {
					player.sendMessage(npcMessages.getNoLoadedNPCMsg());
				}
				else {
					player.sendMessage(ChatColor.BLUE + npcFile.getNpcsPhrase());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}
		// Teleport Command
		// (mynpc tp <npcname>)
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("tp"))) {
			// Set before the permission check, so the caller sees the command as handled even when
			// it is refused.
			isCommand = true;
			if (player.hasPermission("mynpc.admin")) {

				if (npcFile.isUsedName(args[1])) {
					player.teleport(npcFile.getNpcByName(args[1]).getLocation());
				}
				else {
					player.sendMessage(npcMessages.getNoMatchingNPCMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}
		// TpHere Command
		// (mynpc tphere <npcname>)
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("tphere"))) {
			if (player.hasPermission("mynpc.admin")) {

				if (npcFile.isUsedName(args[1])) {
					// The stored location, the live entity and the NPC file are all updated, in
					// that order; the manager looks the entity up by the record's id as a string.
					npcFile.getNpcByName(args[1]).setLocation(player.getLocation());
					npcManager.getNPC(String.valueOf(npcFile.getNpcByName(args[1]).getId())).moveTo(player.getLocation());
					npcFile.writeNPCFile();

				}
				else {
					player.sendMessage(npcMessages.getNoMatchingNPCMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}
		// Remove NPC Command
		// (mynpc remove <npcname>)
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("remove")) && (npcFile != null)) {

			if (!player.hasPermission("mynpc.npc.remove") && !player.hasPermission("mynpc.admin")) {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
			else if ((npcFile.getNpcByName(args[1]) != null) && (npcFile.getNpcByName(args[1]).getId() == npcId)) {
				// The entity is despawned before its record is dropped from npcFile.
				npcManager.despawnById(String.valueOf(npcId));

				if (npcFile.removeNpcByName(args[1]) != null) {

					player.sendMessage(npcMessages.getRemovedNPCMsg());
					// Rebuilds the gear file from the NPCs left after the removal.
					writeGearFile(npcFile);
				}
				else {
					player.sendMessage(npcMessages.getWrongNPCNameMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getWrongSelectedMsg());
			}
		}
		// Create NPC Command
		// (mynpc create <npcname>)
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("create"))) {

			if (!player.hasPermission("mynpc.npc.create") && !player.hasPermission("mynpc.admin")) {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
			else {
				// myNPCSpawner does all the creation work in its constructor.
				new myNPCSpawner(args[1], player, npcManager, npcFile, plugin);
			}
		}
		// Looking NPCs Command
		// (mynpc look <true/false>)
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("look")) && ((args[1].equalsIgnoreCase("true")) || (args[1].equalsIgnoreCase("false")))) {

			if (player.hasPermission("mynpc.admin")) {

				if (npcId > -1) {

					if (args[1].equalsIgnoreCase("true")) {
						npcFile.getNpcById(npcId).setIsLooking(true);
						player.sendMessage(ChatColor.YELLOW + npcFile.getNpcById(npcId).getName() + ChatColor.BLUE + " looks now at the people around him!");
					}
					else if (args[1].equalsIgnoreCase("false")) {
						npcFile.getNpcById(npcId).setIsLooking(false);
						player.sendMessage(ChatColor.YELLOW + npcFile.getNpcById(npcId).getName() + ChatColor.BLUE + " doesnt look at the people around him!");
					}
				}
				else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}

			// RPG-NPC Types
			// (mynpc settype <teleporter/quester/trader>)
		}
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("settype")) && ((args[1].equalsIgnoreCase("teleporter") || (args[1].equalsIgnoreCase("quester")) || (args[1].equalsIgnoreCase("trader"))))) {

			if (player.hasPermission("mynpc.admin")) {

				if (npcId > -1) {

					npcFile.getNpcById(npcId).setType(args[1]);
					// The new type is written to disk at once.
					npcFile.writeNPCFile();
					player.sendMessage(ChatColor.BLUE + "Set to type " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " !");

					// Only records that already carry an ex-object are passed back through
					// replaceNpcById with themselves.
					if (npcFile.getNpcById(npcId).getExObject() != null) {
						npcFile.replaceNpcById(npcId, npcFile.getNpcById(npcId));
					}
				}
				else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
			// Settarget Command
			// (mynpc settarget <targetname>)
		}
		else if ((args.length == 2) && (args[0].equalsIgnoreCase("settarget"))) {

			if (player.hasPermission("mynpc.admin")) {

				if (npcId > -1) {

					myRPGNPC teleNPC = npcFile.getNpcById(npcId).getExObject();

					// Only teleporter ex-objects take a target; for any other type the command
					// gives no reply.
					if (teleNPC instanceof myRPGNPCTeleporter) {
						myRPGNPCTeleporter rpgTele = (myRPGNPCTeleporter)teleNPC;

						rpgTele.setTargetName(args[1]);
						// The target location is wherever the issuing player is standing.
						rpgTele.setTeleportTargetLoc(player.getLocation());
						player.sendMessage(ChatColor.BLUE + "Teleport-Target " + ChatColor.YELLOW + args[1] + ChatColor.BLUE + " set!");
					}
				}
				else {
					player.sendMessage(npcMessages.getChoseNPCMsg());
				}
			}
			else {
				player.sendMessage(npcMessages.getNoPermissionMsg());
			}
		}
		else {
			setCommand(false);
		}
	}

	/**
	 * Builds a gear object for each NPC still in npcFile while the old file exists, then deletes
	 * and recreates the file and writes back each object that reports isLoaded. If npcFile has no
	 * NPCs, the file is left recreated but empty.
	 */
	private void writeGearFile(myNPCFile npcFile) {

		myNPCGearFile gearFiles[] = null;

		if (npcFile.getNpcs() != null) {

			gearFiles = new myNPCGearFile[npcFile.getNpcs().length];

			for (int i = 0; i < npcFile.getNpcs().length; i++) {
				gearFiles[i] = new myNPCGearFile(npcFile.getNpcs()[i].getName());
			}
		}

		File file = new File(npcGearFilePath);
		file.delete();

		try {
			file.createNewFile();
		}
		catch (IOException e) {
			// When the file cannot be recreated nothing is written back.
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
	 * Null never passes; "hand" accepts any material; other slots need the material name to end
	 * with the slot in upper case, so IRON_HELMET fits "helmet" but DIAMOND_SWORD does not fit
	 * "boots".
	 */
	private boolean isLegalMaterial(Material material, String slot) {

		if (material == null)
			return false;

		if (slot.equalsIgnoreCase("hand"))
			return true;

		if (material.name().endsWith(slot.toUpperCase()))
			return true;

		return false;
	}

	private boolean isInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		}
		catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Read by the dispatcher to decide whether another handler should get the arguments.
	 */
	public boolean isCommand() {
		return isCommand;
	}

	public void setCommand(boolean isCommand) {
		this.isCommand = isCommand;
	}
}
