/*
 * Serves a customized server-list entry each time a client pings the server. The constructor
 * registers the instance with Bukkit, and every ping reloads motd.yml from disk. The handler then
 * optionally overrides the reported player cap and, when the MOTD option is on, picks one of eight
 * two-line messages at random. Placeholders in each message are filled with live counts and a
 * short list of online names. Any message whose lines are missing from the file is given built-in
 * defaults, which are saved back before use.
 */
package io.github.RentaVel.Main;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerPingListener
  implements Listener
{
  /**
   * Owning plugin; used to reach the server for player counts and to call its HoverMessage and
   * removeMessage methods.
   */
  private final Main plugin;
  
  /**
   * Registers itself as a listener during construction, so creating an instance is all that is
   * needed for pings to be handled.
   */
  public ServerPingListener(Main p)
  {
    this.plugin = p;
    p.getServer().getPluginManager().registerEvents(this, this.plugin);
  }
  
  /**
   * Runs on every server-list ping and reads the whole configuration again each time, so it keeps
   * no state between pings.
   */
  @EventHandler
  public void onServerPing(ServerListPingEvent e)
  {
    // The path is relative, so it resolves against the server's working directory rather than the
    // plugin's data folder.
    File file = new File("plugins//MaxSlots//motd.yml");
    

    // Loading on every ping means edits to motd.yml take effect at the next ping without a reload,
    // and a key absent from the file reads as false.
    YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
    // Only the value reported in the ping changes; the server's real player limit is not touched.
    if (motd.getBoolean("UseFakeSlots")) {
      e.setMaxPlayers(motd.getInt("Fakeslots"));
    }
    // When this flag is false or absent, no MOTD is chosen and the else branch at the end runs
    // instead.
    if (motd.getBoolean("MaxSlotsMOTD"))
    {
      // Called on every ping that uses the custom MOTD, before the message is built.
      this.plugin.HoverMessage();
      Random rand = new Random();
      // nextInt(8) yields 0 to 7, so each ping picks one of the eight slots, cases 0 to 7 below, at random.
      int slot = rand.nextInt(8);
      
      // Both counts come from the real server, so with Fakeslots 100 and a real cap of 20,
      // %maxplayers% still shows 20 while the ping's cap shows 100.
      String stOnline = Integer.toString(this.plugin.getServer().getOnlinePlayers().size());
      String stMaxplayers = Integer.toString(this.plugin.getServer().getMaxPlayers());
      // Stays empty when nobody is online, so %onlineplayers% is replaced by nothing in that case.
      String onlineplayers = "";
      int players = 0;
      boolean finish = false;
      // Lists the first two player names, then summarizes the rest as a count
      for (Player p : Bukkit.getOnlinePlayers()) {
        if (players == 0)
        {
          // A trailing comma is added only when another name will follow; one player gives just
          // "Alex".
          int playeron = Bukkit.getOnlinePlayers().size();
          if (playeron > 1) {
            onlineplayers = p.getName() + ",";
          } else {
            onlineplayers = p.getName();
          }
          players++;
        }
        else if (players == 1)
        {
          // With two players online the result is "Alex, Sam", since the comma came from the first
          // pass.
          onlineplayers = onlineplayers + " " + p.getName();
          players++;
        }
        else if (!finish)
        {
          // Setting the flag makes every later player in the loop a no-op, so the summary suffix
          // is appended once.
          finish = true;
          
          // The count is the total minus the two names already shown, so five players online give
          // "Alex, Sam and 3 more!".
          int playeron = Bukkit.getOnlinePlayers().size() - 2;
          onlineplayers = onlineplayers + " and " + playeron + " more!";
        }
      }
      // Slot n reads the keys Server.Motd.(n+1).1 and Server.Motd.(n+1).2, so slot 0 uses message
      // 1 and slot 7 uses message 8.
      switch (slot)
      {
      case 0: 
        // Both lines must be present; if either is missing, the fallback branch runs.
        if ((motd.getString("Server.Motd.1.1") != null) && (motd.getString("Server.Motd.1.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.1.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.1.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Both lines are overwritten with defaults even when only one was missing, so a lone
          // custom line is replaced in the file.
          motd.set("Server.Motd.1.1", "&6>&e> &b&lServidor &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.1.2", "&6---> &7En Linea : &e%online%&a/&e%maxplayers% &6<---");
          try
          {
            // Writing the defaults back means the next ping that picks this slot finds both keys
            // and takes the first branch.
            motd.save(file);
          }
          catch (IOException e1) {}
          // The MOTD is built from the in-memory values, so the ping still shows the defaults even
          // if saving failed.
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.1.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.1.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 1: 
        if ((motd.getString("Server.Motd.2.1") != null) && (motd.getString("Server.Motd.2.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.2.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.2.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Same fallback pattern as slot 0, with a different default text pair for message 2.
          motd.set("Server.Motd.2.1", "&6>&e> &b&lLos Minijuegos son &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.2.2", "&eNew: &5Freebuild &cTNTRun");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.2.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.2.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 2: 
        if ((motd.getString("Server.Motd.3.1") != null) && (motd.getString("Server.Motd.3.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.3.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.3.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Message 3 gets its own default pair; like the others, it is saved before being
          // displayed.
          motd.set("Server.Motd.3.1", "&6>&e> &b&lNuestra Network &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.3.2", "&eNueva: Tienda De Rangos&a");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.3.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.3.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 3: 
        if ((motd.getString("Server.Motd.4.1") != null) && (motd.getString("Server.Motd.4.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.4.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.4.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Message 4's defaults use the same fill-in and newline join as every other slot.
          motd.set("Server.Motd.4.1", "&6>&e> &b&lTu Servidor &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.4.2", "&eNew: &5Bienvenido + &6&lDisfruta");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.4.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.4.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 4: 
        if ((motd.getString("Server.Motd.5.1") != null) && (motd.getString("Server.Motd.5.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.5.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.5.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // The defaults for slots 4 to 7 reuse the text of slots 0 to 3 in order, so each message
          // from 5 to 8 starts out matching the one four positions earlier.
          motd.set("Server.Motd.5.1", "&6>&e> &b&lServidor &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.5.2", "&6---> &7En Linea : &e%online%&a/&e%maxplayers% &6<---");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.5.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.5.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 5: 
        if ((motd.getString("Server.Motd.6.1") != null) && (motd.getString("Server.Motd.6.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.6.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.6.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Message 6 falls back to the same pair as message 2.
          motd.set("Server.Motd.6.1", "&6>&e> &b&lLos Minijuegos son &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.6.2", "&eNew: &5Freebuild &cTNTRun");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.6.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.6.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 6: 
        if ((motd.getString("Server.Motd.7.1") != null) && (motd.getString("Server.Motd.7.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.7.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.7.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Message 7 falls back to the same pair as message 3.
          motd.set("Server.Motd.7.1", "&6>&e> &b&lNuestra Network &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.7.2", "&eNueva: Tienda De Rangos&a");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.7.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.7.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      case 7: 
        if ((motd.getString("Server.Motd.8.1") != null) && (motd.getString("Server.Motd.8.2") != null))
        {
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.8.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.8.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        else
        {
          // Message 8 falls back to the same pair as message 4.
          motd.set("Server.Motd.8.1", "&6>&e> &b&lTu Servidor &r&e<&6< &8[&c1.8&8]");motd.set("Server.Motd.8.2", "&eNew: &5Bienvenido + &6&lDisfruta");
          try
          {
            motd.save(file);
          }
          catch (IOException e1) {}
          e.setMotd(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.8.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers)) + "\n" + ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd.8.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers)));
        }
        break;
      // Never reached, because nextInt(8) only yields 0 to 7.
      default:
        break;
      }
    }
    else
    {
      // Called on every ping while the MOTD flag is off or absent.
      this.plugin.removeMessage();
    }
  }
}
