// Stand-in for the Wappier SDK 1.3.4 class missing from the tree (sdk.wappier.com.UuidGenerator): a random device UUID.
package sdk.wappier.com;

import android.content.Context;

import java.util.UUID;

public class UuidGenerator {
    public UuidGenerator(Context context) {
    }

    public UUID generate() {
        return UUID.randomUUID();
    }
}
