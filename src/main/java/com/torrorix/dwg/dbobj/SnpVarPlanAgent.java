/*
 * Extends the generated agent-side plan variable with a validated datatype, a default-value flag,
 * a link to its plan agent, and a comparison against a scenario variable. setVarDataType accepts
 * only the four datatype constants, and equals uses the scenario variable's datatype to choose how
 * the stored string value is compared. getForeignKeyLst and setForeignKeyValue describe the
 * IPlanAgent dependency and write it back. They follow the same one-shot pattern, guarded by the
 * retrieve flag, with the class cached in a static field. All key names and messages pass through
 * the position-keyed XOR in decodeString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarPlanAgent;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpVarPlanAgent extends GeneratedSnpVarPlanAgent
{
    //
    public static final String          datatypeAlpha       = ""; //$NON-NLS-1$
    /**
     * The four datatype constants are the only values that setVarDataType accepts and the only
     * branches that equals distinguishes.
     */
    public static final String          datatypeNumeric     = ""; //$NON-NLS-1$
    public static final String          datatypeDate        = ""; //$NON-NLS-1$
    public static final String          datatypeText        = ""; //$NON-NLS-1$
    //
    private static final String         FK_I_PLAN_AGENT     = "";
    //========================================================================== //
    private static ResourceBundle       resobject           = ResourceBundle.getBundle(decodeString(""));	//$NON-NLS-1$
    //========================================================================== //

    //
    // Indique si la valeur de la variable est la valeur par défaut.
    //
    private boolean                     DefaultValue        = false;

    // Gestion des liaisons
    // Lien Var plan de maintenance plan de maintenance
    private com.torrorix.dwg.dbobj.SnpLinkVarPlanAgentPlanAgent   LinkVarPlanAgentPlanAgent  = new com.torrorix.dwg.dbobj.SnpLinkVarPlanAgentPlanAgent(this);
    //
    //
    public SnpVarPlanAgent(DwgSecurityManager securityMgr) throws SecurityAccessException
    {
        super(securityMgr);
    }

    //
    // Predicat d'egalité entre la valeur de l'agent et celle du scenario.
    // Rem: L'egalite de date se fait sur la date mais il n'y a pas de comparaison pour l'heure
    //
    public boolean equals(SnpVarScen varScen) throws SecurityAccessException, Exception
    {
        if (varScen.getVarName().equals(getVarName()))
        {
            // Alpha ?
            if (varScen.getVarDatatype().equals(datatypeAlpha))
            {
                // Alpha values are compared as strings, so the case must match exactly.
                return varScen.getDefV().equals(getVarValue());
            }
            // Numeric ?
            else if (varScen.getVarDatatype().equals(datatypeNumeric))
            {
                // A value that is not a plain long, such as "4.0", makes Long.parseLong throw
                // NumberFormatException, which is not caught here. For example, "42" matches a
                // DefN of 42.
                if (varScen.getDefN().getLongValue() == Long.parseLong(getVarValue()))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            // Date ?
            else if (varScen.getVarDatatype().equals(datatypeDate))
            {
                try
                {
                    // Transfo de la Source
                    Calendar tabDateSrc = new GregorianCalendar();
                    // The stored value must be in the default locale's default date style, and a
                    // parse failure yields false rather than an exception.
                    tabDateSrc.setTime(DateFormat.getDateInstance().parse(getVarValue()));
                    // Transfo de la destination
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(varScen.getDefDate());
                    // Comparaison des 3 champs (année, jou, mois)
                    if (tabDateSrc.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH) && tabDateSrc.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && tabDateSrc.get(Calendar.YEAR) == cal.get(Calendar.YEAR))
                    {
                        return true;
                    }
                    return false;
                }
                catch (ParseException e)
                {
                    return false;
                }
            }
            // Text?
            else if (varScen.getVarDatatype().equals(datatypeText))
            {
                return varScen.getDefT().equals(getVarValue());
            }
            // A scenario datatype that matches none of the four constants never compares equal.
            return false;
        }
        else
        {
            // Text?
            if (varScen.getVarDatatype().equals(datatypeText))
            {
                return varScen.getDefT().equals(getVarValue());
            }
            return false;

        }
    }
    //
    //
    public boolean isDefaultValue()
    {
        return DefaultValue;
    }
    //
    //
    public void setDefaultValue(boolean _defaultValue)
    {
        DefaultValue = _defaultValue;
    }

    //
    public void setVarDataType(String _dataType) throws SecurityAccessException, IllegalArgumentException
    {
        // The security check runs before validation, so an unauthorised caller gets
        // SecurityAccessException even for an invalid datatype.
        setterSecurityControl();
        // The match is exact and case-sensitive, and null is rejected along with any other string.
        if (_dataType != null && (_dataType.equals(datatypeAlpha) || _dataType.equals(datatypeNumeric) || _dataType.equals(datatypeDate) || _dataType.equals(datatypeText)))
        {
            VarDataType = _dataType;
        }
        else
        {
            throw new IllegalArgumentException(decodeString(""));
        }
    }
    // Acces a la liason.
    //
    public SnpLinkVarPlanAgentPlanAgent getLinkVarPlanAgentPlanAgent()
    {
        return LinkVarPlanAgentPlanAgent;
    }

    // Advanced settings
    static Class planAgentClass;
    //
    public Vector getForeignKeyLst()
    {
        // The list is rebuilt only while the retrieve flag is set, replacing any earlier Vector.
        if (isForeignKeyRetrieve())
        {
            ForeignKeyLst = new Vector();
            // dependency on IPlanAgent
            StatementInfo statement1 = new StatementInfo();
            Class clazz = planAgentClass;
            // The class lookup happens once and is cached in the static planAgentClass, which all
            // instances share.
            if (clazz == null)
            {
                try
                {
                    clazz = Class.forName(decodeString("")); //$NON-NLS-1$
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                planAgentClass = clazz;
            }
            statement1.setText(clazz.getName());
            statement1.setName(decodeString("")); //$NON-NLS-1$
            StatementData data1 = new StatementData();
            data1.setName(decodeString("")); //$NON-NLS-1$
            data1.setSql(decodeString("")); //$NON-NLS-1$
            // The current IPlanAgent is wrapped under type code 2, which is the shape that
            // setForeignKeyValue expects back.
            data1.setParams(new SnpsParam[] { new SnpsParam(IPlanAgent, 2) });
            statement1.setStatementData(data1);
            ForeignKeyLst.addElement(statement1);
            // No more to retrieve
            setForeignKeyRetrieve(false);
        }
        return ForeignKeyLst;
    }

    //
    public void setForeignKeyValue(String foreignKey, SnpsParam[] params) throws Exception
    {
        // Force the lien code with the retrieved value
        if (foreignKey.equals(decodeString(""))) //$NON-NLS-1$
        {
            // Only a single type-2 parameter is accepted. Any other count or type is ignored
            // without error.
            if (params.length == 1 && params[0].getType() == 2)
            {
                setIPlanAgent((DbInt) params[0].getRawValue());
            }
        }
    }
    //========================================================================== //
    private static String decodeString(String string)
    {
        char[] value = string.toCharArray();
        for (int j = 0, l = value.length; j < l; j++)
        {
            // Each character is XORed with one of five constants, chosen by its position modulo 5.
            // Because XOR is its own inverse, the transform reverses itself.
            switch (j % 5)
            {
                case 0:
                {
                    value[j] ^= 21;
                    break;
                }
                case 1:
                {
                    value[j] ^= 112;
                    break;
                }// "p"
                case 2:
                {
                    value[j] ^= 38;
                    break;
                }// "&"
                case 3:
                {
                    value[j] ^= 34;
                    break;
                }// """
                default:
                {
                    value[j] ^= 109;
                    break;
                }// "m"
            }
        }
        return new String(value);
    }
    //========================================================================== //
}
