/*
 * Wraps an order-editing panel in a modal dialog with a navigation toolbar, so a given list of
 * records can be browsed and edited and the resulting list returned. The dialog implements the
 * toolbar's panel interface and forwards navigation and list calls to the embedded panel, which
 * owns the list and the current index. openDialog loads the list into that panel, moves to the
 * first record, sets up the toolbar buttons and blocks until Fechar closes the dialog. Confirm
 * writes the screen into the current record and stores it. Delete, edit and cancel do nothing,
 * while clone and multiple delete throw.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;

import mentorcore.exceptions.ExceptionService;

public class EditPedidoFrame extends javax.swing.JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    List notas;
    BodyScroolPanel body = new BodyScroolPanel();
    /**
     * Owns the record list, current index and screen fields, and every navigation and list method
     * below reads and changes its state.
     */
    PedidoFrame frame = new PedidoFrame();
    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    @Override
    public void setList(List lista) {
        return;
    }

    public EditPedidoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnCancelar.setDontController();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        // The toolbar calls back into this dialog, which in turn forwards to the embedded panel.
        contatoToolbar.setBasePanel(this);
        contatoToolbar.getBtnNew().setVisible(false);
        // Starts with empty fields, and the first record is shown only once openDialog loads the
        // list.
        frame.clearScreen();
    }

    private void initComponents() {
        scrollNota = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 1;
        // Anchor 18 is NORTHWEST and fill 1 is BOTH, so the order panel fills the space below the
        // toolbar, which sits in row 1.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(scrollNota, gridBagConstraints);
        btnCancelar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                // Fechar only disposes and does not confirm, so unconfirmed screen edits are not
                // written into the list.
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new GridBagConstraints());
        getContentPane().add(contatoPanel1, new GridBagConstraints());
        contatoToolbar.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoToolbar, gridBagConstraints);
        pack();
    }

    private void btnCancelarActionPerformed(final java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    public static java.util.List openDialog(java.util.List notas, int index) throws FrameDependenceException {
        EditPedidoFrame d = new EditPedidoFrame(MainFrame.getInstance(), true);
        d.notas = notas;
        // The panel is prepared and given the list before first(), so there is a record to move
        // to. The toolbar states are then set from that loaded list.
        d.frame.afterShow();
        d.frame.setList(notas);
        d.first();
        ContatoManageComponents.manageButtonsState(0, d.contatoToolbar);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        // Blocks until the dialog is disposed, since it is modal.
        d.setVisible(true);
        // Returns the embedded panel's list, which holds whatever confirms stored during the
        // session.
        return d.getNotaFiscalResult();
    }

    private void btnCancelarActionPerformed() {
        this.dispose();
    }

    private List getNotaFiscalResult() {
        return frame.getList();
    }

    /**
     * Each interface method from here on forwards to the same-named method of the embedded panel.
     */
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

    /**
     * Screen values are copied into the current object before it is added, otherwise the list
     * would receive the values as they were before editing.
     */
    public void confirmAction() throws ExceptionService {
        frame.screenToCurrentObject();
        frame.addCurrentObjectToList();
    }

    /**
     * Cancel, delete and edit toolbar actions are accepted but have no effect in this dialog.
     */
    public void cancelAction() {
    }

    public void deleteAction() throws ExceptionService {
    }

    public void editAction() throws ExceptionService {
    }

    /**
     * Cloning is refused with a runtime exception, while multiple delete below throws the checked
     * service exception instead.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    public void beforeEdit() throws Exception {
        // Não faz nada
    }

    public void beforeConfirm() throws Exception {
        // Não faz nada
    }

}
