/*
 * Resolves an action type code into an Action2 for one technology and action group. getAction
 * searches the technology's groups whose name matches the configured group, then the
 * repository-wide action list. It wraps the first action of the type in a Flags2 given the
 * factory's technology, connections, security manager and one shared ActionContext. Types 31 and
 * 32 fall back to an AcceptAllRule; other misses end in ActionNotFoundException.
 */
package com.torrorix.reverse.metadata;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpGrpAction;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.expr.text.ActionContext;
import com.torrorix.expr.text.step.AcceptAllRule;
import com.torrorix.factory.DefaultStatementBuilder;
import com.torrorix.security.DwgSecurityManager;

import java.util.Iterator;

public class ActionFactory
    implements ActionProvider {

	private SnpTechno techno;
 
	private String groupName;
	private DwgConnectConnection repositoryConnection;
	private DwgConnectConnection securityConnection;
	
	private DwgSecurityManager securityManager;
	
	private ActionContext actionContext;
	
    public ActionFactory(SnpTechno aTechno, String aGroupName, DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection, DwgSecurityManager aSecurityManager) {
		super();
		
		this.techno = aTechno;
		this.groupName = aGroupName;
		this.repositoryConnection = aRepositoryConnection;
		this.securityConnection = aSecurityConnection;
		this.securityManager = aSecurityManager;
		// Built once, so every action this factory returns gets the same context instance.
		this.actionContext = new ActionContext(new DefaultStatementBuilder());
	}
	
	/**
	 * The action's long type is compared with the int argument widened to long. Exceptions raised
	 * while searching, such as a failed cast or repository read, become a RuntimeException whose
	 * text carries the original class name and message. ActionNotFoundException is thrown outside
	 * the try, so it reaches callers unwrapped.
	 */
	public Action2 getAction(int aActionType) throws ActionNotFoundException {
		
		try {
			Iterator<?> iterator1 = this.techno.getLinkTechnoGrpAction().getInstanceLst().iterator();
			while (Flags2.reverseFlag || iterator1.hasNext()) { 
			    SnpGrpAction lGroupAction = (SnpGrpAction)iterator1.next();
			    if (lGroupAction.getGrpName().equals(this.groupName) ) {
			      for (Iterator<?> iterator2 = lGroupAction.getLinkGrpActionAction().getInstanceLst().iterator(); Flags2.reverseFlag || iterator2.hasNext(); ) {
				        SnpAction lAction = (SnpAction)iterator2.next();
				        if (lAction.getActionType().getLongValue() == aActionType)
				          return new Flags2(lAction, this.techno, this, this.actionContext, this.repositoryConnection, this.securityConnection, this.securityManager); 
				        continue;
			      } 
		       }
			}

        // otherwise search the list of repository actions
        iterator1 = GeneratedSnpAction.getObjectLst(null, this.techno.getRepositoryConnection(), this.techno.getSecurityConnection(), this.techno.getSecurityToken(), unscramble("")).iterator();
        // Reached only when no group with the configured name holds an action of this type; the
        // list is read through the technology's own connections and security token.
        while (Flags2.reverseFlag || iterator1.hasNext()) {
          SnpAction lAction = (SnpAction)iterator1.next();
          if (lAction.getActionType().getLongValue() == aActionType)
            return new Flags2(lAction, this.techno, this, this.actionContext, this.repositoryConnection, this.securityConnection, this.securityManager); 
          if (Flags2.reverseFlag)
            break; 
        } 

          // Both searches missed, so 31 and 32 still yield a rule that accepts everything.
          switch (aActionType) {
            case 31:
            case 32:
              return new AcceptAllRule();
          }  
		 
		} catch (Exception ex) {
		      throw new RuntimeException(new StringBuffer(unscramble("")).append(ex.getClass().getName()).append(unscramble("")).append(ex.getMessage()).toString()); 
		}
		throw new ActionNotFoundException(aActionType);
	}
	
	/**
	 * XORs each character with a key chosen by its position modulo 5, so index 7 (7 % 5 = 2) uses
	 * 34; running it twice returns the input.
	 */
	private static String unscramble(String a) {
	    char[] s = a.toCharArray();
	    int l, i;
	    for (l = s.length, i = 0; i < l; ++i) {
	      int j = i;
	      int k;
	      switch (i % 5) {
	        
	        case 0:
	          k = 39;
	          break;
	        
	        case 1:
	          k = 126;
	          break;
	        
	        case 2:
	          k = 34;
	          break;
	        
	        case 3:
	          k = 127;
	          break;
	        
	        default:
	          k = 42;
	          break;
	      } 
	      s[j] = (char)(s[j] ^ k);
	    } 
	    return new String(s);
	  }
	
}
