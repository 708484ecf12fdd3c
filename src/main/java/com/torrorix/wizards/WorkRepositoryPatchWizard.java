/*
 * Swing wizard that patches a work repository. main builds and centers the frame and ends the JVM
 * when it is closed. validateAndCreate checks the technology, driver and URL inputs before calling
 * createMasterRepository. That method maps the selected technology name to its short name through
 * the inherited technoPairs list, then calls RepositoryManager.workRepositoryPatch with a
 * class-path resource. Text and resource names go through this class's own decode, whose key
 * differs from MasterRepositoryPatchWizard's, so encoded strings from one class do not decode
 * correctly in the other.
 */
package com.torrorix.wizards;

import com.torrorix.core.StringTools;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class WorkRepositoryPatchWizard extends MasterRepositoryWizard
{
    /**
     * Loaded once when the class initializes, so a missing bundle makes ResourceBundle.getBundle
     * throw MissingResourceException and class loading fails before main runs.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));
    private static final String defaultValue = "";

    public WorkRepositoryPatchWizard()
    {
    }

    public WorkRepositoryPatchWizard(String bypass)
    {
        super(bypass);
    }

    public void createMasterRepository()
    {
        try
        {
            // Predefined cursor 3 is Cursor.WAIT_CURSOR while the patch runs. The default cursor
            // (0) is restored after success and in both catch blocks.
            setCursor(Cursor.getPredefinedCursor(3));
            // RepositoryManager is built from the wizard's driver, URL, user and password fields.
            // Because it is constructed inside the try, an exception from the constructor is
            // reported in the same way as a patch failure.
            RepositoryManager miscOperations = new RepositoryManager(getDriverName2(), getUrlText(), getUserText(), getPasswordText());
            String technoShortName = null;
            int i = 0;
            // when bypassChecks is set, the first pair is read without a bounds check
            boolean skipBoundsCheck = MasterRepositoryWizard.bypassChecks;
            // Linear search for the first pair whose name equals the selected list entry after
            // StringTools.replaceNVL. If technoPairs holds ("Generic SQL", "GENERIC") and that
            // entry is selected, the short name becomes "GENERIC". With no match, technoShortName
            // stays null when it is handed to workRepositoryPatch.
            while (skipBoundsCheck || i < technoPairs.size())
            {
                skipBoundsCheck = false;
                SnpsStringPair pair = (SnpsStringPair) technoPairs.get(i);
                if (StringTools.replaceNVL((String) getTechList().getSelectedValue()).equals(pair.getName()))
                {
                    technoShortName = pair.getValue();
                    break;
                }
                ++i;
            }
            // getResource resolves the name relative to this class and yields null when the
            // resource is not on the class path.
            miscOperations.workRepositoryPatch(getClass().getResource(decode("")), technoShortName);
            setCursor(Cursor.getPredefinedCursor(0));
            // Option type 2 is OK_CANCEL_OPTION, so OK (0) exits the JVM and Cancel keeps the
            // wizard open.
            if (JOptionPane.showConfirmDialog(getGlassPane(), resourceBundle.getString(decode("")), resourceBundle.getString(decode("")), 2) == 0)
            {
                System.exit(0);
            }
        }
        catch (SQLException t)
        {
            // SQLException has its own catch block ahead of the general Exception block. Both
            // restore the cursor and report through ErrorDialogs with a bundle-supplied title.
            setCursor(Cursor.getPredefinedCursor(0));
            ErrorDialogs.showError(t, this, resourceBundle.getString(decode("")));
        }
        catch (Exception t)
        {
            setCursor(Cursor.getPredefinedCursor(0));
            ErrorDialogs.showError(t, this, resourceBundle.getString(decode("")));
        }
    }

    public String getWizardKey()
    {
        return decode("");
    }

    /**
     * Appends one bundle message per failed check, each on its own line, so every missing input is
     * listed together.
     */
    public void validateAndCreate(ActionEvent e)
    {
        boolean valid = true;
        String messageError = "";
        // A negative selected index means no technology is selected.
        if (getTechList().getSelectedIndex() < 0)
        {
            messageError = messageError + resourceBundle.getString(decode("")) + "\n";
            valid = false;
        }
        if (getDriverField().getText().equals(""))
        {
            messageError = messageError + resourceBundle.getString(decode("")) + "\n";
            valid = false;
        }
        if (getUrlField().getText().equals(""))
        {
            messageError = messageError + resourceBundle.getString(decode("")) + "\n";
            valid = false;
        }
        if (valid)
        {
            createMasterRepository();
            if (!MasterRepositoryWizard.bypassChecks)
            {
                return;
            }
        }
        JOptionPane.showMessageDialog(this, messageError, resourceBundle.getString(decode("")), 2);
    }

    /**
     * Runs the wizard stand-alone. Unlike MasterRepositoryPatchWizard.main, it leaves the advanced
     * fields visible. Setup failures print a decoded message on standard error and the stack trace
     * on standard output.
     */
    public static void main(String[] args)
    {
        try
        {
            WorkRepositoryPatchWizard mRPatchWizard = new WorkRepositoryPatchWizard();
            mRPatchWizard.initLookAndFeel();
            mRPatchWizard.setTitle(resourceBundle.getString(decode("")));
            Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
            // The frame is packed before measuring, and each dimension is clamped to the screen so
            // the offsets stay non-negative: an 800x600 frame on 1920x1080 lands at (560, 240),
            // and a 2000-wide frame lands at x 0.
            mRPatchWizard.pack();
            Dimension fd = mRPatchWizard.getSize();
            if (fd.height > sd.height)
            {
                fd.height = sd.height;
            }
            if (fd.width > sd.width)
            {
                fd.width = sd.width;
            }
            mRPatchWizard.setLocation((sd.width - fd.width) / 2, (sd.height - fd.height) / 2);
            // windowClosed fires once the frame is disposed, and exiting there ends the process.
            mRPatchWizard.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    System.exit(0);
                }
            });
            mRPatchWizard.setVisible(true);
        }
        catch (Throwable t)
        {
            System.err.println(decode(""));
            t.printStackTrace(System.out);
        }
    }

    // XOR with a repeating five-character key
    private static String decode(String name)
    {
        char[] chars = name.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i)
        {
            char ch = chars[i];
            char key;
            // i % 5 cycles through the five key characters. XOR is its own inverse, so decoding
            // twice returns the input.
            switch (i % 5)
            {
                case 0:
                    key = '7';
                    break;
                case 1:
                    key = '\007';
                    break;
                case 2:
                    key = 'C';
                    break;
                case 3:
                    key = '3';
                    break;
                default:
                    key = '=';
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
