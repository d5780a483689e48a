/*
 * Converts a string list to an array of exactly its size.
 */
package de.valmelio.osami.conferencing.vlc.util;

import java.util.ArrayList;

public class Util {
	
	public static String[] listToArray(ArrayList<String> list){
		return list.toArray(new String[list.size()]);
	}
}
