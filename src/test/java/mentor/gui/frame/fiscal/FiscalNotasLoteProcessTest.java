/*
 * Drives the billing lot screen through its Swing components in three tests, each building its own
 * data first. Each test saves an emission period, one or two own invoices in that period, and a
 * lot not yet sent that holds them. It then opens the lot screen, finds the lot, and works on it
 * with posted clicks and polling. The tests cover editing an invoice through the dialog a double
 * click opens, checking that the dialog opens on the clicked row, and printing the DANFE preview
 * of an invoice that is not authorised. Every test closes its screen in a finally block, so a
 * failure does not leave windows open for the tests that follow.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.EditNotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(30)
class FiscalNotasLoteProcessTest {

    /**
     * Scans all open windows and returns the first EditNotaFiscalPropriaFrame that is showing, or
     * null if there is none. The tests poll it both ways: a non-null result means the dialog has
     * opened, and null again means it has closed.
     */
    private static EditNotaFiscalPropriaFrame dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof EditNotaFiscalPropriaFrame && w.isShowing()) {
                return (EditNotaFiscalPropriaFrame) w;
            }
        }
        return null;
    }

    /**
     * A billing lot not yet sent holding one own invoice, edited on its screen: a double click on
     * the invoice opens it in the invoice dialog ({@link EditNotaFiscalPropriaFrame}); Editar, the
     * delivery date 15/03/2030 and Salvar keep it in the lot's list, Fechar gives it back to the lot,
     * and Salvar of the lot stores the invoice with that date.
     */
    @Test
    void editaANotaDoLoteDeFaturamento() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // The period is saved first, because both the invoice and the lot refer to it; the run's
        // mark is appended to its description.
        PeriodoEmissaoNFe p = new PeriodoEmissaoNFe();
        p.setDescricao("PERIODO LOTE " + m);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataInicial(new Date());
        p.setDataCadastro(new Date());
        PeriodoEmissaoNFe periodo = TelaCadastro.salvar(p);
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "LOTE " + m);
        nota.setPeriodoEmissaoNFe(periodo);
        nota = TelaCadastro.salvar(nota);
        LoteFaturamentoNFe l = new LoteFaturamentoNFe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setPeriodoEmissaoNfe(periodo);
        // The invoice list is wrapped in an ArrayList because Arrays.asList alone gives a
        // fixed-size list, and the lot's list has to stay changeable.
        l.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        LoteFaturamentoNFe lote = TelaCadastro.salvar(l);
        Date entrega = new GregorianCalendar(2030, Calendar.MARCH, 15).getTime();

        LoteFaturamentoNFeFrame tela = TelaCadastro.abrir(LoteFaturamentoNFeFrame.class);
        try {
            TelaCadastro.buscar(tela, lote.getIdentificador());
            // Edit mode is entered before the double click, so the change made in the invoice
            // dialog can be stored with the lot's own Salvar at the end.
            TelaCadastro.editar();
            ContatoTable notas = field(tela, "tblNotas");
            // The search fills the table asynchronously, so the test waits for exactly one row
            // before clicking on it.
            waitUntil(() -> notas.getRowCount() == 1, "the lot's invoice");
            // The click is posted to the event thread without waiting for it to run; the test
            // thread then polls for the dialog instead of blocking on the click.
            SwingUtilities.invokeLater(() -> {
                Rectangle r = notas.getCellRect(0, 0, true);
                // A MOUSE_CLICKED event with a click count of 2 on button 1, one pixel inside cell
                // (0,0), stands in for a double click on the first invoice.
                notas.dispatchEvent(new MouseEvent(notas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        r.x + 1, r.y + 1, 2, false, MouseEvent.BUTTON1));
            });
            waitUntil(() -> dialogo() != null, "the invoice dialog");
            EditNotaFiscalPropriaFrame dialogo = dialogo();
            // The toolbar is the dialog's own, reached by field name, not the main window's
            // toolbar.
            ContatoToolbarItens barra = field(dialogo, "contatoToolbar");
            NotaFiscalPropriaFrame frame = field(dialogo, "frame");
            ContatoDateTextField data = field(frame, "txtDataEntradaSaida");
            click(button(barra, "Editar"));
            // The date field stays disabled until Editar takes effect, so typing into it earlier
            // would be ignored.
            waitUntil(data::isEnabled, "the delivery date open to edit");
            onEdt(() -> data.setCurrentDate(entrega));
            AbstractButton salvar = button(barra, "Salvar");
            click(salvar);
            // Either Salvar turning disabled (the save went through) or a message dialog ends the
            // wait.
            waitUntil(() -> !salvar.isEnabled() || messageDialog() != null, "the invoice kept in the list");
            if (messageDialog() != null) {
                // A message dialog here means the save was refused; the test fails with whatever
                // answer returns for that dialog.
                fail(answer("", JOptionPane.OK_OPTION));
            }
            click(field(dialogo, "btnCancelar"));
            waitUntil(() -> dialogo() == null, "the invoice dialog closed");
            TelaCadastro.salva(tela);
            // The session is cleared so that the lookup below reads the invoice again from the
            // database, not the object already held in memory.
            CoreBdUtil.getInstance().getSession().clear();
            assertEquals(entrega, TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador()).getDataEntradaSaida());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A billing lot holding two own invoices: a double click on the second opens the invoice
     * dialog on that invoice, not on the first.
     */
    @Test
    void abreANotaClicadaDoLoteDeFaturamento() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        PeriodoEmissaoNFe p = new PeriodoEmissaoNFe();
        p.setDescricao("PERIODO DUAS " + m);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataInicial(new Date());
        p.setDataCadastro(new Date());
        PeriodoEmissaoNFe periodo = TelaCadastro.salvar(p);
        LoteFaturamentoNFe l = new LoteFaturamentoNFe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setPeriodoEmissaoNfe(periodo);
        l.setNotasFiscais(new ArrayList<>());
        for (String s : new String[]{"A", "B"}) {
            NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m + s, "DUAS " + m);
            nota.setPeriodoEmissaoNFe(periodo);
            l.getNotasFiscais().add(TelaCadastro.salvar(nota));
        }
        LoteFaturamentoNFe lote = TelaCadastro.salvar(l);

        LoteFaturamentoNFeFrame tela = TelaCadastro.abrir(LoteFaturamentoNFeFrame.class);
        try {
            TelaCadastro.buscar(tela, lote.getIdentificador());
            ContatoTable notas = field(tela, "tblNotas");
            waitUntil(() -> notas.getRowCount() == 2, "the lot's invoices");
            SwingUtilities.invokeLater(() -> {
                // Row 1 is selected before the double click on it, so the selection and the
                // clicked cell name the same invoice.
                notas.setRowSelectionInterval(1, 1);
                Rectangle r = notas.getCellRect(1, 0, true);
                notas.dispatchEvent(new MouseEvent(notas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        r.x + 1, r.y + 1, 2, false, MouseEvent.BUTTON1));
            });
            waitUntil(() -> dialogo() != null, "the invoice dialog");
            EditNotaFiscalPropriaFrame dialogo = dialogo();
            ContatoTextField numero = field(field(dialogo, "frame"), "txtNumeroNota");
            // The expected number is taken from the object in row 1 of the table, not from the
            // order the invoices were created, because the table's row order is not set by this
            // test.
            assertEquals(String.valueOf(((NotaFiscalPropria) notas.getObjects().get(1)).getNumeroNota()), numero.getText());
            click(field(dialogo, "btnCancelar"));
            waitUntil(() -> dialogo() == null, "the invoice dialog closed");
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Imprimir on the billing lot screen showing a lot not sent, with one own invoice of 1,250.00
     * not authorised: its DANFE's pre-print lists the invoice, and the preview prints its DANFE
     * from the NF-e XML of before the authorisation: no fiscal value, its number, the company as
     * issuer, the client as recipient and the total.
     */
    @Test
    void preImpressaoDanfeImprimeANotaNaoAutorizada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The company is first prepared for NF-e, so that the DANFE preview can be built.
        NfeProcessTest.prepararEmpresaNFe();
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        // The option is saved only when it is null; a value that is already set is left as it is.
        if (opcoes.getOrdenarOrdemAlfabetica() == null) {
            opcoes.setOrdenarOrdemAlfabetica(0.0);
            TelaCadastro.salvar(opcoes);
        }
        String m = TelaCadastro.marca();
        PeriodoEmissaoNFe p = new PeriodoEmissaoNFe();
        p.setDescricao("PERIODO DANFE " + m);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataInicial(new Date());
        p.setDataCadastro(new Date());
        PeriodoEmissaoNFe periodo = TelaCadastro.salvar(p);
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "DANFE " + m);
        nota.setPeriodoEmissaoNFe(periodo);
        nota.setFormatoImpressao((short) 1);
        ValoresNfPropria valores = new ValoresNfPropria();
        // The total of 1250.0 has to appear in the printed text as "1.250,00", with a dot grouping
        // thousands and a comma before the cents.
        valores.setValorTotal(1250.0);
        nota.setValoresNfPropria(valores);
        nota = TelaCadastro.salvar(nota);
        LoteFaturamentoNFe l = new LoteFaturamentoNFe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setPeriodoEmissaoNfe(periodo);
        l.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        LoteFaturamentoNFe lote = TelaCadastro.salvar(l);

        LoteFaturamentoNFeFrame tela = TelaCadastro.abrir(LoteFaturamentoNFeFrame.class);
        // The text is declared outside the try, so the assertions run only after the finally block
        // has closed the report window and the screen.
        String texto;
        try {
            TelaCadastro.buscar(tela, lote.getIdentificador());
            TelaCadastro.toolbar("Imprimir");
            // Imprimir opens the lot's report window; the test waits until
            // NfeCancelamentoProcessTest.relatorios() returns it.
            waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the lot's reports");
            // Takes the first PreImpressaoDanfeFrame found inside the report window, since the
            // predicate accepts any match.
            PreImpressaoDanfeFrame pre = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), PreImpressaoDanfeFrame.class, x -> true);
            assertEquals(1, ((ContatoTable) field(pre, "tblNotas")).getRowCount());
            // The preview's printed lines are joined with newlines, so that each assertion below
            // can search one string.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(pre, "printReportPanel1"), "the DANFE preview"));
        } finally {
            // The report window is disposed only if it is still open, which covers a failure
            // before it appeared.
            if (NfeCancelamentoProcessTest.relatorios() != null) {
                onEdt(NfeCancelamentoProcessTest.relatorios()::dispose);
            }
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("sem valor fiscal"), texto);
        assertTrue(texto.contains(String.valueOf(nota.getNumeroNota())), texto);
        assertTrue(texto.contains(StaticObjects.getLogedEmpresa().getPessoa().getNome()), texto);
        assertTrue(texto.contains("CLIENTE " + m), texto);
        assertTrue(texto.contains("1.250,00"), texto);
    }
}
