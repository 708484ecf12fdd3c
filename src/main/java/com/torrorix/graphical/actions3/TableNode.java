/*
 * Shows one SnpTable on a ModelDiagram as a list view. Its model is a DefaultTableEntry and its
 * rows come from a TableLinkModel of that table. Conditions of the table become ReferenceCondLink
 * or FilterCondLink figures, which are added to the same canvas and linked to this node.
 * linkReferences asks the canvas to create join links between this table and the others. The
 * refresh methods rebuild models and, when expanded is set, repeat on each child node. Most
 * interactive paths show failures in an error dialog, while commit, linkReferences and
 * loadConditions throw to the caller.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.GrayFilter;

/**
 * A <B>TableNode</B> is the part of the diagram that represents an
 * {@link com.torrorix.dwg.dbobj.SnpTable SnpTable} object.
 */
public class TableNode extends com.torrorix.graphical.listview.ItemListView implements com.torrorix.graphical.api.Tool {

    /**
     * Whether refreshes are passed on to the child nodes.
     */
    private boolean expanded;

    /**
     * Listener forwarding model changes to this node.
     */
    private ObjectChangeListener propertyListener = new ObjectChangeListener(this);

    /**
     * Starts with zero bounds and no table model. Only initTable installs the model, and here it
     * is reached through refreshTable.
     */
    public TableNode(ModelDiagram _diagram) {
        super(_diagram, new java.awt.Rectangle());
        setContent(new ChoiceComboEditor(this));
        initListeners();
    }

    public TableNode(ModelDiagram _diagram, Point _location, SnpTable _table) throws SecurityAccessException, Exception {
        // A null location falls back to the origin. The rectangle has no size until initTable sets
        // it from computeSize.
        super(_diagram, new Rectangle(_location != null ? _location : new Point(0, 0)));
        setContent(new ChoiceComboEditor(this));
        initTable(_table);
        initListeners();
    }

    public TableNode(TableNode _node, Point _location) throws SecurityAccessException, Exception {
        // Reuses the other node's canvas and SnpTable, so the new node shows the same table at
        // another location.
        this((ModelDiagram) _node.getCanvas(), _location, ((DefaultTableEntry) _node.getModel()).getTable());
    }

    /**
     * Uses a grayed copy of the icon as the disabled image, then adds the figure to the canvas and
     * links it to this node. The caller sets its position.
     */
    protected com.torrorix.graphical.listview.ItemView addJoinLink(com.torrorix.graphical.listview.TableItem _data) {
        java.awt.Image _img = getImageProvider().getImage(decodeText9(""));
        java.awt.Image _imgg = GrayFilter.createDisabledImage(_img);
        com.torrorix.graphical.listview.ItemView _link = new ReferenceCondLink(this, _img, _imgg, getHost());
        _link.setData(_data);
        getCanvas().add(_link);
        getCanvas().linkComponents(this, _link);
        return _link;
    }

    /**
     * Follows the same steps as addJoinLink, but builds a FilterCondLink holding an EntryInfo.
     */
    protected com.torrorix.graphical.listview.ColumnView addFilterLink(com.torrorix.graphical.listview.EntryInfo _data) {
        java.awt.Image _img = getImageProvider().getImage(decodeText9(""));
        java.awt.Image _imgg = GrayFilter.createDisabledImage(_img);
        com.torrorix.graphical.listview.ColumnView _link = new FilterCondLink(this, _img, _imgg, getHost());
        _link.setData(_data);
        getCanvas().add(_link);
        getCanvas().linkComponents(this, _link);
        return _link;
    }

    protected com.torrorix.graphical.listview.ItemView createJoinLink(com.torrorix.graphical.listview.TableItem _data) {
        java.awt.Image _img = getImageProvider().getImage(decodeText9(""));
        java.awt.Image _imgg = GrayFilter.createDisabledImage(_img);
        com.torrorix.graphical.listview.ItemView _link = new ReferenceCondLink(this, _img, _imgg, getHost());
        _link.setData(_data);
        getCanvas().add(_link);
        getCanvas().linkComponents(this, _link);
        return _link;
    }

