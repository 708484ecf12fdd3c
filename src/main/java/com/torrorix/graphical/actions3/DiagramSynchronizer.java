/*
 * Converts between a stored repository diagram and an editable canvas. generate() looks up the
 * sub-model, builds the ToolBarPanel, applies the stored activation, view style and background,
 * adds a TableNode for each table record in sorted order, then builds join and condition links in
 * a second pass, and finally applies any stored paper format. finish() reads the canvas and
 * diagram fields set by generate(), so it must run afterwards; it fills the toolbar and narrows
 * the link actions by security rights. saveDiagram(), also reached through getDiagram(), deletes
 * the diagram's association rows, reinserts one record per canvas node and link, and writes back
 * paper, background and two parameters. The static Class fields are loaded on first use and shared
 * by every instance.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpDiagParam;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpLinkDiag;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpObjDiag;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoin;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.framework.image.ImageSource;
import com.torrorix.graphical.actions.ModeAction;
import com.torrorix.graphical.actions.ResetViewAction;
import com.torrorix.graphical.actions.SelectModeAction;
import com.torrorix.graphical.generation.DiagramException;
import com.torrorix.graphical.generation.DiagramGenerator;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.desktop.ToolBarPanel;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.graphical.listview.ColumnView;
import com.torrorix.graphical.listview.ItemListView;
import com.torrorix.graphical.listview.ItemView;
import com.torrorix.printing.PageFormat2;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Action;

/**
 * Loads a repository diagram into a graphical view and saves the view back into the repository.
 */
public class DiagramSynchronizer implements DiagramGenerator {

    /** Scale factor of the stored paper dimensions */
    static final int UNIT_SCALE = 1000;

    static final String LAYOUT_KEY = "";

    static final String VIEW_KEY = "";

    static final String MODE_KEY = "";

    static final String INTERFACE_KEY = "";

    static final String DEFAULT_LAYOUT = "";

    static final String DEFAULT_CANVAS = "";

    /** Progress listener */
    private SnpsProgressListener progressListener = null;

    /** Generated view */
    private ToolBarPanel canvas = null;

    /** Repository diagram */
    private SnpDiagram diagram = null;

    /** Tables class */
    static Class tableClass;

    /** Joins class */
    static Class joinClass;

    /** Conditions class */
    static Class condClass;

    /** Class of the view mode button */
    static Class selectedClass;

