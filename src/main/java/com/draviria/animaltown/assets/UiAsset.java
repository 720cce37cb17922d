/*
 * Maps each constant to a texture path built from its name and to a design size that
 * AssetConfig.scale turns into screen units. getDrawable joins the two, so layouts get the image
 * at that scaled size.
 */
package com.draviria.animaltown.assets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.draviria.animaltown.util.Utility;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.assets.TextureAsset;

/**
 * The images of the game's UI, each with the size it is shown at, in design pixels. The image of
 * a constant is ui/&lt;lower-case name&gt;.png.
 */
public enum UiAsset {
    BACKGROUND_MEDIUM(480, 440),
    BACKGROUND_TRADE_TASK(480, 440),
    BACKGROUND_WINDOW_BROWN_MEDIUM(430, 290),
    BACKGROUND_TILE_ITEM_SMALL(410, 90),
    GENERATOR_ITEM_TILE(100, 100),
    CLOSE_BUTTON_SMALL(40, 40),
    BUTTON_XLARGE(320, 60),
    BUTTON_MEDIUM_LARGE(260, 56),
    BUTTON_SMALL(110, 40),
    COST_DISPLAY_GOLD(90, 40),
    GOLD_BUTTON(90, 40),
    SILVER_BUTTON(90, 40),
    SOCIAL_ASK_FRIEND_BUTTON(40, 40),
    QUEST_TASKS_SKIP_BG(60, 56),
    GOLD_SMALL(20, 20),
    COMPLETE_STAMP(64, 64),
    BACKGROUND_FULLSCREEN_WINDOW(430, 290),
    CALLOUT_BG(70, 70),
    TRAIL_SWEEPER_UNLIT_CAMPSITE(80, 60),
    TRAIL_SWEEPER_LIT_CAMPSITE(80, 60);

    private final int width;
    private final int height;

    UiAsset(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public TextureAsset getAsset() {
        // For example, GOLD_SMALL gives ui/gold_small.png; a new TextureAsset is made on each
        // call.
        return new TextureAsset("ui/" + Utility.toLowerCase(name()) + ".png");
    }

    public float getWidth() {
        return AssetConfig.scale(width);
    }

    public float getHeight() {
        return AssetConfig.scale(height);
    }

    /**
     * The image stretched to its size.
     */
    public Drawable getDrawable() {
        TextureRegionDrawable drawable = new TextureRegionDrawable(getAsset().getRegion());
        // Sets the drawable's minimum size to the scaled design size, so layouts give it at least
        // that much room. BUTTON_SMALL, for example, asks for the scaled 110 by 40.
        drawable.setMinSize(getWidth(), getHeight());
        return drawable;
    }
}
