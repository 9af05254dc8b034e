/*
 * Edits one LoteContabil through a staging panel. adicionarLancamento checks the typed accounts,
 * value and history, appends a new entry to tblLancamentos and clears the inputs. Every add,
 * removal, load or clear recomputes the debit and credit totals. screenToCurrentObject copies the
 * table into the lot on screen, or into a new manual lot, sets each entry's lot and date, and
 * makes that lot the current object. beforeConfirm numbers a new lot, isValidBeforeSave enforces
 * the balance, deleteAction records a deletion log after the base delete, and the options menu
 * opens that log.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.LogExclusaoLoteFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Accounting lot (LoteContabil) typed by hand: its date and its entries, each with a debit
 * and/or credit account, an amount and a history. An entry with one account only is a partial
 * entry; the lot is saved only when its debits equal its credits. The screen also browses a list
 * of entries (Lancamento): each one is shown inside its lot.
 */
public class LancamentoFrame extends BasePanel implements OptionMenuClass {

    /**
     * Origin code written both to a new lot's origem and to each typed entry's gerado flag.
     */
    private static final short ORIGEM_MANUAL = 0;

    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNumeroLote;
    private ContatoDateTextField txtDataLote;
    private PlanoContaFindPanel pnlContaDebito;
    private PlanoContaFindPanel pnlContaCredito;
    private ContatoDoubleTextField txtValor;
    private SearchEntityFrame pnlHistoricoPadrao;
    private ContatoTextField txtHistorico;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoTable tblLancamentos;
    private ContatoDoubleTextField txtTotalDebito;
    private ContatoDoubleTextField txtTotalCredito;

    public LancamentoFrame() {
        initComponents();
        pnlHistoricoPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(HistoricoPadrao.class));
        btnAdicionar.addActionListener(e -> adicionarLancamento());
        btnRemover.addActionListener(e -> {
            // Totals are recomputed after each removal, so the total fields match the table.
            tblLancamentos.deleteSelectedRowsFromStandardTableModel();
            calcularTotais();
        });
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtNumeroLote = new ContatoLongTextField();
        txtNumeroLote.setReadOnly();
        txtDataLote = new ContatoDateTextField();
        pnlContaDebito = new PlanoContaFindPanel();
        pnlContaDebito.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta Débito"));
        pnlContaCredito = new PlanoContaFindPanel();
        pnlContaCredito.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta Crédito"));
        txtValor = new ContatoDoubleTextField();
        pnlHistoricoPadrao = new SearchEntityFrame();
        pnlHistoricoPadrao.setBorder(javax.swing.BorderFactory.createTitledBorder("Histórico Padrão"));
        txtHistorico = new ContatoTextField();
        btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        tblLancamentos = new ContatoTable();
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        txtTotalDebito = new ContatoDoubleTextField();
        txtTotalDebito.setReadOnly();
        txtTotalCredito = new ContatoDoubleTextField();
        txtTotalCredito.setReadOnly();

        setLayout(new GridBagLayout());
        addField(this, "Identificador", txtIdentificador, 0, 0, 100);
        addField(this, "Número Lote", txtNumeroLote, 1, 0, 100);
        addField(this, "Data", txtDataLote, 2, 0, 100);

        ContatoPanel pnlLancamento = new ContatoPanel();
        pnlLancamento.setLayout(new GridBagLayout());
        pnlLancamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Lançamento"));
        addComponent(pnlLancamento, pnlContaDebito, 0, 0, 4, 0);
        addComponent(pnlLancamento, pnlContaCredito, 0, 1, 4, 0);
        addField(pnlLancamento, "Valor", txtValor, 0, 2, 120);
        addComponent(pnlLancamento, pnlHistoricoPadrao, 0, 4, 4, 0);
        addField(pnlLancamento, "Histórico", txtHistorico, 0, 5, 500);
        addComponent(pnlLancamento, btnAdicionar, 0, 7, 1, 0);
        addComponent(pnlLancamento, btnRemover, 1, 7, 1, 0);
        // The entry panel takes row 2, under the header labels in row 0 and the fields in row 1,
        // and spans six columns.
        addComponent(this, pnlLancamento, 0, 2, 6, 0);

