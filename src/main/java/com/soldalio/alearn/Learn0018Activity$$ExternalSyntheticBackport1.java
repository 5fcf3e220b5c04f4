/*
 * Declares an empty final class that has no members.
 */
package com.soldalio.alearn;

public final class Learn0018Activity$$ExternalSyntheticBackport1 {
}
