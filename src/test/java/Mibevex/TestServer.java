package Mibevex;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Console;

/** The stand-in server, started in-process on a folder, with the plugin loaded from plugin.yml as the server does. */
public class TestServer implements AutoCloseable {
	private final File folder;
	private final List<String> output = new ArrayList<String>();
	private Console console;

	public TestServer(File folder) throws Exception {
		this.folder = folder;
		start();
	}

	private void start() throws Exception {
		console = new Console(folder, output::add);
		console.load(new File(TestServer.class.getResource("/plugin.yml").toURI()).getParentFile());
	}

	/** Stops the server and starts it again on the same folder. */
	public void restart() throws Exception {
		console.stop();
		start();
	}

	/** Runs console lines (see the README) and returns what they printed. */
	public List<String> run(String... lines) throws Exception {
		int from = output.size();
		for (String line : lines) {
			console.execute(line);
		}
		return new ArrayList<String>(output.subList(from, output.size()));
	}

	/** Runs console lines and returns what NAME received from them. */
	public List<String> received(String name, String... lines) throws Exception {
		List<String> messages = new ArrayList<String>();
		for (String line : run(lines)) {
			if (line.startsWith("[" + name + "] ")) {
				messages.add(line.substring(name.length() + 3));
			}
		}
		return messages;
	}

	/** Lets ticks pass in step with the clock, for rules that read it. */
	public List<String> waitTicks(int ticks) throws Exception {
		int from = output.size();
		console.waitTicks(ticks);
		return new ArrayList<String>(output.subList(from, output.size()));
	}

	public static boolean has(List<String> lines, String text) {
		for (String line : lines) {
			if (line.contains(text)) {
				return true;
			}
		}
		return false;
	}

	public File file(String... path) {
		return new File(folder, String.join("/", Arrays.asList(path)));
	}

	/** The data file of a player who joined once. */
	public File dataFile(String name) throws Exception {
		Properties known = new Properties();
		try (InputStream in = new FileInputStream(file("players.properties"))) {
			known.load(in);
		}
		return file("plugins", "MPCore", "playerdata", known.getProperty(name) + ".yml");
	}

	public YamlConfiguration data(String name) throws Exception {
		return YamlConfiguration.loadConfiguration(dataFile(name));
	}

	/** Changes a player's data file, as an admin would edit it. */
	public void setData(String name, String path, Object value) throws Exception {
		YamlConfiguration data = data(name);
		data.set(path, value);
		data.save(dataFile(name));
	}

	@Override
	public void close() {
		console.stop();
	}
}
