package de.valmelio.osami.conferencing.vlc.ui;

import de.valmelio.osami.conferencing.vlc.config.Configuration;
import de.valmelio.osami.conferencing.vlc.config.IConfiguration;
import de.valmelio.osami.conferencing.vlc.config.IVerificator;
import de.valmelio.osami.conferencing.vlc.config.StorageManager;
import de.valmelio.osami.conferencing.vlc.processor.IConfigurator;
import de.valmelio.osami.conferencing.vlc.processor.V4l2Configurator;
import de.valmelio.osami.conferencing.vlc.processor.VlcVerificator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

/**
 * Editor panel for one IConfiguration. Every valid widget edit is written straight into config,
 * while storedConfig keeps the last loaded or saved state so Save can tell what changed.
 */
public class ConfigurationPanel extends Panel implements ActionListener, ChangeListener {

	private static final long serialVersionUID = 1L;
	private IConfiguration config;
	
	// the configuration as last loaded or saved: what Save compares with
	private IConfiguration storedConfig = new Configuration();
	
	private JSpinner audioCachingSpinner;
	private JSpinner audioBitRateSpinner;
	private JComboBox audioCodecBox;
	private JTextField audioDeviceTextField;
	private JTextField audioProtocolTextField;
	private JCheckBox audioEnabledCheckBox;
	private JComboBox audioSampleRateBox;
	private JComboBox audioChannelSizeBox;
	
	private JSpinner videoCachingSpinner;
	private JSpinner videoBitRateSpinner;
	private JComboBox videoCodecBox;
	private JTextField videoDeviceTextField;
	private JTextField videoProtocolTextField;
	private JCheckBox videoEnabledCheckBox;
	private JSpinner videoFrameRateSpinner;
	private JSpinner videoSizeWidthSpinner;
	private JSpinner videoSizeHeightSpinner;
	private JComboBox videoScaleBox;
	
	private JSpinner streamCachingSpinner;
	private JTextField streamIPTextField;
	private JComboBox streamProtocolBox;
	private JSpinner streamLocalPortSpinner;
	private JSpinner streamTargetPortSpinner;
	
	private JButton loadButton;
	private JButton saveButton;
	private JButton saveAsButton;
	private JButton resetButton;
	
	private AudioPanel audioPanel;
	private VideoPanel videoPanel;
	
	private String errorMessageSum;
	private String confirmMessage;
	
	private JFileChooser fileChooser;
	
	private static final Logger log=Logger.getLogger(ConfigurationPanel.class);
	
	/**
	 * While true, widget events do not reach configUpdate. It is set around programmatic widget
	 * updates and stays true until the constructor has finished.
	 */
	private boolean initFlag = true;

