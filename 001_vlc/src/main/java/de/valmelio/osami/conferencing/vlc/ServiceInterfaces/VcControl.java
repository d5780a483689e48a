/*
 * Minimal session control: start toward the configured or a given target IP, and stop.
 */
package de.valmelio.osami.conferencing.vlc.ServiceInterfaces;

public interface VcControl {
	public String start(String targetip);
	
	public String start();
	
	public String stop();
}
