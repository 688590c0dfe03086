/*
 * A provider described by a name and a description string.
 */
package app.player2;

public interface ProviderInfo {

  String getName();

  String getDescription();

}
