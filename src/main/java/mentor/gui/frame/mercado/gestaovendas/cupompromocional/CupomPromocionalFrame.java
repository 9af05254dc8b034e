/*
 * Declares a panel whose component setup is empty and whose four overridden hooks each throw
 * UnsupportedOperationException when called: moving data from object to screen, moving it back,
 * supplying a DAO and setting the first focus.
 */
package mentor.gui.frame.mercado.gestaovendas.cupompromocional;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

public class CupomPromocionalFrame extends BasePanel {

    /**
     * Creates new form CupomPromocionalFrame
     */
    public CupomPromocionalFrame() {

        initComponents();
    }

    private void initComponents() {

    }

    @Override
    public void currentObjectToScreen() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void screenToCurrentObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        throw new UnsupportedOperationException("Not supported yet.");
    }


}
