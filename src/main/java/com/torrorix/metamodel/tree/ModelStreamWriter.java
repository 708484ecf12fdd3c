/*
 * Writes the EntityTree's toString text to a stream through a buffered writer that uses the
 * platform default charset.
 */
package com.torrorix.metamodel.tree;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class ModelStreamWriter
{

    public ModelStreamWriter()
    {
    }

    public void write(EntityTree modeltree, OutputStream os) throws IOException
    {
        BufferedWriter bufferedwriter = new BufferedWriter(new OutputStreamWriter(os));
        bufferedwriter.write(modeltree.toString());
        // Flushing pushes the buffered text into os. The writer is not closed, so the caller keeps
        // ownership of the stream.
        bufferedwriter.flush();
    }
}
