// Stand-in for play-services-base's client settings (not served by any registry): named as a type
// only, handed to each client builder.
package service;

public class ClientConfig {
}
