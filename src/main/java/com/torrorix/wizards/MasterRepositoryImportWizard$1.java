/*
 * Gives the wizard a DwgSecurityManager whose lookups all return null and whose setLoginName does
 * nothing. The wizard passes it to DwgXmlObjectParser when it reads techno definitions from a
 * folder or archive the user chose. It keeps no state apart from the back reference to the wizard.
 */
package com.torrorix.wizards;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

final class MasterRepositoryImportWizard$1 implements DwgSecurityManager {
    /**
     * Set by the constructor; none of the methods below read it.
     */
    final MasterRepositoryImportWizard wizard;

    MasterRepositoryImportWizard$1(MasterRepositoryImportWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public String getLoginName() throws SecurityAccessException {
        return null;
    }

    @Override
    public SnpMethod getMethodByObject(String objectName, String methodName, SnpsParam[] params) throws SQLException, Exception {
        return null;
    }

    @Override
    public Vector getMethodsByObject(String objectName, SnpsParam[] params) throws SQLException, Exception {
        return null;
    }

    @Override
    public SnpUser getUser() {
        return null;
    }

    @Override
    public DbInt getUserId() throws SecurityAccessException {
        return null;
    }

    @Override
    public String getUserName() throws SecurityAccessException {
        return null;
    }

    @Override
    public void setLoginName(String loginName) throws SecurityAccessException {
    }
}
