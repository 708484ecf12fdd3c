package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.language.SnpsLanguage;

import java.util.Collection;

/**
 * TreeSource interface.
 * 
 * 
 */
public interface LanguageTreeSource extends TreeProvider {
	/**
	 * Create the items from the given parameters
	 */
	Collection createItems(Object params[]);

	/**
	 * Populate the tree with a language
	 * 
	 * @throws Exception
	 */
	void populateTreeWithLanguages(TreeManager treeManager, SnpsLanguage lang,
			Collection coll, Object[] param) throws Exception;
}
