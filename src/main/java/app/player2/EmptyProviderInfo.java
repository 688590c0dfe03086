/*
 * A ProviderInfo whose name and description are both empty strings.
 */
package app.player2;

public final class EmptyProviderInfo implements ProviderInfo {

  @Override
  public final String getName() {
    return "";
  }

  @Override
  public final String getDescription() {
    return "";
  }

}
