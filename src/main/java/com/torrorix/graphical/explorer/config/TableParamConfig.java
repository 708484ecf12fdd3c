/*
 * Supplies column parameters for tables from one shared XML-backed store, with a built-in default
 * set when loading fails. getInstance builds the store once through createInstance, which sets up
 * an ObjectXmlReader with a class-name filter and a two-step transformer chain, then calls load.
 * If any Exception is thrown there, buildDefaultParams fills the entries instead. The two find
 * methods scan whichever entries ended up loaded, and main writes the default set to an XML file
 * framed by footer().
 */
package com.torrorix.graphical.explorer.config;

import com.torrorix.tools.store.XmlDataStore;
import com.torrorix.tools.xml.ObjectXmlReader;
import com.torrorix.tools.xml.transform.ChainTransformer;
import com.torrorix.tools.xml.transform.DataTransformer;
import com.torrorix.tools.xml.transform.EmptyStringTransformer;
import com.torrorix.tools.xml.transform.StaticMethodTransformer;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Extends XmlDataStore, whose inherited entries collection and load and setEntries methods hold
 * the parameters. Both constructors are private, so instances come only from createInstance
 * (through getInstance) or from main.
 */
public class TableParamConfig extends XmlDataStore {
    /**
     * Resolved during class initialization, before the static block below, because static
     * initializers run in textual order. If the bundle cannot be found, ResourceBundle.getBundle
     * throws MissingResourceException and class initialization fails.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString38(""));
    /**
     * Shared store created on the first getInstance call; reads and writes of it go through that
     * synchronized method.
     */
    private static TableParamConfig instance;
    /**
     * Location of the XML configuration, looked up as a resource relative to baseClass.
     * Class.getResource returns null when no such resource exists, and both constructors then pass
     * that null to XmlDataStore.
     */
    private static final URL configUrl;
    private static final String defaultText = "";

    /**
     * Class handles resolved by name the first time they are needed and reused afterwards. Each is
     * looked up only while still null, so repeated calls to buildDefaultParams skip Class.forName.
     */
    static Class baseClass;
    static Class firstRowClass;
    static Class secondRowClass;
    static Class thirdRowClass;
    static Class fourthRowClass;
    static Class fifthRowClass;
    static Class sixthRowClass;
    static Class seventhRowClass;
    static Class eighthRowClass;
    static Class ninthRowClass;
    static Class tenthRowClass;
    static Class eleventhRowClass;
    static Class twelfthRowClass;
    static Class thirteenthRowClass;
    static Class fourteenthRowClass;
    static Class filterClass;

