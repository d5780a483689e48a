/*
 * Declares the complete conferencing service that Activator registers. It combines the start and
 * stop calls of VcControl with every setting of VcConfig as one type. Members that act or change a
 * value return a String. ConferencingSystem returns null on success and a message on failure, as
 * loadConfiguration does when nothing can be read.
 */
package de.valmelio.osami.conferencing.vlc.ServiceInterfaces;

import java.awt.Dimension;
import java.awt.Panel;

public interface IVideoConference {
	/**
	 * ConferencingSystem stores targetip as the stream IP before starting, so getIp returns it
	 * afterwards.
	 */
	public String start(String targetip);
	
	public String start();
	
	public String stop();
	
	public String getIp();
	public String setIp(String ip);
	
	public int getTargetPort();
	public String setTargetPort(int port);
	
	public int getLocalPort();
	public String setLocalPort(int port);
	
	public int getCaptureCaching();
	/**
	 * One value covers capture on both sides: ConferencingSystem writes it to both the video and
	 * the audio caching, yet getCaptureCaching reads back only the audio value.
	 */
	public String setCaptureCaching(int innerTimeMs);
	
	public int getReceiveCaching();
	public String setReceiveCaching(int innerTimeMs);
	
	public String[] getVideoInputDevices();
	public String getCurrentVideoInputDevice();
	public String setVideoInputDevice(String device);
	
	public String[] getAudioInputDevices();
	public String getCurrentAudioInputDevice();
	public String setAudioInputDevice(String device);
	
	//VIDEO
	public String setVideoEnabled(boolean flag);
	public boolean isVideoEnabled();
	
	
	//AUDIO
	public String setAudioEnabled(boolean flag);
	public boolean isAudioEnabled();
	
	
	
	
	public String setVideoCodec(String name);
	public String getCurrentVideoCodec();
	
	public String[] getSupportedVideoCodecs();
	
	
	public String setAudioCodec(String name);
	public String getCurrentAudioCodec();
	
	public String[] getSupportedAudioCodecs();
	
	
	public String setVideoBitRate(int value);
	public int getVideoBitrate();
	
	public String setAudioBitRate(int value);
	public int getAudioBitrate();
	
	public String setVideoFrameRate(int rate);
	public int getVideoFrameRate();
	
	
	public String setVideoSize(Dimension d);
	public Dimension getVideoSize();
	
	
	
	public float getVideoScale();
	public String setVideoScale(float scale);
	
	
	
	/**
	 * Typed as Object so the processor decides which display component it accepts or returns.
	 */
	public Object getVideoLocalComponent();
	public String setVideoLocalComponent(Object videoComponent);
	
	public Object getVideoRemoteComponent();
	public String setVideoRemoteComponent(Object videoComponent);
	
	
	public int getAudioChannels();
	public String setAudioChannels(byte channels);
	
	public int getAudioSampleRate();
	public String setAudioSampleRate(int rate);
	
	public String setLoggingEnabled(boolean flag);
	
	public Panel getConfigurationPanel();
	
	public String loadConfiguration(String filename);
	public String saveConfiguration(String filename);
	
	public String reconfigure();
}
