/*
 * Ends the agent's process. execute prints one line from decode to standard output, then calls
 * System.exit(0), so no caller gets a result back from execute. prepare returns 0. Its
 * acknowledgement holds a single string: the command name with a suffix from decode, collected in
 * a Vector and copied into an array.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.SecurityAccessException;

import java.util.Collection;
import java.util.Vector;

public class DwgCommandKillAgent extends DwgCommandBase {
    private Vector DwgCmdLst = null;  
    
    private int ReturnCode = -1;   
    
    public DwgCommandKillAgent(
        String pCmdName, 
        Vector pParameters, 
        long pCreationTime, 
        int pThreadIdentifier) {
        super();
        CommandName = pCmdName;
        Parameters = pParameters;
        CreationTime = pCreationTime;
        ThreadIdentifier = pThreadIdentifier;
    }    
    
    public int execute() {
        return treatCommand();
    }       

    /**
     * Overrides the prepare acknowledgement rather than the execute one, which stays the inherited
     * null. That way the reply text is available when prepare is called before the exit.
     */
    public String[] getPrepareCommandAck() 
        throws SecurityAccessException{ 
            Collection lstAck = new Vector();
            lstAck.add(new StringBuffer(String.valueOf(CommandName)).append((decode(""))).toString());
		    String AckLst[] = new String[lstAck.size()];	
		    lstAck.toArray(AckLst);
		    return AckLst;	
    }
    
    public int prepare() {
        return 0;
    }

    protected int treatCommand() {
        try {
        	// Swallows any Throwable from printing, so a failing output stream cannot prevent the
        	// exit below.
        	System.out.println(decode(""));
        }
        catch (Throwable t) {
        }
        // Exits with status 0 regardless of what happened above; the return after it exists only
        // because the method is declared to return an int.
        System.exit(0);
        return 0;
    }    
    private static String decode(String pKey)
    {
        char watashi[] = pKey.toCharArray();
        int k = watashi.length;
        for(int i = 0; i < k; i++)
        {
            int j = i;
            char ch = watashi[j];
            short i1;
            switch(i % 5)
            {
            case 0: // '\0'
                i1 = 45;
                break;

            case 1: // '\001'
                i1 = 12;
                break;

            case 2: // '\002'
                i1 = 108;
                break;

            case 3: // '\003'
                i1 = 12;
                break;

            default:
                i1 = 21;
                break;
            }
            watashi[j] = (char)(ch ^ i1);
        }

        return new String(watashi);
    }

}
