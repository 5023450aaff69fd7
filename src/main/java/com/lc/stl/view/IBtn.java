package com.lc.stl.view;

/**
 * A button offered by an info view: its label and what a click does.
 */
public interface IBtn {

    String getText();

    void onClick();
}
