/*
 * Runs the conferencing service by keeping one IConfiguration and one IProcessor in step. Getters
 * and setters read and write the configuration, while device and codec lists, display components,
 * start and stop go to the processor. The constructor uses the stored configuration if one loads,
 * otherwise the shared Configuration instance filled by the processor's autoConfig, and in both
 * cases calls init before configure. The configuration panel wraps the same config object, so
 * loading a file copies values into it through the panel rather than swapping the reference the
 * processor holds.
 */
package de.valmelio.osami.conferencing.vlc.conferencingSystem;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.IVideoConference;
import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcConfig;
import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcControl;
import de.valmelio.osami.conferencing.vlc.config.Configuration;
import de.valmelio.osami.conferencing.vlc.config.IConfiguration;
import de.valmelio.osami.conferencing.vlc.config.IStorageManager;
import de.valmelio.osami.conferencing.vlc.config.StorageManager;
import de.valmelio.osami.conferencing.vlc.ui.ConfigurationPanel;
import de.valmelio.osami.conferencing.vlc.util.Util;
import de.valmelio.osami.conferencing.vlc.util.VcLogger;

import java.awt.Dimension;
import java.awt.Panel;

public class ConferencingSystem implements VcControl,VcConfig,IVideoConference {
	/**
	 * The one configuration shared by the processor and the panel; assigned only in the
	 * constructor.
	 */
	private IConfiguration config;
	private IProcessor processor;
	private IStorageManager storageManager;
	private ConfigurationPanel configPanel;

	public ConferencingSystem(IProcessor processor) {
		super();
		VcLogger.init();
		this.processor = processor;
		this.storageManager = StorageManager.getInstance();
		
		// A null result sends the constructor down the auto-configured default path below.
		this.config = this.storageManager.loadConfiguration();
		
		if(this.config != null){
			this.processor.init(this.config);
			this.processor.configure();
		}else{
			this.config = Configuration.getInstance();
			// init runs before autoConfig, so the processor already holds this config when it
			// writes detected values into it; configure then applies them.
			this.processor.init(this.config);
			this.autoConfig();
			this.processor.configure();
		}
		// Built last, once config is final, so the panel edits the same object the processor was
		// given.
		this.configPanel = new ConfigurationPanel(this.config);
	}
	
	@Override
	public String reconfigure() {
		// Always returns null, since configure reports nothing back.
		processor.configure();
		return null;
	}

	@Override
	public String loadConfiguration(String filename) {
		IConfiguration loaded;
		// A null filename selects the storage manager's default location, the same one the
		// constructor reads.
		if(filename == null){
			loaded = this.storageManager.loadConfiguration();
		}else{
			loaded = this.storageManager.loadConfiguration(filename);
		}
		if(loaded == null){
			// On failure the current settings stay untouched and only this message is returned.
			return "The configuration could not be read.";
		}
		
		//the processor and the panel run on this.config: the loaded values go into it
		this.configPanel.loadConfiguration(loaded);
		// Runs after the panel has copied the loaded values, so the processor picks up the new
		// settings.
		this.processor.configure();
		return null;
	}

	@Override
	public String saveConfiguration(String filename) {
		// Same null convention as loadConfiguration; the return is always null.
		if(filename == null){
			this.storageManager.saveConfiguration(this.config);
		}else{
			this.storageManager.saveConfiguration(this.config,filename);
		}
		
		return null;
	}

	@Override
	public String start() {
		return this.processor.start();
	}

	@Override
	public String start(String targetip) {
		//setting ip address manually
		this.setIp(targetip);

		//starting up processor
		return this.start();
	}

	@Override
	public String stop() {
		return this.processor.stop();
	}
	
	public IConfiguration getConfiguration(){
		return this.config;
	}
	
	/**
	 * The returned message is ignored by the constructor.
	 */
	protected String autoConfig(){
		return this.processor.autoConfig();
	}

	@Override
	public int getAudioBitrate() {
		return this.config.getAudioBitrate();
	}

	@Override
	public int getAudioChannels() {
		return this.config.getAudioChannelSize();
	}

	@Override
	public String[] getAudioInputDevices() {
		// The processor's list is turned into an array for the service interface; the codec and
		// video device getters below do the same.
		return Util.listToArray(this.processor.getAudioDevices());
	}

	@Override
	public int getAudioSampleRate() {
		return this.config.getAudioSampleRate();
	}

	@Override
	public int getCaptureCaching() {
		
		// Only the audio value is returned; setCaptureCaching writes video and audio alike, so
		// both match unless changed elsewhere.
		return this.config.getAudioCaching();
	}

	@Override
	public Panel getConfigurationPanel() {
		return this.configPanel;
	}

	

	@Override
	public String getCurrentAudioCodec() {
		return this.config.getAudioCodec();
	}

	@Override
	public String getCurrentAudioInputDevice() {
		return this.config.getAudioDevice();
	}

	

