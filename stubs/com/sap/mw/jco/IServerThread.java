// Stand-in for SAP JCo (outside code no registry serves): only the members this project calls.
package com.sap.mw.jco;

public interface IServerThread extends Runnable {
}
