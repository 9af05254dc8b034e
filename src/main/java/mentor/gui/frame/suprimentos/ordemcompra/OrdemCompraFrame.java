/*
 * Edits a purchase order. The screen has the header fields, a product picker whose grade table
 * builds items, the item list, value fields and tabs for installments, supplier e-mails, purchase
 * needs, last prices and observations. currentObjectToScreen fills all of this from an
 * OrdemCompra. screenToCurrentObject rebuilds the order from the screen, renumbering items and
 * installments and recomputing the product value and grand total. Picker changes arrive through
 * objectFindChanged, which reloads grades or e-mails, while the item and installment buttons go
 * through actionPerformed.
 */
package mentor.gui.frame.suprimentos.ordemcompra;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.ordemcompra.model.EmailsOrdemCompraColunmModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.EmailsOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.NecessidadesCompraOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.NecessidadesCompraOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.TituloOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.TituloOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.UltimoPrecoCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.model.UltimoPrecoCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.GradeItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.GradeItemOrdemCompraTableModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.ItemOrdemCompraColumnModel;
import mentor.gui.frame.suprimentos.ordemcompra.itemordemcompramodel.ItemOrdemCompraTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Purchase order: the supplier's billing unit, dates, status, the products bought with the
 * quantity of each grade and their value, and the freight, insurance, expenses and discount that
 * make up the total.
 */
