package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.component.tree.TreeManager;
import com.torrorix.language.SnpsLanguage;

/**
 * Tree Language populator - Populates the tree with the sub-languages of a
 * language.
 * 
 * 
 */
public interface LanguageTreePopulator extends TreeProvider {
    void populateLanguages(TreeManager treeManager, SnpsLanguage lang)
            throws Exception;
}
