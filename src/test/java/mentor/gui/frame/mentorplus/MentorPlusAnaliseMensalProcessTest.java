/*
 * Checks three monthly listings (purchase invoices, sales invoices and sales orders) by creating
 * documents in May and June of a fresh year and reading May's row in the report that is shown. The
 * static helpers save those documents using the shared date format; notaPropria, natureza and ano
 * also serve the ABC sales test. mes fills the period and the company range on the event thread,
 * picks the view option, presses OK, and waits for the viewer, a dialog or a new message. It then
 * asserts that June is absent and returns May's four texts: month, count, total and average.
 */
package mentor.gui.frame.mentorplus;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import contato.swing.ContatoPeriodTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseComprasMensalFrame;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasMensalFrame;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasMensalPedidosFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Monthly analysis listings from the menu: the purchase invoices, the sales invoices and the sales
 * orders of a month totalled.
 */
@Order(30)
class MentorPlusAnaliseMensalProcessTest {

    /**
     * DIA parses every dd/MM/yyyy date in these helpers. NUM writes the expected amounts with
     * grouping and two decimals, in the form compared against the viewer's texts.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");
    private static final DecimalFormat NUM = new DecimalFormat("#,##0.00");

    /**
     * A third-party invoice carries its total in a separate ValoresNfTerceiros record, which is
     * saved first. The entry date decides which month the invoice falls in.
     */
    private static void notaTerceiros(String entrada, double valor) throws Exception {
        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setValorTotal(valor);
        valores = TelaCadastro.salvar(valores);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setDataCadastro(new Date());
        n.setDataEntrada(DIA.parse(entrada));
        n.setValoresNfTerceiros(valores);
        TelaCadastro.salvar(n);
    }

