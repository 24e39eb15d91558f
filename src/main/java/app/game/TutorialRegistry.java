/*
 * Groups unrelated static helpers with a small instance role: as a Gson object constructor it
 * returns an insertion-ordered set when holderType is 2 and an insertion-ordered map otherwise,
 * and as a cleaner it reports a fixed key. Tutorial step names map to handler objects created on
 * first request and cached in static fields, so repeated lookups of a name return one shared
 * handler. A bitmap pool is created lazily by getCache, sized from the runtime's memory limit, and
 * clearCache empties it only if it already exists. The remaining helpers map codes, score runs in
 * a bit grid, build US-locale date formats and interleave strings.
 */
package app.game;

import app.ui.helpers.AppHelper;

import com.google.gson.internal.ObjectConstructor;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import app.render.BitmapPool;
import app.tutorial2.BuildQueueTutorialHandler;
import app.tutorial2.BeginnerProtectionTutorialHandler;
import app.tutorial2.BuildStepHandler;
import app.tutorial2.DeploymentStepHandler;
import app.tutorial2.GenericBuildingTutorialHandler;
import app.tutorial2.HireTutorialHandler;
import app.tutorial2.NpcTutorialHandler;
import app.tutorial2.BuildingsTutorialHandler;
import app.tutorial2.TrainingTutorialHandler;
import app.tutorial2.TutorialDataHandler;
import app.tutorial2.UniversityTutorialHandler;
import app.tutorial2.VillageMenuTutorialHandler;
import drive.metadata.Cleaner;
import matrix.BitMatrix;
import tutorial.TutorialStepController;

public final class TutorialRegistry implements Cleaner, ObjectConstructor {

    /**
     * Codes 7 and 8 give 3 and 4, codes 21 and 22 give 1, and every other code, negatives
     * included, gives 2.
     */
    public static int tierForCode(int championId) {
        switch (championId) {
            case 7:
                return 3;
            case 8:
                return 4;
            case 21:
            case 22:
                return 1;
            default:
                return 2;
        }
    }

    // Other names callers use: the espionage target type of a holding type.
    public static int getTargetType(int holdingType) { return tierForCode(holdingType); }
    /**
     * Same mapping again, so missionTypeOf(8) returns 4 just like tierForCode(8).
     */
    public static int missionTypeOf(int holdingType) { return tierForCode(holdingType); }

    /**
     * Chooses the collection type that construct returns; it is fixed when the object is built.
     */
    public final int holderType;

    public TutorialRegistry(int holderType) {
        this.holderType = holderType;
    }

    /** Sums the penalty for runs of five or more equal cells along each row or column. */
    public static int countLinePatterns(BitMatrix bitMatrix, boolean horizontal) {
        // For horizontal scans the outer loop walks rows and the inner loop walks columns; for
        // vertical scans the two limits swap, and the cell lookup swaps its indices to match.
        int innerLimit = bitMatrix.width;
        int height = bitMatrix.height;
        int line = 0;
        int outerLimit = horizontal ? height : innerLimit;
        if (!horizontal) {
            innerLimit = height;
        }
        int penalty = 0;
        while (line < outerLimit) {
            // Starting previous at -1 makes the first cell of each line open a new run, so runs
            // never carry over between lines.
            int previous = -1;
            int runLength = 0;
            for (int cell = 0; cell < innerLimit; cell++) {
                byte value = horizontal ? bitMatrix.bits[line][cell] : bitMatrix.bits[cell][line];
                if (value == previous) {
                    runLength++;
                } else {
                    // A run is scored when it ends, at its length minus 2, so a run of 5 adds 3
                    // and a run of 7 adds 5; runs shorter than 5 add nothing.
                    if (runLength >= 5) {
                        penalty += runLength - 2;
                    }
                    previous = value;
                    runLength = 1;
                }
            }
            // The last run of a line has no following change to trigger scoring, so it is scored
            // here; a line of 6 equal cells adds 4 only through this check.
            if (runLength >= 5) {
                penalty += runLength - 2;
            }
            line++;
        }
        return penalty;
    }

    @Override
    public String getKey() {
        return "customPropertiesExtraHolder";
    }

    @Override
    public Object construct() {
        // Holder type 2 yields a LinkedHashSet and every other value a LinkedHashMap, both keeping
        // insertion order.
        switch (this.holderType) {
            case 2:
                return new LinkedHashSet();
            default:
                return new LinkedHashMap();
        }
    }

    public static final void checkParallelism(int parallelism) {
        // Zero and negative levels are rejected, so 1 is the smallest level accepted.
        if (parallelism < 1) {
            String s = AppHelper.concatIntAndString(parallelism, "Expected positive parallelism level, but got ");
            throw new IllegalArgumentException(s.toString());
        }
    }

    /**
     * These address strings are public and not final, so any code can replace them at run time.
     */
    public static String webChatUrl = "https://webchat.helpshift.com/latest/android/webChat.js";
    public static String mappingUrl = "https://webchat.helpshift.com/latest/android/android-mapping.json";

    public static String fallbackMappingUrl = "https://d2duuy9yo5pldo.cloudfront.net/hc-android-mapping.json";

    public static String helpCenterUrl = "https://d2duuy9yo5pldo.cloudfront.net/android/helpcenter.js";

    public static void clearCache() {
        // Only an already created pool is cleared; this never creates one, and the field keeps
        // pointing at the same pool afterwards.
        if (cache != null)
            cache.clearBitmaps();
    }

