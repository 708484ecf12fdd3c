/*
 * Contract for turning a response Document, read from a root path, into text written to a Writer,
 * returned as a String, or saved to a file named from a base and a file name, with a lob flag.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

import java.io.Writer;

import org.w3c.dom.Document;

public interface WebServiceResponseFormatter {
    public void formatToWriter(Document response, String rootPath, Writer writerInstance) throws SnpsWSInvocationException;

    public String format2String(Document response, String rootPath) throws SnpsWSInvocationException;

    public void format2File(Document response, String rootPath, String baseFileName, String fileName, boolean lob) throws SnpsWSInvocationException;
}
