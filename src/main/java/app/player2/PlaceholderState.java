/*
 * Empty class with no state; PlayerController only stores the instance it receives.
 */
package app.player2;

public final class PlaceholderState {}
