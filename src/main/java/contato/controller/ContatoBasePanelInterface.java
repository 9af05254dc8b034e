package contato.controller;

import java.util.List;

/**
 * A panel that shows one record of a list.
 */
public interface ContatoBasePanelInterface {

    void setCurrentObject(Object currentObject);

    void setList(List list);
}
