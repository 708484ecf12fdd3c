/*
 * Represents a database table as a graphical business object built on DwgBasicGBObject, adding
 * table-specific icons, edit frame selection, table type and file format lists, and drag and drop
 * support. Four static HashMaps are shared by every instance: getStatus reads the current-table
 * and verified-model maps to mark a mapping as inserted, and clearCacheDataTable empties all four
 * together. The constructor hands its arguments to the superclass and then registers drag actions
 * and flavors, which getTransferData must answer in matching form. Class loading first resolves
 * the resource bundle used for the type and format labels, then a static block builds objectFlavor
 * from a class loaded by name.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.reverse.ReverseNode;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon2;
import com.torrorix.graphical.component.icon.ResourceIcon;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.Types;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The Class DwgGBObjectTable.
 */
public class DwgGBObjectTable extends DwgBasicGBObject
{

    /** The Constant objectFlavor. */
    public static final DataFlavor objectFlavor;

    /** The edit frame id. */
    private int editFrameId = 0;

    /** The Constant EDIT_FRAME_KIND_0. */
    public static final int EDIT_FRAME_KIND_0 = 0;

    /** The Constant EDIT_FRAME_KIND_1. */
    public static final int EDIT_FRAME_KIND_1 = 1;

    /** The Constant EDIT_FRAME_KIND_2. */
    public static final int EDIT_FRAME_KIND_2 = 2;

    /** The Constant EDIT_FRAME_KIND_3. */
    public static final int EDIT_FRAME_KIND_3 = 3;

    /** The Constant ID. */
    public static final String ID = "";

