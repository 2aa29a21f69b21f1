/*
 * Bootstraps the plugin: on enable it loads and saves the configuration, starts timed tasks and
 * checkers, prepares players already online, places four chest blocks, then binds every command
 * executor and event listener. Many other classes share state through the public static fields and
 * the static instance exposed by getInstance. Call order in onEnable matters: the config is loaded
 * first because most later steps read it. The silence timer and the admin-clearing task are
 * repeating scheduler tasks owned by this plugin. On disable, the plugin logs a message and resets
 * tab-list names for players held in TestRank.
 */
package Mibevex;

import Mibevex.core.account.command.CrownCommand;
import Mibevex.core.account.command.GemCommand;
import Mibevex.core.account.command.GiveItemCommand;
import Mibevex.core.account.command.GiveStatCommand;
import Mibevex.core.account.command.SetLevelCommand;
import Mibevex.core.account.command.ShardCommand;
import Mibevex.core.account.command.TestRankCommand;
import Mibevex.core.account.command.TicketCommand;
import Mibevex.core.account.command.UpdateRankCommand;
import Mibevex.core.account.rank.Rank;
import Mibevex.core.announce.commands.AnnounceCommand;
import Mibevex.core.announce.commands.GlobalCommand;
import Mibevex.core.chat.command.BroadcastCommand;
import Mibevex.core.chat.command.ChatSlowCommand;
import Mibevex.core.chat.command.MeCommand;
import Mibevex.core.chat.command.PingCommand;
import Mibevex.core.chat.command.RulesCommand;
import Mibevex.core.chat.command.SilenceCommand;
import Mibevex.core.chat.events.ChatEvent;
import Mibevex.core.command.MPCoreReload;
import Mibevex.core.disguise.DisguiseManager;
import Mibevex.core.disguise.command.DisguiseCommand;
import Mibevex.core.events.AntiWeather;
import Mibevex.core.events.antihackusate.AntiHackusate;
import Mibevex.core.events.blocks.AntiGrief;
import Mibevex.core.events.doublejump.DoubleJump;
import Mibevex.core.events.eventmanager.JoinManager;
import Mibevex.core.events.eventmanager.PreventMe;
import Mibevex.core.events.eventmanager.QuitManager;
import Mibevex.core.events.eventmanager.ServerPingManager;
import Mibevex.core.events.hubmanager.News;
import Mibevex.core.events.hubmanager.TabList;
import Mibevex.core.events.hunger.AntiHungerLoss;
import Mibevex.core.events.items.ItemPickup;
import Mibevex.core.events.pvpmanager.PvPManager;
import Mibevex.core.events.temp.ClansModTemp;
import Mibevex.core.events.vanish.VanishPlayer;
import Mibevex.core.events.voidtp.VoidTeleport;
import Mibevex.core.forcefield.command.RadiusCommand;
import Mibevex.core.gamemode.ToggleGameMode;
import Mibevex.core.gamemode.command.GameModeCommand;
import Mibevex.core.gwen.fastbow.FastBowChecker;
import Mibevex.core.gwen.fasteat.FastEatChecker;
import Mibevex.core.gwen.highcps.CPSChecker;
import Mibevex.core.locate.command.LocateCommand;
import Mibevex.core.message.MessageManager;
import Mibevex.core.message.commands.AdminCommand;
import Mibevex.core.message.commands.MessageAdminCommand;
import Mibevex.core.message.commands.MessageCommand;
import Mibevex.core.message.commands.ResendAdminCommand;
import Mibevex.core.message.commands.ResendCommand;
import Mibevex.core.news.command.NewsCommand;
import Mibevex.core.poll.command.PollCommand;
import Mibevex.core.prefs.PrefsManager;
import Mibevex.core.prefs.command.PrefsCommand;
import Mibevex.core.prefs.exclusive.event.IgnoreVelocity;
import Mibevex.core.punish.PunishmentHandler;
import Mibevex.core.punish.command.PunishCommand;
import Mibevex.core.punish.prevent.PreventCommands;
import Mibevex.core.punish.types.Punish_Ban;
import Mibevex.core.punish.types.Punish_Mute;
import Mibevex.core.report.GUIManager;
import Mibevex.core.report.command.ReportCloseCommand;
import Mibevex.core.report.command.ReportCommand;
import Mibevex.core.report.command.ReportHandleCommand;
import Mibevex.core.report.event.EventManager;
import Mibevex.core.scoreboard.Scroller;
import Mibevex.core.scoreboard.event.ScoreboardEvents;
import Mibevex.core.stat.command.StatsCommand;
import Mibevex.core.storage.PlayerData;
import Mibevex.core.storage.StorageManager;
import Mibevex.core.teleport.command.TeleportCommand;
import Mibevex.core.time.command.TimeCommand;
import Mibevex.core.treasure.event.ClickInventory;
import Mibevex.core.treasure.event.OpenGUI;
import Mibevex.core.util.MaxPlayers;
import Mibevex.core.util.events.DisableDamage;
import Mibevex.core.util.events.JoinLeaveMessage;
import Mibevex.core.vanish.WorldChange;
import Mibevex.core.vanish.command.VanishCommand;