	@Override
	public String getCurrentVideoCodec() {
		return this.config.getVideoCodec();
	}

	@Override
	public String getCurrentVideoInputDevice() {
		return this.config.getVideoDevice();
	}

	@Override
	public String getIp() {
		return this.config.getStreamIp();
	}

	@Override
	public int getLocalPort() {
		return this.config.getStreamLocalPort();
	}

	@Override
	public int getReceiveCaching() {
		// Receive caching is stored as the configuration's stream caching.
		return this.config.getStreamCaching();
	}

	@Override
	public String[] getSupportedAudioCodecs() {
		return Util.listToArray(this.processor.getAudioCodecs());
	}

	

	@Override
	public String[] getSupportedVideoCodecs() {
		return Util.listToArray(this.processor.getVideoCodecs());
	}

	@Override
	public int getTargetPort() {
		return this.config.getStreamTargetPort();
	}

	@Override
	public int getVideoBitrate() {
		return this.config.getVideoBitrate();
	}

	@Override
	public int getVideoFrameRate() {
		return this.config.getVideoFrameRate();
	}

	@Override
	public String[] getVideoInputDevices() {
		return Util.listToArray(this.processor.getVideoDevices());
	}

	
	
	@Override
	public Object getVideoLocalComponent() {
		return this.processor.getLocalVisualComponent();
	}

	@Override
	public Object getVideoRemoteComponent() {
		return this.processor.getRemoteVisualComponent();
	}

	@Override
	public float getVideoScale() {
		return this.config.getVideoScale();
	}

	@Override
	public Dimension getVideoSize() {
		return this.config.getVideoSize();
	}

	@Override
	public boolean isAudioEnabled() {
		return this.config.isAudioEnabled();
	}

	
	@Override
	public String setAudioBitRate(int value) {
		// Like the other configuration setters here, this only writes the configuration and
		// returns null; reconfigure re-runs the processor's configure step over it.
		this.config.setAudioBitrate(value);
		return null;
	}

	@Override
	public String setAudioChannels(byte channels) {
		this.config.setAudioChannelSize(channels);
		return null;
	}

	@Override
	public String setAudioCodec(String name) {
		this.config.setAudioCodec(name);
		return null;
	}

	@Override
	public String setAudioEnabled(boolean flag) {
		this.config.setAudioEnabled(flag);
		return null;
	}

	@Override
	public String setAudioInputDevice(String device) {
		this.config.setAudioDevice(device);
		return null;
	}

	@Override
	public String setAudioSampleRate(int rate) {
		this.config.setAudioSampleRate(rate);
		return null;
	}

	@Override
	public String setCaptureCaching(int innerTimeMs) {
		// Example: setCaptureCaching(300) leaves both video and audio caching at 300, and
		// getCaptureCaching then returns 300.
		this.config.setVideoCaching(innerTimeMs);
		this.config.setAudioCaching(innerTimeMs);
		return null;
	}

	@Override
	public String setIp(String ipv4) {
		this.config.setStreamIp(ipv4);
		return null;
	}

	@Override
	public String setLocalPort(int port) {
		this.config.setStreamLocalPort(port);
		return null;
	}

	@Override
	public String setLoggingEnabled(boolean flag) {
		// VcLogger is switched through a static call, so the setting is not tied to this instance.
		VcLogger.setEnabled(flag);
		return null;
	}

	@Override
	public String setReceiveCaching(int innerTimeMs) {
		this.config.setStreamCaching(innerTimeMs);
		return null;
	}

	@Override
	public String setTargetPort(int port) {
		this.config.setStreamTargetPort(port);
		return null;
	}
	
	

	@Override
	public String setVideoBitRate(int value) {
		this.config.setVideoBitrate(value);
		return null;
	}

	@Override
	public String setVideoCodec(String name) {
		this.config.setVideoCodec(name);
		return null;
	}

	@Override
	public String setVideoEnabled(boolean flag) {
		this.config.setVideoEnabled(flag);
		return null;
	}

	@Override
	public String setVideoFrameRate(int rate) {
		this.config.setVideoFrameRate(rate);
		return null;
	}

	@Override
	public String setVideoInputDevice(String device) {
		this.config.setVideoDevice(device);
		return null;
	}
	
	@Override
	public String setVideoLocalComponent(Object videoComponent) {
		// Unlike the configuration setters, this returns whatever message the processor gives.
		return this.processor.setLocalVisualComponent(videoComponent);
	}

	@Override
	public String setVideoRemoteComponent(Object videoComponent) {
		return this.processor.setRemoteVisualComponent(videoComponent);
	}
	
	@Override
	public String setVideoScale(float scale) {
		this.config.setVideoScale(scale);
		return null;
	}

	@Override
	public String setVideoSize(Dimension d) {
		this.config.setVideoSize(d);
		return null;
	}

	@Override
	public boolean isVideoEnabled() {
		return this.config.isVideoEnabled();
	}
	
}
