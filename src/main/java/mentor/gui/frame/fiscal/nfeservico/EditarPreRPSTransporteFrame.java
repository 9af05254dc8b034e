/*
 * Acts as a wizard step and toolbar base panel for a list of PreRpsTransporte items, shown through
 * a PreRpsTransporteFrame in a scroll pane. The list, the current index and the screen state all
 * live in that frame, and this panel forwards its navigation, list and screen calls to it. In the
 * wizard, showPanel with action 1 loads the "conhecimentos" list and keeps "xmlNotas", and
 * closePanel returns both under the same keys. isValidNext validates every item before moving
 * forward, and isValidPrior asks for confirmation before going back if there are items.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.PreRpsTransporte;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

public class EditarPreRPSTransporteFrame extends javax.swing.JPanel implements ContatoBasePanelInterface, ContatoControllerSubResourceInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit, WizardInterface {

    /**
     * Holds the item list and current position; this panel keeps no copy of either.
     */
    private PreRpsTransporteFrame frame = new PreRpsTransporteFrame();
    /**
     * Only stored by showPanel and returned by closePanel, so it passes through this step
     * untouched.
     */
    private List xmlNotas;

    public EditarPreRPSTransporteFrame() throws FrameDependenceException {
        initComponents();
        scrollNota.setViewportView(frame);
        // The frame and toolbar states are set before the toolbar is bound to this panel, so
        // toolbar actions call this class, which forwards them to frame. Hiding the New button
        // leaves no way to create items here.
        ContatoManageComponents.manageComponentsState(frame, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.setBasePanel(this);
        // clearScreen runs before afterShow, so the frame stays empty until showPanel supplies a
        // list.
        frame.clearScreen();
        frame.afterShow();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoToolbar = new contato.swing.ContatoToolbarItens();
        scrollNota = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbar.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        add(contatoToolbar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollNota, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoToolbarItens contatoToolbar;
    private contato.swing.ContatoScrollPane scrollNota;
    // End of variables declaration//GEN-END:variables

    public void addCurrentObjectToList() {
        // From here to screenToCurrentObject, each method simply forwards to frame, so behaviour
        // on an empty or null list is whatever frame does.
        frame.addCurrentObjectToList();
    }

    public void currentObjectToScreen() {
        frame.currentObjectToScreen();
    }

    public void deleteFromList() {
        frame.deleteFromList();
    }

    public boolean first() {
        return frame.first();
    }

    public void getFirstFocus() {
        frame.getFirstFocus();
    }

    public List getList() {
        return frame.getList();
    }

    public void callCurrentObjectToScreen() {
        frame.callCurrentObjectToScreen();
    }

    public boolean isFirst() {
        return frame.isFirst();
    }

    public boolean isLast() {
        return frame.isLast();
    }

    public boolean isListEmpty() {
        return frame.isListEmpty();
    }

    public void clearScreen() {
        frame.clearScreen();
    }

    public Object getCurrentObject() {
        return frame.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        frame.setCurrentObject(currentObject);
    }

    public int getCurrentIndex() {
        return frame.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        frame.setCurrentIndex(index);
    }

    public boolean isValidBeforeSave() {
        return frame.isValidBeforeSave();
    }

    public boolean last() {
        return frame.last();
    }

    public boolean next() {
        return frame.next();
    }

    public boolean prior() {
        return frame.prior();
    }

    public void screenToCurrentObject() {
        frame.screenToCurrentObject();
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // If frame does not implement ContatoBeforeEdit, nothing happens. Otherwise any exception
        // it throws is wrapped, so callers only ever see ExceptionService.
        if (frame instanceof ContatoBeforeEdit) {
            try {
                ((ContatoBeforeEdit) frame).beforeEdit();
            } catch (Exception ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void cancelAction() {
        frame.cancelAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    @Override
    public void editAction() throws ExceptionService {

    }

    public Object cloneObject(Object toClone) throws ExceptionService {
        // Both clone variants throw the unchecked UnsupportedOperationException, whereas
        // deleteMultipleAction throws the checked ExceptionService.
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void setList(List lista) {
        frame.setList(lista);
    }

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Any action other than 1 leaves the current list in place. For example, with
        // {"conhecimentos": [a, b], "xmlNotas": x}, frame holds [a, b] positioned on a, and
        // xmlNotas becomes x.
        if (action == 1) {
            List con = (List) parameters.get("conhecimentos");
            xmlNotas = (List) parameters.get("xmlNotas");
            setList(con);
            first();
            // Refreshed after first() so that the prior and next buttons match the new first
            // position.
            contatoToolbar.manageItemNavigationButtons();
        }
    }

    public HashMap closePanel(int action) throws ContatoWizardException {
        // The action is ignored and a new map is built on every call; the list is the frame's own
        // object, not a copy made here.
        HashMap parameters = new HashMap();
        parameters.put("conhecimentos", this.getList());
        parameters.put("xmlNotas", xmlNotas);
        return parameters;
    }

    /**
     * Stops at the first item that fails validation and names its tomador. The name is left blank
     * if getUnidadeTomPrestRPS() returns null. An empty list passes.
     */
    public boolean isValidNext() throws ContatoWizardException {
        // Each item is checked with frame.isValidBeforeSave(c), not only the one on screen. With
        // [ok, bad, bad], the message names the second item's tomador and false is returned. An
        // item that is not a PreRpsTransporte fails the cast.
        for (Object o : this.getList()) {
            PreRpsTransporte c = (PreRpsTransporte) o;
            if (!frame.isValidBeforeSave(c)) {
                DialogsHelper.showInfo("Verifique o RPS:\n" +
                      "Tomador: "+(c.getUnidadeTomPrestRPS() != null ? c.getUnidadeTomPrestRPS().getDescricao() : ""));
                return false;
            }
        }
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        // With items present, only a 0 answer to the question lets the wizard go back, and any
        // other answer keeps this step. An empty list goes back without asking.
        if (this.getList().size() > 0) {
            if (0 == DialogsHelper.showQuestion("Se voltar, perderá quaisquer alterações realizadas em RPS, continuar?")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Rps";
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void beforeConfirm() throws Exception {

    }
}
