package player.bridge;

/**
 * A final class that declares no fields or methods and cannot be subclassed.
 */
public final class SerializerUtils {
}
