/*
 * Builds an internal Swing window that lists repository versions in a table and lets the user
 * filter them and check out, export, import, delete or compare them. The constructor stores the
 * connections, the security manager and any preselected object identifiers, then initialize() lays
 * out the panels. It fills the object combo from loadObjectNames, wires the listeners and loads
 * the table through reloadTable. The object combo's indexes line up with iObjectsList, which
 * loadVersionPairs reads to fill the second combo; the currentInstance it sets narrows later table
 * queries. Which buttons and menu items are enabled depends on license checks and on the methods
 * the security manager authorizes. selectedVersion and menuMethods carry popup-menu state into
 * actionPerformed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolElt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.graphical.action.HelpAction;
import com.torrorix.graphical.component.DwgObjectDropTarget;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.ProgressFacade;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.impl.VersionTableModel;
import com.torrorix.graphical.component.tablecell.DbIntCellRenderer;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

/**
 * Serves as its own ActionListener for the popup menu items that showContextMenu wires to it. Of
 * the MouseListener methods, only mouseReleased has a body.
 */
public class VersionManagerFrame
        extends JInternalFrame
        implements MouseListener, ActionListener
{
    /**
     * Loaded once, when the class is first used, and shared by all instances; it supplies button
     * captions and error-dialog titles.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JPanel mainPanel = null;
    private JPanel topPanel = null;
    private JPanel buttonPanel = null;
    private FlowLayout flowLayout = null;
    private ButtonGroup viewGroup = null;
    private ButtonGroup modeGroup = null;
    /**
     * Instance initializers run before the constructor body, so this text is ready when
     * initialize() calls setTitle.
     */
    private String title = SnpResEditFrame.getString(decodeString(""));
    /**
     * Of the two connections, most queries in this class run against targetConnection.
     * sourceConnection is used only for the object-name lookups in the in-use messages, the
     * reflective object loads and the exports.
     */
    DwgConnectConnection sourceConnection = null;
    DwgConnectConnection targetConnection = null;
    DwgSecurityManager securityManager = null;
    private JToolBar toolBar = null;
    private AutoSizeTable versionTable = null;
    private JScrollPane tableScrollPane = null;
    /**
     * Object combo. Item i corresponds to entry i of iObjectsList, and its index is what
     * loadVersionPairs receives as type.
     */
    private JComboBox primaryCombo = null;
    private JComboBox solutionCombo = null;
    private JButton checkOutButton = null;
    /**
     * Built and returned by getDetailsButton, which also gates it on the license check.
     */
    private JButton exportButton = null;
    /**
     * First entry of the object combo in browse mode (no preselected identifiers); its
     * iObjectsList slot holds a DbInt of 0.
     */
    private static final String allObjectsLabel = SnpResEditFrame.getString(decodeString(""));
    /**
     * First entry of the solution combo. reloadTable treats a selection equal to this label as "no
     * instance filter".
     */
    private static final String noneLabel = SnpResEditFrame.getString(decodeString(""));
    /**
     * Set by loadVersionPairs to the object identifier whose versions fill the solution combo.
     * reloadTable reuses it as a query parameter, and it stays null until loadVersionPairs has
     * run.
     */
    private DbInt currentInstance = null;
    private JButton importButton = null;
    /**
     * Filled only by loadObjectNames, in step with the combo items it returns. It is never
     * cleared, so a second call would append after the first set of entries and break the index
     * match.
     */
    Vector iObjectsList = new Vector();
    private JButton refreshButton = null;
    /**
     * Replaced by the constructor with the caller's vector itself, not a copy. Its size selects
     * the mode: 0 browses all objects, 1 locks the view to one object, and more lists only the
     * given objects.
     */
    private Vector selectedVersions = new Vector();
    private JButton applyButton = null;
    private Frame parentFrame;
    /**
     * Rebuilt on each popup, in the same order as the menu items. actionPerformed searches it to
     * turn the clicked item back into an internal method name.
     */
    private List menuMethods = null;
    /**
     * Version under the mouse when the popup opened; actionPerformed reads it and then resets it.
     */
    private SnpVersion selectedVersion = null;
    private JButton addButton;
    private SnpsSplitFrame splitFrame;

    /**
     * Passed as the progress message in the check-out steps, and also fed back through
     * decodeString when initialize compares the supervisor flag.
     */
    private static final String emptyText = decodeString("");
    DbIntCellRenderer cellHelper = new DbIntCellRenderer();

    /**
     * The frame argument must be a SnpsSplitFrame, because it is cast at once; otherwise a
     * ClassCastException ends construction. All fields are assigned before initialize() because
     * the lazy getters it triggers read selectedVersions, the connections and the security
     * manager.
     */
    public VersionManagerFrame(Frame frame, DwgConnectConnection source, DwgConnectConnection target, DwgSecurityManager security, Vector set)
    {
        // The four boolean arguments make the internal frame resizable, closable, maximizable and
        // iconifiable.
        super(SnpResEditFrame.getString(decodeString("")), true, true, true, true);
        parentFrame = frame;
        sourceConnection = source;
        targetConnection = target;
        securityManager = security;
        selectedVersions = set;
        splitFrame = (SnpsSplitFrame) frame;
        // Builds the whole UI, loads the table and shows the frame, so the instance is visible
        // when the constructor returns.
        initialize();
    }

    /**
     * Passes an empty vector, which puts the frame in browse mode over all objects.
     */
    public VersionManagerFrame(Frame frame, DwgConnectConnection source, DwgConnectConnection target, DwgSecurityManager security)
    {
        this(frame, source, target, security, new Vector());
    }

    /**
     * Creates the button on first call and returns the same instance afterwards. Any Throwable
     * during setup goes to showError, and whatever the field holds is still returned.
     */
    private JButton getOkButton()
    {
        try
        {
            if (okButton == null)
            {
                okButton = new JButton();
                okButton.setName(decodeString(""));
                okButton.setText(bundle.getString(decodeString("")));
                // Minimum, preferred and maximum are all 80x23, so the flow layout gives the
                // button a fixed size matching the other caption buttons.
                okButton.setMaximumSize(new Dimension(80, 23));
                okButton.setMinimumSize(new Dimension(80, 23));
                okButton.setPreferredSize(new Dimension(80, 23));
                okButton.addActionListener(
                    new RollbackCloseAction(this));
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        }
        return okButton;
    }
    /**
     * Returns the names for the object combo and, as a side effect, appends the matching
     * identifiers to iObjectsList in the same order. It has two modes: the preselected identifiers
     * only, or all objects that have version methods.
     */
    private Collection loadObjectNames()
        throws SQLException, SecurityAccessException, Exception
    {
        Vector result = new Vector();
        // Preselection mode: one entry per given identifier, in the given order, with no "all
        // objects" entry in front.
        if (selectedVersions.size() != 0)
        {
            for (Iterator it = selectedVersions.iterator(); it.hasNext();)
            {
                Object iObjects = it.next();
                // Loads the object for this identifier; a failed lookup throws out of the method,
                // and initialize reports it through showError.
                SnpObject object =
                    (SnpObject) GeneratedSnpObject.getObjectByIdent(
                        new SnpsParam[]
                        {
                            new SnpsParam(iObjects, 2, decodeString(""))
                        },
                        targetConnection,
                        targetConnection,
                        securityManager
                    );
                result.add(object.getObjName());
                // Added right after the name so that list index and combo index stay equal.
                iObjectsList.add(object.getIObjects());
            }
            return result;
        }
        // Browse mode: index 0 is the "all objects" label, with a placeholder identifier of 0 so
        // the two lists stay aligned.
        result.add(allObjectsLabel);
        iObjectsList.add(new DbInt(0L, false));
        // Lists every object and keeps only those for which SnpMethod.getObjectLst finds at least
        // one row. For objects A, B and C where only A and C match, the combo gets [all, A, C] and
        // iObjectsList gets [0, idA, idC].
        for (Iterator it =
            GeneratedSnpObject.getObjectLst(
                null,
                targetConnection,
                targetConnection,
                securityManager,
                decodeString("")).iterator();
            it.hasNext();
            )
        {
            SnpObject object = (SnpObject) it.next();
            if (SnpMethod.getObjectLst(
                new SnpsParam[]
                {
                    new SnpsParam(
                        object.getIObjectsWithoutSecurity(),
                        2,
                        decodeString("")),
                    new SnpsParam(decodeString(""), 12, decodeString(""))
                },
                targetConnection,
                targetConnection,
                securityManager,
                decodeString("")
            ).size()
                > 0)
            {
                // The "WithoutSecurity" getters are used here, while the preselection branch uses
                // the plain getters.
                result.add(object.getObjNameWithoutSecurity());
                iObjectsList.add(object.getIObjectsWithoutSecurity());
            }
        }
        return result;
    }
    /**
     * Builds the solution combo items for the combo index type. The result is noneLabel followed
     * by one SnpsStringPair per distinct instance, pairing a display name with the instance number
     * as a string. It also sets currentInstance, which reloadTable reads later.
     */
    Vector loadVersionPairs(int type) throws SQLException, SecurityAccessException, Exception
    {
        Vector comboItemsVector = new Vector();
        // Index 0 means either the single preselected object or the "all objects" entry. Only the
        // single-object case has versions to offer; otherwise just noneLabel is returned.
        if (type == 0)
        {
            if (selectedVersions.size() == 1)
            {
                // The one preselected entry is cast to DbInt, so that vector must hold DbInt
                // identifiers in this mode.
                currentInstance = (DbInt) selectedVersions.get(0);
                AbstractList versionsList =
                    GeneratedSnpVersion.getObjectLst(
                        new SnpsParam[]
                        {
                            new SnpsParam(currentInstance, 2, decodeString(""))
                        },
                        targetConnection,
                        targetConnection,
                        securityManager,
                        decodeString(""));
                comboItemsVector.add(noneLabel);
                for (Iterator it = versionsList.iterator(); it.hasNext();)
                {
                    SnpVersion currentVersion = (SnpVersion) it.next();
                    // The pair is name and instance number. For instance 42 named Release, the
                    // pair is ("Release", "42"), and reloadTable later parses "42" back into a
                    // DbInt.
                    SnpsStringPair comboItem = null;
                    try {
                    comboItem =
                        new SnpsStringPair(
                            currentVersion.getInstanceName(),
                            (new Long(currentVersion.getIInstance().getLongValue())).toString());
                    } catch(Exception ex) {
                        // If the name lookup throws, the number is used as both label and value,
                        // for example ("42", "42"). If getIInstance itself threw, this line throws
                        // again and the exception leaves the method.
                        comboItem = new SnpsStringPair(
                            (new Long(currentVersion.getIInstance().getLongValue())).toString(),
                            (new Long(currentVersion.getIInstance().getLongValue())).toString()
                            );
                    }
                    // Several versions of one instance produce equal pairs; only the first is
                    // kept, so the combo shows each instance once, as far as SnpsStringPair
                    // equality treats such pairs as equal.
                    if (comboItemsVector.contains(comboItem))
                        continue;
                    comboItemsVector.add(comboItem);
                }
                return comboItemsVector;
            }
            else
            {
                comboItemsVector.add(noneLabel);
                return comboItemsVector;
            }
        }
        // For index 2 in the A/C example above, iObjectsList.get(2) is idC, so the combo lists C's
        // instances.
        comboItemsVector.add(noneLabel);
        currentInstance = (DbInt) iObjectsList.get(type);
        AbstractList versionsList =
                    GeneratedSnpVersion.getObjectLst(
                        new SnpsParam[]
                        {
                            new SnpsParam(currentInstance, 2, decodeString(""))
                        },
                        targetConnection,
                        targetConnection,
                        securityManager,
                        decodeString(""));
		// Applies the same pair and fallback rules as the single-object branch, with the duplicate
		// check made inside each path.
		for (Iterator it = versionsList.iterator();it.hasNext();) {
			SnpVersion currentVersion = (SnpVersion)it.next();
			SnpsStringPair replacePair = null;
			
			try {
				replacePair = new SnpsStringPair(currentVersion.getInstanceName(),(new Long(currentVersion.getIInstance().getLongValue())).toString());
				if(!comboItemsVector.contains(replacePair)){
					comboItemsVector.add(replacePair);
				}
			}  catch(Exception ex) {
				replacePair = new SnpsStringPair(
					(new Long(currentVersion.getIInstance().getLongValue())).toString(),
					(new Long(currentVersion.getIInstance().getLongValue())).toString());	
				if(!comboItemsVector.contains(replacePair)){
					comboItemsVector.add(replacePair);
				}
			}
		}
        return comboItemsVector;
    }

    /**
     * Built once, like the OK button, with the same fixed 80x23 size; setup errors go to
     * showError.
     */
    private JButton getCancelButton()
    {
        try
        {
            if (cancelButton == null)
            {
                cancelButton = new JButton();
                cancelButton.setName(decodeString(""));
                cancelButton.setPreferredSize(new Dimension(80, 23));
                cancelButton.setText(bundle.getString(decodeString("")));
                cancelButton.setMaximumSize(new Dimension(80, 23));
                cancelButton.setMinimumSize(new Dimension(80, 23));
                cancelButton.addActionListener(
                    new CommitVersionsCloseAction(this));
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        }
        return cancelButton;
    }
    /**
     * Both children are added with BorderLayout constraint strings. The recursive getMainPanel()
     * call returns the field assigned just above, so it does not loop.
     */
    private JPanel getMainPanel()
    {
        try
        {
            if (mainPanel == null)
            {
                mainPanel = new JPanel();
                // Building this panel is what first creates the toolbar, the combos and the table
                // through their lazy getters.
                mainPanel.setName(decodeString(""));
                mainPanel.setLayout(new BorderLayout());
                getMainPanel().add(getButtonPanel(), decodeString(""));
                mainPanel.add(getTopPanel(), decodeString(""));

            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        }
        return mainPanel;
    }

    /**
     * The empty border leaves 6 pixels at the top and 12 on each side around the toolbar and the
     * table.
     */
    private JPanel getTopPanel()
    {
        try
        {
            if (this.topPanel == null)
            {
                this.topPanel = new JPanel();
                this.topPanel.setName(decodeString(""));
                this.topPanel.setLayout(new BorderLayout());
                this.topPanel.setBorder(BorderFactory.createEmptyBorder(6,12,0,12));
                this.topPanel.add(
                    getToolBar(),
                    decodeString(""));
                this.topPanel.add(
                    getTableScrollPane(),
                    decodeString(""));
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        }
        return this.topPanel;
    }

    /**
     * Buttons are added in the order cancel, apply, OK, add, and the right-aligned flow layout
     * keeps that order at the right edge. The nested getButtonPanel() calls return the field
     * already assigned.
     */
    private JPanel getButtonPanel()
    {
        try
        {
            if (buttonPanel == null)
            {
                buttonPanel = new JPanel();
                buttonPanel.setName(decodeString(""));
                buttonPanel.setBorder(new EmptyBorder(0,0,0,6));
                buttonPanel.setLayout(createFlowLayout());
                getButtonPanel().add(
                    getCancelButton(),
                    getCancelButton().getName());
                buttonPanel.add(getApplyButton(), null);
                getButtonPanel().add(getOkButton(), getOkButton().getName());
                getButtonPanel().add(getAddButton(), null);
            }
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        }
        return buttonPanel;
    }

    /**
     * Right-aligned flow layout for the button row; if creation fails, the error is shown and null
     * is returned.
     */
    private FlowLayout createFlowLayout()
    {
        FlowLayout ivjLocalFlowLayout = null;
        try
        {
            ivjLocalFlowLayout = new FlowLayout();
            ivjLocalFlowLayout.setAlignment(FlowLayout.RIGHT);
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        };
        return ivjLocalFlowLayout;
    }
    /**
     * Renders the exception's stack trace to a string first, so it can serve both as a blank test
     * and as dialog content.
     */
    private void showError(Throwable exception)
    {
        StringWriter stack = new StringWriter();
        exception.printStackTrace(new PrintWriter(stack));
        String stackTrace = stack.toString();
        // License exceptions get their own dialog, titled with the translated license message and
        // with the trace as body; if the rendered trace is blank, nothing is shown at all.
        if (exception instanceof LicenseValidationException)
        {
            if(stackTrace.trim().equals(""))
                return;
            else{
                String titleMsg = DwgLicenseChecker.translateErrorMessage((LicenseValidationException)exception);

                new ErrorMessageDialog(
                    null, 0, titleMsg, stackTrace, new Dimension(220, 200));

                return;
            }
        }
        else
            ErrorDialogs.showError(exception, this, bundle.getString(decodeString("")));
    }

    /**
     * Runs once from the constructor. The order matters: the content pane is built first, which
     * creates primaryCombo and solutionCombo through their getters. Later lines then use those
     * fields directly and would fail with a NullPointerException if layout had not run.
     */
    private void initialize()
    {
        try
        {
            setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
            setSize(581, 481);
            setContentPane(getMainPanel());
            // Reuses the parent window's icon; a failure here is only reported, and the title is
            // still set afterwards.
            setFrameIcon(new ImageIcon(parentFrame.getIconImage()));
        }
        catch (java.lang.Throwable ivjExc)
        {
            showError(ivjExc);
        }
        setTitle(title);

        try
        {
            // The object combo is filled before its item listener is attached below. Adding the
            // first item selects it, and an earlier listener would already react to that.
            for (Iterator it = loadObjectNames().iterator(); it.hasNext();)
                getTypeCombo().addItem(it.next());
        }
        catch (Exception ex)
        {
            showError(ex);
        }

        // Both combos now exist because getMainPanel() built them through getToolBar().
        primaryCombo.addItemListener(new RefillComboItemListener(this));
        solutionCombo.addItemListener(new ItemSelectionListener(this));
        getVersionTable().addMouseListener(new PopupMouseListener(this));
        // Drop targets go on both the table and its scroll pane, so a drop also works over the
        // empty area below the rows.
        getVersionTable().setDropTarget(
            new DropTarget(
                getVersionTable(),
                new DwgObjectDropTarget(this)));
        getTableScrollPane().setDropTarget(
            new DropTarget(
                getTableScrollPane(),
                new DwgObjectDropTarget(this)));
        // In single-object mode the object combo cannot be changed, and the solution combo starts
        // on noneLabel, so the first load shows all of that object's versions.
        if (selectedVersions.size() == 1)
        {
            getTypeCombo().setEnabled(false);
            getSolutionCombo().setSelectedItem(noneLabel);
        }
        // First load of the table, using the solution combo's current item.
        reloadTable(getSolutionCombo().getSelectedItem());
        setVisible(true);

        boolean isSupervisor;
        try
        {
            // The supervisor flag is compared with a fixed value; if reading the user or the flag
            // throws, the user is treated as a non-supervisor.
            isSupervisor=
                SnpsStringTools.replaceNVL(
                    securityManager.getUser().getAutSupervisor()).equals(
                    decodeString(emptyText));
        }
        catch (Exception ex)
        {
            isSupervisor=false;
        }
        if (isSupervisor)
        {
            // Supervisors get the table and the three license-gated buttons enabled, which
            // overrides any license-based disabling done when the buttons were created.
            getVersionTable().setEnabled(true);
            getDetailsButton().setEnabled(true);
            getCheckOutButton().setEnabled(true);
            getImportButton().setEnabled(true);
        }
        else
        {
            ((VersionTableModel) getVersionTable().getModel()).setLocked(true);
            getDetailsButton().setEnabled(false);
            getCheckOutButton().setEnabled(false);
            getImportButton().setEnabled(false);
            try
            {
                List selectedVersionsList =
                    ((VersionTableModel) getVersionTable().getModel()).getRows();
                java.util.List userMethods = new Vector();
                // With an empty table, methods are asked for the class alone. Otherwise the
                // identifiers of the first row are used, so a single row decides the rights for
                // the whole table.
                if (selectedVersionsList.size() == 0)
                {
                    userMethods =
                        securityManager.getMethodsByObject(loadClass(decodeString("")).getName(), null);
                }
                else
                {
                    userMethods =
                        securityManager.getMethodsByObject(
                            loadClass(decodeString("")).getName(),
                            ((SnpVersion) selectedVersionsList.get(0)).getObjectIdentfiers());
                }
                // Each authorized method whose internal Java name matches one of five names
                // enables one control. The fifth match starts runWithProgress immediately, during
                // construction.
                for (int i = 0; i < userMethods.size(); i++)
                {
                    SnpMethod currentMethod = (SnpMethod) userMethods.get(i);
                    if (currentMethod.isAuthorized())
                    {
                        if (currentMethod
                            .getIntJavaNameWithoutSecurity()
                            .equals(decodeString("")))
                            getVersionTable().setEnabled(true);
                        else if (currentMethod
                            .getIntJavaNameWithoutSecurity()
                            .equals(decodeString("")))
                            getDetailsButton().setEnabled(true);
                        else if (currentMethod
                            .getIntJavaNameWithoutSecurity()
                            .equals(decodeString("")))
                            getCheckOutButton().setEnabled(true);
                        else if (currentMethod
                            .getIntJavaNameWithoutSecurity()
                            .equals(decodeString("")))
                            getImportButton().setEnabled(true);
                        else if (currentMethod
                            .getIntJavaNameWithoutSecurity()
                            .equals(decodeString("")))
                            runWithProgress();
                    }
                }

            }
            catch (Exception ex)
            {
                // Errors here are rethrown unchecked, so they escape the constructor instead of
                // being shown in a dialog.
                throw new SnpsRuntimeException(ex);
            }
        }
        // Attached last, after the initial load and the enabling rules.
        getVersionTable().getSelectionModel().addListSelectionListener(
            new SelectionEnabledListener(this));
    }

    /**
     * Returns true if any row from fromIndex to toIndex inclusive has methodName defined but not
     * authorized. Rows with no such method are skipped, and an exception counts as unauthorized
     * and ends the loop. For fromIndex = toIndex = 3, only row 3 is checked; a fromIndex of -1
     * gives false without any check.
     */
    boolean hasUnauthorizedInRange(int fromIndex, int toIndex, String methodName){
        if(fromIndex==-1 || fromIndex==-1)
            return false;
        boolean result=false;
        for(int i=fromIndex; i<=toIndex && !result; i++)
        {
            SnpVersion currentVersion=
                (SnpVersion)((VersionTableModel)getVersionTable().getModel()).getRows().get(i);
            try
            {
                // A missing method means no restriction applies to this row.
                if(securityManager.getMethodByObject(
                    methodName, currentVersion.getClass().getName(), currentVersion.getObjectIdentfiers())==null)
                    continue;
                result|=!securityManager.getMethodByObject(
                    methodName, currentVersion.getClass().getName(), currentVersion.getObjectIdentfiers()).isAuthorized();
            }
            catch(Exception ex)
            {
                result=true;
            }
        }
        return result;
    }
    /**
     * The argument only chooses the branch: noneLabel loads without an instance filter, and
     * anything else filters by the pair currently selected in the solution combo. Every successful
     * load replaces the table model with a new VersionTableModel.
     */
    public void reloadTable(Object selectedItem)
    {
        // When the solution combo has no selection, the table is left unchanged.
        if (getSolutionCombo().getSelectedItem() != null)
        {
            try
            {
                if (selectedItem.equals(noneLabel))
                {
                    Vector versionsVector = new Vector();
                    // Without an instance filter, the query scope is, in order: the first
                    // preselected identifier, then the identifier currentInstance set for a
                    // non-zero object index, then all versions.
                    if (selectedVersions.size() > 0)
                        versionsVector =
                            GeneratedSnpVersion.getObjectLst(
                                new SnpsParam[]
                                {
                                    new SnpsParam(
                                        selectedVersions.get(0),
                                        4,
                                        decodeString(""))
                                },
                                targetConnection,
                                targetConnection,
                                securityManager,
                                decodeString(""));
                    else if (getTypeCombo().getSelectedIndex() != 0)
                    {
                        versionsVector =
                            GeneratedSnpVersion.getObjectLst(
                                new SnpsParam[]
                                {
                                    new SnpsParam(
                                        currentInstance,
                                        4,
                                        decodeString(""))
                                },
                                targetConnection,
                                targetConnection,
                                securityManager,
                                decodeString(""));
                    }
                    else
                        versionsVector =
                            GeneratedSnpVersion.getObjectLst(
                                null,
                                targetConnection,
                                targetConnection,
                                securityManager,
                                decodeString(""));

                    getVersionTable().setModel(
                        new VersionTableModel(versionsVector, true, this));
                    return;
                }

                // The selected pair's value is parsed as a long; for ("Release", "42") this gives
                // DbInt 42, and the query is filtered by that instance and by currentInstance.
                DbInt unpackedItem = null;
                try
                {
                    unpackedItem =
                        new DbInt(
                            Long.parseLong(((SnpsStringPair) getSolutionCombo().getSelectedItem()).getValue()),
                            false);
                    Vector versionsVector =
                        GeneratedSnpVersion.getObjectLst(
                            new SnpsParam[]
                            {
                                new SnpsParam(
                                    unpackedItem,
                                    2,
                                    decodeString("")),
                                new SnpsParam(
                                    currentInstance,
                                    2,
                                    decodeString(""))
                            },
                            targetConnection,
                            targetConnection,
                            securityManager,
                            decodeString(""));

                    getVersionTable().setModel(
                        new VersionTableModel(versionsVector, true, this));
                }
                catch (ClassCastException ex)
                {}
            }
            catch (Exception ex)
            {
                // Any other failure, including a value that is not a number, is shown through
                // showError.
                showError(ex);
            }
        }
    }
     
    /**
     * Lays out, left to right: object combo, solution combo, check-out, import, refresh and
     * details buttons, with separators between groups. The toolbar is not floatable.
     */
    private JToolBar getToolBar()
    {
        if (toolBar == null)
        {
            toolBar = new JToolBar();
            toolBar.setPreferredSize(new Dimension(10,30));
            toolBar.setFloatable(false);
            toolBar.add(getTypeCombo());
            toolBar.addSeparator();
            toolBar.add(getSolutionCombo());

            toolBar.addSeparator();
            toolBar.add(getCheckOutButton());
            toolBar.add(getImportButton());
            toolBar.add(getRefreshButton());
            toolBar.addSeparator();
            toolBar.add(getDetailsButton());
        }
        return toolBar;
    }
    /**
     * Created on first call with an empty model, so the table exists before any query has run.
     * reloadTable later swaps in models with data.
     */
    public AutoSizeTable getVersionTable()
    {
        if (versionTable == null)
        {
            versionTable = new AutoSizeTable();
            VersionTableModel model =
                new VersionTableModel(new Vector(), false, this);
            versionTable.setModel(model);
            versionTable.getTableHeader().setReorderingAllowed(false);
            // The renderer is registered for a class looked up by name, and applies to columns the
            // model reports as that class.
            versionTable.setDefaultRenderer(loadClass(decodeString("")), new VersionCellRenderer(this));
            // Key presses on the table go to DeleteKeyListener.
            versionTable.addKeyListener(new DeleteKeyListener(this));
        }
        return versionTable;
    }

    private JScrollPane getTableScrollPane()
    {
        if (tableScrollPane == null)
        {
            tableScrollPane = new JScrollPane();
            tableScrollPane.setViewportView(getVersionTable());
        }
        return tableScrollPane;
    }

    /**
     * Width can grow to fill the toolbar, while height is capped at 20.
     */
    JComboBox getTypeCombo()
    {
        if (primaryCombo == null)
        {
            primaryCombo = new JComboBox();
            primaryCombo.setPreferredSize(new Dimension(120, 20));
            primaryCombo.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        }
        return primaryCombo;
    }

    /**
     * Filled on first creation only. In single-object mode it gets the versions from
     * loadVersionPairs(0); if that fails, the error is swallowed and the combo may stay empty,
     * which makes reloadTable skip loading. Otherwise it holds just noneLabel.
     */
    public JComboBox getSolutionCombo()
    {
        if (solutionCombo == null)
        {
            solutionCombo = new JComboBox();
            solutionCombo.setPreferredSize(new Dimension(120, 20));
            solutionCombo.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
            if (selectedVersions.size() == 1)
            {
                try
                {
                    for (Iterator iterator = loadVersionPairs(0).iterator(); iterator.hasNext();)
                        solutionCombo.addItem(iterator.next());
                }
                catch (Exception ex)
                {
                }
            }
            else
                solutionCombo.addItem(noneLabel);
        }
        return solutionCombo;
    }

    /**
     * Returns exportButton, built once. A failed license check disables it at creation, but
     * initialize sets its enabled state again afterwards, so there the final state depends on the
     * user's rights.
     */
    JButton getDetailsButton()
    {
        if (exportButton == null)
        {
            exportButton = new JButton();
            try
            {
                DwgLicenseChecker.verifyLicenseKey(
                    decodeString(""),
                    targetConnection,
                    securityManager);
            }
            catch (Exception ex)
            {
                exportButton.setEnabled(false);
            }

            exportButton.setMaximumSize(new Dimension(20, 20));
            exportButton.setMinimumSize(new Dimension(20, 20));
            exportButton.setPreferredSize(new Dimension(20, 20));
            // The icon is loaded from a class-path resource relative to this class.
            exportButton.setIcon(
                new ImageIcon(
                    getClass().getResource(decodeString(""))));
            exportButton.setToolTipText(
                SnpResEditFrame.getString(decodeString("")));
            exportButton.addActionListener(
                new SelectedRowsListener(this));
        }
        return exportButton;
    }
    /**
     * Asks for confirmation and then checks every selected row. If any row is still in use by a
     * solution, an error naming it is shown and the method returns without removing any row; only
     * when all rows pass are they removed from the model together. OK_CANCEL answers compare with
     * YES_OPTION, which Swing gives the same value as OK_OPTION.
     */
    void deleteVersions(int[] selectedRowsArray)
    {
        if (JOptionPane.showConfirmDialog(
            this,
            SnpResEditFrame.getString(decodeString("")),
            SnpResEditFrame.getString(decodeString("")),
            JOptionPane.OK_CANCEL_OPTION)
            == JOptionPane.YES_OPTION)
        {
           try
            {
                for (int i = 0; i < selectedRowsArray.length; i++)
                {
                    // Rows are read from the current model by the view indexes the caller passes
                    // in.
                    SnpVersion currentVersion =
                        (SnpVersion) ((VersionTableModel) getVersionTable().getModel())
                            .getRows()
                            .get(selectedRowsArray[i]);
                    GeneratedSnpSolElt.getObjectLst(
                        new SnpsParam[]
                        {
                            new SnpsParam(
                                currentVersion.getIObjects(),
                                2,
                                decodeString("")),
                            new SnpsParam(
                                currentVersion.getIInstance(),
                                2,
                                decodeString("")),
                            new SnpsParam(
                                currentVersion.getExtVersion(),
                                12,
                                decodeString(""))
                        },
                        targetConnection,
                        targetConnection,
                        securityManager,
                        decodeString(""));
                    // Rows returning a non-empty usage list block the whole deletion. For selected
                    // rows [0, 2] where only row 2 is in use, the message concerns row 2 and
                    // nothing is removed.
                    String usageList =
                        currentVersion.isUsedInSolutionOrInVersionOfSolution();
                    if (SnpsStringTools.replaceNVL(usageList).equals(""))
                        continue;
                    // The object's name for the message comes from a lookup that reads through
                    // sourceConnection.
                    SnpObject object =
                        (SnpObject) GeneratedSnpObject.getObjectByIdent(
                            new SnpsParam[]
                            {
                                new SnpsParam(
                                    currentVersion.getIObjects(),
                                    4,
                                    decodeString(""))
                            },
                            sourceConnection,
                            targetConnection,
                            securityManager);
                    String sourceName = object.getObjName();
                    object = null;

                    object = null;
                    // Four values fill the message format in this order: external version, object
                    // name, instance name and usage list.
                    Object inserts[] = new Object[4];
                    inserts[0] = currentVersion.getExtVersion();
                    inserts[1] = sourceName;
                    inserts[2] = currentVersion.getInstanceName();
                    inserts[3] = usageList;

                    JOptionPane.showMessageDialog(
                        this,
                        new SnpsPrintfFormat(
                            SnpResEditFrame.getString(
                                decodeString("")))
                            .sprintf(inserts),
                        SnpResEditFrame.getString(
                            decodeString("")),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                ((VersionTableModel) getVersionTable().getModel()).removeRows(
                    selectedRowsArray);
                getVersionTable().repaint();
            }
            catch (Exception ex)
            {
                // Any failure while checking or removing is shown through showError.
                if(ex!=null){
                	showError(ex);
                }
                
            }
        }
    }

    /**
     * Like the details button, it is disabled when the license check fails, and initialize may
     * change that afterwards. Its icon is built by IconOverlay from two class-path images.
     */
    private JButton getCheckOutButton()
    {
        if (checkOutButton == null)
        {
            checkOutButton = new JButton();
            try
            {
                DwgLicenseChecker.verifyLicenseKey(
                    decodeString(""),
                    targetConnection,
                    securityManager);
            }
            catch (Exception ex)
            {
                checkOutButton.setEnabled(false);
            }
            checkOutButton.setPreferredSize(new Dimension(20, 20));
            checkOutButton.setMinimumSize(new Dimension(20, 20));
            checkOutButton.setMaximumSize(new Dimension(20, 20));
            ImageIcon mainIcon =
                new ImageIcon(
                    getClass().getResource(decodeString("")));
            ImageIcon secondaryIcon =
                new ImageIcon(
                    getClass().getResource(decodeString("")));
            checkOutButton.setIcon(IconOverlay.overlay(null, mainIcon, secondaryIcon));
            checkOutButton.setToolTipText(
                SnpResEditFrame.getString(decodeString("")));
            checkOutButton.addActionListener(
                new RefreshAction2(this));
        }
        return checkOutButton;
    }

    /**
     * Works only with exactly one selected row; zero or several rows each show their own error.
     * After confirmation, it loads the object the version belongs to and checks the version out
     * with a two-step progress bar. Whatever the outcome, it then completes the progress and
     * refreshes the parent split frame.
     */
    void checkOutSelected()
    {
        int[] selectedRowsArray = getVersionTable().getSelectedRows();
        SnpsProgressListener progress = null;
        if (selectedRowsArray.length != 1)
        {
            if(selectedRowsArray.length > 1)
                JOptionPane.showMessageDialog(
                    this,
                    SnpResEditFrame.getString(
                        decodeString("")),
                    SnpResEditFrame.getString(
                        decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
            else
                JOptionPane.showMessageDialog(
                    this,
                    SnpResEditFrame.getString(
                        decodeString("")),
                    SnpResEditFrame.getString(
                        decodeString("")),
                    JOptionPane.ERROR_MESSAGE);
        }
        else if (selectedRowsArray.length == 1)
        {
            if (JOptionPane.showConfirmDialog(
                this,
                SnpResEditFrame.getString(
                    decodeString("")),
                SnpResEditFrame.getString(
                    decodeString("")),
                JOptionPane.OK_CANCEL_OPTION)
                == JOptionPane.YES_OPTION)
            {
                SnpVersion currentVersion =
                    (SnpVersion) ((VersionTableModel) getVersionTable().getModel())
                            .getRows()
                                .get(
                                    selectedRowsArray[0]);
                DwgObject snpObject = null;
                try
                {
                    // Builds an empty object of the version's type, then reuses its identifier
                    // parameters with the first one set to the version's instance.
                    DwgObject emptyObject =
                        SnpObject.getEmptyObjectFromIObjects(currentVersion.getIObjects(),targetConnection, targetConnection, securityManager);
                    SnpsParam[] params = emptyObject.getObjectIdentfiers();
                    params[0].setRawValue(currentVersion.getIInstance());
                    // Finds a static method by name and four parameter types anywhere in the class
                    // hierarchy; it is invoked with a null target, so it must be static.
                    Method method =
                        SnpsTools.getMethodFromHierarchy(
                            emptyObject.getClass(),
                            decodeString(""),
                            new Class[] {
                                loadClass(decodeString("")),
                                loadClass(decodeString("")),
                                loadClass(decodeString("")),
                                loadClass(decodeString("")) });
                    // An exception thrown inside the invoked method arrives as
                    // InvocationTargetException and is handled by the recovery branch below.
                    snpObject = (DwgObject) method.invoke(null,new Object[] {params, sourceConnection,targetConnection,securityManager});
                    progress = ProgressFacade.forFrame((SnpsSplitFrame) parentFrame);
                    // Two steps: the label is shown at the start, and step 1 is set after the
                    // check-out returns.
                    progress.startTaskWithSteps(
						SnpResEditFrame.getString(decodeString(""))
										  + " " + snpObject.getObjectInstanceName(),
							2);
                    snpObject.versionCheckOut(
                        targetConnection,
                        currentVersion.getExtVersion());
                    progress.setProgressWithMessage(emptyText, 1);
                }
                catch (InvocationTargetException ex)
                {
                    // If loading the object failed, the user may choose to import the version's
                    // contents instead. This path only runs while snpObject is still null, meaning
                    // the load never produced an object.
                    if (JOptionPane.showConfirmDialog(
                        this,
                        SnpResEditFrame.getString(
                            decodeString("")),
                        SnpResEditFrame.getString(
                            decodeString("")),
                        JOptionPane.YES_NO_OPTION)
                        == JOptionPane.YES_OPTION)
                    {
                        progress = ProgressFacade.forFrame((SnpsSplitFrame) parentFrame);
                        if (snpObject == null)
                        {
                            try
                            {
                            	progress.startTaskWithSteps(
								SnpResEditFrame.getString(decodeString(""))
													  + " " + currentVersion.getObjectInstanceName(),
										2);
                                // The version is read into two lists, and entries 0 and 1 are
                                // passed to importFromVersion.
                                List[] arrayToExport =
                                    SnpVersion.getDwgObjectsListFromVersion(currentVersion,currentVersion.getSecurityConnection());

                                // For solution-type versions, targetConnection serves as both
                                // connections; other types read through sourceConnection.
                                if (currentVersion
                                    .getIObjects()
                                    .equals(SnpSolution.getSnpObjectIObject()))
                                {
                                    progress.setProgressWithMessage(emptyText, 1);
                                    SnpVersion.importFromVersion(
                                        arrayToExport[0],
                                        arrayToExport[1],
                                        currentVersion.getExtVersion(),
                                        targetConnection,
                                        targetConnection,
                                        securityManager,
                                        SnpVersion.getExportSummary());
                                }
                                else
                                {
                                    progress.setProgressWithMessage(emptyText, 1);
                                    SnpVersion.importFromVersion(
                                        arrayToExport[0],
                                        arrayToExport[1],
                                        currentVersion.getExtVersion(),
                                        sourceConnection,
                                        targetConnection,
                                        securityManager,
                                        SnpVersion.getExportSummary());
                                }
                                // The export summary, passed to the import through its static
                                // getter, is cleared once the import returns.
                                SnpVersion.setExportSummary(null);
                            }
                            catch (Exception e)
                            {
                                showError(e);
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                    showError(ex);
                }
                // progress is null if the failure happened before it was created, so completion is
                // guarded. The parent is refreshed even after an error.
                if (progress != null)
                    progress.complete();
                ((SnpsSplitFrame) parentFrame).refreshSplitFrame();
            }
        }
    }
    /**
     * Exports the one selected version to an XML file whose directory, name and overwrite flag
     * come from PathParamDialog. The object is loaded in the same reflective way as in
     * checkOutSelected. If that load fails with InvocationTargetException, the first object read
     * from the version is used for the dialog and the file name instead.
     */
    void exportSelected()
    {

        int[] selectedRowsArray = getVersionTable().getSelectedRows();
        if (selectedRowsArray.length != 1)
        {
            // Zero or several selected rows each show an untitled message and nothing is exported.
            if(selectedRowsArray.length > 1)
                JOptionPane.showMessageDialog(
                    this,
                    SnpResEditFrame.getString(
                        decodeString("")));
            else
                JOptionPane.showMessageDialog(
                    this,
                    SnpResEditFrame.getString(
                        decodeString("")));
        }
        else if (selectedRowsArray.length == 1)
        {
            SnpVersion currentVersion =
                (SnpVersion) ((VersionTableModel) getVersionTable().getModel())
                    .getRows()
                    .get(
                    selectedRowsArray[0]);
            DwgObject snpObject = null;
            try
            {
                DwgObject emptyObject =
                    SnpObject.getEmptyObjectFromIObjects(currentVersion.getIObjects(),targetConnection, targetConnection, securityManager);
                SnpsParam[] params = emptyObject.getObjectIdentfiers();
                params[0].setRawValue(currentVersion.getIInstance());
                Method method =
                    SnpsTools.getMethodFromHierarchy(
                        emptyObject.getClass(),
                        decodeString(""),
                        new Class[] {
                            loadClass(decodeString("")),
                            loadClass(decodeString("")),
                            loadClass(decodeString("")),
                            loadClass(decodeString("")) });
                snpObject =
                    (DwgObject) method.invoke(
                        null,
                        new Object[] {
                            params,
                            sourceConnection,
                            targetConnection,
                            securityManager });
                PathParamDialog ppd =
                    new PathParamDialog(
                        this,
                        snpObject.getObjectInstanceName(),
                        snpObject);

                if (ppd.showDialog() == JOptionPane.OK_OPTION)
                {
                    // WAIT_CURSOR is a static field, so reading it through a null-typed expression
                    // does not dereference anything.
                    this.setCursor(
                        Cursor.getPredefinedCursor(
                            ((java.awt.Cursor) (null)).WAIT_CURSOR));
                    // The file name is the dialog's value with the object's export suffix handling
                    // applied; the directory is joined to it with a system-property value.
                    String newExportFileName =
                        snpObject.getExportRealFileNameSuffix(ppd.valueField().getText());
                    String fileName = null;
                    boolean overwrite = ppd.checkBox().isSelected();
                    // Solution-type versions go into a subdirectory named by a fixed string under
                    // the chosen path.
                    if (currentVersion.getIObjects().equals(SnpSolution.getSnpObjectIObject()))
                    {
                        fileName =
                            ppd.pathField().getText()
                                + System.getProperty(decodeString(""))
                                + decodeString("")
                                + System.getProperty(decodeString(""))
                                + newExportFileName;
                        // Also builds a second name directly under the path: the export name minus
                        // the length of one fixed suffix, plus another fixed suffix. For a
                        // 20-character name and a 5-character suffix, the first 15 characters are
                        // kept.
                        String solutionFileNameWithoutGuid =
                            ppd.pathField().getText()
                                + System.getProperty(decodeString(""))
                                + newExportFileName.substring(
                                    0,
                                    newExportFileName.length()
                                        - decodeString("").length())
                                + decodeString("");
                        // Without overwrite, an existing file under that second name stops the
                        // export. The exception is caught by the outer handler and shown through
                        // showError.
                        if (!overwrite && new File(solutionFileNameWithoutGuid).exists())
                        {
                            this.setCursor(Cursor.getDefaultCursor());
                            SnpsSimpleMessageException snpsexception;
                            snpsexception =
                                new SnpsSimpleMessageException(
                                    SnpResObject.getString(
                                    decodeString("")));
                            throw snpsexception;
                        }
                    }
                    else
                        fileName =
                            ppd.pathField().getText()
                                + System.getProperty(decodeString(""))
                                + newExportFileName;
                    try
                    {
                        // If the first write fails for any reason, the user is asked whether to
                        // retry, and a yes writes again with overwrite forced on.
                        currentVersion.exportVersionToXml(
                            fileName,
                            overwrite,
                            sourceConnection
                        );
                    }
                    catch (Exception e)
                    {
                        MessageDialog dialog =
                            new MessageDialog(
                                null,
                                3,
                                bundle.getString(decodeString("")),
                                bundle.getString(decodeString("")),
                                2);
                        if (dialog.showDialog() == JOptionPane.YES_OPTION)
                        {
                            currentVersion.exportVersionToXml(
                                fileName,
                                true,
                                sourceConnection
                            );
                        }
                    }

                    this.setCursor(Cursor.getDefaultCursor());
                }
            }

            catch (InvocationTargetException ex)
            {
                // Recovery export: the first object of the version's first list supplies the
                // dialog title and the file-name suffix. No solution subdirectory or second-name
                // check is applied on this path.
                if (snpObject == null)
                {
                    try
                    {

                        DwgObject exportObject =
                            (DwgObject) SnpVersion
                                .getDwgObjectsListFromVersion(currentVersion,currentVersion.getSecurityConnection())[0]
                                    .get(0);
                        PathParamDialog ppd =
                            new PathParamDialog(
                                this,
                                exportObject.getObjectInstanceName(),
                                exportObject);
                        if (ppd.showDialog() == JOptionPane.OK_OPTION)
                        {
                            this.setCursor(
                                Cursor.getPredefinedCursor(
                                    ((java.awt.Cursor) (null)).WAIT_CURSOR));
                            String newExportFileName =
                                exportObject.getExportRealFileNameSuffix(ppd.valueField().getText());
                            String fileName =
                                ppd.pathField().getText()
                                    + System.getProperty(decodeString(""))
                                    + newExportFileName;
                            boolean overwrite = ppd.checkBox().isSelected();
                            try
                            {

                                currentVersion.exportVersionToXml(
                                    fileName,
                                    overwrite,
                                    sourceConnection
                                );
                            }
                            catch (Exception e)
                            {
                                MessageDialog dialog =
                                    new MessageDialog(
                                        null,
                                        3,
                                        bundle.getString(decodeString("")),
                                        bundle.getString(decodeString("")),
                                        2);
                                if (dialog.showDialog() == JOptionPane.YES_OPTION)
                                {
                                    currentVersion.exportVersionToXml(
                                        fileName,
                                        true,
                                        sourceConnection
                                    );
                                }

                            }
                            this.setCursor(Cursor.getDefaultCursor());
                        }
                    }
                    catch (Exception e)
                    {
                        // Failures on the recovery path are shown through showError.
                        showError(e);
                    }
                }
            }
            catch (Exception e)
            {
                showError(e);
            }
        }
    }

    /**
     * Gated by the license check like the other icon buttons; clicks go to CommitAction.
     */
    JButton getImportButton()
    {
        if (importButton == null)
        {
            importButton = new JButton();
            try
            {
                DwgLicenseChecker.verifyLicenseKey(
                    decodeString(""),
                    targetConnection,
                    securityManager);
            }
            catch (Exception ex)
            {
                importButton.setEnabled(false);
            }
            importButton.setPreferredSize(new Dimension(20, 20));
            importButton.setMinimumSize(new Dimension(20, 20));
            importButton.setMaximumSize(new Dimension(20, 20));
            importButton.setIcon(
                new ImageIcon(
                    getClass().getResource(
                        decodeString(""))));
            importButton.setToolTipText(
                SnpResEditFrame.getString(
                    decodeString("")));
            importButton.addActionListener(new CommitAction(this));
        }
        return importButton;
    }

    /**
     * Not license-gated or authorization-gated; clicks go to ShowVersionsAction.
     */
    private JButton getRefreshButton()
    {
        if (refreshButton == null)
        {
            refreshButton = new JButton();
            refreshButton.setMaximumSize(new Dimension(20, 20));
            refreshButton.setMinimumSize(new Dimension(20, 20));
            refreshButton.setPreferredSize(new Dimension(20, 20));
            refreshButton.setIcon(
                new ImageIcon(
                    getClass().getResource(decodeString(
                        ""))));
            refreshButton.setToolTipText(
                SnpResEditFrame.getString(
                    decodeString("")));
            refreshButton.addActionListener(
                new ShowVersionsAction(this));
        }
        return refreshButton;
    }

    /**
     * Reloads the table for the solution combo's current item and then disables Apply until
     * enableApplyButton runs again.
     */
    public void applyFilter()
    {
        try
        {
            // For a pair, its value string, such as "42", is passed; it never equals noneLabel in
            // the shown data, so reloadTable takes the filtered branch.
            reloadTable(((SnpsStringPair) getSolutionCombo().getSelectedItem()).getValue());
        }
        catch(ClassCastException ex)
        {
            // The plain noneLabel string fails the cast above and is passed as is, which selects
            // the unfiltered branch.
            reloadTable(getSolutionCombo().getSelectedItem());
        }
        getApplyButton().setEnabled(false);
    }

    /**
     * Starts disabled and is enabled only through enableApplyButton; clicks go to
     * CommitVersionsAction.
     */
    JButton getApplyButton()
    {
        if (applyButton == null)
        {
            applyButton = new JButton();
            applyButton.setMaximumSize(new Dimension(80, 23));
            applyButton.setMinimumSize(new Dimension(80, 23));
            applyButton.setPreferredSize(new Dimension(80, 23));
            applyButton.setText(
                SnpResEditFrame.getString(decodeString("")));
            applyButton.setEnabled(false);
            applyButton.addActionListener(
                new CommitVersionsAction(this));
        }
        return applyButton;
    }

    public void enableApplyButton()
    {
        getApplyButton().setEnabled(true);
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    /**
     * Reacts only to a single-click popup trigger; other releases are ignored. Errors while
     * building the menu are rethrown unchecked.
     */
    public void mouseReleased(MouseEvent e)
    {
        if (!e.isPopupTrigger())
            return;
        if (e.getClickCount() != 1)
            return;

        SnpVersion selectedVersion = getVersionAt(e);
        int versionRow = indexOfVersion(selectedVersion);
        try
        {
            showContextMenu(e);
        }
        catch(Exception ex)
        {
            throw new SnpsRuntimeException(ex);
        }
    }

    /**
     * Returns the popup menu that should be displayed.
     */
    private JPopupMenu createContextMenu(MouseEvent e) throws Exception
    {
        // Builds the same menu as showContextMenu but returns it without showing it; it is reached
        // through createContextMenuFor. Like showContextMenu, it replaces menuMethods and sets
        // selectedVersion as a side effect.
        JPopupMenu popup = new JPopupMenu();

        SnpVersion selectedVersion = getVersionAt(e);

        if (selectedVersion != null)
        {
            // Asks for the methods defined on a class looked up by name, with no object
            // identifiers.
            java.util.List allMethods =
                securityManager.getMethodsByObject(loadClass(decodeString("")).getName(), null);
            menuMethods = new Vector();
            for (int i = 0; i < allMethods.size(); i++)
            {
                SnpMethod currentMethod = (SnpMethod) allMethods.get(i);

                if(SnpsStringTools.replaceNVL(currentMethod.getIntJavaNameWithoutSecurity()).equals(decodeString(""))||
                   SnpsStringTools.replaceNVL(currentMethod.getIntJavaNameWithoutSecurity()).equals(decodeString("")))
                    continue;
                JMenuItem item =
                   new JMenuItem(currentMethod.getShortNameWithoutSecurity());

                popup.add(item);
                if(getVersionTable().getSelectedRows().length==1)
                {
                    if (currentMethod.getIntJavaName().equals(decodeString("")))
                      item.setEnabled(false);
	                else
	                {
	            	    if (
	                        currentMethod.isAuthorized())
	                    {
	                	    item.addActionListener(this);
	                    }

	            	    else
	                        item.setEnabled(false);
	            	    if(currentMethod.getShortNameWithoutSecurity().toUpperCase().equals(DwgObject.defaultTypeName.toUpperCase()))
                        {
                            int pos=getVersionTable().rowAtPoint(e.getPoint());
                            item.setEnabled(!hasUnauthorizedInRange(pos, pos, DwgObject.defaultTypeName));
                        }
	            	    else if(currentMethod.getShortNameWithoutSecurity().toUpperCase().equals(decodeString("")))
                        {
                            int pos=getVersionTable().rowAtPoint(e.getPoint());
                            item.setEnabled(!hasUnauthorizedInRange(pos, pos, decodeString("")));
                        }
	                }
			    }
                if(getVersionTable().getSelectedRows().length==2)
                {
                    if(!currentMethod.getIntJavaName().equals(decodeString("")))
                	    item.setEnabled(false);
                    item.addActionListener(this);
                }
                if(getVersionTable().getSelectedRows().length>2)
            	    item.setEnabled(false);
                menuMethods.add(currentMethod);
            }
            setSelectedVersion(selectedVersion);
        }
        return popup;
    }
    /**
     * Shows the popup only when the mouse is over a version row. Each method except two excluded
     * internal names becomes a menu item, and menuMethods keeps the same order. Item state depends
     * on the number of selected rows: with one, authorization and the row under the mouse decide;
     * with two, only one particular method stays enabled; with more than two, every item is
     * disabled.
     */
    private void showContextMenu(MouseEvent e) throws Exception
    {
        SnpVersion selectedVersion = getVersionAt(e);

		if (selectedVersion!=null)
    	{
	    	JPopupMenu popup = new JPopupMenu();

	    	java.util.List allMethods =
    	    	securityManager.getMethodsByObject(loadClass(decodeString("")).getName(), null);
	    	menuMethods = new Vector();
	    	for (int i = 0; i < allMethods.size(); i++)
	    	{
				JMenuItem item;
	    		SnpMethod currentMethod = (SnpMethod) allMethods.get(i);
	    		// These two internal names never appear in the menu, and they are also left out of
	    		// menuMethods, so item order and list order stay the same.
	    		if(SnpsStringTools.replaceNVL(currentMethod.getIntJavaNameWithoutSecurity()).equals(decodeString(""))||
				   SnpsStringTools.replaceNVL(currentMethod.getIntJavaNameWithoutSecurity()).equals(decodeString("")))
	            {
	            	continue;
				}
				item =
					new JMenuItem(currentMethod.getShortNameWithoutSecurity());
				popup.add(item);
				if(getVersionTable().getSelectedRows().length==1)
				{
					// With a single selection, one particular method is always disabled. The
					// others are enabled and wired to this frame only when authorized.
					if (currentMethod.getIntJavaName().equals(decodeString("")))
						item.setEnabled(false);
					else
					{
						if (currentMethod.isAuthorized())
						{
							item.addActionListener(this);
						}

						else
							item.setEnabled(false);
						// For the default type name and one other short name, the authorization
						// result is replaced by a check of the row under the mouse. pos comes from
						// the click point, so it can differ from the selected row.
						if(currentMethod.getShortNameWithoutSecurity().toUpperCase().equals(DwgObject.defaultTypeName.toUpperCase()))
						{
							int pos=getVersionTable().rowAtPoint(e.getPoint());
							item.setEnabled(!hasUnauthorizedInRange(pos, pos, DwgObject.defaultTypeName));
						}
						else if(currentMethod.getShortNameWithoutSecurity().toUpperCase().equals(decodeString("")))
						{
							int pos=getVersionTable().rowAtPoint(e.getPoint());
							item.setEnabled(!hasUnauthorizedInRange(pos, pos, decodeString("")));
						}
					}
				}
				// With two rows selected, every item is wired, but all except one particular
				// method are disabled.
				if(getVersionTable().getSelectedRows().length==2)
				{
					if(!currentMethod.getIntJavaName().equals(decodeString("")))
						item.setEnabled(false);
					item.addActionListener(this);
				}
				if(getVersionTable().getSelectedRows().length>2)
					item.setEnabled(false);
				menuMethods.add(currentMethod);
	    	}
	    	// Stored so that actionPerformed knows which version the menu was opened on.
	    	setSelectedVersion(selectedVersion);
        	// Shown at the mouse position in the table's own coordinates.
        	popup.show(this.getVersionTable(),e.getX(),e.getY());
    	}
    }

    /**
     * Maps the mouse point to a row of the current model. It returns null when no row is there,
     * when the model is not a VersionTableModel, or when the row is out of range.
     */
    private SnpVersion getVersionAt(MouseEvent e)
    {
        int row = getVersionTable().rowAtPoint(e.getPoint());
        TableModel model = getVersionTable().getModel();
        if (row == -1)
        {
            row = getVersionTable().rowAtPoint(e.getPoint());
            model = getVersionTable().getModel();
        }
        if (row < 0
            || !(model instanceof VersionTableModel)
            || row >= model.getRowCount())
            return null;
        SnpVersion selectedVersion =
            (SnpVersion) ((VersionTableModel) model).getRows().get(
                row);
        return selectedVersion;
    }

    /**
     * Handles only menu items, and only while a version is stored. The item's action command,
     * which defaults to its text, is matched against the stored methods' short names to find the
     * internal name. That name then picks one of four actions: delete, check out, export or
     * compare. With no match, action stays "" and nothing runs.
     */
    public void actionPerformed(ActionEvent e)
    {
        if((e.getSource() instanceof JMenuItem) && (getSelectedVersion()!=null))
        {
        	String action ="";
        	try
            {
        		for(int i=0;i<menuMethods.size();i++)
        		{
        			if(e.getActionCommand().equals(((SnpMethod)menuMethods.get(i)).getShortName()))
                    {
	        			action = ((SnpMethod)menuMethods.get(i)).getIntJavaName();
	        			break;
                    }
        		}
                if(action.equals(decodeString("")))
        		{
                    // A deletion needs confirmation and is refused, with the same four-value
                    // message as deleteVersions, while the version is used by a solution.
                    if (JOptionPane.showConfirmDialog(
                            this,
                            SnpResEditFrame.getString(
                            decodeString("")),
                            SnpResEditFrame.getString(
                            decodeString("")),
                    	    JOptionPane.OK_CANCEL_OPTION)
                        == JOptionPane.YES_OPTION)
                    {
            		    SnpVersion version = getSelectedVersion();
						String usageList =
								version.isUsedInSolutionOrInVersionOfSolution();
						if (!SnpsStringTools.replaceNVL(usageList).equals(""))
						{
							SnpObject object =
									(SnpObject) GeneratedSnpObject.getObjectByIdent(
											new SnpsParam[]
											{
												new SnpsParam(
														version.getIObjects(),
														4,
														decodeString(""))
											},
											sourceConnection,
											targetConnection,
											securityManager);
							String sourceName = object.getObjName();
							object = null;

							object = null;
							Object inserts[] = new Object[4];
							inserts[0] = version.getExtVersion();
							inserts[1] = sourceName;
						    inserts[2] = version.getInstanceName();
							inserts[3] = usageList;

							JOptionPane.showMessageDialog(this,
							   new SnpsPrintfFormat(SnpResEditFrame.getString(decodeString(""))).sprintf(inserts),
								SnpResEditFrame.getString(
										decodeString("")),
								JOptionPane.ERROR_MESSAGE);

							return;
						}


                        // The stored version is mapped back to its row index before deletion; an
                        // index of -1 makes deleteVersion do nothing.
                        deleteVersion(indexOfVersion(getSelectedVersion()));
                    }
        		}
        		else if(action.equals(decodeString("")))
                    checkOutSelected();
                else if(action.equals(decodeString("")))
                    exportSelected();
                else if(action.equals(decodeString("")))
        			runWithProgress();
            }
            catch (Exception ex)
            {
                // Failures in any action are shown in the shared error dialog.
                ErrorDialogs.showError(ex, VersionManagerFrame.this,SnpResEditFrame.getString(decodeString("")));
            }
        }
        // Reached on every path except the return after the in-use message; on that path
        // selectedVersion keeps its value until the next popup or action.
        setSelectedVersion((SnpVersion)null);
    }
    private SnpVersion getSelectedVersion()
    {
        return selectedVersion;
    }
	
	private void setSelectedVersion(SnpVersion version)
    {
        selectedVersion = version;
    }
	
	
	/**
	 * Linear search of the current rows. It compares the three getter results with == and !=, so a
	 * match needs the very same objects, not just equal values. For rows [v0, v1, v2] and the
	 * instance v1, it returns 1. It returns -1 when there is no match or any exception, such as a
	 * null version.
	 */
	private int indexOfVersion(SnpVersion version)
    {
        try
        {
            int i = 0;
            for (Iterator it =
                ((VersionTableModel) getVersionTable().getModel())
                    .getRows()
                    .iterator();
                it.hasNext();
                i++)
            {
                SnpVersion curVersion = (SnpVersion) it.next();
                if (curVersion.getIObjects() != version.getIObjects())
                    continue;
                if (curVersion.getIInstance() != version.getIInstance())
                    continue;
                if (curVersion.getExtVersion() == version.getExtVersion())
                    return i;
            }
        }
        catch (Exception ex)
        {}
        return -1;
    }
	
	/**
	 * Ignores indexes outside the table's rows. Otherwise it deletes the version through its own
	 * delete(), drops the row from the model and reloads the table through applyFilter. Failures
	 * are only printed to the error stream.
	 */
	private void deleteVersion(int index)
	{
	    if (index >= 0 && index < getVersionTable().getRowCount())
	    {
	        try
	        {
	            SnpVersion version =
	                (SnpVersion) ((VersionTableModel) getVersionTable().getModel())
	                    .getRows()
	                    .get(index);
	            version.delete();
	            ((VersionTableModel) getVersionTable().getModel()).removeRow(index);
	            applyFilter();
	        }
	        catch (Exception ex)
	        {
	            ex.printStackTrace();
	        }
	    }
	}

	/**
	 * Same fixed 80x23 size as the other caption buttons; clicks open help through HelpAction for
	 * the split frame with a fixed topic string.
	 */
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setText(SnpResEditFrame.getString(decodeString("")));
			addButton.setPreferredSize(new Dimension(80, 23));
			addButton.setMinimumSize(new Dimension(80, 23));
			addButton.setMaximumSize(new Dimension(80, 23));
			addButton.addActionListener(new HelpAction(splitFrame, decodeString("")));
		}
		return addButton;
	}
	
	/**
	 * Runs CompareWorker with the parent's progress while a glass pane covers the parent. The
	 * parent is cast to both SnpsSplitFrame and JFrame, so it must be both.
	 */
	private void runWithProgress() {
		SnpsSwingUtilities.executeWithGlassPane(
				new CompareWorker(this,((SnpsSplitFrame)parentFrame).getProgress()),
				(JFrame)parentFrame);
	}

    /**
     * Package-level static bridges that let other classes reach this frame's private helpers and
     * its parent frame.
     */
    static void reportError(VersionManagerFrame frame, Throwable exception) {frame.showError(exception);}
    static SnpVersion findVersionAt(VersionManagerFrame frame, MouseEvent e) {return frame.getVersionAt(e);}
    static int findVersionIndex(VersionManagerFrame frame, SnpVersion version) {return frame.indexOfVersion(version);}
    static JPopupMenu createContextMenuFor(VersionManagerFrame frame, MouseEvent e) throws Exception {return frame.createContextMenu(e);}
    static Frame getParentFrame(VersionManagerFrame frame) {return frame.parentFrame;}

    // Loads a class by name, reporting a missing class as NoClassDefFoundError.
    private static Class loadClass(String name) {
        // Used to obtain classes named by string: the renderer type, the reflective parameter
        // types and the class whose methods the security manager lists. Turning
        // ClassNotFoundException into an Error spares callers a checked exception.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	// XOR-decodes the obfuscated string literals with a five-position cycle.
	private static String decodeString( final String coded ) {
	    // Works on a copy of the characters and returns a new string of the same length, so input
	    // and output lengths always match.
	    final char[] chars = coded.toCharArray();
	    final int n = chars.length;
	    for( int i = 0 ; i < n ; i ++ ) {
	      int shift;
	      // The key depends only on the position modulo 5: position 0 uses 31, position 6 (6 % 5 =
	      // 1) uses 65, and position 9 (9 % 5 = 4) falls to the default 105.
	      switch (i % 5) {
	        case 0:
	          shift = 31;
	          break;
	        case 1:
	          shift = 65;
	          break;
	        case 2:
	          shift = 93;
	          break;
	        case 3:
	          shift = 11;
	          break;
	        default:
	          shift = 105;
	          break;
	      }
	      // XOR with the same key is its own inverse, so applying this method twice returns the
	      // original text.
	      chars[ i ] = (char) (chars[ i ] ^ shift);
	    }
	    return new String( chars, 0, n );
	}
}