    /** The Constant TABLE_COLUMNS. */
    public static final ObjectDescriptor[] TABLE_COLUMNS =
            {
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.INTEGER,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.INTEGER,
                            false,
                            true) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            1) ,
                    new ObjectDescriptor(
                            "",
                            Types.TIMESTAMP,
                            false,
                            false,
                            2) };

    /** The Constant OBJECT_TRACE_COLUMNS_LST. */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST =
            {
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.INTEGER,
                            false,
                            true) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            1) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            2) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            3) };

    /** The Constant CDC_COLUMNS_LST. */
    public static final ObjectDescriptor[] CDC_COLUMNS_LST =
            {
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.INTEGER,
                            false,
                            true) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            1) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            2) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            3) };

    /** The Constant JOURNAL_COLUMNS_LST. */
    public static final ObjectDescriptor[] JOURNAL_COLUMNS_LST =
            {
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            true,
                            false) ,
                    new ObjectDescriptor(
                            "",
                            Types.INTEGER,
                            false,
                            true) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            2) ,
                    new ObjectDescriptor(
                            "",
                            Types.VARCHAR,
                            false,
                            false,
                            3) };

    /** The Constant ICON_TABLE. */
    public static final String ICON_TABLE = "";

    /** The Constant ICON_OBJECT. */
    public static final String ICON_OBJECT = "";

    /** The Constant KEY_SEPARATOR. */
    private static final String KEY_SEPARATOR = "";

    /** The Constant NAME_OF_TABLE. */
    public static final String NAME_OF_TABLE = "";

    /** The Constant PARAM_NAME. */
    private static final String PARAM_NAME = "";

    /** The Constant PARAM_VALUE. */
    private static final String PARAM_VALUE = "";

    /** The Constant TABLE_PREFIX. */
    public static final String TABLE_PREFIX = "";

    /** The Constant TRACE_PREFIX. */
    private static final String TRACE_PREFIX = "";

    /** The resource bundle16. */
    private static ResourceBundle resourceBundle16 = ResourceBundle.getBundle(xorDecode(""));

    /** The Constant TRACE_SUFFIX. */
    private static final String TRACE_SUFFIX = "";

    /** The Constant TABLE_TYPE_STANDARD. */
    public static final SnpsStringPair TABLE_TYPE_STANDARD = new SnpsStringPair(
        resourceBundle16.getString(""),
        ""),

    /** The Constant TABLE_TYPE_TEMPORARY. */
    TABLE_TYPE_TEMPORARY =
            new SnpsStringPair(resourceBundle16.getString(""),
                    ""),

    /** The Constant TABLE_TYPE_VIEW. */
    TABLE_TYPE_VIEW =
            new SnpsStringPair(resourceBundle16.getString(""),
                    ""),

    /** The Constant TABLE_TYPE_JOURNAL. */
    TABLE_TYPE_JOURNAL =
            new SnpsStringPair(resourceBundle16.getString(""),
                    ""),

    /** The Constant TABLE_TYPE_CDC. */
    TABLE_TYPE_CDC =
            new SnpsStringPair(resourceBundle16.getString(""),
                    ""),

    /** The Constant TABLE_TYPE_MODEL. */
    TABLE_TYPE_MODEL =
            new SnpsStringPair(resourceBundle16.getString(""),
                    ""),

    /** The Constant FILE_FORMAT_DEFAULT. */
    FILE_FORMAT_DEFAULT =
            new SnpsStringPair(SnpResEditFrame.getString(""),
                    ""),

    /** The Constant FILE_FORMAT_SQL. */
    FILE_FORMAT_SQL =
            new SnpsStringPair(resourceBundle16.getString(""),
                    ""),

    /** The Constant FILE_FORMAT_XML. */
    FILE_FORMAT_XML =
            new SnpsStringPair(resourceBundle16.getString(""),
                    "");

    /** The Name journalization table list. */
    private static HashMap journalizationTableLst = new HashMap();

    /** The current table lst. */
    private static HashMap currentTableLst = new HashMap();

    /** The verified model lst. */
    private static HashMap verifiedModelLst = new HashMap();

    /** The cdc table lst. */
    private static HashMap cdcTableLst = new HashMap();

    /** The inserted status. */
    public static String STATUS_INSERTED = "";

    /** The updated status. */
    public static String STATUS_UPDATED = "";

    /** The deleted status. */
    public static String STATUS_DELETED = "";

    /** The conflict status. */
    public static String STATUS_CONFLICT = "";

    /** The merged status. */
    public static String STATUS_MERGED = "";

    /** The Constant DEFAULT_PATH. */
    private static final String DEFAULT_PATH = "";

    /**
     * Gets the default dwg gb object.
     * 
     * @return the default dwg gb object
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
    {
        // Creates one shared default instance on first use. The method is static synchronized, so
        // concurrent first calls cannot both see null and build two instances. The default gets
        // all four constructor arguments as null, so the superclass receives no description,
        // security manager or connections.
        if (DwgGBObjectTable.defaultInstance == null)
        {
            // Stored before returning so later calls take the else branch and get the same object;
            // construction also runs initDragAndDrop, so the default registers its drag actions
            // and flavors like any other instance.
            DwgGBObjectTable.defaultInstance = new DwgGBObjectTable(null, null, null, null);
            return DwgGBObjectTable.defaultInstance;
        }
        else
        {
            return DwgGBObjectTable.defaultInstance;
        }

    }

    /**
     * Gets the current table lst.
     * 
     * @return the current table lst
     */
    public static HashMap getCurrentTableLst()
    {
        // Hands out the static map itself rather than a copy, so whatever a caller puts into or
        // clears is seen by getStatus for every instance; getStatus looks it up with ReverseNode
        // keys.
        return currentTableLst;
    }

    /**
     * Gets the dwg gb object.
     * 
     * @param p_aObjectDescription the obj desc
     * @param p_sp the sec manager
     * @param p_snpsRep the snps rep
     * @param myConnection the my conn
     * 
     * @return the dwg gb object
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam[] p_aObjectDescription, DwgSecurityManager p_sp,
            DwgConnectConnection p_snpsRep, DwgConnectConnection myConnection)
    {
        // Unlike getDefaultDwgGBObject, builds a new object on every call. Both static
        // synchronized methods share the class lock, so this waits while the default instance is
        // being built.
        return new DwgGBObjectTable(p_aObjectDescription, p_sp, p_snpsRep, myConnection);
    }

    /**
     * Gets the edit frame id.
     * 
     * @return the edit frame id
     */
    public int getEditFrameId()
    {
        // Starts at 0 and holds whatever setEditFrameId last stored; getSnpsEditFrameName chooses
        // a frame name from it.
        return editFrameId;
    }

    /**
     * Gets the file format.
     * 
     * @return the file format
     */
    public Vector getFileFormat()
    {
        // Offers only the SQL and XML formats, so FILE_FORMAT_DEFAULT is not in this list. A fresh
        // Vector is built per call, so a caller may change it without affecting later calls.
        Vector v = new Vector();
        v.addElement(DwgGBObjectTable.FILE_FORMAT_SQL);
        v.addElement(DwgGBObjectTable.FILE_FORMAT_XML);
        return v;
    }

    /**
     * Gets the journalization table lst.
     * 
     * @return the journalization table lst
     */
    public static HashMap getJournalizationTableLst()
    {
        // Same shared map rule as getCurrentTableLst; clearCacheDataTable empties it along with
        // the other three.
        return journalizationTableLst;
    }

    /**
     * Gets the verified model lst.
     * 
     * @return the verified model lst
     */
    public static HashMap getVerifiedModelLst()
    {
        // getStatus probes this map with a DbInt built from the parsed mapping number, so entries
        // must be keyed that way to be found.
        return verifiedModelLst;
    }

    /**
     * Gets the cdc table lst.
     * 
     * @return the cdc table lst
     */
    public static HashMap getCdcTableLst()
    {
        // Shared static map, emptied by clearCacheDataTable together with the other three.
        return cdcTableLst;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getBusinessObjectName()
     */
    public String getBusinessObjectName()
    {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getDwgObjClassName()
     */
    public String getDwgObjClassName()
    {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torrorix.graphical.gbo.DwgBasicGBObject#getMainObjectClassName()
     */
    public String getMainObjectClassName()
    {
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsEditFrameName()
     */
    public String getSnpsEditFrameName()
    {
        // Picks a frame name by edit frame id, one branch for each EDIT_FRAME_KIND value from 0 to
        // 3; after setEditFrameId(2), for example, the third branch is taken.
        if (editFrameId == 0)
        {
            return "";

        }
        else if (editFrameId == 1)
        {
            return "";

        }
        else if (editFrameId == 2)
        {
            return "";
        }
        else if (editFrameId == 3)
        {
            return "";
        }
        else
        {
            // Any id outside 0 to 3, such as -1 or 4, yields null, so callers must cope with no
            // frame name.
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getSnpsIcons()
     */
    public Vector getSnpsIcons()
    {
        // Builds three icon loaders in a fixed order. They share the first integer argument, their
        // second integer matches their index in the Vector (0, 1, 2), and only the first passes
        // false as its last argument.
        java.util.Vector v = new Vector();
        v.addElement(new ClassNameIconLoader("", 3, 0, false));
        v.addElement(new ResourceIcon("", 3, 1, true));
        v.addElement(new StatusIcon2("", 3, 2, true));
        return v;
    }

    /**
     * Gets the status.
     * 
     * @param p_iMappingNo the i mapping no
     * @param p_sContextId the s context id
     * @param p_sAppId the s app id
     * 
     * @return the status
     */
    public static String getStatus(String p_iMappingNo, String p_sContextId, String p_sAppId)
    {
        // Derives a status string from three flags that start false and are set by the cache
        // lookups below.
        boolean inserted = false;
        boolean updated = false;
        boolean deleted = false;
        // With no cached tables and loopFlag off, the flags stay false and the method returns null
        // without parsing the mapping number. Both tests are needed: with an empty map but
        // loopFlag set, the lookups below still run.
        if (getCurrentTableLst().isEmpty() && !DwgBasicGBObject.loopFlag)
        {
            inserted = updated = deleted = false;
        }
        else
        {
            // A null in any argument skips the lookups and gives null. Long.parseLong throws
            // NumberFormatException for text such as "12a", and it reaches the caller; "42"
            // becomes 42.
            if (p_iMappingNo != null && p_sContextId != null && p_sAppId != null)
            {
                // The mapping must first be present in the verified-model map under a DbInt
                // wrapping the parsed number with false. HashMap finds it only if the stored key
                // is equal and has the same hashCode.
                if (getVerifiedModelLst().get(
                        new DbInt(Long.parseLong(p_iMappingNo), false)) != null)
                {
                    // If the mapping, context and application triple is already cached as a
                    // ReverseNode, inserted copies loopFlag; if not, it is marked inserted.
                    // Example: verified mapping 42 with no cached node for that context and
                    // application gives STATUS_INSERTED; with a cached node and loopFlag off it
                    // gives null.
                    if (getCurrentTableLst().get(
                            new ReverseNode(new DbInt(Long
                                    .parseLong(p_iMappingNo), false), p_sContextId, p_sAppId)) != null)
                    {
                        inserted = DwgBasicGBObject.loopFlag;
                    }
                    else
                    {
                        inserted = true;
                    }
                }
            }
        }
        // Deleted takes precedence: together with inserted it yields the conflict status, with
        // updated the merged status, and on its own the deleted status.
        if (deleted)
        {
            if (inserted)
            {
                return DwgGBObjectTable.STATUS_CONFLICT;
            }
            if (updated)
            {
                return DwgGBObjectTable.STATUS_MERGED;
            }
            return DwgGBObjectTable.STATUS_DELETED;
        }
        // Without deleted, inserted wins over updated; with no flag set the method returns null.
        if (inserted)
        {
            return DwgGBObjectTable.STATUS_INSERTED;
        }
        if (updated)
        {
            return DwgGBObjectTable.STATUS_UPDATED;
        }
        return null;
    }

    /**
     * Gets the table types.
     * 
     * @return the table types
     */
    public Vector getTableTypes()
    {
        // Lists six types in a fixed order: standard, temporary, view, journal, CDC and model.
        // Their labels were read once from resourceBundle16 at class load, and a new Vector is
        // built per call.
        Vector v = new Vector();
        v.addElement(DwgGBObjectTable.TABLE_TYPE_STANDARD);
        v.addElement(DwgGBObjectTable.TABLE_TYPE_TEMPORARY);
        v.addElement(DwgGBObjectTable.TABLE_TYPE_VIEW);
        v.addElement(DwgGBObjectTable.TABLE_TYPE_JOURNAL);
        v.addElement(DwgGBObjectTable.TABLE_TYPE_CDC);
        v.addElement(DwgGBObjectTable.TABLE_TYPE_MODEL);
        return v;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer
     * .DataFlavor)
     */
    public Object getTransferData(DataFlavor f) throws IOException, UnsupportedFlavorException
    {
        // A string request gets the main object's text form. The inherited dataFlavor and this
        // class's objectFlavor both return this object itself, so a drop target receives the live
        // instance, not a copy.
        if (f.equals(DataFlavor.stringFlavor))
        {
            return (this.getMainObject().toString());
        }
        if (f.equals(DwgBasicGBObject.dataFlavor) || f.equals(objectFlavor))
        {
            return this;
        }
        // Any other flavor prints a line to standard output and then throws
        // UnsupportedFlavorException, so flavors registered in initDragAndDrop need a matching
        // branch here.
        System.out.println("");
        throw new UnsupportedFlavorException(f);
    }

    /* (non-Javadoc)
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteCopy(java.lang.Object)
    */
    protected void dropExecuteCopy(Object p_o) throws Exception
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torrorix.graphical.gbo.DwgBasicGBObject#dropExecuteMove(java.lang
     * .Object)
     */
    public void dropExecuteMove(Object p_o) throws Exception
    {
    }

    /**
     * Inits the drag and drop.
     */
    private void initDragAndDrop()
    {
        // Allows move and copy and registers exactly the three flavors getTransferData answers.
        // Runs from the constructor after super, so the inherited registration methods act on
        // state the superclass has already set up.
        addAllowedDragAction(DnDConstants.ACTION_MOVE);
        addAllowedDragAction(DnDConstants.ACTION_COPY);
        addDragFlavor(dataFlavor);
        addDragFlavor(objectFlavor);
        addDragFlavor(DataFlavor.stringFlavor);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.torrorix.graphical.gbo.DwgBasicGBObject#setEditFrameId(int)
     */
    public void setEditFrameId(int nEditFrameId)
    {
        // Performs no range check: values outside 0 to 3 are stored as given and make
        // getSnpsEditFrameName return null.
        editFrameId = nEditFrameId;
    }

    /* (non-Javadoc)
    * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isShowMemo()
    */
    public boolean isShowMemo()
    {
        // Returns true for every table object, whatever its state.
        return true;
    }

    /**
     * Clear cache data table.
     */
    public static void clearCacheDataTable()
    {
        // Empties all four shared maps at once, for every instance. After this, getStatus returns
        // null for any input until the maps are filled again: with loopFlag off the empty-map
        // check returns early, and with it on the verified-model lookup finds nothing.
        getCurrentTableLst().clear();
        getJournalizationTableLst().clear();
        getCdcTableLst().clear();
        getVerifiedModelLst().clear();
    }

    /**
     * Instantiates a new dwg gb object table.
     * 
     * @param p_aObjectDescription the array object description
     * @param p_sp the security manager
     * @param p_snpsRep the the connection
     * @param p_snpsConnection the the connection
     */
    public DwgGBObjectTable(
                             SnpsParam[] p_aObjectDescription,
                             DwgSecurityManager p_sp,
                             DwgConnectConnection p_snpsRep,
                             DwgConnectConnection p_snpsConnection)
    {
        // Java requires the superclass constructor to run first; drag setup follows so it can use
        // the inherited registration methods.
        super(p_aObjectDescription, p_sp, p_snpsRep, p_snpsConnection);
        // Every instance, including the default built with null arguments, gets the same drag
        // actions and flavors.
        initDragAndDrop();
    }

    /**
     * Assigned only inside getDefaultDwgGBObject under the class lock; the explicit null runs
     * during class loading, before any call can assign it.
     */
    private static DwgGBObjectTable defaultInstance = null;

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#isMarkable()
     */
    public boolean isMarkable()
    {
        // Returns true for every table object, whatever its state.
        return true;
    }

    /**
     * @see com.torrorix.graphical.gbo.DwgBasicGBObject#getGboIcon()
     */
    public Icon getGboIcon()
    {
        // Builds a new ImageIcon on each call without caching. Because getClass() is used, a
        // subclass resolves the resource relative to its own package, not this one.
        return new ImageIcon(this.getClass().getResource(
                ""));
    }

    /**
     * Decodes a string XOR-ed with a repeating five-value key.
     */
    private static String xorDecode(String aVal)
    {
        // XORs each character with one of five key values chosen by its index modulo 5; index 0
        // uses 124, and index 6 gives 6 % 5 = 1, so 106. XOR undoes itself, so applying the method
        // twice returns the input, and the length never changes. It is used once, to name the
        // bundle loaded into resourceBundle16.
        char[] output = aVal.toCharArray();
        int l = output.length;
        for (int i = 0; i < l; i++)
        {
            // The compound ^= narrows the int result back to char. All five key values are below
            // 128, so only the low seven bits of each character can change.
            output[i] ^= (i % 5 == 0 ? 124 : (i % 5 == 1 ? 106
                : (i % 5 == 2 ? 82 : (i % 5 == 3 ? 79 : 105))));
        }
        return new String(output);
    }

    /**
     * Package-level static that holds the class resolved for objectFlavor, so the lookup by name
     * is kept after the static block runs.
     */
    static Class cachedClass;
    /**
     * Runs during class initialization, after the earlier static initializers in source order.
     * objectFlavor is static final with no initializer, so this block must assign it exactly once.
     */
    static
    {
        // Resolves the class by name only when cachedClass is still unset, then stores it for
        // reuse.
        Class c = cachedClass;
        if (c == null)
        {
            try
            {
                c = Class.forName("");
            }
            catch (ClassNotFoundException e)
            {
                // A missing class becomes NoClassDefFoundError, which makes initialization of this
                // whole class fail, so any later use of it fails too.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = c;
        }
        // The DataFlavor(Class, String) constructor makes a flavor whose representation class is
        // c, with the given human-readable name and the MIME type
        // application/x-java-serialized-object.
        objectFlavor = new DataFlavor(c, "");
    }
}
