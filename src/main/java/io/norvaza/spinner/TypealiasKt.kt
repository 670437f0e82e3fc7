/*
 * Names String as Item and Int as Position; these aliases change no types.
 */
package io.norvaza.spinner

typealias Item = String
typealias Position = Int
