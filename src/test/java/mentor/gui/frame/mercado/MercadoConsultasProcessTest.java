/*
 * UI tests that drive two billing query screens from a freshly logged-in main frame. The first
 * saves an e-mail log, picks it twice through the screen's search dialog and checks that the picks
 * add rows to the table instead of replacing them. The second saves a report closing with one
 * placeholder and an AIDF with one item, then chooses that closing on the listing screen and fills
 * its key. It prints through the shared imprimir helper and reads the printed text, then prints
 * again with the date filter on. imprimir selects the preview option, clicks OK and waits for a
 * report viewer, a message dialog or a new message, whichever comes first.
 */
package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Aidf;
import com.touchcomp.basementor.model.vo.FechoRelatorio;
import com.touchcomp.basementor.model.vo.ItemAidf;
import com.touchcomp.basementor.model.vo.LogEmail;
import com.touchcomp.basementortools.model.string.StringToken;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.listagens.ListagemAidfFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.ConsultaLogEmailFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Billing queries from the menu: the e-mail log consulted through its search, and the AIDF
 * listing with the report closing chosen on the screen.
 */
@Order(30)
class MercadoConsultasProcessTest {

    /**
     * Replaced before each test by entrar; each test uses it to close the screen it opened.
     */
    private MainFrame main;

