package com.pridarix.yyqsynchttp.das;

/**
 * dasError
 */
public interface SSDasError {
    /**
     * STATUS_ERROR_NETWORK
     */
    int ERROR_NETWORK = 100;

    /**
     * STATUS_ERROR_RESPONSE
     */
    int ERROR_RESPONSE = 101;

    /**
     * STATUS_ERROR_CACHE
     */
    int ERROR_CACHE = 102;

    /**
     * STATUS_ERROR_REQUEST
     */
    int ERROR_REQUEST = 103;
}
