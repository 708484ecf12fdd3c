/*
 * Wraps the Apache Ant launcher as a configurable function: actionSetProperty records each named
 * option, actionExecute turns the stored options into an Ant argument array and passes it to
 * MainAnt.start, and actionGetProperty reads them back. Switches are held as strings and turned
 * into booleans only at execution. Build properties and targets build up in two collections, one
 * entry per call. verifyProperty requires a build file and a log file. main lets the same flow run
 * from a command line of name=value pairs.
 */
package com.torrorix.dwg.tools;

import com.torrorix.ant.MainAnt;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * fonction Ant <BR>
 * Cette classe permet de lancer ant.
 */
public class Ant  extends SnpsFunctionBase {

    /**
     * Both bundles load when the class initialises, and so do the label and help strings read from
     * them below, so a missing key raises MissingResourceException before any instance exists.
     */
    private static ResourceBundle resfunction = ResourceBundle.getBundle("com/torrorix/res/function");
    private static ResourceBundle resobject   = ResourceBundle.getBundle("com/torrorix/res/object");

    /*
     * Attributs de classe.
     */
    private static String PARAM_BUILDFILE         = "-BUILDFILE";
    private static String PARAM_LOGFILE           = "-LOGFILE";
    private static String PARAM_TARGET            = "-TARGET";
    /**
     * This code is matched as a prefix of the raw parameter name in actionSetProperty, while every
     * other code is compared whole against the upper-cased name.
     */
    private static String PARAM_PROPERTY          = "-D";
    private static String PARAM_PROJECTHELP       = "-PROJECTHELP";
    private static String PARAM_HELP              = "-HELP";
    private static String PARAM_VERSION           = "-VERSION";
    private static String PARAM_QUIET             = "-QUIET";
    private static String PARAM_VERBOSE           = "-VERBOSE";
    private static String PARAM_DEBUG             = "-DEBUG";
    private static String PARAM_EMACS             = "-EMACS";
    private static String PARAM_LOGGER            = "-LOGGER";
    private static String PARAM_LISTENER          = "-LISTENER";
    private static String PARAM_FIND              = "-FIND";

    /*
     * label des paramètres 
     */
    private static String PARAM_HELP_LABEL = resfunction.getString("ANT_HELP_LABEL");
    private static String PARAM_PROJECTHELP_LABEL = resfunction.getString("ANT_PROJECTHELP_LABEL");
    private static String PARAM_VERSION_LABEL = resfunction.getString("ANT_VERSION_LABEL");
    private static String PARAM_QUIET_LABEL = resfunction.getString("ANT_QUIET_LABEL");
    private static String PARAM_VERBOSE_LABEL = resfunction.getString("ANT_VERBOSE_LABEL");
    private static String PARAM_DEBUG_LABEL = resfunction.getString("ANT_DEBUG_LABEL");
    private static String PARAM_EMACS_LABEL = resfunction.getString("ANT_EMACS_LABEL");
    private static String PARAM_LOGFILE_LABEL = resfunction.getString("ANT_LOGFILE_LABEL");
    private static String PARAM_LOGGER_LABEL = resfunction.getString("ANT_LOGGER_LABEL");
    private static String PARAM_LISTENER_LABEL = resfunction.getString("ANT_LISTENER_LABEL");
    private static String PARAM_BUILDFILE_LABEL = resfunction.getString("ANT_BUILDFILE_LABEL");
    private static String PARAM_PROPERTY_LABEL = resfunction.getString("ANT_PROPERTY_LABEL");
    private static String PARAM_FIND_LABEL = resfunction.getString("ANT_FIND_LABEL");
    private static String PARAM_TARGET_LABEL = resfunction.getString("ANT_TARGET_LABEL");

    /*
     * description des paramètres 
     */
    private static String PARAM_HELP_HELP = resfunction.getString("ANT_HELP_HELP");
    private static String PARAM_PROJECTHELP_HELP = resfunction.getString("ANT_PROJECTHELP_HELP");
    private static String PARAM_VERSION_HELP = resfunction.getString("ANT_VERSION_HELP");
    private static String PARAM_QUIET_HELP = resfunction.getString("ANT_QUIET_HELP");
    private static String PARAM_VERBOSE_HELP = resfunction.getString("ANT_VERBOSE_HELP");
    private static String PARAM_DEBUG_HELP = resfunction.getString("ANT_DEBUG_HELP");
    private static String PARAM_EMACS_HELP = resfunction.getString("ANT_EMACS_HELP");
    private static String PARAM_LOGFILE_HELP = resfunction.getString("ANT_LOGFILE_HELP");
    private static String PARAM_LOGGER_HELP = resfunction.getString("ANT_LOGGER_HELP");
    private static String PARAM_LISTENER_HELP = resfunction.getString("ANT_LISTENER_HELP");
    private static String PARAM_BUILDFILE_HELP = resfunction.getString("ANT_BUILDFILE_HELP");
    private static String PARAM_PROPERTY_HELP = resfunction.getString("ANT_PROPERTY_HELP");
    private static String PARAM_FIND_HELP = resfunction.getString("ANT_FIND_HELP");
    private static String PARAM_TARGET_HELP = resfunction.getString("ANT_TARGET_HELP");

