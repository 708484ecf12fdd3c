/*
 * Supplies the expression editor's language tree in two ways. buildTree, which getTree also
 * returns, creates a fresh component-model tree: one labelled method node holding a single value
 * node. populateTree fills the first child of a tree manager's root with the elements of the first
 * sub-language. The class objects used for the value node are loaded by name once and cached in
 * static fields shared by all calls.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.dwg.snpreference.language.SnpsLanguageFactoryFromSnpRef;
import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.model.ValueNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.MethodBinding;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.expression.editor.gbo.DwgGBObjectEditorLangElt;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.security.DwgSecurityManager;

import java.sql.SQLException;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class ExpressionLanguageTree implements TreeItemSource {
	// Global vars.
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	static Class expressionClass;
	static Class cellClass;

	/**
	 * Ignores its parameters and returns a new empty collection on each call.
	 */
	public Collection createItems(Object[] param_array) throws SQLException,
			Exception {
		Collection var_coll = new Vector();
		return var_coll;
	}

	public void populateTree(TreeManager treeManager, Collection collection,
			Object[] obj) throws Exception {
		DefaultMutableTreeNode root = treeManager.getRootNode();
		// A null argument array, or one that is not exactly five entries long, leaves the tree
		// unchanged. Only the entry at index 3, the security manager, is used.
		if (obj == null || obj.length != 5) {
			return;
		}
		DwgSecurityManager securityManager = (DwgSecurityManager) obj[3];

		// Elements of the first sub-language go under the first node
		BaseTreeNode primaryLanguage = (BaseTreeNode) root.getChildAt(0);
		// The language is rebuilt from the factory on each call. Each element of its first
		// sub-language is wrapped with the security manager and appended in array order.
		SnpsLangElt[] var_langelts = SnpsLanguageFactoryFromSnpRef.buildLanguage()
				.getSubLanguages()[0].getElements();
		for (int index = 0; index < var_langelts.length; index++) {
			treeManager.addChild(primaryLanguage,
					new DwgEditorLangElt(var_langelts[index], securityManager));
		}
	}

	public static ComponentNode buildTree() throws Exception {
		MethodNode subItem = null;
		MethodNode rootNode = new MethodNode();
		rootNode.addChild(subItem = new MethodNode(bundle
				.getString(decodeString("")),
				new StatusIcon()));

		ValueNode valueNode = new ValueNode();
		Class valueNodeClass = expressionClass;
		// The first call loads the class by name and stores it in expressionClass. A missing class
		// is rethrown as NoClassDefFoundError instead of a checked exception.
		if (valueNodeClass == null)
			try {
				valueNodeClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		expressionClass = valueNodeClass;

		valueNode.createNode(valueNodeClass);
		valueNode.setValue(DwgGBObjectEditorLangElt.getDefaultDwgGBObject()
				.getClass().getName());
		Vector<MethodBinding> vector = valueNode.getAttributes();

		String string = decodeString("");
		// expressionClass was set just above, so this load is skipped and the binding uses the
		// value node's class.
		Class clazz = expressionClass;
		if (clazz == null)
			try {
				clazz = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		expressionClass = clazz;

		vector.addElement(new MethodBinding(string, clazz, true, false));

		DwgBasicGBObject defaultDwgGBObject = DwgGBObjectEditorLangElt.getDefaultDwgGBObject();
		Class iconClass = cellClass;
		if (iconClass == null)
			try {
				iconClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		cellClass = iconClass;

		// Only icons of exactly the cached cell class are added for the default object.
		ExpressionEditorPane.addIconsOfExactType(valueNode, defaultDwgGBObject, iconClass);
		subItem.addChild(valueNode);

		return rootNode;
	}

	public ComponentNode getTree() throws Exception {
		return buildTree();
	}
	
	private static String decodeString(String v) {
		char[] va = v.toCharArray();
		int ive = va.length;
		for (int ivk = 0; ivk < ive; ++ivk)
			va[ivk] = (char) (va[ivk] ^ ("+\u001a^~\u001b".toCharArray())[ivk % 5]);
		return new String(va);
	}
}
