/*
 * Compile-time constant flag, false here, so any if (DEBUG) branch never runs.
 */
package com.norretro.bajierun;

public final class DebugFlags {
    public static final boolean DEBUG = false;
}