	/**
	 * The panel edits the given config object in place, so the caller sees every change without a
	 * separate apply step.
	 */
	public ConfigurationPanel(IConfiguration config)
	{
		this.config = config;
		
		createGUI();
		
		// With a null config the widgets keep the values their sub-panels gave them and
		// storedConfig stays a fresh Configuration.
		if (config!=null)
		{
			showConfigurationsData();	
			// Taken after the widgets are filled, so a Save before any edit reports that nothing
			// has changed.
			storedConfig.transferValues(config);
		}
		
		
		// showConfigurationsData already clears the flag. This line covers the null-config path,
		// where the flag is still true from its initializer.
		initFlag = false;
		
		fileChooser = new JFileChooser();
		// Removes the all-files choice, so the .properties filter is the only one offered in both
		// the open and the save dialog.
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileFilter(new FileFilter() {	
			
			@Override
			public boolean accept(File f) {
				// The match is case-sensitive, so "conf.PROPERTIES" is not listed.
				return f.getName().endsWith(".properties");
			}

			@Override
			public String getDescription() {
				return ".properties";
			}
		});
	}
	
	
	
	
	/**
	 * creating the main panel and its components 
	 * 
	 */
	private void createGUI()
	{
		// One row with two columns and a 20 px horizontal gap: audio and stream on the left, video
		// and buttons on the right.
		setLayout(new GridLayout(1, 2, 20, 0));

		// ------------------------------------------------------
		
		// building the  left panel = sum of Audio and Stream Panel
		Panel leftPanel = new Panel();
		leftPanel.setLayout(new BorderLayout());
		this.add(leftPanel);
		
		// creation of audio panel and adding to left panel
		audioPanel = new AudioPanel(leftPanel);
				
		// creation of stream panel and adding to left panel
		StreamingPanel streamingPanel = new StreamingPanel(leftPanel);
				
		// ------------------------------------------------------
		
		// building the right panel = sum of Video and Button Panel
		Panel rightPanel=new Panel();
		rightPanel.setLayout(new BorderLayout());
		this.add(rightPanel);
		
		// creation of Video-Panel and adding to its panel
		videoPanel= new VideoPanel(rightPanel);

		// creation of ButtonPanel and adding to its panel		
		ButtonPanel buttonPanel = new ButtonPanel(rightPanel);
		
		// ------------------------------------------------------
		
		this.setBackground(audioPanel.getBackground());
		
		
		/*
		 * ------------------------------  Audio  ---------------------------------
		 * 
		 */
		
		// audio Caching
		audioCachingSpinner = audioPanel.getAudioCachingSpinner();
		// Spinners report through stateChanged and the other widgets through actionPerformed. Both
		// end in configUpdate, which reads every widget, so any single event commits all current
		// field contents.
		audioCachingSpinner.addChangeListener(this);
		
		// audioBitRate
		audioBitRateSpinner = audioPanel.getAudioBitRateSpinner();
		audioBitRateSpinner.addChangeListener(this);
		
		// AudioCodec
		audioCodecBox = audioPanel.getAudioCodecBox();
		audioCodecBox.addActionListener(this);
		
		// audioDevice
		audioDeviceTextField = audioPanel.getAudioDeviceTextField();
		// A text field fires only when Enter is pressed. Typed text reaches config then, or with
		// the next event from any other widget.
		audioDeviceTextField.addActionListener(this);

		// audioProtocol
		audioProtocolTextField = audioPanel.getAudioProtocolTextField();
		audioProtocolTextField.addActionListener(this);

		// audioEnabled		
		audioEnabledCheckBox = audioPanel.getAudioEnabledCheckBox();
		audioEnabledCheckBox.addActionListener(this);
		
		// audioSampleRate
		audioSampleRateBox = audioPanel.getAudioSampleRateBox();
		audioSampleRateBox.addActionListener(this);
		
		// audio ChannelSize
		audioChannelSizeBox = audioPanel.getAudioChannelSizeBox();
		audioChannelSizeBox.addActionListener(this);
		
		
		/*
		 * ------------------------------  Video  ---------------------------------
		 * 
		 */
		
		// video Caching
		videoCachingSpinner = videoPanel.getVideoCachingSpinner();
		videoCachingSpinner.addChangeListener(this);
		
		// videoBitRate
		videoBitRateSpinner = videoPanel.getVideoBitRateSpinner();
		videoBitRateSpinner.addChangeListener(this);

		
		// videoCodec
		videoCodecBox = videoPanel.getVideoCodecBox();
		videoCodecBox.addActionListener(this);
		
		// videoDevice
		videoDeviceTextField = videoPanel.getVideoDeviceTextField();
		videoDeviceTextField.addActionListener(this);
		
		// videoProtocol
		videoProtocolTextField = videoPanel.getVideoProtocolTextField();
		videoProtocolTextField.addActionListener(this);
		
		// videoEnabled
		videoEnabledCheckBox = videoPanel.getVideoEnabledCheckBox();
		videoEnabledCheckBox.addActionListener(this);
		
		// videoFrameRate
		videoFrameRateSpinner = videoPanel.getVideoFrameRateSpinner();
		videoFrameRateSpinner.addChangeListener(this);
		
		// videoSize ----> width
		videoSizeWidthSpinner = videoPanel.getVideoSizeWidthSpinner();
		videoSizeWidthSpinner.addChangeListener(this);

		// videoSize ----> height
		videoSizeHeightSpinner = videoPanel.getVideoSizeHeightSpinner();
		videoSizeHeightSpinner.addChangeListener(this);

		// videoScale
		videoScaleBox = videoPanel.getVideoScaleBox();
		videoScaleBox.addActionListener(this);
				
		
		/*
		 * ------------------------------  Stream  ---------------------------------
		 * 
		 */

		// Stream Caching
		streamCachingSpinner = streamingPanel.getStreamCachingSpinner();
		streamCachingSpinner.addChangeListener(this);
		
		// Stream IP
		streamIPTextField = streamingPanel.getStreamIPTextField();
		streamIPTextField.addActionListener(this);

		// Stream Protocol
		streamProtocolBox = streamingPanel.getStreamProtocol();
		streamProtocolBox.addActionListener(this);

		// Stream Local Port
		streamLocalPortSpinner = streamingPanel.getStreamLocalPortSpinner();
		streamLocalPortSpinner.addChangeListener(this);
		
		// Stream Target Port
		streamTargetPortSpinner = streamingPanel.getStreamTargetPortSpinner();
		streamTargetPortSpinner.addChangeListener(this);
		
		// ------------------------------------------------------
		
		
		
		
		// Button Panel
		loadButton = buttonPanel.getLoadButton();
		saveButton = buttonPanel.getSaveButton();
		saveAsButton = buttonPanel.getSaveAsButton();
		resetButton = buttonPanel.getResetButton();
		
		loadButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {	
				
				// to get frame in this method without having the error, that the frame is not found 
				Component c = ConfigurationPanel.this;
				while(!(c instanceof Frame)) c=c.getParent();
				
				// The parent walk above needs the panel to sit inside a Frame. If it does not, the
				// walk reaches a null parent and throws.
				if (fileChooser.showOpenDialog(c) ==JFileChooser.APPROVE_OPTION)
				{
					// get data from the actual file in the filter
					File selectedFile = fileChooser.getSelectedFile();

					// store it in a new IConfiguration
					IConfiguration newconfig = StorageManager.getInstance().loadConfiguration(selectedFile.getAbsolutePath());
					
					// check the new config (new IConfiguration) if the data are not corrupted ==> using the method verifyConfig
					if (newconfig == null || new VlcVerificator().verifyConfig(newconfig) != null)
					{
						// Reached when the file could not be loaded (null) or verifyConfig
						// returned a message instead of null. Neither config nor the widgets are
						// touched.
						JOptionPane.showMessageDialog(c, "ERROR during load configuration!",
								"ERROR during load configuration!", JOptionPane.ERROR_MESSAGE);
					} else 
					{					
						// transfer the data from new IConfiguration to the actual config and refresh the configurationsPanel
						loadConfiguration(newconfig);
					}
				}
			}
		});

		saveButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				
				// False means invalid input or no change against storedConfig. The user has
				// already been told, and nothing is written.
				if (!updateConfiguration()) {
					return;
				} else
				{
					StorageManager.getInstance().saveConfiguration(config);	
					// Moves the baseline to what was just written, so the next Save compares
					// against the file contents.
					storedConfig.transferValues(config);
				}
			}
		});


		saveAsButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {

				if (!updateConfiguration()) {
					return;
				}
				else
				{
					// to get frame in this method without having the error, that the frame is not found 
					Component c = ConfigurationPanel.this;
					while(!(c instanceof Frame)) c=c.getParent();
					
					if (fileChooser.showSaveDialog(c) ==JFileChooser.APPROVE_OPTION)
					{
						// get data from the actual file in the filter
						File selectedFile = fileChooser.getSelectedFile();

						String filepath = selectedFile.getAbsolutePath();
						// Ensures the file can be found again through the chooser filter, e.g.
						// "myconf" is saved as "myconf.properties".
						if (!filepath.endsWith(".properties")) {
							filepath = filepath+".properties";
						}
						StorageManager.getInstance().saveConfiguration(config, filepath);
						// Runs only when the dialog was approved. A cancelled Save As keeps the
						// old baseline, even though updateConfiguration has already written the
						// edits into config.
						storedConfig.transferValues(config);
					}
				}		
			}
		});


		
		resetButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
								
				IConfigurator configurator = new V4l2Configurator();
				// Overwrites config directly without going through verification. storedConfig is
				// left alone, so a later Save lists the auto-configured values as changes.
				configurator.autoConfig(config);
				// The refresh runs under initFlag, so filling the widgets does not echo back into
				// config.
				showConfigurationsData();
			}
		});
	

		// This second listener on the checkbox runs besides the panel's own configUpdate listener.
		// It greys out or enables the audio controls.
		audioEnabledCheckBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// setSelected does not fire an ActionEvent, so showConfigurationsData has to set
				// the panel state itself.
				audioPanel.setEnabled(audioEnabledCheckBox.isSelected());	
			}
		});	

		videoEnabledCheckBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				videoPanel.setEnabled(videoEnabledCheckBox.isSelected());
			}
		});
		
	}
	

	/**
	 * showing data of {@code IConfiguration config} in target field: {@link #config}  
	 * 
	 */
	private void showConfigurationsData()
	{
		// Setting spinner values and combo selections fires change and action events. Without the
		// flag, each one would call configUpdate halfway through the refresh and write the
		// half-updated widgets into config.
		initFlag = true;
		
		// Audio
		audioCachingSpinner.setValue(config.getAudioCaching());
		audioBitRateSpinner.setValue(config.getAudioBitrate());
		audioCodecBox.setSelectedItem(config.getAudioCodec());
		audioDeviceTextField.setText(config.getAudioDevice());
		audioProtocolTextField.setText(config.getAudioProtocol());
		audioEnabledCheckBox.setSelected(config.isAudioEnabled());
		// Needed because setSelected above does not trigger the enabling listener.
		audioPanel.setEnabled(config.isAudioEnabled());
		audioSampleRateBox.setSelectedItem(config.getAudioSampleRate());
		audioChannelSizeBox.setSelectedItem(config.getAudioChannelSize());
		
		// Video
		videoCachingSpinner.setValue(config.getVideoCaching());
		videoBitRateSpinner.setValue(config.getVideoBitrate());
		videoCodecBox.setSelectedItem(config.getVideoCodec());
		videoDeviceTextField.setText(config.getVideoDevice());
		videoProtocolTextField.setText(config.getVideoProtocol());
		videoEnabledCheckBox.setSelected(config.isVideoEnabled());
		videoPanel.setEnabled(config.isVideoEnabled());
		videoFrameRateSpinner.setValue(config.getVideoFrameRate());
		// config.getVideoSize() must not return null. Width and height are split over two
		// spinners.
		videoSizeWidthSpinner.setValue(config.getVideoSize().width);
		videoSizeHeightSpinner.setValue(config.getVideoSize().height);
		videoScaleBox.setSelectedItem(config.getVideoScale());
		
		// Stream
		streamCachingSpinner.setValue(config.getStreamCaching());
		streamIPTextField.setText(config.getStreamIp());
		streamProtocolBox.setSelectedItem(config.getStreamProtocol());
		streamLocalPortSpinner.setValue(config.getStreamLocalPort());
		streamTargetPortSpinner.setValue(config.getStreamTargetPort());
		
		initFlag = false;
	}
	
	
	/**
	 * taking the values of a loaded configuration into {@code config} and showing them
	 * 
	 * @param newconfig the loaded configuration
	 */
	public void loadConfiguration(IConfiguration newconfig)
	{
		// Copies values into the existing config instead of replacing the reference, so holders of
		// that object see the loaded values.
		config.transferValues(newconfig);
		// The loaded file becomes the new baseline, so Save right after Load reports no change.
		storedConfig.transferValues(newconfig);
		showConfigurationsData();
	}
	
	
	/**
	 * Updating {@code config} with data from UI. 
	 * if there are no faulty data and some data in UI changed compared to data last loaded or saved then
	 * the changed data are put into {@code config}. Either faulty data or no data changed shows
	 * a message dialog.
	 * 
	 * @return true if changes had been written to {@code config}
	 * 		false: if no data had changed <br>
	 * 		       if faulty data are contained  
	 */
	private boolean updateConfiguration()
	{	
		
		
			// Reset on every call because createErrorMessageSum only ever appends to this field.
			errorMessageSum = "";
		
			// Audio
			int audioCaching = (Integer)audioCachingSpinner.getValue();
			int audioBitrate = (Integer)audioBitRateSpinner.getValue();
			String audioCodec = (String)audioCodecBox.getSelectedItem();
			String audioDevice = audioDeviceTextField.getText();
			String audioProtocol = audioProtocolTextField.getText();
			boolean audioEnabled = audioEnabledCheckBox.isSelected();
			// The spinner models must hold Integer values and the combo boxes Integer, Float or
			// String items as cast here. A combo with no selection makes the unboxing throw.
			int audioSampleRate = (Integer)audioSampleRateBox.getSelectedItem();
			int audioChannelSize = (Integer)audioChannelSizeBox.getSelectedItem();
			
			// Video
			int videoCaching = (Integer)videoCachingSpinner.getValue();
			int videoBitrate = (Integer)videoBitRateSpinner.getValue();
			String videoCodec = (String)videoCodecBox.getSelectedItem();
			String videoDevice = videoDeviceTextField.getText();
			String videoProtocol = videoProtocolTextField.getText();
			boolean videoEnabled = videoEnabledCheckBox.isSelected();
			int videoFrameRate = (Integer)videoFrameRateSpinner.getValue();
			Dimension videoSize = new Dimension(((Integer)videoSizeWidthSpinner.getValue()),
					((Integer)videoSizeHeightSpinner.getValue()));
			float videoScale = (Float)videoScaleBox.getSelectedItem();
			
			// Stream
			int streamCaching = (Integer)streamCachingSpinner.getValue();
			String ip = streamIPTextField.getText();
			String streamProtocol = (String)streamProtocolBox.getSelectedItem();
			int localPort = (Integer)streamLocalPortSpinner.getValue();
			int targetPort = (Integer)streamTargetPortSpinner.getValue();

			// checking data in UI, if all are correct
			IVerificator verificator = new VlcVerificator();
			
			// adding error message for error or falls data and creating the sum of all error messages in one field errorMessageSum
			createErrorMessageSum(verificator.verifyAudioCaching(audioCaching));
			createErrorMessageSum(verificator.verifyAudioBitrate(audioBitrate));
			createErrorMessageSum(verificator.verifyAudioChannelSize(audioChannelSize));
			createErrorMessageSum(verificator.verifyAudioCodec(audioCodec));
			createErrorMessageSum(verificator.verifyAudioDevice(audioDevice));
			createErrorMessageSum(verificator.verifyAudioProtocol(audioProtocol));
			createErrorMessageSum(verificator.verifyAudioSampleRate(audioSampleRate));
			
			createErrorMessageSum(verificator.verifyVideoBitrate(videoBitrate));
			createErrorMessageSum(verificator.verifyVideoCaching(videoCaching));
			createErrorMessageSum(verificator.verifyVideoCodec(videoCodec));
			createErrorMessageSum(verificator.verifyVideoDevice(videoDevice));
			createErrorMessageSum(verificator.verifyVideoFrameRate(videoFrameRate));
			createErrorMessageSum(verificator.verifyVideoProtocol(videoProtocol));
			createErrorMessageSum(verificator.verifyVideoScale(videoScale));
			createErrorMessageSum(verificator.verifyVideoSize(videoSize));
			
			createErrorMessageSum(verificator.verifyStreamCaching(streamCaching));
			createErrorMessageSum(verificator.verifyStreamIp(ip));
			createErrorMessageSum(verificator.verifyStreamLocalPort(localPort));
			createErrorMessageSum(verificator.verifyStreamProtocol(streamProtocol));
			createErrorMessageSum(verificator.verifyStreamTargetPort(targetPort));
			
			// output in faulty case
			if (!errorMessageSum.equals(""))
			{
				// to get frame in this method without having the error, that the frame is not found 
				Component c = ConfigurationPanel.this;
				while(!(c instanceof Frame)) c=c.getParent();
				
				// The UI is then refilled from config. Because configUpdate never writes invalid
				// input, this restores the last valid values and discards the rejected edits.
				JOptionPane.showMessageDialog(c, errorMessageSum, "Verification error", JOptionPane.ERROR_MESSAGE);
				
				// to show previous configuration again and finish the method
				showConfigurationsData();
				
				// finish the method
				return false;
			}
			// no error found --> continue the method
			else		
			{
				// configuration message  
				confirmMessage = "";
				
				// inspecting of all data, that had been changed, if changed they will be written in the  
				// confirmMessage
				
				// Audio				
				boolean isAudioCachingChanged =createConfirmMessage(storedConfig.getAudioCaching(), audioCaching, "audioCaching");
				// Compared with storedConfig, not with config. configUpdate has usually copied the
				// edits into config already, so comparing with config would almost always find no
				// change.
				boolean isAudioBitrateChanged = createConfirmMessage(storedConfig.getAudioBitrate(), audioBitrate, "audioBitrate");
				boolean isAudioChannelSizeChanged= createConfirmMessage(storedConfig.getAudioChannelSize(), audioChannelSize, "audioChannelSize");
				boolean isAudioCodecChanged=createConfirmMessage(storedConfig.getAudioCodec(), audioCodec, "audioCodec");
				boolean isAudioDeviceChanged=createConfirmMessage(storedConfig.getAudioDevice(), audioDevice, "audioDevice");
				boolean isAudioEnabledChanged=createConfirmMessage(storedConfig.isAudioEnabled(), audioEnabled, "audioEnabled");
				boolean isAudioProtocolChanged=createConfirmMessage(storedConfig.getAudioProtocol(), audioProtocol, "audioProtocol");
				boolean isAudioSampleRateChanged=createConfirmMessage(storedConfig.getAudioSampleRate(), audioSampleRate, "audioSampleRate");
				
		
				// Video
				boolean isVideoBitrateChanged=createConfirmMessage(storedConfig.getVideoBitrate(), videoBitrate, "videoBitrate");
				boolean isVideoCachingChanged=createConfirmMessage(storedConfig.getVideoCaching(), videoCaching, "videoCaching");
				boolean isVideoCodecChanged=createConfirmMessage(storedConfig.getVideoCodec(), videoCodec, "videoCodec");
				boolean isVideoDeviceChanged=createConfirmMessage(storedConfig.getVideoDevice(), videoDevice, "videoDevice");
				boolean isVideoEnabledChanged=createConfirmMessage(storedConfig.isVideoEnabled(), videoEnabled, "videoEnabled");
				boolean isVideoFrameRateChanged=createConfirmMessage(storedConfig.getVideoFrameRate(), videoFrameRate, "videoFrameRate");
				boolean isVideoProtocolChanged=createConfirmMessage(storedConfig.getVideoProtocol(), videoProtocol, "videoProtocol");
				boolean isVideoScaleChanged=createConfirmMessage(storedConfig.getVideoScale(), videoScale, "videoScale");
				boolean isVideoSizeChanged=createConfirmMessage(storedConfig.getVideoSize(), videoSize, "videoSize");
				
				// Stream
				boolean isStreamCachingChanged=createConfirmMessage(storedConfig.getStreamCaching(), streamCaching, "streamCaching");
				boolean isIPChanged=createConfirmMessage(storedConfig.getStreamIp(), ip, "Stream IP");
				boolean isLocalPortChanged=createConfirmMessage(storedConfig.getStreamLocalPort(), localPort, "localPort");
				boolean isStreamProtocolChanged=createConfirmMessage(storedConfig.getStreamProtocol(), streamProtocol, "streamProtocol");
				boolean isTargetPortChanged=createConfirmMessage(storedConfig.getStreamTargetPort(), targetPort, "targetPort");
				
				// to get frame in this method without having the error, that the frame is not found 
				Component c = ConfigurationPanel.this;
				while(!(c instanceof Frame)) c=c.getParent();
				
				// no change config message ==> no storing
				if (confirmMessage.equals(""))
				{
					// Reached when every widget equals storedConfig. The caller then skips
					// storing.
					JOptionPane.showMessageDialog(c, "No data has been changed.\nNo storage required.");
					return false;
				} 
				
				// adjust config and corresponding bolean value for each data
				else
				{
					// Audio
					if (isAudioCachingChanged) config.setAudioCaching(audioCaching);
					// Only changed fields are set. The others in config already equal storedConfig
					// or hold earlier live edits.
					if (isAudioBitrateChanged) config.setAudioBitrate(audioBitrate);
					if (isAudioChannelSizeChanged) config.setAudioChannelSize(audioChannelSize);
					if (isAudioCodecChanged) config.setAudioCodec(audioCodec);
					if (isAudioDeviceChanged) config.setAudioDevice(audioDevice);
					if (isAudioEnabledChanged) config.setAudioEnabled(audioEnabled);
					if (isAudioProtocolChanged) config.setAudioProtocol(audioProtocol);
					if (isAudioSampleRateChanged) config.setAudioSampleRate(audioSampleRate);
					
					// Video
					if (isVideoBitrateChanged) config.setVideoBitrate(videoBitrate);
					if (isVideoCachingChanged) config.setVideoCaching(videoCaching);
					if (isVideoCodecChanged) config.setVideoCodec(videoCodec);
					if (isVideoDeviceChanged) config.setVideoDevice(videoDevice);
					if (isVideoEnabledChanged) config.setVideoEnabled(videoEnabled);
					if (isVideoFrameRateChanged) config.setVideoFrameRate(videoFrameRate);
					if (isVideoProtocolChanged) config.setVideoProtocol(videoProtocol);
					if (isVideoScaleChanged) config.setVideoScale(videoScale);
					if (isVideoSizeChanged) config.setVideoSize(videoSize);
					
					// Stream
					if (isStreamCachingChanged) config.setStreamCaching(streamCaching);
					if (isIPChanged) config.setStreamIp(ip);
					if (isLocalPortChanged) config.setStreamLocalPort(localPort);
					if (isStreamProtocolChanged) config.setStreamProtocol(streamProtocol);
					if (isTargetPortChanged) config.setStreamTargetPort(targetPort);
					
					// True tells the Save and Save As handlers to write config and move the
					// baseline.
					return true;
				}

				
			}

		
	}
	
	
	/**
	 * Live path for widget events: it reads all widgets, verifies them and writes either all of
	 * them into config or none. No dialog is shown, so invalid input is ignored silently until
	 * Save reports it.
	 */
	private void configUpdate()
	{
		errorMessageSum = "";
		
		// Audio
		int audioCaching = (Integer)audioCachingSpinner.getValue();
		int audioBitrate = (Integer)audioBitRateSpinner.getValue();
		String audioCodec = (String)audioCodecBox.getSelectedItem();
		String audioDevice = audioDeviceTextField.getText();
		String audioProtocol = audioProtocolTextField.getText();
		boolean audioEnabled = audioEnabledCheckBox.isSelected();
		int audioSampleRate = (Integer)audioSampleRateBox.getSelectedItem();
		int audioChannelSize = (Integer)audioChannelSizeBox.getSelectedItem();
		
		// Video
		int videoCaching = (Integer)videoCachingSpinner.getValue();
		int videoBitrate = (Integer)videoBitRateSpinner.getValue();
		String videoCodec = (String)videoCodecBox.getSelectedItem();
		String videoDevice = videoDeviceTextField.getText();
		String videoProtocol = videoProtocolTextField.getText();
		boolean videoEnabled = videoEnabledCheckBox.isSelected();
		int videoFrameRate = (Integer)videoFrameRateSpinner.getValue();
		Dimension videoSize = new Dimension(((Integer)videoSizeWidthSpinner.getValue()),
				((Integer)videoSizeHeightSpinner.getValue()));
		float videoScale = (Float)videoScaleBox.getSelectedItem();
		
		// Stream
		int streamCaching = (Integer)streamCachingSpinner.getValue();
		String ip = streamIPTextField.getText();
		String streamProtocol = (String)streamProtocolBox.getSelectedItem();
		int localPort = (Integer)streamLocalPortSpinner.getValue();
		int targetPort = (Integer)streamTargetPortSpinner.getValue();

		// checking data in UI, if all are correct
		IVerificator verificator = new VlcVerificator();
		
		// adding error message for error or falls data and creating the sum of all error messages in one field errorMessageSum
		createErrorMessageSum(verificator.verifyAudioCaching(audioCaching));
		createErrorMessageSum(verificator.verifyAudioBitrate(audioBitrate));
		createErrorMessageSum(verificator.verifyAudioChannelSize(audioChannelSize));
		createErrorMessageSum(verificator.verifyAudioCodec(audioCodec));
		createErrorMessageSum(verificator.verifyAudioDevice(audioDevice));
		createErrorMessageSum(verificator.verifyAudioProtocol(audioProtocol));
		createErrorMessageSum(verificator.verifyAudioSampleRate(audioSampleRate));
		
		createErrorMessageSum(verificator.verifyVideoBitrate(videoBitrate));
		createErrorMessageSum(verificator.verifyVideoCaching(videoCaching));
		createErrorMessageSum(verificator.verifyVideoCodec(videoCodec));
		createErrorMessageSum(verificator.verifyVideoDevice(videoDevice));
		createErrorMessageSum(verificator.verifyVideoFrameRate(videoFrameRate));
		createErrorMessageSum(verificator.verifyVideoProtocol(videoProtocol));
		createErrorMessageSum(verificator.verifyVideoScale(videoScale));
		createErrorMessageSum(verificator.verifyVideoSize(videoSize));
		
		createErrorMessageSum(verificator.verifyStreamCaching(streamCaching));
		createErrorMessageSum(verificator.verifyStreamIp(ip));
		createErrorMessageSum(verificator.verifyStreamLocalPort(localPort));
		createErrorMessageSum(verificator.verifyStreamProtocol(streamProtocol));
		createErrorMessageSum(verificator.verifyStreamTargetPort(targetPort));
		
		// faulty data are not put into config
		if (!errorMessageSum.equals("")) return;
		
		// Every field is written, even unchanged ones, so config always mirrors the valid widget
		// state.
		config.setAudioCaching(audioCaching);
		config.setAudioBitrate(audioBitrate);
		config.setAudioChannelSize(audioChannelSize);
		config.setAudioCodec(audioCodec);
		config.setAudioDevice(audioDevice);
		config.setAudioEnabled(audioEnabled);
		config.setAudioProtocol(audioProtocol);
		config.setAudioSampleRate(audioSampleRate);
		
		config.setVideoBitrate(videoBitrate);
		config.setVideoCaching(videoCaching);
		config.setVideoCodec(videoCodec);
		config.setVideoDevice(videoDevice);
		config.setVideoEnabled(videoEnabled);
		config.setVideoFrameRate(videoFrameRate);
		config.setVideoProtocol(videoProtocol);
		config.setVideoScale(videoScale);
		config.setVideoSize(videoSize);

		config.setStreamCaching(streamCaching);
		config.setStreamIp(ip);
		config.setStreamLocalPort(localPort);
		config.setStreamProtocol(streamProtocol);
		config.setStreamTargetPort(targetPort);
		
	}
	
	/**
	 * A null verifier result means valid. Each failure message gets its own line in the summary
	 * dialog.
	 */
	private void createErrorMessageSum(String errorMessage)
	{
		// For example, two failures give "msgA\nmsgB\n". A non-empty sum is what marks the input
		// as invalid.
		if (errorMessage != null) errorMessageSum = errorMessageSum + errorMessage + "\n";
	}
	
	/**
	 * creating the confirm message. it will be used after to show the changed data by user
	 * 
	 * @param oldValue old value of the data
	 * @param newValue new value of the data
	 * @param message name of the data
	 * @return true for changed data
	 */
	private boolean createConfirmMessage(Object oldValue, Object newValue, String message)
	{
		// check
		if (!oldValue.equals(newValue)) 
		{
			// message
			confirmMessage = confirmMessage + message + " has been changed"+
								" Old value: " + oldValue +" ---> New value: " +newValue+ "\n";
			// Primitives arrive boxed, so equality is by value: Float.equals for the scale and
			// width/height for Dimension. oldValue must not be null. The line added reads, e.g.,
			// "audioBitrate has been changed Old value: 128 ---> New value: 192".
			return true;
		}
		
		// no change
		else return false;
	}

	/**
	 * 
		actionListener for JTextField and JComboBox of UI
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Events raised while showConfigurationsData or the constructor is filling widgets are
		// ignored here.
		if (!initFlag) configUpdate();
	}


	/**
		changeListener for JSpinner of UI
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		// Spinners fire this for programmatic setValue too, hence the same initFlag check.
		if (!initFlag) configUpdate();
	}

}
