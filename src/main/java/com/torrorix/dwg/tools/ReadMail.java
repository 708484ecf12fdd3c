/*
 * Polls a mail store through JavaMail, selects messages in one folder by subject, sender and
 * recipient, and writes each message's body and attachments as files into an extraction directory.
 * Parameters arrive as name/value strings through actionSetProperty, and verifyProperty fills in
 * defaults. actionExecute then loops: connect, open the folder, search, treat up to the allowed
 * number of messages, close with expunge, then wait or stop by message count or timeout.
 * treatMessages chooses a target directory for each message and walks its MIME tree through
 * dumpPart, which shares MLevel, MsgNumber, bodyExtracted and realExtractDir with extractAtt,
 * calcfileName and treatPlainText. Plain-text content is scanned for uuencoded blocks, which are
 * decoded into separate files before the remaining text is written.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.FileTools;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.SnpsUtils;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeUtility;
import javax.mail.search.AndTerm;
import javax.mail.search.FromTerm;
import javax.mail.search.RecipientTerm;
import javax.mail.search.SearchTerm;
import javax.mail.search.SubjectTerm;

/**
 * Keeps every parameter as the raw string it received. Boolean options are parsed with
 * SnpsFunctionBase.booleanValueOf and numbers with Float.valueOf at the point of use, so each
 * method reads the current field value rather than a cached conversion.
 */
public class ReadMail extends SnpsFunctionBase {
    /**
     * Supplies the parameter labels and help texts built below.
     */
    private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
    /**
     * Supplies the localized prefixes of the error messages thrown by actionExecute.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle("com/torrorix/res/object");
    /**
     * When non-null, getConnected opens the store from this URL and ignores the protocol, host,
     * port, user and password fields.
     */
    private String MUrl = null;
    private String MProtocol;
    /**
     * Passed unchanged to Store.connect together with host, user and password.
     */
    private int MPort = -1; // -1: default port of the protocol
    private String MMailhost = null;
    private String MUser = null;
    private String MPassword = null;
    /**
     * Static, so every instance opens the same folder; actionSetProperty has no parameter that
     * changes it.
     */
    private static String MMailBox = "INBOX"; // name of the folder.
    private String MSubject = null;
    private String MSender = null;
    /**
     * Each accepted -TO value is appended, and searchMessages requires a message to match every
     * entry; MCc and MBcc work the same way for their recipient types.
     */
    private Vector MTo = new Vector();
    private Vector MCc = new Vector();
    private Vector MBcc = new Vector();
    /**
     * Base directory from -FOLDER; the directory actually written to is realExtractDir, which is
     * derived from this one for each message.
     */
    private String MExtractDir = null;
    /**
     * Stored upper-cased by actionSetProperty but always compared with equalsIgnoreCase against
     * the lower-case DIR_OPTION constants, so "Sender" and "SENDER" both select the sender option.
     */
    private String MDirOption;
    private String MKeepMsg;
    private String MExtractMsg;
    private String MExtractAtt;
    private String MMsgPrf;
    private String MAttPrf;
    private String MUseUCase;
    private String MNoMailError;
    /**
     * Interpreted in milliseconds, since actionExecute compares it with the difference of two
     * System.currentTimeMillis readings; MPollInt is also milliseconds and goes to Thread.sleep.
     */
    private String MTimeOut;
    private String MPollInt;
    /**
     * Maximum number of messages treated over the whole run; 0 means no limit inside
     * treatMessages.
     */
    private String MMaxMsg;
    private boolean MVerbose = false;
    private boolean MDebug = false;
    /**
     * When true, dumpPart and extractAtt only trace the MIME structure and write no files.
     */
    private boolean MShowStructure = false;
    /**
     * pr takes the first MLevel*2 characters as indentation, so the length of this string bounds
     * how deep the indented trace can go.
     */
    private String MIndentStr = "                                               ";
    /**
     * MIME nesting depth of the part being dumped: reset to 0 for each message and raised around
     * the recursion into multiparts and nested messages. dumpEnvelope records sender and subject
     * only at depth 0.
     */
    private int MLevel = 0;
    /**
     * Counts extracted message bodies for the whole run; only incremented, never reset between
     * messages or polls, so body files are named MSG1.txt, MSG2.txt and so on with the default
     * prefix.
     */
    private int MsgNumber = 0;
    /**
     * Written by dumpEnvelope and read by treatMessages to name the per-sender or per-subject
     * subdirectory; empty when the matching folder option is not active.
     */
    private String currentMessageSender = "";
    private String currentMessageSubject = "";
    /**
     * Set by treatMessages before each message is dumped; every file name created afterwards is
     * resolved against it.
     */
    private String realExtractDir;
    /**
     * Reset to false for each message; the first unnamed part that is extracted becomes the body
     * file, and later unnamed parts of the same message are skipped.
     */
    private boolean bodyExtracted = false;

    // Parameters names
    private static String PARAM_MAILHOST = "-MAILHOST";
    /**
     * Names are matched against paramName.toUpperCase(), so callers may pass them in any case.
     */
    private static String PARAM_PROTOCOL = "-PROTOCOL";
    private static String PARAM_USER = "-USER";
    private static String PARAM_PASS = "-PASS";
    private static String PARAM_SUBJECT = "-SUBJECT";
    private static String PARAM_SENDER = "-SENDER";
    private static String PARAM_TO = "-TO";
    private static String PARAM_CC = "-CC";
    private static String PARAM_BCC = "-BCC";
    private static String PARAM_FOLDER = "-FOLDER";
    private static String PARAM_FOLDER_OPT = "-FOLDER_OPT";
    private static String PARAM_KEEP = "-KEEP";
    private static String PARAM_EXTRACT_MSG = "-EXTRACT_MSG";
    private static String PARAM_EXTRACT_ATT = "-EXTRACT_ATT";
    private static String PARAM_MSG_PRF = "-MSG_PRF";
    private static String PARAM_ATT_PRF = "-ATT_PRF";
    private static String PARAM_USE_UCASE = "-USE_UCASE";
    private static String PARAM_NOMAIL_ERROR = "-NOMAIL_ERROR";
    private static String PARAM_TIMEOUT = "-TIMEOUT";
    private static String PARAM_POLLINT = "-POLLINT";
    private static String PARAM_MAX_MSG = "-MAX_MSG";

