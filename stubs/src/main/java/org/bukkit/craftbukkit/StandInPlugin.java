// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import org.bukkit.plugin.java.JavaPlugin;

// another plugin, known by its name only (GroupManager, Vault, ...): enabling and disabling it do nothing
public class StandInPlugin extends JavaPlugin {
}
