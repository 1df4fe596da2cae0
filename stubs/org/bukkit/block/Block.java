// Stand-in der Bukkit-API: ein Block der Welt mit seinem Material.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private Material type;

    public Block(Material type) { this.type = type; }

    public boolean isPassable() { return !type.isSolid(); }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
}
