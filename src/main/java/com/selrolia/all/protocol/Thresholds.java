/*
 * Declares constant double arrays, the tableCode fields and tableSemaphore, for other code to
 * read. The interface has no methods, and nothing in it reads the arrays. Each field is implicitly
 * public static final, so the reference cannot be reassigned, but any caller can overwrite an
 * element and every other reader then sees the change.
 */
package com.selrolia.all.protocol;

public interface Thresholds {
    /**
     * Values are not in ascending order here: 54 follows 54.25 and 5 follows 54, so callers must
     * walk the array rather than binary search it.
     */
    double[] tableCode50 = new double[]{43, 53, 54, 54.25, 54, 5, 63, 86};
    double[] tableCode51 = new double[]{2.8, 3.3, 3.5, 8.1};
    /**
     * A literal with an f suffix is a float value widened to double, so 2.8f is stored as about
     * 2.799999952316284. tableCode51[0] holds the double nearest 2.8, so tableCode51[0] ==
     * tableCode52[0] is false. Values such as 3.5 that a float represents exactly are unaffected.
     */
    double[] tableCode52 = new double[]{2.8f, 3.3f, 3.5, 8.1f, 9.2f};


    double[] tableCode53 = new double[]{3.5, 8.1f, 43, 53, 54, 63, 86};
    /**
     * 3.3f here is widened the same way, so it does not equal a double 3.3 from another source,
     * while 85.5 and 6.5 are exact.
     */
    double[] tableCode10 = new double[]{85.5, 6.5, 3.3f};

    double[] tableCode33 = new double[]{73, 49, 59.75, 55.5, 74.5};

    double[] tableCode34 = new double[]{9.4f, 10, 73, 83};
    double[] tableCode29 = new double[]{0.9f, 2.5, 2.6f, 3.3f, 6, 8.5, 9.8f, 56, 56.25};
    double[] tableCode30 = new double[]{17, 0.9f, 2.5, 3.3f, 9.8f};

    double[] tableCode31 = new double[]{0.9f, 2.5, 3.3f, 9.8f, 56, 63.5, 74.5};
    /**
     * Order is not ascending here either: 95.5 at index 6 comes before 41 at index 7.
     */
    double[] tableCode4 = new double[]{39, 39.5, 40, 40.5, 43.5, 44, 95.5, 41, 41.5, 42, 43};
    double[] tableCode5 = new double[]{3.3f, 6, 9.2f, 9.45f, 9.5};

    double[] tableCode6 = new double[]{1.7f, 47.5, 48.5, 49, 49.5};
    double[] tableCode7 = new double[]{38, 38.5, 95, 95.5, 97};
    double[] tableCode8 = new double[]{43.5, 95.5};
    double[] tableCode9 = new double[]{39, 39.5, 99.75};