public class OrdemCompraFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Records failures while loading a product's colour grades in objectFindChanged.
     */
    private static final TLogger logger = TLogger.get(OrdemCompraFrame.class);

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataPrevFaturamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblValorDesconto;
    private ContatoLabel lblValorDespAcess;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorItem;
    private ContatoLabel lblValorSeguro;
    private ContatoLabel lblValorTotal;
    /**
     * Supplier picker. Besides setting the order's billing unit, each change refreshes the
     * supplier e-mail tab through objectFindChanged.
     */
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    /**
     * Picks the product of the item being built. It is not stored on the order; adicionarItem
     * copies it into each new item and then clears it.
     */
    private ProdutoSearchFrame pnlProduto;
    /**
     * Status picker, which newAction preloads with the first open status.
     */
    private SearchEntityFrame pnlStatus;
    private JScrollPane scrollGrades;
    private JScrollPane scrollItens;
    private ContatoTable tblGrades;
    private ContatoTable tblItens;
    private ContatoTable tblTitulos;
    private ContatoButton btnAdicionarTitulo;
    private ContatoButton btnRemoverTitulo;
    private ContatoTable tblEmails;
    private ContatoTable tblNecessidades;
    private ContatoTable tblUltimosPrecos;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevFaturamento;
    private IdentificadorTextField txtIdentificador;
    /**
     * Observations tab, given a reference to this frame in initComponents. Its list replaces the
     * order's observations on every screenToCurrentObject.
     */
    private ObservacaoOrdemCompraFrame pnlObservacoes;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcess;
    private ContatoDoubleTextField txtValorFrete;
    /**
     * Value of the whole item being added, not a unit price. adicionarItem stores it as the item's
     * total value.
     */
    private ContatoDoubleTextField txtValorItem;
    private ContatoDoubleTextField txtValorSeguro;
    /**
     * Read-only, because its value is always the total computed by screenToCurrentObject.
     */
    private ContatoDoubleTextField txtValorTotal;

    public OrdemCompraFrame() {
        // initComponents must run first, because initFields configures the components it creates.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Each picker needs its DAO before it can search.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        pnlStatus.setBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
        pnlProduto.addEntityChangedListener(this);
        tblItens.setModel(new ItemOrdemCompraTableModel(null));
        tblItens.setColumnModel(new ItemOrdemCompraColumnModel());
        // Items are read-only, because they are added and removed only through the buttons. Grades
        // are read-write so quantities can be typed before an item is added.
        tblItens.setReadOnly();
        tblGrades.setModel(new GradeItemOrdemCompraTableModel(null));
        tblGrades.setColumnModel(new GradeItemOrdemCompraColumnModel());
        tblGrades.setReadWrite();
        txtIdentificador.setReadOnly();
        txtValorTotal.setReadOnly();
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        tblTitulos.setModel(new TituloOrdemCompraTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloOrdemCompraColumnModel());
        tblTitulos.setReadWrite();
        btnAdicionarTitulo.addActionListener(this);
        // The remove button is wired through the table, not through actionPerformed, which only
        // handles the add button for installments.
        tblTitulos.addRemoveButton(btnRemoverTitulo);
        tblEmails.setModel(new EmailsOrdemCompraTableModel(new ArrayList()));
        tblEmails.setColumnModel(new EmailsOrdemCompraColunmModel());
        tblEmails.setReadOnly();
        tblNecessidades.setModel(new NecessidadesCompraOrdemCompraTableModel(new ArrayList()));
        tblNecessidades.setColumnModel(new NecessidadesCompraOrdemCompraColumnModel());
        tblNecessidades.setReadOnly();
        tblUltimosPrecos.setModel(new UltimoPrecoCompraTableModel(new ArrayList()));
        tblUltimosPrecos.setColumnModel(new UltimoPrecoCompraColumnModel());
        tblUltimosPrecos.setReadOnly();
        pnlFornecedor.addEntityChangedListener(this);
        // Selecting an item loads its product's last prices. When nothing is selected, null is
        // passed, which empties that tab.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            ItemOrdemCompra item = (ItemOrdemCompra) tblItens.getSelectedObject();
            mostrarUltimosPrecos(item != null ? item.getProduto() : null);
        });
    }

    /**
     * The product's earlier purchases in other orders, the last first.
     */
    private void mostrarUltimosPrecos(Produto produto) {
        // Stays empty for a null product or one without an identifier, so the tab is cleared in
        // those cases.
        List itens = new ArrayList();
        if (produto != null && produto.getIdentificador() != null) {
            // For a saved order, its own items are excluded. For a new order, idOrdem is null and
            // the ":idOrdem is null" branch keeps every order.
            Long idOrdem = currentObject instanceof OrdemCompra ? ((OrdemCompra) currentObject).getIdentificador() : null;
            // Sorts newest order date first, with the order identifier breaking ties: on the same
            // date, order 41 comes before order 40. Keeps at most 10 rows.
            itens = CoreBdUtil.getInstance().getSession()
                    .createQuery("from ItemOrdemCompra i where i.produto.identificador = :idProduto"
                            + " and (:idOrdem is null or i.ordemCompra.identificador <> :idOrdem)"
                            + " order by i.ordemCompra.dataEmissao desc, i.ordemCompra.identificador desc")
                    .setParameter("idProduto", produto.getIdentificador())
                    .setParameter("idOrdem", idOrdem)
                    .setMaxResults(10)
                    .list();
        }
        tblUltimosPrecos.addRows(itens, false);
    }

    /**
     * The supplier's e-mails, to which the order goes.
     */
    private void mostrarEmails(UnidadeFatFornecedor fornecedor) {
        // Stays empty if the supplier, its person or the person's complement is missing, so
        // clearing the supplier clears the e-mail tab.
        List emails = new ArrayList();
        if (fornecedor != null && fornecedor.getPessoa() != null && fornecedor.getPessoa().getComplemento() != null) {
            emails = fornecedor.getPessoa().getComplemento().getEmails();
        }
        tblEmails.addRows(emails, false);
    }

    /**
     * An installment to pay the supplier for the order: the first for the order's total, due on
     * its billing forecast; the next 30 days after the last, its value typed.
     */
    private void adicionarTitulo() {
        // Checked first, because each installment's person comes from the supplier.
        UnidadeFatFornecedor fornecedor = (UnidadeFatFornecedor) pnlFornecedor.getCurrentObject();
        if (fornecedor == null) {
            ContatoDialogsHelper.showError("Informe o fornecedor.");
            pnlFornecedor.requestFocus();
            return;
        }
        // Copies the screen into currentObject first, so the installment sees the dates, company
        // and total as typed now. As a side effect, this also refreshes the total field.
        screenToCurrentObject();
        OrdemCompra vo = (OrdemCompra) currentObject;
        List titulos = tblTitulos.getObjects();
        // Emission falls back to today. The due date falls back to the billing forecast, then to
        // emission.
        Date emissao = vo.getDataEmissao() != null ? vo.getDataEmissao() : new Date();
        Date vencimento = vo.getDataPrevFaturamento() != null ? vo.getDataPrevFaturamento() : emissao;
        // Each later installment is due 30 calendar days after the last row in the table. For
        // example, a last due date of 10 January gives 9 February.
        if (!titulos.isEmpty()) {
            Calendar c = Calendar.getInstance();
            c.setTime(((Titulo) titulos.get(titulos.size() - 1)).getDataVencimento());
            c.add(Calendar.DAY_OF_MONTH, 30);
            vencimento = c.getTime();
        }
        Titulo t = new Titulo();
        t.setOrdemCompra(vo);
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setPessoa(fornecedor.getPessoa());
        t.setEmpresa(vo.getEmpresa());
        // Only the first installment carries the order total; later ones start at 0.0, for the
        // value to be typed in the read-write table. With a total of 1500.00, the rows read
        // 1500.00, 0.00 and so on.
        t.setValor(titulos.isEmpty() ? valor(vo.getValorTotal()) : 0.0);
        t.setDataCadastro(new Date());
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        // If there is no financial option, the document type stays unset.
        if (StaticObjects.getOpcaoFinanceira() != null) {
            t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        }
        tblTitulos.addRow(t);
        // After every add, all rows are renumbered from 1 and given the row count. Three rows read
        // 1 of 3, 2 of 3 and 3 of 3. screenToCurrentObject repeats this, so removals are
        // renumbered on save.
        short n = (short) tblTitulos.getObjects().size();
        for (int i = 0; i < n; i++) {
            Titulo ti = (Titulo) tblTitulos.getObjects().get(i);
            ti.setNumParcTituloEstnota((short) (i + 1));
            ti.setNumeroParcelas(n);
        }
    }

    @Override
    public void currentObjectToScreen() {
        OrdemCompra vo = (OrdemCompra) currentObject;
        // A null order leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataPrevFaturamento.setCurrentDate(vo.getDataPrevFaturamento());
            pnlFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
            pnlStatus.setAndShowCurrentObject(vo.getStatusOrdemCompra());
            txtObservacao.setText(vo.getObservacao());
            txtValorFrete.setDouble(vo.getValorFrete());
            txtValorSeguro.setDouble(vo.getValorSeguro());
            txtValorDespAcess.setDouble(vo.getValorDespAcess());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtValorTotal.setDouble(vo.getValorTotal());
            setEmpresaCurrentObject(vo.getEmpresa());
            tblItens.addRows(vo.getItemOrdemCompra(), false);
            tblTitulos.addRows(vo.getTitulos(), false);
            // The observations are copied into a new list, so the panel's list is separate from
            // the order's collection. screenToCurrentObject clears that collection and refills it
            // from the panel.
            pnlObservacoes.setList(new ArrayList(vo.getObservacoesOrdemCompra()));
            pnlObservacoes.first();
            mostrarEmails(vo.getUnidadeFatFornecedor());
            // Lists the purchase needs whose generated quotation item belongs to the order's
            // quotation, ordered by identifier. An order without a quotation shows an empty list.
            tblNecessidades.addRows(vo.getCotacaoCompra() == null ? new ArrayList() : CoreBdUtil.getInstance().getSession()
                    .createQuery("from NecessidadeCompra n where n.itemCotacaoCompraGerada.cotacaoCompra = :cotacao order by n.identificador")
                    .setEntity("cotacao", vo.getCotacaoCompra()).list(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded order so fields this screen does not edit keep their values. It builds
        // a new OrdemCompra only when none is loaded.
        OrdemCompra vo = currentObject instanceof OrdemCompra ? (OrdemCompra) currentObject : new OrdemCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevFaturamento(txtDataPrevFaturamento.getCurrentDate());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        vo.setStatusOrdemCompra((StatusOrdemCompra) pnlStatus.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // The logged company is used only when the order has none, so editing an order keeps its
        // own company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Items are renumbered from 1 in table order on every call, so removing a row closes the
        // gap. Each item also gets a reference to the order.
        List<ItemOrdemCompra> itens = new ArrayList<ItemOrdemCompra>();
        int nrSequencial = 1;
        double valorProdutos = 0.0;
        for (Object o : tblItens.getObjects()) {
            ItemOrdemCompra item = (ItemOrdemCompra) o;
            item.setOrdemCompra(vo);
            item.setNrSequencial(nrSequencial++);
            // Sums each item's total value, counting null as 0.
            valorProdutos += valor(item.getValorTotal());
            itens.add(item);
        }
        vo.setItemOrdemCompra(itens);
        // Copies the table's list before numbering. Each installment gets its position from 1 and
        // the list size as its installment count.
        List<Titulo> titulos = new ArrayList<>(tblTitulos.getObjects());
        short parcela = 1;
        for (Titulo t : titulos) {
            t.setOrdemCompra(vo);
            t.setNumParcTituloEstnota(parcela++);
            t.setNumeroParcelas((short) titulos.size());
        }
        vo.setTitulos(titulos);
        // Clears and refills the order's own observation collection instead of replacing it with
        // another list.
        vo.getObservacoesOrdemCompra().clear();
        vo.getObservacoesOrdemCompra().addAll(pnlObservacoes.getList());
        vo.setValorFrete(valor(txtValorFrete.getDouble()));
        vo.setValorSeguro(valor(txtValorSeguro.getDouble()));
        vo.setValorDespAcess(valor(txtValorDespAcess.getDouble()));
        vo.setValorDesconto(valor(txtValorDesconto.getDouble()));
        vo.setValorProduto(valorProdutos);
        // Products plus freight, insurance and expenses, minus discount. For example, 1000 + 50 +
        // 10 + 5 - 65 = 1000.
        vo.setValorTotal(valorProdutos + vo.getValorFrete() + vo.getValorSeguro() + vo.getValorDespAcess() - vo.getValorDesconto());
        // Writes the value back, so the read-only total field shows exactly what was stored.
        txtValorTotal.setDouble(vo.getValorTotal());
        // Needed when a new OrdemCompra was created above, so later code sees the built order.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also empties the observations tab, so a new order does not show the previous order's
        // observations.
        pnlObservacoes.setList(new ArrayList());
        pnlObservacoes.setCurrentObject(null);
        pnlObservacoes.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(OrdemCompra.class);
    }

    @Override
    public void getFirstFocus() {
        pnlFornecedor.requestFocus();
    }

    /**
     * A new order is open: it gets the first status of the open kind, as the open-order queries
     * (OrdemCompraDAO) read it.
     */
    @Override
    public void newAction() throws ExceptionService {
        // A new order is dated today by default.
        txtDataEmissao.setCurrentDate(new Date());
        // Takes the status with the lowest identifier whose status equals ABERTO. If there is
        // none, uniqueResult returns null and the picker stays empty.
        pnlStatus.setAndShowCurrentObject(CoreBdUtil.getInstance().getSession()
                .createQuery("from StatusOrdemCompra s where s.status = :aberto order by s.identificador")
                .setShort("aberto", EnumConstOrdemCompraStatus.ABERTO.value).setMaxResults(1).uniqueResult());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it only sees the screen after screenToCurrentObject has copied
        // it there. Checks run top to bottom and stop at the first failure, focusing the field
        // concerned.
        OrdemCompra vo = (OrdemCompra) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getUnidadeFatFornecedor() == null) {
            ContatoDialogsHelper.showError("Informe o fornecedor.");
            pnlFornecedor.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            ContatoDialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // A forecast on the same day as emission passes, because only a strictly earlier date
        // fails.
        if (vo.getDataPrevFaturamento() != null && vo.getDataPrevFaturamento().before(vo.getDataEmissao())) {
            ContatoDialogsHelper.showError("A data de previsão de faturamento não pode ser anterior à data de emissão.");
            txtDataPrevFaturamento.requestFocus();
            return false;
        }
        if (vo.getItemOrdemCompra().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item na ordem de compra.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only these three buttons are registered with this listener. Removing an installment is
        // handled by the table itself.
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnRemoverItem)) {
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
        } else if (e.getSource().equals(btnAdicionarTitulo)) {
            adicionarTitulo();
        }
    }

    private void adicionarItem() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            ContatoDialogsHelper.showError("Informe o produto.");
            pnlProduto.requestFocus();
            return;
        }
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setProduto(produto);
        List<GradeItemOrdemCompra> grades = new ArrayList<GradeItemOrdemCompra>();
        double quantidade = 0.0;
        for (Object o : tblGrades.getObjects()) {
            GradeItemOrdemCompra g = (GradeItemOrdemCompra) o;
            // Grades with a null or zero quantity are dropped. Grades with 2, 0 and 3 give an item
            // of quantity 5 with two grade rows.
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                g.setItemOrdemCompra(item);
                grades.add(g);
                quantidade += g.getQuantidade();
            }
        }
        if (grades.isEmpty()) {
            ContatoDialogsHelper.showError("Informe a quantidade de ao menos uma grade.");
            tblGrades.requestFocus();
            return;
        }
        item.setGradeItemOrdemCompra(grades);
        item.setQuantidadeTotal(quantidade);
        // The typed value is the item's whole value, with null counted as 0. No unit value is
        // computed here.
        item.setValorTotal(valor(txtValorItem.getDouble()));
        item.setFatorConversao(1.0);
        tblItens.addRow(item);
        // Clears the picker, grades and value, so the next item starts empty.
        pnlProduto.clearScreen();
        tblGrades.clear();
        txtValorItem.clear();
    }

    @Override
    public void objectChanged(Object changeObject, Object clientProperty) {
    }

    @Override
    public void objectFindChanged(Object changeObject, Object clientProperty) {
        // Anything not coming from pnlFornecedor is treated as a product change, so the grade
        // table is rebuilt from the product picker.
        if (clientProperty == pnlFornecedor) {
            mostrarEmails((UnidadeFatFornecedor) changeObject);
            return;
        }
        // Grades are cleared first, so a cleared product leaves no stale rows.
        tblGrades.clear();
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto == null) {
            return;
        }
        try {
            // Adds one row per colour grade of the product, with quantity 0, ready to be typed.
            for (Object o : GradeCorUtilities.findGradeCor(produto)) {
                GradeItemOrdemCompra g = new GradeItemOrdemCompra();
                g.setGradeCor((GradeCor) o);
                g.setQuantidade(0.0);
                tblGrades.addRow(g);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto: " + ex.getMessage());
        }
    }

    /**
     * Unboxes with null as 0. Every money value read from the screen or an item passes through
     * here.
     */
    private static double valor(Double v) {
        return v == null ? 0.0 : v;
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataPrevFaturamento = new ContatoLabel();
        txtDataPrevFaturamento = new ContatoDateTextField();
        pnlFornecedor = new UnidadeFatFornecedorSearchFrame();
        pnlStatus = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlProduto = new ProdutoSearchFrame();
        scrollGrades = new JScrollPane();
        tblGrades = new ContatoTable();
        lblValorItem = new ContatoLabel();
        txtValorItem = new ContatoDoubleTextField(2);
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField(2);
        lblValorSeguro = new ContatoLabel();
        txtValorSeguro = new ContatoDoubleTextField(2);
        lblValorDespAcess = new ContatoLabel();
        txtValorDespAcess = new ContatoDoubleTextField(2);
        lblValorDesconto = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField(2);
        lblValorTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField(2);

        setLayout(new GridBagLayout());
        // the value fields are as wide as a value (a formatted field with no text is a few pixels)
        for (ContatoDoubleTextField valor : new ContatoDoubleTextField[]{txtValorItem, txtValorFrete, txtValorSeguro, txtValorDespAcess,
            txtValorDesconto, txtValorTotal}) {
            valor.setColumns(10);
        }

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        // Sets an 80 px width while keeping the field's own preferred height.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataEmissao.setText("Data Emissão");
        add(lblDataEmissao, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataEmissao, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataPrevFaturamento.setText("Previsão Faturamento");
        add(lblDataPrevFaturamento, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataPrevFaturamento, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));

        pnlFornecedor.setBorder(BorderFactory.createTitledBorder("Fornecedor"));
        add(pnlFornecedor, constraints(0, 2, 5, new Insets(3, 5, 0, 0)));
        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status"));
        add(pnlStatus, constraints(0, 3, 5, new Insets(3, 5, 0, 0)));
        lblObservacao.setText("Observação");
        add(lblObservacao, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        add(txtObservacao, constraints(0, 5, 5, new Insets(0, 5, 0, 0)));

        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        add(pnlProduto, constraints(0, 6, 5, new Insets(3, 5, 0, 0)));
        scrollGrades.setMinimumSize(new Dimension(400, 100));
        scrollGrades.setPreferredSize(new Dimension(400, 100));
        scrollGrades.setViewportView(tblGrades);
        // The grade table fills its cell and takes extra width. The item table below it also takes
        // extra height.
        GridBagConstraints c = constraints(0, 7, 5, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(scrollGrades, c);
        lblValorItem.setText("Valor Total do Item");
        add(lblValorItem, constraints(0, 8, 1, new Insets(3, 5, 0, 0)));
        add(txtValorItem, constraints(0, 9, 1, new Insets(0, 5, 0, 0)));
        btnAdicionarItem.setText("Adicionar Item");
        add(btnAdicionarItem, constraints(1, 9, 1, new Insets(0, 5, 0, 0)));
        btnRemoverItem.setText("Remover Item");
        add(btnRemoverItem, constraints(2, 9, 1, new Insets(0, 5, 0, 0)));

        scrollItens.setMinimumSize(new Dimension(400, 150));
        scrollItens.setPreferredSize(new Dimension(400, 150));
        scrollItens.setViewportView(tblItens);
        c = constraints(0, 10, 5, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollItens, c);

        lblValorFrete.setText("Frete");
        add(lblValorFrete, constraints(0, 11, 1, new Insets(3, 5, 0, 0)));
        add(txtValorFrete, constraints(0, 12, 1, new Insets(0, 5, 0, 0)));
        lblValorSeguro.setText("Seguro");
        add(lblValorSeguro, constraints(1, 11, 1, new Insets(3, 5, 0, 0)));
        add(txtValorSeguro, constraints(1, 12, 1, new Insets(0, 5, 0, 0)));
        lblValorDespAcess.setText("Despesas Acessórias");
        add(lblValorDespAcess, constraints(2, 11, 1, new Insets(3, 5, 0, 0)));
        add(txtValorDespAcess, constraints(2, 12, 1, new Insets(0, 5, 0, 0)));
        lblValorDesconto.setText("Desconto");
        add(lblValorDesconto, constraints(3, 11, 1, new Insets(3, 5, 0, 0)));
        add(txtValorDesconto, constraints(3, 12, 1, new Insets(0, 5, 0, 0)));
        lblValorTotal.setText("Valor Total");
        add(lblValorTotal, constraints(4, 11, 1, new Insets(3, 5, 0, 0)));
        add(txtValorTotal, constraints(4, 12, 1, new Insets(0, 5, 5, 0)));

        // The tab tables and buttons are created here, after the main form, so that initFields can
        // give them their models and listeners.
        tblTitulos = new ContatoTable();
        tblEmails = new ContatoTable();
        tblNecessidades = new ContatoTable();
        tblUltimosPrecos = new ContatoTable();
        btnAdicionarTitulo = new ContatoButton();
        btnAdicionarTitulo.setText("Adicionar");
        btnRemoverTitulo = new ContatoButton();
        btnRemoverTitulo.setText("Remover");
        ContatoTabbedPane tabs = new ContatoTabbedPane();
        ContatoPanel pnlTitulos = new ContatoPanel(new java.awt.BorderLayout());
        ContatoPanel pnlBotoesTitulos = new ContatoPanel(new FlowLayout());
        pnlBotoesTitulos.add(btnAdicionarTitulo);
        pnlBotoesTitulos.add(btnRemoverTitulo);
        pnlTitulos.add(pnlBotoesTitulos, java.awt.BorderLayout.NORTH);
        pnlTitulos.add(new JScrollPane(tblTitulos), java.awt.BorderLayout.CENTER);
        tabs.addTab("Títulos", pnlTitulos);
        tabs.addTab("E-mails do Fornecedor", new JScrollPane(tblEmails));
        tabs.addTab("Necessidades de Compra", new JScrollPane(tblNecessidades));
        tabs.addTab("Últimos Preços do Item", new JScrollPane(tblUltimosPrecos));
        pnlObservacoes = new ObservacaoOrdemCompraFrame();
        pnlObservacoes.setOrdemCompraFrame(this);
        tabs.addTab("Observações", pnlObservacoes);
        tabs.setPreferredSize(new Dimension(400, 150));
        // The tabs fill row 13 across all five columns. Like the item table, they have weight 1 in
        // both directions, so the two share the extra height.
        GridBagConstraints ct = new GridBagConstraints();
        ct.gridx = 0;
        ct.gridy = 13;
        ct.gridwidth = 5;
        ct.fill = GridBagConstraints.BOTH;
        ct.weightx = 1.0;
        ct.weighty = 1.0;
        ct.insets = new Insets(3, 5, 5, 5);
        add(tabs, ct);
    }

    /**
     * Anchored to the top-left corner with insets from the caller. No fill is set, so components
     * keep their preferred size unless the caller sets one.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
