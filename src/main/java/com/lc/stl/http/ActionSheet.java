/*
 * Serializable data holder for a prompt: a title, a message, an int tip and a list of buttons,
 * each pairing a display title with an action string. Only plain getters and setters, with no
 * validation, so any field may be null or zero.
 */
package com.lc.stl.http;

import java.io.Serializable;
import java.util.List;

public class ActionSheet implements Serializable {

    private String title;
    private String message;
    private int tip;

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    private List<Buttons> buttons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Buttons> getButtons() {
        return buttons;
    }

    public void setButtons(List<Buttons> buttons) {
        this.buttons = buttons;
    }

    /**
     * Exposes public fields as well as accessors, so either route reads or writes the same values.
     */
    public static class Buttons {

        public String title;
        public String action;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
