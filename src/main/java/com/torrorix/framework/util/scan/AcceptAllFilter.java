package com.torrorix.framework.util.scan;

public class AcceptAllFilter implements EntryFilter {
    public boolean accepts(String path) {
        return true;
    }

    public boolean recurses(String path) {
        return true;
    }
}
