package com.quarofen.app.player;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A tiny HLS stream for the player tests, served on 127.0.0.1: a multivariant playlist with two
 * video qualities (720p, 360p) and their media playlists; the segments are not there, so playback
 * stops with a load error after the tracks are known.
 */
public final class MediaFiles {
    private static HttpServer server;
    private static final Map<String, String> files = new HashMap<>();

    private MediaFiles() {
    }

    /** The stream's URL (the server starts once per JVM). */
    public static synchronized String hls() throws IOException {
        if (server == null) {
            files.put("/live/master.m3u8", "#EXTM3U\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,CODECS=\"avc1.64001f,mp4a.40.2\"\nv720.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"\nv360.m3u8\n");
            String media = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:10.0,\ns0.ts\n#EXTINF:10.0,\ns1.ts\n#EXTINF:10.0,\ns2.ts\n#EXT-X-ENDLIST\n";
            files.put("/live/v720.m3u8", media);
            files.put("/live/v360.m3u8", media);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                String body = files.get(ex.getRequestURI().getPath());
                byte[] out = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "application/vnd.apple.mpegurl");
                ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/live/master.m3u8";
    }
}
