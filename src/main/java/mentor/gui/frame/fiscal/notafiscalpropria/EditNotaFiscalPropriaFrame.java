/*
 * A modal dialog for paging through and editing a list of NotaFiscalPropria objects: it embeds a
 * NotaFiscalPropriaFrame in a scroll pane and drives it from a toolbar. openDialog builds the
 * dialog, hands the list to the embedded frame, moves to the requested index, shows the dialog
 * and, once it closes, returns the frame's list. Almost every navigation and persistence method
 * here forwards to the embedded frame, so the dialog and the frame share one list, current object
 * and index. Confirm copies screen values back, creates titles and updates observations, while
 * new, clone and multiple delete are blocked.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;

import java.awt.Frame;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class EditNotaFiscalPropriaFrame extends javax.swing.JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    /**
     * openDialog assigns this field, but the result it returns is read from frame.getList(), not
     * from here.
     */
    List notas;
    BodyScroolPanel body = new BodyScroolPanel();
    /**
     * Every delegating method below reads or changes this frame's list, current object and index,
     * so the frame holds the real editing state.
     */
    NotaFiscalPropriaFrame frame = new NotaFiscalPropriaFrame();

    /**
     * Creates new form EditNotaFiscalPropriaFrame
     */
    public EditNotaFiscalPropriaFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnCancelar.setDontController();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        // With this dialog registered as the toolbar's base panel, the toolbar buttons reach the
        // frame through the delegating methods below.
        contatoToolbar.setBasePanel(this);
        frame.getPnlItensNota().setLiberarTodosItens(true);
        // New and clone are hidden because the dialog only edits notes it was given, and both
        // cloneObject methods throw.
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.getBtnClone().setVisible(false);
        frame.clearScreen();
        frame.liberarPnlExportacao(true);
        frame.habilitarCamposTitulo();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollNota = new contato.swing.ContatoScrollPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        contatoToolbar = new contato.swing.ContatoToolbarItens();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(scrollNota, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoToolbar.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoToolbar, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        btnCancelarActionPerformed();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * setVisible(true) blocks because the dialog is modal, so the list is returned only after the
     * user closes it. With index 0 or a negative index, the position set by first() is kept. With
     * index 3, the screen is cleared and the element at index 3 is shown instead.
     */
    public static List openDialog(List notas, int index) throws FrameDependenceException {
        EditNotaFiscalPropriaFrame dialog = new EditNotaFiscalPropriaFrame(MainFrame.getInstance(), true);
        dialog.notas = notas;
        // afterShow runs before the list is set, and first() runs after it, so the frame is
        // prepared before any note reaches the screen.
        dialog.frame.afterShow();
        dialog.frame.setList(notas);
        dialog.first();
        if (index > 0) {
            dialog.frame.clearScreen();
            dialog.frame.setIndexAndCurrentObjectToScreen(index);
        }
        // The toolbar is refreshed only after the final position is chosen, so its navigation
        // buttons match whether the shown note is first or last.
        ContatoManageComponents.manageButtonsState(0, dialog.contatoToolbar);
        dialog.contatoToolbar.manageItemNavigationButtons();
        // The dialog takes the main frame's on-screen size, and a null reference centres it on the
        // screen.
        dialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.getNotaFiscalResult();
    }

    /**
     * Disposing the dialog ends the modal wait in openDialog, which then returns the frame's list,
     * including confirmed edits.
     */
    private void btnCancelarActionPerformed() {
        dispose();
    }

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

    /**
     * This method is empty, so a call from the toolbar cannot replace the list; the frame receives
     * it only through openDialog.
     */
    @Override
    public void setList(List list) {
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

    public void setCurrentIndex(int currentIndex) {
        frame.setCurrentIndex(currentIndex);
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
        frame.beforeEdit();
        // This runs after the frame's own beforeEdit, so the extra fields it enables are not reset
        // by that call.
        frame.habilitarDadosEditarNotaLote();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The screen is copied into the current object first, so criarTitulos and
        // atualizarObservacoes work on the edited values and not on the values loaded before
        // editing.
        frame.screenToCurrentObject();
        frame.criarTitulos();
        frame.atualizarObservacoes((NotaFiscalPropria) frame.getCurrentObject(), false);
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused when the menu group node for NotaFiscalPropriaFrame has its editar
        // value equal to NAO. The refusal is an UnsupportedOperationException, not an
        // ExceptionService.
        if (ToolMethods.isEquals(MenuDispatcher.getNodoGrupo(NotaFiscalPropriaFrame.class).getEditar(), EnumConstantsMentorSimNao.NAO.getValue())) {
            throw new UnsupportedOperationException("Operação não permitida.");
        }
    }

    public Object cloneObject(Object basePO) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Unlike deleteAction, which does nothing, multiple delete reports an ExceptionService, so
        // the caller sees a message instead of a silent no-op.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void beforeConfirm() throws Exception {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoToolbarItens contatoToolbar;
    private contato.swing.ContatoScrollPane scrollNota;
    // End of variables declaration//GEN-END:variables

}
