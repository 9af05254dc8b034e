/*
 * Checks the sales portfolio listings against orders, quotes and clients each test stores for
 * itself, named with a suffix n taken from nanoTime so the printed texts can be matched to this
 * run. Most tests set a bad filter on the event thread through onEdt, call visualizar on the print
 * panel, click OK and expect one validation message with no viewer opened. They then correct the
 * filter and print through VendasListagensProcessTest.imprimir, asserting on the report's text
 * items as whole strings. Fixed pauses surround each refused click so the next print starts from a
 * settled panel. The representante and pedido helpers build the common data, with one item per
 * order.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.grupoDeSituacoes;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoRadioButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.cotacaovendas.ListagemCotacaoVendasFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraPedidosAbertosClientesFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraPedidosClientesFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemOrdemProducaoCarteiraPedidoFrame;
import mentor.gui.frame.vendas.relatorios.ListagemPedidosPorRepresentanteFrame;
import mentor.gui.frame.vendas.relatorios.ListagemSaldoBCCreditoFrame;
import mentor.gui.frame.vendas.relatorios.listagemclientessemgiro.ListagemClientesSemGiroFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales order portfolio listings from the menu, printed to the viewer from orders of their own.
 */
@Order(30)
class VendasCarteiraRepresentanteProcessTest {

    /**
     * Dates are parsed and expected in day/month/year form, the same form the asserts look for in
     * the printed texts, such as "05/05/2026".
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * An active representative over an active person, both saved; the person's name is what the
     * listing prints.
     */
    private static Representante representante(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        Representante novo = new Representante();
        novo.setPessoa(salvar(pessoa));
        novo.setAtivo((short) 1);
        return salvar(novo);
    }

    /**
     * Order without a representative, the form used by most listings here.
     */
    private static Long pedido(UnidadeFatCliente unidade, SituacaoPedidos situacao, Produto produto, String emissao,
            double quantidade, double unitario) throws Exception {
        return pedido(unidade, situacao, produto, emissao, quantidade, unitario, null);
    }

