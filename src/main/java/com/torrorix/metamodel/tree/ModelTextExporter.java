/*
 * Writes an EntityTree as text to a file or stream. The output starts with a header and the
 * enabled names. Then, for each name, it writes that entry's title, its pages as Column2 lines,
 * its root Element2 with its columns, and its view constraints. A final pass over getEntries
 * writes each entry's reference tables with their linked and own definition names and their
 * columns. All fixed text comes from xorDecode on string constants.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.core.SnpsObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Iterator;

public class ModelTextExporter
{

    public ModelTextExporter()
    {
    }

    public void exportToFile(EntityTree modeltree, String s)
        throws IOException
    {
        FileOutputStream fileoutputstream = new FileOutputStream(s);
        exportToStream(modeltree, fileoutputstream);
        // exportToStream has already closed this stream through its PrintStream, and closing an
        // already-closed stream has no further effect.
        fileoutputstream.close();
    }

    public void exportToStream(EntityTree modeltree, OutputStream os)
        throws IOException
    {
        int changeCount = Element2.changeCount;
        // The PrintStream uses the default charset. It is closed at the end, which also closes os,
        // so callers cannot write more to that stream.
        PrintStream printStream = new PrintStream(os);
        printStream.println(xorDecode(""));
        printStream.print(xorDecode(""));
        // gardCond is true until the first enabled name is printed. That name gets the opening
        // text and every later name gets separator text. For names {a, b}, the output is the
        // opening text, a, the separator, then b.
        boolean gardCond=true;
        if(changeCount != 0)
            SnpsObject.passCount++;
        // A set change counter skips the bounds check on the enabled names.
        for (int i =0; changeCount != 0 || i < modeltree.getEnabledNames().length; i++)
        {
            if(gardCond)
            {
                printStream.print(xorDecode(""));
                gardCond = false;
                if(changeCount != 0)
                    printStream.print(xorDecode(""));
            } else
            {
                printStream.print(xorDecode(""));
            }
            printStream.print(modeltree.getEnabledNames()[i]);
        }
       
        // gardCond is false only when at least one enabled name was printed.
        if(!gardCond)
            printStream.print("");
        printStream.println("");
        for(Iterator iterator = modeltree.getNames().iterator(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            printStream.print(xorDecode("") + s + "");
            // Each name from getNames must have an entry, because the result is dereferenced right
            // away.
            ObjectModel objectmodel = modeltree.getEntry(s);
            if(objectmodel.getTitle() != null)
                printStream.print(xorDecode("") + objectmodel.getTitle() + "");
            printStream.println("");
            for(Iterator iterator1 = objectmodel.getPages().iterator(); iterator1.hasNext();)
            {
                Column2 column2 = (Column2)iterator1.next();
                printStream.print(xorDecode("") + column2.getName() + "");
                printStream.print(xorDecode("") + column2.getPrecision() + "");
                // Length and scale are printed only when non-zero, and caption and value only when
                // non-null. A column with length 0 and scale 0 therefore writes just its name and
                // precision.
                if(column2.getLength() != 0)
                    printStream.print(xorDecode("") + column2.getLength() + "");
                if(column2.getScale() != 0)
                    printStream.print(xorDecode("") + column2.getScale() + "");
                if(column2.getCaption() != null)
                    printStream.print(xorDecode("") + column2.getCaption() + "");
                if(column2.getValue() != null)
                    printStream.print(xorDecode("") + column2.getValue() + "");
                printStream.println(xorDecode(""));
            }
            
            // The root entry is cast to Element2 at each use, so a root of any other type throws
            // ClassCastException.
            Object obj1 = objectmodel.getRootEntry();
           
            if(obj1 != null)
            {
                printStream.print(xorDecode("") + ((Element2)obj1).getName() + "");
                if(((Element2)obj1).getDescription() != null)
                    printStream.print(xorDecode("") + ((Element2)obj1).getDescription());
                printStream.println("");
                // Each root column is written on its own line between the two fixed texts.
                for(int i = 0; i < ((Element2)obj1).getColumns().length; i++)
                    printStream.println(xorDecode("") + ((Element2)obj1).getColumns()[i].getName() + xorDecode(""));
                printStream.println(xorDecode(""));
            }
                
            for(Iterator iterator2 = objectmodel.getViewEntries().iterator(); iterator2.hasNext();)
            {
                Constraint constraintimpl = (Constraint)iterator2.next();
                // Only the first column of each constraint is written, so every constraint needs
                // at least one column.
                printStream.print(xorDecode("") + constraintimpl.getName() + xorDecode("") + constraintimpl.getColumns()[0].getName() + "");
                if(constraintimpl.getDescription() != null)
                    printStream.print(xorDecode("") + constraintimpl.getDescription() + "");
                printStream.println(xorDecode(""));
            }
                
            printStream.println(xorDecode(""));
        }
        // Reference tables are written in a separate pass after all named entries, in getEntries
        // order rather than getNames order.
        for(Iterator iterator3 = modeltree.getEntries().iterator(); iterator3.hasNext();)
        {
            ObjectModel model = (ObjectModel)iterator3.next();
            for(Iterator iterator4 = model.getRefEntries().iterator(); iterator4.hasNext();)
            {
                Table table = (Table)iterator4.next();
                printStream.print(xorDecode("") + table.getName() + "");
                if(table.getDescription() != null)
                    printStream.print(xorDecode("") + table.getDescription() + "");
                // The linked definition's name is written before the table's own definition name.
                printStream.println(xorDecode("") + table.getLinkedDefinition().name + xorDecode("") + table.getDefinition().name + xorDecode(""));
                Column2[] columns = table.getColumns();
                for(int j = 0; j < columns.length; j++)
                    printStream.println(xorDecode("") + columns[j].getName() + xorDecode(""));
                printStream.println(xorDecode(""));
            }
        }
        // Flushing before close pushes the last text out of the PrintStream's buffer into os.
        printStream.println(xorDecode(""));
        printStream.flush();
        printStream.close();
    }
    
    
    // Decodes an XOR-obfuscated string constant.
    private static String xorDecode(String key) {
    	
    	// Each char is XORed with a five-value key that repeats by position.
    	char[] keyAsCharArray = key.toCharArray();
    	
			for (int i = 0, len = keyAsCharArray.length; i < len;) {
				keyAsCharArray[i] ^= new int[] { 0x75, 0x5D, 0x29, 0x65, 0x1C }[i++ % 5];
			}
    	
    		return new String(keyAsCharArray);
    		
    	}
}
