/*
 * Maps diff items to icons loaded from the class path. loadIcon picks one of three category icons
 * under one of two base paths chosen by the compact flag, and loadSmallIcon picks one of seven
 * item-kind icons. iconForCategory chooses the category from the item's concrete diff class.
 * iconForComplexItem also looks up the changed element in the primary or secondary tree to tell
 * tables, unique keys and indexes apart. Both loaders resolve a class once, cache it in the static
 * loaderClass and reuse its class loader; subclasses supply render and decide how the icons are
 * used.
 */
package com.torrorix.gui.grid;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.diff.DiffItem;
import com.torrorix.metamodel.tree.diff.model.items.AddedElementDiff;
import com.torrorix.metamodel.tree.diff.model.items.AddedEntryDiff;
import com.torrorix.metamodel.tree.diff.model.items.AddedPropertyDiff;
import com.torrorix.metamodel.tree.diff.model.items.AlteredElementDiff;
import com.torrorix.metamodel.tree.diff.model.items.ChangedElementDiff;
import com.torrorix.metamodel.tree.diff.model.items.ChangedEntryDiff;
import com.torrorix.metamodel.tree.diff.model.items.ChangedOptionDiff;
import com.torrorix.metamodel.tree.diff.model.items.ChangedPropertyDiff;
import com.torrorix.metamodel.tree.diff.model.items.ChangedValueDiff;
import com.torrorix.metamodel.tree.diff.model.items.DiffItemRenderer;
import com.torrorix.metamodel.tree.diff.model.items.ElementDiff;
import com.torrorix.metamodel.tree.diff.model.items.RemovedElementDiff;
import com.torrorix.metamodel.tree.diff.model.items.RemovedEntryDiff;
import com.torrorix.metamodel.tree.diff.model.items.RemovedOptionDiff;
import com.torrorix.metamodel.tree.diff.model.items.RemovedPropertyDiff;
import com.torrorix.metamodel.tree.diff.model.items.SidedElementDiff;

import javax.swing.ImageIcon;

/**
 * Renderizador base de ícones para itens de diferença.
 *
 *  Carrega os ícones de categoria e de tipo de item como recursos do
 * carregador de classes.
 */
