// Stand-in der Bukkit-API.
package org.bukkit.event;

public interface Listener { }
