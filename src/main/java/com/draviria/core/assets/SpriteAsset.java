package com.draviria.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An animation of the game's assets: the regions of a texture atlas, in order, played in a loop.
 * The atlas is loaded once, when a frame is first asked for.
 */
public class SpriteAsset {

    private final String atlasPath;
    private final int framesPerSecond;
    private Animation<TextureRegion> animation;

    /**
     * The flag changes nothing here.
     */
    public SpriteAsset(String atlasPath, int framesPerSecond, boolean flag) {
        this.atlasPath = atlasPath;
        this.framesPerSecond = framesPerSecond;
    }

    /**
     * The frame shown the given seconds after the animation started.
     */
    public TextureRegion getFrame(float seconds) {
        if (animation == null) {
            animation = new Animation<TextureRegion>(1f / framesPerSecond, new TextureAtlas(Gdx.files.internal(atlasPath)).getRegions(), Animation.PlayMode.LOOP);
        }
        return animation.getKeyFrame(seconds);
    }
}
