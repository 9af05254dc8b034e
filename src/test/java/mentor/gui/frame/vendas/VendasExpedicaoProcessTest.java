/*
 * Drives two sales listing screens through their print panels, against orders the tests store
 * themselves. Each test saves a client, a situation and a product named with a per-run suffix, and
 * stores orders through the pedido helper. It then opens the screen, fills its filter fields read
 * by reflection on the Swing event thread, prints, and checks the texts of the printed report. The
 * filter is limited to the test's own situation, which keeps rows of other runs out, so "Total de
 * registros: 1" counts only this run's orders. All dates are given as dd/MM/yyyy strings parsed
 * through DIA.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import net.sf.jasperreports.engine.JasperPrint;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemConferenciaExpedicaoFrame;
import mentor.gui.frame.vendas.relatorios.ListagemOrdemExpedicaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales shipping jobs run from the menu: the listing of the orders still to ship, printed to the
 * viewer from orders of its own, and the listing that checks them on shipping.
 */
@Order(30)
public class VendasExpedicaoProcessTest {

    /**
     * Parses the day/month/year strings the tests use for order dates and for the screens' date
     * fields, e.g. "14/02/2026".
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Stores an order of the logged company with one item and returns only its identifier, so a
     * caller that needs the entity, as the shipping-date test does, must load it again.
     */
    private static Long pedido(UnidadeFatCliente unidade, SituacaoPedidos situacao, String numero, String emissao,
            String saida, Produto produto) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        // A string not in dd/MM/yyyy makes the parse throw, and the exception leaves through the
        // helper's throws clause.
        pedido.setDataEmissao(DIA.parse(emissao));
        pedido.setDataPrevisaoSaida(DIA.parse(saida));
        pedido.setNrPedidoCliente(numero);
        pedido.setUnidadeFatCliente(unidade);
        pedido.setSituacaoPedido(situacao);
        // The order total matches its single item: 6 units at 5.00 give 30.00.
        pedido.setValorTotal(30.0);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(6.0);
        item.setValorUnitario(5.0);
        item.setValorTotal(30.0);
        pedido.getItemPedido().add(item);
        // The saved copy's identifier is returned, since the order built here has none before
        // saving.
        return salvar(pedido).getIdentificador();
    }

    /**
     * The shipping order listing ("Listagem Ordem Expedicao"), carriers as it opens: for a
     * situation of its own and the emission date 14/02/2026 it prints the order issued that day, with its client, product and
     * quantity, and not the one issued earlier whose expected departure is that day.
     */
    @Test
    void listagemOrdemExpedicaoImprimeOsPedidosEmitidosNoPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        // Keeps the last six digits of the nano clock (0 to 999999) as a suffix, so names, order
        // numbers and descriptions differ from earlier runs.
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Armazem " + n);
        // A situation of its own lets the situation range later isolate exactly the two orders
        // below.
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("A EXPEDIR " + n);
        situacao.setInserirObservacao(0);
        situacao = salvar(situacao);
        Produto produto = new Produto();
        produto.setNome("Arroz " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // Two orders whose dates cross. EMI is issued on 14/02 and leaves on 20/03, while SAI is
        // issued on 02/01 and leaves on 14/02, so only a filter on the emission date keeps SAI
        // out.
        pedido(unidade, situacao, "EMI" + n, "14/02/2026", "20/03/2026", produto);
        pedido(unidade, situacao, "SAI" + n, "02/01/2026", "14/02/2026", produto);
        Long idSituacao = situacao.getIdentificador();

        // The print panel is a private field of the screen and is reached by reflection.
        ListagemOrdemExpedicaoFrame tela = (ListagemOrdemExpedicaoFrame) UiTestSupport.openScreen(ListagemOrdemExpedicaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox data = field(tela, "chkData");
        // Both ends of the situation range get the same id, so the range holds one situation.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtIdSituacaoInicial")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtIdSituacaoFinal")).setLong(idSituacao);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are rethrown unchecked, so the test fails with the original
                // cause.
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        // The date check box is clicked in its own event-thread call, before the radio and the
        // dates are set in the next one.
        onEdt(data::doClick);
        // Emission is chosen as the date basis, and both ends are 14/02/2026, so the period is
        // that single day.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbEmissao")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("14/02/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("14/02/2026"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                // Parse errors of the fixed dates are wrapped as well, alongside the reflective
                // ones.
                throw new IllegalStateException(e);
            }
        });
        // Prints through the panel and gets back the texts of the printed report, which the
        // assertions below search as whole strings.
        List<String> textos = imprimir(imprimir, "the listing of shipping orders");
        // Passing textos::toString makes JUnit build the message only when the assertion fails,
        // and it then shows every printed text.
        assertTrue(textos.contains("Ordem de Expedição"), textos::toString);
        assertTrue(textos.contains("EMI" + n), textos::toString);
        assertTrue(textos.contains("14/02/2026"), textos::toString);
        assertTrue(textos.contains("Armazem " + n), textos::toString);
        assertTrue(textos.contains("Arroz " + n), textos::toString);
        // One record confirms that SAI is left out, although its expected departure falls on the
        // filtered day.
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
        assertFalse(textos.contains("SAI" + n), textos::toString);
    }

    /**
     * The shipping check listing ("Listagem Conferencia Expedicao"): filtered on the client with
     * the initial client emptied it is refused ("Informe o Cliente inicial."); for a client and a situation
     * of its own it prints that client's order with its product, quantity and situation.
     */
    @Test
    void listagemConferenciaExpedicaoImprimeOsPedidosDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // The client's own id is needed later for the client range, and it is read from the client
        // behind this unit.
        UnidadeFatCliente unidade = clienteNovo("Emporio " + n);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("CONFERIR " + n);
        situacao.setInserirObservacao(0);
        situacao = salvar(situacao);
        Produto produto = new Produto();
        produto.setNome("Feijao " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        pedido(unidade, situacao, "CON" + n, "16/02/2026", "18/02/2026", produto);
        Long idSituacao = situacao.getIdentificador();
        // The client id comes from the client behind the billing unit that the order stores.
        Long idCliente = unidade.getCliente().getIdentificador();

        ListagemConferenciaExpedicaoFrame tela = (ListagemConferenciaExpedicaoFrame) UiTestSupport.openScreen(ListagemConferenciaExpedicaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox cliente = field(tela, "chcFiltrarCliente");
        // Turns on the client filter before the fields are filled, so the refusal below concerns
        // the emptied initial client.
        onEdt(cliente::doClick);
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtSituacaoInicial")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtSituacaoFinal")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtIdClienteInicial")).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        // Pressing the panel's OK with the initial client empty must show the refusal and open no
        // viewer, which assertNull checks.
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe o Cliente inicial.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        // After the pause both ends of the client range get the same client, so the range holds
        // one client.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtIdClienteInicial")).setLong(idCliente);
                ((ContatoLongTextField) field(tela, "txtIdClienteFinal")).setLong(idCliente);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Of the printed reports, keyed by report name, the entry of the shipping check listing is
        // taken for the text checks.
        JasperPrint impresso = UiTestSupport.printToViewers(imprimir, 1, "the shipping check listing").get("LISTAGEM_CONFERENCIA_EXPEDICAO");
        List<String> textos = UiTestSupport.printedTexts(impresso);
        assertTrue(textos.contains("Conferência de Expedição"), textos::toString);
        // the quantity apart from the situation, in the row and the header
        UiTestSupport.assertReadApart(impresso, "Emporio " + n);
        UiTestSupport.assertReadApart(impresso, "Quantidade");
        // 16/02/2026 is the emission date given to the order above.
        assertTrue(textos.contains("16/02/2026"), textos::toString);
        assertTrue(textos.contains("Emporio " + n), textos::toString);
        assertTrue(textos.contains("Feijao " + n), textos::toString);
        // The situation's description is printed on the row, next to the quantity.
        assertTrue(textos.contains("CONFERIR " + n), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
    }

    /**
     * The shipping check listing by the shipping date ("Dt. Emissão Expedição"): of two orders of
     * a situation of its own, shipped on 10/03/2026 and on 11/03/2026, the one shipped on
     * 10/03/2026 prints and the other does not.
     */
    @Test
    void listagemConferenciaExpedicaoPelaDataDaExpedicao() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Mercearia " + n);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("EXPEDIR " + n);
        situacao.setInserirObservacao(0);
        situacao = salvar(situacao);
        Produto produto = new Produto();
        produto.setNome("Milho " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = salvar(produto);
        // Both orders are issued on 02/03 and expected on 05/03, so only the date of their
        // shipping record tells them apart. The order number carries the day, e.g. "EXP10/03/2026"
        // plus the suffix.
        for (String dia : new String[] {"10/03/2026", "11/03/2026"}) {
            Expedicao expedicao = new Expedicao();
            // The helper returns an id, so the order is loaded from the database to be linked to
            // the shipping record.
            expedicao.setPedido(TelaCadastro.buscarNoBanco(Pedido.class, pedido(unidade, situacao, "EXP" + dia + n, "02/03/2026", "05/03/2026", produto)));
            // The shipping record's registration date is the one the shipping-date filter is meant
            // to match.
            expedicao.setDataCadastro(DIA.parse(dia));
            salvar(expedicao);
        }
        Long idSituacao = situacao.getIdentificador();

        ListagemConferenciaExpedicaoFrame tela = (ListagemConferenciaExpedicaoFrame) UiTestSupport.openScreen(ListagemConferenciaExpedicaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Situation range, date filter, shipping-date basis and a one-day period of 10/03/2026 are
        // all set in a single event-thread call.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtSituacaoInicial")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtSituacaoFinal")).setLong(idSituacao);
                ((ContatoCheckBox) field(tela, "chcFiltrarDatas")).doClick();
                ((ContatoRadioButton) field(tela, "rdbDtEmissaoExpedicao")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("10/03/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("10/03/2026"));
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        // Only the situation and the count are checked; a count of one shows that the order
        // shipped on 11/03 stayed out.
        List<String> textos = imprimir(imprimir, "the shipping check listing by shipping date");
        assertTrue(textos.contains("EXPEDIR " + n), textos::toString);
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
    }
}
