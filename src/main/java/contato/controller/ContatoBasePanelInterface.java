package contato.controller;

import java.util.List;

/**
 * A panel that shows one record of a list: what a tool bar needs to move over the list, add the
 * record on screen to it, drop it, and show the current record.
 */
public interface ContatoBasePanelInterface {

    void setCurrentObject(Object currentObject);

    void setList(List list);

    Object getCurrentObject();

    List getList();

    int getCurrentIndex();

    void setCurrentIndex(int index);

    boolean isListEmpty();

    boolean isFirst();

    boolean isLast();

    boolean first();

    boolean prior();

    boolean next();

    boolean last();

    void currentObjectToScreen();

    void screenToCurrentObject();

    void callCurrentObjectToScreen();

    void clearScreen();

    void addCurrentObjectToList();

    void deleteFromList();

    boolean isValidBeforeSave();

    void getFirstFocus();

    void cloneObject() throws Exception;
}
