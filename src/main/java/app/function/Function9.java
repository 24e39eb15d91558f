package app.function;

import app.model6.Observer;

/**
 * Function with 9 arguments.
 */
public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends Observer<R> {
}
