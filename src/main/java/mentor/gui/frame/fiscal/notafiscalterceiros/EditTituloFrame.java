/*
 * Shows a dialog that embeds a TituloFrame in a scroll pane, so a caller's list of Titulo records
 * can be browsed and edited, and then hands back the list the panel ends with. openDialog is the
 * entry point. It builds the modal dialog, loads the list into the embedded panel and moves to the
 * first record. It then blocks in setVisible until the dialog is closed. Nearly every
 * ContatoBasePanelInterface and toolbar method forwards to tituloFrame, so the toolbar drives that
 * panel's navigation and edit state. The New, Clone and Delete buttons are hidden, and both the
 * clone and multiple-delete operations throw.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class EditTituloFrame extends JDialog implements ActionListener, ContatoBasePanelInterface, ContatoBeforeEdit, Confirm,
        Cancel, Delete, Edit {

    /**
     * Holds the list exactly as passed to openDialog. The returned result is read from
     * tituloFrame, not from this field.
     */
    List<Titulo> titulos;
    /**
     * Created with the dialog; every forwarding method reads and changes this one panel's state.
     */
    TituloFrame tituloFrame = new TituloFrame();
    private ContatoButton btnCancelar;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollTitulo;

    public EditTituloFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
    }

    private void initFields() {
        btnCancelar.setDontController();
        btnCancelar.addActionListener(this);

        scrollTitulo.setViewportView(tituloFrame);

        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        // The toolbar gets this dialog, not tituloFrame, as its base panel, so toolbar actions
        // reach the panel through the forwarding methods below.
        contatoToolbar.setBasePanel(this);

        // Hiding these buttons leaves no toolbar route to a new, cloned or deleted record, which
        // matches the empty or throwing handlers below.
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.getBtnClone().setVisible(false);
        contatoToolbar.getBtnDelete().setVisible(false);
        // Clears the panel while it is still empty; openDialog loads the list afterwards.
        tituloFrame.clearScreen();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();
        scrollTitulo = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new Dimension(120, 20));
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        add(btnCancelar, new GridBagConstraints());

        contatoToolbar.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        add(contatoToolbar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollTitulo, gridBagConstraints);
    }

    /**
     * Needs MainFrame's instance, which supplies both the parent and the size. The steps run in
     * this order: afterShow, then setList, then first() positions on a record, and only then are
     * the button states set. That way the navigation buttons reflect a list that is already
     * positioned.
     */
    public static List openDialog(List<Titulo> titulos) throws FrameDependenceException {

        EditTituloFrame d = new EditTituloFrame(MainFrame.getInstance(), true);
        d.titulos = titulos;

        d.tituloFrame.afterShow();
        d.tituloFrame.setList(titulos);

        d.first();
        ContatoManageComponents.manageButtonsState(0, d.contatoToolbar);
        d.contatoToolbar.manageItemNavigationButtons();

        d.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        d.setLocationRelativeTo(null);
        // Because the dialog is modal, this call returns only after the user closes it, for
        // example with Fechar, which disposes it.
        d.setVisible(true);

        // Returns whatever list tituloFrame holds at close, so records confirmed in the panel are
        // part of the result.
        return d.getTituloResult();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The toolbar is not registered here; its actions go through the base-panel methods
        // instead.
        if (e.getSource().equals(btnCancelar)){
            dispose();
        }
    }

    private List getTituloResult() {
        return tituloFrame.getList();
    }

    public void addCurrentObjectToList() {
        tituloFrame.addCurrentObjectToList();
    }

    public void currentObjectToScreen() {
        tituloFrame.currentObjectToScreen();
    }

    public void callCurrentObjectToScreen() {
        tituloFrame.callCurrentObjectToScreen();
    }

    public void deleteFromList() {
        tituloFrame.deleteFromList();
    }

    public boolean first() {
        return tituloFrame.first();
    }

    public void getFirstFocus() {
        tituloFrame.getFirstFocus();
    }

    public List getList() {
        return tituloFrame.getList();
    }

    /**
     * Ignores the list it is given. The list is loaded only by openDialog, directly on
     * tituloFrame.
     */
    @Override
    public void setList(List list) {
    }

    public boolean isFirst() {
        return tituloFrame.isFirst();
    }

    public boolean isLast() {
        return tituloFrame.isLast();
    }

    public boolean isListEmpty() {
        return tituloFrame.isListEmpty();
    }

    public void clearScreen() {
        tituloFrame.clearScreen();
    }

    public Object getCurrentObject() {
        return tituloFrame.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        tituloFrame.setCurrentObject(currentObject);
    }

    public int getCurrentIndex() {
        return tituloFrame.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        tituloFrame.setCurrentIndex(index);
    }

    public boolean isValidBeforeSave() {
        return tituloFrame.isValidBeforeSave();
    }

    public boolean last() {
        return tituloFrame.last();
    }

    public boolean next() {
        return tituloFrame.next();
    }

    public boolean prior() {
        return tituloFrame.prior();
    }

    public void screenToCurrentObject() {
        tituloFrame.screenToCurrentObject();
    }

    /**
     * Both cloneObject overloads refuse with an UnsupportedOperationException.
     */
    public void cloneObject() throws Exception {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public Object cloneObject(Object o) throws Exception {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void beforeEdit() throws Exception {
        tituloFrame.beforeEdit();
    }

    @Override
    public void confirmAction() throws Exception {
        // Confirming only copies the screen fields into tituloFrame's current object and saves
        // nothing here. The caller sees the change through the list openDialog returns.
        tituloFrame.screenToCurrentObject();
    }

    @Override
    public void beforeConfirm() throws Exception {
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void deleteAction() throws Exception {
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Unlike deleteAction, which does nothing, multiple delete fails with an ExceptionService.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws Exception {
    }
}
