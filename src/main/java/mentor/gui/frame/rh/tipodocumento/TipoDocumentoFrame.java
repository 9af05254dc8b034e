/*
 * Registration screen for document types, with a code, a description, a registration date and a
 * company field, stored through the DocumentoTipoDocumento DAO. The overrides are BasePanel hooks.
 * currentObjectToScreen fills the fields from the loaded record, screenToCurrentObject builds a
 * fresh record from them, isValidBeforeSave requires a description, and confirmAction turns a
 * unique-constraint failure into a readable message. The last-update timestamp has no field on
 * screen, so it is kept in dataAtualizacao between loading and saving.
 */
package mentor.gui.frame.rh.tipodocumento;

import com.touchcomp.basementor.model.vo.DocumentoTipoDocumento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class TipoDocumentoFrame extends BasePanel {

    public TipoDocumentoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields are left as they are. The code field is written only
        // when the record has an identifier, so a record without one leaves the field's text
        // untouched.
        if (currentObject != null) {
            DocumentoTipoDocumento vo = (DocumentoTipoDocumento) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The company name is read through the record's empresa and its pessoa, so the loaded
            // record is expected to carry both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept outside the screen so that screenToCurrentObject can copy it back onto the
            // rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Always builds a new object rather than editing currentObject. A filled code means an
     * existing record: its identifier is parsed from the text, and its company is copied from the
     * previous currentObject, which must therefore still be set. An empty code means a new record
     * owned by the logged-in company.
     */
    @Override
    public void screenToCurrentObject() {
        DocumentoTipoDocumento vo = new DocumentoTipoDocumento();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((DocumentoTipoDocumento) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed back from the date field's text.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // Descriptions are stored upper-cased, so typing "nota" or "NOTA" yields the same
            // saved value.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        currentObject = vo;
    }

    /**
     * Resets the screen for a new record, with today's date as the registration date, no update
     * timestamp and the logged-in company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDocumentoTipoDocumentoDAO();
    }

    /**
     * Returns false without a message when there is no current object. Otherwise the description
     * must pass TextValidation.validateRequired, or focus moves to the description field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        DocumentoTipoDocumento vo = (DocumentoTipoDocumento) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Casts currentObject, so it must hold a DocumentoTipoDocumento when this is called.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((DocumentoTipoDocumento) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * When the save failure mentions UNQ1_DOC_TIPO_DOCUMENTO, the screen is cleared and a
     * duplicate-description message is thrown in place of the original exception. Any other
     * failure is rethrown as is.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_DOC_TIPO_DOCUMENTO")) {
                clearScreen();
                throw new ExceptionService("Já existe um Tipo de Documento cadastrado com mesma descrição!");
            }
            throw ex;
        }
    }

    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Tipo de Documento");
        txtCodigo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Tipo de Documento");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);
    }

    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Last-update timestamp of the loaded record. It is null after clearScreen, so a new record is
     * saved without one.
     */
    private Timestamp dataAtualizacao;
}
