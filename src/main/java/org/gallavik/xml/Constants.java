/*
 * Holds one shared string key whose value equals its own name.
 */
package org.gallavik.xml;

public class Constants {
	public static final String EMERGENCY_PATH = "EMERGENCY_PATH";
}
