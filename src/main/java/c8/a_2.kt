/*
 * Declares an interface extending s7.c_2; since R is out, d() only produces R.
 */
package c8

interface a_2<out R> : s7.c_2<R> {
    fun d(): R
}