import java.util.HashMap;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

	/**
	 * Filled when the plugin object is constructed, from Bukkit.getVersion().
	 */
	public String version = Bukkit. getVersion();
	/**
	 * Set at the start of onEnable, so getInstance returns null before the plugin is enabled.
	 */
	public static Main instance;
	
	/**
	 * Keyed by the live Player object, not the UUID. In onDisable, membership here decides whether
	 * a player's tab-list name is rewritten.
	 */
	public static HashMap<Player, Rank> TestRank = new HashMap<Player, Rank>();
	/**
	 * Filled by loadConfig under keys 1 to 8. A key whose configured text is the literal word
	 * "null" is stored with a null value.
	 */
	public static HashMap<Integer, String> newsLines = new HashMap<Integer, String>();
	/**
	 * Report bookkeeping tables, only declared here. They are static, so any class can reach them
	 * without a Main reference.
	 */
	public static HashMap<Integer, String> reportId = new HashMap<Integer, String>();
	public static HashMap<Integer, Player> reportHandled = new HashMap<Integer, Player>();
	public static HashMap<Player, Integer> handlingReport = new HashMap<Player, Integer>();
	public static HashMap<Integer, Player> handlingPlayer = new HashMap<Integer, Player>();
	
	public static String name;
	public static String rulesLink;
	/**
	 * Read from the "reportCount" config entry in onEnable, which defaults to 0.
	 */
	public static int reportCount;
	/**
	 * An epoch time in milliseconds that marks when a silence ends. It starts at 0, which is
	 * already in the past, so chat begins unsilenced. The timer in RunSilence treats -1 as a
	 * special value and skips it.
	 */
	public static long silenceTime;
	
	/**
	 * Reset to 0 again in onEnable, so each enable starts with no chat delay.
	 */
	public static long chatDelay = 0L; 
	/**
	 * Set to true while a silence is running. RunSilence clears it when the silence ends, so the
	 * end message is broadcast only once.
	 */
	public static boolean silenceEnabled = false;
	
	public static String scoreboardName;
	
	public void onEnable()
	{
		// Cancels every task this plugin still has scheduled before the new repeating tasks start.
		// Without this, enabling the plugin again could leave duplicate timers running.
		Bukkit.getScheduler().cancelTasks(this);
		instance = this;
		// Must come first, because the timers, the world lookup and the scoreboard check below all
		// read config values.
		loadConfig();
		RunSilence();
		
		CPSChecker.checkClicks();
		FastBowChecker.fastBow();
		FastEatChecker.fastEat();
		
		RadiusCommand.enableForcefield();
		
		TimeCommand.enableTime();
		// Join events never fire for players who are already online when the plugin enables. Their
		// data is loaded here, and they get the scoreboard if "use-scoreboard" is true.
		for (Player pl : Bukkit.getOnlinePlayers())
		{
			PlayerData.loadPlayer(pl.getUniqueId(), pl);
			
			if (getConfig().getBoolean("use-scoreboard"))
			{
			Scroller.scoreBoard(pl);
			}
		}
		
		chatDelay = 0L;
		reportCount = getInstance().getConfig().getInt("reportCount");
		
		// Place the chests (block id 54) at their fixed spots in the main world
		@SuppressWarnings("deprecation")
		Block chest1 = Bukkit.getWorld(getConfig().getString("main-world")).getBlockAt(34, 72, -15);
		chest1.setTypeId(54);
		
		@SuppressWarnings("deprecation")
		Block chest2 = Bukkit.getWorld(getConfig().getString("main-world")).getBlockAt(26, 72, -35);
		chest2.setTypeId(54);
		
		@SuppressWarnings("deprecation")
		Block chest3 = Bukkit.getWorld(getConfig().getString("main-world")).getBlockAt(-23, 72, -31);
		chest3.setTypeId(54);
		
		@SuppressWarnings("deprecation")
		Block chest4 = Bukkit.getWorld(getConfig().getString("main-world")).getBlockAt(-34, 72, -15);
		chest4.setTypeId(54);
		
		MessageManager.enable();
		
        // Executors and listeners are bound after MessageManager.enable and the checker start-up
        // calls above.
        registerCmds();
        registerEvents();
        
        // Empties MessageManager.admin on the server thread, first at tick 0 and then every 1200
        // ticks, which is about one minute at 20 ticks per second.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() { public void run() { MessageManager.admin.clear();}}, 0L, 1200L); 
        
        PluginDescriptionFile pdfFile = getDescription();
        Logger logger = getLogger();
        logger.info("[" + pdfFile.getName() + " v" + pdfFile.getVersion() + "]" + " Mineplex Core by ExampleDev: Enabled");
	}
	
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = getDescription();
        Logger logger = getLogger();
        logger.info("[" + pdfFile.getName() + " v" + pdfFile.getVersion() + "]" + " Mineplex Core by ExampleDev: Disabled");

        for (Player pl : Bukkit.getOnlinePlayers())
        {
        	// The checks run left to right. A player's tab-list name is only rewritten when the
        	// player is in TestRank, "use-tablist" is on, and the stored "player.disguised.state"
        	// flag is false. The third check reads PlayerData.dataMap for the player's UUID.
        	if (TestRank.containsKey(pl) && getConfig().getBoolean("use-tablist") && !PlayerData.dataMap.get(pl.getUniqueId()).get().getBoolean("player.disguised.state"))
        	{
        		// Rebuilds the tab-list name from the prefix of Rank.getRank(pl), followed by the
        		// plain name in white.
        		pl.setPlayerListName(Rank.getPrefix(Rank.getRank(pl)) + ChatColor.WHITE + pl.getName());
        	}
        }
	}
	public static Main getInstance()
	{
		return instance;
	}
	
	/**
	 * Each name must be declared in the plugin's descriptor. Otherwise getCommand returns null,
	 * and setExecutor throws, which aborts onEnable.
	 */
	private void registerCmds()
    {
		this.getCommand("tp").setExecutor(new TeleportCommand());
		this.getCommand("gm").setExecutor(new GameModeCommand());
		this.getCommand("s").setExecutor(new BroadcastCommand());
		this.getCommand("incognito").setExecutor(new VanishCommand());
		this.getCommand("me").setExecutor(new MeCommand());
		this.getCommand("ping").setExecutor(new PingCommand());
		this.getCommand("announce").setExecutor(new AnnounceCommand());
		this.getCommand("global").setExecutor(new GlobalCommand());
		this.getCommand("message").setExecutor(new MessageCommand());
		this.getCommand("r").setExecutor(new ResendCommand());
		this.getCommand("updaterank").setExecutor(new UpdateRankCommand());
		this.getCommand("a").setExecutor(new AdminCommand());
		this.getCommand("ma").setExecutor(new MessageAdminCommand());
		this.getCommand("ra").setExecutor(new ResendAdminCommand());
		this.getCommand("testrank").setExecutor(new TestRankCommand());
		this.getCommand("givestat").setExecutor(new GiveStatCommand());
		this.getCommand("locate").setExecutor(new LocateCommand());
		this.getCommand("rules").setExecutor(new RulesCommand());
		this.getCommand("news").setExecutor(new NewsCommand());
		this.getCommand("ticket").setExecutor(new TicketCommand());
		this.getCommand("report").setExecutor(new ReportCommand());
		this.getCommand("setlevel").setExecutor(new SetLevelCommand());
		this.getCommand("reporthandle").setExecutor(new ReportHandleCommand());
		this.getCommand("reportclose").setExecutor(new ReportCloseCommand());
		this.getCommand("shard").setExecutor(new ShardCommand());
		this.getCommand("gem").setExecutor(new GemCommand());
		this.getCommand("disguise").setExecutor(new DisguiseCommand());
		this.getCommand("silence").setExecutor(new SilenceCommand());
		this.getCommand("mpcore").setExecutor(new MPCoreReload());
		this.getCommand("prefs").setExecutor(new PrefsCommand());
		this.getCommand("chatslow").setExecutor(new ChatSlowCommand());
		this.getCommand("punish").setExecutor(new PunishCommand());
		this.getCommand("giveitem").setExecutor(new GiveItemCommand());
		this.getCommand("crown").setExecutor(new CrownCommand());
		this.getCommand("time").setExecutor(new TimeCommand());
		// This RadiusCommand instance is a different object from the one registered as a listener
		// in registerEvents.
		this.getCommand("radius").setExecutor(new RadiusCommand());
		this.getCommand("poll").setExecutor(new PollCommand());
		this.getCommand("stats").setExecutor(new StatsCommand());
    }
	
	/**
	 * Every listener is registered against this plugin, so Bukkit unregisters them all when the
	 * plugin is disabled.
	 */
	private void registerEvents()
    {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new StorageManager(), this);
		pm.registerEvents(new ClansModTemp(), this);
		pm.registerEvents(new ChatEvent(), this);
		pm.registerEvents(new ToggleGameMode(), this);
		pm.registerEvents(new JoinLeaveMessage(), this);
		pm.registerEvents(new AntiGrief(), this);
		pm.registerEvents(new AntiHackusate(), this);
		pm.registerEvents(new News(), this);
		pm.registerEvents(new DoubleJump(), this);
		pm.registerEvents(new TabList(), this);
		pm.registerEvents(new VanishPlayer(), this);
		pm.registerEvents(new JoinManager(), this);
		pm.registerEvents(new QuitManager(), this);
		pm.registerEvents(new ServerPingManager(), this);
		pm.registerEvents(new PvPManager(), this);
		pm.registerEvents(new GUIManager(), this);
		pm.registerEvents(new EventManager(), this);
		pm.registerEvents(new ScoreboardEvents(), this);
		pm.registerEvents(new VoidTeleport(), this);
		pm.registerEvents(new AntiHungerLoss(), this);
		pm.registerEvents(new WorldChange(), this);
		pm.registerEvents(new MaxPlayers(), this);
		pm.registerEvents(new DisableDamage(), this);
		pm.registerEvents(new PrefsManager(), this);
		pm.registerEvents(new IgnoreVelocity(), this);
		pm.registerEvents(new ItemPickup(), this);
		pm.registerEvents(new DisguiseManager(), this);
		pm.registerEvents(new OpenGUI(), this);
		pm.registerEvents(new ClickInventory(), this);
		pm.registerEvents(new AntiWeather(), this);
		pm.registerEvents(new PunishmentHandler(), this);
		pm.registerEvents(new Punish_Ban(), this);
		pm.registerEvents(new Punish_Mute(), this);
		pm.registerEvents(new PreventCommands(), this);
		pm.registerEvents(new PreventMe(), this);
		// These three checkers also had their static start methods called in onEnable. The objects
		// registered here are new instances.
		pm.registerEvents(new CPSChecker(), this);
		pm.registerEvents(new FastBowChecker(), this);
		pm.registerEvents(new FastEatChecker(), this);
		pm.registerEvents(new RadiusCommand(), this);
    }
	
	private void loadConfig()
	{
		// Creates the data folder first, so that saveConfig below has a directory to write
		// config.yml into.
		if (!this.getDataFolder().exists()) {
			this.getDataFolder().mkdirs();
		}
		this.getConfig().addDefault("name", "ExampleNetwork");
		this.getConfig().addDefault("rules-link", "www.twitter.com/ExampleDev");
		this.getConfig().addDefault("support-link", "dc.exampledev.example");
		this.getConfig().addDefault("website", "www.exampledev.example");
		this.getConfig().addDefault("shop", "buy.exampledev.example");
		this.getConfig().addDefault("anti-grief", true);
		this.getConfig().addDefault("news.1", "&fWelcome to ExampleNetwork!");
		this.getConfig().addDefault("news.2", "&fThanks for using my plugin!");
		this.getConfig().addDefault("news.3", "&fDon't forget to check out the rest of my plugins!");
		this.getConfig().addDefault("news.4", "&fBy ExampleDev.");
		this.getConfig().addDefault("double-jump", true);
		this.getConfig().addDefault("use-tablist", true);
		this.getConfig().addDefault("join-quit-messages", true);
		this.getConfig().addDefault("auto-op-high-staff", true);
		this.getConfig().addDefault("pvp-enabled", true);
		this.getConfig().addDefault("allow-reports", true);
		this.getConfig().addDefault("use-scoreboard", true);
		this.getConfig().addDefault("use-chat-format", true);
		this.getConfig().addDefault("tp-at-void", true);
		this.getConfig().addDefault("main-world", "world");
		this.getConfig().addDefault("spawn-x-coordinate", 0.5);
		this.getConfig().addDefault("spawn-y-coordinate", 80.0);
		this.getConfig().addDefault("spawn-z-coordinate", -31.5);
		this.getConfig().addDefault("spawn-pitch", 0);
		this.getConfig().addDefault("spawn-yaw", 0);
		this.getConfig().addDefault("disable-hunger", true);
		this.getConfig().addDefault("max-player-count", true);
		this.getConfig().addDefault("disable-fall-damage", true);
		this.getConfig().addDefault("allow-item-pickup", false);
		this.getConfig().addDefault("allow-item-drop", false);
		this.getConfig().addDefault("disable-rain", true);
		this.getConfig().addDefault("reportCount", 0);
		// copyDefaults(true) followed by saveConfig writes any missing keys into config.yml with
		// their default values. Keys that already exist keep their current values.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// Cached in static fields so other classes can read them without going back to the config.
		name = this.getConfig().getString("name");
		rulesLink = this.getConfig().getString("rules-link");
		// Only news keys 1 to 8 are read, and keys with no entry are skipped. With the defaults,
		// news.1 to news.4 are stored and 5 to 8 stay absent.
		for (int i = 1; i <= 8; i++) 
		{
			if (this.getConfig().getString("news." + i) != null)
			{
				newsLines.put(i, this.getConfig().getString("news." + i).equals("null") ? null : this.getConfig().getString("news." + i));
			}
		}
	}
	
	/**
	 * Returns true only while the current time is before silenceTime. For example, if silenceTime
	 * is now plus 60000, this returns true for the next 60 seconds. The silenceEnabled flag is not
	 * checked here.
	 */
	public static boolean isSilenced() {
		if (System.currentTimeMillis() >= silenceTime)
			return false;
		return true;
	}
	
	public void RunSilence() {
		// Runs on the server thread right away and then every 20 ticks, about once a second, for
		// as long as the plugin is enabled.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				if (silenceTime == -1)
				{
					return;
				} else {
					// The strict comparison means the end is announced on the first tick after
					// silenceTime has passed. If silenceEnabled is already false, nothing is
					// broadcast.
					if (System.currentTimeMillis() > silenceTime) {
						if (silenceEnabled) {
							Bukkit.broadcastMessage(ChatColor.BLUE + "Chat> " + ChatColor.GRAY + "Chat is no longer silenced.");
							silenceEnabled = false;
						}
					}
				}
				
			}
		}.runTaskTimer(instance, 0, 20L);
	}

}
