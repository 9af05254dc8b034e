/*
 * Checks the listing of titles by supplier-invoice entry date from start to finish. The test
 * stores two supplier invoices entered ten days apart, each with a payment entry and a payable
 * title. It then opens the listing screen, limits the entry-date range to the earlier day and
 * prints. Building the titles and printing both go through the static titulo and listar methods of
 * FinanceiroListagensTitulosProcessTest.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.relatorios.ListagemTitulosPorDataDeEntradaNFFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of titles by the supplier invoice they pay, printed from their menu nodes.
 */
@Order(30)
class FinanceiroListagensTitulosNotaTerceirosProcessTest {

    /**
     * Gives the class's fixed base day moved forward by the given number of days. clear() drops
     * the current time of day, so equal offsets give equal dates and dia(d + 10) is exactly ten
     * days after dia(d).
     */
    private static Date dia(int deslocamento) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2003, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, deslocamento);
        return c.getTime();
    }

    /**
     * A payable title of the supplier named, paying a supplier invoice entered on the day given.
     */
    private static void tituloDaNota(String fornecedor, int numero, Date entrada) throws Exception {
        // The invoice is saved before the payment entry that points to it, and the payment before
        // the title. The object that salvar returns replaces the local one, so each link goes to a
        // stored instance.
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(entrada);
        nota = TelaCadastro.salvar(nota);
        InfPagamentoNfTerceiros pagamento = new InfPagamentoNfTerceiros();
        pagamento.setNotaFiscalTerceiros(nota);
        pagamento.setValor(150.0);
        pagamento = TelaCadastro.salvar(pagamento);
        // titulo saves a receivable, so here it is switched to payable, linked to the payment
        // entry and saved a second time.
        Titulo titulo = FinanceiroListagensTitulosProcessTest.titulo(fornecedor, entrada, 150.0);
        titulo.setPagRec((short) 0);
        titulo.setInfPagamentoNfTerceiros(pagamento);
        TelaCadastro.salvar(titulo);
    }

    /**
     * Títulos por data de entrada da NF, filtered by entry date: the title of the invoice entered
     * that day is listed with its supplier, the one of an invoice entered ten days later is not.
     */
    @Test
    void titulosDaNotaEntradaNoDia() throws Exception {
        MainFrame main = loggedIn();
        // m runs from 0 to 999999 and keeps names apart between runs. d falls between 20 and 7019.
        // The invoice numbers fall in 700000-799999 and 800000-899999, so the two invoices of one
        // run never share a number.
        long m = System.nanoTime() % 1000000L;
        int d = 20 + (int) (m % 7000);
        tituloDaNota("ENTROU NF " + m, 700000 + (int) (m % 100000), dia(d));
        tituloDaNota("DEPOIS NF " + m, 800000 + (int) (m % 100000), dia(d + 10));

        ListagemTitulosPorDataDeEntradaNFFrame tela = (ListagemTitulosPorDataDeEntradaNFFrame) UiTestSupport.openScreen(ListagemTitulosPorDataDeEntradaNFFrame.class.getName());
        AbstractButton filtrar = field(tela, "chkFiltrarData");
        ContatoRangeDateField periodo = field(tela, "pnlDataDeData");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        // doClick toggles the filter the way a user would, so the box must start unchecked. Start
        // and end are both the earlier day, which leaves the later invoice outside the range.
        onEdt(() -> {
            filtrar.doClick();
            inicial.setCurrentDate(dia(d));
            fim.setCurrentDate(dia(d));
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        // List.contains matches whole printed strings only, so each supplier name has to come out
        // as a single text element.
        assertTrue(textos.contains("ENTROU NF " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("DEPOIS NF " + m), () -> String.join("\n", textos));
    }
}
