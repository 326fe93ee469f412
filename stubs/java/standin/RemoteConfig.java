/*
 * Stand-in for Firebase Remote Config's values: GET /remote-config/values answers the values of
 * stubs/data/remote_config.json (the ranking weights) as a JSON object of strings.
 */
package standin;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class RemoteConfig extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.equals("/remote-config/values")) return false;
        Map<String, String> values = StandInServer.GSON.fromJson(StandInServer.data("remote_config.json"),
                new TypeToken<LinkedHashMap<String, String>>() { }.getType());
        StandInServer.json(exchange, 200, values);
        return true;
    }
}
