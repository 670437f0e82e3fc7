package io.norvaza.core.statelivedata.state

/**
 * Enum class for representing state UI
 * */
enum class State {

    /**
     * State represents success point for the data.
     */
    SUCCESS,

    /**
     * State represents error point for the data.
     */
    ERROR,

    /**
     * State represents loading point for the data.
     */
    LOADING,
}
