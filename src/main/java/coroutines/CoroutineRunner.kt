/*
 * Runs a coroutine block directly inside the call and hands a finished result to the coroutine
 * through P. Exceptions from the block are wrapped in kotlinx.coroutines.p_2 and go the same way,
 * and a p_2 returned from P has its a thrown.
 */
package coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.internal.p_2
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.y_2

object CoroutineRunner {

    // Runs the block in place; returns its result, or COROUTINE_SUSPENDED while the coroutine is still completing.
    @JvmStatic
    fun runCoroutine(
        coroutine: p_2,
        receiver: p_2?,
        block: Function2<Any?, Any?, Any?>
    ): Any? {
        var result: Any? = try {
            m_2.a(2, block)
            block.invoke(receiver, coroutine)
        } catch (th: Throwable) {
            kotlinx.coroutines.p_2(false, th)
        }
        val coroutineSuspended = COROUTINE_SUSPENDED
        // A suspended block is returned as is; only a finished result goes to coroutine.P.
        if (result !== coroutineSuspended) {
            val makeCompletingOnce = coroutine.P(result)
            // y_2.c from P turns the return value into COROUTINE_SUSPENDED; an n0_2 is unwrapped
            // to its a, and any other value is returned unchanged.
            if (makeCompletingOnce !== y_2.c) {
                if (makeCompletingOnce is kotlinx.coroutines.p_2) {
                    throw makeCompletingOnce.a
                }
                val stateBox = makeCompletingOnce as? n0_2
                result = stateBox?.a ?: makeCompletingOnce
            } else {
                result = coroutineSuspended
            }
        }
        return result
    }
}
