/*
 * Shows a set of selected tree paths in two tabs: a tree rebuilt from the paths, with each path's
 * final node flagged, and a flat list of the path ends, under one shared count line.
 * setSelectedPaths is the entry point and refills both views from the same array. Delete in either
 * view runs an action object. Package-level static accessors expose the private views, removal
 * methods and openObject to other classes in the package. openObject reloads a DwgObject through a
 * reflectively found static method, swaps SnpLineTrt and SnpLineAction results for their linked
 * instance, builds a graphical object with createGbo and opens its edit frame on the frame's
 * desktop.
 */
package com.torrorix.graphical.detail.ui;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideTabbedPane;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.framework.swing.tree.TreeUtils;
import com.torrorix.framework.util.ClassUtils;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.delete.ObjectDeleter;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ValueEditorDialog extends JPanel {

	/**
	 * Looked up once when the class loads and reused as the sprintf pattern for every count text.
	 */
	private static final String countFormat =SnpResEditFrame.getString(decodeString(""));

	private javax.swing.JButton selectButton = null;

	private JideTabbedPane tabbedPane = null;

	private javax.swing.JPanel listPanel = null;

	private javax.swing.JPanel treePanel = null;

	private javax.swing.JScrollPane listScrollPane = null;

	private javax.swing.JTextField listCountField = null;

	private javax.swing.JList objectList = null;

	private javax.swing.JScrollPane treeScrollPane = null;

	private javax.swing.JTree objectTree = null;

	private javax.swing.JTextField treeCountField = null;

	private javax.swing.JCheckBox checkBox = null;

	private com.torrorix.graphical.frame.module.SnpsSplitFrame frame;

	private javax.swing.JButton firstIconButton = null;

	private javax.swing.JButton secondIconButton = null;

	private com.torrorix.graphical.delete.ObjectDeleter selectionHelper;

	/**
	 * Both handlers are built during field initialization, before the constructor body stores
	 * frame, so they receive this panel while frame is still null.
	 */
	private ObjectMenuBuilderVariant treeHandler = new ObjectMenuBuilderVariant(this);

	private ObjectMenuBuilder listHandler = new ObjectMenuBuilder(this);

	// Cached classes of the reflective lookup parameters
	static Class identifiersClass;
	/**
	 * Each cache is filled on first use by the inline null-check in openObject or createGbo. Later
	 * lookups skip classForName entirely, so whichever method fills a field first decides the
	 * class stored there for both methods.
	 */
	static Class connectionClass;
	static Class securityTokenClass;

	public static boolean controlFlag;
	
	public ValueEditorDialog(SnpsSplitFrame frame) {
		super();
		this.frame = frame;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		GridBagConstraints theGridBagConstraints1 = new GridBagConstraints();
		GridBagConstraints theGridBagConstraints2 = new GridBagConstraints();
		GridBagConstraints theGridBagConstraints3 = new GridBagConstraints();
		GridBagConstraints theGridBagConstraints4 = new GridBagConstraints();
		GridBagConstraints theGridBagConstraints5 = new GridBagConstraints();
		// Row 2 holds the checkbox in column 0, which takes all extra width (weightx 1), then the
		// second icon button, the first icon button and the select button at the east edge. Row 4
		// holds the tabbed pane spanning all four columns. Only the pane has weighty, so it
		// receives all extra height.
		setLayout(new GridBagLayout());
		theGridBagConstraints5.gridx = 0;
		theGridBagConstraints5.gridy = 4;
		theGridBagConstraints5.weightx = 1.0D;
		theGridBagConstraints5.weighty = 1.0D;
		theGridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
		theGridBagConstraints5.gridwidth = 4;
		theGridBagConstraints4.gridx = 3;
		theGridBagConstraints4.gridy = 2;
		theGridBagConstraints4.insets = new java.awt.Insets(4, 0, 4, 8);
		theGridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
		theGridBagConstraints3.gridx = 0;
		theGridBagConstraints3.gridy = 2;
		theGridBagConstraints3.insets = new java.awt.Insets(4, 8, 4, 0);
		theGridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		theGridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
		theGridBagConstraints3.weightx = 1.0D;
		theGridBagConstraints2.gridx = 1;
		theGridBagConstraints2.gridy = 2;
		theGridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		theGridBagConstraints2.insets = new java.awt.Insets(4, 0, 4, 0);
		theGridBagConstraints1.gridx = 2;
		theGridBagConstraints1.gridy = 2;
		theGridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
		theGridBagConstraints1.insets = new java.awt.Insets(4, 2, 4, 2);
		this.setSize(294, 402);
		this.add(getSelectButton(), theGridBagConstraints4);
		this.add(getTabbedPane(), theGridBagConstraints5);
		this.add(getCheckBox(), theGridBagConstraints3);
		this.add(getSecondIconButton(), theGridBagConstraints2);
		this.add(getFirstIconButton(), theGridBagConstraints1);

		// Both bindings use WHEN_FOCUSED, so Delete acts only on the view that has keyboard focus.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);

		//
		// Register Remove
		//
		getObjectTree().getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, decodeString(""));
		// The input-map entry and the action-map entry are tied only by their name, so both calls
		// must pass the same name or Delete does nothing.
		getObjectTree().getActionMap().put(decodeString(""), new RemoveNodesAction(this));
		//
		// Register Element Remove
		//
		getObjectList().getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, decodeString(""));
		// The list binds Delete to a different action than the tree, ProcessSelectedAction rather
		// than RemoveNodesAction.
		getObjectList().getActionMap().put(decodeString(""), new ProcessSelectedAction(this));

	}


	/**
	 * This method initializes selectButton
	 * 
	 * @return javax.swing.JButton
	 */
	public javax.swing.JButton getSelectButton() {
		if (selectButton == null) {
			selectButton = new javax.swing.JButton();
			selectButton.setText(SnpResEditFrame.getString(decodeString("")));
			// VK_UNDEFINED leaves the button without a keyboard mnemonic.
			selectButton.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
		}
		return selectButton;
	}

	/**
	 * This method initializes tabbedPane
	 * 
	 * @return com.jidesoft.swing.JideTabbedPane
	 */
	private JideTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JideTabbedPane();
			// The tree tab is added first, so it sits at index 0 and the list tab at index 1.
			tabbedPane.setTabPlacement(javax.swing.SwingConstants.BOTTOM);
			tabbedPane.addTab(SnpResEditFrame.getString(decodeString("")), null, getTreePanel(), null);
			tabbedPane.addTab(SnpResEditFrame.getString(decodeString("")), null, getListPanel(), null);

		}
		return tabbedPane;
	}

	/**
	 * This method initializes listPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getListPanel() {
		if (listPanel == null) {
			listPanel = new javax.swing.JPanel();
			listPanel.setLayout(new java.awt.BorderLayout());
			listPanel.add(getListScrollPane(), decodeString(""));
			listPanel.add(getListCountField(), decodeString(""));
		}
		return listPanel;
	}

	/**
	 * This method initializes treePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getTreePanel() {
		if (treePanel == null) {
			treePanel = new javax.swing.JPanel();
			treePanel.setLayout(new java.awt.BorderLayout());
			treePanel.add(getTreeScrollPane(), decodeString(""));
			treePanel.add(getTreeCountField(), decodeString(""));
		}
		return treePanel;
	}

	/**
	 * This method initializes listScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getListScrollPane() {
		if (listScrollPane == null) {
			listScrollPane = new javax.swing.JScrollPane();
			listScrollPane.setViewportView(getObjectList());
		}
		return listScrollPane;
	}

	/**
	 * This method initializes listCountField
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getListCountField() {
		if (listCountField == null) {
			listCountField = new PopupTextField();
			// Shows the count for zero items until setSelectedPaths supplies the real count.
			listCountField.setText(new SnpsPrintfFormat(countFormat).sprintf(0));
			listCountField.setEditable(false);
		}
		return listCountField;
	}

	/**
	 * This method initializes objectList
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getObjectList() {
		if (objectList == null) {
			objectList = new javax.swing.JList();
			// The renderer takes the query provider and image source of the module manager that is
			// current when the list is first built, not when it is later drawn.
			objectList.setCellRenderer(new com.torrorix.graphical.detail.ui.SecureListCellRenderer(this, FrameManager.currentModuleManager().getQueryProvider(), FrameManager.currentModuleManager().getImageSource()));
			objectList.addMouseListener(new ListPopupAdapter(this));
			objectList.addMouseListener(new ClickOpenAdapter(this));
		}
		return objectList;
	}

	/**
	 * This method initializes objectTree
	 * 
	 * @return javax.swing.JTree
	 */
	private javax.swing.JTree getObjectTree() {
		if (objectTree == null) {
			// This placeholder model is replaced by populateTree on each call to setSelectedPaths.
			objectTree = new javax.swing.JTree(new DefaultMutableTreeNode(decodeString("")));
			objectTree.setRootVisible(false);
			objectTree.setShowsRootHandles(true);
			// A toggle count of 10 means a double-click does not expand or collapse a node.
			objectTree.setToggleClickCount(10);
			objectTree.setCellRenderer(new BoldTreeCellRenderer(this, new SecurityAwareTreeRenderer(this, FrameManager.currentModuleManager().getQueryProvider(), FrameManager.currentModuleManager().getIconSource())));
			objectTree.addMouseListener(new TreePopupAdapter(this));
			objectTree.addMouseListener(new TreeClickListener(this));
		}
		return objectTree;
	}

	/**
	 * This method initializes treeScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getTreeScrollPane() {
		if (treeScrollPane == null) {
			treeScrollPane = new javax.swing.JScrollPane();
			treeScrollPane.setViewportView(getObjectTree());
		}
		return treeScrollPane;
	}

	/**
	 * This method initializes treeCountField
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getTreeCountField() {
		if (treeCountField == null) {
			treeCountField = new PopupTextField();
			treeCountField.setText(new SnpsPrintfFormat(countFormat).sprintf(0));
			treeCountField.setEditable(false);
		}
		return treeCountField;
	}

	/**
	 * Sets the Count Fields text.
	 * 
	 */
	private void setCountText(java.lang.String text) {
		// Both fields get the same text, so either tab shows the current count.
		getListCountField().setText(text);
		getTreeCountField().setText(text);
	}

	/**
	 * Converts the Selection Paths to a List of Selected Objects and a Tree
	 * of their paths.
	 * 
	 */
	public void setSelectedPaths(javax.swing.tree.TreePath[] paths) {
		populateList(paths);
		populateTree(paths);
		// The count is the number of paths passed, or 0 for null. Duplicate paths are counted even
		// though the tree merges them.
		setCountText(new com.torrorix.tools.core.SnpsPrintfFormat(countFormat).sprintf((paths == null) ? 0 : paths.length));
	}

	/**
	 * Adds Objects to List!
	 * 
	 */
	private void populateList(javax.swing.tree.TreePath[] paths) {
		// A fresh model replaces the old one on each call, so earlier entries never linger.
		// removeObjectsFromList later casts each element to DwgObject, so each path is expected to
		// end in a DwgObject.
		javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();
		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				listModel.addElement(paths[i].getLastPathComponent());
			}
		}
		getObjectList().setModel(listModel);
	}

	/**
	 * Adds the nodes of all paths to the Tree, flagging the last node of each
	 * path.
	 * 
	 */
	private void populateTree(javax.swing.tree.TreePath[] paths) {
		javax.swing.tree.DefaultMutableTreeNode rootNode = new javax.swing.tree.DefaultMutableTreeNode(decodeString(""));
		javax.swing.tree.DefaultTreeModel treeModel = new javax.swing.tree.DefaultTreeModel(rootNode);
		// The model is installed before nodes are added with parent.add, which fires no model
		// events. That is why reload is needed once the tree is built.
		getObjectTree().setModel(treeModel);
		if (paths != null) {
			// This sorts the caller's array in place. populateList has already run, so the list
			// keeps the original order while the tree follows the comparator. The sorted order
			// decides the order in which new children are appended under each parent.
			java.util.Arrays.sort(paths, new TreePathDepthComparator(this));
			for (int k = 0; k < paths.length; k++) {
				Object[] depthPath = paths[k].getPath();
				DefaultMutableTreeNode parent = rootNode;
				for (int p = 0; p < depthPath.length; p++) {
					// Nodes already created for a shared prefix are reused. For example, paths
					// [A,B,C] and [A,B,D] give A and B once, with C and D as siblings under B. The
					// cast requires the lookup to return a FlaggedTreeNode or null.
					FlaggedTreeNode node = (FlaggedTreeNode) TreeUtils.findNodeFrom(parent, depthPath[p]);
					if (node == null) {
						node = new FlaggedTreeNode(this, depthPath[p]);
						parent.add(node);
					}
					// Only the final element of a path is flagged. An intermediate node gets
					// flagged only if another path ends on it, as with [A,B] alongside [A,B,C].
					if (p == depthPath.length - 1) {
						node.setFlagged(true);
					}
					parent = node;
				}
			}
			treeModel.reload();
		}
		// Runs even for null paths, when the tree holds only the hidden root.
		TreeUtils.expandAll(getObjectTree());
	}

	/**
	 * This method adds an action listener to the Select Button
	 * 
	 * @param al
	 *            java.awt.event.ActionListener
	 */
	public void addSelectButtonListener(java.awt.event.ActionListener al) {
		getSelectButton().addActionListener(al);
	}

	/**
	 * This method adds an action listener to the first icon Button
	 * 
	 * @param al
	 *            java.awt.event.ActionListener
	 */
	public void addFirstButtonListener(java.awt.event.ActionListener al) {
		getFirstIconButton().addActionListener(al);
	}

	/**
	 * This method adds an action listener to the second icon Button
	 * 
	 * @param al
	 *            java.awt.event.ActionListener
	 */
	public void addSecondButtonListener(java.awt.event.ActionListener al) {
		getSecondIconButton().addActionListener(al);
	}

	/**
	 * This method adds an action listener to the Checkbox
	 * 
	 * @param al
	 *            java.awt.event.ActionListener
	 */
	public void addCheckBoxListener(java.awt.event.ActionListener al) {
		getCheckBox().addActionListener(al);
	}

	public void setCheckBoxEnabled(boolean b) {
		getCheckBox().setEnabled(b);
	}

	public void setCheckBoxSelected(boolean b) {
		getCheckBox().setSelected(b);
	}

	public boolean isCheckBoxSelected() {
		return getCheckBox().isSelected();
	}

	/**
	 * This method initializes checkBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private javax.swing.JCheckBox getCheckBox() {
		if (checkBox == null) {
			checkBox = new javax.swing.JCheckBox();
			checkBox.setText(SnpResEditFrame.getString(decodeString("")));
		}
		return checkBox;
	}

	/**
	 * This method initializes firstIconButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getFirstIconButton() {
		if (firstIconButton == null) {
			firstIconButton = new JideButton();
			firstIconButton.setIcon(FrameManager.currentModuleManager().getIcon(decodeString("")));
			firstIconButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
		}
		return firstIconButton;
	}

	/**
	 * This method initializes secondIconButton
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSecondIconButton() {
		if (secondIconButton == null) {
			secondIconButton = new JideButton();
			secondIconButton.setIcon(FrameManager.currentModuleManager().getIcon(decodeString("")));
			secondIconButton.setToolTipText(SnpResEditFrame.getString(decodeString("")));
		}
		return secondIconButton;
	}

	/**
	 * Provides the Selection Helper, creating it on first use.
	 * 
	 */
	private ObjectDeleter getSelectionHelper() {
		if (selectionHelper == null) {
			// Built lazily with the frame given to the constructor, and then reused for every
			// later call.
			selectionHelper = new ObjectDeleter(frame);
		}
		return selectionHelper;
	}

	/**
	 * Reloads the object through a static method of its class and opens its
	 * edit frame on the desktop.
	 */
	private void openObject(DwgObject selectedObject, boolean isDetail) throws SnpsInexistantObjectException, SecurityAccessException {
		try {
			// getMethod finds a public method, possibly inherited, on the runtime class. Its
			// parameter types are identifiers, connection, connection and security token, in that
			// order.
			java.lang.reflect.Method method = selectedObject.getClass().getMethod(decodeString(""), new Class[] { null == (identifiersClass) ? (identifiersClass = classForName(decodeString(""))) : identifiersClass, null == (connectionClass) ? (connectionClass = classForName(decodeString(""))) : connectionClass, null == (connectionClass) ? (connectionClass = classForName(decodeString(""))) : connectionClass, null == (securityTokenClass) ? (securityTokenClass = classForName(decodeString(""))) : securityTokenClass });
			DwgObject selObject = null;
			try {
				// The null receiver means the method must be static. The two connections are
				// passed repository first, then security.
				selObject = (DwgObject) method.invoke(null, new Object[] { selectedObject.getObjectIdentfiers(), selectedObject.getRepositoryConnection(), selectedObject.getSecurityConnection(), selectedObject.getSecurityToken() });
			} catch (InvocationTargetException e) {
				// The two checked exceptions declared by this method are unwrapped from the
				// reflective wrapper so callers see them directly. Any other cause goes on to the
				// outer handler, which wraps it in a RuntimeException.
				if (e.getCause() instanceof SnpsInexistantObjectException)
					throw (SnpsInexistantObjectException) e.getCause();
				else if (e.getCause() instanceof SecurityAccessException)
					throw (SecurityAccessException) e.getCause();
				else
					throw e;
			}
			this.frame.requestFocus();
			// SnpLineTrt and SnpLineAction results are replaced by the instance they link to, so
			// the frame opened is for the linked object and not the line itself.
			if (selObject instanceof SnpLineTrt) {
				selObject = (DwgObject) ((SnpLineTrt) selObject).getLinkLineTrtTrt().getInstance();
			} else if (selObject instanceof SnpLineAction) {
				selObject = (DwgObject) ((SnpLineAction) selObject).getLinkLineActionAction().getInstance();
			}

			DwgBasicGBObject gbo = this.createGbo(selObject);
			// isDetail chooses a single frame over an edit frame. Both paths load the frame class
			// named by the graphical object.
			if (isDetail)
				this.frame.getDesktop().openSingleFrame(Class.forName(gbo.getSnpsEditFrameName()), selObject, gbo.getGboIcon(), false, null);
			else
				this.frame.getDesktop().openEditFrame(Class.forName(gbo.getSnpsEditFrameName()), selObject, gbo.getGboIcon(), false, null);
		} catch (SnpsInexistantObjectException e) {
			// The two declared checked exceptions and any RuntimeException pass through unchanged.
			// Every other exception, such as a missing class or method, is wrapped. Errors,
			// including NoClassDefFoundError from classForName, are not caught here.
			throw e;
		} catch (SecurityAccessException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new RuntimeException(e);
		}
	}

	private boolean containsObject(DwgObject object, Object[] objectsToBeRemoved) {
		// A linear scan using object.equals, so object must not be null. A null or empty array
		// always gives false.
		if (objectsToBeRemoved != null && objectsToBeRemoved.length > 0)
			for (int i = 0; i < objectsToBeRemoved.length; i++)
				if (object.equals(objectsToBeRemoved[i]))
					return true;
		return false;
	}

	private void removeObjectsFromList(Object[] objectsToBeRemoved) {
		// Rebuilds the list in a new model and keeps the remaining order. For example, [A,B,C]
		// with B removed becomes [A,C].
		DefaultListModel model = new DefaultListModel();
		for (int i = 0; i < getObjectList().getModel().getSize(); i++) {
			DwgObject object = (DwgObject) getObjectList().getModel().getElementAt(i);
			if (!this.containsObject(object, objectsToBeRemoved)) {
				model.addElement(object);
			}
		}
		getObjectList().setModel(model);
	}

	private void removeObjectsFromTree(TreePath[] paths, Object[] objectsToBeRemoved) {
		for (int i = 0; i < paths.length; i++) {
			// Only the last node of each given path is checked, and only if it is a
			// FlaggedTreeNode. Here the path components are nodes of this tree, not the raw
			// objects passed to setSelectedPaths.
			if (paths[i].getLastPathComponent() instanceof FlaggedTreeNode) {
				FlaggedTreeNode node = (FlaggedTreeNode) paths[i].getLastPathComponent();
				// removeNodeFromParent fires model events and takes the node's whole subtree with
				// it.
				if (this.containsObject((DwgObject) node.getUserObject(), objectsToBeRemoved)) {
					((DefaultTreeModel) getObjectTree().getModel()).removeNodeFromParent(node);
				}
			}
		}
	}

	/**
	 * Builds the graphical business object of the given object through a
	 * static method of the matching class, found by name.
	 */
	private DwgBasicGBObject createGbo(DwgObject selectedObject) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException, java.lang.reflect.InvocationTargetException {
		// The class name is built from the object's short class name, minus as many leading
		// characters as a fixed prefix is long, placed after one fixed text in gboName and then
		// after a second when the full name is formed. A short name shorter than that prefix makes
		// substring throw StringIndexOutOfBoundsException.
		StringBuffer gboName = new StringBuffer(decodeString(""));
		gboName.append(ClassUtils.getShortName(selectedObject.getClass()).substring(decodeString("").length()));
		Class gboClass = Class.forName(new StringBuffer(decodeString("")).append(gboName).toString());
		// getDeclaredMethod finds only methods declared on that class itself. The parameter order
		// here is identifiers, token, connection, connection, which differs from the lookup in
		// openObject.
		java.lang.reflect.Method cgboMethod = gboClass.getDeclaredMethod(decodeString(""), new Class[] { null == (identifiersClass) ? (identifiersClass = classForName(decodeString(""))) : identifiersClass, null == (securityTokenClass) ? (securityTokenClass = classForName(decodeString(""))) : securityTokenClass, null == (connectionClass) ? (connectionClass = classForName(decodeString(""))) : connectionClass, null == (connectionClass) ? (connectionClass = classForName(decodeString(""))) : connectionClass });
		// The null receiver requires a static method. The arguments follow the declared order,
		// with the repository connection before the security connection.
		return (DwgBasicGBObject) cgboMethod.invoke(null, new Object[] { selectedObject.getObjectIdentfiers(), selectedObject.getSecurityToken(), selectedObject.getRepositoryConnection(), selectedObject.getSecurityConnection() });
	}

	/**
	 * These static accessors give other classes in the package access to this panel's private
	 * members. Each one only forwards to the named member.
	 */
	static javax.swing.JTree accessObjectTree(ValueEditorDialog x0) {
		return x0.getObjectTree();
	}

	static ObjectDeleter accessSelectionHelper(ValueEditorDialog x0) {
		return x0.getSelectionHelper();
	}

	static boolean accessContainsObject(ValueEditorDialog x0, DwgObject x1, Object[] x2) {
		return x0.containsObject(x1, x2);
	}

	static javax.swing.JList accessObjectList(ValueEditorDialog x0) {
		return x0.getObjectList();
	}

	static void accessRemoveObjectsFromList(ValueEditorDialog x0, Object[] x1) {
		x0.removeObjectsFromList(x1);
	}

	static void accessOpenObject(ValueEditorDialog x0, DwgObject x1, boolean x2) throws SnpsInexistantObjectException, SecurityAccessException {
		x0.openObject(x1, x2);
	}

	static void accessRemoveObjectsFromTree(ValueEditorDialog x0, TreePath[] x1, Object[] x2) {
		x0.removeObjectsFromTree(x1, x2);
	}

	static DwgBasicGBObject accessCreateGbo(ValueEditorDialog x0, DwgObject x1) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException, java.lang.reflect.InvocationTargetException {
		return x0.createGbo(x1);
	}

	static ObjectMenuBuilder accessListHandler(ValueEditorDialog x0) {
		return x0.listHandler;
	}

	static com.torrorix.graphical.frame.module.SnpsSplitFrame accessFrame(ValueEditorDialog x0) {
		return x0.frame;
	}

	static ObjectMenuBuilderVariant accessTreeHandler(ValueEditorDialog x0) {
		return x0.treeHandler;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called
	 * inline inside the cache expressions, which sit in argument lists.
	 */
	static java.lang.Class classForName(java.lang.String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Reads the field directly without lazy creation. initialize calls getObjectTree, so the field
	 * is set once construction ends.
	 */
	static javax.swing.JTree accessObjectTreeField(ValueEditorDialog x0) {
		return x0.objectTree;
	}

	/**
	 * XORs each character with a key chosen by its position in a five-step cycle. Applying it
	 * twice returns the input, and the result has the same length. toCharArray copies, so s is
	 * left unchanged.
	 */
	private static java.lang.String decodeString(java.lang.String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			int key;
			// The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, so that
			// character uses key 113.
			switch (i % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 113;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 102;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
