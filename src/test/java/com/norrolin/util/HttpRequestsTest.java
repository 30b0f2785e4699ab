/*
 * Checks how HttpRequests turns replies into the what and obj of the Message sent to a handler, by
 * running real Volley requests against a local HttpServer. Each request carries the reply, status
 * and Set-Cookie it wants in its query or form fields, and the server sends them back and records
 * the Cookie header it got. The queue's HurlStack rewrites each URL's scheme and host to the local
 * server, so the app's paths stay as they are. The handler appends "what obj" to got, and
 * awaitMessage waits until a new entry arrives.
 */
package com.norrolin.util;

import static com.norrolin.AppFlow.pumpUntil;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.norrolin.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules by which HttpRequests turns a server's reply into the message a screen's handler gets.
 * A small local server answers each request with the body (and HTTP status, cookie) that the request
 * names; the queue points the app's host names at it, as the hosts file points them at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest extends AppTest {
    /**
     * The what passed by the caller; the tests expect it back on success and on failures that
     * carry no known error code.
     */
    private static final int FLAG = 42;
    private static final String LOGIN = "https://track.harbor.example/member/login?";
    private static final String QUERY = "https://track.harbor.example/logistics/wmdp/query/zxd?";

    private HttpServer server;
    private RequestQueue queue;
    /**
     * Volatile because the server thread writes it and the test thread reads it.
     */
    private volatile String cookieSeen;
    /**
     * Only the handler, on the main looper, adds to it.
     */
    private final List<String> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            got.add(msg.what + " " + msg.obj);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Query and body fields are merged; on a duplicate key the body's value wins, as it is
            // put later.
            for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
                String[] kv = pair.split("=", 2);
                // Pairs without "=" are skipped; values are URL-decoded, keys are not.
                if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            cookieSeen = exchange.getRequestHeaders().getFirst("Cookie");
            // A "cookie" field becomes the reply's Set-Cookie header.
            if (form.containsKey("cookie")) exchange.getResponseHeaders().set("Set-Cookie", form.get("cookie"));
            byte[] reply = form.getOrDefault("reply", "").getBytes(StandardCharsets.UTF_8);
            // The status defaults to 200; for an empty reply a length of 0 makes HttpServer send a
            // chunked body with no bytes.
            exchange.sendResponseHeaders(Integer.parseInt(form.getOrDefault("status", "200")), reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(),
                new HurlStack(url -> url.replaceFirst("^https?://[^/]+", local)));
    }

    @After
    public void stopServer() {
        // Stops the queue before the server, so no request is still sent to a closed port.
        queue.stop();
        server.stop(0);
    }

    @Test
    public void postGivesTheFlagOnSuccessEachCodeFrom501To511AndFalseOtherwise() {
        String ok = "{\"success\":\"true\",\"rows\":[]}";
        // On success obj is the raw reply text.
        assertEquals(FLAG + " " + ok, post(QUERY, ok));
        for (int code = 501; code <= 511; code++) {
            // Each of these error codes becomes the message's what, with obj "false".
            assertEquals(code + " false", post(QUERY, error(code)));
        }
        assertEquals("上传文件失败！", ShadowToast.getTextOfLatestToast());   // 508 also says so itself
        // An error code outside 501 to 511 falls back to the flag.
        assertEquals(FLAG + " false", post(QUERY, error(404)));
        assertEquals(FLAG + " false", post(QUERY, "<html>Bad gateway</html>"));
        // An HTTP 500 status gives what 500 and obj the network-error text.
        assertEquals("500 网络连接错误！", post(QUERY, "", "status", "500"));
    }

    @Test
    public void getKnowsOnly501AndFlagsEveryOtherFailure() {
        String ok = "{\"success\":\"true\"}";
        String url = "http://track.port.example/logistics/user/concern/delete?ids=7&reply=";
        // A GET has no form, so the reply goes in the URL's query, encoded.
        assertEquals(FLAG + " " + ok, get(url + encode(ok)));
        assertEquals("501 false", get(url + encode(error(501))));
        assertEquals(FLAG + " false", get(url + encode(error(507))));
        assertEquals(FLAG + " false", get(url + encode("not json")));
        // Only what is compared for the status-500 reply.
        assertEquals("500", get(url + "&status=500").split(" ")[0]);
    }

    @Test
    public void theLoginAddressTells509FromOtherFailures() {
        // At the login address 509 is kept as what; 510 becomes what 500 with obj "510".
        assertEquals("509 false", post(LOGIN, error(509)));
        assertEquals("500 510", post(LOGIN, error(510)));
    }

    @Test
    public void theLoginSessionCookieGoesToEveryHostAndOutlivesRepliesWithout() {
        post(LOGIN, "{\"success\":\"true\",\"userId\":\"1001\"}", "cookie", "JSESSIONID=abc123; Path=/");
        post("http://service.example/logistics/user/concern/list?", "{\"success\":\"true\",\"rows\":[]}");
        // Only the name and value reach the other host; the Path attribute is dropped.
        assertEquals("JSESSIONID=abc123", cookieSeen);
        get("http://track.port.example/logistics/user/concern/delete?ids=1&reply=" + encode("{\"success\":\"true\"}"));
        // The reply without Set-Cookie left the stored session in place for the next host.
        assertEquals("JSESSIONID=abc123", cookieSeen);
    }

    /** Posts with the reply (and further field pairs) the server is to answer; returns "what obj". */
    private String post(String url, String reply, String... more) {
        // One slot for "reply" plus one per pair in more; more must hold whole pairs, as an odd
        // count runs past the arrays.
        String[] keys = new String[1 + more.length / 2], values = new String[keys.length];
        keys[0] = "reply";
        values[0] = reply;
        for (int i = 0; i < more.length; i += 2) {
            keys[1 + i / 2] = more[i];
            values[1 + i / 2] = more[i + 1];
        }
        HttpRequests.postRequest(queue, url, keys, values, handler, FLAG);
        return awaitMessage();
    }

    private String get(String url) {
        // Empty field arrays: everything the server needs is in the URL.
        HttpRequests.getRequest(queue, url, new String[] {}, new String[] {}, handler, FLAG);
        return awaitMessage();
    }

    private String awaitMessage() {
        // The size is taken before waiting, so only a message added after this call counts; the
        // entry at that index is returned.
        int count = got.size();
        pumpUntil(() -> got.size() > count);
        return got.get(count);
    }

    private static String error(int code) {
        // A failure body with this error code, in the shape that the success case uses.
        return "{\"success\":\"false\",\"error\":\"" + code + "\"}";
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
