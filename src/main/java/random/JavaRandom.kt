/*
 * Implements a Kotlin Random that fetches the current thread's ThreadLocalRandom on every call.
 * The Suppress annotation allows extending the internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.AbstractPlatformRandom

internal class JavaRandom : AbstractPlatformRandom() {
    // Always delegates to the current thread's ThreadLocalRandom
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int {
        // until is exclusive and must exceed from, otherwise IllegalArgumentException is thrown;
        // for example, nextInt(0, 3) gives 0, 1 or 2.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        // until must be positive.
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }
}
