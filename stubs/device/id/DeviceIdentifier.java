// Stand-in for the unserved device-id library: only the members this app calls.
package device.id;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** A device id made once (a random UUID) and kept in the app's preferences. */
public class DeviceIdentifier {

    public static String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
