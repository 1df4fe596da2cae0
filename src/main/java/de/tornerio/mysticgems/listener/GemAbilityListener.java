/*
 * Turns a main-hand right click with a gem into one of six abilities. The ability is chosen by the
 * item's display name, with color codes stripped and case ignored. onRightClick filters the event,
 * checks a per-player cooldown kept in memory, runs one ability method and then records the
 * cooldown. Abilities read their numbers from the plugin config on every use, and most end in
 * spawnEffect for particles and sound.
 */
package de.tornerio.mysticgems.listener;

import de.tornerio.mysticgems.MysticGems;
import de.tornerio.mysticgems.items.GemItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GemAbilityListener implements Listener {
    private final GemItems gemItems;
    private final JavaPlugin plugin;
    /**
     * Maps player id to the millisecond time of the last ability that ran; entries are never
     * removed here and last only as long as this listener.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public GemAbilityListener(GemItems gemItems, JavaPlugin plugin) {
        this.gemItems = gemItems;
        this.plugin = plugin;
    }

    @EventHandler
    public void onRightClick(PlayerInteractEvent event) {
        // Right-click events can fire once per hand; only the main-hand one passes, so one click
        // runs at most one ability.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        // The display-name checks guard the getDisplayName call below.
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName() || !gemItems.isGem(item)) return;

        String gemName = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        UUID playerId = player.getUniqueId();
        // Defaults to 7 seconds; 0 or a negative value makes cooldownTime non-positive, so the
        // check below never blocks.
        int cooldownSeconds = plugin.getConfig().getInt("cooldown-seconds", 7);
        long cooldownTime = cooldownSeconds * 1000L;

        if (cooldowns.containsKey(playerId) && System.currentTimeMillis() - cooldowns.get(playerId) < cooldownTime) {
            // Adding 999 before integer division rounds up: with a 7000 ms cooldown and 6200 ms
            // elapsed, (800 + 999) / 1000 gives 1 second, not 0.
            long secondsLeft = (cooldownTime - (System.currentTimeMillis() - cooldowns.get(playerId)) + 999) / 1000; // aufgerundet
            player.sendMessage(ChatColor.RED + "Du musst noch " + secondsLeft + " Sekunden warten!");
            return;
        }

        // A gem name matching no case returns in the default branch, so no cooldown is recorded
        // for it.
        switch (gemName.toLowerCase()) {
            case "fire gem" -> fireGemAbility(player);
            case "water gem" -> waterGemAbility(player);
            case "earth gem" -> earthGemAbility(player);
            case "air gem" -> airGemAbility(player);
            case "lightning gem" -> lightningGemAbility(player);
            case "shadow gem" -> shadowGemAbility(player);
            default -> { return; }
        }

        // Cooldown
        cooldowns.put(playerId, System.currentTimeMillis());
    }

    // ---------------- Fähigkeiten ----------------
    private void fireGemAbility(Player player) {
        Fireball fireball = player.launchProjectile(Fireball.class);
        fireball.setIsIncendiary(true);
        spawnEffect(player, Particle.FLAME, Sound.ENTITY_BLAZE_SHOOT);
    }

    private void waterGemAbility(Player player) {
        // Config seconds times 20 ticks per second, so the default 10 s becomes 200 ticks;
        // amplifier 0 is level I.
        int duration = plugin.getConfig().getInt("effect-duration-seconds.water", 10) * 20; // Sekunden in Ticks
        player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, duration, 0));
        spawnEffect(player, Particle.BUBBLE_COLUMN_UP, Sound.WEATHER_RAIN);
    }

    private void earthGemAbility(Player player) {
        float strength = (float) plugin.getConfig().getDouble("explosion-strength-earth", 2.0);
        // The two false flags turn off fire and block damage.
        player.getWorld().createExplosion(player.getLocation(), strength, false, false); // blockbreaking false
        spawnEffect(player, Particle.CAMPFIRE_COSY_SMOKE, Sound.ENTITY_GENERIC_EXPLODE);
    }

    private void airGemAbility(Player player) {
        int levitation = plugin.getConfig().getInt("effect-duration-seconds.air-levitation", 5) * 20;
        int speed = plugin.getConfig().getInt("effect-duration-seconds.air-speed", 10) * 20;

        player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, levitation, 0));
        // Amplifier 1 makes this Speed II, while levitation stays at level I.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, speed, 1));

        spawnEffect(player, Particle.CLOUD, Sound.ENTITY_PHANTOM_FLAP);
    }

    private void lightningGemAbility(Player player) {
        // Nur Blitz-Effekt, ohne Schaden
        player.getWorld().strikeLightningEffect(player.getLocation());
        spawnEffect(player, Particle.DRAGON_BREATH, Sound.ENTITY_LIGHTNING_BOLT_IMPACT);
    }

    private void shadowGemAbility(Player player) {
        int distance = plugin.getConfig().getInt("shadow-teleport-distance", 5);
        int duration = plugin.getConfig().getInt("effect-duration-seconds.shadow-invisibility", 5) * 20;

        // The target is distance blocks along the view direction, pitch included. freeSpot
        // receives that point and the same distance, and its result is used as the destination as
        // returned.
        Location newLoc = MysticGems.freeSpot(player.getLocation().add(player.getLocation().getDirection().multiply(distance)), distance);
        // Spawned before the teleport, so this burst marks the departure point and the one at
        // newLoc marks the arrival.
        player.getWorld().spawnParticle(Particle.PORTAL, player.getLocation(), 50, 1, 1, 1, 0.1);
        player.teleport(newLoc);

        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, duration, 0));
        newLoc.getWorld().spawnParticle(Particle.PORTAL, newLoc, 50, 1, 1, 1, 0.1);
        player.playSound(newLoc, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
    }

    // ---------------- Hilfsmethode ----------------
    private void spawnEffect(Player player, Particle particle, Sound sound) {
        int amount = plugin.getConfig().getInt("particles-per-effect", 30);
        // The offsets spread the particles 0.5 blocks sideways and 1 block vertically around the
        // player's location.
        player.getWorld().spawnParticle(particle, player.getLocation(), amount, 0.5, 1, 0.5, 0.05);
        player.playSound(player.getLocation(), sound, 1f, 1f);
    }
}
