/*
 * Item list model for the columns of a source table node. It turns each column into a drag item
 * that carries the name it shows, the name it resolves to and the table's technology name.
 * Row-based lookups start from a row cell event's diagram component, cast back to this model type,
 * and then index its panel's column list by the event row. Captions come from a resource bundle
 * whose name and keys are passed through unmaskText when the class loads.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.FigureTransferable;
import com.torrorix.graphical.a.columns.ItemList;
import com.torrorix.graphical.widget.RowCell;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Item list holding the columns of a source table.
 */
public class ColumnListModel extends ItemList
{
	/**
	 * Static initializers run in the order they are written, so the bundle must stay above the
	 * LABEL_ constants that read from it; moving it below them would make class loading fail with
	 * a NullPointerException.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(
			unmaskText("") );
	
	protected boolean dirty = false;

	public static final String LABEL_ONE = bundle.getString(unmaskText(""));
	public static final String LABEL_TWO = bundle.getString(unmaskText(""));
	public static final String LABEL_THREE = bundle.getString(unmaskText(""));
	public static final String LABEL_FOUR = bundle.getString(unmaskText(""));

ColumnListModel(DiagramView view, List v, Context2 _parent)
{
	super(view, v,_parent);
}

public String getQualifiedColumnName(RowCell event)
{
	// The event's diagram component must be a ColumnListModel whose panel is a SourceTableNode,
	// otherwise a ClassCastException is thrown.
	SourceTableNode table = (SourceTableNode) ((ColumnListModel) event.getDiagram().getDiagramComponent()).getPanel();
	return table.getTheAlias() + ("") + getColumnName(event);
}
public String getColumnName(RowCell event)
{
	// The event row indexes the panel's column list directly, so a row outside that list throws
	// instead of returning a name.
	ColumnNode col = (ColumnNode) ((ColumnListModel) event.getDiagram().getDiagramComponent()).getPanel().getColumns().get(event.getRow());
	return col.getColName();
}

public String getCaption()
{
	return null;
}





public FigureTransferable createItemView(int itemPosition)
{
	SourceTableNode table = (SourceTableNode) getPanel();

	ColumnNode colitem = (ColumnNode) table.getColumns().get(itemPosition);
	String thePresentColName = table.getTheAlias() + ("") + colitem.getColName();
	String theRealColName;
	// A selected column resolves to its bare column name; any other column resolves to the
	// translated alias joined with its display name.
	if (colitem.isSelected())
	{
		theRealColName = colitem.getColName();
	}
	else
		theRealColName =
			table.getTranslatedAlias() + ("") + colitem.getDisplayName();
	String theTech;
	try
	{
		theTech = table.getTechno().getTechIntName();
	}
	catch (SecurityAccessException se)
	{
		// When the technology cannot be read for security reasons, the drag item is still built,
		// with a null technology name.
		theTech = null;
	}
	return new DragItem(thePresentColName, theRealColName, theTech);
}

protected void initModel()
{
	// The drop handler is created on the first call only; later calls keep the same handler.
	if(model == null)
	{
		model = new ClauseDropHandler(this,getItemModel());
	}
}

	/**
	 * XORs each character with one of five key values chosen by its index modulo 5 and returns the
	 * result. Applying it twice gives back the input, and an input of any length is handled.
	 */
	private static String unmaskText( final String maskedText) {
		final char[] maskedData = maskedText.toCharArray();
		final int dataLength = maskedData.length;

		for (int i = 0; i < dataLength; i++) {
			int keyByte;

			switch (i % 5) {
				case 0:
					keyByte = 0x3d;
					break;
				case 1:
					keyByte = 0x75;
					break;
				case 2:
					keyByte = 0x7f;
					break;
				case 3:
					keyByte = 0x50;
					break;
				default:
					keyByte = 0x2c;
			}

			maskedData[i] = (char) (maskedData[i] ^ keyByte);
		}

		return new String(maskedData);
}
}
