package com.torrorix.m.d.writer;

import com.torrorix.metamodel.tree.EntityTree;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * simple writer implementation, which will write the string form of the tree.
 *
 */
public class PlainModelWriter implements ModelWriter
{
    /** output stream, to which this data will be written */
    private OutputStream stream = null;

    /**
     * constructor.
     *
     * @param stream java.io.OutputStream
     */
    public PlainModelWriter(OutputStream stream)
    {
        this.stream = stream;
    }

    /**
     * write this tree to an output-stream.
     *
     * @param tree com.torrorix.metamodel.tree.EntityTree
     * @exception com.torrorix.m.d.writer.WriterException
     */
    public void write(EntityTree tree) throws WriterException
    {
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(this.stream));
        try
        {

            out.write(tree.toString());
            out.flush();

        }
        catch (IOException e)
        {
            throw new WriterException(e);
        }
        finally
        {
            try
            {
                out.close();
            }
            catch (IOException e)
            {
                throw new WriterException(e);
            }
        }
    }
}
