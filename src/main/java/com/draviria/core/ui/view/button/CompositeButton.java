package com.draviria.core.ui.view.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.basic.Container;
import com.draviria.core.ui.basic.IClickListener;
import com.draviria.core.ui.basic.IWidgetId;

/**
 * A button made of a main label and a sub-button that shows a value, such as a price. A tap on
 * the sub-button is reported as a click of the sub-button's id, a tap elsewhere on the button (by
 * the listener of getListener) as a click of the button's id. A disabled button reports no tap.
 */
public class CompositeButton extends Container {

    private final Label mainLabel;
    private final TextButton subButton;

    public CompositeButton(UiAsset background, Label.LabelStyle mainLabelStyle, UiAsset subButtonBackground, TextButton.TextButtonStyle subButtonStyle,
                           IWidgetId buttonId, IWidgetId mainLabelId, IWidgetId subButtonId, String valueText, String mainLabelText, IClickListener listener) {
        super(background, buttonId);
        setListener(listener);
        mainLabel = new Label(mainLabelText, mainLabelStyle);
        mainLabel.setName(mainLabelId.getName());
        add(mainLabel);
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(subButtonStyle);
        style.up = subButtonBackground.getDrawable();
        subButton = new TextButton(valueText, style);
        subButton.setName(subButtonId.getName());
        subButton.addListener(clickListener(subButtonId));
        add(subButton);
    }

    public Cell<TextButton> getSubButtonCell() {
        return getCell(subButton);
    }

    public Cell<Label> getMainLabelCell() {
        return getCell(mainLabel);
    }

    public void updateSubButton(UiAsset background) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(subButton.getStyle());
        style.up = background.getDrawable();
        subButton.setStyle(style);
    }

    public void updateValueLabel(String value) {
        subButton.setText(value);
    }

    /**
     * Sets the value and keeps it padLeft design pixels from the sub-button's left edge.
     */
    public void updateValueLabel(String value, int padLeft) {
        updateValueLabel(value);
        subButton.getLabelCell().padLeft(AssetConfig.scale(padLeft));
    }

    public void updateMainButtonLabel(String text) {
        mainLabel.setText(text);
    }

    /**
     * Adds a label named by its id. The flag changes nothing here.
     */
    public Cell<Label> addLabel(String text, Label.LabelStyle style, IWidgetId labelId, boolean flag) {
        Label label = new Label(text, style);
        label.setName(labelId.getName());
        return add(label);
    }

    /**
     * The cell of the actor that has this id now, or null.
     */
    public Cell<Actor> getCell(IWidgetId widgetId) {
        for (Cell cell : getCells()) {
            if (cell.getActor() != null && widgetId.getName().equals(cell.getActor().getName())) {
                return cell;
            }
        }
        return null;
    }

    public void enable() {
        setTouchable(Touchable.enabled);
        setColor(Color.WHITE);
    }

    public void disable() {
        setTouchable(Touchable.disabled);
        setColor(Color.GRAY);
    }
}
