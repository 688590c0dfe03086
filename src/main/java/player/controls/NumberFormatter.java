/*
 * Prints whole numbers without a decimal part: 3.0 gives "3", while 2.5 gives "2.5".
 */
package player.controls;

public final class NumberFormatter {
    public static String formatNumber(double number) {
        int rounded = (int) number;
        if (number == (double) rounded) {
            return String.format("%d", rounded);
        }
        return String.format("%s", number);
    }
}
