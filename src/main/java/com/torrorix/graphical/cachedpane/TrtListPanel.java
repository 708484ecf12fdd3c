/*
 * Vertical panel that shows a clause's image, uses the clause's SQL text as its tooltip, and keeps
 * the source-set components whose items share a table alias with the clause. refreshItems
 * recomputes that filtered array whenever the binding or the source sets change.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.SourceTableNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TrtListPanel extends JPanel {
    private static ResourceBundle bundle = ResourceBundle.getBundle(unscramble(""));
    /**
     * Clause this panel was last refreshed with; null until refreshItems runs.
     */
    protected PopClauseView binding;
    /**
     * Filtered source sets, in the order of the input collection; never null, an empty array when
     * nothing matches.
     */
    protected SrcSetComponent[] items;
    public static final String emptyLabel = bundle.getString(unscramble(""));

    TrtListPanel(PopClauseView pBinding, Collection pSrcSet) {
        this.binding = null;
        this.items = new SrcSetComponent[0];

        // Items are computed before the layout is set and the label added; pBinding must be
        // non-null here because getImage and getSqlBuilder are called on it, although refreshItems
        // alone accepts null.
        refreshItems(pBinding, pSrcSet);
        // Axis 1 is BoxLayout.Y_AXIS, stacking children vertically.
        setLayout(new BoxLayout(this, 1));
        add(new JLabel(new ImageIcon(pBinding.getImage())));
        try {
            setToolTipText(pBinding.getSqlBuilder().getValue());
        } catch (SecurityAccessException e) {
            setToolTipText(emptyLabel);
        }
    }

    public SrcSetComponent[] getItems() {
        return this.items;
    }

    public PopClauseView getBinding() {
        return this.binding;
    }

    protected void setItems(SrcSetComponent[] pItems) {
        // Stores the array as given without copying or filtering.
        this.items = pItems;
    }

    protected void refreshItems(PopClauseView pBinding, Collection pSrcSet) {

        this.binding = pBinding;
        Collection vectMatching = new Vector();
        if (pBinding != null) {
            boolean matched = false;
            // A source set is kept when any of its items has the same alias as any table node of
            // the binding; the loops stop at the first match. For example, binding aliases {A, B}
            // and sets S1 {C}, S2 {B, D} keep only S2.
            for (Iterator i = pSrcSet.iterator(); (i.hasNext()) && (!matched); ) {
                SrcSetComponent ctx = (SrcSetComponent) i.next();
                for (Iterator j = pBinding.getTableNodes().iterator(); (j.hasNext()) && (!matched); ) {
                    SourceTableNode srcNode = (SourceTableNode) j.next();
                    for (int k = 0; (k < ctx.getItems().length) && (!matched); k++) {
                        // Every item of a source-set component is cast to SourceTableNode, so any
                        // other item type raises a ClassCastException.
                        SourceTableNode node = (SourceTableNode) ctx.getItems()[k];
                        if (node.getTheAlias().equals(srcNode.getTheAlias())) {
                            matched = true;
                        }
                    }
                }
                if (matched) {
                    vectMatching.add(ctx);
                }
                // Reset so each source set is tested on its own; without this every set after the
                // first match would be skipped.
                matched = false;
            }
        }
        // Copies the matches into a fresh array, so the previous array is replaced, not modified;
        // a null binding or no match gives an empty array.
        if (vectMatching.size() > 0) {
            this.items = new SrcSetComponent[vectMatching.size()];
            int i = 0;
            for (Iterator iter = vectMatching.iterator(); iter.hasNext(); ) {
                this.items[(i++)] = ((SrcSetComponent) iter.next());
            }
        } else {
            this.items = new SrcSetComponent[0];
        }
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String unscramble(String src) {
        char[] dest = src.toCharArray();
        for (int i = 0; i < dest.length; i++) {
            char subst = dest[i];
            switch (i % 5) {
                case 0:
                    subst = '\n';
                    break;
                case 1:
                    subst = 'q';
                    break;
                case 2:
                    subst = '\036';
                    break;
                case 3:
                    subst = 'A';
                    break;
                default:
                    subst = '*';
            }
            // Each character is XORed with the key character for its position modulo 5, keeping
            // the length of the input.
            dest[i] = ((char) (dest[i] ^ subst));
        }
        return new String(dest);
    }
}
