// Stand-in for the ads/billing SDK: the result of an SDK call, a value or the error that stopped it.
package com.telriro.premiumhelper.util

sealed class PHResult<out T> {
    class Success<out T>(val value: T) : PHResult<T>() {
        override fun toString() = "Success($value)"
    }

    class Failure(val error: Exception) : PHResult<Nothing>() {
        override fun toString() = "Failure(${error.message})"
    }
}
