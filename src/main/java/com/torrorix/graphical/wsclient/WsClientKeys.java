package com.torrorix.graphical.wsclient;

/**
 * User parameter keys of the web service client.
 */
public interface WsClientKeys {
    /**
     * Orientation of the request pane splitter.
     */
    public static final String WSCLIENT_REQUEST_SPLITER_ORIENTATION = "WSCLIENT_REQUEST_SPLITER_ORIENTATION";

    /**
     * Flag indicating that previous results are cleaned before a new
     * invocation.
     */
    public static final String WSCLIENT_CLEAN_BEFORE_INVOCATION = "WSCLIENT_CLEAN_BEFORE_INVOCATION";

    /**
     * Most recently used URLs.
     */
    public static final String WSCLIENT_MRU_URL = "WSCLIENT_MRU_URL";
}
