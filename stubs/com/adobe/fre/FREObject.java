// Stand-in for the Adobe AIR runtime's Java API (FREObject), which no registry serves:
// only the members this project calls. In an app the AIR runtime brings the real one.
package com.adobe.fre;

public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (!(value instanceof String)) {
            throw new FRETypeMismatchException("not a String: " + value);
        }
        return (String) value;
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (!(value instanceof Boolean)) {
            throw new FRETypeMismatchException("not a Boolean: " + value);
        }
        return (Boolean) value;
    }
}
