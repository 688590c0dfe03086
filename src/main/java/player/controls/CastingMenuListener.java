package player.controls;

/** The casting menu's side of the player presenter (held, never called here). */
public interface CastingMenuListener {
}
