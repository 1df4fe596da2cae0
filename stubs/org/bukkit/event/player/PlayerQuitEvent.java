// Stand-in der Bukkit-API: ein Spieler verlässt den Server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerQuitEvent(Player getPlayer) { }
