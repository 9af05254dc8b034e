/*
 * End-to-end UI tests for fiscal reports. Each test saves its own records with TelaCadastro.salvar
 * on a date far in the future, opens a report screen through UiTestSupport and fills its filters
 * on the Swing event thread. It then prints to the viewer with
 * FiscalDocumentosProcessTest.imprimirNaTela and checks the returned text for values that must or
 * must not appear. The first three tests open a listing screen directly. The last two first find a
 * saved record on its maintenance screen, then press the toolbar's Imprimir and read the report
 * inside the dialog that NfeCancelamentoProcessTest.relatorios() returns. Every test closes its
 * screen at the end so the next test starts from the main frame.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.ControleViaCega;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.ItemControleViaCega;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.CupomFiscalListagensProcessTest;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.ApuracaoIcmsDifalOrigemDestinoFrame;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.relatorios.IndividualApuracaoIcmsDifalOrigemDestinoFrame;
import mentor.gui.frame.fiscal.controleViaCega.ControleViaCegaFrame;
import mentor.gui.frame.fiscal.controleViaCega.ImpressaoViaCegaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.relatorios.ListagemValoresTransportadorAutonomoFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemImpostosRetidosFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemPisCofinsCupomFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fiscal reports printed to the viewer from their menu nodes, on records the tests enter.
 */
@Order(30)
class FiscalRelatoriosProcessTest {

