/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package best.free.dating.apps.datoo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "best.free.dating.apps.datoo.permission.C2D_MESSAGE";
    }
}
