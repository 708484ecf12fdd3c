/*
 * Builds a modal dialog for editing one expression: a syntax-aware text pane surrounded by up to
 * three tree panels whose selections are sent to the editor. Each constructor stores the
 * connections and security manager, fills the panels, and builds the highlighter, editor kit and
 * editor. It then sizes the dialog from two user parameters and lays out a toolbar, split panes
 * and an OK/Cancel/Apply/Help row. Finally it centers the dialog over the owner and inserts the
 * initial text. Document events enable Apply; OK and Apply copy the editor text into savedText for
 * getSavedText, and closing unregisters the panels' tooltips.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.callback.HelpProvider;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DwgSecurityManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * The dialog listens to its own editor document, so any insert, remove or attribute change after
 * construction re-enables the Apply button.
 */
public class ExpressionEditorDialog
  extends JDialog
  implements DocumentListener
{
	/**
	 * Built from the matched keywords and language and handed to the editor kit; setModel only
	 * replaces this field.
	 */
	private com.torrorix.language.format.Highlighter model;
  private GraphicalObjectEditorPane editor = null;
  /**
   * Maps each editor action's value under one property name to the action; filled once by
   * fillActionMap and read by getAction.
   */
  private Hashtable actionMap;
  /**
   * The setters decide placement: topPanel is shown in leftScrollPane, sidePanel in
   * rightScrollPane and bottomPanel in topScrollPane.
   */
  private EditorListenerSupport topPanel;
  private EditorListenerSupport bottomPanel;
  private EditorListenerSupport sidePanel;
  private JScrollPane leftScrollPane = new JScrollPane();
  private JScrollPane topScrollPane = new JScrollPane();
  private JScrollPane rightScrollPane = new JScrollPane();
  /**
   * Null until OK or Apply saves a modified editor; afterwards it holds the last saved text.
   */
  private String savedText = null;
  private SnpsLanguage language;
  private JLabel infoLabel = new JLabel();
  private DwgConnectConnection primaryConnection;
  private DwgConnectConnection secondaryConnection;
  private DwgSecurityManager securityManager;
  public static final int RESULT_OK = 0;
  public static final int RESULT_CANCEL = 1;

  /**
   * Loaded when the class initializes, as is title below; a missing bundle or key fails class
   * initialization, so no dialog can be created.
   */
  private static ResourceBundle messages
    = ResourceBundle.getBundle( decode( "" ) );

  public static final String title
    = messages.getString( decode( "" ) );

  private HelpProvider helpContext;

  /**
   * Resolved lazily by installKeyBindings and shared by every dialog instance.
   */
  static Class documentClass;


  /**
   * Always builds the three-pane layout; the other constructor lets initialDivisionLocation choose
   * it and registers a different close listener.
   */
  public ExpressionEditorDialog(
    Frame app,
    String initialText,
    Collection matchedKeywords,
    SnpsLanguage language,
    SnpProject projectContext,
    LanguageTreeSource defaultTreeSource,
    TreeItemSource defaultSidePanelPopulator,
    LanguageTreePopulator defaultBottomPanelPopulator,
    DwgConnectConnection primaryConnection,
    DwgConnectConnection secondaryConnection,
    DwgSecurityManager securityManager
    )
    throws
      SecurityAccessException, Exception
  {
    super(app);

    // legacyMode is read once, so every branch in this constructor sees the same value even if the
    // static field changes meanwhile.
    boolean isLegacyMode = legacyMode;

    // These must be set before setLanguage, because setLanguage builds the info text through
    // buildTitle, which reads the secondary connection and the security manager.
    setPrimaryConnection( primaryConnection );
    setSecondaryConnection( secondaryConnection );
    setSecurityManager( securityManager );

    setModal( true );

    setLanguage(
      language
      );

    // With no populator supplied, the bottom panel is filled by a LanguageTreeBuilder made from
    // the security manager.
    if (defaultBottomPanelPopulator == null)
    {
      initBottomPanel( new LanguageTreeBuilder( securityManager ) );
      if (isLegacyMode) {
        SnpsObject.counter++;
        initBottomPanel( defaultBottomPanelPopulator );
      }
    }
    else
    {
      initBottomPanel( defaultBottomPanelPopulator );
    }
    // With no side populator supplied, the side panel is built from an ExpressionLanguageTree
    // through initDefaultPanel.
    if ( defaultSidePanelPopulator == null )
    {
      initDefaultPanel(
        matchedKeywords,
        projectContext,
        primaryConnection,
        secondaryConnection,
        securityManager,
        language.getCode()
        );
      if (isLegacyMode) {
        initSidePanel(
          defaultSidePanelPopulator,
          matchedKeywords,
          projectContext,
          primaryConnection,
          secondaryConnection,
          securityManager,
          language.getCode()
          );
      }
    }
    else {
      initSidePanel(
        defaultSidePanelPopulator,
        matchedKeywords,
        projectContext,
        primaryConnection,
        secondaryConnection,
        securityManager,
        language.getCode()
        );
    }
    // The top panel exists only when a tree source is given, so later code checks getTopPanel for
    // null before using it.
    if ( defaultTreeSource != null )
    {
      initTopPanel( defaultTreeSource, matchedKeywords );
    }
    // The highlighter must exist before the kit and the editor. The editor must exist before
    // buttons 3 and 4 and the key bindings reach its document's undo history.
    model = new com.torrorix.language.format.LanguageMatcher( matchedKeywords, language, false);
    DeadZoneEditorKit ek = new DeadZoneEditorKit(model);
    editor = new DeadZoneEditorView(ek);
    JScrollPane scrollpane=new JScrollPane(getEditor());
    scrollpane.getViewport().setView(getEditor());
    // The panels were created while editor was still null, so the new editor is added here as a
    // selection listener of each panel.
    getSidePanel().addSelectionListener( getEditor() );
    ((ExpressionEditorPane)getBottomPanel()).addSelectionListener( getEditor() );
    if ( getTopPanel() != null )
    {
      ((ExpressionEditorPane)getTopPanel()).addSelectionListener( getEditor() );
    }
    
    setTitle(title);

    getContentPane().setLayout(new java.awt.BorderLayout());
    pack();

    com.torrorix.graphical.userparam.SnpsUserParam param1
      = SnpsUserParamList.getInstance().getUserParam( decode( "" ) );
    com.torrorix.graphical.userparam.SnpsUserParam param2
      = SnpsUserParamList.getInstance().getUserParam( decode( "" ) );
    
    // Both user parameters must hold integer text, or Integer.parseInt throws
    // NumberFormatException and construction fails; the first gives the height, the second the
    // width.
    int startupHeight = Integer.parseInt( param1.getValue() );
    int startupWidth = Integer.parseInt( param2.getValue() );

    // For those who does not know it, there is a size change in legacy
    // mode !
    if (startupHeight == 0 && startupWidth == 0)
    {
      // A pair of zeros means no stored size, so the dialog gets 640 by 480. Any other pair is
      // used as is, e.g. height 0 and width 500 gives setSize(500, 0).
      setSize( 640, 480 );
      if (isLegacyMode == true) {
        setSize( startupWidth, startupHeight );
      }
    }
    else
    {
      setSize( startupWidth, startupHeight );
    }
    
    addComponentListener(new EditorResizeListener(this));

    // Adds the OK/Cancel/Apply/Help row before any split pane, which makes it content pane child
    // 0. The document listener methods and onApply rely on that index, and child 2 of the row is
    // the Apply button.
    createDialogButtons();

    // The left pane holds the top panel; with no tree source it gets zero preferred width and
    // takes no room in the split.
    getLeftScrollPane().setPreferredSize(
      new java.awt.Dimension( ( defaultTreeSource == null ? 0 : 120 ), 480 ) );
    getTopScrollPane().setPreferredSize( new java.awt.Dimension( 200, 175 ) );
    getRightScrollPane().setPreferredSize( new java.awt.Dimension( 195, 175 ) );

    // Must run before the buttons below look up their actions by name.
    fillActionMap();

    // The first three buttons run editor actions from actionMap. The fourth and fifth run the undo
    // history's toolbar and status states, the same actions bound to Ctrl+Z and Ctrl+Y in
    // installKeyBindings.
    JButton buttons[] = new JButton[] {
      new JButton(),
      new JButton(),
      new JButton(),                   
      new JButton(),                   
      new JButton()
      };

    buttons[0].setActionCommand( decode( "" ) );
    buttons[0].addActionListener( getAction( decode( "" ) ) );

    buttons[1].setActionCommand( decode( "" ) );
    buttons[1].addActionListener( getAction( decode( "" ) ) );

    buttons[2].setActionCommand( decode( "" ) );
    buttons[2].addActionListener( getAction( decode( "" ) ) );

    buttons[3].setActionCommand( decode( "" ) );
    buttons[3].addActionListener(
      ((ExpressionDocument)editor.getDocument())
        .getUndoHistory().getToolbarState() );

    buttons[4].setActionCommand( decode( "" ) );
    buttons[4].addActionListener(
      ((ExpressionDocument)editor.getDocument())
        .getUndoHistory().getStatusState() );

    setButtonIcon( buttons[0],
      decode( "" ) );
    setButtonIcon( buttons[1],
      decode( "" ) );
    setButtonIcon( buttons[2],
      decode( "" ) );
    setButtonIcon( buttons[3],
      decode( "" ) );
    setButtonIcon( buttons[4],
      decode( "" ) );

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(
      new javax.swing.border.BevelBorder(
        javax.swing.border.BevelBorder.RAISED
      )
    );

    FlowLayout fl = new FlowLayout( FlowLayout.LEFT );
    fl.setVgap( 3 );
    fl.setHgap( 4 );
    buttonPanel.setLayout( fl );

    // In legacy mode the toolbar buttons are not added, so the row holds only infoLabel.
    if ( isLegacyMode == false ) {
        for ( int i = 0; i < buttons.length;  i++ )
      {
        buttons[ i ].setSize( 25, 25 );
        buttons[ i ].setPreferredSize( new java.awt.Dimension( 25, 25 ) );
        buttons[ i ].setMaximumSize( new java.awt.Dimension( 25, 25 ) );
        buttonPanel.add( buttons[ i ] );
      }
    }

    buttonPanel.add( infoLabel );

    JPanel leftPanel = new JPanel();

    // In legacy mode no split pane is added, so the content pane holds only the dialog button row.
    if ( isLegacyMode == false )
    {
      leftPanel.setLayout( new BorderLayout() );
      leftPanel.add( buttonPanel, decode( "" ) );
      leftPanel.add( decode( "" ), scrollpane );
      leftPanel.setPreferredSize( new Dimension( 440, 300 ) );

      // topJsplit puts the bottom panel's pane left of the side panel's pane. leftJsplit stacks
      // the editor area above it with its divider at 300, and jsplit puts the top panel's pane
      // left of the rest.
      JSplitPane topJsplit =
        new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, getTopScrollPane(), getRightScrollPane() );
      topJsplit.resetToPreferredSizes();
      topJsplit.setDividerSize(5);
      topJsplit.setOneTouchExpandable(false);

      JSplitPane leftJsplit =
        new JSplitPane( JSplitPane.VERTICAL_SPLIT, leftPanel, topJsplit );
      leftJsplit.resetToPreferredSizes();
      leftJsplit.setDividerSize(5);
      leftJsplit.setOneTouchExpandable(false);
      leftJsplit.setDividerLocation( 300 );

      // Jsplit horizontal
      JSplitPane jsplit =
        new JSplitPane(
          JSplitPane.HORIZONTAL_SPLIT,
          getLeftScrollPane(),
          leftJsplit );
      jsplit.resetToPreferredSizes();
      jsplit.setDividerSize(5);
      jsplit.setOneTouchExpandable(false);

      getContentPane().add( decode( "" ), jsplit );
    }

    // Centers on the owner in screen coordinates. For an owner 1000 by 800 at (100, 50) and a 640
    // by 480 dialog: x = 500 - 320 + 100 = 280 and y = 400 - 240 + 50 = 210.
    int screenXCenter = getOwner().getWidth()/2;
    int screenYCenter = getOwner().getHeight()/2;
    if (app != null) {
      setLocation(
              screenXCenter-getWidth()/2 + new Double(getOwner().getLocationOnScreen().getX()).intValue() ,
              screenYCenter-getHeight()/2 + new Double(getOwner().getLocationOnScreen().getY()).intValue()
              );
    }

    // Needs the editor and its document, so it comes after they are built.
    installKeyBindings();

    addWindowListener( new EditorCloseConfirmListener( this ) );
    // The text is inserted before the modified flag is cleared and before this dialog listens to
    // the document, so loading it neither counts as an edit nor enables Apply.
    getEditor().getDocument().insertString(0, initialText, null);
    getEditor().setModified( false );
    getEditor().getDocument().addDocumentListener( this );
  }

  /**
   * Each constructor reads it at its start, and setButtonIcon reads it on every call; when true,
   * the toolbar buttons and split panes are left out.
   */
  static public boolean legacyMode = false;

  /**
   * Follows the same steps as the other constructor, except that initialDivisionLocation chooses
   * the split layout and closing is handled by EditorCloseListener.
   */
  public ExpressionEditorDialog(
    Frame app,
    String initialText,
    Collection matchedKeywords,
    SnpsLanguage language,
    SnpProject projectContext,
    LanguageTreeSource defaultTreeSource,
    TreeItemSource defaultSidePanelPopulator,
    LanguageTreePopulator defaultBottomPanelPopulator,
    DwgConnectConnection primaryConnection,
    DwgConnectConnection secondaryConnection,
    DwgSecurityManager securityManager,
    int initialDivisionLocation
    )
    throws
      SecurityAccessException, Exception
  {
    super(app);

    boolean isLegacyMode = legacyMode;

    setPrimaryConnection( primaryConnection );
    setSecondaryConnection( secondaryConnection );
    setSecurityManager( securityManager );

    setModal( true );

    setLanguage(
      language
      );

    if ( defaultBottomPanelPopulator == null )
    {
      initBottomPanel( new LanguageTreeBuilder( securityManager ) );
      if (isLegacyMode) {
        initBottomPanel( defaultBottomPanelPopulator );
      }
    }
    else
    {
      initBottomPanel( defaultBottomPanelPopulator );
    }
    if ( defaultSidePanelPopulator == null )
    {
      initDefaultPanel(
        matchedKeywords,
        projectContext,
        primaryConnection,
        secondaryConnection,
        securityManager,
        language.getCode()
        );
      if (isLegacyMode) {
        initSidePanel(
          defaultSidePanelPopulator,
          matchedKeywords,
          projectContext,
          primaryConnection,
          secondaryConnection,
          securityManager,
          language.getCode()
          );
      }
    }
    else
    {
      initSidePanel(
        defaultSidePanelPopulator,
        matchedKeywords,
        projectContext,
        primaryConnection,
        secondaryConnection,
        securityManager,
        language.getCode()
        );
    }
    if ( defaultTreeSource != null )
    {
      initTopPanel( defaultTreeSource, matchedKeywords );
    }
    model = new com.torrorix.language.format.LanguageMatcher( matchedKeywords, language, false);
    DeadZoneEditorKit ek = new DeadZoneEditorKit(model);
    editor = new DeadZoneEditorView(ek);
    JScrollPane scrollpane=new JScrollPane(getEditor());
    scrollpane.getViewport().setView(getEditor());
    getSidePanel().addSelectionListener( getEditor() );
    ((ExpressionEditorPane)getBottomPanel()).addSelectionListener( getEditor() );
    if ( getTopPanel() != null )
    {
      ((ExpressionEditorPane)getTopPanel()).addSelectionListener( getEditor() );
    }
    
    setTitle(title);

    getContentPane().setLayout(new java.awt.BorderLayout());
    pack();

    com.torrorix.graphical.userparam.SnpsUserParam param1
      = SnpsUserParamList.getInstance().getUserParam( decode( "" ) );
    com.torrorix.graphical.userparam.SnpsUserParam param2
      = SnpsUserParamList.getInstance().getUserParam( decode( "" ) );
    
    int startupHeight = Integer.parseInt( param1.getValue() );
    int startupWidth = Integer.parseInt( param2.getValue() );

    // For those who does not know it, there is a size change in legacy
    // mode !
    if (startupHeight == 0 && startupWidth == 0)
    {
      setSize( 640, 480 );
      if (isLegacyMode == true) {
        setSize( startupWidth, startupHeight );
      }
    }
    else
    {
      setSize( startupWidth, startupHeight );
    }
    
    addComponentListener(new EditorResizeListener(this));

    createDialogButtons();

    getLeftScrollPane().setPreferredSize(
      new java.awt.Dimension( ( defaultTreeSource == null ? 0 : 120 ), 480 ) );
    getTopScrollPane().setPreferredSize( new java.awt.Dimension( 200, 175 ) );
    getRightScrollPane().setPreferredSize( new java.awt.Dimension( 195, 175 ) );

    fillActionMap();

    JButton buttons[] = new JButton[]{
      new JButton(),
      new JButton(),
      new JButton(),                   
      new JButton(),                   
      new JButton()
      };

    buttons[0].setActionCommand( decode( "" ) );
    buttons[0].addActionListener( getAction( decode( "" ) ) );

    buttons[1].setActionCommand( decode( "" ) );
    buttons[1].addActionListener( getAction( decode( "" ) ) );

    buttons[2].setActionCommand( decode( "" ) );
    buttons[2].addActionListener( getAction( decode( "" ) ) );

    buttons[3].setActionCommand( decode( "" ) );
    buttons[3].addActionListener(
      ((ExpressionDocument)editor.getDocument())
        .getUndoHistory().getToolbarState() );

    buttons[4].setActionCommand( decode( "" ) );
    buttons[4].addActionListener(
      ((ExpressionDocument)editor.getDocument())
        .getUndoHistory().getStatusState() );

    setButtonIcon( buttons[0],
      decode( "" ) );
    setButtonIcon( buttons[1],
      decode( "" ) );
    setButtonIcon( buttons[2],
      decode( "" ) );
    setButtonIcon( buttons[3],
      decode( "" ) );
    setButtonIcon( buttons[4],
      decode( "" ) );

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(
      new javax.swing.border.BevelBorder(
        javax.swing.border.BevelBorder.RAISED
      )
    );

    FlowLayout fl = new FlowLayout( FlowLayout.LEFT );
    fl.setVgap( 3 );
    fl.setHgap( 4 );
    buttonPanel.setLayout( fl );

    if ( isLegacyMode == false ) {
        for ( int i = 0; i < buttons.length;  i++ )
      {
        buttons[ i ].setSize( 25, 25 );
        buttons[ i ].setPreferredSize( new java.awt.Dimension( 25, 25 ) );
        buttons[ i ].setMaximumSize( new java.awt.Dimension( 25, 25 ) );
        buttonPanel.add( buttons[ i ] );
      }
    }

    buttonPanel.add( infoLabel );

    JPanel leftPanel = new JPanel();

    if ( isLegacyMode == false )
    {
      leftPanel.setLayout( new BorderLayout() );
      leftPanel.add( buttonPanel, decode( "" ) );
      leftPanel.add( decode( "" ), scrollpane );
      leftPanel.setPreferredSize( new Dimension( 440, 300 ) );

      // A value of 0 gives the three-pane layout. A value of 1 stacks the editor area over the
      // side panel's pane only, with the divider at 135. Any other value adds no split pane,
      // leaving only the dialog button row.
      if ( initialDivisionLocation == 0 ) {
        JSplitPane topJsplit =
          new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, getTopScrollPane(), getRightScrollPane() );
        topJsplit.resetToPreferredSizes();
        topJsplit.setDividerSize(5);
        topJsplit.setOneTouchExpandable(false);

        JSplitPane leftJsplit =
          new JSplitPane( JSplitPane.VERTICAL_SPLIT, leftPanel, topJsplit );
        leftJsplit.resetToPreferredSizes();
        leftJsplit.setDividerSize(5);
        leftJsplit.setOneTouchExpandable(false);
        leftJsplit.setDividerLocation( 300 );

        // Jsplit horizontal
        JSplitPane jsplit =
          new JSplitPane(
            JSplitPane.HORIZONTAL_SPLIT,
            getLeftScrollPane(),
            leftJsplit );
        jsplit.resetToPreferredSizes();
        jsplit.setDividerSize(5);
        jsplit.setOneTouchExpandable(false);

        getContentPane().add( decode( "" ), jsplit );
      } else if (initialDivisionLocation == 1){
        // Jsplit vertical
        JSplitPane leftJsplit =
          new JSplitPane( JSplitPane.VERTICAL_SPLIT, leftPanel, getRightScrollPane() );
        leftJsplit.resetToPreferredSizes();
        leftJsplit.setDividerSize(5);
        leftJsplit.setOneTouchExpandable(false);

        leftJsplit.setDividerLocation( 135 );
        
        getContentPane().add( decode( "" ), leftJsplit );
      }
    }

    int screenXCenter = getOwner().getWidth()/2;
    int screenYCenter = getOwner().getHeight()/2;
    if (app != null) {
      setLocation(
              screenXCenter-getWidth()/2 + new Double(getOwner().getLocationOnScreen().getX()).intValue() ,
              screenYCenter-getHeight()/2 + new Double(getOwner().getLocationOnScreen().getY()).intValue()
              );
    }

    installKeyBindings();

    // Registers EditorCloseListener, where the other constructor registers
    // EditorCloseConfirmListener.
    addWindowListener( new EditorCloseListener( this ) );
    getEditor().getDocument().insertString(0, initialText, null);
    getEditor().setModified( false );
    getEditor().getDocument().addDocumentListener( this );
  }


  protected void installKeyBindings()
  {
     Class docClass = editor.getDocument().getClass();
     Class documentClass = ExpressionEditorDialog.documentClass;
     if (documentClass == null) {
       try {
         // A missing class becomes NoClassDefFoundError, an Error not covered by the constructors'
         // throws Exception clauses.
         documentClass = Class.forName( decode( "" ) );
       }
       catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
       }
       ExpressionEditorDialog.documentClass = documentClass;
     }
     // Bindings are installed only when the document's class is exactly the cached class; a
     // subclass or any other document keeps the editor's existing keymap.
     if (docClass == documentClass)
     {
       // The new keymap has the editor's current keymap as parent, so keys not rebound here keep
       // their previous behavior.
       Keymap keymap = JTextComponent.addKeymap(
         decode( "" ),
         editor.getKeymap() );
       KeyStroke keyNeedToBind = KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                                 KeyEvent.CTRL_MASK);
       keymap.addActionForKeyStroke( keyNeedToBind,
                                     ( (ExpressionDocument)editor.getDocument()).getUndoHistory().
                                     getToolbarState());
       keyNeedToBind = KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK);
       keymap.addActionForKeyStroke(keyNeedToBind,
                                    ( (ExpressionDocument)editor.getDocument()).getUndoHistory().
                                    getStatusState());
       editor.setKeymap( keymap );
     }
  }  

  /**
   * Builds the pane from the source's tree, lets the source fill it for the current language and
   * keywords with an empty extra-argument array, then installs it through setTopPanel.
   */
  private void initTopPanel(
    LanguageTreeSource definition,
    Collection matchedKeywords )
    throws Exception
  {
    ExpressionEditorPane tmpTopPanel = new ExpressionEditorPane( null, definition.getTree() );
    definition.populateTreeWithLanguages(
      tmpTopPanel,
      getLanguage(),
      matchedKeywords,
      new Object[] { }
      );
    setTopPanel( tmpTopPanel );
  }

  private void initDefaultPanel(
    Collection matchedKeywords,
    SnpProject projectContext,
    DwgConnectConnection primaryConnection,
    DwgConnectConnection secondaryConnection,
    DwgSecurityManager securityManager,
    String   technologyCode )
    throws Exception
  {
    initSidePanel (
      new ExpressionLanguageTree(),
      matchedKeywords,
      projectContext,
      primaryConnection,
      secondaryConnection,
      securityManager,
      technologyCode );
  }

  /**
   * The populator receives its extra arguments in this fixed order: project, primary connection,
   * secondary connection, security manager, technology code.
   */
  private void initSidePanel(
    TreeItemSource definition,
    Collection matchedKeywords,
    SnpProject projectContext,
    DwgConnectConnection primaryConnection,
    DwgConnectConnection secondaryConnection,
    DwgSecurityManager securityManager,
    String   technologyCode )
    throws Exception
  {
    ExpressionEditorPane   tmpSidePanel   = new ExpressionEditorPane( null, definition.getTree() );
    definition.populateTree(
      tmpSidePanel,
      matchedKeywords,
      new Object[] {
        projectContext,
        primaryConnection,
        secondaryConnection,
        securityManager,
        technologyCode } );
    setSidePanel( tmpSidePanel );
  }

  /**
   * Fills the pane for the dialog's current language, so setLanguage must have run first.
   */
  private void initBottomPanel( LanguageTreePopulator definition )
    throws Exception
  {
    ExpressionEditorPane tmpBottomPanel = new ExpressionEditorPane( null, definition.getTree() );
    definition.populateLanguages( tmpBottomPanel, getLanguage() );
    setBottomPanel( tmpBottomPanel );
  }

  /**
   * Saves only when the editor reports changes, then disables Apply, the row's child 2, until the
   * next document event re-enables it.
   */
  private void onApply( ActionEvent actionEvent )
  {
    if (editor.isModified())
    {
      saveText();
    }

    ( (JPanel)(getContentPane().getComponent(0)) ).getComponent(2).setEnabled( false );
  }

  /**
   * Clears the modified flag so savedText keeps its previous value. It then sends WINDOW_CLOSING
   * through processWindowEvent, which also unregisters the panel tooltips.
   */
  private void onCancel( ActionEvent actionEvent )
  {
    editor.setModified( false );
    processWindowEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
  }

  /**
   * Creates a new help manager on each call and shows help only when the fixed help ID is valid in
   * its help set's combined map. The wait cursor is reset to default either way.
   */
  private void onHelp( ActionEvent actionEvent )
  {
    this.setCursor( Cursor.getPredefinedCursor( java.awt.Cursor.WAIT_CURSOR ) );

    String helpKey = decode( "" );
    this.setHelpContext( new com.torrorix.callback.HelpManager( com.torrorix.callback.HelpManager.localizedHelpSetName() ) );

    HelpSet rootHelpSet = getHelpContext().getHelpBroker().getHelpSet();
    
    javax.help.CSH.setHelpIDString(this, helpKey);

    if (rootHelpSet.getCombinedMap().isValidID(helpKey,rootHelpSet)) {
      new javax.help.CSH.DisplayHelpFromSource(
        getHelpContext().getHelpBroker()
        ).actionPerformed( actionEvent );
    }
    this.setCursor( Cursor.getPredefinedCursor( java.awt.Cursor.DEFAULT_CURSOR ) );
  }

  /**
   * Saves modified text and then closes; with no changes, savedText keeps its earlier value, which
   * is null if nothing was ever saved.
   */
  private void onOk( ActionEvent actionEvent )
  {
    if (editor.isModified())
    {
      saveText();
    }
    processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Like insertUpdate and removeUpdate, re-enables the Apply button, child 2 of content pane child
   * 0.
   */
  public void changedUpdate(DocumentEvent e)
  {
    ( (JPanel)(getContentPane().getComponent(0) ) ).getComponent(2).setEnabled( true );
  }      

  /**
   * Hashtable rejects null keys and values with NullPointerException, and an action whose key
   * matches an earlier one replaces it.
   */
  private void fillActionMap()
  {
    actionMap = new Hashtable();
    Action[] actions = editor.getActions();
    for ( int i = 0;
          i < actions.length; i++ )
    {
      Action action = actions[ i ];
      actionMap.put( action.getValue( decode( "" ) ), action );
    }
  }

  /**
   * Each button's label and action command come from the bundle; all four share one
   * ToolbarActionListener created with this dialog.
   */
  private void createDialogButtons()
  {
    JButton okButton = new JButton( messages.getString( decode( "" ) ) );
    okButton.setMnemonic( 'O' );
    okButton.setActionCommand( messages.getString( decode( "" ) ) );
    okButton.setPreferredSize( new java.awt.Dimension( 80,27 ) );

    JButton cancelButton = new JButton( messages.getString( decode( "" ) ) );
    cancelButton.setMnemonic( 'C' );
    cancelButton.setActionCommand( messages.getString( decode( "" ) ) );
    cancelButton.setPreferredSize( new java.awt.Dimension( 80,27 ) );

    JButton applyButton = new JButton( messages.getString( decode( "" ) ) );
    applyButton.setMnemonic( 'A' );
    applyButton.setActionCommand( messages.getString( decode( "" ) ) );
    applyButton.setPreferredSize( new java.awt.Dimension( 80,27 ) );

    JButton helpButton = new JButton( messages.getString( decode( "" ) ) );
    helpButton.setMnemonic( 'H' );
    helpButton.setActionCommand( messages.getString( decode( "" ) ) );
    helpButton.setPreferredSize( new java.awt.Dimension( 80,27 ) );

    JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 10, 5 ) );
    buttonPanel.add( okButton );
    buttonPanel.add( cancelButton );
    buttonPanel.add( applyButton );
    buttonPanel.add( helpButton );

    getContentPane().add( decode( "" ), buttonPanel );

    ToolbarActionListener buttonsListener = new ToolbarActionListener( this );
    okButton.addActionListener( buttonsListener );
    cancelButton.addActionListener( buttonsListener );
    applyButton.addActionListener( buttonsListener );
    helpButton.addActionListener( buttonsListener );
  }

  /**
   * Returns null for a name not present in actionMap.
   */
  private Action getAction(String actionName)
  {
    return (Action)actionMap.get(actionName);
  }

  // Getters

  public TreeManager getTopPanel()
  {
    return topPanel;
  }

  public com.torrorix.language.SnpsLanguage getLanguage()
  {
    return language;
  }

  public GraphicalObjectEditorPane getEditor()
  {
    return editor;
  }

  public String getSavedText()
  {
    return savedText;
  }

  public com.torrorix.language.format.Highlighter getModel()
  {
    return model;
  }

  public EditorListenerSupport getSidePanel()
  {
    return sidePanel;
  }

  /**
   * Creates the label lazily through setInfoLabel when the field is null, so the default text
   * rules there apply.
   */
  public JLabel getInfoLabel()
  {
    if (infoLabel == null)
    {
      setInfoLabel( new JLabel() );
    }
    return infoLabel;
  }

  public JScrollPane getLeftScrollPane()
  {
    return leftScrollPane;
  }

  public JScrollPane getRightScrollPane()
  {
    return rightScrollPane;
  }

  public JScrollPane getTopScrollPane()
  {
    return topScrollPane;
  }

  public TreeManager getBottomPanel()
  {
    return bottomPanel;
  }
  /**
   * Looks up the technology only when the language code, after replaceNVL and trim, is non-empty.
   * A failed lookup maps to a bundle message, and the generic case also appends the exception's
   * class name. The result is a space, the language name, then techName when it is non-empty.
   */
  private String buildTitle()
  {
    String techName = "";
    if (com.torrorix.core.StringTools.replaceNVL(
          getLanguage().getCode() ).trim().length() > 0)
    {
      com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno tech = null;
      try
      {
        tech
          = com.torrorix.dwg.dbobj.SnpTechno
              .getSnpTechnoByTechIntName(
                 getLanguage().getCode(),
                 getSecondaryConnection(),
                 getSecondaryConnection(),
                 getSecurityManager() );
      }
      catch (SnpsInexistantObjectException e)
      {
        techName = messages.getString( decode( "" ) );
      }
      catch (SQLException sqlEx)
      {
        techName = messages.getString( decode( "" ) );
      }
      catch (Exception e)
      {
        techName = messages.getString( decode( "" ) ) + e.getClass().getName();
      }
      if (tech != null)
      {
        try
        {
          techName = tech.getTechnoName();
        }
        catch (SecurityAccessException e)
        {
          techName = messages.getString( decode( "" ) );
        }
      }
    }
   return " "
     + getLanguage().getName()
     + (techName.length() == 0 ? "" : "" +
        techName + "");
  }

  public HelpProvider getHelpContext()
  {
    return helpContext;
  }

  protected DwgConnectConnection getPrimaryConnection()
  {
    return this.primaryConnection;
  }

  protected DwgConnectConnection getSecondaryConnection()
  {
    return this.secondaryConnection;
  }

  protected DwgSecurityManager getSecurityManager()
  {
    return this.securityManager;
  }

  // Methods
  public void insertUpdate(DocumentEvent e)
  {
    ( (JPanel)(getContentPane().getComponent(0) ) ).getComponent(2).setEnabled( true );
  }      

  /**
   * Lets JDialog handle the event first. On WINDOW_CLOSING it then unregisters the tooltips of
   * each panel that exists, casting every panel to ExpressionEditorPane.
   */
  protected void processWindowEvent(WindowEvent windowEvent)
  {
    super.processWindowEvent(windowEvent);
    if ( windowEvent.getID() == WindowEvent.WINDOW_CLOSING )
    {
      if ( getTopPanel() != null )
        ((ExpressionEditorPane)getTopPanel()).unregisterTooltip();
      if ( getSidePanel() != null )
        ((ExpressionEditorPane)getSidePanel()).unregisterTooltip();
      if ( getBottomPanel() != null )
        ((ExpressionEditorPane)getBottomPanel()).unregisterTooltip();
    }
  }

  /**
   * Any document change after construction re-enables the Apply button.
   */
  public void removeUpdate(DocumentEvent e)
  {
    ( (JPanel)(getContentPane().getComponent(0) ) ).getComponent(2).setEnabled( true );
  }      
  // Private Methods

  private void saveText()
  {
    // Clearing the flag means a second OK or Apply with no new edits saves nothing again.
    savedText = editor.getText();
    editor.setModified( false );
  }

  /**
   * The icon path resolves relative to this class. If it is not found, a KeyDismissDialog shows a
   * bundle message followed by the path; outside legacy mode, a found icon returns early.
   */
  private void setButtonIcon( JButton button, String icon )
  {
    java.net.URL url;
    url = this.getClass().getResource( icon );
    if ( url != null )
    {
      button.setIcon( new ImageIcon( url ) );
      if ( legacyMode == false )
      {
        return;
      }
    }
    new KeyDismissDialog(
      this,
      0,
      messages.getString( decode( "" ) ),
      messages.getString( decode( "" ) )
        + icon );
  }

  /**
   * Shows the panel in leftScrollPane and adds whatever editor holds at the time of the call as
   * its selection listener.
   */
  protected void setTopPanel( EditorListenerSupport aPanel )
  {
    topPanel = aPanel;
    getLeftScrollPane().getViewport().setView( topPanel.getComponent() );
    topPanel.addSelectionListener( editor );
  }

  /**
   * Refreshes infoLabel from buildTitle only for a non-null language; a null language leaves the
   * label text unchanged.
   */
  protected void setLanguage( SnpsLanguage value )
  {
    language = value;
    if (language != null)
    {
      getInfoLabel().setText( buildTitle() );
    }
  }

  private void setEditor( GraphicalObjectEditorPane newEditor )
  {
    this.editor = newEditor;
  }

  public void setModel(com.torrorix.language.format.Highlighter highlighterModel)
  {
    this.model = highlighterModel;
  }
  // Setters

  protected void setSidePanel( EditorListenerSupport aPanel )
  {
    sidePanel = aPanel;
    getRightScrollPane().getViewport().setView( sidePanel.getComponent() );
    sidePanel.addSelectionListener( editor );
  }

  /**
   * Fills a blank label with the language name and code only when a language is set; a label that
   * already has text keeps it.
   */
  protected void setInfoLabel( JLabel value )
  {
    if ( getLanguage() != null && value != null && com.torrorix.core.StringTools.replaceNVL( value.getText() ).length() == 0)
    {
      value.setText(getLanguage().getName()
             + decode( "" )
             + getLanguage().getCode()
             + "");
    }
    infoLabel = value;
  }

  private void setLeftScrollPane( JScrollPane value )
  {
    leftScrollPane = value;
  }

  protected void setRightScrollPane( JScrollPane value )
  {
    rightScrollPane = value;
  }

  private void setTopScrollPane( JScrollPane value )
  {
    topScrollPane = value;
  }

  /**
   * The bottom panel is shown in topScrollPane, the pane placed left of the side panel in the
   * split layouts.
   */
  protected void setBottomPanel( EditorListenerSupport anEditorListenerSupport )
  {
    bottomPanel = anEditorListenerSupport;
    getTopScrollPane().getViewport().setView( bottomPanel.getComponent() );
    bottomPanel.addSelectionListener( editor );
  }

  public void setHelpContext( HelpProvider value )
  {
    this.helpContext = value;
  }

  private void setPrimaryConnection( DwgConnectConnection connection )
  {
    this.primaryConnection = connection;
  }

  private void setSecondaryConnection( DwgConnectConnection connection )
  {
    this.secondaryConnection = connection;
  }

  private void setSecurityManager( DwgSecurityManager security )
  {
    this.securityManager = security;
  }

  static ResourceBundle getMessages()
  {
    return messages;
  }

  /**
   * These static bridges let other classes in this package reach the dialog's private editor,
   * saveText and button handlers.
   */
  static GraphicalObjectEditorPane getEditorOf( ExpressionEditorDialog dialog )
  {
    return dialog.getEditor();
  }

  static void saveTextOf( ExpressionEditorDialog dialog )
  {
    dialog.saveText();
  }

  static void okFrom( ExpressionEditorDialog dialog, ActionEvent actionEvent )
  {
    dialog.onOk( actionEvent );
  }

  static void cancelFrom( ExpressionEditorDialog dialog, ActionEvent actionEvent )
  {
    dialog.onCancel( actionEvent );
  }

  static void applyFrom( ExpressionEditorDialog dialog, ActionEvent actionEvent )
  {
    dialog.onApply( actionEvent );
  }

  static void helpFrom( ExpressionEditorDialog dialog, ActionEvent actionEvent )
  {
    dialog.onHelp( actionEvent );
  }

  // Turns an encoded literal back into its text by XOR with a repeating five-value key.
  private static String decode( String value )
  {
    // Works on a copy of the characters, so the argument is left unchanged. The key cycles with i
    // % 5, e.g. index 7 gives 7 % 5 = 2 and uses 44. Because XOR is its own inverse, applying this
    // twice returns the input.
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 71;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 16;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
