package io.norvaza.tvplayberry.objects

/**
 * Pair of key and value for page parameter query
 */
typealias Page = Pair<String, Int>?
