package com.draviria.animaltown.backend;

import com.draviria.Log.Log;
import com.draviria.animaltown.db.DbResource;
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
            case RESOURCE_EXCHANGE:
                url = ServerConfig.SEND_EXCHANGE_RESOURCES_TO_SERVER_URL;
                params.put("resources", data);
                break;
            case BI_EVENT:
                url = ServerConfig.EVENTS_SERVER_URL;
                params.put("event", data);
                break;
            default:
                throw new IllegalArgumentException("No request for " + action);
        }
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        return send(action, url, params);
    }

    /**
     * Sends a resource exchange: the resource differences (negative ones spent) as
     * "resource:difference,...", what the exchange is for (mode, e.g. "collect") and the extra
     * parameters, whose own "mode" it replaces. Local counts are left to the caller. The flag
     * changes nothing here.
     */
    public static Future<Integer> takeAction(ServerAction action, Map<DbResource.Resource, Integer> differences, String mode, Map<String, String> extraParams, boolean flag) {
        StringBuilder data = new StringBuilder();
        for (Map.Entry<DbResource.Resource, Integer> difference : differences.entrySet()) {
            if (data.length() > 0) {
                data.append(',');
            }
            data.append(difference.getKey().getAbsoluteName()).append(':').append(difference.getValue());
        }
        Map<String, String> params = new LinkedHashMap<>(extraParams);
        params.put("mode", mode);
        return takeAction(action, data.toString(), params);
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
