/*
 * Saves run in steps. pesquisarRequisicoes loads the company's unintegrated requisitions into
 * tblItens, one row per requisition date, and selecting a row fills tblRequisicoes with that day's
 * requisitions. screenToCurrentObject turns the rows into a new IntegracaoRequisicao and
 * isValidBeforeSave checks the period, the rows and the accounts. confirmAction then saves one lot
 * per row before the integration itself and deletes those lots again if the save fails. Once
 * saved, each requisition is linked to its row and lot, which keeps it out of later searches;
 * deleteAction undoes those links before removing the integration and its lots, and editing is
 * refused.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoItemColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoItemTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoReqColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.IntegrandoRequisicaoReqTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Integracao contabil das requisicoes de um periodo: as requisicoes ainda nao integradas da empresa,
 * agrupadas por dia, cada dia com seu lote contabil; um lancamento por item de requisicao, no valor
 * da quantidade pelo preco medio contabil, a debito da conta do item (ou da conta debito informada)
 * e a credito da conta credito informada.
 */
public class IntegrandoRequisicaoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    /**
     * Fallback debit account, used only for requisition items that carry no debit account of their
     * own.
     */
    private PlanoContaSearchFrame pnlPlanoContaDeb;
    /**
     * Credit account for every entry generated; isValidBeforeSave requires it.
     */
    private PlanoContaSearchFrame pnlPlanoContaCred;
    /**
     * Optional standard history; when set, it is attached to each entry and its description
     * prefixes the entry text.
     */
    private SearchEntityFrame pnlHistoricoPadrao;
    private ContatoButton btnPesquisarRequisicoes;
    private ContatoButton btnPesquisarPorRequisicao;
    /**
     * One IntegracaoRequisicaoItem per requisition date; confirmAction turns each one into one
     * lot.
     */
    private ContatoTable tblItens;
    /**
     * Holds only the requisitions of the row selected in tblItens.
     */
    private ContatoTable tblRequisicoes;

    public IntegrandoRequisicaoFrame() {
        // initComponents must run first, because initFields dereferences the fields it creates.
        initComponents();
        initFields();
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        pnlHistoricoPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        tblItens.setModel(new IntegrandoRequisicaoItemTableModel(null));
        tblItens.setColumnModel(new IntegrandoRequisicaoItemColumnModel());
        tblItens.setReadWrite();
        tblRequisicoes.setModel(new IntegrandoRequisicaoReqTableModel(null));
        tblRequisicoes.setColumnModel(new IntegrandoRequisicaoReqColumnModel());
        tblRequisicoes.setReadWrite();
        // Refills tblRequisicoes on every selection change; when no row is selected the item is
        // null and the table is emptied.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) tblItens.getSelectedObject();
            tblRequisicoes.addRows(item != null ? item.getRequisicoes() : new ArrayList(), false);
        });
        btnPesquisarRequisicoes.addActionListener(e -> pesquisarRequisicoes());
        btnPesquisarPorRequisicao.addActionListener(e -> pesquisarPorRequisicao());
        btnPesquisarPorRequisicao.setDontController();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlPlanoContaDeb = new PlanoContaSearchFrame();
        pnlPlanoContaCred = new PlanoContaSearchFrame();
        pnlHistoricoPadrao = new SearchEntityFrame();
        btnPesquisarRequisicoes = new ContatoButton();
        btnPesquisarRequisicoes.setText("Pesquisar Requisições");
        btnPesquisarPorRequisicao = new ContatoButton();
        btnPesquisarPorRequisicao.setText("Pesquisar Integração por Requisição");
        tblItens = new ContatoTable();
        tblRequisicoes = new ContatoTable();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0);
        addField("Data Cadastro", txtDataCadastro, 1, 0);
        addField("Data Inicial", txtDataInicial, 2, 0);
        addField("Data Final", txtDataFinal, 3, 0);
        addField("", btnPesquisarRequisicoes, 4, 0);
        addField("", btnPesquisarPorRequisicao, 5, 0);
        pnlPlanoContaDeb.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta Débito (itens sem conta)"));
        pnlPlanoContaCred.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta Crédito"));
        pnlHistoricoPadrao.setBorder(javax.swing.BorderFactory.createTitledBorder("Histórico Padrão"));
        addRow(pnlPlanoContaDeb, 2, 0);
        addRow(pnlPlanoContaCred, 3, 0);
        addRow(pnlHistoricoPadrao, 4, 0);
        addRow(new JScrollPane(tblItens), 5, 0.5);
        addRow(new JScrollPane(tblRequisicoes), 6, 0.5);
    }

    /**
     * Adds a full-width row across the six columns that addField uses. A positive weighty makes
     * the row fill both ways and take spare space, so the two tables at 0.5 each split any extra
     * height equally, while 0 leaves a panel at its natural size.
     */
    private void addRow(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 6;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        c.weightx = weighty > 0 ? 1.0 : 0.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 5);
        add(comp, c);
    }

    /**
     * Puts the label at row y and the field just below it at y + 1 in the same column. The header
     * fields placed at y 0 therefore occupy rows 0 and 1, which is why addRow starts at row 2.
     * Buttons keep their own size; every other field is fixed at 100 by 18 pixels.
     */
    private void addField(String label, JComponent field, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        if (!(field instanceof ContatoButton)) {
            field.setMinimumSize(new Dimension(100, 18));
            field.setPreferredSize(new Dimension(100, 18));
        }
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    /**
     * Loads the header and the day rows; the requisitions table stays empty until a row is
     * selected.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblItens.addRows(vo.getItens(), false);
        }
    }

    /**
     * Always builds a fresh IntegracaoRequisicao instead of updating currentObject, taking the
     * rows from tblItens and pointing each one at the new parent.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoRequisicao vo = new IntegracaoRequisicao();
        // Only a positive identifier is carried over, so an integration that has not been saved
        // stays without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Falls back to the current time when no registration date is on screen.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate() != null ? txtDataCadastro.getCurrentDate() : new Date());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        List<IntegracaoRequisicaoItem> itens = new ArrayList<>();
        for (Object o : tblItens.getObjects()) {
            IntegracaoRequisicaoItem item = (IntegracaoRequisicaoItem) o;
            item.setIntegracaoRequisicao(vo);
            itens.add(item);
        }
        vo.setItens(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(IntegracaoRequisicao.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItens.clear();
        tblRequisicoes.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Uma integração não é alterada: exclua-a e integre o período novamente.");
    }

    /**
     * Checks run in this order, and the first failure shows its message, moves focus and returns
     * false: the period, at least one row, the credit account, and then, for every item of every
     * requisition, a debit account on the item or in pnlPlanoContaDeb.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Primeiro, informe o período.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Nenhuma requisição a integrar. Clique em Pesquisar Requisições.");
            return false;
        }
        if (pnlPlanoContaCred.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a Conta Crédito.");
            pnlPlanoContaCred.requestFocus();
            return false;
        }
        for (IntegracaoRequisicaoItem item : vo.getItens()) {
            for (Requisicao r : item.getRequisicoes()) {
                for (ItemRequisicao i : r.getItensRequisicao()) {
                    // A single item without its own debit account is enough to require the
                    // fallback account, matching how gerarLote picks the debit side.
                    if (i.getPlanoContaDeb() == null && pnlPlanoContaDeb.getCurrentObject() == null) {
                        DialogsHelper.showError("A requisição " + r.getIdentificador() + " tem itens sem conta débito: informe a Conta Débito.");
                        pnlPlanoContaDeb.requestFocus();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Gera e salva o lote de cada dia, salva a integracao e vincula as requisicoes ao item e ao lote do
     * seu dia.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
        // Keyed by lot date, which is unique per row as pesquisarRequisicoes builds them, so the
        // requisitions can be matched back to the rows after the base save.
        Map<Date, List<Requisicao>> requisicoes = new LinkedHashMap<>();
        List<LoteContabil> lotes = new ArrayList<>();
        try {
            for (IntegracaoRequisicaoItem item : vo.getItens()) {
                // Each lot is saved before the integration, so the row already refers to a stored
                // lot when the integration is saved.
                item.setLoteContabil((LoteContabil) Service.simpleSave(CoreDAOFactory.getInstance().getDAOLoteContabil(), gerarLote(item)));
                // Lots saved so far, kept so that a failure can delete them.
                lotes.add(item.getLoteContabil());
                requisicoes.put(item.getDataLote(), item.getRequisicoes());
            }
            // Saves the integration; an exception here or in any lot save lands in the catch
            // below.
            super.confirmAction();
        } catch (ExceptionService | RuntimeException e) {
            // Clears the lot references so the rows on screen stop pointing at lots about to be
            // deleted. The saved lots are then deleted and the exception rethrown, so a failed
            // save leaves no lots without an integration.
            for (IntegracaoRequisicaoItem item : vo.getItens()) {
                item.setLoteContabil(null);
            }
            if (!lotes.isEmpty()) {
                Service.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOLoteContabil(), lotes);
            }
            throw e;
        }
        // currentObject is read again after the base save, and its rows are matched to their
        // requisitions through the map by lot date.
        IntegracaoRequisicao salvo = (IntegracaoRequisicao) currentObject;
        for (IntegracaoRequisicaoItem item : salvo.getItens()) {
            List<Requisicao> reqs = requisicoes.get(item.getDataLote());
            // A row whose date has no entry in the map is skipped, and its requisitions are left
            // unchanged.
            if (reqs == null) {
                continue;
            }
            for (Requisicao r : reqs) {
                // Setting the row on the requisition is what makes pesquisarRequisicoes skip it
                // from now on, because its query asks for integracaoRequisicaoItem is null.
                r.setIntegracaoRequisicaoItem(item);
                r.setLoteContabil(item.getLoteContabil());
                Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);
            }
            // Attaches the linked requisitions to the row that was read again.
            item.setRequisicoes(reqs);
        }
    }

    /**
     * Desvincula as requisicoes, exclui a integracao e depois os lotes contabeis gerados.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
        // Lots are collected while the requisitions are unlinked and are deleted last, after the
        // integration whose rows refer to them.
        List<LoteContabil> lotes = new ArrayList<>();
        for (IntegracaoRequisicaoItem item : vo.getItens()) {
            for (Requisicao r : item.getRequisicoes()) {
                // Clearing both links makes the requisition match pesquisarRequisicoes again, so
                // the period can be integrated anew.
                r.setIntegracaoRequisicaoItem(null);
                r.setLoteContabil(null);
                Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);
            }
            if (item.getLoteContabil() != null) {
                lotes.add(item.getLoteContabil());
            }
        }
        super.deleteAction();
        Service.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOLoteContabil(), lotes);
    }

    /**
     * Builds the lot for one row, which confirmAction then saves: the row's date, the logged
     * company, origin INTEGRACAO_REQUISICAO and the current user, with one entry per requisition
     * item of positive value.
     */
    private LoteContabil gerarLote(IntegracaoRequisicaoItem item) {
        LoteContabil lote = new HelperLoteContabil().criaRecriaLoteContabil(null, item.getDataLote(), StaticObjects.getLogedEmpresa(), ConstEnumOrigemLoteContabil.INTEGRACAO_REQUISICAO);
        lote.setUsuario(StaticObjects.getUsuario());
        PlanoConta contaDeb = (PlanoConta) pnlPlanoContaDeb.getCurrentObject();
        PlanoConta contaCred = (PlanoConta) pnlPlanoContaCred.getCurrentObject();
        HistoricoPadrao historico = (HistoricoPadrao) pnlHistoricoPadrao.getCurrentObject();
        for (Requisicao r : item.getRequisicoes()) {
            for (ItemRequisicao i : r.getItensRequisicao()) {
                // A null quantity or cost counts as 0, so that item gives no entry.
                double valor = (i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0) * (i.getValorPrecoMedioCont() != null ? i.getValorPrecoMedioCont() : 0.0);
                // Rounded to cents: 3 × 1.333 = 3.999, times 100 is 399.9, which rounds to 400,
                // giving 4.0.
                valor = Math.round(valor * 100.0) / 100.0;
                // Zero or negative values give no entry.
                if (valor <= 0) {
                    continue;
                }
                Lancamento l = CompLancamentoBase.newLancamento(lote, StaticObjects.getLogedEmpresa());
                l.setGrupoEmpresa(lote.getGrupoEmpresa());
                // The item's own debit account wins; the account on screen is only the fallback.
                l.setPlanoContaDeb(i.getPlanoContaDeb() != null ? i.getPlanoContaDeb() : contaDeb);
                l.setPlanoContaCred(contaCred);
                l.setValor(valor);
                l.setHistoricoPadrao(historico);
                // The text is the standard history description plus a space when one is set, then
                // "Requisição" and the requisition identifier, then " - " and the product name
                // when the item has a product; with no standard history this gives, for example,
                // "Requisição 15 - " followed by the product name.
                l.setHistorico((historico != null ? historico.getDescricao() + " " : "") + "Requisição " + r.getIdentificador()
                        + (i.getProduto() != null ? " - " + i.getProduto().getNome() : ""));
                lote.getLancamentos().add(l);
            }
        }
        return lote;
    }

    /**
     * As requisicoes da empresa no periodo que ainda nao foram integradas, um item (lote) por dia.
     */
    private void pesquisarRequisicoes() {
        if (!isAllowAction()) {
            return;
        }
        // Both ends of the period feed the query, so both are required.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe o período.");
            txtDataInicial.requestFocus();
            return;
        }
        // HQL between includes both end dates. Ordering by date and then identifier keeps the days
        // ascending in the LinkedHashMap below and the requisitions in identifier order within
        // each day.
        List<Requisicao> lista = CoreBdUtil.getInstance().getSession()
                .createQuery("from Requisicao r where r.empresa = :empresa and r.dataRequisicao between :dataInicial and :dataFinal"
                        + " and r.integracaoRequisicaoItem is null order by r.dataRequisicao, r.identificador", Requisicao.class)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("dataInicial", txtDataInicial.getCurrentDate())
                .setParameter("dataFinal", txtDataFinal.getCurrentDate())
                .list();
        // Groups by Date.equals, which compares exact milliseconds, so two requisitions share a
        // row only when their dataRequisicao values are identical.
        Map<Date, IntegracaoRequisicaoItem> dias = new LinkedHashMap<>();
        for (Requisicao r : lista) {
            IntegracaoRequisicaoItem item = dias.get(r.getDataRequisicao());
            if (item == null) {
                item = new IntegracaoRequisicaoItem();
                item.setDataLote(r.getDataRequisicao());
                item.setRequisicoes(new ArrayList<>());
                dias.put(r.getDataRequisicao(), item);
            }
            item.getRequisicoes().add(r);
        }
        // Replaces all rows of tblItens, which loses any selection, so tblRequisicoes is cleared
        // too.
        tblItens.addRows(new ArrayList(dias.values()), false);
        tblRequisicoes.clear();
        if (dias.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma requisição a integrar no período.");
        }
    }

    /**
     * A null result from the dialog leaves the screen as it is.
     */
    private void pesquisarPorRequisicao() {
        IntegracaoRequisicao vo = PesquisarRequisicaoPanel.showDialog();
        if (vo != null) {
            // Clearing first keeps the rows of the previous integration from staying in the
            // tables.
            clearScreen();
            setCurrentObject(vo);
            currentObjectToScreen();
        }
    }
}
