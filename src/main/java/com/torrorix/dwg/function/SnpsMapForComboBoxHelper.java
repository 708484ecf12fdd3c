/*
 * Turns repository objects into lists of pairs for selection lists: each pair is a two-element
 * list with the display label at index 0 and the stored value at index 1. An instance keeps the
 * repository connection, the security connection and the security manager, and the lookups pass
 * these on to the repository object classes or to a raw query. The constructor that takes a step
 * also follows that step to its package, folder and project, and the sequence and scenario-name
 * lookups read the project it remembers. Each lookup catches every exception. All but
 * getScenNameMap then return null, so callers must check for null before using the result.
 */
package com.torrorix.dwg.function;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpLagent;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpState;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SnpsMapForComboBoxHelper {
   private DwgConnectConnection repositoryConnection;
   private DwgConnectConnection securityConnection;
   private DwgSecurityManager securityManager;
   /**
    * These three context fields are set only by the step constructor. They stay null after the
    * three-argument constructor, and any of them can stay null if a link further up the chain
    * fails.
    */
   private SnpPackage currentPackage;
   private SnpFolder currentFolder;
   private SnpProject currentProject;

   /**
    * The context fields stay null here. getSequenceMap and getScenNameMap will therefore hit a
    * null project and fall into their catch blocks: the first returns null and the second returns
    * an empty list.
    */
   public SnpsMapForComboBoxHelper(DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager) {
      this.repositoryConnection = repositoryConnection;
      this.securityConnection = securityConnection;
      this.securityManager = securityManager;
   }

   public SnpsMapForComboBoxHelper(SnpStep currentStep) {
      this.repositoryConnection = currentStep.getRepositoryConnection();
      this.securityConnection = currentStep.getSecurityConnection();
      // The step's security token is stored as the security manager that every later lookup passes
      // along.
      this.securityManager = currentStep.getSecurityToken();

      // Each lookup starts from the object the one before it produced. The first failure ends the
      // chain and is swallowed, so the connection fields above stay set while the remaining
      // context fields stay null.
      try {
         this.currentPackage = (SnpPackage)currentStep.getLinkStepPackage().getInstance();
         this.currentFolder = (SnpFolder)this.currentPackage.getLinkPackageFolder().getInstance();
         this.currentProject = (SnpProject)this.currentFolder.getLinkFolderProject().getInstance();
      } catch (Exception ignored) {
      }

   }

   /**
    * Builds one pair in the shape every map method returns. For example, BuildFixList("All",
    * "ALL") gives ["All", "ALL"]. Callers can use it to add a fixed choice next to the
    * repository-driven ones.
    */
   public static List BuildFixList(String label, String value) {
      List entry = new ArrayList();
      entry.add(label);
      entry.add(value);
      return entry;
   }

   /**
    * Lists every agent with its name as both label and value, so the stored value is the agent
    * name itself. The null first argument and the fixed string are handed to the generated lookup
    * unchanged.
    */
   public List getAgentMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpAgent.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         // One pair is added per agent, in the order the lookup returns them; no sorting or
         // de-duplication is done here.
         while(iterator.hasNext()) {
            SnpAgent agent = (SnpAgent)iterator.next();
            List entry = new ArrayList();
            entry.add(agent.getAgentName());
            entry.add(agent.getAgentName());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Builds the same pairs as getLagentNameMap, with the lagent name as both label and value, in
    * the order the lookup returns them.
    */
   public List getLagentMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpLagent.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpLagent lagent = (SnpLagent)iterator.next();
            List entry = new ArrayList();
            entry.add(lagent.getLagentName());
            entry.add(lagent.getLagentName());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Shows the context name but stores the context code, so a chosen entry maps back to its code
    * and not to its display text.
    */
   public List getContextMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = SnpContext.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpContext context = (SnpContext)iterator.next();
            List entry = new ArrayList();
            entry.add(context.getContextName());
            entry.add(context.getContextCode());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * The project is loaded by the given id wrapped in an SnpsParam. Any failure while loading it,
    * reading its folders or converting a folder id to text makes this return null rather than a
    * partial list.
    */
   public List getFolderMap(String projectId) {
      try {
         List result = new ArrayList();
         SnpProject project = (SnpProject)GeneratedSnpProject.getObjectByIdent(new SnpsParam[]{new SnpsParam(projectId, 2, xorText(""))},
               this.repositoryConnection, this.securityConnection, this.securityManager);
         SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
         orderBy.add(xorText(""), true);
         // Folders come from the project's folder link, in the order set by the descriptor built
         // just above. The label is the folder name and the value is the folder id as a string.
         Iterator iterator = project.getLinkProjectFolder().getInstanceLst(xorText(""), orderBy).iterator();

         while(iterator.hasNext()) {
            SnpFolder folder = (SnpFolder)iterator.next();
            List entry = new ArrayList();
            entry.add(folder.getFolderName());
            entry.add(folder.getIFolder().toString());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Works like getFolderMap but finds the project by its code through
    * SnpProject.getProjectByCode. The resulting pairs have the same name-to-id-string shape, so
    * the two methods can feed the same list.
    */
   public List getFolderMapByProjectCode(String projectCode) {
      try {
         List result = new ArrayList();
         SnpProject project = SnpProject.getProjectByCode(projectCode, this.repositoryConnection, this.securityConnection, this.securityManager);
         SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
         orderBy.add(xorText(""), true);
         Iterator iterator = project.getLinkProjectFolder().getInstanceLst(xorText(""), orderBy).iterator();

         while(iterator.hasNext()) {
            SnpFolder folder = (SnpFolder)iterator.next();
            List entry = new ArrayList();
            entry.add(folder.getFolderName());
            entry.add(folder.getIFolder().toString());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Loads the folder by the given id and lists its packages in the descriptor's order. The label
    * is the package name and the value is the package id as a string; any failure returns null.
    */
   public List getPackageMap(String folderId) {
      try {
         List result = new ArrayList();
         SnpFolder folder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(new SnpsParam[]{new SnpsParam(folderId, 2, xorText(""))},
               this.repositoryConnection, this.securityConnection, this.securityManager);
         SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
         orderBy.add(xorText(""), true);
         Iterator iterator = folder.getLinkFolderPackage().getInstanceLst(xorText(""), orderBy).iterator();

         while(iterator.hasNext()) {
            SnpPackage snpPackage = (SnpPackage)iterator.next();
            List entry = new ArrayList();
            entry.add(snpPackage.getPackName());
            entry.add(snpPackage.getIPackage().toString());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Needs the step constructor to have resolved currentProject; otherwise dereferencing it throws
    * inside the try and the method returns null. The project is loaded again by its id before its
    * sequences are read.
    */
   public List getSequenceMap() {
      try {
         List result = new ArrayList();
         SnpProject project = (SnpProject)GeneratedSnpProject.getObjectByIdent(new SnpsParam[]{new SnpsParam(this.currentProject.getIProject(), 2, xorText(""))},
               this.repositoryConnection, this.securityConnection, this.securityManager);
         SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
         orderBy.add(xorText(""), true);
         // Project sequences are read through the project link and ordered by the descriptor.
         // Their pairs go into the result before any global sequence.
         Vector projectSequences = project.getLinkProjectSequence().getInstanceLst(xorText(""), orderBy);
         Iterator projectIterator = projectSequences.iterator();

         // project sequences are listed with the project code in front
         while(projectIterator.hasNext()) {
            SnpSequence sequence = (SnpSequence)projectIterator.next();
            List entry = new ArrayList();
            entry.add(project.getProjectCode() + "" + sequence.getSeqName());
            entry.add(project.getProjectCode() + "" + sequence.getSeqName());
            result.add(entry);
         }

         // All sequences from the global lookup follow. Each one's label and value is its name
         // with a fixed prefix, so the two groups can be told apart in the list.
         AbstractList globalSequences = SnpSequence.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""));
         Iterator globalIterator = globalSequences.iterator();

         while(globalIterator.hasNext()) {
            GeneratedSnpSequence sequence = (SnpSequence)globalIterator.next();
            List entry = new ArrayList();
            entry.add(new StringBuffer(xorText("")).append(sequence.getSeqName()).toString());
            entry.add(new StringBuffer(xorText("")).append(sequence.getSeqName()).toString());
            result.add(entry);
         }

         // The result list is already complete at this point, so this merge into the project
         // sequence list does not change what is returned.
         projectSequences.addAll(globalSequences);
         return result;
      } catch (Exception e) {
         return null;
      }
   }

   public List getLagentNameMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpLagent.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpLagent lagent = (SnpLagent)iterator.next();
            List entry = new ArrayList();
            entry.add(lagent.getLagentName());
            entry.add(lagent.getLagentName());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Shows each model's name and stores its id as a string, in the order the lookup returns them.
    */
   public List getModelMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpModel.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpModel model = (SnpModel)iterator.next();
            List entry = new ArrayList();
            entry.add(model.getModName());
            entry.add(model.getIMod().toString());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Each project gives a name-to-code pair, with the code converted through toString.
    */
   public List getProjectNameCodeMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpProject.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpProject project = (SnpProject)iterator.next();
            List entry = new ArrayList();
            entry.add(project.getProjectName());
            entry.add(project.getProjectCode().toString());
            result.add(entry);
         }

         // One fixed pair is appended after the loop. The list therefore always has one more entry
         // than there are projects, and holds exactly one pair when there are none.
         List extraEntry = new ArrayList();
         extraEntry.add(xorText(""));
         extraEntry.add(xorText(""));
         result.add(extraEntry);
         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Same as getProjectNameCodeMap, except the project name serves as both label and value. It
    * also ends with the same kind of fixed extra pair.
    */
   public List getProjectNameOnlyMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpProject.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpProject project = (SnpProject)iterator.next();
            List entry = new ArrayList();
            entry.add(project.getProjectName());
            entry.add(project.getProjectName());
            result.add(entry);
         }

         List extraEntry = new ArrayList();
         extraEntry.add(xorText(""));
         extraEntry.add(xorText(""));
         result.add(extraEntry);
         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * The value is the project id exactly as getIProject returns it, not converted to a string as
    * in the folder and package maps. Callers comparing values must expect that type.
    */
   public List getProjectMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpProject.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpProject project = (SnpProject)iterator.next();
            List entry = new ArrayList();
            entry.add(project.getProjectName());
            entry.add(project.getIProject());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Like getProjectMap but stores the project code as returned. Unlike getProjectNameCodeMap, no
    * extra pair is appended.
    */
   public List getProjectMapByCode() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpProject.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpProject project = (SnpProject)iterator.next();
            List entry = new ArrayList();
            entry.add(project.getProjectName());
            entry.add(project.getProjectCode());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Runs a raw SQL query on the repository connection, with the current project's id as its only
    * parameter. On any failure, including a missing current project, it returns an empty list
    * rather than null.
    */
   public List getScenNameMap() {
      try {
         List result = new ArrayList();
         SnpsQuery query = new SnpsQuery();
         query.setDbConnection(this.repositoryConnection.getConnectConnection());
         query.setSqlTxt(xorText(""));
         query.addParam(new SnpsParam(this.currentProject.getIProject(), 2, xorText("")));
         ResultSet resultSet = query.executeQuery();

         // Each row gives one name read by column label, used as both label and value. Duplicate
         // names in the rows give duplicate pairs.
         while(resultSet.next()) {
            String scenName = resultSet.getString(xorText(""));
            List entry = new ArrayList();
            entry.add(scenName);
            entry.add(scenName);
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return new ArrayList();
      }
   }

   /**
    * Lists every scenario's version as both label and value, without its name. Versions shared by
    * different scenarios therefore show up more than once.
    */
   public List getScenMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = SnpScen.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpScen scen = (SnpScen)iterator.next();
            List entry = new ArrayList();
            entry.add(scen.getScenVersion());
            entry.add(scen.getScenVersion());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Loads all scenarios and keeps only those whose name equals scenName exactly, with case
    * counting. Because equals(null) is false, a null scenName matches nothing and gives an empty
    * list.
    */
   public List getScenVersionMap(String scenName) {
      try {
         List result = new ArrayList();
         Iterator iterator = SnpScen.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpScen scen = (SnpScen)iterator.next();
            if (scen.getScenName().equals(scenName)) {
               List entry = new ArrayList();
               entry.add(scen.getScenVersion());
               entry.add(scen.getScenVersion());
               result.add(entry);
            }
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Loads the project by id and lists its states in the descriptor's order. The label is the
    * state name and the value is the state id as a string; any failure returns null.
    */
   public List getStateMap(String projectId) {
      try {
         List result = new ArrayList();
         SnpProject project = (SnpProject)GeneratedSnpProject.getObjectByIdent(new SnpsParam[]{new SnpsParam(projectId, 2, xorText(""))},
               this.repositoryConnection, this.securityConnection, this.securityManager);
         SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
         orderBy.add(xorText(""), true);
         Iterator iterator = project.getLinkProjectState().getInstanceLst(xorText(""), orderBy).iterator();

         while(iterator.hasNext()) {
            SnpState state = (SnpState)iterator.next();
            List entry = new ArrayList();
            entry.add(state.getStatName());
            entry.add(state.getIState().toString());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Lists every user with the user name as both label and value.
    */
   public List getUserMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpUser.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpUser user = (SnpUser)iterator.next();
            List entry = new ArrayList();
            entry.add(user.getWuserName());
            entry.add(user.getWuserName());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * The project list is fetched before the branch but is only walked in the else branch. A null
    * projectCode throws on the equals call and the method returns null.
    */
   public List getVarMapByProjectCode(String projectCode) {
      try {
         List result = new ArrayList();
         Iterator projectIterator = GeneratedSnpProject.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, null)
               .iterator();
         // When the code matches the fixed string, all variables from the global lookup are listed
         // instead of a single project's.
         if (projectCode.equals(xorText(""))) {
            Iterator varIterator = SnpVar.getObjectLst(null, this.repositoryConnection, this.securityConnection, this.securityManager, xorText(""))
                  .iterator();

            while(varIterator.hasNext()) {
               GeneratedSnpVar var = (SnpVar)varIterator.next();
               List entry = new ArrayList();
               entry.add(var.getVarName());
               entry.add(var.getVarName());
               result.add(entry);
            }

            return result;
         } else {
            while(projectIterator.hasNext()) {
               SnpProject project = (SnpProject)projectIterator.next();
               // Only the first project whose code matches exactly is used. Its variables are
               // returned at once in the descriptor's order, and later projects with the same code
               // are never read.
               if (projectCode.equals(project.getProjectCode())) {
                  SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
                  orderBy.add(xorText(""), true);
                  Iterator varIterator = project.getLinkProjectVar().getInstanceLst(xorText(""), orderBy).iterator();

                  while(varIterator.hasNext()) {
                     GeneratedSnpVar var = (SnpVar)varIterator.next();
                     List entry = new ArrayList();
                     entry.add(var.getVarName());
                     entry.add(var.getVarName());
                     result.add(entry);
                  }

                  return result;
               }
            }

            // Reached when no project's code matches, so the result is the empty list built at the
            // start.
            return result;
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Lists every lschema with its name as both label and value; calling toString on the name gives
    * the same text.
    */
   public List getLSchemaMap() {
      try {
         List result = new ArrayList();
         Iterator iterator = GeneratedSnpLschema.getObjectLst(null, this.securityConnection, this.securityConnection, this.securityManager, xorText(""))
               .iterator();

         while(iterator.hasNext()) {
            SnpLschema lschema = (SnpLschema)iterator.next();
            List entry = new ArrayList();
            entry.add(lschema.getLschemaName());
            entry.add(lschema.getLschemaName().toString());
            result.add(entry);
         }

         return result;
      } catch (Exception e) {
         return null;
      }
   }

   // decodes a string masked by XOR with a repeating five-value key
   private static String xorText(String text) {
      // toCharArray returns a new array, so the argument is left untouched. Each character is
      // XORed in place and the array is then wrapped in a new String.
      char[] chars = text.toCharArray();
      int index = 0;

      for(int length = chars.length; index < length; ++index) {
         char current = chars[index];
         int position = index;
         int key = 0;
         // The key cycles with the index modulo 5. Index 0 takes the case-0 key, index 7 takes the
         // case-2 key, and index 10 starts the cycle again with the case-0 key.
         switch(index % 5) {
         case 0:
            key = 37;
            break;
         case 1:
            key = 26;
            break;
         case 2:
            key = 56;
            break;
         case 3:
            key = 55;
            break;
         default:
            key = 52;
         }

         // XOR is its own inverse, so passing a result through this method again gives back the
         // original text. Every key is below 64, so only the low six bits of each character can
         // change.
         chars[position] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
