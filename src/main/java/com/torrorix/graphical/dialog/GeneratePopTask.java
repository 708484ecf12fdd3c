package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.pop.PopFactory;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.component.jtable.impl.TableInfo;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.progress.PercentProgressListener;
import com.torrorix.tools.progress.ProgressListener;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.Iterator;
import java.util.List;

final class GeneratePopTask extends MessageSwingWorker {
    final PopGenerateDialog owner;
    private final List lines;
    private final SnpFolder folder;
    private final SnpsSplitFrame splitFrame;

    GeneratePopTask(final PopGenerateDialog owner,
                           final ProgressStatusBar progressStatusBar,
                           final List lines, final SnpFolder folder, final
                           SnpsSplitFrame splitFrame) {
        super(progressStatusBar);
        this.owner = owner;
        this.lines = lines;
        this.folder = folder;
        this.splitFrame = splitFrame;

    }

    protected Object doInBackground() throws Exception {
        final ProgressListener listener = getProgressListener();
        final PercentProgressListener percentProgressListener
                = new PercentProgressListener(listener);
        final SnpContext contextByCode = SnpContext.getContextByCode(
                PopGenerateDialog.getContextCodes(owner).elementAt(
                        PopGenerateDialog.getContextComboBoxOf(owner)
                                .getSelectedIndex()).toString(),
                PopGenerateDialog.getSecondaryConnection(owner),
                PopGenerateDialog.getSecondaryConnection(owner),
                PopGenerateDialog.getSecurityManager(owner));
        percentProgressListener.startTaskWithSteps(SnpResEditFrame.getMessage(decrypt("")),
                                                   this.lines.size());
        int n = 0;

        TableInfo tableInfo;
        for (Iterator iterator = this.lines.iterator(); iterator.hasNext();) {
            tableInfo = (TableInfo) iterator.next();
            boolean generatePop = tableInfo.isGeneratePop();
            ++n;

            if (generatePop) {
                percentProgressListener.setProgressWithMessage(new StringBuffer(
                        String.valueOf(
                                SnpResEditFrame.getMessage(decrypt(""))))
                                                                       .append(
                                                                               tableInfo
                                                                                       .getPopName())
                                                                       .toString(),
                                                               n);
                final PopFactory popFactory
                        = new PopFactory(tableInfo.getTable(),
                                         PopGenerateDialog.getSessionContextOf(
                                                 owner));
                PopGenerateDialog.getSelectedPopsOf(owner).add(
                        popFactory.createPop(tableInfo.getPopName(),
                                             contextByCode,
                                             this.folder));
            }
        }

        return null;
    }

    protected void done() {
        try {
            get();
        }
        catch (final ExecutionException ex) {
            this.splitFrame.getExceptionHandler()
                    .handleException(ex.getCause());
        }
        catch (final InterruptedException ex2) {
            this.splitFrame.getExceptionHandler()
                    .handleException(ex2);
        }
    }

    // XOR-decodes an obfuscated string with a five-character repeating key
    private static String decrypt(String text) {
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; ++i) {
            char c = array[i];
            switch (i % 5) {
                case 0: {
                    c ^= 'j'; // 106
                    break;
                }
                case 1: {
                    c ^= '5'; // 53
                    break;
                }
                case 2: {
                    c ^= 'l'; // 108
                    break;
                }
                case 3: {
                    c ^= '>'; // 62
                    break;
                }
                default: {
                    c ^= '\u0006'; // 6
                    break;
                }
            }
            array[i] = c;
        }
        return new String(array);
    }
}
