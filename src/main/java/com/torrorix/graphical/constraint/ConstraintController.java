/*
 * Runs numbered commands against a CoherentObject model and refreshes the diagram figures that
 * show it. Each command id has a label read from a resource bundle, and getCommandLabel maps ids
 * to those labels. execute passes the id through three switch statements in turn, each relying on
 * case fall-through so that one id starts a chain of model and view updates before
 * fireModelChanged. refresh resets the code-generator and source-table figures and, when the
 * static enabled flag is false, also clears clause and column connections. Figure classes are
 * loaded by name on first use and kept in static fields.
 */
package com.torrorix.graphical.constraint;

import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.graphical.cache.AbstractActionController;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.FigureNode;
import com.torrorix.graphical.cachedpane.AbstractCachedPane;
import com.torrorix.graphical.cachedpane.DiagramPanel;
import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.PopColNode;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.frame.ErrorDialogs;

import java.awt.Color;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * Controller
 */
public class ConstraintController extends AbstractActionController {

    /**
     * The bundle and every LABEL_ constant below are resolved during class initialization, so a
     * missing bundle or key makes the class fail to initialize.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(xorDecode(""));
    protected CoherentObject model = null;

    public ConstraintController(CoherentObject model) {
        super(model);
        this.model =  model;
    }

    /**
     * ACTION_0 and ACTION_1 share the values 0 and 1 with ALT_ACTION_0 and ALT_ACTION_1, so a case
     * on either name matches the same id.
     */
    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final String LABEL_0 = resourceBundle.getString(xorDecode(""));
    public static final Color ERROR_COLOR = Color.red;
    public static final Color WARNING_COLOR = Color.orange;
    public static final Color DISABLED_COLOR = Color.gray;
    public static final int LEVEL_10 = 10;
    public static final int LEVEL_20 = 20;
    public static final int LEVEL_30 = 30;
    public static final int ALT_ACTION_0 = 0;
    public static final String LABEL_ACTION_0 = resourceBundle.getString(xorDecode(""));
    public static final int ALT_ACTION_1 = 1;
    public static final String LABEL_ACTION_1 = resourceBundle.getString(xorDecode(""));
    public static final int ALT_ACTION_2 = 2;
    public static final String LABEL_ACTION_2 = resourceBundle.getString(xorDecode(""));
    public static final int ALT_ACTION_3 = 3;
    public static final String LABEL_ACTION_3 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_100 = 100;
    public static final String LABEL_ACTION_100 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_101 = 101;
    public static final String LABEL_ACTION_101 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_102 = 102;
    public static final String LABEL_ACTION_102 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_103 = 103;
    public static final String LABEL_ACTION_103 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_104 = 104;
    public static final String LABEL_ACTION_104 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_200 = 200;
    public static final String LABEL_ACTION_200 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_201 = 201;
    public static final String LABEL_ACTION_201 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_202 = 202;
    public static final String LABEL_ACTION_202 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_203 = 203;
    public static final String LABEL_ACTION_203 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_300 = 300;
    public static final String LABEL_ACTION_300 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_301 = 301;
    public static final String LABEL_ACTION_301 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_400 = 400;
    public static final String LABEL_ACTION_400 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_401 = 401;
    public static final String LABEL_ACTION_401 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_500 = 500;
    public static final String LABEL_ACTION_500 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_501 = 501;
    public static final String LABEL_ACTION_501 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_502 = 502;
    public static final String LABEL_ACTION_502 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_600 = 600;
    public static final String LABEL_ACTION_600 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_601 = 601;
    public static final String LABEL_ACTION_601 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_602 = 602;
    public static final String LABEL_ACTION_602 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_603 = 603;
    public static final String LABEL_ACTION_603 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_604 = 604;
    public static final String LABEL_ACTION_604 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_605 = 605;
    public static final String LABEL_ACTION_605 = resourceBundle.getString(xorDecode(""));
    public static final int ACTION_606 = 606;
    public static final String LABEL_ACTION_606 = resourceBundle.getString(xorDecode(""));

    /**
     * Builds the root node from the stored model by delegating to the inherited createNode.
     */
    public CacheNode getRootNode() {
        return createNode(this.model ,false);
    }

