package io.github.RentaVel.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The server-list ping: slots, MOTD and hover list. */
class PingTest extends ServerTestBase {
    private static final Pattern SLOT = Pattern.compile("motd: §aSlot (\\d) (\\d+)/20\nmotd: (\\d)\\[(.*)]\n");

    /**
     * Collects, in order, the text after "hover: " on each output line; an empty entry gives an
     * empty string.
     */
    private static List<String> hover(String output) {
        List<String> lines = new ArrayList<>();
        Matcher matcher = Pattern.compile("(?m)^hover: (.*)$").matcher(output);
        while (matcher.find()) {
            lines.add(matcher.group(1));
        }
        return lines;
    }

    @Test
    void maximumIsOneAboveOnlineOrFakeSlots() {
        // Two online players show a maximum of 3. With fake slots on, the maximum is the default
        // Fakeslots value of 100.
        assertTrue(run("join A", "join B", "ping").contains("players: 2/3\n"));
        assertTrue(run("msmotd togglefakeslots", "ping").contains("players: 2/100\n"));
    }

    @Test
    void motdIsBothLinesOfOneSlotWithPlaceholdersFilled() {
        for (int slot = 1; slot <= 8; slot++) {
            // %maxplayers% is filled with 20, the server's own maximum, not the maximum shown in
            // "players:". For example, slot 3 with nobody online reads "Slot 3 0/20".
            run("msmotd setmotd " + slot + " 1 &aSlot_" + slot + "_%online%/%maxplayers%",
                    "msmotd setmotd " + slot + " 2 " + slot + "[%onlineplayers%]");
        }
        Set<String> seen = new HashSet<>();
        // All eight slots must turn up within 200 pings, and groups 1 and 3 must agree, so both
        // lines come from one slot picked per ping.
        for (int i = 0; i < 200; i++) {
            Matcher matcher = SLOT.matcher(run("ping"));
            assertTrue(matcher.find());
            assertEquals(matcher.group(1), matcher.group(3));
            seen.add(matcher.group(1));
        }
        assertEquals(8, seen.size());
        // Up to two names are listed, joined by ", ". Past that, the rest are counted: four online
        // gives "A, B and 2 more!".
        String[][] online = {{"join A", "1", "A"}, {"join B", "2", "A, B"}, {"join C\njoin D", "4", "A, B and 2 more!"}};
        for (String[] step : online) {
            // The join lines and the ping run in one call, after splitting on the embedded
            // newline.
            Matcher matcher = SLOT.matcher(run((step[0] + "\nping").split("\n")));
            assertTrue(matcher.find());
            assertEquals(step[1], matcher.group(2));
            assertEquals(step[2], matcher.group(4));
        }
    }

    @Test
    void slotMissingALineGetsItsDefaultsWrittenAndShown() throws IOException {
        YamlConfiguration motd = load(MOTD);
        motd.set("Server.Motd.3.1", "Changed");
        motd.set("Server.Motd.3.2", null);
        motd.save(MOTD);
        String shown = "";
        for (int i = 0; i < 200 && load(MOTD).getString("Server.Motd.3.2") == null; i++) {
            shown = run("ping");
        }
        motd = load(MOTD);
        assertEquals("&6>&e> &b&lNuestra Network &r&e<&6< &8[&c1.8&8]", motd.getString("Server.Motd.3.1"));
        assertEquals("&eNueva: Tienda De Rangos&a", motd.getString("Server.Motd.3.2"));
        assertTrue(shown.contains("motd: §6>§e> §b§lNuestra Network §r§e<§6< §8[§c1.8§8]\nmotd: §eNueva: Tienda De Rangos§a\n"));
    }

    @Test
    void hoverIsTheConfiguredLinesOrOneBlankEntry() {
        List<String> lines = hover(run("ping"));
        // The default of ten message lines gives ten entries. The entry at index 4 shows 0 online
        // of 20 filled in.
        assertEquals(10, lines.size());
        assertEquals("§5Bienvenido al §5Servidor!", lines.get(1));
        assertEquals("§e--> §7Jugadores En Linea: §a0§b/§a20 §e<--", lines.get(4));
        assertEquals(3, hover(run("msmotd setmessagelines 3", "ping")).size());
        // Asking for 25 lines gives 20 entries, the number of lines that exist.
        assertEquals(20, hover(run("msmotd setmessagelines 25", "ping")).size());
        // With toggleuse off, the sample is one empty name, even though nobody is online.
        assertEquals(Collections.singletonList(""), hover(run("msmotd toggleuse", "ping")));
    }
}
