/*
 * Plain holder of four ints, all 0 until set. In the shown mail code, Scores objects come from
 * InfoFactory.build. getSecond is shown as a score cell, and getThird is used as a string resource
 * id for the label in EmailReport.
 */
package com.selrolia.scores;

public class Scores {
    private int first;
    private int second;
    private int third;
    private int fourth;

    /**
     * @return the first
     */
    public int getFirst()
    {
        return first;
    }

    /**
     * @param first the first to set
     */
    public void setFirst(int first)
    {
        this.first = first;
    }

    /**
     * @return the second
     */
    public int getSecond()
    {
        return second;
    }

    /**
     * @param second the second to set
     */
    public void setSecond(int second)
    {
        this.second = second;
    }

    /**
     * @return the third
     */
    public int getThird()
    {
        return third;
    }

    /**
     * @param third the third to set
     */
    public void setThird(int third)
    {
        this.third = third;
    }

    /**
     * @return the fourth
     */
    public int getFourth()
    {
        return fourth;
    }

    /**
     * @param fourth the fourth to set
     */
    public void setFourth(int fourth)
    {
        this.fourth = fourth;
    }
}
