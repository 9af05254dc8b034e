/*
 * Edits an occurrence record holding an identifier, a description, a creation date and the owning
 * company. currentObjectToScreen shows a loaded record, and clearScreen resets the screen for a
 * new entry with today's date and the logged-in company. screenToCurrentObject rebuilds a fresh
 * record from the fields for the DAO returned by getDAO. isValidBeforeSave then requires a
 * description on that rebuilt record.
 */
package mentor.gui.frame.manutencequipamentos.ocorrencia;

import com.touchcomp.basementor.model.vo.Ocorrencia;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

public class OcorrenciaFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record; it is carried into the rebuilt record on save and
     * cleared by clearScreen, so a new entry does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNomeDoc;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public OcorrenciaFrame() {
        initComponents();
    }

    /**
     * Builds a header panel with the identifier label and field in column 0 and the date and
     * company fields to their right. The description label and field go below the header in the
     * frame.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblNomeDoc = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        // The identifier is shown but not typed; an empty field later marks the record as new in
        // screenToCurrentObject.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Tipo de Serviço");
        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description text is held in a FixedLengthDocument built with 80.
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblNomeDoc.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNomeDoc, gridBagConstraints);
    }

    /**
     * Does nothing when no record is loaded. The identifier field is set only when the record has
     * one. The company name is read through empresa and then pessoa, so both must be present on
     * any record shown here.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Ocorrencia vo = (Ocorrencia) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Sets the logged-in company on both new and existing records. A blank or whitespace-only
     * identifier field leaves the identifier unset, which marks a new record; otherwise the
     * field's long value is kept. Example: the field "  " trims to length 0, so no identifier is
     * set.
     */
    @Override
    public void screenToCurrentObject() {
        Ocorrencia vo = new Ocorrencia();
        if ((txtCodigo.getText() == null) || (txtCodigo.getText().trim().length() <= 0)) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The date is parsed from the field's text with DateUtil.strToDate. The description is
        // stored in upper case, so "flat tyre" is saved as "FLAT TYRE".
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOcorrencia();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Runs the base clear first, then fills in what a new entry needs: today's date and the
     * logged-in company's name. dataAtualizacao is set to null so the next save carries no stale
     * timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Checks the record built by screenToCurrentObject, not the text field itself. When
     * TextValidation.validateRequired rejects the description, an error dialog appears and focus
     * returns to the description field; otherwise the validation result is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        Ocorrencia vo = (Ocorrencia) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }
}
