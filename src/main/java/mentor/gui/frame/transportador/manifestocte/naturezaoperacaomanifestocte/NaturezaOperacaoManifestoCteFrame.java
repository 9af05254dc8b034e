/*
 * Edit panel for a CT-e manifest operation-nature record, bound to the framework's currentObject.
 * currentObjectToScreen copies a record into the fields, and screenToCurrentObject builds a new
 * record from them; the last-update timestamp is kept in a field between the two. Before the panel
 * shows, afterShow loads every modal type into the combo and throws a dependency exception when
 * there are none. Saving first goes through isValidBeforeSave, which requires description, series
 * and modal. confirmAction then turns a unique-key violation into a readable message. Identifier,
 * registration date and company are read-only and come from the record or the logged-in company.
 */
package mentor.gui.frame.transportador.manifestocte.naturezaoperacaomanifestocte;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoModal;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class NaturezaOperacaoManifestoCteFrame extends BasePanel implements FocusListener, AfterShow {

    /**
     * No field shows the last-update timestamp, so it is held here. currentObjectToScreen copies
     * it in and screenToCurrentObject copies it out, which carries it through an edit unchanged.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(NaturezaOperacaoManifestoCteFrame.class);
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbTipoModal;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblSerie;
    private ContatoLabel lblTipoModal;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtSerie;

    public NaturezaOperacaoManifestoCteFrame() {
        initComponents();
        initFields();
    }

    /**
     * Row 0 holds the identifier label. Row 1 holds identifier, Ativo, registration date and
     * company in columns 0 to 3. Description, series and modal follow as label/field pairs
     * spanning five columns.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        lblTipoModal = new ContatoLabel();
        cmbTipoModal = new ContatoComboBox();
        txtDataCadastro = new DataCadastroTextField();
        chkAtivo = new ContatoCheckBox();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSerie, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(350, 18));
        txtSerie.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSerie, gridBagConstraints);

        lblTipoModal.setText("Tipo Modal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoModal, gridBagConstraints);

        cmbTipoModal.setMinimumSize(new Dimension(350, 20));
        cmbTipoModal.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The modal combo is the only component with weights, so it absorbs the extra space and
        // the fields above stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoModal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(chkAtivo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            NaturezaOperacaoManifestoCte vo = (NaturezaOperacaoManifestoCte) currentObject;
            // A record without an identifier does not touch the field, so it keeps whatever value
            // it showed before.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtSerie.setText(vo.getSerie());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbTipoModal.setSelectedItem(vo.getModal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on each call, so only the values set here reach currentObject.
        NaturezaOperacaoManifestoCte vo = new NaturezaOperacaoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setSerie(txtSerie.getText());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // An empty combo selection yields a null modal, which isValidBeforeSave then rejects.
        vo.setModal((TipoModal) cmbTipoModal.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONaturezaOperacaoManifestoCte();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        // A new record defaults to today's date; currentObjectToScreen overwrites it with the
        // stored date when a record is loaded.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setReadOnly();
        // The company shown is always the logged-in company, which must already be available when
        // the panel is constructed.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtSerie.setColuns(3);
    }

    /**
     * Values are read from currentObject, not from the fields, so this sees what
     * screenToCurrentObject last built. The checks run in a fixed order: description, series,
     * modal. The first failure shows its message, focuses its field and returns false, so at most
     * one error appears per save attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        NaturezaOperacaoManifestoCte vo = (NaturezaOperacaoManifestoCte) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar a descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSerie());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar a série!");
            txtSerie.requestFocus();
            return false;
        }

        retValue = TextValidation.validateComboBoxRequired(vo.getModal());
        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o Tipo Modal!");
            cmbTipoModal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * If the query throws, the error is logged and shown, and objects stays null. That null falls
     * into the same branch as an empty result. For example, an empty modal table still ends in the
     * dependency exception, which links to the modal-type screen.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        try {
            objects = Service.simpleFindAll(DAOFactory.getInstance().getTipoModalDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro a pesquisar os Tipos Modais.\n" + ex.getMessage());
        }
        if (objects != null && !objects.isEmpty()) {
            // The combo model is rebuilt on every show, so any previous selection is discarded.
            cmbTipoModal.setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(
                    new LinkClass(TipoModal.class).setTexto("Primeiro, cadastre os Tipos Modais."));
        }
    }

    /**
     * Only an error whose message chain contains the named unique constraint is replaced with the
     * duplicate-description message; any other error is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NATUREZA_OPERACAO_MANIFEST")) {
                throw new ExceptionService("Já existe uma Natureza de Operação Manifesto Cte com esta Desrição!");
            }
            throw ex;
        }
    }

    /**
     * The parent is not called here, so preparing a new record only checks Ativo.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
    }

    /**
     * manageComponentsState is called for this panel with false. Ativo and description are then
     * enabled explicitly, so during an edit they are turned back on while series and modal are
     * not.
     */
    @Override
    public void editAction() throws ExceptionService {
        ContatoManageComponents.manageComponentsState(this, 0, false, 4);
        chkAtivo.setEnabled(true);
        txtDescricao.setEnabled(true);
    }

    /**
     * Always searches with false passed to the parent's findAction.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The caller's useClassFilter is ignored, and the lookup always passes false to the parent.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
}
