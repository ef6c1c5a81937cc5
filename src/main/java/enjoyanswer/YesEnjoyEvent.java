package enjoyanswer;

/**
 * The user enjoys the app.
 */
public class YesEnjoyEvent {
}
