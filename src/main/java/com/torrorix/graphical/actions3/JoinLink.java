/*
 * Draws a join between a primary-key TableNode and a foreign-key TableNode as a straight link
 * labelled with the join's title or subtitle. setJoinData maps each end table to the parent or
 * child values that must be highlighted in that table's list. updateSelection applies these values
 * when the link is selected and clears them otherwise. propertyChange swaps in the updated join,
 * or cancels the link once the join's pk table moves to another submodel. commit deletes the join
 * and then cancels the link.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.FigureException;
import com.torrorix.graphical.api.Tool;
import com.torrorix.graphical.link.shape.StraightLink;
import com.torrorix.graphical.listview.MapProvider;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * <p>
 * Jointure entre TableNode
 */
public class JoinLink extends StraightLink 
		implements MapProvider , Tool, PropertyChangeListener {
	private JoinEntry				joinData;
	/**
	 * Maps each end TableNode to the values to select in its list while the link is selected.
	 * setJoinData rebuilds it, and it is null until then.
	 */
	private Map<TableNode, Collection> linkedTables	= null;
	/**
	 * When true, the label shows the subtitle instead of the title. It is set from the canvas's
	 * active state at construction.
	 */
	private boolean					labelFlag		= false;

	/**
	 * Cache for the SnpJoin Class object, filled on first use by propertyChange.
	 */
	static Class class$com$torrorix$dwg$dbobj$SnpJoin;

	/**
	 * @param pkSource
	 * @param fkTarget
	 * @param context
	 * @param aJoinData
	 */
	protected JoinLink(final Figure   pkSource
			          , final Figure   fkTarget
					  , final Context2 context
					  , final JoinEntry      aJoinData
					  ) {
		super(pkSource, fkTarget, context);
        // setJoinData calls getPkTable and getFkTable, so it can only run after super has stored
        // the source and target.
        setJoinData(aJoinData);
        setLabelFlag((( ModelDiagram) getCanvas()).isActive());
	}

	/**
	 * Clears the list selections of both end tables. It is called on deselect and on cancel.
	 */
	private void refreshTables() {
		getPkTable().clearListSelection();
		getFkTable().clearListSelection();
	}

	/**
	 * Runs OpenSubjectAction on this link after a move. Any failure is shown in an error dialog
	 * instead of being passed on.
	 */
	public void afterMove() {
		try {
			( new OpenSubjectAction(this)).actionPerformed(new ActionEvent(this, 1001, decryptString(""))); //$NON-NLS-1$
		}
		catch (final Exception e) {
			ErrorDialogs.showError(e, getCanvas(), SnpResEditFrame.getString(decryptString(""))); //$NON-NLS-1$
		}
	}

	/**
	 * @see com.torrorix.graphical.api.Figure#commit()
	 * @exception FigureException
	 */
	public void commit() throws FigureException {
		// The join is deleted first, and the link is cancelled only if the delete succeeds. Any
		// failure is rethrown as a FigureException carrying the same message.
		try {
			getJoinData().getJoin().delete();
			cancel();
		}
		catch (final Exception e) {
			throw new FigureException(e.getMessage());
		}
	}

	/**
	 * @param g
	 */
	protected void drawBody(final Graphics g) {
        /* ajoute le label */
		super.drawBody(g);
		final Rectangle bounds = getBounds();

		// The label starts at the centre of the bounds. For bounds at (10, 20) sized 100 by 40, p
		// is (50, 20) and the text is drawn at (60, 40).
		final Point p = new Point((( int) bounds.getWidth()) / 2, (( int) bounds.getHeight()) / 2);

		String label = null;
		if (isLabelFlag()) label = getJoinData().getSubtitle();
		else  label = getJoinData().getTitle();

		g.drawString(label, p.x + bounds.x, p.y + bounds.y);
	}

    /**
     * @return Map
     */
    public Map getMap() {
		return linkedTables;
	}

	/**
	 * @return JoinEntry
	 */
	public JoinEntry getJoinData() {
		return joinData;
	}

	/**
	 * @return TableNode
	 */
	public TableNode getPkTable() {
		return ( ( TableNode) ( getSource().getDiagram().getDiagramComponent() ) );
	}

	/**
	 * @return TableNode
	 */
	public TableNode getFkTable() {
		return ( ( TableNode) ( getTarget().getDiagram().getDiagramComponent() ) );
	}

	/**
	 * @return boolean
	 */
	public boolean isValid() {
		// Returns whether MethodSecurity allows the operation on this join. If an exception
		// occurs, an error dialog is shown and the method returns false.
		try {
			return (
				MethodSecurity.isAllowed(getJoinData().getJoin(), decryptString("")) //$NON-NLS-1$
			);
		}
		catch (final Exception e) {
			ErrorDialogs.showError(e, getCanvas(), SnpResEditFrame.getString(decryptString(""))); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isLabelFlag() {
		return labelFlag;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(final PropertyChangeEvent evt) {
		final String propertyName	= evt.getPropertyName();
		// Loads the SnpJoin class once and caches it. Only events whose property name equals that
		// class name are handled.
		Class		 cls			= class$com$torrorix$dwg$dbobj$SnpJoin;
		if (cls == null) {
			try {
				cls = Class.forName(decryptString("")); //$NON-NLS-1$
			}
			catch (final ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			class$com$torrorix$dwg$dbobj$SnpJoin = cls;
		}
		if (propertyName.equals(cls.getName())) {
			try {
				final SnpJoin modified = ( ( SnpJoin ) evt.getNewValue() );

				// If the changed join's pk table now belongs to a submodel other than the
				// diagram's, the link is cancelled instead of updated.
				final boolean pkSubModelCode = ( (  ModelDiagram) getCanvas() )
                        .getSubModel().equals( ( ( SnpTable )
						modified.getLinkJoinTablePk().getInstance() )
						.getLinkTableSubModel().getInstance());

				if (!pkSubModelCode) {
					cancel();
					return;
				}
				// Otherwise the link takes a new DefaultJoinEntry, which rebuilds linkedTables,
				// and the link is selected again.
				setJoinData(new DefaultJoinEntry(( ( SnpJoin ) evt.getNewValue() )));
				select(true);
			}
			catch (final Exception e) {
				ErrorDialogs.showError(e, getCanvas(), SnpResEditFrame.getString(decryptString(""))); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Clears both tables' list selections before the base cancel runs.
	 */
	public void cancel() {
		refreshTables();
		super.cancel();
	}

	private void selectLinked(final TableNode table) {
			// For a self-join, both calls reach the same map entry, which holds the parents and
			// children together.
			table.selectValues(( ( Collection) getMap().get(table)).toArray());
	}

	/**
	 * @param newLabelFlag
	 */
	public void setLabelFlag(final boolean newLabelFlag) {
		labelFlag = newLabelFlag;
	}

	/**
	 * @param newJoinData
	 */
	public void setJoinData(final JoinEntry newJoinData) {

        // Null is refused. Passing the same instance again leaves the map untouched.
        if (newJoinData == null) {
			throw new IllegalArgumentException(decryptString("")); //$NON-NLS-1$
		}
		if (this.joinData != newJoinData) {

			this.joinData	= newJoinData;
			linkedTables	= new HashMap<TableNode, Collection>();

			final Set<Object> pkList	= new HashSet<Object>();
			final Set<Object> fkList	= new HashSet<Object>();

			// Parents go into the pk set and children into the fk set. The HashSets collapse
			// duplicates.
			for (int i = 0; i < this.joinData.getParents().length; i++) {
				pkList.add(this.joinData.getParents()[i]);
			}

			for (int i = 0; i < this.joinData.getChildren().length; i++) {
				fkList.add(this.joinData.getChildren()[i]);
			}

            // In a self-join both ends share one map key, so a second put would replace the pk
            // values. The two sets are therefore merged into one Vector. For example, parents {a,
            // b} and children {c} give one entry holding a, b and c.
            boolean thisJoin = getPkTable().equals(getFkTable());

            if (thisJoin) {
			    final Collection getListLinkedTables = new Vector<Object>(pkList);
                getListLinkedTables.addAll(fkList);
			    linkedTables.put(getPkTable(), getListLinkedTables);
            } else {
			    linkedTables.put(getPkTable(), pkList);
			    linkedTables.put(getFkTable(), fkList);
            }
		}
	}

	public void updateSelection(
		final boolean add, final boolean hover, final boolean selected) {
        // After the base update, a selected link highlights its linked values in both tables, and
        // an unselected link clears them.
        super.updateSelection(add, hover, selected);

		if (isSelected()) {
			selectLinked(getPkTable());
			selectLinked(getFkTable());
		}
		else {
            this.refreshTables();
		}
	}

	/**
	 * Method decryptString.
	 * @param encryptString String
	 * @return String
	 */
	private static String decryptString(String encryptString) {
		// XORs each character with KEY[i % 5], cycling through the five entries.
		char[] chars = encryptString.toCharArray();
        char c;
        int length = chars.length;
        for (int i = 0;i < length;i++) {
        	c = chars[i];	
			chars[i] = (char) (c ^ (char)KEY[i % 5]);
        }
		return new String(chars);
	}

	/*
	 * XOR key used by decryptString.
	 */
	private static final int[] KEY = {
		23,61,87,39,53
	};
}
