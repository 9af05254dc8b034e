/*
 * Swing form that edits one SPED account record at a time and maintains its "De Para" list, which
 * links it to ordinary ledger accounts. currentObjectToScreen copies a loaded PlanoContaSped into
 * the widgets and the marca and dataAtualizacao fields. screenToCurrentObject builds a fresh
 * object from those same sources, which the base panel then saves. afterShow loads the
 * responsible-entity combo before any record is shown, and confirmAction reloads the saved record
 * from the database. New and delete actions always throw, so existing records can only be edited.
 * An option-menu action assigns one responsible entity to many accounts in bulk.
 */
package mentor.gui.frame.contabilidadefinanceira.planocontasped;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaContabilSped;
import com.touchcomp.basementor.model.vo.PlanoContaSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.planocontasped.model.PlanoContaColumnModel;
import mentor.gui.frame.contabilidadefinanceira.planocontasped.model.PlanoContaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class PlanoContaSpedFrame extends BasePanel implements New, AfterShow, OptionMenuClass {

    /**
     * Account kind (analytic or synthetic) of the loaded record; no widget edits it, so it is kept
     * here and copied back unchanged by screenToCurrentObject.
     */
    private Short marca;
    /**
     * Last-update timestamp of the loaded record, carried through so the rebuilt object keeps it;
     * clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(PlanoContaSpedFrame.class);
    private ContatoPanel PeriodoVigor;
    private ContatoSearchButton btnPesquisarConta;
    private ContatoButton btnRemoverConta;
    private ContatoComboBox cmbEntidade;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblContaContabil;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCadastroConta;
    private ContatoTable tblContasContabeis;
    private ContatoMaskTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalValidade;
    private ContatoDateTextField txtDataInicioValidade;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdPlanoConta;
    private ContatoTextComponent txtQualificacao;
    private ContatoTextField txtTipoConta;

    /**
     * The order matters: initTablePlanoConta can only replace the table's placeholder model after
     * initComponents has created the table, and initDisabledFields needs the date and text fields
     * to exist.
     */
    public PlanoContaSpedFrame() {
        initComponents();
        initTablePlanoConta();
        initDisabledFields();
    }

    /**
     * Adds ledger accounts to the De Para table, but only while the panel's current state is not 0
     * and a record is loaded; otherwise the click does nothing.
     */
    @SuppressWarnings("unchecked")
    private void btnPesquisarContaActionPerformed() {
        if ((getCurrentState() != 0) && (currentObject != null)) {
            PlanoContaSped p = (PlanoContaSped) currentObject;
            // Only analytic accounts may be linked; for any other marca value an error dialog is
            // shown and the table is left unchanged.
            if (p.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValue())) {

                // Opens a finder over ledger accounts; a null or empty result, such as a cancelled
                // search, adds nothing.
                List aux = finderLista(DAOFactory.getInstance().getDAOPlanoConta());

                if ((aux != null) && (!aux.isEmpty())) {

                    List lista = new ArrayList<>();

                    // Each chosen PlanoConta is wrapped in a new link object. Its back reference
                    // to the SPED account is not set here; screenToCurrentObject fills it in when
                    // the screen is read back.
                    for (Object o : aux) {
                        PlanoConta planoConta = (PlanoConta) o;
                        PlanoContaContabilSped pc = new PlanoContaContabilSped();
                        pc.setPlanoConta(planoConta);
                        lista.add(pc);
                    }

                    // Rows are appended with the flag true here, whereas the load path in
                    // currentObjectToScreen passes false.
                    tblContasContabeis.addRows(lista, true);
                }
            } else {
                DialogsHelper.showError("Não se pode realizar o De Para para contas sintéticas.");
            }
        }
    }

    /**
     * Removes the selected rows from the table model only; the change reaches the record when
     * screenToCurrentObject rebuilds the link list from the table.
     */
    private void btnRemoverContaActionPerformed() {
        tblContasContabeis.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void initComponents() {

        pnlCadastroConta = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtTipoConta = new ContatoTextField();
        lblContaContabil = new ContatoLabel();
        txtCodigo = new ContatoMaskTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtQualificacao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblContasContabeis = new ContatoTable();
        btnPesquisarConta = new ContatoSearchButton();
        btnRemoverConta = new ContatoButton();
        txtIdPlanoConta = new ContatoLongTextField();
        cmbEntidade = new ContatoComboBox();
        PeriodoVigor = new ContatoPanel();
        txtDataInicioValidade = new ContatoDateTextField();
        txtDataFinalValidade = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastroConta.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi realizado o Registro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        pnlCadastroConta.add(txtDataCadastro, gridBagConstraints);

        txtTipoConta.setToolTipText("Estatus da Conta - Sintética ou Analítica");
        txtTipoConta.setMinimumSize(new Dimension(200, 18));
        txtTipoConta.setPreferredSize(new Dimension(200, 18));
        txtTipoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastroConta.add(txtTipoConta, gridBagConstraints);

        lblContaContabil.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastroConta.add(lblContaContabil, gridBagConstraints);

        txtCodigo.setToolTipText("Código da Conta Contábil Sped");
        txtCodigo.setMinimumSize(new Dimension(150, 18));
        txtCodigo.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        pnlCadastroConta.add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastroConta.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Conta Sped");
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlCadastroConta.add(txtDescricao, gridBagConstraints);

        txtQualificacao.setToolTipText("Informe a qualificação da Conta Contábil Sped");
        txtQualificacao.setColumns(10000000);
        txtQualificacao.setRows(5);
        jScrollPane1.setViewportView(txtQualificacao);

        contatoTabbedPane1.addTab("Qualificação", jScrollPane1);
        jScrollPane2.setMinimumSize(new Dimension(452, 275));
        // Placeholder 4x4 model from the layout code; initTablePlanoConta swaps it for the real
        // table and column models right after construction.
        tblContasContabeis.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblContasContabeis);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnPesquisarConta.setToolTipText("Clique para adicionar uma Conta Contábil ao De Para");
        // Each button listener forwards to an event overload, which drops the event and calls the
        // no-argument handler.
        btnPesquisarConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(btnPesquisarConta, gridBagConstraints);

        btnRemoverConta.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverConta.setText("Remover");
        btnRemoverConta.setToolTipText("Clique para remover uma Conta do De Para");
        btnRemoverConta.setMaximumSize(new Dimension(105, 20));
        btnRemoverConta.setMinimumSize(new Dimension(120, 20));
        btnRemoverConta.setPreferredSize(new Dimension(120, 20));
        btnRemoverConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoverConta, gridBagConstraints);
        contatoTabbedPane1.addTab("De Para ", contatoPanel1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastroConta.add(contatoTabbedPane1, gridBagConstraints);

        txtIdPlanoConta.setToolTipText("Identificador da Conta Contábil Sped");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlCadastroConta.add(txtIdPlanoConta, gridBagConstraints);

        cmbEntidade.setMinimumSize(new Dimension(400, 20));
        cmbEntidade.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastroConta.add(cmbEntidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        PeriodoVigor.add(txtDataInicioValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        PeriodoVigor.add(txtDataFinalValidade, gridBagConstraints);

        contatoLabel2.setText("Inicio da Validade:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        PeriodoVigor.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Fim da Validade:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        PeriodoVigor.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastroConta.add(PeriodoVigor, gridBagConstraints);

        contatoLabel4.setText("Entidade Responsável - ECD e ECF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastroConta.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlCadastroConta, gridBagConstraints);
    }

    /**
     * The event is ignored; the handler works only from the current object and table state.
     */
    private void btnPesquisarContaActionPerformed(ActionEvent evt) {
        btnPesquisarContaActionPerformed();
    }

    /**
     * Same forwarding pattern as the search button; the event is not used.
     */
    private void btnRemoverContaActionPerformed(ActionEvent evt) {
        btnRemoverContaActionPerformed();
    }

    /**
     * Fills the widgets from currentObject; a null object leaves the screen as it is.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void currentObjectToScreen() {
        // The cast assumes the base panel only ever holds PlanoContaSped objects here.
        PlanoContaSped vo = (PlanoContaSped) currentObject;
        if (vo != null) {
            txtIdPlanoConta.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtQualificacao.setText(vo.getQualificacao());
            // Existing links are loaded with the flag false, unlike the search button, which
            // passes true.
            tblContasContabeis.addRows(vo.getPlanoContaContabilSped(), false);
            // marca is kept in a field because no widget stores it; screenToCurrentObject needs it
            // to rebuild the object.
            marca = vo.getMarca();
            // Any value other than the analytic constant is shown as "Sintética", so only the
            // exact analytic value gets the "Analítica" label.
            if (marca.equals(EnumConstSinteticoAnalitico.ANALITICO.getValue())) {
                txtTipoConta.setText("Analítica");
            } else {
                txtTipoConta.setText("Sintética");
            }
            cmbEntidade.setSelectedItem(vo.getEntResponsavel());
            // dataAtualizacao has no widget either, so it is stored in the field to survive the
            // rebuild in screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtDataInicioValidade.setCurrentDate(vo.getDataInicioValidade());
            this.txtDataFinalValidade.setCurrentDate(vo.getDataFimValidade());
        }
    }

    /**
     * Builds a new PlanoContaSped instead of changing the loaded one, so any property not copied
     * here is absent from the saved object; marca and dataAtualizacao come from the fields kept by
     * currentObjectToScreen.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void screenToCurrentObject() {
        PlanoContaSped vo = new PlanoContaSped();
        vo.setIdentificador(txtIdPlanoConta.getLong());
        vo.setCodigo(txtCodigo.getString());
        vo.setDescricao(txtDescricao.getText());
        vo.setQualificacao(txtQualificacao.getText());
        // The link list is taken from the table rows, including rows added by the search button
        // and minus any rows removed.
        vo.setPlanoContaContabilSped(tblContasContabeis.getObjects());
        if (vo.getPlanoContaContabilSped() != null) {
            // Every link gets its back reference pointed at this new object, since links added by
            // the search button have none, and loaded links point at the old instance. For
            // example, two loaded links plus one newly searched link all end up referring to vo.
            for (Object o : vo.getPlanoContaContabilSped()) {
                PlanoContaContabilSped p = (PlanoContaContabilSped) o;
                p.setPlanoContaSped(vo);
            }
        }

        vo.setMarca(marca);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The selected combo item is cast to EntResponsavelPCSped; isValidBeforeSave rejects the
        // object if this ends up empty.
        vo.setEntResponsavel((EntResponsavelPCSped) cmbEntidade.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setDataInicioValidade(txtDataInicioValidade.getCurrentDate());
        vo.setDataFimValidade(txtDataFinalValidade.getCurrentDate());

        // Replaces the loaded instance, so later calls such as isValidBeforeSave and confirmAction
        // see this rebuilt object.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the SPED account DAO that the base panel uses for its data operations.
        return DAOFactory.getInstance().getPlanoContaSpedDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clear, the registration date is set to today and the carried update timestamp
     * is dropped. marca is not reset and keeps the last loaded value.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is blocked for every record by always throwing.
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Makes the table editable and installs an empty row model and the custom column model,
     * replacing the placeholder set in initComponents.
     */
    private void initTablePlanoConta() {
        tblContasContabeis.setReadWrite();
        tblContasContabeis.setModel(new PlanoContaTableModel(new ArrayList<>()));
        tblContasContabeis.setColumnModel(new PlanoContaColumnModel());
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating records from this screen is blocked by always throwing.
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * After the base confirm, the record is read again by its identifier, so the panel holds the
     * persisted state instead of the object built from the screen. This relies on currentObject
     * still being a PlanoContaSped with an identifier.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        currentObject = Service.simpleFindByPrimaryKey(getDAO(), ((PlanoContaSped) currentObject).getIdentificador());
    }

    /**
     * Runs when the panel is shown, so the combo is filled before any record is loaded and
     * currentObjectToScreen can select its entity.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List lista = null;

            // Looks up responsible entities using the criteria utilizaECD = 1 and the field
            // codigoResponsavel; only those entities appear in the form's combo.
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getEntResponsavelPCSpedDAO(), "utilizaECD", (short) 1, 0, "codigoResponsavel", true);
            // An empty or null result leaves the combo's existing model in place rather than
            // installing an empty one.
            if ((lista != null) && (!lista.isEmpty())) {
                cmbEntidade.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Entidades Responsáveis!" + ex.getMessage());
        }
    }

    /**
     * A null current object fails validation without showing a dialog; otherwise the responsible
     * entity is the only field checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PlanoContaSped vo = (PlanoContaSped) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEntResponsavel());
        if (!retValue) {
            // On failure the user is told which field is missing, and focus moves to the combo so
            // it can be corrected before the save is tried again.
            DialogsHelper.showError("Campo Entidade Responsável é obrigatório.");
            cmbEntidade.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * The identifier, kind and validity dates are display only. Code and description use the
     * read-write-don't-update mode, unlike the fields set fully read-only.
     */
    private void initDisabledFields() {
        this.txtDataInicioValidade.setReadOnly();
        this.txtDataFinalValidade.setReadOnly();
        this.txtIdPlanoConta.setReadOnly();
        this.txtCodigo.setReadWriteDontUpdate();
        this.txtDescricao.setReadWriteDontUpdate();
        this.txtTipoConta.setReadOnly();
    }

    /**
     * Cloning this panel is refused by always throwing CloneNotSupportedException.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Operação não permitida!");
    }

    /**
     * Offers a single menu option; its id 0 is the one processOption checks for.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList<>();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Atualizar Entidade Responsável"));
        return aux;
    }

    /**
     * Any option id other than 0 is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            atualizarEntidadeResponsavel();
        }
    }

    /**
     * Bulk action: the user picks SPED accounts in a finder, then one responsible entity, and
     * every chosen account gets that entity before the whole collection is saved in one call.
     */
    @SuppressWarnings("unchecked")
    private void atualizarEntidadeResponsavel() {

        List planoContas = FinderFrame.find(DAOFactory.getInstance().getPlanoContaSpedDAO());
        if ((planoContas != null) && (!planoContas.isEmpty())) {
            try {
                // The choices come from getEntidadesResponsaveis, which lists all entities, not
                // only the utilizaECD = 1 subset shown in the form's combo.
                EntResponsavelPCSped entidade = (EntResponsavelPCSped) DialogsHelper.showInputDialog("Selecione a Entidade Responsável Sped Contábil", "Entidade Responsável Sped Contábil", getEntidadesResponsaveis());
                // A null choice, such as a cancelled dialog, saves nothing and only shows a
                // reminder.
                if (entidade != null) {
                    for (Object o : planoContas) {
                        PlanoContaSped pc = (PlanoContaSped) o;
                        pc.setEntResponsavel(entidade);
                    }
                    // The accounts are saved as the finder returned them, changed only in their
                    // entity; a failure is logged and shown, and the form is left unchanged.
                    Service.saveOrUpdateCollection(planoContas);
                    DialogsHelper.showInfo("Planos de Contas atualizados com sucesso!");
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione a Entidade Responsável!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os Planos de Contas!\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro, selecione os Planos de Contas!");
        }
    }

    /**
     * Returns every responsible entity with no filter, as an array ready for the selection dialog.
     */
    @SuppressWarnings("unchecked")
    public Object[] getEntidadesResponsaveis() throws ExceptionService {
        List l = Service.simpleFindAll(DAOFactory.getInstance().getEntResponsavelPCSpedDAO());
        return l.toArray();
    }
}
