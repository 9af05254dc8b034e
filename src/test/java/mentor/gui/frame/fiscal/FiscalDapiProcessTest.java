/*
 * Saves a DAPI declaration for one month through its screen, then generates its import file and
 * checks the file against fiscal book entries saved beforehand. The test makes sure the logged
 * company has a CNAE, then saves a CFOP, four book entries and a collection regime. It drives the
 * screen through Novo and Salvar, waiting on the body panel state and on the message list shared
 * through UiTestSupport. Generation runs on the event thread while the test thread finds the file
 * chooser and approves a temporary path, and the written lines are then read back.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DapiRegimeRecolhimento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GeracaoDapi;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.geracaodapi.GeracaoDapiFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The DAPI of a month: the declaration saved with its period and collection regime, and its
 * import file written from the fiscal books of the period, one line per CFOP.
 */
@Order(30)
class FiscalDapiProcessTest {

    /**
     * Saves one fiscal book entry of the company; the total is stored both as the total and as the
     * ICMS-taxed value, which is why the expected line carries 1500.00 twice. The cancelled flag
     * is passed through as given: the test uses null and 0 for entries it expects in the sums and
     * 1 for the one it expects left out.
     */
    private static void livro(Empresa empresa, Cfop cfop, Date dia, double total, double icms, Short cancelado) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(empresa);
        livro.setCfop(cfop);
        livro.setDataLivro(dia);
        livro.setValorTotal(total);
        livro.setValorIcmsTributado(total);
        livro.setValorIcms(icms);
        livro.setCancelado(cancelado);
        TelaCadastro.salvar(livro);
    }

    /**
     * Books of CFOP 5102 in March 2013 of 1000.00 (ICMS 180.00) and 500.00 (ICMS 90.00), one more
     * cancelled and one in April: the file's line 10 of that CFOP sums 1500.00 and 270.00 (digits
     * only, two decimals); the file
     * opens with the company's CNPJ and the period and ends with its line count.
     */
    @Test
    void geraOArquivoDaDapiDoMes() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        EmpresaDados dados = empresa.getEmpresaDados();
        // A CNAE is saved and linked only when the company data has none, so a company that
        // already has one keeps it.
        if (dados.getCnae() == null) {
            CNAE cnae = new CNAE();
            cnae.setCodigo("4751201");
            cnae.setDescricao("Comercio varejista de informatica");
            cnae.setAtivo((short) 1);
            dados.setCnae(TelaCadastro.salvar(cnae));
            TelaCadastro.salvar(dados);
        }
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Cfop novoCfop = new Cfop();
        novoCfop.setCodigo("5102");
        novoCfop.setDescricao("Venda de mercadoria DAPI");
        Cfop cfop = TelaCadastro.salvar(novoCfop);
        // Only the first two of these entries are both inside the period and not cancelled:
        // 1000.00 + 500.00 = 1500.00, and ICMS 180.00 + 90.00 = 270.00. The third is cancelled and
        // the fourth falls in the next month.
        livro(empresa, cfop, data.parse("05/03/2013"), 1000.0, 180.0, null);
        livro(empresa, cfop, data.parse("28/03/2013"), 500.0, 90.0, (short) 0);
        livro(empresa, cfop, data.parse("29/03/2013"), 700.0, 126.0, (short) 1);
        livro(empresa, cfop, data.parse("02/04/2013"), 300.0, 54.0, null);
        // A regime with no fields set is enough for the combo to select, and its identifier is
        // compared after the save.
        DapiRegimeRecolhimento regime = TelaCadastro.salvar(new DapiRegimeRecolhimento());

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(GeracaoDapiFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Fields are set only after the screen reports insert mode, so the values are not typed
        // into a screen that does not yet accept input.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            // Checked exceptions from parsing and from the field lookup are wrapped so the block
            // fits the lambda.
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(data.parse("01/03/2013"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(data.parse("31/03/2013"));
                ((ContatoComboBox) field(tela, "cmbRegimeRecolhimento")).setSelectedItem(regime);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Counting messages first lets any message that arrives during the save end the wait,
        // alongside the return to state 0 or an error dialog.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the declaration to be saved");
        // An error dialog is answered with OK and its text becomes the failure message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The first wait can end on a message before the save has finished, so this one also needs
        // saving() to be false before the saved object is read.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the declaration to be saved");
        GeracaoDapi salva = (GeracaoDapi) tela.getCurrentObject();
        assertEquals(regime.getIdentificador(), salva.getRegimeRecolhimento().getIdentificador());

        // A unique temporary name is taken and the file removed, so the lines read later can only
        // come from the generation.
        File arquivo = File.createTempFile("dapi", ".txt");
        arquivo.delete();
        int antes = otherMessages.size();
        // invokeLater returns at once, which keeps the test thread free to find the file chooser
        // that the generation shows and waits on.
        SwingUtilities.invokeLater(() -> ((GeracaoDapiFrame) tela).processOption(OptionMenu.newInstance().setIdOption(1)));
        // One-element array so the polling lambda can hand back the chooser it finds.
        JFileChooser[] chooser = new JFileChooser[1];
        waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    chooser[0] = UiTestSupport.find((JDialog) w, JFileChooser.class, c -> true);
                    if (chooser[0] != null) {
                        return true;
                    }
                }
            }
            return false;
        }, "the file dialog");
        // Selection and approval run on the event thread; approving hands the temporary path to
        // the generation.
        SwingUtilities.invokeLater(() -> {
            chooser[0].setSelectedFile(arquivo);
            chooser[0].approveSelection();
        });
        // only a message shown since: an earlier file of the same run said the same
        waitUntil(() -> otherMessages.stream().skip(antes).anyMatch(m -> m.contains("Arquivo gerado com sucesso!")) || messageDialog() != null, "the file");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        // The CNPJ is stripped of every non-digit and left-padded with zeros to 14 characters,
        // right after the leading 00.
        String cnpj = empresa.getPessoa().getComplemento().getCnpj().replaceAll("\\D", "");
        assertTrue(linhas.get(0).startsWith("00" + String.format("%14s", cnpj).replace(' ', '0')), linhas.get(0));
        assertTrue(linhas.get(0).contains("2013030120130331"), linhas.get(0));
        // A line starting with 10 and CFOP 5102, then three 15-digit fields with two implied
        // decimals: 1500.00 becomes 000000000150000 twice, and the 270.00 of ICMS becomes
        // 000000000027000.
        String esperada = "105102" + "000000000150000" + "000000000150000" + "000000000027000";
        assertTrue(linhas.stream().anyMatch(l -> l.startsWith(esperada)), String.join("\n", linhas));
        // The last line is 99 followed by the line count in six digits, the trailer itself
        // included; a file of 5 lines must end with 99000005.
        assertEquals("99" + String.format("%06d", linhas.size()), linhas.get(linhas.size() - 1));
        onEdt(main::closeScreen);
    }
}
