/*
 * Holder whose final fields keep a byte array and two strings, key and value, all set once by the
 * constructor.
 */
package app.measurement;

public final class ResponseData {
    public final byte[] data;
    public final String key;
    public final String value;

    public ResponseData(byte[] bArr, String str, String str2) {
        this.data = bArr;
        this.key = str;
        this.value = str2;
    }
}
