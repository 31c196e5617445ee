/*
 * Proxy message of type 3 that carries an Intent as JSON shaped like
 * {"method":"broadcast","params":[uri]}, keeping the serialized JSON in text; parseIntent reads
 * the first param back into an Intent.
 */
package app.proxy;

import android.content.Intent;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;

public final class BroadcastRequest extends ProxyMessage {
    public BroadcastRequest(Intent intent) {
        this();
        setBroadcastIntent(intent);
    }

    public BroadcastRequest() {
        this.type = 3;
    }

    public Intent parseIntent() {
        try {
            JSONArray params = json.getJSONArray("params");
            String uri = params.getString(0);
            return Intent.parseUri(uri, 0);
        } catch (URISyntaxException|JSONException ignored) {
        }
        // Null when params is missing or the stored string is not a parsable intent URI.
        return null;
    }

    private void setBroadcastIntent(Intent intent) {
        super.resetJson();
        try {
            json.put("method", "broadcast");
            JSONArray params = new JSONArray().put(intent.toUri(0));
            json.put("params", params);
            text = json.toString();
        } catch (JSONException ignored) {
        }
    }
}
