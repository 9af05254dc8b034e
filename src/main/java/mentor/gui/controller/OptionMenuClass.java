package mentor.gui.controller;

import java.util.List;

import mentor.gui.model.OptionMenu;

/**
 * A screen with more actions than the toolbar's: the main window lists its options and hands the
 * one chosen back to it.
 */
public interface OptionMenuClass {

    List getOptions();

    void processOption(OptionMenu option);
}
