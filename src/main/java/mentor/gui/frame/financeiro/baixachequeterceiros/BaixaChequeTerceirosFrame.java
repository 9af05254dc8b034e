/*
 * Records the write-off of a third-party cheque: the user picks a cheque, a write-off date, a
 * description and an amount, and can ask for a financial movement with a value account and a bank
 * posting model. afterShow fills the posting-model combo, and newAction seeds the user and dates.
 * Choosing a cheque reaches objectFindChanged, which puts the cheque balance into the amount and
 * balance fields. Ticking the check box reaches itemStateChanged, which prefills the value account
 * from the cheque's latest bordero. On save, screenToCurrentObject builds a fresh record,
 * isValidBeforeSave checks it, and confirmAction generates the movement when asked before the base
 * class persists it; editing and cloning are refused.
 */
package mentor.gui.frame.financeiro.baixachequeterceiros;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.ModeloLancamentoBancarioFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the item listener of the generate-movement check box and the entity listener of the
 * cheque search panel; the constructor registers this instance with both.
 */
public class BaixaChequeTerceirosFrame extends BasePanel implements ItemListener, EntityChangedListener {

    /**
     * Used by afterShow and findUltimaContaValorChq to log failed lookups before they are reported
     * to the user or rethrown.
     */
    private static final TLogger logger = TLogger.get(BaixaChequeTerceirosFrame.class);

    private ContatoCheckBox chcGerarMovFinanceiro;
    private ContatoComboBox cmbModeloLancamentoFinanceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel lblValorDaBaixa;
    private ContatoLabel lblValorSaldoCheque;
    private SearchEntityFrame pnlCheque;
    private SearchContaValorFrame pnlContaValor;
    private ContatoPanel pnlDadosMovimentoFinanceiro;
    private SearchEntityFrame pnlMovimentoFinanceiro;
    private SearchEntityFrame pnlUsuario;
    private ContatoDateTimeTextField txtDataBaixa;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtValorDaBaixa;
    private ContatoDoubleTextField txtValorSaldoCheque;

    /**
     * The wiring below must run after initComponents because it uses the fields created there. The
     * user and movement panels are read-only: the user is seeded in newAction, and the movement
     * panel is not filled by the user on this screen.
     */
    public BaixaChequeTerceirosFrame() {
        initComponents();
        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlMovimentoFinanceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAOMovimentoBancario());
        pnlMovimentoFinanceiro.setReadOnly();
        // Ties the visibility of the movement sub-panel to the check box, so the model combo,
        // value account and movement fields show only while it is ticked.
        chcGerarMovFinanceiro.addComponentToControlVisibility(pnlDadosMovimentoFinanceiro);
        chcGerarMovFinanceiro.addItemListener(this);
        pnlCheque.addEntityChangedListener(this);
        // Reads the same financial option that getFilters checks. A value of 1 uses the
        // three-argument DAO setup with an empty list and true; any other value uses the plain
        // DAO.
        if (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            pnlCheque.setBaseDAO(CoreDAOFactory.getInstance().getDAOChequeTerceiros(), new LinkedList(), true);
        } else {
            pnlCheque.setBaseDAO(CoreDAOFactory.getInstance().getDAOChequeTerceiros());
        }

        // The balance field is display only; it is also disabled in initComponents, newAction and
        // exibirValorBaixa, so no path makes it editable.
        txtValorSaldoCheque.setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataBaixa = new ContatoDateTimeTextField();
        txtObservacao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        pnlCheque = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        chcGerarMovFinanceiro = new ContatoCheckBox();
        pnlDadosMovimentoFinanceiro = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbModeloLancamentoFinanceiro = new ContatoComboBox();
        pnlMovimentoFinanceiro = new SearchEntityFrame();
        pnlContaValor = new SearchContaValorFrame();
        txtValorDaBaixa = new ContatoDoubleTextField();
        lblValorDaBaixa = new ContatoLabel();
        lblValorSaldoCheque = new ContatoLabel();
        txtValorSaldoCheque = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlCheque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;

        add(txtEmpresa, gridBagConstraints);