    /**
     * Creates a view from the given diagram description
     * 
     * @param sourceDiagram source diagram description
     * @param session current session state image
     * @param isReadOnly read only indicator
     * @exception SecurityAccessException
     * @exception DiagramException
     */
    public void generate(SnpDiagram sourceDiagram, ImageSource session, boolean isReadOnly) throws SecurityAccessException, DiagramException {

        // The control flag is read once, so the whole method works from one value; a nonzero flag
        // forces the active layout and the white style below.
        int ovrFlg = ModelDiagram.controlFlag;

        // The listener is optional here: each use of it in generate() is guarded by a null check.
        if (progressListener != null) {
            progressListener.updateLabel(SnpResEditFrame.getText(decodeString("")), SnpResEditFrame.getText(decodeString(""))); //$NON-NLS-1$//$NON-NLS-2$
        }

        // A SecurityAccessException is rethrown as it is and any other Exception is wrapped in a
        // DiagramException. The finally block completes the listener on success and on failure.
        try {

            // Stored first, because finish() and saveDiagram() read this field; neither can run
            // before generate() has set it.
            this.diagram = sourceDiagram;

            // Load Model canvas
            SnpSubModel model = (SnpSubModel) GeneratedSnpSubModel.getObjectByIdent(

            new SnpsParam[] {

            new SnpsParam(sourceDiagram.getIMod(), 2, decodeString("")), new SnpsParam(sourceDiagram.getISmod(), 2, decodeString("")) },

            sourceDiagram.getRepositoryConnection(), sourceDiagram.getSecurityConnection(), sourceDiagram.getSecurityToken());
            // The sub-model is fetched by a two-part key made of the diagram's model and sub-model
            // identifiers. The ModelDiagram built around it becomes the panel's desktop, and later
            // code casts getDesktop() back to ModelDiagram.
            canvas = new ToolBarPanel(new ModelDiagram(model), true);
            // The footer shows the diagram name and the header shows its description.
            canvas.getDesktop().setFooterText(sourceDiagram.getDiagName());
            canvas.getDesktop().setHeaderText(sourceDiagram.getDiagDesc());

            /* Set an unique identifier for ModelDiagram */
            ((ModelDiagram) canvas.getDesktop()).setIdent(sourceDiagram.getIDiagram());

            /* Set ModelDiagram view state */
            ((ModelDiagram) canvas.getDesktop()).setSessionState(session);

            /* Set layout */
            String active = null;
            // Activation rule: with no stored parameter the canvas is active. With a stored value
            // it is active only when that value equals the decoded literal, and a nonzero control
            // flag turns it active in any case.
            active = sourceDiagram.getDiagParamValue(decodeString(""));
            if (active != null) {
                ((ModelDiagram) canvas.getDesktop()).setActive(active.equals(decodeString("")));
                if (ovrFlg != 0) {
                    ((ModelDiagram) canvas.getDesktop()).setActive(true);
                }
            } else {
                ((ModelDiagram) canvas.getDesktop()).setActive(true);
            }

            /* Set view */
            {

                // Same pattern for the style: no stored value gives the white style. One decoded
                // value selects white and another selects gray, which a nonzero control flag
                // switches back to white. A value matching neither leaves the context unchanged.
                active = sourceDiagram.getDiagParamValue(decodeString(""));
                if (active != null) {
                    if (active.equals(decodeString(""))) {
                        ((ModelDiagram) canvas.getDesktop()).setContext(StyleFactory.createWhiteStyle());
                    } else if (active.equals(decodeString(""))) {
                        ((ModelDiagram) canvas.getDesktop()).setContext(StyleFactory.createGrayStyle());
                        if (ovrFlg != 0) {
                            ((ModelDiagram) canvas.getDesktop()).setContext(StyleFactory.createWhiteStyle());
                        }
                    }
                } else {
                    ((ModelDiagram) canvas.getDesktop()).setContext(StyleFactory.createWhiteStyle());
                }
            }

            // Any failure while parsing the stored colour is swallowed, including a null string
            // (StringTokenizer rejects null), too few tokens, non-numeric text or a component
            // outside 0 to 255. The canvas then keeps its default background.
            try {
                // Decode color
                canvas.getDesktop().setBackground(parseColor(sourceDiagram.getBackground()));
            } catch (Exception e) {
            }

            // Read-only diagrams get a disabled panel. finish() still adds the toolbar buttons.
            canvas.setEnabled(!isReadOnly);

            if (progressListener != null) {
                progressListener.setProgress(20);
            }

            // Progress moves from 20 to 40 as table loading starts.
            if (progressListener != null) {
                progressListener.setProgressWithMessage(SnpResEditFrame.getText(decodeString("")), 40); //$NON-NLS-1$
            }

            // TABLE LOADER
            Map tableMap = new HashMap();

            {

                // Object-diagram records linked to this diagram are fetched sorted on three
                // decoded column names, so the nodes are added in the same order each time.
                Iterator tObjetDiags = sourceDiagram.getLinkDiagramObjDiag().getInstanceLst(null, new SnpsOrderByDescriptor().add(decodeString(""), true).add(decodeString(""), true).add(decodeString(""), true)).iterator();

                while (tObjetDiags.hasNext()) {

                    SnpObjDiag odiag = (SnpObjDiag) tObjetDiags.next();

                    // Each record's object type is looked up by its object identifier. Only
                    // records whose Java name equals the table class name become nodes here; other
                    // records are reached in the link pass through the links that point at them.
                    SnpObject object = (SnpObject) GeneratedSnpObject.getObjectByIdent(

                                                                             new SnpsParam[] { new SnpsParam(odiag.getIObjects(), 2, decodeString("")) },

                                                                             sourceDiagram.getRepositoryConnection(), sourceDiagram.getSecurityConnection(), sourceDiagram.getSecurityToken());

                    // Check model table link
                    if (object.getIntJavaName().equals((tableClass != null ? tableClass : (tableClass = loadClass(decodeString("")))).getName())) {
                        // A table instance that no longer exists raises
                        // SnpsInexistantObjectException and its record is skipped, so it gets
                        // neither a node nor a tableMap entry.
                        try {
                            SnpsParam params[] = new SnpsParam[] {

                            new SnpsParam(odiag.getIInstance(), 2, decodeString(""))

                            };
                            // Load table
                            SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(

                            params,

                            odiag.getRepositoryConnection(), odiag.getSecurityConnection(), odiag.getSecurityToken());

                            // Create new table node
                            TableNode node = new TableNode((ModelDiagram) canvas.getDesktop(), new Point(), table);

                            // Set bounds
                            node.setBounds(new Rectangle((int) odiag.getPosX().getLongValue(), (int) odiag.getPosY().getLongValue(), (int) odiag.getWidth().getLongValue(), (int) odiag.getHeight().getLongValue()));

                            // Node colour uses the same swallow-on-failure rule as the canvas
                            // background.
                            try {
                                // Decode color
                                node.setBackground(parseColor(odiag.getBackground()));
                            } catch (Exception e) {
                            }
                            // Add new table node to model diagram
                            canvas.getDesktop().add(node);

                            // Register table node
                            if (!tableMap.containsKey(odiag)) {
                                // The map is keyed by the object-diagram record. When a record
                                // equal to one already registered comes up again, the node stored
                                // first is kept.
                                tableMap.put(odiag, node);
                            }

                        } catch (SnpsInexistantObjectException e) {
                            // Skip
                        }
                    }
                }
            }

            /* Load links */
            {
                if (progressListener != null) {
                    // Progress jumps to 80 before links are built.
                    progressListener.setProgressWithMessage(SnpResEditFrame.getText(decodeString("")), 80); //$NON-NLS-1$
                }

                // Retrieve keys
                Iterator keys = tableMap.keySet().iterator();

                // Only records that produced a table node are walked. HashMap iteration order is
                // unspecified, so links are created in no fixed order. For each record, the links
                // returned by getLinkObjDiagLinkDiagFrom() are followed to their target record.
                while (keys.hasNext()) {

                    // Retrieve linked object diagram
                    SnpObjDiag objDiag = (SnpObjDiag) keys.next();

                    // Retrieve data diagram object
                    TableNode fkNode = (TableNode) tableMap.get(objDiag);

                    // Retrieve links to other object diagram
                    Iterator links = objDiag.getLinkObjDiagLinkDiagFrom().getInstanceLst().iterator();

                    // Load links
                    while (links.hasNext()) {
                        // Retrieve linked object diagram
                        SnpLinkDiag link = (SnpLinkDiag) links.next();

                        // Retrieve PK object diagram
                        SnpObjDiag targetDiag = (SnpObjDiag) link.getLinkLinkDiagObjDiagTo().getInstance();

                        // Retrieve object
                        SnpObject targetObject = (SnpObject) GeneratedSnpObject.getObjectByIdent(

                                                                                          new SnpsParam[] { new SnpsParam(targetDiag.getIObjects(), 2, decodeString("")) },

                                                                                          sourceDiagram.getRepositoryConnection(), sourceDiagram.getSecurityConnection(), sourceDiagram.getSecurityToken());

                        // Check object diagram instance type
                        if (targetObject.getIntJavaName().equals((tableClass != null ? tableClass : (tableClass = loadClass(decodeString("")))).getName())) {

                            // Retrieve data diagram object
                            TableNode pkNode = (TableNode) tableMap.get(targetDiag);

                            // Get object diagram from link
                            SnpObjDiag joinDiag = (SnpObjDiag) link.getLinkLinkDiagObjDiag().getInstance();
                            // When a table-to-table link has no object-diagram record of its own,
                            // no join link is created.
                            if (joinDiag == null) {
                                continue;
                            }

                            // Get object diagram object
                            String intName = ((SnpObject) GeneratedSnpObject.getObjectByIdent(

                                                                                               new SnpsParam[] { new SnpsParam(joinDiag.getIObjects(), 2, decodeString("")) },

                                                                                               sourceDiagram.getRepositoryConnection(), sourceDiagram.getSecurityConnection(), sourceDiagram.getSecurityToken())).getIntJavaName();

                            // Check object diagram instance type
                            if (!intName.equals((joinClass != null ? joinClass : (joinClass = loadClass(decodeString("")))).getName())) {
                                // The link's own record must be of the join class. For example, a
                                // record of the condition class is skipped here.
                                continue;
                            }

                            // The join link is created with the target record's node as pkNode and
                            // the iterated record's node as fkNode, wrapping the loaded join in a
                            // DefaultJoinEntry.
                            try {
                                // Retrieve linked join diagram instance
                                SnpJoin instance = (SnpJoin) GeneratedSnpJoin.getObjectByIdent(

                                                                                               new SnpsParam[] { new SnpsParam(joinDiag.getIInstance(), 2, decodeString(""))
                                                                                               },

                                                                                               joinDiag.getRepositoryConnection(), joinDiag.getSecurityConnection(), joinDiag.getSecurityToken());

                                // Create new join link
                                ((ModelDiagram) canvas.getDesktop()).createJoinLink(pkNode, fkNode, new DefaultJoinEntry(instance));
                            } catch (SnpsInexistantObjectException e) {
                                // skip
                            }
                        } else if (targetObject.getIntJavaName().equals((condClass != null ? condClass : (condClass = loadClass(decodeString("")))).getName())) {
                            // When the target record is a condition rather than a table, the
                            // condition is loaded and attached to the iterated table node. Its
                            // item is then positioned from the target record's stored bounds.
                            try {
                                // Retrieve linked condition instance
                                SnpCond instance = (SnpCond) GeneratedSnpCond.getObjectByIdent(

                                                                                               new SnpsParam[] { new SnpsParam(targetDiag.getIInstance(), 2, decodeString(""))
                                                                                               },

                                                                                               sourceDiagram.getRepositoryConnection(), sourceDiagram.getSecurityConnection(), sourceDiagram.getSecurityToken());

                                // Create item link
                                Component itemLink = null;

                                // The condition type selects one of three creators, and the first
                                // matching comparison wins. A type that matches none of them
                                // creates nothing.
                                if (instance.getCondType().equals("")) {
                                    itemLink = fkNode.addFilterLink(new ConditionEntry(instance));
                                } else if (instance.getCondType().equals("")) {
                                    itemLink = fkNode.addJoinLink(new CondItem(instance));
                                } else if (instance.getCondType().equals("")) {
                                    itemLink = fkNode.createJoinLink(new CondItem(instance));
                                }
                                // Bounds are set only when one of the three branches produced a
                                // component.
                                if (itemLink != null) {
                                    itemLink.setBounds((int) targetDiag.getPosX().getLongValue(), (int) targetDiag.getPosY().getLongValue(), (int) targetDiag.getWidth().getLongValue(), (int) targetDiag.getHeight().getLongValue());
                                }
                            } catch (SnpsInexistantObjectException e) {
                                // skip
                            }
                        }
                    }
                }
            }

            // Set paper format
            {
                // The page format is applied only when all seven stored values are non-null.
                // Otherwise the canvas keeps its default page format.
                if (sourceDiagram.getPaperWidth().isIsNull() == false && sourceDiagram.getPaperHeight().isIsNull() == false && sourceDiagram.getImageableX().isIsNull() == false && sourceDiagram.getImageableY().isIsNull() == false && sourceDiagram.getImageableWidth().isIsNull() == false && sourceDiagram.getImageableHeight().isIsNull() == false && sourceDiagram.getOrientation().isIsNull() == false) {

                    // Stored sizes are integers scaled by UNIT_SCALE. For example, a stored width
                    // of 612000 becomes 612000 / 1000 = 612.0; multiplying by 1.0 first keeps the
                    // division in floating point.
                    double pw = 1.0 * sourceDiagram.getPaperWidth().getLongValue() / UNIT_SCALE;
                    double ph = 1.0 * sourceDiagram.getPaperHeight().getLongValue() / UNIT_SCALE;
                    double ix = 1.0 * sourceDiagram.getImageableX().getLongValue() / UNIT_SCALE;
                    double iy = 1.0 * sourceDiagram.getImageableY().getLongValue() / UNIT_SCALE;
                    double iw = 1.0 * sourceDiagram.getImageableWidth().getLongValue() / UNIT_SCALE;
                    double ih = 1.0 * sourceDiagram.getImageableHeight().getLongValue() / UNIT_SCALE;

                    Paper paper = new Paper();
                    paper.setSize(pw, ph);
                    // The imageable area is set after the paper size, as coordinates in the same
                    // scaled units.
                    paper.setImageableArea(ix, iy, iw, ih);
                    PageFormat format = new PageFormat2();
                    format.setPaper(paper);
                    // Orientation is stored as the PageFormat integer constant and cast back to
                    // int.
                    format.setOrientation((int) sourceDiagram.getOrientation().getLongValue());

                    // Set page format
                    canvas.getDesktop().setPageFormat(format);
                }
            }

            if (progressListener != null) {
                progressListener.setProgress(100);
            }

            return;

        } catch (SecurityAccessException e) {
            throw e;
        } catch (Exception e) {
            // Errors such as the NoClassDefFoundError from loadClass are not Exceptions, so they
            // pass through unwrapped.
            throw new DiagramException(e);
        } finally {
            if (progressListener != null) {
                progressListener.complete();
            }
        }
    }

