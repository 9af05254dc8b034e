/*
 * Swing form for editing existing PlanoContaSpedFCont records: code, description, qualification
 * text, validity dates, a responsible entity chosen from a combo, and a "De Para" table of
 * PlanoConta accounts linked to the record. currentObjectToScreen copies a loaded record into the
 * widgets, and screenToCurrentObject builds a fresh object from them, setting each linked
 * account's back-reference and nulling it on accounts removed during the edit. The record's marca
 * and dataAtualizacao are not edited on screen, so fields keep them between those two calls.
 * afterShow fills the entity combo before editing starts, new and delete actions are refused, and
 * an option menu entry assigns one entity to many records at once.
 */
package mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.planocontaspedfcont;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;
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

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel.PlanoContaColunModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel.PlanoContaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class PlanoContaSpedFContFrame extends BasePanel implements New, AfterShow, OptionMenuClass {

    /**
     * Marca of the loaded record, kept so screenToCurrentObject can write it back unchanged;
     * compared with the ANALITICO value to show the account type and to decide whether accounts
     * may be added.
     */
    private Short marca;
    /**
     * Update timestamp of the loaded record, carried unchanged into the object built by
     * screenToCurrentObject; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * PlanoConta rows removed from the link table during the current edit. screenToCurrentObject
     * detaches them by clearing their back-reference and sending them along with the saved object.
     * The list is emptied whenever the screen is cleared or another record is loaded.
     */
    private List contasToDelete = new ArrayList();

    private static final TLogger LOG = TLogger.get(PlanoContaSpedFContFrame.class);

    /**
     * The order matters: initComponents installs a placeholder table model that
     * initTablePlanoConta then replaces, and the read-only settings are applied only after the
     * widgets exist.
     */
    public PlanoContaSpedFContFrame() {
        initComponents();
        initTablePlanoConta();

        initDisabledFields();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Refuses Object.clone so the frame and its widgets can never be copied.
        throw new CloneNotSupportedException("Operação não permitida!");
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO the base panel uses to load and save PlanoContaSpedFCont records.
        return CoreDAOFactory.getInstance().getDAOPlanoContaSpedFCont();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        contasToDelete.clear();
    }

    @Override
    public void currentObjectToScreen() {
        PlanoContaSpedFCont vo = (PlanoContaSpedFCont) currentObject;
        // Removals recorded for the previously shown record must not be applied to this one, so
        // the list is emptied before the table is refilled.
        contasToDelete.clear();
        if (vo != null) {
            txtIdPlanoConta.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtQualificacao.setText(vo.getQualificacao());
            tblContasContabeis.addRows(vo.getPlanoContas(), false);
            marca = vo.getMarca();
            // Any marca other than the ANALITICO value is shown as "Sintética"; the same
            // comparison later gates adding accounts.
            if (marca.equals(EnumConstSinteticoAnalitico.ANALITICO.getValue())) {
                txtTipoConta.setText("Analítica");
            } else {
                txtTipoConta.setText("Sintética");
            }
            // Selects the record's entity in the combo, whose items were loaded by afterShow.
            cmbEntidadeFcont.setSelectedItem(vo.getEntResponsavelFCont());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicioValidade.setCurrentDate(vo.getDataInicioValidade());
            txtDataFinalValidade.setCurrentDate(vo.getDataFimValidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        PlanoContaSpedFCont vo = new PlanoContaSpedFCont();
        vo.setIdentificador(txtIdPlanoConta.getLong());
        vo.setCodigo(txtCodigo.getString());
        vo.setDescricao(txtDescricao.getText());
        vo.setQualificacao(txtQualificacao.getText());
        vo.setPlanoContas(tblContasContabeis.getObjects());
        // Each account still in the table gets its back-reference pointed at the new object, so
        // the link is set from the account side as well.
        if (vo.getPlanoContas() != null) {
            for (Object o : vo.getPlanoContas()) {
                PlanoConta p = (PlanoConta) o;
                p.setPlanoContaSpedFCont(vo);
            }
        }
        // Accounts removed from the table lose their back-reference here, before they are appended
        // below.
        for (Object o : contasToDelete) {
            PlanoConta p = (PlanoConta) o;
            p.setPlanoContaSpedFCont(null);
        }
        // The null guard lets addAll run even when the table yields no list.
        if (vo.getPlanoContas() == null) {
            vo.setPlanoContas(new ArrayList<>());
        }
        // The saved list holds kept and removed accounts together. Example: table shows A and B, C
        // was removed; the list becomes [A, B, C], with A and B pointing to the new object and C
        // pointing to null.
        vo.getPlanoContas().addAll(contasToDelete);
        vo.setMarca(marca);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEntResponsavelFCont((EntResponsavelPCSped) cmbEntidadeFcont.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicioValidade(txtDataInicioValidade.getCurrentDate());
        vo.setDataFimValidade(txtDataFinalValidade.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    private void initTablePlanoConta() {
        // Replaces the placeholder model set in initComponents with the PlanoConta table and
        // column models, starting with an empty row list.
        tblContasContabeis.setReadWrite();
        tblContasContabeis.setModel(new PlanoContaTableModel(new ArrayList<>()));
        tblContasContabeis.setColumnModel(new PlanoContaColunModel());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List lista = null;
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getEntResponsavelPCSpedDAO(), "utilizaFCont", (short) 1, 0, "codigoResponsavel", true);
            if ((lista != null) && (!lista.isEmpty())) {
                cmbEntidadeFcont.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            LOG.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Entidades Responsáveis!" + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PlanoContaSpedFCont vo = (PlanoContaSpedFCont) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEntResponsavelFCont());
        if (!retValue) {
            DialogsHelper.showError("Campo Entidade Responsável é obrigatório.");
            cmbEntidadeFcont.requestFocus();
            return false;
        }
        return retValue;
    }

    private void initDisabledFields() {
        // The validity dates, identifier and account type are display only; code and description
        // use the read-write-don't-update mode instead.
        txtDataInicioValidade.setReadOnly();
        txtDataFinalValidade.setReadOnly();
        txtIdPlanoConta.setReadOnly();
        txtCodigo.setReadWriteDontUpdate();
        txtDescricao.setReadWriteDontUpdate();
        txtTipoConta.setReadOnly();
    }

    private void btnPesquisarContaActionPerformed() {
        // Acts only when the state is non-zero and a record is loaded, and reads marca from
        // currentObject rather than from the field.
        if ((getCurrentState() != 0) && (currentObject != null)) {
            PlanoContaSpedFCont p = (PlanoContaSpedFCont) currentObject;
            if (p.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValue())) {
                // Opens a finder over PlanoConta and returns the accounts the user picked.
                List aux = finderLista(DAOFactory.getInstance().getDAOPlanoConta());
                if (!aux.isEmpty()) {
                    // An account picked again after being removed is taken off the pending
                    // removals, so the save does not null its back-reference. Example: remove C,
                    // then find and pick C; C leaves contasToDelete and returns to the table.
                    for (Object o : aux) {
                        if (contasToDelete.contains(o)) {
                            contasToDelete.remove(o);
                        }
                    }
                }
                // The picked accounts are appended to the rows already shown.
                tblContasContabeis.addRows(aux, true);
            } else {
                // Synthetic records cannot take accounts, so the search is refused with an error.
                DialogsHelper.showError("Não se pode realizar o De Para para contas sintéticas.");
            }
        }
    }

    private void btnRemoverContaActionPerformed() {
        // The selected rows are recorded before deleting them, because after deletion the
        // selection no longer points to them.
        contasToDelete.addAll(tblContasContabeis.getSelectedObjects());
        tblContasContabeis.deleteSelectedRowsFromStandardTableModel(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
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
        contatoLabel1 = new ContatoLabel();
        PeriodoVigor = new ContatoPanel();
        txtDataInicioValidade = new ContatoDateTextField();
        txtDataFinalValidade = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbEntidadeFcont = new ContatoComboBox();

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

        // Placeholder model replaced by initTablePlanoConta right after initComponents returns.
        tblContasContabeis.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblContasContabeis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnPesquisarConta.setToolTipText("Clique para adicionar uma Conta Contábil ao De Para");
        // Routes the click to the no-argument handler that holds the add logic.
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
        // Routes the click to the no-argument handler that records and deletes selected rows.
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

        contatoLabel1.setText("Entidade Responsável - Sped FCont");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastroConta.add(contatoLabel1, gridBagConstraints);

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

        cmbEntidadeFcont.setMinimumSize(new Dimension(400, 20));
        cmbEntidadeFcont.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastroConta.add(cmbEntidadeFcont, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlCadastroConta, gridBagConstraints);
    }

    /**
     * Adapter from the listener to the handler that ignores the event.
     */
    private void btnPesquisarContaActionPerformed(ActionEvent evt) {
        btnPesquisarContaActionPerformed();
    }

    /**
     * Adapter from the listener to the handler that ignores the event.
     */
    private void btnRemoverContaActionPerformed(ActionEvent evt) {
        btnRemoverContaActionPerformed();
    }

    private ContatoPanel PeriodoVigor;
    private ContatoSearchButton btnPesquisarConta;
    private ContatoButton btnRemoverConta;
    private ContatoComboBox cmbEntidadeFcont;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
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
     * Runs the same entity query as afterShow and returns the results as an array for the input
     * dialog in the batch update; unlike afterShow it does not check the result for emptiness.
     */
    public Object[] getEntidadesResponsaveis() throws ExceptionService {
        List l = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getEntResponsavelPCSpedDAO(), "utilizaFCont", (short) 1, 0, "codigoResponsavel", true);
        return l.toArray();
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Atualizar Entidade Responsável - Sped Fcont"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            atualizarEntidadeResponsavelFCont();
        }
    }

    /**
     * Batch update independent of the record on screen: the user picks PlanoContaSpedFCont records
     * in a finder, then one entity in a dialog; every picked record gets that entity and the whole
     * collection is saved in one call. An empty finder result or a cancelled dialog only shows a
     * message and saves nothing. A failure loading entities or saving is logged and reported, and
     * the on-screen record is left untouched.
     */
    private void atualizarEntidadeResponsavelFCont() {
        List planoContas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoContaSpedFCont());
        if ((planoContas != null) && (!planoContas.isEmpty())) {
            try {
                // Throws ExceptionService if the entity query fails, which the catch below
                // reports.
                EntResponsavelPCSped entidade = (EntResponsavelPCSped) DialogsHelper.showInputDialog("Selecione a Entidade Responsável - Sped FCont", "Entidade Responsável FCont", getEntidadesResponsaveis());
                if (entidade != null) {
                    for (Object o : planoContas) {
                        PlanoContaSpedFCont pc = (PlanoContaSpedFCont) o;
                        pc.setEntResponsavelFCont(entidade);
                    }
                    // The entity is set on every picked record before this single save call.
                    Service.saveOrUpdateCollection(planoContas);
                    DialogsHelper.showInfo("Planos de Contas atualizados com sucesso!");
                } else {
                    DialogsHelper.showInfo("Primeiro, selecione a Entidade Responsável!");
                }
            } catch (ExceptionService ex) {
                LOG.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os Planos de Contas!\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro, selecione os Planos de Contas!");
        }
    }
}
