/*
 * Lets a user view one NaturezaOperacaPC record and edit its list of DeParaNaturezaOpPC rows, each
 * pairing a typed account group with a PlanoContaSped picked from a search. The constructor lays
 * out the widgets, swaps in the real table model and makes code and description read-only.
 * currentObjectToScreen fills the fields and table from currentObject. screenToCurrentObject
 * rebuilds a fresh object from the screen, and isValidBeforeSave then checks that object's rows.
 * Creating and deleting records are refused outright, and confirmAction turns one specific save
 * failure into a readable message.
 */
package mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc;

import com.touchcomp.basementor.model.vo.DeParaNaturezaOpPC;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.model.DeParaNaturezaOpPCColumnModel;
import mentor.gui.frame.contabilidadefinanceira.naturezaoperacaopc.model.DeParaNaturezaOpTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class NaturezaOperacaoPCFrame extends BasePanel {

    public NaturezaOperacaoPCFrame() {
        initComponents();
        // Must run after initComponents, because tblDePara only exists once that method has
        // created it, and it replaces the placeholder model set there.
        initTable();
        // Code and description can be shown but not typed here, so the editable data on this
        // screen is the de-para table.
        txtCodigo.setReadOnly();
        txtDescricao.setReadOnly();
    }

    /**
     * Stacks the widgets in grid rows 1 to 7: identifier, description label and field, code label
     * and field, the button panel, then the table. The table is the only cell with weights, so it
     * takes all extra space when the panel grows.
     */
    private void initComponents() {
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtCodigo = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblDePara = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Placeholder with four empty rows and generic titles; initTable replaces both model and
        // column model right after construction, so none of this is ever shown.
        tblDePara.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDePara);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });

        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });

        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Delegates to the no-argument overload, which does the real work.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Delegates to the no-argument overload, which appends a blank row.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();

    }

    /**
     * A null currentObject leaves every field and the table unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        NaturezaOperacaPC vo = (NaturezaOperacaPC) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            tblDePara.addRows(vo.getDepNaturezaPC(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than editing currentObject, so everything saved comes from
        // the screen; the identifier read back from the field keeps the id that
        // currentObjectToScreen loaded.
        NaturezaOperacaPC vo = new NaturezaOperacaPC();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        // The rows get their back-reference to this new object before the list is attached, so
        // each DeParaNaturezaOpPC points at the object being saved.
        vo.setDepNaturezaPC(getDepNaturezaPC(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Gives BasePanel the DAO it uses for NaturezaOperacaoPC records.
        return DAOFactory.getInstance().getDAONaturezaOperacaoPC();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Always throws, so no new record can be started from this screen.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    private void btnRemoverActionPerformed() {
        tblDePara.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Column 3 becomes a button column labelled "Pesquisar", and its clicks are routed to the
     * table model's action method. The cast relies on the model installed two lines earlier
     * implementing ContatoButtonColumnListener. For example, a click on row 2's button calls
     * action(table, 2, 3), which opens the account search for that row.
     */
    private void initTable() {
        tblDePara.setModel(new DeParaNaturezaOpTableModel(null));
        tblDePara.setColumnModel(new DeParaNaturezaOpPCColumnModel());
        tblDePara.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblDePara, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblDePara.getModel());
    }

    /**
     * Sets vo as the owner of every row object and then returns the table's objects, which the
     * caller stores as the record's de-para list.
     */
    private List<DeParaNaturezaOpPC> getDepNaturezaPC(NaturezaOperacaPC vo) {
        for (Object o : tblDePara.getObjects()) {
            DeParaNaturezaOpPC d = (DeParaNaturezaOpPC) o;
            d.setNaturezaOperacaoPC(vo);
        }
        return tblDePara.getObjects();
    }

    /**
     * The new row starts with no group and no account, and isValidBeforeSave blocks saving until
     * both are filled in.
     */
    private void btnAdicionarActionPerformed() {
        DeParaNaturezaOpPC d = new DeParaNaturezaOpPC();
        tblDePara.addRow(d);
    }

    /**
     * Runs the normal save. If the failure chain contains the marker
     * UNQ1_DEPARA_NATUREZA_OPERACAO_P, it is replaced by a message telling the user an account
     * group is already registered. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_DEPARA_NATUREZA_OPERACAO_P")) {
                throw new ExceptionService("Já existe um grupo de conta cadastrado para uma das Naturezas de Operação das Contas contábeis.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Always throws, so records cannot be deleted from this screen.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Reads currentObject, so it depends on screenToCurrentObject having built it first. Rows are
     * checked in order, and the first gap shows a dialog and stops. For example, if row 1 is
     * complete and row 2 lacks a group, the group message appears, false is returned, and row 2's
     * account is never checked. An empty list passes and returns true.
     */
    @Override
    public boolean isValidBeforeSave(){
        NaturezaOperacaPC vo = (NaturezaOperacaPC) currentObject;
        boolean retValue = false;
        for (DeParaNaturezaOpPC d : vo.getDepNaturezaPC()) {
            retValue = TextValidation.validateRequired(d.getGrupoConta());
            if(!retValue){
                DialogsHelper.showInfo("Informe o grupo de conta para todos de para.");
                return false;
            }
            retValue = TextValidation.validateRequired(d.getPlanoContaSped());
            if(!retValue){
                DialogsHelper.showInfo("Informe o plano de conta para todos de para.");
                return false;
            }
        }
        return true;
    }

    // Variables declaration - do not modify
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * After construction this table uses DeParaNaturezaOpTableModel, and each of its rows is a
     * DeParaNaturezaOpPC object.
     */
    private ContatoTable tblDePara;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration

}
