/*
 * An empty, non-final class with only the implicit default constructor.
 */
package app.misc.stub;

public class BaseStub {
}
