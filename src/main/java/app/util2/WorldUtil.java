/*
 * Groups unrelated static helpers for best-effort recursive file deletion, corner-distance
 * geometry, mapping numeric game codes to Android resource ids, lenient number parsing, HTTP
 * method checks, snapping a bound to a step grid, coloured HTML labels, whole-file reading and
 * option defaults. No state is shared between these helpers, so they can be called in any order.
 * An instance does two jobs. As a StackTraceTrimmer it collapses runs of repeated frames, keeping
 * its bookkeeping in locals on each call. As a Gson ObjectConstructor it supplies fresh sorted
 * concurrent maps.
 */
package app.util2;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.pelrirel.android.seasons.R;

import app.util.ViewStateMap;

/**
 * Assorted static helpers; instances collapse repeated stack trace frames,
 * construct concurrent sorted maps and resolve file handles.
 */
public final class WorldUtil implements StackTraceTrimmer, ObjectConstructor {

    public static void deleteRecursively(String fileName) {
        File file = new File(fileName);
        if (!file.exists())
            return;

        // listFiles returns null when the path is not a directory or cannot be listed, so a plain
        // file goes to the last else branch and is deleted directly. Failures anywhere are only
        // logged, never thrown.
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File innerFile : files) {
                if (innerFile.isDirectory()) {
                    // Subdirectories recurse and handle their own failures, so a child that stays
                    // behind only shows up when deleting this directory then fails.
                    deleteRecursively(innerFile.getAbsolutePath());
                }
                else if (!innerFile.delete()) {
                    ViewStateMap.logError(null, "fileutil", "Failed to delete file : " + innerFile.getPath());
                }
            }

