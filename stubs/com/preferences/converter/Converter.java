/* Replacement for the unserved preferences library's converter type: only the factory type the generated Preference$$Preferences takes. */
package com.preferences.converter;

public interface Converter {
    interface Factory {
    }
}