    /**
     * Builds the toolbar for the canvas created by generate() and reads the diagram field, so
     * generate() must have run first. A RuntimeException is rethrown as it is and any other
     * Exception is wrapped in a RuntimeException.
     */
    public void finish() {

        // The control flag is read once here too; it changes how the view button is added below.
        int ovrFlg = ModelDiagram.controlFlag;

        try {

            // Get actions
            SelectModeAction select = new SelectModeAction(canvas.getDesktop());
            // Each action is bound to the same desktop, so toolbar clicks act on this canvas.
            Action join = new TableLinkAction((ModelDiagram) canvas.getDesktop());
            Action create = new JoinCreateAction((ModelDiagram) canvas.getDesktop());
            EditModelAction edit = new EditModelAction((ModelDiagram) canvas.getDesktop());
            ResetViewAction reset = new ResetViewAction((ModelDiagram) canvas.getDesktop());
            ToggleViewAction toggleActivation = new ToggleViewAction((ModelDiagram) canvas.getDesktop());
            ModeAction view = new ModeAction(canvas.getDesktop(), canvas.getDesktop());

            {
                SnpMethod method = null;
                // Security narrows the enabled state only when the action is already enabled. The
                // method looked up for the table class decides: when no method is found the action
                // stays enabled, otherwise isAuthorized() decides.
                if (join.isEnabled()) {
                    method = diagram.getSecurityToken().getMethodByObject(decodeString(""), (tableClass != null ? tableClass : (tableClass = loadClass(decodeString("")))).getName(), null);

                    join.setEnabled(method == null ? true : method.isAuthorized());
                }
            }

            {
                SnpMethod method = null;
                // Same rule for the create action, checked against the join class.
                if (create.isEnabled()) {
                    method = diagram.getSecurityToken().getMethodByObject(decodeString(""), (joinClass != null ? joinClass : (joinClass = loadClass(decodeString("")))).getName(), null);

                    create.setEnabled(method == null ? true : method.isAuthorized());
                }
            }

            {

                // Add mode actions to tool bar
                canvas.addButton(select, true, true);
                // Spacers split the buttons into groups: selection, the two link actions, then
                // edit, reset, activation toggle and view.
                canvas.addSpacer();

            }

            {

                // Add link actions to tool bar
                canvas.addButton(join, true, false);
                canvas.addButton(create, true, false);
                canvas.addSpacer();

            }

            {

                // Add edit actions to tool bar
                canvas.addAction(edit);
                canvas.addAction(reset);
                canvas.addSpacer();

                // The third argument is true when the canvas is inactive, so it follows the
                // activation state that generate() applied.
                canvas.addButton(toggleActivation, true, !((ModelDiagram) canvas.getDesktop()).isActive());

                {
                    // Retrieve view state
                    String active = diagram.getDiagParamValue(decodeString(""));

                    // The view button follows the stored view parameter. A missing value adds it
                    // with false. The first decoded value adds it with false and, when the control
                    // flag is zero, groups the buttons and returns. The second adds it with true,
                    // and adds it again with false when the flag is nonzero. A value matching
                    // neither adds no view button.
                    if (active != null) {
                        if (active.equals(decodeString(""))) {
                            // Add view actions to tool bar
                            canvas.addButton(view, true, false);
                            if (ovrFlg == 0) {
                                // The early return repeats the grouping call at the end of the
                                // method, so buttons are grouped on both paths.
                                canvas.groupButtons(new Action[] {});
                                return;
                            }
                        }
                        if (active.equals(decodeString(""))) {
                            // Add view actions to tool bar
                            canvas.addButton(view, true, true);
                            if (ovrFlg != 0) {
                                canvas.addButton(view, true, false);
                            }
                        }
                    } else {
                        // Add view actions to tool bar
                        canvas.addButton(view, true, false);
                    }
                }
                canvas.groupButtons(new Action[] {});
            }

            return;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions become RuntimeExceptions because finish() declares none.
            throw new RuntimeException(e);
        }
    }

