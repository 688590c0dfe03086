/*
 * Turns WebVTT thumbnail text into ThumbnailCue objects. The parser finds each "-->", reads the
 * timestamps on either side of it, and takes the next single line as the payload. That payload is
 * an image path relative to the VTT's directory, optionally followed by a #xywh=x,y,w,h fragment.
 * After each cue, the text up to the end of that cue's payload is cut away, and the search for the
 * next "-->" starts again. Header lines and cue identifiers are never read, because only the text
 * around each arrow is examined.
 */
package app.thumbnails;

import app.util.AppHelpers;

import java.util.List;

public final class VttParser {
    // accepts [hh:]mm:ss(.fff)
    private static double parseTimestamp(String timeCode) {
        // Worked examples: "01:02:03.5" gives 3600 + 120 + 3.5 = 3723.5 seconds, and "02:03.5"
        // gives 123.5. A value with no colon throws ArrayIndexOutOfBoundsException, and any
        // trailing text such as cue settings makes parseDouble throw.
        String[] parts = timeCode.split(":");
        int index = 0;
        double time = 0.0D;
        if (parts.length == 3) {
            time += Double.parseDouble(parts[0]) * 3600.0;
            index = 1;
        }

        time += Double.parseDouble(parts[index]) * 60.0 + Double.parseDouble(parts[index + 1]);
        return time;
    }

    public static void parseCues(String cuesContent, String baseUrl, List<ThumbnailCue> cuesList) {
        int partIndex = cuesContent.indexOf("-->");

        while (partIndex != -1) {
            // The start time runs from the previous newline, or from the start of the text if
            // there is none, up to the arrow; trim removes the newline that the substring
            // includes.
            int startS = (cuesContent.lastIndexOf('\n', partIndex) == -1) ? 0 : cuesContent.lastIndexOf('\n', partIndex);
            // A timing line must end with a newline; if the arrow sits on the last line, startE is
            // -1 and the substring below throws.
            int startE = cuesContent.indexOf('\n', partIndex);
            String startTime = cuesContent.substring(startS, partIndex).trim();
            String endTime = cuesContent.substring(partIndex + 3, startE).trim();
            double start = parseTimestamp(startTime);
            double end = parseTimestamp(endTime);
            // The payload is only the one line after the timing line; if no newline follows, it
            // runs to the end of the text.
            int subEnd = cuesContent.indexOf('\n', startE + 1) == -1 ? cuesContent.length() : cuesContent.indexOf('\n', startE + 1);

            String payload = cuesContent.substring(startE, subEnd).trim();

            int fragInd = payload.indexOf("#xywh=");

            ThumbnailCue cue;

            if (fragInd == -1) {
                // The payload is appended after "/" to baseUrl cut at its last character 47; a
                // payload that is already an absolute URL is not detected and gets the prefix too.
                String imagePath = baseUrl.substring(0, baseUrl.lastIndexOf(47)) + "/" + payload;

                cue = new ThumbnailCue(start, end, null, imagePath);
            } else {
                CropRegion cropRegion = new CropRegion();
                // The payload holds a single line, so topEndInd is always the payload's length
                // here, and lastLine below is always -1.
                int topEndInd = (payload.indexOf('\n', fragInd) == -1) ? payload.length() : payload.indexOf('\n', fragInd);

                // For example, "sprite.jpg#xywh=0,90,160,90" has fragInd 10, which gives x=0,
                // y=90, width=160 and height=90, with file name "sprite.jpg". Extra values are
                // ignored, while fewer than four throw ArrayIndexOutOfBoundsException.
                String[] coordinates = payload.substring(fragInd + 6, topEndInd).split(",");
                cropRegion.x = Integer.parseInt(coordinates[0]);
                cropRegion.y = Integer.parseInt(coordinates[1]);
                cropRegion.width = Integer.parseInt(coordinates[2]);
                cropRegion.height = Integer.parseInt(coordinates[3]);
                String file = payload.substring(0, fragInd);
                int lastLine = file.lastIndexOf('\n');
                String imagePath = AppHelpers.concatThreeStrings(
                        baseUrl.substring(0, baseUrl.lastIndexOf(47)),
                        "/",
                        file.substring(
                                lastLine + 1,
                                fragInd
                        ).trim()
                );

                cue = new ThumbnailCue(start, end, cropRegion, imagePath);
            }

            cuesList.add(cue);

            // drop everything up to the end of this cue's payload
            int payloadIndex = cuesContent.indexOf(payload);
            cuesContent = cuesContent.substring(
                    payload.length() + payloadIndex
            );
            partIndex = cuesContent.indexOf("-->");
        }
    }
}
