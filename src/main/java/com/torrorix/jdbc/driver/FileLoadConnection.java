/*
 * Exposes a delimited text file as a database connection: reads from a local path or URL, appends
 * inserted rows, and optionally writes bad-row and reject files. restore() opens the table's load
 * source through a DelimitedReader and resets its row counters, then opens any enabled bad,
 * message and reject writers. commitChanges() lazily opens the append writer, and commit()
 * flushes, closes and clears it, so the next insert opens a fresh one. Every reader and writer it
 * opens is registered with the connection. All file state is kept on the object returned by
 * getTable(), so most methods need a table to be set first.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.ReflectiveStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

public class FileLoadConnection
        extends AbstractConnection {
    /**
     * Loaded once at class initialisation; if the bundle cannot be found, ResourceBundle.getBundle
     * throws MissingResourceException and the class fails to load.
     */
    private static ResourceBundle messages25 = ResourceBundle.getBundle(decode(""));
    /**
     * Looked up a single time and reused as the SQLException text whenever the load file exists
     * but cannot be written.
     */
    protected static final String readOnlyMessage = messages25.getString(decode(""));
    
    public FileLoadConnection(String path, Properties info) throws UnsupportedEncodingException, SnpsSimpleMessageException {
        super(path, info);
        String s = info.getProperty(decode(""));
        if (s != null) {
            setPassword(new String(s));
            if (FileSnps.active)
                setPassword("");
        } else {
            setPassword("");
        }
        s = info.getProperty(decode(""));
        if (s != null) {
            setSchema(new String(s));
            if (FileSnps.active)
                setPassword("");
        } else {
            setPassword("");
        }
        // Metadata is built after the credentials are set, so it sees the final values; the
        // connection path becomes the user name.
        metaData = new DriverDatabaseMetaData(this);
        setUser(new String(path));
        setClosed(false);
    }

    /**
     * Does nothing; no timeout is applied to file access.
     */
    public void setTimeout(int seconds) {
    }

    public void reset() {
    }

    public void commit() throws SQLException {
        // Logs only at verbose level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decode(""));
        try {
            if (getTable() != null) {
                // Clearing the insert buffer after closing it lets commitChanges() open a new
                // append writer on the next insert instead of writing to a closed stream.
                if (getTable().getInsertBuffer() != null) {
                    getTable().getInsertBuffer().flush();
                    getTable().getInsertBuffer().close();
                    getTable().setInsertBuffer(null);
                }
            }
        } catch (IOException e) {
            // Write failures are reported as SQLException with vendor code 7000, the code used
            // throughout this class.
            throw new SQLException(e.getMessage(), null, 7000);
        }
        if (currentStatement != null) {
            currentStatement.close();
            currentStatement = null;
        }
    }

    public void close() {
        try {
            // Any exception from open() or super.close() is swallowed, and the connection is still
            // marked closed afterwards.
            open();
            super.close();
        } catch (Exception ignore) {
        }
        setClosed(true);
    }

    public boolean isClosedState() throws IOException {
        // Creates the load file; an existing file is an error rather than being reused, and the
        // result is the value returned by createNewFile().
        File f = new File(getTable().getLoadFile());
        if (f.exists()) {
            throw new IOException(new StringBuffer(decode("")).append(getTable().getLoadFile()).toString());
        }
        return f.createNewFile();
    }

    public boolean isValid() throws FileNotFoundException {
        // Requires the load file to exist and returns whether deleting it succeeded.
        File f = new File(getTable().getLoadFile());
        if (f.exists() == false) {
            throw new FileNotFoundException(getTable().getLoadFile());
        }
        return f.delete();
    }

    public void release() {
    }

    public static void main(String[] args) {
        boolean active = FileSnps.active;
        String drv = decode("");
        String url = decode("");
        String usr = decode("");
        String pwd = decode("");
        String cmd = decode("");
        System.out.println(decode(""));
        System.out.println(cmd);
        System.out.println(decode(""));
        try {
            System.out.println(decode(""));
            SnpsConnection c = new SnpsConnection();
            SnpsObject.VerboseLevel = 5;
            c.setDriverName(drv);
            c.setDbUrl(url);
            c.setUser(usr);
            c.setPassword(pwd);
            c.setAutoCommit(false);
            c.connect();
            SnpsQuery q = new SnpsQuery();
            q.setDbConnection(c);
            q.setSqlTxt(decode(""));
            System.out.println(q.getSqlTxt());
            // When active is false, the first pass already counts: rows are inserted for i = 0 to
            // 49, and at i = 50 the work is committed, the query is closed and the connection is
            // dropped before returning.
            boolean checkCount = active == false;
            int i = 0;
            while (true) {
                if (checkCount && i >= 50) {
                    c.getdBConnection().commit();
                    q.close();
                    c.disconnect();
                    System.out.println(decode(""));
                    if (!active)
                        return;
                } else {
                    // Parameters are cleared each pass so the three added below replace, rather
                    // than extend, those of the previous row.
                    q.getParams().removeAllElements();
                    q.addParam(decode(""), 12);
                    q.addParam(decode(""), 2);
                    q.addParam(decode(""), 12);
                    q.executeUpdate();
                }
                i++;
                checkCount = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void restore()
            throws IOException {
        // Runs only when the current file is flagged closed; clearing the flag first means a
        // second call does nothing until the flag is set again.
        if (getTable().isIsCurrentFileClose() == false)
            return;
        getTable().setIsCurrentFileClose(false);
        getTable().setRealTable(false);
        if (getTable().getLoadFile().equals(decode(""))) {
            // Special load-file names are served from in-memory text and are not treated as a real
            // table.
            getTable().setCurrentFileBuffer(new DelimitedReader(new StringReader(""), null, null, null));
            if (!FileSnps.active)
                return;
        }
        if (getTable().getLoadFile().equals(decode(""))) {
            getTable().setCurrentFileBuffer(new DelimitedReader(new StringReader(decode("")), null, null, null));
            if (!FileSnps.active)
                return;
        }
        getTable().setRealTable(true);
        String _destFile;
        try {
            URL uc = new URL(getTable().getLoadFile());
            // getUrl() is passed as the charset name, so an unsupported name raises
            // UnsupportedEncodingException, which is an IOException and leaves this method.
            getTable().setCurrentFileBuffer(new DelimitedReader(new InputStreamReader(uc.openStream(), getUrl()), getTable().getFileSepLine(), getTable().getFileEncField(), getUrl()));
            // For a URL source, the dump files go into the output directory and take the last name
            // segment of the URL's file part.
            File destFile = new File(getTable().getOutputDirectory(), new File(ReflectiveStringTools.invokeForFile(uc)).getName());
            _destFile = destFile.getPath();
            registerReader(getTable().getCurrentFileBuffer());
        } catch (MalformedURLException e) {
            FileInputStream fc = new FileInputStream(getTable().getLoadFile());
            if (fc == null) {
                throw new FileNotFoundException(getTable().getLoadFile());
            }
            getTable().setCurrentFileBuffer(new DelimitedReader(new InputStreamReader(fc, getUrl()), getTable().getFileSepLine(), getTable().getFileEncField(), getUrl()));
            registerReader(getTable().getCurrentFileBuffer());
            // A local file keeps its dump files next to itself, because its own path is the base
            // name.
            _destFile = getTable().getLoadFile();
        }
        // Counters restart at zero so that row numbers in the bad and reject files count from the
        // start of this source.
        getTable().setSkipHeading(true);
        getTable().setCurrentFileRow(0);
        getTable().setCurrentBadRow(0);
        if (getTable().getDumpBadOn()) {
            // Two writers are opened, one for bad rows and one for their messages; each appends a
            // different suffix to the same base path.
            getTable().setCurrentBadBuffer(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new StringBuffer(String.valueOf(_destFile)).append(decode("")).toString()), getUrl())));
            registerWriter(getTable().getCurrentBadBuffer());
            getTable().setCurrentBadMsgBuffer(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new StringBuffer(String.valueOf(_destFile)).append(decode("")).toString()), getUrl())));
            registerWriter(getTable().getCurrentBadMsgBuffer());
        }
        if (getTable().getDumpRejectOn()) {
            getTable().setCurrentRejectBuffer(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new StringBuffer(String.valueOf(_destFile)).append(decode("")).toString()), getUrl())));
            registerWriter(getTable().getCurrentRejectBuffer());
        }
    }

    public void commitChanges() throws SQLException {
        // An open insert buffer is reused, so repeated inserts before a commit share one writer.
        if (getTable().getInsertBuffer() != null)
            return;
        try {
            File f = new File(getTable().getLoadFile());
            if (f.exists()) {
                if (f.canWrite() == false)
                    throw new SQLException(readOnlyMessage, null, 7000);
            }
            // Opens in append mode so existing rows are kept.
            getTable().setInsertBuffer(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getTable().getLoadFile(), true), getUrl())));
            registerWriter(getTable().getInsertBuffer());
        } catch (FileNotFoundException e) {
            try {
                // If the append open fails, a second attempt opens the file without append; if
                // that also fails, an SQLException with code 7000 is thrown.
                getTable().setInsertBuffer(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getTable().getLoadFile()), getUrl())));
                registerWriter(getTable().getInsertBuffer());
            } catch (FileNotFoundException ex) {
                throw new SQLException(null, null, 7000);
            } catch (UnsupportedEncodingException e2) {
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    public void flushAll() throws IOException, SQLException {
        File f = new File(getTable().getLoadFile());
        if (f.exists()) {
            if (f.canWrite() == false)
                throw new SQLException(readOnlyMessage, null, 7000);
        }
        // Opening without append truncates the load file; closing the writer at once leaves it
        // empty.
        new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getTable().getLoadFile()), getUrl())).close();
    }

    // XOR-decodes an obfuscated string constant with a repeating 5-char key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, nbChars = chars.length; i < nbChars; i++) {
            char c = chars[i];
            // The mask depends on the position modulo 5, so characters 0, 5, 10 share one mask and
            // 1, 6, 11 the next; because XOR undoes itself, applying the method twice returns the
            // input.
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (c ^ 0x39);
                    break;
                case 1:
                    chars[i] = (char) (c ^ 0x6a);
                    break;
                case 2:
                    chars[i] = (char) (c ^ 0xa);
                    break;
                case 3:
                    chars[i] = (char) (c ^ 0x4d);
                    break;
                default:
                    chars[i] = (char) (c ^ 0x2e);
            }
        }
        return new String(chars);
    }
}
