/*
 * Logs in to a repository, then sends three batches of RepoLoadStep objects through
 * RepositoryManager.executeTasks in a fixed order: MODE_THIRD, then MODE_SECOND, then MODE_FIRST.
 * Each step is built from a Vector of column descriptors, each an Object[] holding a name and a
 * SQL type code. The steps use these to build SQL text and bind row values. The first two batches
 * get connMRLocal and connWR; the last gets connWR in both positions. Success and failure both
 * print a message and exit with status 0.
 */
package com.torrorix.repository.manager;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLogin;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.LoginConnector;

import java.util.Vector;

/**
* Exécute trois séries d'étapes de chargement sur le référentiel.
**/
public class RepositorySeeder {

    public RepositorySeeder() {
    }

    /**
    * Decodes a string XOR-ed with a five-key cycle.
    */
    private static String xorDecode(String _argString) {
        // XORs each character with a key chosen by its index and keeps the input length: index 6
        // gives 6 % 5 = 1, which selects key 19.
        char[] lChars = _argString.toCharArray();
        int u = 0;
        for (int v = lChars.length;u < v;u++) {
            switch (u % 5) {
                case 0:
                    lChars[u] ^= 108;
                    break;
                case 1:
                    lChars[u] ^= 19;
                    break;
                case 2:
                    lChars[u] ^= 58;
                    break;
                case 3:
                    lChars[u] ^= 103;
                    break;
                default:
                    lChars[u] ^= 41;
                    break;
            }
        }
        return new String(lChars);
    }

