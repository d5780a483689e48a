/*
 * Creates an IProcessor for either the Windows or the Linux platform.
 */
package de.valmelio.osami.conferencing.vlc.conferencingSystem;

public interface IProcessorFactory {
	public IProcessor createWindowsProcessor();
	public IProcessor createLinuxProcessor();
}
