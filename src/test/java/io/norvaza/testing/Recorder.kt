package io.norvaza.testing

import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

/**
 * An implementation of the repository interface [T] that records each call (method name and
 * arguments, without a suspend function's continuation) in [calls] and answers it from [answer],
 * or with the type's default when that gives null.
 */
inline fun <reified T> recorder(
    calls: MutableList<Pair<String, List<Any?>>>,
    crossinline answer: (String, List<Any?>) -> Any? = { _, _ -> null }
): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
    val arguments = args.orEmpty().filter { it !is Continuation<*> }
    if (method.name == "toString") return@newProxyInstance T::class.java.simpleName
    calls += method.name to arguments
    answer(method.name, arguments) ?: when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
} as T

fun MutableList<Pair<String, List<Any?>>>.argsOf(name: String) = filter { it.first == name }.map { it.second }
