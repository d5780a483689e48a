/*
 * Drives a real ConfigurationPanel in a visible frame through its own spinners, text fields, check
 * box and buttons, always on the Swing event thread. Each test starts from a new Configuration
 * filled by V4l2Configurator, so the expected defaults are its values, such as frame rate 25 and
 * protocol "alsa". The tests then check both the widgets and the Configuration object the panel
 * edits. A save writes the default file in the user's home, which closePanel deletes again.
 */
package de.valmelio.osami.conferencing.vlc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.valmelio.osami.conferencing.vlc.config.Configuration;
import de.valmelio.osami.conferencing.vlc.config.IConfiguration;
import de.valmelio.osami.conferencing.vlc.config.StorageManager;
import de.valmelio.osami.conferencing.vlc.processor.V4l2Configurator;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * the real panel in a frame, driven as a user drives it;
 * a dialog that should not come blocks the event queue: the timeouts fail such a test
 *
 */
public class ConfigurationPanelTest {
	private IConfiguration config;
	private JFrame frame;
	private AudioPanel audioPanel;
	private VideoPanel videoPanel;
	private ButtonPanel buttonPanel;
	
	/**
	 * Walks the component tree depth first; if a panel type occurs twice, the last one found is
	 * kept.
	 */
	private void findParts(Container container) {
		for(Component c : container.getComponents()){
			if(c instanceof AudioPanel) audioPanel = (AudioPanel) c;
			if(c instanceof VideoPanel) videoPanel = (VideoPanel) c;
			if(c instanceof ButtonPanel) buttonPanel = (ButtonPanel) c;
			if(c instanceof Container) findParts((Container) c);
		}
	}
	
	@Before
	public void showPanel() throws Exception {
		config = new Configuration();
		new V4l2Configurator().autoConfig(config);
		// Built and shown on the event thread, and the sub-panels are found before any test runs.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame();
				frame.add(new ConfigurationPanel(config));
				frame.pack();
				frame.setVisible(true);
				findParts(frame.getContentPane());
			}
		});
	}
	
	@After
	public void closePanel() throws Exception {
		frame.dispose();
		// Removes the default file that StorageManager writes on save, so a later load does not
		// see values from this test.
		new File(System.getProperty("user.home"), "vlc-conferencing.properties").delete();
	}

	@Test(timeout = 20000)
	public void saveWritesAnEditToTheDefaultFile() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				videoPanel.getVideoBitRateSpinner().setValue(1234);
				buttonPanel.getSaveButton().doClick();
			}
		});
		// Editing the spinner must reach the configuration, and the click must write it to the
		// default file, as the reload checks.
		assertEquals(1234, config.getVideoBitrate());
		assertEquals(1234, StorageManager.getInstance().loadConfiguration().getVideoBitrate());
	}

	@Test(timeout = 20000)
	public void faultyEditStaysOutOfTheConfiguration() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				videoPanel.getVideoFrameRateSpinner().setValue(0);
			}
		});
		// A frame rate of 0 must not reach the configuration, which keeps the default of 25.
		assertEquals(25, config.getVideoFrameRate());
	}

	@Test(timeout = 20000)
	public void resetFillsThePanelFromTheConfigurator() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				videoPanel.getVideoFrameRateSpinner().setValue(5);
				audioPanel.getAudioProtocolTextField().setText("pulse");
				buttonPanel.getResetButton().doClick();
			}
		});
		// Reset must restore both the widgets and the configuration to V4l2Configurator's values.
		assertEquals(25, videoPanel.getVideoFrameRateSpinner().getValue());
		assertEquals("alsa", audioPanel.getAudioProtocolTextField().getText());
		assertEquals(25, config.getVideoFrameRate());
	}

	@Test(timeout = 20000)
	public void audioOffDisablesItsControlsButNotItsCheckBox() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				audioPanel.getAudioEnabledCheckBox().doClick();
			}
		});
		// Clearing the check box must update the configuration and disable the other audio
		// controls. The check box itself must stay usable so that audio can be switched back on.
		assertFalse(config.isAudioEnabled());
		assertFalse(audioPanel.getAudioCodecBox().isEnabled());
		assertFalse(audioPanel.getAudioCachingSpinner().isEnabled());
		assertTrue(audioPanel.getAudioEnabledCheckBox().isEnabled());
		
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				audioPanel.getAudioEnabledCheckBox().doClick();
			}
		});
		assertTrue(audioPanel.getAudioCodecBox().isEnabled());
	}
}
