// Stand-in der Bukkit-API: markiert eine Methode, die ein Ereignis bekommt.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler { }
