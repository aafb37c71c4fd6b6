/*
 * Stand-in for Xiaomi's order-query service (queryOrder.do), a small HTTP server on 127.0.0.1.
 * It checks the request's HMAC-SHA1 signature over "appId=…&cpOrderId=…&uid=…" with the app secret
 * it is given. On a match it answers the order's status as JSON: TRADE_SUCCESS only for an order
 * that MiCommplatform charged to that uid (which only a test can bring about), else WAIT_BUYER_PAY.
 * A bad signature gets an error reply without orderStatus.
 */
package com.xiaomi.gamecenter.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OrderQueryServer {
    public static final String PATH = "/api/biz/service/queryOrder.do";

    private final String appSecret;
    private final HttpServer server;

    public OrderQueryServer(String appSecret) throws IOException {
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The address to query: the value for LoginAndroid's xiaomi.queryOrderUrl setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String cpOrderId = query.get("cpOrderId");
        String uid = query.get("uid");
        String signed = "appId=" + query.get("appId") + "&cpOrderId=" + cpOrderId + "&uid=" + uid;
        JSONObject reply = new JSONObject();
        int status;
        try {
            if (query.keySet().containsAll(List.of("appId", "cpOrderId", "uid", "signature"))
                    && signatureMatches(signed, query.get("signature"))) {
                status = 200;
                reply.put("appId", query.get("appId"));
                reply.put("cpOrderId", cpOrderId);
                reply.put("uid", uid);
                reply.put("orderStatus", uid.equals(MiCommplatform.PAID_ORDERS.get(cpOrderId)) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
            } else {
                status = 403;
                reply.put("errcode", 403);
                reply.put("errMsg", "signature mismatch");
            }
        } catch (JSONException | GeneralSecurityException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean signatureMatches(String signed, String signature) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return HexFormat.of().formatHex(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))).equals(signature);
    }
}
