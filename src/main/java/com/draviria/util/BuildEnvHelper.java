package com.draviria.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the build's environment and server base URLs from buildenv.properties on the class path.
 * A system property "buildenv.KEY" overrides the setting KEY, so that a run can point the game at
 * a server of its own.
 */
public class BuildEnvHelper {

    public static final String SETTINGS_FILE = "/buildenv.properties";

    private final Properties settings = new Properties();

    public BuildEnvHelper() {
        try (InputStream in = BuildEnvHelper.class.getResourceAsStream(SETTINGS_FILE)) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String get(String key) {
        return System.getProperty("buildenv." + key, settings.getProperty(key));
    }

    /**
     * The environment this build was made for, "qa" when the settings name none.
     */
    public String getBuildEnvType() {
        String env = get("build_env");
        return env != null ? env : "qa";
    }

    public String getServerBaseUrlForEnv(String env) {
        return get("server_base_url." + env);
    }

    /**
     * The base URL of the game on the given store platform ("google", "amazon", "ios").
     */
    public String getServerBaseUrl(String platform) {
        return get("server_base_url." + platform);
    }
}