        JScrollPane scroll = new JScrollPane(tblLancamentos);
        scroll.setPreferredSize(new Dimension(800, 250));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 6;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 5);
        add(scroll, c);
        addField(this, "Total Débito", txtTotalDebito, 0, 4, 120);
        addField(this, "Total Crédito", txtTotalCredito, 1, 4, 120);
    }

    /**
     * Places the label at row y and the field at y + 1, with a fixed width and a height of 18
     * pixels. Valor at y 2 therefore uses rows 2 and 3, which is why the next pieces of the entry
     * panel start at rows 4, 5 and 7.
     */
    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(panel, field, x, y + 1, 1, 0);
    }

    /**
     * No fill is set, so each component keeps its preferred size; every call in this class passes
     * weighty 0.
     */
    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    /**
     * Validates in order: at least one account, a positive value, and then a history. After
     * adding, it clears the accounts, value and typed history but not the standard history, which
     * carries over to the next entry.
     */
    private void adicionarLancamento() {
        PlanoConta debito = pnlContaDebito.getPlanoConta();
        PlanoConta credito = pnlContaCredito.getPlanoConta();
        if (debito == null && credito == null) {
            DialogsHelper.showError("Informe a Conta de Débito e/ou a Conta de Crédito!");
            pnlContaDebito.requestFocus();
            return;
        }
        if (txtValor.getDouble() == null || txtValor.getDouble() <= 0) {
            DialogsHelper.showError("Informe o Valor do Lançamento!");
            txtValor.requestFocus();
            return;
        }
        HistoricoPadrao historicoPadrao = (HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject();
        String historico = txtHistorico.getText();
        // A blank typed history falls back to the chosen standard history's toString; with
        // neither, the entry is refused.
        if (!TextValidation.validateRequired(historico) && historicoPadrao != null) {
            historico = historicoPadrao.toString();
        }
        if (!TextValidation.validateRequired(historico)) {
            DialogsHelper.showError("Informe o Histórico do Lançamento!");
            txtHistorico.requestFocus();
            return;
        }
        // The entry gets no date here; screenToCurrentObject gives it the lot date.
        Lancamento l = new Lancamento();
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(txtValor.getDouble());
        l.setHistoricoPadrao(historicoPadrao);
        l.setHistorico(historico);
        l.setGerado(ORIGEM_MANUAL);
        l.setGrupoEmpresa(getGrupoEmpresa());
        List rows = new ArrayList();
        rows.add(l);
        tblLancamentos.addRows(rows, true);
        pnlContaDebito.clear();
        pnlContaCredito.clear();
        txtValor.clear();
        txtHistorico.clear();
        calcularTotais();
    }

    private GrupoEmpresa getGrupoEmpresa() {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // Null when no company is logged in or the company has no company data.
        return empresa != null && empresa.getEmpresaDados() != null ? empresa.getEmpresaDados().getGrupoEmpresa() : null;
    }

    /**
     * An entry with both accounts counts in both totals, and one with a single account counts only
     * on its side: 100 on both sides, 50 debit only and 50 credit only give 150 debit and 150
     * credit.
     */
    private void calcularTotais() {
        double debito = 0;
        double credito = 0;
        for (Object o : tblLancamentos.getObjects()) {
            Lancamento l = (Lancamento) o;
            double valor = l.getValor() != null ? l.getValor() : 0;
            if (l.getPlanoContaDeb() != null) {
                debito += valor;
            }
            if (l.getPlanoContaCred() != null) {
                credito += valor;
            }
        }
        txtTotalDebito.setDouble(debito);
        txtTotalCredito.setDouble(credito);
    }

    /**
     * Shows a lot, or the lot of an entry when the screen browses entries.
     */
    @Override
    public void currentObjectToScreen() {
        // While entries are being browsed, currentObject is a Lancamento and the screen shows its
        // lot; a null lot leaves the screen untouched.
        LoteContabil vo = currentObject instanceof Lancamento ? ((Lancamento) currentObject).getLoteContabil() : (LoteContabil) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroLote.setLong(vo.getNumeroLote());
            txtDataLote.setCurrentDate(vo.getDataLote());
            tblLancamentos.addRows(vo.getLancamentos(), false);
            calcularTotais();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Edits go into the lot already shown. Only when there is none is a new manual lot made,
        // with the current time as registration date, the current user and the company group.
        LoteContabil vo = currentObject instanceof Lancamento ? ((Lancamento) currentObject).getLoteContabil() : (LoteContabil) currentObject;
        if (vo == null) {
            vo = new LoteContabil();
            vo.setDataCadastro(new Date());
            vo.setUsuario(StaticObjects.getUsuario());
            vo.setOrigem(ORIGEM_MANUAL);
            vo.setGrupoEmpresa(getGrupoEmpresa());
        }
        vo.setDataLote(txtDataLote.getCurrentDate());
        List<Lancamento> lancamentos = new ArrayList<>();
        for (Object o : tblLancamentos.getObjects()) {
            Lancamento l = (Lancamento) o;
            l.setLoteContabil(vo);
            // Every entry takes the lot date, so changing the lot date moves all its entries.
            l.setDataLancamento(vo.getDataLote());
            lancamentos.add(l);
        }
        // The lot's own list is cleared and refilled rather than replaced, so it keeps the same
        // list instance; entries removed from the table drop out here.
        vo.getLancamentos().clear();
        vo.getLancamentos().addAll(lancamentos);
        // From here on currentObject is always a lot, even when an entry was being browsed, which
        // the casts in beforeConfirm and isValidBeforeSave rely on.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLoteContabil();
    }

    @Override
    public void getFirstFocus() {
        txtDataLote.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblLancamentos.clear();
        // A cleared screen starts on today's date with zero totals.
        txtDataLote.setCurrentDate(new Date());
        calcularTotais();
    }

    /**
     * A lot typed here gets the next lot number and the indicator the first commit gives its lots.
     */
    @Override
    public void beforeConfirm() throws Exception {
        LoteContabil vo = (LoteContabil) currentObject;
        // Only a lot without a number gets the next one from the DAO; a lot that already has a
        // number keeps it.
        if (vo.getNumeroLote() == null) {
            vo.setNumeroLote(DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote());
        }
        if (vo.getIndicador() == null) {
            // The indicator is set to 0 only when it is missing, so an existing indicator is never
            // overwritten.
            vo.setIndicador(0);
        }
    }

    /**
     * A lot deleted leaves its log (its number and date, the user and the day), which Log de
     * Exclusão de Lotes lists.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        // The log is written only after the base delete returns, and it is built from the
        // in-memory lot: lot 42 gives "42" as both start and end, and its lot date as both start
        // and end dates.
        super.deleteAction();
        // Skipped when currentObject is still an entry being browsed.
        if (currentObject instanceof LoteContabil) {
            LoteContabil vo = (LoteContabil) currentObject;
            LogExclusaoLoteContabil log = new LogExclusaoLoteContabil();
            log.setLoteInicio(String.valueOf(vo.getNumeroLote()));
            log.setLoteFim(log.getLoteInicio());
            log.setDataInicio(vo.getDataLote());
            log.setDataFim(vo.getDataLote());
            log.setDataExclusao(new Date());
            log.setUsuario(StaticObjects.getUsuario());
            Service.simpleSave(CoreDAOFactory.getInstance().getDAO(LogExclusaoLoteContabil.class), log);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        LoteContabil vo = (LoteContabil) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataLote())) {
            DialogsHelper.showError("Informe a Data do Lote!");
            txtDataLote.requestFocus();
            return false;
        }
        if (vo.getLancamentos().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Lançamento!");
            pnlContaDebito.requestFocus();
            return false;
        }
        // Applies the same rule as calcularTotais, but recomputes it from the lot's entries
        // instead of reading the total fields.
        double debito = 0;
        double credito = 0;
        for (Lancamento l : vo.getLancamentos()) {
            double valor = l.getValor() != null ? l.getValor() : 0;
            debito += l.getPlanoContaDeb() != null ? valor : 0;
            credito += l.getPlanoContaCred() != null ? valor : 0;
        }
        // The 0.001 tolerance absorbs double rounding: debits of 0.1 and 0.2 against a credit of
        // 0.3 differ by about 5.5e-17 and still pass.
        if (Math.abs(debito - credito) > 0.001) {
            DialogsHelper.showError("O total de Débitos (" + debito + ") deve ser igual ao total de Créditos (" + credito + ")!");
            tblLancamentos.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Offers one option, id 1, which processOption maps to the deletion log dialog; any other id
     * does nothing.
     */
    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Log de Exclusão de Lotes"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            LogExclusaoLoteFrame.showDialog();
        }
    }
}
