/*
 * Gson type token for an int array, built by subclassing TypeToken.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.reflect.TypeToken;

class MassEspionageEntityPlayerParser$2 extends TypeToken<int[]> {
    public MassEspionageEntityPlayerParser$2() {}
}
