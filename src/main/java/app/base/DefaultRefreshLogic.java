/*
 * Final, empty RouteController subclass that extends RouteController directly instead of going
 * through BaseRefreshLogic.
 */
package app.base;

import route.RouteController;

public final class DefaultRefreshLogic extends RouteController {
}
