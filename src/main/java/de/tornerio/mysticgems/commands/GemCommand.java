/*
 * Handles /gem for players: exactly one argument naming a known type adds that gem to the sender's
 * inventory, while other senders and bad input only get a message.
 */
package de.tornerio.mysticgems.commands;

import de.tornerio.mysticgems.items.GemItems;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GemCommand implements CommandExecutor {

    private final GemItems gemItems = new GemItems();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Dieser Befehl kann nur von einem Spieler ausgeführt werden.");
            return true;
        }

        // Returning true in every branch keeps Bukkit from printing the plugin.yml usage text.
        if (args.length != 1) {
            player.sendMessage(ChatColor.RED + "Benutze: /gem <fire|water|earth|air|lightning|shadow>");
            return true;
        }

        // Lowercasing lets "FIRE" and "fire" both select the fire gem.
        String type = args[0].toLowerCase();

        if (!gemItems.isValidGem(type)) {
            player.sendMessage(ChatColor.RED + "Unbekannter Gem-Typ: " + type);
            return true;
        }

        ItemStack gem = gemItems.getGem(type);
        if (gem != null) {
            player.getInventory().addItem(gem);
            player.sendMessage(ChatColor.GREEN + "Du hast den " + type + "-Gem erhalten!");
        }

        return true;
    }
}
