/*
 * Drives two NF-e event screens through the Swing UI in a logged-in session. Invoices, correction
 * letters, a lot and its stored XML are saved directly, and each record is shown on its screen
 * with findFromPrimaryKey. Pressing Imprimir on the main toolbar opens a report dialog, and the
 * test works the report panel inside it. The first test has printing refused for a letter with no
 * status and allowed for one with status 135. The second exports the lot's event XML into a
 * temporary folder and reads the file back. Each dialog is disposed and each screen closed in
 * finally blocks, even when an assertion fails.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;

import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.eventonfe.ExportarXMLEventoNFeFrame;
import mentor.gui.frame.fiscal.eventonfe.EvtNFeCartaCorrecaoFrame;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.fiscal.eventonfe.impressao.ImpressaoCartaCorrecaoEletronicaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Events of NF-e: the printing of a correction letter ({@link ImpressaoCartaCorrecaoEletronicaFrame},
 * from Imprimir of the letter shown) and the export of the XML of a lot's events
 * ({@link ExportarXMLEventoNFeFrame}, from Imprimir of the lot screen).
 */
@Order(30)
class FiscalEventosNfeProcessTest {

    /**
     * Saves a minimal own invoice of the logged company, series "1", emitted now. It returns the
     * instance handed back by TelaCadastro.salvar, and later links and lookups use that instance's
     * identifier.
     */
    private static NotaFiscalPropria nota(int numero) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setNumeroNota(numero);
        n.setSerie("1");
        n.setDataEmissaoNota(new Date());
        return TelaCadastro.salvar(n);
    }

    /**
     * Builds a correction letter tied to the saved invoice and copies its number as text, so
     * invoice 612345 gives "612345". The status is stored as given, and null is accepted for a
     * letter without one. The fixed reason text keeps every letter complete enough to save.
     */
    private static EvtNFeCartaCorrecao carta(NotaFiscalPropria nota, Short status, String correcao) throws Exception {
        EvtNFeCartaCorrecao c = new EvtNFeCartaCorrecao();
        c.setNotaFiscalPropria(nota);
        c.setNumeroNota(String.valueOf(nota.getNumeroNota()));
        c.setDataEvento(new Date());
        c.setStatus(status);
        c.setCorrecao(correcao);
        c.setMotivo("Evento registrado");
        return TelaCadastro.salvar(c);
    }

    /** Shows the record on the screen open, as finding it does. */
    private static void mostrar(BasePanel tela, Long id) throws Exception {
        // The lookup runs on the event thread through invokeLater, so the found object travels
        // back to the test thread in this AtomicReference.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            // The screen is cleared before each lookup, because a test calls this twice on the
            // same screen.
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // The wait ends when the object appears or when a message dialog opens, so a failed lookup
        // stops early instead of waiting out the timeout.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found");
        if (achado.get() == null) {
            // No object means a dialog opened instead; it is dismissed with OK, and the result of
            // answer becomes the failure message.
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Imprimir of the screen: the printing of the letter among the reports offered.
     */
    private static ImpressaoCartaCorrecaoEletronicaFrame impressaoDoImprimir(MainFrame main) throws Exception {
        // Imprimir sits on the main frame's toolbar, not on the screen's own panel.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        // relatorios() from the cancellation test gives the open report dialog, and it stays null
        // until the dialog shows, which this wait relies on.
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        // The predicate accepts any panel, so the first ImpressaoCartaCorrecaoEletronicaFrame
        // found in the dialog is used.
        return UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoCartaCorrecaoEletronicaFrame.class, p -> true);
    }

    /**
     * A letter not yet registered by the tax authority is refused ("Carta de Correção não
     * autorizada!"); a registered one (status 135) prints its correction and its invoice's number.
     */
    @Test
    void imprimeACartaDeCorrecaoRegistrada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The number is 600000 plus nanoTime modulo 300000. A nanoTime ending in 123456 gives
        // 723456, which keeps runs apart from each other and from the lot test's range.
        int numero = 600000 + (int) (System.nanoTime() % 300000);
        NotaFiscalPropria nota = nota(numero);
        // The pending letter keeps a null status, so its print must be refused.
        EvtNFeCartaCorrecao pendente = carta(nota, null, "Correcao pendente do endereco de entrega");
        // The correction text carries the run's number, so the printed report can be matched to
        // this letter alone.
        EvtNFeCartaCorrecao registrada = carta(nota, (short) 135, "Correcao do volume transportado " + numero);

        try {
            EvtNFeCartaCorrecaoFrame tela = (EvtNFeCartaCorrecaoFrame) UiTestSupport.openScreen(EvtNFeCartaCorrecaoFrame.class.getName());
            mostrar(tela, pendente.getIdentificador());
            ImpressaoCartaCorrecaoEletronicaFrame impressao = impressaoDoImprimir(main);
            try {
                // The OK button is clicked directly rather than through imprimirNaTela, because a
                // refusal message is expected here, not a report.
                click(((PrintReportPanel) field(impressao, "printReportPanel1")).getBtnOk());
                answer("Carta de Correção não autorizada!", JOptionPane.OK_OPTION);
            } finally {
                // The dialog is disposed even when the expected message never shows, so the next
                // Imprimir opens a fresh one.
                onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            }

            // The same screen is reused for the registered letter, and a new report dialog is
            // opened since the first was disposed.
            mostrar(tela, registrada.getIdentificador());
            impressao = impressaoDoImprimir(main);
            try {
                // imprimirNaTela prints the panel's report and returns its text, which the
                // assertions below search.
                String textos = FiscalDocumentosProcessTest.imprimirNaTela(impressao, "printReportPanel1");
                assertTrue(textos.contains("Correcao do volume transportado " + numero), textos);
                assertTrue(textos.contains(String.valueOf(numero)), textos);
            } finally {
                onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            }
        } finally {
            // Closing runs on the event thread and happens even after a failure, leaving no letter
            // screen open.
            onEdt(main::closeScreen);
        }
    }

    /**
     * A lot of events shown on its screen: Imprimir offers the export of its registered events,
     * which refuses without a folder ("Primeiro, selecione um diretório.") and writes each event's
     * XML (the event sent and the authority's answer) into the folder given.
     */
    @Test
    void exportaOXmlDosEventosDoLote() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Numbers here are 300000 plus nanoTime modulo 300000, a range below the one the letter
        // test uses.
        int numero = 300000 + (int) (System.nanoTime() % 300000);
        VersaoNFe v = new VersaoNFe();
        v.setCodigo("4.00");
        TelaCadastro.salvar(v);
        EvtNFeCartaCorrecao evento = carta(nota(numero), (short) 135, "Correcao do peso " + numero);
        LoteEventosNFe l = new LoteEventosNFe();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataCadastro(new Date());
        l.setTipoLote((short) 1);
        // The event goes into the lot's list before the lot is saved, so the saved lot already
        // holds it.
        l.getEventosNFe().add(evento);
        LoteEventosNFe lote = TelaCadastro.salvar(l);
        ServiceXMLEventoNFe servicoXml = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
        // The XML record is fetched or created by the event's identifier, then filled and saved
        // before the screen opens, so the export can find it.
        XMLEventoNFe xml = servicoXml.getOrCreateXMLEventoNFe(evento.getIdentificador());
        // The sent content carries the run's number in nSeqEvento, letting the exported file be
        // told apart from other runs.
        xml.setConteudoEnviado("<envEvento versao=\"1.00\"><evento versao=\"1.00\"><infEvento><nSeqEvento>" + numero
                + "</nSeqEvento></infEvento></evento></envEvento>");
        xml.setConteudoRecebido("<retEnvEvento><retEvento versao=\"1.00\"><infEvento><cStat>135</cStat></infEvento></retEvento></retEnvEvento>");
        servicoXml.saveOrUpdate(xml);
        // A fresh temporary folder per run keeps earlier exports out of the check.
        File pasta = Files.createTempDirectory("eventos").toFile();

        try {
            LoteEventosNFeFrame tela = (LoteEventosNFeFrame) UiTestSupport.openScreen(LoteEventosNFeFrame.class.getName());
            mostrar(tela, lote.getIdentificador());
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the export dialog");
            try {
                ExportarXMLEventoNFeFrame exportar = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ExportarXMLEventoNFeFrame.class, p -> true);
                ContatoTextField diretorio = field(exportar, "txtDiretorio");
                // The folder field is emptied first, so the refusal below doesn't depend on any
                // path the screen may prefill.
                onEdt(() -> diretorio.setText(""));
                click(button(exportar, "Exportar"));
                answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);
                onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
                click(button(exportar, "Exportar"));
                answer("Eventos Exportados com sucesso!", JOptionPane.OK_OPTION);
            } finally {
                onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            }
            // The expected name joins the event's identifier and the invoice number. Event 42 with
            // number 345678 gives evento-42-nota-345678-procEventoNFe.xml.
            File arquivo = new File(pasta, "evento-" + evento.getIdentificador() + "-nota-" + numero + "-procEventoNFe.xml");
            // The message lists the folder's files, and it is built only when the assertion fails.
            assertTrue(arquivo.isFile(), () -> String.join(",", pasta.list()));
            String conteudo = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
            // The file must wrap the stored content in procEventoNFe and keep both the sent
            // sequence number and the received cStat.
            assertTrue(conteudo.contains("<procEventoNFe") && conteudo.contains("<nSeqEvento>" + numero + "</nSeqEvento>")
                    && conteudo.contains("<cStat>135</cStat>"), conteudo);
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
