// Stand-in for the Adobe AIR runtime's Java API (FREInvalidObjectException), which no registry serves.
// In an app the AIR runtime brings the real one.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
