package io.norvaza.core.datasource.loaders.interfaces

/**
 * Takes and returns nullable values, so a missing response can map to a missing result.
 */
interface Mapper<RequestType: Any, ResultType: Any> {
    /**
     * Convert request data to result data
     *
     * @param RequestType
     */
    fun fromRequestToResult(data: RequestType?): ResultType?
}
