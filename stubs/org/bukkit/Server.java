// Stand-in für einen Minecraft-Server (kein Registry liefert einen): lädt das Plug-in aus plugin.yml, liest Zeilen
// der Konsole und druckt jede Sache, die in der Welt passiert, als eine Zeile.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that server software implements. This class is concrete, has no
 * clock of its own and advances the scheduler only on wait lines.
 */
public class Server {

    private final PrintStream out;
    private final File pluginFolder;
    private final Map<String, Object> description;
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    /**
     * The single world is named from the level-name system property, read on each construction; a
     * real server can hold several worlds.
     */
    private final World world = new World(System.getProperty("level-name", "world"));
    private final Logger logger = new Logger("Minecraft", null) {
        @Override
        public void log(LogRecord record) { print("[" + record.getLevel() + "] " + record.getMessage()); }
    };
    private final CommandSender console = message -> print("[Konsole] " + ChatColor.stripColor(message));
    private final JavaPlugin plugin;

    public Server(File pluginFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        this.pluginFolder = pluginFolder;
        description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        Bukkit.server = this;
        // The main class is created by reflection and only onEnable is called, whereas a server
        // calls onLoad first.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins/MysticGems"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (System.console() == null) server.print("> " + line);
            try {
                server.command(line);
            } catch (RuntimeException e) {
                server.print("Fehler: " + e);
            }
        }
        server.stop();
    }

    /** Eine Zeile der Konsole: join NAME, wait TICKS, /BEFEHL oder NAME click|hold|look|kill|swim|walk|die|quit|/BEFEHL. */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = players.get(words[0]);
        String argument = words.length > 2 ? words[2] : "";
        if (words[0].startsWith("/")) {
            dispatch(console, words);
        } else if (words[0].equals("join") && words.length == 2) {
            players.put(words[1], world.add(new Player(words[1], world.getSpawnLocation())));
        } else if (words[0].equals("wait") && words.length == 2) {
            scheduler.tick(Long.parseLong(words[1]));
        } else if (player == null || words.length < 2) {
            print("Unbekannte Zeile oder Spieler nicht online: " + line);
        } else if (words[1].startsWith("/")) {
            dispatch(player, Arrays.copyOfRange(words, 1, words.length));
        } else switch (words[1]) {
            case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player,
                    argument.equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(argument));
            case "look" -> {
                Location eyes = player.getLocation();
                eyes.setPitch(Float.parseFloat(argument));
                player.moveTo(eyes);
            }
            case "kill" -> {
                int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                print(player.getName() + " tötet " + count + "x " + argument);
                for (int i = 0; i < count; i++) {
                    LivingEntity victim = argument.equals("blaze") ? new Blaze(player.getLocation()) : new LivingEntity(argument, player.getLocation());
                    victim.setKiller(player);
                    pluginManager.callEvent(new EntityDeathEvent(victim, new ArrayList<>()));
                }
            }
            case "swim", "walk" -> move(player, Integer.parseInt(argument), words[1].equals("swim"));
            case "die" -> {
                print(player.getName() + " stirbt");
                List<ItemStack> drops = new ArrayList<>(player.getInventory().clear());
                pluginManager.callEvent(new PlayerDeathEvent(player, drops));
                drops.forEach(item -> world.dropItemNaturally(player.getLocation(), item));
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                world.remove(players.remove(player.getName()));
            }
            default -> print("Unbekannte Zeile: " + line);
        }
    }

    // Ein Block je Schritt in Richtung x; beim Schwimmen liegt Wasser auf dem Weg.
    private void move(Player player, int blocks, boolean swim) {
        print(player.getName() + (swim ? " schwimmt " : " läuft ") + blocks + " Blöcke");
        for (int i = 0; i < blocks; i++) {
            Location from = player.getLocation();
            Location to = from.clone().add(1, 0, 0);
            if (swim) {
                from.getBlock().setType(Material.WATER);
                to.getBlock().setType(Material.WATER);
            }
            // The player is moved whatever the listeners did with the event; in the game a
            // cancelled move sends the player back.
            pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
            player.moveTo(to);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commands.get(words[0].substring(1));
        if (command == null) sender.sendMessage("Unbekannter Befehl: " + words[0]);
        else command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() { plugin.onDisable(); }
    public void print(String line) { out.println(line); }

    public JavaPlugin getPlugin() { return plugin; }
    public String getPluginName() { return (String) description.get("name"); }
    public File getPluginFolder() { return pluginFolder; }
    public Command getCommand(String name) { return commands.get(name); }
    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    /**
     * A copy is returned, whereas Bukkit hands out a view of the online players.
     */
    public Collection<Player> getOnlinePlayers() { return List.copyOf(players.values()); }
    public Player getPlayer(String name) { return players.get(name); }
    public World getWorld(String name) { return name.equals(world.getName()) ? world : null; }
    public List<World> getWorlds() { return List.of(world); }
}
