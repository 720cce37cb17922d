/*
 * Shows one of a quest's two texts in a popup of the medium background; the constructor only keeps
 * the quest, and a show method builds the content and then adds the popup to the PopupGroup.
 */
package com.draviria.animaltown.ui.popups;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.draviria.animaltown.KiwiGame;
import com.draviria.animaltown.LabelStyleName;
import com.draviria.animaltown.assets.UiAsset;
import com.draviria.animaltown.db.quests.Quest;
import com.draviria.animaltown.ui.common.PopUp;
import com.draviria.animaltown.ui.common.WidgetId;
import com.draviria.core.assets.AssetConfig;
import com.draviria.core.ui.popup.PopupGroup;
import com.draviria.core.ui.view.label.IntlLabel;

/**
 * The popup of a quest's texts, under the quest's name.
 */
public class QuestUI extends PopUp {

    private final Quest quest;

    public QuestUI(Quest quest) {
        super(UiAsset.BACKGROUND_MEDIUM, WidgetId.GENERIC_POPUP_TEXT);
        this.quest = quest;
    }

    public void showQuestIntroPopup() {
        show(quest.intro);
    }

    public void showQuestOutroPopup() {
        show(quest.outro);
    }

    /**
     * The content is built on each call, not in the constructor, so the same instance can show
     * either text; each call adds its own title group and label.
     */
    private void show(String text) {
        initTitleAndCloseButton(quest.name, (int) AssetConfig.scale(317), (int) getWidth(), UiAsset.CLOSE_BUTTON_SMALL, LabelStyleName.COMPLETE_ASSET_TITLE, false);
        Label label = new IntlLabel(text, KiwiGame.getSkin().getStyle(LabelStyleName.BOLD_18_CUSTOM_BROWN));
        label.setWrap(true);
        // Wrapping needs a bounded width, so the cell is fixed at 400 design pixels, which
        // AssetConfig.scale keeps at 400 at its scale of 1.
        add(label).width(AssetConfig.scale(400));
        PopupGroup.getInstance().addPopUp(this);
    }
}