    /**
     * Ids 0 to 3 return the LABEL_ACTION_ strings because ACTION_0 and ACTION_1 equal ALT_ACTION_0
     * and ALT_ACTION_1. Ids not listed fall back to the superclass label.
     */
    protected String getCommandLabel(int iCommand) {
        switch (iCommand) {
            case ACTION_0 : return LABEL_ACTION_0;
            case ACTION_1 : return LABEL_ACTION_1;
            case ALT_ACTION_2 : return LABEL_ACTION_2;
            case ALT_ACTION_3 : return LABEL_ACTION_3;
            case ACTION_100 : return LABEL_ACTION_100;
            case ACTION_101 : return LABEL_ACTION_101;
            case ACTION_102 : return LABEL_ACTION_102;
            case ACTION_103 : return LABEL_ACTION_103;
            case ACTION_104 : return LABEL_ACTION_104;
            case ACTION_200 : return LABEL_ACTION_200;
            case ACTION_201 : return LABEL_ACTION_201;
            case ACTION_202 : return LABEL_ACTION_202;
            case ACTION_203 : return LABEL_ACTION_203;
            case ACTION_300 : return LABEL_ACTION_300;
            case ACTION_301 : return LABEL_ACTION_301;
            case ACTION_400 : return LABEL_ACTION_400;
            case ACTION_401 : return LABEL_ACTION_401;
            case ACTION_500 : return LABEL_ACTION_500;
            case ACTION_501 : return LABEL_ACTION_501;
            case ACTION_502 : return LABEL_ACTION_502;
            case ACTION_600 : return LABEL_ACTION_600;
            case ACTION_601 : return LABEL_ACTION_601;
            case ACTION_602 : return LABEL_ACTION_602;
            case ACTION_603 : return LABEL_ACTION_603;
            case ACTION_604 : return LABEL_ACTION_604;
            case ACTION_605 : return LABEL_ACTION_605;
            case ACTION_606 : return LABEL_ACTION_606;
        }
        return super.getCommandLabel(iCommand);
    }

