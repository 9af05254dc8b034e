/*
 * Swing panel for creating and editing an OpcoesContQualiProd record: a description, a
 * registration date, a company and a list of linked subspecies. The constructor builds the layout,
 * registers the two buttons with this panel and installs the real table models.
 * currentObjectToScreen copies the loaded record into the fields. screenToCurrentObject builds a
 * new record from the fields and points each subspecies row back at it. isValidBeforeSave then
 * checks that record. The add button opens a finder and appends only the subspecies not already
 * listed; the remove button deletes the selected rows.
 */
package mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod;

import com.touchcomp.basementor.model.vo.OpcoesContQualiProd;
import com.touchcomp.basementor.model.vo.OpcoesContQualiProdSubesp;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod.model.OpcoesContQualiColumnModel;
import mentor.gui.frame.cadastros.manufatura.opcoescontqualiprod.model.OpcoesContQualiTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class OpcoesContQualiProdFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's update timestamp, since no field shows it. screenToCurrentObject
     * builds a fresh object and copies this value in, so the timestamp survives the round trip.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnAdicionarSubespecie;
    private ContatoDeleteButton btnRemoverSubespecie;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupTipoControleQualidade;
    private JScrollPane jScrollPane1;
    private ContatoTable tblSubespecies;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public OpcoesContQualiProdFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initComponents() {

        groupTipoControleQualidade = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarSubespecie = new ContatoSearchButton();
        btnRemoverSubespecie = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblSubespecies = new ContatoTable();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 30, 3, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoPanel2.add(btnAdicionarSubespecie, new GridBagConstraints());

        contatoPanel2.add(btnRemoverSubespecie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel2, gridBagConstraints);

        // initTable runs after initComponents in the constructor and replaces this model with
        // OpcoesContQualiTableModel and OpcoesContQualiColumnModel.
        tblSubespecies.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblSubespecies);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesContQualiProd vo = (OpcoesContQualiProd) currentObject;
        // With a null current object, every field keeps whatever it already shows.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The text is read back from the field and upper-cased there, so the description is
            // always shown in capitals. The null check covers a record with no description.
            if (txtDescricao.getText() != null) {
                txtDescricao.setText(txtDescricao.getText().toUpperCase());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The record's subspecies links become the table rows; screenToCurrentObject later
            // reads them back from the table.
            tblSubespecies.addRows(vo.getOpcoesContQualiProdSubesp(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of changing currentObject, so only values present on
        // screen or held in dataAtualizacao reach the saved record.
        OpcoesContQualiProd vo = new OpcoesContQualiProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // getOpcoesSubespecie receives the new object so that each child row is linked to this
        // parent before saving.
        vo.setOpcoesContQualiProdSubesp(getOpcoesSubespecie(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOpcoesContQualiProd();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        OpcoesContQualiProd vo = (OpcoesContQualiProd) currentObject;
        // The description is checked first. On failure focus returns to its field, so only one
        // error message appears per save attempt.
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Both a null list and an empty list block the save, so a record needs at least one
        // subspecies.
        retValue = ((vo.getOpcoesContQualiProdSubesp() != null) && (vo.getOpcoesContQualiProdSubesp().size() > 0));
        if (!retValue) {
            DialogsHelper.showError("Informe as subespecies.");
            return false;
        }
        return retValue;
    }

    /**
     * Sets each table row's parent to the given record, then returns the table's objects as the
     * record's subspecies list. Rows removed from the table are therefore not part of that list.
     */
    private List<OpcoesContQualiProdSubesp> getOpcoesSubespecie(OpcoesContQualiProd vo) {
        for (Object o : tblSubespecies.getObjects()) {
            ((OpcoesContQualiProdSubesp) o).setOpcoesContQualiProd(vo);
        }
        return tblSubespecies.getObjects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The two buttons are registered in initFields, and the event source tells which action to
        // run.
        if (e.getSource().equals(btnAdicionarSubespecie)) {
            adicionarSubespecie();
        } else if (e.getSource().equals(btnRemoverSubespecie)) {
            removerSubespecie();
        }
    }

    private void initFields() {
        btnAdicionarSubespecie.addActionListener(this);
        btnRemoverSubespecie.addActionListener(this);
    }

    private void removerSubespecie() {
        // Removes the rows selected in the table from its model, so they drop out of the list
        // built on the next screenToCurrentObject.
        tblSubespecies.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the finder for SubEspecie and wraps each chosen subspecies that is not yet in the
     * table in a new OpcoesContQualiProdSubesp row. For example, if the table holds A and the user
     * picks A and B, only a row for B is added. Only existing table rows are searched, not toAdd.
     */
    private void adicionarSubespecie() {
        List sub = finderLista(DAOFactory.getInstance().getSubEspecieDAO());
        List toAdd = new ArrayList();
        for (Object o : sub) {
            boolean achou = false;
            for (Object ob : tblSubespecies.getObjects()) {
                OpcoesContQualiProdSubesp s = (OpcoesContQualiProdSubesp) ob;
                // The match uses equals between the row's subspecies and the chosen object.
                if (s.getSubespecie().equals(o)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                OpcoesContQualiProdSubesp s = new OpcoesContQualiProdSubesp();
                s.setSubespecie((SubEspecie) o);
                toAdd.add(s);
            }
        }
        // If every chosen subspecies was already listed, toAdd is empty and no rows are added.
        tblSubespecies.addRows(toAdd, true);
    }

    private void initTable() {
        // The model starts with a null list and gets its rows only through addRows when a record
        // is loaded or subspecies are added.
        tblSubespecies.setModel(new OpcoesContQualiTableModel(null));
        tblSubespecies.setColumnModel(new OpcoesContQualiColumnModel());
        // Allows editing in the table.
        tblSubespecies.setReadWrite();
    }
}
