package com.selrolia.all.protocol;

/**
 * Interface fields are implicitly public static final, but only the array reference is final.
 * Writing an element changes the table for every class that uses it.
 */
public interface Thresholds {
    /**
     * Tables keep the order written and are not sorted, so lookups cannot assume ascending values.
     */
    double[] tableLowA = new double[]{43, 53, 54, 54.25, 54, 5, 63, 86};
    double[] tableLowB = new double[]{2.8, 3.3, 3.5, 8.1};
    /**
     * Literals with an f suffix are floats widened to double, so 3.3f is not equal to 3.3. An
     * exact match against a plain double literal fails.
     */
    double[] tableLowC = new double[]{2.8f, 3.3f, 3.5, 8.1f, 9.2f};


    double[] tableLowD = new double[]{3.5, 8.1f, 43, 53, 54, 63, 86};
    double[] tableLowE = new double[]{85.5, 6.5, 3.3f};

    double[] tableLowF = new double[]{73, 49, 59.75, 55.5, 74.5};

    double[] tableLowG = new double[]{9.4f, 10, 73, 83};
    double[] tableLowH = new double[]{0.9f, 2.5, 2.6f, 3.3f, 6, 8.5, 9.8f, 56, 56.25};
    double[] tableLowI = new double[]{17, 0.9f, 2.5, 3.3f, 9.8f};

    double[] tableLowJ = new double[]{0.9f, 2.5, 3.3f, 9.8f, 56, 63.5, 74.5};
    double[] tableLowK = new double[]{39, 39.5, 40, 40.5, 43.5, 44, 95.5, 41, 41.5, 42, 43};
    double[] tableLowL = new double[]{3.3f, 6, 9.2f, 9.45f, 9.5};

    double[] tableLowM = new double[]{1.7f, 47.5, 48.5, 49, 49.5};
    double[] tableLowN = new double[]{38, 38.5, 95, 95.5, 97};
    double[] tableLowO = new double[]{43.5, 95.5};
    double[] tableLowP = new double[]{39, 39.5, 99.75};

    /**
     * tableLowQ through tableLowU all start with the same four values, 2.65f, 9.6f, 9.7f and 67.5.
     * Changing one of those values in one table does not change it in the others.
     */
    double[] tableLowQ = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4};
    double[] tableLowR = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4, 2.5, 67, 92};
    double[] tableLowS = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4, 96};
    double[] tableLowT = new double[]{2.65f, 9.6f, 9.7f, 67.5, 4, 68.5};
    double[] tableLowU = new double[]{2.65f, 9.6f, 9.7f, 67.5, 2.0, 2.5, 3.0, 3.5, 95};

    double[] tableLowV = new double[]{95, 67.5};
    double[] tableLowW = new double[]{64.5};
    /**
     * tableLowX also starts with the same four values as tableLowQ through tableLowU.
     */
    double[] tableLowX = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 94, 95, 99.9f};
    double[] tableLowY = new double[]{95};
    double[] tableLowZ = new double[]{25, 27.5, 30, 47.5, 50, 52.5, 94};

    double[] tableHighA = new double[]{4, 26.5};
    double[] tableHighB = new double[]{52, 92};
    double[] tableHighC = new double[]{9.2f, 9.7f, 38, 38.5, 74, 75.5, 89.5, 95.5};
    double[] tableHighD = new double[]{0.9f, 4, 8, 9.4f, 9.45f, 32.5, 46, 76.5, 86, 92};
    double[] tableHighE = new double[]{0.9f, 4, 8, 9.45f, 82, 82.5};
    double[] tableHighF = new double[]{3.5, 3.6f, 6.3f};
    double[] tableHighG = new double[]{0.9f, 4, 8, 9.4f, 9.45f, 58.5, 59, 72};

    double[] tableHighH = new double[]{7.5, 9.4f, 65.5};
    double[] tableHighI = new double[]{2.6f, 4, 4.9f, 9.4f, 19.5};
    double[] tableHighJ = new double[]{88.5, 9.4f};
    double[] tableHighK = new double[]{2.5, 2.6f, 4, 4.9f, 9.4f};
    double[] tableHighL = new double[]{2.5, 3.5, 4, 4.9f, 9.4f, 9.5, 88};

    double[] tableHighM = new double[]{99.5};
    double[] tableHighN = new double[]{57};
    double[] tableHighO = new double[]{2.5};
    double[] tableHighP = new double[]{45.5};

    double[] tableHighQ = new double[]{13, 89};
    double[] tableHighR = new double[]{29, 58.5};
    double[] tableHighS = new double[]{8.5};
    double[] tableHighT = new double[]{20, 22, 42, 49, 63};
    double[] tableHighU = new double[]{62.5, 64.5, 67.5, 76, 76.5, 95, 100};
    double[] tableHighV = new double[]{0.9f, 2.5, 3.3f, 9.2f, 69, 79, 95.5};
    double[] tableHighW = new double[]{11.5, 19.5, 26, 58, 69, 79, 84.5, 97.5};

    double[] tableHighX = new double[]{0.7f, 1.7f, 2.6f, 9.2f, 9.4f, 35.5, 36, 36.5, 1.7f, 3.8f, 8.1f, 9.6f};
    double[] tableHighY = new double[]{1.2f, 9.4f};
    /**
     * tableHighZ, tableDoubleAa and tableDoubleAb share the first seven values, 2.65f through
     * 99.9f. They differ only in the values that follow.
     */
    double[] tableHighZ = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 95, 99.9f, 2.5, 67, 92, 94};
    double[] tableDoubleAa = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 95, 99.9f, 96, 94};
    double[] tableDoubleAb = new double[]{2.65f, 9.6f, 9.7f, 67.5, 76, 95, 99.9f, 68.5, 94};
    double[] tableDoubleAc = new double[]{9.5, 62};
    double[] tableDoubleAd = new double[]{1.6f, 3.2f, 3.8f, 4.8f, 5.8f, 6.4f, 7.2f};
    double[] tableDoubleAe = new double[]{62.5};
    double[] tableDoubleAf = new double[]{2.6f, 8, 9.4f, 60, 61, 62, 63, 64.5, 66, 68};
    double[] tableDoubleAg = new double[]{8.25, 9.35f};
    double[] tableDoubleAh = new double[]{3.5, 3.8f, 8.1f, 9.4f};
    double[] tableDoubleAi = new double[]{3.8f, 5.9f, 7.7f, 63, 65};
    double[] tableDoubleAj = new double[]{8.1f, 64.8f, 68.5, 87};
    double[] tableDoubleAk = new double[]{8.1f, 9.4f};
    double[] tableDoubleAl = new double[]{2.8f, 3.3f, 8.1f, 9.2f};
    double[] tableDoubleAm = new double[]{52.75, 53, 53.5};
    double[] tableDoubleAn = new double[]{9.45f, 52.75, 53};
    double[] tableDoubleAo = new double[]{43.5, 88};
    double[] tableDoubleAp = new double[]{2.2f, 10};
    double[] tableDoubleAq = new double[]{2.45f, 3.6f, 3.9f, 6.3f, 8.5};
    double[] tableDoubleAr = new double[]{2.2f, 7.5, 10, 17.9f, 20, 20.4f, 24.5, 31.1f, 31.5, 33.3f, 37.5, 43.5, 47.5, 56.5, 88};

}
