/*
 * Declares the lifecycle operations a connection implementation provides, from opening through
 * validity checks, commit, restore and flush to release. It prescribes no call order, and each
 * method declares its own mix of I/O, SQL or JMS failures, which callers must handle.
 */
package com.torrorix.jdbc.driver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;

import javax.jms.JMSException;

public abstract interface ConnectionLifecycle
{
  public abstract void open();

  public abstract boolean isClosedState()
    throws IOException;

  public abstract boolean isValid()
    throws FileNotFoundException;

  public abstract void reset();

  public abstract void commitChanges()
    throws SQLException;

  public abstract void restore()
    throws Exception, FileNotFoundException, IOException;

  public abstract void setTimeout(int paramInt)
    throws JMSException;

  public abstract void release();

  public abstract void flushAll()
    throws IOException, SQLException;
}
