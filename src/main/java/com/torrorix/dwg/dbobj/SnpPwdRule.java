/*
 * Models one password rule: a password field, an operator and a test value, which is kept in a
 * separate linked text object. isRuleRespected checks that the operator suits the field, deciphers
 * the user's password, and takes either the password text or its length through pwdFieldValue. It
 * then picks a comparison by operator code and applies it against the test value. TestValue is
 * loaded from the linked text in initializeNonPersistantFields and written back through saveText
 * by the insert and update hooks. The static lists hold the codes for fields and operators and
 * their labels, decoded with decodeString when the class loads.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPwdRule;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class SnpPwdRule extends GeneratedSnpPwdRule {

    public static final String RULE_TYPE_NONE =  "";
    public static final String RULE_TYPE_TEXT =  "";
    public static final String RULE_TYPE_NUMBER =  "";


    /**
     * Raw field codes without labels; like every list here, it is a Vector filled once in a static
     * block.
     */
    public static final List  FIELD_NAMES = new Vector();
    static {
        FIELD_NAMES.add(decodeString( "" ));
        FIELD_NAMES.add(decodeString( "" ));
    }

    /**
     * Each pair couples a resource string fetched from SnpResObject with a decoded code, so
     * SnpResObject must be usable when the class loads.
     */
    public static final List  FIELD_PAIRS = new Vector();
    static {
        FIELD_PAIRS.add(new SnpsStringPair(
        		SnpResObject.getString(decodeString( "" )),
        		decodeString( "" )
        ) );
        FIELD_PAIRS.add(new SnpsStringPair(
        		SnpResObject.getString(decodeString( "" )),
        		decodeString( "" )
        ) );
    } 


    public static final String RULE_OP_01 =  "";
    public static final String RULE_OP_02 =  "";
    public static final String RULE_OP_03 =  "";
    public static final String RULE_OP_04 =  "";
    public static final String RULE_OP_05 =  "";
    public static final String RULE_OP_06 =  "";

    /**
     * isRuleRespected checks this list with contains, which compares by equals, to accept an
     * operator for one field code.
     */
    public static final List  NUMERIC_OPERATORS = new Vector();
    static {
        NUMERIC_OPERATORS.add( RULE_OP_01 );
        NUMERIC_OPERATORS.add( RULE_OP_02 );
        NUMERIC_OPERATORS.add( RULE_OP_03 );
        NUMERIC_OPERATORS.add( decodeString( "" ) );
        NUMERIC_OPERATORS.add( decodeString( "" ) );
        NUMERIC_OPERATORS.add( decodeString( "" ) );
    }

    /**
     * Six pairs, built from the same kind of codes as NUMERIC_OPERATORS but with no resource
     * lookup.
     */
    public static final List  OPERATOR_PAIRS = new Vector();
    static {
        OPERATOR_PAIRS.add(new SnpsStringPair( "", ""  ) );
        OPERATOR_PAIRS.add(new SnpsStringPair( "", ""  ) );
        OPERATOR_PAIRS.add(new SnpsStringPair( "", ""  ) );
        OPERATOR_PAIRS.add(new SnpsStringPair( decodeString( "" ), decodeString( "" ) ));
        OPERATOR_PAIRS.add(new SnpsStringPair( decodeString( "" ), decodeString( "" ) ) );
        OPERATOR_PAIRS.add(new SnpsStringPair( decodeString( "" ), decodeString( "" ) ) );
    }

    public static final String RULE_OP_07 =  "";
    public static final String RULE_OP_08 =  "";
    public static final String RULE_OP_09 =  "";
    public static final String RULE_OP_10 =  "";
    public static final String RULE_OP_11 =  "";
    public static final String RULE_OP_12 =  "";
    public static final String RULE_OP_13 =  "";
    public static final String RULE_OP_14 =  "";
    public static final String RULE_OP_15 =  "";
    public static final String RULE_OP_16 =  "";

    /**
     * Operators accepted for the other field code in isRuleRespected's validity check.
     */
    public static final List  TEXT_OPERATORS = new Vector();
    static {
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
        TEXT_OPERATORS.add( decodeString( "" ) );
    }

    /**
     * Ten labelled pairs, the same count as TEXT_OPERATORS, with each label taken from
     * SnpResObject.
     */
    public static final List  OPERATOR_LABEL_PAIRS = new Vector();
    static {
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
        OPERATOR_LABEL_PAIRS.add(new SnpsStringPair( SnpResObject.getString( decodeString( "" ) ), decodeString( "" ) ));
    }


    public static final List PWD_FIELDS = new Vector();
    static {
    	PWD_FIELDS.add(decodeString( "" ));
    	PWD_FIELDS.add(decodeString( "" ));
    	PWD_FIELDS.add(decodeString( "" ));
    	PWD_FIELDS.add(decodeString( "" ));
    }


    public static final String DEFAULT_PWD_FIELD = "";
    public static final String DEFAULT_OPERATOR = "";


    /**
     * Built with this rule as owner; initializeNonPersistantFields loads the test value's text
     * through it.
     */
    protected SnpLinkPwdRuleTestValueTxt mLinkPwdRuleTestValueTxt  = new SnpLinkPwdRuleTestValueTxt(this);

    /**
     * The array captures the link object present at construction, so setLinkPwdRuleTestValueTxt
     * changes the field but not what getLinkLst returns.
     */
    protected DwgLink[] LinkLst = {
      	mLinkPwdRuleTestValueTxt,
    };

    /** text object holding TestValue */
    private SnpMtxt   MtxtTestValue = null;
    /** value the password field is compared with */
    private String    TestValue     = null;

    /**
     * All persistent state and security checks come from the generated superclass.
     */
    public SnpPwdRule(DwgSecurityManager p_dwgSecurityManager) throws SecurityAccessException {
        super(p_dwgSecurityManager);
    }
    
    /**
	 * <code>true</code> if the password of <code>p_user</code> verifies this rule.
	 * 
	 * @param p_user
	 *            A user
	 * @return <code>true</code> if a p_user verifies rule
	 * @throws SecurityAccessException
	 */
    public boolean isRuleRespected(SnpUser p_user) throws SecurityAccessException {
    	// implicitly use the user name as test value
    	if (SnpsStringTools.replaceNVL(this.getTestValue()).toUpperCase().equals(decodeString( "" ))) {
    		// When the test value matches the keyword in any case, the user's name becomes the
    		// test value on this object, so later calls and saves see that name.
    		this.setTestValue(p_user.getWuserName());
    	}
    	// validity checks
    	if (SnpsStringTools.replaceNVL(this.getRuleOperator()).equals("")) {
    		// The operator must be set; otherwise no comparison below could match.
    		throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
    	}
    	if (SnpsStringTools.replaceNVL(this.getPwdField()).equals("") ) {
    		throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
    	}
    	else if (this.getPwdField().equals(decodeString( "" ))) {
    		// For this field code, the operator must appear in TEXT_OPERATORS. Field codes that
    		// match neither branch pass here and are rejected later by pwdFieldValue.
    		if (!TEXT_OPERATORS.contains(this.getRuleOperator())) {
    			throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
    		}
    	}
    	else if (this.getPwdField().equals(decodeString( "" ))) {
    		// For this field code, the operator must appear in NUMERIC_OPERATORS.
    		if (!NUMERIC_OPERATORS.contains(this.getRuleOperator())) {
    			throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
    		}
    	}
    	// decipher pass before being confronted one
    	String pwd = DwgObject.snpsDecypher(p_user.getPass());
    	// get chosen field value
    	Object o = pwdFieldValue(this.getPwdField(), pwd);
    	// numeric value differs from test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// new Integer parses the test value and throws NumberFormatException if it is not
    			// numeric. For example, with length 5 and test value "5" the values are equal, so
    			// this returns false.
    			return (!((Integer)o).equals(new Integer(this.getTestValue())));
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// numeric value equals test value
    	if (this.getRuleOperator().equals("")) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// For example, with length 8 and test value "8" this returns true.
    			return (((Integer)o).equals(new Integer(this.getTestValue())));
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// numeric value at least test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// For example, with length 8 and test value "8", 8 >= 8 holds and the method
    			// returns true.
    			if (((Integer)o).intValue() >= Integer.parseInt(this.getTestValue())) {
        			return true;
        		} else {
                    return false;
                }
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// numeric value greater than test value
    	if (this.getRuleOperator().equals("")) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// The comparison is strict: with length 8 and test value "8" the result is false,
    			// and with test value "7" it is true.
    			if (((Integer)o).intValue() > Integer.parseInt(this.getTestValue())) {
        			return true;
        		} else {
                    return false;
                }
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// numeric value at most test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// For example, with length 6 and test value "8" this returns true.
    			if (((Integer)o).intValue() <= Integer.parseInt(this.getTestValue())) {
        			return true;
        		} else {
                    return false;
                }
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// numeric value less than test value
    	if (this.getRuleOperator().equals("")) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// The comparison is strict: equal values give false.
    			if (((Integer)o).intValue() < Integer.parseInt(this.getTestValue())) {
        			return true;
        		} else {
                    return false;
                }
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text contains test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// This is a substring search on the deciphered text. For example, "abc123" with
    			// test value "c12" returns true.
    			if (SnpsStringTools.replaceNVL((String)o).indexOf(this.getTestValue()) != -1) {
        			return true;
        		} else {
                    return false;
                }
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text differs from test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// The comparison is exact and case-sensitive.
    			return (!SnpsStringTools.replaceNVL((String)o).equals(this.getTestValue()));
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text does not contain test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// This is the reverse of the contains branch, so "abc123" with test value "xyz"
    			// returns true.
    			return (SnpsStringTools.replaceNVL((String)o).indexOf(this.getTestValue()) == -1);
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text ends with test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
        		// The check is case-sensitive. For example, "pass99" with test value "99" returns
        		// true.
        		return (SnpsStringTools.replaceNVL((String)o).endsWith(this.getTestValue())); 
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text equals test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    			// This needs an exact, case-sensitive match with the test value.
    			return (SnpsStringTools.replaceNVL((String)o).equals(this.getTestValue()));
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text is empty
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
        		// The test value is not used here; only the password text is tested.
        		return (SnpsStringTools.replaceNVL((String)o).equals("")); 
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// text starts with test value
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
        		// The check is case-sensitive. For example, "Abc" with test value "a" returns
        		// false.
        		return (SnpsStringTools.replaceNVL((String)o).startsWith(this.getTestValue())); 
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	
    	// text is lowercase
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    				// The text passes when lowercasing leaves it unchanged. "abc1" passes, "aBc1"
    				// fails, and digits alone pass.
    				return (SnpsStringTools.replaceNVL((String)o).equals(
    						SnpsStringTools.replaceNVL((String)o).toLowerCase()));
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}

    	// text is uppercase
    	if (this.getRuleOperator().equals(decodeString( "" ))) {
    		if (this.getPwdField().equals(decodeString( "" ))) {
    				// The text passes when uppercasing leaves it unchanged, so "ABC1" passes and
    				// "ABc1" fails.
    				return (SnpsStringTools.replaceNVL((String)o).equals(
    						SnpsStringTools.replaceNVL((String)o).toUpperCase()));
    		} else {
                throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
            }
    	}
    	// Reached only when the operator matched none of the branches above. This throws
    	// SnpsRuntimeException, not IllegalArgumentException.
    	throw new SnpsRuntimeException(SnpResObject.getString(decodeString( "" )));
    }
    
    /**
     * Returns the password itself for one field code, or its length as an Integer for the other.
     * Any other code is rejected.
     */
    private Object pwdFieldValue(String pPwdField, String pPwd) throws SecurityAccessException {
    	if (pPwdField.equals(decodeString( "" ))) {
    		return pPwd;
    	}
    	if (pPwdField.equals(decodeString( "" ))) {
    		// For example, "secret" gives 6.
    		return new Integer(SnpsStringTools.replaceNVL(pPwd).length());
    	}

    	throw new IllegalArgumentException(SnpResObject.getString(decodeString( "" )));
    }

    /**
     * The linked text is fetched only when the persisted reference ITxtTestValue is non-null;
     * otherwise MtxtTestValue and TestValue keep their initial nulls. This runs before the
     * superclass step.
     */
    protected void initializeNonPersistantFields() throws SecurityAccessException, Exception {

        if (! this.ITxtTestValue.isIsNull()) {
              this.MtxtTestValue = (SnpMtxt)this.getLinkPwdRuleTestValueTxt().getInstance();
              this.TestValue     = this.MtxtTestValue.getTxt();
        }
        super.initializeNonPersistantFields();
    }
 
     /** Saves TestValue into its MTXT text. */
     public void saveText() throws SQLException, Exception{
       // The current MtxtTestValue is passed in and the returned instance replaces it, so later
       // saves go through the same text object.
       this.MtxtTestValue = SnpMtxt.saveText( this
                                            , decodeString( "" )
                                            , this.MtxtTestValue
                                            , this.getTestValue()
                                            , 17
                                            , this.getSecurityConnection()
                                            , this.getSecurityToken());
    
    }

   /**
    * Saves TestValue when it is not empty.
    */
    protected void updateBeforeAction() throws Exception{
        // A blank test value skips the save, which leaves any existing text object and its stored
        // content unchanged.
        if (!SnpsStringTools.replaceNVL( this.getTestValue()).equals("")) {
			this.saveText();
		}
    }
   
    /**
     * Saves TestValue when it is not empty.
   */
    protected void insertBeforeAction() throws Exception {
        // Same rule as for update: only a non-blank test value is written to the text object.
        if (!SnpsStringTools.replaceNVL( this.getTestValue()).equals("")) {
			this.saveText();
		}
    }
    
    public SnpLinkPwdRuleTestValueTxt getLinkPwdRuleTestValueTxt() {
       return this.mLinkPwdRuleTestValueTxt;
    }
    public void setLinkPwdRuleTestValueTxt(SnpLinkPwdRuleTestValueTxt p_linkPwdRuleTestValueTxt) {
       // This replaces only the field. The LinkLst array still holds the earlier link.
       this.mLinkPwdRuleTestValueTxt = p_linkPwdRuleTestValueTxt;
    }

    public String getTestValue() {
       return this.TestValue ;
    }

    public void setTestValue(String p_sTestValue)
    throws SecurityAccessException {
       // Only the in-memory value changes here. It reaches storage through saveText, run by the
       // insert and update hooks.
       this.TestValue = p_sTestValue;
    }


    public String toString() {
       // Joins the rule id, field, operator and test value, separated by a decoded string and by
       // spaces.
       StringBuffer lTmpSb = new StringBuffer(decodeString( "" ))
       .append(this.IPwdRule).append(decodeString( "" )).append(this.PwdField)
        .append(" ").append(this.RuleOperator)
        .append(" ").append(this.TestValue )
        ; 
       return lTmpSb.toString();
    }


    public DwgLink[] getLinkLst() {
       return this.LinkLst;
    }

    protected String getExportFileNamePrefix() {
       // The prefix comes from decodeString, like the other codes here.
       return decodeString( "" );
    }

    public String getObjectInstanceName()
    throws SecurityAccessException {
       // The instance name is just the rule's numeric id from IPwdRule.
       StringBuffer lSbInstanceName = new StringBuffer()
           .append(this.IPwdRule.getLongValue()) 
           ;
       return lSbInstanceName.toString();
    }

    /**
     * XORs each character with one of five constants chosen by its index mod 5. Running the result
     * through again gives back the input, because XOR with the same constant undoes itself.
     */
    private static String decodeString(String message)
    {
        char[] chars = message.toCharArray();
        int charLength = chars.length;
        for (int cptChar = 0; cptChar < charLength; ++cptChar)
        {
            // For example, index 7 gives 7 % 5 = 2, so that character is XORed with 99.
            switch (cptChar % 5){
                case 0: chars[cptChar] = (char)(chars[cptChar] ^ 74);break;
                case 1: chars[cptChar] = (char)(chars[cptChar] ^ 117);break;
                case 2: chars[cptChar] = (char)(chars[cptChar] ^ 99);break;
                case 3: chars[cptChar] = (char)(chars[cptChar] ^ 71);break;
                default: chars[cptChar] = (char)(chars[cptChar] ^ 79);break;
            };
        }
        return new String(chars);
    }

}
