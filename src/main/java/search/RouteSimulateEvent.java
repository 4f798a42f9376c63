package search;

/**
 * Event asking MainActivity to simulate a saved route: first is the route id, second its title.
 */
public final class RouteSimulateEvent {
    public final String first;
    public final String second;

    public RouteSimulateEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
