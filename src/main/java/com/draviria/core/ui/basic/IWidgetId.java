package com.draviria.core.ui.basic;

/**
 * Identifies a widget; its name is the name of the actor that shows it.
 */
public interface IWidgetId {

    String getName();
}
