/*
 * Waits for files matching a wildcard pattern in a directory to appear and settle, then acts on
 * them: delete, copy, move or rename, zip into one archive, append into one file, or only wait; a
 * single named file can also be waited for and renamed. Settings arrive as strings by parameter
 * name through actionSetProperty, or from main's command line. verifyProperty fills defaults,
 * checks what the chosen action needs and sets Signature, which actionExecute dispatches on, so it
 * must run first. Every pattern action goes through waitFiles, which polls listFiles until enough
 * files keep a stable length or the timeout passes, then through checkErrors to the file helpers.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.FileTools;
import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.WildcardFilenameFilter;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.dwg.function.SnpsMapForComboBoxHelper;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The parameter fields are written by actionSetProperty and verifyProperty and read by every wait
 * and file helper, so an instance holds one configuration at a time.
 */
public class FileWait
      extends SnpsFunctionBase
{

   /**
    * Source of the parameter labels and help texts loaded below; a missing key makes class
    * initialisation fail.
    */
   private static ResourceBundle  resfunction         = ResourceBundle
                                                            .getBundle("com/torrorix/res/function");
   /**
    * Source of the rename and delete error patterns used by renameFiles and waitFileRename.
    */
   private static ResourceBundle  resobject           = ResourceBundle
                                                            .getBundle("com/torrorix/res/object");

   /**
    * Buffer size for the stream copies in appendFiles, copyFiles and zipFiles; each read moves at
    * most this many bytes.
    */
   private static final int       BUFSIZE             = 4096;
   /**
    * When true, a file counts as ready only once its length matches the previous poll. No
    * parameter sets it; only setMustBeClosed does.
    */
   private boolean                MustBeClosed        = true;
   private String                 Action;
   private String                 SrcDir;
   private String                 SrcFile;
   private String                 DestDir;
   private String                 DestFile;
   private String                 CaseSensitive;
   private String                 OverWrite;
   private String                 FileCount;
   private String                 Timeout;
   private String                 PollInterval;
   /**
    * Leading lines to drop from each appended file, kept as text and parsed through Float, so
    * "2.0" also means 2; 0 selects the byte-exact append path.
    */
   private String                 RemoveHeaderLines   = "0";
   private String                 KeepFirstHeader     = "YES";
   private String                 NoFileError;
   /**
    * Action code set by verifyProperty; it stays SIG_NONE (0) when the action matches no branch
    * there, which makes actionExecute only wait.
    */
   private int                    Signature           = 0;

   /**
    * Descriptor of each parameter.
    */
   private static String          PARAM_ACTION        = "-ACTION";
   /**
    * Names are compared with the caller's name after toUpperCase, so each constant must stay in
    * upper case to be matched.
    */
   private static String          PARAM_DIR           = "-DIR";
   private static String          PARAM_PATTERN       = "-PATTERN";
   private static String          PARAM_TO_DIR        = "-TODIR";
   private static String          PARAM_TO_FILE       = "-TOFILE";
   private static String          PARAM_CASESENS      = "-CASESENS";
   private static String          PARAM_OVERWRITE     = "-OVERWRITE";
   private static String          PARAM_HEADER        = "-HEADER";
   private static String          PARAM_KEEP_FIRST_HEADER = "-KEEP_FIRST_HEADER";
   private static String          PARAM_FILECOUNT     = "-FILECOUNT";
   private static String          PARAM_POLLINTERVAL  = "-POLLINT";
   private static String          PARAM_TIMEOUT       = "-TIMEOUT";
   private static String          PARAM_NOFILE_ERROR  = "-NOFILE_ERROR";

   /**
    * Labels.
    */
   private static String          PARAM_ACTION_LABEL  = resfunction
                                                            .getString("FILECMD_ACTION_LABEL");
   private static String          PARAM_DIR_LABEL     = resfunction
                                                            .getString("FILECMD_DIR_LABEL");
   private static String          PARAM_PATTERN_LABEL = resfunction
                                                            .getString("FILECMD_PATTERN_LABEL");
   private static String          PARAM_TO_DIR_LABEL  = resfunction
                                                            .getString("FILECMD_TO_DIR_LABEL");
   private static String          PARAM_TO_FILE_LABEL = resfunction
                                                            .getString("FILECMD_TO_FILE_LABEL");
   private static String          PARAM_CASESENS_LABEL = resfunction
                                                            .getString("FILECMD_CASESENS_LABEL");
   private static String          PARAM_OVERWRITE_LABEL = resfunction
                                                            .getString("FILECMD_OVERWRITE_LABEL");
   private static String          PARAM_HEADER_LABEL  = resfunction
                                                            .getString("FILECMD_HEADER_LABEL");
   private static String             PARAM_KEEP_FIRST_HEADER_LABEL  = resfunction
                                                               .getString("FILECMD_KEEP_FIRST_HEADER_LABEL");
   private static String          PARAM_FILECOUNT_LABEL = resfunction
                                                            .getString("FILECMD_FILECOUNT_LABEL");
   private static String          PARAM_POLLINTERVAL_LABEL = resfunction
                                                            .getString("FILECMD_POLLINTERVAL_LABEL");
   private static String          PARAM_TIMEOUT_LABEL = resfunction
                                                            .getString("FILECMD_TIMEOUT_LABEL");
   private static String         PARAM_NOFILE_ERROR_LABEL = resfunction
                                                              .getString("FILECMD_NOFILE_ERROR_LABEL");

   /**
    * Help.
    */
   private static String         PARAM_ACTION_HELP   = resfunction
                                                           .getString("FILECMD_ACTION_HELP");
   private static String         PARAM_DIR_HELP      = resfunction
                                                           .getString("FILECMD_DIR_HELP");
   private static String         PARAM_PATTERN_HELP  = resfunction
                                                           .getString("FILECMD_PATTERN_HELP");
   private static String         PARAM_TO_DIR_HELP   = resfunction
                                                           .getString("FILECMD_TO_DIR_HELP");
   private static String         PARAM_TO_FILE_HELP  = resfunction
                                                           .getString("FILECMD_TO_FILE_HELP");
   private static String         PARAM_CASESENS_HELP = resfunction
                                                           .getString("FILECMD_CASESENS_HELP");
   private static String         PARAM_OVERWRITE_HELP = resfunction
                                                           .getString("FILECMD_OVERWRITE_HELP");
   private static String         PARAM_HEADER_HELP   = resfunction
                                                           .getString("FILECMD_HEADER_HELP");
   private static String         PARAM_KEEP_FIRST_HEADER_HELP   = resfunction
                                                              .getString("FILECMD_KEEP_FIRST_HEADER_HELP");
   private static String         PARAM_FILECOUNT_HELP = resfunction
                                                           .getString("FILECMD_FILECOUNT_HELP");
   private static String         PARAM_POLLINTERVAL_HELP = resfunction
                                                           .getString("FILECMD_POLLINTERVAL_HELP");
   private static String         PARAM_TIMEOUT_HELP  = resfunction
                                                           .getString("FILECMD_TIMEOUT_HELP");
   private static String         PARAM_NOFILE_ERROR_HELP  = resfunction
                                                              .getString("FILECMD_NOFILE_ERROR_HELP");

   /**
    * Compared by verifyProperty with case-sensitive equals, so "copy" in lower case selects no
    * action.
    */
   private static final String    ACT_NONE            = "NONE";
   private static final String    ACT_APPEND          = "APPEND";
   private static final String    ACT_ZIP             = "ZIP";
   private static final String    ACT_RENAMEALL       = "RENAMEALL";
   private static final String    ACT_MOVE            = "MOVE";
   private static final String    ACT_DELETE          = "DELETE";
   private static final String    ACT_COPY            = "COPY";
   private static final String    ACT_RENAME          = "RENAME";

   /**
    * Codes stored in Signature; a value with no case in actionExecute's switch makes it return
    * without doing anything.
    */
   private static final int       SIG_NONE            = 0;
   private static final int       SIG_FILE            = 1;
   private static final int       SIG_FILEPAT         = 2;
   private static final int       SIG_URL             = 4;
   private static final int       SIG_APPEND          = 5;
   private static final int       SIG_ZIP             = 6;
   private static final int       SIG_RENAMEALL       = 7;
   private static final int       SIG_MOVE            = 8;
   private static final int       SIG_DELETE          = 9;
   private static final int       SIG_COPY            = 10;
   private static final int       SIG_FILE_RENAME     = 11;
   
   /**
    * printf-style patterns filled by PrintfFormat: the first takes one path, the second the source
    * path and the target path.
    */
   private static String          MSG_CANT_SUPPRESS_OLD_FILE = resobject
                                                                  .getString("Can't_suppress_old_file___");
   private static String           MSG_CANT_RENAME_OLD_FILE_TO_NEW_FILE   = resobject
                                                                  .getString("Can't_rename_file___%s_to_");

   public FileWait()
   {
      super();
   }

   /**
    * Every branch first blocks in waitFiles or waitFile, so the call can last up to the timeout,
    * or about twice that for COPY with TOFILE, which waits twice.
    */
   public void actionExecute()
         throws IOException, SnpsSimpleMessageException, Exception
   {
      // Parsed through Float and truncated, so "3.9" waits for 3 files; 0 or below means no count
      // limit in waitFiles. A null FileCount would throw here, which verifyProperty prevents by
      // defaulting it to "1".
      int iFileCount = Float.valueOf(FileCount).intValue();
      switch (Signature)
      {
      // Plain wait: the found files are dropped, but waitFiles still throws when NoFileError
      // starts with Y and nothing was found.
      case SIG_NONE:
         waitFiles(new File(SrcDir), SrcFile, iFileCount);
         break;
      case SIG_FILEPAT:
         waitFiles(new File(SrcDir), SrcFile, iFileCount);
         break;
      case SIG_APPEND:
         waitFilesAppend(new File(SrcDir), SrcFile, new File(DestFile),
               iFileCount);
         break;
      case SIG_ZIP:
         waitFilesZip(new File(SrcDir), SrcFile, new File(DestFile),
               iFileCount);
         break;
      case SIG_RENAMEALL:
         waitFilesRenameAll(new File(SrcDir), SrcFile, new File(DestDir),
               DestFile, iFileCount);
         break;
      case SIG_MOVE:
         // Without TOFILE the files are copied into TODIR and the sources then deleted.
         if (DestFile == null)
            waitFilesMove(new File(SrcDir), SrcFile, new File(DestDir),
                  iFileCount);
         else 
         {
            // "*" is rewritten to "@", the placeholder renameFiles fills with each source name:
            // "*.bak" becomes "@.bak", so a.txt becomes a.txt.bak. The target directory is TODIR
            // or, when it is absent, the source directory.
            SnpsSortedVector sortedvReplacePairs=new SnpsSortedVector(new SnpsStringPairComparator());
            sortedvReplacePairs.addElement(new SnpsStringPair("*","@"));
            DestFile = SnpsStringTools.replace(sortedvReplacePairs, DestFile);
            waitFilesRenameAll(new File(SrcDir), SrcFile, new File(DestDir == null ? SrcDir : DestDir),
                  DestFile, iFileCount);
         }
         break;

      case SIG_DELETE:
         waitFilesDelete(new File(SrcDir), SrcFile, iFileCount);
         break;

      // Copies keep their names in TODIR and the sources stay in place.
      case SIG_COPY:
         waitFilesCopy(new File(SrcDir), SrcFile, new File(DestDir),
               iFileCount);
         // The copies are then renamed inside TODIR, found again with the same pattern through a
         // second full waitFiles, which adds at least two more poll intervals.
         if (DestFile != null){
            SnpsSortedVector sortedvReplacePairs=new SnpsSortedVector(new SnpsStringPairComparator());
            sortedvReplacePairs.addElement(new SnpsStringPair("*","@"));
            DestFile = SnpsStringTools.replace(sortedvReplacePairs, DestFile);
            waitFilesRenameAll(new File(DestDir), SrcFile, new File(DestDir),
                  DestFile, iFileCount);
         }
         break;
      
      // SrcFile is used here as a complete path rather than a pattern, and SrcDir plays no part,
      // though verifyProperty still requires it.
      case SIG_FILE_RENAME :
         waitFileRename(new File(SrcFile), new File(DestFile));
         break;
      }
   }

   /**
    * Reads a setting back by name, case-insensitively; unknown names give null. After
    * verifyProperty the values include the defaults it filled in.
    */
   public Object actionGetProperty(String parameter) throws Exception
   {
      if (parameter.toUpperCase().equals(PARAM_ACTION))
      {
         return Action;
      }
      else if (parameter.toUpperCase().equals(PARAM_DIR))
      {
         return SrcDir;
      }
      else if (parameter.toUpperCase().equals(PARAM_PATTERN))
      {
         return SrcFile;
      }
      else if (parameter.toUpperCase().equals(PARAM_TO_DIR))
      {
         return DestDir;
      }
      else if (parameter.toUpperCase().equals(PARAM_TO_FILE))
      {
         return DestFile;
      }
      else if (parameter.toUpperCase().equals(PARAM_OVERWRITE))
      {
         return OverWrite;
      }
      else if (parameter.toUpperCase().equals(PARAM_CASESENS))
      {
         return CaseSensitive;
      }
      else if (parameter.toUpperCase().equals(PARAM_FILECOUNT))
      {
         return FileCount;
      }
      else if (parameter.toUpperCase().equals(PARAM_TIMEOUT))
      {
         return Timeout;
      }
      else if (parameter.toUpperCase().equals(PARAM_POLLINTERVAL))
      {
         return PollInterval;
      }
      else if (parameter.toUpperCase().equals(PARAM_HEADER))
      {
         return RemoveHeaderLines;
      }
      else if (parameter.toUpperCase().equals(PARAM_KEEP_FIRST_HEADER))
      {
         return KeepFirstHeader;
      }
      else if (parameter.toUpperCase().equals(PARAM_NOFILE_ERROR))
      {
         return NoFileError;
      }
      else {
      	return null;
      }
   }

   public void actionGetResult() throws Exception
   {
   }

   /**
    * The name is matched case-insensitively and the value is stored as given; the result is true
    * only when the name was recognised, so false signals an unknown parameter.
    */
   public boolean actionSetProperty(String parameter, String value)
   {
      boolean bret = false;
      if (parameter.toUpperCase().equals(PARAM_ACTION))
      {
         bret = true;
         Action = value;
      }
      else if (parameter.toUpperCase().equals(PARAM_DIR))
      {
         SrcDir = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_PATTERN))
      {
         SrcFile = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_TO_DIR))
      {
         DestDir = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_TO_FILE))
      {
         DestFile = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_OVERWRITE))
      {
         OverWrite = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_CASESENS))
      {
         CaseSensitive = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_FILECOUNT))
      {
         FileCount = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_TIMEOUT))
      {
         Timeout = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_POLLINTERVAL))
      {
         PollInterval = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_HEADER))
      {
         RemoveHeaderLines = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_KEEP_FIRST_HEADER))
      {
         KeepFirstHeader = value;
         bret = true;
      }
      else if (parameter.toUpperCase().equals(PARAM_NOFILE_ERROR))
      {
         NoFileError = value;
         bret = true;
      }
      return bret;
   }

   /**
    * Concatenates the files into fDestFile in the collection's iteration order, opening the target
    * in append mode so its existing content is kept. For a collection from waitFiles that order is
    * a HashSet's, not by name or time.
    */
   private void appendFiles(Collection collectionFrom, File fDestFile) throws IOException, SnpsSimpleMessageException
   {
      FileTools.createDir(fDestFile);
      // Parsed through Float and truncated, so "1.5" removes one line.
      int iRemoveHeaderLines = Float.valueOf(RemoveHeaderLines).intValue();
      boolean bKeepFirstHeader = booleanValueOf(KeepFirstHeader);
      if (iRemoveHeaderLines > 0)
      {
         // Use reader/writer to remove header.
         BufferedWriter bwOut = new BufferedWriter(new FileWriter(fDestFile.getAbsolutePath(), true));
         // True only for the first file and only when its header is kept; it is reset after every
         // file, so all later files lose their headers.
         boolean bFirstFile = false;
         if (bKeepFirstHeader)
         	bFirstFile = true;
         
         Iterator iteratorFiles = collectionFrom.iterator();
         while (iteratorFiles.hasNext())
         {
            File file = (File) iteratorFiles.next();

            BufferedReader brIn = new BufferedReader(new FileReader(file));
            if (!bFirstFile)
            {
               String sLine = null;
               for (int i = 1; (sLine = brIn.readLine()) != null && i < iRemoveHeaderLines; i++)
               {
                  // Skip lines
               }
            }
            bFirstFile=false;
            String sLine = brIn.readLine();
            // Lines are rejoined with newLine, the platform separator, and none follows a file's
            // last line, so original line endings are not kept.
            while (sLine != null)
            {
               bwOut.write(sLine);
               sLine = brIn.readLine();
               if (sLine != null)
               {
                  bwOut.newLine();
               }
            }
            brIn.close();
            // A separator goes between files but not after the last one, so the target ends
            // without a final line break; a file left empty by header removal still adds one.
            if (iteratorFiles.hasNext())
            {
               bwOut.newLine();
            }
         }
         bwOut.close();
      }
      else
      {
         // Use streams rather than reader/writer, so that last carriage
         // return is kept.
         FileOutputStream fos = new FileOutputStream(fDestFile.getAbsolutePath(), true);
         // Byte path: files are joined exactly as stored with nothing inserted, so a file without
         // a trailing line break runs straight into the next.
         byte[] ba = new byte[BUFSIZE];
         Iterator iteratorFiles = collectionFrom.iterator();
         while (iteratorFiles.hasNext())
         {
            File file = (File) iteratorFiles.next();
            FileInputStream fis = new FileInputStream(file);
            int iRead = fis.read(ba);
            while (iRead > 0)
            {
               fos.write(ba, 0, iRead);
               iRead = fis.read(ba);
            }
            fis.close();
         }
         fos.close();
      }
   }

   /**
    * Throws when NoFileError reads as true through booleanValueOf and the collection is empty; any
    * non-empty collection passes, even one smaller than the requested count.
    */
   private void checkErrors(Collection collectionFrom) throws SnpsSimpleMessageException
   {
      if (booleanValueOf(NoFileError) && collectionFrom.size() == 0)
      {
         throw new SnpsSimpleMessageException("No File.");
      }
   }

   /**
    * Copies each file into directory fDestFile under its own name; FileOutputStream truncates an
    * existing target, so existing files are replaced without consulting OverWrite.
    */
   private void copyFiles(Collection collectionFrom, File fDestFile) throws IOException, SnpsSimpleMessageException
   {
      byte[] ba = new byte[BUFSIZE];
      Iterator iteratorFiles = collectionFrom.iterator();
      while (iteratorFiles.hasNext())
      {
         File file = (File) iteratorFiles.next();
         // Only the target path, handed to FileTools.createDir before the stream opens it.
         File fTmp=new File(fDestFile.getAbsolutePath()+File.separator+file.getName());
         FileTools.createDir(fTmp);
         FileOutputStream fos = new FileOutputStream(fDestFile.getAbsolutePath()+File.separator+file.getName());
         FileInputStream fis = new FileInputStream(file);
         int iRead = fis.read(ba);
         while (iRead > 0)
         {
            fos.write(ba, 0, iRead);
            iRead = fis.read(ba);
         }
         fos.close();
         fis.close();
      }
   }

   /**
    * The callers run this only after their append, copy or zip step returns, so an exception in
    * that step leaves every source in place.
    */
   private void deleteFiles(Collection collectionFrom)throws IOException
   {
      Iterator iteratorFiles = collectionFrom.iterator();
      while (iteratorFiles.hasNext())
      {
         File file = (File) iteratorFiles.next();
         file.delete();
      }
   }

   /**
    * Builds the choice list for -ACTION, each entry using the action word as both value and label,
    * in this display order.
    */
   public List getActions()
   {
      java.util.List retlist = new java.util.ArrayList();
      retlist.add(SnpsMapForComboBoxHelper.BuildFixList(ACT_DELETE, ACT_DELETE));
      retlist.add(SnpsMapForComboBoxHelper.BuildFixList(ACT_COPY, ACT_COPY));
      retlist.add(SnpsMapForComboBoxHelper.BuildFixList(ACT_MOVE, ACT_MOVE));
      retlist.add(SnpsMapForComboBoxHelper.BuildFixList(ACT_ZIP, ACT_ZIP));
      retlist.add(SnpsMapForComboBoxHelper.BuildFixList(ACT_APPEND, ACT_APPEND));
      retlist.add(SnpsMapForComboBoxHelper.BuildFixList(ACT_NONE, ACT_NONE));
      return retlist;
   }

   /**
    * Describes the thirteen accepted parameters, each with its name, label and help text; only
    * -ACTION carries a value list, taken from getActions.
    */
   public List getFunctionParams()
   {
      List lst = new ArrayList();
      lst.add(new SnpsFunctionParam(PARAM_ACTION, PARAM_ACTION_LABEL, PARAM_ACTION_HELP,
            2, false, getActions()));
      lst.add(new SnpsFunctionParam(PARAM_DIR, PARAM_DIR_LABEL, PARAM_DIR_HELP,
            6, true));
      lst.add(new SnpsFunctionParam(PARAM_PATTERN, PARAM_PATTERN_LABEL, PARAM_PATTERN_HELP,
            5, true));
      lst.add(new SnpsFunctionParam(PARAM_TO_DIR, PARAM_TO_DIR_LABEL, PARAM_TO_DIR_HELP,
            6, true));
      lst.add(new SnpsFunctionParam(PARAM_TO_FILE, PARAM_TO_FILE_LABEL, PARAM_TO_FILE_HELP,
            5, true));
      lst.add(new SnpsFunctionParam(PARAM_CASESENS, PARAM_CASESENS_LABEL,
            PARAM_CASESENS_HELP, 3, false));
      lst.add(new SnpsFunctionParam(PARAM_OVERWRITE, PARAM_OVERWRITE_LABEL,
            PARAM_OVERWRITE_HELP, 3, false));
      lst.add(new SnpsFunctionParam(PARAM_FILECOUNT, PARAM_FILECOUNT_LABEL,
            PARAM_FILECOUNT_HELP, 0, false));
      lst.add(new SnpsFunctionParam(PARAM_TIMEOUT, PARAM_TIMEOUT_LABEL,
            PARAM_TIMEOUT_HELP, 0, false));
      lst.add(new SnpsFunctionParam(PARAM_POLLINTERVAL, PARAM_POLLINTERVAL_LABEL,
            PARAM_POLLINTERVAL_HELP, 0, false));
      lst.add(new SnpsFunctionParam(PARAM_HEADER, PARAM_HEADER_LABEL, PARAM_HEADER_HELP,
            0, false));
      lst.add(new SnpsFunctionParam(PARAM_KEEP_FIRST_HEADER, PARAM_KEEP_FIRST_HEADER_LABEL, PARAM_KEEP_FIRST_HEADER_HELP,
            3, false));
      lst.add(new SnpsFunctionParam(PARAM_NOFILE_ERROR, PARAM_NOFILE_ERROR_LABEL,
            PARAM_NOFILE_ERROR_HELP, 3, false));
      return lst;
   }

   public boolean isMustBeClosed()
   {
      return MustBeClosed;
   }

   /**
    * Returns the regular files in fSrcDir whose names match the wildcard pattern, case-sensitive
    * per CaseSensitive; matching subdirectories are left out. A path that is not a directory gives
    * null, which waitFiles treats as an empty poll and keeps waiting.
    */
   private Collection listFiles(File fSrcDir, String sSrcFile)
   {
      boolean bCaseSensitiveFile = booleanValueOf(CaseSensitive);
      if (!fSrcDir.isDirectory())
         return null;
      File[] faFiles = fSrcDir.listFiles(new WildcardFilenameFilter(sSrcFile, bCaseSensitiveFile));
      Vector vFiltered = new Vector();
      for (int i = 0; i < faFiles.length; i++)
      {
         if (faFiles[i].isFile())
         {
            vFiltered.add(faFiles[i]);
         }
      }
      return vFiltered;
   }

   /**
    * Arguments are split into name and value at '=' by SnpsObject.treatCommandLine and run through
    * execute. The process exits with 0 on success and 1 after printing any exception; the exit
    * sits in finally so it happens either way.
    */
   public static void main(String[] args)
   {
      SnpsFunctionBase fileWait = null;
      int iReturnCode = 0;
      try
      {
         fileWait = new FileWait();
         fileWait.setParameters(SnpsObject.treatCommandLine(args, '='));
         fileWait.execute();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
         iReturnCode = 1;
      }
      finally
      {
         System.exit(iReturnCode);
      }
   }
   
   /**
    * Renomme chaque fichier dans le répertoire cible ; '@' dans le nom cible
    * est remplacé par le nom du fichier d'origine.
    */
   private void renameFiles(Collection collectionFrom, File fDestFile, String sDestFile) throws IOException, Exception
   {
      // With OverWrite true an existing target is deleted first, and a failed delete throws.
      // Processing stops at the first failing file with an IOException, leaving earlier files
      // already renamed.
      boolean bOverwrite = booleanValueOf(OverWrite);
      Iterator iteratorFiles = collectionFrom.iterator();
      while (iteratorFiles.hasNext())
      {
         File file = (File) iteratorFiles.next();
         SnpsSortedVector sortedvReplacePairs=new SnpsSortedVector(new SnpsStringPairComparator());
         // Each "@" in the target name becomes the source name: sDestFile "old_@" and file
         // data.csv give old_data.csv inside fDestFile.
         sortedvReplacePairs.addElement(new SnpsStringPair("@",file.getName()));
         File fNewFileName = new File(fDestFile, SnpsStringTools.replace(sortedvReplacePairs, sDestFile));
         FileTools.createDir(fNewFileName);
         if (bOverwrite && fNewFileName.exists())
         {
            if (!fNewFileName.delete())
               throw new IOException(new PrintfFormat(MSG_CANT_SUPPRESS_OLD_FILE).sprintf(new Object[] { fNewFileName.getAbsoluteFile()
                     .toString() }));
         }
         if (!file.renameTo(fNewFileName))
         {
            throw new IOException(new PrintfFormat(MSG_CANT_RENAME_OLD_FILE_TO_NEW_FILE).sprintf(new Object[] { file.getAbsoluteFile()
                  .toString(), fNewFileName.getAbsoluteFile().toString() }));
         }
      }
   }

   public void setMustBeClosed(boolean bMustBeClosed)
   {
      MustBeClosed = bMustBeClosed;
   }

   /**
    * Opens and at once closes the URL's stream without reading; any exception counts as not
    * available.
    */
   private boolean testUrl(URL url)
   {
      try
      {
         InputStream inputstream = url.openStream();
         inputstream.close();
      }
      catch (Exception e)
      {
         return false; // Le fichier n'existe pas ou n'est pas accessible.
      }
      // Il existe et a été ouvert avec succès.
      return true;
   }

   /**
    * Must run before actionExecute: it fills defaults, checks the parameters each action needs and
    * sets Signature.
    */
   public void verifyProperty() throws SnpsMissingParametersException
   {
      // Each optional setting whose replaceNVL value is empty gets a default: NO for CASESENS,
      // OVERWRITE and NOFILE_ERROR, one file, a timeout of 3600000 ms (one hour), a poll every
      // 1000 ms, and the first header kept.
      if (SnpsStringTools.replaceNVL(CaseSensitive).equals(""))
         CaseSensitive = "NO";
      if (SnpsStringTools.replaceNVL(OverWrite).equals(""))
         OverWrite = "NO";
      if (SnpsStringTools.replaceNVL(FileCount).equals(""))
         FileCount = "1";
      if (SnpsStringTools.replaceNVL(Timeout).equals(""))
         Timeout = "3600000";
      if (SnpsStringTools.replaceNVL(PollInterval).equals(""))
         PollInterval = "1000";
      if (SnpsStringTools.replaceNVL(KeepFirstHeader).equals(""))
         KeepFirstHeader = "YES";
      if (SnpsStringTools.replaceNVL(NoFileError).equals(""))
         NoFileError = "NO";
      // NONE matches no branch below, so Signature keeps its current value.
      if (SnpsStringTools.replaceNVL(Action).equals(""))
         Action = ACT_NONE;
      // -DIR and -PATTERN are required for every action, even RENAME, which ignores -DIR.
      if (SrcDir == null)
      {
         throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":"
               + PARAM_DIR);
      }
      if (SrcFile == null)
      {
         throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER + ":"
               + PARAM_PATTERN);
      }
      if (Action.equals(ACT_DELETE))
      {
         Signature = SIG_DELETE;
      }
      else if (Action.equals(ACT_COPY))
      {
         if (DestDir == null)
         {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
                  + ":" + PARAM_TO_DIR);
         }
         Signature = SIG_COPY;
      }
      else if (Action.equals(ACT_MOVE))
      {
         // Either target is enough: TODIR alone copies and deletes, TOFILE renames with a pattern.
         if (DestDir == null && DestFile==null)
         {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
                  + " : " + PARAM_TO_DIR + PARAM_TO_FILE );
         }
         Signature = SIG_MOVE;
      }      
      else if (Action.equals(ACT_APPEND))
      {
         if (DestFile == null)
         {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
                  + ":" + PARAM_TO_FILE);
         }
         Signature = SIG_APPEND;
      }
      else if (Action.equals(ACT_ZIP))
      {
         if (DestFile == null)
         {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
                  + ":" + PARAM_TO_FILE);
         }
         Signature = SIG_ZIP;
      }
      else if (Action.equals(ACT_RENAME))
      {
         // RENAME treats -PATTERN as one file path and -TOFILE as its new path.
         if (DestFile == null)
         {
            throw new SnpsMissingParametersException(MSG_OBLIGATORY_PARAMETER
                  + ":" + PARAM_TO_FILE);
         }
         Signature = SIG_FILE_RENAME;
      }
   }

   /**
    * Attend l'existence d'un seul fichier et son accessibilité. 1. test if file
    * exists. 2. test if file can read again and again, until file is quiet
    * (easy test to know if an application finished to write its file.)
    */
   public boolean waitFile(File fileName) throws SnpsSimpleMessageException
   {
      // Polls until the file exists and, with MustBeClosed, shows the same length on two polls in
      // a row: lengths 100, 150, 150 return true on the third poll. With MustBeClosed false the
      // first sighting returns true.
      long lTimeStart = System.currentTimeMillis();
      // -1 never equals a real length, so the first sighting records a length instead of
      // returning.
      long lSavedLength = -1;
      long lTimeout = Float.valueOf(Timeout).longValue();
      long lPollInterval = Float.valueOf(PollInterval).longValue();
      // A timeout of 0 or below skips the loop and goes straight to the timeout handling.
      while (System.currentTimeMillis() - lTimeStart < lTimeout)
      {
         if (fileName.exists())
         {
            if (MustBeClosed && lSavedLength != fileName.length())
               lSavedLength = fileName.length();
            else
               return true;
         }
         try
         {
            Thread.sleep(lPollInterval);
         }
         catch (Exception exception)
         {
            // Interruption ignorée.
         }
      }
      // Délai dépassé : erreur si demandée.
      checkErrors(new Vector());
      // On timeout checkErrors gets an empty collection, so the method throws when NoFileError is
      // true and otherwise returns false.
      return false;
   }

   /**
    * Attente de fichiers.
    */
   public void waitFile(File fDestFile, String sDestFile)
         throws SnpsSimpleMessageException
   {
      // Despite the parameter names, fDestFile is the directory searched and sDestFile the
      // pattern; it waits for one ready file.
      checkErrors(waitFiles(fDestFile, sDestFile, 1));
   }

   /**
    * Waits for fileFrom, then renames it; a failed rename is an error only while the source still
    * exists, so a source already gone is taken as done.
    */
   public void waitFileRename(File fileFrom, File fileTo) throws Exception
   {
      waitFile(fileFrom);
      FileTools.createDir(fileTo);
      if (!fileFrom.renameTo(fileTo) && fileFrom.exists())
      {
         throw new IOException(new PrintfFormat(MSG_CANT_RENAME_OLD_FILE_TO_NEW_FILE).sprintf(new Object[] { fileFrom.getAbsoluteFile()
               .toString(), fileTo.getAbsoluteFile().toString() }));
      }
   }
   
   /**
    * Attente bloquante du nb. de fichiers demandés AVEC timeout.
    */
   private Collection waitFiles(File fSrcDir, String sSrcFile, int nbfile)throws SnpsSimpleMessageException
   {
      // map keeps each file's length from the previous poll; hashset collects the files judged
      // ready and is the result. A file is judged only from its second sighting on, so every file
      // needs at least two polls.
      HashMap map = new HashMap();
      HashSet hashset = new HashSet();
      long lTimeStart = System.currentTimeMillis();
      long lTimeout = Float.valueOf(Timeout).longValue();
      long lPollInterval = Float.valueOf(PollInterval).longValue();
      // An interval of 0 or below falls back to 1000 ms.
      if (lPollInterval <= 0)
         lPollInterval = 1000;
      // A positive timeout shorter than the interval is extended by one interval so that a second
      // poll happens: timeout 500 and interval 2000 give 2500, with polls at 0 and 2000 ms.
      if (lTimeout > 0 && lPollInterval > lTimeout)
         lTimeout += lPollInterval;
      // A limit of 0 or below is ignored: with lTimeout <= 0 the loop ends only on the count, with
      // nbfile <= 0 only on the timeout.
      while (((System.currentTimeMillis() - lTimeStart < lTimeout) || (lTimeout <= 0)) && (hashset.size() < nbfile || nbfile <= 0))
      {
         Collection coll = listFiles(fSrcDir, sSrcFile);
         if (coll != null)
         {
            // Stops taking files once nbfile are ready; with more matches than needed, which ones
            // are taken follows File.listFiles order, which is not guaranteed.
            for (Iterator reviter = coll.iterator(); reviter.hasNext()
                  && (hashset.size() < nbfile || nbfile <= 0);)
            {
               File reffile = (File) reviter.next();
               Long lCurrentLength=new Long(reffile.length());
               if (map.get(reffile) != null)
               {
                  // With MustBeClosed a file is ready when its length equals the previous poll's;
                  // without it the second sighting suffices. A file once added stays, even if it
                  // later changes or disappears.
                  if (!MustBeClosed || lCurrentLength.equals(map.get(reffile)))
                  {
                     hashset.add(reffile);
                  }
               }
               // Stored on every poll, so a growing file is always compared with its latest size.
               map.put(reffile, lCurrentLength);
            }
         }
         // Attente avant de recommencer la boucle.
         try
         {
            // The sleep also runs after the count is reached, so each call lasts at least one poll
            // interval; an interruption is swallowed and polling goes on.
            Thread.sleep(lPollInterval);
         }
         catch (Exception exception)
         {
            // Interruption ignorée.
         }
      }

      // Any NoFileError starting with Y or y raises this when nothing is ready; a partial result
      // is returned without error.
      if (SnpsStringTools.replaceNVL(NoFileError).toUpperCase().startsWith("Y")
            && hashset.isEmpty())
      {
         throw new SnpsSimpleMessageException(SnpResObject
               .getString("SnpsFileWait.NoFileWasFoundExceptionMsg"));
      }
      
      return hashset;
   }

   /**
    * Ajout dans un fichier 1 ou N fichiers
    */
   public void waitFilesAppend(File fSrcDir, String sSrcFile, File fDstFile, int iFileCount)throws Exception
   {
      // Whatever was ready by the timeout is processed, even fewer than iFileCount files; the
      // sources are deleted only after the append completes.
      Collection collFiles=waitFiles(fSrcDir, sSrcFile,iFileCount);
      checkErrors(collFiles);
      appendFiles(collFiles,fDstFile);
      deleteFiles(collFiles);
   }
   
   /**
    * Copie de 1 ou N fichiers
    */
   public void waitFilesCopy(File fSrcDir, String sSrcFile, File fDstFile, int iFileCount)throws Exception
   {
      Collection collFiles=waitFiles(fSrcDir, sSrcFile,iFileCount);
      checkErrors(collFiles);
      copyFiles(collFiles,fDstFile);
   }
   
   /**
    * Supprime la liste des fichiers
    */
   public void waitFilesDelete(File fSrcDir, String sSrcFile, int iFileCount)throws Exception
   {
      // Only files judged ready are deleted, so a file still growing at the timeout is left alone.
      Collection collFiles=waitFiles(fSrcDir, sSrcFile,iFileCount);
      checkErrors(collFiles);
      deleteFiles(collFiles);
   }   
   
   /**
    * Déplace 1 ou N fichiers
    */
   public void waitFilesMove(File fSrcDir, String sSrcFile, File fDstFile, int iFileCount)throws Exception
   {
      // Moves by copy then delete rather than by rename; existing targets in fDstFile are
      // replaced.
      Collection collFiles=waitFiles(fSrcDir, sSrcFile,iFileCount);
      checkErrors(collFiles);
      copyFiles(collFiles,fDstFile);
      deleteFiles(collFiles);
   }
   
   /**
    * Renommage de 1 ou N fichiers
    */
   public void waitFilesRenameAll(File fSrcDir, String sSrcFile, File fDstDir, String sDstFile, int iFileCount)throws Exception
   {
      // sDstFile is a rename pattern in which "@" stands for each source name, applied inside
      // fDstDir.
      Collection collFiles=waitFiles(fSrcDir, sSrcFile,iFileCount);
      checkErrors(collFiles);
      renameFiles(collFiles,fDstDir,sDstFile);
   }
   
   /**
    * Zip de 1 ou N fichiers
    */
   public void waitFilesZip(File fSrcDir, String sSrcFile, File fDstDir, int iFileCount)throws Exception
   {
      // fDstDir names the archive file itself; sources are deleted only after the archive is
      // closed.
      Collection collFiles=waitFiles(fSrcDir, sSrcFile,iFileCount);
      checkErrors(collFiles);
      zipFiles(collFiles,fDstDir);
      deleteFiles(collFiles);
   }
   
   /**
    * Attend qu'un fichier soit accessible, grâce à son URL.
    */
   public boolean waitUrl(URL url)throws SnpsSimpleMessageException
   {
      // Retries the URL every poll interval until its stream opens or the timeout passes; on
      // timeout it throws when NoFileError is true and otherwise returns false.
      long lTimeStart = System.currentTimeMillis();
      long lTimeout = Float.valueOf(Timeout).longValue();
      long lPollInterval = Float.valueOf(PollInterval).longValue();
      while (System.currentTimeMillis() - lTimeStart < lTimeout)
      {
         if (testUrl(url))
            return true;
         try
         {
            Thread.sleep(lPollInterval);
         }
         catch (Exception exception)
         {
            // Interruption ignorée.
         }
      }
      // Délai dépassé : erreur si demandée.
      checkErrors(new Vector());
      return false;
   }

   /**
    * One entry per source, named by the bare file name; putNextEntry closes the previous entry
    * before starting the next.
    */
   private void zipFiles(Collection collectionFrom, File fDstDir)throws IOException, SnpsSimpleMessageException
   {
      FileTools.createDir(fDstDir);
      // Opened without append, so an archive already at this path is overwritten, not extended.
      ZipOutputStream zos=new ZipOutputStream(new FileOutputStream(fDstDir));
      byte[] ba = new byte[BUFSIZE];
      Iterator iteratorFiles = collectionFrom.iterator();
      while (iteratorFiles.hasNext())
      {
         File file = (File) iteratorFiles.next();
         ZipEntry ze = new ZipEntry(file.getName());
         zos.putNextEntry(ze);
         InputStream fis = new FileInputStream(file);
         int iRead = fis.read(ba);
         while (iRead > 0)
         {
            zos.write(ba, 0, iRead);
            iRead = fis.read(ba);
         }
         fis.close();
      }
      // Closing writes the archive's central directory; ZipOutputStream throws ZipException when
      // finishing with no entries, so an empty collection ends in an IOException.
      zos.close();
   }
}
