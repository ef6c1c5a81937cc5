package enjoyanswer;

/**
 * The user does not enjoy the app.
 */
public class NoEnjoyEvent {
}
