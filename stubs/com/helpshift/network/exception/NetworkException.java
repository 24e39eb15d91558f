// Stand-in for the Helpshift SDK's network error kinds (com.helpshift.network.exception.NetworkException).
package com.helpshift.network.exception;

public enum NetworkException implements HSRootApiException.ExceptionType {
    INVALID_AUTH_TOKEN,
    AUTH_TOKEN_NOT_PROVIDED
}
