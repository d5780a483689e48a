/*
 * Keeps configurations in Java properties files, one key per IConfiguration value, plus videoWidth
 * and videoHeight for the size. Loading parses each key into a new Configuration and answers null
 * rather than throwing. It logs an IOException, such as a missing file, as info, and a missing or
 * malformed number as an error. Saving writes every value, leaves out the null strings and a null
 * size, and only logs a failed write. Both directions use a file named for the user's home unless
 * a filename is given.
 */
package de.valmelio.osami.conferencing.vlc.config;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * keeps configurations in .properties files
 *
 */
public class StorageManager implements IStorageManager {
	/**
	 * Shared by all instances; load and save failures end up here instead of reaching the caller.
	 */
	private static final Logger log = Logger.getLogger(StorageManager.class);
	private static StorageManager instance;
	
	/**
	 * the file the conferencing system reads at start, in the user's home
	 */
	private static final String DEFAULT_FILENAME = "vlc-conferencing.properties";
	
	/**
	 * Same lazy, lock-guarded creation as Configuration.getInstance; the manager holds no state
	 * besides this reference.
	 */
	public static synchronized StorageManager getInstance() {
		if(instance == null){
			instance = new StorageManager();
		}
		return instance;
	}
	
	private String getDefaultFilename(){
		// Resolved on every call from the user.home system property, so a test that changes that
		// property redirects the default file.
		return new File(System.getProperty("user.home"), DEFAULT_FILENAME).getAbsolutePath();
	}

	@Override
	public IConfiguration loadConfiguration() {
		return loadConfiguration(getDefaultFilename());
	}

	@Override
	public IConfiguration loadConfiguration(String filename) {
		Properties properties = new Properties();
		try {
			// Closed in finally, so a failing load still releases the file. An IOException from
			// close lands in the catch below like any other read failure.
			InputStream in = new FileInputStream(filename);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			
			// A new object, not Configuration.getInstance(), so a file that fails halfway leaves
			// the shared configuration untouched. A caller who wants the values there must copy
			// them, for example through transferValues.
			IConfiguration config = new Configuration();
			
			// Audio
			config.setAudioCaching(Integer.parseInt(properties.getProperty("audioCaching")));
			// Integer.parseInt throws NumberFormatException both for text such as "abc" and for a
			// missing key, which arrives as null. Any absent or malformed number therefore ends
			// the load in the RuntimeException branch.
			config.setAudioBitrate(Integer.parseInt(properties.getProperty("audioBitrate")));
			config.setAudioChannelSize(Integer.parseInt(properties.getProperty("audioChannelSize")));
			config.setAudioSampleRate(Integer.parseInt(properties.getProperty("audioSampleRate")));
			// Text keys need no parsing: a missing one leaves the field null, so a file lacking
			// audioDevice still loads.
			config.setAudioCodec(properties.getProperty("audioCodec"));
			config.setAudioDevice(properties.getProperty("audioDevice"));
			config.setAudioProtocol(properties.getProperty("audioProtocol"));
			// Boolean.parseBoolean answers false for a missing key and for any text other than
			// "true" in any case. An absent audioEnabled therefore switches audio off instead of
			// failing.
			config.setAudioEnabled(Boolean.parseBoolean(properties.getProperty("audioEnabled")));
			
			// Video
			config.setVideoCaching(Integer.parseInt(properties.getProperty("videoCaching")));
			config.setVideoBitrate(Integer.parseInt(properties.getProperty("videoBitrate")));
			config.setVideoFrameRate(Integer.parseInt(properties.getProperty("videoFrameRate")));
			config.setVideoCodec(properties.getProperty("videoCodec"));
			config.setVideoDevice(properties.getProperty("videoDevice"));
			config.setVideoProtocol(properties.getProperty("videoProtocol"));
			config.setVideoEnabled(Boolean.parseBoolean(properties.getProperty("videoEnabled")));
			config.setVideoScale(Float.parseFloat(properties.getProperty("videoScale")));
			// Both keys are required. A file saved while videoSize was null has neither, so its
			// load answers null.
			config.setVideoSize(new Dimension(Integer.parseInt(properties.getProperty("videoWidth")),
					Integer.parseInt(properties.getProperty("videoHeight"))));
			
			// Stream
			config.setStreamCaching(Integer.parseInt(properties.getProperty("streamCaching")));
			config.setStreamLocalPort(Integer.parseInt(properties.getProperty("streamLocalPort")));
			config.setStreamTargetPort(Integer.parseInt(properties.getProperty("streamTargetPort")));
			config.setStreamIp(properties.getProperty("streamIp"));
			config.setStreamProtocol(properties.getProperty("streamProtocol"));
			
			return config;
		} catch (IOException e) {
			log.info("no configuration read from " + filename + ": " + e.getMessage());
		} catch (RuntimeException e) {
			// a value missing or not a number
			log.error("corrupt configuration in " + filename + ": " + e);
		}
		// Reached only after one of the catches; a partly filled configuration is never returned.
		return null;
	}

