/*
 * Loads LruCache entries on a miss: for a key whose stored config exists and has a nonzero t(),
 * the config is pushed into the owner's properties and the entry is then read from the owner's
 * cache snapshot. Any other key yields null.
 */
package app.measurement;

import android.text.TextUtils;

import androidx.collection.LruCache;

import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

public final class EventCache extends LruCache {
    public final UploadContext owner;

    public EventCache(UploadContext uploadContext) {
        // Holds at most 20 entries, because LruCache counts each entry as size 1 by default.
        super(20);
        this.owner = uploadContext;
    }

    @Override // androidx.collection.LruCache
    public final Object create(Object key) {
        String str = (String) key;
        Preconditions.checkNotEmpty(str);
        UploadContext uploadContext = this.owner;
        uploadContext.ensureLoaded();
        Preconditions.checkNotEmpty(str);
        if (!(str == null || TextUtils.isEmpty(str))) {
            Map configs = uploadContext.configs;
            com.google.android.gms.internal.measurement.t2_2 config = (com.google.android.gms.internal.measurement.t2_2) configs.get(str);
            // A missing config, or one whose t() is 0, skips the update and create returns null,
            // so LruCache stores nothing for that key.
            if (config != null && config.t() != 0) {
                if (configs.containsKey(str) && configs.get(str) != null) {
                    uploadContext.putProperty(str, (com.google.android.gms.internal.measurement.t2_2) configs.get(str));
                } else {
                    uploadContext.removeProperty(str);
                }
                return (com.google.android.gms.internal.measurement.r0_2) uploadContext.cache.snapshot().get(str);
            }
        }
        return null;
    }
}
