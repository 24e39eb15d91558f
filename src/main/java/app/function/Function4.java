/*
 * Four-argument function whose single method is invoke; it is also an Observer of R.
 */
package app.function;

import app.model6.Observer;

/**
 * Function with 4 arguments.
 */
public interface Function4<P1, P2, P3, P4, R> extends Observer<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
