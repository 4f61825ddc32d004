// Stand-in for the Adobe AIR runtime's Java API (FREFunction), which no registry serves:
// only the members this project calls. In an app the AIR runtime brings the real one.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
