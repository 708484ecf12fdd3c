/*
 * Swing diagram figure for one package step: it wraps an SnpStep, shows its name, icon, first-step
 * marker and memo badge, and builds a multi-line tooltip from the step type and the repository
 * objects the step links to. Property setters write into the wrapped SnpStep, rebuild the tooltip
 * (and the images when type or action changes), then call ViewFactory2.notifyListener with an
 * event code and this component's cache manager. OK and KO transitions are held as diagram
 * figures: an ArrowLink on this step's diagram, an OkRetryLabel or KoRetryLabel, and a LoopLink
 * created on the target step's diagram. The find, get and collect methods recover these by
 * scanning getDiagram().getNodes(). Many methods copy the shared static
 * AbstractStepFigure.branchFlag into a local and take different exits depending on its value.
 */
package com.torrorix.graphical.flow;

import com.jidesoft.icons.IconsFactory;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dbquery.RefRegistry;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsOpenToolFunction;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.api.DiagramView;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.api.Link;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.event.GridListener;
import com.torrorix.graphical.widget.ImageLoader;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.component.table.UserExitItem;
import com.torrorix.graphical.floortabs.FrameCommand;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPack;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.ValueTuple;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JToolTip;
import javax.swing.RepaintManager;

/**
 * Diagram figure for a single SnpStep. Its state is split between the wrapped SnpStep, which holds
 * the persisted values, and fields that only live in the editor: first-step flag, memo, cached
 * user-exit editor, listeners and cache manager.
 */
