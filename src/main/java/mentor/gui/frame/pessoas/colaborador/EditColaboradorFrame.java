package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * Dialog wrapper that forwards every list and navigation call to a ColaboradorFrame, so the shared
 * toolbar can drive that frame as if it were a base panel.
 */
public class EditColaboradorFrame extends JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    List colaboradores;
    BodyScroolPanel body = new BodyScroolPanel();
    ColaboradorFrame frame = new ColaboradorFrame();

    @Override
    public void setList(List lista) {

    }

    public EditColaboradorFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The close button is taken out of toolbar state management so it stays usable in every
        // edit state.
        btnCancelar.setDontController();
        scrollNota.setViewportView(frame);
        // Components start in the non-editing state; the toolbar below is enabled separately so
        // the user can begin an edit.
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        // New records cannot be created from this dialog, only existing list entries edited.
        contatoToolbar.getBtnNew().setVisible(false);
        frame.clearScreen();
    }

    private void initComponents() {
        scrollNota = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();

        // Closing the window disposes it, which also releases the blocked openDialog call.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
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
        contatoPanel1.add(btnCancelar, new GridBagConstraints());

        getContentPane().add(contatoPanel1, new GridBagConstraints());

        contatoToolbar.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoToolbar, gridBagConstraints);

        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        btnCancelarActionPerformed();
    }                                           

    /**
     * Opens a modal editor over the given list starting at position index and returns the list
     * held by the embedded ColaboradorFrame once the dialog closes. notas.get(index) throws if
     * index is outside the list, so callers must pass a valid position; a null or empty list fails
     * there too.
     */
    public static List openDialog(List notas, int index) throws FrameDependenceException {
        EditColaboradorFrame dialog = new EditColaboradorFrame(MainFrame.getInstance(), true);
        dialog.colaboradores = notas;
        // afterShow runs before the list and current object are set, so the embedded frame is
        // prepared before any record is shown.
        dialog.frame.afterShow();
        dialog.frame.setList(notas);
        dialog.setCurrentIndex(index);
        // The index is set before the object so the embedded frame's navigation state matches the
        // record being displayed.
        dialog.setCurrentObject(notas.get(index));
        dialog.initializeObject(dialog.getCurrentObject());
        dialog.currentObjectToScreen();
        ContatoManageComponents.manageButtonsState(0, dialog.contatoToolbar);
        dialog.contatoToolbar.manageItemNavigationButtons();
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        // The dialog is modal, so setVisible blocks here until it is disposed; the result is read
        // only after the user has closed it.
        dialog.setVisible(true);
        // The returned list is whatever the embedded frame reports, so edits made through
        // confirmAction are reflected only if that frame adds to the same list it was given.
        return dialog.getColaboradorResult();
    }

    public void initializeObject(Object currentObject) {
        frame.initializeObject(currentObject);
    }

    private void btnCancelarActionPerformed() {
        dispose();
    }

    private List getColaboradorResult() {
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

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoToolbarItens contatoToolbar;
    private contato.swing.ContatoScrollPane scrollNota;

    @Override
    public void beforeEdit() throws ExceptionService {        
    }
    
    /**
     * Saving copies the screen into the current object before adding it to the list; reversing the
     * order would store the values from before the edit.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        frame.screenToCurrentObject();
        frame.addCurrentObjectToList();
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
    
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void beforeConfirm() throws Exception {     
    }

    /**
     * Deleting several records at once is refused with a service exception rather than ignored.
     */
    @Override
    public void deleteMultipleAction() throws Exception {        
        throw new ExceptionService("Operação não permitida.");
    }
}
