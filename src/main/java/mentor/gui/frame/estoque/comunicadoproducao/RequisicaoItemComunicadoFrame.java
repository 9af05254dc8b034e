/*
 * Panel that embeds a RequisicaoFrame in a scroll pane under a toolbar and forwards the list,
 * navigation and screen methods of ContatoBasePanelInterface to that frame. The constructor puts
 * the frame in the viewport, sets the component and toolbar state, and binds the toolbar to this
 * panel so toolbar actions call back into it. Confirm only copies the screen into the current
 * object. Cancel, delete and edit do nothing, and cloning and multiple deletion throw. The
 * overload isValidBeforeSave(Requisicao) validates a given request with the quantity check turned
 * off, independent of the frame's state.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorvalidator.entities.impl.requisicao.ValidRequisicao;

import contato.controller.ContatoBasePanelInterface;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.framework.main.BodyScroolPanel;

import mentorcore.exceptions.ExceptionService;

public class RequisicaoItemComunicadoFrame extends JPanel implements ContatoBasePanelInterface, Confirm, Cancel, Delete, Edit {

    List requisicoes;
    BodyScroolPanel body = new BodyScroolPanel();
    /**
     * Delegate that owns all list, index and current-object state; this panel keeps no copy of its
     * own.
     */
    RequisicaoFrame frame = new RequisicaoFrame();
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    /**
     * Applies the same state calls as bloqueioToobarComponents, after the frame is in the
     * viewport, then binds the toolbar to this panel.
     */
    public RequisicaoItemComunicadoFrame() {
        initComponents();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 5, false, 5);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 5, true);
        contatoToolbar.setBasePanel(this);
    }

    /**
     * Reapplies the constructor's component and toolbar state, so callers can return the panel to
     * its initial locked state.
     */
    public void bloqueioToobarComponents() {
        ContatoManageComponents.manageComponentsState(this, 5, false, 5);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 5, true);
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {

        scrollNota = new ContatoScrollPane();
        contatoToolbar = new ContatoToolbarItens();

        // The toolbar sits at row 1 and the scroll pane at row 2, so the toolbar appears above.
        // The scroll pane fills BOTH directions with weight 1 and takes all the remaining space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollNota, gridBagConstraints);

        contatoToolbar.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        add(contatoToolbar, gridBagConstraints);
    }

    /**
     * Returns the same list as getList, taken from the delegate frame.
     */
    private List getNotaFiscalResult() {
        return frame.getList();
    }

    public void addCurrentObjectToList() {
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

    /**
     * Delegates to the frame's own validation, unlike the overload below, which checks only the
     * request passed in.
     */
    public boolean isValidBeforeSave() {
        return frame.isValidBeforeSave();
    }

    /**
     * Builds a fresh validator for each call, so no errors carry over between calls. All errors
     * are shown together in one large info dialog, and a single error is enough to make the result
     * false.
     */
    public boolean isValidBeforeSave(Requisicao vo) {
        ValidRequisicao v = new ValidRequisicao();
        v.setValidarQuantidade(false);
        v.isValid(vo);
        if (v.hasErrors()) {
            ContatoDialogsHelper.showBigInfo(v.toString());
            return false;
        }
        return true;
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

    /**
     * Nothing is persisted here; the screen values are only moved into the frame's current object.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        frame.screenToCurrentObject();
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Both clone overloads throw the unchecked UnsupportedOperationException. deleteMultipleAction
     * instead throws ExceptionService, which callers of that interface method must catch.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void setList(List lista) {
        frame.setList(lista);
    }

    @Override
    public void beforeConfirm() throws Exception {
    }

    public ContatoToolbarItens getContatoToolbar() {
        return contatoToolbar;
    }

    public void setContatoToolbar(ContatoToolbarItens contatoToolbar) {
        this.contatoToolbar = contatoToolbar;
    }

}
