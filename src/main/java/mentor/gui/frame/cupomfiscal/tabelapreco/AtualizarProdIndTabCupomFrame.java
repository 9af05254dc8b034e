/*
 * Edits the product rows of a chosen cupom fiscal price table. The user picks a
 * TabelaPrecoCupomFiscal in pnlTabelaPrecoCupom, then fills tblProdutosIndividuais with
 * TabelaPrecoCupomFiscalProduto rows by product ID, auxiliary code, the product finder or the
 * items of a third-party invoice; each row is the item already saved for that product or a newly
 * built one. Buttons recompute cost (stock average or last cost), set sale price from a profit
 * margin or round sale prices, running through ThreadExecuteWithWait, whose message the loops
 * update per product. Salvar persists every row after checking each sale value is positive, then
 * empties the grid. Selecting a row shows that product's last costs in the lower tab, and most
 * actions first require a chosen table.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabPrecoCupomProdutoTableModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TablPrecoCupomProdutoColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.tabelaprecobase.UltimosCustosProdFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Serves as the ActionListener for the action buttons and as the FocusListener for the two
 * product-entry fields, so actionPerformed and focusLost branch on the event source instead of
 * using separate listener objects.
 */
public class AtualizarProdIndTabCupomFrame extends JPanel implements ActionListener, FocusListener {

    /**
     * Shared logger; each caught ExceptionService is logged with its class before a dialog is
     * shown.
     */
    private static final TLogger logger = TLogger.get(AtualizarProdIndTabCupomFrame.class);

    /**
     * initComponents must run first, because initFields attaches listeners and models to fields
     * that stay null until it has built them.
     */
    public AtualizarProdIndTabCupomFrame() {
        initComponents();
        initFields();
    }

