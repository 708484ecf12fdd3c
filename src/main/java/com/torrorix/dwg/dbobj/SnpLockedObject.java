/*
 * Records that a repository object is locked by a user, and removes such records. createLock
 * builds a row from the target object's connections, identifiers, current user and current time,
 * inserts it and commits. unlockObject finds the row by the target's instance and object
 * identifiers and deletes it only for the owner or under the supervisor rule, otherwise it throws.
 * Class initialization fills three shared static lists: two lockable object types and two groups
 * of classes loaded by name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.sql.Timestamp;

public class SnpLockedObject
  extends GeneratedSnpLockedObject {
  private SnpLinkLockedObjectUser LinkLockedObjectUser =
    new SnpLinkLockedObjectUser(this);

  /**
   * Instance fields initialize in declaration order, so this array holds the link created just
   * above. setLinkLockedObjectUser replaces only that field, not the entry already in this array.
   */
  protected DwgLink[] LinkLst =
    {
      LinkLockedObjectUser };

  public static final java.util.Vector lockableObjects =
    new java.util.Vector();

  public static final java.util.Vector lockClassesA =
    new java.util.Vector();

  public static final java.util.Vector lockClassesB =
    new java.util.Vector();

  // Classes loaded once by name and reused
  static Class cachedClass1;
  static Class cachedClass2;
  static Class cachedClass3;
  static Class cachedClass4;
  static Class cachedClass5;
  static Class cachedClass6;
  static Class cachedClass7;
  static Class cachedClass8;
  static Class cachedClass9;
  static Class cachedClass10;
  static Class cachedClass11;
  static Class cachedClass12;
  static Class cachedClass13;
  static Class cachedClass14;

  static {
    // Runs once at class initialization: lockClassesA receives eight classes and lockClassesB six.
    // Each cache field is still null here, so every ternary loads its class. A class that cannot
    // be found raises NoClassDefFoundError, and this class then fails to initialize.
    lockableObjects.add(SnpTable.getSnpObjectIObject());
    lockableObjects.add(SnpPackage.getSnpObjectIObject());
    lockClassesA.add(cachedClass1 != null ? cachedClass1 : (cachedClass1 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass2 != null ? cachedClass2 : (cachedClass2 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass3 != null ? cachedClass3 : (cachedClass3 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass4 != null ? cachedClass4 : (cachedClass4 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass5 != null ? cachedClass5 : (cachedClass5 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass6 != null ? cachedClass6 : (cachedClass6 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass7 != null ? cachedClass7 : (cachedClass7 = getClassFromString(decodeString(""))));
    lockClassesA.add(cachedClass8 != null ? cachedClass8 : (cachedClass8 = getClassFromString(decodeString(""))));
    lockClassesB.add(cachedClass9 != null ? cachedClass9 : (cachedClass9 = getClassFromString(decodeString(""))));
    lockClassesB.add(cachedClass10 != null ? cachedClass10 : (cachedClass10 = getClassFromString(decodeString(""))));
    lockClassesB.add(cachedClass11 != null ? cachedClass11 : (cachedClass11 = getClassFromString(decodeString(""))));
    lockClassesB.add(cachedClass12 != null ? cachedClass12 : (cachedClass12 = getClassFromString(decodeString(""))));
    lockClassesB.add(cachedClass13 != null ? cachedClass13 : (cachedClass13 = getClassFromString(decodeString(""))));
    lockClassesB.add(cachedClass14 != null ? cachedClass14 : (cachedClass14 = getClassFromString(decodeString(""))));
  }

  /**
   * Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked error, so it can be
   * called from the static initializer, which cannot throw checked exceptions.
   */
  private static Class getClassFromString(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public SnpLockedObject(DwgSecurityManager pSecurityToken)
    throws SecurityAccessException {
    super(pSecurityToken);
  }

  public DwgLink[] getLinkLst() {
    return LinkLst;
  }

  public SnpLinkLockedObjectUser getLinkLockedObjectUser() {
    return LinkLockedObjectUser;
  }

  public void setLinkLockedObjectUser(
    SnpLinkLockedObjectUser pLinkLockedObjectUser) {
    LinkLockedObjectUser = pLinkLockedObjectUser;
  }

  public void setLinkLst(DwgLink[] pLinkLst) {
    LinkLst = pLinkLst;
  }

  /**
   * The lock takes its connections and security token from the target, so it is inserted in the
   * same repository session. The commit goes to the underlying database connection, so any other
   * pending work on that connection is committed along with the lock.
   */
  public static void createLock(DwgObject pObject)
    throws Exception {
    SnpLockedObject lLock =
      new SnpLockedObject(pObject.getSecurityToken());
    lLock.setRepositoryConnection(pObject.getRepositoryConnection());
    lLock.setSecurityConnection(pObject.getSecurityConnection());
    lLock.setIInstance(pObject.getObjectInstanceIdentifier());
    lLock.setIObject(pObject.getThisIObjects());
    lLock.setUserName(pObject.getSecurityToken().getUserName());
    // The lock start time comes from the local clock at the moment of creation.
    lLock.setLockStartDate(new Timestamp(System.currentTimeMillis()));
    lLock.insert();
    pObject.getRepositoryConnection()
      .getConnectConnection()
      .getdBConnection()
      .commit();
  }

  /**
   * Looks the lock up by the target's instance identifier and object identifier. A null result
   * means there is no lock, and the method returns without doing anything. If the current user is
   * neither the lock owner nor passes the supervisor check, a PayloadException carrying a resource
   * message is thrown and nothing is deleted.
   */
  public static void unlockObject(DwgObject pObject)
    throws com.torrorix.core.SnpsInexistantObjectException,
    com.torrorix.core.SecurityAccessException,
    SQLException,
    NoSuchMethodException,
    Exception {
    SnpLockedObject lock =
      (SnpLockedObject) getObjectByIdent(
        new SnpsParam[] {
          new SnpsParam(
            pObject.getObjectInstanceIdentifier(),
            2,
            decodeString("")),
          new SnpsParam(
            pObject.getThisIObjects(),
            2,
            decodeString(""))},
        pObject.getRepositoryConnection(),
        pObject.getSecurityConnection(),
        pObject.getSecurityToken());
    if (lock != null) {
      // The lock may be removed by its owner, or otherwise depending on the user's supervisor flag
      if (SnpsStringTools.replaceNVL(lock.getUserName()).equals(
        pObject.getSecurityToken().getUserName())
          || SnpsStringTools.replaceNVL(
            pObject.getSecurityToken().getUser().getAutSupervisor()).equals(
            "")) {
        // The deletion is committed straight away on the same database connection that createLock
        // commits on.
        lock.delete(false, false, false);
        pObject.getRepositoryConnection().getConnectConnection().getdBConnection().
          commit();
      } else {
        throw new com.torrorix.tools.core.exception.PayloadException(
          com.torrorix.res.SnpResObject.getString(decodeString("")));
      }
    }
  }

  /**
   * Resolves the locked object from the stored object and instance identifiers on every call. Any
   * failure, including a missing object, returns null instead of throwing.
   */
  public String getInstanceName() {
    try {
      return com.torrorix.dwg.DwgObject.getInstanceFor(
        this.getIObject(),
        this.getIInstance(),
        this.getRepositoryConnection(),
        this.getSecurityConnection(),
        this.getSecurityToken())
        .getObjectInstanceName();
    } catch (Exception e) {
      return null;
    }
  }

  public void setInstanceName(String instanceName) {

  }

  /**
   * Keys are 18, 67, 66, 49 and 126 for index mod 5; for example, index 3 uses 49. The initial 126
   * is replaced on every iteration, and an empty input gives an empty result.
   */
  private static String decodeString(final String s) {
    int decodedXor = 126;
    char[] toBeDecoded = s.toCharArray();
    for (int i = 0, cLen = toBeDecoded.length; i < cLen; i++) {
      switch (i % 5) {
        case 0:
          decodedXor = 18;
          break;
        case 1:
          decodedXor = 67;
          break;
        case 2:
          decodedXor = 66;
          break;
        case 3:
          decodedXor = 49;
          break;
        default:
          decodedXor = 126;
          break;
      }
      toBeDecoded[i] = (char) (toBeDecoded[i] ^ decodedXor);
    }
    return new String(toBeDecoded);
  }

}