    /**
     * Liste des messages
     */
    private static String MSG_UNABLE_CREATE_DIR = resobject.getString("Cr00e9ation_de_r00e9pertoire_imp");

    /**
     * Appliquer la fonction.<BR>
     */
    public void actionExecute() throws IOException, SnpsSimpleMessageException {
        // The three standard streams are saved before Ant runs so the finally block can put them
        // back, whatever streams are in place when start returns or throws.
        InputStream inOld   = System.in;
        PrintStream outOld  = System.out;
        PrintStream errOld  = System.err;
        // Each switch is stored as the string computeActiveParam produced and is only turned into
        // a boolean here.
        boolean bHelp       = booleanValueOf(SnpsStringTools.replaceNVL(Help));
        boolean bProjectHelp= booleanValueOf(SnpsStringTools.replaceNVL(ProjectHelp));
        boolean bVersion    = booleanValueOf(SnpsStringTools.replaceNVL(Version));
        boolean bQuiet      = booleanValueOf(SnpsStringTools.replaceNVL(Quiet));
        boolean bVerbose    = booleanValueOf(SnpsStringTools.replaceNVL(Verbose));
        boolean bDebug      = booleanValueOf(SnpsStringTools.replaceNVL(Debug));
        boolean bEmacs      = booleanValueOf(SnpsStringTools.replaceNVL(Emacs));

        try {
            // Arguments are collected in order of addition, and that order becomes the order Ant
            // receives them in.
            Collection listArguments = new Vector();

            if (bHelp)
                listArguments.add("-HELP");

            if (bProjectHelp)
                listArguments.add("-PROJECTHELP");

            if (bVersion)
                listArguments.add("-VERSION");

            if (bQuiet)
                listArguments.add("-QUIET");

            if (bVerbose)
                listArguments.add("-VERBOSE");

            if (bDebug)
                listArguments.add("-DEBUG");

            if (bEmacs)
                listArguments.add("-EMACS");
            
            // Options that carry a value are added as two separate elements, the lower-case option
            // and then its value; an option left null is left out entirely.
            if (Logfile!=null) {
                listArguments.add("-logfile");
                listArguments.add(Logfile);
            }

            if (Logger!=null) {
                listArguments.add("-logger");
                listArguments.add(Logger);
            }


            if (Listener!=null) {
                listArguments.add("-listener");
                listArguments.add(Listener);
            }

            if (Buildfile!=null) {
                listArguments.add("-buildfile");
                listArguments.add(Buildfile);
            }


            // Each stored entry already has the form name=value, so prefixing -D gives, for
            // example, -Dversion=1.2.
            for (Iterator enumm = BuildProperties.iterator(); enumm.hasNext();){
                listArguments.add("-D" + (String)enumm.next());
            }

            if (Find!=null) {
                listArguments.add("-find");
                listArguments.add(Find);
            }

            // Targets come last and go in bare, with no option before them, in the order they were
            // set.
            for (Iterator enumm = Targets.iterator(); enumm.hasNext();){
                listArguments.add((String)enumm.next());
            }


            // Copies the collection into an array element by element, keeping the order of the
            // adds above.
            String[] arguments = new String[listArguments.size()];
            int iCursor = 0;
            for (Iterator enumm = listArguments.iterator(); enumm.hasNext();){
                arguments[iCursor] = (String)enumm.next();
                iCursor++;
            }

            // Ant gets only the built arguments; the two null arguments are passed unchanged to
            // MainAnt.start.
            MainAnt.start(arguments, null, null);

        } finally {
            // Runs even when Ant throws, so later code in the same process gets the original
            // stdin, stdout and stderr back.
            System.setIn(inOld);
            System.setOut(outOld);
            System.setErr(errOld);
        }
    }