    /**
     * Binds DAOs, listeners, the real table model and the selection listener to the components
     * created by initComponents.
     */
    private void initFields() {
        pnlAtualizarValores.setDontController();
        try {
            // Hides the all-companies cost checkbox when the cupom fiscal options leave
            // VisTabPrecoCPOutrasEmp null or zero. Any Throwable while reading the options is
            // swallowed, so the checkbox then stays visible and construction continues.
            if (StaticObjects.getOpcoesCupomFiscal().getVisTabPrecoCPOutrasEmp() == null
                    || StaticObjects.getOpcoesCupomFiscal().getVisTabPrecoCPOutrasEmp().shortValue() == 0) {
                chcBuscarCustoTodasEmp1.setVisible(false);
            }
        } catch (Throwable e) {
        }
        // The grid is bound to the product DAO and the search panel to the cupom price table DAO;
        // the record chosen there is what getCurrentObject() returns throughout this class.
        tblProdutosIndividuais.setCoreBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlTabelaPrecoCupom.setBaseDAO(DAOFactory.getInstance().getTabelaPrecoCupomFiscalDAO());

        btnSalvarProdutosIndividuais.addActionListener(this);
        btnAtualizarPrecoCustoIndividual.addActionListener(this);
        btnAtualizarPrecoVendaIndividual.addActionListener(this);
        btnRemoverProdutoIndividual.addActionListener(this);
        btnArredondarValores.addActionListener(this);
        btnPesquisarProdutoIndividual.addActionListener(this);
        // Products are looked up when the ID or auxiliary code field loses focus; see focusLost.
        txtIdProdutoInvididual.addFocusListener(this);
        txtCodAuxiliarProdutoInvididual.addFocusListener(this);
        btnProdutosNF.addActionListener(this);

        // Replaces the placeholder DefaultTableModel from initComponents with an empty model of
        // TabelaPrecoCupomFiscalProduto rows; the casts in getObjects, getSelectedObjects and
        // itemAindaNaoAdicionado rely on that row type.
        tblProdutosIndividuais.setModel(new TabPrecoCupomProdutoTableModel(new ArrayList()));
        tblProdutosIndividuais.setColumnModel(new TablPrecoCupomProdutoColumnModel());

        // Refreshes only while a row is selected; when the selection is cleared, the last-costs
        // tab keeps showing the previous product.
        tblProdutosIndividuais.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblProdutosIndividuais.getSelectedObject() != null) {
                    showUltimosCustos();
                    showUltimosPrecos();
                }
            }
        });
    }

    /**
     * Passes the selected row's Produto to the last-costs panel; with no selected row it does
     * nothing.
     */
    private void showUltimosCustos() {
        TabelaPrecoCupomFiscalProduto t = (TabelaPrecoCupomFiscalProduto) tblProdutosIndividuais.getSelectedObject();
        if (t != null) {
            pnlUltimosCustos.showUltimosCustos(t.getProduto());
        }
    }

    private void showUltimosPrecos() {
        if (pnlTabelaPrecoCupom == null) {
            return;
        }
        if (tblProdutosIndividuais.getSelectedObject() == null) {
            return;
        }
    }

    /**
     * Save, cost, sale-price and rounding go through wait-runner wrappers, while adding and
     * removing rows run directly in this handler. Finder and NF load errors are logged and shown
     * as one info message.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnSalvarProdutosIndividuais)) {
            saveProdutosIndividuais();
        } else if (e.getSource().equals(btnAtualizarPrecoCustoIndividual)) {
            executeAtualizarPrecoCustoProdutosIndividuaisTabelaCupom();
        } else if (e.getSource().equals(btnAtualizarPrecoVendaIndividual)) {
            executeAtualizarPrecoVendaProdutosTabelaCupom(tblProdutosIndividuais);
        } else if (e.getSource().equals(btnRemoverProdutoIndividual)) {
            removerProdutosTableIndividual();
        } else if (e.getSource().equals(btnPesquisarProdutoIndividual)) {
            try {
                adicionarProdutosTableIndividual();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao carregar produtos.");
            }
        } else if (e.getSource().equals(btnProdutosNF)) {
            try {
                // getTabelaPrecoIndividual shows its own required-table message before returning
                // null.
                TabelaPrecoCupomFiscal tabelaCupom = getTabelaPrecoIndividual();
                if (tabelaCupom != null) {
                    adicionarProdutosNF(tblProdutosIndividuais, tabelaCupom);
                } else {
                    DialogsHelper.showInfo("Selecione uma tabela de preços.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao carregar produtos.");
            }
        } else if (e.getSource().equals(btnArredondarValores)) {
            executeArredondarValores(tblProdutosIndividuais);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the ID field looks the product up by identificador, and leaving the auxiliary code
     * field looks it up by codigoAuxiliar. Neither field is cleared afterwards, so leaving it
     * again finds the same product, which validarProduto refuses without a message because it is
     * already in the grid.
     */
    @Override
    public void focusLost(FocusEvent e) {

        if (e.getSource().equals(txtIdProdutoInvididual)) {
            try {
                addProdutoID(txtIdProdutoInvididual.getLong(), tblProdutosIndividuais);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao adicionar o produto.");
            }
        } else if (e.getSource().equals(txtCodAuxiliarProdutoInvididual)) {
            try {
                addProdutoCodigoAuxiliar(txtCodAuxiliarProdutoInvididual.getText(), tblProdutosIndividuais);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao adicionar o produto.");
            }
        }

    }

    /**
     * Runs executeSaveProdutosIndividuais for the whole grid under ThreadExecuteWithWait, which
     * shows the saving message while it works.
     */
    private void saveProdutosIndividuais() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                executeSaveProdutosIndividuais(tblProdutosIndividuais);
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Salvando produtos...");
    }

    /**
     * Saves every row in the grid, selected or not, to the chosen table; with no table chosen it
     * shows an error and moves focus to the search panel. Rows are pointed at the table and
     * validated in order. The first row without a positive sale value stops the save with nothing
     * persisted, although rows checked before it keep the table reference on their objects.
     */
    private void executeSaveProdutosIndividuais(MentorTable table) {
        if (pnlTabelaPrecoCupom.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Tabela de Preco de Cupom Fiscal!");
            pnlTabelaPrecoCupom.requestFocus();
            return;
        }
        try {
            List<TabelaPrecoCupomFiscalProduto> produtos = table.getObjects();
            for (TabelaPrecoCupomFiscalProduto produto : produtos) {
                produto.setTabPrecoCupomFiscal((TabelaPrecoCupomFiscal) pnlTabelaPrecoCupom.getCurrentObject());
                if (!validarProduto(produto)) {
                    return;
                }
            }
            // Persists the whole list in one call through the TabelaPrecoCupomFiscalProduto DAO;
            // on ExceptionService the error dialog includes the exception message.
            Service.simpleSaveCollection(DAOFactory.getInstance().getTabelaPrecoCupomFiscalProdutoDAO(), produtos);
            // The table is cleared only after a successful save, so the rows stay on screen to be
            // saved again when saving fails.
            table.clearTable();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar produtos individuais: " + ex.getMessage());
        }
    }

    /**
     * Sale-value rule for saving: null, zero or negative fails with a message naming the product's
     * identificador and nome. Items from newItemTabelaPrecoCupom start at 0.0, so they fail here
     * until a sale price is entered or computed. Returns TRUE or FALSE, never null.
     */
    private Boolean validarProduto(TabelaPrecoCupomFiscalProduto produto) {
        if (produto.getValorVenda() == null || produto.getValorVenda() <= 0) {
            DialogsHelper.showInfo("Valor de venda não pode ser zero, favor verificar o produto: "
                    + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Builds rows from the items of a NotaFiscalTerceiros. Items whose product has a null ativo or
     * entradaSaida are skipped. The others are taken only when ativo is 1 and entradaSaida equals
     * 1. A lookup failure shows one message and adds nothing.
     */
    private void addProdutosFromNFTerceiros(NotaFiscalTerceiros notaFiscalTerceiros, TabelaPrecoCupomFiscal tabela) {
        try {
            List<TabelaPrecoCupomFiscalProduto> produtosNFTerceiros = new ArrayList<TabelaPrecoCupomFiscalProduto>();
            TabelaPrecoCupomFiscalProduto t;
            Produto produtoNFTerceiros;
            for (ItemNotaTerceiros itemNotaTerceiros : notaFiscalTerceiros.getItemNotaTerceiros()) {
                produtoNFTerceiros = itemNotaTerceiros.getProduto();
                if (produtoNFTerceiros.getAtivo() != null && produtoNFTerceiros.getEntradaSaida() != null) {
                    if (produtoNFTerceiros.getAtivo().equals((short) 1)
                            && produtoNFTerceiros.getEntradaSaida().equals(1)) {
                        // Reuses the item already saved for this product in this table; otherwise
                        // it creates a bare TabelaPrecoCupomFiscalProduto with no sale value,
                        // ativo or table set.
                        t = pesquisarItemTabelaExistente(produtoNFTerceiros, tabela);
                        if (t == null) {
                            t = new TabelaPrecoCupomFiscalProduto();
                        }
                        t.setProduto(produtoNFTerceiros);
                        produtosNFTerceiros.add(t);
                    }
                }
            }
            // Appends all collected rows in one call, without checking whether their products are
            // already in the grid.
            tblProdutosIndividuais.addRows(produtosNFTerceiros, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar os itens.");
        }
    }

    /**
     * Asks for the cost type with DialogSelectPrecoCusto: 0 means stock average and any other
     * value means last cost. Only selected rows are updated, each getting a new valorCusto and a
     * progress message, and the grid is repainted once at the end.
     */
    private void atualizarPrecoCustoProdutosIndividuaisTabelaCupom() {
        int precoCusto = DialogSelectPrecoCusto.showDialog().shortValue();
        boolean pesquisarTodasEmpresas = true;
        if (precoCusto != 0) {
            // For average cost the flag stays true, and getValorMedioCusto ignores it on that
            // path; for last cost the checkbox decides.
            pesquisarTodasEmpresas = chcBuscarCustoTodasEmp1.isSelected();
        }
        for (TabelaPrecoCupomFiscalProduto produto : (List<TabelaPrecoCupomFiscalProduto>) tblProdutosIndividuais.getSelectedObjects()) {
            ThreadExecuteWithWait.setMessage("Atualizando precos de custo dos produtos... " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
            produto.setValorCusto(getValorMedioCusto(produto.getProduto(), precoCusto, pesquisarTodasEmpresas));
        }
        tblProdutosIndividuais.repaint();
    }

    /**
     * Picks the cost source by tipoPrecoCusto. A value of 0 gives the stock average for the logged
     * company. Any other value gives the last cost for the logged company, or for all companies
     * when pesquisarTodasEmpresas is true.
     */
    private Double getValorMedioCusto(Produto produto, int tipoPrecoCusto, boolean pesquisarTodasEmpresas) {
        Double precoCusto;
        if (tipoPrecoCusto == 0) {
            precoCusto = getValorMedioCustoProduto(produto);
        } else {
            precoCusto = getUltimoCustoProduto(produto, StaticObjects.getLogedEmpresa(), pesquisarTodasEmpresas);
        }
        // Turns a null cost into 0.0, so valorCusto is never set to null on this path.
        return precoCusto != null ? precoCusto : 0.0;
    }

    /**
     * Average cost at the current date for the logged company: product-level balance, all
     * quantities, value-only loading, stock centers of any availability, own stock only. On
     * ExceptionService it shows an error naming the product and returns 0.0, which the caller
     * stores as the cost.
     */
    private Double getValorMedioCustoProduto(Produto produto) {
        try {
            return SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), produto, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o preço médio de custo para o produto: " + produto.getNome());
        }
        return 0.0;
    }

    /**
     * Last cost from the CompEstoque component taken from the Spring context. The search is
     * limited to the given company unless pesqTodasEmpresas is true. Any exception shows an error
     * and returns 0, while a null from the component goes back to getValorMedioCusto, which turns
     * it into 0.0.
     */
    private Double getUltimoCustoProduto(Produto produto, Empresa empresa, boolean pesqTodasEmpresas) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ID_PRODUTO", produto.getIdentificador());
        request.setAttribute("ID_EMPRESA", empresa.getIdentificador());
        try {
            CompEstoque compEstoque = Context.get(CompEstoque.class);
            if (!pesqTodasEmpresas) {
                Double vlr = compEstoque.getUltimoCusto(produto, empresa);
                return vlr;
            } else {
                Double vlr = compEstoque.getUltimoCusto(produto);
                return vlr;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o ultimo preco de custo para o produto: " + produto.getNome());
            return 0d;
        }
    }

    /**
     * Wait-runner wrapper for the cost update; the loop later overwrites this message for each
     * product.
     */
    private void executeAtualizarPrecoCustoProdutosIndividuaisTabelaCupom() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                atualizarPrecoCustoProdutosIndividuaisTabelaCupom();
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Atualizando precos de custo dos produtos...");
    }

    /**
     * Wait-runner wrapper for the invoice import; the final parameters let the anonymous runner
     * capture the invoice and the table.
     */
    private void executeAddProdutosFromNFTerceiros(final NotaFiscalTerceiros notaFiscalTerceiros, final TabelaPrecoCupomFiscal tabela) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                addProdutosFromNFTerceiros(notaFiscalTerceiros, tabela);
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Adicionando produtos da NF...");
    }

    /**
     * Returns the first saved item matching both this product and this table, or null. Unlike
     * getItemTabela, it always filters by the table.
     */
    private TabelaPrecoCupomFiscalProduto pesquisarItemTabelaExistente(Produto produtoNFTerceiros, TabelaPrecoCupomFiscal tabela) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getTabelaPrecoCupomFiscalProdutoDAO().getVOClass());
        b.and().equal("produto", produtoNFTerceiros);
        b.and().equal("tabPrecoCupomFiscal", tabela);
        List found = Service.executeSearch(b);
        if (found.size() > 0) {
            return (TabelaPrecoCupomFiscalProduto) found.get(0);
        }
        return null;
    }

    /**
     * Check for products typed by ID or auxiliary code. A missing product, or one whose ativo is
     * null or not 1, each show a message and fail. A product already in the grid fails with no
     * message.
     */
    private boolean validarProduto(Produto p) {
        if (p == null) {
            DialogsHelper.showInfo("Produto não encontrado.");
            return false;
        }
        if (p.getAtivo() == null || p.getAtivo().shortValue() != 1) {
            DialogsHelper.showInfo("Produto inativo.");
            return false;
        }
        if (!itemAindaNaoAdicionado(p, tblProdutosIndividuais)) {
            return false;
        }
        return true;
    }

    /**
     * True when no grid row holds this product, compared with Produto.equals over every row, saved
     * or not; an empty grid gives true.
     */
    private boolean itemAindaNaoAdicionado(Produto produto, MentorTable table) {
        for (Object o : table.getObjects()) {
            TabelaPrecoCupomFiscalProduto t = (TabelaPrecoCupomFiscalProduto) o;
            if (t.getProduto().equals(produto)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the table chosen in the search panel, or shows that it is required and returns null;
     * callers stop on null.
     */
    private TabelaPrecoCupomFiscal getTabelaPrecoIndividual() {
        TabelaPrecoCupomFiscal tabelaCupom = (TabelaPrecoCupomFiscal) pnlTabelaPrecoCupom.getCurrentObject();
        if (tabelaCupom == null) {
            DialogsHelper.showInfo("Tabela de preços é obrigatório.");
            return null;
        }
        return tabelaCupom;
    }

    /**
     * Adds a product typed by identificador. The table check comes first, so leaving the field
     * empty with no table chosen still shows the required-table message. A null or non-positive id
     * is ignored silently, and the lookup result must pass validarProduto before it is added.
     */
    private void addProdutoID(Long id, MentorTable table) throws ExceptionService {
        TabelaPrecoCupomFiscal tabela = getTabelaPrecoIndividual();
        if (tabela == null) {
            return;
        }
        if (id == null || id <= 0) {
            return;
        }
        Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getProdutoDAO(), "identificador", id, 0);
        if (validarProduto(p)) {
            adicionarItemTabela(tabela, p, table);
        }
    }

    /**
     * Same flow as addProdutoID, keyed on codigoAuxiliar. Blank or whitespace-only text is
     * ignored, but the text is searched untrimmed, so surrounding spaces become part of the
     * lookup.
     */
    private void addProdutoCodigoAuxiliar(String text, MentorTable table) throws ExceptionService {
        TabelaPrecoCupomFiscal tabela = getTabelaPrecoIndividual();
        if (tabela == null) {
            return;
        }
        if (text == null || text.trim().length() == 0) {
            return;
        }
        Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", text, 0);
        if (validarProduto(p)) {
            adicionarItemTabela(tabela, p, table);
        }
    }

    /**
     * Lets the user pick one third-party invoice and adds every item's product through
     * adicionarItemTabela, with no active or entradaSaida filter. A null result from the finder
     * adds nothing.
     */
    private void adicionarProdutosNF(MentorTable table, TabelaPrecoCupomFiscal tabelaCupom) throws ExceptionService {
        NotaFiscalTerceiros nf = (NotaFiscalTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());
        if (nf == null) {
            return;
        }
        for (ItemNotaTerceiros it : nf.getItemNotaTerceiros()) {
            adicionarItemTabela(tabelaCupom, it.getProduto(), table);
        }
    }

    /**
     * Removes the selected rows from the grid; this method itself calls no DAO.
     */
    private void removerProdutosTableIndividual() {
        tblProdutosIndividuais.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * After confirming a table, opens the product finder, casts its result to a List and adds each
     * product through adicionarItemTabela. These products skip the null and active checks in
     * validarProduto.
     */
    private void adicionarProdutosTableIndividual() throws ExceptionService {
        TabelaPrecoCupomFiscal tabela = getTabelaPrecoIndividual();
        if (tabela == null) {
            return;
        }
        Object object = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        List produtos = (List) object;
        for (Object o : produtos) {
            adicionarItemTabela(tabela, (Produto) o, tblProdutosIndividuais);
        }
    }

    /**
     * New unsaved item: sale value 0.0 and ativo 1, with no table until the save assigns the
     * chosen one.
     */
    private TabelaPrecoCupomFiscalProduto newItemTabelaPrecoCupom(Produto produto) {
        TabelaPrecoCupomFiscalProduto produtoTabelaCupom = new TabelaPrecoCupomFiscalProduto();
        produtoTabelaCupom.setProduto(produto);
        produtoTabelaCupom.setValorVenda(0.0);
        produtoTabelaCupom.setAtivo((short) 1);
        return produtoTabelaCupom;
    }

    /**
     * Uses the saved item for the product when one exists and adds it as loaded. Otherwise it
     * builds a new item only if the product is not already in the grid, so the grid check applies
     * only to newly built items.
     */
    private void adicionarItemTabela(TabelaPrecoCupomFiscal tabelaCupom, Produto produto, MentorTable table) throws ExceptionService {
        TabelaPrecoCupomFiscalProduto tab = getItemTabela(produto, tabelaCupom);
        if (tab == null) {
            if (itemAindaNaoAdicionado(produto, table)) {
                tab = newItemTabelaPrecoCupom(produto);
            }
        }
        if (tab != null) {
            table.addRow(tab);
        }
    }

    /**
     * A null table returns null without searching.
     */
    private TabelaPrecoCupomFiscalProduto getItemTabela(Produto produto, TabelaPrecoCupomFiscal tabelaCupom) throws ExceptionService {
        if (tabelaCupom == null) {
            return null;
        }
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTabelaPrecoCupomFiscalProduto().getVOClass());
        b.and().equal("produto", produto);
        // The table filter is added only when the table has an identificador; for an unsaved
        // table, the first item of that product from any table is returned.
        if (tabelaCupom != null && tabelaCupom.getIdentificador() != null) {
            b.and().equal("tabPrecoCupomFiscal", tabelaCupom);
        }
        List l = Service.executeSearch(b);
        if (l.isEmpty()) {
            return null;
        } else {
            return (TabelaPrecoCupomFiscalProduto) l.get(0);
        }
    }

    /**
     * Wait-runner wrapper for the sale-price update on the given grid.
     */
    private void executeAtualizarPrecoVendaProdutosTabelaCupom(final MentorTable mentorTable) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                atualizarPrecoVendaProdutosTabelaCupom(mentorTable);
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos...");
    }

    /**
     * Sets the sale price from a profit margin over valorCusto, for selected rows only: venda =
     * custo + custo * perc / 100. For example, cost 10.00 at 30 gives 13.00. A null cost counts as
     * 0, which gives a sale value of 0.
     */
    private void atualizarPrecoVendaProdutosTabelaCupom(MentorTable mentorTable) {
        Double valorCusto;
        Double percLucro = DialogsHelper.showInputDouble("Informe a margem de lucro", 0.0);
        // A margin of zero or less changes no row and shows a message.
        if (percLucro > 0) {
            for (TabelaPrecoCupomFiscalProduto produto : (List<TabelaPrecoCupomFiscalProduto>) mentorTable.getSelectedObjects()) {
                ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos... " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
                valorCusto = produto.getValorCusto() != null ? produto.getValorCusto() : 0;
                produto.setValorVenda(valorCusto + (valorCusto * (percLucro / 100)));
            }
            ((StandardTableModel) mentorTable.getModel()).fireTableDataChanged();
        } else {
            DialogsHelper.showInfo("Percentual de lucro deve ser maior que zero!");
        }
    }

    /**
     * Wait-runner wrapper for rounding; it reuses the sale-price message text.
     */
    private void executeArredondarValores(final MentorTable mentorTable) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                arredondarValoresProdutosTabelaCupom(mentorTable);
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos...");
    }

    /**
     * Rounds the sale value of every grid row, not only selected ones. It keeps the integer part
     * and adds ValorArredondamentoValores / 100. For example, with option 90, a sale value of
     * 12.73 becomes 12 + 0.90 = 12.90 and 5.00 becomes 5.90, so a value can rise above its input.
     */
    private void arredondarValoresProdutosTabelaCupom(MentorTable mentorTable) {

        // Rounding runs only when UtilizarArredondamentoValores in the pedido comercio options is
        // not 0.
        if (StaticObjects.getOpcoesPedidoComercio().getUtilizarArredondamentoValores().equals((short) 0)) {
            DialogsHelper.showError("Primeiro, informe em Opções de Pedido Otimizado para utilizar Arredondamento de Valores");
            return;
        }

        // An empty grid stops here with an error and leaves no rows to change.
        if (mentorTable.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione os produtos a serem arredondados!");
            return;
        }

        for (TabelaPrecoCupomFiscalProduto produto : (List<TabelaPrecoCupomFiscalProduto>) mentorTable.getObjects()) {
            ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos... " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
            
            
            // longValue truncates toward zero, so 12.73 becomes 12.
            Long venda = produto.getValorVenda().longValue(); //pega a parte inteira e zera o resto
            // The option is read as a whole number of hundredths; longValue drops any fraction
            // before the division, so 90 becomes 0.90.
            Double valorArredondamento = (Double.valueOf(StaticObjects.getOpcoesPedidoComercio().getValorArredondamentoValores().longValue())) / 100;
            Double valorVendaArredondado = Double.valueOf(venda.toString()) + valorArredondamento; //acrescenta ao valor inteiro (zerando o resto) a porcentagem de arredondamento

            produto.setValorVenda(valorVendaArredondado);
        }
        ((StandardTableModel) mentorTable.getModel()).fireTableDataChanged();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlAtualizarValores = new ContatoPanel();
        pnlTabelaPrecoCupom = new SearchEntityFrame();
        pnlProdutoIndividualMain = new ContatoPanel();
        lblIdProdutoInvididual = new ContatoLabel();
        txtIdProdutoInvididual = new ContatoLongTextField();
        lblCodAuxiliarProdutoInvididual = new ContatoLabel();
        txtCodAuxiliarProdutoInvididual = new ContatoTextField();
        btnPesquisarProdutoIndividual = new ContatoButton();
        btnRemoverProdutoIndividual = new ContatoButton();
        btnSalvarProdutosIndividuais = new ContatoButton();
        btnAtualizarPrecoCustoIndividual = new ContatoButton();
        btnAtualizarPrecoVendaIndividual = new ContatoButton();
        btnProdutosNF = new ContatoButton();
        contatoSplitPane2 = new ContatoSplitPane();
        jScrollPane1 = new JScrollPane();
        tblProdutosIndividuais = new MentorTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        contatoPanel3 = new ContatoPanel();
        chcBuscarCustoTodasEmp1 = new ContatoCheckBox();
        btnArredondarValores = new ContatoButton();

        // pnlAtualizarValores holds the table search at row 0 and the main panel at row 1. In the
        // main panel, fields and buttons sit on row 1 in columns 0 to 8, the checkbox on row 0
        // above the cost button, and the split pane from row 2 across nine columns.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtualizarValores.add(pnlTabelaPrecoCupom, gridBagConstraints);

        pnlProdutoIndividualMain.setBorder(BorderFactory.createTitledBorder(""));

        lblIdProdutoInvididual.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoIndividualMain.add(lblIdProdutoInvididual, gridBagConstraints);

        txtIdProdutoInvididual.setMaximumSize(new Dimension(120, 18));
        txtIdProdutoInvididual.setMinimumSize(new Dimension(120, 18));
        txtIdProdutoInvididual.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoIndividualMain.add(txtIdProdutoInvididual, gridBagConstraints);

        lblCodAuxiliarProdutoInvididual.setText("Cod. Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoIndividualMain.add(lblCodAuxiliarProdutoInvididual, gridBagConstraints);

        txtCodAuxiliarProdutoInvididual.setMaximumSize(new Dimension(120, 18));
        txtCodAuxiliarProdutoInvididual.setMinimumSize(new Dimension(120, 18));
        txtCodAuxiliarProdutoInvididual.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoIndividualMain.add(txtCodAuxiliarProdutoInvididual, gridBagConstraints);

        btnPesquisarProdutoIndividual.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarProdutoIndividual.setText("Pesquisar");
        btnPesquisarProdutoIndividual.setMaximumSize(new Dimension(120, 20));
        btnPesquisarProdutoIndividual.setMinimumSize(new Dimension(120, 20));
        btnPesquisarProdutoIndividual.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoIndividualMain.add(btnPesquisarProdutoIndividual, gridBagConstraints);

        btnRemoverProdutoIndividual.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverProdutoIndividual.setText("Remover");
        btnRemoverProdutoIndividual.setMaximumSize(new Dimension(120, 20));
        btnRemoverProdutoIndividual.setMinimumSize(new Dimension(120, 20));
        btnRemoverProdutoIndividual.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutoIndividualMain.add(btnRemoverProdutoIndividual, gridBagConstraints);

        btnSalvarProdutosIndividuais.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvarProdutosIndividuais.setText("Salvar");
        btnSalvarProdutosIndividuais.setMaximumSize(new Dimension(120, 20));
        btnSalvarProdutosIndividuais.setMinimumSize(new Dimension(120, 20));
        btnSalvarProdutosIndividuais.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutoIndividualMain.add(btnSalvarProdutosIndividuais, gridBagConstraints);

        btnAtualizarPrecoCustoIndividual.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAtualizarPrecoCustoIndividual.setText("Atualizar Preco Custo");
        btnAtualizarPrecoCustoIndividual.setMaximumSize(new Dimension(190, 20));
        btnAtualizarPrecoCustoIndividual.setMinimumSize(new Dimension(190, 20));
        btnAtualizarPrecoCustoIndividual.setPreferredSize(new Dimension(190, 20));
        btnAtualizarPrecoCustoIndividual.setRequestFocusEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutoIndividualMain.add(btnAtualizarPrecoCustoIndividual, gridBagConstraints);

        btnAtualizarPrecoVendaIndividual.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAtualizarPrecoVendaIndividual.setText("Atualizar Preco Venda");
        btnAtualizarPrecoVendaIndividual.setMaximumSize(new Dimension(190, 20));
        btnAtualizarPrecoVendaIndividual.setMinimumSize(new Dimension(190, 20));
        btnAtualizarPrecoVendaIndividual.setPreferredSize(new Dimension(190, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        pnlProdutoIndividualMain.add(btnAtualizarPrecoVendaIndividual, gridBagConstraints);

        btnProdutosNF.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProdutosNF.setText("NF");
        btnProdutosNF.setMaximumSize(new Dimension(120, 20));
        btnProdutosNF.setMinimumSize(new Dimension(120, 20));
        btnProdutosNF.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlProdutoIndividualMain.add(btnProdutosNF, gridBagConstraints);

        // Vertical split: the grid is the top component, set with setLeftComponent, and the tabs
        // are below it, set with setRightComponent, with the divider 400 pixels from the top.
        contatoSplitPane2.setDividerLocation(400);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Placeholder model; initFields replaces it with the TabelaPrecoCupomFiscalProduto model
        // and column model.
        tblProdutosIndividuais.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutosIndividuais);

        contatoSplitPane2.setLeftComponent(jScrollPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlUltimosCustos, gridBagConstraints);

        // The last-costs tab holds pnlUltimosCustos. The second tab gets contatoPanel3, and
        // nothing is added to that panel here.
        contatoTabbedPane1.addTab("Últimos Custos", contatoPanel2);
        contatoTabbedPane1.addTab("Últimos preços", contatoPanel3);

        contatoSplitPane2.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlProdutoIndividualMain.add(contatoSplitPane2, gridBagConstraints);

        // Placed in column 6 on row 0, above the Atualizar Preco Custo button whose last-cost
        // search it controls.
        chcBuscarCustoTodasEmp1.setText("Buscar custo todas Emp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        pnlProdutoIndividualMain.add(chcBuscarCustoTodasEmp1, gridBagConstraints);

        btnArredondarValores.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnArredondarValores.setText("Arredondar Valores");
        btnArredondarValores.setMaximumSize(new Dimension(190, 20));
        btnArredondarValores.setMinimumSize(new Dimension(190, 20));
        btnArredondarValores.setPreferredSize(new Dimension(190, 20));
        // The rounding work runs from actionPerformed, registered in initFields; this generated
        // listener forwards to btnArredondarValoresActionPerformed.
        btnArredondarValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnArredondarValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weight 1.0 on the last button column takes the extra width, so the button row stays
        // packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        pnlProdutoIndividualMain.add(btnArredondarValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAtualizarValores.add(pnlProdutoIndividualMain, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlAtualizarValores, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnArredondarValoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnArredondarValoresActionPerformed
    }//GEN-LAST:event_btnArredondarValoresActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnArredondarValores;
    private ContatoButton btnAtualizarPrecoCustoIndividual;
    private ContatoButton btnAtualizarPrecoVendaIndividual;
    private ContatoButton btnPesquisarProdutoIndividual;
    private ContatoButton btnProdutosNF;
    private ContatoButton btnRemoverProdutoIndividual;
    private ContatoButton btnSalvarProdutosIndividuais;
    /**
     * Hidden when the cupom fiscal options disallow other companies; it is read only when a
     * last-cost type is chosen.
     */
    private ContatoCheckBox chcBuscarCustoTodasEmp1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodAuxiliarProdutoInvididual;
    private ContatoLabel lblIdProdutoInvididual;
    private ContatoPanel pnlAtualizarValores;
    private ContatoPanel pnlProdutoIndividualMain;
    /**
     * Source of the chosen TabelaPrecoCupomFiscal that every add and save path requires.
     */
    private SearchEntityFrame pnlTabelaPrecoCupom;
    /**
     * Lower tab that shows the last costs of the selected row's product.
     */
    private UltimosCustosProdFrame pnlUltimosCustos;
    /**
     * Grid of TabelaPrecoCupomFiscalProduto rows being edited; its model and columns are set in
     * initFields.
     */
    private MentorTable tblProdutosIndividuais;
    /**
     * Auxiliary code entry; its text is looked up when the field loses focus.
     */
    private ContatoTextField txtCodAuxiliarProdutoInvididual;
    /**
     * Product identificador entry, read as a Long when the field loses focus.
     */
    private ContatoLongTextField txtIdProdutoInvididual;
    // End of variables declaration//GEN-END:variables
}
