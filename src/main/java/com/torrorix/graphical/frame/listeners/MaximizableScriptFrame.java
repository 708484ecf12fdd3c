/*
 * Internal editor frame for one interface object, with four tabs: a general label, a docking
 * holder for the diagram, a docking holder for the flow, and a details tab with a toolbar over a
 * PreviewPanel. Components are created lazily by their getters, and tabChanged builds the details
 * tab on first show and moves the single PreviewPanel into whichever of flow or details is shown,
 * since a Swing component has only one parent. Each frame built with an object joins a static
 * list, so popChanged can flag every editor of a changed interface. Toolbar buttons reach the
 * *Performed handlers through ScriptFrameEventListener, and one UndoManager holds the preview's
 * edit history.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.action.DockableBarDockableHolderPanel;
import com.jidesoft.docking.DockableFrame;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.graphical.cache.AbstractActionController;
import com.torrorix.graphical.a.splitview.CoherentNode;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.graphical.constraint.ConstraintController;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.properties.PanelSwitcher;
import com.torrorix.graphical.widget.StyleFactory;
import com.torrorix.res.SnpResPop;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.undo.UndoManager;

/**
 * Editor of an interface: its definition, its diagram, its flow and the preview of its code, each on
 * a tab. The diagram and the flow are built when their tab is first shown; the frame opens maximized.
 */
public class MaximizableScriptFrame extends ObjectVersionEditFrame {

	/**
	 * Both strings are resolved from SnpResPop once, when the class is initialized, and are shared
	 * by every frame.
	 */
	static final String UNSAVED_CHANGES_MESSAGE = SnpResPop.getString(decodeString(""));
	static final String UNSAVED_CHANGES_TITLE = SnpResPop.getString(decodeString(""));

	/** The interface editors that are open. */
	private static final List openFrames = new ArrayList();

	/** Place of this frame among the open interface editors, released when the frame closes. */
	final FrameQueueEntry frameQueue = new FrameQueueEntry();

	/**
	 * initDiagramPanel sets diagramInitialized after the first build so the diagram is built once;
	 * clearState resets both flags, and tabChanged moves the preview into the flow tab only while
	 * flowInitialized is true.
	 */
	boolean diagramInitialized = false;
	boolean flowInitialized = false;

	/**
	 * Starts true and is read by other classes of the package through isAutoSyncOf.
	 */
	private boolean autoSync = true;
	/**
	 * Objects edited in the frame's tables that wait for the next save; getObjectsToSave hands
	 * them over and empties the list.
	 */
	private final List pendingObjects = new ArrayList();

	/**
	 * Created on first use by getGenerator and shared by the diagram and the cache manager, so
	 * both work with the same generator.
	 */
	private PopCodeGenerator generator;
	private AbstractActionController cacheManager;
	private PopEditorPanel diagram;

	private JTabbedPane tabbedPane;
	private JPanel generalPanel;
	private JPanel detailsPanel;
	private DockableBarDockableHolderPanel diagramHolder;
	private DockableBarDockableHolderPanel flowHolder;
	private DockableFrame paletteWindow;
	private JPanel palettePanel;
	private PreviewPanel previewPanel;

	private JButton undoButton;
	private JButton redoButton;
	private JButton findButton;
	private JButton replaceButton;
	private JButton expandButton;
	private JButton printButton;
	private JButton runButton;
	private JButton maximizeButton;
	private JCheckBox wrapCheckBox;
	private JCheckBox highlightCheckBox;

	/**
	 * One undo history for the preview's text area; since that one preview moves between tabs,
	 * undo and redo act on it wherever it is shown.
	 */
	private final UndoManager undoManager = new UndoManager();
	/**
	 * Last text searched for: offered as the default in the find and replace dialogs and used by
	 * highlightMatches.
	 */
	private String searchText;

	/**
	 * This constructor neither joins openFrames nor registers listeners, so popChanged never
	 * reaches a frame built this way.
	 */
	public MaximizableScriptFrame() {
		super();
	}

