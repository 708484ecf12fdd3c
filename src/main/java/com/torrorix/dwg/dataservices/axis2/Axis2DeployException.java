/*
 * Runtime exception that Axis2Deployer raises when a request returns a non-200 status or a
 * response holds a failure marker; it keeps a reference to the deployer that failed.
 */
package com.torrorix.dwg.dataservices.axis2;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import org.apache.commons.httpclient.HttpMethod;

public class Axis2DeployException extends SnpsRuntimeException {
    final Axis2Deployer deployer;

    public Axis2DeployException(final Axis2Deployer owner, final HttpMethod meth) {
        super(meth.getStatusLine().toString());
        this.deployer = owner;
        
    }

    public Axis2DeployException(final Axis2Deployer owner, final String message) {
        super(message);
        this.deployer = owner;
    }

}
