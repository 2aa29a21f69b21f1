// Stand-in for a Spigot server's start: java -jar server.jar PLUGIN.jar [FOLDER]; reads console lines from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Main {
	private static final String END = "\u0000end";

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java -jar server.jar PLUGIN.jar [SERVER_FOLDER]");
			System.exit(2);
		}
		Console console = new Console(new File(args.length > 1 ? args[1] : "server"), System.out::println);
		console.load(new File(args[0]));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) {
					lines.put(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END);
		});
		reader.setDaemon(true);
		reader.start();
		// The main thread: 20 ticks a second in step with the clock; lines run between ticks.
		long start = System.nanoTime();
		long holdUntil = 0;
		while (true) {
			long due = (System.nanoTime() - start) / 50_000_000L;
			while (console.currentTick() < due) {
				console.tick(1);
			}
			if (console.currentTick() < holdUntil) {
				Thread.sleep(5);
				continue;
			}
			String line = lines.poll(5, TimeUnit.MILLISECONDS);
			if (line == null) {
				continue;
			}
			if (line.equals(END) || line.trim().equals("stop")) {
				break;
			}
			if (line.trim().startsWith("tick ")) {
				holdUntil = console.currentTick() + Long.parseLong(line.trim().substring(5).trim());
				continue;
			}
			try {
				console.execute(line);
			} catch (Exception e) {
				System.out.println("[console] Could not run \"" + line + "\": " + e);
			}
		}
		console.stop();
		System.exit(0);
	}
}