    // Parameters labels    
    private static String PARAM_MAILHOST_LABEL = resfunction.getString("READMAIL_MAILHOST_LABEL");
    private static String PARAM_PROTOCOL_LABEL = resfunction.getString("READMAIL_PROTOCOL_LABEL");
    private static String PARAM_USER_LABEL = resfunction.getString("READMAIL_USER_LABEL");
    private static String PARAM_PASS_LABEL = resfunction.getString("READMAIL_PASS_LABEL");
    private static String PARAM_SUBJECT_LABEL = resfunction.getString("READMAIL_SUBJECT_LABEL");
    private static String PARAM_SENDER_LABEL = resfunction.getString("READMAIL_SENDER_LABEL");
    private static String PARAM_TO_LABEL = resfunction.getString("READMAIL_TO_LABEL");
    private static String PARAM_CC_LABEL = resfunction.getString("READMAIL_CC_LABEL");
    private static String PARAM_BCC_LABEL = resfunction.getString("READMAIL_BCC_LABEL");
    private static String PARAM_FOLDER_LABEL = resfunction.getString("READMAIL_FOLDER_LABEL");
    private static String PARAM_FOLDER_OPT_LABEL = resfunction.getString("READMAIL_FOLDER_OPT_LABEL");
    private static String PARAM_KEEP_LABEL = resfunction.getString("READMAIL_KEEP_LABEL");
    private static String PARAM_EXTRACT_MSG_LABEL = resfunction.getString("READMAIL_EXTRACT_MSG_LABEL");
    private static String PARAM_EXTRACT_ATT_LABEL = resfunction.getString("READMAIL_EXTRACT_ATT_LABEL");
    private static String PARAM_MSG_PRF_LABEL = resfunction.getString("READMAIL_MSG_PRF_LABEL");
    private static String PARAM_ATT_PRF_LABEL = resfunction.getString("READMAIL_ATT_PRF_LABEL");
    private static String PARAM_USE_UCASE_LABEL = resfunction.getString("READMAIL_USE_UCASE_LABEL");
    private static String PARAM_NOMAIL_ERROR_LABEL = resfunction.getString("READMAIL_NOMAIL_ERROR_LABEL");
    private static String PARAM_TIMEOUT_LABEL = resfunction.getString("READMAIL_TIMEOUT_LABEL");
    private static String PARAM_POLLINT_LABEL = resfunction.getString("READMAIL_POLLINT_LABEL");
    private static String PARAM_MAX_MSG_LABEL = resfunction.getString("READMAIL_MAX_MSG_LABEL");

    // Parameters help
    private static String PARAM_MAILHOST_HELP = resfunction.getString("READMAIL_MAILHOST_HELP");
    private static String PARAM_PROTOCOL_HELP = resfunction.getString("READMAIL_PROTOCOL_HELP");
    private static String PARAM_USER_HELP = resfunction.getString("READMAIL_USER_HELP");
    private static String PARAM_PASS_HELP = resfunction.getString("READMAIL_PASS_HELP");
    private static String PARAM_SUBJECT_HELP = resfunction.getString("READMAIL_SUBJECT_HELP");
    private static String PARAM_SENDER_HELP = resfunction.getString("READMAIL_SENDER_HELP");
    private static String PARAM_TO_HELP = resfunction.getString("READMAIL_TO_HELP");
    private static String PARAM_CC_HELP = resfunction.getString("READMAIL_CC_HELP");
    private static String PARAM_BCC_HELP = resfunction.getString("READMAIL_BCC_HELP");
    private static String PARAM_FOLDER_HELP = resfunction.getString("READMAIL_FOLDER_HELP");
    private static String PARAM_FOLDER_OPT_HELP = resfunction.getString("READMAIL_FOLDER_OPT_HELP");
    private static String PARAM_KEEP_HELP = resfunction.getString("READMAIL_KEEP_HELP");
    private static String PARAM_EXTRACT_MSG_HELP = resfunction.getString("READMAIL_EXTRACT_MSG_HELP");
    private static String PARAM_EXTRACT_ATT_HELP = resfunction.getString("READMAIL_EXTRACT_ATT_HELP");
    private static String PARAM_MSG_PRF_HELP = resfunction.getString("READMAIL_MSG_PRF_HELP");
    private static String PARAM_ATT_PRF_HELP = resfunction.getString("READMAIL_ATT_PRF_HELP");
    private static String PARAM_USE_UCASE_HELP = resfunction.getString("READMAIL_USE_UCASE_HELP");
    private static String PARAM_NOMAIL_ERROR_HELP = resfunction.getString("READMAIL_NOMAIL_ERROR_HELP");
    private static String PARAM_TIMEOUT_HELP = resfunction.getString("READMAIL_TIMEOUT_HELP");
    private static String PARAM_POLLINT_HELP = resfunction.getString("READMAIL_POLLINT_HELP");
    private static String PARAM_MAX_MSG_HELP = resfunction.getString("READMAIL_MAX_MSG_HELP");

    // Special folder options
    private static final String DIR_OPTION_NONE = "none";
    /**
     * Values offered by getFolderOption; DIR_OPTION_NONE writes straight into MExtractDir, the
     * other two add one subdirectory per message.
     */
    private static final String DIR_OPTION_SENDER = "sender";
    private static final String DIR_OPTION_SUBJECT = "subject";

    // Messages
    private static String MSG_UNABLE_CREATE_DIR = resobject.getString("Cr00e9ation_de_r00e9pertoire_imp");

    /**
     * Runs the polling loop. Every pass opens a fresh store connection and closes it again before
     * waiting, so no connection is held open during the poll interval. The loop ends when enough
     * messages were treated or the timeout has elapsed, and any exception inside a pass ends the
     * run as a SnpsSimpleMessageException.
     */
    public void actionExecute() throws javax.mail.MessagingException, java.io.IOException, com.torrorix.tools.core.exception.SnpsSimpleMessageException {
        long startTime = System.currentTimeMillis();
        int treatedMessageCount = 0;
        boolean loop = true;
        boolean byMessageCount = false;
        boolean byTimeOut = false;
        // These conversions sit outside the try block, so a non-numeric value raises
        // NumberFormatException before any connection is made. Float parsing then truncates, so
        // "2.9" becomes 2.
        boolean MsgErrNomail = SnpsFunctionBase.booleanValueOf(MNoMailError);
        long MTimeout = Float.valueOf(MTimeOut).longValue();
        long MPollIntMs = Float.valueOf(MPollInt).longValue();
        int MMaxMsgInt = Float.valueOf(MMaxMsg).intValue();
        // if neither a maximum number of mails nor a timeout is set, the number of messages is forced to 1.
        if ((MMaxMsgInt <= 0) && MTimeout <= (long) 0) {
            MMaxMsgInt = 1;
        }
        // Both limits may be active together; the loop then stops at whichever is reached first.
        if (MMaxMsgInt > 0) {
            byMessageCount = true;
        }
        if (MTimeout > (long) 0) {
            byTimeOut = true;
        }
        while (loop) {
            try {
                // get store and folder
                Store MStore = getConnected();
                Folder MFolder = getFolder(MStore, MMailBox);

                int MFolderCount = MFolder.getMessageCount();

                // search for mail
                Message[] msgArray = searchMessages(MFolder);

                //treat mail
                if (msgArray.length > 0) {
                    // The running total is passed in so that treatMessages can treat only what
                    // remains of the maximum.
                    treatedMessageCount = treatMessages(MFolder, msgArray, treatedMessageCount);
                } // end if message > 0.

                // Closing with expunge removes the messages that treatMessages flagged as deleted.
                disconnect(MStore, MFolder);

                // analyse timeout and pollInterval
                if (byMessageCount) {
                    // Example: MAX_MSG 5 with 3 messages treated in the first pass gives 3 < 5, so
                    // the loop sleeps MPollIntMs and polls again; the second pass then treats at
                    // most 2 messages.
                    if (treatedMessageCount < MMaxMsgInt) {
                        loop = true;
                        waitIntervall(MPollIntMs);
                    } else {
                        loop = false;
                    }
                }
                // Elapsed time is measured from the start of the run and includes the sleeps. With
                // TIMEOUT 60000 the loop ends after the first pass that finishes more than 60
                // seconds after the start.
                if (loop && byTimeOut) {
                    long nowTime = System.currentTimeMillis();
                    if (MTimeout > (nowTime - startTime)) {
                        loop = true;
                    } else {
                        loop = false;
                    }
                }

            } catch (MessagingException me) {
                throw new SnpsSimpleMessageException(resobject.getString("Oops,_got_Messaging_except") + me.toString());
            } catch (IOException ex) {
                throw new SnpsSimpleMessageException(resobject.getString("Oops,_got_I/O_exception!_") + ex.getMessage());
            } catch (Exception ex) {
                throw new SnpsSimpleMessageException(resobject.getString("Oops,_got_exception!_") + ex.getMessage());
            }
        } // end while for loop.

        // Checked only after the loop; with NOMAIL_ERROR set and nothing treated, the run fails.
        if ((treatedMessageCount == 0) && MsgErrNomail) {
            throw new SnpsSimpleMessageException(resobject.getString("no_message."));
        }

    } // end method

