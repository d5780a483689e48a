package lanmera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.IVideoConference;

import java.awt.Frame;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.felix.main.AutoProcessor;
import org.apache.felix.main.Main;
import org.junit.Test;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * both built bundles started in Felix from the shipped configuration, as the README's start command does
 *
 */
public class StartIT {

	@Test
	public void serviceIsRegisteredAndTheWindowShows() throws Exception {
		// The path is relative to the working directory, so this runs only from the directory
		// holding felix/config.properties.
		System.setProperty(Main.CONFIG_PROPERTIES_PROP, "file:felix/config.properties");
		Map<String, String> config = Main.loadConfigProperties();
		// Uses the first FrameworkFactory found on the class path.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.init();
		// Runs after init() and before start(), so the bundles named in the configuration are
		// installed and set to start with the framework.
		AutoProcessor.process(config, framework.getBundleContext());
		framework.start();
		
		try {
			// the start levels are raised in the background
			boolean showing = false;
			// Checks every 200 ms, for up to 30 s, for a showing frame titled "Videoconferencing
			// test".
			for(long end = System.currentTimeMillis() + 30000; !showing && System.currentTimeMillis() < end; Thread.sleep(200)){
				for(Frame frame : Frame.getFrames()){
					showing |= "Videoconferencing test".equals(frame.getTitle()) && frame.isShowing();
				}
			}
			assertTrue("the window is not showing", showing);
			// all of them: the test's own IVideoConference is not the one the bundle registers
			assertNotNull(framework.getBundleContext().getAllServiceReferences(IVideoConference.class.getName(), null));
		} finally {
			framework.stop();
			// Waits up to 10 s for the framework to stop.
			framework.waitForStop(10000);
		}
	}
}