public class StepComponent
    extends AbstractStepFigure
    implements CacheOwner, PropertyOwner
{
    private static final String indent = "    ";
    /**
     * Upper bound for the action text shown in the tooltip. Longer texts are cut to
     * maxActionLength - 4 = 36 characters and get a suffix appended, so a 50-character action
     * becomes its first 36 characters plus that suffix.
     */
    private static final int maxActionLength = 40;
    /**
     * Set only through setFirstStep. render reads it to decide whether to draw the green start
     * triangle.
     */
    private boolean firstStep;
    /**
     * Built lazily and cached by getUserExitTrt and replaced wholesale by setUserExitKM. copy
     * reads it so a duplicated step carries the disabled user-exit items over.
     */
    private UserExitEditor userExitTrt = null;
    /**
     * Only stored here and handed to copies in copy(); none of the code shown reads it for
     * decisions.
     */
    protected StepAuthorizations securityAuthorization = null;
    /**
     * Receives a FrameCommand from afterMove. Null means nothing is notified; clearToolBoxListener
     * resets it to null.
     */
    protected GridListener toolBoxListener = null;
    /**
     * Kept in a field so the same handler instance that was registered in the constructor stays
     * reachable from this component.
     */
    private PopupMouseHandler mouseListener;
    /**
     * Loaded once when the class is initialised and shared by all instances. The tooltip, copy
     * prefix and journal texts all read their labels from it, so a missing bundle stops the class
     * from initialising.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle( decode( "" ) );
    /**
     * The repository step this figure represents. The constructor assigns it once, and every
     * getter and setter below delegates to it.
     */
    private SnpStep theStep = null;
    /**
     * True only when the constructor found both PosX and PosY set on the step and placed the
     * figure from them. Otherwise it stays false and the figure keeps whatever location it was
     * given elsewhere.
     */
    private boolean positioned = false;
    /**
     * Current memo text. paintComponent draws a memo badge whenever it has text.
     */
    private String memoValue;
    /**
     * Memo as passed to the constructor. isMemoValueChanged compares memoValue against it, and
     * nothing in this class reassigns it.
     */
    private String originalMemoValue;
    /**
     * Resolved from the shared bundle at class initialisation and returned unchanged by
     * getDescribingString.
     */
    private static final String describingString = resourceBundle.getString( decode( "" ) );
    private static final String blankString = "";
    /**
     * Static table of two-element string rows. getKeyValuePairs hands out this same array instead
     * of a copy, so any edit a caller makes is seen by every instance.
     */
    private static final String[][] keyValuePairs = new String[][] { { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { "", decode( "" ) },
        { decode( "" ), decode( "" ) },
        { "", decode( "" ) }, { "", decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) },
        { decode( "" ), decode( "" ) } };
    private static final String emptyValue = "";
    /**
     * Cache manager passed to every ViewFactory2.notifyListener call. It is set from outside
     * through setTheCacheManager, and getTheCacheManager triggers ViewFactory2.refreshAll when it
     * is still null.
     */
    protected ViewFactory2 theCacheManager = null;
    /**
     * Identity key allocated lazily by getWithCoherenceKey. Once set it never changes for this
     * component.
     */
    protected Object withCoherenceKey = null;
    /**
     * Lazily resolved Class objects, filled by Class.forName on first use in getImageIcon and
     * addToFrame and then reused by all instances. A failed lookup is rethrown as
     * NoClassDefFoundError.
     */
    static Class iconClass, tableClass, subModelClass, modelClass, popClass, trtClass, varClass;

    /**
     * Builds the figure from a step: two images derived from the step type and action, the label
     * from the step name, a tooltip, an optional stored position, and the popup mouse handler. The
     * stored memo becomes both the current and the original memo.
     */
    public StepComponent(
        DiagramView host,
        SnpStep step,
        String memo,
        Context2 ctx2 )
        throws SecurityAccessException
    {
        // The two images are built before any field is assigned because the superclass constructor
        // runs first. buildStepImage is static and uses only the step, so it does not depend on
        // this instance.
        super( host,
               buildStepImage( step, true ),
               buildStepImage( step, false ),
               null,
               ctx2 );
        theStep = step;
        memoValue = memo;
        originalMemoValue = memo;
        firstStep = false;
        // The label is taken from the step at construction time only; later renames go through
        // setStepName, which updates both the step and the label.
        setText( theStep.getStepName() );
        // buildToolTipText casts the parent editor to PackageFlowFrame and queries the repository.
        // Any exception from it, including a failed cast, falls back to the fixed
        // StepMessages.messageN text so construction still succeeds.
        try
        {
            setToolTipText( buildToolTipText() );
        }
        catch( Exception e )
        {
            setToolTipText( StepMessages.messageN );
        }

        // The position is applied only when both coordinates are set. A step with just one stored
        // coordinate keeps its default location and positioned stays false.
        if( !theStep.getPosX().isIsNull() && !theStep.getPosY().isIsNull() )
        {
            // The stored coordinates are longs and are narrowed to int here. For example, PosX 120
            // and PosY 45 place the figure at (120, 45).
            setLocation( new Point(
                (int)theStep.getPosX().getLongValue(),
                (int)theStep.getPosY().getLongValue() ) );

            setPositioned( true );
        }

        // The handler receives this component, then is registered for mouse events on it.
        mouseListener = new PopupMouseHandler( this );
        addMouseListener( mouseListener );
    }

    /**
     * Builds the cache node for this step. If the registry reports references (by text action and
     * by the step object itself), their target names are joined, formatted through a resource
     * pattern, and put into a level-1000 node. Otherwise a plain CacheNode(this) is returned.
     * Security and illegal-argument failures during the lookup also leave the plain node.
     */
    public CacheNode getCacheNode()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        // Default result, returned unchanged when the step has no IStep, when no references are
        // found, or when the lookup throws one of the two caught exceptions.
        CacheNode theCacheNode = new CacheNode( this );

        try
        {
            // Steps without an identifier have not been stored yet, so there is nothing to look up
            // references for.
            if( !getTheStep().getIStep().isIsNull() )
            {
                // The registry comes from the parent editor, which must be a PackageFlowFrame; any
                // other editor type throws ClassCastException, which is not caught here.
                RefRegistry refReg =
                    ((PackageFlowFrame)getParentEditor()).getSecurityContext();

                // References keyed on the text-cross-reference object identifier together with
                // this step's text action value.
                ForeignKeyRef[] textActionRefs =
                    refReg.findByKey( SnpTxtCrossR.getSnpObjectIObject(),
                        new ValueTuple( getTheStep().getITxtAction() ) );
                // References that point at this step object directly.
                ForeignKeyRef[] foreignKeyRefs =
                    refReg.findByObject( getTheStep() );
                // With branchFlag false the block yields text-action references followed by object
                // references. For example, [a] and [b, c] become [a, b, c]; if only object
                // references exist, they are used as they are.
                merge:
                {
                    if( foreignKeyRefs != null )
                    {
                        // No text-action matches, so the object references become the whole list
                        // and the concatenation below is skipped.
                        if( textActionRefs == null )
                        {
                            textActionRefs = foreignKeyRefs;
                            if( !flipped )
                                break merge;
                        }
                        // The new array holds both lists back to back: text-action references
                        // first, then object references.
                        ForeignKeyRef[] allRefs =
                            new ForeignKeyRef[textActionRefs.length + foreignKeyRefs.length];
                        System.arraycopy( textActionRefs, 0, allRefs, 0, textActionRefs.length );
                        System.arraycopy( foreignKeyRefs, 0, allRefs, textActionRefs.length,
                            foreignKeyRefs.length );
                        textActionRefs = allRefs;
                    }
                }
                // A null list means neither lookup found anything, so the default node is kept.
                if( textActionRefs != null )
                {
                    String str = "";
                    boolean first = true;
                    int index = 0;
                    boolean checkIndex = !flipped;
                    // Traced with branchFlag false, the loop appends the target names with a
                    // separator between them, then formats the result and returns a level-1000
                    // node. Names T1 and T2 give T1, the separator, T2. An empty array goes
                    // straight to formatting with no names.
                    while( true )
                    {
                        separator:
                        {
                            if( checkIndex )
                            {
                                // More references are left: the next pass skips the index check
                                // and goes on to append the name at the current index.
                                if( index < textActionRefs.length )
                                {
                                    checkIndex = false;
                                    continue;
                                }
                                // All names have been appended. The resource pattern wraps the
                                // joined string before it becomes the node's description.
                                str =
                                        new SnpsPrintfFormat( SnpResPack.getString(
                                            decode( "" ) ) )
                                                .sprintf( str );
                                // Level 1000 marks a node that carries reference text; showsMarker
                                // treats any level above zero as a reason to show the marker.
                                theCacheNode = new CacheNode(
                                    1000, str, this );
                                // This early return bypasses the tooltip update at the end of the
                                // method.
                                if( !flipped )
                                    return theCacheNode;
                            }
                            else if( first )
                            {
                                // The first name gets no separator in front of it; from the second
                                // name on, the separator is appended before the name.
                                first = false;
                                if( !flipped )
                                    break separator;
                            }
                            str = new StringBuffer( String.valueOf( str ) ).append(
                                decode( "" ) ).toString();
                        }
                        // The cursor advances and the next pass re-checks it against the array
                        // length.
                        str = new StringBuffer( String.valueOf( str ) ).append(
                            textActionRefs[index].getTargetName() ).toString();
                        index++;
                        checkIndex = true;
                    }
                }
            }
        }
        catch( SecurityAccessException ex3 )
        {
        }
        catch( IllegalArgumentException ex2 )
        {
        }

        // Only a node with a positive level replaces the tooltip. The plain default node leaves
        // the tooltip built by buildToolTipText in place.
        if( theCacheNode.getLevel() > 0 )
        {
            setToolTipText( theCacheNode.describe() );
        }

        return theCacheNode;
    }

    /**
     * Builds the multi-line tooltip. If the step is referenced elsewhere, the tooltip is a single
     * formatted line naming the first reference target. Otherwise it starts with the name and type
     * lines, then adds a section chosen by step type: variable details, linked pop, treatment,
     * model, sub-model or table name, journal flags, or a shortened action text.
     */
    private String buildToolTipText()
        throws SecurityAccessException,
        Exception
    {
        String tip = "";
        boolean flipped = AbstractStepFigure.branchFlag;
        RefRegistry refReg =
            ((PackageFlowFrame)getParentEditor()).getSecurityContext();

        ForeignKeyRef[] foreignKeyRefs =
            refReg.findByObject( theStep );
        // When references exist, the step's own details are not shown at all, and only the first
        // reference's target name is used, however many there are.
        if( foreignKeyRefs != null )
        {
            return ( new SnpsPrintfFormat(
                SnpResPack.getString( decode( "" ) ) ) )
                    .sprintf( foreignKeyRefs[0].getTargetName() );
        }

        // First line: a label and the step name. Second line: a label and the display name for the
        // step type, looked up in DwgGBObjectStep.labelsByKey.
        tip =
                new StringBuffer( String.valueOf( resourceBundle
                        .getString( decode( "" ) ) ) ).append( " " ).append(
                    theStep.getStepName() ).append( "\n" ).toString();
        tip =
                new StringBuffer( String.valueOf( tip ) ).append(
                    resourceBundle.getString( decode( "" ) ) ).append( " " )
                        .append(
                            DwgGBObjectStep.labelsByKey.get(
                                theStep.getStepType() ) ).append( "\n" )
                        .toString();
        // Five step-type codes share the variable section. replaceNVL lets a null type fall
        // through to the later checks without throwing.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    "" )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) ) )
        {
            // The linked variable is cast to SnpVar and read through the generated base type. If
            // no variable is linked, the tooltip stops after the two header lines.
            GeneratedSnpVar var =
                (SnpVar)theStep.getLinkStepVar().getInstance();
            // No linked variable: the tooltip stops here, with the header lines only.
            if( var == null )
            {
                return tip;
            }
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append(
                        " " ).append( var.getVarName() ).toString();

            // For this one type the line shows the operation as variable, operator and value, for
            // example V = 10, and with branchFlag false the tooltip ends there.
            if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) ) )
            {
                tip =
                        new StringBuffer( String.valueOf( tip ) ).append( "\n" )
                            .append(
                                resourceBundle.getString( decode( "" ) ) )
                            .append( " " ).append( var.getVarName() ).append(
                                " " ).append( theStep.getVarOp() )
                            .append( " " ).append(
                                theStep.getVarValue() ).toString();

                if( !flipped )
                {
                    return tip;
                }
            }
            // Every other variable type stops after the variable-name line. Only the remaining
            // type goes on to show a value or an increment.
            if( !SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) ) )
            {
                return tip;
            }
            // The increment line replaces the value line only when the variable's datatype matches
            // the fixed code, compared without regard to case, and an increment is actually set.
            // In every other case the value line is shown.
            boolean notNumeric = true;
            if( SnpsStringTools.replaceNVL( var.getVarDatatype() )
                .equalsIgnoreCase( "" )
                    && !theStep.getVarIncr().isIsNull() )
            {
                notNumeric = false;
            }
            // Value line: a label followed by the step's stored variable value.
            if( notNumeric )
            {
                tip =
                        new StringBuffer( String.valueOf( tip ) )
                            .append( "\n" ).append(
                                resourceBundle
                                        .getString( decode( "" ) ) )
                            .append( " " ).append(
                                theStep.getVarValue() ).toString();

                if( !flipped )
                {
                    return tip;
                }
            }
            // Increment line: a label followed by the step's increment.
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append( "\n" )
                        .append(
                            resourceBundle.getString( decode( "" ) ) )
                        .append( " " )
                        .append( theStep.getVarIncr() ).toString();

            if( !flipped )
            {
                return tip;
            }
        }

        // Single type whose section names the linked pop object.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( "" ) )
        {
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append(
                        " " ).toString();
            // If the pop link or its instance is missing, the NullPointerException is caught and,
            // with branchFlag false, the tooltip ends with the bare label.
            try
            {
                return new StringBuffer( String.valueOf( tip ) ).append(
                    ((SnpPop)theStep.getLinkStepPop().getInstance())
                        .getPopName() ).toString();
            }
            catch( NullPointerException e )
            {
                if( !flipped )
                {
                    return tip;
                }
            }
        }
        // Single type whose section names the linked treatment. A missing link behaves as it does
        // for the pop section above.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( "" ) )
        {
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append(
                        " " ).toString();
            try
            {
                return new StringBuffer( String.valueOf( tip ) ).append(
                    ((SnpTrt)theStep.getLinkStepTrt().getInstance())
                        .getTrtName() ).toString();
            }
            catch( NullPointerException e )
            {
                if( !flipped )
                {
                    return tip;
                }
            }
        }
        // Three model-based types append the model name. A missing model leaves just the label,
        // and only one of the three codes goes on to add the journal block.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) ) )
        {
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append(
                        " " ).toString();
            // A missing model link is tolerated: the NullPointerException is swallowed and the
            // label is left without a name.
            try
            {
                tip =
                        new StringBuffer( String.valueOf( tip ) ).append(
                            ((SnpModel)theStep.getLinkStepModel().getInstance())
                                .getModName() ).toString();
            }
            catch( NullPointerException e )
            {
            }
            // Only one of the model types carries journal settings, so the others end with the
            // model line.
            if( !SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) ) )
            {
                return tip;
            }
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        buildJournalInfo( theStep ) ).toString();

            if( !flipped )
            {
                return tip;
            }
        }
        // Two sub-model types, handled like the model types: the name is appended, and one of the
        // codes adds the journal block.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) ) )
        {
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append(
                        " " ).toString();
            try
            {
                tip =
                        new StringBuffer( String.valueOf( tip ) ).append(
                            ((SnpSubModel)theStep.getLinkStepSubModel()
                                .getInstance()).getSmodName() ).toString();
            }
            catch( NullPointerException e )
            {
            }
            if( !SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                decode( "" ) ) )
            {
                return tip;
            }
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        buildJournalInfo( theStep ) ).toString();

            if( !flipped )
            {
                return tip;
            }
        }
        // Two table types, handled the same way: the table name is appended, and one of the codes
        // adds the journal block.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) ) )
        {
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append(
                        " " ).toString();
            try
            {
                tip =
                        new StringBuffer( String.valueOf( tip ) ).append(
                            ((SnpTable)theStep.getLinkStepTable().getInstance())
                                .getTableName() ).toString();
            }
            catch( NullPointerException e )
            {
            }
            if( !SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) ) )
            {
                return tip;
            }
            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        buildJournalInfo( theStep ) ).toString();

            if( !flipped )
            {
                return tip;
            }
        }
        // Two action-based types append the step's action text, truncated to stay within
        // maxActionLength.
        if( SnpsStringTools.replaceNVL( theStep.getStepType() ).equals( decode( "" ) )
                || SnpsStringTools.replaceNVL( theStep.getStepType() ).equals(
                    decode( "" ) ) )
        {
            String strAction = getTxtAction();
            // A null action is left as it is and appended as the text null. Only non-null actions
            // longer than 40 characters are cut.
            if( strAction != null && strAction.length() > maxActionLength )
            {
                strAction =
                        new StringBuffer( String.valueOf( strAction.substring(
                            0,
                            maxActionLength - 4 ) ) ).append( decode( "" ) ).toString();
            }

            tip =
                    new StringBuffer( String.valueOf( tip ) ).append(
                        resourceBundle.getString( decode( "" ) ) ).append( " " )
                        .append( strAction ).toString();
        }
        // Reached when no type section returned earlier. The tooltip then holds at least the two
        // header lines, plus the action line for the action types.
        return tip;
    }

    /**
     * Tooltips for this figure use ConnectorToolTip instead of the default Swing tooltip.
     */
    public JToolTip createToolTip()
    {
        return new ConnectorToolTip( this );
    }

    /**
     * Tells the toolbox listener that this figure moved by sending a FrameCommand with code 8.
     * Nothing happens when no listener is set.
     */
    public void afterMove()
    {
        if( toolBoxListener != null )
        {
            toolBoxListener.gridChanged( new FrameCommand( this, 8 ) );
        }
    }

    /**
     * Draws the mask image at the coordinates stored on the step, not at the component's current
     * location, so it reflects the last position written by update. A security failure while
     * reading the coordinates skips drawing silently.
     */
    public void paintStepImage( Graphics2D g )
    {
        try
        {
            g.drawImage( getMaskImage(),
                (int)getTheStep().getPosX().getLongValue(),
                (int)getTheStep().getPosY().getLongValue(),
                null );
        }
        catch( SecurityAccessException ex )
        {
        }
    }

    /**
     * Creates a new unsaved SnpStep that takes most attributes from this one, with a prefixed name
     * and exits set to a fixed literal. It then wraps the new step in a new StepComponent with the
     * same memo, authorization, enabled state and toolbox listener. If this step has a user-exit
     * editor, a matching editor is built for the copy, with the disabled items and their values
     * carried across. Any failure is rethrown as RuntimeException.
     */
    public StepComponent copy()
        throws SecurityAccessException
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        String copyPrefix =
                new StringBuffer( String.valueOf( resourceBundle
                        .getString( decode( "" ) ) ) ).append( " " ).toString();

        // The original's security token is reused so the new step is created under the same
        // security context.
        SnpStep oldStep = getTheStep();
        // Position and identifiers are not copied, so the copy starts unplaced and without an
        // identifier.
        SnpStep newStep = new SnpStep( oldStep.getSecurityToken() );

        // The key, foreign-key and subscriber list strings are shared by reference, not
        // duplicated.
        newStep.setAlternativeKeyLst( oldStep.getAlternativeKeyLst() );
        newStep.setBegVersion( oldStep.getBegVersion() );
        newStep.setClean( oldStep.getClean() );
        newStep.setContextCode( oldStep.getContextCode() );
        newStep.setCreateJournal( oldStep.getCreateJournal() );
        newStep.setCreateSubcriber( oldStep.getCreateSubcriber() );
        newStep.setDeleteErrors( oldStep.getDeleteErrors() );
        newStep.setDropJournal( oldStep.getDropJournal() );
        newStep.setDropSubscriber( oldStep.getDropSubscriber() );
        newStep.setExtVersion( oldStep.getExtVersion() );
        newStep.setForeignKeyLst( oldStep.getForeignKeyLst() );
        newStep.setHeightVal( oldStep.getHeightVal() );
        newStep.setIMod( oldStep.getIMod() );
        newStep.setIndChange( oldStep.getIndChange() );
        newStep.setIPackage( oldStep.getIPackage() );
        newStep.setIPop( oldStep.getIPop() );
        newStep.setISmod( oldStep.getISmod() );
        newStep.setITable( oldStep.getITable() );
        newStep.setITrt( oldStep.getITrt() );
        newStep.setSetInstallJrn( oldStep.getSetInstallJrn() );
        try
        {
            // The package link of the copy gets a new Vector holding the original's package
            // instance, so both steps belong to the same package. A failure here aborts the whole
            // copy.
            newStep.getLinkStepPackage().setInstanceLst(
                new Vector<>( Arrays.asList( oldStep
                        .getLinkStepPackage().getInstance() ) ) );
        }
        catch( Exception e )
        {
            throw new RuntimeException( e );
        }

        // The action is read through getTxtAction, which reads the same step field, so the copy
        // gets the same action text.
        newStep.setTxtAction( getTxtAction() );
        newStep.setIVar( oldStep.getIVar() );
        // Both exits are set to a fixed literal instead of being copied from the original.
        newStep.setKoExit( "" );
        newStep.setOkExit( "" );
        newStep.setModCod( oldStep.getModCod() );
        newStep.setRepositoryConnection(
            oldStep.getRepositoryConnection() );
        newStep.setSecurityConnection( oldStep.getSecurityConnection() );
        newStep.setSmodCod( oldStep.getSmodCod() );
        // The name becomes the localised copy prefix, a space, then the old name. With prefix P
        // and old name Load the copy is named P Load.
        newStep.setStepName(
            new StringBuffer( String.valueOf( copyPrefix ) ).append(
                oldStep.getStepName() ).toString() );
        newStep.setStepType( oldStep.getStepType() );
        newStep.setSubscriberLst( oldStep.getSubscriberLst() );
        newStep.setTableName( oldStep.getTableName() );
        newStep.setVarIncr( oldStep.getVarIncr() );
        newStep.setVarOp( oldStep.getVarOp() );
        newStep.setVarValue( oldStep.getVarValue() );
        newStep.setWidthVal( oldStep.getWidthVal() );

        // The new component builds its tooltip and images in its own constructor, so these come
        // from newStep, not from this component.
        StepComponent newComp =
                new StepComponent(
                    getParentEditor(),
                    newStep,
                    getMemoValue(),
                    getHost() );

        // Authorization, enabled state and toolbox listener are shared with the original, not
        // duplicated.
        newComp.setSecurityAuthorization( securityAuthorization );
        newComp.setEnabled( isEnabled() );
        newComp.setToolBoxListener( ((GridListener)toolBoxListener) );

        try
        {
            // Null for step types without user exits; the copy then has no user-exit editor of its
            // own.
            UserExitEditor trtExit = getUserExitTrt();
            if( trtExit != null )
            {
                // The new editor starts from the same origin, items and treatment, but gets a new
                // DbInt in place of the step identifier because the copy has no stored identifier
                // yet.
                UserExitEditor newExit =
                        new UserExitEditor(
                            trtExit.getUeOrig(),
                            new DbInt(),
                            trtExit.getItems(),
                            trtExit.getTrt() );
                // With branchFlag false, this loop walks every entry of the original editor by
                // index. After the last entry it stores the new editor on the copy and returns the
                // copy.
                int i = 0;
                boolean checkIndex;
                if( flipped )
                {
                    SnpsObject.counter++;
                    checkIndex = false;
                }
                else
                {
                    checkIndex = true;
                }
                while( true )
                {
                    Object current;
                    if( checkIndex )
                    {
                        if( i < trtExit.getEntries().length )
                        {
                            checkIndex = false;
                            continue;
                        }
                        // All entries have been visited: the new editor is attached to the copy
                        // before the copy is returned.
                        current = newComp;
                        if( !flipped )
                        {
                            ((StepComponent)current).setUserExitKM( newExit );
                            return newComp;
                        }
                    }
                    else
                    {
                        current = trtExit.getEntries()[i];
                    }
                    UserExitItem upItem =
                        (UserExitItem)current;
                    // only items that differ from their default are copied over
                    if( !upItem.isEnabled() )
                    {
                        // The same index is used in both editors. This relies on both having their
                        // entries in the same order and count, since both are built from
                        // trtExit.getItems().
                        UserExitItem unItem =
                            (UserExitItem)newExit.getEntries()[i];
                        unItem.setEnabled( Boolean.FALSE );
                        unItem.setValue( upItem.getValue() );
                    }
                    i++;
                    checkIndex = true;
                }
            }
            // Reached when the step has no user-exit editor: the copy is returned without one.
            return newComp;
        }
        catch( Exception ex )
        {
            // Checked and unchecked failures from the user-exit handling are all wrapped as
            // RuntimeException, so callers of copy only see SecurityAccessException from the
            // header part.
            throw new RuntimeException( ex );
        }
    }

    /**
     * Runs the superclass update. If the figure had moved, it writes the new X and Y back to the
     * step through setDbIntIfDifferent and sends event 1 to the cache listeners. Security failures
     * are ignored; other reflection failures are shown to the user with StepMessages.messageP.
     */
    public void update()
    {
        // The moved state is read before super.update() runs, so it reflects the state from before
        // the superclass update.
        boolean test_move = getMoved();

        super.update();

        if( test_move )
        {
            try
            {
                // The field is named by a string key, which is why reflection exceptions can come
                // from this call. Nothing is written when the stored value already equals the new
                // one.
                getTheStep().setDbIntIfDifferent(
                    decode( "" ),
                    new DbInt( (long)getX(), false ) );

                getTheStep().setDbIntIfDifferent(
                    decode( "" ),
                    new DbInt( (long)getY(), false ) );

                // The listeners are told about the move only after both coordinates have been
                // written.
                ViewFactory2.notifyListener(
                    1,
                    this,
                    getTheCacheManager() );
            }
            catch( SecurityAccessException ex )
            {

            }
            catch( IllegalAccessException ex )
            {
                ErrorDisplay.showError(
                    ex,
                    this,
                    StepMessages.messageP );
            }
            catch( NoSuchMethodException ex )
            {
                ErrorDisplay.showError(
                    ex,
                    this,
                    StepMessages.messageP );
            }
            catch( InvocationTargetException ex )
            {
                // A SecurityAccessException that reaches here wrapped inside an
                // InvocationTargetException is treated like a direct one and stays silent. Any
                // other target exception is shown.
                if( !(ex.getTargetException() instanceof SecurityAccessException) )
                {
                    ErrorDisplay.showError(
                        ex,
                        this,
                        StepMessages.messageP );
                }
            }
        }
    }

    /**
     * Paints the base figure, then, for the first step only, adds a small green triangle with a
     * black outline just beyond the bottom-right corner.
     */
    public void render( Graphics g )
    {
        super.render( g );

        if( isFirstStep() )
        {
            Color old_colour = g.getColor();

            // The triangle is 8 pixels tall and 6 wide, pointing right. With x=10, y=20, width=40
            // and height=30, its corners are (50,50), (50,58) and (56,54).
            Point one = new Point( getX() + getWidth(), getY() + getHeight() );
            Point two =
                    new Point(
                        getX() + getWidth(),
                        getY() + getHeight() + 8 );
            Point three =
                    new Point(
                        getX() + getWidth() + 6,
                        getY() + getHeight() + 4 );

            Polygon p = new Polygon();
            p.addPoint( one.x, one.y );
            p.addPoint( two.x, two.y );
            p.addPoint( three.x, three.y );

            g.setColor( Color.green );
            g.fillPolygon( p );
            g.setColor( Color.black );
            g.drawPolygon( p );

            // The caller's colour is restored so later painting with g is unaffected.
            g.setColor( old_colour );
        }
    }

    public String getCreateJournal()
        throws SecurityAccessException
    {
        return theStep.getCreateJournal();
    }

    public String getCreateSubscriber()
        throws SecurityAccessException
    {
        return theStep.getCreateSubcriber();
    }

    /**
     * Always returns null: a step reports no coherent children.
     */
    public Object[] getCurrentChildrenWithCoherence()
    {
        Object[] result = null;
        return result;
    }

    public String getDescribingString()
    {
        return describingString;
    }

    public String getDropJournal()
        throws SecurityAccessException
    {
        return theStep.getDropJournal();
    }

    public String getDropSubscriber()
        throws SecurityAccessException
    {
        return theStep.getDropSubscriber();
    }

    /**
     * Chooses the icon path for a step. Tool-function steps use the open-tool icon or a path built
     * from the function name; every other type uses a path built from the lowercased type. The
     * image is then loaded. With back set, a fixed front icon is overlaid on the type icon;
     * otherwise the loaded image is returned directly.
     */
    private static Image buildStepImage( SnpStep step, boolean back )
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        String imagePath = "";
        // All built paths start from this base.
        String basePath = decode( "" );
        resolve:
        {
            try
            {
                // Only one step type takes the function lookup; all other types skip to the
                // type-based path below.
                if( SnpsStringTools.replaceNVL( step.getStepType() )
                    .equals( decode( "" ) ) )
                {
                    try
                    {
                        // The action text names the function. The lookup uses the step's own
                        // connections and token, so it can fail for an unknown action, which sends
                        // the code to the catch below.
                        SnpsFunctionBase ofAPI =
                                SnpsFunctionBase.getTorrorixApi(
                                    step.getTxtAction(),
                                    step.getRepositoryConnection(),
                                    step.getSecurityConnection(),
                                    step.getSecurityToken() );

                        // Open-tool functions supply their own icon path, which is used as it is.
                        if( ofAPI instanceof SnpsOpenToolFunction )
                        {
                            imagePath = ((SnpsOpenToolFunction)ofAPI).getIconPath();
                            if( !flipped )
                                break resolve;
                        }
                        // Other functions get base + prefix + function name without its prefix +
                        // suffix.
                        imagePath =
                                new StringBuffer( String.valueOf( basePath ) ).append(
                                    decode( "" ) ).append(
                                    ofAPI.getFunctionAPINameWithoutPrefix() )
                                        .append( decode( "" ) ).toString();
                        break resolve;
                    }
                    catch( Exception ex )
                    {
                        // If the function lookup fails, the path is built from the lowercased step
                        // type, with the same suffix used for a successful lookup.
                        imagePath =
                                new StringBuffer( String.valueOf( basePath ) ).append(
                                    decode( "" ) ).append(
                                    step == null ? decode( "" ) : SnpsStringTools.replaceNVL(
                                        step.getStepType() ).toLowerCase() ).append(
                                    decode( "" ) ).toString();
                        if( !flipped )
                            break resolve;
                    }
                }
                // General case: base, a fixed part, the lowercased type, then a suffix appended on
                // the next statement.
                imagePath =
                        new StringBuffer( String.valueOf( basePath ) ).append(
                            decode( "" ) ).append(
                            step == null ? decode( "" ) : SnpsStringTools
                                    .replaceNVL( step.getStepType() )
                                    .toLowerCase() ).toString();
                imagePath =
                        new StringBuffer( String.valueOf( imagePath ) ).append(
                            decode( "" ) ).toString();
            }
            catch( Exception ex )
            {
            }
        }

        // If loading fails, the path switches to a default icon. That path is used only by the
        // back variant below; the other variant still returns the null result from the failed
        // load.
        Image toReturn = ImageLoader.loadImage( imagePath );
        if( toReturn == null )
            imagePath = decode( "" );

        // The back variant always rebuilds its icons through getImageIcon, independent of
        // toReturn.
        if( back )
        {
            ImageIcon frontIcon =
                    getImageIcon( new StringBuffer( String.valueOf( basePath ) )
                            .append( decode( "" ) ).toString() );

            ImageIcon backIcon = getImageIcon( imagePath );

            // IconOverlay combines the fixed front icon with the type icon into a single image.
            ImageIcon pontBanner = IconOverlay.overlay( null, frontIcon, backIcon );

            return pontBanner.getImage();
        }
        else
        {
            return toReturn;
        }
    }

    /**
     * Loads an icon through IconsFactory, anchored on a class resolved by name and cached in
     * iconClass. A null path returns null without touching the class cache.
     */
    public static ImageIcon getImageIcon( String base )
    {
        ImageIcon ii = null;
        if( base != null )
        {
            // The class is resolved once and then reused. Two threads may both resolve it at first
            // use, and each stores the same Class.
            Class c = iconClass;
            if( c == null )
            {
                try
                {
                    c = Class.forName( decode( "" ) );
                }
                catch( ClassNotFoundException x )
                {
                    // A missing anchor class surfaces as an Error, not a checked exception, so
                    // callers do not have to declare it.
                    throw new NoClassDefFoundError( x.getMessage() );
                }
                iconClass = c;
            }
            // The class serves only as the anchor for resolving the resource path base.
            ii = IconsFactory.getImageIcon( c, base );
        }
        return ii;
    }

    /**
     * Builds the journal block of the tooltip: a newline and a header, then one labelled entry for
     * each of create-journal, drop-journal, create-subscriber and drop-subscriber whose value
     * matches the fixed literal it is compared with. If either subscriber entry was added, the
     * subscriber list follows.
     */
    private static String buildJournalInfo( SnpStep step )
        throws SecurityAccessException
    {
        boolean ind = false;
        // The block starts with a newline, so it can be appended straight after the model,
        // sub-model or table line.
        String journalInfo =
                new StringBuffer( String.valueOf( "" ) )
                        .append( "\n" ).append(
                            resourceBundle.getString( decode( "" ) ) )
                        .toString();
        // replaceNVL keeps a null flag from throwing, and a null flag is compared as the
        // normalised value.
        if( SnpsStringTools.replaceNVL( step.getCreateJournal() ).equals( "" ) )
        {
            journalInfo =
                    new StringBuffer( String.valueOf( journalInfo ) )
                            .append( decode( "" ) )
                            .append(
                                resourceBundle
                                        .getString( decode( "" ) ) )
                            .toString();
        }
        if( SnpsStringTools.replaceNVL( step.getDropJournal() ).equals( "" ) )
        {
            journalInfo =
                    new StringBuffer( String.valueOf( journalInfo ) )
                            .append( decode( "" ) )
                            .append(
                                resourceBundle
                                        .getString( decode( "" ) ) )
                            .toString();
        }
        // The two subscriber flags also set ind, which is what makes the subscriber list appear.
        if( SnpsStringTools.replaceNVL( step.getCreateSubcriber() ).equals( "" ) )
        {
            ind = true;
            journalInfo =
                    new StringBuffer( String.valueOf( journalInfo ) )
                            .append( decode( "" ) )
                            .append(
                                resourceBundle
                                        .getString( decode( "" ) ) )
                            .toString();
        }
        if( SnpsStringTools.replaceNVL( step.getDropSubscriber() ).equals( "" ) )
        {
            ind = true;
            journalInfo =
                    new StringBuffer( String.valueOf( journalInfo ) )
                            .append( decode( "" ) )
                            .append(
                                resourceBundle
                                        .getString( decode( "" ) ) )
                            .toString();
        }
        // The list is added once, even if both subscriber flags matched.
        if( ind )
        {
            journalInfo =
                    new StringBuffer( String.valueOf( journalInfo ) )
                            .append( decode( "" ) ).append(
                                step.getSubscriberLst() ).append( "" )
                            .toString();
        }
        return journalInfo;
    }

    /**
     * Returns the KO label carried by this step's KO ArrowLink, or null if the step has none.
     */
    KoRetryLabel getKoTransition()
    {
        Figure transLabel = findKoSourceLink();
        if( transLabel != null )
        {
            return (KoRetryLabel)transLabel.getLink();
        }
        else
            return null;
    }

    /**
     * With branchFlag false, returns the first node of this step's diagram that is an ArrowLink
     * whose link is a KoRetryLabel, or null when the iteration ends without one. OK links and
     * LoopLinks are skipped.
     */
    ArrowLink findKoSourceLink()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Iterator elements = getDiagram().getNodes().iterator();
        // The first pass only checks hasNext; the next pass takes the element, which is why the
        // flag is flipped before continue.
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            if( checkNext )
            {
                if( !elements.hasNext() )
                    return null;
                checkNext = false;
                continue;
            }
            // Nodes are cast to Figure unchecked, so the diagram's node collection must contain
            // only Figure instances.
            Figure aFigure = (Figure)elements.next();
            Figure candidate = aFigure;
            inner:
            while( true )
            {
                boolean bl = candidate instanceof ArrowLink;
                while( bl )
                {
                    // The link type is checked only after the figure is known to be an ArrowLink;
                    // a non-matching figure sets checkNext and moves on.
                    bl = aFigure.getLink() instanceof KoRetryLabel;
                    if( !flipped )
                    {
                        if( bl )
                        {
                            candidate = (ArrowLink)aFigure;
                            if( !flipped )
                                return (ArrowLink)candidate;
                            continue inner;
                        }
                        checkNext = true;
                        continue outer;
                    }
                }
                checkNext = true;
                break;
            }
        }
    }

    /**
     * Counterpart of findKoSourceLink for the incoming end: the first LoopLink in this step's
     * diagram whose link is a KoRetryLabel, or null.
     */
    LoopLink findKoTargetLink()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Iterator elements = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            if( checkNext )
            {
                if( !elements.hasNext() )
                    return null;
                checkNext = false;
                continue;
            }
            Figure aFigure = (Figure)elements.next();
            Figure candidate = aFigure;
            inner:
            while( true )
            {
                boolean bl = candidate instanceof LoopLink;
                while( bl )
                {
                    bl = aFigure.getLink() instanceof KoRetryLabel;
                    if( !flipped )
                    {
                        if( bl )
                        {
                            candidate = (LoopLink)aFigure;
                            if( !flipped )
                                return (LoopLink)candidate;
                            continue inner;
                        }
                        checkNext = true;
                        continue outer;
                    }
                }
                checkNext = true;
                break;
            }
        }
    }

    /**
     * Returns the OK label carried by this step's OK ArrowLink, or null if the step has none.
     */
    OkRetryLabel getOkTransition()
    {
        Figure transLabel = findOkSourceLink();
        if( transLabel != null )
        {
            return (OkRetryLabel)transLabel.getLink();
        }
        else
            return null;
    }

    /**
     * Same scan as findKoSourceLink, but matching an ArrowLink whose link is an OkRetryLabel.
     */
    ArrowLink findOkSourceLink()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Iterator elements = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            if( checkNext )
            {
                if( !elements.hasNext() )
                    return null;
                checkNext = false;
                continue;
            }
            Figure aFigure = (Figure)elements.next();
            Figure candidate = aFigure;
            inner:
            while( true )
            {
                boolean bl = candidate instanceof ArrowLink;
                while( bl )
                {
                    bl = aFigure.getLink() instanceof OkRetryLabel;
                    if( !flipped )
                    {
                        if( bl )
                        {
                            candidate = (ArrowLink)aFigure;
                            if( !flipped )
                                return (ArrowLink)candidate;
                            continue inner;
                        }
                        checkNext = true;
                        continue outer;
                    }
                }
                checkNext = true;
                break;
            }
        }
    }

    /**
     * Same scan as findKoTargetLink, but matching a LoopLink whose link is an OkRetryLabel.
     */
    LoopLink findOkTargetLink()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Iterator elements = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            if( checkNext )
            {
                if( !elements.hasNext() )
                    return null;
                checkNext = false;
                continue;
            }
            Figure aFigure = (Figure)elements.next();
            Figure candidate = aFigure;
            inner:
            while( true )
            {
                boolean bl = candidate instanceof LoopLink;
                while( bl )
                {
                    bl = aFigure.getLink() instanceof OkRetryLabel;
                    if( !flipped )
                    {
                        if( bl )
                        {
                            candidate = (LoopLink)aFigure;
                            if( !flipped )
                                return (LoopLink)candidate;
                            continue inner;
                        }
                        checkNext = true;
                        continue outer;
                    }
                }
                checkNext = true;
                break;
            }
        }
    }

    /**
     * Follows this step's KO transition to its target. It finds the first ArrowLink with a
     * KoRetryLabel in this step's diagram, then returns the StepComponent owning the diagram at
     * the other end of that link, or null when the step has no KO ArrowLink.
     */
    public StepComponent getNextStepKo()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Iterator elements = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            if( checkNext )
            {
                if( !elements.hasNext() )
                    return null;
                checkNext = false;
                continue;
            }
            Object object = elements.next();
            inner:
            while( true )
            {
                Figure aFigure = (Figure)object;
                boolean bl = aFigure instanceof ArrowLink;
                while( bl )
                {
                    Link ll = aFigure.getLink();
                    bl = ll instanceof KoRetryLabel;
                    if( !flipped )
                    {
                        if( bl )
                        {
                            // The opposite end is the LoopLink that setNextStepKo created on the
                            // target's diagram. That diagram's component is cast to StepComponent,
                            // so a non-step owner would throw ClassCastException.
                            object = (StepComponent)ll.getOpposite( aFigure ).getDiagram().getDiagramComponent()
                                .getComponent2();
                            if( !flipped )
                                return (StepComponent)object;
                            continue inner;
                        }
                        checkNext = true;
                        continue outer;
                    }
                }
                checkNext = true;
                break;
            }
        }
    }

    /**
     * Same as getNextStepKo but follows the OK transition.
     */
    public StepComponent getNextStepOk()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Iterator elements = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            if( checkNext )
            {
                if( !elements.hasNext() )
                    return null;
                checkNext = false;
                continue;
            }
            Object object = elements.next();
            inner:
            while( true )
            {
                Figure aFigure = (Figure)object;
                boolean bl = aFigure instanceof ArrowLink;
                while( bl )
                {
                    Link ll = aFigure.getLink();
                    bl = ll instanceof OkRetryLabel;
                    if( !flipped )
                    {
                        if( bl )
                        {
                            object = (StepComponent)ll.getOpposite( aFigure ).getDiagram().getDiagramComponent()
                                .getComponent2();
                            if( !flipped )
                                return (StepComponent)object;
                            continue inner;
                        }
                        checkNext = true;
                        continue outer;
                    }
                }
                checkNext = true;
                break;
            }
        }
    }

    /**
     * Gathers the components at the far end of every LoopLink in this step's diagram that carries
     * a KoRetryLabel. setNextStepKo builds each LoopLink with the target step's diagram, so these
     * are the steps whose KO transition points at this one. The result may be empty but is never
     * null.
     */
    Collection collectKoNextSteps()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        List result = new ArrayList<>();
        Iterator iterator = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            Object object;
            if( checkNext )
            {
                if( iterator.hasNext() )
                {
                    checkNext = false;
                    continue;
                }
                object = result;
                if( !flipped )
                    return (Collection)object;
            }
            else
            {
                object = iterator.next();
            }
            Figure aFigure = (Figure)object;
            boolean bl = aFigure instanceof LoopLink;
            while( bl )
            {
                Link ll = aFigure.getLink();
                bl = ll instanceof KoRetryLabel;
                if( !flipped )
                {
                    if( bl )
                    {
                        // The value of add is stored in bl and ends the inner while; with
                        // branchFlag false the scan then goes straight on to the next node.
                        bl = result.add( ll.getOpposite( aFigure ).getDiagram().getDiagramComponent().getComponent2() );
                        if( !flipped )
                        {
                            checkNext = true;
                            continue outer;
                        }
                        continue;
                    }
                    checkNext = true;
                    continue outer;
                }
            }
            checkNext = true;
        }
    }

    /**
     * OK counterpart of collectKoNextSteps: the steps whose OK transition ends at this one.
     */
    Collection collectOkNextSteps()
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        List result = new ArrayList<>();
        Iterator iterator = getDiagram().getNodes().iterator();
        boolean checkNext = !flipped;
        outer:
        while( true )
        {
            Object object;
            if( checkNext )
            {
                if( iterator.hasNext() )
                {
                    checkNext = false;
                    continue;
                }
                object = result;
                if( !flipped )
                    return (Collection)object;
            }
            else
            {
                object = iterator.next();
            }
            Figure aFigure = (Figure)object;
            boolean bl = aFigure instanceof LoopLink;
            while( bl )
            {
                Link ll = aFigure.getLink();
                bl = ll instanceof OkRetryLabel;
                if( !flipped )
                {
                    if( bl )
                    {
                        bl = result.add( ll.getOpposite( aFigure ).getDiagram().getDiagramComponent().getComponent2() );
                        if( !flipped )
                        {
                            checkNext = true;
                            continue outer;
                        }
                        continue;
                    }
                    checkNext = true;
                    continue outer;
                }
            }
            checkNext = true;
        }
    }

    /**
     * Returns the figure's label, which setText and setStepName keep in step with the stored name;
     * it does not read theStep directly.
     */
    public String getStepName()
    {
        return getLabel();
    }

    public String getStepType()
        throws SecurityAccessException
    {
        return theStep.getStepType();
    }

    public String getSubscriberLst()
        throws SecurityAccessException
    {
        return theStep.getSubscriberLst();
    }

    /**
     * A null manager triggers ViewFactory2.refreshAll before returning. The field is not assigned
     * here, so the result is whatever value the field holds after that call, possibly still null.
     */
    public ViewFactory2 getTheCacheManager()
    {
        if( theCacheManager == null )
        {
            ViewFactory2.refreshAll();
        }
        return theCacheManager;
    }

    public SnpStep getTheStep()
    {
        return theStep;
    }

    /**
     * Reads straight from the step, so it reflects the last setTxtAction call.
     */
    public String getTxtAction()
    {
        return getTheStep().getTxtAction();
    }

    /**
     * Returns the user-exit editor for steps whose type is in the fixed list and null for all
     * others. It is built on first call and cached in userExitTrt, with or without the linked
     * treatment depending on whether the step has one. getStepType is compared directly, so a null
     * type throws NullPointerException instead of being treated as a non-matching type.
     */
    public UserExitEditor getUserExitTrt()
        throws SecurityAccessException,
        Exception
    {
        if( !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( decode( "" ) )
                && !getTheStep().getStepType().equals( "" ) )
        {
            return null;
        }

        // After the first build, the cached editor is returned even if the type or treatment
        // changes later; setUserExitKM is the only way to replace it.
        if( userExitTrt == null )
        {
            SnpStep oldStep = getTheStep();
            // The user-exit origin is looked up by fixed table and column keys, using the step's
            // own connections and token.
            SnpUeOrig ueOrig =
                SnpUeOrig
                        .getObjectByTableCol(
                            decode( "" ),
                            decode( "" ),
                            decode( "" ),
                            oldStep.getRepositoryConnection(),
                            oldStep.getSecurityConnection(),
                            oldStep.getSecurityToken() );

            // A step without a treatment gets an editor built only from the origin, the step
            // identifier and the pending steps of the frame.
            if( oldStep.getITrt().isIsNull() )
            {
                userExitTrt =
                        new UserExitEditor(
                            ueOrig,
                            oldStep.getIStep(),
                            ((PackageFlowFrame)getCanvas()).getPendingSteps() );

                if( !AbstractStepFigure.branchFlag )
                {
                    return userExitTrt;
                }
            }

            // A linked treatment becomes part of the editor. The canvas must be a PackageFlowFrame
            // for both constructor calls.
            SnpTrt oldTrt =
                (SnpTrt)oldStep.getLinkStepTrt()
                    .getInstance();

            userExitTrt =
                    new UserExitEditor(
                        ueOrig,
                        oldStep.getIStep(),
                        ((PackageFlowFrame)getCanvas()).getPendingSteps(),
                        oldTrt );
        }

        return userExitTrt;
    }

    public DbInt getVarIncr()
        throws SecurityAccessException
    {
        return theStep.getVarIncr();
    }

    public String getVarOp()
        throws SecurityAccessException
    {
        return theStep.getVarOp();
    }

    public String getVarValue()
        throws SecurityAccessException
    {
        return theStep.getVarValue();
    }

    /**
     * The key is allocated on first request and then kept, so every call for this component
     * returns the same identity.
     */
    public Object getWithCoherenceKey()
    {
        if( withCoherenceKey == null )
        {
            withCoherenceKey = ViewFactory2.newId();
        }

        return withCoherenceKey;
    }

    /**
     * A new StepTypeProperties is built on every call, with this component as both arguments.
     */
    public PropertyModel getWithProperties()
    {
        return new StepTypeProperties( this, this );
    }

    public boolean isFirstStep()
    {
        return firstStep;
    }

    boolean isPositioned()
    {
        return positioned;
    }

    public void setUserExitKM( UserExitEditor kmu )
    {
        userExitTrt = kmu;
    }

    /**
     * True only when the cache manager resolves a node for this step and that node's level is
     * above zero. For example, the level-1000 node from getCacheNode shows the marker, and a
     * level-0 or missing node does not.
     */
    protected boolean showsMarker()
    {
        CacheNode node =
            ViewFactory2.resolveView( this, getTheCacheManager() );

        if( node == null || node.getLevel() == 0 )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * A step counts as a KO stop when no KO transition leads from it. Each call rescans the
     * diagram through getNextStepKo.
     */
    public boolean isStopPackageKo()
    {
        if( getNextStepKo() == null )
        {
            return true;
        }
        else
            return false;
    }

    /**
     * OK counterpart of isStopPackageKo, rescanning through getNextStepOk.
     */
    public boolean isStopPackageOk()
    {
        if( getNextStepOk() == null )
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Opens the editor frame for the object a step points to, chosen by step type: table,
     * sub-model, model, pop, treatment or variable. For each type it resolves the editor's class,
     * loads the linked object with retrieval enabled, and picks an icon, then hands all three to
     * the desktop. A type outside all groups passes nulls for all three.
     */
    public void addToFrame( SnpsEditorDesktop frameObject )
        throws SecurityAccessException,
        Exception
    {
        DwgObject dwgObjectInstance = null;
        Class clazz = null;
        ImageIcon imageIcon = null;

        // The checks run from the outside in: two table codes, then two sub-model codes, then
        // three model codes, then pop, treatment and the five variable codes.
        if( !theStep.getStepType().equals( decode( "" ) )
                && !theStep.getStepType().equals( decode( "" ) ) )
        {
            if( !theStep.getStepType().equals( decode( "" ) )
                    && !theStep.getStepType().equals( decode( "" ) ) )
            {
                if( !theStep.getStepType().equals( decode( "" ) )
                        && !theStep.getStepType().equals( decode( "" ) )
                        && !theStep.getStepType().equals( decode( "" ) ) )
                {
                    if( theStep.getStepType().equals( "" ) )
                    {
                        Class loaded = popClass;
                        if( loaded == null )
                        {
                            try
                            {
                                loaded = Class.forName( decode( "" ) );
                            }
                            catch( ClassNotFoundException e )
                            {
                                throw new NoClassDefFoundError( e.getMessage() );
                            }
                            popClass = loaded;
                        }
                        clazz = loaded;
                        // Retrieval is switched on before getInstance, so the linked object is
                        // fetched with retrieval enabled. The same order is used for every branch.
                        theStep.getLinkStepPop().setInstanceRetrieve(
                            true );
                        dwgObjectInstance =
                                (SnpPop)theStep
                                    .getLinkStepPop().getInstance();
                        URL stringResURL =
                            getClass()
                                .getResource( decode( "" ) );

                        imageIcon = new ImageIcon( stringResURL );
                    }
                    else if( theStep.getStepType().equals( "" ) )
                    {
                        Class loaded = trtClass;
                        if( loaded == null )
                        {
                            try
                            {
                                loaded = Class.forName( decode( "" ) );
                            }
                            catch( ClassNotFoundException e )
                            {
                                throw new NoClassDefFoundError( e.getMessage() );
                            }
                            trtClass = loaded;
                        }
                        clazz = loaded;
                        theStep.getLinkStepTrt()
                            .setInstanceRetrieve( true );
                        dwgObjectInstance =
                                (SnpTrt)theStep
                                    .getLinkStepTrt().getInstance();
                        URL stringResURL =
                            getClass()
                                .getResource( decode( "" ) );

                        imageIcon = new ImageIcon( stringResURL );
                    }
                    else if( theStep.getStepType().equals( decode( "" ) )
                            || theStep.getStepType().equals( decode( "" ) )
                            || theStep.getStepType().equals( decode( "" ) )
                            || theStep.getStepType().equals( "" )
                            || theStep.getStepType().equals( decode( "" ) ) )
                    {
                        Class loaded = varClass;
                        if( loaded == null )
                        {
                            try
                            {
                                loaded = Class.forName( decode( "" ) );
                            }
                            catch( ClassNotFoundException e )
                            {
                                throw new NoClassDefFoundError( e.getMessage() );
                            }
                            varClass = loaded;
                        }
                        clazz = loaded;
                        theStep.getLinkStepVar()
                            .setInstanceRetrieve( true );
                        dwgObjectInstance =
                                (SnpVar)theStep
                                    .getLinkStepVar()
                                    .getInstance();
                        URL stringResURL =
                            getClass()
                                .getResource( decode( "" ) );

                        imageIcon = new ImageIcon( stringResURL );
                    }
                }
                else
                {
                    Class loaded = modelClass;
                    if( loaded == null )
                    {
                        try
                        {
                            loaded = Class.forName( decode( "" ) );
                        }
                        catch( ClassNotFoundException e )
                        {
                            throw new NoClassDefFoundError( e.getMessage() );
                        }
                        modelClass = loaded;
                    }
                    clazz = loaded;
                    theStep.getLinkStepModel()
                        .setInstanceRetrieve( true );
                    dwgObjectInstance =
                            (SnpModel)theStep.getLinkStepModel()
                                .getInstance();
                    URL stringResURL =
                        getClass()
                            .getResource( decode( "" ) );

                    imageIcon = new ImageIcon( stringResURL );
                }
            }
            else
            {
                Class loaded = subModelClass;
                if( loaded == null )
                {
                    try
                    {
                        loaded = Class.forName( decode( "" ) );
                    }
                    catch( ClassNotFoundException e )
                    {
                        throw new NoClassDefFoundError( e.getMessage() );
                    }
                    subModelClass = loaded;
                }
                clazz = loaded;
                theStep.getLinkStepSubModel()
                    .setInstanceRetrieve( true );
                dwgObjectInstance =
                        (SnpSubModel)theStep
                            .getLinkStepSubModel()
                            .getInstance();
                URL stringResURL =
                    getClass()
                        .getResource( decode( "" ) );

                imageIcon = new ImageIcon( stringResURL );
            }
        }
        else
        {
            Class loaded = tableClass;
            if( loaded == null )
            {
                try
                {
                    loaded = Class.forName( decode( "" ) );
                }
                catch( ClassNotFoundException e )
                {
                    throw new NoClassDefFoundError( e.getMessage() );
                }
                tableClass = loaded;
            }
            clazz = loaded;
            theStep.getLinkStepTable()
                .setInstanceRetrieve( true );
            dwgObjectInstance =
                    (SnpTable)theStep.getLinkStepTable()
                        .getInstance();
            URL stringResURL =
                getClass()
                    .getResource( decode( "" ) );

            imageIcon = new ImageIcon( stringResURL );
        }

        // The frame is reused if one is already open; the fourth argument is true whenever the
        // canvas is disabled.
        frameObject.reuseOrShowFrame( clazz, dwgObjectInstance, imageIcon,
            !getCanvas().isEnabled(), null );
    }

    /**
     * Prints with Swing double buffering turned off. Only when this component reports double
     * buffering is the RepaintManager setting changed and later restored.
     */
    public void printAll( java.awt.Graphics comp )
    {
        RepaintManager currentManager = null;
        boolean wasDoubleBuffered = false;
        currentManager = RepaintManager.currentManager( this );
        wasDoubleBuffered = isDoubleBuffered();
        // The setting belongs to the shared RepaintManager, so it affects every component it
        // manages while printing runs.
        if( wasDoubleBuffered )
        {
            currentManager.setDoubleBufferingEnabled( false );
        }
        super.printAll( comp );
        // Restored only after a normal return; an exception from super.printAll leaves double
        // buffering disabled.
        if( wasDoubleBuffered )
        {
            currentManager.setDoubleBufferingEnabled( true );
        }
    }

    public void clearToolBoxListener()
    {
        toolBoxListener = null;
    }

    /**
     * Stores the create-journal flag, rebuilds the tooltip because the journal block depends on
     * it, then sends event 0 to the cache listeners. The other journal and subscriber setters
     * below follow the same order.
     */
    public void setCreateJournal( String journal )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setCreateJournal( journal );

        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    public void setCreateSubscriber( String subscriber )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setCreateSubcriber( subscriber );

        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    public void setDropJournal( String dropJournal )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setDropJournal( dropJournal );

        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    public void setDropSubscriber( String subscriber )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setDropSubscriber( subscriber );

        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * Sets or clears the first-step flag. When set, it sends event 6 and then clears the flag on
     * another step of the frame that still has it.
     */
    public void setFirstStep( boolean isFirstStep )
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        firstStep = isFirstStep;
        if( isFirstStep() )
        {
            // The listeners are told before the other step's flag is cleared.
            ViewFactory2.notifyListener(
                6,
                this,
                getTheCacheManager() );
            // only one step of the package can be the first one
            Iterator iterator = ((PackageFlowFrame)getCanvas()).iterateFrames();
            // With branchFlag false, the frames are walked in order. The first StepComponent other
            // than this one that is still flagged as first is cleared through a recursive
            // setFirstStep(false), and the method returns at once. Frames that are not steps, or
            // steps not flagged, are skipped.
            boolean checkNext = !flipped;
            outer:
            while( true )
            {
                if( !checkNext )
                {
                    DiagramComponent comp = (DiagramComponent)iterator.next();
                    retry:
                    while( true )
                    {
                        DiagramComponent current = comp;
                        recheck:
                        while( true )
                        {
                            boolean bl = current instanceof StepComponent;
                            while( bl )
                            {
                                // The recursive call passes false, so the other step sends no
                                // event and starts no scan of its own.
                                bl = ((StepComponent)comp).isFirstStep();
                                if( !flipped )
                                {
                                    if( bl )
                                    {
                                        current = comp;
                                        if( !flipped )
                                        {
                                            // This component will itself show up as flagged during
                                            // the scan; it is skipped instead of being cleared.
                                            if( current != this )
                                            {
                                                ((StepComponent)comp)
                                                    .setFirstStep( false );
                                                if( !flipped )
                                                    return;
                                                continue retry;
                                            }
                                            checkNext = true;
                                            continue outer;
                                        }
                                        continue recheck;
                                    }
                                    checkNext = true;
                                    continue outer;
                                }
                            }
                            checkNext = true;
                            continue outer;
                        }
                    }
                }
                if( !iterator.hasNext() )
                    return;
                checkNext = false;
            }
        }
    }

    private void setPositioned( boolean positioned )
    {
        this.positioned = positioned;
    }

    /**
     * Connects this step's KO exit to dst, or removes the KO transition when dst is null. In both
     * cases it then writes DbInt(0L, true) to the step's KO next-step field and repaints the
     * canvas.
     */
    public void setNextStepKo( StepComponent dst )
        throws SecurityAccessException
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        // An existing label is reused, so reconnecting moves the same label instead of adding a
        // second one.
        Link transition = getKoTransition();
        linkUpdate:
        {
            if( dst != null )
            {
                ArrowLink source = findKoSourceLink();
                // A new LoopLink is created on the destination's diagram on every call, even when
                // the target stays the same.
                LoopLink target = new LoopLink( dst.getDiagram() );
                // The source ArrowLink is reused if one exists on this step's diagram; otherwise a
                // new one is created there.
                if( source == null )
                {
                    source =
                            new ArrowLink(
                                this.getDiagram() );
                }
                // A new KoRetryLabel takes its endpoints from its constructor. An existing one is
                // moved through setEndpoints.
                if( transition == null )
                {
                    transition =
                            new KoRetryLabel(
                                source,
                                target,
                                getHost() );
                    if( flipped )
                    {
                        transition.setEndpoints( source, target );
                    }
                }
                else
                {
                    transition.setEndpoints( source, target );
                }
                ViewFactory2.notifyListener(
                    4,
                    this,
                    getTheCacheManager() );
                if( !flipped )
                    break linkUpdate;
            }
            // Removing a transition resets the KO exit to a fixed literal and disconnects the
            // label from all its endpoints before sending event 5. With no existing transition
            // nothing changes apart from the next-step field below.
            if( transition != null )
            {
                getTheStep().setKoExit( "" );
                transition.disconnectAll();
                ViewFactory2.notifyListener(
                    5,
                    this,
                    getTheCacheManager() );
            }
        }
        // Runs after both the connect and the disconnect paths, so the KO next-step field gets the
        // same value either way.
        getTheStep().setKoNextStep( new DbInt( 0L, true ) );
        getCanvas().repaint();

    }

    /**
     * OK counterpart of setNextStepKo, with events 4 and 5 sent the same way. Unlike the KO
     * version, it never writes a next-step field on the step.
     */
    public void setNextStepOk( StepComponent dst )
        throws SecurityAccessException
    {
        boolean flipped = AbstractStepFigure.branchFlag;
        Link transition = getOkTransition();
        if( dst != null )
        {
            ArrowLink source = findOkSourceLink();
            LoopLink target = new LoopLink( dst.getDiagram() );
            if( source == null )
            {
                source =
                        new ArrowLink(
                            this.getDiagram() );
            }
            if( transition == null )
            {
                transition =
                        new OkRetryLabel(
                            source,
                            target,
                            getHost() );
                if( flipped )
                {
                    transition.setEndpoints( source, target );
                }
            }
            else
            {
                transition.setEndpoints( source, target );
            }
            ViewFactory2.notifyListener(
                4,
                this,
                getTheCacheManager() );
            // With branchFlag false, connecting returns here after the repaint and skips the
            // removal block below.
            if( !flipped )
            {
                getCanvas().repaint();
                return;
            }
        }
        if( transition != null )
        {
            getTheStep().setOkExit( "" );
            transition.disconnectAll();
            ViewFactory2.notifyListener(
                5,
                this,
                getTheCacheManager() );
        }
        getCanvas().repaint();

    }

    public void setSecurityAuthorization(
        StepAuthorizations securityAuth )
    {
        securityAuthorization = securityAuth;
    }

    /**
     * Multi-selection is never passed to the superclass: the second argument is always false,
     * whatever the caller asked for.
     */
    public void setSelected( boolean selected, boolean multiSelect )
    {
        super.setSelected( selected, false );
    }

    /**
     * Updates the stored name and the visible label together, then rebuilds the tooltip, whose
     * first line shows the name, and sends event 0.
     */
    public void setStepName( String name )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setStepName( name );
        setText( name );
        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    public void setStepType( String type )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setStepType( type );
        setToolTipText( buildToolTipText() );
        // The type decides which icon is used, so both images are rebuilt along with the tooltip.
        setMaskImage( buildStepImage( getTheStep(), true ) );
        setOverlayImage( buildStepImage( getTheStep(), false ) );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * Marks or unmarks the KO exit as a package stop. Marking sets the KO exit to a fixed literal
     * and disconnects any KO transition through setNextStepKo(null). Unmarking sets the exit and
     * sends event 0.
     */
    public void setStopPackageKo( boolean isAStopPackage )
        throws SecurityAccessException
    {
        if( isAStopPackage )
        {
            getTheStep().setKoExit( "" );
            // With a null destination, setNextStepKo goes through its removal path, which sends
            // event 5 and writes the KO next-step field.
            setNextStepKo( null );
            if( !AbstractStepFigure.branchFlag )
                return;
        }
        getTheStep().setKoExit( "" );
        ViewFactory2
            .notifyListener(
                0,
                this,
                getTheCacheManager() );

    }

    /**
     * OK counterpart of setStopPackageKo, disconnecting through setNextStepOk(null).
     */
    public void setStopPackageOk( boolean isAStopPackage )
        throws SecurityAccessException
    {
        if( isAStopPackage )
        {
            getTheStep().setOkExit( "" );
            setNextStepOk( null );
            if( !AbstractStepFigure.branchFlag )
                return;
        }
        getTheStep().setOkExit( "" );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );

    }

    public void setSubscriberLst( String subscriber )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setSubscriberLst( subscriber );

        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    public void setTheCacheManager(
        ViewFactory2 theCacheManager )
    {
        this.theCacheManager = theCacheManager;
    }

    public void setToolBoxListener( GridListener toolBoxListener )
    {
        this.toolBoxListener = toolBoxListener;
    }

    /**
     * Tool-function icons are chosen from the action text, so both images are rebuilt together
     * with the tooltip.
     */
    public void setTxtAction( String textAction )
        throws SecurityAccessException,
        Exception
    {
        getTheStep().setTxtAction( textAction );
        setToolTipText( buildToolTipText() );
        setMaskImage( buildStepImage( getTheStep(), true ) );
        setOverlayImage( buildStepImage( getTheStep(), false ) );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * Setting an increment clears the stored value, so a step holds either an increment or a
     * value.
     */
    public void setVarIncr( DbInt incr )
        throws SecurityAccessException,
        Exception
    {
        theStep.setVarIncr( incr );
        // With the value cleared, the value line in the tooltip shows nothing, and the increment
        // line applies when the variable's datatype matches.
        theStep.setVarValue( null );
        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    public void setVarOp( String op )
        throws SecurityAccessException,
        Exception
    {
        theStep.setVarOp( op );
        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * Setting a value replaces the increment with DbInt(0L, true), the reverse of setVarIncr.
     */
    public void setVarValue( String newValue )
        throws SecurityAccessException,
        Exception
    {
        theStep.setVarValue( newValue );
        theStep.setVarIncr( new DbInt( 0L, true ) );
        setToolTipText( buildToolTipText() );
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * Every property change is handled the same way, whatever the name: event 0, then a repaint of
     * the canvas.
     */
    public void notifyPropertyChanged( String propertyName )
    {
        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );

        getCanvas().repaint();
    }

    public String getMemoValue()
    {
        return memoValue;
    }

    /**
     * Changes only the in-memory memo, not the step, then sends event 0. originalMemoValue keeps
     * the constructor's value for isMemoValueChanged.
     */
    public void setMemoValue( String newValue )
    {
        memoValue = newValue;

        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * After normal painting, draws a memo badge in the bottom-right corner whenever the memo has
     * text.
     */
    protected void paintComponent( Graphics g )
    {
        super.paintComponent( g );

        if( SnpsStringTools.hasText( getMemoValue() ) )
        {
            Image memo = ImageLoader.loadImage( decode( "" ) );

            // The badge sits flush with the bottom-right corner: a 64x48 component with a 16x16
            // image draws it at (48, 32). A failed image load throws NullPointerException here.
            Point pos =
                    new Point(
                        getWidth() - memo.getWidth( this ),
                        getHeight() - memo.getHeight( this ) );

            g.drawImage( memo, pos.x, pos.y, this );
        }
    }

    /**
     * Compares the current memo with the one given at construction. null to null is unchanged,
     * null to any text is changed, and text to null is changed because equals(null) is false.
     */
    public boolean isMemoValueChanged()
    {
        if( originalMemoValue == null )
        {
            if( memoValue != null )
            {
                return true;
            }
            else
                return false;
        }
        else
        {
            boolean is_changed = !(originalMemoValue.equals( memoValue ));
            return is_changed;
        }
    }

    public String getIndLogMethod()
        throws SecurityAccessException
    {
        return theStep.getIndLogMethod();
    }

    /**
     * Unlike the other step setters, this one does not rebuild the tooltip, since the tooltip does
     * not show the log method; it only sends event 0.
     */
    public void setIndLogMethod( String logMethod )
        throws SecurityAccessException
    {
        theStep.setIndLogMethod( logMethod );

        ViewFactory2.notifyListener(
            0,
            this,
            getTheCacheManager() );
    }

    /**
     * Package-level access to a component's step without going through the public getter.
     */
    static SnpStep getStepOf( StepComponent cmp )
    {
        return cmp.theStep;
    }

    /**
     * Returns the shared static table itself, not a copy.
     */
    static String[][] getKeyValuePairs()
    {
        return keyValuePairs;
    }

    // Decodes a string literal stored XOR-encoded with a five-value key cycle.
    private static String decode(String s) {
		// toCharArray returns a new array, so the in-place edits below never alter s.
		char[] chars = s.toCharArray();
		char k;
		final int l = chars.length;
		// Each character is combined with the key value picked by its position modulo 5. Because
		// XOR is its own inverse, applying decode to its own output gives back the input.
		for (int i = 0; i < l; i++) {
			k = chars[i];
			switch(i % 5)  {
			case 0: k ^= 42; break;
			case 1: k ^= 92; break;
			case 2: k ^= 83; break;
			case 3: k ^= 75; break;
			default: k ^= 38;
			}
			chars[i] = k;
		}
		return new String(chars);
	}
}
