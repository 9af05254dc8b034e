/*
 * Builds a billing record in a Swing panel: the user picks a period, a client classification and
 * an operation type, and gerarFaturas asks the CT-e and RPS DAOs for takers and their documents,
 * building invoices and titles in memory under a new operation-type entry. All state lives in
 * currentObject, a GeracaoFaturamento whose operation-type entries own the invoices, which in turn
 * hold the CT-e, the RPS and the titles; the three tables only display it. Saving runs in two
 * steps: confirmAction detaches the documents, lets the base panel persist the billing, then links
 * each document to its saved invoice in a separate Hibernate transaction. Selecting an invoice
 * fills the lower table with that invoice's RPS.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.hibernate.Session;
import org.hibernate.Transaction;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.relatorios.IndividualFaturaCTeFrame;
import mentor.gui.frame.transportador.cte.model.RpsColumnModel;
import mentor.gui.frame.transportador.cte.model.RpsTableModel;
import mentor.gui.frame.transportador.cte.model.TipoOperacaoFaturaColumnModel;
import mentor.gui.frame.transportador.cte.model.TipoOperacaoFaturaTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Billing of CT-e (GeracaoFaturamento): for each operation type chosen, the authorised CT-e of
 * the period and client classification that are not billed nor blocked, and the normal RPS of the
 * period not billed, are grouped by taker into invoices (FaturaCte), each with the totals of its
 * documents and one receivable title due after the taker's billing days. Imprimir offers the
 * invoices of the billing shown (IndividualFaturaCTeFrame).
 */
