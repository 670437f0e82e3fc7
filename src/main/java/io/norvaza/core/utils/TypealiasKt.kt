/*
 * Gives a two-dimensional Int array a login-ordering name.
 */
package io.norvaza.core.utils

typealias LoginDataOrderStrategy = Array<Array<Int>>