    /**
     * Convert color from ASCII string
     * 
     * @param color ASCII string
     * @return Color object
     */
    private Color parseColor(String color) throws Exception {
        // Splits the stored string into tokens and reads the first three as red, green and blue;
        // extra tokens are ignored. Fewer than three tokens throws NoSuchElementException,
        // non-numeric text throws NumberFormatException, and a value outside 0 to 255 makes Color
        // throw IllegalArgumentException. For example, tokens 255, 128 and 0 give Color(255, 128,
        // 0).
        StringTokenizer st = new StringTokenizer(color, "");
        int r = Integer.parseInt(st.nextToken());
        int g = Integer.parseInt(st.nextToken());
        int b = Integer.parseInt(st.nextToken());
        return new Color(r, g, b);
    }

    /**
     * Format given color
     * 
     * @param color Color object
     * @return color ASCII string
     */
    private String formatColor(Color color) {
        // Writes red, green and blue in that order between separator literals, the order
        // parseColor() reads back. Alpha is dropped, so a translucent colour is stored as opaque.
        return new String(new StringBuffer(String.valueOf(color.getRed())).append("").append(color.getGreen()).append("").append(color.getBlue()).toString());
    }

    /**
     * Get system repository diagram
     * 
     * @return repository diagram
     */
    public SnpDiagram getDiagram() throws DiagramException, SecurityAccessException {
        // Not a plain getter: each call runs saveDiagram() and writes the canvas into the
        // repository.
        return saveDiagram();
    }

