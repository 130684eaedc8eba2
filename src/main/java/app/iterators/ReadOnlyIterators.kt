/*
 * Iterates a SparseArrayCompat's values with valueAt, from index zero up to size().
 */
package app.iterators

import androidx.collection.SparseArrayCompat

fun <T> SparseArrayCompat<T>.asIterator(): Iterator<T>{
    return object: Iterator<T> {
        private var index=0
        override fun hasNext() = index < size()
        override fun next() = this@asIterator.valueAt(index++)
    }
}
