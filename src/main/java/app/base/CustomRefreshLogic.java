/*
 * Final, empty subclass of BaseRefreshLogic, so it inherits RouteController behavior unchanged.
 */
package app.base;

public final class CustomRefreshLogic extends BaseRefreshLogic {
}
