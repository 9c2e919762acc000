/*
 * Builds lists of picsModel entries, each pairing a number string with a drawable resource id, and
 * returns them in random order. getPicModelSmall adds 19 entries, "1" to "19", backed by the
 * palent_ drawables. getPicModelBig adds those same 19 plus 19 more, "20" to "38", backed by the
 * a_ drawables. Both methods write into the one instance field, so the list a caller gets back is
 * that field itself, and later calls on the same instance keep adding to it.
 */
package com.allefen.picopool.Game.DailyChallenge.Dialog;

import com.allefen.picopool.Game.DailyChallenge.picsModel;
import com.allefen.picopool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicCreator {


    /**
     * Shared by both getters and never cleared here: calling getPicModelSmall and then
     * getPicModelBig on one instance leaves 19 + 38 = 57 entries, with "1" to "19" appearing
     * twice.
     */
    List<picsModel> allPicModels = new ArrayList<>();

    /**
     * Returns 19 entries in shuffled order, and each number string matches its palent_ suffix,
     * e.g. "7" goes with palent_7.
     */
    public List<picsModel> getPicModelSmall() {
        allPicModels.add(new picsModel("1", R.drawable.palent_1));
        allPicModels.add(new picsModel("2", R.drawable.palent_2));
        allPicModels.add(new picsModel("3", R.drawable.palent_3));
        allPicModels.add(new picsModel("4", R.drawable.palent_4));
        allPicModels.add(new picsModel("5", R.drawable.palent_5));
        allPicModels.add(new picsModel("6", R.drawable.palent_6));

        allPicModels.add(new picsModel("7", R.drawable.palent_7));
        allPicModels.add(new picsModel("8", R.drawable.palent_8));
        allPicModels.add(new picsModel("9", R.drawable.palent_9));
        allPicModels.add(new picsModel("10", R.drawable.palent_10));

        allPicModels.add(new picsModel("11", R.drawable.palent_11));
        allPicModels.add(new picsModel("12", R.drawable.palent_12));
        allPicModels.add(new picsModel("13", R.drawable.palent_13));
        allPicModels.add(new picsModel("14", R.drawable.palent_14));
        allPicModels.add(new picsModel("15", R.drawable.palent_15));
        allPicModels.add(new picsModel("16", R.drawable.palent_16));

        allPicModels.add(new picsModel("17", R.drawable.palent_17));
        allPicModels.add(new picsModel("18", R.drawable.palent_18));
        allPicModels.add(new picsModel("19", R.drawable.palent_19));


        // Collections.shuffle permutes the list in place using a default random source, so the
        // order differs from call to call and the returned list is the same object as the field.
        Collections.shuffle(allPicModels);

        return allPicModels;
    }

    /**
     * On a fresh instance this returns 38 entries, and the first 19 repeat the small set. From
     * "20" on the number no longer follows the drawable suffix, e.g. "20" maps to a_17 and "26" to
     * a_1, so code that matches on the number must not treat it as the resource index.
     */
    public List<picsModel> getPicModelBig() {
        allPicModels.add(new picsModel("1", R.drawable.palent_1));
        allPicModels.add(new picsModel("2", R.drawable.palent_2));
        allPicModels.add(new picsModel("3", R.drawable.palent_3));
        allPicModels.add(new picsModel("4", R.drawable.palent_4));
        allPicModels.add(new picsModel("5", R.drawable.palent_5));
        allPicModels.add(new picsModel("6", R.drawable.palent_6));

        allPicModels.add(new picsModel("7", R.drawable.palent_7));
        allPicModels.add(new picsModel("8", R.drawable.palent_8));
        allPicModels.add(new picsModel("9", R.drawable.palent_9));
        allPicModels.add(new picsModel("10", R.drawable.palent_10));

        allPicModels.add(new picsModel("11", R.drawable.palent_11));
        allPicModels.add(new picsModel("12", R.drawable.palent_12));
        allPicModels.add(new picsModel("13", R.drawable.palent_13));
        allPicModels.add(new picsModel("14", R.drawable.palent_14));
        allPicModels.add(new picsModel("15", R.drawable.palent_15));

        allPicModels.add(new picsModel("16", R.drawable.palent_16));
        allPicModels.add(new picsModel("17", R.drawable.palent_17));
        allPicModels.add(new picsModel("18", R.drawable.palent_18));
        allPicModels.add(new picsModel("19", R.drawable.palent_19));
        allPicModels.add(new picsModel("20", R.drawable.a_17));
        allPicModels.add(new picsModel("21", R.drawable.a_18));
        allPicModels.add(new picsModel("22", R.drawable.a_16));
        allPicModels.add(new picsModel("23", R.drawable.a_19));
        allPicModels.add(new picsModel("24", R.drawable.a_14));
        allPicModels.add(new picsModel("25", R.drawable.a_15));
        allPicModels.add(new picsModel("26", R.drawable.a_1));
        allPicModels.add(new picsModel("27", R.drawable.a_2));
        allPicModels.add(new picsModel("28", R.drawable.a_3));

        allPicModels.add(new picsModel("29", R.drawable.a_4));
        allPicModels.add(new picsModel("30", R.drawable.a_5));
        allPicModels.add(new picsModel("31", R.drawable.a_6));
        allPicModels.add(new picsModel("32", R.drawable.a_7));
        allPicModels.add(new picsModel("33", R.drawable.a_8));
        allPicModels.add(new picsModel("34", R.drawable.a_9));


        allPicModels.add(new picsModel("35", R.drawable.a_10));
        allPicModels.add(new picsModel("36", R.drawable.a_11));
        allPicModels.add(new picsModel("37", R.drawable.a_12));
        allPicModels.add(new picsModel("38", R.drawable.a_13));


        // Shuffled in place twice; because the field itself is returned, a caller that modifies
        // the list also changes what later calls on this instance append to.
        Collections.shuffle(allPicModels);
        Collections.shuffle(allPicModels);

        return allPicModels;
    }


}
