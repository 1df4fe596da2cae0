package de.tornerio.mysticgems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import de.tornerio.mysticgems.items.AirGem;
import de.tornerio.mysticgems.items.GemFactory;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Startet den Stand-in-Server, wie die Konsole es tut, und spielt Zeilen der Konsole.
class MysticGemsTest {

    /**
     * JUnit supplies a new empty directory for each test as the plugin's data folder, so
     * config.yml and progress.yml never carry over between tests.
     */
    @TempDir
    File dataFolder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        server = new Server(dataFolder, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    private String run(String... lines) {
        // Without the reset, lines from earlier commands such as join would leak into the result;
        // an empty string therefore means these lines printed nothing at all.
        output.reset();
        for (String line : lines) server.command(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void pluginStartsWithConfigAndGemCommand() {
        // This reads the buffer directly, not through run, because the constructor printed the
        // message and run would clear it.
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("MysticGems wurde aktiviert!"));
        assertTrue(new File(dataFolder, "config.yml").isFile());
        assertNotNull(server.getPlugin().getCommand("gem"));
    }

    @Test
    void gemCommandGivesTheGem() {
        String out = run("join Steve", "Steve /gem fire");
        ItemStack gem = server.getPlayer("Steve").getInventory().getItem(0);
        assertEquals("Fire Gem", ChatColor.stripColor(gem.getItemMeta().getDisplayName()));
        assertTrue(out.contains("[Steve] Du hast den fire-Gem erhalten!"));
    }

    @Test
    void gemCommandErrorsGiveTheirMessageAndNoItem() {
        assertTrue(run("join Steve", "/gem fire").contains("[Konsole] Dieser Befehl kann nur von einem Spieler ausgeführt werden."));
        assertTrue(run("Steve /gem").contains("[Steve] Benutze: /gem <fire|water|earth|air|lightning|shadow>"));
        assertTrue(run("Steve /gem ruby").contains("[Steve] Unbekannter Gem-Typ: ruby"));
        assertNull(server.getPlayer("Steve").getInventory().getItem(0));
    }

    @Test
    void rightClickRunsBothHandlersAndTheCooldownsRefuseASecondClick() throws InterruptedException {
        run("join Steve", "Steve /gem water");
        Player steve = server.getPlayer("Steve");
        String out = run("Steve click");
        assertTrue(out.contains("Partikel BUBBLE_COLUMN_UP x30"), out); // GemAbilityListener, Zahl aus config.yml
        assertTrue(out.contains("[Steve] Wasser-Gem aktiviert!"), out); // MysticGems.onPlayerUseGem
        assertTrue(steve.hasPotionEffect(PotionEffectType.WATER_BREATHING));

        out = run("Steve click");
        // Inside the cooldown both handlers answer with their own wait message, and the missing
        // particle line shows the ability did not run.
        assertTrue(out.contains("[Steve] Du musst noch") && out.contains("[Steve] Bitte warte noch"), out);
        assertFalse(out.contains("Partikel"), out);

        run("wait 200");
        Thread.sleep(7000); // die Abklingzeit läuft in echter Zeit
        assertTrue(run("Steve click").contains("[Steve] Wasser-Gem aktiviert!"));
        // The end message comes exactly 600 ticks after the click above: none after 599, one on
        // the next tick.
        assertFalse(run("wait 599").contains("Wasser-Gem Effekt vorbei."));
        assertTrue(run("wait 1").contains("[Steve] Wasser-Gem Effekt vorbei."));
        assertFalse(steve.hasPotionEffect(PotionEffectType.WATER_BREATHING));
    }

    @Test
    void onlyRealGemsUseAbilitiesAndCooldowns() {
        run("join Steve", "Steve /gem fire");
        ItemStack renamed = new ItemStack(Material.EMERALD); // etwa im Amboss umbenannt
        ItemMeta meta = renamed.getItemMeta();
        meta.setDisplayName("Fire Gem");
        renamed.setItemMeta(meta);
        server.getPlayer("Steve").getInventory().addItem(renamed);
        // The emerald carries the fire gem's name but was not made by the plugin, and clicking it
        // prints nothing, neither an ability nor a cooldown line.
        assertEquals("", run("Steve hold 1", "Steve click"));
        run("Steve hold 0", "Steve click");
        assertEquals("", run("Steve hold 1", "Steve click"));
    }

    @Test
    void theShadowGemTeleportsNoOneIntoTheGround() {
        String out = run("join Steve", "Steve /gem shadow", "Steve look 90", "Steve click");
        assertTrue(out.contains("[Steve] Schatten-Gem aktiviert!"), out);
        assertTrue(server.getPlayer("Steve").getLocation().getBlock().isPassable(), out);
    }

    private <T> List<T> entities(Class<T> type) {
        return server.getWorld("world").getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void gemsLeaveTheDeathDropsAndFallAtTheSpawn() throws ReflectiveOperationException {
        run("join Steve", "Steve /gem fire", "Steve walk 5");
        server.getPlayer("Steve").getInventory().addItem(new ItemStack(Material.EMERALD));
        // After 19 ticks only the emerald lies at the death spot (5, 64, 0); the fire gem is
        // missing from the drops and not yet in the world.
        String out = run("Steve die", "wait 19");
        assertTrue(out.contains("Item EMERALD erscheint bei (5.0, 64.0, 0.0)"), out);
        assertFalse(out.contains("Fire Gem"), out);
        run("wait 1");
        Item gem = entities(Item.class).get(1); // nach dem Smaragd
        assertTrue(gem.getItemStack().isSimilar(GemFactory.createFireGem()));
        assertEquals(0, gem.getLocation().distance(server.getWorld("world").getSpawnLocation()));

        System.setProperty("level-name", "welt"); // Hauptwelt mit anderem Namen
        try {
            // A second server whose world is called welt replaces the first, so getWorld("world")
            // now returns null, yet the gem still falls at (0, 64, 0).
            startServer();
        } finally {
            System.clearProperty("level-name");
        }
        assertTrue(run("join Alex", "Alex /gem fire", "Alex die", "wait 20").contains("Item Fire Gem erscheint bei (0.0, 64.0, 0.0)"));
    }

    @Test
    void hundredBlazeKillsGiveTheFireGemWhoseAbilityWorks() {
        // Zombies do not count and 99 blazes are one short, so no gem message yet; the 100th kill
        // below gives it.
        String out = run("join Steve", "Steve kill zombie 5", "Steve kill blaze 99");
        assertFalse(out.contains("Fire-Gem"), out);
        assertTrue(run("Steve kill blaze").contains("[Steve] Du hast den Fire-Gem erhalten!"));
        Player steve = server.getPlayer("Steve");
        assertTrue(steve.getInventory().getItem(0).isSimilar(GemFactory.createFireGem()));
        File progress = new File(dataFolder, "progress.yml");
        // The counter sits under the player's UUID and key fire_kills with default 0, so reading
        // 100 proves it was saved to disk.
        assertEquals(100, YamlConfiguration.loadConfiguration(progress).getInt(steve.getUniqueId() + ".fire_kills", 0));
        assertTrue(run("Steve click").contains("[Steve] Feuer-Gem aktiviert!"));
    }

    @Test
    void swimmingThousandBlocksGivesTheWaterGemOnce() {
        // The 50 walked blocks do not count, and 999 swum blocks stay one short of 1000.
        String out = run("join Steve", "Steve walk 50", "Steve swim 999");
        assertFalse(out.contains("Water-Gem"), out);
        assertTrue(run("Steve swim 1").contains("[Steve] Du hast den Water-Gem erhalten!"));
        assertFalse(run("Steve swim 10").contains("Water-Gem"));
        assertNull(server.getPlayer("Steve").getInventory().getItem(1));
    }

    @Test
    void aHeldGemFloatsAboveThePlayerUntilItLeavesTheHandOrThePlayerQuits() {
        // Ten ticks after the air gem lands in the held slot 0, one armor stand exists, wearing a
        // copy of the gem as helmet.
        run("join Alex", "Alex /gem air", "wait 10");
        List<String> lore = server.getPlayer("Alex").getInventory().getItem(0).getItemMeta().getLore();
        assertEquals("Levitation, Speed & Slow Falling", ChatColor.stripColor(lore.get(0)));
        List<ArmorStand> stands = entities(ArmorStand.class);
        assertEquals(1, stands.size());
        assertTrue(stands.get(0).getHelmet().isSimilar(AirGem.create()));
        run("Alex hold 1", "wait 10");
        assertTrue(entities(ArmorStand.class).isEmpty());
        run("Alex hold 0", "wait 10");
        assertEquals(1, entities(ArmorStand.class).size());
        // Quitting removes the stand at once, with no wait needed.
        run("Alex quit");
        assertTrue(entities(ArmorStand.class).isEmpty());
    }
}
