// Stand-in for the ARCore library: the session configuration's depth modes.
package com.google.ar.core;

/**
 * The library's Config is built from a Session and has setters; this one holds only DepthMode.
 */
public class Config {
    public enum DepthMode {
        DISABLED,
        AUTOMATIC,
        RAW_DEPTH_ONLY
    }
}
