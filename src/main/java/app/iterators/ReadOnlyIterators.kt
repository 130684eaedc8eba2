package app.iterators

/**
 * Yields valueAt(0) through valueAt(size() - 1) in order, and re-reads size() on every hasNext.
 */
fun <T> ArSupportDialogFragment<T>.asIterator(): Iterator<T>{
    return object: Iterator<T> {
        private var index=0
        override fun hasNext() = index < size()
        override fun next() = this@asIterator.valueAt(index++)
    }
}
