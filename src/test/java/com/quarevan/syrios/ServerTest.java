package com.quarevan.syrios;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with myRPG in a fresh plugins folder (the tests' working
 * directory) and runs console lines, as a person would type them.
 */
public abstract class ServerTest {

	protected Main server;
	private ByteArrayOutputStream out;

	/**
	 * Each test starts from an empty plugins folder, so earlier runs leave no files behind.
	 */
	@Before
	public void freshServer() throws IOException {
		Path plugins = new File("plugins").toPath();
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order deletes files before their folders; File.delete() fails on a
				// folder that is not empty.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.run("stop");
		}
	}

	/** Starts the server; returns what it printed. */
	protected String start() {
		// A new buffer per start, so restart() returns only what the new start printed.
		out = new ByteArrayOutputStream();
		server = new Main(new PrintStream(out, true));
		server.start();
		return take();
	}

	/** Stops the server and starts it again on the same files; returns what the start printed. */
	protected String restart() {
		// The server stops before starting again, so the new start reads the files the old one
		// saved.
		server.run("stop");
		return start();
	}

	/** Runs console lines; returns what they printed. */
	protected String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		return take();
	}

	/**
	 * Resets after reading, so each call returns only output since the last one.
	 */
	private String take() {
		String printed = out.toString();
		out.reset();
		return printed;
	}

	protected YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(new File("plugins/myRPG/" + path));
	}

	/** Edits a file under plugins/myRPG, as a user would. */
	protected void set(String file, String path, Object value) throws IOException {
		YamlConfiguration yaml = yaml(file);
		yaml.set(path, value);
		yaml.save(new File("plugins/myRPG/" + file));
	}

	/** The live entity with that player's name or mob type: where it stands, its health, what it wears (no console line shows them). */
	protected LivingEntity body(String name) {
		// Players match by name, other entities by EntityType name; the first match wins. Null
		// means none, and a matching entity that is not living fails the cast.
		for (Entity entity : server.getServer().getWorld("world").getEntities()) {
			if ((entity instanceof Player ? ((Player) entity).getName() : entity.getType().name()).equals(name)) {
				return (LivingEntity) entity;
			}
		}
		return null;
	}
}
