/*
 * Execute action offered in a source-set popup menu. For a SrcSetComponent target it gathers the
 * component's items and its input and output links as dependants and titles the action from the
 * source-set name. It reaches the cache manager and the model through a DiagramPanel context.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.PrintfFormat;
import com.torrorix.graphical.clause.ExecuteAction;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.util.Arrays;
import java.util.Collection;
import java.util.ResourceBundle;

public class SrcSetMenuAction extends ExecuteAction {
/**
 * Static fields initialize in textual order, so bundle must stay above SRCSET_FORMAT, which reads
 * from it.
 */
private static java.util.ResourceBundle bundle = ResourceBundle.getBundle( decodeString(""));
protected SrcSetMenuAction(final GraphicalDesktopPane graphicalDesktopPane, final Object appliesTo, final boolean clipFilePath) {
	super(graphicalDesktopPane, appliesTo, clipFilePath);
}
/**
 * dependants is filled in place, but the new title only reaches the caller through the returned
 * array, in the order dependants, title, msg1, msg2; any other target returns the inputs
 * unchanged.
 */
protected Object[] collectTargets(final Collection dependants, String title, String msg1, String msg2) {
    if (getTarget() instanceof SrcSetComponent) {
            SrcSetComponent srcSetComponent = (SrcSetComponent)getTarget();
            dependants.addAll(Arrays.asList(srcSetComponent.getItems()));
            dependants.addAll(Arrays.asList(srcSetComponent.getInputLinks()));
            dependants.addAll(Arrays.asList(srcSetComponent.getOutputLinks()));
          title = new PrintfFormat(SRCSET_FORMAT).formatString(srcSetComponent.getSrcSetName());
        }
	return new Object[] { dependants, title, msg1, msg2 };
}
protected ViewFactory2 getCacheManager() {
	// Both lookups yield null when the context is not a DiagramPanel.
	if (getContext() instanceof DiagramPanel) { return ((DiagramPanel) getContext()).getTheCacheManager(); }
	return null;
}
protected PopCodeGenerator getStateStore() {
	if (getContext() instanceof DiagramPanel) { return ((DiagramPanel) getContext()).getModel(); }
	return null;
}
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	for(int i=0; i<l; i++) {
		int key;
		switch (i % 5) {
		case 0 : key = 102; break;
		case 1 : key = 74; break;
		case 2 : key = 68; break;
		case 3 : key = 26; break;
		default : key = 66; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
public final static String SRCSET_FORMAT = bundle.getString( decodeString(""));
}
