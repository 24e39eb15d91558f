package app.function;

import app.model6.Observer;

/**
 * Function with 10 arguments.
 */
public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Observer<R> {
}
