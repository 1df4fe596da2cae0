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

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Startet den Stand-in-Server, wie die Konsole es tut, und spielt Zeilen der Konsole.
class MysticGemsTest {

    @TempDir
    File dataFolder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        server = new Server(dataFolder, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    private String run(String... lines) {
        output.reset();
        for (String line : lines) server.command(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void pluginStartsWithConfigAndGemCommand() {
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
    void rightClickRunsBothHandlersAndTheCooldownsRefuseASecondClick() {
        run("join Steve", "Steve /gem water");
        Player steve = server.getPlayer("Steve");
        String out = run("Steve click");
        assertTrue(out.contains("Partikel BUBBLE_COLUMN_UP x30"), out); // GemAbilityListener, Zahl aus config.yml
        assertTrue(out.contains("[Steve] Wasser-Gem aktiviert!"), out); // MysticGems.onPlayerUseGem
        assertTrue(steve.hasPotionEffect(PotionEffectType.WATER_BREATHING));

        out = run("Steve click");
        assertTrue(out.contains("[Steve] Du musst noch") && out.contains("[Steve] Bitte warte noch"), out);
        assertFalse(out.contains("Partikel"), out);

        assertFalse(run("wait 599").contains("Wasser-Gem Effekt vorbei."));
        assertTrue(run("wait 1").contains("[Steve] Wasser-Gem Effekt vorbei."));
        assertFalse(steve.hasPotionEffect(PotionEffectType.WATER_BREATHING));
    }
}
