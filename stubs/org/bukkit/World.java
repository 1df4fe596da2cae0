// Stand-in der Bukkit-API: eine Welt hält Blöcke (unter y = 64 STONE, sonst AIR), Wesen und liegende Items; was nur ein echtes Spiel
// zeigt (Partikel, Geräusche, Blitz, Explosion), wird als eine Zeile gedruckt.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Location getSpawnLocation() { return new Location(this, 0, 64, 0, 0, 0); }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block(y < 64 ? Material.STONE : Material.AIR)); }
    public List<Entity> getEntities() { return List.copyOf(entities); }

    public <T extends Entity> T add(T entity) {
        entities.add(entity);
        Bukkit.getServer().print(entity + " erscheint bei " + entity.getLocation());
        return entity;
    }

    public void remove(Entity entity) {
        if (entities.remove(entity)) Bukkit.getServer().print(entity + " verschwindet");
    }

    /**
     * The type is ignored: every call adds an ArmorStand, whereas Bukkit spawns the requested
     * type.
     */
    public Entity spawnEntity(Location location, EntityType type) { return add(new ArmorStand(location)); }
    public Item dropItemNaturally(Location location, ItemStack item) { return add(new Item(location, item.clone())); }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("Geräusch " + sound + " bei " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().print("Partikel " + particle + " x" + count + " bei " + location);
    }

    /**
     * Offsets and extra are dropped, unlike in Bukkit.
     */
    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double extra) {
        spawnParticle(particle, location, count);
    }

    public void strikeLightningEffect(Location location) {
        Bukkit.getServer().print("Blitz (nur Effekt) bei " + location);
    }

    /**
     * Nothing burns or breaks, and the result is always true; Bukkit returns false for a cancelled
     * explosion.
     */
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.getServer().print("Explosion der Stärke " + power + " bei " + location + (breakBlocks ? "" : ", ohne Blockschaden"));
        return true;
    }
}
