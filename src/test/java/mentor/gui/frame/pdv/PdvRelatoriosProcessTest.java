/*
 * Drives two point-of-sale report screens from start to finish. Each test logs in and stores its
 * own records directly through TelaCadastro.salvar. It then opens a screen with
 * UiTestSupport.openScreen and either sets filters or loads a record on the Swing event thread.
 * Finally it prints to the viewer with FiscalDocumentosProcessTest.imprimirNaTela and asserts on
 * the returned text. Values taken from System.nanoTime make each run's COOs, descriptions and
 * years unlikely to meet earlier data. cupomDaImpressora stores the coupons the second test ties
 * to its own fiscal printer. Both tests close the screen they opened through
 * MainFrame.closeScreen.
 */
package mentor.gui.frame.pdv;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.CupomFiscalListagensProcessTest;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.pdv.listagens.listagempagamentocupom.ListagemPagamentoCupomFrame;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.ControleCaixaFiscalFrame;
import mentor.gui.frame.pdv.operacoes.fechamentocaixa.relatorios.RelatorioIndividualControleCaixaFiscalFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings and reports of the point of sale printed to the viewer from their screens.
 */
@Order(30)
class PdvRelatoriosProcessTest {

    /**
     * Listagem Pagamento Cupom of one day: the valid coupon is listed with its COO; the cancelled
     * coupon of the same day is not.
     */
    @Test
    void listaOsPagamentosDosCuponsValidosDoDia() throws Exception {
        UiTestSupport.loggedIn();
        // A single nanoTime reading feeds the COO, the product name and the year, so all three
        // belong to the same run.
        long marca = System.nanoTime();
        // For a non-negative nanoTime the COO falls between 100000 and 899999. For example, marca
        // 1234567 gives 1234567 % 800000 = 434567 and a COO of 534567, so the cancelled coupon
        // gets 534568.
        long coo = 100000 + marca % 800000;
        // The year is 2600 plus marca % 300, so it lies between 2600 and 2899 when marca is
        // non-negative. Other coupons are unlikely to share this day in the filter.
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.JULY, 3).getTime();
        // The short argument is the cancel flag: 0 here for the coupon that must be listed, and 1
        // on the next line for coo + 1, which the last assertion expects to be left out.
        CupomFiscalListagensProcessTest.cupom(dia, coo, CupomFiscalListagensProcessTest.produto("PRODUTO PDV " + marca), (short) 0, 250.0, 4.1);
        CupomFiscalListagensProcessTest.cupom(dia, coo + 1, CupomFiscalListagensProcessTest.produto("PRODUTO PDV " + marca), (short) 1, 90.0, 1.5);