    /**
     * Looks up the field behind a parameter name in any letter case and returns null for an
     * unknown name. TO, CC and BCC return the Vector field itself rather than a string.
     */
    public Object actionGetProperty(String paramName) throws Exception {
        Object res = null;
        if (paramName.toUpperCase().equals(PARAM_PROTOCOL)) {
            res = MProtocol;
        } else if (paramName.toUpperCase().equals(PARAM_MAILHOST)) {
            res = MMailhost;
        } else if (paramName.toUpperCase().equals(PARAM_USER)) {
            res = MUser;
        } else if (paramName.toUpperCase().equals(PARAM_PASS)) {
            res = MPassword;
        } else if (paramName.toUpperCase().equals(PARAM_SUBJECT)) {
            res = MSubject;
        } else if (paramName.toUpperCase().equals(PARAM_SENDER)) {
            res = MSender;
        } else if (paramName.toUpperCase().equals(PARAM_TO)) {
            res = MTo;
        } else if (paramName.toUpperCase().equals(PARAM_CC)) {
            res = MCc;
        } else if (paramName.toUpperCase().equals(PARAM_BCC)) {
            res = MBcc;
        } else if (paramName.toUpperCase().equals(PARAM_FOLDER)) {
            res = MExtractDir;
        } else if (paramName.toUpperCase().equals(PARAM_FOLDER_OPT)) {
            res = MDirOption;
        } else if (paramName.toUpperCase().equals(PARAM_KEEP)) {
            res = MKeepMsg;
        } else if (paramName.toUpperCase().equals(PARAM_EXTRACT_MSG)) {
            res = MExtractMsg;
        } else if (paramName.toUpperCase().equals(PARAM_EXTRACT_ATT)) {
            res = MExtractAtt;
        } else if (paramName.toUpperCase().equals(PARAM_MSG_PRF)) {
            res = MMsgPrf;
        } else if (paramName.toUpperCase().equals(PARAM_ATT_PRF)) {
            res = MAttPrf;
        } else if (paramName.toUpperCase().equals(PARAM_USE_UCASE)) {
            res = MUseUCase;
        } else if (paramName.toUpperCase().equals(PARAM_NOMAIL_ERROR)) {
            res = MNoMailError;
        } else if (paramName.toUpperCase().equals(PARAM_TIMEOUT)) {
            res = MTimeOut;
        } else if (paramName.toUpperCase().equals(PARAM_POLLINT)) {
            res = MPollInt;
        } else if (paramName.toUpperCase().equals(PARAM_MAX_MSG)) {
            res = MMaxMsg;
        }
        return res;
    }

    /**
     * This tool produces no result.
     */
    public void actionGetResult() throws Exception {
    }

