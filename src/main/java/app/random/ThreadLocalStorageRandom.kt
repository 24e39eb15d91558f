/*
 * Gets its Random from its own storage field each time getDelegate is called.
 */
package app.random

import java.util.Random

class ThreadLocalStorageRandom : RandomAdapter() {

    private val storage = ThreadLocalRandomStorage()

    override fun getDelegate(): Random = storage.get()
}
