/*
 * Thread that reads an InputStream byte by byte until end of stream, then closes it. An
 * IOException is printed to standard error and ends the thread, leaving the stream unclosed.
 */
package com.torrorix.dwg.dbobj;

import java.io.IOException;
import java.io.InputStream;

class StreamDrainer extends Thread {
    private InputStream stream;

    public StreamDrainer(InputStream inputStream) {
        this.stream = inputStream;
    }

    public void run() {
        try {
            // Consume the stream up to its end, then close it
            do {
                while (this.stream.read() != -1) {
                }
            } while (SnpConnect.sqlCheckFlag);
            this.stream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
