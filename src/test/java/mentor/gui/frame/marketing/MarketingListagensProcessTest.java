/*
 * UI tests for two marketing listings. Each test saves its own classifications and contacts
 * through TelaCadastro.salvar and opens the listing screen. It first types a period that ends the
 * day before it starts and answers the refusal dialog with OK. It then sets the end to the start
 * day, waits past the print panel's three-second click guard, prints to the viewer and checks the
 * texts returned. Every run tags its rows with a number from System.nanoTime and derives its day
 * from that number, so the one-day period holds the rows this run created.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.RelPessoaContato;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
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
import mentor.gui.frame.marketing.relatorios.ListagemPercRelacionamentoPessoasFrame;
import mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoUsuariosFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Marketing listings printed from the menu.
 */
@Order(30)
class MarketingListagensProcessTest {

    /**
     * Saves an active classification registered today and returns the instance salvar gives back,
     * which the contacts then point to.
     */
    private static ClassificacaoMarketing classificacao(String descricao) throws Exception {
        ClassificacaoMarketing c = new ClassificacaoMarketing();
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        c.setDataCadastro(new Date());
        return TelaCadastro.salvar(c);
    }

    /**
     * Saves a contact on the given day under the classification, with "Contato " plus the protocol
     * as subject. The saved instance is not kept because the test only reads the listing.
     */
    private static void contato(ClassificacaoMarketing classificacao, Date dia, long protocolo) throws Exception {
        RelPessoaContato r = new RelPessoaContato();
        r.setNrProtocolo(protocolo);
        r.setAssunto("Contato " + protocolo);
        r.setDataRelacionamento(dia);
        r.setClassificacaoMarketing(classificacao);
        TelaCadastro.salvar(r);
    }

    /**
     * Percentual de relacionamento com pessoas: a period ending before it starts is refused ("Data
     * Final deve ser maior que a Data Inicial."); on a day of its own with two contacts of one
     * classification and one of another, the listing shows each classification with its count
     * and share (2 and 66.67%, 1 and 33.33%).
     */
    @Test
    void percentualDeRelacionamentoPorClassificacao() throws Exception {
        MainFrame main = loggedIn();
        // Run tag. For m = 123456 the descriptions are "VISITA 123456" and "LIGACAO 123456" and
        // the protocols run from 1234560 to 1234562. m % 30000 = 3456 picks the day 3456 days
        // after 1 January 1900.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day along with every other field, so dia and vespera
        // are midnights and the typed period covers whole days.
        c.clear();
        c.set(1900, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        // vespera is one day before dia; used as the end date, it makes the first print be
        // refused.
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date vespera = c.getTime();
        ClassificacaoMarketing visita = classificacao("VISITA " + m);
        ClassificacaoMarketing ligacao = classificacao("LIGACAO " + m);
        // Two contacts under VISITA and one under LIGACAO give the counts 2 and 1, out of a total
        // of 3, that are asserted below.
        contato(visita, dia, m * 10);
        contato(visita, dia, m * 10 + 1);
        contato(ligacao, dia, m * 10 + 2);

        ListagemPercRelacionamentoPessoasFrame tela = (ListagemPercRelacionamentoPessoasFrame) UiTestSupport.openScreen(ListagemPercRelacionamentoPessoasFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Screen fields are set on the event thread. The loop has no break, so it keeps the last
        // item whose option is VISUALIZAR, and the report goes to the viewer.
        onEdt(() -> {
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
        // The reversed period must raise this message, and answer closes it with OK before the
        // test goes on.
        answer("Data Final deve ser maior que a Data Inicial.", JOptionPane.OK_OPTION);

        // With the end equal to the start, the period is exactly the chosen day.
        onEdt(() -> fim.setCurrentDate(dia));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        // The screen is closed before the asserts, so a failing assert does not leave it open.
        onEdt(main::closeScreen);
        // The asserts read the two texts right after each description: first the count, then the
        // share. Two of 3 contacts gives 66.67 and 1 of 3 gives 33.33. The regex accepts either a
        // point or a comma as the decimal separator.
        int v = textos.indexOf("VISITA " + m);
        int l = textos.indexOf("LIGACAO " + m);
        // The whole listing is joined into the failure message, and the supplier builds it only
        // when the assert fails.
        assertTrue(v > 0 && l > 0, () -> String.join("\n", textos));
        assertEquals("2", textos.get(v + 1));
        assertTrue(textos.get(v + 2).matches("66[.,]67"), textos.get(v + 2));
        assertEquals("1", textos.get(l + 1));
        assertTrue(textos.get(l + 2).matches("33[.,]33"), textos.get(l + 2));
    }

    /**
     * Relacionamento com pessoas por usuário: a period ending before it starts is refused ("Data
     * Final deve ser maior que a Data Inicial."); for the logged user on a day of its own, with
     * "Agendados" chosen the listing shows the contact with a forecast end and not the one without.
     */
    @Test
    void relacionamentoPorUsuarioSoAgendados() throws Exception {
        MainFrame main = loggedIn();
        // Same scheme as the test above but from 1800. Adding at most 29999 days keeps this day
        // between 1800 and about 1882, so it never falls on the first test's days, which start in
        // 1900.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1800, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, -1);
        Date vespera = c.getTime();
        // Both contacts belong to the logged user and fall on the same day. Only agendado has an
        // expected finalization date, and that date is what the "Agendados" option is checked
        // against.
        RelPessoaContato agendado = new RelPessoaContato();
        agendado.setNrProtocolo(m * 10 + 7);
        agendado.setAssunto("AGENDADO " + m);
        agendado.setDataCadastro(dia);
        agendado.setDataRelacionamento(dia);
        agendado.setDataPrevFinalizacao(dia);
        agendado.setUsuarioResponsavel(StaticObjects.getUsuario());
        TelaCadastro.salvar(agendado);
        RelPessoaContato semPrevisao = new RelPessoaContato();
        semPrevisao.setNrProtocolo(m * 10 + 8);
        semPrevisao.setAssunto("SEM PREVISAO " + m);
        semPrevisao.setDataCadastro(dia);
        semPrevisao.setDataRelacionamento(dia);
        semPrevisao.setUsuarioResponsavel(StaticObjects.getUsuario());
        TelaCadastro.salvar(semPrevisao);

        ListagemRelacionamentoUsuariosFrame tela = (ListagemRelacionamentoUsuariosFrame) UiTestSupport.openScreen(ListagemRelacionamentoUsuariosFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The user's identifier is used as both the first and the last of the user range, which
        // limits the listing to this user.
        Long usuario = StaticObjects.getUsuario().getIdentificador();
        onEdt(() -> {
            // field reads the component by reflection and throws a checked exception, which a
            // lambda cannot throw, so it is wrapped in an unchecked one.
            try {
                ((ContatoLongTextField) field(tela, "txtIdUsuarioInicial")).setLong(usuario);
                ((ContatoLongTextField) field(tela, "txtIdUsuarioFinal")).setLong(usuario);
                ((ContatoRadioButton) field(tela, "rdbAgendados")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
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
        answer("Data Final deve ser maior que a Data Inicial.", JOptionPane.OK_OPTION);

        onEdt(() -> fim.setCurrentDate(dia));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        // The scheduled contact's subject must appear, and the one without a forecast must not.
        assertTrue(textos.contains("AGENDADO " + m), () -> String.join("\n", textos));
        assertTrue(!textos.contains("SEM PREVISAO " + m), () -> String.join("\n", textos));
    }
}
