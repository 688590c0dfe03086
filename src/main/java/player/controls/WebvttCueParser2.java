package player.controls;

import android.text.TextUtils;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser;
import com.google.android.exoplayer2.text.webvtt.WebvttParserUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import video.player.sdk.models.captions.TextCue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Parser for WebVTT (Web Video Text Tracks) files.
 *
 * <p>Extracts the timed text cues from the file, skipping STYLE and NOTE blocks.</p>
 *
 * <p>Each parsed cue contains:
 * <ul>
 *   <li>Start time in seconds</li>
 *   <li>End time in seconds</li>
 *   <li>Text content to display</li>
 * </ul>
 *
 * <p>The parser uses ExoPlayer's WebVTT parsing utilities
 * and keeps only the timing and text of each cue.</p>
 *
 * <p>Cues are returned sorted.</p>
 */
public final class WebvttCueParser2 {

    /**
     * Shared by all calls, so one instance must not parse two inputs at once.
     */
    private final ParsableByteArray buffer = new ParsableByteArray();

    /**
     * Returns the type of the next block without consuming it:
     * 0 end of input, 1 NOTE, 2 STYLE, 3 cue.
     */
    private static int peekBlockType(ParsableByteArray buffer) {

        // Every branch sets a type, so the loop reads exactly one line. NOTE is matched by prefix,
        // STYLE only as the whole line.
        int blockType = -1;
        int lastPosition = 0;
        while (blockType == -1) {
            String line;
            lastPosition = buffer.getPosition();
            line = buffer.readLine();

            if (line == null) {
                blockType = 0;
            } else if ("STYLE".equals(line)) {
                blockType = 2;
            } else if (line.startsWith("NOTE")) {
                blockType = 1;
            } else {
                blockType = 3;
            }
        }

        // The position is restored so the caller reads the peeked line again.
        buffer.setPosition(lastPosition);
        return blockType;
    }

    private static void skipBlock(ParsableByteArray buffer) {

        // Consumes lines up to and including the next empty line; TextUtils.isEmpty is also true
        // for null, so it stops at end of input.
        while (!TextUtils.isEmpty(buffer.readLine())) {
        }
    }

    /**
     * Parses WebVTT file content and returns a list of timed text cues.
     *
     * <p>Processes the complete WebVTT file, extracting all cue blocks while skipping
     * NOTE and STYLE blocks. Each cue is converted to a {@link TextCue} containing
     * its text, start time and end time.</p>
     *
     * <p>The resulting list is sorted.</p>
     *
     * <p>If the file header is invalid, returns an empty list rather
     * than throwing an exception.</p>
     *
     * @param data The raw WebVTT file content as a byte array
     * @return A sorted list of parsed cues, or an empty list if the header is invalid
     */
    public final List<TextCue> parse(byte[] data) {

        List<TextCue> cues = new ArrayList<>();
        this.buffer.reset(data, data.length);

        List<WebvttCssStyle> targetStyles = new ArrayList<>();

        try {
            // A bad header yields an empty list rather than an exception.
            WebvttParserUtil.validateWebvttHeaderLine(this.buffer);
        } catch (ParserException e) {
            return cues;
        }

        while (true) {
            // The first pass skips the rest of the header block; later passes skip the NOTE or
            // STYLE block that left peek at 1 or 2.
            skipBlock(this.buffer);
            int peek = peekBlockType(this.buffer);
            while (peek == 3) {

                WebvttCueInfo webvttCueInfo = WebvttCueParser.parseCue(this.buffer, targetStyles);
                if (webvttCueInfo != null) {
                    // toSeconds truncates: a start of 1,999,999 µs becomes 1 second.
                    TimeUnit timeUnit = TimeUnit.MICROSECONDS;
                    CharSequence cueText = webvttCueInfo.cue.text;
                    TextCue cue = new TextCue(cueText != null ? cueText.toString() : "",
                            timeUnit.toSeconds(webvttCueInfo.startTimeUs),
                            timeUnit.toSeconds(webvttCueInfo.endTimeUs));
                    cues.add(cue);
                }
                peek = peekBlockType(this.buffer);
            }
            if (peek == 0) {

                break;
            }
        }
        // Sorted by TextCue's own ordering, whatever order the file lists them in.
        Collections.sort(cues);
        return cues;
    }
}
