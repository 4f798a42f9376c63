/*
 * Abstract RouteController subclass that declares no members, so it adds no behavior of its own.
 */
package app.base;

import route.RouteController;

public abstract class BaseRefreshLogic extends RouteController {
}
