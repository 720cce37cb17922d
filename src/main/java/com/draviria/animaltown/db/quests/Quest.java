package com.draviria.animaltown.db.quests;

import com.draviria.animaltown.ui.popups.QuestUI;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A quest: its texts and its tasks.
 */
@DatabaseTable(tableName = "quests")
public class Quest {

    /**
     * The quests the player is on.
     */
    public static List<Quest> activeQuests = new ArrayList<Quest>();

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;

    /**
     * The text that opens the quest.
     */
    @DatabaseField
    public String intro;

    /**
     * The text that ends the quest.
     */
    @DatabaseField
    public String outro;

    /**
     * Whether the game guides the player through the tasks.
     */
    @DatabaseField(columnName = "guided_tasks")
    public boolean guidedTasks;

    @ForeignCollectionField(eager = true)
    public ForeignCollection<QuestTask> tasks;

    public QuestUI getQuestUI() {
        return new QuestUI(this);
    }

    public boolean hasGuidedTasks() {
        return guidedTasks;
    }
}
