/*
 * Enum of every measured slot of an entry, each carrying its name string, its picture and whether
 * it has a second value. The ordinals index the stored value blobs. The static arrays choose which
 * organs a report shows for each gender, and getTitle resolves the name through the Resources it
 * is given.
 */
package com.selrolia.all.db.organ;

import android.content.res.Resources;

import com.selrolia.plus.R;

/**
 * The measured slots of an entry. The ordinal indexes the F and E blobs of Entry, so the order
 * of the constants must not change. Types declared before IMUN_SYSTEM (the score and the psycho
 * types) have one value only; the organs have a second (E) value.
 */
public enum OrganType {
    /**
     * Ordinal 0. Together with the three psycho types it fills ordinals 0 to 3, which are the only
     * slots without a second value.
     */
    SCORE_SEMAFORE(R.string.organ_score_semafore, R.drawable.ic_organ_score_semafore, false),
    PSYCHO_EMOTIONAL_COMPENSATORY_FORCES(R.string.organ_psycho_compensatory_forces, R.drawable.ic_organ_psycho_compensatory_forces, false),
    PSYCHO_EMOTIONAL_FATIGUE(R.string.organ_psycho_fatigue, R.drawable.ic_organ_psycho_fatigue, false),
    PSYCHO_EMOTIONAL_NEUROSIS(R.string.organ_psycho_neurosis, R.drawable.ic_organ_psycho_neurosis, false),
    /**
     * Ordinal 4, the first slot with a second value. Every constant after it has one too.
     */
    IMUN_SYSTEM(R.string.organ_imun_system, R.drawable.ic_organ_imun_system, true),
    CARDIO_SYSTEM(R.string.organ_cardio_system, R.drawable.ic_organ_cardio_system, true),
    SPINE_CERVIVAL(R.string.organ_spine_cervical, R.drawable.ic_organ_spine_cervical, true),
    SPINE_THARACIC(R.string.organ_spine_thoracic, R.drawable.ic_organ_spine_thoracic, true),
    SPINE_LUMBOSACRAL(R.string.organ_spine_lumbosacral, R.drawable.ic_organ_spine_lumbosacral, true),
    BRONCHI(R.string.organ_bronchi, R.drawable.ic_organ_bronchi, true),
    LUNGS(R.string.organ_lungs, R.drawable.ic_organ_lungs, true),
    LIVER(R.string.organ_liver, R.drawable.ic_organ_liver, true),
    STOMACH(R.string.organ_stomach, R.drawable.ic_organ_stomach, true),
    COLON(R.string.organ_colon, R.drawable.ic_organ_colon, true),
    PANCREAS(R.string.organ_pancreas, R.drawable.ic_organ_pancreas, true),
    THYROID(R.string.organ_thyroid, R.drawable.ic_organ_thyroid, true),
    ADRENALS(R.string.organ_adrenals, R.drawable.ic_organ_adrenals, true),
    KIDNEY(R.string.organ_kidney, R.drawable.ic_organ_kidney, true),
    BLADDER(R.string.organ_bladder, R.drawable.ic_organ_bladder, true),
    PROSTATE(R.string.organ_prostate, R.drawable.ic_organ_prostate, true),
    UTERUS(R.string.organ_uterus, R.drawable.ic_organ_uterus, true),
    /**
     * Ordinal 21, the last one, so there are 22 slots in all. Appending after it leaves every
     * earlier ordinal unchanged, while inserting anywhere earlier shifts every ordinal that
     * follows.
     */
    FALLOPIAN_TUBES(R.string.organ_fallopian_tubes, R.drawable.ic_organ_fallopian_tubes, true);

    /** The organs shown for every user, in report order. */
    public static final OrganType[] COMMON_TYPES = { IMUN_SYSTEM, CARDIO_SYSTEM, SPINE_CERVIVAL,
            SPINE_THARACIC, SPINE_LUMBOSACRAL, BRONCHI, LUNGS, LIVER, STOMACH, COLON, PANCREAS,
            THYROID, ADRENALS, KIDNEY, BLADDER };
    /** The organs shown for gender 0 (male). */
    public static final OrganType[] GENDER_ZERO_TYPES = { PROSTATE };
    /** The organs shown for any other gender. */
    public static final OrganType[] OTHER_GENDER_TYPES = { UTERUS, FALLOPIAN_TUBES };
    /** The organs of a male user. */
    public static final OrganType[] MALE_ORGANS = GENDER_ZERO_TYPES;
    /** The organs of a female user. */
    public static final OrganType[] FEMALE_ORGANS = OTHER_GENDER_TYPES;

    /** Organ name string. */
    public final int titleRes;
    /** Organ picture. */
    public final int imageResId;
    /** Whether the slot has a second (E) value besides F. */
    public final boolean hasSecondValue;

    /**
     * The three values are stored once and are final, so callers read them directly through the
     * public fields.
     */
    OrganType(int titleRes, int imageResId, boolean hasSecondValue) {
        this.titleRes = titleRes;
        this.imageResId = imageResId;
        this.hasSecondValue = hasSecondValue;
    }

    /** All slots, indexed by ordinal. */
    public static OrganType[] getTypeIndecies() {
        // values() builds a new array on each call, so a caller may change the returned array
        // without affecting the enum.
        return values();
    }

    public final String getTitle(Resources res) {
        // Looks the string up on every call, so the name follows the locale of the Resources
        // passed in.
        return res.getString(titleRes);
    }
}
