/*
 * Loads items as a background task and selects their tree paths in the owner's frame. compute
 * calls the owner's loadItems, maps each DwgObject to a TreePath through EditValueAction.pathOf,
 * and returns the path array, null, or the Throwable it caught. prepare awaits that result, shows
 * a warning or error dialog when it is a throwable, and applies the paths as the selection. Its
 * finally block clears the busy status, restores the cursor and re-enables the frame.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.delete.SecurityAccessRuntimeException;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.framework.swing.BackgroundTask;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

final class PathLoadWorker extends BackgroundTask {
    /**
     * The action whose owner supplies the items, the frame and the status bar.
     */
    final LoadAction panel;

    PathLoadWorker(LoadAction panel) {
        this.panel = panel;
    }

    /**
     * @see com.torrorix.framework.swing.BackgroundTask#prepare()
     */
    @Override
    protected void prepare() {
        do {
            try {
                JComponent compCr = (JComponent) EditValueAction.frameOf(
                        LoadAction.getOwner(this.panel));
                // The wait cursor stays up while await blocks for the result of compute.
                compCr.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The result is a TreePath array, null, or a Throwable caught in compute.
                Object ret = this.await();
                // OutOfMemoryError gets its own warning, and it is tested first because it would
                // also match the general Throwable check below.
                if (ret instanceof OutOfMemoryError) {
                    DialogUtils.showWarning(null, SnpResEditFrame.getString(
                            decodeString("")));
                    if (!ParamValue.bypassFlag) {
                        break;
                    }
                }
                if (ret instanceof Throwable) {
                    DialogUtils.reportError(null, (Throwable) ret,
                            SnpResEditFrame.getString(decodeString("")));
                    if (!ParamValue.bypassFlag) {
                        break;
                    }
                }
                // When loadItems returned nothing, the result is null and reaches this call cast
                // to TreePath[].
                EditValueAction.frameOf(LoadAction.getOwner(this.panel))
                        .setSelectionPaths((TreePath[]) ret);
            } finally {
                // Don't forget to stop the busy status of the selection panel
                // and to reenable the selector tree.
                ((ProgressStatusBar) LoadAction.getOwner(this.panel).panel)
                        .setBusyWithText(false,
                                SnpResEditFrame.getString(decodeString("")));
                ((JComponent) EditValueAction.frameOf(LoadAction.getOwner(this.panel)))
                        .setCursor(Cursor.getDefaultCursor());
                // Because this is in finally, the frame is re-enabled after success, after
                // failure, and after an early break.
                EditValueAction.frameOf(LoadAction.getOwner(this.panel))
                        .setEnabled(true);
            }
        } while (false);
    }

    /**
     * @see com.torrorix.framework.swing.BackgroundTask#compute()
     */
    @Override
    protected Object compute() {
        Object ret;
        do {
            try {
                // A null or empty collection gives a null result without building any paths.
                Collection col = LoadAction.getOwner(this.panel).loadItems();
                if ((col == null) || col.isEmpty()) {
                    ret = null;
                    break;
                }
                List lst = new ArrayList();
                Iterator it = col.iterator();
                do {
                    if (it.hasNext()) {
                        break;
                    }
                    TreePath[] paths = new TreePath[lst.size()];
                    paths = (TreePath[]) lst.toArray(paths);
                    ret = paths;
                    break;
                } while (ParamValue.bypassFlag);
                do {
                    do {
                        DwgObject obj = (DwgObject) it.next();
                        try {

                            // An object whose path lookup throws SecurityAccessRuntimeException is
                            // left out, so the array can be shorter than the loaded collection.
                            TreePath path = EditValueAction.pathOf(
                                    LoadAction.getOwner(this.panel), obj);
                            lst.add(path);
                        } catch (SecurityAccessRuntimeException e0) {
                            // just ignore this element, continue to treat others
                        }
                    } while (ParamValue.bypassFlag);
                } while (it.hasNext());
                do {
                    // The list is copied into a typed TreePath array so that prepare can cast the
                    // result.
                    TreePath[] paths = new TreePath[lst.size()];
                    paths = (TreePath[]) lst.toArray(paths);
                    ret = paths;
                } while (ParamValue.bypassFlag || ParamValue.bypassFlag);
            } catch (Throwable e0) {
                // Any Throwable, Errors included, is returned as the result instead of being
                // thrown, so that prepare can report it.
                ret = e0;
            }
        } while (ParamValue.bypassFlag);
        return ret;
    }

    // XOR-decodes a string with a five-character key
    private static String decodeString(String in) {
        // Same XOR scheme as in EntityDescriptorBuilder: each character is XORed with the key
        // character at i % 5.
        char[] arr = in.toCharArray();
        for (int h = arr.length, i = 0; i < h; i++) {
            arr[i] ^= i % 5 == 0
                    ? 'Z'
                    : (i % 5 == 1 ? 't' : (i % 5 == 2 ? '0'
                            : (i % 5 == 3 ? '?' : 'E')));

        }
        return new String(arr);
    }

}
