/*
 * Saves a value account and three bank movements around a two-day period, then drives the
 * statement screen to read that account's statement back. The account is picked through the search
 * dialog by its identifier, the period is set on the date fields, and the report goes to the
 * viewer, whose texts are collected in order. The checks depend on that order: each expected
 * balance must fall between the history texts of the movements around it.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.financeiro.movimentofinanceiro.relatorios.ListagemExtratoBancarioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The bank statement of an account: the balance before the period and each movement of the
 * period with the running balance.
 */
@Order(30)
class FinanceiroExtratoBancarioProcessTest {

    /**
     * Saved straight through the DAO, with no screen. The entry date and the clearing date are
     * both the same day, so the movement lands on that day whichever of the two dates the
     * statement filters on.
     */
    private static void movimento(ContaValores conta, short debCred, double valor, Date dia, String historico) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setDebCred(debCred);
        m.setValor(valor);
        m.setDataLancamento(dia);
        m.setDataCompensacao(dia);
        m.setHistorico(historico);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(MovimentoBancario.class), m);
    }

    /**
     * An account credited 100.00 before the period, debited 30.00 and credited 50.00 in it: the
     * statement of the period, for the account picked in the search, opens with the previous
     * balance 100.00 and shows the balances 70.00 and 120.00 after each movement.
     */
    @Test
    void extratoComSaldoAnteriorESaldoCorrente() throws Exception {
        MainFrame main = loggedIn();
        // The value m makes the account and history texts unique. It also moves the dates: for
        // m=123456 the base day is 1 January 2001 plus 3456 days.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        // Clearing the calendar zeroes the time fields, so every date falls at midnight.
        c.clear();
        c.set(2001, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 8000));
        // The deposit falls 5 days before the period starts, so it can only appear inside the
        // previous balance.
        Date antes = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 5);
        Date inicio = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date fim = c.getTime();
        ContaValores conta = new ContaValores();
        conta.setDescricao("Extrato fin " + m);
        conta.setAtivo((short) 1);
        ContaValores salva = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ContaValores.class), conta);
        // The values 1 and 0 follow the expected balances: 100 in, then 100-30=70, then 70+50=120.
        movimento(salva, (short) 1, 100.0, antes, "Deposito fin " + m);
        movimento(salva, (short) 0, 30.0, inicio, "Pagamento fin " + m);
        movimento(salva, (short) 1, 50.0, fim, "Recebimento fin " + m);

        ListagemExtratoBancarioFrame tela = (ListagemExtratoBancarioFrame) UiTestSupport.openScreen(ListagemExtratoBancarioFrame.class.getName());
        // The add button opens the account search. The test waits until pesquisa() returns that
        // dialog, then waits again for it to close after Confirmar, so the account is attached
        // before the dates are set.
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // The search uses the first combo box and the first text field in the dialog.
            // Searching by identifier should match only the account saved above.
            find(finder, ContatoComboBox.class, x -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(salva.getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Waiting for exactly one row makes sure the confirmed row is the new account.
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the account in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> pesquisa() == null, "the search dialog to close");

        ContatoDateTextField dataInicial = field(tela, "txtDataInicial");
        ContatoDateTextField dataFinal = field(tela, "txtDataFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            dataInicial.setCurrentDate(inicio);
            dataFinal.setCurrentDate(fim);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            // There is no break, so the last option equal to VISUALIZAR stays selected. That
            // option sends the report to the viewer read below.
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the statement");
        onEdt(main::closeScreen);
        String todos = String.join("\n", textos);
        // indexOf takes the first match of each text. The first check below requires the order
        // Saldo Anterior, payment, receipt, so each subList window is well formed before it is
        // used.
        int anterior = textos.indexOf("Saldo Anterior");
        int pagamento = textos.indexOf("Pagamento fin " + m);
        int recebimento = textos.indexOf("Recebimento fin " + m);
        assertTrue(anterior >= 0 && anterior < pagamento && pagamento < recebimento, todos);
        // The pattern accepts a dot or a comma as the decimal separator.
        assertTrue(textos.subList(anterior, pagamento).stream().anyMatch(x -> x != null && x.matches("100[.,]00")), todos);
        assertTrue(textos.subList(pagamento, recebimento).stream().anyMatch(x -> x != null && x.matches("70[.,]00")), todos);
        assertTrue(textos.subList(recebimento, textos.size()).stream().anyMatch(x -> x != null && x.matches("120[.,]00")), todos);
    }

}
