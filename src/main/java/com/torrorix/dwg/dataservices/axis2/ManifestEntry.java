/*
 * Value holder for one manifest record: a name, a content string and a kind, plus the
 * XmlManifestWriter that created it. The constructor's role argument is stored as the kind, and
 * the getters give XmlManifestWriter read access within the package.
 */
package com.torrorix.dwg.dataservices.axis2;

public class ManifestEntry {
    private String content;
    private String name;
    private String kind;

    final XmlManifestWriter owner;
    /**
     * Method getKind.
     * @return String
     */
    protected String getKind() {
        return kind;
    }

    /**
     * Method getContent.
     * @return String
     */
    protected String getContent() {
        return content;
    }

    /**
     * Method getName.
     * @return String
     */
    protected String getName() {
        return name;
    }

    public ManifestEntry(final XmlManifestWriter owner, String name, String content, String role) {
        super();
        this.owner = owner;
        this.content = content;
        this.name = name;
        this.kind = role;
    }
}
