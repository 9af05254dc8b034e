/*
 * Wizard step that shows a CteFrame in a scroll pane under a toolbar, passing list navigation,
 * screen-to-object transfer and validation on to that inner frame. showPanel receives the CTe list
 * and the XML notes, and closePanel hands both back. Before the wizard moves forward, isValidNext
 * checks each CTe and may generate its titles. When an import frame is supplied, confirmAction
 * writes the edited CTe back into that frame's selected table row.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importarCte.ImportarCteFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.utilities.CoreUtilityFactory;

public class EditarCTeFrame extends JPanel implements ContatoBasePanelInterface, ContatoControllerSubResourceInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit, WizardInterface {

    /**
     * Created at field initialisation, so it exists before either constructor puts it in the
     * scroll pane; the delegating methods below all rely on it.
     */
    private CteFrame frame = new CteFrame();
    /**
     * Stays null when the no-argument constructor is used, and confirmAction checks for that.
     */
    private ImportarCteFrame frameImp;
    /**
     * Held only so closePanel can return the same list that showPanel received.
     */
    private List xmlNotas;
    private static TLogger logger = TLogger.get(EditarCTeFrame.class);
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    public EditarCTeFrame() throws FrameDependenceException {
        initComponents();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(frame, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        // The New button is hidden, so the toolbar works only on CTes already in the list.
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.setBasePanel(this);
        // The inner frame is cleared and told it is shown only after the toolbar has been bound to
        // this panel.
        frame.clearScreen();
        frame.afterShow();
    }

    /**
     * Same setup as the no-argument constructor, but it also keeps the import frame for
     * confirmAction.
     */
    public EditarCTeFrame(ImportarCteFrame frameImportar) throws FrameDependenceException {
        initComponents();
        scrollNota.setViewportView(frame);
        frameImp = frameImportar;
        ContatoManageComponents.manageComponentsState(frame, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.setBasePanel(this);
        frame.clearScreen();
        frame.afterShow();
    }

    /**
     * The toolbar sits in row 1 with horizontal weight only, while the scroll pane in row 2 fills
     * both ways with weighty 1.0, so extra vertical space goes to the CTe editor.
     */
    private void initComponents() {

        contatoToolbar = new ContatoToolbarItens();
        scrollNota = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbar.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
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

    }

    @Override
    public void addCurrentObjectToList() {
        frame.addCurrentObjectToList();
    }

    @Override
    public void currentObjectToScreen() {
        frame.currentObjectToScreen();
    }

    @Override
    public void deleteFromList() {
        frame.deleteFromList();
    }

    @Override
    public boolean first() {
        return frame.first();
    }

    @Override
    public void getFirstFocus() {
        frame.getFirstFocus();
    }

    @Override
    public List getList() {
        return frame.getList();
    }

    @Override
    public void callCurrentObjectToScreen() {
        frame.callCurrentObjectToScreen();
    }

    @Override
    public boolean isFirst() {
        return frame.isFirst();
    }

    @Override
    public boolean isLast() {
        return frame.isLast();
    }

    @Override
    public boolean isListEmpty() {
        return frame.isListEmpty();
    }

    @Override
    public void clearScreen() {
        frame.clearScreen();
    }

    @Override
    public Object getCurrentObject() {
        return frame.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        frame.setCurrentObject(currentObject);
    }

    @Override
    public int getCurrentIndex() {
        return frame.getCurrentIndex();
    }

    @Override
    public void setCurrentIndex(int index) {
        frame.setCurrentIndex(index);
    }

    @Override
    public boolean isValidBeforeSave() {
        return frame.isValidBeforeSave();
    }

    @Override
    public boolean last() {
        return frame.last();
    }

    @Override
    public boolean next() {
        return frame.next();
    }

    @Override
    public boolean prior() {
        return frame.prior();
    }

    @Override
    public void screenToCurrentObject() {
        frame.screenToCurrentObject();
    }

    /**
     * Cloning is refused in both overloads.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void cloneObject() {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void setList(List lista) {
        frame.setList(lista);
    }

    /**
     * Only action 1 loads data; other actions leave the panel unchanged. For example, a map whose
     * "conhecimentos" list holds 3 CTes sets that list and moves to index 0. Both toolbars then
     * recompute their navigation buttons for that position: this panel's toolbar and the freight
     * component panel's toolbar.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        if (action == 1) {
            List con = (List) parameters.get("conhecimentos");
            xmlNotas = (List) parameters.get("xmlNotas");
            setList(con);
            first();
            contatoToolbar.manageItemNavigationButtons();
            frame.getPnlCompFrete().getContatoToolbarItens().manageItemNavigationButtons();
        }
    }

    /**
     * Uses the same keys that showPanel reads, so the CTes, including any titles added in
     * isValidNext, and the untouched XML notes reach the next step.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap parameters = new HashMap();
        parameters.put("conhecimentos", getList());
        parameters.put("xmlNotas", xmlNotas);
        return parameters;
    }

    /**
     * Checks CTes in list order and stops at the first failure. For example, if the second of 3
     * CTes fails the frame's validation, its sender and recipient are shown and the third is never
     * checked. An empty list returns true.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        for (Object o : getList()) {
            Cte c = (Cte) o;
            if (frame.isValidBeforeSave(c)) {
                try {
                    // Title values are validated before any titles are generated below.
                    CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(c);
                } catch (ExceptionValidation ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    return false;
                }
                // Titles are created only when the CTe has none and the transport billing option
                // equals 1; existing titles are kept.
                if (c.getTitulos() == null || c.getTitulos().isEmpty()) {
                    try {
                        if (StaticObjects.getOpcoesFaturamentoTransp().getValidarGeracaoTituloCte() == 1) {
                            c.setTitulos(frame.criarTitulosCte(c));
                        }
                    } catch (ExceptionGeracaoTitulos | ExceptionValidation | ExceptionService ex) {
                        // Title generation, validation and service failures all end the same way:
                        // the error is logged, shown to the user, and the step is blocked.
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        return false;
                    }
                }
            } else {
                DialogsHelper.showInfo("Verifique o CTe:\nRementente: " + c.getRemetenteDestinatario().getPessoaRemetente().getDescricao() + "\nDestinatário: " + c.getRemetenteDestinatario().getPessoaDestinatario().getDescricao());
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Confirmation is asked only when there are CTes to lose; a reply of 0 allows going back.
        // An empty list goes back without asking.
        if (getList().size() > 0) {
            if (0 == DialogsHelper.showQuestion("Se voltar, perderá quaisquer alterações realizadas em CTe, continuar?")) {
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
        return "Cte";
    }

    /**
     * Deleting and editing need no work here; the inner frame's state is used directly.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Deleting several records is always refused with an ExceptionService.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void cancelAction() {
        frame.cancelAction();
    }

    /**
     * The selected row object is a HashMap. The current CTe is stored in it under "CTE", and the
     * map is then set back at the selected row index in the table's object list. Without an import
     * frame nothing happens.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (frameImp != null) {
            HashMap valores = (HashMap) frameImp.getTblCte().getSelectedObject();
            valores.put("CTE", this.getCurrentObject());
            frameImp.getTblCte().getObjects().set(frameImp.getTblCte().getSelectedRow(), valores);
        }

    }

    @Override
    public void beforeConfirm() throws Exception {
    }

    /**
     * Forwards to the inner frame only if it implements ContatoBeforeEdit, and wraps any exception
     * it throws in an ExceptionService.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        if (frame instanceof ContatoBeforeEdit) {
            try {
                ((ContatoBeforeEdit) frame).beforeEdit();
            } catch (Exception ex) {
                throw new ExceptionService(ex);
            }
        }
    }
}