    /**
     * Each field caches the single handler for one step name and stays null until getStepByName
     * first asks for that name; which step a field holds is set by getStepByName, not by the
     * field's name.
     */
    public static TutorialDataHandler tutorialStep;
    public static HireTutorialHandler populationStep;
    public static BuildingsTutorialHandler palaceStep;
    public static UniversityTutorialHandler medicineStep;
    public static GenericBuildingTutorialHandler meleeStep;
    public static BuildQueueTutorialHandler barracksStep;
    public static TrainingTutorialHandler lastAdvisor;
    public static  NpcTutorialHandler lastPolicy;
    public static DeploymentStepHandler lastGarrison;
    public static  BuildStepHandler lastSkill;
    public static BeginnerProtectionTutorialHandler lastProfile;
    public static VillageMenuTutorialHandler endStep;
    public static TutorialRegistry instance;

    public static TutorialStepController findStep(String stepName) { return getStepByName(stepName); }

    public static TutorialStepController getStepByName(String stepName) {
        // Names must match these literals exactly, case included; an unknown or null name falls
        // through to null, and a handler once created is returned on every later call for its
        // name.
        if ("BeginTutorial".equals(stepName)) {
            if (tutorialStep == null) {
                tutorialStep = new TutorialDataHandler();
            }
            return tutorialStep;
        } else if ("HirePopulation".equals(stepName)) {
            if (populationStep == null) {
                populationStep = new HireTutorialHandler();
            }
            return populationStep;
        } else if ("BuildPalaceAndMeetMeldeNor".equals(stepName)) {
            if (palaceStep == null) {
                palaceStep = new BuildingsTutorialHandler();
            }
            return palaceStep;
        } else if ("ResearchMedicineOrArchitecture".equals(stepName)) {
            if (medicineStep == null) {
                medicineStep = new UniversityTutorialHandler();
            }
            return medicineStep;
        } else if ("ResearchMeleAttackOrArmor".equals(stepName)) {
            if (meleeStep == null) {
                meleeStep = new GenericBuildingTutorialHandler();
            }
            return meleeStep;
        } else if ("BuildArcherBarracks".equals(stepName)) {
            if (barracksStep == null) {
                barracksStep = new BuildQueueTutorialHandler();
            }
            return barracksStep;
        } else if ("RecruitSwordsmanOrBatteringRam".equals(stepName)) {
            if (lastAdvisor == null) {
                lastAdvisor = new TrainingTutorialHandler();
            }
            return lastAdvisor;
        } else if ("MobilizeArmyAndAttackNpc".equals(stepName)) {
            if (lastPolicy == null) {
                lastPolicy = new NpcTutorialHandler();
            }
            return lastPolicy;
        } else if ("GarissonArmy".equals(stepName)) {
            if (lastGarrison == null) {
                lastGarrison = new DeploymentStepHandler();
            }
            return lastGarrison;
        } else if ("SelectEmperorSkill".equals(stepName)) {
            if (lastSkill == null) {
                lastSkill = new BuildStepHandler();
            }
            return lastSkill;
        } else if ("FindUserAndSeeHisProfile".equals(stepName)) {
            if (lastProfile == null) {
                lastProfile = new BeginnerProtectionTutorialHandler();
            }
            return lastProfile;
        } else if ("End".equals(stepName)) {
            if (endStep == null) {
                endStep = new VillageMenuTutorialHandler();
            }
            return endStep;
        }
        return null;
    }

    public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
        StringBuilder sb = new StringBuilder();
        String datePattern;
        // Styles 0 to 3 follow the full, long, medium and short order of java.text.DateFormat; any
        // other value throws before the time style is checked.
        if (dateStyle == 0) {
            datePattern = "EEEE, MMMM d, yyyy";
        } else if (dateStyle == 1) {
            datePattern = "MMMM d, yyyy";
        } else if (dateStyle == 2) {
            datePattern = "MMM d, yyyy";
        } else if (dateStyle == 3) {
            datePattern = "M/d/yy";
        } else {
            throw new IllegalArgumentException(AppHelper.concatIntAndString(dateStyle, "Unknown DateFormat style: "));
        }
        sb.append(datePattern);
        sb.append(" ");
        String timePattern;
        // Styles 0 and 1 share one pattern that includes the zone; for example dateStyle 2 with
        // timeStyle 3 gives MMM d, yyyy h:mm a.
        if (timeStyle == 0 || timeStyle == 1) {
            timePattern = "h:mm:ss a z";
        } else if (timeStyle == 2) {
            timePattern = "h:mm:ss a";
        } else if (timeStyle == 3) {
            timePattern = "h:mm a";
        } else {
            throw new IllegalArgumentException(AppHelper.concatIntAndString(timeStyle, "Unknown DateFormat style: "));
        }
        sb.append(timePattern);
        // The locale is fixed to US, so month names, day names and the AM/PM marker do not follow
        // the device language.
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    public static String interleave(String first, String second) {
        // First must be as long as second or exactly one character longer; ab with abc, or a with
        // abc, throws.
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        // Characters alternate starting from first, and when first is longer its last character
        // ends the result: ace with bd gives abcde.
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    public static BitmapPool cache;

    public static BitmapPool getCache() {
        if (cache == null) {
            // Works in kilobytes: it reserves 10240 KB of the heap limit and falls back to a tenth
            // of the limit when that reservation leaves nothing.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            int size = maxMemory - 10240;
            if(size<=0){
                size=(int)((double)maxMemory*0.1);
            }
            // The pool gets a fifth of that size, capped at 30720: a 262144 KB limit leaves
            // 251904, a fifth rounds to 50381, so the cap applies, while a 65536 KB limit leaves
            // 55296 and gives 11059.
            cache = new BitmapPool(Math.min(Math.round(size * 0.2f), 30720));
        }
        return cache;
    }
}
