package com.draviria.core.ui.basic;

/**
 * Receives the clicks of the widgets it listens to, by their ids.
 */
public interface IClickListener {

    void click(IWidgetId widgetId);

    /**
     * A second tap on a widget; ignored unless a listener needs it.
     */
    default void doubleClick(IWidgetId widgetId) {
    }

    void focus();

    void unfocus();
}
