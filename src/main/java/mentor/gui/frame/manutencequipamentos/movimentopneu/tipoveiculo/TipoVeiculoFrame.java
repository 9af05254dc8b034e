/*
 * Edits a vehicle-type record made of a description, a linked CTE vehicle type chosen through a
 * search panel, and a table of position rows. The constructor builds the layout and binds the
 * search panel to the CTE-type DAO. It then swaps the placeholder table model for the position
 * model and wires the search and delete buttons to row insert and removal. currentObjectToScreen
 * copies a loaded record into the header, search panel, table and text field.
 * screenToCurrentObject builds a fresh record back from them, and isValidBeforeSave checks that
 * record before the save goes through the DAO from getDAO.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo;

import com.touchcomp.basementor.model.vo.TipoVeiculo;
import com.touchcomp.basementor.model.vo.TipoVeiculoCte;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo.model.PosicaoVeiculoColumnModel;
import mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo.model.PosicaoVeiculoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoVeiculoFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, set in currentObjectToScreen and held only so
     * screenToCurrentObject can write it back unchanged.
     */
    private Timestamp dataAtualizacao;
    private ContatoDeleteButton btnDeletar;
    private ContatoSearchButton btnProcurar;
    private ContatoLabel lblDescricao;
    private ContatoPanel pnlButton;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlTables;
    /**
     * Search panel for the linked CTE vehicle type; initFields sets its DAO, and its current
     * object becomes the record's tipoVeiculoCte.
     */
    private SearchEntityFrame pnlTipoCeiculoCte;
    private JScrollPane scrollPosicao;
    private MentorTable tblPosicao;
    private ContatoTextField txtDescricao;

    /**
     * Order matters: initTable replaces the model that initComponents installs, and the buttons it
     * wires to the table must already exist.
     */
    public TipoVeiculoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Stacks the header, label, text field, search panel and table panel in one GridBagLayout
     * column, rows 0 to 4. Only the table panel gets weight, so it takes the extra space when the
     * frame grows.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTipoCeiculoCte = new SearchEntityFrame();
        pnlTables = new ContatoPanel();
        scrollPosicao = new JScrollPane();
        tblPosicao = new MentorTable();
        pnlButton = new ContatoPanel();
        btnProcurar = new ContatoSearchButton();
        btnDeletar = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        lblDescricao.setText("Decrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 20));
        txtDescricao.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        pnlTipoCeiculoCte.setPreferredSize(new Dimension(680, 44));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoCeiculoCte, gridBagConstraints);

        // Placeholder four-by-four model; initTable replaces both the model and the column model,
        // so these titles are gone once the constructor returns.
        tblPosicao.setModel(new DefaultTableModel(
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
        tblPosicao.setPreferredScrollableViewportSize(new Dimension(300, 300));
        tblPosicao.setPreferredSize(new Dimension(200, 100));
        scrollPosicao.setViewportView(tblPosicao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTables.add(scrollPosicao, gridBagConstraints);

        // The search and delete buttons sit beside the table, and initTable attaches them to it as
        // its insert and remove buttons.
        pnlButton.add(btnProcurar, new GridBagConstraints());
        pnlButton.add(btnDeletar, new GridBagConstraints());
        pnlTables.add(pnlButton, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTables, gridBagConstraints);
    }

    /**
     * Binds the CTE-type search panel to its DAO so lookups made from it query CTE vehicle types.
     */
    private void initFields() {
        pnlTipoCeiculoCte.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoVeiculoCte());
    }

    /**
     * Gives the table the position row model, starting from an empty list, and the matching
     * three-column model. It links the buttons to row insert and removal, sets the DAO for
     * position records, turns on the duplicate-object check and makes the table editable.
     */
    private void initTable() {
        tblPosicao.setModel(new PosicaoVeiculoTableModel(new ArrayList()));
        tblPosicao.setColumnModel(new PosicaoVeiculoColumnModel());
        tblPosicao.addInsertButton(btnProcurar);
        tblPosicao.addRemoveButton(btnDeletar);
        tblPosicao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOPosicaoTipoVeiculo());
        tblPosicao.setCheckDuplicateObjects(true);
        tblPosicao.setReadWrite();
    }

    /**
     * Fills the screen only for a non-null record that has an identifier; a record without one
     * leaves every field as it was. The update timestamp is cached in dataAtualizacao rather than
     * shown.
     */
    @Override
    public void currentObjectToScreen() {
        TipoVeiculo vo = (TipoVeiculo) currentObject;
        if ((vo != null) && (vo.getIdentificador() != null)) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            pnlTipoCeiculoCte.setCurrentObject(vo.getTipoVeiculoCte());
            pnlTipoCeiculoCte.currentObjectToScreen();
            tblPosicao.addRows(vo.getPosicoesVeiculo(), false);
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a new TipoVeiculo instead of editing the loaded one, so every saved field must be
     * read back here. Identifier, company and creation date come from the header, the positions
     * from the table rows, and the update timestamp from the cached value.
     */
    @Override
    public void screenToCurrentObject() {
        TipoVeiculo vo = new TipoVeiculo();
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        // The cast holds because the search panel's DAO is the CTE-type DAO; the value is null
        // when nothing is selected, which isValidBeforeSave rejects.
        vo.setTipoVeiculoCte((TipoVeiculoCte) pnlTipoCeiculoCte.getCurrentObject());
        vo.setPosicoesVeiculo(tblPosicao.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoVeiculo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run first. A null or empty description
     * fails first, with a message and focus moved to the text field. With a description present, a
     * missing CTE type fails with its own message and no focus change. Example: description
     * "Truck" with no CTE type returns false after the CTE message.
     */
    @Override
    public boolean isValidBeforeSave() {
        TipoVeiculo vo = (TipoVeiculo) currentObject;
        if ((vo.getDescricao() != null) && (!vo.getDescricao().isEmpty())) {
            if (vo.getTipoVeiculoCte() == null) {
                DialogsHelper.showInfo("Informe o tipo de veiculo CTE!");
                return false;
            }
            return true;
        } else {
            DialogsHelper.showInfo("Informe a descrição do tipo de veículo !");
            txtDescricao.requestFocus();
        }
        return false;
    }

}
