/*
 * Names four kinds of tire data: rim size, series, tire width and results.
 */
package com.dratanix.calcapp.enums;

public enum TireDataType {
    RIM_SIZE,
    SERIES,
    TIRE_WIDTH,
    RESULTS
}