	public MaximizableScriptFrame(Icon icon, SnpPop pop, boolean readOnly) {
		super(icon, pop, readOnly);
		// The list is shared by every frame, so each access locks on it.
		synchronized (openFrames) {
			openFrames.add(this);
		}
		// One listener instance receives both the frame's property changes and the tab pane's
		// changes; getTabbedPane builds and adds the four tabs on this first call.
		ScriptFrameEventListener listener = new ScriptFrameEventListener(this);
		addPropertyChangeListener(listener);
		getTabbedPane().addChangeListener(listener);
		addInternalFrameListener(new FrameQueueCloseAdapter(this));
		addInternalFrameListener(new CacheCloseAdapter(this));
		addInternalFrameListener(new ResetCloseAdapter(this));
		getTabbedPane().addChangeListener(new DockingTabChangeListener(this));
		// Runs after the superclass constructor has set the object, so the general tab can show
		// it.
		initGeneralPanel();
	}

	/**
	 * Tells the open editors of the given interface that it was changed elsewhere.
	 */
	public static void popChanged(SnpPop pop) {
		// The list is copied under the lock and the copy is walked, so frames can open or close
		// during the loop without a ConcurrentModificationException and no lock is held while
		// calling into the frames.
		Object[] frames;
		synchronized (openFrames) {
			frames = openFrames.toArray();
		}
		for (int i = 0; i < frames.length; i++) {
			MaximizableScriptFrame frame = (MaximizableScriptFrame) frames[i];
			// equals is called on the argument, so a null pop throws NullPointerException; every
			// matching frame is updated, not only the first.
			if (pop.equals(frame.getObject())) {
				frame.setDefaultTitle();
				frame.markModified();
			}
		}
	}

	static boolean isAutoSyncOf(MaximizableScriptFrame frame) {
		return frame.autoSync;
	}

	public Object getEditedObject() {
		return getObject();
	}

	public List getPendingObjects() {
		return pendingObjects;
	}

	public void markModified() {
		setApplyEnabled(true);
	}

	/**
	 * The objects changed in the tables are saved with the interface.
	 */
	protected Vector getObjectsToSave() {
		// Copies before clearing, so the returned Vector keeps the objects; a second call with no
		// new edits returns an empty Vector.
		Vector objects = new Vector(pendingObjects);
		pendingObjects.clear();
		return objects;
	}

	public AbstractActionController getTheCacheManager() {
		// Built on first call around a CoherentNode over this frame and the shared generator,
		// which getGenerator creates first if needed.
		if (cacheManager == null) {
			cacheManager = new ConstraintController(new CoherentNode(this, getGenerator()));
		}
		return cacheManager;
	}

	private PopCodeGenerator getGenerator() {
		if (generator == null) {
			// getChangeList is called only once, when the generator is created.
			generator = new PopCodeGenerator(new PanelSwitcher(), getChangeList());
		}
		return generator;
	}

	/**
	 * Forgets the objects waiting to be saved and the built diagram and flow.
	 */
	void clearState() {
		// Also leaves openFrames, as FrameQueueEntry.release does; removing a frame already gone
		// does nothing. Resetting the flags makes initDiagramPanel build the diagram again.
		pendingObjects.clear();
		synchronized (openFrames) {
			openFrames.remove(this);
		}
		diagramInitialized = false;
		flowInitialized = false;
	}

	/**
	 * Empties the palette and hides the floating frames of the diagram and of the flow.
	 */
	void resetLayout() {
		// These getters create the palette and the holders if they do not exist yet, so the reset
		// also runs on a frame whose tabs were never shown.
		getPaletteWindow().getContentPane().removeAll();
		getDiagramHolder().getDockingManager().setFloatingFramesVisible(false);
		getFlowHolder().getDockingManager().setFloatingFramesVisible(false);
	}

