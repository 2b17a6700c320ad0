package kotlin.support

import java.util.Arrays

private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

/**
 * Returns [Array] containing all elements of this collection.
 *
 * The returned array preserves the element order.
 * @throws OutOfMemoryError when the collection is too big to be passed as an array.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Collection<T>.toArray(): Array<T> {
    // size only chooses the initial array. The loop follows the iterator, so more or fewer
    // elements than reported are both handled.
    val size = this.size
    var result: Array<Any?> = EMPTY_ARRAY
    if (size != 0) {
        val iterator = this.iterator()
        if (iterator.hasNext()) {
            result = arrayOfNulls(size)
            var i = 0
            while (true) {
                val count = i + 1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result as Array<T>
                    }
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (count * 3 + 1) ushr 1
                    // newSize is not larger than count only when count * 3 + 1 overflows. Growth
                    // is then capped at 2147483645.
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // When the iterator yields fewer elements than size, the result is trimmed to
                    // the elements actually read.
                    return Arrays.copyOf(result, count) as Array<T>
                }
                i = count
            }
        }
    }
    return result as Array<T>
}

/**
 * Returns [Array] containing all elements of this collection.
 *
 * The returned array preserves the element order.
 * @throws OutOfMemoryError when the collection is too big to be passed as an array.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Collection<T>.toArray(array: Array<T>): Array<T> {
    // Fills the caller's array when it is large enough. Otherwise a new array with the same
    // component type is allocated.
    val target = array as Array<Any?>
    val size = this.size
    var i = 0
    if (size == 0) {
        // For an empty collection, only the first slot is nulled.
        if (target.isNotEmpty()) {
            target[0] = null
        }
    } else {
        val iterator = this.iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = if (size <= target.size) {
                target
            } else {
                java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val count = i + 1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result as Array<T>
                    }
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    if (result === target) {
                        // Mark the end of the copied elements in the caller's array
                        target[count] = null
                        return array
                    }
                    return Arrays.copyOf(result, count) as Array<T>
                }
                i = count
            }
        }
        // size was nonzero but the iterator was empty.
        if (target.isNotEmpty()) {
            target[0] = null
        }
    }
    return array
}
