/*
 * Exports every object listed in an ObjectListDialog2 to files under the directory typed in its
 * text field and reports progress per object. For each entry it derives a file name from the
 * object's instance name, builds a target path, and calls exportObjectOf with the zip entry names,
 * the package prefix and the check box settings. A CoreMessageException opens a MessageDialog
 * whose answer decides whether to retry with the old extension. Other failures are kept as
 * stack-trace text and shown in an ErrorMessageDialog. With branchFlag 0 and the enable box set,
 * the subfolder is zipped afterwards and removed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.CoreMessageException;
import com.torrorix.core.FileTools;
import com.torrorix.core.ZipUtils;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.progress.PercentProgressListener;
import com.torrorix.tools.progress.ProgressListener;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.ListModel;

final class ExportWorker extends MessageSwingWorker {
    
    final ObjectListDialog2 panel;
    
    private final SnpsSplitFrame frame;
    
    ExportWorker(ObjectListDialog2 panel, ProgressStatusBar message, SnpsSplitFrame frame) {
       super(message);
       this.panel = panel;
       this.frame = frame;
    }

    protected Object doInBackground() throws Exception {
        int flag;
        boolean useOldExtension;
        boolean createToolsFile;
        String sError;
        // branchFlag is read once, so this whole run uses the value it had at the start.
        flag = OptionDialogBase.branchFlag;
        
        final ProgressListener progress = getProgressListener();
        // The step count is the list size at the start. advance is called at the top of each
        // iteration, before the entry is exported, so skipped entries count too.
        PercentProgressListener taskProgress = new PercentProgressListener(progress);
        taskProgress.startTaskWithSteps(SnpResEditFrame.getString(decode("")), panel.getObjectListOf(panel).getModel().getSize(), SnpResEditFrame.getString(decode("")));
        sError = "";
    
        // The old-extension choice starts from the second check box, but a dialog answer below can
        // switch it on for the rest of the run.
        useOldExtension = panel.getSecondCheckBoxOf(panel).isSelected();
        for (int index = 0; index < panel.getObjectListOf(panel).getModel().getSize(); index++)
        {
        	taskProgress.advance();
        	DwgObject dwgObject = (DwgObject) panel.getObjectListOf(panel).getModel().getElementAt(index);
            try
            {
                // Only the emptiness of the replaceNVL result is tested. An empty directory field
                // skips every entry, while progress still advances.
                String sTargetFileRadical =        SnpsStringTools.replaceNVL(panel.getTextFieldOf(panel).getText());
                if (sTargetFileRadical.length() == 0)
                {
                    continue;
                }
                String targetFileName = FileTools.generateFileNameFromObjectName(dwgObject.getObjectInstanceName());
                String filename1 = dwgObject.getExportRealFileNameSuffix(targetFileName);
                String sTargetFile = null;
                // With the enable box set, files go into a subfolder of the chosen directory. The
                // subfolder is created with mkdirs when missing, and a failed creation throws
                // IOException, which the outer catch records as this entry's error.
                if (panel.getEnableCheckBoxOf(panel).isSelected())
                {
                    sTargetFile = panel.getTextFieldOf(panel).getText()+System.getProperty(decode(""))+ decode("");
                    File tmpFile = new File(sTargetFile);
                    if (!tmpFile.exists() && !tmpFile.mkdirs())
                    {
                        throw new IOException(decode(""));
                    }
                    // SnpSolution objects get one more folder level. For directory D and file F
                    // the path is D, separator, F; for an SnpSolution a fixed folder name sits
                    // between D and F.
                    if (!(dwgObject instanceof SnpSolution))
                    {
                        sTargetFile+= System.getProperty(decode(""))+ filename1;
                    }
                    else
                    {
                        sTargetFile+= System.getProperty(decode(""))+ decode("") +System.getProperty(decode(""))+ filename1;
                    }
                }
                else
                {
                    if (!(dwgObject instanceof SnpSolution))
                    {
                        sTargetFile = panel.getTextFieldOf(panel).getText()+System.getProperty(decode(""))+ filename1;
                    }
                    else
                    {
                        sTargetFile = panel.getTextFieldOf(panel).getText()+System.getProperty(decode(""))+ decode("") +System.getProperty(decode(""))+ filename1;
                    }
                }
                String filename2AtZip = panel.getKeyFieldOf(panel).getText();
                String filename3AtZip = panel.getCommentFieldOf(panel).getText();
                String sPackagePrefixAtZip = panel.getValueFieldOf(panel).getText();
                // createToolsFile is read again from its check box for every entry.
                createToolsFile = panel.getCheckBoxOf(panel).isSelected();
                try
                {
                    ObjectListDialog2.exportObjectOf(panel, useOldExtension, dwgObject, sTargetFile, filename2AtZip, filename3AtZip, sPackagePrefixAtZip, createToolsFile);
                }
                catch (CoreMessageException e)
                {
                    // The dialog's result picks the recovery. A result of 2 switches on the old
                    // extension for this and all later entries and exports again. A result of 0
                    // exports only this entry again with the old extension. Any other result
                    // leaves the entry unexported.
                    MessageDialog dialog = new MessageDialog(frame, 3, SnpResEditFrame.getString(decode("")), 
                            new SnpsPrintfFormat(decode("")).sprintf(targetFileName), 999);
                    if (dialog.getResult() == 2)
                    {
                        useOldExtension = true;
                        ObjectListDialog2.exportObjectOf(panel, useOldExtension, dwgObject, sTargetFile, filename2AtZip, filename3AtZip, sPackagePrefixAtZip, createToolsFile);
                        // Either branch moves on to the next entry, since a result of 2 cannot
                        // also match the result 0 test below.
                        if (flag == 0)	{	 continue;	}
                    }
                    if (dialog.getResult() == 0)
                    {
                        ObjectListDialog2.exportObjectOf(panel, true, dwgObject, sTargetFile, filename2AtZip, filename3AtZip, sPackagePrefixAtZip, createToolsFile);
                    }
                }
            }
            catch (Exception e)
            {
                // The full stack trace replaces sError, so only the latest failure's text is kept.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                sError = sw.toString();
            }
            finally
            {
                // The collected text is shown whenever it holds more than whitespace.
                if (sError.trim().length() > 0) 
                {
                    new ErrorMessageDialog(frame, 0, SnpResEditFrame.getString(decode("")), sError, new Dimension(220, 200));
                }
            }
            
        }
        ListModel model = panel.getObjectListOf(panel).getModel();
        // Packaging runs only with branchFlag 0, and an empty list returns before any zipping.
        if (flag == 0)
        {
            if (model.getSize() == 0) return null;
            if (panel.getEnableCheckBoxOf(panel).isSelected())
            {
                String filePath = panel.getPathFieldOf(panel).getText();
                String filePathCheckBox = panel.getTextFieldOf(panel).getText();
                File tempFile = new File(filePathCheckBox+ System.getProperty(decode(""))+ decode(""));
                try
                {
                    // Zipping needs a non-empty path field. After zipAllFiles, each file listed
                    // directly in the subfolder is deleted, and then the subfolder itself.
                    if (filePath.length() > 0 )
                    {					
                        ZipUtils.zipAllFiles(filePathCheckBox+System.getProperty(decode(""))+ decode(""), filePath, filePathCheckBox, decode(""));
                        File[] listFiles= tempFile.listFiles();
                        for (File file : listFiles)
                        {
                            file.delete();
                        }
                        tempFile.delete();						
                    }
                }
                catch (Exception e)
                {
                    
                }
                
            }
        }
        return null;
    }

    protected void done()
    {
        // get() rethrows a background failure. For an ExecutionException, its cause, the exception
        // doInBackground threw, goes to the handler.
        try {
            get();
        } catch (ExecutionException e) {
        	frame.getExceptionHandler().handle(e.getCause());
        } catch (InterruptedException e) {
        	frame.getExceptionHandler().handle(e);
		} 
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
}
