package g5;

/**
 * A pending permission request held by FolderDaoImpl's permission helper; f() finishes it.
 */
public interface PermissionResultCallback {
    void f();
}
