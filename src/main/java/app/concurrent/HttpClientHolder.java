/*
 * Holds a single static, publicly assignable field of type s_2$a.
 */
package app.concurrent;

import okhttp3.s_2$a;

public abstract class HttpClientHolder {

    public static s_2$a httpClient;
}