	protected JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			// Tab order is general, diagram, flow, details; tabChanged compares the selected
			// component, not the index.
			tabbedPane = new JTabbedPane();
			tabbedPane.addTab(SnpResPop.getString(decodeString("")), getGeneralPanel());
			tabbedPane.addTab(SnpResPop.getString(decodeString("")), getDiagramHolder());
			tabbedPane.addTab(SnpResPop.getString(decodeString("")), getFlowHolder());
			tabbedPane.addTab(SnpResPop.getString(decodeString("")), getDetailsPanel());
			getContentPane().add(tabbedPane, BorderLayout.CENTER);
		}
		return tabbedPane;
	}

	private JPanel getGeneralPanel() {
		if (generalPanel == null) {
			generalPanel = new JPanel(new BorderLayout());
		}
		return generalPanel;
	}

	private JPanel getDetailsPanel() {
		if (detailsPanel == null) {
			detailsPanel = new JPanel(new BorderLayout());
		}
		return detailsPanel;
	}

	DockableBarDockableHolderPanel getDiagramHolder() {
		if (diagramHolder == null) {
			// Both holders take SnpsSplitFrameDesigner.activeDesigner as it is at their first
			// call; reassigning that field later does not change the reference a holder was built
			// with.
			diagramHolder = new DockableBarDockableHolderPanel(SnpsSplitFrameDesigner.activeDesigner);
		}
		return diagramHolder;
	}

	DockableBarDockableHolderPanel getFlowHolder() {
		if (flowHolder == null) {
			flowHolder = new DockableBarDockableHolderPanel(SnpsSplitFrameDesigner.activeDesigner);
		}
		return flowHolder;
	}

	/**
	 * Left and right are other names for the diagram and flow holders.
	 */
	DockableBarDockableHolderPanel getLeftHolder() {
		return getDiagramHolder();
	}

	DockableBarDockableHolderPanel getRightHolder() {
		return getFlowHolder();
	}

	DockableFrame getPaletteWindow() {
		if (paletteWindow == null) {
			paletteWindow = new DockableFrame(SnpResPop.getString(decodeString("")));
			// The palette is docked in the diagram holder only, once, when first created.
			getDiagramHolder().getDockingManager().addFrame(paletteWindow);
		}
		return paletteWindow;
	}

	/**
	 * The palette lists the source tables of the diagram.
	 */
	JPanel getPalettePanel() {
		if (palettePanel == null) {
			palettePanel = new JPanel(new BorderLayout());
		}
		// Rebuilt on every call: old content is removed and, once initDiagram has set the diagram,
		// a new list of its sorted tables is added; before that the panel stays empty.
		palettePanel.removeAll();
		if (diagram != null) {
			palettePanel.add(new JScrollPane(new JList(diagram.getSortedTables().toArray())), BorderLayout.CENTER);
		}
		return palettePanel;
	}

	PreviewPanel getPreviewPanel() {
		if (previewPanel == null) {
			previewPanel = new PreviewPanel();
			// The undo listener is attached once, when the panel is created, so later edits of the
			// text area go to undoManager.
			previewPanel.getTextArea().getDocument().addUndoableEditListener(undoManager);
		}
		return previewPanel;
	}

	/**
	 * Builds the diagram of the interface in the diagram tab.
	 */
	void initDiagram() {
		// Each call replaces the diagram field with a new panel; initDiagramPanel guards it so it
		// runs once until clearState resets the flag.
		diagram = new PopEditorPanel(StyleFactory.createGrayStyle());
		diagram.setController(getGenerator());
		diagram.setPop((SnpPop) getObject());
		// Editing follows the frame's read-only flag as it is when the diagram is built.
		diagram.setEditable(!isReadOnly());
		getDiagramHolder().getDockingManager().getWorkspace().setLayout(new BorderLayout());
		getDiagramHolder().getDockingManager().getWorkspace().add(new JScrollPane(diagram), BorderLayout.CENTER);
		getDiagramHolder().validate();
	}

	/**
	 * Shows the code preview of the interface in the flow tab.
	 */
	void initFlow() {
		getFlowHolder().getDockingManager().getWorkspace().setLayout(new BorderLayout());
		// Adding the preview here takes it out of its previous parent, such as the details tab.
		getFlowHolder().getDockingManager().getWorkspace().add(getPreviewPanel(), BorderLayout.CENTER);
		getFlowHolder().validate();
	}

	void initGeneralPanel() {
		getGeneralPanel().removeAll();
		// String.valueOf turns a null object into the text null instead of throwing.
		getGeneralPanel().add(new JLabel(String.valueOf(getObject())), BorderLayout.NORTH);
		getGeneralPanel().validate();
	}

	void initDetailsPanel() {
		// A new toolbar is made on each call, but the buttons come from their getters, which
		// create them once, so no listener is added twice.
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(getUndoButton());
		toolBar.add(getRedoButton());
		toolBar.add(getFindButton());
		toolBar.add(getReplaceButton());
		toolBar.add(getExpandButton());
		toolBar.add(getPrintButton());
		toolBar.add(getRunButton());
		toolBar.add(getMaximizeButton());
		toolBar.add(getWrapCheckBox());
		toolBar.add(getHighlightCheckBox());
		// Clearing first keeps repeated calls from stacking toolbars; tabChanged treats a details
		// panel with no components as not yet built.
		getDetailsPanel().removeAll();
		getDetailsPanel().add(toolBar, BorderLayout.NORTH);
		getDetailsPanel().add(getPreviewPanel(), BorderLayout.CENTER);
		getDetailsPanel().validate();
	}

	void initDiagramPanel() {
		if (!diagramInitialized) {
			initDiagram();
			diagramInitialized = true;
		}
	}

	/**
	 * Returns its argument unchanged, so each resource key looked up is the literal passed in.
	 */
	private static String decodeString(String s) {
		return s;
	}

	private JButton createButton(String key) {
		JButton button = new JButton(SnpResPop.getString(key));
		// Each button gets its own ScriptFrameEventListener bound to this frame.
		button.addActionListener(new ScriptFrameEventListener(this));
		return button;
	}

	private JCheckBox createCheckBox(String key) {
		JCheckBox checkBox = new JCheckBox(SnpResPop.getString(key));
		checkBox.addItemListener(new ScriptFrameEventListener(this));
		return checkBox;
	}

	JButton getUndoButton() {
		if (undoButton == null) undoButton = createButton(decodeString(""));
		return undoButton;
	}

	JButton getRedoButton() {
		if (redoButton == null) redoButton = createButton(decodeString(""));
		return redoButton;
	}

	JButton getFindButton() {
		if (findButton == null) findButton = createButton(decodeString(""));
		return findButton;
	}

	JButton getReplaceButton() {
		if (replaceButton == null) replaceButton = createButton(decodeString(""));
		return replaceButton;
	}

	JButton getExpandButton() {
		if (expandButton == null) expandButton = createButton(decodeString(""));
		return expandButton;
	}

	JButton getPrintButton() {
		if (printButton == null) printButton = createButton(decodeString(""));
		return printButton;
	}

	JButton getRunButton() {
		if (runButton == null) {
			runButton = new JButton(SnpResPop.getString(decodeString("")));
			// Unlike the other buttons, Run is wired to a ReportActionListener instead of
			// ScriptFrameEventListener.
			runButton.addActionListener(new ReportActionListener(this));
		}
		return runButton;
	}

	JButton getMaximizeButton() {
		if (maximizeButton == null) maximizeButton = createButton(decodeString(""));
		return maximizeButton;
	}

	JCheckBox getWrapCheckBox() {
		if (wrapCheckBox == null) wrapCheckBox = createCheckBox(decodeString(""));
		return wrapCheckBox;
	}

	JCheckBox getHighlightCheckBox() {
		if (highlightCheckBox == null) highlightCheckBox = createCheckBox(decodeString(""));
		return highlightCheckBox;
	}

	void undoPerformed(ActionEvent event) {
		// The canUndo and canRedo checks avoid the exception UndoManager throws when there is
		// nothing to undo or redo.
		if (undoManager.canUndo()) undoManager.undo();
	}

	void redoPerformed(ActionEvent event) {
		if (undoManager.canRedo()) undoManager.redo();
	}

	/**
	 * Selects the next occurrence of the text asked for, from the caret.
	 */
	void findPerformed(ActionEvent event) {
		// Cancel returns null and ends here, as does an empty entry; in both cases searchText
		// keeps its previous value.
		String text = JOptionPane.showInputDialog(this, SnpResPop.getString(decodeString("")), searchText);
		if (text == null || text.length() == 0) return;
		searchText = text;
		JTextArea area = getPreviewPanel().getTextArea();
		// Searching from the selection end skips the match just selected, and with no later match
		// the search wraps to the start. Example: text abcabc, search bc, selection ending at 3:
		// found at 4 and 4 to 6 selected; the next find from 6 fails and wraps to 1.
		int from = area.getText().indexOf(text, area.getSelectionEnd());
		if (from < 0) from = area.getText().indexOf(text);
		if (from >= 0) area.select(from, from + text.length());
		if (getHighlightCheckBox().isSelected()) highlightMatches();
	}

	/**
	 * Replaces every occurrence of a text by another one.
	 */
	void replacePerformed(ActionEvent event) {
		String text = JOptionPane.showInputDialog(this, SnpResPop.getString(decodeString("")), searchText);
		if (text == null || text.length() == 0) return;
		// An empty replacement is accepted and deletes every match; only Cancel stops here.
		String replacement = JOptionPane.showInputDialog(this, SnpResPop.getString(decodeString("")), "");
		if (replacement == null) return;
		searchText = text;
		JTextArea area = getPreviewPanel().getTextArea();
		// String.replace swaps every occurrence literally, without regular expressions, and the
		// document edits made by setText reach undoManager, so the replacement can be undone.
		area.setText(area.getText().replace(text, replacement));
	}

	/**
	 * Shows the preview alone, on the whole frame, or puts it back in its tab.
	 */
	void expandPerformed(ActionEvent event) {
		// The preview's parent gives the state: in the details tab it is taken out to fill the
		// content pane; any other parent, such as the flow workspace, brings the tabs back and
		// puts the preview in details.
		if (getPreviewPanel().getParent() == getDetailsPanel()) {
			getContentPane().remove(getTabbedPane());
			getContentPane().add(getPreviewPanel(), BorderLayout.CENTER);
		}
		else {
			getContentPane().remove(getPreviewPanel());
			getContentPane().add(getTabbedPane(), BorderLayout.CENTER);
			getDetailsPanel().add(getPreviewPanel(), BorderLayout.CENTER);
		}
		// validate and repaint are needed because components were added and removed in a frame
		// already shown.
		getContentPane().validate();
		repaint();
	}

	void printPerformed(ActionEvent event) {
		try {
			// Any failure while printing, such as a PrinterException, is shown in an error dialog
			// instead of thrown.
			getPreviewPanel().getTextArea().print();
		}
		catch (Exception e) {
			ErrorDialogs.showError(e, this, SnpResPop.getString(decodeString("")));
		}
	}

	void runPerformed(ActionEvent event) {
		// doClick fires the Run button's own ReportActionListener, so both paths run the same
		// action.
		getRunButton().doClick();
	}

	void maximizePerformed(ActionEvent event) {
		try {
			// setMaximum flips the current state; a PropertyVetoException comes from a listener
			// refusing the change.
			setMaximum(!isMaximum());
		}
		catch (PropertyVetoException e) {
			// the desktop keeps the size
		}
	}

	void wrapChanged(ItemEvent event) {
		// Reads the check box, not the event, so the wrap setting matches what the box shows.
		getPreviewPanel().getTextArea().setLineWrap(getWrapCheckBox().isSelected());
	}

	void highlightChanged(ItemEvent event) {
		if (getHighlightCheckBox().isSelected()) highlightMatches();
		else getPreviewPanel().getTextArea().getHighlighter().removeAllHighlights();
	}

	/**
	 * Marks every occurrence of the last text searched for.
	 */
	private void highlightMatches() {
		JTextArea area = getPreviewPanel().getTextArea();
		// Old highlights are removed before the empty-search return, so with no search text none
		// remain.
		area.getHighlighter().removeAllHighlights();
		if (searchText == null || searchText.length() == 0) return;
		DefaultHighlighter.DefaultHighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(Color.yellow);
		String text = area.getText();
		// Each search resumes after the end of the last match, so matches never overlap: in aaaa,
		// aa is marked at 0 and 2, not at 1.
		for (int i = text.indexOf(searchText); i >= 0; i = text.indexOf(searchText, i + searchText.length())) {
			try {
				area.getHighlighter().addHighlight(i, i + searchText.length(), painter);
			}
			catch (BadLocationException e) {
				// A bad location stops the loop and leaves the marks already added.
				return;
			}
		}
	}

	/**
	 * Builds the tab that is shown, the first time it is shown, and moves the preview, which one
	 * tab at a time can hold, into the flow or details tab shown.
	 */
	void tabChanged(ChangeEvent event) {
		// Checks run in order: a details panel with no components is built; a built one takes the
		// preview back; the flow tab takes it only once flowInitialized is set. Other tabs change
		// nothing.
		if (getTabbedPane().getSelectedComponent() == getDetailsPanel() && getDetailsPanel().getComponentCount() == 0) {
			initDetailsPanel();
		}
		else if (getTabbedPane().getSelectedComponent() == getDetailsPanel()) {
			getDetailsPanel().add(getPreviewPanel(), BorderLayout.CENTER);
			getDetailsPanel().validate();
		}
		else if (getTabbedPane().getSelectedComponent() == getFlowHolder() && flowInitialized) {
			getFlowHolder().getDockingManager().getWorkspace().add(getPreviewPanel(), BorderLayout.CENTER);
			getFlowHolder().validate();
		}
	}

	/** Place of a frame among the open interface editors. */
	final class FrameQueueEntry {
		/**
		 * Removes the enclosing frame from openFrames under the same lock as popChanged; a second
		 * call does nothing.
		 */
		void release() {
			synchronized (openFrames) {
				openFrames.remove(MaximizableScriptFrame.this);
			}
		}
	}
}
