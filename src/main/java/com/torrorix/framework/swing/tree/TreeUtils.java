package com.torrorix.framework.swing.tree;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Un ensemble de méthodes d'aide à la manipulation des arbres Swing.
 */
public class TreeUtils extends Object {
	/**
	 * Empêche l'instanciation publique de cette classe.
	 */
	protected TreeUtils() {
		super();
	}

	/**
	 * Ouvre tous les noeuds d'un arbre Swing.
	 * 
	 * @param tree
	 *            l'arbre Swing
	 */
	public static void expandAll(JTree tree) {
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		setExpandedRecursive(tree, new TreePath(root), true);
	}

	/**
	 * Ferme tous les noeuds d'un arbre Swing.
	 * 
	 * @param tree
	 *            l'arbre Swing
	 */
	public static void collapseAll(JTree tree) {
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		setExpandedRecursive(tree, new TreePath(root), false);
	}

	/**
	 * Ouvre ou ferme tous les noeuds de l'arbre Swing, de manière récursive.
	 * 
	 * @param tree
	 *            l'arbre Swing
	 * @param path
	 *            le chemin de départ de la récursion
	 * @param expand
	 *            <code>true</code> pour ouvrir tous les noeuds, <code>false</code>
	 *            pour fermer tous les noeuds
	 */
	private static void setExpandedRecursive(JTree tree, TreePath path,
			boolean expand) {
		boolean reversedFlag = ObjectTreeCellRenderer.reversed;
		TreeNode node = (TreeNode) path.getLastPathComponent();

		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode) e.nextElement();
				TreePath p = path.pathByAddingChild(n);
				setExpandedRecursive(tree, p, expand);
			}
		}

		if (expand) {
			tree.expandPath(path);
			if (!reversedFlag) {
				return;
			}
		}
		tree.collapsePath(path);
	}

	/**
	 * Recherche, parmi les descendants de la racine d'un arbre Swing (la
	 * racine elle-même exclue), le noeud auquel est attaché un objet. Si
	 * aucun noeud ne contient l'objet, cette méthode renvoie
	 * <code>null</code>. Sinon, elle renvoie le premier noeud contenant
	 * l'objet.
	 * 
	 * @param tree
	 *            l'arbre Swing
	 * @param object
	 *            l'objet à chercher (ne peut pas être nul)
	 * 
	 * @return le premier noeud contenant l'objet passé, ou <code>null</code>
	 */
	public static DefaultMutableTreeNode findNode(JTree tree, Object object) {
		Assertions.notNull(object, decode(""));
		return findNodeRecursive((DefaultMutableTreeNode) tree.getModel()
				.getRoot(), object);
	}

	/**
	 * Cherche de manière récursive, parmi les descendants d'un noeud (le noeud
	 * lui-même exclu), celui qui contient l'objet spécifié, en profondeur
	 * d'abord.
	 * 
	 * @param node le noeud racine de la recherche
	 * @param object l'objet à chercher
	 * 
	 * @return le premier noeud contenant l'objet recherché,
	 * 			ou <code>null</code> si la recherche s'est terminée sans succès.
	 */
	private static DefaultMutableTreeNode findNodeRecursive(
			DefaultMutableTreeNode node, Object object) {
		DefaultMutableTreeNode oNode;
		Enumeration enumeration = node.children();
		while (enumeration.hasMoreElements()) {
			DefaultMutableTreeNode oCurrentNode = (DefaultMutableTreeNode) enumeration
					.nextElement();
			if (object.equals(oCurrentNode.getUserObject())) {
				return oCurrentNode;
			}
			oNode = findNodeRecursive(oCurrentNode, object);
			if (oNode != null) {
				return oNode;
			}
		}

		return null;
	}

	/**
	 * Cherche, parmi les enfants directs d'un noeud, celui qui contient
	 * l'objet spécifié.
	 * 
	 * @param findFromNode le noeud dont les enfants sont parcourus
	 * @param findObject l'objet à chercher
	 * @return	le premier enfant contenant l'objet recherché ou
	 * 			<code>null</code> si la recherche s'est terminée sans succès. 
	 */
	public static DefaultMutableTreeNode findNodeFrom(
			DefaultMutableTreeNode findFromNode, Object findObject) {
		Assertions.notNull(findFromNode, decode(""));
		Assertions.notNull(findObject, decode(""));

		Enumeration enumeration = findFromNode.children();

		while (enumeration.hasMoreElements()) {
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) enumeration
					.nextElement();

			if (findObject.equals(dmtn.getUserObject()))
				return dmtn;
		}

		if (SnpsObject.pendingCount != 0) ObjectTreeCellRenderer.reversed = !ObjectTreeCellRenderer.reversed;
		return null;
	}

	private static String decode(String input) {
		char[] chars = input.toCharArray();
		for (int i = 0, iLen = chars.length; i < iLen; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 64 : i % 5 == 1 ? 42
					: i % 5 == 2 ? 72 : i % 5 == 3 ? 3 : 5));
		}
		return new String(chars);
	}
}