	@Override
	public void saveConfiguration(IConfiguration config) {
		saveConfiguration(config, getDefaultFilename());
	}

	@Override
	public void saveConfiguration(IConfiguration config, String filename) {
		// The whole Properties is built before the file is opened, so an exception from a getter
		// leaves any existing file as it was.
		Properties properties = new Properties();
		
		// Audio
		properties.setProperty("audioCaching", String.valueOf(config.getAudioCaching()));
		properties.setProperty("audioBitrate", String.valueOf(config.getAudioBitrate()));
		properties.setProperty("audioChannelSize", String.valueOf(config.getAudioChannelSize()));
		properties.setProperty("audioSampleRate", String.valueOf(config.getAudioSampleRate()));
		// Strings go through the helper because Properties, being a Hashtable, throws
		// NullPointerException on a null value.
		setProperty(properties, "audioCodec", config.getAudioCodec());
		setProperty(properties, "audioDevice", config.getAudioDevice());
		setProperty(properties, "audioProtocol", config.getAudioProtocol());
		properties.setProperty("audioEnabled", String.valueOf(config.isAudioEnabled()));
		
		// Video
		properties.setProperty("videoCaching", String.valueOf(config.getVideoCaching()));
		properties.setProperty("videoBitrate", String.valueOf(config.getVideoBitrate()));
		properties.setProperty("videoFrameRate", String.valueOf(config.getVideoFrameRate()));
		setProperty(properties, "videoCodec", config.getVideoCodec());
		setProperty(properties, "videoDevice", config.getVideoDevice());
		setProperty(properties, "videoProtocol", config.getVideoProtocol());
		properties.setProperty("videoEnabled", String.valueOf(config.isVideoEnabled()));
		properties.setProperty("videoScale", String.valueOf(config.getVideoScale()));
		// Without a size, both keys are left out, not written as zero.
		if(config.getVideoSize() != null){
			properties.setProperty("videoWidth", String.valueOf(config.getVideoSize().width));
			properties.setProperty("videoHeight", String.valueOf(config.getVideoSize().height));
		}
		
		// Stream
		properties.setProperty("streamCaching", String.valueOf(config.getStreamCaching()));
		properties.setProperty("streamLocalPort", String.valueOf(config.getStreamLocalPort()));
		properties.setProperty("streamTargetPort", String.valueOf(config.getStreamTargetPort()));
		setProperty(properties, "streamIp", config.getStreamIp());
		setProperty(properties, "streamProtocol", config.getStreamProtocol());
		
		try {
			OutputStream out = new FileOutputStream(filename);
			try {
				properties.store(out, "videoconference configuration");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Only logged, so saveConfiguration returns normally whether or not the file was
			// written.
			log.error("configuration not saved to " + filename + ": " + e.getMessage());
		}
	}
	
	/**
	 * an unset value is left out of the file
	 */
	private void setProperty(Properties properties, String key, String value) {
		if(value != null){
			properties.setProperty(key, value);
		}
	}
}
