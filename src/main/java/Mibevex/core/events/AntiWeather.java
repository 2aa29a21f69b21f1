/*
 * Cancels weather changes toward rain while the config's disable-rain flag is true, reading the
 * flag on each event so a reload applies at once.
 */
package Mibevex.core.events;

import Mibevex.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class AntiWeather implements Listener {
	
	@EventHandler
    public void ChangeWeather(WeatherChangeEvent event) {
        if (event.toWeatherState()) {
            event.setCancelled(Main.getInstance().getConfig().getBoolean("disable-rain")); 
       }
   }

}
