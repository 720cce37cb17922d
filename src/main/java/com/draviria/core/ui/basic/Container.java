package com.draviria.core.ui.basic;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.core.assets.utils.RelativePosition;
import com.draviria.core.ui.view.button.CustomDisablingTextButton;

/**
 * A table with an optional background, named by its widget id. Taps on it and on the buttons it
 * adds are reported, by widget id, to its click listener.
 */
public class Container extends Table {

    private IWidgetId widgetId;
    private IClickListener listener;
    private Actor attachedTo;
    private RelativePosition position;

    public Container() {
    }

    public Container(IWidgetId widgetId) {
        this.widgetId = widgetId;
        setName(widgetId.getName());
    }

    public Container(UiAsset background, IWidgetId widgetId) {
        this(widgetId);
        setBackground(background);
    }

    /**
     * Draws the asset behind the content and takes the asset's size.
     */
    public void setBackground(UiAsset background) {
        setBackground(background.getDrawable());
        setSize(background.getWidth(), background.getHeight());
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

    /**
     * A listener that reports a tap on this container as a click of its widget id.
     */
    public EventListener getListener() {
        return clickListener(widgetId);
    }

    public Cell<Image> addButton(UiAsset image, IWidgetId widgetId) {
        Image button = new Image(image.getDrawable());
        button.setName(widgetId.getName());
        button.addListener(clickListener(widgetId));
        return add(button);
    }

    /**
     * Adds a text button on the background, wrapped so that it can be scaled; its cell holds the
     * wrapper. The flag changes nothing here.
     */
    public Cell<TransformableButton> addTextButton(UiAsset background, IWidgetId widgetId, String text, TextButton.TextButtonStyle style, boolean flag) {
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(style);
        buttonStyle.up = background.getDrawable();
        CustomDisablingTextButton button = new CustomDisablingTextButton(text, buttonStyle);
        button.setName(widgetId.getName());
        button.addListener(clickListener(widgetId));
        return add(new TransformableButton(button));
    }

    /**
     * Keeps this container in the position against the target, wherever either is in the stage,
     * once it has a parent.
     */
    public void attach(Actor target, RelativePosition position) {
        attachedTo = target;
        this.position = position;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (attachedTo != null && getParent() != null) {
            position.place(this, attachedTo);
        }
    }

    /**
     * Shows the container and lets it be tapped.
     */
    public void activate() {
        setVisible(true);
        setTouchable(Touchable.enabled);
    }

    /**
     * Hides the container and keeps taps from it, until activate.
     */
    public void deactivate() {
        setVisible(false);
        setTouchable(Touchable.disabled);
    }

    /**
     * Reports a tap to this container's click listener as a click of widgetId. The tap goes no
     * further up, so an outer container does not report it too.
     */
    protected ClickListener clickListener(final IWidgetId widgetId) {
        return new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.click(widgetId);
            }
        };
    }
}
