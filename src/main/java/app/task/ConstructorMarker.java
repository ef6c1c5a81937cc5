package app.task;

/**
 * Marker type of the package-private BlockingListener constructor; never instantiated.
 */
final class ConstructorMarker {
}
