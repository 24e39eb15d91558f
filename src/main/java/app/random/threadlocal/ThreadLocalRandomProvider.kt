/*
 * Sends every random call to ThreadLocalRandom.current(). That call is made each time and never
 * cached, so each thread uses its own generator.
 */
package app.random.threadlocal

import app.random.RandomAdapter
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomAdapter() {

    /**
     * The range is half-open, so from is included and until is not. ThreadLocalRandom throws
     * IllegalArgumentException when from is not less than until.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun getDelegate(): Random = ThreadLocalRandom.current()
}