    /**
     * Builds an order with a single item and saves it with one call on the order, returning only
     * its identifier. Emission date and expected ship date are the same day, so a filter on either
     * catches it; order and item totals are both quantity × unit price, for example 4 × 2.5 = 10.
     */
    private static Long pedido(UnidadeFatCliente unidade, SituacaoPedidos situacao, Produto produto, String emissao,
            double quantidade, double unitario, Representante representante) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setDataPrevisaoSaida(DIA.parse(emissao));
        pedido.setRepresentante(representante);
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse(emissao));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setSituacaoPedido(situacao);
        pedido.setValorTotal(quantidade * unitario);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(unitario);
        item.setValorTotal(quantidade * unitario);
        // The item is linked to the order and added to its list; it is reached only through that
        // list when the order is saved.
        pedido.getItemPedido().add(item);
        return salvar(pedido).getIdentificador();
    }

    /**
     * The order portfolio by client ("Listagem Carteira Pedidos Clientes"), by product and
     * situation range: with the date filter on, a final date before the initial one is refused
     * with "Data inicial não pode ser maior que o Data final."; for a situation of its own and
     * issue dates in May 2026, it lists the order issued on 05/05 with its product, client and
     * situation, and not the one issued on 10/06.
     */
    @Test
    void carteiraPedidosClientesListaOsPedidosDaSituacao() throws Exception {
        UiTestSupport.loggedIn();
        // The last six digits of nanoTime, appended to every description this test prints.
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN2 CARTEIRA " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN2 COMPRADOR " + n);
        Produto produto = new Produto();
        produto.setNome("VEN2 FEIJAO " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // Same client, situation and product, differing only in month: 05/05 falls in the May
        // filter, 10/06 does not.
        Long noMes = pedido(unidade, daSituacao, produto, "05/05/2026", 4.0, 2.5);
        Long foraDoMes = pedido(unidade, daSituacao, produto, "10/06/2026", 9.0, 2.5);

        ListagemCarteiraPedidosClientesFrame tela = (ListagemCarteiraPedidosClientesFrame) UiTestSupport.openScreen(ListagemCarteiraPedidosClientesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox filtrarData = field(tela, "chcFiltrarDatas");
        RangeEntityFinderFrame situacoes = field(tela, "pnlSituacoesPedido");
        // Date filter on, situation range with both ends on this situation, and dates inverted
        // (May 31 to May 1), so the refusal comes from the dates alone.
        onEdt(() -> {
            filtrarData.setSelected(true);
            situacoes.getPnlInicial().setAndShowCurrentObject(daSituacao);
            situacoes.getPnlFinal().setAndShowCurrentObject(daSituacao);
            try {
                inicial.setCurrentDate(DIA.parse("31/05/2026"));
                fim.setCurrentDate(DIA.parse("01/05/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        // The pause lets the panel settle after visualizar before OK is clicked.
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Data inicial não pode ser maior que o Data final.", JOptionPane.OK_OPTION);
        // A refused print must open no report viewer.
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        // Dates corrected to May 1 through May 31; the other filters stay as set above.
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("01/05/2026"));
                fim.setCurrentDate(DIA.parse("31/05/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // imprimir prints to the viewer and returns its texts; contains compares whole items, so
        // each expected value must be one text on its own.
        List<String> textos = imprimir(imprimir, "the order portfolio listing");
        assertTrue(textos.contains("Carteira de Pedidos por Situação e Produto"), textos::toString);
        assertTrue(textos.contains("VEN2 CARTEIRA " + n), textos::toString);
        assertTrue(textos.contains("VEN2 FEIJAO " + n), textos::toString);
        assertTrue(textos.contains("VEN2 COMPRADOR " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(noMes)), textos::toString);
        assertTrue(textos.contains("05/05/2026"), textos::toString);
        // The June order's identifier must be absent, showing the date filter applied.
        assertFalse(textos.contains(String.valueOf(foraDoMes)), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The order portfolio by client ("Listagem Carteira Pedidos Clientes") by group of
     * situations: of two orders of a product of its own, the one whose situation the group holds
     * (as the group's screen keeps it) is listed, the one in another situation is not.
     */
    @Test
    void carteiraPedidosClientesPorGrupoListaAsSituacoesDoGrupo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // Index 0 is the situation the group holds, index 1 the one left out.
        SituacaoPedidos[] situacoes = new SituacaoPedidos[2];
        for (int i = 0; i < 2; i++) {
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao((i == 0 ? "VEN2 LIBERADO " : "VEN2 BLOQUEADO ") + n);
            situacao.setInserirObservacao(0);
            situacoes[i] = salvar(situacao);
        }
        UnidadeFatCliente unidade = clienteNovo("VEN2 AGRUPADO " + n);
        Produto produto = new Produto();
        produto.setNome("VEN2 ARROZ " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        Long noGrupo = pedido(unidade, situacoes[0], produto, "05/05/2026", 4.0, 2.5);
        Long foraDoGrupo = pedido(unidade, situacoes[1], produto, "05/05/2026", 9.0, 2.5);
        // The group is built with the first situation only, so the order in the second must not
        // appear.
        GrupoDeSituacoes grupo = grupoDeSituacoes("VEN2 LIBERADOS " + n, situacoes[0]);

        ListagemCarteiraPedidosClientesFrame tela = (ListagemCarteiraPedidosClientesFrame) UiTestSupport.openScreen(ListagemCarteiraPedidosClientesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoRadioButton porGrupo = field(tela, "rdbGrupSit");
        SearchEntityFrame grupos = field(tela, "pnlGupoSituacoes");
        // The group-of-situations option is chosen first, so the group panel is the filter in
        // force when the group is set.
        onEdt(porGrupo::doClick);
        onEdt(() -> {
            grupos.setAndShowCurrentObject(grupo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the order portfolio listing by group of situations");
        assertTrue(textos.contains("VEN2 ARROZ " + n) && textos.contains(String.valueOf(noGrupo)), textos::toString);
        // Neither the other order's identifier nor the other situation's description may be
        // printed.
        assertFalse(textos.contains(String.valueOf(foraDoGrupo)) || textos.contains("VEN2 BLOQUEADO " + n), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The orders by representative listing ("Listagem Pedidos Por Representante"), order by
     * order: an initial representative above the final one is refused with "Representante
     * Inicial não pode ser maior que o Representante Final"; for a representative of its own and
     * issue dates in March 2026, it lists the representative's order issued on 03/03 with its
     * client, product and situation, and not the one issued on 15/04.
     */
    @Test
    void pedidosPorRepresentanteListaOsPedidosDoRepresentante() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN2 REPRES " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        Representante representante = representante("VEN2 VENDEDOR " + n);
        Long id = representante.getIdentificador();
        UnidadeFatCliente unidade = clienteNovo("VEN2 FREGUES " + n);
        Produto produto = new Produto();
        produto.setNome("VEN2 MILHO " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // Both orders carry the representative; March's is 3 × 4 = 12, April's 6 × 4 = 24.
        Long noMes = pedido(unidade, daSituacao, produto, "03/03/2026", 3.0, 4.0, representante);
        Long foraDoMes = pedido(unidade, daSituacao, produto, "15/04/2026", 6.0, 4.0, representante);

        ListagemPedidosPorRepresentanteFrame tela = (ListagemPedidosPorRepresentanteFrame) UiTestSupport.openScreen(ListagemPedidosPorRepresentanteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox pedidos = field(tela, "chkImprimirPedidos");
        ContatoCheckBox filtrarData = field(tela, "chkLeachToData");
        ContatoRadioButton emissao = field(tela, "rdbDataEmissao");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        ContatoCheckBox filtrarRepresentante = field(tela, "chkLeachToRepresentante");
        ContatoLongTextField representanteInicial = field(tela, "txtIdentificadorRepresentanteInicial");
        ContatoLongTextField representanteFinal = field(tela, "txtIdentificadorRepresentanteFinal");
        ContatoLongTextField situacaoInicial = field(tela, "txtIdSitPedidosInicial");
        ContatoLongTextField situacaoFinal = field(tela, "txtIdSitPedidosFim");
        onEdt(() -> {
            // chkImprimirPedidos is toggled every time, while the two filter boxes are clicked
            // only when off so they end selected whatever their starting state.
            pedidos.doClick();
            if (!filtrarData.isSelected()) {
                filtrarData.doClick();
            }
            emissao.doClick();
            if (!filtrarRepresentante.isSelected()) {
                filtrarRepresentante.doClick();
            }
            try {
                inicial.setCurrentDate(DIA.parse("01/03/2026"));
                fim.setCurrentDate(DIA.parse("31/03/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // Initial identifier one above the final one makes an inverted representative range
            // and brings the refusal.
            representanteInicial.setLong(id + 1);
            representanteFinal.setLong(id);
            situacaoInicial.setLong(daSituacao.getIdentificador());
            situacaoFinal.setLong(daSituacao.getIdentificador());
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Representante Inicial não pode ser maior que o Representante Final", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        // With the initial identifier back to the representative's own, the range holds exactly
        // this representative.
        onEdt(() -> representanteInicial.setLong(id));
        List<String> textos = imprimir(imprimir, "the orders by representative listing");
        assertTrue(textos.contains("VEN2 VENDEDOR " + n), textos::toString);
        assertTrue(textos.contains("VEN2 FREGUES " + n), textos::toString);
        assertTrue(textos.contains("VEN2 MILHO " + n), textos::toString);
        assertTrue(textos.contains("VEN2 REPRES " + n), textos::toString);
        // The value is formatted with the JVM's default locale; 12.0 is the March order's 3 × 4.
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains(String.valueOf(noMes)), textos::toString);
        assertTrue(textos.contains("03/03/2026"), textos::toString);
        assertTrue(textos.contains(valor.format(12.0)), textos::toString);
        assertFalse(textos.contains(String.valueOf(foraDoMes)), textos::toString);
        // One record: only the March order passes the date range.
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The open order portfolio by client ("Listagem Carteira Pedidos Abertos Clientes"), grouped
     * by client: with the initial client emptied it is refused with "Informe o Cliente inicial.";
     * for a client of its own, its situation and issue dates in June 2026, with the other ranges
     * left as the screen opens, it totals the client's two open orders of June and leaves out
     * the one of August.
     */
    @Test
    void carteiraPedidosAbertosTotalizaOsPedidosDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN2 ABERTOS " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN2 EM ABERTO " + n);
        // The client identifier fills both ends of the client range once the refusal has been
        // seen.
        Long idCliente = unidade.getCliente().getIdentificador();
        Produto produto = new Produto();
        produto.setNome("VEN2 SOJA " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // June holds 2 × 10 = 20 and 3 × 10 = 30, totalling 50; the August order of 70 is outside
        // the range.
        pedido(unidade, daSituacao, produto, "02/06/2026", 2.0, 10.0);
        pedido(unidade, daSituacao, produto, "20/06/2026", 3.0, 10.0);
        pedido(unidade, daSituacao, produto, "05/08/2026", 7.0, 10.0);

        ListagemCarteiraPedidosAbertosClientesFrame tela = (ListagemCarteiraPedidosAbertosClientesFrame) UiTestSupport.openScreen(ListagemCarteiraPedidosAbertosClientesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox agruparCliente = field(tela, "chkAgruparCliente");
        ContatoRadioButton porSituacao = field(tela, "rdbSitPedido");
        ContatoLongTextField clienteInicial = field(tela, "txtIdClienteInicial");
        ContatoLongTextField clienteFinal = field(tela, "txtIdClienteFinal");
        ContatoLongTextField situacaoInicial = field(tela, "txtSituacaoInicial");
        ContatoLongTextField situacaoFinal = field(tela, "txtSituacaoFinal");
        onEdt(() -> {
            // Grouping by client is toggled and the situation option chosen; clearing the initial
            // client is what brings "Informe o Cliente inicial.".
            agruparCliente.doClick();
            porSituacao.doClick();
            clienteInicial.clear();
            situacaoInicial.setLong(daSituacao.getIdentificador());
            situacaoFinal.setLong(daSituacao.getIdentificador());
            try {
                inicial.setCurrentDate(DIA.parse("01/06/2026"));
                fim.setCurrentDate(DIA.parse("30/06/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe o Cliente inicial.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            clienteInicial.setLong(idCliente);
            clienteFinal.setLong(idCliente);
        });
        List<String> textos = imprimir(imprimir, "the open order portfolio listing");
        assertTrue(textos.contains("Carteira de Pedidos em Aberto por Cliente"), textos::toString);
        assertTrue(textos.contains("VEN2 EM ABERTO " + n), textos::toString);
        // "2" is expected among the texts, the count of the client's June orders.
        assertTrue(textos.contains("2"), textos::toString);
        // 50.00 in the default locale's grouping, the sum of the two June orders.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(50.0)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The sales quote listing ("Listagem Cotacao Vendas"): with the client filter on and no
     * client it is refused with "Primeiro informe o Cliente Inicial e Cliente Final!"; with a
     * client of its own and the other filters off, it lists that client's quote with its
     * situation, issue date and value.
     */
    @Test
    void cotacaoVendasListaAsCotacoesDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoCotacaoVendas situacao = new SituacaoCotacaoVendas();
        situacao.setDescricao("VEN2 EM NEGOCIACAO " + n);
        SituacaoCotacaoVendas daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN2 INTERESSADO " + n);
        Cliente cliente = unidade.getCliente();
        CotacaoVendas cotacao = new CotacaoVendas();
        cotacao.setEmpresa(StaticObjects.getLogedEmpresa());
        cotacao.setUnidadeFatCliente(unidade);
        // The quote carries a representative of its own, with the run suffix in its name.
        cotacao.setRepresentante(representante("VEN2 COTADOR " + n));
        cotacao.setSituacaoCotacaoVendas(daSituacao);
        cotacao.setDataEmissao(DIA.parse("11/09/2026"));
        cotacao.setValorTotal(321.5);
        Long id = salvar(cotacao).getIdentificador();

        ListagemCotacaoVendasFrame tela = (ListagemCotacaoVendasFrame) UiTestSupport.openScreen(ListagemCotacaoVendasFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarCliente = field(tela, "chcFiltrarCliente");
        RangeEntityFinderFrame clientes = field(tela, "pnlCliente");
        onEdt(() -> {
            // Client filter on with both client panels empty, which brings the refusal.
            filtrarCliente.setSelected(true);
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Primeiro informe o Cliente Inicial e Cliente Final!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            // Both ends of the client range are this client, so only its quote is listed.
            clientes.getPnlInicial().setAndShowCurrentObject(cliente);
            clientes.getPnlFinal().setAndShowCurrentObject(cliente);
        });
        List<String> textos = imprimir(imprimir, "the quote listing");
        assertTrue(textos.contains("Cotações de Vendas"), textos::toString);
        assertTrue(textos.contains(String.valueOf(id)), textos::toString);
        assertTrue(textos.contains("VEN2 INTERESSADO " + n), textos::toString);
        assertTrue(textos.contains("VEN2 EM NEGOCIACAO " + n), textos::toString);
        assertTrue(textos.contains("11/09/2026"), textos::toString);
        // The value is expected as "321.5", not in the two-decimal form the other listings use.
        assertTrue(textos.contains("321.5"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The production order listing of the order portfolio ("Listagem Ordem Producao Carteira
     * Pedido"): a final date before the initial one is refused with "Data inicial não pode ser
     * maior que o Data final."; for a situation of its own, the ship dates of October 2026 and
     * the product filter left off, it totals the product's two orders due in October and leaves
     * out the one due in November.
     */
    @Test
    void ordemProducaoCarteiraTotalizaOsPedidosDoProduto() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN2 PRODUZIR " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN2 ENCOMENDANTE " + n);
        Produto produto = new Produto();
        produto.setNome("VEN2 TRIGO " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // pedido sets the ship date equal to the emission date, so October holds 4 + 7 = 11 and
        // the November order of 50 is left out.
        pedido(unidade, daSituacao, produto, "05/10/2026", 4.0, 1.0);
        pedido(unidade, daSituacao, produto, "25/10/2026", 7.0, 1.0);
        pedido(unidade, daSituacao, produto, "03/11/2026", 50.0, 1.0);

        ListagemOrdemProducaoCarteiraPedidoFrame tela = (ListagemOrdemProducaoCarteiraPedidoFrame) UiTestSupport.openScreen(ListagemOrdemProducaoCarteiraPedidoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoLongTextField situacaoInicial = field(tela, "txtSituacaoInicial");
        ContatoLongTextField situacaoFinal = field(tela, "txtSituacaoFinal");
        onEdt(() -> {
            situacaoInicial.setLong(daSituacao.getIdentificador());
            situacaoFinal.setLong(daSituacao.getIdentificador());
            try {
                // Start October 31 and end October 1 make the inverted period that is refused.
                inicial.setCurrentDate(DIA.parse("31/10/2026"));
                fim.setCurrentDate(DIA.parse("01/10/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Data inicial não pode ser maior que o Data final.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("01/10/2026"));
                fim.setCurrentDate(DIA.parse("31/10/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> textos = imprimir(imprimir, "the production order listing");
        assertTrue(textos.contains("Ordem de Produção - Carteira de Pedidos"), textos::toString);
        assertTrue(textos.contains("VEN2 TRIGO " + n), textos::toString);
        // "2" is the count of the product's October orders, 11.00 their total.
        assertTrue(textos.contains("2"), textos::toString);
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(11.0)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The production order listing printed with only its dates typed, its situation range as the
     * screen opens: the report shows.
     */
    @Test
    void ordemProducaoCarteiraImprimeComASituacaoComoAbre() throws Exception {
        UiTestSupport.loggedIn();
        // No data is created here; only the report's title is checked, so any rows printed for
        // October are not examined.
        ListagemOrdemProducaoCarteiraPedidoFrame tela = (ListagemOrdemProducaoCarteiraPedidoFrame) UiTestSupport.openScreen(ListagemOrdemProducaoCarteiraPedidoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("01/10/2026"));
                fim.setCurrentDate(DIA.parse("31/10/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the production order listing");
        assertTrue(textos.contains("Ordem de Produção - Carteira de Pedidos"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The credit bank balance listing ("Listagem Saldo BC Credito"): with the client filter on
     * and no client it is refused with "Informe o Cliente Inicial."; for a client of its own it
     * lists the client's two orders and the sum of their items' credit bank values.
     */
    @Test
    void saldoBancoCreditoSomaOsPedidosDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("VEN2 CREDITADO " + n);
        Long idCliente = unidade.getCliente().getIdentificador();
        Produto produto = new Produto();
        produto.setNome("VEN2 AVEIA " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // Two orders of 10.0 each, one item apiece, with credit bank values 3.5 and 1.25 that the
        // listing must add to 4.75.
        for (double credito : new double[] {3.5, 1.25}) {
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao(DIA.parse("14/02/2026"));
            pedido.setUnidadeFatCliente(unidade);
            pedido.setValorTotal(10.0);
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(produto);
            item.setQuantidadeTotal(1.0);
            item.setValorUnitario(10.0);
            item.setValorTotal(10.0);
            item.setValorBancoCredito(credito);
            pedido.getItemPedido().add(item);
            salvar(pedido);
        }

        ListagemSaldoBCCreditoFrame tela = (ListagemSaldoBCCreditoFrame) UiTestSupport.openScreen(ListagemSaldoBCCreditoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarCliente = field(tela, "chkFiltrarCliente");
        ContatoLongTextField clienteInicial = field(tela, "txtIdClienteIn");
        ContatoLongTextField clienteFinal = field(tela, "txtIdClienteFim");
        onEdt(() -> {
            // The client filter is switched on by a click and both client fields emptied with
            // null, which brings "Informe o Cliente Inicial.".
            filtrarCliente.doClick();
            clienteInicial.setLong(null);
            clienteFinal.setLong(null);
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe o Cliente Inicial.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            // Both ends of the client range set to this client's identifier.
            clienteInicial.setLong(idCliente);
            clienteFinal.setLong(idCliente);
        });
        List<String> textos = imprimir(imprimir, "the credit bank listing");
        assertTrue(textos.contains("Saldo de Banco de Crédito"), textos::toString);
        assertTrue(textos.contains("VEN2 CREDITADO " + n), textos::toString);
        // "2" is the count of the client's orders, 4.75 the sum of their credit.
        assertTrue(textos.contains("2"), textos::toString);
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(4.75)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The clients without turnover listing ("Listagem Clientes Sem Giro"): without the period it
     * is refused with "Primeiro informe a Data de Período Sem Giro Inicial e Final!"; an active
     * client of its own with no invoice is listed for January 2026, and when only clients who
     * bought in 2025 are asked for, nothing is left and "Relatório sem páginas. Tente outros
     * filtros!" is shown.
     */
    @Test
    void clientesSemGiroListaOClienteSemNotas() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // An active client with no invoice at all, so it has no turnover in any period.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("VEN2 PARADO " + n);
        pessoa.setAtivo((short) 1);
        Cliente novo = new Cliente();
        novo.setPessoa(salvar(pessoa));
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setAtivo((short) 1);
        Cliente cliente = salvar(novo);

        ListagemClientesSemGiroFrame tela = (ListagemClientesSemGiroFrame) UiTestSupport.openScreen(ListagemClientesSemGiroFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoRangeDateField semGiro = field(tela, "pnlDataPeriodoSemGiro");
        ContatoRangeDateField compras = field(tela, "pnlDataPeriodoCompras");
        ContatoCheckBox filtrarCompras = field(tela, "chkFiltrarDataPeriodoCompras");
        ContatoCheckBox filtrarCliente = field(tela, "chkFiltrarCliente");
        RangeEntityFinderFrame clientes = field(tela, "pnlCliente");
        onEdt(() -> {
            // The client range is narrowed to this client before the first attempt, leaving only
            // the empty no-turnover period to refuse.
            filtrarCliente.setSelected(true);
            clientes.getPnlInicial().setAndShowCurrentObject(cliente);
            clientes.getPnlFinal().setAndShowCurrentObject(cliente);
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Primeiro informe a Data de Período Sem Giro Inicial e Final!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        // The no-turnover period is typed into the inner date fields of the range component,
        // reached by their own names.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(semGiro, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2026"));
                ((ContatoDateTextField) field(semGiro, "txtDataFinal")).setCurrentDate(DIA.parse("31/01/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> textos = imprimir(imprimir, "the clients without turnover listing");
        assertTrue(textos.contains("Clientes sem Giro"), textos::toString);
        assertTrue(textos.contains(String.valueOf(cliente.getIdentificador())), textos::toString);
        assertTrue(textos.contains("VEN2 PARADO " + n), textos::toString);
        // Pause before the purchase filter is changed and the next print is attempted.
        Thread.sleep(3100);

        // Adding the 2025 purchase filter keeps only clients that bought then; this one bought
        // nothing, so the report has no pages.
        onEdt(() -> {
            filtrarCompras.setSelected(true);
            try {
                ((ContatoDateTextField) field(compras, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2025"));
                ((ContatoDateTextField) field(compras, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2025"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // OK is clicked directly rather than through imprimir, since a message and no viewer are
        // expected.
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Relatório sem páginas. Tente outros filtros!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
