// Stand-in der Bukkit-API: ein Spieler oder die Konsole.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
