package app.event;

/**
 * EventBus event: the current user's profile changed on the server; screens showing it reload.
 */
public final class UserInfoEvent {
}
