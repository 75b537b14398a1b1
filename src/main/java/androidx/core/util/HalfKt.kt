@file:JvmName("HalfKt")

package androidx.core.util

import android.util.Half

/**
 * Return the [Half] instance represented by bit patterns in this.
 *
 * @see Half.valueOf
 */
public inline fun Short.toHalf(): Half = Half.valueOf(this)

/**
 * Return the [Half] instance nearest a [Float] value that this represents.
 *
 * @see Half.valueOf
 */
public inline fun Float.toHalf(): Half = Half.valueOf(this)

/**
 * Return the [Half] instance nearest a [Double] value that this represents.
 *
 * @see Half.valueOf
 */
public inline fun Double.toHalf(): Half = Half.valueOf(toFloat())

/**
 * Return the [Half] instance represented by this string.
 *
 * @see Half.valueOf
 */
public inline fun String.toHalf(): Half = Half.valueOf(this)
