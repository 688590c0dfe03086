package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The server's data, in memory: the catalogue the app never creates (seed.json beside the
 * settings' backend folder) and what the app's calls create.
 */
public final class State {
    /** The catalogue as seeded. */
    public final JsonObject seed;

    private State(JsonObject seed) {
        this.seed = seed;
    }

    static State seeded() throws IOException {
        String settings = System.getenv().getOrDefault("QUAROFEN_SETTINGS", "stubs/settings.properties");
        String text = new String(Files.readAllBytes(Paths.get(settings).resolveSibling("backend/seed.json")), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }
}
