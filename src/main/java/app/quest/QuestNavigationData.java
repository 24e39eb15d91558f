/*
 * Holds the last quest navigation fields written by QuestGlowHelper.saveQuestData, in one shared
 * instance created on first use.
 */
package app.quest;

public final class QuestNavigationData {

    public static QuestNavigationData instance;

    public int location;
    public int method;
    public String questType;
    public int param;

    /**
     * @return the shared instance, created on first use
     */
    public static QuestNavigationData getInstance() {
        if (instance == null) {
            instance = new QuestNavigationData();
        }
        return instance;
    }

}
