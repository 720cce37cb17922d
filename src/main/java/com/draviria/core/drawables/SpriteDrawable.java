/*
 * Draws, on every call, the sprite frame for the seconds since construction, stretched to the
 * given bounds. Any region set on the base drawable is drawn first at the same bounds, so in both
 * draw methods the frame lies on top of it.
 */
package com.draviria.core.drawables;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.draviria.core.assets.SpriteAsset;

/**
 * Plays a sprite's frames, from when it is made, over its texture if it has one (setRegion).
 */
public class SpriteDrawable extends BaseAssetDrawable {

    private final SpriteAsset sprite;
    /**
     * The clock start, fixed at construction; frame() measures elapsed time from here.
     */
    private final long start = TimeUtils.millis();

    public SpriteDrawable(SpriteAsset sprite) {
        this.sprite = sprite;
        TextureRegion frame = sprite.getFrame(0);
        // The first frame's size becomes the minimum size that layouts ask for; later frames do
        // not change it.
        setMinSize(frame.getRegionWidth(), frame.getRegionHeight());
    }

    private TextureRegion frame() {
        // Milliseconds become seconds: 1500 ms elapsed gives getFrame(1.5f).
        return sprite.getFrame(TimeUtils.timeSinceMillis(start) / 1000f);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The base constructor used here sets no region, so this draw is skipped unless setRegion
        // was called.
        if (getRegion() != null) {
            super.draw(batch, x, y, width, height);
        }
        batch.draw(frame(), x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        if (getRegion() != null) {
            super.draw(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        }
        batch.draw(frame(), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
