package de.valmelio.osami.conferencing.vlc.conferencingSystem;

import de.valmelio.osami.conferencing.vlc.config.IConfiguration;
import de.valmelio.osami.conferencing.vlc.config.IConfigurationChangeListener;

import java.util.ArrayList;

/**
 * This interface describes the functionality for all Processor to be implemented
 * It represents the main-link to the background acting process
 *
 */
public interface IProcessor extends IConfigurationChangeListener {
	/**
	 * starts the background process
	 * @return possible Errormessage
	 */
	public String start();

	/**
	 * stops the background process
	 * @return possible Errormessage
	 */
	public String stop();

	/**
	 * compiles the commandline String to be executed
	 * @return possible Errormessage
	 */
	public String validate();
	
	/**
	 * 
	 * @return the visual control component to display received video-streams
	 */
	public Object getRemoteVisualComponent();
	
	/**
	 * 
	 * @return the visual control component to display transmitted video-streams
	 */
	public Object getLocalVisualComponent();
	
	

	
	/**
	 * 
	 * @param component the visual control component to display received video-streams
	 * @return possible Errormessage
	 */
	public String setRemoteVisualComponent(Object component);
	
	/**
	 * 
	 * @param component the visual control component to display transmitted video-streams
	 * @return possible Errormessage
	 */
	public String setLocalVisualComponent(Object component);
	
	/**
	 * 
	 * @param config the configuration object to be linked with this processor to manage background process parameters
	 */
	public String setConfiguration(IConfiguration config);
	/**
	 * Returns the configuration bound by init or setConfiguration.
	 */
	public IConfiguration getConfiguration();
	
	
	
	/**
	 * Fills the bound configuration with detected values; used when no stored configuration
	 * exists.
	 */
	public String autoConfig();
	
	/**
	 * Callers turn these lists into arrays for the service interface.
	 */
	public ArrayList<String> getAudioDevices();
	public ArrayList<String> getVideoDevices();
	public ArrayList<String> getAudioCodecs();
	public ArrayList<String> getVideoCodecs();
	
	
	/**
	 * Must come before autoConfig and configure, which both read the configuration bound here.
	 */
	public String init(IConfiguration config);
	/**
	 * Applies the current configuration values to the background process.
	 */
	public void configure();
}
