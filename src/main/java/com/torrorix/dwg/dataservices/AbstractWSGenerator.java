/*
 * Turns the model's tables that are flagged for web services into generated Java sources, compiled
 * classes, WSDL documents saved back onto each table, and a deployed archive. generate clears the
 * output and writes sources, build compiles them and writes WSDL from the output root, and deploy
 * ships the archive by the connection's deploy mode. build uses files that generate wrote, and
 * deploy uses the archive file a subclass supplies. Subclasses provide the output locations, the
 * archive file and the service-specific steps, while the model, base directory, context and
 * classpath are shared by every stage.
 */
package com.torrorix.dwg.dataservices;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.codeinterpretor.WsScriptGenerator;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.framework.event.collection.CollectionUtils;
import com.torrorix.framework.event.collection.Predicate;
import com.torrorix.framework.util.SnpsStreamRedirector;
import com.torrorix.res.SnpResObject;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.progress.MessageListener2;
import com.torrorix.tools.progress.WindowCloser3;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileSystemManager;
import org.apache.commons.vfs.Selectors;
import org.apache.commons.vfs.VFS;

public abstract class AbstractWSGenerator
  implements IWSGenerator
{
  /**
   * Stays null until configure is called, and getOutputDir resolves against it.
   */
  private File baseDir;
  private String classpath;
  protected int outputIndex;
  protected SnpModel model;
  private String context;
  // Classes resolved by name on first use
  static Class sourceClass;
  static Class extractorClass;
  static Class libraryClass;
  static Class runtimeClass;
  static Class driverClass;
  
  public AbstractWSGenerator(SnpModel model)
  {
    this.model = model;
  }
  
  /**
   * Call this before any stage: the base directory anchors the output directory, the context goes
   * to script generation and schema lookup, and the classpath goes to the compiler.
   */
  public void configure(File baseDir, String context, String classpath)
  {
    this.baseDir = baseDir;
    this.classpath = classpath;
    this.context = context;
  }
  
  protected File getBaseDir()
  {
    return this.baseDir;
  }
  
  protected File getOutputDir()
  {
    return new File(getBaseDir(), decodeString(""));
  }
  
  protected String getContext()
  {
    return this.context;
  }
  
  private String getClasspath()
  {
    return this.classpath;
  }
  
  protected int getOutputIndex()
  {
    return this.outputIndex;
  }
  
  protected SnpModel getModel()
    throws SecurityAccessException
  {
    return this.model;
  }
  
  /**
   * Loads every table linked to the model and keeps those whose ws indicator, after replaceNVL,
   * equals "1". A table whose indicator throws SecurityAccessException is left out instead of
   * failing the whole selection. Errors while loading the list are rethrown unchecked.
   */
  protected Collection getWsTables()
  {
    Vector tables;
    try
    {
      tables = getModel().getLinkModelAllTables().getInstanceLst();
    }
    catch (SecurityAccessException e)
    {
      throw new SnpsRuntimeException(e);
    }
    catch (Exception e)
    {
      throw new SnpsRuntimeException(e);
    }
    return CollectionUtils.select(tables, new Predicate()
    {
      public boolean accept(Object entity)
      {
        try
        {
          SnpTable snpTable = (SnpTable)entity;
          return SnpsStringTools.replaceNVL(snpTable.getIndWs()).equals("1");
        }
        catch (SecurityAccessException e) {}
        return false;
      }
    });
  }
  
  /**
   * Joins the model's Java package with the table's ws name. The result names the class given to
   * WSDLGenerator and, through toPath, the generated source path.
   */
  protected String qualifiedTableName(SnpTable table)
  {
    try
    {
      String javaPackage = getModel().getWsJavaPackage();
      String tableClassName = table.getWsName();
      return javaPackage + "" + tableClassName;
    }
    catch (SecurityAccessException e)
    {
      throw new SnpsRuntimeException(e);
    }
  }
  
  /**
   * The package comes from this generator's own model, while the name comes from the argument.
   */
  protected String qualifiedModelName(SnpModel model)
    throws SecurityAccessException
  {
    try
    {
      String javaPackage = getModel().getWsJavaPackage();
      String tableClassName = model.getWsName();
      return javaPackage + "" + tableClassName;
    }
    catch (SecurityAccessException e)
    {
      throw new SnpsRuntimeException(e);
    }
  }
  
  /**
   * Turns a class name into a relative path, for example "a.b.Svc" becomes "a/b/Svc".
   */
  protected String toPath(String className)
  {
    return className.replace('.', '/');
  }
  
  protected abstract File getOutputRoot();
  
  /**
   * Places the table's source under the output root, following its package path plus a suffix.
   */
  protected File getTableFile(SnpTable table)
  {
    return new File(getOutputRoot(), toPath(qualifiedTableName(table)) + decodeString(""));
  }
  
  protected File getModelFile(SnpModel model)
    throws SecurityAccessException
  {
    return new File(getOutputRoot(), toPath(qualifiedModelName(model)) + decodeString(""));
  }
  
  protected abstract File getTableWsdlFile(SnpTable paramSnpTable);
  
  protected abstract File getModelWsdlFile(SnpModel paramSnpModel);
  
  /**
   * Takes the script text from the single line of the model's SKM treatment and runs it once for
   * each ws table, writing each result to that table's file. When isJrnMethodEmpty holds, it also
   * loads a bundled template and generates one model-level file from it.
   */
  protected void generateClasses()
    throws SecurityAccessException
  {
    SnpLineTrt line;
    SnpTrt trt;
    
    String scriptCode = null;
    try
    {
      trt = (SnpTrt)getModel().getLinkModelSKM().getInstance();
      line = (SnpLineTrt)trt.getLinkTrtLineTrt().getInstance();
      // A missing line leaves scriptCode null, which the check below reports as an error.
      if (line != null) {
        scriptCode = line.getDefTxt();
      }
    }
    catch (SecurityAccessException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new SnpsRuntimeException(e);
    }
    // A null or empty script stops generation before any file is written.
    if ((scriptCode == null) || (scriptCode.equals(""))) {
      throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")));
    }
    WsScriptGenerator generator = new WsScriptGenerator(null, getModel().getSecurityToken(), getModel().getRepositoryConnection(), getModel().getSecurityConnection());
    Iterator tableIterator = getWsTables().iterator();
    while (tableIterator.hasNext())
    {
      SnpTable table = (SnpTable)tableIterator.next();
      File dest = getTableFile(table);
      // The package directories may not exist yet, and FileOutputStream would fail without them.
      dest.getParentFile().mkdirs();
      
      FileOutputStream fos = null;
      try
      {
        fos = new FileOutputStream(dest);
        generator.generate(table, getContext(), scriptCode, fos);
      }
      catch (Exception e)
      {
        // Any failure stops the remaining tables, and the files already written stay on disk.
        throw new SnpsRuntimeException(e);
      }
      finally
      {
        // Errors from closing the stream are ignored so they cannot hide a generation error.
        try
        {
          if (fos != null) {
            fos.close();
          }
        }
        catch (IOException e) {}
      }
    }
    if (isJrnMethodEmpty())
    {
      SnpModel model = getModel();
      File dest = getModelFile(model);
      dest.getParentFile().mkdirs();
      
      FileOutputStream fos = null;
      try
      {
        // The template's anchor class is resolved by name once and cached. A missing class is
        // turned into NoClassDefFoundError.
        Class cls = sourceClass;
        if (cls == null)
        {
          try
          {
            cls = Class.forName(decodeString(""));
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
          sourceClass = cls;
        }
        InputStream is = cls.getResource(decodeString("")).openStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, decodeString("")));
        StringBuffer buf = new StringBuffer();
        // Each line gets a "\n" appended, so the template's original line endings become "\n".
        String text = reader.readLine();
        while (text != null)
        {
          buf.append(text);
          buf.append("\n");
          
          text = reader.readLine();
        }
        String code = buf.toString();
        fos = new FileOutputStream(dest);
        generator.generateWsScript(model, getContext(), code, fos);
      }
      catch (IOException e)
      {
        throw new SnpsRuntimeException(e);
      }
      catch (Exception e)
      {
        throw new SnpsRuntimeException(e);
      }
      finally
      {
        try
        {
          if (fos != null) {
            fos.close();
          }
        }
        catch (IOException e) {}
      }
    }
  }
  
  /**
   * Compiles everything under the output root against the configured classpath.
   */
  protected void compileJava()
  {
    String classpath = getClasspath();
    
    JavaCompiler compiler = new JavaCompiler(classpath);
    compiler.compile(getOutputRoot().toString());
  }
  
  /**
   * For each ws table it writes a WSDL with WSDLGenerator, reads the file back, stores the text on
   * the table, and commits. Because each table commits on its own, tables finished before a
   * failure keep their WSDL.
   */
  protected void generateWsdl()
    throws SecurityAccessException
  {
    String wsdl;
    
    Iterator iterator = getWsTables().iterator();
    while (iterator.hasNext())
    {
      SnpTable table = (SnpTable)iterator.next();
      File dest = getTableWsdlFile(table);
      // Creates the WSDL's parent directories before WSDLGenerator writes into them.
      dest.getParentFile().mkdirs();
      
      WSDLGenerator generator = new WSDLGenerator(getOutputRoot(), qualifiedTableName(table), getTableWsdlFile(table));
      generator.writeWsdl();
      InputStream is;
      try
      {
        is = new FileInputStream(dest);
      }
      catch (FileNotFoundException e)
      {
        throw new SnpsRuntimeException(e);
      }
      try
      {
        // The buffer is sized from available() and the bytes are decoded with the platform default
        // charset.
        byte[] content = new byte[is.available()];
        is.read(content);
        wsdl = new String(content);
        table.stopDisplayControl();
        table.setWSDL(wsdl);
        table.update();
        // Commits through the table's own repository connection right after its update.
        table.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
      catch (IOException e)
      {
        throw new SnpsRuntimeException(e);
      }
      catch (SecurityAccessException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw new SnpsRuntimeException(e);
      }
      finally
      {
        try
        {
          is.close();
        }
        catch (IOException e) {}
      }
    }
    if (isJrnMethodEmpty())
    {
      getModelWsdlFile(getModel()).getParentFile().mkdirs();
      
      // The model-level WSDL uses getOutputDir as its root, unlike the table WSDLs, which use
      // getOutputRoot.
      WSDLGenerator generator2 = new WSDLGenerator(getOutputDir(), qualifiedModelName(getModel()), getModelWsdlFile(getModel()));
      generator2.writeWsdl();
    }
  }
  
  /**
   * True when the model's journal-method indicator, after replaceNVL, equals "". Generation, WSDL
   * and validation use it to decide whether the model-level artifacts are included.
   */
  protected boolean isJrnMethodEmpty()
    throws SecurityAccessException
  {
    return SnpsStringTools.replaceNVL(getModel().getIndJrnMethod()).equals("");
  }
  
  protected abstract void generateServices()
    throws SecurityAccessException;
  
  protected abstract void generateSources();
  
  protected abstract void deployConnect(SnpConnect paramSnpConnect)
    throws SecurityAccessException;
  
  protected abstract void prepare()
    throws SecurityAccessException;
  
  protected abstract File getArchiveFile()
    throws SecurityAccessException;
  
  /**
   * Extracts four resource sets into the output root, each anchored on a class resolved by name
   * and cached statically. Only the first extraction passes true.
   */
  protected void extractResources()
  {
    Class cls2 = extractorClass;
    if (cls2 == null)
    {
      try
      {
        cls2 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
      extractorClass = cls2;
    }
    ResourcesExtractor.extract(cls2, getOutputRoot(), true);
    
    cls2 = libraryClass;
    if (cls2 == null)
    {
      try
      {
        cls2 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
      libraryClass = cls2;
    }
    ResourcesExtractor.extract(cls2, getOutputRoot(), false);
    
    cls2 = runtimeClass;
    if (cls2 == null)
    {
      try
      {
        cls2 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
      runtimeClass = cls2;
    }
    ResourcesExtractor.extract(cls2, getOutputRoot(), false);
    
    cls2 = driverClass;
    if (cls2 == null)
    {
      try
      {
        cls2 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
      driverClass = cls2;
    }
    ResourcesExtractor.extract(cls2, getOutputRoot(), false);
  }
  
  /**
   * Checks the entity name first, then the ws name, and reports the first one that is blank.
   */
  private void validateTable(SnpTable table)
    throws SecurityAccessException, SnpsSimpleMessageException
  {
    if (SnpsStringTools.replaceNVL(table.getWsEntityName()).length() == 0) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    if (SnpsStringTools.replaceNVL(table.getWsName()).length() == 0) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
  }
  
  /**
   * Runs its checks in a fixed order and stops at the first failure. The order is: compiler
   * available, Java package, namespace, data source, SKM treatment, then (when isJrnMethodEmpty)
   * the KJM treatment and model ws name, then the logical schema, and finally each ws table.
   */
  public void validate()
    throws SecurityAccessException, SnpsSimpleMessageException
  {
    SnpTrt trt;
    
    JavaCompiler.checkCompilerAvailable();
    if (SnpsStringTools.replaceNVL(getModel().getWsJavaPackage()).length() == 0) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    if (SnpsStringTools.replaceNVL(getModel().getWsNameSpace()).length() == 0) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    if (SnpsStringTools.replaceNVL(getModel().getWsDataSource()).length() == 0) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    // Fails only when the SKM reference exists and reports itself null. A missing reference object
    // passes this check.
    if ((getModel().getITrtSkm() != null) && (getModel().getITrtSkm().isIsNull())) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    if (isJrnMethodEmpty())
    {
      try
      {
        trt = (SnpTrt)getModel().getLinkModelKJM().getInstance();
      }
      catch (SecurityAccessException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw new SnpsRuntimeException(e);
      }
      // With an empty journal method, the model-level service needs a KJM treatment, so a missing
      // one is reported here.
      if (trt == null) {
        throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
      }
      if (SnpsStringTools.replaceNVL(getModel().getWsName()).length() == 0) {
        throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
      }
    }
    if (SnpsStringTools.replaceNVL(getModel().getWsLschemaName()).length() == 0) {
      throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
    }
    Iterator iterator = getWsTables().iterator();
    while (iterator.hasNext())
    {
      SnpTable table = (SnpTable)iterator.next();
      validateTable(table);
    }
  }
  
  /**
   * Compiles first, then runs generateWsdl, which points WSDLGenerator at the output root for each
   * class name, and finally calls the subclass's generateServices. Each stage is announced through
   * a listener tied to the window.
   */
  public void build(WindowCloser3 window)
    throws SecurityAccessException
  {
    MessageListener2 mgr = new com.torrorix.tools.progress.FormattedTextListener(window, SnpResObject.getString(decodeString("")));
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    compileJava();
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    generateWsdl();
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    generateServices();
  }
  
  /**
   * cleanOutput runs first so files from an earlier run are gone before resources, subclass
   * sources and generated classes are written.
   */
  public void generate(WindowCloser3 window)
    throws SecurityAccessException
  {
    MessageListener2 mgr = new com.torrorix.tools.progress.FormattedTextListener(window, SnpResObject.getString(decodeString("")));
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    cleanOutput();
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    extractResources();
    generateSources();
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    generateClasses();
  }
  
  /**
   * prepare is the subclass step run before the archive is shipped by deployByMode.
   */
  public void deploy(WindowCloser3 window)
    throws SecurityAccessException
  {
    MessageListener2 mgr = new com.torrorix.tools.progress.FormattedTextListener(window, SnpResObject.getString(decodeString("")));
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    prepare();
    
    mgr.onMessage(SnpResObject.getString(decodeString("")));
    deployByMode();
  }
  
  /**
   * Finds the physical schema for the model's logical schema in the current context, takes its
   * connection, and compares the deploy mode against three mode constants in turn. A mode matching
   * none of them deploys nothing.
   */
  protected void deployByMode()
    throws SecurityAccessException
  {
    String wsLschemaName = getModel().getWsLschemaName();
    
    SnpConnect connect = null;
    try
    {
      // Both connection arguments passed here are the model's security connection.
      connect = (SnpConnect)SnpPschema.getSnpPSchemaCont(wsLschemaName, getContext(), getModel().getSecurityConnection(), getModel().getSecurityConnection(), getModel().getSecurityToken()).getLinkPschemaConnect().getInstance();
    }
    catch (SecurityAccessException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new SnpsRuntimeException(e);
    }
    if (connect.getWsDeployMode().equals(""))
    {
      copyToDeployPath(connect);
      return;
    }
    if (connect.getWsDeployMode().equals(""))
    {
      uploadViaFtp(connect);
      return;
    }
    if (connect.getWsDeployMode().equals("")) {
      deployConnect(connect);
    }
  }
  
  /**
   * Decyphers the stored password and requires the URL's protocol to match the expected scheme. It
   * then rebuilds a VFS address from the protocol, user, password, host, optional port and path,
   * and streams the archive into a file of the same name there.
   */
  private void uploadViaFtp(SnpConnect connect)
    throws SecurityAccessException
  {
    String wsUrl = connect.getWsFTPUrl();
    String wsUser = connect.getWsFTPUser();
    String wsPass = DwgObject.snpsDecypher(connect.getWsFTPPass());
    try
    {
      URL url = new URL(wsUrl);
      if (!url.getProtocol().equalsIgnoreCase(decodeString(""))) {
        throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")) + wsUrl);
      }
      StringBuffer path = new StringBuffer();
      path.append(url.getProtocol());
      path.append(decodeString(""));
      path.append(wsUser);
      path.append("");
      path.append(wsPass);
      path.append("");
      path.append(url.getHost());
      // A port of -1 means the URL gave no explicit port, so the port is left out.
      if (url.getPort() != -1)
      {
        path.append("");
        path.append(url.getPort());
      }
      path.append(url.getPath());
      FileSystemManager manager = VFS.getManager();
      // The remote file keeps the local archive's name.
      FileObject dest = manager.resolveFile(path.toString()).resolveFile(getArchiveFile().getName());
      dest.createFile();
      
      FileContent content = dest.getContent();
      
      BufferedInputStream is = new BufferedInputStream(new FileInputStream(getArchiveFile()));
      SnpsStreamRedirector redirector = new SnpsStreamRedirector(is, content.getOutputStream());
      redirector.run();
    }
    catch (MalformedURLException e)
    {
      throw new SnpsRuntimeException(SnpResObject.getString(decodeString("")) + wsUrl, e);
    }
    catch (FileSystemException e)
    {
      throw new SnpsRuntimeException(e);
    }
    catch (SecurityAccessException e)
    {
      throw e;
    }
    catch (FileNotFoundException e)
    {
      throw new SnpsRuntimeException(e);
    }
  }
  
  /**
   * Copies only the archive file itself (SELECT_SELF) into the connection's deploy directory,
   * keeping its base name.
   */
  protected void copyToDeployPath(SnpConnect connect)
    throws SecurityAccessException
  {
    try
    {
      FileSystemManager manager = VFS.getManager();
      
      FileObject source = manager.resolveFile(getArchiveFile().getAbsolutePath());
      String baseName = source.getName().getBaseName();
      
      FileObject dest = manager.resolveFile(new File(connect.getWsDeployPath()), baseName);
      
      dest.copyFrom(source, Selectors.SELECT_SELF);
    }
    catch (FileSystemException e)
    {
      throw new SnpsRuntimeException(e);
    }
  }
  
  /**
   * Empties the output directory but keeps the directory itself (EXCLUDE_SELF), then deletes the
   * archive file left from any earlier run. Either step is skipped when its target does not exist.
   */
  protected void cleanOutput()
    throws SecurityAccessException
  {
    try
    {
      FileSystemManager manager = VFS.getManager();
      FileObject dir = manager.resolveFile(getOutputDir().getAbsolutePath());
      if (dir.exists()) {
        dir.delete(Selectors.EXCLUDE_SELF);
      }
      FileObject toDelete = manager.resolveFile(getArchiveFile().getAbsolutePath());
      if (toDelete.exists()) {
        toDelete.delete(Selectors.SELECT_SELF);
      }
    }
    catch (FileSystemException e)
    {
      throw new SnpsRuntimeException(e);
    }
  }
  
  /**
   * XORs each character with one of five fixed keys chosen by the character's index modulo 5, so
   * the keys repeat every five characters and applying the method twice gives back the input. An
   * empty input returns an empty string. Resource keys, class names and path suffixes throughout
   * this class go through it.
   */
  private static String decodeString(String encoded)
  {
    char[] chr = encoded.toCharArray();
    int len = chr.length;
    for (int i = 0; i < len; i++)
    {
      int xorIndex = i % 5;
      int xorVal;
      switch (xorIndex)
      {
      case 0: 
        xorVal = 84;
        break;
      case 1: 
        xorVal = 19;
        break;
      case 2: 
        xorVal = 106;
        break;
      case 3: 
        xorVal = 81;
        break;
      case 4: 
      default: 
        xorVal = 37;
      }
      chr[i] = ((char)(chr[i] ^ xorVal));
    }
    return new String(chr);
  }
}
