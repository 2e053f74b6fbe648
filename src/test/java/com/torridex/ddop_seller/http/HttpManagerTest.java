package com.torridex.ddop_seller.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.event.InvalidTokenIdEvent;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpManager against a server on 127.0.0.1 that the test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private HttpServer server;
    /**
     * Atomic because the server's handler writes it on the server's own thread while the test
     * thread reads it.
     */
    private final AtomicReference<String> requestUri = new AtomicReference<>();
    /**
     * Body the server sends back; each test sets it before calling send.
     */
    private String answer;
    private InvalidTokenIdEvent received;
    private String successBody;

    /**
     * EventBus calls this on the registered test instance when HttpManager posts an invalid-token
     * event.
     */
    public void onEvent(InvalidTokenIdEvent event) {
        received = event;
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which send reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestUri.set(exchange.getRequestURI().toString());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the UTF-8 byte count, which differs from the string length for
            // non-ASCII text.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Registered per test and unregistered in stopServer, so an earlier test instance never
        // receives this test's event.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    private void send(ZJSJRequestParams params) {
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/Test";
        BaseApi api = new BaseApi(params, new HttpListener() {
            @Override
            public void onSuccess(String method, String result, int statusCode) {
                successBody = result;
            }

            @Override
            public void onFailure(String method, String errorMsg, int statusCode) {
            }
        }, "Test") {
            @Override
            public String createRequestURL() {
                return url;
            }
        };
        HttpManager.getInstance().sendSigned(api);
        // Either outcome ends the wait: onSuccess sets successBody, and an invalid-token answer
        // sets received.
        TestSupport.idleUntil(() -> successBody != null || received != null);
    }

    @Test
    public void signedUrlCarriesSignOverSortedParamsAndExtraParamsUnsigned() throws Exception {
        answer = "{\"code\":\"000\",\"data\":{}}";
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("merchantNo", "M1");
        params.put("account", "13800138000");
        params.putExtraParams("page", "2");

        send(params);

        StringBuilder signed = new StringBuilder();
        // Rebuilds the signed string in the map's iteration order as key=value pairs with no
        // separator between them.
        for (Map.Entry<String, Object> e : params.getmParamsMap().entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue());
        }
        // The fixed suffix is appended before hashing the UTF-8 bytes, and %032x renders 32
        // lower-case hex digits, keeping leading zeros that BigInteger.toString would drop.
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((signed + "YOUR_SIGN_SECRET").getBytes(StandardCharsets.UTF_8));
        String sign = String.format("%032x", new BigInteger(1, md5));
        // The map must iterate in sorted key order: account comes before merchantNo.
        assertTrue(signed.indexOf("account=13800138000") < signed.indexOf("merchantNo=M1"));
        // The query carries only the sign and then the extra param; the signed params themselves
        // do not appear in the URL, and page=2 is not part of the signed string.
        assertEquals("/api/Test?sign=" + sign + "&page=2", requestUri.get());
        assertEquals(answer, successBody);
    }

    @Test
    public void code004PostsInvalidTokenEventAndHoldsBackSuccess() {
        answer = "{\"code\":\"004\",\"errorMessage\":\"stale-token\"}";
        send(new ZJSJRequestParams());

        assertEquals("stale-token", received.getToken());
        // An invalid-token answer must not reach onSuccess.
        assertFalse(successBody != null);
    }
}
