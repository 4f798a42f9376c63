/*
 * Shared constant: a single Defaults instance created when the interface is initialized.
 */
package app.net;

import app.common.Defaults;

public interface Constants {
  final Defaults DEFAULT = new Defaults();
}
