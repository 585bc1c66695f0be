/*
 * Covers loading and unloading the plugin: the banner and default files written on a first start,
 * a restart that keeps edited values while restoring deleted keys, and the closing banner at stop.
 */
package io.github.RentaVel.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Loading the plugin at start and unloading it at stop. */
class StartStopTest extends ServerTestBase {
    @Test
    void firstStartPrintsBannerAndWritesDefaults() {
        // started holds what freshStart's server start printed, before any test line ran.
        assertTrue(started.contains("§b        MaxSlots v2.0"), started);
        YamlConfiguration motd = load(MOTD);
        assertTrue(motd.getBoolean("MaxSlotsMOTD"));
        assertFalse(motd.getBoolean("UseFakeSlots"));
        assertEquals(100, motd.getInt("Fakeslots"));
        for (int slot = 1; slot <= 8; slot++) {
            assertNotNull(motd.getString("Server.Motd." + slot + ".1"));
            assertNotNull(motd.getString("Server.Motd." + slot + ".2"));
        }
        YamlConfiguration messages = load(MESSAGES);
        assertEquals(10, messages.getInt("Message.Lines"));
        // All 20 message lines are written, though only 10 are shown by default.
        for (int line = 1; line <= 20; line++) {
            assertNotNull(messages.getString("Message.Line." + line));
        }
    }

    @Test
    void secondStartKeepsChangedValuesAndAddsMissingKeys() throws IOException {
        YamlConfiguration motd = load(MOTD);
        motd.set("Fakeslots", 5);
        motd.set("Server.Motd.8.2", null);
        motd.save(MOTD);
        // start builds a new server on the edited files without deleting them, so this acts as a
        // second start.
        start();
        motd = load(MOTD);
        assertEquals(5, motd.getInt("Fakeslots"));
        assertEquals("&eNew: &5Bienvenido + &6&lDisfruta", motd.getString("Server.Motd.8.2"));
    }

    @Test
    void stopPrintsClosingBanner() {
        // handle returns false for stop after calling each plugin's onDisable. run() with no lines
        // only collects that output.
        assertFalse(server.handle("stop"));
        assertTrue(run().contains("§c         MaxSlots v2.0"));
    }
}
