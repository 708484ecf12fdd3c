package com.torrorix.framework.util.scan;

import java.io.InputStream;

/**
 * Handler for class path or jar entries
 */
public interface EntryHandler {

    /**
     * 
     * @param path the entry path
     * @param stream an InputStream capable of reading at most an entries contents
     */
    public void handle(String path, InputStream stream);

}