            // A directory can only be deleted once it is empty, so this runs after every child has
            // been tried.
            if (!file.delete()) {
                ViewStateMap.logError(null, "fileutil", "Failed to delete directory : " + fileName);
            }
        }
        else if (!file.delete()) {
            ViewStateMap.logError(null, "fileutil", "Failed to delete directory : " + fileName);
        }

    }

    public static float maxCornerDistance(float x, float y, float width, float height) {
        float distance1 = (float)Math.hypot(0.0f - x, 0.0f - y);
        float distance2 = (float)Math.hypot(width - x, 0.0f - y);
        float distance3 = (float)Math.hypot(width - x, height - y);
        float distance4 = (float)Math.hypot(0.0f - x, height - y);

        // Comparisons are strict, so a tie moves on to a later corner with the same distance. For
        // (10,10) in a 100x50 box the distances are 14.1, 90.6, 98.5 and 41.2, and the result is
        // 98.5 from the far corner (w,h).
        if (distance1 > distance2 && distance1 > distance3 && distance1 > distance4) {
            return distance1;
        }
        if (distance2 > distance3 && distance2 > distance4) {
            return distance2;
        }
        return distance3 > distance4 ? distance3 : distance4;
    }

    public static int getChestNameRes(int chestType) {
        switch (chestType) {
            case 1: {
                return R.string.inventory_ordinary_chest;
            }
            case 2: {
                return R.string.inventory_unique_chest;
            }
            case 3: {
                return R.string.inventory_rare_chest;
            }
            case 4: {
                return R.string.inventory_epic_chest;
            }
            case 5: {
                return R.string.inventory_legendary_chest;
            }
            case 20: {
                return R.string.inventory_halloween_chest;
            }
            case 21: {
                return R.string.inventory_winter_chest;
            }
            // Unknown chest codes give 0 rather than a resource id, while getProvinceTypeRes uses
            // -1 for the same case.
            default: {
                return 0;
            }
        }
    }

    public static int getProvinceTypeRes(int type) {
        switch (type) {
            // Codes 1 and 2 share one label, and so do 5 and 7.
            case 1:
            case 2: {
                return R.string.province;
            }
            case 3: {
                return R.string.colony;
            }
            case 4: {
                return R.string.trade_post;
            }
            case 5:
            case 7: {
                return R.string.indipendent_city;
            }
            case 6: {
                return R.string.dormelix;
            }
            case 21: {
                return R.string.rally_point;
            }
            case 22: {
                return R.string.castles_alliance_castles;
            }
            default: {
                return -1;
            }
        }
    }

    public static int getMissionTypeRes(int missionType, int missionSubType) {
        switch (missionType) {
            // Java matches switch cases by value and not by where they appear, so listing default
            // first still only catches codes not named below.
            default: {
                return R.string.ui_empty_string;
            }
            case 3011: {
                return R.string.missions_personal_mission_item_population_relocation_type;
            }
            case 13:
            case 14: {
                // Subtypes outside 1–4 leave this inner switch and reach the empty-string return
                // beneath it.
                switch (missionSubType) {
                    case 1: {
                        return R.string.siege;
                    }
                    case 2: {
                        return R.string.spy_infiltration;
                    }
                    case 3: {
                        return R.string.attack_pillage;
                    }
                    case 4: {
                        return R.string.delegation;
                    }
                }
                return R.string.ui_empty_string;
            }
            case 5: {
                return R.string.missions_personal_mission_item_army_donation_type;
            }
            case 10: {
                return R.string.rally_point;
            }
            case 12: {
                return R.string.resource_mission_title;
            }
            case 8: {
                return R.string.missions_presonal_type_expedition;
            }
            case 7: {
                switch (missionSubType) {
                    case 0: {
                        return R.string.missions_personal_mission_item_pillage_type;
                    }
                    case 1: {
                        return R.string.missions_personal_mission_item_forterss_siege_type;
                    }
                    case 2: {
                        return R.string.missions_personal_mission_item_field_battle_type;
                    }
                    case 3: {
                        return R.string.missions_personal_mission_item_dormelix_forterss_siege_type;
                    }
                    case 4: {
                        return R.string.missions_personal_mission_item_province_conquest_type;
                    }
                }
                return R.string.ui_empty_string;
            }
            // Type 6 has no statement of its own, so it falls through to case 2 and gets the
            // army-relocation label.
            case 6: {
            }
            case 2: {
                return R.string.missions_personal_mission_item_army_relocation_type;
            }
            case 1: {
                switch (missionSubType) {
                    case 1001:
                    case 1002: {
                        return R.string.missions_personal_mission_item_province_conquest_type;
                    }
                    case 1004:
                    case 1005: {
                        return R.string.missions_personal_mission_item_dormelix_conquest_type;
                    }
                    case 2001: {
                        return R.string.missions_personal_mission_item_trade_post_foundation_type;
                    }
                    case 2002: {
                        return R.string.missions_personal_mission_item_military_post_foundation_type;
                    }
                    case 3001: {
                        return R.string.missions_personal_mission_item_colony_foundation_type;
                    }
                }
                return R.string.ui_empty_string;
            }
        }

    }

    public static int parseNumber(String value) {
        // Only lowercase ASCII letters are removed. "12px" becomes 12 and "-5k" becomes -5.
        // Uppercase letters, spaces or an all-letter input still make parseInt throw
        // NumberFormatException.
        return Integer.parseInt(value.replaceAll("[a-z]", ""));
    }

    // Other names callers use for the helpers above.
    public static int toInt(String value) { return parseNumber(value); }
    /**
     * These aliases delegate to the helpers above without changing them.
     */
    public static int parseInt(String value) { return parseNumber(value); }
    public static int getHoldingTypeLabel(int type) { return getProvinceTypeRes(type); }
    public static int getMissionTypeTitle(int missionType, int missionSubType) { return getMissionTypeRes(missionType, missionSubType); }
    public static int getMissionTypeLabelId(int missionType, int missionSubType) { return getMissionTypeRes(missionType, missionSubType); }

    public static boolean hasRequestBody(String method) {
        // The match is exact and case-sensitive, so "post" counts as having no body.
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    public static boolean isUnsafeMethod(String method) {
        // Any method other than exactly "GET" or "HEAD" counts, including "OPTIONS" or a lowercase
        // "get".
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static final int snapToStep(int value, int limit, int step) {
        // With a positive step and value below limit, limit moves down to the largest number at or
        // below it that leaves the same remainder as value. For value 3, limit 20, step 5: d1=0,
        // d2=3, delta=-3 becomes 2, giving 18. If value is not below limit, limit is returned as
        // it is.
        if (step > 0) {
            if (value < limit) {
                int d1 = limit % step;
                // Java's % keeps the sign of the dividend, so a negative remainder is shifted into
                // 0..step-1 before the two are compared.
                if (d1 < 0) d1 += step;
                int d2 = value % step;
                if (d2 < 0) d2 += step;
                int delta = d1 - d2;
                if ((delta %= step) < 0) delta += step;
                limit -= delta;
            }
        } else {
            // Only steps of zero or less get here, so this test rejects just zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (value > limit) {
                // step is negated in place, so the lines after it work with its positive size.
                // With a negative step and value above limit, limit moves up to the smallest
                // congruent number at or above it. For value 20, limit 3, step -5, that gives 5.
                int d1 = value % (step *= -1);
                if (d1 < 0) d1 += step;
                int d2 = limit % step;
                if (d2 < 0) d2 += step;
                int delta = d1 - d2;
                if ((delta %= step) < 0) delta += step;
                limit += delta;
            }
        }
        return limit;
    }

    public static Spanned formatInfluenceLabel(Resources resources, String title, int type) {
        int colorID;
        switch (type) {
            // The type scale, 0 federation up to 4 war, is the same one that getPoliticsLegend
            // uses. Unlisted types leave colorID at 0.
            default: {
                colorID = 0;
                break;
            }
            case 4: {
                colorID = R.color.TextColorInfluenceWar;
                break;
            }
            case 3: {
                colorID = R.color.TextColorInfluenceHostile;
                break;
            }
            case 2: {
                colorID = R.color.TextColorInfluenceNeutral;
                break;
            }
            case 1: {
                colorID = R.color.TextColorInfluenceNonAggresive;
                break;
            }
            case 0:
                colorID = R.color.TextColorInfluenceFederation;
                break;
        }
        // The colour goes into the tag as the decimal int from getColor. The title is inserted
        // without escaping, so any markup it holds is read by Html.fromHtml.
        return Html.fromHtml(String.format("%s%d%s%s%s", "<font color=", resources.getColor(colorID), ">", title, "</font>"));
    }

    /** A war side's caption: its name followed by its id. */
    public static String formatName(Resources resources, String name, int id) {
        // The pattern from name_with_id is filled with name first and id second.
        return resources.getString(R.string.name_with_id, name, id);
    }

    public static String getPoliticsLegend(Resources resources, int relation) {
        switch (relation) {
            default: {
                return resources.getString(0);
            }
            case 4: {
                return resources.getString(R.string.politics_legend_war);
            }
            case 3: {
                return resources.getString(R.string.politics_legend_hostile);
            }
            case 2: {
                return resources.getString(R.string.politics_legend_neutral);
            }
            case 1: {
                return resources.getString(R.string.politics_legend_non_aggression);
            }
            case 0:
                return resources.getString(R.string.politics_legend_federation);
        }
    }

    public static String readFileText(String filePath) {
        FileInputStream fileInputStream = null;
        String fileContents;

        try {

            File file = new File(filePath);
            fileInputStream = new FileInputStream(file);

            try {
                // The whole file is read with one read call into a buffer sized from
                // file.length(), then decoded with the platform default charset.
                int size = (int)file.length();
                byte[] buffer = new byte[size];
                fileInputStream.read(buffer, 0, size);
                fileContents = new String(buffer);
            }
            catch (Exception e) {
                // Any failure is logged and gives "", so a caller cannot tell a read error from an
                // empty file.
                ViewStateMap.logException("fileutil", "Error reading file: " + filePath, e);
                return "";
            }

        } catch (Exception e) {
            ViewStateMap.logException("fileutil", "Error reading file: " + filePath, e);
            return "";
        } finally {
            try {
                // The stream is closed on every path, and errors from close are ignored so they
                // cannot replace the result.
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                // closed quietly
            }
        }

        return fileContents;
    }

    public static HashMap withDefaultOptions(HashMap optionsMap) {
        HashMap defaults = new HashMap();
        defaults.put("enableLogging", false);
        defaults.put("notificationChannelId", "");
        defaults.put("notificationSoundId", 0);
        defaults.put("notificationIcon", 0);
        defaults.put("notificationLargeIcon", 0);
        defaults.put("manualLifecycleTracking", false);
        defaults.put("enableInAppNotification", true);
        // Defaults go in first so that putAll lets every key from the caller override them, and
        // extra keys are carried over. A new map is returned and the caller's map is left
        // unchanged. For example, {"enableLogging": true} yields logging on with the other six
        // defaults.
        defaults.putAll(optionsMap);
        return defaults;
    }

    public static int resolveValue(int value) {
        // Gives value + 1 for inputs 0 to 2, so 2 gives 3. Any other input, such as 5 or -1, falls
        // out of the loop and gives 1.
        for (int i : new int[]{1, 2, 3}) {
            int ordinal = i - 1;
            if (i == 0) {
                throw null;
            } else if (ordinal == value) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Collapses repeated runs of frames, keeping at most ten repetitions of each run.
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {

        // seen maps each frame to the index where it last started a run. StackTraceElement
        // equality compares class, method, file and line.
        HashMap seen = new HashMap();
        // The output can never be longer than the input, because each index is copied at most
        // once, so a buffer of equal length is enough.
        StackTraceElement[] b = new StackTraceElement[elements.length];

        int k = 0;
        // i counts the copies of the current run kept so far, including the first one. Copying
        // stops once it reaches 10, so a run appears at most ten times.
        int i = 1;
        int l;
        for (int j = 0; j < elements.length; j = l + 1) {
            StackTraceElement element = elements[j];

            Integer lastOccurrence = (Integer) seen.get(element);
            if (lastOccurrence != null) {
                int prevStart = lastOccurrence;
                int count = j - prevStart;
                // The gap since the last sighting is taken as the run length. The repeat is only
                // tested if a full run still fits before the end, which keeps j + m in bounds.
                if (j + count <= elements.length) {
                    int m = 0;

                    for (; m < count; m++) {
                        if (!elements[prevStart + m].equals(elements[j + m])) {
                            break;
                        }
                    }

                    if (m == count) {
                        int repeatCount = j - lastOccurrence;
                        if (i < 10) {
                            // Repeats after the ninth are skipped, but j still moves past them.
                            // Twelve identical frames in a row leave ten.
                            System.arraycopy(elements, j, b, k, repeatCount);
                            k += repeatCount;
                            i++;
                        }

                        l = j + repeatCount - 1;

                        // Only the first frame of the run is moved forward in seen. Later frames
                        // keep older indexes, which the block comparison then checks.
                        seen.put(element, j);
                        continue;
                    }
                }
            }
            b[k++] = elements[j];
            // Any frame that does not belong to a repeat is copied once and resets the repeat
            // counter.
            i = 1;
            l = j;
            seen.put(element, j);
        }

        StackTraceElement[] result = new StackTraceElement[k];
        System.arraycopy(b, 0, result, 0, k);
        // If nothing was dropped, the input array itself is returned and the copy is thrown away.
        return k < elements.length ? result : elements;
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty map sorted by the natural order of its keys.
        return new ConcurrentSkipListMap<>();
    }

}
