/*
 * Swing form for creating and editing SubEspecie records, each tied to an Especie picked from a
 * combo box. afterShow fills that combo with every Especie and refuses to open the form when there
 * are none. currentObjectToScreen and screenToCurrentObject copy values between the record and the
 * fields, and the dataAtualizacao field carries the update timestamp through that round trip.
 * Saving runs isValidBeforeSave, which requires a species and a description, and confirmAction
 * turns a unique-constraint failure into a readable message. The species combo is disabled in edit
 * mode and enabled again for a new record.
 */
package mentor.gui.frame.dadosbasicos.subespecie;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class SubEspecieFrame extends BasePanel implements AfterShow {

    /**
     * Holds the loaded record's update timestamp, which has no field on screen;
     * screenToCurrentObject copies it back so a save keeps it, and clearScreen resets it to null
     * for a new record.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbEspecie;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblEspecie;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    /**
     * Places fields in a GridBagLayout grid: identifier, date and company on row 1, species on
     * rows 2 and 3, description on rows 4 and 5, and synchronization code on rows 7 and 8;
     * cmbEspecie and txtDescricao come from lazy getters that already set some of the properties
     * applied again here.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblEspecie = new ContatoLabel();
        // The field is still null at this point, so the getter builds the combo.
        cmbEspecie = getCmbEspecie();
        lblDescricao = new ContatoLabel();
        txtDescricao = getTxtDescricao();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        lblDescricao1 = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        lblCodigo.setMaximumSize(new java.awt.Dimension(100, 14));
        lblCodigo.setMinimumSize(new java.awt.Dimension(100, 14));
        lblCodigo.setPreferredSize(new java.awt.Dimension(100, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        add(lblCodigo, gridBagConstraints);

        lblEspecie.setText("Espécie");
        lblEspecie.setMaximumSize(new java.awt.Dimension(100, 14));
        lblEspecie.setMinimumSize(new java.awt.Dimension(100, 14));
        lblEspecie.setPreferredSize(new java.awt.Dimension(100, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(lblEspecie, gridBagConstraints);

        cmbEspecie.setToolTipText("Selecione uma Espécie");
        cmbEspecie.setMinimumSize(new java.awt.Dimension(300, 20));
        cmbEspecie.setPreferredSize(new java.awt.Dimension(300, 20));
        cmbEspecie.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(cmbEspecie, gridBagConstraints);

        lblDescricao.setText("Descrição");
        lblDescricao.setMaximumSize(new java.awt.Dimension(100, 14));
        lblDescricao.setMinimumSize(new java.awt.Dimension(100, 14));
        lblDescricao.setPreferredSize(new java.awt.Dimension(100, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 4, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe o Nome da Sub Espécie");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Limits the description to 40 characters; this replaces the equal-limit document the
        // getter installed.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 90-pixel left inset pushes the date field right within column 1, away from the
        // identifier.
        gridBagConstraints.insets = new Insets(0, 90, 4, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 2 takes all extra horizontal space, keeping the other columns packed to the left.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Sub-Espécie");
        // The user cannot type the identifier; screenToCurrentObject copies it into the record
        // only when it holds a value, so a blank field yields a record without one.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao1.setText("Código de Sincronização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        txtCodigoSincronizacao.setToolTipText("Descrição do Fabricante");
        txtCodigoSincronizacao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCodigoSincronizacao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCodigoSincronizacao.putClientProperty("ACCESS", 1);
        txtCodigoSincronizacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The last row takes the extra vertical space, keeping the whole form pinned to the top.
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoSincronizacao, gridBagConstraints);
    }
    /**
     * Used by afterShow to log a failed species query before reporting it.
     */
    private final static TLogger logger = TLogger.get(SubEspecieFrame.class);

    public SubEspecieFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left untouched; a null identifier likewise leaves
        // whatever txtCodigo already shows.
        if (currentObject != null) {
            SubEspecie vo = (SubEspecie) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            cmbEspecie.getModel().setSelectedItem(vo.getEspecie());
            // Reads the name through the record's company and its person, so both must be set on
            // any loaded record.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh SubEspecie instead of changing the loaded one, so anything not copied
        // here is absent from the object that gets saved; the company is always the logged-in one,
        // in both branches.
        SubEspecie vo = new SubEspecie();
        if (txtCodigo.getLong() != null) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The registration date is parsed back from the date field's text through DateUtil.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setEspecie((Especie) cmbEspecie.getModel().getSelectedItem());
        // The description is stored in upper case, e.g. "rosa" becomes "ROSA", so names differing
        // only in case are saved alike.
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodSincronizacao(txtCodigoSincronizacao.getText());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base class clears the fields, the date shows today and the company shows the
        // logged-in company's person name, the defaults for a new record.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // When the failure's messages mention the constraint UNQ1_SUB_ESPECIE, it is replaced
            // by a message about a duplicate description; any other ExceptionService is rethrown
            // unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SUB_ESPECIE")) {
                throw new ExceptionService("Já existe uma Sub-Espécie cadastrada com a mesma Descrição !!");
            } else {
                throw ex;
            }

        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getSubEspecieDAO();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // A failed query is logged and rethrown as FrameDependenceException; a null or empty
        // result throws one that links to EspecieFrame so species can be registered first;
        // otherwise the combo model is replaced with the loaded list.
        Collection modules = null;
        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEspecieDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Espécies." + e.getMessage());
        }
        if (modules == null || modules.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(EspecieFrame.class).setTexto("Primeiro, cadastre as Espécies!"));
        }
        cmbEspecie.setModel(new DefaultComboBoxModel(modules.toArray()));
    }

    /**
     * Builds the combo only on the first call and returns the same instance afterwards.
     */
    private ContatoComboBox getCmbEspecie() {
        if (cmbEspecie == null) {
            cmbEspecie = new ContatoComboBox();
            cmbEspecie.setPreferredSize(new Dimension(300, 20));
            cmbEspecie.putClientProperty("ACCESS", 1);
        }
        return cmbEspecie;
    }

    /**
     * Same lazy pattern as getCmbEspecie, with a 40-character document for the description.
     */
    private ContatoTextField getTxtDescricao() {
        if (txtDescricao == null) {
            txtDescricao = new ContatoTextField();
            txtDescricao.setPreferredSize(new Dimension(300, 20));
            txtDescricao.setDocument(new FixedLengthDocument(40));
            txtDescricao.putClientProperty("ACCESS", 1);
        }
        return txtDescricao;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run on currentObject, so screenToCurrentObject must have run first; the first
        // failing check stops: a null record fails silently, a missing species or name shows an
        // error and focuses its field.
        boolean retValue = true;
        SubEspecie vo = ((SubEspecie) currentObject);
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEspecie());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Espécie é Obrigatório!");
            cmbEspecie.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject directly, so a null current object throws NullPointerException here.
        return ((SubEspecie) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the species combo, the first field a user fills in.
        cmbEspecie.requestFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // After the base edit handling, the species is locked so an existing record cannot move to
        // another species.
        cmbEspecie.setEnabled(false);

    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Re-enables the combo, which an earlier edit may have left disabled.
        cmbEspecie.setEnabled(true);
    }

}