    /**
     * Renvoyer la valeur d'un parametre de la fonction
     */
    public Object actionGetProperty(String paramname) throws Exception {
        // The name is upper-cased before each comparison, so -buildfile and -BuildFile both return
        // Buildfile; -D and -TARGET return the whole collection, not one entry.
        if(paramname.toUpperCase().equals(PARAM_BUILDFILE))
            return Buildfile;
        else if(paramname.toUpperCase().equals(PARAM_LOGFILE))
            return Logfile;
        else if(paramname.toUpperCase().equals(PARAM_TARGET))
            return Targets;
        else if(paramname.toUpperCase().equals(PARAM_PROPERTY))
            return BuildProperties;
        else if(paramname.toUpperCase().equals(PARAM_HELP))
            return Help;
        else if(paramname.toUpperCase().equals(PARAM_PROJECTHELP))
            return ProjectHelp;
        else if(paramname.toUpperCase().equals(PARAM_VERSION))
            return Version;
        else if(paramname.toUpperCase().equals(PARAM_QUIET))
            return Quiet;
        else if(paramname.toUpperCase().equals(PARAM_VERBOSE))
            return Verbose;
        else if(paramname.toUpperCase().equals(PARAM_DEBUG))
            return Debug;
        else if(paramname.toUpperCase().equals(PARAM_EMACS))
            return Emacs;
        else if(paramname.toUpperCase().equals(PARAM_LOGGER))
            return Logger;
        else if(paramname.toUpperCase().equals(PARAM_LISTENER))
            return Listener;
        else if(paramname.toUpperCase().equals(PARAM_FIND))
            return Find;
        
        // Any name not listed above gives null, the same as a known option that was never set.
        return null;
    }

    /**
     * Renvoyer le resultat de l'execution de la fonction.<BR>
     */
    public void actionGetResult() throws Exception {
    }

