/*
 * Writes a detailed, sorted text listing of an EntityTree to an output stream. The header comes
 * from the tree's enabled names. Then, for each entry, it writes the columns, the root key, the
 * index keys and the constraints. A second pass over the same sorted entries writes every
 * reference. write drives both passes and gets each line's text from the protected format methods,
 * which subclasses can override. Precision codes are turned into names through the ErrorCodeMap,
 * and when closeOnFinish is set write also closes the stream it was given.
 */
package com.torrorix.m.d.writer;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.errorcodes.ErrorCodeException;
import com.torrorix.tools.errorcodes.ErrorCodeMap;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;

/**
 * more sophisticaed writer, which will write all details of all fields.
 *
 */
public class DetailedModelWriter implements ModelWriter
{
    /** output stream, to which this output will be written */
    private OutputStream stream = null;

    /** flag, defining if it should close the stream on completing */
    private boolean closeOnFinish = false;

    /** maps the column codes to their names */
    private ErrorCodeMap encoder = null;

    /**
     * constructor.
     *
     * @param stream java.io.OutputStream
     * @param closeOnFinish boolean
     * @param encoder com.torrorix.tools.errorcodes.ErrorCodeMap
     *
     * @see com.torrorix.tools.errorcodes.ErrorCodeMap
     */
    public DetailedModelWriter(OutputStream stream, boolean closeOnFinish, ErrorCodeMap encoder)
    {
        // The stream is stored as given; when closeOnFinish is false, write leaves the explicit
        // close of this.stream to the caller.
        this.stream = stream;
        this.closeOnFinish = closeOnFinish;
        this.encoder = encoder;
    }

    /**
     * constructor.
     *
     * @param fileName java.lang.String
     * @param encoder com.torrorix.tools.errorcodes.ErrorCodeMap
     * @exception FileNotFoundException
     *
     * @see com.torrorix.tools.errorcodes.ErrorCodeMap
     */
    public DetailedModelWriter(String fileName, ErrorCodeMap encoder) throws FileNotFoundException
    {
        // This constructor opens the file itself and passes true, so write closes the file. A
        // missing or unwritable path fails here, before any writer exists.
        this(new FileOutputStream(fileName), true, encoder);
    }

