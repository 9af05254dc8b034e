/*
 * Edit panel for a ClassificacaoNecessidadeCompra record. It copies the identifier, registration
 * date, active flag and description between the widgets and the inherited currentObject. The
 * update timestamp has no widget, so it is kept in a field between load and save.
 * isValidBeforeSave requires a description. confirmAction calls the base save and turns a
 * duplicate-description failure into a readable message.
 */
package mentor.gui.frame.dadosbasicos.classificacaonecessidade;

import com.touchcomp.basementor.model.vo.ClassificacaoNecessidadeCompra;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class ClassificacaoNecessidadeCompraFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, kept here because no widget shows it;
     * screenToCurrentObject copies it into each new vo so a save carries the value read on load.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ClassificacaoNecessidadeCompraFrame() {
        initComponents();
    }

    /**
     * Builds a three-column grid: the identifier, active flag and registration date sit on row 1
     * below their labels, the description label is on row 2, and the description field is on row
     * 3, spanning all three columns.
     */
    private void initComponents() {
        txtDataCadastro = new DataCadastroTextField();
        chkAtivo = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        lblDataCadastro = new ContatoLabel();
        lblDescricao = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the description field has weights, so it receives all of the panel's extra width
        // and height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataCadastro, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // The cast assumes currentObject holds a ClassificacaoNecessidadeCompra; when it is null,
        // the fields keep whatever they showed before.
        ClassificacaoNecessidadeCompra vo = (ClassificacaoNecessidadeCompra) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh vo is built on every call instead of updating the loaded one, so any property
        // not copied here is not carried into currentObject.
        ClassificacaoNecessidadeCompra vo = new ClassificacaoNecessidadeCompra();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoNecessidadeCompra();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start marked active, and the timestamp is cleared so the previous record's
        // value is not saved with the new one.
        chkAtivo.setSelected(true);
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        ClassificacaoNecessidadeCompra vo = (ClassificacaoNecessidadeCompra) currentObject;
        // With no current object there is nothing to check and validation passes; otherwise an
        // empty description shows a message, moves focus to the field and returns false.
        Boolean retValue = true;
        if (vo != null) {
            retValue = TextValidation.validateRequired(vo.getDescricao());
            if (!retValue) {
                DialogsHelper.showInfo("Informe a descrição da Classificação de Necessidade de Compra");
                txtDescricao.requestFocus();
                return retValue;
            }
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Delegates the save to the base panel and rewrites only failures that findMessage matches
        // with UNQ1_CLASSIFICACAO_NECESSIDADE into a duplicate-description message; every other
        // ExceptionService is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_NECESSIDADE")) {
                throw new ExceptionService("Já existe uma Classificação cadastrada com está descrição.");
            } else {
                throw ex;
            }
        }
    }

}
