/*
 * Command-line tool that logs in to a repository, loads a list of SnpLeTechno objects, copies each
 * one's LtName into its LtHelp and calls update on it. Login values come from xorDecode results
 * and go into an SnpLogin, which LoginConnector turns into two connections. Index 0 is used as
 * connWR and index 1 as connMRLocal, and both feed getObjectLst. When iteration ends it prints the
 * list size, disconnects both connections and exits. Any exception prints a message and a stack
 * trace, then exits with status 0.
 */
package com.torrorix.repository.manager;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLeTechno;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLeTechno;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Vector;

/**
* Recopie le LtName de chaque SnpLeTechno dans son LtHelp.
**/
public class LtHelpUpdater {

    public LtHelpUpdater() {
    }

    /**
    * Decodes a string XOR-ed with a five-key cycle.
    */
    private static String xorDecode(String _argString) {
        // Works on a char array copy and XORs each character in place with a key chosen by its
        // index, so the result has the same length as the input.
        char[] lChars = _argString.toCharArray();
        int u = 0;
        for (int v = lChars.length;u < v;u++) {
            // The key is chosen by u % 5: index 7 gives 7 % 5 = 2, so key 59 is applied. XOR is
            // its own inverse, so a second pass restores the input.
            switch (u % 5) {
                case 0:
                    lChars[u] ^= 31;
                    break;
                case 1:
                    lChars[u] ^= 73;
                    break;
                case 2:
                    lChars[u] ^= 59;
                    break;
                case 3:
                    lChars[u] ^= 86;
                    break;
                default:
                    lChars[u] ^= 107;
                    break;
            }
        }
        return new String(lChars);
    }

    public static void main(String[] _args) {
        // branchFlag is a static shared through RepositoryManager and decides how the loop below
        // is entered. When it is zero, hasNext is tested before each next.
        boolean bToEnd = RepositoryManager.branchFlag != 0;
        try {
            String masterUsr = xorDecode("");
            String masterPwd = xorDecode("");
            String masterUrl = xorDecode("");
            String masterDrv = xorDecode("");
            String repName = xorDecode("");
            String usrName = xorDecode("");
            String pwd = xorDecode("");
            SnpLogin loginobj = new SnpLogin();
            loginobj.setLoginUser(usrName);
            // The SnpLogin stores both passwords after snpsEncode, while connectWithRepository
            // below receives pwd unencoded.
            loginobj.setLoginPass(DwgObject.snpsEncode(pwd));
            loginobj.setLoginDbdriver(masterDrv);
            loginobj.setLoginDburl(masterUrl);
            loginobj.setLoginDbuser(masterUsr);
            loginobj.setLoginDbpass(DwgObject.snpsEncode(masterPwd));
            loginobj.setLoginWorkRepository(repName);
            com.torrorix.security.LoginConnector conn;
            conn = new com.torrorix.security.LoginConnector(loginobj);
            DwgConnectConnection[] conRepAndMR = conn.connectWithRepository(usrName,
                                                                            pwd, true);
            DwgConnectConnection connMRLocal = conRepAndMR[1];
            DwgConnectConnection connWR = conRepAndMR[0];
            Vector techList = GeneratedSnpLeTechno.getObjectLst(null, connMRLocal,
                    connWR, connWR.getSecurityToken(),
                    xorDecode(""));
            Iterator iter = techList.iterator();
            // With the flag set, the first element is taken before hasNext is checked.
            boolean checkNext = !bToEnd;
            while (true) {
                Object next;
                if (checkNext) {
                    if (iter.hasNext()) {
                        checkNext = false;
                        continue;
                    }
                    // Reached once hasNext is false: it prints the count, then closes the work
                    // connection and the local one before exiting.
                    System.out.println(xorDecode("") + String.valueOf(techList.size()));
                    connWR.getConnectConnection().disconnect();
                    connMRLocal.getConnectConnection().disconnect();
                    next = System.out;
                    if (!bToEnd) {
                        ((PrintStream) next).println(xorDecode(""));
                        System.exit(0);
                        return;
                    }
                } else {
                    next = iter.next();
                }
                SnpLeTechno techno = (SnpLeTechno) next;
                // Each object is updated on its own, right after its LtHelp is set to its LtName.
                techno.setLtHelp(techno.getLtName());
                techno.update();
                // Makes the next pass test hasNext before another element is taken.
                checkNext = true;
            }
        } catch (Exception ex) {
            System.out.println(xorDecode(""));
            ex.printStackTrace();
            System.exit(0);
        }
    }
}
