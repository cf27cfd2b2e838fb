// Stand-in of the Minecraft server for running and testing myRPG; not the real thing.
package org.bukkit.craftbukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

// the plugins in load order, and the event handlers they registered
public class CraftPluginManager implements PluginManager {
	private final CraftServer server;
	private final JavaPluginLoader loader;
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static final class Handler {
		final Listener listener;
		final Method method;
		final Class<?> eventClass;
		final EventPriority priority;
		final Plugin plugin;

		Handler(Listener listener, Method method, EventPriority priority, Plugin plugin) {
			this.listener = listener;
			this.method = method;
			this.eventClass = method.getParameterTypes()[0];
			this.priority = priority;
			this.plugin = plugin;
		}
	}

	CraftPluginManager(CraftServer server, JavaPluginLoader loader) {
		this.server = server;
		this.loader = loader;
	}

	void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	List<Plugin> getPlugins() {
		return new ArrayList<Plugin>(plugins);
	}

	@Override
	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		plugin.getLogger().info("Enabling " + plugin.getName());
		try {
			loader.enablePlugin(plugin);
		} catch (Throwable ex) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + " (Is it up to date?)", ex);
		}
	}

	// runs onDisable, then drops the plugin's tasks, services and event handlers
	@Override
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		plugin.getLogger().info("Disabling " + plugin.getName());
		try {
			loader.disablePlugin(plugin);
		} catch (Throwable ex) {
			server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName() + " (Is it up to date?)", ex);
		}
		server.getScheduler().cancelTasks(plugin);
		server.getServicesManager().unregisterAll(plugin);
		for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// This stub registers listeners for a disabled plugin too, whereas Bukkit throws
		// IllegalPluginAccessException when the plugin is not enabled.
		Set<Method> methods = new LinkedHashSet<Method>();
		for (Method method : listener.getClass().getMethods()) {
			methods.add(method);
		}
		for (Method method : listener.getClass().getDeclaredMethods()) {
			methods.add(method);
		}
		for (Method method : methods) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation == null || method.isBridge() || method.isSynthetic()) {
				continue;
			}
			if (method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				server.getLogger().severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \""
						+ method.toGenericString() + "\" in " + listener.getClass());
				continue;
			}
			method.setAccessible(true);
			handlers.add(new Handler(listener, method, annotation.priority(), plugin));
		}
	}

	// to every handler taking this kind of event, by priority (LOWEST first, MONITOR last), then registration order
	@Override
	public void callEvent(Event event) {
		List<Handler> matching = new ArrayList<Handler>();
		for (Handler handler : handlers) {
			if (handler.eventClass.isAssignableFrom(event.getClass())) {
				matching.add(handler);
			}
		}
		matching.sort(Comparator.comparing((Handler handler) -> handler.priority));
		// The annotation's ignoreCancelled flag is never read, so such handlers still receive
		// cancelled events, unlike Bukkit, which skips them.
		for (Handler handler : matching) {
			if (!handler.plugin.isEnabled()) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException ex) {
				server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), ex.getCause());
			} catch (IllegalAccessException ex) {
				server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), ex);
			}
		}
	}
}