    /**
     * _args is never read, so every value comes from the literals below.
     */
    public static void main(String[] _args) {
        try {
            String masterUsr = xorDecode("");
            // Unlike the other login values, masterPwd is a plain literal rather than an xorDecode
            // result; it still goes through snpsEncode below.
            String masterPwd = "";
            String masterUrl = xorDecode("");
            String masterDrv = xorDecode("");
            String repName = xorDecode("");
            String usrName = xorDecode("");
            String pwd = xorDecode("");
            SnpLogin loginobj = new SnpLogin();
            loginobj.setLoginUser(usrName);
            // Both passwords are stored in the SnpLogin only after snpsEncode, while the raw pwd
            // goes to connectWithRepository.
            loginobj.setLoginPass(DwgObject.snpsEncode(pwd));
            loginobj.setLoginDbdriver(masterDrv);
            loginobj.setLoginDburl(masterUrl);
            loginobj.setLoginDbuser(masterUsr);
            loginobj.setLoginDbpass(DwgObject.snpsEncode(masterPwd));
            loginobj.setLoginWorkRepository(repName);
            LoginConnector conn = new LoginConnector(loginobj);
            // The returned array is read only at indexes 0 and 1. With fewer entries, the
            // resulting exception ends in the catch block below.
            DwgConnectConnection[] conRepAndMR = conn.connectWithRepository(usrName,
                                                                            pwd, true);
            DwgConnectConnection connMRLocal = conRepAndMR[1];
            DwgConnectConnection connWR = conRepAndMR[0];
            // The same security token from connWR is passed to all three executeTasks calls.
            DwgSecurityManager secuManager = connWR.getSecurityToken();
            // Each Vector lists the columns of one step. bindParams reads a code of 12 with
            // getString and every other code with getLong.
            Vector fields = new Vector();
            fields.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Two columns: the first is read as a long, the second as a string.
            Vector tasks = new Vector();
            tasks.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            tasks.add(new Object[]{
                    xorDecode(""), new Integer(12)});

            // Same shape as tasks: one long column, then one string column.
            Vector connects = new Vector();
            connects.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            connects.add(new Object[]{
                    xorDecode(""), new Integer(12)});

            // Given to two steps of the MODE_THIRD batch, which both keep this one Vector.
            Vector usrList = new Vector();
            usrList.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Two columns, both read with getLong.
            Vector remote_srv = new Vector();
            remote_srv.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            remote_srv.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Three columns, all read with getLong.
            Vector methods = new Vector();
            methods.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            methods.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            methods.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Four columns, all read with getLong, so the column list and the assignment text each
            // hold three separators.
            Vector interfaces = new Vector();
            interfaces.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            interfaces.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            interfaces.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            interfaces.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Four long columns, used by the last MODE_THIRD step only.
            Vector dts_tech = new Vector();
            dts_tech.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            dts_tech.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            dts_tech.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            dts_tech.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // MODE_THIRD
            RepoLoadStep[] steps2 = new RepoLoadStep[]{
                    new RepoLoadStep(xorDecode(""), fields,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), tasks,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), connects,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), remote_srv,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), usrList,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), usrList,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), methods,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), interfaces,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD),
                    new RepoLoadStep(xorDecode(""), dts_tech,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_THIRD)};

            // First batch: nine MODE_THIRD steps run before anything else. If this call throws,
            // the two later batches never run.
            RepositoryManager.executeTasks(steps2, connMRLocal, connWR, secuManager);

            // The next eight Vectors each hold one column read with getLong, and each backs
            // exactly one MODE_SECOND step.
            Vector types = new Vector();
            types.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector technos = new Vector();
            technos.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector types_cl = new Vector();
            types_cl.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector fields_key = new Vector();
            fields_key.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector tasks_key = new Vector();
            tasks_key.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector connects_key = new Vector();
            connects_key.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector remote_srv_key = new Vector();
            remote_srv_key.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector dts_tech_key = new Vector();
            dts_tech_key.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // MODE_SECOND
            RepoLoadStep[] steps3 = new RepoLoadStep[]{
                    new RepoLoadStep(xorDecode(""), types,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), types_cl,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), technos,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), dts_tech_key,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), fields_key,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), tasks_key,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), connects_key,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_SECOND),
                    new RepoLoadStep(xorDecode(""), remote_srv_key,
                                     xorDecode(""),
                                     xorDecode(""),
                                     SnpResObject.getString(xorDecode("")), RepoLoadStep.MODE_SECOND)};

            // Second batch, which runs only after the first returns. Its last step takes its
            // target from SnpResObject.getString rather than straight from xorDecode.
            RepositoryManager.executeTasks(steps3, connMRLocal, connWR, secuManager);

            // Shared by the first two MODE_FIRST steps.
            Vector users_first = new Vector();
            users_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            Vector fields_first = new Vector();
            fields_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Three columns: the first two are read with getLong, the last with getString because
            // its code is 12.
            Vector types_first = new Vector();
            types_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            types_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            types_first.add(new Object[]{
                    xorDecode(""), new Integer(12)});

            Vector types_cl_first = new Vector();
            types_cl_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // Two long columns for the last MODE_FIRST step.
            Vector dts_tech_first = new Vector();
            dts_tech_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});
            dts_tech_first.add(new Object[]{
                    xorDecode(""), new Integer(2)});

            // MODE_FIRST
            RepoLoadStep[] steps1 = new RepoLoadStep[]{
                    new RepoLoadStep(xorDecode(""), users_first,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_FIRST),
                    new RepoLoadStep(xorDecode(""), users_first,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_FIRST),
                    new RepoLoadStep(xorDecode(""), fields_first,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_FIRST),
                    new RepoLoadStep(xorDecode(""), types_first,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_FIRST),
                    new RepoLoadStep(xorDecode(""), types_cl_first,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_FIRST),
                    new RepoLoadStep(xorDecode(""), dts_tech_first,
                                     xorDecode(""),
                                     xorDecode(""),
                                     xorDecode(""), RepoLoadStep.MODE_FIRST)};
            // Last batch of six MODE_FIRST steps. connWR fills both connection positions here,
            // unlike the two calls above, so connMRLocal is not used.
            RepositoryManager.executeTasks(steps1, connWR, connWR, secuManager);
            // Reached only when all three batches return. The exit status is 0 here and in the
            // catch block alike, so it does not tell success from failure.
            System.out.println(xorDecode(""));
            System.exit(0);
        } catch (Exception ex) {
            // Any exception from login, step construction or a batch lands here. This code does
            // not undo batches that already ran.
            System.out.println(xorDecode(""));
            ex.printStackTrace();
            System.exit(0);
        }
    }
}
