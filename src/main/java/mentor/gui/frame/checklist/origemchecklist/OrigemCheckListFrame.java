/*
 * Swing editing panel for an OrigemCheckList record, with an identifier field, an embedded
 * LocalCheckinoutFrame on the first tab for the location, and a table of checklist models on the
 * second tab. currentObjectToScreen copies a loaded record into these controls, and
 * screenToCurrentObject builds a new record from them, linking every table row back to that
 * record. The search button appends chosen models that are not yet listed, and the remove button
 * deletes the selected rows. Loading, saving, validation, new and afterShow are all forwarded to
 * the embedded panel first.
 */
package mentor.gui.frame.checklist.origemchecklist;

import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckListChList;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame;
import mentor.gui.frame.checklist.origemchecklist.model.OrigemCheckListChListColumnModel;
import mentor.gui.frame.checklist.origemchecklist.model.OrigemCheckListChListTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OrigemCheckListFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Keeps the loaded record's timestamp between load and save because no control shows it;
     * clearScreen resets it so a new record does not inherit an old value.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    /**
     * Nested panel that edits the LocalCheckinout; this frame drives it by calling its own load,
     * save, validation, new and afterShow methods.
     */
    private mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame pnlLocalCheckinout;
    private ContatoTable tblModelosCheckList;
    private IdentificadorTextField txtIdentificador;

    public OrigemCheckListFrame() {
        initComponents();
        initFields();
    }

    /**
     * Must run after initComponents because it replaces the placeholder DefaultTableModel set
     * there with the real table and column models; the table starts empty since the model gets a
     * null list.
     */
    private void initFields() {
        tblModelosCheckList.setModel(new OrigemCheckListChListTableModel(null));
        tblModelosCheckList.setColumnModel(new OrigemCheckListChListColumnModel());
        tblModelosCheckList.setReadWrite();

        contatoToolbarItens1.setBasePanel(this);
        // Both buttons share this frame as listener, and actionPerformed tells them apart by the
        // event source.
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    //<editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlLocalCheckinout = new LocalCheckinoutFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblModelosCheckList = new ContatoTable();
        contatoToolbarItens1 = new ContatoToolbarItens();

        setLayout(new GridBagLayout());

        // Placeholder text only; currentObjectToScreen overwrites it through setLong.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlLocalCheckinout, gridBagConstraints);

        contatoTabbedPane1.addTab("Endereço", contatoPanel1);

        contatoPanel3.add(btnPesquisar, new GridBagConstraints());
        contatoPanel3.add(btnRemover, new GridBagConstraints());
        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        // Throwaway 4x4 model that initFields replaces, so these titles and empty rows never reach
        // the user.
        tblModelosCheckList.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblModelosCheckList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Modelos Check List", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The tabs start at grid row 3, below the toolbar (row 0), the label (row 1) and the
        // identifier field (row 2), and span nine cells so they take the remaining space.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);
    }// </editor-fold>                        

    @Override
    public void currentObjectToScreen() {
        OrigemCheckList vo = (OrigemCheckList) currentObject;
        // With no current object the controls are left as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The embedded panel needs its object set before its own currentObjectToScreen can
            // show it.
            pnlLocalCheckinout.setCurrentObject(vo.getLocalCheckinout());
            pnlLocalCheckinout.currentObjectToScreen();
            tblModelosCheckList.addRows(vo.getModelosCheckList(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call; the record's identity comes from the identifier
        // field, and the timestamp is copied back from the dataAtualizacao field.
        OrigemCheckList vo = new OrigemCheckList();
        vo.setIdentificador(txtIdentificador.getLong());
        // The embedded panel must rebuild its own current object first, or getCurrentObject on the
        // next line would hand back the previously loaded location.
        pnlLocalCheckinout.screenToCurrentObject();
        vo.setLocalCheckinout((LocalCheckinout) pnlLocalCheckinout.getCurrentObject());
        // getModelosCh also sets each row's back-reference to this new vo before the list is
        // stored.
        vo.setModelosCheckList(getModelosCh(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrigemCheckList();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the location panel rather than to the identifier field.
        pnlLocalCheckinout.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused only for a saved record, one whose identifier is positive; with a
        // null or zero identifier the method returns without throwing.
        OrigemCheckList vo = (OrigemCheckList) currentObject;
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            throw new ExceptionService("Operação não permitida, clique em inativar.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlLocalCheckinout.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        OrigemCheckList vo = (OrigemCheckList) currentObject;

        // If the location panel rejects its data, the method returns false at once and the table
        // is not checked.
        boolean retValue = pnlLocalCheckinout.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        // Reads the rows stored by screenToCurrentObject, so that call has to come first; an empty
        // table shows an info dialog and blocks the save.
        retValue = vo.getModelosCheckList().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um check List.");
            return false;
        }
        return retValue;
    }

    /**
     * Sets the owning OrigemCheckList on every row object in the table, then reads the table's
     * objects again and returns that list.
     */
    private List<OrigemCheckListChList> getModelosCh(OrigemCheckList vo) {
        for (Object item : tblModelosCheckList.getObjects()) {
            ((OrigemCheckListChList) item).setOrigemCheckList(vo);
        }
        return tblModelosCheckList.getObjects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            adicionarModelos();
        } else if (e.getSource().equals(btnRemover)) {
            tblModelosCheckList.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Turns each model returned by finderLista into a new row, skipping models already present.
     * The table is re-read on every pass, so a model repeated in the returned list is added only
     * once; with A in the table and A, B, B returned, only one B row is added.
     */
    private void adicionarModelos() {
        List<ModeloCheckList> data = finderLista(DAOFactory.getInstance().getDAOModeloCheckList());
        for (ModeloCheckList m : data) {
            List<OrigemCheckListChList> aux = tblModelosCheckList.getObjects();
            // Matching uses ModeloCheckList.equals against the model on each existing row.
            boolean temp = aux.stream().anyMatch(item -> item.getModeloCheckList().equals(m));

            if (!temp) {
                OrigemCheckListChList orig = new OrigemCheckListChList();
                orig.setModeloCheckList(m);
                tblModelosCheckList.addRow(orig);
            }
        }
    }

    @Override
    public void clearScreen() {
        // The superclass clears the controls, and the timestamp is cleared here as well.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the embedded panel gets a new-record call.
        pnlLocalCheckinout.newAction();
    }
}
