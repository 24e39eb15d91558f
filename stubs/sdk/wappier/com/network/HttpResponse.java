// Stand-in for the Wappier SDK 1.3.4 class missing from the tree (sdk.wappier.com.network.HttpResponse).
package sdk.wappier.com.network;

public class HttpResponse {
    public final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