    static {
        // baseClass must be resolved before configUrl, because the resource is looked up relative
        // to it. A missing class becomes NoClassDefFoundError, which aborts class initialization.
        if (baseClass == null) {
            try {
                baseClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        configUrl = baseClass.getResource(decodeString38(""));
    }


    /**
     * Used by the fallback path in createInstance and by main; neither calls load on the result,
     * so its entries come only from setEntries or are never set.
     */
    private TableParamConfig() {
        super(configUrl, decodeString38(""));
    }

    /**
     * Used for the normal load path, with a reader that createInstance has already configured.
     */
    private TableParamConfig(ObjectXmlReader pReader) {
        super(configUrl, decodeString38(""), pReader);
    }


    /**
     * Builds the default column parameters, used when the configuration cannot be loaded.
     */
    private List buildDefaultParams() {
        // Entries are appended group by group. Each group first resolves its class, then adds one
        // parameter per column, so the order of the list follows the order of the code below.
        List lList = new Vector();

        // Shared second argument for the first entry of every class group; that entry always has
        // position 0 and width 80 or 70.
        String lColClass = decodeString38("");
        String lObjectName = "";

        if (firstRowClass == null) {
            try {
                firstRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // First group has nine columns at positions 0 to 8: the first is 80 wide and the rest are
        // 100.
        lObjectName = firstRowClass.getName();
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 80, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 4, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 5, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 6, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 7, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 8, 100, 0, true));

        if (secondRowClass == null) {
            try {
                secondRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = secondRowClass.getName();

        // Twelve columns at positions 0 to 11, with the same 80 then 100 width pattern.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 80, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 4, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 5, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 6, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 7, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 8, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 9, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 10, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 11, 100, 0, true));

        if (thirdRowClass == null) {
            try {
                thirdRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = thirdRowClass.getName();
        // Fourteen columns. The last keeps position 13 even though its fourth argument is false,
        // unlike later groups where a false entry gets position -1.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 80, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 4, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 5, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 6, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 7, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 8, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 9, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 10, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 11, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 12, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, 13, 100, 0, true));

        if (fourthRowClass == null) {
            try {
                fourthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = fourthRowClass.getName();
        // Five columns with widths 70, 150, 0, 150 and 100; a width of 0 also appears in several
        // later groups.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 150, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 0, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 150, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 4, 100, 0, true));

        if (fifthRowClass == null) {
            try {
                fifthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = fifthRowClass.getName();
        // Four columns at positions 0 to 3, with the zero width on the last.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 150, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 150, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 0, 0, true));

        if (sixthRowClass == null) {
            try {
                sixthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = sixthRowClass.getName();
        // Ten columns at positions 0 to 9 with widths 80, 150, 130, 130, then 100.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 80, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 150, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 130, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 130, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 4, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 5, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 6, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 7, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 8, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 9, 100, 0, true));

        if (seventhRowClass == null) {
            try {
                seventhRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = seventhRowClass.getName();
        // Three positioned columns, then one entry with false and position -1.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));

        if (eighthRowClass == null) {
            try {
                eighthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = eighthRowClass.getName();
        // Ten columns at positions 0 to 9, like the sixth group but with a 100 width at position
        // 3.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 80, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 150, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 130, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 4, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 5, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 6, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 7, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 8, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 9, 100, 0, true));

        if (ninthRowClass == null) {
            try {
                ninthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {

                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = ninthRowClass.getName();

        // Three columns with widths 70, 0 and 200; the eleventh and twelfth groups repeat this
        // shape.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 200, 0, true));

        if (tenthRowClass == null) {
            try {
                tenthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = tenthRowClass.getName();

        // Only two columns: position 0 at 70 wide and position 1 at width 0.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));

        if (eleventhRowClass == null) {
            try {
                eleventhRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = eleventhRowClass.getName();
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 200, 0, true));

        if (twelfthRowClass == null) {
            try {
                twelfthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = twelfthRowClass.getName();
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 200, 0, true));

        if (thirteenthRowClass == null) {
            try {
                thirteenthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = thirteenthRowClass.getName();
        // Four positioned columns (0 to 3), then five entries with false and -1; the fourteenth
        // group follows the same pattern.
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));


        if (fourteenthRowClass == null) {
            try {
                fourteenthRowClass = Class.forName(decodeString38(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        lObjectName = fourteenthRowClass.getName();
        lList.add(new SnpsTableParam(lObjectName, lColClass, decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 2, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), true, 3, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));
        lList.add(new SnpsTableParam(lObjectName, decodeString38(""), decodeString38(""), false, -1, 100, 0, true));


        // The final group is keyed by a decoded string instead of a class name, so it needs no
        // Class lookup.
        String lSearchedTerm = decodeString38("");
        lList.add(new SnpsTableParam(lSearchedTerm, decodeString38(""), decodeString38(""), true, 0, 70, 0, true));
        lList.add(new SnpsTableParam(lSearchedTerm, decodeString38(""), decodeString38(""), true, 1, 0, 0, true));
        // Passes literal strings instead of decoded ones and reuses position 0, the same position
        // as the first entry of this group.
        lList.add(new SnpsTableParam(lSearchedTerm, "", "", true, 0, 0, 0, true));


        // Returns 100 parameters across 15 groups. A failed class lookup in any group throws
        // NoClassDefFoundError, and no partial list is returned.
        return lList;
    }


    /**
     * Synchronized on the class, so two threads making the first call at the same time cannot
     * build two stores. Once set, the same instance is always returned, whether it was loaded from
     * the file or filled with defaults.
     */
    public static synchronized TableParamConfig getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    /**
     * Scans the inherited entries in their iteration order and returns the first parameter whose
     * object name and column id both equal the arguments. Returns null when none match. Each call
     * makes one pass over all entries, and each entry must be a SnpsTableParam or the cast throws
     * ClassCastException.
     */
    public SnpsTableParam findByObjectAndColId(String pObjectName, String pColId) {
        for (Iterator i = entries.values().iterator(); i.hasNext();) {
            SnpsTableParam lParam = (SnpsTableParam) i.next();
            if (lParam.getObjectName().equals(pObjectName) && lParam.getColId().equals(pColId)) {
                return lParam;
            }
        }
        return null;
    }

    /**
     * Same scan as findByObjectAndColId, but matches on the column name. When several entries
     * match, whichever the collection yields first is returned.
     */
    public SnpsTableParam findByObjectAndColName(String pObjectName, String pColName) {
        for (Iterator i = entries.values().iterator(); i.hasNext();) {
            SnpsTableParam lParam = (SnpsTableParam) i.next();
            if (lParam.getObjectName().equals(pObjectName) && lParam.getColName().equals(pColName)) {
                return lParam;
            }
        }
        return null;
    }

    /**
     * main writes this text twice, once after its opening text and once after the closing decoded
     * string, so the generated file is framed by it.
     */
    protected String footer() {
        return decodeString38("");
    }


    /**
     * Tries the configured file first and falls back to the defaults. Only Exceptions trigger the
     * fallback.
     */
    private static TableParamConfig createInstance() {
        try {
            ObjectXmlReader searchParamReader = new ObjectXmlReader();
            // This lookup sits inside the outer try, but NoClassDefFoundError is an Error, not an
            // Exception. A missing class therefore skips the fallback and reaches the caller of
            // getInstance.
            if (filterClass == null) {
                try {
                    filterClass = Class.forName(decodeString38(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // Registers filterClass's name with the reader before any loading takes place.
            searchParamReader.addClassNameFilter(filterClass.getName());
            // The array order sets the order of the chain: EmptyStringTransformer comes before
            // StaticMethodTransformer.
            searchParamReader.setDataTransformer(new ChainTransformer(
                    new DataTransformer[]{
                        new EmptyStringTransformer(),
                        new StaticMethodTransformer()}));


            TableParamConfig result = new TableParamConfig(searchParamReader);
            // load runs after construction, so the reader is already attached. Any Exception
            // thrown here sends control to the fallback below.
            result.load();
            return result;

        } catch (Exception exc) {
            // Fall back to the built-in defaults when loading fails
            TableParamConfig result = new TableParamConfig();
            // The fallback store comes from the constructor without a reader and is never loaded,
            // so its entries come only from buildDefaultParams. That method can itself throw
            // NoClassDefFoundError out of createInstance.
            result.setEntries(result.buildDefaultParams());
            return result;
        }
    }


    public static boolean skipFlag = false;

    /**
     * Utilisé pour générer le fichier de config
     * @param pArgs Les arguments
     */
    public static void main(String[] pArgs) {
        try {
            // Built without a reader and never loaded; only its footer and its default parameter
            // set are used.
            TableParamConfig config = new TableParamConfig();

            // append is false, so an existing file at that path is overwritten. The charset comes
            // from a decoded name, and an unsupported one makes the OutputStreamWriter constructor
            // throw UnsupportedEncodingException.
            BufferedWriter lBufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(decodeString38(""), false), decodeString38("")));

            lBufferedWriter.write(decodeString38(""));

            lBufferedWriter.write(new StringBuffer("").append(config.footer()).append("").toString());

            // Writes each default parameter's own XML in list order, so the file mirrors
            // buildDefaultParams and not any loaded configuration.
            for (Iterator lIterator = config.buildDefaultParams().iterator(); lIterator.hasNext();) {
                lBufferedWriter.write(((SnpsTableParam) lIterator.next()).toXML());
            }

            // Closing text: a decoded string followed by the footer, matching the footer written
            // at the start.
            lBufferedWriter.write(new StringBuffer(decodeString38("")).append(config.footer()).append("").toString());

            // Closing flushes the BufferedWriter; without it, the buffered text could stay
            // unwritten.
            lBufferedWriter.close();
            // Reached only after every write and the close succeed, because any exception before
            // this point jumps to the catch.
            System.out.println(decodeString38(""));

        } catch (Exception exc) {
        }
    }

    /**
     * Decodes an obfuscated string constant by XOR with a repeating five-value key.
     * @param pString String to decode
     */
    private static String decodeString38(String pString) {
        // Works on the fresh array returned by toCharArray, so the argument string itself is left
        // unchanged.
        char[] lChars = pString.toCharArray();
        final int lLength = lChars.length;

        for (int i = 0; i < lLength; i++) {
            final int lOffset;
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, so that
            // character is XORed with 116.
            switch (i % 5) {
                case 0:
                    lOffset = 4;
                    break;
                case 1:
                    lOffset = 105;
                    break;
                case 2:
                    lOffset = 116;
                    break;
                case 3:
                    lOffset = 78;
                    break;
                default:
                    lOffset = 43;
            }
            // XOR is its own inverse, so applying the method twice returns the input. For example,
            // 'A' (65) at index 0 becomes 65 ^ 4 = 69, which is 'E'. Every key value is below 128,
            // so only the low seven bits of a char can change.
            lChars[i] = (char) (lChars[i] ^ lOffset);
        }

        return new String(lChars);
    }
}
