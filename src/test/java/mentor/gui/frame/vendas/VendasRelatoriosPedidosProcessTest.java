/*
 * Tests sales order and quote listings. Each test saves its own data, tagged with n: order
 * situations, clients made with clienteNovo, orders or a quote, and in one case a group of
 * situations. It opens a listing screen and, in most tests, first sets a bad filter, presses OK on
 * the print panel, closes the refusal and checks that no viewer opened. It then sets valid filters
 * and prints through the shared visualizar and imprimir helpers. The printed texts are checked
 * both for the rows expected and for those filtered out. Every test closes its screen at the end.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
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
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import net.sf.jasperreports.engine.JasperPrint;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.cotacaovendas.ListagemMotivoDesistenciaFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraProdutoClienteFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemFluxoPedidoFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemPosicaoDePedidosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales order and quote listings from the menu, printed to the viewer from orders and quotes of
 * their own.
 */
@Order(30)
class VendasRelatoriosPedidosProcessTest {

    /**
     * Parses the fixed day/month/year dates used for issue and ship dates.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves an order of the logged company, issued 01/04/2026, worth 80.0, with the unit,
     * situation and code given and the expected ship date typed as day/month/year. Returns its id.
     * Tests save two such orders with different ship dates, so one falls inside the date filter
     * and one outside it.
     */
    private static Long pedido(UnidadeFatCliente unidade, SituacaoPedidos situacao, String codigo, String previsao) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse("01/04/2026"));
        pedido.setDataPrevisaoSaida(DIA.parse(previsao));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setSituacaoPedido(situacao);
        pedido.setCodigoPedido(codigo);
        pedido.setValorTotal(80.0);
        return salvar(pedido).getIdentificador();
    }

    /**
     * The order flow listing ("Listagem Fluxo Pedido"): with the date filter on, a final date
     * before the initial one is refused with "Data inicial não pode ser maior que o Data final.";
     * for a situation of its own and the expected ship date from 10/04 to 15/04/2026, it lists the
     * order of that situation due on 12/04 and not the one due on 20/04.
     */
    @Test
    void fluxoPedidoListaOsPedidosDaSituacaoPelaPrevisaoDeSaida() throws Exception {
        UiTestSupport.loggedIn();
        // At most six digits from nanoTime keep this run's names apart from earlier runs.
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN FLUXO " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN DESTINO " + n);
        // 12/04 lies inside the 10/04–15/04 range printed later, and 20/04 lies outside it.
        pedido(unidade, daSituacao, "VENA" + n, "12/04/2026");
        pedido(unidade, daSituacao, "VENB" + n, "20/04/2026");

        ListagemFluxoPedidoFrame tela = (ListagemFluxoPedidoFrame) UiTestSupport.openScreen(ListagemFluxoPedidoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox filtrarData = field(tela, "chkFiltrarData");
        ContatoRadioButton previsao = field(tela, "rdbDataPrevisaoSaida");
        ContatoComboBox situacoes = field(tela, "cmbSituacao");
        onEdt(() -> {
            // Turns the date filter on and filters by expected ship date. The initial date 15/04
            // is set after the final date 10/04, so pressing OK must be refused.
            filtrarData.doClick();
            previsao.setSelected(true);
            situacoes.setSelectedItem(daSituacao);
            // ParseException is checked, so it is wrapped to leave the lambda.
            try {
                inicial.setCurrentDate(DIA.parse("15/04/2026"));
                fim.setCurrentDate(DIA.parse("10/04/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        // the refusal is shown from the print task's thread: let the new screen finish painting
        // first, as two threads building Swing components at once may fail
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Data inicial não pode ser maior que o Data final.", JOptionPane.OK_OPTION);
        // A refused print must leave no report viewer open.
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            try {
                // A valid range that holds only the 12/04 order.
                inicial.setCurrentDate(DIA.parse("10/04/2026"));
                fim.setCurrentDate(DIA.parse("15/04/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // Prints through the shared helper and returns the texts read from the report.
        List<String> textos = imprimir(imprimir, "the order flow listing");
        assertTrue(textos.contains("Situação dos Pedidos"), textos::toString);
        assertTrue(textos.contains("VEN FLUXO " + n), textos::toString);
        assertTrue(textos.contains("VENA" + n), textos::toString);
        assertTrue(textos.contains("12/04/2026"), textos::toString);
        // The order due 20/04 lies outside the range, so its code must not be printed.
        assertFalse(textos.contains("VENB" + n), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The product portfolio by client ("Listagem Carteira Produto Cliente"): a final client code
     * below the initial one is refused with "Cliente final deve ser maior ou igual ao Cliente
     * inicials."; for a client of its own, its situation and April 2026 by issue date, with the
     * money values asked for, it lists the product ordered, the order, its quantity and value.
     */
    @Test
    void carteiraProdutoClienteListaOsItensDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN CARTEIRA " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN CARTEIRA CLIENTE " + n);
        // The client's id serves as both ends of the client-code range.
        Long idCliente = unidade.getCliente().getIdentificador();
        Produto produto = new Produto();
        produto.setNome("VEN ARROZ " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse("08/04/2026"));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setSituacaoPedido(daSituacao);
        pedido.setValorTotal(37.5);
        // One item of 5 units at 7.5 each makes 37.5, matching the order's total.
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(5.0);
        item.setValorUnitario(7.5);
        item.setValorTotal(37.5);
        pedido.getItemPedido().add(item);
        // The order id is kept to find it among the printed texts.
        Long idPedido = salvar(pedido).getIdentificador();

        ListagemCarteiraProdutoClienteFrame tela = (ListagemCarteiraProdutoClienteFrame) UiTestSupport.openScreen(ListagemCarteiraProdutoClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoLongTextField clienteInicial = field(tela, "txtIdClienteInicial");
        ContatoLongTextField clienteFinal = field(tela, "txtIdClienteFinal");
        ContatoCheckBox monetario = field(tela, "chcImprimirValoresFinaceiros");
        ContatoComboBox situacoes = field(tela, "cmbSituacao");
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("01/04/2026"));
                fim.setCurrentDate(DIA.parse("30/04/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            clienteInicial.setLong(idCliente);
            // A final client code one below the initial code triggers the refusal checked below.
            clienteFinal.setLong(idCliente - 1);
            situacoes.setSelectedItem(daSituacao);
            // Money values are asked for so the 37.5 value appears in the report.
            monetario.setSelected(true);
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Cliente final deve ser maior ou igual ao Cliente inicials.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        // The same id at both ends limits the range to this client alone.
        onEdt(() -> clienteFinal.setLong(idCliente));
        List<String> textos = imprimir(imprimir, "the portfolio listing");
        assertTrue(textos.contains("Carteira de Produtos por Cliente - Data de Emissão"), textos::toString);
        assertTrue(textos.contains("VEN ARROZ " + n), textos::toString);
        assertTrue(textos.contains("VEN CARTEIRA CLIENTE " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(idPedido)), textos::toString);
        assertTrue(textos.contains("08/04/2026"), textos::toString);
        // Formats with the JVM's default locale, so the expected text follows the locale the
        // report is printed in.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(37.5)), textos::toString);
        // Only the one item of this client and situation is counted.
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The quote abandonment listing ("Listagem Motivo Desistencia"): without dates it is refused
     * with "Favor preencher Data inicial e final"; with June 2026 typed, the motives of that
     * period are offered, and with a motive of its own chosen it lists the quote given up for it.
     */
    @Test
    void motivoDesistenciaListaAsCotacoesDoMotivo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        MotivoDesistencia motivo = new MotivoDesistencia();
        motivo.setDescricao("VEN PRECO ALTO " + n);
        motivo.setAtivo((short) 1);
        MotivoDesistencia doMotivo = salvar(motivo);
        CotacaoVendas cotacao = new CotacaoVendas();
        cotacao.setEmpresa(StaticObjects.getLogedEmpresa());
        cotacao.setUnidadeFatCliente(clienteNovo("VEN DESISTENTE " + n));
        cotacao.setDataEmissao(DIA.parse("20/06/2026"));
        cotacao.setMotivoDesistencia(doMotivo);
        // Marked as given up, with the motive saved above and an issue date inside June 2026.
        cotacao.setDesistencia((short) 1);
        cotacao.setValorTotal(99.9);
        salvar(cotacao);

        ListagemMotivoDesistenciaFrame tela = (ListagemMotivoDesistenciaFrame) UiTestSupport.openScreen(ListagemMotivoDesistenciaFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "prpPrintReport");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoComboBox motivos = field(tela, "cmbMotivoDesistencia");
        // No dates are typed before OK, so the listing must refuse with the date message.
        onEdt(() -> visualizar(imprimir));
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Favor preencher Data inicial e final", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("01/06/2026"));
                fim.setCurrentDate(DIA.parse("30/06/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // Fires focus-lost on the final date's inner text field, as if the user had left it.
            // The wait below relies on the screen then offering the motives of the period.
            Component c = fim.getComponentDateTextField();
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
        // Polls until the motive combo holds at least one item for June.
        waitUntil(() -> motivos.getItemCount() > 0, "the motives of the period");
        // Chooses this run's motive so only its quote is listed.
        onEdt(() -> motivos.setSelectedItem(doMotivo));
        List<String> textos = imprimir(imprimir, "the abandonment listing");
        assertTrue(textos.contains("Desistência de Cotações de Vendas"), textos::toString);
        assertTrue(textos.contains("VEN DESISTENTE " + n), textos::toString);
        assertTrue(textos.contains("VEN PRECO ALTO " + n), textos::toString);
        assertTrue(textos.contains("20/06/2026"), textos::toString);
        // 99.9 is expected with two decimals in the default locale's format.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(99.9)), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The order position listing ("Listagem Posicao De Pedidos"), by situation: with the
     * initial situation emptied it is refused with "Informe Situação do Pedido Inicial."; for a situation of its
     * own and the expected ship date from 10/07 to 15/07/2026, it lists the order due on 12/07
     * and not the one due on 25/07.
     */
    @Test
    void posicaoPedidosFiltraPelaPrevisaoDeSaida() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("VEN POSICAO " + n);
        situacao.setInserirObservacao(0);
        SituacaoPedidos daSituacao = salvar(situacao);
        UnidadeFatCliente unidade = clienteNovo("VEN POSICIONADO " + n);
        // 12/07 lies inside the 10/07–15/07 range, and 25/07 lies outside it.
        pedido(unidade, daSituacao, "VENC" + n, "12/07/2026");
        pedido(unidade, daSituacao, "VEND" + n, "25/07/2026");

        ListagemPosicaoDePedidosFrame tela = (ListagemPosicaoDePedidosFrame) UiTestSupport.openScreen(ListagemPosicaoDePedidosFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox filtrarData = field(tela, "chkFiltrarDatas");
        ContatoRadioButton previsao = field(tela, "rdbDtPrevSaiPEd");
        ContatoLongTextField situacaoInicial = field(tela, "txtSituacaoInicial");
        ContatoLongTextField situacaoFinal = field(tela, "txtSituacaoFinal");
        onEdt(() -> {
            filtrarData.setSelected(true);
            previsao.setSelected(true);
            // The date filter and ship-date radio are set, but the initial situation is emptied,
            // so OK must be refused.
            situacaoInicial.clear();
            try {
                inicial.setCurrentDate(DIA.parse("10/07/2026"));
                fim.setCurrentDate(DIA.parse("15/07/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        Thread.sleep(1000);
        UiTestSupport.click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe Situação do Pedido Inicial.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        Thread.sleep(3100);

        onEdt(() -> {
            // The same situation at both ends limits the listing to this run's orders.
            situacaoInicial.setLong(daSituacao.getIdentificador());
            situacaoFinal.setLong(daSituacao.getIdentificador());
        });
        // Prints expecting one viewer and takes the report stored under the key
        // LISTAGEM_POSICAO_PEDIDOS_SITUACAO.
        JasperPrint impresso = UiTestSupport.printToViewers(imprimir, 1, "the order position listing").get("LISTAGEM_POSICAO_PEDIDOS_SITUACAO");
        List<String> textos = UiTestSupport.printedTexts(impresso);
        assertTrue(textos.contains("Posição de Pedidos por Situação"), textos::toString);
        // the order and client codes apart from the dates and the name, the headers whole
        UiTestSupport.assertReadApart(impresso, "VEN POSICIONADO " + n);
        UiTestSupport.assertReadApart(impresso, "Cliente");
        assertTrue(textos.contains("Previsão Saída"), textos::toString);
        assertTrue(textos.contains("VEN POSICIONADO " + n), textos::toString);
        assertTrue(textos.contains("VEN POSICAO " + n), textos::toString);
        assertTrue(textos.contains("12/07/2026"), textos::toString);
        // The order due 25/07 lies outside the range, so its date must not be printed.
        assertFalse(textos.contains("25/07/2026"), textos::toString);
        // One record means only the 12/07 order was listed.
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The order position listing ("Listagem Posicao De Pedidos") by group of situations: of two
     * orders of a client of its own, the one whose situation the group holds (as the group's
     * screen keeps it) is listed, the one in another situation is not.
     */
    @Test
    void posicaoPedidosPorGrupoListaAsSituacoesDoGrupo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos[] situacoes = new SituacaoPedidos[2];
        for (int i = 0; i < 2; i++) {
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao((i == 0 ? "VEN LIBERADO " : "VEN BLOQUEADO ") + n);
            situacao.setInserirObservacao(0);
            situacoes[i] = salvar(situacao);
        }
        UnidadeFatCliente unidade = clienteNovo("VEN AGRUPADO " + n);
        pedido(unidade, situacoes[0], "VENG" + n, "12/07/2026");
        pedido(unidade, situacoes[1], "VENH" + n, "25/07/2026");
        // The group holds only the first situation, so only the 12/07 order belongs to it.
        Long grupo = grupoDeSituacoes("VEN LIBERADOS " + n, situacoes[0]).getIdentificador();

        ListagemPosicaoDePedidosFrame tela = (ListagemPosicaoDePedidosFrame) UiTestSupport.openScreen(ListagemPosicaoDePedidosFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoRadioButton porGrupo = field(tela, "rdbGrupSit");
        ContatoLongTextField idGrupo = field(tela, "txtIdGrupSit");
        // Switches to filtering by group of situations in its own event-thread call, before the
        // group id is typed.
        onEdt(porGrupo::doClick);
        onEdt(() -> {
            idGrupo.setLong(grupo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the order position listing by group of situations");
        // The client and the 12/07 date of the order in the grouped situation must be printed.
        assertTrue(textos.contains("VEN AGRUPADO " + n) && textos.contains("12/07/2026"), textos::toString);
        // Neither the 25/07 date nor the other situation's description may appear.
        assertFalse(textos.contains("25/07/2026") || textos.contains("VEN BLOQUEADO " + n), textos::toString);
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
