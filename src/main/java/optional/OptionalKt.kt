/*
 * Inline extensions turn a java.util.Optional into Kotlin values and collections. Each one checks
 * isPresent before calling get, so get never throws. When the Optional is empty they return a
 * default, null or an empty result, and the collection forms hold at most one element.
 */
package optional

import java.util.Optional

public inline fun <T> Optional<out T>.asSequence(): Sequence<T> {
    return if (isPresent) {
        sequenceOf(get())
    } else {
        emptySequence()
    }
}

/**
 * The caller evaluates defaultValue even when a value is present; T : R lets an Optional<Int> fall
 * back to a Number.
 */
public inline fun <R, T : R> Optional<T>.orDefault(defaultValue: R): R {
    return if (isPresent) {
        get()
    } else {
        defaultValue
    }
}

/**
 * The lambda runs only when the Optional is empty.
 */
public inline fun <R, T : R> Optional<T>.orElseCompute(defaultValue: () -> R): R {
    return if (isPresent) {
        get()
    } else {
        defaultValue()
    }
}

public inline fun <T> Optional<T>.orNull(): T? {
    return this.orElse(null)
}

/**
 * Adds at most one element and returns the same destination, so calls can chain.
 */
public inline fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    if (isPresent) {
        destination.add(get())
    }
    return destination
}

public inline fun <T> Optional<out T>.toList(): List<T> {
    return if (isPresent) {
        listOf(get())
    } else {
        emptyList()
    }
}

public inline fun <T> Optional<out T>.toSet(): Set<T> {
    return if (isPresent) {
        setOf(get())
    } else {
        emptySet()
    }
}
