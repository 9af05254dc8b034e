/*
 * Tests the cheque custody remittance screen end to end. A bordero holding one third-party cheque
 * in a wallet is built first, and a new remittance is made from it. The saved remittance then
 * writes its file into a temporary folder through the screen's options menu, and that file is read
 * back line by line. The small helpers find the screen's popup item and the folder chooser among
 * the open windows, and click toolbar buttons on the main frame's toolbar panel.
 */
package mentor.gui.frame.cnabnovo;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.RemessaCnabCustodiaCheque;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cnabnovo.custodiadecheque.RemessaCnabCustodiaChequeFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.WaitFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Cheque custody remittance: the third-party cheques of a borderô sent to the bank in a file.
 */
@Order(30)
class CnabCustodiaChequeProcessTest {

    /**
     * Parses the fixture dates as day, month and four-digit year.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set on login; toolbar and the state waits both use it.
     */
    private MainFrame main;

    /**
     * Finds the toolbar button by its text on the main frame's toolbar panel and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * A borderô of one cheque of 250.00 (bank 001, branch 1234, account 56789, number 4321, good
     * for 20/02/2026), in a wallet of bank 341.
     */
    private static BorderoChequesTerceiros bordero(String m) throws Exception {
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("341");
        banco.setNomeBanco("Banco " + m);
        banco.setLiberarCnab((short) 1);
        // Each saved object replaces its fixture and becomes the parent of the next one.
        banco = TelaCadastro.salvar(banco);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setNrAgencia("1234");
        agencia.setInstituicaoValor(banco);
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia = TelaCadastro.salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        conta = TelaCadastro.salvar(conta);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Custodia " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setContaValor(conta);
        carteira = TelaCadastro.salvar(carteira);
        ChequeTerceiros cheque = new ChequeTerceiros();
        cheque.setBanco("001");
        cheque.setAgencia("1234");
        cheque.setContaCorrente("56789");
        cheque.setNumero(4321);
        cheque.setValor(250.0);
        // The balance equals the value, 250.00, the amount the trailer checks.
        cheque.setValorSaldo(250.0);
        cheque.setTitular("Titular " + m);
        cheque.setDataBomPara(DIA.parse("20/02/2026"));
        cheque.setDataCadastro(DIA.parse("10/01/2026"));
        cheque.setEmpresa(StaticObjects.getLogedEmpresa());
        cheque = TelaCadastro.salvar(cheque);
        BorderoChequesTerceiros bordero = new BorderoChequesTerceiros();
        bordero.setCarteiraCobranca(carteira);
        bordero.setDataBordero(DIA.parse("10/01/2026"));
        BorderoChequeTerceirosMovBancario item = new BorderoChequeTerceirosMovBancario();
        item.setBorderoChequeTerceiros(bordero);
        item.setChequeTerceiros(cheque);
        // The item points at the bordero and sits in its list, so saving the bordero stores the
        // link as well.
        bordero.getChequesTerceirosMovBancarios().add(item);
        return TelaCadastro.salvar(bordero);
    }

