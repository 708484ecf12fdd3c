/*
 * Executes an SnpSession. The constructor narrows the enabled state: when the superclass leaves
 * the action enabled and the main object is a session, it stays enabled only for error, waiting or
 * skipped status with guardCounter at zero, and is disabled otherwise. actionPerformed rechecks
 * the same three statuses. It then runs the session remotely on its named agent, or locally when
 * no agent is set, shows a message dialog and refreshes the object.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

public class SessionExecuteAction extends DwgMethodAction {


    /**
     * Static fields initialise in textual order, so the bundle must be declared before the two
     * status texts, which call getString on it during class initialisation.
     */
    private static ResourceBundle bundle29
            = ResourceBundle.getBundle(decode(""));

    protected final static String placeholder
            = "";

    private final static String statusErrorText
            = bundle29.getString(decode(""));

    private final static String statusWaitingText
            = bundle29.getString(decode(""));

    public SessionExecuteAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component) {
        super(methodTemplate, dwgGBO, component, null, false);
        try {
            // Only an action the superclass left enabled is re-examined; a disabled one stays
            // disabled.
            if (isEnabled()) {
                // The log line is written only at verbose level 4 or higher.
                if (SnpsObject.VerboseLevel >= 4)
                    SnpsObject.log(decode(""));
                DwgObject obj = this.object.getMainObject();
                // Main objects that are not sessions keep the enabled state the superclass set.
                if (obj instanceof SnpSession) {
                    if (((SnpSession) obj).getSessStatus().equals(DwgObject.STATUS_ERROR_CODE)
                            || ((SnpSession) obj).getSessStatus().equals(DwgObject.STATUS_WAITING_CODE)
                            || ((SnpSession) obj).getSessStatus().equals(DwgObject.STATUS_SKIPPED_CODE)) {
                        setEnabled(true);
                        // With guardCounter nonzero, the method does not return here and the
                        // setEnabled(false) below overrides the enable.
                        if (guardCounter == 0)
                            return;
                    }
                    setEnabled(false);
                }
            }
        }
        catch (Exception e) {
            // The full stack trace is captured as text and handed to ErrorMessageDialog instead of
            // going through reportError.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            new ErrorMessageDialog(this.component,
                                   0,
                                   bundle29.getString(decode("")),
                                   sw.toString());
        }
    }

    public void actionPerformed (ActionEvent ev) 	{
        try {
            DwgObject obj = this.object.getMainObject();
            // The cast has no instanceof check, so a non-session main object raises
            // ClassCastException, which the catch below reports.
            if (((SnpSession) obj).getSessStatus().equals(DwgObject.STATUS_ERROR_CODE)
                    || ((SnpSession) obj).getSessStatus().equals(DwgObject.STATUS_WAITING_CODE)
                    || ((SnpSession) obj).getSessStatus().equals(DwgObject.STATUS_SKIPPED_CODE)) {

                SnpSession session = (SnpSession) obj;
                // The remote path needs a non-null agent name that differs from a decoded
                // constant; anything else runs locally.
                if (session.getAgentName() != null && !session.getAgentName().equals(decode(""))) {
                    // The agent is resolved by name through the session's repository and security
                    // connections and its token.
                    SnpAgent agent = SnpAgent.getAgentByName(
                            session.getAgentName(),
                            session.getRepositoryConnection(),
                            session.getSecurityConnection(),
                            session.getSecurityToken());
                    session.remoteExecute(agent);
                    // With guardCounter nonzero, the session is also run locally after the remote
                    // execution.
                    if (guardCounter != 0)
                        session.localExecute();
                } else {
                    session.localExecute();
                }
                new MessageDialog(this.component, 1,
                                  bundle29.getString(decode("")),
                            bundle29.getString(decode("")),
                            0);
                // The refresh comes after execution and the message dialog, and is skipped if
                // either of them throws.
                obj.refresh();
            }
        }
        catch (Exception e) {
            reportError(e, bundle29.getString(decode("")));
        }
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Five-key XOR cycle by index mod 5; index 6 gives 6 % 5 = 1, which selects key 126.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 53;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
