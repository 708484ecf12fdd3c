/*
 * Edits one SnpDt datatype in a tabbed Swing frame, where read-only fields bound to the datatype
 * describe it. One table lets the user pick, for each other technology, the datatype this one
 * converts to. A second, read-only table lists the datatypes reached through the conversions
 * recorded for this datatype's id. Construction runs initComponents, which wires the key listener,
 * appends extra tabs and calls loadContent; beforeLoad fills the shared allTechnoId and allDtId
 * pair lists, which the table builders, getRowIds and createDtComboBox all read, so it has to run
 * before any of them. Combo box changes and key strokes set convDirty and enable apply, and
 * commitEditors or insertObject then turn each table row into SnpConvDt inserts, updates or
 * deletes.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConvDt;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundComboBox;
import com.torrorix.graphical.component.CellEditorRegistry;
import com.torrorix.graphical.component.DynamicTableModel;
import com.torrorix.graphical.component.EditorTable;
import com.torrorix.graphical.component.LimitedTextField;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * Fenêtre d'édition d'un datatype et de ses conversions vers les datatypes
 * des autres technologies.
 */
public class DtConversionFrame extends ObjectVersionEditFrame implements
                                                              ItemListener {

    /**
     * Loaded once when the class is initialised, and every label, tab title, column header and log
     * message of the frame is read from it; a key missing from it throws MissingResourceException
     * wherever getString asks for it.
     */
    private static ResourceBundle     bundle             =
		ResourceBundle.getBundle(decode(""));

    /**
     * Two headers, so both tables built with getColumnHeaders have exactly two columns: the
     * technology name in column 0 and the datatype name in column 1, the two indexes that
     * getRowIds, insertObject and saveConversions read back.
     */
    private static final String[]     COLUMN_HEADERS     =
            {
        bundle.getString (decode("")),
                bundle.getString (decode(""))};

    private static final String       TEXT_TITLE_TECHNO  =
            bundle.getString (decode(""));

    private static final String       TEXT_TITLE_DT      =
            bundle.getString (decode(""));

    private static final String       TEXT_TITLE_SRC     =
            bundle.getString (decode(""));

    private static final String       TEXT_TITLE_TARGET  =
            bundle.getString (decode(""));

    /**
     * Wrapped in single spaces to form the titled border of getIdentPanel.
     */
    private static final String       TEXT_TITLE_IDENT   =
            bundle.getString (decode(""));

    /**
     * Wrapped in single spaces to form the titled border of getSourcePanel.
     */
    private static final String       TEXT_TITLE_SOURCE  =
            bundle.getString (decode(""));

    /**
     * Reentrancy guard for refreshTechnoPanel: while it is true a nested call returns without
     * adding a second tab.
     */
    private boolean                   refreshingTechno   = false;

    private JPanel                    jPanelTab          = null;

    /**
     * Created during field initialisation, which runs before the constructor body, so it already
     * exists when attachListeners registers it as a property change listener and as key listener
     * of the letter and source fields.
     */
    ViewKeyListener                   ktl                =
            new ViewKeyListener (this);

    private JPanel                    techPanel          = null;

    /**
     * Container set by refreshCurrentPanel; refreshTargetPanel adds into it, so it has to be set
     * first or the add fails.
     */
    private JPanel                    currentPanel       = null;

    private JPanel                    jPaneltargetPanel  = null;

    private JPanel                    jPanelTabHost      = null;

    /**
     * Reentrancy guard for refreshAuxPanel, following the same pattern as refreshingTechno.
     */
    private boolean                   refreshingAux      = false;

    private JPanel                    auxPanel           = null;

    private JPanel                    detailTab          = null;

    private JPanel                    detailPanel        = null;

    private JTabbedPane               tabbedPane         = null;

    private JPanel                    technoScrollPanel  = null;

    private JPanel                    dtScrollPanel      = null;

    private JPopupMenu                jPopupMenu         = null;

    // Paires (identifiant, nom) des technologies
    private Vector                    allTechnoId        = null;

    // Paires (identifiant, nom) des datatypes
    private Vector                    allDtId            = null;

    // Vrai si les conversions de la table ont été modifiées
    private boolean                   convDirty          = false;

    private JPanel                    identPanel         = null;

    private JPanel                    sourcePanel        = null;

    private TableColumn               tableColumn;

    private JLabel                    technoLabel        = null;

    private JLabel                    dtTypeLabel        = null;

    private JLabel                    identLabel         = null;

    private JLabel                    targetLabel        = null;

    private JLabel                    sourceLabel        = null;

    private JPanel                    freePanel          = null;

    private ValueField                nameField          = null;

    private ValueField                targetField        = null;

    private ValueField                labelField         = null;

    private BoundCheckBox             checkBox           = null;

    private LimitedTextField          letterField        = null;

    private ValueField                sourceField        = null;

    private JScrollPane               techScroll         = null;

    private JScrollPane               dtScroll           = null;

    private EditorTable               technoTable        = null;

    private EditorTable               dtTable            = null;

    /**
     * Reentrancy guard for refreshSecondaryPanel, following the same pattern as refreshingTechno.
     */
    private boolean                   refreshingSecondary = false;

    private JPanel                    secondaryPanel     = null;

    private ValueField                sourceNameField    = null;

    /**
     * Constructeur
     */
    public DtConversionFrame() {
        super ();
        // Components are built only after the superclass constructor has finished; initComponents
        // reports its own failures instead of throwing, so construction completes even when
        // loading fails.
        initComponents ();
    }

    /**
     * Constructeur
     *
     * @param icon
     * @param dt Datatype à convertir
     * @param editable
     */
    public DtConversionFrame(Icon icon, SnpDt dt, boolean editable) {
        // The datatype passed here is what getObject returns afterwards, and every bound field and
        // both tables read from it.
        super (icon, dt, editable);
        initComponents ();
    }

    /**
     * Constructeur
     */
    public DtConversionFrame(Icon icon, DwgBasicGBObject o) throws Exception {
        // Unlike the first two constructors this one declares Exception, which can only come from
        // the superclass constructor, because initComponents catches everything itself.
        super (icon, o);
        initComponents ();
    }

    /**
     * Constructeur
     */
    public DtConversionFrame(Icon icon, DwgBasicGBObject o, boolean editable) throws Exception {
        super (icon, o, editable);
        initComponents ();
    }

    /**
     * Key-press handler reached through forwardIdentKey; any Throwable from onIdentKey goes to
     * reportError through handleError instead of propagating to the caller.
     */
    private void onKeyPressed(KeyEvent e) {
        try {
            onIdentKey (e);
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Key-release counterpart reached through forwardKeyReleased; onKeyEdited only enables apply,
     * and errors are reported the same way.
     */
    private void onKeyReleased(KeyEvent e) {
        try {
            onKeyEdited (e);
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Appends a tab after the three that getTabbedPane inserts when it first builds the pane;
     * called only from setTechnoPanel, with a title read from the bundle.
     */
    private void addTechnoTab(JPanel pComp) {
        try {
            this.getTabbedPane ().addTab (
                    bundle.getString (decode("")),
                    pComp);
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Returns the added component, or null when the add throws, for instance while currentPanel is
     * still null; the exception is then passed to handleError.
     */
    private Component addToCurrentPanel(JPanel pComp) {
        Component ret = null;
        try {
            ret =
                    this.getCurrentPanel ().add (pComp);
        } catch (Throwable pp0) {
            handleError (pp0);
        }
        return ret;
    }

    /**
     * Tab appender used by setAuxPanel; like addTechnoTab it builds the tabbed pane first if it
     * does not exist yet.
     */
    private void addColumnTab(JPanel pComp) {
        try {
            this.getTabbedPane ().addTab (
                    bundle.getString (decode("")),
                    pComp);
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Tab appender used by setSecondaryPanel, appending after any tab already added.
     */
    private void addDataTab(JPanel pComp) {
        try {
            this.getTabbedPane ().addTab (
                    bundle.getString (decode("")),
                    pComp);
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Puts the superclass form panel into its own tab. The flag is set around the call so a
     * re-entrant call during setTechnoPanel does nothing, and it is reset in the catch so one
     * failure does not block later refreshes.
     */
    private void refreshTechnoPanel() {
        try {
            if (refreshingTechno == false) {
                refreshingTechno = true;
                setTechnoPanel (getFormPanel ());
                refreshingTechno = false;
            }
        } catch (Throwable pp0) {
            refreshingTechno = false;
            handleError (pp0);
        }
    }

    /**
     * Adds the tab host panel, which holds the tabbed pane, into currentPanel through
     * setTargetPanel; there is no guard flag, since setTargetPanel acts only when the panel
     * reference changes.
     */
    private void refreshTargetPanel() {
        try {
            setTargetPanel (getTabHostPanel ());
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Records the superclass content panel as currentPanel; no tab is added and nothing is placed
     * into it here.
     */
    private void refreshCurrentPanel() {
        try {
            setCurrentPanel (getContentPanel ());
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Puts the superclass split panel into its own tab through setAuxPanel, guarded by
     * refreshingAux, which the catch resets on failure.
     */
    private void refreshAuxPanel() {
        try {
            if (refreshingAux == false) {
                refreshingAux = true;
                setAuxPanel (getSplitPanel ());
                refreshingAux = false;
            }
        } catch (Throwable pp0) {
            refreshingAux = false;
            handleError (pp0);
        }
    }

    /**
     * Puts the superclass table panel into its own tab through setSecondaryPanel, guarded by
     * refreshingSecondary, which the catch resets on failure.
     */
    private void refreshSecondaryPanel() {
        try {
            if (refreshingSecondary == false) {
                refreshingSecondary = true;
                setSecondaryPanel (getTablePanel ());
                refreshingSecondary = false;
            }
        } catch (Throwable pp0) {
            refreshingSecondary = false;
            handleError (pp0);
        }
    }

    // Liste déroulante des datatypes de la technologie de la ligne donnée
    private JComboBox createDtComboBox(int pRowIndex) {
        JComboBox pCB = new JComboBox();
        Vector dtList = new Vector();
        DwgObject obj = (SnpDt) this.getObject ();
        String technoId = null;
        for (int i = 1; i < allTechnoId.size (); i = i + 2) {
            if (allTechnoId.elementAt (i) == getDtTable ().getValueAt (pRowIndex, 0)) {
                technoId = allTechnoId.elementAt (i - 1).toString ();
            }
        }
        try {
            // The datatype query filter is built by appending technoId between two decoded
            // fragments; if no technology matched, technoId is null and StringBuffer appends the
            // text null.
            dtList =
                    GeneratedSnpDt.getObjectLst (null, obj.getRepositoryConnection (), obj
                            .getSecurityConnection (), obj.getSecurityToken (),
                            new StringBuffer (decode("")).append (
                                    technoId).append (decode("")).toString ());
            for (int k = 0; k < dtList.size (); k++) {
                pCB.addItem (((SnpDt) dtList.elementAt (k)).getDtName ());
            }
            // Added after the datatype names, so the entry meaning no conversion comes last in the
            // box.
            pCB.addItem (BoundComboBox.nullLabel);
        } catch (Exception e) {
        }
        // The frame itself listens, so any selection in this box reaches itemStateChanged and
        // marks the conversions dirty.
        pCB.addItemListener (this);
        return pCB;
    }

    /**
     * Lignes (technologie, datatype source) de la table des technologies.
     */
    private Vector buildData(Vector technoList, Vector dtList, Vector convList)
            throws Exception {
        boolean tech = false;
        Vector pVector = new Vector();
        Vector row = null;
        String n = "";
        SnpDt obj = (SnpDt) getObject ();
        // With no conversions, there is one row per technology other than the datatype's own, each
        // showing nullLabel: technoList [1,"A",2,"B",3,"C"] for a datatype of technology 1 gives
        // ["B", nullLabel] and ["C", nullLabel].
        if (convList.size () == 0) {
            for (int i = 1; i < technoList.size (); i = i + 2) {
                row = new Vector ();
                // Pairs are read as id at i-1 and name at i, and the datatype's own technology is
                // skipped by comparing ids as long values.
                if (obj.getITechno ().getLongValue () != Long.parseLong (technoList.elementAt (i - 1)
                        .toString ())) {
                    row.addElement (technoList.elementAt (i));
                    row.addElement (BoundComboBox.nullLabel);
                    pVector.addElement (row);
                }
            }
        } else {
            for (int i = 1; i < technoList.size (); i = i + 2) {
                if (obj.getITechno ().getLongValue () != Long.parseLong (technoList.elementAt (i - 1)
                        .toString ())) {
                    // convList is also a flat pair list, technology id at j and datatype id at
                    // j+1; each conversion of this technology adds its own row, so a technology
                    // with two conversions appears on two rows.
                    for (int j = 0; j < convList.size (); j = j + 2) {
                        if (convList.elementAt (j).toString ().equals (technoList.elementAt (i - 1).toString ())) {
                            row = new Vector ();
                            row.addElement (technoList.elementAt (i));
                            // Resolves the datatype id to its name through the dtList pairs: with
                            // convList [2,10] and dtList [10,"X",11,"Y"], technology 2 named "B"
                            // gets the row ["B","X"].
                            for (int k = 0; k < dtList.size (); k = k + 2) {
                                if (convList.elementAt (j + 1).toString ().equals (dtList.elementAt (k).toString ())) {
                                    n = (String) dtList.elementAt (k + 1);
                                }
                            }
                            // n keeps its reset value when no datatype id matched, and the cell
                            // then shows nullLabel instead of a blank name.
                            if (n.trim () == "") {
                                row.addElement (BoundComboBox.nullLabel);
                            } else {
                                row.addElement (n);
                            }
                            pVector.addElement (row);
                            // n is reset for the next conversion; tech records that at least one
                            // row was added for this technology, otherwise a single nullLabel row
                            // is added below.
                            n = "";
                            tech = true;
                        }
                    }
                    if (!tech) {
                        row = new Vector ();
                        row.addElement (technoList.elementAt (i));
                        row.addElement (BoundComboBox.nullLabel);
                        pVector.addElement (row);
                    }
                    tech = false;
                }
            }
        }
        return pVector;
    }

    /**
     * Lignes (technologie, datatype cible) de la table des datatypes.
     */
    private Vector buildTabData(Vector technoList, Vector dtList, Vector convList) throws Exception {
        boolean donotcomment = AppConfig.verbose;
        Vector pVector = new Vector ();
        String n = "";
        SnpDt obj = (SnpDt) getObject ();
        // Same empty case as buildData: one nullLabel row for each technology other than the
        // datatype's own.
        if (convList.size () == 0) {
            for (int i = 1; i < technoList.size (); i = i + 2) {
                Vector row = new Vector ();
                if (obj.getITechno ().getLongValue () != Long.parseLong (technoList.elementAt (i - 1)
                        .toString ())) {
                    row.addElement (technoList.elementAt (i));
                    row.addElement (BoundComboBox.nullLabel);
                    pVector.addElement (row);
                }
            }
        } else {
            // Unlike buildData, each other technology gets exactly one row, because the inner
            // loops only update n; when several conversions exist for one technology the last
            // match wins, so convList [2,10,2,11] with dtList [10,"X",11,"Y"] leaves technology 2
            // at "Y".
            for (int i = 1; i < technoList.size (); i = i + 2) {
                Vector row = new Vector ();
                if (obj.getITechno ().getLongValue () != Long.parseLong (technoList.elementAt (i - 1)
                        .toString ())) {
                    row.addElement (technoList.elementAt (i));
                    for (int j = 0; j < convList.size (); j = j + 2) {
                        if (convList.elementAt (j).toString ().equals (technoList.elementAt (i - 1).toString ())) {
                            for (int k = 0; k < dtList.size (); k = k + 2) {
                                if (convList.elementAt (j + 1).toString ().equals (dtList.elementAt (k).toString ())) {
                                    n = (String) dtList.elementAt (k + 1);
                                }
                            }
                        }
                    }
                    // A technology without a conversion keeps n at its reset value and shows
                    // nullLabel, the value that insertObject and saveConversions treat as no
                    // target.
                    if (n.trim () == "") {
                        row.addElement (BoundComboBox.nullLabel);
                        if (donotcomment) {
                            row.addElement (n);
                        }
                    } else {
                        row.addElement (n);
                    }
                    pVector.addElement (row);
                    // Reset before the next technology so its name cannot carry over into a row
                    // with no conversion.
                    n = "";
                }
            }
        }
        return pVector;
    }

    /**
     * Nothing extra is listed for saving: the conversions are written directly by saveConversions
     * and insertObject.
     */
    protected Vector getObjectsToSave() throws Exception {
        return new Vector ();
    }

    /**
     * Copies COLUMN_HEADERS into a new Vector on each call, so the two table models do not share
     * one header list.
     */
    private Vector getColumnHeaders() {
        Vector pVector = new Vector ();
        for (int i = 0; i < COLUMN_HEADERS.length; i++) {
            pVector.addElement (COLUMN_HEADERS[i]);
        }
        return pVector;
    }

    /**
     * First tab of the tabbed pane, wrapping the detail tab panel; the field is assigned before
     * the self-call below, so getjPanelTab returns this same panel instead of recursing.
     */
    private JPanel getjPanelTab() {
        if (jPanelTab == null) {
            try {
                jPanelTab =
                        new JPanel ();
                jPanelTab.setName (decode(""));
                jPanelTab.setLayout (new BorderLayout ());
                getjPanelTab ().add (getDetailTabPanel (), decode(""));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return jPanelTab;
    }

    /**
     * Third tab, holding the scroll pane of the read-only technoTable; built on first access from
     * getTabbedPane.
     */
    private JPanel getTechnoScrollPanel() {
        if (technoScrollPanel == null) {
            try {
                technoScrollPanel =
                        new JPanel ();
                technoScrollPanel.setName (decode(""));
                technoScrollPanel.setLayout (new BorderLayout ());
                getTechnoScrollPanel ().add (getTechnoScroll (), decode(""));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return technoScrollPanel;
    }

    /**
     * Identifiants (technologie, datatype) choisis sur une ligne de la table des datatypes.
     */
    private Vector getRowIds(int pRowIndex) {
        Vector pVector = new Vector ();
        try {
            DwgObject obj = (SnpDt) getObject ();
            String technoId = null;
            // Maps the column-0 name back to its technology id by matching the name slots of
            // allTechnoId as strings; the id becomes element 0.
            for (int i = 1; i < allTechnoId.size (); i = i + 2) {
                if (allTechnoId.elementAt (i).toString ().equals (getDtTable ().getValueAt (pRowIndex, 0).toString ())) {
                    technoId = allTechnoId.elementAt (i - 1).toString ();
                    pVector.add (allTechnoId.elementAt (i - 1));
                }
            }
            // Queries that technology's datatypes again on every call and adds, as element 1, the
            // id of the one whose name equals column 1. A row left at nullLabel matches no
            // datatype, so the vector then holds only the technology id; callers read element 1
            // only for rows whose target is not nullLabel.
            Vector dtList =
                    GeneratedSnpDt.getObjectLst (null, obj.getRepositoryConnection (), obj
                            .getSecurityConnection (), obj.getSecurityToken (),
                            new StringBuffer (decode("")).append (technoId).toString ());
            for (int k = 0; k < dtList.size (); k++) {
                if (((SnpDt) dtList.elementAt (k)).getDtName ()
                        .equals (getDtTable ().getValueAt (pRowIndex, 1).toString ())) {
                    pVector.add (((SnpDt) dtList.elementAt (k)).getIDt ().toString ());
                }
            }
            return pVector;
        } catch (Exception e) {
            handleError (e);
        }
        return pVector;
    }

    private JLabel getTechnoLabel() {
        if (technoLabel == null) {
            try {
                technoLabel =
                        new JLabel ();
                technoLabel.setName (decode(""));
                technoLabel.setText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return technoLabel;
    }

    private JLabel getdTTypeLabel() {
        if (dtTypeLabel == null) {
            try {
                dtTypeLabel =
                        new JLabel ();
                dtTypeLabel.setName (decode(""));
                dtTypeLabel.setText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return dtTypeLabel;
    }

    private JLabel getIdentLabel() {
        if (identLabel == null) {
            try {
                identLabel =
                        new JLabel ();
                identLabel.setName (decode(""));
                identLabel.setText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return identLabel;
    }

    private JLabel getdtTargetLabel() {
        if (targetLabel == null) {
            try {
                targetLabel =
                        new JLabel ();
                targetLabel.setName (decode(""));
                targetLabel.setText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return targetLabel;
    }

    private JLabel getSourceLabel() {
        if (sourceLabel == null) {
            try {
                sourceLabel =
                        new JLabel ();
                sourceLabel.setName (decode(""));
                sourceLabel.setText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return sourceLabel;
    }

    /**
     * One-row grid: label at column 0, the one-character letter field at column 1, and the empty
     * free panel at column 2 taking all extra width, which keeps the first two at their preferred
     * size on the left.
     */
    private JPanel getIdentPanel() {
        if (identPanel == null) {
            try {
                identPanel =
                        new JPanel ();
                identPanel.setName (decode(""));
                identPanel.setBorder (new TitledBorder (new EtchedBorder (), new StringBuffer (
                        " ").append (TEXT_TITLE_IDENT).append (" ").toString (),
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                identPanel.setLayout (new GridBagLayout ());
                GridBagConstraints bagConstraints1 = new GridBagConstraints ();
                bagConstraints1.gridx = 0;
                bagConstraints1.gridy = 0;
                bagConstraints1.anchor = GridBagConstraints.WEST;
                bagConstraints1.insets = new Insets (0, 4, 2, 6);
                getIdentPanel ().add (getIdentLabel (), bagConstraints1);
                GridBagConstraints bagConstraints2 = new GridBagConstraints ();
                bagConstraints2.gridx = 2;
                bagConstraints2.gridy = 0;
                bagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints2.anchor = GridBagConstraints.WEST;
                bagConstraints2.weightx = 1.0;
                bagConstraints2.insets = new Insets (2, 4, 2, 4);
                getIdentPanel ().add (getFreePanel (), bagConstraints2);
                GridBagConstraints bagConstraints3 = new GridBagConstraints ();
                bagConstraints3.gridx = 1;
                bagConstraints3.gridy = 0;
                bagConstraints3.anchor = GridBagConstraints.WEST;
                bagConstraints3.insets = new Insets (0, 6, 2, 4);
                getIdentPanel ().add (getLetterField (), bagConstraints3);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return identPanel;
    }

    /**
     * Holds the tabbed pane, and refreshTargetPanel adds it to currentPanel; the fixed bounds take
     * effect only if the container it lands in lays out its children by bounds.
     */
    private JPanel getTabHostPanel() {
        if (jPanelTabHost == null) {
            try {
                jPanelTabHost =
                        new JPanel ();
                jPanelTabHost.setName (decode(""));
                jPanelTabHost.setLayout (new BorderLayout ());
                jPanelTabHost.setBounds (565, 138, 390, 318);
                getTabHostPanel ().add (getTabbedPane (), decode(""));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return jPanelTabHost;
    }

    /**
     * Four stacked rows: source label, label field, a caption read through SnpResEditFrame, then
     * the source name field. Only the two fields carry weightx, so they stretch with the panel
     * while the labels keep their natural size.
     */
    private JPanel getSourcePanel() {
        if (sourcePanel == null) {
            try {
                GridBagConstraints bagConstraints4 = new GridBagConstraints ();
                GridBagConstraints bagConstraints5 = new GridBagConstraints ();
                JLabel label = new JLabel ();
                sourcePanel =
                        new JPanel ();
                sourcePanel.setName (decode(""));
                sourcePanel.setBorder (new TitledBorder (new EtchedBorder (), new StringBuffer (
                        " ").append (TEXT_TITLE_SOURCE).append (" ").toString (),
                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
                sourcePanel.setLayout (new GridBagLayout ());
                GridBagConstraints bagConstraints1 = new GridBagConstraints ();
                bagConstraints1.gridx = 0;
                bagConstraints1.gridy = 0;
                bagConstraints1.anchor = GridBagConstraints.WEST;
                bagConstraints1.insets = new Insets (0, 4, 0, 4);
                getSourcePanel ().add (getSourceLabel (), bagConstraints1);
                GridBagConstraints bagConstraints2 = new GridBagConstraints ();
                bagConstraints2.gridx = 0;
                bagConstraints2.gridy = 1;
                bagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints2.anchor = GridBagConstraints.WEST;
                bagConstraints2.weightx = 1.0;
                bagConstraints2.insets = new Insets (0, 4, 2, 4);
                bagConstraints5.gridx = 0;
                bagConstraints5.gridy = 2;
                bagConstraints5.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints5.anchor = GridBagConstraints.WEST;
                bagConstraints5.insets = new Insets (0, 4, 0, 4);
                label.setText (SnpResEditFrame.getString (decode("")));
                bagConstraints4.gridx = 0;
                bagConstraints4.gridy = 3;
                bagConstraints4.weightx = 1.0;
                bagConstraints4.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints4.insets = new Insets (0, 4, 2, 4);
                getSourcePanel ().add (getLabelField (), bagConstraints2);
                sourcePanel.add (label, bagConstraints5);
                sourcePanel.add (getSourceNameField (), bagConstraints4);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return sourcePanel;
    }

    /**
     * Single-column grid, top to bottom: datatype-type label, source field, target label, name
     * field, techno label, target field, source panel at row 6, ident panel at row 8 and check box
     * at row 9, with row 7 left empty. Components are added in another order than their rows,
     * which does not matter because GridBagLayout places them by gridx and gridy.
     */
    private JPanel getDetailPanel() {
        if (detailPanel == null) {
            try {
                detailPanel =
                        new JPanel ();
                detailPanel.setName (decode(""));
                detailPanel.setLayout (new GridBagLayout ());
                GridBagConstraints bagConstraints1 = new GridBagConstraints ();
                bagConstraints1.gridx = 0;
                bagConstraints1.gridy = 2;
                bagConstraints1.anchor = GridBagConstraints.WEST;
                bagConstraints1.insets = new Insets (2, 12, 0, 6);
                getDetailPanel ().add (getdtTargetLabel (), bagConstraints1);
                GridBagConstraints bagConstraints2 = new GridBagConstraints ();
                bagConstraints2.gridx = 0;
                bagConstraints2.gridy = 3;
                bagConstraints2.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints2.anchor = GridBagConstraints.WEST;
                bagConstraints2.weightx = 1.0;
                bagConstraints2.insets = new Insets (0, 12, 0, 12);
                getDetailPanel ().add (getNameField (), bagConstraints2);
                // The two sub-panel constraints span two columns and fill horizontally with their
                // own 8-pixel side insets, against 12 for the single fields.
                GridBagConstraints bagConstraints9W = new GridBagConstraints ();
                bagConstraints9W.gridx = 0;
                bagConstraints9W.gridy = 8;
                bagConstraints9W.gridwidth = 2;
                bagConstraints9W.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints9W.anchor = GridBagConstraints.WEST;
                bagConstraints9W.insets = new Insets (2, 8, 0, 8);
                GridBagConstraints bagConstraints10W = new GridBagConstraints ();
                bagConstraints10W.gridx = 0;
                bagConstraints10W.gridy = 6;
                bagConstraints10W.gridwidth = 2;
                bagConstraints10W.fill = GridBagConstraints.HORIZONTAL;
                bagConstraints10W.anchor = GridBagConstraints.WEST;
                bagConstraints10W.insets = new Insets (2, 8, 0, 8);
                getDetailPanel ().add (getSourcePanel (), bagConstraints10W);
                GridBagConstraints bagConstraints12W = new GridBagConstraints ();
                bagConstraints12W.gridx = 0;
                bagConstraints12W.gridy = 0;
                bagConstraints12W.anchor = GridBagConstraints.WEST;
                bagConstraints12W.insets = new Insets (8, 12, 0, 4);
                getDetailPanel ().add (getdTTypeLabel (), bagConstraints12W);
                GridBagConstraints bagConstraints11W = new GridBagConstraints ();
                bagConstraints11W.gridx = 0;
                bagConstraints11W.gridy = 9;
                bagConstraints11W.anchor = GridBagConstraints.WEST;
                bagConstraints11W.insets = new Insets (2, 12, 4, 4);
                GridBagConstraints bagConst1W = new GridBagConstraints ();
                bagConst1W.gridx = 0;
                bagConst1W.gridy = 1;
                bagConst1W.fill = GridBagConstraints.HORIZONTAL;
                bagConst1W.anchor = GridBagConstraints.WEST;
                bagConst1W.insets = new Insets (0, 12, 0, 12);
                getDetailPanel ().add (getSourceField (), bagConst1W);
                GridBagConstraints bagConst2W = new GridBagConstraints ();
                bagConst2W.gridx = 0;
                bagConst2W.gridy = 4;
                bagConst2W.anchor = GridBagConstraints.WEST;
                bagConst2W.insets = new Insets (2, 12, 0, 4);
                getDetailPanel ().add (getTechnoLabel (), bagConst2W);
                GridBagConstraints bagConst1H = new GridBagConstraints ();
                bagConst1H.gridx = 0;
                bagConst1H.gridy = 5;
                bagConst1H.fill = GridBagConstraints.HORIZONTAL;
                bagConst1H.anchor = GridBagConstraints.WEST;
                bagConst1H.weightx = 1.0;
                bagConst1H.insets = new Insets (0, 12, 0, 12);
                detailPanel.add (getIdentPanel (), bagConstraints9W);
                detailPanel.add (getCheckBox (), bagConstraints11W);
                getDetailPanel ().add (getTargetField (), bagConst1H);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return detailPanel;
    }

    /**
     * Wraps detailPanel in a BorderLayout so it fills the first tab, added under a decoded
     * constraint string.
     */
    private JPanel getDetailTabPanel() {
        if (detailTab == null) {
            try {
                detailTab =
                        new JPanel ();
                detailTab.setName (decode(""));
                detailTab.setLayout (new BorderLayout ());
                getDetailTabPanel ()
                        .add (getDetailPanel (), decode(""));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return detailTab;
    }

    /**
     * @return panneau vide, sans gestionnaire de placement
     */
    private JPanel getFreePanel() {
        if (freePanel == null) {
            try {
                freePanel =
                        new JPanel ();
                freePanel.setName (decode(""));
                freePanel.setLayout (null);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return freePanel;
    }

    private JPanel getCurrentPanel() {
        return currentPanel;
    }

    /**
     * getTechnoScroll and getTechnoTable call each other; the recursion stops because each assigns
     * its field before calling the other, so whichever runs first gets back the instance already
     * being built.
     */
    private JScrollPane getTechnoScroll() {
        if (techScroll == null) {
            try {
                techScroll =
                        new JScrollPane ();
                techScroll.setName (decode(""));
                techScroll.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                techScroll.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getTechnoScroll ().setViewportView (getTechnoTable ());
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return techScroll;
    }

    /**
     * Same mutual construction as getTechnoScroll, here with dtTable; its panel becomes the second
     * tab.
     */
    private JScrollPane getDtScroll() {
        if (dtScroll == null) {
            try {
                dtScroll =
                        new JScrollPane ();
                dtScroll.setName (decode(""));
                dtScroll.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                dtScroll.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                getDtScroll ()
                        .setViewportView (getDtTable ());
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return dtScroll;
    }

    /**
     * Built on first use with three tabs at fixed indexes: 0 the detail panel, 1 the editable
     * conversion table, 2 the read-only table. The refresh methods append their tabs after these
     * three.
     */
    protected JTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            try {
                tabbedPane =
                        new JTabbedPane ();
                tabbedPane.setName (decode(""));
                tabbedPane.setOpaque (true);
                tabbedPane.insertTab (bundle.getString (decode("")),
                        null, getjPanelTab (), null, 0);
                tabbedPane.insertTab (bundle.getString (decode("")),
                        null, getDtScrollPanel (), null, 1);
                tabbedPane.insertTab (bundle.getString (decode("")),
                        null, getTechnoScrollPanel (), null, 2);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return tabbedPane;
    }

    private JPanel getSecondaryPanel() {
        return secondaryPanel;
    }

    private JPanel getAuxPanel() {
        return auxPanel;
    }

    private JPanel getTechnoPanel() {
        return techPanel;
    }

    /**
     * Puts its own header into the scroll pane's column header view and enables the viewport's
     * backing store; the scroll pane becomes its parent once getTechnoScroll sets it as viewport
     * view.
     */
    private EditorTable getTechnoTable() {
        if (technoTable == null) {
            try {
                technoTable =
                        new EditorTable ();
                technoTable.setName (decode(""));
                getTechnoScroll ().setColumnHeaderView (technoTable.getTableHeader ());
                getTechnoScroll ().getViewport ().setBackingStoreEnabled (true);
                technoTable.setBounds (0, 0, 200, 200);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return technoTable;
    }

    /**
     * Receives the editable model, and one combo box editor per row, from buildTechnoTable.
     */
    private EditorTable getDtTable() {
        if (dtTable == null) {
            try {
                dtTable =
                        new EditorTable ();
                dtTable.setName (decode(""));
                getDtScroll ().setColumnHeaderView (dtTable.getTableHeader ());
                getDtScroll ().getViewport ().setBackingStoreEnabled (true);
                dtTable.setBounds (0, 0, 200, 200);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return dtTable;
    }

    /**
     * Check box given the edited object through setValue2 and left not editable, with its caption
     * read from the bundle.
     */
    private BoundCheckBox getCheckBox() {
        if (checkBox == null) {
            try {
                checkBox =
                        new BoundCheckBox ();
                checkBox.setName (decode(""));
                checkBox.setEditable2 (false);
                checkBox.setText (bundle.getString (decode("")));
                checkBox.setLabel (decode(""));
                checkBox.setMargin (new Insets (0, 2, 0, 2));
                checkBox.setValue2 (getObject ());
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return checkBox;
    }

    /**
     * One-character field of 20 by 18 pixels, with a matching minimum size so the grid cannot
     * shrink it. Its text becomes the icon letter in commitEditors, and attachListeners registers
     * ktl on it as a key listener.
     */
    private LimitedTextField getLetterField() {
        if (letterField == null) {
            try {
                letterField =
                        new LimitedTextField ();
                letterField.setName (decode(""));
                letterField.setEditable2 (false);
                letterField.setBusy (false);
                letterField.setLabel (decode(""));
                letterField.setPreferredSize (new Dimension (20, 18));
                letterField.setAutoSelect (true);
                letterField.setMinimumSize (new Dimension (20, 18));
                letterField.setMaxLength (1);
                letterField.setValue2 (getObject ());
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return letterField;
    }

    /**
     * Its text is copied to the datatype's source in commitEditors; limited to 35 characters, with
     * equal preferred and minimum widths of 320 pixels.
     */
    private ValueField getSourceField() {
        if (sourceField == null) {
            try {
                sourceField =
                        new ValueField ();
                sourceField.setName (decode(""));
                sourceField.setEditable2 (false);
                sourceField.setSelectable (true);
                sourceField.setLabel (decode(""));
                sourceField.setPreferredSize (new Dimension (320, 18));
                sourceField.setMinimumSize (new Dimension (320, 18));
                sourceField.setMaxLength (35);
                sourceField.setValue2 (getObject ());
                sourceField.setHelpText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return sourceField;
    }

    /**
     * Same shape as the source field: 35 characters, 320 by 18 pixels, selectable, with a help
     * text from the bundle.
     */
    private ValueField getTargetField() {
        if (targetField == null) {
            try {
                targetField =
                        new ValueField ();
                targetField.setName (decode(""));
                targetField.setEditable2 (false);
                targetField.setSelectable (true);
                targetField.setLabel (decode(""));
                targetField.setPreferredSize (new Dimension (320, 18));
                targetField.setMinimumSize (new Dimension (320, 18));
                targetField.setMaxLength (35);
                targetField.setValue2 (getObject ());
                targetField.setHelpText (bundle.getString (decode("")));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return targetField;
    }

    /**
     * The only field here marked required; it also gets a second, bundle-read name through
     * setName2, besides its component name.
     */
    private ValueField getNameField() {
        if (nameField == null) {
            try {
                nameField =
                        new ValueField ();
                nameField.setName (decode(""));
                nameField.setEditable2 (false);
                nameField.setLabel (decode(""));
                nameField
                        .setName2 (bundle.getString (decode("")));
                nameField.setPreferredSize (new Dimension (320, 18));
                nameField.setRequired (true);
                nameField.setMinimumSize (new Dimension (320, 18));
                nameField.setMaxLength (35);
                nameField.setValue2 (getObject ());
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return nameField;
    }

    /**
     * Up to 250 characters, with equal maximum, preferred and minimum sizes so the layout keeps it
     * at 320 by 18 pixels.
     */
    private ValueField getLabelField() {
        if (labelField == null) {
            try {
                labelField =
                        new ValueField ();
                labelField.setName (decode(""));
                labelField.setEditable2 (false);
                labelField.setMaximumSize (new Dimension (320, 18));
                labelField
                        .setLabel (decode(""));
                labelField.setPreferredSize (new Dimension (320, 18));
                labelField.setMinimumSize (new Dimension (320, 18));
                labelField.setMaxLength (250);
                labelField.setValue2 (getObject ());
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return labelField;
    }

    private JPanel getTargetPanel() {
        return jPaneltargetPanel;
    }

    /**
     * Second tab, holding the scroll pane of the editable conversion table.
     */
    private JPanel getDtScrollPanel() {
        if (dtScrollPanel == null) {
            try {
                dtScrollPanel =
                        new JPanel ();
                dtScrollPanel.setName (decode(""));
                dtScrollPanel.setLayout (new BorderLayout ());
                getDtScrollPanel ()
                        .add (getDtScroll (), decode(""));
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
        return dtScrollPanel;
    }

    /**
     * Most catch blocks of the frame route here, handing the Throwable to the superclass's
     * reportError.
     */
    private void handleError(Throwable p0) {
        reportError (p0);
    }

    /**
     * Skipped entirely while an update is in progress. refreshCurrentPanel has to run before
     * refreshTargetPanel, because the latter adds into currentPanel; the first refresh also builds
     * the tabbed pane with its three fixed tabs, and later tabs are appended after them.
     */
    private void attachListeners() throws Exception {
        if (isUpdating ()) {
            return;
        }
        addPropertyChangeListener (ktl);
        getLetterField ().addKeyListener (ktl);
        getSourceField ().addKeyListener (ktl);
        refreshTechnoPanel ();
        refreshCurrentPanel ();
        refreshTargetPanel ();
        refreshAuxPanel ();
        refreshSecondaryPanel ();
    }

    /**
     * Sizing and listener wiring come first, then loadContent, each in its own try, so a failure
     * in the first step still lets the content load.
     */
    private void initComponents() {
        try {
            this.setName (decode(""));
            this.setPreferredSize (new Dimension (400, 440));
            this.setSize (442, 440);
            this.setMinimumSize (new Dimension (400, 440));
            this.attachListeners ();
        } catch (Throwable pp0) {
            handleError (pp0);
        }
        try {
            this.loadContent ();
        } catch (Throwable pp0) {
            handleError (pp0);
        }
    }

    /**
     * Insère le datatype puis, si besoin, ses conversions.
     *
     * @throws Exception
     */
    protected void insertObject() throws Exception {
        DwgObject obj = (DwgObject) this.getObject ();
        // The new id is taken before the insert and reused below as the source datatype of every
        // conversion inserted.
        DbInt nextId = obj.getNextEntId ();
        ((SnpDt) obj).setIDt (nextId);
        obj.insert ();

        SnpConvDt m = null;
        // Conversions are written only if a combo box changed. Rows left at nullLabel create
        // nothing, and each other row calls getRowIds twice, querying its technology's datatypes
        // each time.
        if (convDirty && nextId.getLongValue () >= -1L) {
            for (int i = 0; i < getDtTable ().getRowCount (); i++) {
                if (!(getDtTable ().getValueAt (i, 1).equals (BoundComboBox.nullLabel))) {
                    m = new SnpConvDt (obj.getSecurityToken ());
                    m.setRepositoryConnection (obj.getRepositoryConnection ());
                    m.setSecurityConnection (obj.getSecurityConnection ());
                    m.setSrcDt (nextId);
                    m.setITargTechno (new DbInt (Long
                            .parseLong (getRowIds (i).elementAt (0).toString ()), false));
                    m.setTargDt (new DbInt (Long
                            .parseLong (getRowIds (i).elementAt (1).toString ()), false));
                    m.insert ();
                }
            }
            // Cleared only after every row is inserted; an exception from an insert leaves it set
            // and propagates to the caller.
            convDirty = false;
        }
    }

    /**
     * Any item event from a row's combo box marks conversions dirty and enables apply. A selection
     * change fires both a deselection and a selection event, each handled the same way; the table
     * itself is read only when saving.
     */
    public void itemStateChanged(ItemEvent pCBE) {
        JComboBox pCB = (JComboBox) pCBE.getSource ();
        convDirty = true;
        setApplyEnabled (true);
        getApplyButton ().setEnabled (true);
    }

    /**
     * Standalone launcher that shows the frame built with the no-argument constructor; on failure
     * a decoded message goes to standard error and the stack trace to standard output.
     */
    public static void main(String[] args) {
        try {
            JFrame f = new JFrame ();
            DtConversionFrame contentPane = new DtConversionFrame ();
            f.setContentPane (contentPane);
            f.setSize (contentPane.getSize ());
            f.addWindowListener (new ExitOnCloseAdapter1 ());
            f.setVisible (true);
        } catch (Throwable exception) {
            System.err.println (decode(""));
            exception.printStackTrace (System.out);
        }
    }

    /**
     * Runs initComponents again after the superclass rebuild; components already built are kept,
     * because each lazy getter builds only while its field is null.
     */
    protected void rebuild() {
        super.rebuild ();
        initComponents ();
    }

    /**
     * Runs first in beforeLoad, handing the result of isReadOnly to setEditable2 of five fields;
     * the check box keeps the state set when it was created.
     */
    private void updateEditMode() {
        getTargetField ().setEditable2 (isReadOnly ());
        getSourceField ().setEditable2 (isReadOnly ());
        getLetterField ().setEditable2 (isReadOnly ());
        getNameField ().setEditable2 (isReadOnly ());
        getLabelField ().setEditable2 (isReadOnly ());
    }

    /**
     * Only stores the panel; unlike the other setters it adds no tab and does not place the panel
     * anywhere.
     */
    private void setCurrentPanel(JPanel pCurrentPanel) {
        if (currentPanel != pCurrentPanel) {
            try {
                currentPanel = pCurrentPanel;
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
    }

    /**
     * Adds a tab only when the reference changes, so repeated refreshes with the same panel do not
     * duplicate it.
     */
    private void setSecondaryPanel(JPanel pSecondaryPanel) {
        if (secondaryPanel != pSecondaryPanel) {
            try {
                secondaryPanel = pSecondaryPanel;
                this.addDataTab (secondaryPanel);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
    }

    /**
     * Same change check as setSecondaryPanel, appending through addColumnTab.
     */
    private void setAuxPanel(JPanel pAuxPanel) {
        if (auxPanel != pAuxPanel) {
            try {
                auxPanel = pAuxPanel;
                addColumnTab (auxPanel);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
    }

    /**
     * Same change check, appending through addTechnoTab.
     */
    private void setTechnoPanel(JPanel pTechnoPanel) {
        if (techPanel != pTechnoPanel) {
            try {
                techPanel = pTechnoPanel;
                addTechnoTab (techPanel);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
    }

    /**
     * Same change check, but the panel goes into currentPanel rather than into a tab.
     */
    private void setTargetPanel(JPanel pTargetPanel) {
        if (jPaneltargetPanel != pTargetPanel) {
            try {
                jPaneltargetPanel = pTargetPanel;
                addToCurrentPanel (jPaneltargetPanel);
            } catch (Throwable pp0) {
                handleError (pp0);
            }
        }
    }

    /**
     * The order is required: loadTechnos fills allTechnoId and allDtId, which buildTechnoTable and
     * buildDtTable pass to buildTabData and buildData. Log lines are written only at verbose level
     * 4 or higher.
     */
    protected void beforeLoad() throws Exception {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log (bundle.getString (decode("")));
        }
        updateEditMode ();
        this.loadTechnos ();
        this.buildTechnoTable ();
        this.buildDtTable ();

        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log (bundle.getString (decode("")));
        }
    }

    /**
     * Charge la liste des technologies et celle des datatypes.
     *
     * @throws Exception
     */
    private void loadTechnos() throws Exception {
        boolean donotcomment = AppConfig.verbose;
        // Both lists are rebuilt from scratch, so reloading does not duplicate pairs; they stay
        // flat, with the id at each even index and the name at the next odd one.
        allTechnoId = new Vector ();
        allDtId = new Vector ();
        SnpDt obj = (SnpDt) getObject ();
        // A datatype with no id yet and no write indicator gets an empty indicator before anything
        // else reads it.
        if (obj.getIDt ().isIsNull () && obj.getIndWrite () == null) {
            obj.setIndWrite ("");
        }
        // A user parameter chooses between SnpTechno.getUsedTechnoLst and the GeneratedSnpTechno
        // query; when the parameter or its value is missing, the GeneratedSnpTechno query is used.
        SnpsUserParam technoExist =
                SnpsUserParamList.getInstance ().getUserParam (decode(""));
        boolean useTechnoFromIFaces = false;
        if (technoExist != null && technoExist.getValue () != null) {
            useTechnoFromIFaces = technoExist.getValue ().equals ("");
        }
        Vector p0 = null;
        if (useTechnoFromIFaces) {
            p0 = SnpTechno.getUsedTechnoLst (obj.getSecurityConnection (), obj
                    .getSecurityConnection (), obj.getSecurityToken ());
            if (donotcomment) {
                p0 = GeneratedSnpTechno.getObjectLst (null, obj.getRepositoryConnection (), obj
                        .getSecurityConnection (), obj.getSecurityToken (),
                        decode(""));
            }
        } else {
            p0 = GeneratedSnpTechno.getObjectLst (null, obj.getRepositoryConnection (), obj
                    .getSecurityConnection (), obj.getSecurityToken (),
                    decode(""));
        }

        // Technologies with ids 4 and 7 named "A" and "B" give allTechnoId [4,"A",7,"B"], where
        // the ids are the objects returned by getITechno.
        for (int i = 0; i < p0.size (); i++) {
            allTechnoId.addElement (((SnpTechno) p0.elementAt (i)).getITechno ());
            allTechnoId.addElement (((SnpTechno) p0.elementAt (i)).getTechnoName ());
        }
        // The datatype list feeds allDtId, which the table builders use to turn datatype ids from
        // conversions into names.
        p0 = GeneratedSnpDt.getObjectLst (null, obj.getRepositoryConnection (), obj
                .getSecurityConnection (), obj.getSecurityToken (),
                decode(""));
        for (int m = 0; m < p0.size (); m++) {
            allDtId.addElement (((SnpDt) p0.elementAt (m)).getIDt ());
            allDtId.addElement (((SnpDt) p0.elementAt (m)).getDtName ());
        }
    }

    // Construit la table des datatypes cibles, une liste déroulante par ligne
    private void buildTechnoTable() throws Exception {
        Vector pVector = new Vector ();
        Vector p0;
        DynamicTableModel tableModel;
        // Fills dtTable, the editable table, even though the method name mentions technologies.
        SnpDt obj = (SnpDt) getObject ();
        SnpsParam[] params;
        // One query parameter carries this datatype's id, and the conversions found are flattened
        // into target technology id and target datatype id pairs for buildTabData.
        params    =  new SnpsParam[]{
                                new SnpsParam (
                                        obj.getIDt (),
                                        2,
                                        decode(""))};

        p0 =    GeneratedSnpConvDt.getObjectLst (
                        params,
                        obj.getRepositoryConnection (),
                        obj.getSecurityConnection (),
                        obj.getSecurityToken (),
                        decode(""));

        for (int pat1 = 0, len = p0.size (); pat1 < len; pat1++) {
            pVector.addElement (((SnpConvDt) p0.elementAt (pat1)).getITargTechno ());
            pVector.addElement (((SnpConvDt) p0.elementAt (pat1)).getTargDt ());
        }

        tableModel =
                new DynamicTableModel (buildTabData (allTechnoId, allDtId, pVector),
                        getColumnHeaders ());
        // Cells are editable unless the frame is read-only. Each row gets its own combo box editor
        // through the CellEditorRegistry, because each row lists the datatypes of a different
        // technology.
        tableModel.setEditable (!isReadOnly ());

        CellEditorRegistry cellRegistry = new CellEditorRegistry ();
        getDtTable ().setModel (tableModel);
        getDtTable ().setCellEditorProvider (cellRegistry);
        getDtTable ().setRequiredFlag (isReadOnly ());
        for (int j = 0; j < getDtTable ().getRowCount (); j++) {
            getDtTable ().getCellEditorProvider ().setEditor (j,
                    new DefaultCellEditor (createDtComboBox (j)));
        }
        TableColumn pCol = null;
        for (int startIndex = 0; startIndex < getDtTable ().getColumnCount (); startIndex++) {
            pCol =
                    getDtTable ().getColumnModel ().getColumn (startIndex);
            pCol.setPreferredWidth (1 / getDtTable ().getColumnCount ());
            pCol.setMinWidth (1 / getDtTable ().getColumnCount ());
        }
        // updateUI on the scroll pane and on its panel makes Swing redraw them with the new model.
        getDtScroll ().updateUI ();
        getDtScrollPanel ().updateUI ();
    }

    // Construit la table (non éditable) des technologies et datatypes sources
    private void buildDtTable() throws Exception {
        Vector pVector = new Vector ();
        Vector p0;
        DynamicTableModel tableModel;
        // Fills technoTable, the read-only table, with the same two columns.
        SnpDt obj = (SnpDt) getObject ();
        SnpsParam[] params;

          params =
                new SnpsParam[]
                {
                    new SnpsParam(
                        obj.getIDt(),
                        2,
                        decode(""))};

          p0 =
            GeneratedSnpConvDt.getObjectLst(
                params,
                obj.getRepositoryConnection(),
                obj.getSecurityConnection(),
                obj.getSecurityToken(),
                decode(""));

        DwgObject dt = null;
        // Each conversion's source datatype is fetched by id, one query per conversion, to learn
        // its technology; the pairs become source technology id and source datatype id for
        // buildData.
        for (int pat1 = 0, len = p0.size (); pat1 < len; pat1++) {

            dt =
                    GeneratedSnpDt.getObjectByIdent (new SnpsParam[]
                    { new SnpsParam (((SnpConvDt) p0.elementAt (pat1)).getSrcDt (),
                            2, decode("")) },
                            obj.getRepositoryConnection (), obj.getSecurityConnection (), obj
                                    .getSecurityToken ());
            pVector.addElement (((SnpDt) dt).getITechno ());
            pVector.addElement (((SnpConvDt) p0.elementAt (pat1)).getSrcDt ());
        }

        tableModel = new DynamicTableModel (buildData (allTechnoId, allDtId, pVector), getColumnHeaders ());
        // The model is built non-editable whatever the read-only state, and no combo box editors
        // are set for this table.
        tableModel.setEditable (false);

        getTechnoTable ().setModel (tableModel);
        getTechnoTable ().setRequiredFlag (true);
        TableColumn col = null;
        for (int sno = 0; sno < getTechnoTable ().getColumnCount (); sno++) {
            col =
                    getTechnoTable ().getColumnModel ().getColumn (sno);
            col.setPreferredWidth (1 / getTechnoTable ().getColumnCount ());
            col.setMinWidth (1 / getTechnoTable ().getColumnCount ());
        }
        getTechnoScroll ().updateUI ();
        getTechnoScrollPanel ().updateUI ();
    }

    /**
     * The title is a bundle caption, a space, the technology name passed through
     * StringTools.replaceNVL and a decoded fragment, then the datatype name or, when it has none,
     * a bundle text. Any failure, such as a technology lookup error, leaves the previous title in
     * place.
     */
    protected void setDefaultTitle() {
        StringBuffer buff = new StringBuffer ();
        SnpTechno t = null;
        try {
            SnpDt obj = (SnpDt) getObject ();
            t =
                    (SnpTechno) GeneratedSnpTechno.getObjectByIdent (new SnpsParam[] { new SnpsParam (
                            obj.getITechno (), 2, decode("")) },
                            obj.getRepositoryConnection (), obj.getSecurityConnection (), obj
                                    .getSecurityToken ());
            buff.append (new StringBuffer (String.valueOf (bundle.getString (decode("")))).append (" ").append (
                    StringTools.replaceNVL (t.getTechnoName ())).append (decode("")).toString ());
            if (((SnpDt) getObject ()).getDtName () != null) {
                buff.append (((SnpDt) getObject ()).getDtName ());
                if (AppConfig.verbose) {
                    buff.append (bundle.getString (decode("")));
                }
            } else {
                buff.append (bundle.getString (decode("")));
            }
            setTitle (buff.toString ());
        } catch (Exception e) {
            ;
        }
    }

    // Signale la lettre d'identification invalide si le caractère saisi ne peut
    // commencer un identifiant Java
    public void onIdentKey(KeyEvent e) {
        if (!Character.isJavaIdentifierStart (e.getKeyChar ())) {
            getLetterField ().setBusy (true);
            if (AppConfig.verbose) {
                getLetterField ().setBusy (false);
            }
        } else {
            getLetterField ().setBusy (false);
        }
        // Apply is enabled for every pressed key, whether or not it can start an identifier.
        setApplyEnabled (true);
        getApplyButton ().setEnabled (true);
    }

    /**
     * Every released key enables apply, even one that changed no text.
     */
    public void onKeyEdited(KeyEvent e) {
        setApplyEnabled (true);
        getApplyButton ().setEnabled (true);
    }

    public void commitEditors() throws Exception {
        // Source and icon letter are copied from their fields first, whatever the object's state.
        SnpDt obj = (SnpDt) getObject ();
        obj.setDtSource (getSourceField ().getText ());
        obj.setIconLetter (getLetterField ().getText ());
        try {
            // State 1 saves dirty conversions and then calls commitChanges, state 2 saves them and
            // then defers to the superclass, and state 0 only defers, so conversions are not saved
            // here in state 0 or in any other state.
            if (obj.getCurrentState () == 1) {
                if (convDirty) {
                    saveConversions ();
                }
                commitChanges ();
            } else if (obj.getCurrentState () == 2) {
                if (convDirty) {
                    saveConversions ();
                }
                super.commitEditors ();
            } else if (obj.getCurrentState () == 0) {
                super.commitEditors ();
            }
        } catch (Exception e) {
            // Any failure rolls back the underlying database connection and is then rethrown, so
            // the caller still sees the original exception.
            obj.getRepositoryConnection ().getConnectConnection ().getdBConnection ().rollback ();
            throw (e);
        }
    }

    // Met à jour, supprime ou crée les conversions d'après la table des datatypes
    private void saveConversions() throws Exception {
        boolean donotcomment = AppConfig.verbose;
        SnpDt obj = (SnpDt) getObject ();
        SnpConvDt m = null;
        for (int i = 0; i < getDtTable ().getRowCount (); i++) {
            try {
                // Looks up this datatype's conversion towards the row's technology by the two ids;
                // every exception in this try block, whether from the lookup, update or delete,
                // lands in the catch below.
                m =
                        (SnpConvDt) GeneratedSnpConvDt.getObjectByIdent (new SnpsParam[]
                        { new SnpsParam (
                                obj.getIDt (),
                                2,
                                decode("")),
                                new SnpsParam (
                                        new DbInt (Long.parseLong (getRowIds (i).elementAt (0)
                                                .toString ()), false),
                                        2, decode(""))},
                                        obj.getRepositoryConnection (),
                                        obj.getSecurityConnection (),
                                        obj.getSecurityToken ());
                // With a chosen target the conversion is updated, but only when its state is 2 or
                // 1; with nullLabel it is deleted.
                if (!getDtTable ().getValueAt (i, 1).equals (BoundComboBox.nullLabel)) {
                    if ((m.getCurrentState () == 2)
                            || (m.getCurrentState () == 1)) {
                        Vector pVector = getRowIds (i);
                        m.setTargDt (new DbInt (Long
                                .parseLong (pVector.elementAt (1).toString ()), false));
                        m.update ();
                        if (donotcomment) {
                            m.delete ();
                        }
                    }
                } else {
                    m.delete ();
                }
            } catch (Exception p0) {
                // Conversion absente : on la crée si un datatype cible est choisi
                if (!(getDtTable ().getValueAt (i, 1).equals (BoundComboBox.nullLabel))) {
                    SnpConvDt newConv = new SnpConvDt (obj.getSecurityToken ());
                    newConv.setRepositoryConnection (obj.getRepositoryConnection ());
                    newConv.setSecurityConnection (obj.getSecurityConnection ());
                    newConv.setSrcDt (obj.getIDt ());
                    Vector pVector = getRowIds (i);
                    newConv.setITargTechno (new DbInt (Long
                            .parseLong (pVector.elementAt (0).toString ()), false));
                    newConv.setTargDt (new DbInt (Long
                            .parseLong (pVector.elementAt (1).toString ()), false));
                    // The new conversion is inserted only when it reports state 0; the ids come
                    // from a fresh getRowIds call.
                    if (newConv.getCurrentState () == 0) {
                        newConv.insert ();
                    }
                }
            }
        }
        // Reached only when no exception escaped the catch block; an exception thrown there leaves
        // convDirty set and propagates to commitEditors, which rolls back.
        convDirty = false;
        getApplyButton ().setEnabled (false);
    }

    /**
     * Unlike the other lazy getters it has no try block, so a failure here propagates to
     * getSourcePanel, whose catch reports it.
     */
    private ValueField getSourceNameField() {
        if (sourceNameField == null) {
            sourceNameField = new ValueField ();
            sourceNameField.setLabel (decode(""));
            sourceNameField.setEditable2 (false);
            sourceNameField.setEditable (true);
            sourceNameField.setMaximumSize (new Dimension (320, 18));
            sourceNameField.setPreferredSize (new Dimension (320, 18));
            sourceNameField.setMinimumSize (new Dimension (320, 18));
            sourceNameField.setMaxLength (250);
            sourceNameField.setValue2 (getObject ());
        }
        return sourceNameField;
    }

    /**
     * These package-level static accessors let other classes of the package reach this frame's
     * private field getters and handlers without making them public.
     */
    static LimitedTextField getLetterFieldOf(DtConversionFrame f) {
        return f.getLetterField ();
    }

    /**
     * Passes the event to onKeyPressed, which wraps onIdentKey in error handling.
     */
    static void forwardIdentKey(DtConversionFrame f, KeyEvent e) {
        f.onKeyPressed (e);
    }

    static ValueField getSourceFieldOf(DtConversionFrame f) {
        return f.getSourceField ();
    }

    /**
     * Passes the event to onKeyReleased, which wraps onKeyEdited in error handling.
     */
    static void forwardKeyReleased(DtConversionFrame f, KeyEvent e) {
        f.onKeyReleased (e);
    }

    static void refreshTechnoView(DtConversionFrame f) {
        f.refreshTechnoPanel ();
    }

    /**
     * Maps to refreshAuxPanel, the guarded refresh that adds the superclass split panel as a tab.
     */
    static void refreshConvView(DtConversionFrame f) {
        f.refreshAuxPanel ();
    }

    /**
     * Maps to refreshSecondaryPanel, not to refreshTargetPanel, despite the name.
     */
    static void refreshTargetView(DtConversionFrame f) {
        f.refreshSecondaryPanel ();
    }

    /**
     * XORs each character with one of five fixed constants chosen by its index modulo 5; since XOR
     * undoes itself, applying it to its own output restores the input, and the output has the same
     * length as the input.
     */
    private static String decode(String s) {
		char[] x = s.toCharArray();
    	for(int i=0, n=x.length;i<n;i++)
    		x[i] ^= (i%5)==0?67:
    				(i%5)==1?112:
        				(i%5)==2?50:
        					(i%5)==3?44:
        						19;
		return new String(x);
	}

}
