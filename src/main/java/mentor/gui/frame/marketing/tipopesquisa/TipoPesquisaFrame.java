/*
 * A form that edits TipoPesquisa records through the BasePanel lifecycle. currentObjectToScreen
 * copies the entity's fields onto the widgets, and screenToCurrentObject builds a fresh entity
 * from the widgets and replaces currentObject with it. The update timestamp is not shown on
 * screen, so the dataAtualizacao field holds it between those two calls. isValidBeforeSave reads
 * currentObject rather than the widgets, so it sees edits only after screenToCurrentObject has
 * run. Storage goes through the TipoPesquisa DAO, and printing is not offered.
 */
package mentor.gui.frame.marketing.tipopesquisa;

import com.touchcomp.basementor.model.vo.TipoPesquisa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registration form for TipoPesquisa records: identifier, active flag, description,
 * registration date and hours forecast.
 */
public class TipoPesquisaFrame extends BasePanel {

    /**
     * Holds the update timestamp of the loaded record so that screenToCurrentObject can write it
     * back unchanged. clearScreen resets it to null so that a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPrevisaoHoras;

    public TipoPesquisaFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The identifier and registration date are read-only, so description and hours forecast
        // are the only text fields the user types into.
        txtDescricao.setColuns(100);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcAtivo = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel2 = new ContatoLabel();
        txtPrevisaoHoras = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador
            .setToolTipText("Indentificador da Procedência de Solicitação");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcAtivo.setText("Ativo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);

        txtDescricao
            .setToolTipText("Descrição da Procedência da Solicitação");
        // The description field is given 450 pixels as both its minimum and preferred width, so
        // the layout does not shrink it. It spans 19 columns and takes the horizontal weight.
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");

        // The registration date shares row 1 with the identifier but starts at column 8, which
        // places it to the right of the identifier.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The hours forecast is in the last row, and its weighty of 1.0 takes all spare height,
        // which keeps every row packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPrevisaoHoras, gridBagConstraints);

        contatoLabel3.setText("Previsão Horas");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        TipoPesquisa vo = (TipoPesquisa) currentObject;

        // When there is no current object, the widgets are left as they were.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcAtivo.setSelectedFlag((vo.getAtivo()));
            txtPrevisaoHoras.setDouble(vo.getPrevisaoHoras());
            dataAtualizacao = vo.getDataAtualizacao();
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is always created, so any field not set here, other than the held
        // dataAtualizacao, is lost from the previous currentObject.
        TipoPesquisa vo = new TipoPesquisa();

        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored in upper case, so "pesquisa online" is saved as "PESQUISA
        // ONLINE".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setPrevisaoHoras(txtPrevisaoHoras.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoPesquisa();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is set to today, ready for a new record.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {

        TipoPesquisa vo = (TipoPesquisa) currentObject;
        boolean retValue = false;

        // The check is on the description already copied into currentObject. On failure, the user
        // gets an error dialog and focus moves to the description field.
        retValue = (TextValidation.validateRequired(vo.getDescricao()));
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void print() throws ExceptionService {
        // Printing always just shows this message. No report exists for this form.
        DialogsHelper
            .showError("Relatórios indisponíveis para este recurso!");
    }

}
