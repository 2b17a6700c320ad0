/*
 * A fixed-capacity stack of reusable objects: acquire pops the most recently stored one, release
 * pushes after an identity duplicate scan, and size tracks the filled slots.
 */
package app.pool

open class ObjectPool : Pool {
    @JvmField
    var size = 0

    @JvmField
    val pool: Array<Any?>

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    constructor() {
        pool = arrayOfNulls<Any>(256)
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val instance = pool[--size]
            // Clearing the vacated slot stops the pool from keeping a reference to the handed-out
            // object.
            pool[size] = null
            return instance
        }
        return null
    }

    // Stores the instance while there is room; unlike release, it skips the duplicate check
    fun push(instance: Any?) {
        if (size < pool.size) {
            pool[size++] = instance
        }
    }

    override fun release(instance: Any): Boolean {
        // The scan compares by identity across every slot, so an equal but distinct object is
        // still accepted.
        check(!pool.any { it === instance }) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size++] = instance
            return true
        }
        // When full, the instance is not stored and the caller gets false.
        return false
    }

}
