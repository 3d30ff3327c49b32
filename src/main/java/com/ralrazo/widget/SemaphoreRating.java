/*
 * Mutable holder for a rating's color, grade and level. Each field is set and read on its own,
 * with no link between them.
 */
package com.ralrazo.widget;

/**
 * Plain holder. All values start at 0 and none are validated.
 */
public class SemaphoreRating {
    private int color = 0,
            grade = 0,
            level = 0;

    public int getGrade() {
        return grade;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getLevel() {
        return level;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
