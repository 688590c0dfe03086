package player.controls;

import static org.junit.Assert.assertEquals;

import app.player.locale.PlayerStrings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The controls' time and number formatting. */
@RunWith(RobolectricTestRunner.class)
public class FormattersTest {
    @Test
    public void formatsDurations() {
        assertEquals("01:02:05", TimeFormatter.formatDuration(3725.9));
        assertEquals("01:05", TimeFormatter.formatDuration(65));
        PlayerStrings labels = new PlayerStrings(RuntimeEnvironment.getApplication());
        assertEquals(" 1 hour  5 seconds  en", TimeFormatter.formatDurationWords(3605, "en", labels));
        assertEquals(" 2 minutes  1 second  en", TimeFormatter.formatDurationWords(121, "en", labels));
        assertEquals(" en", TimeFormatter.formatDurationWords(0, "en", labels));
    }

    @Test
    public void formatsNumbers() {
        assertEquals("3", NumberFormatter.formatNumber(3.0));
        assertEquals("2.5", NumberFormatter.formatNumber(2.5));
    }
}