    /**
     * Listagem PIS/COFINS de Cupons of one day: the item of a valid coupon is listed with its
     * product and PIS of 16.50; the item of a cancelled coupon of the same day is not.
     */
    @Test
    void listaOPisECofinsDosCuponsDoDia() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The year is 2600 plus the nanosecond stamp modulo 300, so it falls between 2600 and
        // 2899; for a stamp of 1234567890 the remainder is 90, giving 20 May 2690. A day that far
        // ahead keeps other data out of the one-day filter, and a new stamp per run lowers the
        // chance of meeting a previous run's coupons.
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.MAY, 20).getTime();
        Produto produto = CupomFiscalListagensProcessTest.produto("PRODUTO CUPOM " + marca);
        Produto outro = CupomFiscalListagensProcessTest.produto("PRODUTO CANCELADO " + marca);
        // Both coupons share the day; their numbers are the stamp modulo 1000000 and the next one.
        // They differ in the short flag (0 here, 1 below) and in their product, so only the
        // product name tells whether a coupon's item was listed.
        CupomFiscalListagensProcessTest.cupom(dia, marca % 1000000, produto, (short) 0, 1000.0, 16.5);
        CupomFiscalListagensProcessTest.cupom(dia, marca % 1000000 + 1, outro, (short) 1, 500.0, 8.25);

        ListagemPisCofinsCupomFrame tela = (ListagemPisCofinsCupomFrame) UiTestSupport.openScreen(ListagemPisCofinsCupomFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).doClick();
                ContatoRangeDateField periodo = field(tela, "pnlData");
                ((ContatoDateTextField) field(periodo, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(periodo, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                // field reaches the private components by reflection, and the lambda given to
                // onEdt cannot throw a checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        // imprimirNaTela presses the named print panel and returns the viewer's text, which every
        // assertion below searches.
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(produto.getNome()), textos);
        // Either decimal separator is accepted because the report formats numbers by locale.
        assertTrue(textos.contains("16,50") || textos.contains("16.50"), textos);
        assertFalse(textos.contains(outro.getNome()), textos);
        // closeScreen runs on the event thread like every other component access in these tests.
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Builds an own invoice of the logged company with its total and INSS, carried by the given
     * transporter. The transport data is saved first, and its saved instance is set on the invoice
     * before the invoice itself is saved.
     */
    private static void notaTransportada(int numero, Date dia, Transportador transportador, double total, double inss) throws Exception {
        ValoresNfPropria valores = new ValoresNfPropria();
        valores.setValorTotal(total);
        valores.setValorInss(inss);
        DadosTransNfPropria dados = new DadosTransNfPropria();
        dados.setTransportador(transportador);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEmissaoNota(dia);
        nota.setValoresNfPropria(valores);
        nota.setDadosTransNfPropria(TelaCadastro.salvar(dados));
        TelaCadastro.salvar(nota);
    }

    /**
     * Listagem Valores Transportador Autonomo of one day: the own invoice carried by a transporter
     * is listed with the transporter's name, its number and its INSS of 11.00; the one of the day
     * after is not.
     */
    @Test
    void listaOsValoresDoTransportadorAutonomoDoDia() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // Invoice numbers fall in 600000..699999; the second invoice takes numero + 1, which the
        // report must not show.
        int numero = 600000 + (int) (marca % 100000);
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.AUGUST, 5).getTime();
        // The second invoice is issued on the following day, just outside the one-day range set on
        // the screen.
        Date seguinte = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.AUGUST, 6).getTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TRANSPORTADOR AUTONOMO " + marca);
        pessoa.setAtivo((short) 1);
        Transportador t = new Transportador();
        // The person is saved before the transporter so the transporter points to a stored record.
        t.setPessoa(TelaCadastro.salvar(pessoa));
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setAtivo((short) 1);
        t.setDataCadastro(dia);
        Transportador transportador = TelaCadastro.salvar(t);
        notaTransportada(numero, dia, transportador, 100.0, 11.0);
        notaTransportada(numero + 1, seguinte, transportador, 200.0, 22.0);

        ListagemValoresTransportadorAutonomoFrame tela = (ListagemValoresTransportadorAutonomoFrame) UiTestSupport.openScreen(ListagemValoresTransportadorAutonomoFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).doClick();
                ((ContatoRadioButton) field(tela, "rdbOrdenacaoNumeroNota")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataEmissaoInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataEmissaoFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // This screen's print panel is named prpPrintReport, unlike the other screens.
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "prpPrintReport");
        assertTrue(textos.contains(pessoa.getNome()), textos);
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("11,00") || textos.contains("11.00"), textos);
        // Only the later invoice's number is checked as absent; its INSS of 22.00 is not.
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Saves a supplier's invoice entered and issued on the given day, with one fiscal book line of
     * the logged company holding the given IRRF on a total of 1500.00. The book line is never
     * saved by itself; it is handed over only inside the invoice's list.
     */
    private static void compraComIrrf(int numero, Date dia, double irrf) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(dia);
        // The short 0 is used for the entry side, matching the inputs this report lists.
        livro.setEntradaSaidaNaturezaOp((short) 0);
        livro.setValorTotal(1500.0);
        livro.setValorIrrf(irrf);
        livro.setCancelado((short) 0);
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setNumeroNota(numero);
        compra.setSerie("1");
        compra.setDataEmissao(dia);
        compra.setDataEntrada(dia);
        compra.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(compra);
    }

    /**
     * Listagem Impostos Retidos, IRRF of the inputs entered on one day: the supplier's invoice
     * whose book holds IRRF of 22.50 is listed with it; the one without IRRF is not.
     */
    @Test
    void listaOIrrfRetidoNasEntradasDoDia() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // Numbers fall in 500000..599999, a range apart from the transporter test's
        // 600000..699999.
        int numero = 500000 + (int) (marca % 100000);
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.OCTOBER, 21).getTime();
        compraComIrrf(numero, dia, 22.5);
        // Same day and same total as the first invoice, but with zero IRRF, so only its IRRF value
        // can keep it off the report.
        compraComIrrf(numero + 1, dia, 0.0);

        ListagemImpostosRetidosFrame tela = (ListagemImpostosRetidosFrame) UiTestSupport.openScreen(ListagemImpostosRetidosFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbIRRF")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("22,50") || textos.contains("22.50"), textos);
        // Only the number of the invoice without IRRF is checked as absent.
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The individual report of a DIFAL assessment, printed from the assessment screen: the
     * assessment found again prints its state with its debits of 1,234.56.
     */
    @Test
    void imprimeAApuracaoDifalMostrada() throws Exception {
        // The main frame is kept to reach the toolbar and to close the screen at the end.
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        Date inicio = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.DECEMBER, 1).getTime();
        Date fim = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.DECEMBER, 31).getTime();
        UnidadeFederativa u = new UnidadeFederativa();
        u.setSigla("TO");
        u.setDescricao("Tocantins " + marca);
        u.setCodIbge("17");
        ApuracaoIcmsDifalOrigemDestino a = new ApuracaoIcmsDifalOrigemDestino();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setDataInicial(inicio);
        a.setDataFinal(fim);
        a.setPeriodo(inicio);
        a.setDataCadastro(inicio);
        ApuracaoIcmsDifalOrigemDestinoUF estado = new ApuracaoIcmsDifalOrigemDestinoUF();
        estado.setApuracaoIcmsDifalOrigemDestino(a);
        estado.setUf(TelaCadastro.salvar(u));
        estado.setValorTotalDebitosDifal(1234.56);
        a.getApuracoes().add(estado);
        // The saved instance is kept because its identifier is needed to find it again and is
        // checked in the report.
        ApuracaoIcmsDifalOrigemDestino apuracao = TelaCadastro.salvar(a);

        ApuracaoIcmsDifalOrigemDestinoFrame tela = (ApuracaoIcmsDifalOrigemDestinoFrame) UiTestSupport.openScreen(ApuracaoIcmsDifalOrigemDestinoFrame.class.getName());
        AtomicReference<Object> achada = new AtomicReference<>();
        // invokeLater does not wait, so a modal message opened by the search cannot hold the test
        // thread; the waitUntil below accepts either the found object or such a message.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(apuracao.getIdentificador());
            achada.set(tela.getCurrentObject());
        });
        waitUntil(() -> achada.get() != null || messageDialog() != null, "the assessment found");
        // Imprimir works on the record now shown, which is why the search must finish first.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        // The predicate takes the first frame of that class found in the dialog.
        IndividualApuracaoIcmsDifalOrigemDestinoFrame individual = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(),
                IndividualApuracaoIcmsDifalOrigemDestinoFrame.class, p -> true);
        try {
            String textos = FiscalDocumentosProcessTest.imprimirNaTela(individual, "printReportPanel");
            assertTrue(textos.contains(String.valueOf(apuracao.getIdentificador())), textos);
            assertTrue(textos.contains("TO"), textos);
            // Four spellings of 1234.56 are accepted: with or without the thousands separator, and
            // with either decimal separator.
            assertTrue(textos.contains("1.234,56") || textos.contains("1,234.56") || textos.contains("1234,56") || textos.contains("1234.56"), textos);
        } finally {
            // The dialog is disposed in finally so that a failed assertion does not leave it open
            // for the next test's relatorios() lookup.
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        }
        onEdt(main::closeScreen);
    }

    /**
     * The printing of a blind-copy control, from the control's screen: the control found again
     * prints its item with the AIDF number, the series and the printer's name.
     */
    @Test
    void imprimeOControleDeViaCegaMostrado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime() % 1000000;
        Pessoa p = new Pessoa();
        p.setNome("GRAFICA VIA CEGA " + marca);
        p.setAtivo((short) 1);
        ModeloDocFiscal m = new ModeloDocFiscal();
        m.setCodigo("01");
        m.setDescricao("Nota Fiscal modelo 1 " + marca);
        ControleViaCega c = new ControleViaCega();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        // Unlike the other tests, this record uses the current date, since no date filter is
        // applied.
        c.setDataCadastro(new Date());
        c.setTipo((short) 0);
        ItemControleViaCega item = new ItemControleViaCega();
        item.setControleViaCega(c);
        item.setSequencia((short) 1);
        item.setSerie("VC");
        item.setNumeroAidf(700000 + marca);
        // The fiscal document model and the printer's person are saved first so the item refers to
        // stored records.
        item.setModeloDocFiscal(TelaCadastro.salvar(m));
        item.setPessoa(TelaCadastro.salvar(p));
        c.getItemControleViaCega().add(item);
        ControleViaCega controle = TelaCadastro.salvar(c);

        ControleViaCegaFrame tela = (ControleViaCegaFrame) UiTestSupport.openScreen(ControleViaCegaFrame.class.getName());
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(controle.getIdentificador());
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the control found");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        ImpressaoViaCegaFrame impressao = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoViaCegaFrame.class, x -> true);
        try {
            String textos = FiscalDocumentosProcessTest.imprimirNaTela(impressao, "printReportPanel1");
            assertTrue(textos.contains(String.valueOf(700000 + marca)), textos);
            assertTrue(textos.contains("VC"), textos);
            assertTrue(textos.contains(p.getNome()), textos);
        } finally {
            // Disposed in finally for the same reason as in the DIFAL test.
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        }
        onEdt(main::closeScreen);
    }
}