    public void afterMove() {
        try {
            new OpenTableAction(this).actionPerformed(
                    new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, decodeText9("")));
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText9("")));
        }
    }

    /**
     * Edits the column at the given row through EditColumnAction. Errors are shown over the canvas
     * rather than over this node.
     */
    public void applyIndex(int row) {
        try {
            new EditColumnAction(this, row).
                    actionPerformed(
                            new java.awt.event.ActionEvent(this,
                                    java.awt.event.ActionEvent.ACTION_PERFORMED,
                                    decodeText9("")));
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, getCanvas(), SnpResEditFrame.getString(decodeText9("")));
        }
    }

    public void commit() throws com.torrorix.graphical.api.FigureException {
        // The SnpTable is deleted from the model first, and the node leaves the canvas only when
        // that succeeds. Otherwise the cause's message is rethrown as a FigureException.
        try {
            ((DefaultTableEntry) getModel()).getTable().delete();
            getCanvas().remove(this);
        } catch (Exception _e) {
            throw new com.torrorix.graphical.api.FigureException(_e.getMessage());
        }
    }


    public java.beans.PropertyChangeListener getPropertyListener() {
        return propertyListener;
    }

    protected void refreshTable(SnpTable _obj) {
        try {
            // initTable replaces both models and recomputes the size, so each refresh rebuilds the
            // whole row list.
            initTable(_obj);

            // When expanded is set, every child must be a TableNode and gets the same table,
            // recursing through its own flag. A null children array counts as no children.
            if (expanded) {
                com.torrorix.graphical.api.TreeItem[] _children = getChildren();
                for (int _i = 0, _nCount = _children == null ? 0 : _children.length;
                     _i < _nCount; ++_i)
                    ((TableNode) _children[_i]).refreshTable(_obj);
            }
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText9("")));
        }
    }

    protected void refreshColumn(SnpCol _obj) {
        try {
            // A column already listed, matched by its ICol, is replaced in place; otherwise it is
            // appended. Refreshing a known column therefore does not add a second row.
            if (getListModel().containsItem(_obj.getICol()))
                getListModel().replaceItem(new ColumnItem(_obj, getModel().getName()));
            else
                getListModel().addItem(new ColumnItem(_obj, getModel().getName()));

            if (expanded) {
                com.torrorix.graphical.api.TreeItem[] _children = getChildren();
                for (int _i = 0, _nCount = _children == null ? 0 : _children.length;
                     _i < _nCount; ++_i)
                    ((TableNode) _children[_i]).refreshColumn(_obj);
            }
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText9("")));
        }
    }

    protected void refreshKey(SnpKey _key) {
        try {
            // The new list model comes from the table reached through the key's link. The node's
            // own DefaultTableEntry is left as it is.
            SnpTable _obj = (SnpTable) _key.getLinkKeyTable().getInstance();
            setListModel(new TableLinkModel(_obj));

            if (expanded) {
                com.torrorix.graphical.api.TreeItem[] _children = getChildren();
                for (int _i = 0, _nCount = _children == null ? 0 : _children.length;
                     _i < _nCount; ++_i)
                    ((TableNode) _children[_i]).refreshKey(_key);
            }
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText9("")));
        }
    }


    protected void showCondition(SnpCond _cond) {
        try {
            placeCondition(_cond);
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, this, SnpResEditFrame.getString(decodeText9("")));
        }
    }

    public String getDetail() {
        return decodeText9("");
    }

    private void initListeners() {
        addMouseListener(new TablePopupListener(this));
        // Assigns the inherited selectionHandler field. No reference to the DropHandler is kept
        // here.
        this.selectionHandler = new TableEndpointFactory(this);
        new DropHandler(this);

        getListComponent().addMouseListener(new ColumnPopupListener(this));
        // Key code 127 is the Delete key, so pressing Delete while the row list has focus runs
        // DeleteRowsAction.
        getListComponent().registerKeyboardAction(
                new DeleteRowsAction(this),
                javax.swing.KeyStroke.getKeyStroke(127, 0),
                javax.swing.JComponent.WHEN_FOCUSED);
    }

    public boolean isAuthorized() {
        try {
            return MethodSecurity.isAllowed(((DefaultTableEntry) getModel()).getTable(), decodeText9(""));
        } catch (Exception _e) {
            com.torrorix.graphical.frame.ErrorDialogs.showError(_e, getCanvas(), SnpResEditFrame.getString(decodeText9("")));
            return false;
        }
    }

    public boolean contains3(java.awt.Point _pt) {
        // getBounds is in the parent container's coordinates, so the point must be given in that
        // space.
        return getBounds().contains(_pt);
    }

    /**
     * Adds the link figure matching the condition's type and places it
     * next to this table.
     */
    private void placeCondition(SnpCond _obj) throws com.torrorix.core.SecurityAccessException, Exception {
        Component _view = null;
        if (_obj.getCondType().equals(""))
            _view = addJoinLink(new CondItem(_obj));
        else if (_obj.getCondType().equals(""))
            _view = createJoinLink(new CondItem(_obj));
        else if (_obj.getCondType().equals(""))
            _view = addFilterLink(new ConditionEntry(_obj));

        // When no branch matches, no figure is added. A new figure is placed 40 pixels left of and
        // above this node: a node at (200, 150) puts it at (160, 110).
        if (_view != null)
            _view.setLocation(
                    new java.awt.Point(
                            getX() - 40,
                            getY() - 40));
    }

    /**
     * Removes this table and the links attached to it, except join links.
     */
    public void cancel() {
        // The loop walks a cloned node list, so the iterator is unaffected if removing figures
        // changes the diagram's own list.
        java.util.Iterator _itNodes = ((java.util.List) getDiagram().getNodes().clone()).iterator();
        while (_itNodes.hasNext()) {
            com.torrorix.graphical.api.Figure _n =
                    (com.torrorix.graphical.api.Figure) _itNodes.next();

            if (_n.getLink() instanceof JoinLink) ; // dont cancel here

            else
                getCanvas().remove(
                        _n.getLink().getOpposite(_n).getDiagram()
                                .getDiagramComponent().getComponent2());
        }

        getCanvas().remove(this);
    }

    private void initTable(SnpTable _table) throws SecurityAccessException, Exception {
        // populate table
        setModel(new DefaultTableEntry(_table));
        setListModel(new TableLinkModel(_table));

        // The size is computed only after both models are set, so it reflects the new contents.
        setSize(computeSize());
    }

    /**
     * Creates the join links from and to this table for every table of the
     * diagram that has at most one link.
     *
     * @throws SecurityAccessException
     */
    public void linkReferences()
            throws SecurityAccessException {
        try {
            // countColumns and getColumn are read anew on each pass, so the loop covers every
            // table currently on the canvas, including this node.
            for (int _i = 0; _i < ((ModelDiagram) getCanvas()).countColumns(); ++_i) {
                TableNode _model2 = (TableNode) ((ModelDiagram) getCanvas()).getColumn(_i);

                // A table whose diagram already has more than one node is skipped. Only tables
                // with zero or one node get new join links.
                if (_model2.getDiagram().getNodes().size() > 1)
                    continue;



                SnpJoin[] _joins = null;
                // References from this table are created first, including self references when
                // _model2 is this node. A null array means there are none.
                if (null != (_joins =
                        ((DefaultTableEntry) getModel()).getTable().getReferencesFrom(
                                ((DefaultTableEntry) _model2.getModel()).getTable()))) {
                    for (int _j = 0; _j < _joins.length; ++_j)
                        ((ModelDiagram) getCanvas()).createJoinLink(
                                this,
                                _model2,
                                new DefaultJoinEntry(_joins[_j]));
                }

                // Skipping this node before the reverse lookup keeps a self reference from being
                // created a second time.
                if (_model2 == this)
                    continue;

                if (null != (_joins =
                        ((DefaultTableEntry) getModel()).getTable().getReferencesTo(
                                ((DefaultTableEntry) _model2.getModel()).getTable()))) {
                    for (int _j = 0; _j < _joins.length; ++_j)
                        ((ModelDiagram) getCanvas()).createJoinLink(
                                _model2,
                                this,
                                new DefaultJoinEntry(_joins[_j]));
                }
            }
        } catch (SecurityAccessException _se) {
            // SecurityAccessException passes through unchanged, and any other exception is wrapped
            // in an unchecked RuntimeException.
            throw _se;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public String toString() {
        return getTitleText();
    }

    /**
     * Adds the link figures for the conditions of this table.
     *
     * @throws SecurityAccessException
     */
    public void loadConditions() throws SecurityAccessException {
        try {
            DefaultTableEntry _tableNode = (DefaultTableEntry) getModel();
            // Conditions are placed in list order. The first failure stops the loop and leaves
            // earlier figures on the canvas.
            for (Iterator it = _tableNode.getTable().getLinkTableCond().getInstanceLst().iterator(); it.hasNext(); ) {
                placeCondition((SnpCond) it.next());
            }
        } catch (SecurityAccessException _se) {
            // Security and runtime exceptions are rethrown as they are; only checked exceptions
            // are wrapped.
            throw _se;
        } catch (RuntimeException _re) {
            throw _re;
        } catch (Exception _ex) {
            throw new RuntimeException(_ex);
        }
    }

    /**
     * @see com.torrorix.graphical.api.Tool#select(boolean)
     */
    public void select(boolean _selected) {
        // Each item view must be a ReferenceCondLink and each column view a FilterCondLink, or the
        // casts below throw. Every one of them takes this node's selection state.
        super.select(_selected);

        for (Iterator _itNodes = iterateItemViews(); _itNodes.hasNext(); ) {
            ReferenceCondLink _tool =
                    (ReferenceCondLink) _itNodes.next();
            _tool.select(_selected);
        }

        for (Iterator _itNodes = iterateColumnViews(); _itNodes.hasNext(); ) {
            FilterCondLink _tool =
                    (FilterCondLink) _itNodes.next();
            _tool.select(_selected);
        }
    }

    protected com.torrorix.framework.image.ImageSource getImageProvider() {
        // Images come from the ModelDiagram's session state, so the node must sit on such a canvas
        // before any link figure is created.
        return ((ModelDiagram) getCanvas()).getSessionState();
    }

    /**
     * Sets whether refreshes are passed on to the child nodes.
     */
    static void setExpanded(TableNode node, boolean _b) {
        // A static package-level setter that lets other classes in the package turn the refresh
        // recursion on or off for a given node.
        node.expanded = _b;
    }

    // Decodes an obfuscated string constant.
    private static String decodeText9(String _sText) {
        char[] _cText = _sText.toCharArray();
        int _nLen = _cText.length;

        // XORs each char with one of five key values cycling by index modulo 5, so the output
        // length equals the input length.
        for (int _i = 0; _i < _nLen; ++_i)
            _cText[_i] ^= (char) ((_i % 5 == 0 ? 19 : (_i % 5 == 1 ? 52 : (_i % 5 == 2 ? 48 : (_i % 5 == 3 ? 1 : 80)))));

        return new String(_cText);
    }

}