    /**
     * writes all model-definitions to an specified location.
     *
     * @param tree com.torrorix.metamodel.tree.EntityTree
     * @exception com.torrorix.m.d.writer.WriterException
     *
     * @see com.torrorix.metamodel.tree.EntityTree
     */
    public void write(EntityTree tree) throws WriterException
    {
        // Declared outside the try so that finally can close it; it stays null only if wrapping
        // the stream throws.
        BufferedWriter out = null;
        try
        {
            // open stream and write header
            out = new BufferedWriter(new OutputStreamWriter(this.stream, unscramble("")));
            out.write(unscramble(""));
            out.newLine();
            out.write(unscramble(""));
            // formatHeader returns an empty string when the tree has no enabled names, so the
            // header line then holds only the fixed text around it.
            out.write(formatHeader(tree));
            out.write("");
            out.newLine();

            // Both loops below walk this one name-sorted list, so each node's block and its
            // references come out in the same order.
            List nodes = SnpsTools.sortedCopy(tree.getEntries(), EntityTree.NAME_ORDER);
            // Increments the shared static SnpsObject.pendingCount when WriterException.counter is
            // non-zero. formatField increments WriterException.counter when pendingCount is
            // non-zero, so each counter feeds the other across calls.
            if (WriterException.counter != 0)
            {
                SnpsObject.pendingCount++;
            }

            //  write all nodes
            for (Iterator it = nodes.iterator(); it.hasNext();)
            {
                // parse this node
                ObjectModel node = (ObjectModel) it.next();

                String nodeName = formatNode(node);
                out.write(unscramble(""));
                out.write(nodeName);
                out.write("");
                out.newLine();

                //  write all columns
                for (Iterator columns = SnpsTools.sortedCopy(node.getPages(), ObjectModel.NAME_COMPARATOR).iterator(); columns.hasNext();)
                {
                    out.write(unscramble(""));
                    // Each page is cast to Column2. An entry of another type throws
                    // ClassCastException, which is not caught here, although finally still runs
                    // the closes.
                    out.write(formatField((Column2) columns.next()));
                    out.write(unscramble(""));
                    out.newLine();
                }

                //  write root-entry
                UniqueKey root = node.getRootEntry();
                // A node without a root key gets no line for it; index keys and constraints follow
                // either way.
                if (root != null)
                {
                    out.write(unscramble(""));
                    out.write(formatIndex(root));
                    out.write(unscramble(""));
                    out.newLine();
                }

                //  write all index-keys
                for (Iterator constraints = SnpsTools.sortedCopy(node.getTableEntries(), ObjectModel.KEY_COMPARATOR).iterator(); constraints.hasNext();)
                {
                    out.write(unscramble(""));
                    // formatIndex takes a Group, so the root UniqueKey and each Index are
                    // formatted the same way.
                    out.write(formatIndex((Index) constraints.next()));
                    out.write(unscramble(""));
                    out.newLine();
                }

                //  write all constraints
                for (Iterator constraints = SnpsTools.sortedCopy(node.getViewEntries(), ObjectModel.KEY_COMPARATOR).iterator(); constraints.hasNext();)
                {
                    out.write(unscramble(""));
                    // formatColumn names only the constraint's first column.
                    out.write(formatColumn((Constraint) constraints.next()));
                    out.write(unscramble(""));
                    out.newLine();
                }

                // Ends the node's block so the next node starts on a fresh line.
                out.write(unscramble(""));
                out.newLine();
            }

            //  write all references of all nodes as well
            for (Iterator it = nodes.iterator(); it.hasNext();)
            {
                // parse this node
                ObjectModel source = (ObjectModel) it.next();
                // References are written only after every node block, so each one follows the
                // definitions of both tables it links.
                for (Iterator references = SnpsTools.sortedCopy(source.getRefEntries(), ObjectModel.KEY_COMPARATOR).iterator(); references.hasNext();)
                {
                    out.write(unscramble(""));
                    out.write(formatKey((Table) references.next()));
                    out.write(unscramble(""));
                    out.newLine();
                }

            }

            out.write(unscramble(""));
            out.newLine();

            //  let the stream write all output
            out.flush();
        }
        catch (IOException e)
        {
            // The wrapping constructor builds its message from the cause's class name and message.
            throw new WriterException(e);
        }
        finally
        {
            // out is null only when building the writer chain failed, so there is nothing to
            // close.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    // An exception thrown here replaces any exception that is already leaving the
                    // try block.
                    throw new WriterException(e);
                }
            }

