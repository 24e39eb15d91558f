package app.function;

import app.model6.Observer;

/**
 * Function with 6 arguments.
 */
public interface Function6<P1, P2, P3, P4, P5, P6, R> extends Observer<R> {
}