public abstract class BaseIconRenderer
implements DiffItemRenderer {

    /**
     * Selectors accepted by loadIcon (0 to 2) and loadSmallIcon (0 to 6); any other value makes
     * them throw IllegalArgumentException with the value appended to the message.
     */
    protected static final int ICON_0 = 0;
    protected static final int ICON_1 = 1;
    protected static final int ICON_2 = 2;
    protected static final int ICON_3 = 3;
    protected static final int ICON_4 = 4;
    protected static final int ICON_5 = 5;
    protected static final int ICON_6 = 6;
    /**
     * Category levels passed to loadIcon by iconForCategory: LEVEL_ZERO for added items, LEVEL_ONE
     * for removed ones and LEVEL_TWO for changed ones. They share the values 0 to 2 with ICON_0 to
     * ICON_2, so they select the same switch cases.
     */
    protected static final int LEVEL_ZERO = 0;
    protected static final int LEVEL_ONE = 1;
    protected static final int LEVEL_TWO = 2;
    protected static final String BASE_PATH = "";
    private static final String COMPACT_PATH = "";
    private static final String FULL_PATH = "";
    protected static final String STATE_ICON_0 = "";
    protected static final String STATE_ICON_1 = "";
    protected static final String STATE_ICON_2 = "";
    protected static final String KIND_ICON_0 = "";
    protected static final String KIND_ICON_1 = "";
    protected static final String KIND_ICON_2 = "";
    protected static final String KIND_ICON_6 = "";
    private static final String KIND_ICON_3 = "";
    private static final String KIND_ICON_4 = "";
    private static final String KIND_ICON_5 = "";

    /**
     * Trees searched by iconForComplexItem: primary for side 1 and for element diffs without a
     * side, secondary for side 2.
     */
    protected EntityTree primary;
    protected EntityTree secondary;
    /**
     * Chooses which of the two base paths loadIcon starts from; loadSmallIcon ignores it.
     */
    private boolean compact;

    public BaseIconRenderer(EntityTree l, EntityTree r, boolean cpt) {
        this.primary = l;
        this.secondary = r;
        this.compact = cpt;
    }

    /**
     * Builds the resource path by appending the selected file name to the base path, then resolves
     * it through the class loader of loaderClass. A new ImageIcon is built on every call, because
     * nothing here caches the icon itself.
     */
    protected ImageIcon loadIcon(int whichIcon) {
        StringBuffer buf = new StringBuffer(compact ? xorDecode("")
        : xorDecode(""));
        switch (whichIcon) {
            case ICON_0:
                buf.append(xorDecode(""));
                break;
            case ICON_1:
                buf.append(xorDecode(""));
                break;
            case ICON_2:
                buf.append(xorDecode(""));
                break;
            default:
                throw new IllegalArgumentException(
                    xorDecode("")+whichIcon);
        }
        // Resolves the class whose loader reads the resources on first use and keeps it in the
        // static field for later calls; a ClassNotFoundException is rethrown as
        // NoClassDefFoundError.
        Class resourceClass = loaderClass;
        if (resourceClass == null) {
            try {
                resourceClass = Class.forName(xorDecode(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            loaderClass = resourceClass;
        }
        return new ImageIcon(resourceClass.getClassLoader().getResource(buf.toString()));
    }

    /**
     * Works like loadIcon but starts from one fixed base path, whatever the compact flag.
     * iconForComplexItem passes 0, 1, 2 or 6 for plain items and 2 to 5 for element kinds.
     */
    protected ImageIcon loadSmallIcon(int whichIcon) {
        StringBuffer buf = new StringBuffer(xorDecode(""));
        switch(whichIcon) {
            case ICON_0:
                buf.append(xorDecode(""));
                break;
            case ICON_1:
                buf.append(xorDecode(""));
                break;
            case ICON_2:
                buf.append(xorDecode(""));
                break;
            case ICON_3:
                buf.append(xorDecode(""));
                break;
            case ICON_4:
                buf.append(xorDecode(""));
                break;
            case ICON_5:
                buf.append(xorDecode(""));
                break;
            case ICON_6:
                buf.append(xorDecode(""));
                break;
            default:
                throw new IllegalArgumentException(
                    xorDecode("")+whichIcon);
        }
        Class resourceClass = loaderClass;
        if (resourceClass == null) {
            try {
                resourceClass = Class.forName(xorDecode(""));
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            loaderClass = resourceClass;
        }
        return new ImageIcon(resourceClass.getClassLoader().getResource(buf.toString()));
    }

    /**
     * Tests the item's class in a fixed order and takes the first branch that matches. For
     * example, an AddedEntryDiff gets LEVEL_ZERO and a RemovedElementDiff gets LEVEL_ONE. Types
     * that match none of the tests return null.
     */
    protected ImageIcon iconForCategory(DiffItem item) {
        ImageIcon result = null;
        if (item instanceof AddedPropertyDiff) {
            result = loadIcon(LEVEL_ZERO);
        } else if (item instanceof AddedEntryDiff) {
            result = loadIcon(LEVEL_ZERO);
        } else if (item instanceof ChangedPropertyDiff) {
            result = loadIcon(LEVEL_TWO);
        } else if (item instanceof ChangedValueDiff) {
            result = loadIcon(LEVEL_TWO);
        } else if (item instanceof RemovedPropertyDiff) {
            result = loadIcon(LEVEL_ONE);
        } else if (item instanceof RemovedEntryDiff) {
            result = loadIcon(LEVEL_ONE);
        } else if (item instanceof ChangedEntryDiff) {
            result = loadIcon(LEVEL_TWO);
        } else if (item instanceof ElementDiff) {
            if (item instanceof AddedElementDiff) {
                result = loadIcon(LEVEL_ZERO);
            } else if (item instanceof ChangedElementDiff) {
                result = loadIcon(LEVEL_TWO);
            } else if (item instanceof AlteredElementDiff) {
                result = loadIcon(LEVEL_TWO);
            } else if (item instanceof RemovedElementDiff) {
                result = loadIcon(LEVEL_ONE);
            }
        }
        // Um ElementDiff sem ícone próprio ainda passa pelas verificações abaixo
        if (result == null) {
            // Option diffs are reached only here, after every earlier test has left result null.
            if (item instanceof RemovedOptionDiff) {
                result = loadIcon(LEVEL_ONE);
            } else if (item instanceof ChangedOptionDiff) {
                result = loadIcon(LEVEL_TWO);
            }
        }
        return result;
    }

    /**
     * Picks the small item-kind icon. For element diffs the kind starts at 2 and is refined from
     * the element found in a tree: a Table gives 5, a UniqueKey 3 and an Index 4. It returns null
     * for unlisted types and for an ElementDiff that is none of the four element subclasses tested
     * below.
     */
    protected ImageIcon iconForComplexItem(DiffItem item) {
        ImageIcon result = null;
        if (item instanceof AddedPropertyDiff) {
            result = loadSmallIcon(ICON_1);
        } else if (item instanceof AddedEntryDiff) {
            result = loadSmallIcon(ICON_0);
        } else if (item instanceof ChangedPropertyDiff) {
            result = loadSmallIcon(ICON_1);
        } else if (item instanceof ChangedValueDiff) {
            result = loadSmallIcon(ICON_2);
        } else if (item instanceof RemovedPropertyDiff) {
            result = loadSmallIcon(ICON_1);
        } else if (item instanceof RemovedEntryDiff) {
            result = loadSmallIcon(ICON_0);
        } else if (item instanceof ChangedEntryDiff) {
            result = loadSmallIcon(ICON_0);
        } else if (item instanceof ChangedOptionDiff) {
            result = loadSmallIcon(ICON_6);
        } else if (item instanceof RemovedOptionDiff) {
            result = loadSmallIcon(ICON_6);
        } else if (item instanceof ElementDiff) {
            String name = ((ElementDiff) item).getElementName();
            Element2 elmt = null;
            int kind = 2;
            int type;
            if (item instanceof SidedElementDiff) {
                SidedElementDiff joiner = (SidedElementDiff) item;
                type = joiner.getSide();
                // Itens removidos são procurados na árvore do lado oposto
                if (joiner instanceof RemovedElementDiff) {
                    // For example, side 1 becomes 2 and is then looked up in secondary; side 2 or
                    // any other value becomes 1 and is looked up in primary.
                    type = type == 1 ? 2 : 1;
                }
                if (type == 1) {
                    // getEntry must give a non-null entry for the key, or the chained call throws
                    // NullPointerException. A null from findEntryNamed only leaves kind at 2.
                    elmt = primary.getEntry(joiner.getEntryKey()).findEntryNamed(name);
                } else {
                    elmt = secondary.getEntry(joiner.getEntryKey()).findEntryNamed(name);
                }
            } else {
                elmt = primary.getEntry(((ElementDiff) item).getEntryKey()).findEntryNamed(name);
            }
            if (elmt != null) {
                // Table is tested first, so an element matching several of these types counts as a
                // table.
                if (elmt instanceof Table) {
                    kind = 5;
                } else if (elmt instanceof UniqueKey) {
                    kind = 3;
                } else if (elmt instanceof Index) {
                    kind = 4;
                }
            }
            // All four element subclasses load the same kind icon; the category is not reflected
            // here.
            if (item instanceof AddedElementDiff) {
                result = loadSmallIcon(kind);
            } else if (item instanceof ChangedElementDiff) {
                result = loadSmallIcon(kind);
            } else if (item instanceof AlteredElementDiff) {
                result = loadSmallIcon(kind);
            } else if (item instanceof RemovedElementDiff) {
                result = loadSmallIcon(kind);
            }
        }
        return result;
    }

    /**
     * Implemented by subclasses on top of iconForCategory and iconForComplexItem.
     */
    public abstract Object render(DiffItem object);
    /**
     * Shared by all instances and by both loader methods; it stays null until the first successful
     * lookup.
     */
    static Class loaderClass;
    /**
     * XORs each character with one of five key characters, chosen by the character's position
     * modulo 5.
     */
    private static String xorDecode( String str) { char[] c=str.toCharArray();for( int i=0, l=c.length;i<l;i++){ c[i]^=(i%5)==0?'e':(i%5)==1?',':(i%5)==2?'^':(i%5)==3?'%':'G';}; return new String(c);}
}
