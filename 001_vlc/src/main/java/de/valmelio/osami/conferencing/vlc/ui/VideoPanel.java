/*
 * Builds the video rows of the configuration form as a two-column grid of labels and controls and
 * adds itself to the north of the parent. Codec choices come from VlcProcessor, and the scale
 * choices are fixed here. setEnabled greys out every value control but the enabled check box. The
 * getters expose the controls for filling and reading.
 */
package de.valmelio.osami.conferencing.vlc.ui;

import de.valmelio.osami.conferencing.vlc.processor.VlcProcessor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * the video part of the {@link ConfigurationPanel}
 *
 */
public class VideoPanel extends Panel {

	private static final long serialVersionUID = 1L;
	
	private JSpinner videoCachingSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 50));
	private JSpinner videoBitRateSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 100));
	private JComboBox<String> videoCodecBox = new JComboBox<String>(VlcProcessor.VIDEO_CODECS);
	private JTextField videoDeviceTextField = new JTextField(12);
	private JTextField videoProtocolTextField = new JTextField(12);
	private JCheckBox videoEnabledCheckBox = new JCheckBox("enabled");
	/**
	 * Starts at 0, which verifyVideoFrameRate rejects, so a rate from 1 to 120 must be chosen.
	 */
	private JSpinner videoFrameRateSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 120, 1));
	/**
	 * Width and height step by 16 up to 8192, and each must be above 0 to pass verifyVideoSize.
	 */
	private JSpinner videoSizeWidthSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 8192, 16));
	private JSpinner videoSizeHeightSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 8192, 16));
	/**
	 * Every choice is above 0, so it passes verifyVideoScale; autoConfig's 1f is among them.
	 */
	private JComboBox<Float> videoScaleBox = new JComboBox<Float>(new Float[] {0.25f, 0.5f, 0.75f, 1f, 1.5f, 2f});

	public VideoPanel(Panel parent) {
		// Zero rows with two columns means the adds must alternate label and control.
		setLayout(new GridLayout(0, 2, 5, 2));
		add(new JLabel("Video"));
		add(videoEnabledCheckBox);
		add(new JLabel("Protocol"));
		add(videoProtocolTextField);
		add(new JLabel("Device"));
		add(videoDeviceTextField);
		add(new JLabel("Caching (ms)"));
		add(videoCachingSpinner);
		add(new JLabel("Codec"));
		add(videoCodecBox);
		add(new JLabel("Bitrate (kbit/s)"));
		add(videoBitRateSpinner);
		add(new JLabel("Frame rate (fps)"));
		add(videoFrameRateSpinner);
		add(new JLabel("Width"));
		add(videoSizeWidthSpinner);
		add(new JLabel("Height"));
		add(videoSizeHeightSpinner);
		add(new JLabel("Scale"));
		add(videoScaleBox);
		parent.add(this, BorderLayout.NORTH);
	}

	/**
	 * enables or disables the video controls; the enabled check box stays usable
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// super.setEnabled is not called, so only these controls change state.
		videoCachingSpinner.setEnabled(enabled);
		videoBitRateSpinner.setEnabled(enabled);
		videoCodecBox.setEnabled(enabled);
		videoDeviceTextField.setEnabled(enabled);
		videoProtocolTextField.setEnabled(enabled);
		videoFrameRateSpinner.setEnabled(enabled);
		videoSizeWidthSpinner.setEnabled(enabled);
		videoSizeHeightSpinner.setEnabled(enabled);
		videoScaleBox.setEnabled(enabled);
	}

	public JSpinner getVideoCachingSpinner() {
		return videoCachingSpinner;
	}

	public JSpinner getVideoBitRateSpinner() {
		return videoBitRateSpinner;
	}

	public JComboBox<String> getVideoCodecBox() {
		return videoCodecBox;
	}

	public JTextField getVideoDeviceTextField() {
		return videoDeviceTextField;
	}

	public JTextField getVideoProtocolTextField() {
		return videoProtocolTextField;
	}

	public JCheckBox getVideoEnabledCheckBox() {
		return videoEnabledCheckBox;
	}

	public JSpinner getVideoFrameRateSpinner() {
		return videoFrameRateSpinner;
	}

	public JSpinner getVideoSizeWidthSpinner() {
		return videoSizeWidthSpinner;
	}

	public JSpinner getVideoSizeHeightSpinner() {
		return videoSizeHeightSpinner;
	}

	public JComboBox<Float> getVideoScaleBox() {
		return videoScaleBox;
	}
}
