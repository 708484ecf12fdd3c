package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.pop.TablePopManager;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.component.jtable.impl.TablePopItem;
import com.torrorix.graphical.component.jtable.impl.TableStateHolder;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.progress.PercentProgressListener;
import com.torrorix.tools.progress.ProgressListener;

import java.util.Iterator;
import java.util.List;

final class GenerateTablePopsTask extends MessageSwingWorker {
    final GeneratePopDialog owner;
    private final List tables;
    private final SnpFolder folder;

    GenerateTablePopsTask(
            final GeneratePopDialog owner,
            final ProgressStatusBar progressStatusBar,
            final List tables,
            final SnpFolder folder) {
        super(progressStatusBar);
        this.owner = owner;
        this.tables = tables;
        this.folder = folder;

    }

    protected Object doInBackground() throws Exception {
        final ProgressListener listener = this.getProgressListener();
        final PercentProgressListener progressListener
                = new PercentProgressListener(listener);

        progressListener.startTaskWithSteps(SnpResEditFrame.getMessage(decrypt("")),
                                            this.tables.size());

        int n = 0;
        for (final Object next : GeneratePopDialog.getTableRowsOf(
                this.owner)) {
            final TableStateHolder tableStateHolder = (TableStateHolder) next;
            final Iterator iterator2 = tableStateHolder.getLines()
                    .iterator();

            while (iterator2.hasNext()) {
                final TablePopItem tablePopItem
                        = (TablePopItem) iterator2
                        .next();
                ++n;
                if (tablePopItem.getGeneratePop()) {
                    final SnpTable snpTable = (SnpTable) GeneratedSnpTable.getObjectByIdent(
                            new SnpsParam[]{
                                    new SnpsParam(
                                            tablePopItem.getITable(),
                                            2,
                                            decrypt(""))},
                            GeneratePopDialog.getMasterConnectionOf(
                                    this.owner),
                            GeneratePopDialog.getWorkConnectionOf(
                                    this.owner),
                            GeneratePopDialog.getSecurityManagerOf(
                                    this.owner));
                    final SnpContext contextByCode = SnpContext.getContextByCode(
                            GeneratePopDialog.getContextCodesOf(
                                    this.owner)
                                    .elementAt(
                                            GeneratePopDialog.getContextComboOf(
                                                    this.owner)
                                                    .getSelectedIndex())
                                    .toString(),
                            GeneratePopDialog.getWorkConnectionOf(
                                    this.owner),
                            GeneratePopDialog.getWorkConnectionOf(
                                    this.owner),
                            GeneratePopDialog.getSecurityManagerOf(
                                    this.owner));
                    progressListener.setProgressWithMessage(new StringBuffer(
                            String.valueOf(
                                    SnpResEditFrame.getMessage(decrypt(""))))
                                                                    .append(
                                                                            tablePopItem
                                                                                    .getPopName())
                                                                    .toString(),
                                                            n);
                    GeneratePopDialog.getGeneratedPopsOf(
                            this.owner).add(
                            (
                                    (TablePopManager) GeneratePopDialog.getPopCacheOf(this.owner)
                                            .get(tablePopItem.getTargetTable()))
                                    .createPop(
                                            snpTable,
                                            tablePopItem.getPopName(),
                                            contextByCode,
                                            this.folder));
                }
            }
        }

        progressListener.complete();

        return null;
    }

    // XOR-decodes an obfuscated string with a five-character repeating key
    private static String decrypt(String text) {
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; ++i) {
            char c = array[i];
            switch (i % 5) {
                case 0: {
                    c ^= 'i'; // 105
                    break;
                }
                case 1: {
                    c ^= ' '; // 32
                    break;
                }
                case 2: {
                    c ^= 's'; // 115
                    break;
                }
                case 3: {
                    c ^= '\u0007'; // 7
                    break;
                }
                default: {
                    c ^= '>'; // 62
                    break;
                }
            }
            array[i] = c;
        }
        return new String(array);
    }
}
