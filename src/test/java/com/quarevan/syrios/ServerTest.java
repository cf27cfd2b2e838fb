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
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with myRPG in a fresh plugins folder (the tests' working
 * directory) and runs console lines, as a person would type them.
 */
public abstract class ServerTest {

	protected Main server;
	private ByteArrayOutputStream out;

	@Before
	public void freshServer() throws IOException {
		Path plugins = new File("plugins").toPath();
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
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
		out = new ByteArrayOutputStream();
		server = new Main(new PrintStream(out, true));
		server.start();
		return take();
	}

	/** Stops the server and starts it again on the same files; returns what the start printed. */
	protected String restart() {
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

	private String take() {
		String printed = out.toString();
		out.reset();
		return printed;
	}

	protected YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(new File("plugins/myRPG/" + path));
	}
}
