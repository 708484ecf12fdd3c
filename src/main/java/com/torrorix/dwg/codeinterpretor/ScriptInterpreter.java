/*
 * Turns template text into script code and runs it through a BSF scripting engine, returning what
 * the script printed. Callers obtain interpreters from getInstance, which caches one per key in a
 * static map and creates the BSF manager and engine through the constructor. execute optionally
 * replaces variables, normalizes the text, expands tags into lastScript, declares the writer and
 * settings beans, runs the script and returns the cleaned log text. Its finally block calls reset,
 * which installs a fresh log and undeclares the beans so the next call on the same cached instance
 * starts clean.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.ResourceBundle;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;

public class ScriptInterpreter
{

 /**
  * Static fields initialize in textual order, so this bundle must be loaded before
  * nullScriptMessage reads from it.
  */
 private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
 /**
  * Set to null at the start of each execute call, so it stays null when expansion fails and
  * otherwise holds the expanded script that was run.
  */
 public String lastScript = null;
 /**
  * Raw map from key to interpreter, shared by every caller; getInstance fills it, while
  * clearCache, removeInstance and finalize remove entries.
  */
 private static HashMap instances = new HashMap();
 private String key = null;

 /**
  * Exposed to scripts as a bean; initEngine and reset point it at a new log buffer.
  */
 private PrintWriter writer;

 /**
  * Reached only through getOutput and setOutput; execute never reads it.
  */
 private StringWriter output;

 private String openTag = decode("");

 private String closeTag = decode("");

 private BSFManager manager;

 private BSFEngine engine;

 private SnpReferenceConfig settings = null;
 
 /**
  * execute returns this buffer's text after the script runs, and reset then swaps in an empty one.
  */
 private StringWriter log = null;

 private static final String nullScriptMessage = bundle.getString(decode(""));
 
 /**
  * Bean type classes are looked up by name on first use in execute and then shared by all
  * instances.
  */
 static Class writerClass;
 
 static Class settingsClass;
 
 /**
  * Private so that instances come from getInstance; a class is loaded by name first, and a missing
  * class aborts construction before any engine is created.
  */
 private ScriptInterpreter(String key,SnpReferenceConfig settings) throws ClassNotFoundException,BSFException, SnpsSimpleMessageException
 {
    Class.forName(decode(""));
    if(this.manager==null) this.manager = new BSFManager();

    this.key = key;

    this.setSettings(settings);
    this.initEngine(decode(""));
 }
 private void initEngine(String language) throws BSFException, SnpsSimpleMessageException
 {
    // A null engine is turned into a message exception; the log is created here so the first
    // execute call already has a buffer.
    this.engine = this.manager.loadScriptingEngine(language);
    if(this.engine == null) throw new SnpsSimpleMessageException(decode(""));
    this.log = new StringWriter(4000);
    // Auto-flush is on so printed lines reach the log before execute reads it.
    this.setWriter(new PrintWriter(log, true));
 }
 // Turns a template into script code: text outside the tags is escaped and wrapped, tag contents are copied
 private String expandTokens(String sc) throws SnpsSimpleMessageException
 {
    // Twice the input length is only a starting capacity, since wrapping and escaping lengthen the
    // text.
    StringBuffer sb = new StringBuffer(sc.length() * 2);
    int i = 0;
    do
    {
      // Each pass looks for the next open tag from i; any text between i and the tag is treated as
      // literal, escaped and wrapped.
      int o = sc.indexOf(this.openTag, i);
      if(o == -1)
      {
     // With no further open tag, a non-empty tail is emitted as literal text and the scan ends.
     if(i != sc.length())
     sb.append(decode("")).append(escapeText(sc.substring(i))).append(decode(""));
     break;
      }
      if(i != o)
     sb.append(decode("")).append(escapeText(sc.substring(i, o))).append(decode(""));

      // The close tag is searched from two characters past the open tag; a missing close tag
      // aborts with the whole template appended to the message.
      int c = sc.indexOf(this.closeTag, o + 2);
      if(c == -1) throw new SnpsSimpleMessageException((new StringBuffer(String.valueOf(bundle.getString(decode(""))))).append(sc).toString());
      // One branch wraps the tag body, taken from one character after the open tag, between two
      // fixed strings; the other copies the body from two characters after the open tag as raw
      // script code.
      if(sc.startsWith("", o + this.openTag.length()))
      {
     sb.append(decode("")).append(sc.substring(o + this.openTag.length() + 1, c)).append(decode(""));
     if(SnpGeneratorBase.controlFlag) sb.append(sc.substring(o + 2, c));
      }
      else
      {
     sb.append(sc.substring(o + 2, c));
      }

      // Scanning resumes just past the close tag.
      i = c + this.closeTag.length();
    }
    while(!SnpGeneratorBase.controlFlag);
    return sb.toString();
 }

 protected void finalize() throws Throwable
 {
     // Removes whatever entry is stored under this instance's key.
     if(instances.get(this.key)!=null) instances.remove(this.key);

     super.finalize();

 }
 /**
  * Returns the cached interpreter for key, building and caching one when the key is absent or maps
  * to null. Construction failures are only printed, so the method then returns null and callers
  * must check.
  */
 public static ScriptInterpreter getInstance(String key,SnpReferenceConfig settings)
 {
     ScriptInterpreter instance = null;

     try
     {
         if(!instances.containsKey(key))
         {
             // Si la clé n'existe pas
             instance = new ScriptInterpreter(key,settings);
             instances.put( key, instance );

         } else {

             // La clé existe

             instance = (ScriptInterpreter) instances.get(key);

             if(instance==null)
             {

                 instance = new ScriptInterpreter(key,settings);
                 instances.put( key, instance );

                 if(!SnpGeneratorBase.controlFlag) return instance;

             }

             // A reused interpreter keeps its engine and manager but takes the latest caller's
             // settings.
             instance.setSettings(settings);

         }

     }
     catch (ClassNotFoundException e)
     {
        e.printStackTrace();
     }
     catch (BSFException e)
     {
        e.printStackTrace();
     }
     catch (SnpsSimpleMessageException e)
     {
        e.printStackTrace();
     }

     return instance;
 }
 public PrintWriter getWriter()
 {
    return this.writer;
 }
 public SnpReferenceConfig getSettings()
 {
     return this.settings;
 }
 public StringWriter getOutput()
 {
    return this.output;
 }
 private String getOpenTag()
 {
    return this.openTag;
 }
 private String getCloseTag()
 {
    return this.closeTag;
 }
 /**
  * Runs four passes in sequence, each scanning the previous pass's result and replacing every
  * match with a replacement string; the later three target tab, carriage return and line feed.
  */
 private String escapeText(String s)
 {
    StringBuffer sb = new StringBuffer(s.length() * 2);
    sb.setLength(0);
    int r = 0;
    int i=0;
    do
    {
     i = s.indexOf("", r);
     if(i==-1)
     {
     if(!SnpGeneratorBase.controlFlag)if(r < s.length()) sb.append(s.substring(r));
     break;
     }
     sb.append(s.substring(r, i)).append(decode(""));
     r = i + 1;
    } while(!SnpGeneratorBase.controlFlag);
    s = sb.toString();
    sb.setLength(0);
    r = 0;
    do
    {
     // For "a\tb": i = 1, so "a" and the replacement are appended and r = 2; the next search fails
     // and, when SnpGeneratorBase.controlFlag is false, "b" is appended.
     i = s.indexOf("\t", r);
     if(i==-1)
     {
     if(!SnpGeneratorBase.controlFlag)if(r < s.length()) sb.append(s.substring(r));
     break;
     }
     sb.append(s.substring(r, i)).append(decode(""));
     r = i + 1;
    } while(!SnpGeneratorBase.controlFlag);
    s = sb.toString();
    sb.setLength(0);
    r = 0;
    do
    {
     i = s.indexOf("\r", r);
     if(i==-1)
     {
     if(!SnpGeneratorBase.controlFlag)if(r < s.length()) sb.append(s.substring(r));
     break;
     }
     sb.append(s.substring(r, i)).append(decode(""));
     r = i + 1;
    } while(!SnpGeneratorBase.controlFlag);
    s = sb.toString();
    sb.setLength(0);
    r = 0;
    do
    {
     i = s.indexOf("\n", r);
     if(i==-1)
     {
     if(!SnpGeneratorBase.controlFlag)if(r < s.length()) sb.append(s.substring(r));
     break;
     }
     sb.append(s.substring(r, i)).append(decode(""));
     r = i + 1;
    } while(!SnpGeneratorBase.controlFlag);
    return sb.toString();
 }
    public static void main(String[] args) throws Exception
    {
        // Settings are built with an explicit null connection before an interpreter is fetched and
        // replaceVariables is run on a fixed string.
        SnpReferenceConfig settings = new SnpReferenceConfig(1,null, null, null);

        settings.setConnection((DwgConnectConnection)null);

        ScriptInterpreter inter = ScriptInterpreter.getInstance(decode(""),settings);
        System.out.println((new StringBuffer(decode(""))).append(inter.replaceVariables(decode(""))).toString());

    }
 public static void runTest(String[] args)
 {
    ScriptInterpreter inter = null;

    long topspeed;
    // With fewer than two arguments a message is printed and nothing runs; the argument values are
    // not read further.
    if(args.length < 2)
    {
      System.out.println(decode(""));
      return;
    }

    SnpReferenceConfig settings = new SnpReferenceConfig(1,null, null, null);
    try
    {
      inter = getInstance(decode(""),settings);

      String templ = decode("");
      String input = null;

      System.out.println((new StringBuffer(decode(""))).append(templ).toString());

      String script = null;
      try
      {
        script = inter.expandTokens(input);
      } catch(Exception e)
      {
        System.out.println((new StringBuffer(decode(""))).append(e.getMessage()).toString());
      }

      System.out.println((new StringBuffer(decode(""))).append(script).append(decode("")).toString());

      StringWriter output = new StringWriter(4000);
      inter.setWriter(new PrintWriter(output, true));

      // Measures the milliseconds spent printing the output buffer.
      topspeed = System.currentTimeMillis();
      System.out.println(output);

      System.out.println(System.currentTimeMillis() - topspeed);
      System.gc();
    } finally
    {
      // Flushes and closes whichever writer is installed at that point, the one set just above if
      // the try got that far.
      inter.getWriter().flush();
      inter.getWriter().close();
    }

 }

 private static String removeMarkers(String s)
 {
      int i = 0; int i1 = 0;
      // Drops the first character, then cuts two characters at each marker match found from i1
      // onward.
      String ret = new String(s).substring(1,s.length());
      do
      {
        i = ret.indexOf(decode(""),i1);

      if(i==-1)
      {
          if(!SnpGeneratorBase.controlFlag)break;
      }
      ret = new StringBuffer(String.valueOf(ret.substring(0, i)))
          .append(
              "")
          .append(ret.substring(i + 2)).toString();

      i1 = i + 2;

      }
      while(!SnpGeneratorBase.controlFlag);
      return ret;
 }

 private void reset()
 {
     // Gives the next execute call a fresh log and writer.
     log = new StringWriter(4000);
     this.setWriter(new PrintWriter(log,true));

     // A BSFException here is printed, not thrown, so reset in execute's finally cannot replace
     // the script's own exception.
     try
     {
        manager.undeclareBean(decode(""));
        manager.undeclareBean(decode(""));
        manager.undeclareBean(decode(""));
     } catch(BSFException e)
     {
        e.printStackTrace();
     }

 }

 public static void clearCache()
 {
     // Only the cache is emptied; interpreters still referenced elsewhere keep working.
     instances.clear();
 }

 public static void removeInstance(String key)
 {
    instances.remove(key);
 }
 public void setWriter(PrintWriter writer)
 {
    this.writer = writer;
 }
 public void setSettings(SnpReferenceConfig settings)
 {
    this.settings = settings;
 }
 public void setOutput(StringWriter output)
 {
    this.output = output;
 }


 public void setOpenTag(String openTag)
 {
    this.openTag = openTag;
 }


 public void setCloseTag(String closeTag)
 {
    this.closeTag = closeTag;
 }

 /**
  * eVar is handed to BSFEngine.exec as the source name used in error reports.
  */
 public String execute(String script, String eVar) throws SnpsSimpleMessageException,Exception
 {

    String ret = null;

    this.lastScript = null;

    try
    {

        if(script == null) throw new SnpsSimpleMessageException(nullScriptMessage);
        // Variable replacement runs only when the marker occurs in the script.
        if(script.indexOf(decode(""))>-1) script = this.replaceVariables(script);

        // The two SnpsStringTools calls run before tag expansion, so expansion sees the formatted
        // text.
        script = SnpsStringTools.formatText(SnpsStringTools.prepareText(script),false);

        this.lastScript = this.expandTokens(script);

        try
        {
            BSFManager writerManager = manager;
            String writerBeanName = decode("");
            PrintWriter beanWriter = this.getWriter();
            // A missing writer class becomes NoClassDefFoundError; once found it is cached in
            // writerClass.
            Class writerType = writerClass;
            if(writerType==null)
            {
                try
                {
                    writerType = Class.forName(decode(""));
                } catch(ClassNotFoundException e2)
                {
                    throw new NoClassDefFoundError(e2.getMessage());
                }
                writerClass = writerType;
            }
            writerManager.declareBean(writerBeanName,beanWriter,writerType);

            // With null settings only the writer bean is declared.
            if(this.getSettings() != null)
            {
             BSFManager settingsManager = manager;
             String settingsBeanName = decode("");
             SnpReferenceConfig settingsValue = getSettings();
             Class settingsType = settingsClass;
             if(settingsType==null)
              {
               try
                {
                 settingsType = Class.forName(decode(""));
                } catch(ClassNotFoundException e2)
                {
                 throw new NoClassDefFoundError(e2.getMessage());
                }
            settingsClass = settingsType;
               }
             settingsManager.declareBean(settingsBeanName,settingsValue,settingsType);

             BSFManager aliasManager = manager;
             String aliasBeanName = decode("");
             SnpReferenceConfig aliasValue = getSettings();
             Class aliasType = settingsClass;
             if(aliasType==null)
              {
               try
                 {
                 aliasType = Class.forName(decode(""));
                } catch(ClassNotFoundException e2)
                {
                 throw new NoClassDefFoundError(e2.getMessage());
                }
            settingsClass = aliasType;
               }
             // The same settings object is declared a second time under another bean name, so
             // scripts can reach it through either name.
             aliasManager.declareBean(aliasBeanName,aliasValue,aliasType);

            }

         // Runs at line and column 0; everything printed through the writer bean lands in log and
         // is cleaned into the return value.
         this.engine.exec(eVar, 0, 0, this.lastScript);
         ret = SnpsStringTools.cleanOutput(this.log.toString());
        } catch(Throwable t)
        {
            // Any failure, errors included, becomes a plain Exception carrying only the message,
            // losing the original type and stack trace.
            throw new Exception(t.getMessage());
        }

    } finally
    {
        // The output and the declared beans are reset even when the script failed
        this.reset();
    }
    return ret;
 }

 /**
  * Copies the script, replacing each match with a fixed string and resuming 12 characters after
  * the match start; a match at 5 copies characters 0 to 4, appends the replacement and resumes at
  * 17.
  */
 private String replaceVariables(String script)
 {
     int y=0;
     StringBuffer sb = new StringBuffer(script.length());
     do
     {
      int i = script.indexOf(decode(""),y);
      if(i==-1)
      {
       if(!SnpGeneratorBase.controlFlag)if(y < script.length()) sb.append(script.substring(y));
       break;
      }
      sb.append(script.substring(y, i)).append(decode(""));
      y = i + 12;
     } while(!SnpGeneratorBase.controlFlag);
     return sb.toString();
 }

    // Decodes an obfuscated string literal with a repeating five-character XOR key
    private static String decode(String s)
     {
      char ac[] = s.toCharArray();
      for(int i = 0; i < ac.length; i++)
       ac[i] = (char)(ac[i] ^ "l:7\025\001".charAt(i % 5));

      return new String(ac);
     }

}
