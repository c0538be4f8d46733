/*
 * Names the loading phases, from INIT through END_OF_RESULTS, with no behaviour attached.
 */
package com.braveria.braveria.model;

public enum LoadState {
    INIT, LOADING, LOADED, END_OF_RESULTS
}
