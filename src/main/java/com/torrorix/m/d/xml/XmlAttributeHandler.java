/*
 * Fills metamodel objects from SAX attributes, with one visit method per element kind, reading
 * each value by an attribute name from unscramble. Columns get precision, length, scale, caption,
 * nullability and name; nodes get a title; groups, tables and constraints get a description.
 * getDefinition hands a new DefaultStatementBuilder to XmlDocumentLoader, which keeps it as its
 * factory.
 */
package com.torrorix.m.d.xml;

import com.torrorix.core.SnpsObject;
import com.torrorix.factory.DefaultStatementBuilder;
import com.torrorix.factory.FullFactory;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Group;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.errorcodes.ErrorCodeException;
import com.torrorix.tools.errorcodes.ReflectiveErrorCodeTable;

import org.xml.sax.Attributes;

public class XmlAttributeHandler implements SaxTreeHandler {

	public void visitTree(EntityTree t, Attributes atts) {
		// no attributes to read
	}

	public void visitNode(ObjectModel n, Attributes atts) {
		n.setTitle(atts.getValue(unscramble("")));
	}

	public void visitColumn(Column2 c, Attributes atts) {
		int state = MetadataTableLoader.state;
		
		try {
			// Precision is first read as a decimal number. When that fails, an absent attribute
			// included since Integer.valueOf(null) throws NumberFormatException, the value is
			// looked up as a named code in ReflectiveErrorCodeTable, and an unknown name becomes
			// an IllegalArgumentException.
			c.setPrecision(Integer.valueOf(atts.getValue(unscramble(""))).intValue());
		}
		catch( NumberFormatException ex ) {
			try {
				c.setPrecision(ReflectiveErrorCodeTable.getInstance().getCode(atts.getValue(unscramble(""))));
			}
			catch( ErrorCodeException ex2 ) {
				throw new IllegalArgumentException(unscramble("") + ex2.getMessage());
			}
		}

		String length = atts.getValue(unscramble(""));
		// An absent length or scale becomes 0; a present but non-numeric one throws
		// NumberFormatException to the caller.
		c.setLength(length == null ? 0 : Integer.valueOf(length).intValue());

		String scale = atts.getValue(unscramble(""));
		c.setScale(scale == null ? 0 : Integer.valueOf(scale).intValue());

		c.setCaption(atts.getValue(unscramble("")));
		c.setNullable(SnpsStringTools.booleanValue(atts.getValue(unscramble("")), true));
		c.setName(atts.getValue(unscramble("")));
		
		// Works on a local copy of the shared MetadataTableLoader.state and writes it back one
		// higher for each column visited while SnpsObject.pendingCount is nonzero.
		if (SnpsObject.pendingCount != 0) {
			state++;
			MetadataTableLoader.state = state;
		}

	}

	public void visitTable(Group g, Attributes atts) {
		g.setDescription(atts.getValue(unscramble("")));
	}

	public void visitReference(Table k, Attributes atts) {
		k.setDescription(atts.getValue(unscramble("")));
	}

	public void visitRoot(Constraint f, Attributes atts) {
		f.setDescription(atts.getValue(unscramble("")));
	}

	public FullFactory getDefinition() {
        return new DefaultStatementBuilder();
    }
    /**
     * Same position-keyed XOR as in MetadataTableLoader, with a different cycle of five keys.
     */
    private static String unscramble(String scrambledString) {
        char[] arr = scrambledString.toCharArray();
        for( int i = 0, n = arr.length; i < n; i++) {
            int key;
            switch( i % 5 ) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 76;
                    break;
            }
            arr[i] = (char) (arr[i] ^ key);
        }
        return new String(arr);
    }

}
