// Stand-in for the Adobe AIR runtime's Java API (FREExtension), which no registry serves:
// only the members this project calls. In an app the AIR runtime brings the real one.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
