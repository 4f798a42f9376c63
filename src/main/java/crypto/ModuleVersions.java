/*
 * Plain mutable holder for three integer versions, each starting at zero.
 */
package crypto;

public final class ModuleVersions {
  public int localVersion = 0;
  public int remoteVersion = 0;
  public int selectedVersion = 0;
}
