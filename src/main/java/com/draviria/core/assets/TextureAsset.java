package com.draviria.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * An image of the game's assets: a whole texture file, or a region of one. Each file is loaded
 * once, when it is first drawn.
 */
public class TextureAsset {

    private static final ObjectMap<String, Texture> loaded = new ObjectMap<String, Texture>();

    private final String path;
    private final int x, y, width, height;

    public TextureAsset(String path) {
        this(path, 0, 0, 0, 0);
    }

    private TextureAsset(String path, int x, int y, int width, int height) {
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The region at x, y of the given size in the file at path. The flag changes nothing: every
     * file is loaded once, when first drawn.
     */
    public static TextureAsset get(String path, int x, int y, int width, int height, boolean flag) {
        return new TextureAsset(path, x, y, width, height);
    }

    /**
     * The image of the file at path, or of the file at defaultPath when the game has none at
     * path. The flag changes nothing here.
     */
    public static TextureAsset get(String path, String defaultPath, boolean flag) {
        TextureAsset asset = new TextureAsset(path);
        return asset.exists() ? asset : new TextureAsset(defaultPath);
    }

    /**
     * Whether the file is a low-resolution copy, kept in a "lowres" folder; such an image is
     * scaled to fit where it is shown.
     */
    public boolean isLowResAsset() {
        return path.contains("lowres/");
    }

    public boolean exists() {
        return Gdx.files.internal(path).exists();
    }

    public TextureRegion getRegion() {
        Texture texture = loaded.get(path);
        if (texture == null) {
            texture = new Texture(Gdx.files.internal(path));
            loaded.put(path, texture);
        }
        return width == 0 ? new TextureRegion(texture) : new TextureRegion(texture, x, y, width, height);
    }

    /**
     * Frees every loaded texture; they are loaded again when next drawn.
     */
    public static void disposeAll() {
        for (Texture texture : loaded.values()) {
            texture.dispose();
        }
        loaded.clear();
    }
}
