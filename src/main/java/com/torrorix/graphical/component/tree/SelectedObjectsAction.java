/*
 * Swing action that collects the objects behind the owner tree's selected nodes and passes them,
 * with their node keys, to the owner's object deleter. Only selected nodes that are ObjectLoaders
 * count, and each one is loaded through the owner's security manager. A TreeObjectNode whose
 * parent has a specific key, on an event that comes from a DraggableTree, stops collection and
 * prevents the deletion. Deletion also needs TreeManager.controlFlag to be 0 and at least one
 * loaded object.
 */
package com.torrorix.graphical.component.tree;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.ObjectLoader;
import com.torrorix.graphical.component.node.TreeObjectNode;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class SelectedObjectsAction extends AbstractAction {
	private static final String EMPTY_ONE = "";
	private static final String EMPTY_TWO = "";
    final ActionTarget owner;

    public SelectedObjectsAction(ActionTarget inOwner) {
        super();
        owner = inOwner;
    }

	public void actionPerformed(ActionEvent e) {
        boolean eval = false;
        // Objects and their node keys are gathered in these two lists, which become the two arrays
        // handed to deleteObjects.
        List lobjSelect = new ArrayList();
        List lnameSelect = new ArrayList();
        TreePath[] arpselect = owner.tree.getSelectionPaths();
        for (int i = 0; i < arpselect.length; i++) {
        	// Selected nodes that cannot load an object are passed over without any effect.
        	if (!(arpselect[i].getLastPathComponent() instanceof ObjectLoader)) {
        		continue;
        	}
            ObjectLoader ref0 = (ObjectLoader) arpselect[i].getLastPathComponent();
            if (ref0 instanceof TreeObjectNode) {
            	DefaultMutableTreeNode checkedNode = (TreeObjectNode) ref0;
            	if (checkedNode.getParent() instanceof BaseTreeNode
            			&& xorDecode("").equals(((BaseTreeNode) checkedNode.getParent()).getKey())
            			&& e.getSource() instanceof DraggableTree) {
            		Component source = (DraggableTree) e.getSource();
            		if (xorDecode("").equals(source.getName())) {
            		}
            		// Once set, no further node is collected and nothing is selected
            		eval = true;
            	}
            }
            if (!eval) {
                try {
                    // The object recorded is the main object of what the node loads through the
                    // owner's security manager, and the node's key is recorded next to it.
                    lobjSelect.add(ref0.loadObject(owner.securityManager).getMainObject());
                    lnameSelect.add(((BaseTreeNode) ref0).getKey());
                } catch (Exception ex) {
                	// nodes that cannot be loaded are skipped
                }
            }
        }
        // The shared static TreeManager.controlFlag must be 0; any other value means the collected
        // objects are dropped without calling the deleter.
        if (TreeManager.controlFlag == 0) {
	        if (!eval) {
	            DwgObject[] dwgRef = (DwgObject[]) lobjSelect.toArray(new DwgObject[lobjSelect.size()]);
	            String[] strRef = (String[]) lnameSelect.toArray(new String[lnameSelect.size()]);
	            // An empty result skips the delete call, for example when no selected node could
	            // be loaded.
	            if (dwgRef != null && dwgRef.length > 0) {
	                owner.getObjectDeleter().deleteObjects(dwgRef, strRef);
	            }
	        }
        }
    }

    // Decodes a string masked with a repeating five-key XOR.
    private static String xorDecode( final String xorDecodeMe) {
    	char[] buf = xorDecodeMe.toCharArray();
        for (int i = 0, l = buf.length;
             i < l;
             ++i) {
            // Same position-keyed XOR as in the tree table, but with this class's own five keys,
            // picked by index mod 5.
            switch (i%5){
                case 0:
                    buf[i] = (char)(buf[i] ^ 75);
                    break;
                case 1:
                    buf[i] = (char)(buf[i] ^ 6);
                    break;
                case 2:
                    buf[i] = (char)(buf[i] ^ 46);
                    break;
                case 3:
                    buf[i] = (char)(buf[i] ^ 83);
                    break;
                default:
                    buf[i] = (char)(buf[i] ^ 95);
                    break;
            }
        }
    	return new String(buf);
	}
}
