package com.draviria.core.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.draviria.core.assets.SpriteAsset;
import com.draviria.core.assets.TextureAsset;
import com.draviria.core.drawables.BaseAssetDrawable;
import com.draviria.core.drawables.SpriteDrawable;
import com.draviria.core.ui.listeners.ActionCompleteListener;

/**
 * An image of a texture asset. Its own input listener reports touches to onTouchDown, onTouchUp
 * and onTap, which subclasses override.
 */
public class TextureAssetImage extends Image {

    private InputListener inputListener;

    public TextureAssetImage(TextureAsset asset) {
        this(new BaseAssetDrawable(asset));
    }

    private TextureAssetImage(BaseAssetDrawable drawable) {
        super(drawable);
        setInputListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button) && onTouchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                onTouchUp(event, x, y, pointer, button);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                onTap(event, x, y, getTapCount());
            }
        });
    }

    /**
     * The image of asset, or of fallback when the game has no file for asset. The flag changes
     * nothing here.
     */
    public TextureAssetImage(TextureAsset asset, TextureAsset fallback, boolean flag) {
        this(asset.exists() ? asset : fallback);
    }

    /**
     * As above, with the image's scaling; the alternative text, what the image stands for, is not
     * shown here.
     */
    public TextureAssetImage(TextureAsset asset, TextureAsset fallback, boolean flag, Scaling scaling, String alternativeText) {
        this(asset, fallback, flag);
        setScaling(scaling);
    }

    /**
     * An image that plays the sprite.
     */
    public TextureAssetImage(SpriteAsset sprite) {
        this(new SpriteDrawable(sprite));
    }

    /**
     * Replaces the image's own input listener; null leaves touches to the image's parents.
     */
    public void setInputListener(InputListener listener) {
        if (inputListener != null) {
            removeListener(inputListener);
        }
        inputListener = listener;
        if (listener != null) {
            addListener(listener);
        }
    }

    /**
     * A touch went down on the image; true to follow it to its end.
     */
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    public void onTouchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    /**
     * The image was tapped; count is the number of quick taps in a row.
     */
    public void onTap(InputEvent event, float x, float y, int count) {
    }

    /**
     * Runs the action on this image; when it ends, the listener, if any, is told.
     */
    public void addAction(Action action, ActionCompleteListener listener) {
        addAction(ActionCompleteListener.thenNotify(action, listener));
    }

    public void setAsset(TextureAsset asset) {
        setDrawable(new BaseAssetDrawable(asset));
    }

    /**
     * Plays the sprite over the backing asset. The flag and the drawable shown so far change
     * nothing here.
     */
    public void setAsset(SpriteAsset sprite, TextureAsset backingAsset, boolean flag, SpriteDrawable spriteDrawable, BaseAssetDrawable currentDrawable) {
        spriteDrawable.setRegion(backingAsset.getRegion());
        setDrawable(spriteDrawable);
    }

    @Override
    public BaseAssetDrawable getDrawable() {
        return (BaseAssetDrawable) super.getDrawable();
    }
}
