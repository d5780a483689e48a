package de.valmelio.osami.conferencing.vlc.config;

/**
 * marks a part that runs on an {@link IConfiguration}
 *
 */
public interface IConfigurationChangeListener {
}
