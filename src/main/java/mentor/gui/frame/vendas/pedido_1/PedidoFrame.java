/*
 * Edits a sales order (Pedido) on one screen and moves it between the screen and the entity in
 * both directions. currentObjectToScreen fills the fields, tables and sub-panels from the order,
 * and rebuilds the order-level freight, insurance, expense and discount fields by summing the
 * shares stored on the items. screenToCurrentObject goes the other way: it numbers the items,
 * spreads those four amounts over them and attaches every child record to the order, and
 * isValidBeforeSave then checks that object. Each item is built from the product, quantity and
 * unit value fields plus the product's first stock grade, and every add or remove spreads the
 * amounts again and recomputes the total. The option menu opens dialogs on the current order and
 * redraws any order they return.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPed;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido.alterarvalorcusto.AlterarValorCustoFrame;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade.AlterarRastreabilidadePedidoFrame;
import mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda.AtualizarClassificacaoVendaFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.DocRefNFPropriaColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.DocRefNFPropriaTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoFilhosColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoFilhosTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * Sales order: the billing unit of the client, payment terms, operation nature, representative,
 * situation, dates, the items with quantity and unit value, and the accessory values (freight,
 * insurance, accessory expenses and discount) informed for the whole order and apportioned over
 * the items by their gross value; its billing observations and observations of interest to the tax
 * authority, the invoices it refers to and the orders split from it.
 */
