package de.valmelio.osami.conferencing.vlc.processor;

import de.valmelio.osami.conferencing.vlc.config.IConfiguration;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * configures capture through video4linux2 and ALSA, streaming by rtp to this machine
 *
 */
public class V4l2Configurator implements IConfigurator {

	/**
	 * 
	 * @return the video4linux2 devices of this machine: /dev/video*
	 */
	public static ArrayList<String> findVideoDevices() {
		ArrayList<String> devices = new ArrayList<String>();
		String[] names = new File("/dev").list();
		if(names != null){
			for(String name : names){
				if(name.matches("video\\d+")){
					devices.add("/dev/" + name);
				}
			}
		}
		Collections.sort(devices);
		return devices;
	}

	/**
	 * 
	 * @return the ALSA capture devices of this machine as hw:CARD,DEVICE, read from /proc/asound
	 */
	public static ArrayList<String> findAudioDevices() {
		ArrayList<String> devices = new ArrayList<String>();
		File[] cards = new File("/proc/asound").listFiles();
		if(cards != null){
			for(File card : cards){
				String[] pcms = card.getName().matches("card\\d+") ? card.list() : null;
				if(pcms != null){
					for(String pcm : pcms){
						// capture devices end with c, playback devices with p
						if(pcm.matches("pcm\\d+c")){
							devices.add("hw:" + card.getName().substring(4) + "," + pcm.substring(3, pcm.length() - 1));
						}
					}
				}
			}
		}
		Collections.sort(devices);
		return devices;
	}

	@Override
	public String autoConfig(IConfiguration config) {
		ArrayList<String> videoDevices = findVideoDevices();
		ArrayList<String> audioDevices = findAudioDevices();
		
		// Audio
		config.setAudioCaching(300);
		config.setAudioBitrate(128);
		config.setAudioChannelSize(2);
		config.setAudioSampleRate(44100);
		config.setAudioCodec(VlcProcessor.AUDIO_CODECS[0]);
		config.setAudioDevice(audioDevices.isEmpty() ? "hw:0,0" : audioDevices.get(0));
		config.setAudioProtocol("alsa");
		config.setAudioEnabled(true);
		
		// Video
		config.setVideoCaching(300);
		config.setVideoBitrate(800);
		config.setVideoFrameRate(25);
		config.setVideoCodec(VlcProcessor.VIDEO_CODECS[0]);
		config.setVideoDevice(videoDevices.isEmpty() ? "/dev/video0" : videoDevices.get(0));
		config.setVideoProtocol("v4l2");
		config.setVideoEnabled(true);
		config.setVideoScale(1f);
		config.setVideoSize(new Dimension(320, 240));
		
		// Stream: both sides on one port, so that a test window shows its own stream
		config.setStreamCaching(300);
		config.setStreamIp("127.0.0.1");
		config.setStreamProtocol(VlcProcessor.STREAM_PROTOCOLS[0]);
		config.setStreamLocalPort(5004);
		config.setStreamTargetPort(5004);
		
		return null;
	}
}