    /**
     * Types the bordero id and fakes a focus loss on the event thread, which is what makes the
     * finder load it. The call does not wait; callers wait on the cheque table or a dialog.
     */
    private void escolherBordero(RemessaCnabCustodiaChequeFrame tela, BorderoChequesTerceiros bordero) throws Exception {
        SearchEntityFrame pesquisa = field(tela, "pnlBorderoCheque");
        SwingUtilities.invokeLater(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(bordero.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
    }

    /**
     * The borderô picked on a new remittance brings its cheque and the wallet's bank; the
     * remittance saves, and "Gerar Arquivo Remessa" writes into the folder chosen the custody file:
     * header naming bank 341, one detail line with the cheque's bank, branch, account, number,
     * value and good-for date, and the trailer with one cheque of 250.00. A second remittance of
     * the same borderô is refused ("Já existe uma Remessa de Cheque com este Borderô!").
     */
    @Test
    void remessaCustodiaGeraArquivo() throws Exception {
        main = loggedIn();
        String m = "fin " + System.nanoTime() % 1000000000L;
        BorderoChequesTerceiros bordero = bordero(m);
        RemessaCnabCustodiaChequeFrame tela = (RemessaCnabCustodiaChequeFrame) UiTestSupport.openScreen(RemessaCnabCustodiaChequeFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        escolherBordero(tela, bordero);
        ContatoTable cheques = field(tela, "tblCheques");
        // Either the cheque appears or a dialog explains why it did not.
        waitUntil(() -> cheques.getObjects().size() == 1 || messageDialog() != null, "the borderô's cheque");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Notices counted before the save, so only one raised by this save ends the wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the remittance saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The current object is read only after the save's wait window has closed.
        waitUntil(() -> !Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof WaitFrame && w.isShowing()), "the save's wait window to close");
        RemessaCnabCustodiaCheque remessa = (RemessaCnabCustodiaCheque) tela.getCurrentObject();
        assertNotNull(remessa.getIdentificador());
        // The remittance takes its bank from the wallet's account, not from the cheque.
        assertEquals("341", remessa.getInstituicaoValores().getNrBanco());

        // A fresh empty folder, so the single file found later is the one this run generated.
        File pasta = Files.createTempDirectory("remessa_custodia").toFile();
        // Messages before this count are ignored, so an earlier success notice cannot end the wait
        // below.
        int antes = otherMessages.size();
        toolbar("Opções");
        waitUntil(() -> opcao("Gerar Arquivo Remessa") != null, "the screen's options");
        JMenuItem gerar = opcao("Gerar Arquivo Remessa");
        // The popup is hidden and the item then clicked directly, so the action runs without the
        // menu still on screen.
        onEdt(() -> gerar.getParent().setVisible(false));
        click(gerar);
        waitUntil(() -> seletor() != null, "the folder chooser");
        JFileChooser seletor = seletor();
        onEdt(() -> {
            seletor.setSelectedFile(pasta);
            // Choosing the folder and approving on the event thread stands in for the user's
            // click.
            seletor.approveSelection();
        });
        waitUntil(() -> otherMessages.subList(antes, otherMessages.size()).contains("Arquivo Remessa gerado com sucesso!") || messageDialog() != null, "the file");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Exactly one file, and it holds three lines: header, one detail and trailer.
        File[] gerados = pasta.listFiles();
        assertEquals(1, gerados.length);
        // Read as ISO-8859-1, so each character is one byte and the fixed positions match.
        List<String> linhas = Files.readAllLines(gerados[0].toPath(), StandardCharsets.ISO_8859_1);
        assertEquals(3, linhas.size());
        assertTrue(linhas.get(0).startsWith("01REMESSA01CUSTODIA CHEQUE"), linhas.get(0));
        assertTrue(linhas.get(0).contains("341BANCO FIN"), linhas.get(0));
        String detalhe = linhas.get(1);
        // The first 25 characters are built from the cheque's bank, branch and account,
        // zero-padded into fixed widths.
        assertEquals("1001012340000000567890043", detalhe.substring(0, 25));
        // Characters 61 to 79 hold the value as 25000 zero-padded, i.e. 250.00 in cents, then the
        // good-for date as day, month and two-digit year.
        assertEquals("0000000025000200226", detalhe.substring(61, 80));
        // The trailer holds the count of one cheque and the total 250.00 in cents.
        assertTrue(linhas.get(2).startsWith("9000001000000000025000"), linhas.get(2));

        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        escolherBordero(tela, bordero);
        // The same bordero on a new remittance is refused as soon as it is picked.
        answer("Já existe uma Remessa de Cheque com este Borderô!", JOptionPane.OK_OPTION);
        // After the refusal the screen empties the cheque table.
        waitUntil(() -> cheques.getObjects().isEmpty(), "the borderô to be dropped");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new remittance to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Returns the item with exactly this text from the first showing popup in any showing window,
     * or null so waitUntil can poll.
     */
    private static JMenuItem opcao(String texto) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JPopupMenu menu = find(w, JPopupMenu.class, p -> p.isShowing());
                if (menu != null) {
                    for (MenuElement e : menu.getSubElements()) {
                        if (e instanceof JMenuItem && texto.equals(((JMenuItem) e).getText())) {
                            return (JMenuItem) e;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first file chooser in any showing window, or null while none is open.
     */
    private static JFileChooser seletor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JFileChooser c = find(w, JFileChooser.class, f -> true);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }
}
