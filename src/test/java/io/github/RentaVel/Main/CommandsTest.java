package io.github.RentaVel.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** /msmotd and its subcommands. */
class CommandsTest extends ServerTestBase {
    /**
     * The help-page heading: finding it in the output shows that a line was answered with the help
     * page.
     */
    private static final String HELP = "§e>§6> §bMaxSlotsMOTD §e<§6< §7Los Comandos:\n";
    /**
     * One line per subcommand that changes or shows a file, reused for the refused, operator and
     * console runs. Underscores in arguments are stored as spaces, as "&aHola_Mundo" becoming
     * "&aHola Mundo" shows below.
     */
    private static final String[] CHANGES = {"setmotd 2 1 &aHi_there", "setmessage 3 Line_three", "setmessagelines 4",
        "toggleuse", "togglefakeslots", "setfakeslots 9", "show motd 2", "show message"};

    /**
     * Compares raw text, motd first, so equality proves the files are unchanged byte for byte, not
     * just equal once parsed. readAllBytes throws if a file is absent.
     */
    private static String files() throws IOException {
        return new String(Files.readAllBytes(MOTD.toPath()), "UTF-8") + new String(Files.readAllBytes(MESSAGES.toPath()), "UTF-8");
    }

    @Test
    void helpPageForNoOrUnknownArguments() {
        // The player must be online for "as P" to reach the command.
        run("join P");
        // Covers no argument, an unknown subcommand, two, three and five words, and a player
        // without permission, who still gets the help page.
        for (String line : new String[] {"msmotd", "msmotd foo", "msmotd foo bar", "msmotd a b c d e", "as P msmotd"}) {
            assertTrue(run(line).contains(HELP), line);
        }
    }

    @Test
    void setmotdStoresTheLineAndShowsThePair() throws IOException {
        String shown = run("msmotd setmotd 6 2 &aHola_Mundo");
        assertEquals("&aHola Mundo", load(MOTD).getString("Server.Motd.6.2"));
        assertTrue(shown.contains("§6>§e> §b§lLos Minijuegos son §r§e<§6< §8[§c1.8§8]\n§aHola Mundo\n"), shown);
        String before = files();
        assertTrue(run("msmotd setmotd 9 1 x").contains(HELP));
        assertTrue(run("msmotd setmotd 1 3 x").contains(HELP));
        assertEquals(before, files());
    }

    @Test
    void settersAndTogglesChangeTheFiles() {
        assertTrue(run("msmotd setmessage 3 Hi_there").contains("\n§5Bienvenido al §5Servidor!\nHi there\n"));
        assertEquals("Hi there", load(MESSAGES).getString("Message.Line.3"));
        // run joins the output of all four lines; it is ignored here and only the files are
        // checked.
        run("msmotd setmessagelines 4", "msmotd setfakeslots 42", "msmotd toggleuse", "msmotd togglefakeslots");
        assertEquals(4, load(MESSAGES).getInt("Message.Lines"));
        assertEquals(42, load(MOTD).getInt("Fakeslots"));
        assertFalse(load(MOTD).getBoolean("MaxSlotsMOTD"));
        assertTrue(load(MOTD).getBoolean("UseFakeSlots"));
        // A second toggle restores each default, so the toggles invert the flags rather than set
        // them.
        run("msmotd toggleuse", "msmotd togglefakeslots");
        assertTrue(load(MOTD).getBoolean("MaxSlotsMOTD"));
        assertFalse(load(MOTD).getBoolean("UseFakeSlots"));
    }

    @Test
    void showListsASlotOrTheMessageLines() {
        assertTrue(run("msmotd show motd 2").contains("§6>§e> §b§lLos Minijuegos son §r§e<§6< §8[§c1.8§8]\n§eNew: §5Freebuild §cTNTRun\n"));
        // Slot 9 is past the eight slots, so show reports it missing.
        assertTrue(run("msmotd show motd 9").contains("El MOTD no existe!"));
        String separator = "§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-§e-§5-\n";
        String listed = run("msmotd setmessagelines 2", "msmotd show message");
        assertTrue(listed.endsWith("-\n§5Bienvenido al §5Servidor!\n" + separator), listed);
        assertFalse(listed.contains("Nuevo"), listed);
    }

    @Test
    void playerWithoutPermissionIsRefusedAndNothingChanges() throws IOException {
        run("join P");
        String before = files();
        for (String change : CHANGES) {
            String answer = run("as P msmotd " + change);
            // Either refusal text is accepted, but each reply must begin with it, so nothing is
            // printed before the refusal.
            assertTrue(answer.startsWith("[P] §4Perdon!") || answer.startsWith("[P] §4Sorry!"), answer);
        }
        assertEquals(before, files());
    }

    @Test
    void operatorGetsWhatTheConsoleGets() throws IOException {
        StringBuilder console = new StringBuilder();
        for (String change : CHANGES) {
            console.append(run("msmotd " + change));
        }
        String consoleFiles = files();
        // A fresh start wipes the console's changes, so the operator's run starts from the same
        // defaults.
        freshStart();
        run("join P", "op P");
        StringBuilder player = new StringBuilder();
        for (String change : CHANGES) {
            player.append(run("as P msmotd " + change));
        }
        // (?m)^ matches at each line start but not after the final newline, so each console line
        // gains exactly one "[P] ". This equality holds only while every message is a single line,
        // since OnlinePlayer prefixes a whole message once.
        assertEquals(console.toString().replaceAll("(?m)^", "[P] "), player.toString());
        assertEquals(consoleFiles, files());
    }

    @Test
    void wordWhereANumberBelongsIsAnInternalErrorAndStoresNothing() throws IOException {
        String before = files();
        // A word where a number belongs makes the command throw, and dispatch answers that with
        // the internal-error line.
        for (String line : new String[] {"setmotd x 1 y", "setmessage x y", "setmessagelines x", "setfakeslots x", "show motd x"}) {
            assertTrue(run("msmotd " + line).startsWith("An internal error occurred"), line);
        }
        assertEquals(before, files());
        // The command keeps working after those exceptions.
        run("msmotd setfakeslots 5");
        assertEquals(5, load(MOTD).getInt("Fakeslots"));
    }
}