    /**
     * Keeps up to nine digits of nanoTime to tag a run's records, so searches and text checks can
     * tell them from earlier data; for example 123456789012345 becomes "789012345".
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Runs before each test, so every test starts from the main frame that loggedIn returns.
     */
    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Consulta de log de e-mail: the log picked in the search is listed with its recipient and
     * subject; picked again it is listed twice, as the searches add up.
     */
    @Test
    void consultaDeLogDeEmail() throws Exception {
        String m = marca();
        LogEmail l = new LogEmail();
        l.setDataEnvio(new Date());
        l.setDestinatario("ctl" + m + "@cliente.test");
        l.setAssunto("NF-e ctl " + m);
        l.setStatus("Enviado");
        // The returned, stored log carries the identificador that is typed into the search below.
        LogEmail log = TelaCadastro.salvar(l);
        ConsultaLogEmailFrame tela = (ConsultaLogEmailFrame) UiTestSupport.openScreen(ConsultaLogEmailFrame.class.getName());
        ContatoTable tabela = field(tela, "tblLogEmail");
        // Two passes: after the first confirm the table must hold one row, after the second two,
        // which shows that confirmed picks accumulate.
        for (int vez = 1; vez <= 2; vez++) {
            click(button(tela, "Pesquisar Logs"));
            // The dialog opens asynchronously; pesquisa returns it while it is open and null once
            // it has closed, which the wait at the end of each pass relies on.
            waitUntil(() -> pesquisa() != null, "the search dialog");
            FinderFrame finder = pesquisa();
            // The first combo box and the first text field found in the dialog are taken as the
            // field selector and the value box, so this depends on the dialog's component order.
            onEdt(() -> {
                UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
                UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(log.getIdentificador()));
            });
            click(button(finder.getContentPane(), "Pesquisar"));
            // Exactly one row is expected because the search is by the log's unique identificador.
            waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the log in the search");
            click(button(finder.getContentPane(), "Confirmar"));
            // vez changes on every pass, so the lambda gets an effectively final copy.
            int linhas = vez;
            waitUntil(() -> pesquisa() == null && tabela.getRowCount() == linhas, "the log listed");
        }
        // Row 1 is the second pick, so its column 0 holds the identifier again; columns 2 and 3 of
        // row 0 hold the recipient and the subject.
        assertEquals(log.getIdentificador(), tabela.getValueAt(1, 0));
        assertEquals("ctl" + m + "@cliente.test", tabela.getValueAt(0, 2));
        assertEquals("NF-e ctl " + m, tabela.getValueAt(0, 3));
        onEdt(main::closeScreen);
    }

    /**
     * Prints the listing to the viewer and returns every text it shows, joined by newlines; it
     * fails with the collected messages when no viewer appears.
     */
    private String imprimir(ListagemAidfFrame tela) throws Exception {
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                // The option codes are compared with ==; if several items match, the last one
                // stays selected.
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count before printing lets a newly added message end the wait below.
        int avisos = otherMessages.size();
        Thread.sleep(3100); // the panel ignores a second click within 3 seconds
        click(imprimir.getBtnOk());
        // An AtomicReference lets the wait lambda hand the found viewer back to this method.
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer && w.isShowing())
                    .findFirst().ifPresent(w -> viewer.set((JasperViewer) w));
            // A dialog or a new message also ends the wait, so a failed print fails at the
            // assertion below instead of timing out.
            return viewer.get() != null || UiTestSupport.messageDialog() != null || otherMessages.size() > avisos;
        }, "the AIDF listing");
        assertTrue(viewer.get() != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", UiTestSupport.printedTexts(viewer.get()));
        // Disposing the viewer keeps the next call from finding this window, since only showing
        // viewers are searched.
        onEdt(viewer.get()::dispose);
        return textos;
    }

    /**
     * Listagem de AIDF: unfiltered it lists the authorization with its series and numbers, and
     * closes with the closing model chosen, its key filled in; filtered by the issue date of the
     * invoice, an authorization of no invoice is left out.
     */
    @Test
    void listagemDeAidfComFecho() throws Exception {
        String m = marca();
        FechoRelatorio f = new FechoRelatorio();
        f.setDescricao("Fecho ctl " + m);
        // The @RESP@ placeholder becomes the key RESP in the closing panel's key table.
        f.setConteudo("Conferido por @RESP@");
        FechoRelatorio fecho = TelaCadastro.salvar(f);
        Aidf aidf = new Aidf();
        aidf.setEmpresa(StaticObjects.getLogedEmpresa());
        aidf.setDataCadastro(new Date());
        ItemAidf item = new ItemAidf();
        item.setAidf(aidf);
        item.setNrAutorizacao("AUT" + m);
        item.setSerie("U");
        // Both numbers must appear in the printed text.
        item.setNrInicial(1001L);
        item.setNrFinal(1500L);
        aidf.getItemAidf().add(item);
        TelaCadastro.salvar(aidf);

        ListagemAidfFrame tela = (ListagemAidfFrame) UiTestSupport.openScreen(ListagemAidfFrame.class.getName());
        CompletaFechoRelatorioFrame completa = field(tela, "completaFechoRelatorioFrame1");
        ContatoTable chaves = field(completa, "tblChaveValor");
        onEdt(() -> {
            try {
                // The closing is matched by identificador rather than by the object, and choosing
                // it fills the key table.
                ContatoComboBox modelos = field(completa, "cmbModeloRodape");
                for (int i = 0; i < modelos.getItemCount(); i++) {
                    if (fecho.getIdentificador().equals(((FechoRelatorio) modelos.getItemAt(i)).getIdentificador())) {
                        modelos.setSelectedIndex(i);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // onEdt takes a body that cannot throw checked exceptions, so the reflective
                // failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // One key is expected, RESP, taken from the placeholder without its @ signs.
        assertEquals("RESP", ((StringToken) chaves.getObjects().get(0)).getChave());
        // The values are set on the token objects themselves; the closing must then print as
        // "Conferido por Auditor" followed by the tag.
        onEdt(() -> chaves.getObjects().forEach(t -> ((StringToken) t).setValor("Auditor " + m)));
        String textos = imprimir(tela);
        assertTrue(textos.contains("AUT" + m), textos);
        assertTrue(textos.contains("1001") && textos.contains("1500"), textos);
        assertTrue(textos.contains("Conferido por Auditor " + m), textos);

        // Filters from the epoch to now by the invoice issue date; this AIDF has no invoice, so it
        // must not be printed.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).setSelected(true);
                Object datas = field(tela, "pnlData");
                ((ContatoDateTextField) field(datas, "txtDataInicial")).setCurrentDate(new Date(0));
                ((ContatoDateTextField) field(datas, "txtDataFinal")).setCurrentDate(new Date());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The same helper prints again, so the filtered listing is read the same way.
        assertFalse(imprimir(tela).contains("AUT" + m));
        onEdt(main::closeScreen);
    }
}
