/*
 * Dialog owned by its own undecorated, fixed-size JFrame, which it shows off screen at zero size
 * whenever the dialog is shown and disposes together with the dialog. The title and icon are
 * mirrored onto that frame.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class HiddenOwnerDialog extends JDialog
{
    private JFrame ownerFrame;

    public HiddenOwnerDialog()
    {
        super(new JFrame());
        ownerFrame = (JFrame)getOwner();
        ownerFrame.setResizable(false);
        ownerFrame.setUndecorated(true);
    }

    public void setFrameIcon(Image image)
    {
        ownerFrame.setIconImage(image);
    }

    public void dispose()
    {
        super.dispose();
        ownerFrame.dispose();
        // After this, the other methods dereference a null ownerFrame, so the dialog must not be
        // reused.
        ownerFrame = null;
    }

    public void setTitle(String title)
    {
        ownerFrame.setTitle(title);
        super.setTitle(title);
    }

    public void setVisible(boolean b)
    {
        if(b)
        {
            // The owner frame is shown off screen at zero size
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            // Places the owner past the bottom-right corner of the screen, for example at (2020,
            // 2080) on a 1920x1080 screen.
            ownerFrame.setLocation(dimension.width + 100, dimension.height + 1000);
            ownerFrame.setSize(0, 0);
            ownerFrame.setVisible(true);
            toFront();
            super.setVisible(true);
            // When keepOwnerVisible is false, the method returns with both windows shown; when it
            // is true, it continues and hides both.
            if(!DateTimeDialog.keepOwnerVisible)
                return;
        }
        super.setVisible(false);
        ownerFrame.setVisible(false);
    }
}