    /**
     * tableCode14 through tableCode17 and tableCode11 all start with the same four values, 2.65f,
     * 9.6f, 9.7f and 67.5. Changing one of those values in one table does not change it in the
     * others.
     */
    double[] tableCode14 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4};
    double[] tableCode15 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4, 2.5, 67, 92};
    double[] tableCode16 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4, 96};
    double[] tableCode17 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4, 68.5};
    double[] tableCode11 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 2.0, 2.5, 3.0, 3.5, 95};

    double[] tableCode12 = new double[]{95, 67.5};
    /**
     * A single-value array such as this one holds its value at index 0 only, and reading index 1
     * throws ArrayIndexOutOfBoundsException.
     */
    double[] tableCode13 = new double[]{64.5};
    /**
     * tableCode18 also starts with the same four values as tableCode14 through tableCode17 and
     * tableCode11.
     */
    double[] tableCode18 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 94, 95, 99.9f};
    double[] tableCode23 = new double[]{95};
    double[] tableCode39 = new double[]{25, 27.5, 30, 47.5, 50, 52.5, 94};

    double[] tableCode40 = new double[]{4, 26.5};
    double[] tableCode41 = new double[]{52, 92};
    double[] tableCode42 = new double[]{9.2f, 9.7f, 38, 38.5, 74, 75.5, 89.5, 95.5};
    double[] tableCode24 = new double[]{0.9f, 4, 8, 9.4f, 9.45f, 32.5, 46, 76.5, 86, 92};
    double[] tableCode25 = new double[]{0.9f, 4, 8, 9.45f, 82, 82.5};
    double[] tableCode26 = new double[]{3.5, 3.6f, 6.3f};
    double[] tableCode27 = new double[]{0.9f, 4, 8, 9.4f, 9.45f, 58.5, 59, 72};

    double[] tableCode28 = new double[]{7.5, 9.4f, 65.5};
    double[] tableCode57 = new double[]{2.6f, 4, 4.9f, 9.4f, 19.5};
    double[] tableCode58 = new double[]{88.5, 9.4f};
    double[] tableCode59 = new double[]{2.5, 2.6f, 4, 4.9f, 9.4f};
    double[] tableCode60 = new double[]{2.5, 3.5, 4, 4.9f, 9.4f, 9.5, 88};

    double[] tableCode61 = new double[]{99.5};
    double[] tableCode62 = new double[]{57};
    double[] tableCode63 = new double[]{2.5};
    double[] tableCode64 = new double[]{45.5};

    double[] tableCode66 = new double[]{13, 89};
    double[] tableCode67 = new double[]{29, 58.5};
    double[] tableCode68 = new double[]{8.5};
    double[] tableCode65 = new double[]{20, 22, 42, 49, 63};
    double[] tableCode19 = new double[]{62.5, 64.5, 67.5, 76, 76.5, 95, 100};
    double[] tableCode32 = new double[]{0.9f, 2.5, 3.3f, 9.2f, 69, 79, 95.5};
    double[] tableCode1 = new double[]{11.5, 19.5, 26, 58, 69, 79, 84.5, 97.5};

    /**
     * 1.7f appears twice, at index 1 and index 8, so a search for it by value finds index 1 first.
     */
    double[] tableCode2 = new double[]{0.7f, 1.7f, 2.6f, 9.2f, 9.4f, 35.5, 36, 36.5, 1.7f, 3.8f, 8.1f, 9.6f};
    double[] tableCode3 = new double[]{1.2f, 9.4f};
    /**
     * tableCode20, tableCode21 and tableCode22 share the first seven values, 2.65f through
     * 99.9f. They differ only in the values that follow.
     */
    double[] tableCode20 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 95, 99.9f, 2.5, 67, 92, 94};
    double[] tableCode21 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 95, 99.9f, 96, 94};
    double[] tableCode22 = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 95, 99.9f, 68.5, 94};
    double[] tableCode45 = new double[]{9.5, 62};
    double[] tableCode46 = new double[]{1.6f, 3.2f, 3.8f, 4.8f, 5.8f, 6.4f, 7.2f};
    double[] tableCode47 = new double[]{62.5};
    double[] tableCode35 = new double[]{2.6f, 8, 9.4f, 60, 61, 62, 63, 64.5, 66, 68};
    double[] tableCode36 = new double[]{8.25, 9.35f};
    double[] tableCode37 = new double[]{3.5, 3.8f, 8.1f, 9.4f};
    double[] tableCode38 = new double[]{3.8f, 5.9f, 7.7f, 63, 65};
    double[] tableCode54 = new double[]{8.1f, 64.8f, 68.5, 87};
    double[] tableCode55 = new double[]{8.1f, 9.4f};
    double[] tableCode56 = new double[]{2.8f, 3.3f, 8.1f, 9.2f};
    double[] tableCode48 = new double[]{52.75, 53, 53.5};
    double[] tableCode49 = new double[]{9.45f, 52.75, 53};
    double[] tableCode71 = new double[]{43.5, 88};
    double[] tableCode72 = new double[]{2.2f, 10};
    double[] tableCode73 = new double[]{2.45f, 3.6f, 3.9f, 6.3f, 8.5};
    /**
     * tableSemaphore holds 15 values in ascending order, from 2.2f to 88. Five of them carry the f
     * suffix and are widened as described above.
     */
    double[] tableSemaphore = new double[]{2.2f, 7.5, 10, 17.9f, 20, 20.4f, 24.5, 31.1f, 31.5, 33.3f, 37.5, 43.5, 47.5, 56.5, 88};

}
