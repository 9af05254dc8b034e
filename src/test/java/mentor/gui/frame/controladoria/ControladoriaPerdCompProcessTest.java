/*
 * Generates the quarterly PER/DCOMP file through its screen and checks the lines written. The test
 * saves a CFOP of its own and two own invoices with fiscal book lines, one inside the first
 * quarter of a far-off year and one in the month after the quarter. It drives the screen first
 * without a year, then with year, quarter and generation date. It answers the file chooser with a
 * temporary path and reads the file back in ISO-8859-1. Expected lines are built from the same
 * values with centavos, which writes a value in cents as fourteen zero-padded digits.
 */
package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaotributos.arquivoperdcomp.GeracaoArquivoPerdCompFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The PER/DCOMP file of the IPI refund (Geração Arquivo Perd Comp on the menu), for a quarter.
 */
@Order(30)
class ControladoriaPerdCompProcessTest {

    /**
     * Day format used both to build the invoice dates and to compare the final date the screen
     * fills in.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * An own invoice of the logged company with its fiscal book line of the CFOP and date given.
     */
    private static void notaPropria(Cfop cfop, Date data, double total, double tributado, double ipi, double outros) throws Exception {
        // The book line carries the IPI values the file reports, with the exempt value fixed at
        // zero.
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setCfop(cfop);
        l.setDataLivro(data);
        l.setValorTotal(total);
        l.setValorIpiTributado(tributado);
        l.setValorIpiIndustria(ipi);
        l.setValorIpiIsento(0.0);
        l.setValorIpiOutros(outros);
        // The invoice number comes from nanoTime, and the book line is attached to the invoice so
        // one salvar stores both.
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota((int) (System.nanoTime() % 100000000L));
        nota.setSerie("1");
        nota.getLivrosFiscais().add(l);
        TelaCadastro.salvar(nota);
    }

    /**
     * Pads a value in cents to fourteen digits; for example, 100000 (1000.00) becomes
     * "00000000100000".
     */
    private static String centavos(long c) {
        return String.format("%014d", c);
    }

    /**
     * Without the year of the quarter the file is refused; for the first quarter of a year the
     * file holds the R10 header (company, period and generation date), one R12 line of the own
     * invoices' IPI book by CFOP of the quarter (a later invoice stays out) and one R21 line for
     * each month after the quarter up to the generation date, with the IPI debited in it.
     */
    @Test
    void arquivoDoTrimestreComLivroDeIpiPorCfop() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        // The year is 2400 plus nanoTime modulo 500, so the quarter is unlikely to hold book lines
        // from other runs.
        int ano = 2400 + (int) (System.nanoTime() % 500);
        Cfop c = new Cfop();
        c.setCodigo("6" + m);
        c.setDescricao("VENDA IPI " + m);
        Cfop cfop = TelaCadastro.salvar(c);
        // The February line falls inside the first quarter. The April line is outside it but
        // inside the months the R21 lines cover.
        notaPropria(cfop, DIA.parse("10/02/" + ano), 1000.0, 800.0, 80.0, 200.0);
        notaPropria(cfop, DIA.parse("12/04/" + ano), 500.0, 500.0, 50.0, 0.0);
        // A unique temporary path is reserved and the empty file removed, so the file read later
        // can only be the one the screen writes.
        File arquivo = File.createTempFile("perdcomp", ".txt");
        arquivo.delete();