    /**
     * Affecter une propriété à la fonction.<BR>
     */
    public boolean actionSetProperty(String paramname, String paramvalue) {
        // Reports whether the name was recognised; a recognised name returns true even when its
        // value is ignored.
        boolean bHit = false;

        // The switches are checked first with the whole upper-cased name, so -DEBUG or -debug
        // reach the Debug branch before the -D prefix test below can claim them.
        if (paramname.toUpperCase().equals(PARAM_HELP)) {
            Help = computeActiveParam(paramname, paramvalue);
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_PROJECTHELP)) {
            ProjectHelp = computeActiveParam(paramname, paramvalue);
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_VERSION)) {
            Version = computeActiveParam(paramname, paramvalue);
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_QUIET)) {
            Quiet = computeActiveParam(paramname, paramvalue);
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_VERBOSE)) {
            Verbose = computeActiveParam(paramname, paramvalue);
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_DEBUG)) {
            Debug = computeActiveParam(paramname, paramvalue);
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_EMACS)) {
            Emacs = computeActiveParam(paramname, paramvalue);
            bHit = true;

        } else if (paramname.toUpperCase().equals(PARAM_LOGFILE)) {
            // Value options keep the raw value, so a later call with the same name replaces the
            // earlier one.
            Logfile = paramvalue;
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_LOGGER)) {
            Logger = paramvalue;
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_LISTENER)) {
            Listener = paramvalue;
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_BUILDFILE)) {
            Buildfile = paramvalue;
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_FIND)) {
            Find = paramvalue;
            bHit = true;
        } else if (paramname.startsWith(PARAM_PROPERTY)) {
            // A value starting with "[" is accepted as handled but stored nowhere, for both
            // properties and targets.
            if(paramvalue.startsWith("[")){
                //ce n'est pas la saisie d'une propriété
            }else{
                //c'est la saisie d'une propriété
                String propertyName = paramname.substring(2);
                // The two-character prefix is dropped, so name -Dversion with value 1.2 is stored
                // as version=1.2.
                BuildProperties.add(propertyName + "=" + paramvalue);
            }
            bHit = true;
        } else if (paramname.toUpperCase().equals(PARAM_TARGET)) {
            // Each call appends one target, so several -TARGET settings build up instead of
            // replacing each other.
            if(paramvalue.startsWith("[")){
                //ce n'est pas la saisie d'une cible
            }else{
                Targets.add(paramvalue);
            }
            bHit = true;
        }
        // False means no branch matched the name, and nothing was stored.
        return bHit;
    }

    /**
     * @return Particule de ligne de commande ANT contenant les propriétés et les targets.
     */
    protected String getAdditionalParameters() {
        // Builds a text fragment with each argument in double quotes and a leading space,
        // properties first. For entries a=1 and target dist the result is  "-Da=1" "-TARGET=dist";
        // with both collections empty or null it returns "".
        String AdditionalArguments = "";

        if(BuildProperties != null && !BuildProperties.isEmpty()){
            for(int iElt=0; iElt<BuildProperties.size(); iElt++){
                // Indexed access casts to Vector, so a collection passed to setBuildProperties or
                // setTargets must be a Vector for this method to work.
                String elt = (String)((Vector)BuildProperties).get(iElt);
                AdditionalArguments += " \"-D" + elt+"\"";                
            }
        }
        if(Targets != null && !Targets.isEmpty()){
            for(int iElt=0; iElt<Targets.size(); iElt++){
                String elt = (String)((Vector)Targets).get(iElt);
                AdditionalArguments += " \"-TARGET=" + elt+"\"";                
            }
        }
        return AdditionalArguments;
    }

    /**
     * Returns the field itself, so changes made through it change what actionExecute will pass to
     * Ant.
     */
    public Collection getBuildProperties() {
        return BuildProperties;
    }

    /**
     * Liste des paramètres de la fonction.
     */
    public List getFunctionParams() {
        // Lists the options in a fixed order with their code, resource-bundle label and help text.
        // Only the build file and log file entries pass true as the last argument, the same two
        // that verifyProperty requires.
        List functionParams = new ArrayList();

        functionParams.add(
            new SnpsFunctionParam(
                PARAM_BUILDFILE,
                PARAM_BUILDFILE_LABEL,
                PARAM_BUILDFILE_HELP,
                5,
                true));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_LOGFILE,
                PARAM_LOGFILE_LABEL,
                PARAM_LOGFILE_HELP,
                5,
                true));
        functionParams.add(new SnpsFunctionParam(PARAM_TARGET,PARAM_TARGET_LABEL,PARAM_TARGET_HELP,9,false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_PROPERTY,
                PARAM_PROPERTY_LABEL,
                PARAM_PROPERTY_HELP,
                9,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_PROJECTHELP,
                PARAM_PROJECTHELP_LABEL,
                PARAM_PROJECTHELP_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_HELP,
                PARAM_HELP_LABEL,
                PARAM_HELP_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_VERSION,
                PARAM_VERSION_LABEL,
                PARAM_VERSION_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_QUIET,
                PARAM_QUIET_LABEL,
                PARAM_QUIET_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_VERBOSE,
                PARAM_VERBOSE_LABEL,
                PARAM_VERBOSE_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_DEBUG,
                PARAM_DEBUG_LABEL,
                PARAM_DEBUG_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_EMACS,
                PARAM_EMACS_LABEL,
                PARAM_EMACS_HELP,
                4,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_LOGGER,
                PARAM_LOGGER_LABEL,
                PARAM_LOGGER_HELP,
                0,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_LISTENER,
                PARAM_LISTENER_LABEL,
                PARAM_LISTENER_HELP,
                0,
                false));
        functionParams.add(
            new SnpsFunctionParam(
                PARAM_FIND,
                PARAM_FIND_LABEL,
                PARAM_FIND_HELP,
                5,
                false));
        return functionParams;

    }

    public Collection getTargets() {
        return Targets;
    }

    /**
     * Each argument is split at '=' into a parameter and run through the normal set-and-execute
     * path; any exception prints its stack trace and sets exit code 1.
     */
    public static void main(String[] args) {
        int iExitCode = 0;
        try {
            SnpsFunctionBase function = new Ant();
            function.setParameters(SnpsObject.treatCommandLine(args, '='));
            function.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            iExitCode = 1;
        } finally {
            // Exits from the finally block, so the JVM ends with 0 or 1 even after a failure.
            System.exit(iExitCode);
        }
    }

    /**
     * Replaces the collection outright instead of adding to it; the new one must accept add for
     * later -D settings and be a Vector for getAdditionalParameters.
     */
    public void setBuildProperties(Collection listProperties) {
        this.BuildProperties = listProperties;
    }

    /**
     * @param Targets
     */
    public void setTargets(Collection Targets) {
        // Same replacement rule as setBuildProperties: later -TARGET settings add to this
        // collection.
        this.Targets = Targets;
    }

    /**
     * @throws SnpsMissingParametersException
     * 
     */
    public void verifyProperty() throws SnpsMissingParametersException {
        // Buildfile is checked before Logfile, so when both are missing only the build file is
        // reported.
        if (Buildfile == null) {
            throw new SnpsMissingParametersException(
                SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER + ":" + PARAM_BUILDFILE);        
        }else if (Logfile == null) {
            throw new SnpsMissingParametersException(
                SnpsFunctionBase.MSG_OBLIGATORY_PARAMETER + ":" + PARAM_LOGFILE);        
        }
    }

    /**
     * The switch fields hold whatever computeActiveParam returned and stay null until their option
     * is set.
     */
    private String Help;
    private String ProjectHelp;
    private String Version;
    private String Quiet;
    private String Verbose;
    private String Debug;
    private String Emacs;
    private String Logfile;
    private String Logger;
    private String Listener;
    private String Buildfile;
    /**
     * Each entry is a name=value string with no -D prefix; the prefix is added when arguments are
     * built.
     */
    private Collection BuildProperties = new Vector();
    private String Find;
    /**
     * Target names in the order they were set; they end the argument list given to Ant.
     */
    private Collection Targets = new Vector();
}
