// Stand-in for the Helpshift SDK's network error (com.helpshift.network.exception.HSRootApiException).
package com.helpshift.network.exception;

public class HSRootApiException extends Exception {
    public interface ExceptionType {
    }

    public final ExceptionType exceptionType;

    public HSRootApiException(String message, Throwable cause, ExceptionType exceptionType) {
        super(message, cause);
        this.exceptionType = exceptionType;
    }
}
