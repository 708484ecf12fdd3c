package com.torrorix.graphical.password;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPwdPolicy;
import com.torrorix.graphical.component.jtable.impl.ParamTableModel;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

/**
 * This is the listener associated with the select all action on the
 * <CODE>PwdPolicyListPanel</CODE> class. Used to set the selection value for
 * each table row. Once set, the table is redisplayed with the new values in
 * place.
 */
final class SelectAllPasswordsListener implements ActionListener {

    final PwdPolicyListPanel owner;

    /**
     * This is the constructor for the listener.
     * 
     * @param ownerPanel The enclosing <CODE>PwdPolicyListPanel</CODE> instance.
     */
    SelectAllPasswordsListener(final PwdPolicyListPanel ownerPanel) {
        super();
        this.owner = ownerPanel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void actionPerformed(final ActionEvent event) {
        final List rows =
            ((ParamTableModel) this.owner.getTable().getModel()).getRows();
        for (final Iterator iterator = rows.iterator(); iterator.hasNext();) {
            final SnpPwdPolicy policy = (SnpPwdPolicy) iterator.next();
            try {
                policy.setSelectedForUsersPassword(new Boolean(true));

            } catch (final SecurityAccessException exception) {
                throw new SnpsRuntimeException(exception);
            }
        }
        ((ParamTableModel) this.owner.getTable().getModel()).setRows(rows);
        this.owner.getTable().repaint();
    }
}
