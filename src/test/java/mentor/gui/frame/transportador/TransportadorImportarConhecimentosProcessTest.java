package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.FiscalRpsProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosPessoasRPSCTEFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.ImportarConhecimentosFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.ImportarCTeXmlFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Importar Conhecimentos, the wizard that turns authorised NF-e XML into CT-e, RPS or pre-RPS:
 * its step that splits the notes among those ({@link DadosPessoasRPSCTEFrame}).
 */
@Order(30)
class TransportadorImportarConhecimentosProcessTest {

    private static JFileChooser seletor() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JFileChooser fc = UiTestSupport.find((JDialog) w, JFileChooser.class, f -> true);
                if (fc != null) {
                    return fc;
                }
            }
        }
        return null;
    }

    /**
     * An NF-e XML of issuer and receiver in different cities, added in the first step: the next
     * step puts it in the CT-e tab (no RPS for it); going on without the taker's billing unit
     * (no sender/receiver pair of those CNPJs) is refused ("Informe a unidade de faturamento do
     * tomador da nota ...").
     */
    @Test
    void separaANotaParaCteEPedeOTomador() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // the RPS tab of the step takes the cities and web services of the NFS-e options
        FiscalRpsProcessTest.opcoesNfse();
        String m = TelaCadastro.marca();
        String chave = ("3526" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        // CNPJs of its own: no sender/receiver pair of the company has them
        String emitente = ("71" + m + "000000000000").substring(0, 14);
        String destinatario = ("72" + m + "000000000000").substring(0, 14);
        File xml = Files.createTempFile("nfe", ".xml").toFile();
        Files.write(xml.toPath(), ("<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + chave
                + "\" versao=\"4.00\"><ide><dhEmi>2026-03-10T10:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + emitente + "</CNPJ><enderEmit><cMun>3550308</cMun></enderEmit></emit>"
                + "<dest><CNPJ>" + destinatario + "</CNPJ><enderDest><cMun>3304557</cMun></enderDest></dest>"
                + "</infNFe></NFe></nfeProc>").getBytes(StandardCharsets.UTF_8));

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            click(button(assistente, "Adicionar Arquivos"));
            waitUntil(() -> seletor() != null, "the file chooser");
            JFileChooser fc = seletor();
            onEdt(() -> {
                fc.setSelectedFiles(new File[]{xml});
                fc.approveSelection();
            });
            waitUntil(() -> seletor() == null, "the file chooser to close");

            click(button(assistente, "Próximo >"));
            waitUntil(() -> UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> p.isShowing()) != null
                    || UiTestSupport.messageDialog() != null, "the step of the notes");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            DadosPessoasRPSCTEFrame passo = UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> true);
            ContatoTable paraCte = field(field(passo, "pnlImportarCteXmlFrame"), "tblNotas");
            assertEquals(1, paraCte.getObjects().size());
            assertEquals(chave, ((XMLNota) paraCte.getObjects().get(0)).getChaveNFeCTe());
            assertEquals(0, ((ContatoTable) field(field(passo, "pnlImportarNFSeXmlFrame"), "tblNotas")).getObjects().size());

            click(button(assistente, "Próximo >"));
            answer("Informe a unidade de faturamento do tomador da nota " + chave + ".", JOptionPane.OK_OPTION);
            assertEquals(true, passo.isShowing());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
