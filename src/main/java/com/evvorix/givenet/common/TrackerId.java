package com.evvorix.givenet.common;

/**
 * Enumeration to declare tracker type
 */
public enum TrackerId {
    /**
     * Selects which tracker GiveNetApplication.getTracker returns.
     */
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
