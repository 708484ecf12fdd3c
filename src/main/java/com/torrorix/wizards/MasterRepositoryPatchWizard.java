/*
 * Swing wizard that upgrades an existing master repository through
 * OdiRepositoryManager.upgradeMasterRepository. main builds the frame, hides the advanced fields,
 * centers it and ends the JVM when it is closed. validateAndCreate checks the technology, driver
 * and URL inputs and, when all three pass, calls createMasterRepository, which runs the upgrade.
 * All user-facing text comes from a resource bundle whose name and keys go through this class's
 * decode.
 */
package com.torrorix.wizards;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiRepositoryManager;

public class MasterRepositoryPatchWizard extends MasterRepositoryWizard
{
    /**
     * Loaded once when the class initializes, so a missing bundle makes ResourceBundle.getBundle
     * throw MissingResourceException and class loading fails before main can run.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));
    private static final String defaultValue = "";

    public MasterRepositoryPatchWizard()
    {
    }

    public MasterRepositoryPatchWizard(String bypass)
    {
        super(bypass);
    }

    public void createMasterRepository()
    {
        try
        {
            // Predefined cursor 3 is Cursor.WAIT_CURSOR. The default cursor (0) is restored both
            // after the upgrade returns and in the catch block, so the frame does not stay busy
            // whether the upgrade succeeds or throws an Exception.
            setCursor(Cursor.getPredefinedCursor(3));
            String techno = (String) getTechList().getSelectedValue();
            if (!SnpsStringTools.replaceNVL(techno).equals(""))
            {
                // Spaces and slashes become underscores and the text is upper-cased, so a
                // selection of "Generic SQL/Server" becomes "GENERIC_SQL_SERVER". When replaceNVL
                // of the selection equals the empty string, the raw selection is passed on
                // unchanged.
                techno = techno.replace(' ', '_').replace('/', '_').toUpperCase();
            }
            // The connection settings come from the wizard's inherited driver, URL, user and
            // password fields. Any Exception from building the configuration or from the upgrade
            // goes to the catch block, which reports it through ErrorDialogs.
            OdiRepositoryManager.upgradeMasterRepository(new OdiMasterRepositoryConfiguration(0, getDriverName2(), getUrlText(), getUserText(), getPasswordText(), techno));
            setCursor(Cursor.getPredefinedCursor(0));
            // Option type 2 is OK_CANCEL_OPTION and a result of 0 is OK_OPTION, so pressing OK
            // exits the JVM while Cancel leaves the wizard open.
            if (JOptionPane.showConfirmDialog(getGlassPane(), resourceBundle.getString(decode("")), resourceBundle.getString(decode("")), 2) == 0)
            {
                System.exit(0);
            }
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
     * Appends one bundle message per failed check, each on its own line, so the user sees every
     * missing input at once rather than only the first.
     */
    public void validateAndCreate(ActionEvent e)
    {
        boolean valid = true;
        String messageError = "";
        // A negative selected index means nothing is selected in the technology list.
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
        // Message type 2 is JOptionPane.WARNING_MESSAGE.
        JOptionPane.showMessageDialog(this, messageError, resourceBundle.getString(decode("")), 2);
    }

    /**
     * Runs the wizard stand-alone. Any Throwable during setup prints a decoded message on standard
     * error and its stack trace on standard output.
     */
    public static void main(String[] args)
    {
        try
        {
            MasterRepositoryPatchWizard mRPatchWizard = new MasterRepositoryPatchWizard();
            mRPatchWizard.initLookAndFeel();
            mRPatchWizard.hideAdvancedFields();
            mRPatchWizard.setTitle(resourceBundle.getString(decode("")));
            Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
            // The frame is packed first so that getSize reflects its preferred layout. Each
            // dimension is then clamped to the screen, so the centering below cannot give a
            // negative offset: a 2000x700 frame on a 1920x1080 screen is placed at (0, 190).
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
            // The clamped sizes are used only in this arithmetic, since setSize is never called.
            // For example, an 800x600 frame on a 1920x1080 screen lands at (560, 240).
            mRPatchWizard.setLocation((sd.width - fd.width) / 2, (sd.height - fd.height) / 2);
            // windowClosed fires after the frame is disposed, and exiting there ends the process.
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
            // i % 5 picks the key character, so position 5 reuses the key for position 0. Because
            // XOR is its own inverse, applying decode twice returns the original input.
            switch (i % 5)
            {
                case 0:
                    key = '0';
                    break;
                case 1:
                    key = '\023';
                    break;
                case 2:
                    key = 'O';
                    break;
                case 3:
                    key = '\'';
                    break;
                default:
                    key = '+';
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
