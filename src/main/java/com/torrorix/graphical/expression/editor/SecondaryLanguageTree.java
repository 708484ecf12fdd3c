/*
 * Extends the base language tree with a second language group. populateTree first lets the parent
 * fill the root's first child, then fills the second child with the second sub-language's elements
 * from the legacy language factory. buildSecondaryTree starts from the parent's tree and appends a
 * second labelled method node with its own value node. Its class lookups are cached in
 * expressionClass2 and treeClass, apart from the parent's static fields.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.dwg.snpreference.language.LanguageFactoryLegacy;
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
import com.torrorix.res.SnpResExprEditor;
import com.torrorix.security.DwgSecurityManager;

import java.util.Collection;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class SecondaryLanguageTree extends ExpressionLanguageTree {
	// Tree var.

	static Class expressionClass2;
	static Class treeClass;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torrorix.graphical.expression.editor.TreeItemSource#populateTree (com.torrorix.graphical.component.tree.TreeManager, java.util.Collection,
	 * java.lang.Object[])
	 */
	public void populateTree(TreeManager treeManager, Collection collection,
			Object[] obj) throws Exception {
		// The parent call must come first: it fills child 0 and returns early on a bad argument
		// array. This method repeats that check before touching child 1.
		super.populateTree(treeManager, collection, obj);
		DefaultMutableTreeNode root = treeManager.getRootNode();

		if (obj != null && obj.length == 5) {
			DwgSecurityManager securityManager = (DwgSecurityManager) obj[3];
			// Elements of the second sub-language go under the second node
			BaseTreeNode secondaryLanguage = (BaseTreeNode) root.getChildAt(1);
			// The parent reads the first sub-language from a different factory; this reads index 1
			// from the legacy factory, so that language must have at least two sub-languages.
			SnpsLangElt[] var_langelts = LanguageFactoryLegacy.buildLanguage()
					.getSubLanguages()[1].getElements();
			for (int index = 0; index < var_langelts.length; index++) {
				treeManager.addChild(secondaryLanguage,
						new DwgEditorLangElt(var_langelts[index], securityManager));
			}
		}
	}

	/**
	 * Tree builder.
	 * 
	 * 
	 * @return root node of the tree.
	 * @throws Exception
	 */
	public static ComponentNode buildSecondaryTree() throws Exception {
		// The parent's root is reused and cast to MethodNode, so the result holds the parent's
		// group first and this group second.
		MethodNode rootNode = (MethodNode) ExpressionLanguageTree.buildTree();

		MethodNode subItem = null;
		// The label comes from the expression-editor resources, not the parent's bundle.
		rootNode.addChild(subItem = new MethodNode(SnpResExprEditor.getString(decodeString39("")),
				new StatusIcon()));

		ValueNode valueNode = new ValueNode();
		Class valueNodeClass = expressionClass2;
		if (valueNodeClass == null)
			try {
				valueNodeClass = Class.forName(decodeString39(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		expressionClass2 = valueNodeClass;

		valueNode.createNode(valueNodeClass);
		valueNode.setValue(DwgGBObjectEditorLangElt.getDefaultDwgGBObject()
				.getClass().getName());
		Vector<MethodBinding> vector = valueNode.getAttributes();

		String string = decodeString39("");
		// expressionClass2 was set just above, so the binding reuses the value node's class.
		Class clazz = expressionClass2;
		if (clazz == null)
			try {
				clazz = Class.forName(decodeString39(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		expressionClass2 = clazz;
		
		vector.addElement(new MethodBinding(string, clazz, true, false));

		DwgBasicGBObject defaultDwgGBObject = DwgGBObjectEditorLangElt.getDefaultDwgGBObject();
		Class iconClass = treeClass;
		if (iconClass == null)
			try {
				iconClass = Class.forName(decodeString39(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		treeClass = iconClass;
		
		// As in the parent, only icons of exactly the cached class are added.
		ExpressionEditorPane.addIconsOfExactType(valueNode, defaultDwgGBObject, iconClass);
		subItem.addChild(valueNode);

		return rootNode;
	}

	public ComponentNode getTree() throws Exception {
		return buildSecondaryTree();
	}
	
	/**
	 * Same character-wise XOR with a five-character repeating key as the parent, using a different
	 * key.
	 */
	private static String decodeString39(String v) {
		char[] va = v.toCharArray();
		int ive = va.length;
		for (int ivk = 0; ivk < ive; ++ivk)
			va[ivk] = (char) (va[ivk] ^ (")\u0015\u001d{\u0017".toCharArray())[ivk % 5]);
		return new String(va);
	}
}
