/*
 * Handles the /msmotd command by branching first on the number of arguments and then on the first
 * word. Each branch reads or rewrites one of two YAML files under plugins/MaxSlots: motd.yml holds
 * MOTD rows per slot, the MaxSlotsMOTD and UseFakeSlots flags and the Fakeslots count, and
 * playermessage.yml holds Message.Lines and the Message.Line.N texts. Every action loads its file
 * fresh, sets or reads keys, saves, and then echoes colored feedback to the sender. Player senders
 * need msmotd.admin for every action except the help page, while console senders are never
 * checked. Any argument shape that matches no action prints the command list through
 * helpPagePlayer or helpPageSender.
 */
package io.github.RentaVel.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so nothing is cached between calls. Every invocation reloads the YAML file it
 * needs, which means hand edits to the files are picked up by the next command without a reload.
 */
public class Commands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the msmotd command is handled. Any other command name routed to this executor skips
		// every branch and reaches the final return false.
		if(cmd.getName().equalsIgnoreCase("msmotd")) {
			// A bare /msmotd prints the command list. The Player and console branches differ only
			// in the static type passed to the help method.
			if(args.length == 0) {
				if(sender instanceof Player) {
					Player p = (Player) sender;
					helpPagePlayer(p);
					return true;
				}
				helpPageSender(sender);
				return true;
			}
			// Expected shape is setmotd <slot> <row> <text>, where the text is a single argument
			// because the server splits input on spaces.
			if(args.length == 4) {
				if(args[0].equalsIgnoreCase("setmotd")) {
					// Integer.parseInt throws NumberFormatException for text that is not a whole
					// number, and this method does not catch it.
					int slot = Integer.parseInt(args[1]);
					// Only slots 1 to 8 are accepted. Any other number shows the help page and
					// writes nothing.
					if(slot < 1 || slot > 8) {
						if(sender instanceof Player) {
							Player p = (Player) sender;
							helpPagePlayer(p);
							return true;
						}
						helpPageSender(sender);
						return true;
					}
					// Each MOTD slot has two rows, so 1 and 2 are the only accepted row numbers.
					// Any other value shows the help page and writes nothing.
					int line = Integer.parseInt(args[2]);
					if(line != 1 && line != 2) {
						if(sender instanceof Player) {
							Player p = (Player) sender;
							helpPagePlayer(p);
							return true;
						}
						helpPageSender(sender);
						return true;
					}
					// Players are checked for msmotd.admin before anything is written, while
					// console senders drop to the unchecked copy of the same steps further below.
					if(sender instanceof Player) {
						Player p = (Player) sender;
						if(p.hasPermission("msmotd.admin")) {
							// A relative path, so it resolves against the server process's working
							// directory rather than against a plugin data folder object.
							File file = new File("plugins//MaxSlots//motd.yml");
							YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
							String newmotd = args[3];
							// The key is built from slot and row. For example, setmotd 3 2
							// &aBien_venidos stores "&aBien venidos" at Server.Motd.3.2.
							// Underscores become spaces because the text arrives as a single
							// argument, and & color codes stay raw in the file until they are
							// displayed.
							motd.set("Server.Motd." + slot+ "." + line, newmotd.replaceAll("_", " "));
							try {
								// An IOException from save is swallowed. The echo below reads from
								// the in-memory configuration, so it shows the new value whether
								// or not the file was actually written.
								motd.save(file);
							} catch (IOException e) {}
							p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7El Nuevo MOTD:");
							p.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
							// Both rows of the slot are echoed after the change, with & codes
							// turned into section-sign colors by translateAlternateColorCodes.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + slot + ".1")));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + slot + ".2")));
							p.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
							return true;
						}
						// A player without permission gets only this message, and the file is
						// neither loaded nor changed.
						p.sendMessage("§4Perdon! Tu no tienes permisos!");
						return true;
					}
					// Console path: the same load, set, save and echo steps as the player branch,
					// without a permission check.
					File file = new File("plugins//MaxSlots//motd.yml");
					YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
					String newmotd = args[3];
					motd.set("Server.Motd." + slot+ "." + line, newmotd.replaceAll("_", " "));
					try {
						motd.save(file);
					} catch (IOException e) {}
					sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7El Nuevo MOTD:");
					sender.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + slot + ".1")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + slot + ".2")));
					sender.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
					return true;
				}
				// Four arguments whose first word is not setmotd fall back to the help page.
				if(sender instanceof Player) {
					Player p = (Player) sender;
					helpPagePlayer(p);
					return true;
				}
				helpPageSender(sender);
				return true;
			} else {
				// A single argument selects one of two flag toggles in motd.yml. Any other word
				// shows help.
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("toggleuse")) {
						// The file is loaded before the sender check so that the player and
						// console branches work on the same configuration object.
						File file = new File("plugins//MaxSlots//motd.yml");
						YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
						if(sender instanceof Player) {
							Player p = (Player) sender;
							if(p.hasPermission("msmotd.admin")) {
								// getBoolean yields false when the key is absent, so on a file
								// without MaxSlotsMOTD the first toggle sets it to true. Each call
								// flips the stored value and saves.
								if(motd.getBoolean("MaxSlotsMOTD") == true) {
									motd.set("MaxSlotsMOTD", false);
									try {
										motd.save(file);
									} catch (IOException e) {}
									p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Motd y HoverMessage correctamente §4desactivados!");
									return true;
								} else {
									motd.set("MaxSlotsMOTD", true);
									try {
										motd.save(file);
									} catch (IOException e) {}
									p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Motd y HoverMessage correctamente §aactivados!");
									return true;
								}
							} else {
								p.sendMessage("§4Perdon! Tu no tienes permisos!");
								return true;
							}
						} else {
							// Console flip, identical to the player branch except that no
							// permission is required.
							if(motd.getBoolean("MaxSlotsMOTD") == true) {
								motd.set("MaxSlotsMOTD", false);
								try {
									motd.save(file);
								} catch (IOException e) {}
								sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Motd y HoverMessage correctamente §4desactivados!");
								return true;
							} else {
								motd.set("MaxSlotsMOTD", true);
								try {
									motd.save(file);
								} catch (IOException e) {}
								sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Motd y HoverMessage correctamente §aactivados!");
								return true;
							}
						}
					} else {
						// Same flip-and-save pattern as toggleuse, applied to the UseFakeSlots
						// key.
						if(args[0].equalsIgnoreCase("togglefakeslots")) {
							File file = new File("plugins//MaxSlots//motd.yml");
							YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
							if(sender instanceof Player) {
								Player p = (Player) sender;
								if(p.hasPermission("msmotd.admin")) {
									// An absent UseFakeSlots reads as false, so the first toggle
									// turns it on.
									if(motd.getBoolean("UseFakeSlots") == true) {
										motd.set("UseFakeSlots", false);
										try {
											motd.save(file);
										} catch (IOException e) {}
										p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7FakeSlots correctamente §4desactivados!");
										return true;
									} else {
										motd.set("UseFakeSlots", true);
										try {
											motd.save(file);
										} catch (IOException e) {}
										p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7FakeSlots correctamente §aactivados!");
										return true;
									}
								} else {
									p.sendMessage("§4Perdon! Tu no tienes permisos!");
									return true;
								}
							} else {
								if(motd.getBoolean("UseFakeSlots") == true) {
									motd.set("UseFakeSlots", false);
									try {
										motd.save(file);
									} catch (IOException e) {}
									sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7FakeSlots correctamente §4desactivados!");
									return true;
								} else {
									motd.set("UseFakeSlots", true);
									try {
										motd.save(file);
									} catch (IOException e) {}
									sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7FakeSlots correctamente §aactivados!");
									return true;
								}
							}
						} else {
							// A one-word argument that is neither toggle shows the help page.
							if(sender instanceof Player) {
								Player p = (Player) sender;
								helpPagePlayer(p);
								return true;
							}
							helpPageSender(sender);
							return true;
						}
					}
				} else {
					// Two arguments cover setfakeslots <n>, setmessagelines <n> and show message.
					// Any other first word shows help.
					if(args.length == 2) {
						if (args[0].equalsIgnoreCase("setfakeslots")) {
							// The count is stored exactly as parsed. Zero and negative numbers are
							// accepted, and non-numeric text throws NumberFormatException.
							int slots = Integer.parseInt(args[1]);
							File file = new File("plugins//MaxSlots//motd.yml");
							YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
							if(sender instanceof Player) {
								Player p = (Player) sender;
								if(p.hasPermission("msmotd.admin")) {
									// YAML keys are case-sensitive, so Fakeslots here is a
									// separate key from the UseFakeSlots flag toggled above.
									motd.set("Fakeslots", slots);
									try {
										motd.save(file);
									} catch (IOException e) {}
									p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Fakeslots correctamente guardados!");
									return true;
								} else {
									p.sendMessage("§4Perdon! Tu no tienes permisos!");
									return true;
								}
							} else {
								motd.set("Fakeslots", slots);
								try {
									motd.save(file);
								} catch (IOException e) {}
								sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Fakeslots correctamente guardados!");
								return true;
							}
						} else {
							// Sets how many hover lines the listings print. This writes to
							// playermessage.yml, not motd.yml.
							if(args[0].equalsIgnoreCase("setmessagelines")) {
								// No range is checked against the 0-20 shown in help. The listings
								// below print at most 20 lines and print none when the value is 0
								// or negative.
								int lines = Integer.parseInt(args[1]);
								File file = new File("plugins//MaxSlots//playermessage.yml");
								YamlConfiguration hover = YamlConfiguration.loadConfiguration(file);
								if(sender instanceof Player) {
									Player p = (Player) sender;
									if(p.hasPermission("msmotd.admin")) {
										hover.set("Message.Lines", lines);
										try {
											hover.save(file);
										} catch (IOException e) {}
										p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Message lineas correctamente guardadas!");
										return true;
									} else {
										p.sendMessage("§4Perdon! Tu no tienes permisos!");
										return true;
									}
								} else {
									hover.set("Message.Lines", lines);
									try {
										hover.save(file);
									} catch (IOException e) {}
									sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Message lineas correctamente guardadas!");
									return true;
								}
							} else {
								// Every two-argument word except show has been handled above, so
								// anything else shows help. Past this block, args[0] is show.
								if(!args[0].equalsIgnoreCase("show")) {
									if(sender instanceof Player) {
										Player p = (Player) sender;
										helpPagePlayer(p);
										return true;
									} else {
										helpPageSender(sender);
										return true;
									}
								}
								// Console branch of show. No permission applies, and every path
								// inside it returns, so the code after the block only ever runs
								// for players.
								if (!(sender instanceof Player)) {
									// With two arguments only show message is valid, because show
									// motd needs a slot number as a third argument.
									if (args[1].equalsIgnoreCase("message")) {
										File file = new File("plugins//MaxSlots//playermessage.yml");
										YamlConfiguration hover = YamlConfiguration
												.loadConfiguration(file);
										// getInt yields 0 when Message.Lines is missing, so an
										// empty or new file prints just the header and the two
										// frame lines.
										int lines = hover.getInt("Message.Lines");
										sender.sendMessage(
												"§e>§6> §bMaxSlotsMOTD §e<§6< §7Los mensajes ahora son:");
										sender.sendMessage(
												"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
										// Twenty fixed guards: lines > k prints
										// Message.Line.(k+1). For example, lines = 3 prints Line.1
										// to Line.3, and lines = 25 still stops at Line.20.
										if (lines > 0) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.1")));
										}
										if (lines > 1) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.2")));
										}
										if (lines > 2) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.3")));
										}
										if (lines > 3) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.4")));
										}
										if (lines > 4) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.5")));
										}
										if (lines > 5) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.6")));
										}
										if (lines > 6) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.7")));
										}
										if (lines > 7) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.8")));
										}
										if (lines > 8) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.9")));
										}
										if (lines > 9) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.10")));
										}
										if (lines > 10) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.11")));
										}
										if (lines > 11) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.12")));
										}
										if (lines > 12) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.13")));
										}
										if (lines > 13) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.14")));
										}
										if (lines > 14) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.15")));
										}
										if (lines > 15) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.16")));
										}
										if (lines > 16) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.17")));
										}
										if (lines > 17) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.18")));
										}
										if (lines > 18) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.19")));
										}
										if (lines > 19) {
											sender.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.20")));
										}
										// Closing frame, printed after however many message lines
										// the count allowed.
										sender.sendMessage(
												"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
										return true;
									} else {
										// Two arguments starting with show but not followed by
										// message send the console the help page.
										if(sender instanceof Player) {
											Player p = (Player) sender;
											helpPagePlayer(p);
											return true;
										} else {
											helpPageSender(sender);
											return true;
										}
									}
								}
								// This cast cannot fail, because every console path in the block
								// above has already returned.
								Player p = (Player) sender;
								// The permission is checked before any file is read, so an
								// unprivileged player cannot view the messages either.
								if (!p.hasPermission("msmotd.admin")) {
									p.sendMessage("§4Perdon! No tienes permisos!");
									return true;
								}
								// Unlike the console branch, a player with permission who types
								// anything other than message skips this block and reaches the
								// final return false, which makes the server send the command's
								// usage text.
								if (args[1].equalsIgnoreCase("message")) {
									File file = new File("plugins//MaxSlots//playermessage.yml");
									YamlConfiguration hover = YamlConfiguration
											.loadConfiguration(file);
									// The stored count decides how many Message.Line.N entries are
									// printed. Keys beyond the count are kept in the file but not
									// shown.
									int lines = hover.getInt("Message.Lines");
									p.sendMessage(
											"§e>§6> §bMaxSlotsMOTD §e<§6< §7Los mensajes ahora son:");
									p.sendMessage(
											"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
									// Same 20-step chain as the console listing: line N is printed
									// only when the count is at least N.
									if (lines > 0) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.1")));
									}
									if (lines > 1) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.2")));
									}
									if (lines > 2) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.3")));
									}
									if (lines > 3) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.4")));
									}
									if (lines > 4) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.5")));
									}
									if (lines > 5) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.6")));
									}
									if (lines > 6) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.7")));
									}
									if (lines > 7) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.8")));
									}
									if (lines > 8) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.9")));
									}
									if (lines > 9) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.10")));
									}
									if (lines > 10) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.11")));
									}
									if (lines > 11) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.12")));
									}
									if (lines > 12) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.13")));
									}
									if (lines > 13) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.14")));
									}
									if (lines > 14) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.15")));
									}
									if (lines > 15) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.16")));
									}
									if (lines > 16) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.17")));
									}
									if (lines > 17) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.18")));
									}
									if (lines > 18) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.19")));
									}
									if (lines > 19) {
										p.sendMessage(
												ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.20")));
									}
									p.sendMessage(
											"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
									return true;
								}
							}
						}
					} else {
						// Three arguments cover setmessage <line> <text> and show motd <slot>.
						// Other first words show help.
						if (args.length == 3) {
							if (args[0].equalsIgnoreCase("setmessage")) {
								int hoverline = Integer.parseInt(args[1]);
								File file = new File("plugins//MaxSlots//playermessage.yml");
								YamlConfiguration hover = YamlConfiguration.loadConfiguration(file);
								if(sender instanceof Player) {
									Player p = (Player) sender;
									if (p.hasPermission("msmotd.admin")) {
										String newhovermessage = args[2];
										hover.set("Message.Line." + hoverline, newhovermessage.replaceAll("_", " "));
										try {
											hover.save(file);
										} catch (IOException e) {
										}
										// The count and the lines are read back from the in-memory
										// configuration that was just modified, so the listing
										// includes the new text even if the save failed.
										int lines = hover.getInt("Message.Lines");
										p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Los mensajes ahora son:");
										p.sendMessage(
												"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
										if (lines > 0) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.1")));
										}
										if (lines > 1) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.2")));
										}
										if (lines > 2) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.3")));
										}
										if (lines > 3) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.4")));
										}
										if (lines > 4) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.5")));
										}
										if (lines > 5) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.6")));
										}
										if (lines > 6) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.7")));
										}
										if (lines > 7) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.8")));
										}
										if (lines > 8) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.9")));
										}
										if (lines > 9) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.10")));
										}
										if (lines > 10) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.11")));
										}
										if (lines > 11) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.12")));
										}
										if (lines > 12) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.13")));
										}
										if (lines > 13) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.14")));
										}
										if (lines > 14) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.15")));
										}
										if (lines > 15) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.16")));
										}
										if (lines > 16) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.17")));
										}
										if (lines > 17) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.18")));
										}
										if (lines > 18) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.19")));
										}
										if (lines > 19) {
											p.sendMessage(
													ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.20")));
										}
										p.sendMessage(
												"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
										return true;
									} else {
										// Without permission nothing is written. The file has only
										// been loaded at this point.
										p.sendMessage("§4Perdon! No tienes permisos!");
										return true;
									}
								}
								// Console path for setmessage: identical write and listing,
								// without a permission check.
								String newhovermessage = args[2];
								hover.set("Message.Line." + hoverline, newhovermessage.replaceAll("_", " "));
								try {
									hover.save(file);
								} catch (IOException e) {}
								// A count of 0, including the default for a missing key, lists
								// nothing between the frames even though the new line was saved.
								int lines = hover.getInt("Message.Lines");
								sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Los mensajes ahora son:");
								sender.sendMessage(
										"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
								// Twenty guarded sends, each printing Message.Line.(k+1) when the
								// count exceeds k.
								if (lines > 0) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.1")));
								}
								if (lines > 1) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.2")));
								}
								if (lines > 2) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.3")));
								}
								if (lines > 3) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.4")));
								}
								if (lines > 4) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.5")));
								}
								if (lines > 5) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.6")));
								}
								if (lines > 6) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.7")));
								}
								if (lines > 7) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.8")));
								}
								if (lines > 8) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.9")));
								}
								if (lines > 9) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.10")));
								}
								if (lines > 10) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.11")));
								}
								if (lines > 11) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.12")));
								}
								if (lines > 12) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.13")));
								}
								if (lines > 13) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.14")));
								}
								if (lines > 14) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.15")));
								}
								if (lines > 15) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.16")));
								}
								if (lines > 16) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.17")));
								}
								if (lines > 17) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.18")));
								}
								if (lines > 18) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.19")));
								}
								if (lines > 19) {
									sender.sendMessage(
											ChatColor.translateAlternateColorCodes('&', hover.getString("Message.Line.20")));
								}
								// Closes the listing frame. The console branch always ends with
								// true, like the player branch.
								sender.sendMessage(
										"§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
								return true;
							} else {
								// show motd <slot> prints the two rows stored for that slot.
								if(args[0].equalsIgnoreCase("show")) {
									if(args[1].equalsIgnoreCase("motd")) {
										if(sender instanceof Player) {
											Player p = (Player) sender;
											if(p.hasPermission("msmotd.admin")) {
												// The slot number is not limited to 1 to 8 here. Any
												// slot present in the file can be shown.
												int which = Integer.parseInt(args[2]);
												// The file is read fresh, so the rows shown are
												// whatever is saved on disk at this moment.
												File file = new File("plugins//MaxSlots//motd.yml");
												YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
												p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Tu MOTD es:");
												p.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
												// getString yields null for a missing row, and the
												// color translation then throws
												// NullPointerException, which is caught here. If a
												// slot has only row 1, that row is sent first, then
												// the not-exists notice, and the closing frame is
												// skipped.
												try {
													p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + which + ".1")));
													p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + which + ".2")));
												} catch (NullPointerException ex){
													p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7El MOTD no existe!");
													return true;
												}
												p.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
												return true;
											}
											// Players without msmotd.admin cannot view a slot,
											// while console senders can view any slot.
											p.sendMessage("§4Sorry! But you don't have enough permission!");
											return true;

										}
										// Console copy of the show motd steps, with the same
										// NullPointerException handling for missing rows.
										int which = Integer.parseInt(args[2]);
										File file = new File("plugins//MaxSlots//motd.yml");
										YamlConfiguration motd = YamlConfiguration.loadConfiguration(file);
										sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Tu MOTD es:");
										sender.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
										try {
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + which + ".1")));
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd.getString("Server.Motd." + which + ".2")));
										} catch (NullPointerException ex){
											sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7El MOTD no existe!");
											return true;
										}
										sender.sendMessage("§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-");
										return true;
									} else {
										// show followed by anything other than motd with three
										// arguments shows help.
										if(sender instanceof Player) {
											Player p = (Player) sender;
											helpPagePlayer(p);
											return true;
										}
										helpPageSender(sender);
										return true;
									}
								} else {
									// Three arguments whose first word is neither setmessage nor
									// show fall back to help.
									if(sender instanceof Player) {
										Player p = (Player) sender;
										helpPagePlayer(p);
										return true;
									} else {
										helpPageSender(sender);
										return true;
									}
								}
							}
						} else {
							// Reached only with five or more arguments, since counts 0 to 4 are
							// all handled above.
							if(sender instanceof Player) {
								Player p = (Player) sender;
								helpPagePlayer(p);
								return true;
							}
							helpPageSender(sender);
							return true;
						}
					}
				}
			}
		}
       // Reached only for a command name other than msmotd, or for a permitted player running show
       // with a word other than message. Returning false makes the server print the usage text for
       // the command.
       return false;
   }
   /**
    * Prints the command list to a player. Its text matches helpPageSender line for line, so any
    * change to one list must be copied to the other.
    */
   public void helpPagePlayer(Player p) {
	p.sendMessage("§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-");
	p.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Los Comandos:");
	p.sendMessage("§7/msmotd setmotd <1-8> <1-2> <Motd>");
	p.sendMessage("§7/msmotd setmessage <1-20> <Message>");
	p.sendMessage("§7/msmotd setmessagelines <0-20>");
	p.sendMessage("§7/msmotd toggleuse");
	p.sendMessage("§7/msmotd togglefakeslots");
	p.sendMessage("§7/msmotd setfakeslots <slots>");
	p.sendMessage("§7/msmotd show motd <1-8>");
	p.sendMessage("§7/msmotd show message");
	p.sendMessage("§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-");
	}
   /**
    * Console counterpart of helpPagePlayer. Because a Player is also a CommandSender, this method
    * alone could serve both kinds of sender.
    */
   public void helpPageSender(CommandSender sender) {
	sender.sendMessage("§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-");
	sender.sendMessage("§e>§6> §bMaxSlotsMOTD §e<§6< §7Los Comandos:");
	sender.sendMessage("§7/msmotd setmotd <1-8> <1-2> <Motd>");
	sender.sendMessage("§7/msmotd setmessage <1-20> <Message>");
	sender.sendMessage("§7/msmotd setmessagelines <0-20>");
	sender.sendMessage("§7/msmotd toggleuse");
	sender.sendMessage("§7/msmotd togglefakeslots");
	sender.sendMessage("§7/msmotd setfakeslots <slots>");
	sender.sendMessage("§7/msmotd show motd <1-8>");
	sender.sendMessage("§7/msmotd show message");
	sender.sendMessage("§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-§e-§6-");
	}
}
