package com.draviria.animaltown.db.quests;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A task of a quest: doing an activity of a kind on a target, a number of times.
 */
@DatabaseTable(tableName = "quest_tasks")
public class QuestTask {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(foreign = true, columnName = "quest_id")
    public Quest quest;

    @DatabaseField
    public ActivityTaskType type;

    @DatabaseField(columnName = "target_id")
    public String targetId;

    /**
     * The name of the activity, e.g. COMPLETE.
     */
    @DatabaseField
    public String activity;

    @DatabaseField
    public int quantity;

    /**
     * How many times the player has done it while the quest was active.
     */
    public int progress;

    /**
     * Counts the activity on the target for each task of an active quest that asks for it, up to
     * the task's quantity.
     */
    public static void notifyAction(ActivityTaskType type, String targetId, Enum<?> activity) {
        for (Quest quest : Quest.activeQuests) {
            for (QuestTask task : quest.tasks) {
                if (task.type == type && task.targetId.equals(targetId) && task.activity.equals(activity.name()) && task.progress < task.quantity) {
                    task.progress++;
                }
            }
        }
    }
}