    /**
     * Get generated view
     * 
     * @return generated view
     */
    public ToolBarPanel getView() {
        // Null until generate() has run.
        return canvas;
    }

    /**
     * Save current canvas content and state into the repository diagram
     * 
     * @exception SecurityAccessException
     * @exception DiagramException
     * @return repository diagram
     */
    public SnpDiagram saveDiagram() throws SecurityAccessException, DiagramException {

        // One query variable is reused for the three deletes, and each delete closes it in its own
        // finally block.
        SnpsQuery query = null;

        int ovrFlg = ModelDiagram.controlFlag;

        // Unlike generate(), this method calls the listener without a null check, so
        // setProgressListener() must have been given a listener before saving.
        progressListener.updateLabel(SnpResEditFrame.getText(decodeString("")), SnpResEditFrame.getText(decodeString(""))); //$NON-NLS-1$//$NON-NLS-2$

        // The canvas desktop supplies every node and link written below. It is given the diagram's
        // identifier before anything is stored.
        ModelDiagram snapshot = (ModelDiagram) canvas.getDesktop();

        // Update repository diagram identifier
        snapshot.setIdent(diagram.getIDiagram());

        try {
            // Prepare one link diagram per link

            List linkList = new ArrayList();

            if (ovrFlg != 0) {
                // A nonzero control flag bumps the shared SnpsObject counter once per save.
                SnpsObject.counter++;
            }

            // First pass: one link record per canvas link, each with its own id from getNextId(),
            // kept in iteration order. The second pass takes them from the front of linkList,
            // which relies on iterateLinks() returning the same links in the same order both
            // times.
            for (Iterator links = snapshot.iterateLinks(); links.hasNext();) {
                links.next();
                SnpLinkDiag smrtLink = new SnpLinkDiag(diagram.getSecurityToken());
                smrtLink.setRepositoryConnection(diagram.getRepositoryConnection());
                smrtLink.setSecurityConnection(diagram.getSecurityConnection());
                smrtLink.setILink(smrtLink.getNextId());

                linkList.add(smrtLink);
            }

            progressListener.setProgress(10);

            {

                // REMOVE OBJECT DIAGRAM ASSOCIATIONS
                if (diagram.getIDiagram().isIsNull() == false) {
                    // Remove object diagram links
                    try {
                        // Old rows are removed only for a diagram whose identifier is non-null.
                        // Three deletes run in order: object-diagram associations, link diagrams,
                        // then diagram parameters, each bound to the diagram identifier with
                        // decoded SQL text.
                        query = new SnpsQuery();
                        query.setDbConnection(diagram.getRepositoryConnection().getConnectConnection());
                        query.setSqlTxt(decodeString(""));
                        query.addParam(diagram.getIDiagram(), 2, decodeString(""));
                        query.execute();
                    } finally {
                        try {
                            if (query != null) {
                                query.close();
                            }
                        } catch (SQLException e) {
                            throw e;
                        }
                    }

                    // Progress reaches 20 after the first delete and 30 after the second.
                    progressListener.setProgress(20);

                    // REMOVE LINK DIAGRAM
                    try {
                        query = new SnpsQuery();
                        query.setDbConnection(diagram.getRepositoryConnection().getConnectConnection());
                        query.setSqlTxt(decodeString(""));
                        query.addParam(diagram.getIDiagram(), 2, decodeString(""));
                        query.execute();
                    } finally {
                        try {
                            if (query != null) {
                                query.close();
                            }
                        } catch (SQLException e) {
                            throw e;
                        }
                    }

                    progressListener.setProgress(30);

                    // REMOVE DIAGRAM PARAMETERS
                    try {
                        query = new SnpsQuery();
                        query.setDbConnection(diagram.getRepositoryConnection().getConnectConnection());
                        query.setSqlTxt(decodeString(""));
                        query.addParam(diagram.getIDiagram(), 2, decodeString(""));
                        query.execute();
                    } finally {
                        try {
                            if (query != null) {
                                query.close();
                            }
                        } catch (SQLException e) {
                            throw e;
                        }
                    }
                }

                progressListener.setProgressWithMessage(SnpResEditFrame.getText(decodeString("")), 40); //$NON-NLS-1$

                // Maps each canvas component to the record inserted for it; the link pass uses it
                // to fill both link ends.
                Map tableMap = new HashMap();

                // INSERT ITEM LIST
                for (Iterator items = snapshot.iterateNodes(); items.hasNext();) {
                    // Every node is stored with its current position and size, so a later
                    // generate() restores the same bounds.
                    Component component = (Component) items.next();

                    SnpObjDiag odiag = new SnpObjDiag(diagram.getSecurityToken());
                    odiag.setRepositoryConnection(diagram.getRepositoryConnection());
                    odiag.setSecurityConnection(diagram.getSecurityConnection());
                    odiag.setIDiagram(diagram.getIDiagram());
                    odiag.setPosX(new DbInt((long) component.getX(), false));
                    odiag.setPosY(new DbInt((long) component.getY(), false));
                    odiag.setHeight(new DbInt((long) component.getHeight(), false));
                    odiag.setWidth(new DbInt((long) component.getWidth(), false));

                    // Types are checked in this order and the first match wins. ItemListView
                    // stores the table object id, its model key and its index. ColumnView stores
                    // the condition object id and its payload, and ItemView the condition object
                    // id and its data key, both with SynNumb 0. Any other component is stored
                    // without object or instance identifiers.
                    if (component instanceof ItemListView) {
                        odiag.setIObjects(SnpTable.getSnpObjectIObject());
                        // The key must be a DbInt; any other type throws ClassCastException, which
                        // is wrapped in a DiagramException.
                        odiag.setIInstance((DbInt) ((ItemListView) component).getModel().getKey());
                        odiag.setSynNumb(new DbInt((long) ((ItemListView) component).getIndex(), false));
                    } else if (component instanceof ColumnView) {
                        odiag.setIObjects(SnpCond.getSnpObjectIObject());
                        odiag.setIInstance((DbInt) ((ColumnView) component).getData().getPayload());
                        odiag.setSynNumb(new DbInt(0l, false));
                    } else if (component instanceof ItemView) {
                        odiag.setIObjects(SnpCond.getSnpObjectIObject());
                        odiag.setIInstance((DbInt) ((ItemView) component).getData().getKey());
                        odiag.setSynNumb(new DbInt(0l, false));
                    }

                    // The colour is written with formatColor() so that generate() can parse it
                    // back with parseColor().
                    odiag.setBackground(formatColor(component.getBackground()));

                    // Inserted before it is mapped, so every map value is an already stored
                    // record.
                    odiag.insert();

                    tableMap.put(component, odiag);
                }

                progressListener.setProgress(80);

                // LINK LINKER (SECOND PASS)

                for (Iterator links = snapshot.iterateLinks(); links.hasNext();) {
                    // Second pass: pairs each canvas link with the next prepared link record.
                    Link link = (Link) links.next();
                    // Get smart link
                    SnpLinkDiag smrtLink = (SnpLinkDiag) linkList.remove(0);

                    SnpObjDiag joinODiag = null;

                    // For a JoinLink, a join object-diagram record is inserted first and its four
                    // key fields become the link record's own object. The From end is then taken
                    // from the PK table's record and the To end from the FK table's record.
                    if (link instanceof JoinLink) {
                        // Create join object on collection
                        joinODiag = new SnpObjDiag(diagram.getSecurityToken());
                        joinODiag.setRepositoryConnection(diagram.getRepositoryConnection());
                        joinODiag.setSecurityConnection(diagram.getSecurityConnection());
                        joinODiag.setIDiagram(diagram.getIDiagram());
                        joinODiag.setIObjects(SnpJoin.getSnpObjectIObject());
                        joinODiag.setIInstance(((JoinLink) link).getJoinData().getJoin().getIJoin());
                        joinODiag.setSynNumb(new DbInt(0l, false));
                        
                        joinODiag.insert();

                        // Map and associate join object diagram with the smart link
                        smrtLink.setIDiagram(joinODiag.getIDiagram());
                        smrtLink.setIObjects(joinODiag.getIObjects());
                        smrtLink.setIInstance(joinODiag.getIInstance());
                        smrtLink.setSynNumb(joinODiag.getSynNumb());

                        smrtLink.setIDiagramFrom(((SnpObjDiag) tableMap.get(((JoinLink) link).getPkTable())).getIDiagram());
                        smrtLink.setIObjectsFrom(((SnpObjDiag) tableMap.get(((JoinLink) link).getPkTable())).getIObjects());
                        smrtLink.setIInstanceFrom(((SnpObjDiag) tableMap.get(((JoinLink) link).getPkTable())).getIInstance());
                        smrtLink.setSynNumbFrom(((SnpObjDiag) tableMap.get(((JoinLink) link).getPkTable())).getSynNumb());
                        smrtLink.setIDiagramTo(((SnpObjDiag) tableMap.get(((JoinLink) link).getFkTable())).getIDiagram());
                        smrtLink.setIObjectsTo(((SnpObjDiag) tableMap.get(((JoinLink) link).getFkTable())).getIObjects());
                        smrtLink.setIInstanceTo(((SnpObjDiag) tableMap.get(((JoinLink) link).getFkTable())).getIInstance());
                        smrtLink.setSynNumbTo(((SnpObjDiag) tableMap.get(((JoinLink) link).getFkTable())).getSynNumb());
                    } else {
                        // Map the generic link ends
                        smrtLink.setIDiagramFrom(((SnpObjDiag) tableMap.get(link.getSource().getDiagram().getDiagramComponent().getComponent2())).getIDiagram());
                        // Any other link resolves both ends by walking source and target to their
                        // diagram component and looking that up in tableMap. The link's own object
                        // fields stay unset. An end with no map entry throws NullPointerException,
                        // which becomes a DiagramException.
                        smrtLink.setIObjectsFrom(((SnpObjDiag) tableMap.get(link.getSource().getDiagram().getDiagramComponent().getComponent2())).getIObjects());
                        smrtLink.setIInstanceFrom(((SnpObjDiag) tableMap.get(link.getSource().getDiagram().getDiagramComponent().getComponent2())).getIInstance());
                        smrtLink.setSynNumbFrom(((SnpObjDiag) tableMap.get(link.getSource().getDiagram().getDiagramComponent().getComponent2())).getSynNumb());
                        smrtLink.setIDiagramTo(((SnpObjDiag) tableMap.get(link.getTarget().getDiagram().getDiagramComponent().getComponent2())).getIDiagram());
                        smrtLink.setIObjectsTo(((SnpObjDiag) tableMap.get(link.getTarget().getDiagram().getDiagramComponent().getComponent2())).getIObjects());
                        smrtLink.setIInstanceTo(((SnpObjDiag) tableMap.get(link.getTarget().getDiagram().getDiagramComponent().getComponent2())).getIInstance());
                        smrtLink.setSynNumbTo(((SnpObjDiag) tableMap.get(link.getTarget().getDiagram().getDiagramComponent().getComponent2())).getSynNumb());

                    }

                    // Each link record is inserted only after both of its ends have been set.
                    smrtLink.insert();
                }

                // Progress reports 100 before the paper format and parameters are written.
                progressListener.setProgress(100);

                // Store paper format
                PageFormat pageFormat = snapshot.getPageFormat();
                // Inverse of the division in generate(): sizes are multiplied by UNIT_SCALE and
                // truncated to long. For example, 612.0 becomes 612000 and 72.5 becomes 72500;
                // digits beyond the third decimal are lost.
                diagram.setPaperWidth(new DbInt((long) (pageFormat.getPaper().getWidth() * UNIT_SCALE), false));
                diagram.setPaperHeight(new DbInt((long) (pageFormat.getPaper().getHeight() * UNIT_SCALE), false));
                diagram.setImageableX(new DbInt((long) (pageFormat.getPaper().getImageableX() * UNIT_SCALE), false));
                diagram.setImageableY(new DbInt((long) (pageFormat.getPaper().getImageableY() * UNIT_SCALE), false));
                diagram.setImageableWidth(new DbInt((long) (pageFormat.getPaper().getImageableWidth() * UNIT_SCALE), false));
                diagram.setImageableHeight(new DbInt((long) (pageFormat.getPaper().getImageableHeight() * UNIT_SCALE), false));
                // Orientation is stored as the PageFormat integer constant.
                diagram.setOrientation(new DbInt((long) pageFormat.getOrientation(), false));
                diagram.setBackground(formatColor(canvas.getDesktop().getBackground()));

                // ADD ACTIVE PARAM
                SnpDiagParam param = new SnpDiagParam(diagram.getSecurityToken());
                // The activation parameter stores one of two decoded literals chosen by
                // isActive(); generate() reads it back to set the canvas state.
                param.setRepositoryConnection(diagram.getRepositoryConnection());
                param.setSecurityConnection(diagram.getSecurityConnection());
                param.setIDiagram(diagram.getIDiagram());
                param.setParamName(decodeString(""));
                param.setParamValue(((ModelDiagram) canvas.getDesktop()).isActive() ? decodeString("") : decodeString(""));

                param.insert();

                // ADD VIEW PARAM
                param = new SnpDiagParam(diagram.getSecurityToken());
                param.setRepositoryConnection(diagram.getRepositoryConnection());
                param.setSecurityConnection(diagram.getSecurityConnection());
                param.setIDiagram(diagram.getIDiagram());
                param.setParamName(decodeString(""));
                // The view parameter depends on whether the toolbar button found by the lazily
                // loaded class is selected. A nonzero control flag replaces the selected value
                // with another literal.
                if (canvas.findButton(selectedClass != null ? selectedClass : (selectedClass = loadClass(decodeString("")))).isSelected()) {
                    param.setParamValue(decodeString(""));
                    if (ovrFlg != 0) {
                        param.setParamValue(decodeString(""));
                    }
                } else {
                    param.setParamValue(decodeString(""));
                }

                param.insert();

                // Writes the updated paper, orientation and background fields. The method then
                // returns this same diagram object.
                diagram.update();

            }
        } catch (SecurityAccessException e) {
            throw e;
        } catch (Exception e) {
            // As in generate(), a SecurityAccessException passes through unchanged and any other
            // Exception is wrapped. The listener is completed in every case.
            throw new DiagramException(e);
        } finally {
            progressListener.complete();
        }
        return diagram;
    }

