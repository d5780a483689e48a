package de.valmelio.osami.conferencing.vlc.config;

/**
 * This interface describes how configurations are read from and written to files
 *
 */
public interface IStorageManager {
	/**
	 * 
	 * @return the configuration read from the default file, null where it can't be read
	 */
	public IConfiguration loadConfiguration();
	
	/**
	 * 
	 * @param filename the file to read
	 * @return a new configuration read from the file, null where it can't be read
	 */
	public IConfiguration loadConfiguration(String filename);
	
	/**
	 * writes the configuration to the default file
	 * @param config the configuration to be written
	 */
	public void saveConfiguration(IConfiguration config);
	
	/**
	 * writes the configuration to the given file
	 * @param config the configuration to be written
	 * @param filename the file to write
	 */
	public void saveConfiguration(IConfiguration config, String filename);
}
