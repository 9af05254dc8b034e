/*
 * Enters third-party cheques straight through the DAO layer, opens two listing screens, and prints
 * each listing to the viewer with a one-day date filter set on the Swing event thread. The printed
 * texts are then checked for the holder of the cheque that should appear and the absence of the
 * one that should not. Each test prints twice from the same panel with another option chosen,
 * sleeping between the prints because the panel ignores a second click within three seconds. The
 * compensation test opens its listing as a screen of its own. The entry/due-date test reaches its
 * listing through the cheque screen's print window, which it finds among the open windows.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;

import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemCompensacaoChequesTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEmissaoChequeTerceirosFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of third-party cheques, printed from the cheque screen's print panels on cheques the
 * test enters.
 */
@Order(30)
class FinanceiroListagensChequesProcessTest {

    /**
     * Every cheque gets the same bank data and a value of 90 with an equal balance, so the cheques
     * differ only in their holder and dates. The entry date doubles as the registration date, and
     * the cheque is saved through its DAO without any screen involved.
     */
    private static ChequeTerceiros cheque(String titular, Date entrada, Date vencimento) throws Exception {
        ChequeTerceiros c = new ChequeTerceiros();
        c.setBanco("001");
        c.setAgencia("1234");
        c.setContaCorrente("56789");
        c.setNumero(77);
        c.setValor(90.0);
        c.setValorSaldo(90.0);
        c.setTitular(titular);
        c.setDataEntrada(entrada);
        c.setDataCadastro(entrada);
        c.setDataVencimento(vencimento);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ChequeTerceiros.class), c);
    }

    /**
     * The listing as the print panel's "visualizar" shows it.
     */
    static List<String> visualizar(PrintReportPanel imprimir) throws Exception {
        // Picks the combo item whose option is VISUALIZAR. The loop does not stop at the first
        // match, so if several items match, the last one stays selected; the printed texts are
        // then read from the viewer.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        return UiTestSupport.printToViewer(imprimir, "the listing");
    }

    /**
     * Setting the start and end to the same day limits the listing to that one day. The flag
     * chooses which date the range applies to: true for the entry date, false for the due date.
     */
    private static List<String> listar(ListagemEmissaoChequeTerceirosFrame tela, Date dia, boolean porEntrada) throws Exception {
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        AbstractButton tipo = field(tela, porEntrada ? "rdbEntrada" : "rdbVencimento");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            tipo.setSelected(true);
        });
        return visualizar(imprimir);
    }

    /**
     * Compensação de cheques de terceiros for one due date: the compensated ones list the cheque
     * with its compensation and not the one still open; the not compensated ones the other way
     * round.
     */
    @Test
    void chequesCompensadosOuNao() throws Exception {
        MainFrame main = loggedIn();
        // The day is 1 January 2001 plus m % 8000 days, which spreads runs over about 22 years.
        // For example, m = 123456 gives 3456 days and so 19 June 2010.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2001, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 8000));
        Date dia = c.getTime();
        // Both cheques enter and fall due on the same day, so only their compensation status
        // separates them in the listing.
        ChequeTerceiros compensado = cheque("COMPENSADO FIN " + m, dia, dia);
        cheque("ABERTO FIN " + m, dia, dia);
        CompensacaoChequeTerceiros compensacao = new CompensacaoChequeTerceiros();
        compensacao.setDataCompensacao(dia);
        // The compensation is saved first, and the returned instance is linked to the cheque,
        // which is then saved again so that it carries the link.
        compensacao = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(CompensacaoChequeTerceiros.class), compensacao);
        compensado.setCompensacaoCheque(compensacao);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ChequeTerceiros.class), compensado);

        ListagemCompensacaoChequesTerceirosFrame tela = (ListagemCompensacaoChequesTerceirosFrame) UiTestSupport.openScreen(ListagemCompensacaoChequesTerceirosFrame.class.getName());
        ContatoCheckBox chkVencimento = field(tela, "chkVencimento");
        ContatoDateTextField inicial = field(tela, "txtDataVencimentoInicial");
        ContatoDateTextField fim = field(tela, "txtDataVencimentoFinal");
        AbstractButton compensados = field(tela, "rdbCompensados");
        AbstractButton naoCompensados = field(tela, "rdbNaoCompensados");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            chkVencimento.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            compensados.setSelected(true);
        });
        List<String> textos = visualizar(imprimir);
        assertTrue(textos.contains("COMPENSADO FIN " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("ABERTO FIN " + m), () -> String.join("\n", textos));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        onEdt(() -> naoCompensados.setSelected(true));
        List<String> abertos = visualizar(imprimir);
        assertTrue(abertos.contains("ABERTO FIN " + m), () -> String.join("\n", abertos));
        assertFalse(abertos.contains("COMPENSADO FIN " + m), () -> String.join("\n", abertos));
        onEdt(main::closeScreen);
    }

    /**
     * Emissão de cheques de terceiros for one day: by due date it lists the cheque due that day
     * and not the one that came in that day; by entry date the other way round.
     */
    @Test
    void chequesPorVencimentoOuEntrada() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2001, Calendar.JANUARY, 1);
        // The 20 extra days keep the earlier date at or after 11 January 2001. With m = 123456,
        // dia is 9 July 2010, antes is 29 June and depois is 29 July.
        c.add(Calendar.DAY_OF_YEAR, 20 + (int) (m % 8000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, -10);
        Date antes = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 30);
        Date depois = c.getTime();
        // One cheque enters before the day and falls due on it; the other enters on the day and
        // falls due after it. As a result, each kind of date filter matches exactly one of them.
        cheque("VENCE FIN " + m, antes, dia);
        cheque("ENTRA FIN " + m, dia, depois);
        // the cheque screen opens only when a classification of clients is registered
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("Clientes FIN " + m);
        TelaCadastro.salvar(classificacao);

        // The listing is one of the print panels of the cheque screen.
        UiTestSupport.openScreen(ChequeTerceirosFrame.class.getName());
        // The toolbar's Imprimir opens a report window, and the wait polls every window that is
        // showing for the emission listing panel inside it.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        AtomicReference<ListagemEmissaoChequeTerceirosFrame> painel = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    painel.set(UiTestSupport.find((RelatoriosBaseFrame) w, ListagemEmissaoChequeTerceirosFrame.class, x -> true));
                }
            }
            return painel.get() != null;
        }, "the cheque listings");
        ListagemEmissaoChequeTerceirosFrame tela = painel.get();
        List<String> porVencimento = listar(tela, dia, false);
        assertTrue(porVencimento.contains("VENCE FIN " + m), () -> String.join("\n", porVencimento));
        assertFalse(porVencimento.contains("ENTRA FIN " + m), () -> String.join("\n", porVencimento));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        // Runs with the same day, now applied to the entry date, so the expected and the excluded
        // holders swap places.
        List<String> porEntrada = listar(tela, dia, true);
        assertTrue(porEntrada.contains("ENTRA FIN " + m), () -> String.join("\n", porEntrada));
        assertFalse(porEntrada.contains("VENCE FIN " + m), () -> String.join("\n", porEntrada));
        // The report window is disposed on its own before the cheque screen behind it is closed.
        onEdt(() -> SwingUtilities.getWindowAncestor(tela).dispose());
        onEdt(main::closeScreen);
    }
}