public class GeracaoFaturamentoFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(GeracaoFaturamentoFrame.class);

    private IdentificadorTextField txtIdentificador;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private SearchEntityFrame pnlClassificacaoClientes;
    private SearchEntityFrame pnlTipoOperacao;
    private ContatoButton btnGerarFaturas;
    private ContatoTable tblFaturas;
    private ContatoTable tblTiposOperacao;
    private ContatoButton btnRemoverTipoOperacao;
    /**
     * Holds only the RPS of the invoice selected in tblFaturas and is refilled on every selection
     * change.
     */
    private ContatoTable tblRps;

    public GeracaoFaturamentoFrame() {
        initComponents();
        // Runs after initComponents because the search panels are created there; each panel then
        // searches its own entity type.
        pnlClassificacaoClientes.setBaseDAO(CoreDAOFactory.getInstance().getDAO(ClassificacaoClientes.class));
        pnlTipoOperacao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoOperacao.class));
        btnGerarFaturas.addActionListener(e -> gerarFaturas());
        btnRemoverTipoOperacao.addActionListener(e -> removerTiposOperacao());
        // When the selection is cleared the selected object is null, so the RPS table is emptied
        // instead of left stale.
        tblFaturas.getSelectionModel().addListSelectionListener(e -> {
            FaturaCte f = (FaturaCte) tblFaturas.getSelectedObject();
            tblRps.addRows(f != null ? f.getRps() : new ArrayList(), false);
        });
    }

    /**
     * Main grid rows: 0–1 identifier label and field, 2 collection portfolio, 3 filter panel, 4
     * invoices table, 5 RPS table; the filter panel has its own grid with the operation-type list
     * at its right.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        // The identifier is never typed; it comes from the saved billing in currentObjectToScreen
        // and is copied back in screenToCurrentObject.
        txtIdentificador.setReadOnly();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        pnlCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder("Carteira de Cobrança"));
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlClassificacaoClientes = newSearch("Classificação de Clientes");
        pnlTipoOperacao = newSearch("Tipo de Operação");
        btnGerarFaturas = new ContatoButton();
        btnGerarFaturas.setText("Gerar Faturas");
        tblFaturas = new ContatoTable();
        tblFaturas.setModel(new FaturasTableModel(new ArrayList()));
        tblFaturas.setColumnModel(new FaturasColumnModel());
        tblTiposOperacao = new ContatoTable();
        tblTiposOperacao.setModel(new TipoOperacaoFaturaTableModel(new ArrayList()));
        tblTiposOperacao.setColumnModel(new TipoOperacaoFaturaColumnModel());
        btnRemoverTipoOperacao = new ContatoButton();
        btnRemoverTipoOperacao.setText("Remover Tipo de Operação");
        tblRps = new ContatoTable();
        tblRps.setModel(new RpsTableModel(new ArrayList()));
        tblRps.setColumnModel(new RpsColumnModel());

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addComponent(pnlCarteiraCobranca, 0, 2, 4);
        ContatoPanel pnlFiltros = new ContatoPanel();
        pnlFiltros.setLayout(new GridBagLayout());
        pnlFiltros.setBorder(javax.swing.BorderFactory.createTitledBorder("CT-e a faturar"));
        addComponent(pnlFiltros, label("Data Inicial"), 0, 0, 1);
        addComponent(pnlFiltros, label("Data Final"), 1, 0, 1);
        txtDataInicial.setPreferredSize(new Dimension(100, 18));
        txtDataFinal.setPreferredSize(new Dimension(100, 18));
        addComponent(pnlFiltros, txtDataInicial, 0, 1, 1);
        addComponent(pnlFiltros, txtDataFinal, 1, 1, 1);
        addComponent(pnlFiltros, pnlClassificacaoClientes, 0, 2, 3);
        addComponent(pnlFiltros, pnlTipoOperacao, 0, 3, 3);
        addComponent(pnlFiltros, btnGerarFaturas, 0, 4, 1);
        JScrollPane scrollTipos = new JScrollPane(tblTiposOperacao);
        scrollTipos.setPreferredSize(new Dimension(350, 100));
        // The operation-type list sits in column 3 and spans filter rows 0 to 3, so it stands
        // beside the dates and search panels, with its remove button below it in row 4.
        GridBagConstraints ct = new GridBagConstraints();
        ct.gridx = 3;
        ct.gridy = 0;
        ct.gridheight = 4;
        ct.insets = new Insets(3, 5, 0, 0);
        pnlFiltros.add(scrollTipos, ct);
        addComponent(pnlFiltros, btnRemoverTipoOperacao, 3, 4, 1);
        addComponent(this, pnlFiltros, 0, 3, 4);
        addTable(tblFaturas, 4, 250);
        addTable(tblRps, 5, 100);
    }

    /**
     * Unlike addComponent, tables fill both directions with weight 1, so they absorb any extra
     * space when the panel grows.
     */
    private void addTable(ContatoTable table, int y, int height) {
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(750, height));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);
    }

    /**
     * The operation types selected leave the billing with their invoices, whose documents are
     * free to be billed again.
     */
    private void removerTiposOperacao() {
        // Before a billing has been generated or loaded there is nothing to remove.
        if (!(currentObject instanceof GeracaoFaturamento)) {
            return;
        }
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        for (Object o : tblTiposOperacao.getSelectedObjects()) {
            TipoOperacaoGeracaoFaturamento t = (TipoOperacaoGeracaoFaturamento) o;
            // Unlinks each document from the invoice in memory only, so a later generation of the
            // same operation type can pick them up again.
            for (FaturaCte f : t.getFaturaCte()) {
                for (Cte c : f.getCte()) {
                    c.setFaturaCte(null);
                }
                for (Rps r : f.getRps()) {
                    r.setFaturaCte(null);
                }
            }
            vo.getTipoOperacaoGeracaoFatur().remove(t);
        }
        // Refreshes both the invoices table and the operation-type table from the billing's
        // remaining entries.
        mostrarFaturas(vo);
    }

    private SearchEntityFrame newSearch(String titulo) {
        SearchEntityFrame s = new SearchEntityFrame();
        s.setBorder(javax.swing.BorderFactory.createTitledBorder(titulo));
        return s;
    }

    private ContatoLabel label(String text) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(text);
        return lbl;
    }

    /**
     * Puts the label at row y and the field at row y + 1 in the same column; setting the minimum
     * size as well keeps GridBagLayout from shrinking the field when space is short.
     */
    private void addField(String label, JComponent field, int x, int y, int width) {
        addComponent(this, label(label), x, y, 1);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(this, field, x, y + 1, 1);
    }

    private void addComponent(JComponent comp, int x, int y, int width) {
        addComponent(this, comp, x, y, width);
    }

    /**
     * Components are anchored top-left with no fill, so each keeps its preferred size inside its
     * cells.
     */
    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    /**
     * Adds to the billing the invoices of the operation type chosen; an operation type already in
     * the billing is not billed again.
     */
    private void gerarFaturas() {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        ClassificacaoClientes classificacao = (ClassificacaoClientes) pnlClassificacaoClientes.getCurrentObject();
        TipoOperacao tipoOperacao = (TipoOperacao) pnlTipoOperacao.getCurrentObject();
        // Equal start and end dates are accepted; only a missing date or an end before the start
        // is rejected.
        if (dataInicial == null || dataFinal == null || dataFinal.before(dataInicial)) {
            DialogsHelper.showError("Informe um período válido!");
            txtDataInicial.requestFocus();
            return;
        }
        if (classificacao == null || tipoOperacao == null) {
            DialogsHelper.showError("Informe a Classificação de Clientes e o Tipo de Operação!");
            pnlClassificacaoClientes.requestFocus();
            return;
        }
        // On a new screen the first generation builds the billing object from the screen, so
        // currentObject is a GeracaoFaturamento from here on.
        if (!(currentObject instanceof GeracaoFaturamento)) {
            screenToCurrentObject();
        }
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        // Duplicate detection relies on TipoOperacao.equals against each entry already attached.
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            if (tipoOperacao.equals(t.getTipoOperacao())) {
                DialogsHelper.showError("O Tipo de Operação já foi faturado nesta geração!");
                return;
            }
        }
        // The entry is built before the queries because every DAO call below takes it as a
        // parameter, but it joins the billing only at the end, once it has at least one invoice.
        TipoOperacaoGeracaoFaturamento tipo = new TipoOperacaoGeracaoFaturamento();
        tipo.setTipoOperacao(tipoOperacao);
        tipo.setGeracaoFaturamento(vo);
        // The same value is passed unchanged to all four DAO queries.
        short unificado = 0;
        try {
            // Each row is an Object[] with the taker at index 0 and its Integer billing-day count
            // at index 1.
            for (Object row : DAOFactory.getInstance().getCteDAO().getPessoasTomadorasCte(classificacao, dataInicial, dataFinal, tipo, unificado)) {
                Object[] r = (Object[]) row;
                Pessoa pessoa = (Pessoa) r[0];
                Integer numDias = (Integer) r[1];
                List ctes = DAOFactory.getInstance().getCteDAO().buscarCtes(classificacao, dataInicial, dataFinal, tipo, pessoa, unificado);
                // A taker with no CT-e found gets no invoice here, although it may still get one
                // from its RPS below.
                if (!ctes.isEmpty()) {
                    tipo.getFaturaCte().add(criarFatura(tipo, pessoa, numDias, ctes, dataFinal));
                }
            }
            // Only the first row per taker is used; later rows for the same taker are skipped, so
            // their day count is ignored.
            List<Pessoa> tomadoresRps = new ArrayList<>();
            for (Object row : DAOFactory.getInstance().getRpsDAO().getPessoasTomadorasRps(dataInicial, dataFinal, tipo, unificado)) {
                Object[] r = (Object[]) row;
                Pessoa pessoa = (Pessoa) r[0];
                if (tomadoresRps.contains(pessoa)) {
                    continue;
                }
                tomadoresRps.add(pessoa);
                List rps = DAOFactory.getInstance().getRpsDAO().buscarRps(dataInicial, dataFinal, tipo, pessoa, unificado);
                if (!rps.isEmpty()) {
                    faturarRps(tipo, pessoa, (Integer) r[1], rps, dataFinal);
                }
            }
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os CT-e a faturar.\n" + ex.getMessage());
            return;
        }
        // An entry without invoices is never attached, so isValidBeforeSave can treat an empty
        // entry list as nothing generated.
        if (tipo.getFaturaCte().isEmpty()) {
            DialogsHelper.showInfo("Nenhum CT-e a faturar no período para o Tipo de Operação.");
            return;
        }
        vo.getTipoOperacaoGeracaoFatur().add(tipo);
        mostrarFaturas(vo);
    }

    private FaturaCte criarFatura(TipoOperacaoGeracaoFaturamento tipo, Pessoa pessoa, Integer numDias, List ctes, Date dataBase) {
        FaturaCte f = new FaturaCte();
        f.setTipoOperacaoGeracaoFatur(tipo);
        f.setPessoa(pessoa);
        double prestacao = 0;
        double receber = 0;
        double baseIcms = 0;
        double icms = 0;
        // Null amounts count as zero through valor; for example, CT-e with receivable values of
        // 100.0 and null add up to 100.0.
        for (Object o : ctes) {
            Cte c = (Cte) o;
            f.getCte().add(c);
            prestacao += valor(c.getVrPrestacao());
            receber += valor(c.getVrReceber());
            baseIcms += valor(c.getBaseCalcIcms());
            icms += valor(c.getVrIcms());
        }
        f.setNrCtes(ctes.size());
        f.setValorPrestacao(prestacao);
        f.setValorReceber(receber);
        f.setBaseCalcIcms(baseIcms);
        f.setVrIcms(icms);
        f.setVlrAcrescimo(0d);
        f.setVlrDesconto(0d);
        // With surcharge and discount fixed at zero, the invoice value starts equal to the
        // receivable total.
        f.setVlrFatura(receber);
        // Due date is the base date plus the taker's days; day 25 of a 31-day month plus 10 gives
        // day 4 of the next month, and a null day count leaves the base date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dataBase);
        cal.add(Calendar.DAY_OF_MONTH, numDias != null ? numDias : 0);
        f.setDataVencimento(cal.getTime());
        // The title is created last so it takes the final invoice value and due date; faturarRps
        // depends on it being at index 0.
        f.getTitulos().add(criarTitulo(f));
        return f;
    }

    /**
     * The taker's RPS join the invoice of its CT-e of this operation type, or an invoice of their
     * own; the invoice's totals and title take their values.
     */
    private void faturarRps(TipoOperacaoGeracaoFaturamento tipo, Pessoa pessoa, Integer numDias, List rps, Date dataBase) {
        FaturaCte f = null;
        // The loop has no break, so if several invoices matched the taker the last one would be
        // used.
        for (FaturaCte existente : tipo.getFaturaCte()) {
            if (pessoa.equals(existente.getPessoa())) {
                f = existente;
            }
        }
        if (f == null) {
            // An empty CT-e list gives an invoice with zero totals and a due date from this RPS
            // row's day count.
            f = criarFatura(tipo, pessoa, numDias, new ArrayList(), dataBase);
            tipo.getFaturaCte().add(f);
        }
        double valor = 0;
        for (Object o : rps) {
            Rps r = (Rps) o;
            f.getRps().add(r);
            // Only the service value of each RPS is summed; the ICMS totals are left as the CT-e
            // set them.
            valor += valor(r.getValorServico());
        }
        f.setNrRps(f.getRps().size());
        // RPS amounts are added on top of any CT-e totals; an invoice of 1000.0 with RPS of 200.0
        // and 300.0 ends at 1500.0 for service, receivable and invoice value.
        f.setValorPrestacao(valor(f.getValorPrestacao()) + valor);
        f.setValorReceber(valor(f.getValorReceber()) + valor);
        f.setVlrFatura(valor(f.getVlrFatura()) + valor);
        // Keeps the single title in step with the grown invoice value, because criarTitulo copied
        // the value when the invoice was created.
        f.getTitulos().get(0).setValor(f.getVlrFatura());
    }

    private Titulo criarTitulo(FaturaCte f) {
        Titulo t = new Titulo();
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setPessoa(f.getPessoa());
        // The title belongs to the company of the logged-in session.
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setValor(f.getVlrFatura());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        // Issue, competence, entry and registration dates are all the moment of generation, not of
        // saving.
        t.setDataEmissao(new Date());
        t.setDataCompetencia(new Date());
        t.setDataEntradaSaida(new Date());
        t.setDataVencimento(f.getDataVencimento());
        t.setDataVencimentoBase(f.getDataVencimento());
        t.setDataCadastro(new Date());
        // The portfolio read here is provisional; screenToCurrentObject overwrites it on every
        // title with the billing's own portfolio.
        t.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        // Without a financial option the document type is left unset.
        if (StaticObjects.getOpcaoFinanceira() != null) {
            t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        }
        // The text counts CT-e only and is fixed at creation, so RPS added later by faturarRps are
        // not reflected in it.
        t.setObservacao("Fatura de " + f.getNrCtes() + " CT-e");
        return t;
    }

    private double valor(Double d) {
        return d != null ? d : 0;
    }

    private void mostrarFaturas(GeracaoFaturamento vo) {
        // Invoices are listed in the order of the operation-type entries, each entry's invoices
        // kept together.
        List faturas = new ArrayList();
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            faturas.addAll(t.getFaturaCte());
        }
        tblFaturas.addRows(faturas, false);
        tblTiposOperacao.addRows(vo.getTipoOperacaoGeracaoFatur(), false);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is.
        if (currentObject != null) {
            GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            mostrarFaturas(vo);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the billing already in memory so that the generated entries and invoices survive;
        // a new object is created only when none exists yet.
        GeracaoFaturamento vo = currentObject instanceof GeracaoFaturamento ? (GeracaoFaturamento) currentObject : new GeracaoFaturamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        // Copies the billing's portfolio onto every title, so changing the portfolio after
        // generation still reaches all titles on save.
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                for (Titulo ti : f.getTitulos()) {
                    ti.setCarteiraCobranca(vo.getCarteiraCobranca());
                }
            }
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(GeracaoFaturamento.class);
    }

    /**
     * The billing is saved without its invoices' CT-e and RPS, which other sessions loaded; once
     * the invoices are saved, the documents take them (CteDAO.atualizarFaturaCte,
     * RpsDAO.atualizarFaturaRps) and are shown with them again.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        // Keeps, per invoice and in iteration order, a copy of its CT-e list and its RPS list;
        // both later loops rely on that same order.
        List<List[]> documentos = new ArrayList<>();
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                documentos.add(new List[]{new ArrayList<>(f.getCte()), new ArrayList<>(f.getRps())});
                // The documents are detached so that saving the billing does not carry them along.
                f.getCte().clear();
                f.getRps().clear();
            }
        }
        try {
            super.confirmAction();
        } catch (Exception ex) {
            // If saving fails, each invoice gets its documents back, in the same order they were
            // copied, before the error is rethrown, so the screen still shows them.
            int j = 0;
            for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
                for (FaturaCte f : t.getFaturaCte()) {
                    List[] docs = documentos.get(j++);
                    f.getCte().addAll(docs[0]);
                    f.getRps().addAll(docs[1]);
                }
            }
            throw ex;
        }
        // Re-read because the base save may have put the persisted instance in currentObject; the
        // index walk below assumes it lists entries and invoices in the same order and number as
        // before.
        vo = (GeracaoFaturamento) currentObject;
        Session s = CoreBdUtil.getInstance().getSession();
        Transaction tx = s.beginTransaction();
        try {
            int i = 0;
            for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
                for (FaturaCte f : t.getFaturaCte()) {
                    List[] docs = documentos.get(i++);
                    // Each document is linked to its now-saved invoice through the DAO, all inside
                    // one transaction.
                    for (Object c : docs[0]) {
                        DAOFactory.getInstance().getCteDAO().atualizarFaturaCte((Cte) c, f);
                    }
                    for (Object r : docs[1]) {
                        DAOFactory.getInstance().getRpsDAO().atualizarFaturaRps((Rps) r, f);
                    }
                    // The documents are put back on the saved invoice so the screen shows them
                    // again after saving.
                    f.getCte().addAll(docs[0]);
                    f.getRps().addAll(docs[1]);
                }
            }
            tx.commit();
        } catch (RuntimeException ex) {
            // A failure while linking undoes every link made in this transaction, although the
            // billing itself has already been saved by the base panel.
            tx.rollback();
            throw new ExceptionService("Erro ao vincular os documentos às faturas: " + ex.getMessage(), ex);
        } finally {
            // The session is closed whether the links were committed or rolled back.
            CoreBdUtil.getInstance().closeSession();
        }
    }

    @Override
    public void getFirstFocus() {
        pnlCarteiraCobranca.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblFaturas.clear();
        tblTiposOperacao.clear();
        tblRps.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        GeracaoFaturamento vo = (GeracaoFaturamento) currentObject;
        // Without a current object there is nothing to save.
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCarteiraCobranca())) {
            DialogsHelper.showError("Informe a Carteira de Cobrança!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // Requires at least one generated operation type; gerarFaturas attaches an entry only when
        // it has invoices.
        if (vo.getTipoOperacaoGeracaoFatur().isEmpty()) {
            DialogsHelper.showError("Gere as Faturas antes de salvar!");
            btnGerarFaturas.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void print() {
        // Registers a new individual-invoice panel under "Individual" on the report frame returned
        // by getInstance and shows that frame; nothing from the current billing is passed to it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualFaturaCTeFrame());
        relatorio.setVisible(true);
    }

    /**
     * Read-only view of FaturaCte rows; the column indexes here match the ones declared in
     * FaturasColumnModel.
     */
    private static class FaturasTableModel extends StandardTableModel {

        FaturasTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            FaturaCte f = (FaturaCte) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return f.getIdentificador();
                case 1:
                    // An invoice without an operation-type entry shows an empty cell instead of
                    // failing.
                    return f.getTipoOperacaoGeracaoFatur() != null ? f.getTipoOperacaoGeracaoFatur().getTipoOperacao() : null;
                case 2:
                    return f.getPessoa();
                case 3:
                    return f.getNrCtes();
                case 4:
                    return f.getVlrFatura();
                case 5:
                    return f.getDataVencimento();
                default:
                    return null;
            }
        }
    }

    private static class FaturasColumnModel extends StandardColumnModel {

        /**
         * The first argument of each column is the model index it reads, from 0 to 5 as in
         * FaturasTableModel.getValueAt.
         */
        FaturasColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. Fatura"));
            addColumn(criaColuna(1, 20, true, "Tipo de Operação"));
            addColumn(criaColuna(2, 30, true, "Tomador"));
            addColumn(criaColuna(3, 10, true, "Nr. CT-e"));
            addColumn(criaColuna(4, 10, true, "Valor Fatura"));
            addColumn(criaColuna(5, 10, true, "Vencimento"));
        }
    }
}
