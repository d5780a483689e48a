package de.valmelio.osami.conferencing.vlc.processor;

import de.valmelio.osami.conferencing.vlc.config.IConfiguration;

/**
 * This interface describes how a configuration is filled with working defaults for this machine
 *
 */
public interface IConfigurator {
	/**
	 * 
	 * @param config the configuration to fill, every value of it
	 * @return possible Errormessage
	 */
	public String autoConfig(IConfiguration config);
}
