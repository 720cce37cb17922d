package com.draviria.animaltown.backend;

import com.draviria.Log.Log;
import com.draviria.animaltown.user.User;
import com.draviria.backend.ServerAction;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Sends the game's actions to its server: each one an HTTP POST of form parameters to the URL of
 * ServerConfig for that action. Requests go out one after another on a thread of their own, never
 * on the caller's, since callers run on Android's main thread.
 */
public class ServerApi {

    private static final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ServerApi");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Sends the action for the current user, with its data and the extra parameters (null for
     * none). The future gives the server's HTTP status.
     */
    public static Future<Integer> takeAction(ServerAction action, String data, Map<String, String> extraParams) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", User.getUserId());
        String url;
        switch (action) {
            case GCM_REGISTERATION:
                url = ServerConfig.GCM_REGISTRATION_URL;
                params.put("registration_id", data);
                break;
            default:
                throw new IllegalArgumentException("No request for " + action);
        }
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        return send(action, url, params);
    }

    private static Future<Integer> send(ServerAction action, String url, Map<String, String> params) {
        return sender.submit(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int status = connection.getResponseCode();
                    Log.d(ServerConfig.BACKEND_TAG, action + " answered " + status);
                    return status;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.d(ServerConfig.BACKEND_TAG, action + " failed: " + e);
                throw e;
            }
        });
    }
}