        // openScreen returns the generic screen, so it is cast to reach the listing's own fields
        // by name.
        ListagemPagamentoCupomFrame tela = (ListagemPagamentoCupomFrame) UiTestSupport.openScreen(ListagemPagamentoCupomFrame.class.getName());
        // Swing components are changed only on the event thread. Any reflection failure from field
        // is rethrown unchecked because the lambda cannot throw it.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarDataEmissao")).doClick();
                // The date range is a composite component, so its two inner date fields are looked
                // up by name inside it. Setting both to the same day narrows the period to that
                // single day.
                ContatoRangeDateField periodo = field(tela, "pnlDataEmissao");
                ((ContatoDateTextField) field(periodo, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(periodo, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Returns the text the viewer shows for the report printed from the panel named
        // printReportPanel1. Both assertions search that text.
        String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
        // The whole printed text is passed as the failure message, so a failed run shows what the
        // report actually held.
        assertTrue(textos.contains(String.valueOf(coo)), textos);
        assertFalse(textos.contains(String.valueOf(coo + 1)), textos);
        // Closes the listing so the next test starts with no screen open.
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * Stores one coupon for the logged company on the given printer, day and COO, with its cancel
     * flag and total. The till report below finds coupons through that printer and day, so all
     * three must match the till's.
     */
    private static void cupomDaImpressora(ImpressoraFiscal impressora, Date dia, long coo, short cancelado, double total) throws Exception {
        CupomFiscal cupom = new CupomFiscal();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setImpressoraFiscal(impressora);
        cupom.setDataEmissao(dia);
        cupom.setNrCOO(coo);
        cupom.setCancelado(cancelado);
        cupom.setValorTotal(total);
        TelaCadastro.salvar(cupom);
    }

    /**
     * The individual report of a till control, printed from the till control screen: the till
     * found again prints its cash of 345.67 and the coupons its printer issued that day, two
     * valid ones of 100.00 and 60.00 (total 160.00, average 80.00) and one cancelled.
     */
    @Test
    void imprimeOControleDeCaixaMostrado() throws Exception {
        // The returned MainFrame is kept because its toolbar panel holds the Imprimir button.
        MainFrame main = UiTestSupport.loggedIn();
        // Reduced to six digits and reused in the printer's serial, the till description and the
        // year. The description "CAIXA " + marca is what the report must print.
        long marca = System.nanoTime() % 1000000;
        Date dia = new GregorianCalendar(2600 + (int) (marca % 300), Calendar.NOVEMBER, 8).getTime();
        ImpressoraFiscal i = new ImpressoraFiscal();
        i.setNumeroSerie("CX" + marca);
        i.setNrSequencialEcf(1);
        // The stored printer returned by salvar, not the unsaved one, is linked to the till and to
        // the coupons.
        ImpressoraFiscal impressora = TelaCadastro.salvar(i);
        CaixaFiscal c = new CaixaFiscal();
        c.setDescricao("CAIXA " + marca);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setImpressoraFiscal(impressora);
        c.setDataCadastro(dia);
        CaixaFiscal caixa = TelaCadastro.salvar(c);
        ControleCaixaFiscal controle = new ControleCaixaFiscal();
        controle.setCaixaFiscal(caixa);
        controle.setDataAbertura(dia);
        controle.setDataFechamento(dia);
        controle.setRealizado((short) 0);
        controle.setValorDinheiro(345.67);
        // The saved control is kept for its identifier, which the screen is asked to load below.
        ControleCaixaFiscal salvo = TelaCadastro.salvar(controle);
        cupomDaImpressora(impressora, dia, 1L, (short) 0, 100.0);
        cupomDaImpressora(impressora, dia, 2L, (short) 0, 60.0);
        // The cancelled coupon carries 999.00. If it were counted, the total would read 1159.00
        // instead of 160.00, so the 160 assertion shows it was left out.
        cupomDaImpressora(impressora, dia, 3L, (short) 1, 999.0);

        ControleCaixaFiscalFrame tela = (ControleCaixaFiscalFrame) UiTestSupport.openScreen(ControleCaixaFiscalFrame.class.getName());
        AtomicReference<Object> achado = new AtomicReference<>();
        // Queued with invokeLater so the test thread can go on to poll. The lookup and the read of
        // the current object happen together on the event thread.
        SwingUtilities.invokeLater(() -> {
            // The screen is cleared first so that getCurrentObject can only return what
            // findFromPrimaryKey loaded.
            tela.clearScreen();
            tela.findFromPrimaryKey(salvo.getIdentificador());
            achado.set(tela.getCurrentObject());
        });
        // The wait ends either when the control is found or when a message dialog appears.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the till control found");
        // Printing starts from the main toolbar, which acts on the record the screen shows.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        // Finds the individual report panel inside the print dialog. The predicate accepts any
        // instance, so the first one found is used.
        RelatorioIndividualControleCaixaFiscalFrame individual = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(),
                RelatorioIndividualControleCaixaFiscalFrame.class, p -> true);
        // The finally block disposes the print dialog even when an assertion fails, so it is not
        // left open for later tests.
        try {
            String textos = FiscalDocumentosProcessTest.imprimirNaTela(individual, "printReportPanel1");
            assertTrue(textos.contains("CAIXA " + marca), textos);
            // Both decimal separators are accepted because the printed amount may be formatted
            // with a comma or a point.
            assertTrue(textos.contains("345,67") || textos.contains("345.67"), textos);
            assertTrue(textos.contains("160,00") || textos.contains("160.00"), textos);
            assertTrue(textos.contains("80,00") || textos.contains("80.00"), textos);
        } finally {
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        }
        // Closes the till control screen after its print dialog has been disposed.
        onEdt(main::closeScreen);
    }
}