        chcGerarMovFinanceiro.setText("Gerar Movimento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(chcGerarMovFinanceiro, gridBagConstraints);

        contatoLabel4.setText("Modelo Lancamento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Inside the sub-panel, row 0 is the model label, row 1 the combo, row 2 the value account
        // and row 7 the movement search.
        pnlDadosMovimentoFinanceiro.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosMovimentoFinanceiro.add(cmbModeloLancamentoFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosMovimentoFinanceiro.add(pnlMovimentoFinanceiro, gridBagConstraints);

        pnlContaValor.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDadosMovimentoFinanceiro.add(pnlContaValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The large weights give this sub-panel nearly all the spare space. With fill set to
        // horizontal it stretches in width only.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(pnlDadosMovimentoFinanceiro, gridBagConstraints);

        txtValorDaBaixa.setMinimumSize(new Dimension(110, 25));
        txtValorDaBaixa.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValorDaBaixa, gridBagConstraints);

        lblValorDaBaixa.setText("Valor da Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorDaBaixa, gridBagConstraints);

        lblValorSaldoCheque.setText("Valor Saldo Cheque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblValorSaldoCheque, gridBagConstraints);

        txtValorSaldoCheque.setEnabled(false);
        txtValorSaldoCheque.setMinimumSize(new Dimension(110, 25));
        txtValorSaldoCheque.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValorSaldoCheque, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        BaixaChequeTerceiros vo = (BaixaChequeTerceiros) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataBaixa.setCurrentDate(vo.getDataBaixa());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            pnlCheque.setCurrentObject(vo.getChequeTerceiros());
            pnlCheque.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlMovimentoFinanceiro.setCurrentObject(vo.getMovimentoFinanceiro());
            pnlMovimentoFinanceiro.currentObjectToScreen();
            pnlContaValor.setCurrentObject(vo.getContaValor());
            pnlContaValor.currentObjectToScreen();
            // The listener is detached while the flag is loaded. Otherwise itemStateChanged would
            // fire and either replace the stored value account with the latest bordero's or clear
            // the stored movement and value account.
            chcGerarMovFinanceiro.removeItemListener(this);
            chcGerarMovFinanceiro.setSelectedFlag(vo.getGerarMovFinanceiro());
            chcGerarMovFinanceiro.addItemListener(this);
            cmbModeloLancamentoFinanceiro.setSelectedItem(vo.getModeloLancBancario());
            txtValorDaBaixa.setDouble(vo.getValorBaixa());
            // The balance shown is the linked cheque's current balance, not a value saved on the
            // write-off itself.
            txtValorSaldoCheque.setDouble(vo.getChequeTerceiros().getValorSaldo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        BaixaChequeTerceiros vo = new BaixaChequeTerceiros();
        vo.setChequeTerceiros((ChequeTerceiros) pnlCheque.getCurrentObject());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataBaixa(txtDataBaixa.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // The cheque receives a one-element list holding this write-off, which replaces the list
        // the cheque object held and links both sides of the relation before saving.
        List<BaixaChequeTerceiros> listBaixaChequeTerceiros = new ArrayList<BaixaChequeTerceiros>();
        listBaixaChequeTerceiros.add(vo);

        if (vo.getChequeTerceiros() != null) {
            vo.getChequeTerceiros().setBaixaChequeTerceiros(listBaixaChequeTerceiros);
        }

        vo.setGerarMovFinanceiro(chcGerarMovFinanceiro.isSelectedFlag());
        vo.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        vo.setModeloLancBancario((ModeloLancBancario) cmbModeloLancamentoFinanceiro.getSelectedItem());
        vo.setMovimentoFinanceiro((MovimentoBancario) pnlMovimentoFinanceiro.getCurrentObject());
        vo.setGerarMovFinanceiro(chcGerarMovFinanceiro.isSelectedFlag());
        // The amount is stored with its typed sign; isValidBeforeSave compares only its absolute
        // value.
        vo.setValorBaixa(txtValorDaBaixa.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBaixaChequeteTerceiros();
    }

    @Override
    public void getFirstFocus() {
        txtDataBaixa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        BaixaChequeTerceiros vo = (BaixaChequeTerceiros) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataBaixa());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data baixa e obrigatorio");
            txtDataBaixa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObservacao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo observacao e obrigatorio");
            txtObservacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getChequeTerceiros());
        if (!retValue) {
            DialogsHelper.showInfo("Campo cheque de terceiros e obrigatorio");
            pnlCheque.requestFocus();
            return false;
        }

        // The value account and posting model are required only when the flag is 1; otherwise they
        // may be null.
        if (vo.getGerarMovFinanceiro() == 1) {
            retValue = TextValidation.validateRequired(vo.getContaValor());
            if (!retValue) {
                DialogsHelper.showInfo("Campo conta valor e obrigatorio");
                pnlContaValor.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getModeloLancBancario());
            if (!retValue) {
                DialogsHelper.showInfo("Campo modelo lancamento e obrigatorio");
                // Focus goes to the modelo combo, the missing field.
                cmbModeloLancamentoFinanceiro.requestFocus();
                return false;
            }
        }

        // Rejects a zero amount. For example, 0.0 or -0.0 both give an absolute value of 0 and
        // fail, while -50 gives 50 and passes.
        retValue = Math.abs(txtValorDaBaixa.getDouble()) != 0;
        if (!retValue) {
            DialogsHelper.showError("Valor da baixa não pode ser igual a 0.");
            txtValorDaBaixa.requestFocus();
            return false;
        }

        // Compares the absolute amount with the cheque balance. With a balance of 150.00, a typed
        // -200 gives 200, which is above 150 and is rejected; a typed 120 passes, and so does
        // exactly 150. On failure this branch does not return early and falls through to return
        // false.
        retValue = vo.getChequeTerceiros().getValorSaldo() >= Math.abs(txtValorDaBaixa.getDouble());
        if (!retValue) {
            DialogsHelper.showError("Valor da baixa é maior do que o valor disponível para o saldo do cheque.");
            txtValorDaBaixa.requestFocus();
        }

        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataBaixa.setCurrentDate(new Date());
        txtValorDaBaixa.setEnabled(false);
        txtValorSaldoCheque.setEnabled(false);
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String msgModeloLancamentoBancario = "Primeiro, cadastre os Modelos de Lancamento Financeiro";
        List lista = null;
        try {
            // Models are loaded ordered by descricao; the frame refuses to open when none exist,
            // offering a link to the model registration frame, because the combo could never be
            // filled.
            lista = Service.simpleFindAll(DAOFactory.getInstance().getModeloLancBancarioDAO(), "descricao");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // A lookup failure is logged, and its message is appended to the dependence error
            // shown to the user.
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Lancamento Financeiro." + e.getMessage());
        }

        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(ModeloLancamentoBancarioFrame.class).setTexto(msgModeloLancamentoBancario));
        }
        DefaultComboBoxModel model;
        // The combo items are the model entities themselves, in query order, which is why
        // screenToCurrentObject can cast the selection straight to ModeloLancBancario.
        model = new DefaultComboBoxModel(lista.toArray());
        cmbModeloLancamentoFinanceiro.setModel(model);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (chcGerarMovFinanceiro.isSelected()) {
            findUltimaContaValorChq();
        } else {
            clearDataMov();
        }
    }

    private void clearDataMov() {
        // Nulls the current objects and also clears the visible fields of both panels.
        pnlMovimentoFinanceiro.setCurrentObject(null);
        pnlContaValor.setCurrentObject(null);
        pnlMovimentoFinanceiro.clear();
        pnlContaValor.clear();
    }

    /**
     * With no cheque chosen it returns without a lookup. Otherwise it asks the bordero service for
     * the cheque's latest bordero through the request attribute chequeTerceiros. Only when that
     * bordero has a credit bank movement is its value account shown; if not, the field keeps its
     * current value.
     */
    private void findUltimaContaValorChq() {
        try {
            ChequeTerceiros ch = (ChequeTerceiros) pnlCheque.getCurrentObject();
            if (ch == null) {
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("chequeTerceiros", ch);
            BorderoChequeTerceirosMovBancario bord = (BorderoChequeTerceirosMovBancario) ServiceFactory.getServiceBorderoChequesTerceiros()
                    .execute(cq, "findUltimoBorderoChequeTerceiros");
            if ((bord != null) && (bord.getMovimentoBancarioCredito() != null)) {
                pnlContaValor.setCurrentObject(bord.getMovimentoBancarioCredito().getContaValor());
                pnlContaValor.currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a conta de valor utilizada.");
        }

    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            BaixaChequeTerceiros vo = (BaixaChequeTerceiros) currentObject;
            if (vo.getGerarMovFinanceiro() == 1) {
                Double valorTolerancia = StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro();

                CoreUtilityFactory.getUtilityMovimentoFinanceiro().gerarMovimentoFinanceiro(vo, valorTolerancia);
            }
            super.confirmAction();
        } catch (ExceptionService e) {
            // Exceptions whose message matches the cheque-value key are rethrown as a new
            // ExceptionService carrying only the message. Any other ExceptionService is rethrown
            // unchanged, and any other exception is wrapped with its message.
            if (ExceptionUtilities.findMessage(e, "EXCEPTION_BAIXA_CHEQ_TERC_VALOR")) {
                throw new ExceptionService(e.getMessage());
            }
            throw e;
        } catch (Exception e) {
            throw new ExceptionService(e.getMessage());
        }

    }

    @Override
    public boolean findAction() throws ExceptionService {
        List filters = getFilters();
        if (filters.size() > 0) {
            return super.findAction(filters);
        }
        return super.findAction(false);
    }

    @SuppressWarnings("unchecked")
    private List getFilters() {
        List<BaseFilter> filters = new LinkedList<BaseFilter>();
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }

        return filters;
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCheque)) {
            exibirValorBaixa((ChequeTerceiros) pnlCheque.getCurrentObject());
        }
    }

    /**
     * Puts the cheque balance into both fields, so the default amount is the full balance. The
     * amount is editable only for a non-zero balance. For example, a balance of 0.0 leaves it
     * disabled at 0, which isValidBeforeSave would reject as a zero amount.
     */
    public void exibirValorBaixa(ChequeTerceiros chequeTerceiros) {
        Double valorSaldo = chequeTerceiros.getValorSaldo();
        txtValorDaBaixa.setEnabled(!isEquals(valorSaldo, 0.0));
        txtValorSaldoCheque.setEnabled(false);
        txtValorDaBaixa.setDouble(valorSaldo);
        txtValorSaldoCheque.setDouble(valorSaldo);
    }
}
