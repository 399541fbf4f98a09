package unnamed;

public class AppConfig {
    /** The app's modes; MSU, INN and BULU (ordinals 1, 3 and 4) each have their own source. */
    public enum AppMode {
        NONE, MSU, OTHER, INN, BULU
    }

    public static AppMode appMode = AppMode.INN;
    /** The sources' server; by default the stand-in in stubs/server on this machine. */
    public static String serverUrl = "http://127.0.0.1:8089";
}
