/*
 * Lists the video ad providers, each with the lower-case name that getName returns.
 */
package com.draviria.animaltown.videoad;

public class VideoAdManager {

    public enum VideoAdProviders {
        ADCOLONY("adcolony"), ADFLURRY("flurry");

        private final String name;

        VideoAdProviders(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
