/*
 * Decides once, at construction, whether data collection is enabled, and keeps the answer in
 * dataCollectionEnabled. A value already saved in the preferences file wins. Failing that, a
 * boolean in the app's manifest meta-data under the same key is used. Failing both, the answer is
 * true. The Publisher is only stored.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class CollectionConfigStore {

    public final SharedPreferences prefs;
    public final Publisher subscriber;
    public final Context context;
    public boolean dataCollectionEnabled;

    public CollectionConfigStore(Context appContext, String persistenceKey, Publisher subscriber) {
        // names the helper class before the context is resolved
        Object sharedState = ContextCompat.class;
        // Device-protected storage can be read before the user first unlocks the device, so these
        // preferences are available during direct boot.
        this.context = ContextCompat.createDeviceProtectedStorageContext(appContext);
        // Appending persistenceKey to a fixed prefix gives each key its own file. Mode 0 is
        // MODE_PRIVATE.
        prefs = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.subscriber = subscriber;
        boolean enabled = true;
        if(prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager pm = this.context.getPackageManager();
                if(pm != null) {
                    // 128 is PackageManager.GET_META_DATA; without this flag info.metaData is not
                    // filled in.
                    ApplicationInfo info = pm.getApplicationInfo(this.context.getPackageName(), 128);
                    if(info != null && info.metaData != null && info.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = info.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch(PackageManager.NameNotFoundException e) {
            }
        }
        dataCollectionEnabled = enabled;
    }
}
