/*
 * Three-argument function returning R that is also an Observer of R.
 */
package app.function;

import app.model6.Observer;

/**
 * Function with 3 arguments.
 */
public interface Function3<P1, P2, P3, R> extends Observer<R> {
    R apply(P1 param1, P2 param2, P3 param3);
}
