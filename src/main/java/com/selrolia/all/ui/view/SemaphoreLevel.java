/*
 * Holds the second value of InfoFactory.build(score, grade) as an immutable int. The constructor
 * is private, so forValues is the only way to make one.
 */
package com.selrolia.all.ui.view;

/**
 * Semaphore code of a result: the rank InfoFactory.build gives for a score and grade, the same
 * value the journal draws for the result.
 */
public final class SemaphoreLevel {
    private final int code;

    private SemaphoreLevel(int code) {
        this.code = code;
    }

    public static SemaphoreLevel forValues(int score, int grade) {
        return new SemaphoreLevel(InfoFactory.build(score, grade).getSecond());
    }

    public int getCode() {
        return code;
    }
}
