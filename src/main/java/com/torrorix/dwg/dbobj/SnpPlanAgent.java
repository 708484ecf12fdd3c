/*
 * Models a plan-agent database object on top of its generated base class, adding link helpers,
 * Date views of stored schedule fields, week-day list handling and foreign-key handling. The
 * constructors wire four link objects to the instance, and only two of them are exposed through
 * getLinkLst. The date and time accessors translate between java.util.Date and the base class's
 * string fields (year, month, day, hour, minute, second) or Timestamp fields, falling back to the
 * current moment when a stored value is missing or cannot be parsed. Insert and update stamp the
 * current user's name before delegating, and the foreign-key list ties the object to its scenario
 * by name and version.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPlanAgent;
import com.torrorix.framework.util.Assertions;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class SnpPlanAgent extends GeneratedSnpPlanAgent
{
    private Date Time;
    /**
     * Cached Date views of the base class's stored values, refreshed on every call to the matching
     * getter or setter; the persisted value lives in the base class field, not here.
     */
    private Date Date;
    private Date BeginDate;
    private Date EndDate;
    private Date BeginHour;
    private Date EndHour;
    private SnpLinkPlanAgentScen LinkPlanAgentScen;
    private SnpLinkPlanAgentContext LinkPlanAgentContext;
    private SnpLinkPlanAgentLAgent LinkPlanAgentLAgent;
    private SnpLinkPlanAgentVarPlanAgent LinkPlanAgentVarPlanAgent;
    /**
     * Links reported by getLinkLst; the constructors fill it with the variable and scenario links
     * only, so the context and LAgent links are not listed.
     */
    protected DwgLink[] LinkLst;
    private static final DbInt I_OBJECT;
    public static final String TEXT_1 = "";
    private static final String FK_SNP_SNP_SCEN = "";
    public static final String TEXT_2 = "";
    public static final String TEXT_3 = "";
    public static final String TEXT_4 = "";
    public static final String TEXT_5 = "";
    public static final String TEXT_6 = "";
    public static final String TEXT_7 = "";
    public static final String TEXT_8 = "";
    public static final String TEXT_9 = "";
    public static final String TEXT_10 = "";
    public static final String TEXT_11 = "";
    public static final String TEXT_12 = "";
    // Lazily resolved class whose name is reported by the foreign key description
    static Class foreignKeyClass;
    
    static {
        I_OBJECT = new DbInt(4300L);
    }
    
    /**
     * Each link is built around this instance, so the links must be created after super() has run.
     */
    public SnpPlanAgent(final DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
        this.LinkPlanAgentScen = new SnpLinkPlanAgentScen(this);
        this.LinkPlanAgentContext = new SnpLinkPlanAgentContext(this);
        this.LinkPlanAgentLAgent = new SnpLinkPlanAgentLAgent(this);
        this.LinkPlanAgentVarPlanAgent = new SnpLinkPlanAgentVarPlanAgent(this);
        this.LinkLst = new DwgLink[] { this.LinkPlanAgentVarPlanAgent, this.LinkPlanAgentScen };
    }
    
    /**
     * The copy gets fresh link objects bound to itself rather than the original's links, so
     * navigating from the copy never reaches the original's link state.
     */
    public SnpPlanAgent(final SnpPlanAgent originalObject) {
        super(originalObject);
        this.LinkPlanAgentScen = new SnpLinkPlanAgentScen(this);
        this.LinkPlanAgentContext = new SnpLinkPlanAgentContext(this);
        this.LinkPlanAgentLAgent = new SnpLinkPlanAgentLAgent(this);
        this.LinkPlanAgentVarPlanAgent = new SnpLinkPlanAgentVarPlanAgent(this);
        this.LinkLst = new DwgLink[] { this.LinkPlanAgentVarPlanAgent, this.LinkPlanAgentScen };
    }
    
    /**
     * The duplicate's single key parameter comes from getNextId on the given connections, so each
     * duplication draws a new identifier instead of reusing this object's own.
     */
    protected SnpsParam[] duplicationComputeNewPrimaryKey(final int n, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2, final DwgSecurityManager dwgSecurityManager) throws SQLException, Exception {
        return new SnpsParam[] { new SnpsParam(this.getNextId(dwgConnectConnection, dwgConnectConnection2, dwgSecurityManager), 2) };
    }
    
    public DwgLink[] getLinkLst() {
        return this.LinkLst;
    }
    
    public SnpLinkPlanAgentContext getLinkPlanAgentContext() {
        return this.LinkPlanAgentContext;
    }
    
    public SnpLinkPlanAgentLAgent getLinkPlanAgentLAgent() {
        return this.LinkPlanAgentLAgent;
    }
    
    public SnpLinkPlanAgentScen getLinkPlanAgentScen() {
        return this.LinkPlanAgentScen;
    }
    
    public SnpLinkPlanAgentVarPlanAgent getLinkPlanAgentVarPlanAgent() {
        return this.LinkPlanAgentVarPlanAgent;
    }
    
    protected String getMemorySize() {
        return decodeString("");
    }
    
    /**
     * The instance identifier is the IPlanAgent value held by the base class.
     */
    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
        return this.IPlanAgent;
    }
    
    /**
     * Splits the stored SWeekDay string into tokens in their stored order and is the reverse of
     * setWeekDaysLst; a null SWeekDay gives an empty list rather than null.
     */
    public Collection getWeekDaysLst() throws SecurityAccessException {
        final String sWeekDay = this.getSWeekDay();
        final List<String> list = new ArrayList<String>();
        if (sWeekDay != null) {
            final StringTokenizer stringTokenizer = new StringTokenizer(sWeekDay, "");
            // b set: check for a further token; b clear: take the next token
            boolean b;
            if (SnpConnect.sqlCheckFlag) {
                b = false;
            }
            else {
                b = true;
            }
            while (true) {
                if (b) {
                    if (!stringTokenizer.hasMoreTokens()) {
                        return list;
                    }
                    b = false;
                }
                else {
                    list.add(stringTokenizer.nextToken());
                    b = true;
                }
            }
        }
        return list;
    }
    
    /**
     * Only a scenario parent contributes data: its name and version are copied so the new agent
     * refers to that scenario, and any other parent type leaves the object unchanged.
     */
    public void initializeFromParent(final DwgObject dwgObject) throws SecurityAccessException {
        if (dwgObject instanceof SnpScen) {
            this.setScenName(((SnpScen)dwgObject).getScenName());
            this.setScenVersion(((SnpScen)dwgObject).getScenVersion());
        }
    }
    
    public void insertAction() throws Exception {
        // The user name must be set before delegating so the base insert persists the current user
        // as the author of the row.
        this.setUserName(this.getSecurityToken().getUser().getWuserName());
        super.insertAction();
    }
    
    public void setLinkLst(final DwgLink[] linkLst) {
        this.LinkLst = linkLst;
    }
    
    /**
     * Replacing a link through these setters does not touch LinkLst, which keeps the instances
     * made by the constructor.
     */
    public void setLinkPlanAgentContext(final SnpLinkPlanAgentContext linkPlanAgentContext) {
        this.LinkPlanAgentContext = linkPlanAgentContext;
    }
    
    public void setLinkPlanAgentLAgent(final SnpLinkPlanAgentLAgent linkPlanAgentLAgent) {
        this.LinkPlanAgentLAgent = linkPlanAgentLAgent;
    }
    
    public void setLinkPlanAgentScen(final SnpLinkPlanAgentScen linkPlanAgentScen) {
        this.LinkPlanAgentScen = linkPlanAgentScen;
    }
    
    public void setLinkPlanAgentVarPlanAgent(final SnpLinkPlanAgentVarPlanAgent linkPlanAgentVarPlanAgent) {
        this.LinkPlanAgentVarPlanAgent = linkPlanAgentVarPlanAgent;
    }
    
    /**
     * Joins the elements in iteration order, with the separator placed only between consecutive
     * elements, and stores the result in SWeekDay; an empty collection stores an empty string, and
     * an element that is not a String throws ClassCastException.
     */
    public void setWeekDaysLst(final Collection collection) throws SecurityAccessException {
        final Iterator iterator = collection.iterator();
        final StringBuffer sb = new StringBuffer();
        // b set: check for a further element; b clear: append the next element
        boolean b;
        if (iterator.hasNext()) {
            sb.append((String)iterator.next());
            if (SnpConnect.sqlCheckFlag) {
                b = false;
            }
            else {
                b = true;
            }
        }
        else {
            b = true;
        }
        while (true) {
            if (b) {
                if (!iterator.hasNext()) {
                    this.setSWeekDay(sb.toString());
                    return;
                }
                b = false;
                continue;
            }
            sb.append("").append((String)iterator.next());
            b = true;
        }
    }
    
    public void updateAction() throws Exception {
        // As in insertAction, the user name is stamped first so the base update records who
        // changed the row.
        this.setUserName(this.getSecurityToken().getUser().getWuserName());
        super.updateAction();
    }
    
    /**
     * Only a two-element array whose parameters both have type code 12 is applied, in the order
     * name then version, matching the parameters built in getForeignKeyLst; any other shape is
     * silently ignored.
     */
    public void setForeignKeyValue(final String str, final SnpsParam[] array) throws Exception {
        if (str.equals(decodeString("")) && array.length == 2 && array[0].getType() == 12 && array[1].getType() == 12) {
            this.setScenName((String)array[0].getRawValue());
            this.setScenVersion((String)array[1].getRawValue());
        }
    }
    
    public Vector getForeignKeyLst() {
        // The list is rebuilt only while the retrieve flag is set; clearing it at the end makes
        // later calls return the same Vector until something sets the flag again.
        if (this.isForeignKeyRetrieve()) {
            this.ForeignKeyLst = new Vector();
            final StatementInfo statementInfo = new StatementInfo();
            Class cachedClass = SnpPlanAgent.foreignKeyClass;
            // The class is resolved once and cached in the static field; a missing class is
            // rethrown as NoClassDefFoundError rather than a checked exception.
            if (cachedClass == null) {
                try {
                    cachedClass = Class.forName(decodeString(""));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                SnpPlanAgent.foreignKeyClass = cachedClass;
            }
            statementInfo.setName(cachedClass.getName());
            statementInfo.setText(decodeString(""));
            final StatementData statementData = new StatementData();
            statementData.setName(decodeString(""));
            statementData.setSql(decodeString(""));
            // The statement is bound to this object's current scenario name and version, so the
            // entry reflects the values at the time the list was built.
            statementData.setParams(new SnpsParam[] { new SnpsParam(this.ScenName, 12), new SnpsParam(this.ScenVersion, 12) });
            statementInfo.setStatementData(statementData);
            this.ForeignKeyLst.addElement(statementInfo);
            this.setForeignKeyRetrieve(false);
        }
        return this.ForeignKeyLst;
    }
    
    /**
     * Forces the variable link to reload its instances, then scans them for the first variable
     * whose name equals str and returns null when none matches; a null str is rejected by the
     * argument check first.
     */
    public SnpVarPlanAgent getVarPlanAgent(final String str) throws SecurityAccessException {
        final boolean flowFlag = SnpConnect.sqlCheckFlag;
        Assertions.checkArgument(str, decodeString(""));
        try {
            this.getLinkPlanAgentVarPlanAgent().setInstanceRetrieve(true);
            final Iterator iterator = this.getLinkPlanAgentVarPlanAgent().getInstanceLst().iterator();
            // b set: check for a further variable; b clear: examine the next variable
            boolean b;
            if (flowFlag) {
                b = false;
            }
            else {
                b = true;
            }
            while (true) {
                if (b) {
                    if (!iterator.hasNext()) {
                        return null;
                    }
                    b = false;
                    continue;
                }
                final SnpVarPlanAgent snpVarPlanAgent = (SnpVarPlanAgent)iterator.next();
                while (str.equals(snpVarPlanAgent.getVarName())) {
                    if (!flowFlag) {
                        return snpVarPlanAgent;
                    }
                }
                b = true;
            }
        }
        catch (SecurityAccessException ex) {
            throw ex;
        }
        catch (Exception ex2) {
            // Checked failures other than SecurityAccessException are rethrown unchecked, keeping
            // only the message.
            throw new RuntimeException(ex2.getMessage());
        }
    }
    
    /**
     * Builds a Date on the current day with the stored hour, minute and second, using the
     * well-known Calendar field numbers 11, 12 and 13 for HOUR_OF_DAY, MINUTE and SECOND. For
     * example, "14", "5" and "30" give today at 14:05:30. Because the calendar is not lenient, an
     * out-of-range value such as hour "25" throws when getTime runs, as does a null or non-numeric
     * string. In those cases the current moment is returned and written back through setTime.
     */
    public Date getTime() {
        Date date = null;
        try {
            final Calendar instance = new GregorianCalendar(Locale.getDefault());
            instance.setLenient(false);
            instance.set(11, Integer.parseInt(this.getSHour()));
            instance.set(12, Integer.parseInt(this.getSMinute()));
            instance.set(13, Integer.parseInt(this.getSSecond()));
            date = instance.getTime();
        }
        catch (Exception ex) {
            date = new Date();
            this.setTime(date);
        }
        return date;
    }
    
    public void setTime(final Date time) {
        try {
            // Fields 11, 12 and 13 are read back as plain numbers, so minute 5 is stored as "5",
            // not "05".
            final Calendar instance = new GregorianCalendar();
            instance.setTime(time);
            this.setSHour(String.valueOf(instance.get(11)));
            this.setSMinute(String.valueOf(instance.get(12)));
            this.setSSecond(String.valueOf(instance.get(13)));
        }
        catch (Exception ex) {
            try {
                this.setSHour(decodeString(""));
                this.setSMinute(decodeString(""));
                this.setSSecond(decodeString(""));
            }
            catch (SecurityAccessException ex2) {}
        }
    }
    
    public Date getDate() {
        Date date = null;
        try {
            // Calendar months start at zero, so a stored month "3" becomes month index 2. The
            // calendar is lenient here, so an out-of-range day rolls into the next month instead
            // of failing. A null or non-numeric field makes the current date be returned and
            // stored.
            date = new GregorianCalendar(Integer.valueOf(this.getSYear()), Integer.valueOf(this.getSMonth()) - 1, Integer.valueOf(this.getSDay())).getTime();
        }
        catch (Exception ex) {
            date = Calendar.getInstance().getTime();
            this.setDate(date);
        }
        return date;
    }
    
    public void setDate(final Date time) {
        try {
            final Calendar instance = new GregorianCalendar();
            instance.setTime(time);
            this.setSYear(new StringBuffer().append(instance.get(1)).toString());
            // Field 2 is the zero-based MONTH and gets 1 added back, so getDate and setDate
            // round-trip; fields 1 and 5 are YEAR and DAY_OF_MONTH.
            this.setSMonth(new StringBuffer().append(instance.get(2) + 1).toString());
            this.setSDay(new StringBuffer().append(instance.get(5)).toString());
        }
        catch (Exception ex) {
            try {
                this.setSHour("");
                this.setSMinute("");
                this.setSSecond("");
            }
            catch (SecurityAccessException ex2) {}
        }
    }
    
    public Date getBeginDate() {
        // With no stored Timestamp, a Date for the current moment is returned. Otherwise a new
        // Date is made from the Timestamp's milliseconds, so the caller does not hold the base
        // class's Timestamp object.
        if (this.SBeginDate == null) {
            this.BeginDate = new Date();
            if (!SnpConnect.sqlCheckFlag) {
                return this.BeginDate;
            }
        }
        this.BeginDate = new Date(this.SBeginDate.getTime());
        return this.BeginDate;
    }
    
    /**
     * A null argument throws NullPointerException when the Timestamp is built; the same holds for
     * setEndDate, setBeginHour and setEndHour.
     */
    public void setBeginDate(final Date beginDate) {
        this.BeginDate = beginDate;
        this.SBeginDate = new Timestamp(this.BeginDate.getTime());
    }
    
    /**
     * Same pattern as getBeginDate, backed by SEndDate.
     */
    public Date getEndDate() {
        if (this.SEndDate == null) {
            this.EndDate = new Date();
            if (!SnpConnect.sqlCheckFlag) {
                return this.EndDate;
            }
        }
        this.EndDate = new Date(this.SEndDate.getTime());
        return this.EndDate;
    }
    
    public void setEndDate(final Date endDate) {
        this.EndDate = endDate;
        this.SEndDate = new Timestamp(this.EndDate.getTime());
    }
    
    /**
     * Same pattern as getBeginDate, backed by SBeginHour; the full Timestamp is kept, so the
     * result also carries a date part.
     */
    public Date getBeginHour() {
        if (this.SBeginHour == null) {
            this.BeginHour = new Date();
            if (!SnpConnect.sqlCheckFlag) {
                return this.BeginHour;
            }
        }
        this.BeginHour = new Date(this.SBeginHour.getTime());
        return this.BeginHour;
    }
    
    public void setBeginHour(final Date beginHour) {
        this.BeginHour = beginHour;
        this.SBeginHour = new Timestamp(this.BeginHour.getTime());
    }
    
    /**
     * Same pattern as getBeginDate, backed by SEndHour.
     */
    public Date getEndHour() {
        if (this.SEndHour == null) {
            this.EndHour = new Date();
            if (!SnpConnect.sqlCheckFlag) {
                return this.EndHour;
            }
        }
        this.EndHour = new Date(this.SEndHour.getTime());
        return this.EndHour;
    }
    
    public void setEndHour(final Date endHour) {
        this.EndHour = endHour;
        this.SEndHour = new Timestamp(this.EndHour.getTime());
    }
    
    // XORs each character with a key that repeats every five positions
    private static String decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int n = i;
            // Because XOR with the same key undoes itself, applying this method twice returns the
            // input; the key position restarts at index 0 on every call.
            charArray[n] ^= (char)(int)((i % 5 == 0) ? 25 : ((i % 5 == 1) ? 40 : ((i % 5 == 2) ? 55 : ((i % 5 == 3) ? 16 : 71))));
        }
        return new String(charArray);
    }
}
