/*
 * Exercises the conferencing service as ConferencingSystem builds it on a VlcProcessor: saving and
 * loading through temporary files, plain setters and getters, start with an IP, and the logging
 * switch. A single service object is created once for the whole class, so values set by one test
 * remain for the next. The tests treat null from saveConfiguration, loadConfiguration and
 * reconfigure as success and any text as a message.
 */
package de.valmelio.osami.conferencing.vlc.conferencingSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.IVideoConference;
import de.valmelio.osami.conferencing.vlc.processor.VlcProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * the service as the Activator builds it
 *
 */
public class ConferencingSystemTest {
	/**
	 * Static and built once in createService. Ports, the IP and the enabled flags set in one test
	 * carry into the others, and JUnit 4 does not fix the method order.
	 */
	private static IProcessor processor;
	private static IVideoConference vc;
	
	@BeforeClass
	public static void createService() {
		processor = new VlcProcessor();
		vc = new ConferencingSystem(processor);
	}

	@Test
	public void savedConfigurationComesBackOnLoad() throws Exception {
		File file = File.createTempFile("conference", ".properties");
		file.deleteOnExit();
		vc.setVideoBitRate(640);
		vc.setTargetPort(6100);
		vc.setIp("127.0.0.2");
		assertNull(vc.saveConfiguration(file.getAbsolutePath()));
		
		vc.setVideoBitRate(1200);
		vc.setTargetPort(6200);
		vc.setIp("127.0.0.3");
		// The values changed after saving must be replaced by the saved ones, both in the service
		// and in the processor's configuration.
		assertNull(vc.loadConfiguration(file.getAbsolutePath()));
		
		assertEquals(640, vc.getVideoBitrate());
		assertEquals(6100, vc.getTargetPort());
		assertEquals("127.0.0.2", vc.getIp());
		// the processor runs on the loaded values too
		assertEquals(640, processor.getConfiguration().getVideoBitrate());
		
		// A file that does not exist must produce a message, not null.
		assertNotNull(vc.loadConfiguration(file.getAbsolutePath() + ".missing"));
	}

	@Test
	public void configurationLackingATextKeyIsSaved() throws Exception {
		File file = File.createTempFile("conference", ".properties");
		file.deleteOnExit();
		String device = vc.getCurrentAudioInputDevice();
		assertNull(vc.saveConfiguration(file.getAbsolutePath()));
		Properties properties = new Properties();
		FileInputStream in = new FileInputStream(file);
		properties.load(in);
		in.close();
		// Simulates a file lacking a text key. The next load must still succeed and the same file
		// must survive another save and load round trip.
		properties.remove("audioDevice");
		FileOutputStream out = new FileOutputStream(file);
		properties.store(out, null);
		out.close();
		assertNull(vc.loadConfiguration(file.getAbsolutePath()));
		
		vc.setTargetPort(6400);
		assertNull(vc.saveConfiguration(file.getAbsolutePath()));
		assertNull(vc.loadConfiguration(file.getAbsolutePath()));
		assertEquals(6400, vc.getTargetPort());
		// Restored because the service is shared with the other tests.
		vc.setAudioInputDevice(device);
	}

	@Test
	public void gettersAnswerWhatWasSet() {
		vc.setLocalPort(6300);
		vc.setTargetPort(6302);
		assertEquals(6302, vc.getTargetPort());
		
		vc.setVideoEnabled(true);
		assertTrue(vc.isVideoEnabled());
		vc.setVideoEnabled(false);
		assertFalse(vc.isVideoEnabled());
	}

	@Test
	public void startWithIpSetsItAndAnswersLikeStart() {
		vc.setAudioEnabled(false);
		vc.setVideoEnabled(false);
		// With both audio and video off, start is expected to answer a message. start with an IP
		// must give the same message and still store that IP.
		vc.reconfigure();
		
		String answer = vc.start();
		assertNotNull(answer);
		assertEquals(answer, vc.start("127.0.0.4"));
		assertEquals("127.0.0.4", vc.getIp());
	}

	@Test
	public void loggingIsSwitchedOffAndOn() {
		vc.setLoggingEnabled(false);
		// Switching off is expected to set the root logger to OFF, and switching on to set it to
		// INFO.
		assertEquals(Level.OFF, LogManager.getRootLogger().getLevel());
		vc.setLoggingEnabled(true);
		assertEquals(Level.INFO, LogManager.getRootLogger().getLevel());
	}
}
