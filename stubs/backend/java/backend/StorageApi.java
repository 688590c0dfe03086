package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cloud storage the uploads use (s3ImageUploading*), which can't be had: one
 * HTTPS server (port storage_port of the settings) for the two hosts the AWS SDK calls, which the
 * test JVM's hosts file (stubs/hosts) resolves to this machine; its certificate is made by the build
 * (app/pom.xml) and is the test JVM's trust store. The identity pool answers any pool with a new
 * identity and temporary keys (a plain stand-in of a sign-in service); the object store keeps what
 * is put under bucket path and key, takes the public-read ACL and serves public objects.
 */
final class StorageApi {
    private final State state;

    private StorageApi(State state) {
        this.state = state;
    }

    static HttpsServer start(Backend b, int port) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // Robolectric puts Conscrypt first, and the JDK's own TLS server doesn't start beside it
        SSLContext tls = SSLContext.getInstance("TLS", "Conscrypt");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        StorageApi api = new StorageApi(b.state);
        server.createContext("/", ex -> {
            try {
                synchronized (b.state) {
                    api.serve(ex);
                }
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    private void serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (host.startsWith("cognito-identity.")) {
            identity(ex, new String(body, StandardCharsets.UTF_8));
            return;
        }
        String object = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        String query = ex.getRequestURI().getQuery();
        if (method.equals("PUT") && query != null && query.startsWith("acl")) {
            // setObjectAcl(bucket, key, PublicRead): the canned ACL comes as a header
            if (!state.storedObjects.containsKey(object)) {
                answer(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("public-read".equals(ex.getRequestHeaders().getFirst("x-amz-acl"))) {
                state.publicObjects.add(object);
            }
            answer(ex, 200, "text/plain", new byte[0]);
        } else if (method.equals("PUT") && state.uploadsRefused) {
            answer(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>Access Denied</Message></Error>".getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT")) {
            // a signed chunked body says the length of the data it carries
            boolean chunked = ex.getRequestHeaders().containsKey("x-amz-decoded-content-length");
            state.storedObjects.put(object, chunked ? unchunk(body) : body);
            answer(ex, 200, "text/plain", new byte[0]);
        } else if (method.equals("GET") && state.publicObjects.contains(object)) {
            answer(ex, 200, "application/octet-stream", state.storedObjects.get(object));
        } else {
            answer(ex, state.storedObjects.containsKey(object) ? 403 : 404, "text/plain", new byte[0]);
        }
    }

    /** GetId and GetCredentialsForIdentity of the identity pool (target header). */
    private void identity(HttpExchange ex, String request) throws IOException {
        String target = String.valueOf(ex.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonObject asked = JsonParser.parseString(request).getAsJsonObject();
        JsonObject out = new JsonObject();
        if (target.endsWith(".GetId")) {
            String pool = asked.get("IdentityPoolId").getAsString();
            out.addProperty("IdentityId", pool.substring(0, pool.indexOf(':') + 1) + UUID.randomUUID());
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            out.addProperty("IdentityId", asked.get("IdentityId").getAsString());
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            credentials.addProperty("SecretKey", UUID.randomUUID().toString());
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            out.add("Credentials", credentials);
        } else {
            answer(ex, 400, "application/x-amz-json-1.1", "{\"__type\":\"UnknownOperationException\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(ex, 200, "application/x-amz-json-1.1", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The data of an aws-chunked body: "size-in-hex;chunk-signature=…\r\n" data "\r\n", until size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (body[eol] != '\r') {
                eol++;
            }
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) {
                break;
            }
            data.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return data.toByteArray();
    }

    private static void answer(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }
}
