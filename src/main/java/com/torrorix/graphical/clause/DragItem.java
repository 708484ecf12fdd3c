/*
 * A drag-and-drop payload carrying an alias, a label and a key, shown by its key and printed as
 * its label. As a transferable it offers a custom flavor plus the string flavor, reports only the
 * custom flavor as supported and hands back itself for any requested flavor. createFigure splits
 * the stored alias into a table alias and a column name, finds that table in a PopEditorPanel view
 * and asks the table's list model to build the item at the column's position.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.widget.SelectableListPane;
import com.torrorix.graphical.properties.editors.DisplayTextSource;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class DragItem 

    implements DisplayTextSource 
       {

	
	/* alias of the column*/
	protected String alias= "" ;
      
	/* label*/
	protected String label = "" ;

	/* key*/
	protected String key = null ;
	
	/**
	 * Built once in the static block from a class looked up by name and a presentable name, both
	 * produced by decodeString; if the class is missing, loading DragItem fails with
	 * NoClassDefFoundError.
	 */
	public static DataFlavor DATA_FLAVOR;

	static {
		try {
			DATA_FLAVOR = new DataFlavor(Class.forName(decodeString("")), decodeString(""));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
	/**
		* constructs the DragItem
		*/
	DragItem (String alias,String label,String key){
		setAlias(alias);
		setLabel(label);
		setKey(key);
	}

	public String getAlias()
	{
		return alias;
	}

	public String getLabel()
	{
		return label;
	}
	
	public Figure createFigure(DiagramView diagramView)
	{
		// The alias field carries both parts: the text before the separator selects the table and
		// the text after it names the column.
		String strAlias = getAlias().substring(0,getAlias().indexOf(""));
		String strLabel =  getAlias().substring(getAlias().indexOf("")+1);
		// The view must be a PopEditorPanel, otherwise the cast throws ClassCastException.
		SourceTableNode sourceTableNode = ((PopEditorPanel)diagramView).findTableByAlias(strAlias);		
		if (sourceTableNode != null)
		{
			ColumnListModel columnModel = (ColumnListModel) sourceTableNode.getListModel();
			List columns = sourceTableNode.getColumns();
			Iterator iter = columns.iterator();
			// index counts the columns passed before a match, so with no match it ends equal to
			// the list size.
			int index = 0;            
			while (iter.hasNext())
			{
				ColumnNode txcolumnNode = (ColumnNode)iter.next();
				if (txcolumnNode.getColName().equals(strLabel)) break;
				index++;
			}
			 
			// Only a matched column yields a figure, built through the list model cast to
			// SelectableListPane; a missing table or column returns null.
			if (index < columns.size()) return ((SelectableListPane)columnModel).createItem(index);
		}
		return null;
	}

	public String getDisplayText()
	{
		return key;
	}

	protected void setAlias(String string)
	{
		alias = string;
	}

	protected void setLabel(String string)
	{
		label = string;
	}

	public void setKey(String string)
	{
		key = string;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return getLabel();
	}
	
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[]{DATA_FLAVOR, DataFlavor.stringFlavor};
	}

	public Object getTransferData(DataFlavor arg0)
		throws IOException, UnsupportedFlavorException {
		
		// The same DragItem is returned whatever flavor is asked for, including the string flavor.
		return this;
	}

	public boolean isDataFlavorSupported(DataFlavor arg0) {
		
		return arg0.equals(DATA_FLAVOR);
	}

	/**
	 * Each character is XORed with a key picked by its position modulo 5, so position 7 uses the
	 * key of case 2; applying it twice restores the input.
	 */
	private static String decodeString(String string) {
		char[] chars = string.toCharArray();

		int len = chars.length;

		for (int i = 0; i < len; ++i) {
			char c = chars[i];
			int k=0;

			switch (i%5) {
			case 0:
				k = 0x51;
				break;
			case 1:
				k = 0x1e;
				break;
			case 2:
				k = 0x69;
				break;
			case 3:
				k = 0x31;
				break;
			case 4:
				k = 0x22;
				break;
			}

			chars[i] = (char)(c ^ k);
		}

		return new String(chars);
	}
}
