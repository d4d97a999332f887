/*
 * Pairs an int line ID with an int size in a mutable holder that prints both values.
 */
package com.cydania.cydania.model.entity;

public class MyPoint {

    private int LineID;
    private int size;

    public int getLineID() {
        return LineID;
    }

    public void setLineID(int LineID) {
        this.LineID = LineID;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every MyPoint must be
     * built with both values.
     */
    public MyPoint(int lineID, int size) {
        LineID = lineID;
        this.size = size;
    }

    @Override
    public String toString() {
        return "MyPoint{" +
                "LineID=" + LineID +
                ", size=" + size +
                '}';
    }
}
