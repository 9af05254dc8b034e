package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.GeracaoNFPedidoComercioWizardFrame;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.NotaFiscalPropriaPedidoComercioFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The invoice of counter orders ("Geração de Nota Fiscal - Pedido Comércio"), opened from the sales
 * menu: the user looks up the orders not yet invoiced, marks one, gives the client's billing unit
 * and the operation nature, picks the fiscal model of each invoice item, the document model and
 * payment terms of the invoice, and finishes; the invoice is stored with one item per item of the
 * order (its quantity and values) and its title, and the order is marked billed by that invoice;
 * where invoices are accounted on saving, an item without accounts is refused.
 */
@Order(30)
class VendasPedidoComercioProcessTest {

    /** The user types a code and leaves the field (without waiting: a message may show). */
    private static void informar(SearchEntityFrame pnl, Long id) throws Exception {
        onEdt(() -> pnl.getTxtIdentificadorCodigo().setText(id.toString()));
        Component c = pnl.getTxtIdentificadorCodigo();
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
        waitUntil(() -> pnl.getCurrentObject() != null, "the record found by its code");
    }

    private UnidadeFatCliente unidade;
    private NaturezaOperacao natureza;
    private ModeloFiscal modelo;
    private ModeloDocFiscal modeloDoc;
    private Produto produto;
    private PedidoComercio salvo;

