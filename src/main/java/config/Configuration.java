package config;

/**
 * The settings a bridge is built for; none are read yet.
 */
public class Configuration {
}
