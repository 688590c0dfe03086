package app.json;

/** Writes the payloads the player hands to the page. */
public interface PayloadSerializer {
}
