/*
 * UI tests for two contact listings: one grouped by the origin of the request, and one of
 * solutions by version. Each test tags its rows with a number from System.nanoTime, derives a day
 * from it and saves contacts on that day or the day before. It then types a reversed period and
 * answers that screen's own refusal message. Finally it prints the single day to the viewer and
 * checks which subjects appear. The three-second guard of the print panel forces a sleep between
 * the refused click and the real print.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoPorProcedenciaFrame;
import mentor.gui.frame.marketing.relatorios.ListagemSolucoesVersaoFrame;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Contacts listed by the origin of their request, and those solved listed by version.
 */
@Order(30)
class MarketingProcedenciaProcessTest {

    /**
     * Saves a contact whose registration and relationship dates are both the given day, under the
     * given origin. It returns the saved instance, so a caller can change it and save it again.
     */
    private static RelPessoaContato contato(ProcedenciaSolicitacaoContato procedencia, Date dia, long protocolo, String assunto) throws Exception {
        RelPessoaContato r = new RelPessoaContato();
        r.setNrProtocolo(protocolo);
        r.setAssunto(assunto);
        r.setDataCadastro(dia);
        r.setDataRelacionamento(dia);
        r.setProcedenciaSolicitacaoContato(procedencia);
        return TelaCadastro.salvar(r);
    }

    /**
     * Relacionamento por procedência: with the date filter a period ending before it starts is
     * refused ("Data inicial deve ser menor do que a final!"); on a day of its own the listing
     * prints that day's contact under its origin, and not the contact of the day before.
     */
    @Test
    void listagemPorProcedenciaDoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        // For m = 654321, m % 30000 = 24321, so dia lies 24321 days after 1 January 1700. The rows
        // are then tagged "PROC 654321", "NO DIA 654321" and "NA VESPERA 654321".
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time of day, so both dates are midnights.
        c.clear();
        c.set(1700, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date vespera = c.getTime();
        ProcedenciaSolicitacaoContato procedencia = new ProcedenciaSolicitacaoContato();
        procedencia.setDescricao("PROC " + m);
        // The saved origin replaces the local object, so both contacts point to the stored
        // instance.
        procedencia = TelaCadastro.salvar(procedencia);
        contato(procedencia, dia, m * 10 + 1, "NO DIA " + m);
        // The contact of the day before lies outside the final one-day period and must not be
        // printed.
        contato(procedencia, vespera, m * 10 + 2, "NA VESPERA " + m);

        ListagemRelacionamentoPorProcedenciaFrame tela = (ListagemRelacionamentoPorProcedenciaFrame) UiTestSupport.openScreen(ListagemRelacionamentoPorProcedenciaFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoCheckBox filtrarData = field(tela, "chcFiltrarData");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            // The date filter is ticked so the typed period applies; the refusal asserted below is
            // expected with it ticked.
            filtrarData.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(vespera);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(imprimir.getBtnOk());
        // Each listing words the refusal in its own way, and answer is given this screen's
        // wording.
        answer("Data inicial deve ser menor do que a final!", JOptionPane.OK_OPTION);

        // With the end equal to the start, the period is the single day dia.
        onEdt(() -> fim.setCurrentDate(dia));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        // The origin's description and that day's subject must both appear.
        assertTrue(textos.contains("PROC " + m) && textos.contains("NO DIA " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("NA VESPERA " + m), () -> String.join("\n", textos));
    }

    /**
     * Soluções por versão: a period ending before it starts is refused ("Data Inicial não pode ser
     * maior que Data Final"); by date of registration on a day of its own the listing prints the
     * contact with a solution and not the one without.
     */
    @Test
    void solucoesDoPeriodoSoAsSolucionadas() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1650, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date vespera = c.getTime();
        ProcedenciaSolicitacaoContato procedencia = new ProcedenciaSolicitacaoContato();
        procedencia.setDescricao("PROC SOL " + m);
        procedencia = TelaCadastro.salvar(procedencia);
        ClassificacaoMarketing classificacao = new ClassificacaoMarketing();
        classificacao.setDescricao("CLASS SOL " + m);
        classificacao.setAtivo((short) 1);
        classificacao.setDataCadastro(new Date());
        TelaCadastro.salvar(classificacao);
        RelPessoaContato solucionado = contato(procedencia, dia, m * 10 + 3, "SOLUCIONADO " + m);
        // The solution is set on the instance contato returned, and the contact is saved again.
        // The pending contact below never gets a solution.
        solucionado.setSolucao("CORRIGIDO " + m);
        TelaCadastro.salvar(solucionado);
        contato(procedencia, dia, m * 10 + 4, "PENDENTE " + m);

        ListagemSolucoesVersaoFrame tela = (ListagemSolucoesVersaoFrame) UiTestSupport.openScreen(ListagemSolucoesVersaoFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        ContatoRadioButton porCadastro = field(tela, "rdbDataCadastro");
        ContatoRadioButton analitico = field(tela, "rdbAnalitico");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            // The period is matched against the registration date, which contato set to dia for
            // both contacts; the analytic option is chosen as well.
            porCadastro.setSelected(true);
            analitico.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(vespera);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(imprimir.getBtnOk());
        // This screen's refusal text for the reversed period, closed with OK.
        answer("Data Inicial não pode ser maior que Data Final", JOptionPane.OK_OPTION);

        onEdt(() -> fim.setCurrentDate(dia));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        // The solved contact must appear with its solution text, and the contact without a
        // solution must be left out.
        assertTrue(textos.contains("SOLUCIONADO " + m) && textos.contains("CORRIGIDO " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("PENDENTE " + m), () -> String.join("\n", textos));
    }
}
