// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final Class<T> service;
	private final Plugin plugin;
	private final T provider;

	public RegisteredServiceProvider(Class<T> service, T provider, Plugin plugin) {
		this.service = service;
		this.plugin = plugin;
		this.provider = provider;
	}

	public Class<T> getService() {
		return service;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public T getProvider() {
		return provider;
	}
}
