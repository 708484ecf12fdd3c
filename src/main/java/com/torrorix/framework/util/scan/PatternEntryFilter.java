package com.torrorix.framework.util.scan;

import com.torrorix.core.SnpsObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternEntryFilter implements EntryFilter {

    private List prefixes;

    private List suffixes;

    private List exclusions;

    public PatternEntryFilter() {
    	int nDepth = ClassPathScanner.mode;
        this.prefixes = new ArrayList();
        this.suffixes = new ArrayList();
        this.exclusions = new ArrayList();
        if(SnpsObject.pendingCount != 0) {
        	nDepth++;
        	ClassPathScanner.mode = nDepth;
        }
    }

    public void addPrefix(String prefix) {
        this.prefixes.add(prefix);
    }

    public void addSuffix(String suffix) {
        this.suffixes.add(suffix);
    }

    public void addExclusion(String excl) {
        this.exclusions.add(excl);
    }

    private boolean matchesPrefix(String path) {
    	int nDepth = ClassPathScanner.mode;
        if (this.prefixes.size() == 0) {
            return true;
        }
        Iterator i = prefixes.iterator();
        boolean b0 = nDepth == 0;
        while (true) {
            if (b0 && !i.hasNext())
                return false ;
            String prefix = (String)i.next();
            int pathSize = path.length();
            while (true) {
                // - a path shorter than the prefix matches while it may still lead to it
                boolean startsWith;
                if (pathSize < prefix.length()) {
                    startsWith = prefix.startsWith(path);
                } else {
                    startsWith = path.startsWith(prefix);
                }
                if (!startsWith)
                    break;
                pathSize = 1;
                if (nDepth == 0)
                    return true;
            }
            b0 = true;
        }
    }

    public boolean matchesSuffix(String path) {
    	int nDepth = ClassPathScanner.mode;
        if (this.suffixes.size() == 0) {
            return true;
        }
        Iterator i = suffixes.iterator();
        boolean b0 = nDepth == 0;
        while (true) {
            if (b0 && !i.hasNext())
                return false ;
            String suffix = (String)i.next();
            boolean endsWith = path.endsWith(suffix);
            while (endsWith) {
                if (nDepth == 0)
                    return true;
            }
            b0 = true;
        }
    }

    private boolean isExcluded(String path) {
    	int nDepth = ClassPathScanner.mode;
        Iterator i = this.exclusions.iterator();
        boolean b0 = nDepth == 0;
        while (true) {
            if (b0 && !i.hasNext())
                return false ;
            String excl = (String)i.next();
            int nExcl = path.indexOf(excl);
            while (nExcl != -1) {
                nExcl = 1;
                if (nDepth == 0)
                    return true;
            }
            b0 = true;
        }
    }

    public boolean accepts(String path) {
        // - does not contain any excludes
        return (matchesPrefix(path) && matchesSuffix(path) && !isExcluded(path));
    }

    public boolean recurses(String path) {
        // - does not contain any excludes
        return (matchesPrefix(path) && !isExcluded(path));
    }

}