    /**
     * A counter order of three units at 20.00 less 5.00 of discount, for a new client, taken
     * through the wizard (order, billing unit and nature; fiscal model of the item; document model
     * and payment terms of the invoice) up to Finalizar.
     */
    private void faturarPedido() throws Exception {
        String marca = "BALCAO " + System.nanoTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setFaturamento(new ClienteFaturamento());
        Cliente cliente = TelaCadastro.salvar(c);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(cliente);
        u.setPessoa(pessoa);
        unidade = TelaCadastro.salvar(u);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("VENDA " + marca);
        n.setEntradaSaida((short) 1);
        natureza = TelaCadastro.salvar(n);
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("TRIBUTADO " + marca);
        m.setGerarFinanceiro((short) 0);
        m.setIssRetido((short) 0);
        modelo = TelaCadastro.salvar(m);
        ModeloDocFiscal d = new ModeloDocFiscal();
        d.setCodigo("55");
        d.setDescricao("NF-e " + marca);
        modeloDoc = TelaCadastro.salvar(d);
        CondicoesPagamento cp = new CondicoesPagamento();
        cp.setNome("30 DIAS " + marca);
        cp.setNumeroParcelas(1);
        CondicoesPagamento condicao = TelaCadastro.salvar(cp);
        Produto p = new Produto();
        p.setNome("PRODUTO " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = TelaCadastro.salvar(p);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        Cor cor = new Cor();
        cor.setNome("AZUL " + marca);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        g.setCor(TelaCadastro.salvar(cor));
        g.setAtivo((short) 1);
        GradeCor grade = TelaCadastro.salvar(g);
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao("L" + System.nanoTime() % 1_000_000);
        l.setProduto(produto);
        LoteFabricacao lote = TelaCadastro.salvar(l);

        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setCliente(cliente);
        pedido.setUsuario(StaticObjects.getUsuario());
        pedido.setDataEmissao(new Date());
        pedido.setStatusPedido(1.0);
        pedido.setTipoPedido(0.0);
        pedido.setPedidoBloqueado((short) 0);
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setPedidoComercio(pedido);
        item.setNrItemPedido(1);
        item.setProduto(produto);
        item.setGradeCor(grade);
        item.setLoteFabricacao(lote);
        item.setQuantidadeTotal(3.0);
        item.setValorUnitario(20.0);
        item.setValorTotalBruto(60.0);
        item.setValorDesconto(5.0);
        item.setValorAcrescimo(0.0);
        item.setValorTotal(55.0);
        item.setItemCancelado((short) 0);
        item.setMovimentarEstoque((short) 1);
        item.setDataMovimentacao(pedido.getDataEmissao());
        pedido.getItensPedido().add(item);
        pedido.setValorTotalBruto(60.0);
        pedido.setValorTotal(55.0);
        salvo = TelaCadastro.salvar(pedido);

        GeracaoNFPedidoComercioWizardFrame tela = (GeracaoNFPedidoComercioWizardFrame) UiTestSupport
                .openScreen(GeracaoNFPedidoComercioWizardFrame.class.getName());
        List passos = field(tela, "components");
        Object pedidos = passos.get(0);
        click(button((Container) pedidos, "Pesquisar pedidos sem nota"));
        ContatoTable tblPedidos = field(pedidos, "tblPedidos");
        waitUntil(() -> tblPedidos.getObjects().contains(salvo), "the order not yet invoiced");
        onEdt(() -> {
            int linha = tblPedidos.getObjects().indexOf(salvo);
            tblPedidos.getSelectionModel().setSelectionInterval(linha, linha);
        });
        informar(field(pedidos, "pnlUnidadeFatCliente"), unidade.getCliente().getIdentificador());
        informar(field(pedidos, "pnlNaturezaOperacao"), natureza.getIdentificador());
        click(button(tela, "Próximo >"));

        ContatoTable tblItens = field(passos.get(1), "tblItens");
        waitUntil(() -> tblItens.getObjects().size() == 1, "the invoice item of the order's item");
        // the fiscal model picked in the item's combo
        onEdt(() -> tblItens.getModel().setValueAt(modelo, 0, 6));
        click(button(tela, "Próximo >"));

        UiTestSupport.answer("A nota não possui observações de faturamento", JOptionPane.OK_OPTION);
        NotaFiscalPropriaFrame nota = field((NotaFiscalPropriaPedidoComercioFrame) passos.get(2), "pnlNotaFiscal");
        waitUntil(() -> nota.getCurrentObject() != null, "the invoice to review");
        onEdt(() -> {
            try {
                ((MentorComboBox) field(nota, "cmbModeloDocFiscal")).setSelectedItem(modeloDoc);
                ((MentorComboBox) field(nota, "cmbCondicaoPagamento")).setSelectedItem(condicao);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Finalizar"));
    }

    /**
     * For a company whose own invoices are accounted later (not on saving), the invoice is stored
     * with one item per item of the order (its quantity and values) and its title, and the order is
     * marked billed by that invoice.
     */
    @Test
    void invoicesACounterOrder() throws Exception {
        UiTestSupport.loggedIn();
        EmpresaContabilidade contabil = StaticObjects.getEmpresaContabil();
        Integer lancNotaPropria = contabil.getLancNotaPropria();
        contabil.setLancNotaPropria(1);
        try {
            faturarPedido();
            UiTestSupport.answer("Nota Fiscal salva com sucesso.", JOptionPane.OK_OPTION);
        } finally {
            contabil.setLancNotaPropria(lancNotaPropria);
        }

        CoreBdUtil.getInstance().getSession().clear();
        PedidoComercio faturado = (PedidoComercio) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(PedidoComercio.class), salvo.getIdentificador());
        NotaFiscalPropria nf = faturado.getNotaFiscalPropria();
        assertNotNull(nf);
        assertEquals(unidade, nf.getUnidadeFatCliente());
        assertEquals(natureza, nf.getNaturezaOperacao());
        assertEquals(modeloDoc, nf.getModeloDocFiscal());
        assertEquals(1, nf.getItensNotaPropria().size());
        ItemNotaFiscalPropria itemNota = nf.getItensNotaPropria().get(0);
        assertEquals(produto, itemNota.getProduto());
        assertEquals(modelo, itemNota.getModeloFiscal());
        assertEquals(3.0, itemNota.getQuantidadeTotal());
        assertEquals(20.0, itemNota.getValorUnitario());
        assertEquals(60.0, itemNota.getVrProduto());
        assertEquals(5.0, itemNota.getValorDesconto());
        assertEquals(55.0, nf.getValoresNfPropria().getValorTotal());
        assertEquals(1, nf.getInfPagamentoNfPropria().size());
        assertEquals(55.0, nf.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getValor());
    }

    /**
     * For a company whose own invoices are accounted on saving (as seeded), an invoice item without
     * debit and credit accounts is refused by the accounting with its own message, and the order is
     * left not billed.
     */
    @Test
    void refusesAnInvoiceWhoseItemHasNoAccounts() throws Exception {
        UiTestSupport.loggedIn();
        faturarPedido();
        UiTestSupport.answer("Contas contabeis nao informadas no item PRODUTO", JOptionPane.OK_OPTION);
        UiTestSupport.answer("Contas contabeis nao informadas no item PRODUTO", JOptionPane.OK_OPTION);

        CoreBdUtil.getInstance().getSession().clear();
        PedidoComercio lido = (PedidoComercio) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(PedidoComercio.class), salvo.getIdentificador());
        assertNull(lido.getNotaFiscalPropria());
    }
}
