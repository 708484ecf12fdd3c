package com.torrorix.m.d.writer;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;

/**
 * simple writer implementation, which will write all objects line by line.
 *
 */
public class LineModelWriter implements ModelWriter {
   /** output stream, to which this data will be written */
   private OutputStream stream = null;

   /**
    * constructor.
    * <p />
    * parameters:
    * <ul>
    *    <li>stream : OutputStream to write this data to.</li>
    * </ul>
    *
    * @param stream java.io.OutputStream
    *
    * @see java.io.OutputStream
    * @see com.torrorix.metamodel.tree.EntityTree
    */
   public LineModelWriter(OutputStream stream) {
      this.stream = stream;
   }

   /**
    * write this tree to an output-stream.
    *
    * @param tree com.torrorix.metamodel.tree.EntityTree
    * @exception com.torrorix.m.d.writer.WriterException
    *
    * @see com.torrorix.metamodel.tree.EntityTree
    */
   public void write(EntityTree tree)
      throws WriterException
      {
      BufferedWriter
         out = new BufferedWriter(new OutputStreamWriter(this.stream));
      try
         {
         //  write header of tree
         writeLine(out, formatHeader(tree));
         for (Iterator it = tree.getEntries().iterator(); it.hasNext();)
            {
            //  write each line
            writeLine(out, formatNode((ObjectModel)it.next()));
            }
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

   /**
    * formats an ObjectModel, so to a new line.
    *
    * @param node com.torrorix.metamodel.tree.ObjectModel
    *
    * @see com.torrorix.metamodel.tree.ObjectModel
    */
   protected String formatNode(ObjectModel node) {
      return node.toString();
   }

   /**
    * writes a line of data to a writer.
    *
    * @param out java.io.BufferedWriter
    * @param line java.lang.String
    * @exception java.io.IOException
    *
    * @see java.io.BufferedWriter
    * @see java.lang.String
    */
   private void writeLine(BufferedWriter out, String line)
      throws IOException
      {
      out.write(line);
      out.newLine();
   }

   /**
    * formats the header of the tree.
    *
    * @param tree com.torrorix.metamodel.tree.EntityTree
    *
    * @see com.torrorix.metamodel.tree.EntityTree
    * @see java.lang.String
    */
   protected String formatHeader(EntityTree tree) {
      return tree.getName();
   }
}
