package com.pridarix.yyqsynchttp;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a loopback HTTP server on the port of the aosi.host setting that records each
 * request and answers with the queued statuses and bodies (the last one repeats).
 */
public class LoopbackServer {
    public final List<String[]> requests = new ArrayList<>();
    private final List<Object[]> answers = new ArrayList<>();
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        // The aosi.host property must be set and carry an explicit port; without one URI.getPort
        // returns -1, which InetSocketAddress rejects.
        int port = URI.create(System.getProperty("aosi.host")).getPort();
        // A backlog of 0 lets the system choose its default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Queues one status and body pair, and returns this so answers can be chained.
     */
    public LoopbackServer answer(int status, String body) {
        answers.add(new Object[]{status, body});
        return this;
    }

    public String url(String path) {
        return System.getProperty("aosi.host") + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** method, path, query, body, Content-Type, token */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The whole request body is read before answering.
        in.transferTo(body);
        // getRawQuery gives null when there is no query, and getFirst gives null for an absent
        // header.
        requests.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), body.toString(StandardCharsets.UTF_8),
                exchange.getRequestHeaders().getFirst("Content-Type"),
                exchange.getRequestHeaders().getFirst("token")});
        // Answers are consumed in order until one is left, which then repeats: queued A, B, C give
        // A, then B, then C for every later request. With none queued, this throws.
        Object[] answer = answers.size() > 1 ? answers.remove(0) : answers.get(0);
        byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        // The length counts the UTF-8 bytes rather than the string's characters, so non-ASCII
        // bodies are sent whole.
        exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        // Closing the response body completes the exchange.
        out.close();
    }

    /** Runs the main looper until done returns true, for at most ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that is already true returns at once.
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            // Idles the main looper so that work posted to the main thread runs between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
