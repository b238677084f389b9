// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private FileConfiguration config;

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	private File configFile() {
		return new File("plugins/" + getServer().description.get("name"), "config.yml");
	}

	private InputStream defaults() {
		return getClass().getResourceAsStream("/config.yml");
	}

	/**
	 * Caches the first result and offers no reloadConfig; file values are merged over the bundled
	 * defaults, whereas Bukkit keeps those defaults as a separate fallback.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			Map<String, Object> values = new Yaml().load(defaults());
			if (configFile().exists()) {
				try (InputStream in = new FileInputStream(configFile())) {
					merge(values, new Yaml().load(in));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			config = new FileConfiguration(values);
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object old = into.get(entry.getKey());
			if (old instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
			} else {
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}

	public void saveDefaultConfig() {
		if (!configFile().exists()) {
			configFile().getParentFile().mkdirs();
			try (InputStream in = defaults()) {
				Files.copy(in, configFile().toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