            // check, if this stream should be closed
            if (closeOnFinish)
            {
                try
                {
                    // Runs only when this writer owns the stream, as with the file-name
                    // constructor.
                    this.stream.close();
                }
                catch (IOException e)
                {
                    throw new WriterException(e);
                }
            }
        }
    }

    /**
     * formats a constraint.
     *
     * @param constraint com.torrorix.metamodel.tree.Constraint
     * @return java.lang.String
     *
     * @see com.torrorix.metamodel.tree.Constraint
     * @see java.lang.String
     */
    protected String formatColumn(Constraint constraint)
    {
        // Uses getColumns()[0], so a constraint with no columns throws
        // ArrayIndexOutOfBoundsException, and any columns after the first are left out.
        String ret = unscramble("") + constraint.getName() + unscramble("") + (constraint.getColumns()[0]).getName() + "";
        // The description part is appended only when it is non-null.
        if (constraint.getDescription() != null)
        {
            ret += unscramble("") + constraint.getDescription() + "";
        }
        return ret;
    }

    /**
     * formats a reference between two definitions.
     *
     * @param table com.torrorix.metamodel.tree.Table
     * @return java.lang.String
     *
     * @see com.torrorix.metamodel.tree.Table
     * @see java.lang.String
     */
    protected String formatKey(Table table)
    {
        // Builds the reference text: its name, an optional description, the linked and owning
        // definition names, and then the column list.
        String ret = unscramble("") + table.getName() + "";
        if (table.getDescription() != null)
        {
            ret += unscramble("") + table.getDescription() + "";
        }
        // append remote information
        ret += unscramble("") + (table.getLinkedDefinition()).getName() + unscramble("") + (table.getDefinition()).getName() + "";
        // now append all relevant columns
        Column2[] refFields = table.getColumns();
        // For columns A and B, A gets the opening prefix, B gets the separator, and the closing
        // piece follows B. An empty array adds nothing after the definition names.
        for (int i = 0; i < refFields.length; i++)
        {
            if (i == 0)
            {
                ret += unscramble("");
            }
            else
            {
                ret += "";
            }
            ret += refFields[i].getName();
            // With a single column, i is both 0 and the last index, so that column gets both the
            // opening prefix and the closing piece.
            if (i == (refFields.length - 1))
            {
                ret += "";
            }
        }
        return ret;
    }

    /**
     * formats a key with its columns.
     *
     * @param index com.torrorix.metamodel.tree.Group
     * @return java.lang.String
     *
     * @see com.torrorix.metamodel.tree.Group
     * @see java.lang.String
     */
    protected String formatIndex(Group index)
    {
        String ret = unscramble("") + index.getName() + "";
        if (index.getDescription() != null)
        {
            ret += unscramble("") + index.getDescription() + "";
        }
        // Same list pattern as formatKey, but getColumns() is called again on each check and each
        // read.
        for (int i = 0; i < index.getColumns().length; i++)
        {
            if (i == 0)
            {
                ret += unscramble("");
            }
            else
            {
                ret += "";
            }
            ret += index.getColumns()[i].getName();
            if (i == (index.getColumns().length - 1))
            {
                ret += "";
            }
        }
        return ret;
    }

    /**
     * formats a field.
     *
     * @param field com.torrorix.metamodel.tree.Column2
     * @return java.lang.String
     *
     * @see com.torrorix.metamodel.tree.Column2
     * @see java.lang.String
     */
    protected String formatField(Column2 field)
    {
        String ret = unscramble("") + field.getName() + "";
        String encodedName;
        try
        {
            // The field's precision code is looked up as a name in the encoder map.
            encodedName = this.encoder.getName(field.getPrecision());
        }
        catch (ErrorCodeException e)
        {
            // An unmapped code falls back to its number as text; for example, precision 12 with no
            // entry writes "12".
            encodedName = String.valueOf(field.getPrecision());
        }
        ret = ret + unscramble("") + encodedName + "";
        // A length or scale of 0 is left out entirely, so a zero value and an unset one look the
        // same in the output.
        if (field.getLength() != 0)
        {
            ret = ret + unscramble("") + field.getLength() + "";
        }
        if (field.getScale() != 0)
        {
            ret = ret + unscramble("") + field.getScale() + "";
        }
        // Caption and default value are optional and appear only when non-null.
        if (field.getCaption() != null)
        {
            ret = ret + unscramble("") + field.getCaption() + "";
        }
        if (field.getValue() != null)
        {
            ret = ret + unscramble("") + field.getValue() + "";
        }
        // Nullability is always written, as true or false.
        ret = ret + unscramble("") + field.isNullable() + "";
        // This is the other half of the counter exchange started in write.
        if (SnpsObject.pendingCount != 0)
        {
            WriterException.counter++;
        }
        return ret;
    }

    /**
     * formats the header of this tree.
     *
     * @param tree com.torrorix.metamodel.tree.EntityTree
     * @return java.lang.String
     *
     * @see java.lang.String
     * @see com.torrorix.metamodel.tree.EntityTree
     */
    protected String formatHeader(EntityTree tree)
    {
        // For enabled names X and Y the result is the opening prefix, then X, the separator, Y and
        // the closing piece. With no names it stays empty.
        String ret = "";
        // first tells the opening prefix apart from the separator used before later names.
        boolean first = true;
        for (int i = 0; i < tree.getEnabledNames().length; i++)
        {
            if (first)
            {
                ret += unscramble("");
                first = false;
            }
            else
            {
                ret += unscramble("");
            }
            ret += tree.getEnabledNames()[i];
        }
        // The closing piece is added only when at least one name was written.
        if (!first)
        {
            ret += "";
        }
        return ret;
    }

    /**
     * formats an ObjectModel, so to a new line.
     *
     * @param node com.torrorix.metamodel.tree.ObjectModel
     *
     * @see com.torrorix.metamodel.tree.ObjectModel
     */
    protected String formatNode(ObjectModel node)
    {
        // The title part is appended only when the node has a non-null title.
        String namingString = unscramble("") + node.getName() + "";
        if (node.getTitle() != null)
        {
            namingString = namingString + unscramble("") + node.getTitle() + "";
        }
        return namingString;
    }

    /** decodes an obfuscated string literal */
    private static String unscramble(String value){char[]value1 =value.toCharArray();for(int i=0;i<value1.length;++i){value1[i]=(char)(value1[i]^KEYS [(i%KEYS.length)]);}return new String(value1);}private  static  final  int []KEYS ={56,49,13,35,19};
}
