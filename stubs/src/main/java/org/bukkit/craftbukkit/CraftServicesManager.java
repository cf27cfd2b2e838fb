// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;

public class CraftServicesManager implements ServicesManager {
	private final List<RegisteredServiceProvider<?>> providers = new ArrayList<RegisteredServiceProvider<?>>();

	@Override
	public <T> void register(Class<T> service, T provider, Plugin plugin) {
		providers.add(new RegisteredServiceProvider<T>(service, provider, plugin));
	}

	// the first registered provider of the service
	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Unlike Bukkit, which returns the provider of highest priority, this stub has no
		// priorities, so registration order alone decides.
		for (RegisteredServiceProvider<?> provider : providers) {
			if (provider.getService() == service) {
				return (RegisteredServiceProvider<T>) provider;
			}
		}
		return null;
	}

	@Override
	public void unregisterAll(Plugin plugin) {
		for (Iterator<RegisteredServiceProvider<?>> it = providers.iterator(); it.hasNext();) {
			if (it.next().getPlugin() == plugin) {
				it.remove();
			}
		}
	}
}
