package com.draviria.animaltown.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.draviria.animaltown.util.Utility;

/**
 * The game's sounds.
 */
public class SoundList {

    /**
     * Sounds of game events; the sound of a constant is sounds/&lt;lower-case name&gt;.wav, loaded
     * when first played.
     */
    public enum EventSoundList {
        LARGE_BOMB;

        private Sound sound;

        public long play() {
            if (sound == null) {
                sound = Gdx.audio.newSound(Gdx.files.internal("sounds/" + Utility.toLowerCase(name()) + ".wav"));
            }
            return sound.play();
        }
    }
}
