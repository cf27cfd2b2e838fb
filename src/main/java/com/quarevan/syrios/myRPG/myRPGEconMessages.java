/*
 * Reads the YAML message file once, in the constructor, and returns each economy chat message by
 * its key with '&' colour codes translated. A missing key gives an empty string instead of null,
 * so callers can send the result directly. Later edits to the file are seen only by a new
 * instance.
 */
package com.quarevan.syrios.myRPG;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class myRPGEconMessages implements myRPGFinals {
	private FileConfiguration messages;
	
	public myRPGEconMessages() {
		messages = YamlConfiguration.loadConfiguration(new File(econMessageFilePath));
	}
	
	public String getHaveMoneyMessage() {
		String tmp = messages.getString("you-have-money");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getReceivedMoneyMessage() {
		String tmp = messages.getString("you-received-money");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getSendedMoneyMessage() {
		String tmp = messages.getString("you-sended-money");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getNotEnoughMoneyMessage() {
		String tmp = messages.getString("not-enough-money");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	public String getPlayerIsNotOnlineMessage() {
		String tmp = messages.getString("player-not-online");
		if (tmp == null)
			return "";
		return replaceColor(tmp);
	}
	
	/**
	 * Codes such as "&a" become Bukkit's section-sign form. An '&' that is not followed by a valid
	 * code character is left unchanged.
	 */
	private String replaceColor(String string) {
		if (string == null) 
			return "";
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
