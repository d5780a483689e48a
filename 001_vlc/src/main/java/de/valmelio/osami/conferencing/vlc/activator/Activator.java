/*
 * Acts as the OSGi bundle lifecycle hook. On start it builds a VlcProcessor, wraps it in a
 * ConferencingSystem and registers that as the IVideoConference service. On stop it stops that
 * processor, which is assigned only in start, so stop depends on start having run.
 */
package de.valmelio.osami.conferencing.vlc.activator;

import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.IVideoConference;
import de.valmelio.osami.conferencing.vlc.ServiceInterfaces.VcControl;
import de.valmelio.osami.conferencing.vlc.conferencingSystem.ConferencingSystem;
import de.valmelio.osami.conferencing.vlc.conferencingSystem.IProcessor;
import de.valmelio.osami.conferencing.vlc.processor.VlcProcessor;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {
	
	IProcessor processor;
	VcControl vcControl;
	
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		processor = new VlcProcessor();
		IVideoConference vc = new ConferencingSystem(processor);
		bundleContext.registerService(IVideoConference.class.getName(), vc, null);
	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		processor.stop();
	}
	
}
