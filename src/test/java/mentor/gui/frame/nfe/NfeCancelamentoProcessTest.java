/*
 * One test stores an authorised NFeProcessadas with hand-built XML and authorisation and loads it
 * on CancelamentoNFeProcessadasFrame. It then works in the screen's print dialog. The export panel
 * writes the nfeProc file to a temporary folder, and the DANFE panel renders the note in the
 * viewer, where its printed texts are checked. relatorios finds the showing print dialog, and
 * assertNotaListada checks that both panels list the note.
 */
package mentor.gui.frame.nfe;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.NFeProcessadas;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.CancelamentoNFeProcessadasFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.ExportarArqXMLNotaFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.ImpressaoXMLDanfeFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Processed NF-e (the cancellation screen): a note authorised by the authority is found, takes no
 * new record, and from the screen's print dialog its authorised XML (nfeProc) is exported and its
 * DANFE printed from that XML.
 */
@Order(30)
public class NfeCancelamentoProcessTest {

    /**
     * The note found shows its key; Novo is refused; the print dialog's panels list the note with
     * its series, number and key, marked; "Exportar" writes, in the folder given, the
     * file named by the key with the note and its authorisation; the DANFE shows the note's number,
     * issuer and key.
     */
    @Test
    void exportaOXmlDaNotaAutorizada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The key is cut to 44 characters: "3525", then the nanoTime digits, then zero padding.
        // For a 15-digit nanoTime that is 4 + 15 = 19 characters plus 25 zeros. The time makes the
        // key differ between runs.
        String chave = ("3525" + System.nanoTime() + "00000000000000000000000000000000000000").substring(0, 44);
        NFeProcessadas nova = new NFeProcessadas();
        nova.setChaveNFe(chave);
        nova.setNumeroNota("8123");
        nova.setSerie("1");
        // Status 100 is the same value as the cStat in the authorisation built below, which the
        // exported file is checked for.
        nova.setStatus((short) 100);
        nova.setTipoEnvio((short) 1);
        // The note XML repeats the key in its Id and carries series 1 and number 8123, matching
        // the fields set above; these are the values the panels and the DANFE are checked for.
        nova.setXmlContent(("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + chave
                + "\" versao=\"4.00\"><ide><serie>1</serie><nNF>8123</nNF></ide><emit><xNome>EMITENTE FIS</xNome></emit>"
                + "<dest><xNome>DESTINATARIO FIS</xNome></dest><total><ICMSTot><vNF>350.00</vNF></ICMSTot></total></infNFe></NFe>").getBytes(StandardCharsets.UTF_8));
        // The authorisation carries the same key and cStat 100; the exported file must join it
        // with the note in an nfeProc.
        nova.setTextAutorizacaoUso(("<protNFe versao=\"4.00\"><infProt><chNFe>" + chave + "</chNFe><cStat>100</cStat></infProt></protNFe>")
                .getBytes(StandardCharsets.UTF_8));
        NFeProcessadas nota = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(NFeProcessadas.class), nova);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(CancelamentoNFeProcessadasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Novo is refused with a message containing "permitida", answered with OK.
        answer("permitida", JOptionPane.OK_OPTION);
        // The loaded object is passed from the event thread back to the test thread through this
        // reference.
        AtomicReference<Object> achada = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(nota.getIdentificador());
            achada.set(tela.getCurrentObject());
        });
        // The wait ends either when the note is loaded or when a message dialog appears instead;
        // in the latter case the key assertion below fails.
        waitUntil(() -> achada.get() != null || messageDialog() != null, "the note found");
        assertEquals(chave, ((ContatoTextField) field(tela, "txtChaveNFe")).getText());

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> relatorios() != null, "the print dialog");
        // The print dialog holds both panels; the export panel is kept because its folder field
        // and button are used next.
        ExportarArqXMLNotaFrame exportar = UiTestSupport.find(relatorios(), ExportarArqXMLNotaFrame.class, p -> true);
        assertNotaListada(field(exportar, "tblNfeProcessadas"), chave);
        assertNotaListada(field(UiTestSupport.find(relatorios(), ImpressaoXMLDanfeFrame.class, p -> true), "tblNotas"), chave);
        File pasta = Files.createTempDirectory("nfe").toFile();
        onEdt(() -> {
            try {
                ((ContatoTextField) field(exportar, "txtDiretorio")).setText(pasta.getAbsolutePath());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The message count before the click; the export's message is expected at this index, so
        // with 3 earlier messages it is read from index 3.
        int avisos = otherMessages.size();
        click(button(exportar, "Exportar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the export");
        // A message dialog means the export failed; it is dismissed, and what answer returns
        // becomes the failure text.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(avisos).contains("Arquivo de Notas aprovadas exportado com sucesso!"), otherMessages.toString());
        // The exported file is named after the key with the suffix "-nfeproc.xml".
        String xml = Files.readString(new File(pasta, chave + "-nfeproc.xml").toPath());
        assertTrue(xml.contains("<nfeProc"), xml);
        assertTrue(xml.contains("<nNF>8123</nNF>"), xml);
        assertTrue(xml.contains("<cStat>100</cStat>"), xml);

        ImpressaoXMLDanfeFrame danfe = UiTestSupport.find(relatorios(), ImpressaoXMLDanfeFrame.class, p -> true);
        PrintReportPanel imprimir = field(danfe, "printReportPanel1");
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            // The option whose value is VISUALIZAR is selected, so the DANFE goes to the viewer,
            // where its texts can be read.
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int antes = otherMessages.size();
        click(imprimir.getBtnOk());
        // The wait ends on the viewer, a message dialog or a new message, so a failed report does
        // not wait out the timeout.
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > antes, "the DANFE");
        assertTrue(UiTestSupport.viewer() != null, () -> "no DANFE; messages: " + otherMessages);
        // The texts are collected before the viewer is disposed on the next line.
        String textos = String.join("\n", UiTestSupport.printedTexts(UiTestSupport.viewer()));
        onEdt(UiTestSupport.viewer()::dispose);
        assertTrue(textos.contains("8123"), textos);
        assertTrue(textos.contains("EMITENTE FIS"), textos);
        assertTrue(textos.contains(chave), textos);
        onEdt(() -> relatorios().dispose());
        onEdt(main::closeScreen);
    }

    /** The panel's one row: the note's series, number and key, marked. */
    private static void assertNotaListada(ContatoTable notas, String chave) {
        // Columns 0 to 3 hold series, number, key and the mark, and the panel must list only this
        // note.
        assertEquals(1, notas.getRowCount());
        assertEquals("1", notas.getModel().getValueAt(0, 0));
        assertEquals("8123", notas.getModel().getValueAt(0, 1));
        assertEquals(chave, notas.getModel().getValueAt(0, 2));
        assertEquals(Boolean.TRUE, notas.getModel().getValueAt(0, 3));
    }

    /**
     * Returns the first showing RelatoriosBaseFrame among all windows, or null while none is
     * showing, which is what the waits above poll for.
     */
    public static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }
}
