/*
 * Builds the language tree in two ways. populateLanguages adds one node per sub-language under a
 * tree manager's root, with that sub-language's elements as its children. buildLanguageTree,
 * behind getTree, creates a fresh component-model tree: a method node that targets the expression
 * class and holds one value node with every icon of the default object. The security manager given
 * to the constructor is attached to each element node. Class objects are loaded by name on first
 * use and cached in static fields.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.model.ValueNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.MethodBinding;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.expression.editor.gbo.DwgGBObjectEditorLangElt;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsSubLanguage;
import com.torrorix.security.DwgSecurityManager;

import java.util.Vector;

/**
 * Factory class used to fill the tree with elements.
 * 
 * 
 */
public class LanguageTreeBuilder implements LanguageTreePopulator {
	private DwgSecurityManager securityManager;
	static Class expressionClass;
	static Class cellClass;
	
	public LanguageTreeBuilder(DwgSecurityManager mgr) {
		super();
		setSecurityManager(mgr);
	}

	public void populateLanguages(TreeManager treeManager, SnpsLanguage lang)
			throws Exception {
		// In legacy mode every sub-language is shown. Otherwise the sub-language whose name equals
		// the string returned by decodeString is skipped.
		boolean legacy = ExpressionEditorDialog.legacyMode;
		BaseTreeNode rootNode = treeManager.getRootNode();

		// One node per sub-language, holding its elements
		for (int index = 0; index < lang.getSubLanguages().length; index++) {
			SnpsSubLanguage subLanguage = lang.getSubLanguages()[index];
			// A null root adds nothing, but the loop still runs over all sub-languages.
			if ((!subLanguage.getSubLangName().equals(decodeString("")) || legacy)
					&& rootNode != null) {
				BaseTreeNode languageNode = treeManager.addChild(rootNode, subLanguage);
				for (int eltIndex = 0; eltIndex < subLanguage.getElements().length; eltIndex++) {
					SnpsLangElt elt = subLanguage.getElements()[eltIndex];
					treeManager.addChild(languageNode,
							new DwgEditorLangElt(elt, getSecurityManager()));
				}
			}
		}

		// Collapses rows by index, one per sub-language, skipped ones included. With three
		// sub-languages of which one is skipped, rows 0, 1 and 2 are collapsed although only two
		// language nodes were added.
		for (int index = 0; index < lang.getSubLanguages().length; index++) {
			treeManager.getTreeView().collapseRow(index);
		}
	}

	/**
	 * Tree builder.
	 * 
	 * 
	 * @return root node of the tree.
	 * @throws Exception
	 */
	public static ComponentNode buildLanguageTree() throws Exception {
		MethodNode rootNode = new MethodNode();
		MethodNode subItem = new MethodNode();

		Class nodeClass = expressionClass;
		if (nodeClass == null)
			try {
				nodeClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		expressionClass = nodeClass;
		
		subItem.setTargetClass(nodeClass);
		Vector<MethodBinding> vector = subItem.getAttributes();
		
		String string = decodeString("");
		// expressionClass was assigned above, so no second load happens and the binding uses the
		// method node's target class.
		Class clazz = expressionClass;
		if (clazz == null)
			try {
				clazz = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		expressionClass = clazz;

		vector.addElement(new MethodBinding(string, clazz, true, false));

		// The status icon is registered as a listener on the method node, with its arguments
		// passed as they stand.
		subItem.addListener(new StatusIcon(decodeString(""),
				3, 1, true));
		rootNode.addChild(subItem);
		
		ValueNode valueNode = new ValueNode();
		// The value node uses the cell class, loaded and cached the same way in cellClass. The
		// lookup below likewise reuses it.
		Class valueNodeClass = cellClass;
		if (valueNodeClass == null)
			try {
				valueNodeClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		cellClass = valueNodeClass;

		valueNode.createNode(valueNodeClass);
		valueNode.setValue(DwgGBObjectEditorLangElt.getDefaultDwgGBObject()
				.getClass().getName());

		Vector<MethodBinding> vector1 = valueNode.getAttributes();
		
		string = decodeString("");
		Class clazz1 = cellClass;
		if (clazz1 == null)
			try {
				clazz1 = Class.forName(decodeString(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		cellClass = clazz1;
		
		vector1.addElement(new MethodBinding(string, clazz1, true, false));
		
		// Every icon of the default object is added, unlike the other tree builders here, which
		// add icons of one exact type.
		ExpressionEditorPane.addAllIcons(valueNode, DwgGBObjectEditorLangElt
				.getDefaultDwgGBObject());
		subItem.addChild(valueNode);

		return rootNode;
	}

	/**
	 * @return Returns the securityManager.
	 */
	private DwgSecurityManager getSecurityManager() {
		return securityManager;
	}


	/* (non-Javadoc)
	 * @see com.torrorix.graphical.expression.editor.TreeProvider#getTree()
	 */
	public ComponentNode getTree() throws Exception {
		return buildLanguageTree();
	}

	/**
	 * @param securityManager The securityManager to set.
	 */
	private void setSecurityManager(DwgSecurityManager securityManager) {
		this.securityManager = securityManager;
	}
	
	private static String decodeString(String v) {
		char[] va = v.toCharArray();
		int ive = va.length;
		for (int ivk = 0; ivk < ive; ++ivk)
			va[ivk] = (char) (va[ivk] ^ (",[1%\u0013".toCharArray())[ivk % 5]);
		return new String(va);
	}
}
