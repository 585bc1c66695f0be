/*
 * Runs a server plugin that shapes the server-list status reply. onEnable writes default keys into
 * motd.yml and playermessage.yml, then, if MaxSlotsMOTD is true, HoverMessage renders the
 * configured hover lines and installs a ProtocolLib listener that puts them in place of the player
 * sample in each outgoing status packet. The Bukkit ping handler separately reports one more slot
 * than there are players online. HoverMessage and removeMessage both clear this plugin's packet
 * listeners before adding their own, so whichever ran last decides what clients see.
 */
package io.github.RentaVel.Main;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts both as the plugin entry point and as its own Bukkit event listener, which is why onEnable
 * passes this as both arguments when registering.
 */
public class Main
  extends JavaPlugin
  implements Listener
{
  int sched;
  
  public void onEnable()
  {
    // Registering this instance is what lets ping receive ServerListPingEvent; without it the slot
    // count in the list would be left as the server reports it.
    Bukkit.getServer().getPluginManager().registerEvents(this, this);
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "-------------------------------");
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "        MaxSlots v2.0          ");
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "     De ExampleDev             ");
    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "-------------------------------");
    new ServerPingListener(this);
    getCommand("msmotd").setExecutor(new Commands());
    // Motd and PlayerHoverMessage must run before anything reads motd.yml or playermessage.yml, so
    // that MaxSlotsMOTD and Message.Lines exist on first start; MaxSlotsMOTD then defaults to true
    // and the hover gets installed.
    Motd();
    PlayerHoverMessage();
    // The path is resolved against the server's working directory rather than the plugin's data
    // folder; java.io.File collapses the doubled slashes into single separators.
    File file = new File("plugins//MaxSlots//motd.yml");
    YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
    // HoverMessage runs here and again on each ping (ServerPingListener), so %online%, %maxplayers%
    // and %onlineplayers% in the hover text follow later joins and quits.
    if (motd.getBoolean("MaxSlotsMOTD")) {
      HoverMessage();
    }
  }
  
  public void onDisable()
  {
    // Prints the console banner in red as the plugin unloads; nothing else is done on disable.
    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "-------------------------------");
    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "         MaxSlots v2.0         ");
    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "       De ExampleDev           ");
    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "-------------------------------");
  }
  
  @EventHandler
  public void ping(ServerListPingEvent e)
  {
    // Reports one slot more than the players present, so the list always looks one short of full:
    // with 7 online the client sees 7/8. Only the ping reply changes, not the server's real limit.
    e.setMaxPlayers(e.getNumPlayers() + 1);
  }
  
  private void Motd()
  {
    File file = new File("plugins//MaxSlots//motd.yml");
    // Creates an empty file when absent so the save below has a target; an IOException here, for
    // example when the MaxSlots folder does not exist, is caught and the method carries on.
    if (!file.exists()) {
      try
      {
        file.createNewFile();
      }
      catch (IOException e) {}
    }
    YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
    // Defaults only fill keys the file lacks; with copyDefaults(true) the save writes them out
    // while values already edited in the file are kept.
    motd.addDefault("MaxSlotsMOTD", true);
    motd.addDefault("UseFakeSlots", false);
    motd.addDefault("Fakeslots", 100);
    // Keys follow Server.Motd.N.1 and Server.Motd.N.2, two lines for each of eight entries; &
    // introduces a colour code and %online% and %maxplayers% are placeholders.
    motd.addDefault("Server.Motd.1.1", "&6>&e> &b&lServidor &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.1.2", "&6---> &7En Linea : &e%online%&a/&e%maxplayers% &6<---");
    motd.addDefault("Server.Motd.2.1", "&6>&e> &b&lLos Minijuegos son &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.2.2", "&eNew: &5Freebuild &cTNTRun");
    motd.addDefault("Server.Motd.3.1", "&6>&e> &b&lNuestra Network &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.3.2", "&eNueva: Tienda De Rangos&a");
    motd.addDefault("Server.Motd.4.1", "&6>&e> &b&lTu Servidor &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.4.2", "&eNew: &5Bienvenido + &6&lDisfruta");
    motd.addDefault("Server.Motd.5.1", "&6>&e> &b&lServidor &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.5.2", "&6---> &7En Linea : &e%online%&a/&e%maxplayers% &6<---");
    motd.addDefault("Server.Motd.6.1", "&6>&e> &b&lLos Minijuegos son &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.6.2", "&eNew: &5Freebuild &cTNTRun");
    motd.addDefault("Server.Motd.7.1", "&6>&e> &b&lNuestro nombre es &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.7.2", "&eNueva: Tienda De Rangos&a");
    motd.addDefault("Server.Motd.8.1", "&6>&e> &b&lTu Servidor &r&e<&6< &8[&c1.8&8]");
    motd.addDefault("Server.Motd.8.2", "&eNew: &5Bienvenido + &6&lDisfruta");
    motd.options().copyDefaults(true);
    try
    {
      motd.save(file);
    }
    catch (IOException e) {}
  }
  
  private void PlayerHoverMessage()
  {
    File file = new File("plugins//MaxSlots//playermessage.yml");
    if (!file.exists()) {
      try
      {
        file.createNewFile();
      }
      catch (IOException e) {}
    }
    YamlConfiguration hover = YamlConfiguration.loadConfiguration(file);
    // Message.Lines tells HoverMessage how many numbered Line keys to show, counting from 1; only
    // keys 1 to 20 are defaulted and HoverMessage reads no further than 20.
    hover.addDefault("Message.Lines", 10);
    hover.addDefault("Message.Line.1", "&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-");
    hover.addDefault("Message.Line.2", "&5Bienvenido al &5Servidor!");
    // An empty string still produces an entry, so it shows as a blank row in the hover.
    hover.addDefault("Message.Line.3", "");
    hover.addDefault("Message.Line.4", "&6Nuevo: &9Sistema en &7+ &4Lobby!");
    hover.addDefault("Message.Line.5", "&e--> &7Jugadores En Linea: &a%online%&b/&a%maxplayers% &e<--");
    hover.addDefault("Message.Line.6", "");
    hover.addDefault("Message.Line.7", "");
    hover.addDefault("Message.Line.8", "&bLos Minijuegos que te gustan:");
    hover.addDefault("Message.Line.9", "&cSkywars&7, &aCapture the Flag&7...");
    hover.addDefault("Message.Line.10", "&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-&e-&6-");
    hover.addDefault("Message.Line.11", "");
    hover.addDefault("Message.Line.12", "");
    hover.addDefault("Message.Line.13", "");
    hover.addDefault("Message.Line.14", "");
    hover.addDefault("Message.Line.15", "");
    hover.addDefault("Message.Line.16", "");
    hover.addDefault("Message.Line.17", "");
    hover.addDefault("Message.Line.18", "");
    hover.addDefault("Message.Line.19", "");
    hover.addDefault("Message.Line.20", "");
    hover.options().copyDefaults(true);
    try
    {
      hover.save(file);
    }
    catch (IOException e) {}
  }
  
  public void HoverMessage()
  {
    List<WrappedGameProfile> names = new ArrayList<>();
    
    File hoverFile = new File("plugins//MaxSlots//playermessage.yml");
    YamlConfiguration hover = YamlConfiguration.loadConfiguration(hoverFile);
    
    // The counts are taken once per call, so the rendered text is a snapshot until HoverMessage
    // runs again.
    String stOnline = Integer.toString(getServer().getOnlinePlayers().size());
    String stMaxplayers = Integer.toString(getServer().getMaxPlayers());
    int lines = hover.getInt("Message.Lines");
    
    String onlineplayers = "";
    int players = 0;
    boolean finish = false;
    // Builds the %onlineplayers% text from at most two names plus a count: nobody gives an empty
    // string, Alice alone gives "Alice", two give "Alice, Bob", and five give "Alice, Bob and 3
    // more!". The finish flag keeps the suffix from being appended again for the fourth and later
    // players.
    for (Player p : Bukkit.getOnlinePlayers()) {
      if (players == 0)
      {
        int playeron = Bukkit.getOnlinePlayers().size();
        // The comma is added only when a second name will follow it.
        if (playeron > 1) {
          onlineplayers = p.getName() + ",";
        } else {
          onlineplayers = p.getName();
        }
        players++;
      }
      else if (players == 1)
      {
        onlineplayers = onlineplayers + " " + p.getName();
        players++;
      }
      else if (!finish)
      {
        finish = true;
        // Subtracts the two names already written, so with 4 online the suffix reads "and 2
        // more!".
        int playeron = Bukkit.getOnlinePlayers().size() - 2;
        onlineplayers = onlineplayers + " and " + playeron + " more!";
      }
    }
    // Each block below adds line N only when Message.Lines exceeds N-1, so Lines = 10 yields
    // profiles 1 through 10 in order; the first constructor argument just numbers the entry and
    // the second is the text the client shows. PlayerHoverMessage wrote keys 1 to 20, so getString
    // finds each line it is asked for.
    if (lines > 0)
    {
      names.add(new WrappedGameProfile("1", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.1").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    else
    {
      // Taken when Message.Lines is 0, negative or missing, since getInt returns 0 for an absent
      // key; every later block is then skipped too, leaving names empty.
      removeMessage();
    }
    if (lines > 1)
    {
      names.add(new WrappedGameProfile("2", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.2").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 2)
    {
      names.add(new WrappedGameProfile("3", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.3").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 3)
    {
      names.add(new WrappedGameProfile("4", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.4").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 4)
    {
      names.add(new WrappedGameProfile("5", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.5").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 5)
    {
      names.add(new WrappedGameProfile("6", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.6").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 6)
    {
      names.add(new WrappedGameProfile("7", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.7").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 7)
    {
      names.add(new WrappedGameProfile("8", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.8").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 8)
    {
      names.add(new WrappedGameProfile("9", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.9").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 9)
    {
      names.add(new WrappedGameProfile("10", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.10").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 10)
    {
      names.add(new WrappedGameProfile("11", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.11").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 11)
    {
      names.add(new WrappedGameProfile("12", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.12").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 12)
    {
      names.add(new WrappedGameProfile("13", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.13").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 13)
    {
      names.add(new WrappedGameProfile("14", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.14").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 14)
    {
      names.add(new WrappedGameProfile("15", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.15").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 15)
    {
      names.add(new WrappedGameProfile("16", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.16").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 16)
    {
      names.add(new WrappedGameProfile("17", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.17").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 17)
    {
      names.add(new WrappedGameProfile("18", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.18").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 18)
    {
      names.add(new WrappedGameProfile("19", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.19").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    if (lines > 19)
    {
      names.add(new WrappedGameProfile("20", ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.20").replaceAll("%online%", stOnline).replaceAll("%maxplayers%", stMaxplayers).replaceAll("%onlineplayers%", onlineplayers))));
    }
    // The listener captures names, which is not changed after this point, so the async packet
    // threads only read it. Every call replaces this plugin's earlier listeners on the status response.
    ProtocolLibrary.getProtocolManager().removePacketListeners(this);
    ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO), ListenerOptions.ASYNC)
    {
      public void onPacketSending(PacketEvent event)
      {
        // Overwrites the player sample of the outgoing status response, whose entry names clients
        // display when hovering over the player count; read(0) is the packet's single ping field.
        event.getPacket().getServerPings().read(0).setPlayers(names);
      }
    });
  }
  
  public void removeMessage()
  {
    // Builds a sample holding one profile with an empty name, so the hover carries a single blank
    // entry instead of the list of players.
    List<WrappedGameProfile> names = new ArrayList<>();
    
    names.add(new WrappedGameProfile("1", ""));
    
    // Uses the same remove-then-add step as HoverMessage, so this listener replaces any earlier
    // one from the plugin until the next such call.
    ProtocolLibrary.getProtocolManager().removePacketListeners(this);
    ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO), ListenerOptions.ASYNC)
    {
      public void onPacketSending(PacketEvent event)
      {
        event.getPacket().getServerPings().read(0).setPlayers(names);
      }
    });
  }
}