    /**
     * Returns true when the name is recognized and false otherwise, leaving all fields unchanged
     * for an unknown name.
     */
    public boolean actionSetProperty(String paramName, String paramValue) {
        boolean res = false;
        if (paramName.toUpperCase().equals(PARAM_MAILHOST)) {
            MMailhost = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_PROTOCOL)) {
            MProtocol = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_USER)) {
            MUser = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_PASS)) {
            MPassword = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_SUBJECT)) {
            MSubject = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_SENDER)) {
            MSender = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_TO)) {
            // A value starting with "[" is not stored, yet the call still reports the parameter as
            // accepted. Every other value is appended, so repeated -TO parameters accumulate.
            if (!paramValue.startsWith("[")) {
                MTo.add(paramValue);
            }
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_CC)) {
            if (!paramValue.startsWith("[")) {
                MCc.add(paramValue);
            }
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_BCC)) {
            if (!paramValue.startsWith("[")) {
                MBcc.add(paramValue);
            }
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_FOLDER)) {
            MExtractDir = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_FOLDER_OPT)) {
            // Upper-cased here; a null value is kept as null so that verifyProperty can replace it
            // with the default.
            if (paramValue != null) {
                MDirOption = paramValue.toUpperCase();
            } else {
                MDirOption = paramValue;
            }
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_KEEP)) {
            MKeepMsg = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_EXTRACT_MSG)) {
            MExtractMsg = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_EXTRACT_ATT)) {
            MExtractAtt = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_MSG_PRF)) {
            MMsgPrf = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_ATT_PRF)) {
            MAttPrf = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_USE_UCASE)) {
            MUseUCase = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_NOMAIL_ERROR)) {
            MNoMailError = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_TIMEOUT)) {
            MTimeOut = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_POLLINT)) {
            MPollInt = paramValue;
            res = true;
        } else if (paramName.toUpperCase().equals(PARAM_MAX_MSG)) {
            MMaxMsg = paramValue;
            res = true;
        }
        return res;
    }

    /**
     * Inserts "_" and the index before the last dot. Example: ("report.txt", 2) gives
     * "report_2.txt", and ("README", 1), which has no dot, gives "README_1".
     */
    private String buildFileName(String aFileName, int aIndex) {
        int extInx = aFileName.lastIndexOf(".");
        String baseName = null;
        String ending = null;
        if (extInx < 0) {
            ending = "";
            baseName = aFileName;
        } else {
            ending = aFileName.substring(extInx);
            baseName = aFileName.substring(0, extInx);
        }

        return baseName + "_" + aIndex + ending;
    }

    /**
     * Turns a part's file name into a free name under realExtractDir. It decodes MIME encoded
     * words with MimeUtility.decodeText, adds the prefix, makes sure the directories exist, asks
     * getNonExistantAndGoodFileName for an unused name and finally upper-cases the result if
     * USE_UCASE is set.
     */
    private String calcfileName(String aFileName, String aPrefix) throws UnsupportedEncodingException, IOException, SnpsSimpleMessageException {
        String fileName = null;
        boolean useUCase = SnpsFunctionBase.booleanValueOf(MUseUCase);

        fileName = MimeUtility.decodeText(aFileName);
        if (aPrefix != null) {
            // add Prefix if needed.
            fileName = aPrefix + fileName;
        }

        // Create if needed the directory to hold the file.
        File lTargetFile = new File(realExtractDir, fileName);
        // The directory is the target path with fileName cut from its end, which is realExtractDir
        // as File resolves it. Directories are created only when the target stays inside it; a
        // name such as "../x" fails this test and is left to getNonExistantAndGoodFileName, where
        // isCorrectFileName throws and the renaming steps start.
        if (isInsideDir(new File(lTargetFile.getPath().substring(0, lTargetFile.getPath().length() - fileName.length())), lTargetFile)) {
            FileTools.createDir(lTargetFile);
        }

        // Search for a not existing file name (Automatically created by the getNonExistantAndGoodFileName method)...
        fileName = getNonExistantAndGoodFileName(new File(realExtractDir), fileName);

        if (useUCase) {
            fileName = fileName.toUpperCase();
        }
        return fileName;
    }

    private void disconnect(Store aMStore, Folder aMFolder) throws javax.mail.MessagingException {
        // Close the Folder.
        //true causes the "deleted" messages to be cleaned up
        aMFolder.close(true);
        // The folder is closed first so that its expunge runs while the store is still connected.
        aMStore.close();

    }

    /**
     * Logs the envelope and stores the sender and subject used to name the per-message directory.
     * Both are set only at MLevel 0; for a nested message they are cleared, but treatMessages has
     * already chosen the directory by then.
     */
    private void dumpEnvelope(Message m) throws MessagingException {
        pr("This is the message envelope");
        pr("---------------------------");
        Address[] a;
        // FROM
        pr("FROM " + m.getFrom());
        // When several From addresses exist, the last one wins.
        if (MDirOption.equalsIgnoreCase(DIR_OPTION_SENDER) && (MLevel == 0) && (a = m.getFrom()) != null) {
            for (int j = 0; j < a.length; j++) {
                pr("FROM: " + a[j].toString());
                currentMessageSender = a[j].toString();
                int sos = currentMessageSender.indexOf("<");
                if (sos > -1) {
                    int eos = currentMessageSender.indexOf(">", sos);
                    if (eos > 1) {
                        currentMessageSender = currentMessageSender.substring(sos + 1, eos).trim();
                    }
                }
            }
        } else {
            currentMessageSender = "";
        }

        // TO
        if (MVerbose && (a = m.getRecipients(Message.RecipientType.TO)) != null) {
            for (int j = 0; j < a.length; j++) {
                pr("TO: " + a[j].toString());
            }
        }

        if (MDirOption.equalsIgnoreCase(DIR_OPTION_SUBJECT) && (MLevel == 0)) {
            pr("SUBJECT: " + m.getSubject());
            currentMessageSubject = m.getSubject();
        } else {
            currentMessageSubject = "";
        }

        // Builds a flags line such as "\Seen \Flagged custom": system flags first in fixed order,
        // then user flags, separated by single spaces.
        if (MVerbose) {
            Date d = m.getSentDate();
            pr("SendDate: " + (d != null ? d.toString() : "UNKNOWN"));
            Flags flags = m.getFlags();
            StringBuffer sb = new StringBuffer();
            Flags.Flag[] sf = flags.getSystemFlags();
            boolean first = true;
            for (int i = 0; i < sf.length; i++) {
                String s;
                Flags.Flag f = sf[i];
                if (f == Flags.Flag.ANSWERED) {
                    s = "\\Answered";
                } else if (f == Flags.Flag.DELETED) {
                    s = "\\Deleted";
                } else if (f == Flags.Flag.DRAFT) {
                    s = "\\Draft";
                } else if (f == Flags.Flag.FLAGGED) {
                    s = "\\Flagged";
                } else if (f == Flags.Flag.RECENT) {
                    s = "\\Recent";
                } else if (f == Flags.Flag.SEEN) {
                    s = "\\Seen";
                } else {
                    continue; // skip it
                }
                if (first) {
                    first = false;
                } else {
                    sb.append(' ');
                }
                sb.append(s);
            }
            String[] uf = flags.getUserFlags(); // get the user flag strings
            for (int i = 0; i < uf.length; i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append(' ');
                }
                sb.append(uf[i]);
            }
            pr("FLAGS: " + sb.toString());
            // Only the first X-Mailer header value is logged.
            String[] hdrs = m.getHeader("X-Mailer");
            if (hdrs != null) {
                pr("X-Mailer: " + hdrs[0]);
            } else {
                pr("X-Mailer NOT available");
            }
        }
    }

    /**
     * Recursively walks one MIME part. Plain text becomes either an attachment file or the message
     * body, multiparts and nested messages recurse one level deeper, and every other type goes to
     * extractAtt.
     */
    private void dumpPart(Part part) throws MessagingException, IOException, SnpsSimpleMessageException {
        boolean MUseAtt = SnpsFunctionBase.booleanValueOf(MExtractAtt);
        boolean MUseMsg = SnpsFunctionBase.booleanValueOf(MExtractMsg);

        if (part instanceof Message) {
            // Any Message, top-level or nested, has its envelope logged and recorded first.
            dumpEnvelope((Message) part);
        }

        pr("CONTENT-TYPE: " + part.getContentType());
        // check if the content is plain text

        if (part.isMimeType("text/plain")) {
            pr("This is plain text");
            pr("---------------------------");
            if (MShowStructure == false) {
                String aFileName = part.getFileName();
                // A plain-text part that carries a file name counts as an attachment and is
                // written only when EXTRACT_ATT is on.
                if (aFileName != null && MUseAtt) { // an Attached file...
                    aFileName = calcfileName(aFileName, MAttPrf);
                    treatPlainText((String) part.getContent(), aFileName);
                } else if (bodyExtracted == false && MUseMsg) { // the message body, extracted only once
                    MsgNumber++;
                    // The counter rises before the name is built, so with prefix "MSG" and three
                    // earlier bodies this gives "MSG4.txt" before calcfileName checks for
                    // collisions.
                    aFileName = calcfileName((new StringBuffer(String.valueOf(MsgNumber))).append(".txt").toString(), MMsgPrf);
                    treatPlainText((String) part.getContent(), aFileName);
                    bodyExtracted = true;
                }
            }
        } else {
            // check if the content has attachment
            if (part.isMimeType("multipart/*")) {
                pr("This is a Multipart");
                pr("---------------------------");
                Multipart mp = (Multipart) part.getContent();
                // MLevel is restored after the loop so that sibling parts log and record at the
                // depth of their parent.
                MLevel++;
                pr("========= LEVEL : " + MLevel + "=============");
                int count = mp.getCount();
                for (int i = 0; i < count; i++) {
                    dumpPart(mp.getBodyPart(i));
                }
                MLevel--;

            } // check if the content is a nested message
            else if (part.isMimeType("message/rfc822")) {
                pr("This is a Nested Message");
                pr("---------------------------");
                MLevel++;
                // The nested message is dumped as a Part, so dumpEnvelope runs for it at the
                // deeper level.
                dumpPart((Part) part.getContent());
                MLevel--;
            } else {
                pr("This is an unknown type");
                pr("---------------------------");
                // Handles every non-text, non-container type, for example images, HTML or
                // application data.
                extractAtt(part); // extract unknown attached (binary file)
            } // end else check MIME
        } //end else isMime("text/plain")
    } // end of dumpPart

    /**
     * Writes a non-text part. A named part becomes an attachment file; an unnamed part becomes the
     * body file if no body was extracted yet for this message. String content goes through
     * treatPlainText, so the uuencode scan also applies to it, and InputStream content is copied
     * byte for byte.
     */
    private void extractAtt(Part part) throws MessagingException, IOException, SnpsSimpleMessageException {
        boolean MUseAtt = SnpsFunctionBase.booleanValueOf(MExtractAtt);
        boolean MUseMsg = SnpsFunctionBase.booleanValueOf(MExtractMsg);
        pr("CONTENT-TYPE: " + part.getContentType());

        if (MShowStructure == false) {
            pr("Attach file : " + part.getFileName());
            String aFileName = null;
            // an Attached file...
            if ((aFileName = part.getFileName()) != null && MUseAtt) {
                aFileName = calcfileName(MimeUtility.decodeText(aFileName), MAttPrf);
                Object o = part.getContent();
                // if it is a string?
                if (o instanceof String) {
                    pr("This is a string");
                    pr("---------------------------");
                    treatPlainText((String) o, aFileName);
                } // if it is an intputStream?
                else if (o instanceof InputStream) {
                    pr("This is just an input stream");
                    pr("---------------------------");
                    treatInputStream((InputStream) o, aFileName);
                }
            } else if (bodyExtracted == false && MUseMsg) {
                MsgNumber++;
                String mFileName = calcfileName((new StringBuffer(String.valueOf(MsgNumber))).append(".txt").toString(), MMsgPrf);
                Object o = part.getContent();
                // if it is a string?
                if (o instanceof String) {
                    pr("This is a string");
                    pr("---------------------------");
                    treatPlainText((String) o, mFileName);
                } // if it is an intputStream?
                else if (o instanceof InputStream) {
                    pr("This is just an input stream");
                    pr("---------------------------");
                    treatInputStream((InputStream) o, mFileName);
                }
                // Set even when the content was neither a String nor an InputStream, so no later
                // part of this message is tried as the body.
                bodyExtracted = true;
            }
        }
    } // end of extractAtt

    /**
     * Opens and connects a store. The JavaMail default session is shared process-wide and built
     * from the system properties, so later changes to those properties may not reach it.
     */
    private Store getConnected() throws NoSuchProviderException, MessagingException {
        // Use the system properties
        Properties props = System.getProperties();

        // Get session
        Session MSession = Session.getDefaultInstance(props, null);

        // debug
        if (MDebug) {
            MSession.setDebug(true);
        }

        // Specific store  
        Store MStore = null;
        // base url.
        if (MUrl != null) {
            // With a URL, all connection details come from the URL itself.
            MStore = MSession.getStore(new URLName(MUrl));
            MStore.connect();
        } // end if there is a url.
        else {
            // get the store for the given protocol
            if (MProtocol != null) {
                // verifyProperty defaults the protocol to "pop3", so the parameterless getStore
                // branch is reached only if that method was not run.
                MStore = MSession.getStore(MProtocol);
            } else {
                MStore = MSession.getStore();
            }
            // connect the store.
            if (MMailhost != null || MUser != null || MPassword != null) {
                MStore.connect(MMailhost, MPort, MUser, MPassword);
            } else {
                MStore.connect();
            }
        } // end else if there is no url (options were specified).        

        return MStore;
    }

    /**
     * Resolves the named folder under the store's default folder and opens it. Read-write access
     * lets the DELETED flags set in treatMessages be expunged on close; if opening read-write
     * fails, it falls back to read-only.
     */
    private Folder getFolder(Store MStore, String MPath) throws MessagingException, SnpsSimpleMessageException {
        // Get folder
        // getDefaultFolder can return a null value so we need to test this case.
        Folder MFolder = MStore.getDefaultFolder();
        if (MFolder == null) {
            throw new SnpsSimpleMessageException("No default folder");
        }

        // get the specified folder.
        MFolder = MFolder.getFolder(MPath);
        if (MFolder == null) {
            throw new SnpsSimpleMessageException("Invalid folder");
        }

        // Open it
        // try to open read/write and if that fails try read-only
        try {
            MFolder.open(Folder.READ_WRITE);
        } catch (MessagingException ex) {
            MFolder.open(Folder.READ_ONLY);
        }
        return MFolder;
    }

    /**
     * Choice list for -FOLDER_OPT, one entry per DIR_OPTION constant with identical key and label.
     */
    public List getFolderOption() {
        List LValList = new ArrayList();
        LValList.add(SnpsMapForComboBoxHelper.BuildFixList(DIR_OPTION_NONE, DIR_OPTION_NONE));
        LValList.add(SnpsMapForComboBoxHelper.BuildFixList(DIR_OPTION_SENDER, DIR_OPTION_SENDER));
        LValList.add(SnpsMapForComboBoxHelper.BuildFixList(DIR_OPTION_SUBJECT, DIR_OPTION_SUBJECT));
        return LValList;
    }

    /**
     * Declares the parameters in display order. The fourth argument is a type code passed through
     * to SnpsFunctionParam; the fifth is true only for MAILHOST, USER, PASS and FOLDER; PROTOCOL
     * and FOLDER_OPT also carry their choice lists.
     */
    public java.util.List getFunctionParams() {
        java.util.List listParamDB = new ArrayList();

        listParamDB.add(new SnpsFunctionParam(PARAM_MAILHOST, PARAM_MAILHOST_LABEL, PARAM_MAILHOST_HELP, 0, true)); // OBLIGATORY...
        listParamDB.add(new SnpsFunctionParam(PARAM_USER, PARAM_USER_LABEL, PARAM_USER_HELP, 0, true)); // OBLIGATORY...
        listParamDB.add(new SnpsFunctionParam(PARAM_PASS, PARAM_PASS_LABEL, PARAM_PASS_HELP, 0, true));
        listParamDB.add(new SnpsFunctionParam(PARAM_FOLDER, PARAM_FOLDER_LABEL, PARAM_FOLDER_HELP, 6, true)); // OBLIGATORY...
        listParamDB.add(new SnpsFunctionParam(PARAM_PROTOCOL, PARAM_PROTOCOL_LABEL, PARAM_PROTOCOL_HELP, 2, false, getProtocols()));
        listParamDB.add(new SnpsFunctionParam(PARAM_FOLDER_OPT, PARAM_FOLDER_OPT_LABEL, PARAM_FOLDER_OPT_HELP, 2, false, getFolderOption()));
        listParamDB.add(new SnpsFunctionParam(PARAM_KEEP, PARAM_KEEP_LABEL, PARAM_KEEP_HELP, 3, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_EXTRACT_MSG, PARAM_EXTRACT_MSG_LABEL, PARAM_EXTRACT_MSG_HELP, 3, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_EXTRACT_ATT, PARAM_EXTRACT_ATT_LABEL, PARAM_EXTRACT_ATT_HELP, 3, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_MSG_PRF, PARAM_MSG_PRF_LABEL, PARAM_MSG_PRF_HELP, 0, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_ATT_PRF, PARAM_ATT_PRF_LABEL, PARAM_ATT_PRF_HELP, 0, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_USE_UCASE, PARAM_USE_UCASE_LABEL, PARAM_USE_UCASE_HELP, 3, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_NOMAIL_ERROR, PARAM_NOMAIL_ERROR_LABEL, PARAM_NOMAIL_ERROR_HELP, 3, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_TIMEOUT, PARAM_TIMEOUT_LABEL, PARAM_TIMEOUT_HELP, 0, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_POLLINT, PARAM_POLLINT_LABEL, PARAM_POLLINT_HELP, 0, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_MAX_MSG, PARAM_MAX_MSG_LABEL, PARAM_MAX_MSG_HELP, 0, false));

        listParamDB.add(new SnpsFunctionParam(PARAM_SUBJECT, PARAM_SUBJECT_LABEL, PARAM_SUBJECT_HELP, 0, false));

        listParamDB.add(new SnpsFunctionParam(PARAM_SENDER, PARAM_SENDER_LABEL, PARAM_SENDER_HELP, 0, false));
        // The three recipient parameters share type code 9 and are the multi-valued ones rebuilt
        // by getAdditionalParameters.
        listParamDB.add(new SnpsFunctionParam(PARAM_TO, PARAM_TO_LABEL, PARAM_TO_HELP, 9, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_CC, PARAM_CC_LABEL, PARAM_CC_HELP, 9, false));
        listParamDB.add(new SnpsFunctionParam(PARAM_BCC, PARAM_BCC_LABEL, PARAM_BCC_HELP, 9, false));

        return listParamDB;
    }

    /**
     * Finds a name that can be created in aRootDir without overwriting. A name that exists gets a
     * numeric suffix; a name that cannot be created at all, or that resolves outside aRootDir, is
     * first filtered, then replaced with "File", and after a third failure the original name is
     * reported in an exception.
     */
    private String getNonExistantAndGoodFileName(File aRootDir, String aFileName) throws SnpsSimpleMessageException, SecurityException {
        String correctName = aFileName;
        int counter = 0;
        int renameStep = 0;
        boolean ok = false;
        while (!ok) {
            try {
                if (isCorrectFileName(aRootDir, correctName)) {
                    ok = true;
                } else {
                    ++counter;
                    // The suffix is applied to the name from the previous try, so suffixes build
                    // up: "a.txt" gives "a_1.txt", then "a_1_2.txt", then "a_1_2_3.txt".
                    correctName = buildFileName(correctName, counter);
                }
            } // if the filename was not created it probably had illegal characters:
            catch (IOException ex) {
                // first try to transform the file name with the global file name filter:
                if (renameStep == 0) {
                    try {
                        // First fallback: the shared name filter, or an alphanumeric conversion if
                        // the filter raises SnpsComparisonException.
                        correctName = FileTools.generateFileNameFromObjectName(correctName);
                    } catch (SnpsComparisonException ex1) {
                        // fall back to an alphanumeric conversion of the name
                        correctName = SnpsUtils.strToAlphanumOnUntrustedOnly(correctName);
                    }
                    renameStep = 1;
                } // the filtered file name did not work either, so use a generic name:
                else if (renameStep == 1) {
                    // Second fallback: a fixed name; if it already exists, the numeric suffixes
                    // continue from the current counter.
                    correctName = "File";
                    renameStep = 2;
                } else {// If we're here we really cannot find a valid name...
                    // Third IOException: no usable name exists, and the message names the original
                    // file name.
                    SnpsPrintfFormat lMask = new SnpsPrintfFormat(SnpResObject.getString("ReadMail.ImpossibleToFindAValidNameOnThisMachineForFile%s_Mask"));
                    throw new SnpsSimpleMessageException(lMask.sprintf(aFileName));
                }
            }
        }

        return correctName;
    }

    /**
     * Choice list for -PROTOCOL; any other protocol string can still be set through
     * actionSetProperty.
     */
    public List getProtocols() {
        List LValList = new ArrayList();
        LValList.add(SnpsMapForComboBoxHelper.BuildFixList("pop3", "pop3"));
        LValList.add(SnpsMapForComboBoxHelper.BuildFixList("imap", "imap"));
        return LValList;
    }

    /**
     * Tests a name by creating and deleting an empty file. It returns false when the file already
     * exists and throws IOException when the name resolves outside parentdir or creation fails. It
     * also creates parentdir as a side effect on every call.
     */
    private boolean isCorrectFileName(File parentdir, String aFileName) throws SnpsSimpleMessageException, IOException, SecurityException {
        // Create if needed the directory to hold the file.
        FileTools.createDir(parentdir);

        File testNewFile = new File(parentdir, aFileName);
        if (!isInsideDir(parentdir, testNewFile)) {
            throw new IOException(aFileName);
        }
        if (testNewFile.createNewFile()) {
            testNewFile.delete();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The appended separator keeps "/out2/x" from passing as inside "/out". The directory itself
     * does not count as inside.
     */
    private static boolean isInsideDir(File aDir, File aFile) throws IOException {
        String dirPath = aDir.getCanonicalPath();
        String filePath = aFile.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Command-line entry: each argument is split at "=" into a parameter name and value. The exit
     * code is 1 when any exception escapes and 0 otherwise, and System.exit in the finally block
     * ends the JVM in both cases.
     */
    public static void main(java.lang.String args[]) {
        SnpsFunctionBase fct;
        int lExitCode = 0;
        try {
            fct = new ReadMail();
            fct.setParameters(SnpsObject.treatCommandLine(args, '='));
            fct.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
            lExitCode = 1;
        } finally {
            System.exit(lExitCode);
        }
    }

    /**
     * Logs only at verbose level 4 or higher, indented by two spaces per MIME level.
     */
    private void pr(String s) {
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(MIndentStr.substring(0, MLevel * 2));
            SnpsObject.log(s);
        }
    }

    /**
     * Returns every message when no criterion is set. Otherwise all criteria are joined with AND,
     * so a message must match each one. Example: SUBJECT "Invoice" with two -TO values builds
     * AndTerm(AndTerm(SubjectTerm, To1), To2). A malformed address makes InternetAddress throw
     * AddressException, which ends the run.
     */
    private Message[] searchMessages(Folder MFolder) throws AddressException, MessagingException {
        Message[] foundArray;
        // create the search terms
        if (MSubject == null && MSender == null && MTo.size() == 0 && MCc.size() == 0 && MBcc.size() == 0) {
            foundArray = MFolder.getMessages();
        } else {
            SearchTerm st = null;
            if (MSubject != null) {
                st = new SubjectTerm(MSubject);
            }
            if (MSender != null) {
                SearchTerm asd = new FromTerm(new InternetAddress(MSender));
                if (st != null) {
                    st = new AndTerm(st, asd);
                } else {
                    st = asd;
                }
            }
            if (MTo.size() > 0) {
                Iterator i = MTo.iterator();
                String ato; //create the search term.
                while (i.hasNext()) {
                    ato = (String) i.next();
                    SearchTerm asd = new RecipientTerm(Message.RecipientType.TO, new InternetAddress(ato));
                    if (st != null) {
                        st = new AndTerm(st, asd);
                    } else {
                        st = asd;
                    }
                }
            }
            if (MCc.size() > 0) {
                Iterator i = MCc.iterator();
                String ato; //create the search term.
                while (i.hasNext()) {
                    ato = (String) i.next();
                    SearchTerm asd = new RecipientTerm(Message.RecipientType.CC, new InternetAddress(ato));
                    if (st != null) {
                        st = new AndTerm(st, asd);
                    } else {
                        st = asd;
                    }
                }
            }
            if (MBcc.size() > 0) {
                Iterator i = MBcc.iterator();
                String ato; //create the search term.
                while (i.hasNext()) {
                    ato = (String) i.next();
                    SearchTerm asd = new RecipientTerm(Message.RecipientType.BCC, new InternetAddress(ato));
                    if (st != null) {
                        st = new AndTerm(st, asd);
                    } else {
                        st = asd;
                    }
                }
            }

            // search for the matching messages in folder
            foundArray = MFolder.search(st);
        }
        return foundArray;
    }

    private void treatInputStream(InputStream aInputStream, String aOutputFileName) throws IOException {
        // note : aOutput may be binary!
        java.io.FileOutputStream fos = new java.io.FileOutputStream(new File(realExtractDir, aOutputFileName));
        // Copies in 8 KB chunks; the loop ends when read returns 0 or -1. An existing file with
        // the same name is overwritten, and the input stream is left open.
        byte buffer[] = new byte[8192];
        int read = aInputStream.read(buffer);
        while (read > 0) {
            fos.write(buffer, 0, read);
            read = aInputStream.read(buffer);
        }
        fos.close();
    }

    /******************************************* TREAT MESSAGES **********************************************/
    private int treatMessages(Folder mFolder, Message[] msgArray, int treatedMessageCount) throws MessagingException, IOException, SnpsSimpleMessageException {
        boolean MUseKeep = SnpsFunctionBase.booleanValueOf(MKeepMsg);
        boolean deleteIt = !MUseKeep;
        int MMaxMsgInt = Float.valueOf(MMaxMsg).intValue();

        // Use a suitable FetchProfile
        FetchProfile fp = new FetchProfile();
        // Prefetches envelope, flags and the X-Mailer header for all found messages in one batch
        // before they are accessed one by one.
        fp.add(FetchProfile.Item.ENVELOPE);
        fp.add(FetchProfile.Item.FLAGS);
        fp.add("X-Mailer");
        mFolder.fetch(msgArray, fp);
        int i = 0;
        int msgToTreatCount = 0;
        pr("Message count : " + msgArray.length);
        // calculate the number of message to treat.
        msgToTreatCount = MMaxMsgInt - treatedMessageCount;
        // treat all found messages if fewer are found than allowed, or if there is no limit.
        if (msgToTreatCount > msgArray.length || MMaxMsgInt == 0) {
            msgToTreatCount = msgArray.length;
        }

        for (i = 0; i < msgToTreatCount; i++) {
            pr("--------------------------");
            pr("MESSAGE #" + (i + 1) + ":");
            // Per-message state must be reset before dumpEnvelope, which records the sender and
            // subject only at level 0.
            bodyExtracted = false;
            MLevel = 0;
            // Dump this message..
            dumpEnvelope(msgArray[i]);

            //-- regarding folder options. Search and creation of the good extract external dir.
            if (MDirOption.equalsIgnoreCase(DIR_OPTION_NONE)) {
                // With option none, all messages share MExtractDir, so equal names across messages
                // are kept apart only by the numeric suffixes.
                realExtractDir = MExtractDir;
            } else if (MDirOption.equalsIgnoreCase(DIR_OPTION_SENDER)) {
                String correctName = null;
                try {
                    // Turns the sender address into a directory name; with MExtractDir "/out" the
                    // files go to "/out/" plus the converted sender.
                    correctName = FileTools.generateFileNameFromObjectName(currentMessageSender);
                } catch (SnpsComparisonException ex) {
                    // fall back to an alphanumeric conversion of the sender
                    correctName = SnpsUtils.strToAlphanumOnUntrustedOnly(currentMessageSender);
                }
                realExtractDir = MExtractDir + File.separator + correctName;
            } else if (MDirOption.equalsIgnoreCase(DIR_OPTION_SUBJECT)) {
                String correctName = null;
                try {
                    correctName = FileTools.generateFileNameFromObjectName(currentMessageSubject);

                } catch (SnpsComparisonException ex) {
                    // fall back to an alphanumeric conversion of the subject
                    correctName = SnpsUtils.strToAlphanumOnUntrustedOnly(currentMessageSubject);
                }
                realExtractDir = MExtractDir + File.separator + correctName;
            }

            // And process it..
            // Call dumpPart()
            try {
                // A MessagingException skips the rest of this message, but it still counts toward
                // the returned total and is still flagged deleted unless KEEP is set.
                dumpPart(msgArray[i]);
            } catch (MessagingException mex) {
                // a message that cannot be read is skipped
            }

            if (deleteIt) {
                // The flag only marks the message; disconnect removes it when it closes the folder
                // with expunge.
                msgArray[i].setFlag(Flags.Flag.DELETED, true);
            }
        } // end for
        return treatedMessageCount + msgToTreatCount;
    }

    /**
     * Writes text to a file after pulling out uuencoded blocks. Each block from "begin " through
     * the next "\nend" is decoded into its own file and replaced in the text by a "see attached
     * file" note. Example: "Hi\nbegin 644 pic.gif\n...\nend\nBye" writes pic.gif and leaves
     * "Hi\n", the note and "\nBye".
     */
    private void treatPlainText(String aInputString, String aOutputFileName) throws IOException, MessagingException, SnpsSimpleMessageException {
        boolean useUCase = SnpsFunctionBase.booleanValueOf(MUseUCase);
        int startSearch = 0;
        StringBuffer buffOfPlainText = new StringBuffer();
        String beginPatern = "begin ";// with the blank! 
        String endPattern = "\nend";
        while (true) {
            // search if the text contain uuencoded text.
            int beginIndex = aInputString.indexOf(beginPatern, startSearch);
            if (beginIndex > -1) {
                int endIndex = aInputString.indexOf(endPattern, beginIndex);
                // A "begin " with no later "\nend" stops the scan, and the rest of the text is
                // kept unchanged.
                if (endIndex > -1) {
                    buffOfPlainText.append(aInputString.substring(startSearch, beginIndex));
                    startSearch = endIndex + endPattern.length();
                    String uuent = aInputString.substring(beginIndex, startSearch);
                    String uuOutputFilename = null;
                    int fstLinEnd = uuent.indexOf("\n");
                    if (fstLinEnd > -1) {
                        String firstLine = uuent.substring(0, fstLinEnd).trim();
                        // The file name is the last space-separated word of the header line, such
                        // as "pic.gif" in "begin 644 pic.gif". A header with no name after "begin"
                        // leaves it null, and the block is dropped from the text without writing a
                        // file.
                        int sosOutputFileName = firstLine.lastIndexOf(" ");
                        if (sosOutputFileName > -1) {
                            uuOutputFilename = firstLine.substring(sosOutputFileName).trim();
                        }
                    }
                    if (uuOutputFilename != null) {

                        if (useUCase) {
                            uuOutputFilename = uuOutputFilename.toUpperCase();
                        }

                        // search for a correct file name and if necessary rename the 
                        // corresponding file in the text:
                        uuOutputFilename = getNonExistantAndGoodFileName(new File(realExtractDir), uuOutputFilename);

                        buffOfPlainText.append("\n( see attached file : " + uuOutputFilename + " )" + "\n");
                        // ISO-8859-1 maps every character to exactly one byte, so the uuencoded
                        // text reaches the decoder unchanged.
                        InputStream lUURawStream = MimeUtility.decode(new ByteArrayInputStream(uuent.getBytes("iso-8859-1")), "uuencode");
                        treatInputStream(lUURawStream, uuOutputFilename);
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // Appends the text after the last block, or the whole input when there was none.
        if (startSearch < aInputString.length()) {
            buffOfPlainText.append(aInputString.substring(startSearch));
        }
        treatString(buffOfPlainText.toString(), aOutputFileName);
    }

    /**
     * Rewrites the text line by line, so CRLF, LF and CR endings all become the platform line
     * separator and no trailing separator is added: "a\r\nb\n" becomes "a", a separator, then "b".
     * FileWriter uses the platform default charset.
     */
    private void treatString(String aInputString, String aOutputFileName) throws IOException {
        //note : aOutput may not be binary.
        BufferedWriter writer = new BufferedWriter(new FileWriter(new File(realExtractDir, aOutputFileName)));
        BufferedReader reader = new BufferedReader(new StringReader(aInputString));
        String readLineStr = reader.readLine();
        while (readLineStr != null) {
            writer.write(readLineStr);
            readLineStr = reader.readLine();
            if (readLineStr != null) {
                writer.newLine();
            }
        }
        reader.close();
        writer.close();
    }

    /**
     * Fills every optional parameter whose replaceNVL form is empty with its default, then
     * requires MAILHOST. ATT_PRF gets no default, so attachment names stay unprefixed unless it is
     * set.
     */
    public void verifyProperty() throws SnpsMissingParametersException {
        // apply the default values of the optional parameters
        // and throw an exception if the mail host is missing
        if (SnpsStringTools.replaceNVL(MProtocol).equals("")) {
            MProtocol = "pop3";
        }
        if (SnpsStringTools.replaceNVL(MProtocol).equals("")) {
            MProtocol = "pop3";
        }
        if (SnpsStringTools.replaceNVL(MDirOption).equals("")) {
            MDirOption = DIR_OPTION_NONE;
        }
        if (SnpsStringTools.replaceNVL(MKeepMsg).equals("")) {
            MKeepMsg = "NO";
        }
        if (SnpsStringTools.replaceNVL(MExtractMsg).equals("")) {
            MExtractMsg = "YES";
        }
        if (SnpsStringTools.replaceNVL(MExtractAtt).equals("")) {
            MExtractAtt = "YES";
        }
        if (SnpsStringTools.replaceNVL(MMsgPrf).equals("")) {
            MMsgPrf = "MSG";
        }
        if (SnpsStringTools.replaceNVL(MUseUCase).equals("")) {
            MUseUCase = "NO";
        }
        if (SnpsStringTools.replaceNVL(MNoMailError).equals("")) {
            MNoMailError = "NO";
        }
        // With these defaults actionExecute polls every 3000 ms until at least one message has
        // been treated.
        if (SnpsStringTools.replaceNVL(MTimeOut).equals("")) {
            MTimeOut = "0";
        }
        if (SnpsStringTools.replaceNVL(MPollInt).equals("")) {
            MPollInt = "3000";
        }
        if (SnpsStringTools.replaceNVL(MMaxMsg).equals("")) {
            MMaxMsg = "0";
        }
        if (MMailhost == null) {
            throw new com.torrorix.sql.SnpsMissingParametersException(SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER + ":" + PARAM_MAILHOST);
        }
    }

    /**
     * Sleeps between polls; an interruption or any other exception from the sleep is ignored, and
     * the loop continues.
     */
    private void waitIntervall(long aPolIntervalMs) {
        try {
            Thread.sleep(aPolIntervalMs);
        } catch (Exception ex) {

        }
    }

    /**
     * @return Returns the mBcc.
     */
    public Vector getMBcc() {
        // Returns the live Vector, so changes made by the caller affect the search criteria; the
        // setters below replace the field with the caller's Vector in the same way.
        return MBcc;
    }

    /**
     * @param bcc The mBcc to set.
     */
    public void setMBcc(Vector bcc) {
        MBcc = bcc;
    }

    /**
     * @return Returns the mCc.
     */
    public Vector getMCc() {
        return MCc;
    }

    /**
     * @param cc The mCc to set.
     */
    public void setMCc(Vector cc) {
        MCc = cc;
    }

    /**
     * @return Returns the mTo.
     */
    public Vector getMTo() {
        return MTo;
    }

    /**
     * @param to The mTo to set.
     */
    public void setMTo(Vector to) {
        MTo = to;
    }

    /**
     * Rebuilds one quoted command-line argument per recipient value. Example: MTo holding "a@x"
     * and "b@y" gives ` "-TO=a@x" "-TO=b@y"`, followed by any CC and BCC entries in the same form.
     * Empty or null lists contribute nothing.
     */
    protected String getAdditionalParameters() {

        String retour = "";

        if (MTo != null && !MTo.isEmpty()) {
            for (int i = 0; i < MTo.size(); i++) {
                String aTo = (String) MTo.get(i);
                retour = retour + " \"" + "-TO=" + aTo + "\"";
            }
        }

        if (MCc != null && !MCc.isEmpty()) {
            for (int i = 0; i < MCc.size(); i++) {
                String aCc = (String) MCc.get(i);
                retour = retour + " \"" + "-CC=" + aCc + "\"";
            }
        }

        if (MBcc != null && !MBcc.isEmpty()) {
            for (int i = 0; i < MBcc.size(); i++) {
                String aBcc = (String) MBcc.get(i);
                retour = retour + " \"" + "-BCC=" + aBcc + "\"";
            }
        }

        return retour;
    }

} /* class */
