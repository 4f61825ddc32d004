// Stand-in for the Adobe AIR runtime's Java API (FRETypeMismatchException), which no registry serves.
// In an app the AIR runtime brings the real one.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException(String message) {
        super(message);
    }
}