    /**
     * Optional for generate(), but required before saveDiagram() or getDiagram().
     */
    public void setProgressListener(SnpsProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Loads a class by name, reporting a missing class as an error.
     */
    private static Class loadClass(String className) {
        try {
            // Class.forName also initialises the class. A missing class becomes
            // NoClassDefFoundError, an Error that the catch-Exception blocks in this class do not
            // catch.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Removes the XOR mask from an embedded string.
     */
    private static String decodeString(String pStr) {
        // Each character is XORed with a key chosen by its index modulo 5, so the key cycle
        // repeats every five characters. For example, index 7 gives 7 % 5 = 2 and uses the third
        // key. XOR is its own inverse, so applying the method twice returns the input.
        char[] arrayOfChar = pStr.toCharArray();
        int count = arrayOfChar.length;
        for (int intNum = 0; intNum < count; intNum++) {
            int key;
            switch (intNum % 5) {
            case 0:
                key = 0xD;
                break;
            case 1:
                key = 0x65;
                break;
            case 2:
                key = 0x36;
                break;
            case 3:
                key = 0x3A;
                break;
            default:
                key = 0x76;
                break;
            }

            arrayOfChar[intNum] = (char) (arrayOfChar[intNum] ^ key);
        }
        return new String(arrayOfChar);
    }
}