        GeracaoArquivoPerdCompFrame tela = (GeracaoArquivoPerdCompFrame) UiTestSupport.openScreen(GeracaoArquivoPerdCompFrame.class.getName());
        try {
            AbstractButton trimestral = field(tela, "rdbPeriodoTrimestral");
            AbstractButton gerar = field(tela, "btnGerarArquivo");
            // The quarterly period is chosen first; generating without a year must stop at the
            // year message.
            onEdt(trimestral::doClick);
            UiTestSupport.click(gerar);
            assertEquals("Primeiro, informe o Ano!", answer("Primeiro, informe o Ano!", JOptionPane.OK_OPTION));

            ContatoIntegerTextField txtAno = field(tela, "txtAno");
            AbstractButton primeiro = field(tela, "rdbTrimestre1");
            ContatoDateTextField geracao = field(tela, "txtDataGeracaoArquivo");
            onEdt(() -> {
                txtAno.setInteger(ano);
                primeiro.doClick();
                // A generation date in May of the test year makes April and May the months after
                // the quarter.
                geracao.setCurrentDate(java.sql.Date.valueOf(ano + "-05-15"));
            });
            // Choosing the first quarter must fill the final date with the end of March of the
            // year typed.
            assertEquals("31/03/" + ano, DIA.format(((ContatoDateTextField) field(tela, "txtDataFinal")).getCurrentDate()));
            int avisos = otherMessages.size();
            UiTestSupport.click(gerar);
            // The one-element array lets the polling lambda keep the chooser it finds.
            JFileChooser[] escolha = new JFileChooser[1];
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    // Only the first showing dialog that holds a JFileChooser is kept. The wait
                    // also ends on a message dialog, which is treated as a refusal.
                    if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                        escolha[0] = UiTestSupport.find((JDialog) w, JFileChooser.class, x -> true);
                    }
                }
                return escolha[0] != null || UiTestSupport.messageDialog() != null;
            }, "the file chooser");
            if (escolha[0] == null) {
                throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
            }
            // Selecting the temporary path and approving it makes the screen write the file;
            // success arrives as a collected message, not as a dialog.
            onEdt(() -> {
                escolha[0].setSelectedFile(arquivo);
                escolha[0].approveSelection();
            });
            waitUntil(() -> otherMessages.size() > avisos || UiTestSupport.messageDialog() != null, "the file to be written");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
            }
            assertEquals("Arquivo gerado com sucesso!", otherMessages.get(avisos));
        } finally {
            // The screen is closed even when an assertion above fails.
            onEdt(main::closeScreen);
        }

        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        arquivo.delete();
        com.touchcomp.basementor.model.vo.Complemento complemento = StaticObjects.getLogedEmpresa().getPessoa().getComplemento();
        // Non-digits are stripped from the company's CNPJ, and the result is left-padded with
        // zeros to fourteen characters for the header.
        String cnpj = complemento == null || complemento.getCnpj() == null ? "" : complemento.getCnpj().replaceAll("\\D", "");
        assertEquals("R10" + String.format("%14s", cnpj).replace(' ', '0') + "00000000000000" + ano + "0101" + ano + "0331" + ano + "0515", linhas.get(0));
        // The R12 line carries the last four characters of the CFOP code; for example, "6123456"
        // gives "3456".
        String codigo = ("6" + m).substring(("6" + m).length() - 4);
        // From the February line, 1000.00, 800.00, 80.00, 0 and 200.00 become 100000, 80000, 8000,
        // 0 and 20000 cents.
        assertTrue(linhas.contains("R12" + codigo + centavos(100000) + centavos(80000) + centavos(8000) + centavos(0) + centavos(20000)), () -> String.join("\n", linhas));
        assertEquals(1, linhas.stream().filter(l -> l.startsWith("R12")).count(), () -> String.join("\n", linhas));
        // The April invoice's IPI of 50.00 shows as 5000 cents in April's line. May has no
        // invoice, so all three values in its line are zero.
        assertTrue(linhas.contains("R21" + ano + "04" + centavos(5000) + centavos(0) + centavos(5000)), () -> String.join("\n", linhas));
        assertTrue(linhas.contains("R21" + ano + "05" + centavos(0) + centavos(0) + centavos(0)), () -> String.join("\n", linhas));
        // There must be exactly two R21 lines: April and May, the months after the quarter up to
        // the generation date.
        assertEquals(2, linhas.stream().filter(l -> l.startsWith("R21")).count(), () -> String.join("\n", linhas));
    }
}
