/*
 * Models a password policy as a persisted object that groups password rules, reached through a
 * rule link, with a description stored as linked text. areUserPwdPoliciesRespected loads the
 * matching policies and tests each one with isUserRespectingRules. That method requires either
 * every rule or any one rule to hold, depending on the match-lines value. The description is read
 * from the linked text in initializeNonPersistantFields and is written back through saveText
 * before an insert or update. verifyCoherence and getPwdDurability inspect the rule rows directly.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdPolicy;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SnpPwdPolicy extends GeneratedSnpPwdPolicy {
    public static final String EMPTY_VALUE_A = "";
    public static final String EMPTY_VALUE_B = "";
    public static final String EMPTY_VALUE_C = "";
    /**
     * Static and shared by every instance; the static block fills it once at class load with two
     * pairs, each holding a resource string and an empty string.
     */
    public static List policyDescriptionPairs = new Vector();
    private SnpLinkPwdPolicyPwdRule mLinkPwdPolicyPwdRule = new SnpLinkPwdPolicyPwdRule(this);
    private SnpLinkPwdPolicyTxtDescription mLinkPwdRuleTxtDescription = new SnpLinkPwdPolicyTxtDescription(this);
    /**
     * Built at construction from the two link fields, so replacing a link through its setter later
     * does not change the entries held in this array.
     */
    protected DwgLink[] LinkLst = { this.mLinkPwdPolicyPwdRule, this.mLinkPwdRuleTxtDescription };
    /**
     * Null until initializeNonPersistantFields loads the linked text or saveText stores the object
     * it returns.
     */
    private SnpMtxt MtxtDescription = null;
    private String Description = null;

    static {
        SnpPwdPolicy.policyDescriptionPairs.add(new SnpsStringPair(SnpResObject.getString(xorDecodeString("")), ""));
        SnpPwdPolicy.policyDescriptionPairs.add(new SnpsStringPair(SnpResObject.getString(xorDecodeString("")), ""));
    }

    public SnpPwdPolicy(final DwgSecurityManager securityManager) throws SecurityAccessException {
        super(securityManager);
    }

    /**
     * Returns at the first rule that decides the result. For rules A (fails) and B (holds), the
     * all-rules branch returns false at A and the any-rule branch returns true at B. A null
     * match-lines value falls through to the any-rule branch.
     */
    private boolean isUserRespectingRules(final SnpUser user) throws SnpsSimpleMessageException {
        List instanceLst;
        try {
            // A failure while loading the rule instances is wrapped in an unchecked
            // SnpsRuntimeException, so callers only declare the message exception.
            instanceLst = this.getLinkPwdPolicyPwdRule().getInstanceLst();
        }
        catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
        // A policy without rules is reported as an error instead of counting as satisfied or
        // unsatisfied.
        if (instanceLst.size() == 0) {
            throw new SnpsSimpleMessageException(SnpResObject.getString(xorDecodeString("")));
        }
        if (this.getMatchLines() != null && this.getMatchLines().equals("")) {
            // Every rule has to be respected
            final Iterator iterator = instanceLst.iterator();
            while (iterator.hasNext()) {
                if (!((SnpPwdRule) iterator.next()).isRuleRespected(user)) {
                    return false;
                }
            }
            return true;
        }
        // One respected rule is enough
        final Iterator iterator2 = instanceLst.iterator();
        while (iterator2.hasNext()) {
            if (((SnpPwdRule) iterator2.next()).isRuleRespected(user)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the name of the first loaded policy the user fails, or null when every policy passes
     * or none is found. Any failure is rethrown as SnpsRuntimeException, including the no-rules
     * message from isUserRespectingRules.
     */
    public static String areUserPwdPoliciesRespected(final SnpUser user, final DwgConnectConnection securityConnection, final DwgConnectConnection connectConnection, final DwgSecurityManager securityManager) {
        try {
            final Iterator iterator = GeneratedSnpPwdPolicy.getObjectLst(new SnpsParam[] { new SnpsParam("", 12, xorDecodeString("")) }, securityConnection, connectConnection, securityManager, xorDecodeString("")).iterator();
            while (iterator.hasNext()) {
                final SnpPwdPolicy policy = (SnpPwdPolicy) iterator.next();
                if (!policy.isUserRespectingRules(user)) {
                    return policy.getPwdPolicyName();
                }
            }
            return null;
        }
        catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }

    /**
     * The description is pulled from the linked text only when the text id is set, and this
     * happens before the superclass initialisation runs.
     */
    protected void initializeNonPersistantFields() throws SecurityAccessException, Exception {
        if (!this.ITxtDescription.isIsNull()) {
            this.MtxtDescription = (SnpMtxt)this.getLinkPwdRuleTxtDescription().getInstance();
            this.Description = this.MtxtDescription.getTxt();
        }
        super.initializeNonPersistantFields();
    }

    /**
     * Passes in the current text object and keeps the one returned, so the next call works on the
     * same text object.
     */
    public void saveText() throws SQLException, Exception {
        this.MtxtDescription = SnpMtxt.saveText(this, xorDecodeString(""), this.MtxtDescription, this.getDescription(), 17, this.getSecurityConnection(), this.getSecurityToken());
    }

    /**
     * Saves the text only when the description, after replaceNVL, is not empty.
     */
    protected void updateBeforeAction() throws Exception {
        if (!SnpsStringTools.replaceNVL(this.getDescription()).equals("")) {
            this.saveText();
        }
    }

    /**
     * Follows the same rule as updateBeforeAction, so an insert stores a non-empty description
     * before the row itself is written.
     */
    protected void insertBeforeAction() throws Exception {
        if (!SnpsStringTools.replaceNVL(this.getDescription()).equals("")) {
            this.saveText();
        }
    }

    public SnpLinkPwdPolicyPwdRule getLinkPwdPolicyPwdRule() {
        return this.mLinkPwdPolicyPwdRule;
    }

    public void setLinkPwdPolicyPwdRule(final SnpLinkPwdPolicyPwdRule mLinkPwdPolicyPwdRule) {
        this.mLinkPwdPolicyPwdRule = mLinkPwdPolicyPwdRule;
    }

    public SnpLinkPwdPolicyTxtDescription getLinkPwdRuleTxtDescription() {
        return this.mLinkPwdRuleTxtDescription;
    }

    public void setLinkPwdRuleTxtDescription(final SnpLinkPwdPolicyTxtDescription mLinkPwdRuleTxtDescription) {
        this.mLinkPwdRuleTxtDescription = mLinkPwdRuleTxtDescription;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(final String description) {
        this.Description = description;
    }

    public Boolean getSelectedForUsersPassword() throws SecurityAccessException {
        return new Boolean(SnpsStringTools.replaceNVL(this.getUserPwd()).equals(""));
    }

    public void setSelectedForUsersPassword(final Boolean b) throws SecurityAccessException {
        if (b) {
            this.setUserPwd("");
            return;
        }
        this.setUserPwd("");
    }

    /**
     * Returns false at the first rule that fails a check. It returns true when every rule passes,
     * which includes an empty rule list, and any exception is wrapped in SnpsRuntimeException.
     */
    public boolean verifyCoherence() {
        try {
            final Vector instanceLst = this.getLinkPwdPolicyPwdRule().getInstanceLst();
            final Iterator iterator = instanceLst.iterator();
            while (iterator.hasNext()) {
                final SnpPwdRule snpPwdRule = (SnpPwdRule) iterator.next();
                final String pwdField = snpPwdRule.getPwdField();
                final String ruleOperator = snpPwdRule.getRuleOperator();
                final String testValue = snpPwdRule.getTestValue();
                // A rule needs both a password field and an operator; a missing one makes the
                // whole policy incoherent.
                if (SnpsStringTools.replaceNVL(pwdField).equals("") || SnpsStringTools.replaceNVL(ruleOperator).equals("")) {
                    return false;
                }
                if (SnpsStringTools.replaceNVL(testValue).equals("") && (!ruleOperator.equals(xorDecodeString("")) || !ruleOperator.equals(xorDecodeString("")) || !ruleOperator.equals(xorDecodeString("")))) {
                    return false;
                }
                // Rejects a text operator on one specific password field, and the next check
                // rejects a numeric operator on another, so each operator kind must fit the field
                // it tests.
                if (pwdField.equals(xorDecodeString("")) && SnpPwdRule.TEXT_OPERATORS.contains(ruleOperator)) {
                    return false;
                }
                if (pwdField.equals(xorDecodeString("")) && SnpPwdRule.NUMERIC_OPERATORS.contains(ruleOperator)) {
                    return false;
                }
            }
            instanceLst.size();
            return true;
        }
        catch (Exception e) {
            throw new SnpsRuntimeException(e);
        }
    }

    /**
     * Starts with the policy id and name and appends one line per rule. If loading the rules
     * fails, it returns what was built so far instead of throwing.
     */
    public String toString() {
        String s = xorDecodeString("") + this.IPwdPolicy + xorDecodeString("") + this.PwdPolicyName;
        try {
            final Iterator iterator = this.getLinkPwdPolicyPwdRule().getInstanceLst().iterator();
            while (iterator.hasNext()) {
                final SnpPwdRule snpPwdRule = (SnpPwdRule) iterator.next();
                s = s + "\n" + snpPwdRule.toString();
            }
            return s;
        }
        catch (Exception ex) {
            return s;
        }
    }

    public DwgLink[] getLinkLst() {
        return this.LinkLst;
    }

    /**
     * Only the first matching rule is read, and its test value is parsed as an int; a test value
     * of "90" gives 90. No match gives 0, and a null or non-numeric test value throws
     * NumberFormatException.
     */
    public static int getPwdDurability(final DwgConnectConnection dwgConnectConnection) throws Exception {
        final List objectLst = GeneratedSnpPwdRule.getObjectLst(new SnpsParam[] { new SnpsParam(xorDecodeString(""), 12, xorDecodeString("")) }, dwgConnectConnection, dwgConnectConnection, dwgConnectConnection.getSecurityToken(), xorDecodeString(""));
        return (objectLst.size() > 0) ? Integer.parseInt(((SnpPwdRule) objectLst.get(0)).getTestValue()) : 0;
    }

    protected String getExportFileNamePrefix() {
        return xorDecodeString("");
    }

    public String getObjectInstanceName() throws SecurityAccessException {
        return this.PwdPolicyName;
    }

    /**
     * XORs each character with a five-value key chosen by index modulo 5; applying it twice
     * restores the input, and an empty input returns an empty string.
     */
    private static String xorDecodeString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int n2;
            switch (i % 5) {
                case 0: {
                    n2 = 104;
                    break;
                }
                case 1: {
                    n2 = 47;
                    break;
                }
                case 2: {
                    n2 = 48;
                    break;
                }
                case 3: {
                    n2 = 113;
                    break;
                }
                default: {
                    n2 = 38;
                    break;
                }
            }
            charArray[i] = (char) (charArray[i] ^ n2);
        }
        return new String(charArray);
    }
}