    /**
     * An order is cancelled by giving it a cancellation date, here the same as its issue date.
     */
    private static void pedido(String emissao, double valor, boolean cancelado) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataEmissao(DIA.parse(emissao));
        p.setValorTotal(valor);
        if (cancelado) {
            p.setDataCancelamento(DIA.parse(emissao));
        }
        TelaCadastro.salvar(p);
    }

    /**
     * This overload is for sales without a client: it passes null as the billing unit.
     */
    static void notaPropria(String emissao, NaturezaOperacao natureza, Produto produto, double... valores) throws Exception {
        notaPropria(emissao, natureza, produto, null, valores);
    }

    /**
     * Each value becomes one item of quantity 1, with that value as both unit value and product
     * value. An invoice with 50 and 30 therefore totals 80. Each item is linked to the invoice and
     * added to its list before the invoice is saved.
     */
    static void notaPropria(String emissao, NaturezaOperacao natureza, Produto produto, UnidadeFatCliente fat, double... valores) throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setUnidadeFatCliente(fat);
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("1");
        // The invoice number is taken from the clock, under series 1.
        nota.setNumeroNota((int) (System.nanoTime() % 1000000));
        nota.setDataEmissaoNota(DIA.parse(emissao));
        nota.setNaturezaOperacao(natureza);
        for (double v : valores) {
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            item.setQuantidadeTotal(1.0);
            item.setValorUnitario(v);
            item.setVrProduto(v);
            nota.getItensNotaPropria().add(item);
        }
        TelaCadastro.salvar(nota);
    }

    /**
     * Creates an operation nature with the given direction. The tests use 1 for their sales and 0
     * for the invoice that the sales listing must leave out; the clock suffix keeps the
     * descriptions apart.
     */
    static NaturezaOperacao natureza(short entradaSaida) throws Exception {
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("ANALISE " + entradaSaida + " " + System.nanoTime() % 1000000);
        natureza.setEntradaSaida(entradaSaida);
        return TelaCadastro.salvar(natureza);
    }

    /**
     * Opens the listing of the menu, asks for the month of the year and the logged company, views
     * it and returns the texts printed from the month on.
     */
    private static List<String> mes(Class<?> tela, int ano) throws Exception {
        Object screen = UiTestSupport.openScreen(tela.getName());
        PrintReportPanel painel = field(screen, "printReportPanel1");
        // The period field takes 1 May of the year, and the company range starts and ends at the
        // logged company.
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(screen, "txtPeriodo")).setPeriod(DIA.parse("01/05/" + ano));
                RangeEntityFinderFrame empresas = field(screen, "pnlEmpresa");
                empresas.getPnlInicial().setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
                empresas.getPnlFinal().setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Selects the VISUALIZAR entry so that OK opens a viewer; if several entries matched,
            // the last one would stay selected.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count taken before the click lets the wait notice a new message rather than
        // an old one.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the analysis to be shown");
        // A dialog fails the test, and the failure text includes the messages collected so far.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        TelaCadastro.fechar();
        // The June document in each test must not appear. The May label must appear, and the four
        // texts from that label onward are the month, count, total and average.
        assertEquals(-1, textos.indexOf("06/" + ano), () -> textos.toString());
        int mes = textos.indexOf("05/" + ano);
        assertNotEquals(-1, mes, () -> textos.toString());
        return textos.subList(mes, mes + 4);
    }

    /**
     * Returns a year from 2200 on; the ABC sales test uses it as well.
     */
    static int ano() {
        // a year of its own, so that documents of earlier runs stay out
        return 2200 + (int) (Math.abs(System.nanoTime()) % 7000);
    }

    /**
     * The monthly analysis of purchases (Listagem Analise Compras Mensal): the third-party invoices
     * entered in the month counted, totalled and averaged; one of the next month is left out.
     */
    @Test
    void totalizaAsNotasDeCompraDoMes() throws Exception {
        loggedIn();
        int ano = ano();
        // The May invoices of 300 and 100 give count 2, total 400 and average 200; the 777 entered
        // on 1 June falls outside the month.
        notaTerceiros("02/05/" + ano, 300.0);
        notaTerceiros("30/05/" + ano, 100.0);
        notaTerceiros("01/06/" + ano, 777.0);
        assertEquals(List.of("05/" + ano, "2", NUM.format(400), NUM.format(200)), mes(ListagemAnaliseComprasMensalFrame.class, ano));
    }

    /**
     * The monthly analysis of sales (Listagem Analise Vendas Mensal): the company's sales invoices
     * of the month counted, the value of their products totalled and averaged per invoice; an
     * entry invoice and a sale of the next month are left out.
     */
    @Test
    void totalizaAsNotasDeVendaDoMes() throws Exception {
        loggedIn();
        int ano = ano();
        Produto produto = new Produto();
        produto.setNome("Produto analise " + ano);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = TelaCadastro.salvar(produto);
        NaturezaOperacao venda = natureza((short) 1);
        // The May sales invoices are 100 and 50 + 30 = 80, giving count 2, total 180 and an
        // average of 90 per invoice. The 999 invoice has a nature with direction 0 and the 444
        // invoice is dated in June, so both are left out.
        notaPropria("05/05/" + ano, venda, produto, 100.0);
        notaPropria("25/05/" + ano, venda, produto, 50.0, 30.0);
        notaPropria("26/05/" + ano, natureza((short) 0), produto, 999.0);
        notaPropria("02/06/" + ano, venda, produto, 444.0);
        assertEquals(List.of("05/" + ano, "2", NUM.format(180), NUM.format(90)), mes(ListagemAnaliseVendasMensalFrame.class, ano));
    }

    /**
     * The monthly analysis of sales orders (Listagem Analise Vendas Mensal Pedidos): the orders of
     * the month counted, totalled and averaged; a cancelled one and one of the next month are
     * left out.
     */
    @Test
    void totalizaOsPedidosDoMesSemOsCancelados() throws Exception {
        loggedIn();
        int ano = ano();
        // The May orders 120 + 80 + 75 = 275 over 3 orders give an average of 91.666…, printed as
        // 91.67. The cancelled 500 and the June 999 are left out.
        pedido("04/05/" + ano, 120.0, false);
        pedido("20/05/" + ano, 80.0, false);
        pedido("21/05/" + ano, 75.0, false);
        pedido("22/05/" + ano, 500.0, true);
        pedido("01/06/" + ano, 999.0, false);
        assertEquals(List.of("05/" + ano, "3", NUM.format(275), NUM.format(91.67)), mes(ListagemAnaliseVendasMensalPedidosFrame.class, ano));
    }
}
