// Stand-in der Bukkit-API: Farbcodes mit "§".
package org.bukkit;

public enum ChatColor {
    RED('c'), AQUA('b'), DARK_GREEN('2'), WHITE('f'), YELLOW('e'), DARK_PURPLE('5'), GRAY('7'), GREEN('a');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }

    /**
     * Null text throws here, whereas Bukkit's stripColor returns null.
     */
    public static String stripColor(String text) { return text.replaceAll("§[0-9a-fk-orA-FK-OR]", ""); }
}