public class PedidoFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataPrevisaoFat;
    private ContatoLabel lblDataPrevisaoSaida;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblQuantidade;
    private ContatoLabel lblValorDesconto;
    private ContatoLabel lblValorDespAcessoria;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorSeguro;
    private ContatoLabel lblValorTotal;
    private ContatoLabel lblValorUnitario;
    private ContatoPanel pnlItensPedidos;
    private SearchEntityFrame pnlCondicoesPagamento;
    private SearchEntityFrame pnlNaturezaOperacao;
    private ProdutoSearchFrame pnlProduto;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlSituacaoPedido;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private JScrollPane scrollItens;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFat;
    private ContatoDateTextField txtDataPrevisaoSaida;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    /**
     * Quantity and unit value are input for the next item only and are never stored on the order.
     * newAction and each add reset the quantity to 1.
     */
    private ContatoDoubleTextField txtQuantidade;
    /**
     * The four accessory fields hold order-wide amounts. ratearValoresAcessorios spreads them over
     * the items, and currentObjectToScreen rebuilds them from the item shares.
     */
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessoria;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;
    /**
     * Read-only. atualizarTotal sets it, and screenToCurrentObject copies it into the order's
     * total.
     */
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    /**
     * Tabs for billing observations, tax-interest observations, the order log, referenced invoices
     * and child orders, built at the end of initComponents.
     */
    private ContatoTabbedPane tabOutros;
    private ObservacaoFaturamentoPedidoFrame pnlObservacaoFaturamento;
    private ObservacaoIntFiscoPedFrame pnlObsIntFisco;
    private SubLogPedidoFrame pnlLogPedido;
    /**
     * Referenced invoices, edited in place in the table. Each row is a DocumentosRefNFPropriaPed.
     */
    private ContatoTable tblDocumentosRef;
    private ContatoButton btnAdicionarDocumentoRef;
    private ContatoDeleteButton btnRemoverDocumentoRef;
    /**
     * Orders whose pedidoPai is the order shown. They are filled by a search in
     * currentObjectToScreen and never edited here.
     */
    private ContatoTable tblPedidosFilhos;

    public PedidoFrame() {
        // initComponents must run first because initFields wires DAOs, table models and listeners
        // to the components it creates.
        initComponents();
        initFields();
    }

    /**
     * Gives each search panel its DAO, puts table and column models on the three tables and
     * registers the button listeners. The items table is read-only, so items change only through
     * the add and remove buttons.
     */
    private void initFields() {
        pnlCondicoesPagamento.setBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());
        pnlSituacaoPedido.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        tblItens.setModel(new ItemPedidoTableModel(null));
        tblItens.setColumnModel(new ItemPedidoColumnModel());
        tblItens.setReadOnly();
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtValorTotal.setReadOnly();
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        DocRefNFPropriaTableModel documentos = new DocRefNFPropriaTableModel(null);
        tblDocumentosRef.setModel(documentos);
        tblDocumentosRef.setColumnModel(new DocRefNFPropriaColumnModel());
        tblDocumentosRef.setReadWrite();
        // Column 6 of the documents table shows a Pesquisar button, and its clicks go to the
        // documents table model itself.
        new ContatoButtonColumn(tblDocumentosRef, 6, "Pesquisar").setButtonColumnListener(documentos);
        // A new document row starts empty. Its link to the order is set only when
        // screenToCurrentObject copies the table into the order.
        btnAdicionarDocumentoRef.addActionListener(e -> tblDocumentosRef.addRow(new DocumentosRefNFPropriaPed()));
        tblDocumentosRef.addRemoveButton(btnRemoverDocumentoRef);
        tblPedidosFilhos.setModel(new PedidoFilhosTableModel(null));
        tblPedidosFilhos.setColumnModel(new PedidoFilhosColumnModel());
        tblPedidosFilhos.setReadOnly();
    }

    /**
     * Exposes the panel that holds the product search, quantity, unit value, the add and remove
     * buttons and the items table.
     */
    public ContatoPanel getPnlItensPedidos() {
        return pnlItensPedidos;
    }

    /**
     * The order keeps its client, nature, representative and dates; only what the caller enables
     * again (payment terms, billing date) can change.
     */
    public void bloquearEdicaoPedido() {
        pnlUnidadeFatCliente.setEnabled(false);
        pnlNaturezaOperacao.setEnabled(false);
        pnlRepresentante.setEnabled(false);
        pnlSituacaoPedido.setEnabled(false);
        pnlCondicoesPagamento.setEnabled(false);
        txtDataEmissao.setEnabled(false);
        txtDataPrevisaoSaida.setEnabled(false);
        txtDataPrevisaoFat.setEnabled(false);
    }

    /**
     * Undoes only the payment-terms part of bloquearEdicaoPedido, so it takes effect only when
     * called after that method.
     */
    public void habilitarCondicoesPagamento() {
        pnlCondicoesPagamento.setEnabled(true);
    }

    /**
     * Re-enables the two forecast dates that bloquearEdicaoPedido disables. Call it after that
     * method.
     */
    public void habilitarDataPrevSaidaFat() {
        txtDataPrevisaoSaida.setEnabled(true);
        txtDataPrevisaoFat.setEnabled(true);
    }

    /**
     * Spreads the freight, insurance, accessory expenses and discount of the order over the items
     * in proportion to their gross value; the last item takes the rounding rest. Recomputes each
     * item's total and the order total.
     */
    public void ratearValoresAcessorios(List<ItemPedido> itens) {
        // The gross sum of all items is the base for each item's share, and a null gross counts as
        // zero.
        double bruto = 0.0;
        for (ItemPedido item : itens) {
            bruto += valor(item.getValorTotalBruto());
        }
        // A null field counts as zero, so an empty field spreads nothing.
        double frete = valor(txtValorFrete.getDouble());
        double seguro = valor(txtValorSeguro.getDouble());
        double despesa = valor(txtValorDespAcessoria.getDouble());
        double desconto = valor(txtValorDesconto.getDouble());
        // Running remainder of each amount, reduced by every share handed out.
        double[] resto = {frete, seguro, despesa, desconto};
        for (int i = 0; i < itens.size(); i++) {
            ItemPedido item = itens.get(i);
            boolean ultimo = i == itens.size() - 1;
            // With a zero gross sum every factor is zero, so the earlier items get nothing and the
            // last item takes each whole amount.
            double fator = bruto > 0 ? valor(item.getValorTotalBruto()) / bruto : 0.0;
            double[] parte = new double[4];
            double[] totais = {frete, seguro, despesa, desconto};
            for (int j = 0; j < 4; j++) {
                // Example: gross values 100 and 200 with freight 10. The first share is round(10 ×
                // 1/3) = 3.33, leaving 6.67, which the last item takes whole, so the shares add
                // back to 10.00.
                parte[j] = ultimo ? arredondar(resto[j]) : arredondar(totais[j] * fator);
                resto[j] -= parte[j];
            }
            // The value and its apportioned copy both receive the same share.
            item.setValorFrete(parte[0]);
            item.setValorFreteRateado(parte[0]);
            item.setValorSeguro(parte[1]);
            item.setValorSeguroRateado(parte[1]);
            item.setValorDespesaAcessoria(parte[2]);
            item.setValorDespAcessRateado(parte[2]);
            item.setValorDesconto(parte[3]);
            item.setValorDescontoRateado(parte[3]);
            // Item total = gross + freight + insurance + expense − discount, rounded. In the
            // example that gives 100 + 3.33 = 103.33 and 200 + 6.67 = 206.67.
            item.setValorTotal(arredondar(valor(item.getValorTotalBruto()) + parte[0] + parte[1] + parte[2] - parte[3]));
        }
        // Repaints so the table shows the new item totals, then sums them into the order total
        // (310.00 in the example). An empty list skips both loops and gives 0.
        tblItens.repaint();
        atualizarTotal(itens);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is drawn when no order is current.
        if (currentObject != null) {
            Pedido vo = (Pedido) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataPrevisaoSaida.setCurrentDate(vo.getDataPrevisaoSaida());
            txtDataPrevisaoFat.setCurrentDate(vo.getDataPrevisaoFat());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlCondicoesPagamento.setAndShowCurrentObject(vo.getCondicoesPagamento());
            pnlNaturezaOperacao.setAndShowCurrentObject(vo.getNaturezaOperacao());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            pnlSituacaoPedido.setAndShowCurrentObject(vo.getSituacaoPedido());
            txtObservacao.setText(vo.getObservacao());
            tblItens.addRows(vo.getItemPedido(), false);
            // Each sub-panel gets a copy of the order's collection and moves to its first record.
            pnlObservacaoFaturamento.setList(new ArrayList(vo.getObservacoesFaturamento()));
            pnlObservacaoFaturamento.first();
            pnlObsIntFisco.setList(new ArrayList(vo.getObsIntFisco()));
            pnlObsIntFisco.first();
            // The log panel also receives the order itself, not only its logs.
            pnlLogPedido.setPedido(vo);
            pnlLogPedido.setList(new ArrayList(vo.getLogsPedido()));
            pnlLogPedido.first();
            tblDocumentosRef.addRows(vo.getDocumentosRefNFPropria(), false);
            // Child orders are searched only for a saved order, one that has an identifier. Orders
            // with this one as pedidoPai are listed by ascending identifier.
            if (vo.getIdentificador() != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(Pedido.class);
                    bc.and().equal("pedidoPai", vo);
                    bc.ascend("identificador");
                    tblPedidosFilhos.addRows(CoreService.executeSearch(bc), false);
                } catch (ExceptionService ex) {
                    // A failed search only shows an error, and the rest of the order still loads.
                    ContatoDialogsHelper.showError("Erro ao pesquisar os pedidos filhos: " + ex.getMessage());
                }
            }
            // The order-level accessory amounts are not stored separately. They are rebuilt as the
            // sum of the item shares, so shares 3.33 and 6.67 give freight 10.00, and spreading
            // again on save reproduces them.
            double frete = 0.0;
            double seguro = 0.0;
            double despesa = 0.0;
            double desconto = 0.0;
            for (ItemPedido item : vo.getItemPedido()) {
                frete += valor(item.getValorFrete());
                seguro += valor(item.getValorSeguro());
                despesa += valor(item.getValorDespesaAcessoria());
                desconto += valor(item.getValorDesconto());
            }
            txtValorFrete.setDouble(frete);
            txtValorSeguro.setDouble(seguro);
            txtValorDespAcessoria.setDouble(despesa);
            txtValorDesconto.setDouble(desconto);
            // The total is the value stored on the order, not one recomputed from the items.
            txtValorTotal.setDouble(vo.getValorTotal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Updates the current order in place when there is one, so properties this screen does not
        // show are kept. Otherwise it starts a new order.
        Pedido vo = currentObject instanceof Pedido ? (Pedido) currentObject : new Pedido();
        vo.setIdentificador(txtIdentificador.getLong());
        // Company and user are filled from the session only when empty, so an existing order keeps
        // the ones it already has.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoSaida(txtDataPrevisaoSaida.getCurrentDate());
        vo.setDataPrevisaoFat(txtDataPrevisaoFat.getCurrentDate());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setSituacaoPedido((SituacaoPedidos) pnlSituacaoPedido.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        List<ItemPedido> itens = tblItens.getObjects();
        // Items are renumbered from 1 in table order on every call, so a removed item leaves no
        // gap in the sequence.
        int nrSequencial = 1;
        for (ItemPedido item : itens) {
            item.setPedido(vo);
            item.setNrSequencial(nrSequencial++);
        }
        // Spreading must run before the total is read at the end, because it writes each item's
        // total and refreshes txtValorTotal, which is then copied into the order.
        ratearValoresAcessorios(itens);
        vo.setItemPedido(itens);
        // Each child list is copied first, so clearing the order's collection cannot empty the
        // source even if both are the same list. Each child then gets this order as its parent.
        List observacoes = new ArrayList(pnlObservacaoFaturamento.getList());
        vo.getObservacoesFaturamento().clear();
        for (Object o : observacoes) {
            ((ObservacaoPedidoFaturamento) o).setPedido(vo);
            vo.getObservacoesFaturamento().add((ObservacaoPedidoFaturamento) o);
        }
        List obsFisco = new ArrayList(pnlObsIntFisco.getList());
        vo.getObsIntFisco().clear();
        for (Object o : obsFisco) {
            ((ObsIntFiscoPedido) o).setPedido(vo);
            vo.getObsIntFisco().add((ObsIntFiscoPedido) o);
        }
        List logs = new ArrayList(pnlLogPedido.getList());
        vo.getLogsPedido().clear();
        for (Object o : logs) {
            ((LogPedido) o).setPedido(vo);
            vo.getLogsPedido().add((LogPedido) o);
        }
        // Referenced-document rows get their order link here, including rows added blank on the
        // screen.
        List documentos = new ArrayList(tblDocumentosRef.getObjects());
        vo.getDocumentosRefNFPropria().clear();
        for (Object o : documentos) {
            ((DocumentosRefNFPropriaPed) o).setPedido(vo);
            vo.getDocumentosRefNFPropria().add((DocumentosRefNFPropriaPed) o);
        }
        vo.setValorTotal(txtValorTotal.getDouble());
        // The built order becomes the current object, which isValidBeforeSave reads next.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the three sub-panels are reset to an empty list with no current
        // record, and the log panel drops its link to the previous order.
        super.clearScreen();
        pnlLogPedido.setPedido(null);
        for (BasePanel painel : new BasePanel[]{pnlObservacaoFaturamento, pnlObsIntFisco, pnlLogPedido}) {
            painel.setList(new ArrayList());
            painel.setCurrentObject(null);
            painel.clearScreen();
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPedido();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the client, the first field isValidBeforeSave requires.
        pnlUnidadeFatCliente.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new order shows the logged-in company, which screenToCurrentObject also assigns when
        // the order has none, and today as the issue date.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataEmissao.setCurrentDate(new Date());
        txtQuantidade.setDouble(1.0);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the order built by screenToCurrentObject, not the screen fields, so it returns
        // false when nothing has been built yet.
        Pedido vo = (Pedido) currentObject;
        if (vo == null) {
            return false;
        }
        // The checks run in this order and stop at the first failure, which shows a message and
        // moves focus to that field. Representative and forecast dates are not required.
        if (vo.getUnidadeFatCliente() == null) {
            ContatoDialogsHelper.showError("Informe o cliente (unidade de faturamento).");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }
        if (vo.getNaturezaOperacao() == null) {
            ContatoDialogsHelper.showError("Informe a natureza de operação.");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        if (vo.getCondicoesPagamento() == null) {
            ContatoDialogsHelper.showError("Informe a condição de pagamento.");
            pnlCondicoesPagamento.requestFocus();
            return false;
        }
        if (vo.getSituacaoPedido() == null) {
            ContatoDialogsHelper.showError("Informe a situação do pedido.");
            pnlSituacaoPedido.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            ContatoDialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // The order needs at least one item. No field takes focus for this check.
        if (vo.getItemPedido() == null || vo.getItemPedido().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item no pedido.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnRemoverItem)) {
            // Removing items changes the gross sum, so the amounts are spread again over the
            // remaining items and the total is recomputed.
            tblItens.deleteSelectedRowsFromStandardTableModel();
            ratearValoresAcessorios(tblItens.getObjects());
        }
    }

    private void adicionarItem() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        // With no product, or with a null, zero or negative quantity, an error is shown, focus
        // moves to that field and no item is added.
        if (produto == null) {
            ContatoDialogsHelper.showError("Informe o produto.");
            pnlProduto.requestFocus();
            return;
        }
        Double quantidade = txtQuantidade.getDouble();
        if (quantidade == null || quantidade <= 0) {
            ContatoDialogsHelper.showError("Informe uma quantidade maior que zero.");
            txtQuantidade.requestFocus();
            return;
        }
        // An empty unit value counts as zero, so an item can be added with zero value.
        double valorUnitario = valor(txtValorUnitario.getDouble());
        // The billing, expedition, conference and stock code count an item's quantities from its
        // grade rows: the product's grade takes the quantity, in the stock centre the order uses.
        GradeItemPedido grade;
        try {
            // Only the first grade returned is used. It is looked up for the nature of operation
            // and client unit currently chosen on the screen.
            grade = (GradeItemPedido) GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(produto, null, false,
                    (NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject(), (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject()).get(0);
        } catch (ProdutoSemGradesException | ExceptionService ex) {
            // A product without grades, or a failed search, shows the message and adds nothing.
            ContatoDialogsHelper.showError(ex.getMessage());
            return;
        }
        ItemPedido item = new ItemPedido();
        // The grade and the item point at each other, and the item takes its stock centre from the
        // grade.
        grade.setItemPedido(item);
        grade.setQuantidade(quantidade);
        item.getGradeItemPedido().add(grade);
        item.setCentroEstoque(grade.getCentroEstoque());
        item.setProduto(produto);
        item.setTipoCondicao(0);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(valorUnitario);
        // Gross is quantity × unit value rounded to cents, so 3 × 0.333 = 0.999 gives 1.00. The
        // total starts equal to the gross and is replaced by the spreading below.
        item.setValorTotalBruto(arredondar(quantidade * valorUnitario));
        item.setValorTotal(item.getValorTotalBruto());
        tblItens.addRow(item);
        // The entry fields reset for the next item: no product, quantity 1 and an empty unit
        // value.
        pnlProduto.clearScreen();
        txtQuantidade.setDouble(1.0);
        txtValorUnitario.clear();
        // Every new item changes the gross sum, so all shares are recalculated.
        ratearValoresAcessorios(tblItens.getObjects());
    }

    private void atualizarTotal(List<ItemPedido> itens) {
        // Sums the item totals, counting nulls as zero, and rounds the result to cents. An empty
        // list gives 0.
        double total = 0.0;
        for (ItemPedido item : itens) {
            total += valor(item.getValorTotal());
        }
        txtValorTotal.setDouble(arredondar(total));
    }

    /**
     * Counts null as zero in every sum here.
     */
    private static double valor(Double v) {
        return v == null ? 0.0 : v;
    }

    /**
     * Rounds to two decimals with Math.round on cents: 3.3333 → 333.33 → 333 → 3.33, and 0.125 →
     * 12.5 → 13 → 0.13.
     */
    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /**
     * Read-only three-column view of the items: product as "identifier - name", total quantity and
     * item total. The product must be set, which adicionarItem does.
     */
    private static class ItemPedidoTableModel extends StandardTableModel {

        ItemPedidoTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 0 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemPedido item = (ItemPedido) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getProduto().getIdentificador() + " - " + item.getProduto().getNome();
                case 1:
                    return item.getQuantidadeTotal();
                case 2:
                    return item.getValorTotal();
                default:
                    return null;
            }
        }
    }

    /**
     * Creates every component and lays the panel out on a GridBag, top to bottom. The order is
     * identifier and company, the three dates, the five search panels and the observation. After
     * them come the items panel, the accessory values, the total and finally the tabs.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new ContatoTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataPrevisaoSaida = new ContatoLabel();
        txtDataPrevisaoSaida = new ContatoDateTextField();
        lblDataPrevisaoFat = new ContatoLabel();
        txtDataPrevisaoFat = new ContatoDateTextField();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        pnlCondicoesPagamento = new SearchEntityFrame();
        pnlNaturezaOperacao = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();
        pnlSituacaoPedido = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlItensPedidos = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        lblQuantidade = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField(4);
        lblValorUnitario = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(4);
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField(2);
        lblValorSeguro = new ContatoLabel();
        txtValorSeguro = new ContatoDoubleTextField(2);
        lblValorDespAcessoria = new ContatoLabel();
        txtValorDespAcessoria = new ContatoDoubleTextField(2);
        lblValorDesconto = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField(2);
        lblValorTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField(2);

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        txtEmpresa.setMinimumSize(new Dimension(300, 18));
        txtEmpresa.setPreferredSize(new Dimension(300, 18));
        add(txtEmpresa, constraints(1, 1, 3, new Insets(0, 5, 0, 0)));

        lblDataEmissao.setText("Data Emissão");
        add(lblDataEmissao, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        add(txtDataEmissao, constraints(0, 3, 1, new Insets(0, 5, 0, 0)));
        lblDataPrevisaoSaida.setText("Previsão Saída");
        add(lblDataPrevisaoSaida, constraints(1, 2, 1, new Insets(3, 5, 0, 0)));
        add(txtDataPrevisaoSaida, constraints(1, 3, 1, new Insets(0, 5, 0, 0)));
        lblDataPrevisaoFat.setText("Previsão Faturamento");
        add(lblDataPrevisaoFat, constraints(2, 2, 1, new Insets(3, 5, 0, 0)));
        add(txtDataPrevisaoFat, constraints(2, 3, 1, new Insets(0, 5, 0, 0)));

        pnlUnidadeFatCliente.setBorder(BorderFactory.createTitledBorder("Cliente"));
        add(pnlUnidadeFatCliente, constraints(0, 4, 4, new Insets(3, 5, 0, 0)));
        pnlCondicoesPagamento.setBorder(BorderFactory.createTitledBorder("Condição de Pagamento"));
        add(pnlCondicoesPagamento, constraints(0, 5, 4, new Insets(3, 5, 0, 0)));
        pnlNaturezaOperacao.setBorder(BorderFactory.createTitledBorder("Natureza de Operação"));
        add(pnlNaturezaOperacao, constraints(0, 6, 4, new Insets(3, 5, 0, 0)));
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder("Representante"));
        add(pnlRepresentante, constraints(0, 7, 4, new Insets(3, 5, 0, 0)));
        pnlSituacaoPedido.setBorder(BorderFactory.createTitledBorder("Situação do Pedido"));
        add(pnlSituacaoPedido, constraints(0, 8, 4, new Insets(3, 5, 0, 0)));

        lblObservacao.setText("Observação");
        add(lblObservacao, constraints(0, 9, 1, new Insets(3, 5, 0, 0)));
        txtObservacao.setMinimumSize(new Dimension(500, 18));
        txtObservacao.setPreferredSize(new Dimension(500, 18));
        add(txtObservacao, constraints(0, 10, 4, new Insets(0, 5, 0, 0)));

        pnlItensPedidos.setLayout(new GridBagLayout());
        pnlItensPedidos.setBorder(BorderFactory.createTitledBorder("Itens"));
        pnlItensPedidos.add(pnlProduto, constraints(0, 0, 4, new Insets(0, 5, 0, 0)));
        lblQuantidade.setText("Quantidade");
        pnlItensPedidos.add(lblQuantidade, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        pnlItensPedidos.add(txtQuantidade, constraints(0, 2, 1, new Insets(0, 5, 0, 0)));
        lblValorUnitario.setText("Valor Unitário");
        pnlItensPedidos.add(lblValorUnitario, constraints(1, 1, 1, new Insets(3, 5, 0, 0)));
        pnlItensPedidos.add(txtValorUnitario, constraints(1, 2, 1, new Insets(0, 5, 0, 0)));
        btnAdicionarItem.setText("Adicionar");
        pnlItensPedidos.add(btnAdicionarItem, constraints(2, 2, 1, new Insets(0, 5, 0, 0)));
        btnRemoverItem.setText("Remover");
        pnlItensPedidos.add(btnRemoverItem, constraints(3, 2, 1, new Insets(0, 5, 0, 0)));
        scrollItens.setMinimumSize(new Dimension(500, 200));
        scrollItens.setPreferredSize(new Dimension(500, 200));
        scrollItens.setViewportView(tblItens);
        // Only the items scroll area, the items panel and the tabs get fill and weight, so they
        // take up any extra space.
        GridBagConstraints c = constraints(0, 3, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlItensPedidos.add(scrollItens, c);
        c = constraints(0, 11, 4, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItensPedidos, c);

        lblValorFrete.setText("Frete");
        add(lblValorFrete, constraints(0, 12, 1, new Insets(3, 5, 0, 0)));
        add(txtValorFrete, constraints(0, 13, 1, new Insets(0, 5, 0, 0)));
        lblValorSeguro.setText("Seguro");
        add(lblValorSeguro, constraints(1, 12, 1, new Insets(3, 5, 0, 0)));
        add(txtValorSeguro, constraints(1, 13, 1, new Insets(0, 5, 0, 0)));
        lblValorDespAcessoria.setText("Despesas Acessórias");
        add(lblValorDespAcessoria, constraints(2, 12, 1, new Insets(3, 5, 0, 0)));
        add(txtValorDespAcessoria, constraints(2, 13, 1, new Insets(0, 5, 0, 0)));
        lblValorDesconto.setText("Desconto");
        add(lblValorDesconto, constraints(3, 12, 1, new Insets(3, 5, 0, 0)));
        add(txtValorDesconto, constraints(3, 13, 1, new Insets(0, 5, 0, 0)));
        lblValorTotal.setText("Valor Total");
        add(lblValorTotal, constraints(0, 14, 1, new Insets(3, 5, 0, 0)));
        add(txtValorTotal, constraints(0, 15, 1, new Insets(0, 5, 5, 0)));

        tabOutros = new ContatoTabbedPane();
        pnlObservacaoFaturamento = new ObservacaoFaturamentoPedidoFrame();
        pnlObsIntFisco = new ObservacaoIntFiscoPedFrame();
        // The log panel is subclassed here so that it can read pnlSituacaoPedido, which already
        // exists at this point.
        pnlLogPedido = new SubLogPedidoFrame() {
            /**
             * A new log records the situation chosen on the order screen.
             */
            @Override
            public void newAction() throws ExceptionService {
                // With no situation chosen, the log panel keeps whatever situation it already had
                // before its own new action runs.
                if (pnlSituacaoPedido.getCurrentObject() != null) {
                    setSituacaoPedidos((SituacaoPedidos) pnlSituacaoPedido.getCurrentObject());
                }
                super.newAction();
            }
        };
        tblDocumentosRef = new ContatoTable();
        btnAdicionarDocumentoRef = new ContatoButton();
        btnRemoverDocumentoRef = new ContatoDeleteButton();
        tblPedidosFilhos = new ContatoTable();
        tabOutros.addTab("Observações Faturamento", pnlObservacaoFaturamento);
        tabOutros.addTab("Obs. Interesse do Fisco", pnlObsIntFisco);
        tabOutros.addTab("Log do Pedido", pnlLogPedido);
        ContatoPanel pnlDocumentos = new ContatoPanel();
        pnlDocumentos.setLayout(new GridBagLayout());
        btnAdicionarDocumentoRef.setText("Adicionar");
        pnlDocumentos.add(btnAdicionarDocumentoRef, constraints(0, 0, 1, new Insets(3, 5, 0, 0)));
        btnRemoverDocumentoRef.setText("Remover");
        pnlDocumentos.add(btnRemoverDocumentoRef, constraints(1, 0, 1, new Insets(3, 5, 0, 0)));
        JScrollPane scrollDocumentos = new JScrollPane(tblDocumentosRef);
        scrollDocumentos.setMinimumSize(new Dimension(500, 100));
        scrollDocumentos.setPreferredSize(new Dimension(500, 100));
        c = constraints(0, 1, 3, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlDocumentos.add(scrollDocumentos, c);
        tabOutros.addTab("Documentos Referenciados", pnlDocumentos);
        // Child orders go in a plain scroll pane, and initFields makes their table read-only.
        tabOutros.addTab("Pedidos Filhos", new JScrollPane(tblPedidosFilhos));
        c = constraints(0, 16, 4, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabOutros, c);
    }

    /**
     * Builds GridBag constraints anchored at the top left, with the given cell, width in columns
     * and insets. Callers that need stretching set fill and weights on the result.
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

    /**
     * The similar products of the product typed; the one chosen is added as an item at its value.
     */
    private void mostrarProdutosSimilares() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        // With no product typed there is nothing to compare, so no dialog opens.
        if (produto == null) {
            return;
        }
        HashMap similar = ShowProdutosSimilaresFrame.show((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject(),
                (Representante) pnlRepresentante.getCurrentObject(), (CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject(),
                txtDataEmissao.getCurrentDate(), null, null, produto, null, (NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject(), null);
        // A null result means nothing was chosen. Otherwise the map carries the chosen similar
        // product under produtoSimilar and its value under valor.
        if (similar != null) {
            // Goes through adicionarProduto, so the usual item checks and the spreading still
            // apply.
            adicionarProduto(((ProdutosSimilaresItens) similar.get("produtoSimilar")).getProduto(), (Double) similar.get("valor"));
        }
    }

    /**
     * Adds the product as an item with the quantity on the screen; a null unit value keeps the one
     * typed on the screen.
     */
    public void adicionarProduto(Produto produto, Double valorUnitario) {
        // The product is shown in the search panel first because adicionarItem reads it from
        // there. If the quantity check fails, the product stays shown and no item is added.
        pnlProduto.setAndShowCurrentObject(produto);
        if (valorUnitario != null) {
            txtValorUnitario.setDouble(valorUnitario);
        }
        adicionarItem();
    }

    @Override
    public List getOptions() {
        // processOption matches each id here. Option 6 works even when no order is loaded.
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Atualizar Classificação de Vendas"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Informar Centro de Estoque"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Alterar Rastreabilidade"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar Comissão"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Alterar Valor de Custo"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Produtos Similares"));
        return options;
    }

    /**
     * Opens the option's dialog on the order shown; the order it gives back, when not cancelled,
     * is shown again (saved by the dialog or by this screen's save).
     */
    @Override
    public void processOption(OptionMenu option) {
        // Similar products need only the product typed, so they are handled before the order
        // check.
        if (option.getIdOption() == 6) {
            mostrarProdutosSimilares();
            return;
        }
        // The other options need a current Pedido, and otherwise nothing happens.
        if (!(currentObject instanceof Pedido)) {
            return;
        }
        // The dialogs receive the current object, which holds screen edits only after
        // screenToCurrentObject has run.
        Pedido pedido = (Pedido) currentObject;
        Object retorno = null;
        switch (option.getIdOption()) {
            case 1:
                retorno = AtualizarClassificacaoVendaFrame.showDialog(pedido);
                break;
            case 2:
                retorno = CentroEstoquePedidoPanel.showCentroEstoque(pedido);
                break;
            case 3:
                retorno = AlterarRastreabilidadePedidoFrame.showDialog(pedido);
                break;
            case 4:
                retorno = AtualizarComissaoPedidoPanel.showPedido(pedido, null);
                break;
            case 5:
                retorno = AlterarValorCustoFrame.showDialog(pedido);
                break;
        }
        if (retorno != null) {
            currentObject = retorno;
            currentObjectToScreen();
        }
    }
}
