/*
 * Builds fixed lists of labelled choices for days of the month, weekdays, weekday ranks, months
 * and units, plus generated numeric lists for days, hours and minutes or seconds, all as
 * SnpsStringPair label/value entries. The static initializer loads the resource bundle, resolves
 * the object class and flavour, and builds every shared pair once when the class loads. The getter
 * methods then copy those shared pairs into a new Vector on each call. Construction registers the
 * drag flavours that getTransferData later serves. Two synchronized factories return either a new
 * object or one lazily created default built with all-null arguments.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.FirstLetterIconLoader;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectPlanAgent extends DwgBasicGBObject
{
    /**
     * Loaded first in the static initializer; every pair built later from getString depends on it,
     * so it must stay ahead of them.
     */
    private static ResourceBundle resourceBundle;
    /**
     * Built from objectClass, so objectClass must be resolved before this is created;
     * getTransferData compares incoming flavours against it with equals.
     */
    public static final DataFlavor objectFlavor;
    public static final String NAME_OF_TABLE = "";
    /**
     * tableColumns and objectColumns are built from identical argument lists of six descriptors;
     * OBJECT_TRACE_COLUMNS_LST repeats those six and appends four more, three of which carry extra
     * Integer arguments 1, 2 and 3.
     */
    public static final ObjectDescriptor[] tableColumns;
    public static final ObjectDescriptor[] objectColumns;
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST;
    private static final String keyPrefix = "";
    private static final String valuePrefix = "";
    private static final String iconPrefix = "";
    /**
     * Stays null until the first call to getDefaultDwgGBObject, which then stores and reuses the
     * instance it creates.
     */
    private static DwgGBObjectPlanAgent defaultInstance;
    public static final String ICON_OBJECT = "";
    /**
     * In each pair the first argument is a label read from a resource, and the second is the value
     * stored for that choice.
     */
    public static final SnpsStringPair emptyPair;
    public static final SnpsStringPair defaultPair;
    public static final SnpsStringPair anyMonthDay;
    public static final SnpsStringPair lastMonthDay;
    public static final SnpsStringPair weekDay2;
    public static final SnpsStringPair weekDay3;
    public static final SnpsStringPair weekDay4;
    public static final SnpsStringPair weekDay5;
    public static final SnpsStringPair weekDay6;
    public static final SnpsStringPair weekDay7;
    public static final SnpsStringPair weekDay1;
    public static final SnpsStringPair month1;
    public static final SnpsStringPair month2;
    public static final SnpsStringPair month3;
    public static final SnpsStringPair month4;
    public static final SnpsStringPair month5;
    public static final SnpsStringPair month6;
    public static final SnpsStringPair month7;
    public static final SnpsStringPair month8;
    public static final SnpsStringPair month9;
    public static final SnpsStringPair month10;
    public static final SnpsStringPair month11;
    public static final SnpsStringPair month12;
    public static final SnpsStringPair weekDayRank1;
    public static final SnpsStringPair weekDayRank2;
    public static final SnpsStringPair weekDayRank3;
    public static final SnpsStringPair weekDayRank4;
    public static final SnpsStringPair weekDayRank5;
    public static final SnpsStringPair weekDayRank6;
    public static final SnpsStringPair weekDayRank7;
    public static final SnpsStringPair weekDayRank8;
    public static final SnpsStringPair unit1;
    public static final SnpsStringPair unit2;
    public static final SnpsStringPair unit3;
    /**
     * Resolved once by Class.forName in the static initializer; if the lookup fails, the class
     * cannot initialize.
     */
    static Class objectClass;
    
    public DwgGBObjectPlanAgent(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        super(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
        // Runs in the constructor, so every instance, including the shared default, advertises the
        // same drag action and flavours.
        this.registerDragFlavors();
    }
    
    @Override
    public void dropExecuteCopy(final Object o) throws Exception {
    }
    
    @Override
    public void dropExecuteMove(final Object o) throws Exception {
    }
    
    @Override
    public String getBusinessObjectName() {
        return decode("");
    }
    
    /**
     * Produces 31 pairs whose label and value are both the day number, "1" through "31"; a new
     * Vector is built on every call, so callers can change their copy without affecting others.
     */
    public Vector getDays() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        for (int n = 1; n < 32; ++n) {
            vector.addElement(new SnpsStringPair(Integer.toString(n), Integer.toString(n)));
        }
        return vector;
    }
    
    /**
     * Being static synchronized makes the null check and the store one atomic step, so concurrent
     * first calls still create a single default; after the first call both paths return that same
     * stored object.
     */
    public static synchronized DwgBasicGBObject getDefaultDwgGBObject() {
        if (DwgGBObjectPlanAgent.defaultInstance == null) {
            final DwgGBObjectPlanAgent defaultInstance = new DwgGBObjectPlanAgent(null, null, null, null);
            DwgGBObjectPlanAgent.defaultInstance = defaultInstance;
            return defaultInstance;
        }
        return DwgGBObjectPlanAgent.defaultInstance;
    }
    
    /**
     * Synchronized like the default factory, but it caches nothing and returns a new instance on
     * every call.
     */
    public static synchronized DwgBasicGBObject getDwgGBObject(final SnpsParam[] array, final DwgSecurityManager dwgSecurityManager, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2) {
        return new DwgGBObjectPlanAgent(array, dwgSecurityManager, dwgConnectConnection, dwgConnectConnection2);
    }
    
    @Override
    public String getDwgObjClassName() {
        return decode("");
    }
    
    @Override
    public String getMainObjectClassName() {
        return decode("");
    }
    
    /**
     * Produces 60 pairs, "0" through "59", with label equal to value.
     */
    public Vector getMinAndSecs() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        for (int n = 0; n < 60; ++n) {
            vector.addElement(new SnpsStringPair(Integer.toString(n), Integer.toString(n)));
        }
        return vector;
    }
    
    /**
     * Holds the same 31 numeric entries as getDays, followed by anyMonthDay at index 31 and
     * lastMonthDay at index 32, for 33 entries in all.
     */
    public Vector getMonthDays() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        for (int n = 1; n < 32; ++n) {
            vector.addElement(new SnpsStringPair(Integer.toString(n), Integer.toString(n)));
        }
        vector.addElement(DwgGBObjectPlanAgent.anyMonthDay);
        vector.addElement(DwgGBObjectPlanAgent.lastMonthDay);
        return vector;
    }
    
    /**
     * The Vector is new on each call, but its twelve elements are the same static pair objects
     * every time, kept in month1 to month12 order.
     */
    public Vector getMonths() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        vector.addElement(DwgGBObjectPlanAgent.month1);
        vector.addElement(DwgGBObjectPlanAgent.month2);
        vector.addElement(DwgGBObjectPlanAgent.month3);
        vector.addElement(DwgGBObjectPlanAgent.month4);
        vector.addElement(DwgGBObjectPlanAgent.month5);
        vector.addElement(DwgGBObjectPlanAgent.month6);
        vector.addElement(DwgGBObjectPlanAgent.month7);
        vector.addElement(DwgGBObjectPlanAgent.month8);
        vector.addElement(DwgGBObjectPlanAgent.month9);
        vector.addElement(DwgGBObjectPlanAgent.month10);
        vector.addElement(DwgGBObjectPlanAgent.month11);
        vector.addElement(DwgGBObjectPlanAgent.month12);
        return vector;
    }
    
    @Override
    public String getSnpsEditFrameName() {
        return decode("");
    }
    
    @Override
    public Vector getSnpsIcons() {
        final Vector<Object> vector = new Vector<Object>();
        // The class-name loader is added before the first-letter loader, and that order is kept in
        // the returned Vector.
        vector.addElement(new ClassNameIconLoader(decode(""), 3, 0, false));
        vector.addElement(new FirstLetterIconLoader(decode(""), 3, 1, true));
        return vector;
    }
    
    /**
     * Produces 24 pairs, "0" through "23", with label equal to value.
     */
    public Vector getTimes() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        for (int n = 0; n < 24; ++n) {
            vector.addElement(new SnpsStringPair(Integer.toString(n), Integer.toString(n)));
        }
        return vector;
    }
    
    @Override
    public Object getTransferData(final DataFlavor dataFlavor) throws IOException, UnsupportedFlavorException {
        // The plain string flavour is checked first and returns the main object's text form rather
        // than this object.
        if (dataFlavor.equals(DataFlavor.stringFlavor)) {
            return this.getMainObject().toString();
        }
        // Both the inherited flavour and this class's own flavour return this instance itself, so
        // the drop target gets the live object.
        if (dataFlavor.equals(DwgBasicGBObject.dataFlavor) || dataFlavor.equals(DwgGBObjectPlanAgent.objectFlavor)) {
            return this;
        }
        // Any other flavour prints a message to standard output and then throws, as the
        // Transferable contract requires for flavours it does not support.
        System.out.println(decode(""));
        throw new UnsupportedFlavorException(dataFlavor);
    }
    
    /**
     * Returns the three shared unit pairs in unit1, unit2, unit3 order.
     */
    public Vector getUnits() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        vector.addElement(DwgGBObjectPlanAgent.unit1);
        vector.addElement(DwgGBObjectPlanAgent.unit2);
        vector.addElement(DwgGBObjectPlanAgent.unit3);
        return vector;
    }
    
    /**
     * The order starts at weekDay2 and ends with weekDay1, so the values run
     * "2","3","4","5","6","7","1"; index i holds i+2 except index 6, which holds "1".
     */
    public Vector getWeekDays() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        vector.addElement(DwgGBObjectPlanAgent.weekDay2);
        vector.addElement(DwgGBObjectPlanAgent.weekDay3);
        vector.addElement(DwgGBObjectPlanAgent.weekDay4);
        vector.addElement(DwgGBObjectPlanAgent.weekDay5);
        vector.addElement(DwgGBObjectPlanAgent.weekDay6);
        vector.addElement(DwgGBObjectPlanAgent.weekDay7);
        vector.addElement(DwgGBObjectPlanAgent.weekDay1);
        return vector;
    }
    
    /**
     * Returns the eight shared rank pairs in order, from weekDayRank1 to weekDayRank8.
     */
    public Vector getWeekDayRanks() {
        final Vector<SnpsStringPair> vector = new Vector<SnpsStringPair>();
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank1);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank2);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank3);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank4);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank5);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank6);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank7);
        vector.addElement(DwgGBObjectPlanAgent.weekDayRank8);
        return vector;
    }
    
    /**
     * Registers the same three flavours that getTransferData accepts, so an advertised flavour
     * never reaches the unsupported branch.
     */
    private void registerDragFlavors() {
        this.addAllowedDragAction(2);
        this.addDragFlavor(DwgBasicGBObject.dataFlavor);
        this.addDragFlavor(DwgGBObjectPlanAgent.objectFlavor);
        this.addDragFlavor(DataFlavor.stringFlavor);
    }
    
    @Override
    public Icon getGboIcon() {
        // The resource path resolves through getClass(), so a subclass instance looks it up
        // relative to its own class rather than this one.
        return new ImageIcon(this.getClass().getResource(decode("")));
    }
    
    static {
        // ResourceBundle.getBundle throws MissingResourceException when no bundle is found, which
        // makes class initialization fail before any pair exists.
        DwgGBObjectPlanAgent.resourceBundle = ResourceBundle.getBundle(decode(""));
        // This guard skips the lookup only if objectClass is already set; on first initialization
        // it is null, so the lookup runs.
        if (DwgGBObjectPlanAgent.objectClass == null) {
            try {
                objectClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        // Must come after objectClass is resolved, because the DataFlavor is created from that
        // class.
        objectFlavor = new DataFlavor(DwgGBObjectPlanAgent.objectClass, decode(""));
        tableColumns = new ObjectDescriptor[] { new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor(decode(""), 4, false, true) };
        objectColumns = new ObjectDescriptor[] { new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor(decode(""), 4, false, true) };
        OBJECT_TRACE_COLUMNS_LST = new ObjectDescriptor[] { new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, true, false), new ObjectDescriptor(decode(""), 4, false, true), new ObjectDescriptor(decode(""), 12, false, false), new ObjectDescriptor(decode(""), 12, false, false, new Integer(1)), new ObjectDescriptor(decode(""), 12, false, false, new Integer(2)), new ObjectDescriptor(decode(""), 12, false, false, new Integer(3)) };
        // Explicitly resets the shared default so the factory's lazy path creates it on first use.
        DwgGBObjectPlanAgent.defaultInstance = null;
        // Each getString call throws MissingResourceException for a missing key, so one absent
        // label prevents the whole class from loading.
        emptyPair = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), decode(""));
        defaultPair = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), decode(""));
        anyMonthDay = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        lastMonthDay = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), decode(""));
        // Weekday values are the digits from String.valueOf, 1 to 7; weekDay1 is created last but
        // still gets "1".
        weekDay2 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(2));
        weekDay3 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(3));
        weekDay4 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(4));
        weekDay5 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(5));
        weekDay6 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(6));
        weekDay7 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(7));
        weekDay1 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), String.valueOf(1));
        month1 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month2 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month3 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month4 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month5 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month6 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month7 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month8 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month9 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        month10 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), decode(""));
        month11 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), decode(""));
        month12 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), decode(""));
        // Rank labels come from SnpResEditFrame.getResourceString rather than from this class's
        // own bundle.
        weekDayRank1 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), "");
        weekDayRank2 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), "");
        weekDayRank3 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), "");
        weekDayRank4 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), "");
        weekDayRank5 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), "");
        weekDayRank6 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), decode(""));
        weekDayRank7 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), decode(""));
        weekDayRank8 = new SnpsStringPair(SnpResEditFrame.getResourceString(decode("")), decode(""));
        unit1 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        unit2 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
        unit3 = new SnpsStringPair(DwgGBObjectPlanAgent.resourceBundle.getString(decode("")), "");
    }
    
    // Reverses the XOR masking applied to the string literals of this class.
    private static String decode(final String s) {
        // toCharArray returns a new array, so the argument is left unchanged, and the result has
        // the same length as the input.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            // Each character is XORed with the key for its position modulo 5, so the five key
            // values repeat in a cycle: index 7 uses keyAt(2), and index 10 starts again at
            // keyAt(0). XOR is its own inverse, so applying decode twice gives back the original
            // text.
            charArray[n] ^= (char)keyAt(i % 5);
        }
        return new String(charArray);
    }
    
    /**
     * Arguments 0 to 3 get their own return value; every other argument, including 4, the only
     * other remainder decode passes, falls through to the default.
     */
    private static int keyAt(final int n) {
        switch (n) {
            case 0: {
                return 105;
            }
            case 1: {
                return 63;
            }
            case 2: {
                return 74;
            }
            case 3: {
                return 122;
            }
            default: {
                return 6;
            }
        }
    }
}