    protected void execute(int iCommand, Object object) {
    	// The flag is read once, so all three switches see the same value during this call.
    	boolean enabled = ConstraintController.enabled;
        switch (iCommand) {
            // Ids 0, 1, 3 and 603 fall through the empty cases to refresh the figures, and the
            // model is rebuilt only when enabled is true. Id 502 always rebuilds.
            case ACTION_0 : {
            }
            case ACTION_1 : {
            }
            case ALT_ACTION_3 : {
            }
            case ACTION_603 : {
                refresh();
                if (enabled) {
                    model.rebuild();
                }
                break;
            }
            case ACTION_502 : {
                model.rebuild();
                break;
            }
        }
        // Ids 100, 101, 104, 300 and 301 only refresh the tree of the first figure found for the
        // cached item class.
        switch (iCommand) {
            case ACTION_100 : {
            }
            case ACTION_101 : {
            }
            case ACTION_104 : {
            }
            case ACTION_300 : {
            }
            case ACTION_301 : {
				// The class is loaded by name on the first call and cached in itemClass. A failed
				// lookup becomes a NoClassDefFoundError, which nothing here catches.
				Class itemType = com.torrorix.graphical.constraint.ConstraintController.itemClass;
				Class loadedItem;
				if (itemType == null) {
					try {
						loadedItem = Class.forName(xorDecode(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
                     itemType = loadedItem;
                     itemClass = loadedItem;
                 }
	             ((PopCodeGenerator)((FigureNode)findNodes(itemType).iterator().next()).getFigure()).refreshTree();
                 break;
            }
        }
        // This switch enters the chain at the id's case and runs every later step until it reaches
        // a break. Example with enabled false: 605 runs updateColumns, updateDiagram and
        // refreshOwner(model), then breaks. Id 603 first also clears and reloads expressions and
        // updates sources.
        switch (iCommand) {
            case ACTION_603 : {
                model.clearExpressions();
                model.reloadExpressions();
            }
            case ALT_ACTION_1 : {
                model.updateSources();
            }
            case ACTION_100 : {
            }
            case ACTION_103 : {
            }
            case ACTION_104 : {
            }
            case ACTION_605 : {
                model.updateColumns();
            }
            case ACTION_0 : {
            }
            case ALT_ACTION_3 : {
            }
            case ACTION_101 : {
            }
            case ACTION_102 : {
            }
            case ACTION_502 : {
            }
            case ACTION_602 : {
                updateDiagram();
            }
            case ACTION_200 : {
            }
            case ACTION_202 : {
            }
            case ACTION_300 : {
            }
            case ACTION_400 : {
            }
            case ACTION_401 : {
            }
            // When enabled is false, each group stops after its own refresh step. When it is true,
            // control carries on into the next group.
            case ACTION_606 : {
                refreshOwner(model);
                if (!enabled) {
                    break;
				}
            }
            // For 600, a PopColNode argument is refreshed as an owner first. With enabled false
            // that ends the command; otherwise the model is refreshed too.
            case ACTION_600 : {
                if (object instanceof PopColNode) {
                    refreshOwner((PopColNode)object);
                    if (!enabled) {
                        break;
					}
                }
                refreshOwner(model);
                if (!enabled) {
                    break;
				}
            }
            case ACTION_500 : {
            }
            case ACTION_501 : {
                // For 500 and 501, only a DiagramPanel or AbstractCachedPane argument is
                // refreshed. Any other object ends the command without a refresh.
                if (!(object instanceof DiagramPanel) && !(object instanceof AbstractCachedPane)) {
                    break;
                }
                refreshOwner((CacheOwner)object);
                if (!enabled) {
                    break;
				}
            }
            case ALT_ACTION_2 : {
            }
            case ACTION_201 : {
            }
            case ACTION_203 : {
            }
            case ACTION_301 : {
            }
            case ACTION_601 : {
            }
            case ACTION_604 : {
                if (!enabled) {
                    break;
				}
            }
            // Reached by ids that match no case above, and by fall-through when enabled is true.
            // It shows an invalid-value error over the model's owner frame with LABEL_0.
            default : {
                ErrorDialogs.showError(new SnpsInvalidValueException(), model.getOwnerFrame(), LABEL_0);
            }
        }
        // Every command except 3, 500 and 502 ends by notifying model listeners, including
        // commands that showed the error dialog.
        if (iCommand != 3 && iCommand != 502 && iCommand != 500) {
            model.fireModelChanged();
		}
    }

    /**
     * Resets the first code-generator figure and then every source-table figure. With enabled
     * false, it also clears connections on every clause-view figure and then on every column
     * figure.
     */
    public void refresh() {
    	boolean enabled = ConstraintController.enabled;
        FigureNode figureNode;
        // Any Exception silently stops the remaining steps, so a failure part way through leaves
        // the later figures unreset. A NoClassDefFoundError from a failed class lookup is an Error
        // and still propagates.
        try {
            Iterator iterator;
	        Class itemType = com.torrorix.graphical.constraint.ConstraintController.itemClass;
	         Class loadedItem;
	         if (itemType == null) {
	             try {
	                 loadedItem =Class.forName(xorDecode(""));
	             } catch (ClassNotFoundException e) {
	                 throw new NoClassDefFoundError(e.getMessage());
	             }
	             itemType = loadedItem;
	             itemClass = loadedItem;
	         }
	         // Only the first node found for the item class is used. Its tree is refreshed before
	         // the generator is reset and its body's connections are cleared.
	         PopCodeGenerator popCodeGenerator = (PopCodeGenerator)((FigureNode)findNodes(itemType).iterator().next()).getFigure();
	         popCodeGenerator.refreshTree();
	         popCodeGenerator.reset();
	         popCodeGenerator.getChildren().getBody().resetConnect();
	         Class bulkType = com.torrorix.graphical.constraint.ConstraintController.bulkClass;
	         Class loadedBulk;
	         if (bulkType == null) {
	             try {
	                 loadedBulk =Class.forName(xorDecode(""));
	             } catch (ClassNotFoundException e) {
	                 throw new NoClassDefFoundError(e.getMessage());
	             }
	             bulkType =loadedBulk;
	             bulkClass = loadedBulk;
	         }
	         iterator =findNodes(bulkType).iterator();
	         while (iterator.hasNext()) {
	             figureNode =(FigureNode)iterator.next();
	             ((SourceTableNode)figureNode.getFigure()).resetState();
	         }
	        // Clause connections, and then column connections, are cleared only when enabled is
	        // false.
	        if (!enabled)   {
	             Class tableType = com.torrorix.graphical.constraint.ConstraintController.tableClass;
	             Class loadedTable;
	             if (tableType == null) {
	                 try {
	                     loadedTable =Class.forName(xorDecode(""));
	                 } catch (ClassNotFoundException e) {
	                     throw new NoClassDefFoundError(e.getMessage());
	                 }
	                 tableType =loadedTable;
	                 tableClass = loadedTable;
	             }
	             iterator =findNodes(tableType).iterator();
	             while (iterator.hasNext()) {
	                 ((PopClauseView)((FigureNode)iterator.next()).getFigure()).clearConnect();
	             }
	            if (!enabled)   {
	                 Class rowType = com.torrorix.graphical.constraint.ConstraintController.rowClass;
	                 Class loadedRow;
	                 if (rowType == null) {
	                     try {
	                         loadedRow =Class.forName(xorDecode(""));
	                     } catch (ClassNotFoundException e) {
	                         throw new NoClassDefFoundError(e.getMessage());
	                     }
	                     rowType =loadedRow;
	                     rowClass = loadedRow;
	                 }
	                 iterator =findNodes(rowType).iterator();
	                 while (iterator.hasNext()) {
	                     figureNode =(FigureNode)iterator.next();
	                     ((PopColNode)figureNode.getFigure()).clearConnection();
	                 }
	            }
	        }
        } catch (Exception e) {
        }
    }

    /**
     * XORs each character with one of five fixed keys chosen by its index modulo 5; for example,
     * index 7 uses the index-2 key. Because XOR undoes itself, applying the method twice returns
     * the input.
     */
    private static String xorDecode (String s) {
        char [] c = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    c[i] = (char) (c[i] ^ 127);
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ 97);
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ 108);
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ 107);
                    break;
                default:
                    c[i] = (char) (c[i] ^ 28);
            }
        }
        String result = new String(c);
        return result;
    }

    /**
     * Figure classes shared by all instances. Each is null until the first lookup that needs it.
     */
    static Class itemClass;
    static Class bulkClass;
    static Class tableClass;
    static Class rowClass;
    /**
     * Read at the start of execute, refresh and the cell editor methods to choose between
     * branches. As a static field it is false until it is assigned.
     */
    public static boolean enabled;
}
