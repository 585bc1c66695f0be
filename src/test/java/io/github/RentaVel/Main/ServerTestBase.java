package io.github.RentaVel.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Starts the stand-in server in the test working directory with the plugin loaded from its plugin.yml, on an
 * empty plugins/MaxSlots, and drives it by console lines.
 */
abstract class ServerTestBase {
    static final File MOTD = new File("plugins/MaxSlots/motd.yml");
    static final File MESSAGES = new File("plugins/MaxSlots/playermessage.yml");

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    StandInServer server;
    String started;

    @BeforeEach
    void freshStart() throws IOException {
        MOTD.delete();
        MESSAGES.delete();
        started = start();
    }

    /** Starts a new server on the files as they are; returns what the start printed. */
    String start() throws IOException {
        server = new StandInServer(new PrintStream(buffer, true, "UTF-8"));
        server.load(new File(System.getProperty("plugin.classes")));
        return output();
    }

    /** Runs console lines; returns what they printed. */
    String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        return output();
    }

    private String output() {
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        buffer.reset();
        return text;
    }

    static YamlConfiguration load(File file) {
        return YamlConfiguration.loadConfiguration(file);
    }
}
