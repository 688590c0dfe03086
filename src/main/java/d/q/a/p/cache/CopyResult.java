/*
 * Pairs a result code, -1 for success, with a message from the copy task.
 */
package d.q.a.p.cache;

public final class CopyResult
{
    public String message;
    public int code;

    public CopyResult(final int code, final String message) {
        this.code = code;
        this.message = message;
    }
}
