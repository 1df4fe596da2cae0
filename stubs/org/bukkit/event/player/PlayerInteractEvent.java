// Stand-in der Bukkit-API: ein Klick mit einer Hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent {

    private final Player player;
    private final Action action;
    private final EquipmentSlot hand;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand) {
        this.player = player;
        this.action = action;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public EquipmentSlot getHand() { return hand; }
    /**
     * Only stores the flag; Bukkit's version also denies block and item use.
     */
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
