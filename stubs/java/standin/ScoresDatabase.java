/*
 * Stand-in for the attraction and venue scores database (a Firebase realtime database) through its
 * REST interface under /scores/: GET, PUT, PATCH and DELETE of <path>.json read, set, merge into and
 * remove the node at the path. It starts from stubs/data/scores.json and keeps what it is sent in
 * memory. A node that holds nothing reads as null.
 */
package standin;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class ScoresDatabase extends StandInServer.Host {
    private final Map<String, Object> root = StandInServer.GSON.fromJson(StandInServer.data("scores.json"),
            new TypeToken<LinkedHashMap<String, Object>>() { }.getType());

    @Override
    synchronized boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!path.endsWith(".json")) return false;
        String[] keys = path.substring("/scores/".length(), path.length() - ".json".length()).split("/");
        String last = keys[keys.length - 1];
        switch (method) {
            case "GET": {
                Object node = root;
                for (String key : keys) {
                    if (key.isEmpty()) continue;
                    node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
                }
                StandInServer.json(exchange, 200, StandInServer.GSON.toJson(node));
                return true;
            }
            case "PUT": {
                Object value = StandInServer.GSON.fromJson(StandInServer.body(exchange), Object.class);
                if (last.isEmpty()) throw new IllegalArgumentException("the root cannot be set");
                if (value == null) parent(keys, false).remove(last);
                else parent(keys, true).put(last, value);
                StandInServer.json(exchange, 200, StandInServer.GSON.toJson(value));
                return true;
            }
            case "PATCH": {
                Map<String, Object> children = StandInServer.GSON.fromJson(StandInServer.body(exchange),
                        new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                Map<String, Object> node = last.isEmpty() ? root : child(parent(keys, true), last);
                node.putAll(children);
                StandInServer.json(exchange, 200, children);
                return true;
            }
            case "DELETE":
                if (!last.isEmpty()) parent(keys, false).remove(last);
                StandInServer.json(exchange, 200, "null");
                return true;
            default:
                return false;
        }
    }

    /** The node that holds the last key of the path, made on the way when asked to. */
    private Map<String, Object> parent(String[] keys, boolean make) {
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (keys[i].isEmpty()) continue;
            if (!make && !(node.get(keys[i]) instanceof Map)) return new LinkedHashMap<>();
            node = child(node, keys[i]);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> child(Map<String, Object> node, String key) {
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            child = new LinkedHashMap<String, Object>();
            node.put(key, child);
        }
        return (Map<String, Object>) child;
    }
}
