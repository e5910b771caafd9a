/*
 * Lazily yields values by calling start once and then nextFunction on each previous value, ending
 * when either returns null. Each iterator() call begins again from start.
 */
package app.util.sequence

class GeneratorSequence<T : Any>(
    private val start: () -> T?,
    private val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextValue: T? = null
        // -2 means start not yet called, -1 means the last value was consumed, 0 means finished, 1
        // means a value is ready.
        var state = -2

        fun computeNext() {
            nextValue = when (state) {
                -2 -> start()
                else -> nextFunction(nextValue!!)
            }
            // Once state is 0, hasNext and next never compute again.
            state = if (nextValue == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state != 0) {
                val result = nextValue!!
                // Setting -1 makes the next call derive the following value from this one; with
                // start 1 and next x+1 while below 3, it yields 1, 2, then ends.
                state = -1
                return result
            } else {
                throw NoSuchElementException()
            }
        }
    }
}
