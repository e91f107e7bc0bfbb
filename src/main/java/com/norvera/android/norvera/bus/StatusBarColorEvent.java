/*
 * Bus event asking for the status bar colour to be set or reset, with a colour value and an int
 * id, all fixed at construction.
 */
package com.norvera.android.norvera.bus;

public class StatusBarColorEvent extends BusEvent {

    public enum Operation { SET, RESET }

    private Operation operation;
    private int color;
    private int id;


    public StatusBarColorEvent(Operation operation, int color, int id) {
        this.operation = operation;
        this.color = color;
        this.id = id;
    }

    public Operation getOperation() {
        return operation;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

}
