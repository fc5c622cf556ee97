// Stand-in for the game's account server, which fronts 360's account service (a sign-in service
// not to be had here). It runs on 127.0.0.1 on a free port; a test says who signs in with which
// login code.
package com.zenravex.sdkall.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers on a loopback port picked at start(), which must run before getBaseUrl() or stop(). A
 * /token call with a code given to addAccount, or with an issued refresh_token, returns fresh
 * random access and refresh tokens. A /user call with an access_token returns that account's id
 * and name. Anything else gets 400, and issued tokens never expire here.
 */
public class AccountServer {
    private final Map<String, String[]> accountsByCode = new ConcurrentHashMap<>();
    private final Map<String, String[]> accountsByAccessToken = new ConcurrentHashMap<>();
    private final Map<String, String[]> accountsByRefreshToken = new ConcurrentHashMap<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void addAccount(String code, String id, String name) {
        accountsByCode.put(code, new String[] {id, name});
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String body = null;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/token") && query.containsKey("code")) {
                body = issueTokens(accountsByCode.get(query.get("code")));
            } else if (path.equals("/token") && query.containsKey("refresh_token")) {
                body = issueTokens(accountsByRefreshToken.get(query.get("refresh_token")));
            } else if (path.equals("/user") && query.containsKey("access_token")) {
                String[] account = accountsByAccessToken.get(query.get("access_token"));
                if (account != null) {
                    body = new JSONObject().put("id", account[0]).put("name", account[1])
                            .put("avatar", "").toString();
                }
            }
        } catch (Exception e) {
            body = null;
        }
        byte[] bytes = (body == null ? "{\"error\":\"unknown\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String issueTokens(String[] account) throws Exception {
        if (account == null) {
            return null;
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accountsByAccessToken.put(accessToken, account);
        accountsByRefreshToken.put(refreshToken, account);
        return new JSONObject().put("access_token", accessToken).put("expires_in", 3600)
                .put("scope", "basic").put("refresh_token", refreshToken).toString();
    }
}
