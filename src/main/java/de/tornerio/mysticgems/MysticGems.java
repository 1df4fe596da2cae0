/*
 * Plugin entry point: onEnable builds and registers the listeners, trackers, floating-gem display
 * and the /gem command, then registers the plugin itself for quit and interact events. A main-hand
 * right-click with a gem goes through onPlayerUseGem. It rejects other clicks and items and
 * applies one 7-second cooldown per player, shared by every gem type. It then picks the ability by
 * comparing the held stack with a freshly built stack of each kind. The cooldown is stamped only
 * after an ability ran, and waterTasks keeps one pending end task per player so a repeat water use
 * replaces the earlier end.
 */
package de.tornerio.mysticgems;

import de.tornerio.mysticgems.commands.GemCommand;
import de.tornerio.mysticgems.displaymanager.GemDisplayManager;
import de.tornerio.mysticgems.items.AirGem;
import de.tornerio.mysticgems.items.GemFactory;
import de.tornerio.mysticgems.items.GemItems;
import de.tornerio.mysticgems.listener.GemAbilityListener;
import de.tornerio.mysticgems.listener.GemListener;
import de.tornerio.mysticgems.tracker.KillTracker;
import de.tornerio.mysticgems.tracker.SwimTracker;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class MysticGems extends JavaPlugin implements Listener {

    /**
     * Assigned in onEnable only after the listeners, trackers and display manager are constructed,
     * so getInstance returns null until that point.
     */
    private static MysticGems instance;

    // Map für Cooldowns pro Spieler
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();

    // Cooldown-Zeit in Millisekunden (hier 7 Sekunden)
    private final long cooldownTime = 7000;

    /**
     * Set before the plugin registers itself as a listener, so onPlayerQuit always finds it
     * non-null.
     */
    private GemDisplayManager gemDisplayManager;

    // Geplantes Ende des Wasser-Gems pro Spieler; ein neuer Einsatz ersetzt das alte Ende
    private final HashMap<UUID, BukkitTask> waterTasks = new HashMap<>();

    @Override
    public void onEnable() {
        // Config speichern, falls noch nicht vorhanden
        saveDefaultConfig();

        // Item-Manager erstellen
        GemItems gemItems = new GemItems();

        // Listener registrieren
        getServer().getPluginManager().registerEvents(
                new GemAbilityListener(gemItems, this),
                this
        );
        getServer().getPluginManager().registerEvents(new GemListener(this), this);

        // Tracker registrieren sich, die Gem-Anzeige plant sich selbst
        new KillTracker(this);
        new SwimTracker(this);
        // The constructor starts its repeating task at once, so floating gems begin updating as
        // soon as this line runs.
        gemDisplayManager = new GemDisplayManager(this);

        instance = this;
        // onPlayerQuit and onPlayerUseGem live in the plugin class itself and receive no events
        // without this registration.
        getServer().getPluginManager().registerEvents(this, this);

        // getCommand returns null when plugin.yml declares no "gem" command; the check skips the
        // executor instead of failing onEnable.
        if (getCommand("gem") != null) {
            getCommand("gem").setExecutor(new GemCommand());
        }

        Bukkit.getLogger().info("MysticGems wurde aktiviert!");
    }

    @Override
    public void onDisable() {
        Bukkit.getLogger().info("MysticGems wurde deaktiviert.");
    }

    public static MysticGems getInstance() {
        return instance;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // The display task only visits online players, so a stand left by a quitting player would
        // otherwise stay in the world.
        gemDisplayManager.cleanup(event.getPlayer());
    }

    @EventHandler
    public void onPlayerUseGem(PlayerInteractEvent event) {
        // Bukkit fires PlayerInteractEvent once per hand; keeping only HAND runs an ability once
        // per click, and events with no hand also drop out here.
        if (event.getHand() != EquipmentSlot.HAND) return;

        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        // Stacks without meta leave before any gem stacks are built for comparison.
        if (item == null || !item.hasItemMeta()) return;

        // Prüfen ob ein Rechtsklick erfolgt
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // isGem builds up to six gem stacks and compares them with isSimilar, which ignores the
        // amount, so a stack of several gems still counts.
        if (!new GemItems().isGem(item)) return;

        UUID playerId = player.getUniqueId();
        long now = System.currentTimeMillis();

        // Cooldown prüfen
        if (cooldowns.containsKey(playerId)) {
            long lastUsed = cooldowns.get(playerId);
            if (now - lastUsed < cooldownTime) {
                // Rounds the remaining time up to whole seconds: used 2500 ms ago leaves 4500 ms,
                // and (4500 + 999) / 1000 = 5; used 6999 ms ago leaves 1 ms, shown as 1.
                long secondsLeft = (cooldownTime - (now - lastUsed) + 999) / 1000; // aufgerundet
                player.sendMessage(ChatColor.RED + "Bitte warte noch " + secondsLeft + " Sekunden, bevor du den Gem erneut benutzt.");
                // The click is cancelled even when refused, so the held gem causes no vanilla
                // interaction during the cooldown.
                event.setCancelled(true);
                return;
            }
        }

        // Each branch compares against a new stack; a match needs the same material, display name
        // and data tags, and the differing names let only one kind match.
        if (item.isSimilar(GemFactory.createFireGem())) {
            event.setCancelled(true);
            fireGemAbility(player);
        } else if (item.isSimilar(GemFactory.createWaterGem())) {
            event.setCancelled(true);
            waterGemAbility(player);
        } else if (item.isSimilar(GemFactory.createEarthGem())) {
            event.setCancelled(true);
            earthGemAbility(player);
        } else if (item.isSimilar(AirGem.create())) {
            event.setCancelled(true);
            airGemAbility(player);
        } else if (item.isSimilar(GemItems.getLightningGem())) {
            event.setCancelled(true);
            lightningGemAbility(player);
        } else if (item.isSimilar(GemItems.getShadowGem())) {
            event.setCancelled(true);
            shadowGemAbility(player);
        } else {
            // Leaving here skips the cooldown stamp below, so an unmatched item never starts a
            // cooldown.
            return; // Keine bekannte Gem
        }

        // Cooldown setzen (nach Ausführung)
        cooldowns.put(playerId, now);
    }

    // Fähigkeiten der Gems:

    private void fireGemAbility(Player player) {
        // Fireball abfeuern
        player.launchProjectile(Fireball.class);
        player.sendMessage(ChatColor.RED + "Feuer-Gem aktiviert!");
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_BLAZE_SHOOT, 1f, 1f);
        // Flames appear one block above the feet, roughly at chest height.
        player.getWorld().spawnParticle(Particle.FLAME, player.getLocation().add(0, 1, 0), 20);
    }

    private void waterGemAbility(Player player) {
        // Wasseratmung für 30 Sekunden (600 Ticks)
        player.sendMessage(ChatColor.AQUA + "Wasser-Gem aktiviert! Du kannst jetzt 30 Sekunden unter Wasser atmen.");
        // At 20 ticks per second, 600 ticks give the 30 seconds the message promises; amplifier 0
        // is level I.
        player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20 * 30, 0));
        player.getWorld().playSound(player.getLocation(), Sound.ITEM_BUCKET_FILL, 1f, 1f);
        player.getWorld().spawnParticle(Particle.BUBBLE, player.getLocation(), 20);

        // Spieler informieren, wenn der Effekt endet (scheduler)
        BukkitTask previous = waterTasks.put(player.getUniqueId(), Bukkit.getScheduler().runTaskLater(this, () -> {
            // Runs on the main thread 600 ticks after scheduling and removes whatever water
            // breathing the player has then, whatever granted it.
            player.removePotionEffect(PotionEffectType.WATER_BREATHING);
            player.sendMessage(ChatColor.GRAY + "Wasser-Gem Effekt vorbei.");
        }, 20L * 30));
        // The new task is stored before the old one is cancelled: used at 0 s and again at 10 s,
        // the first task would otherwise fire at 30 s and strip the effect the second use granted
        // until 40 s.
        if (previous != null) previous.cancel();
    }

    private void earthGemAbility(Player player) {
        // Schild: Absorption für 15 Sekunden (300 Ticks)
        player.sendMessage(ChatColor.DARK_GREEN + "Erde-Gem aktiviert! Du hast jetzt Absorption 2 für 15 Sekunden.");
        // Amplifiers count from zero, so 1 is Absorption II; 20 * 15 = 300 ticks.
        player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 15, 1));
        player.getWorld().playSound(player.getLocation(), Sound.BLOCK_STONE_PLACE, 1f, 1f);
        player.getWorld().spawnParticle(Particle.ANGRY_VILLAGER, player.getLocation(), 20);
    }

    private void airGemAbility(Player player) {
        // Bewegung: Levitation, Slow Falling und Speed
        player.sendMessage(ChatColor.WHITE + "Luft-Gem aktiviert! Levitation, Slow Falling und Speed für 10 Sekunden.");
        player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 20 * 10, 0));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 20 * 10, 0));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 10, 0));
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PHANTOM_FLAP, 1f, 1f);
        player.getWorld().spawnParticle(Particle.CLOUD, player.getLocation(), 20);
    }

    private void lightningGemAbility(Player player) {
        player.sendMessage(ChatColor.YELLOW + "Blitz-Gem aktiviert! Blitzschlag an deiner Position!");
        // Sound and sparks use this same captured position as the strike.
        Location loc = player.getLocation();
        player.getWorld().strikeLightningEffect(loc);
        // ohne Schaden an Spieler, nur als Effekt, nicht strikeLightning(loc)
        player.getWorld().playSound(loc, Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1f, 1f);
        player.getWorld().spawnParticle(Particle.ELECTRIC_SPARK, loc, 30);
    }

    private void shadowGemAbility(Player player) {
        // Einfacher Teleport 10 Blöcke in Blickrichtung
        player.sendMessage(ChatColor.DARK_PURPLE + "Schatten-Gem aktiviert! Du teleportierst dich 10 Blöcke vorwärts.");

        Location loc = player.getLocation();
        // Location.add changes loc in place; getDirection is a unit vector from yaw and pitch, so
        // the target lies 10 blocks along the line of sight, including up or down, and keeps the
        // player's facing.
        Location target = freeSpot(loc.add(loc.getDirection().multiply(10)), 10);
        player.teleport(target);
        player.getWorld().playSound(target, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
        player.getWorld().spawnParticle(Particle.PORTAL, target, 30);
    }

    // Geht vom Ziel höchstens steps Blöcke zurück, bis Füße und Kopf frei sind, damit niemand im Block erstickt
    public static Location freeSpot(Location target, int steps) {
        // Each step moves the same Location back one block along its look direction until the feet
        // block and the block above are both passable; the clone keeps the head check from
        // shifting target.
        for (int i = 0; i < steps && !(target.getBlock().isPassable() && target.clone().add(0, 1, 0).getBlock().isPassable()); i++) {
            // After steps moves the loop ends without a further check, so with 10 steps from a
            // point 10 blocks ahead, a fully blocked path ends back at the starting position.
            target.subtract(target.getDirection());
        }
        // Returns the same object it was given, now moved.
        return target;
    }
}
