// Stand-in of the Minecraft server (Bukkit API) for running and testing myRPG; not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

// a configuration read from and written to YAML through SnakeYAML
public class YamlConfiguration extends FileConfiguration {

	public YamlConfiguration() {
	}

	private static Yaml yaml() {
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dumperOptions.setIndent(2);
		dumperOptions.setSplitLines(false);
		return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(dumperOptions), dumperOptions);
	}

	@Override
	public String saveToString() {
		Map<String, Object> values = toMap(this);
		return values.isEmpty() ? "" : yaml().dump(values);
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			result.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
		}
		return result;
	}

	// reads YAML text into this configuration; lines may end in \n, \r\n or a lone \r
	public void loadFromString(String contents) {
		Object loaded = yaml().load(contents.replace("\r\n", "\n").replace('\r', '\n'));
		if (loaded == null) {
			return;
		}
		if (!(loaded instanceof Map)) {
			throw new YAMLException("Top level is not a Map.");
		}
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
			set(String.valueOf(entry.getKey()), entry.getValue());
		}
	}

	// a missing file loads empty; a file that cannot be read is logged and loads empty
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.isFile()) {
			return config;
		}
		try {
			config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException | YAMLException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}
}
