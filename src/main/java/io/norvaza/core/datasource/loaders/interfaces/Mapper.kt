package io.norvaza.core.datasource.loaders.interfaces

interface Mapper<RequestType, ResultType> {
    /**
     * Convert request data to result data
     *
     * @param RequestType
     */
    fun fromRequestToResult(data: RequestType): ResultType
}
