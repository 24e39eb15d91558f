package app.function;

import app.model6.Observer;

/**
 * Function with 5 arguments.
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends Observer<R> {
}
