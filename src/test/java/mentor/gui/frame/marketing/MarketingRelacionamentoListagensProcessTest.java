/*
 * UI tests of two relationship listings printed to the viewer. Each test saves contacts on a day
 * of its own and, except the scheduling test, on the next day. It then opens the listing screen,
 * chooses its filters and a one-day period, and checks that only the expected subjects appear. The
 * contact-listing tests first save an active version through versao. imprimir selects the
 * VISUALIZAR option and prints. Days come from diaProprio or the same arithmetic written out, and
 * every subject carries a number read from System.nanoTime.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoContatoFrame;
import mentor.gui.frame.marketing.relatorios.ListagemRelacionamentoPessoasFrame;
import mentor.service.impl.RelatorioService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listings of relationships, from the menu: that of relationships with people, by the date of
 * the relationship and a classification of its own, and that of contacts, by the registration date
 * and with no version chosen, each print the contacts of that day and leave out those of another.
 */
@Order(30)
class MarketingRelacionamentoListagensProcessTest {

    private static void contato(ClassificacaoMarketing classificacao, Date dia, long protocolo, String assunto) throws Exception {
        // Shorter form: the registration date is now and only the relationship date is the given
        // day, which suits the listing filtered by relationship date.
        contato(classificacao, new Date(), dia, protocolo, assunto);
    }

    /**
     * Saves a contact with separate registration and relationship dates and the given
     * classification; the contact tests pass null for none.
     */
    private static void contato(ClassificacaoMarketing classificacao, Date cadastro, Date dia, long protocolo, String assunto) throws Exception {
        RelPessoaContato r = new RelPessoaContato();
        r.setNrProtocolo(protocolo);
        r.setAssunto(assunto);
        r.setDataCadastro(cadastro);
        r.setDataRelacionamento(dia);
        r.setClassificacaoMarketing(classificacao);
        TelaCadastro.salvar(r);
    }

    private static List<String> imprimir(Object tela, String painel) throws Exception {
        // Sets the print combo to VISUALIZAR on the event thread, keeping the last match, and
        // returns the texts printToViewer reads. Each screen here gets a single click, so there is
        // no wait for the panel's click guard.
        PrintReportPanel imprimir = field(tela, painel);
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
     * A version of the program, which the contact listing needs before it opens.
     */
    private static void versao(long m) throws Exception {
        // The code and the description both carry the run tag m.
        VersaoMentor v = new VersaoMentor();
        v.setCodigo(m);
        v.setDescricao("Versao contatos " + m);
        v.setAtivo((short) 1);
        TelaCadastro.salvar(v);
    }

    private static Date[] diaProprio(int ano) {
        // Fresh clock reading, separate from the caller's tag. For m = 45678, m % 30000 = 15678,
        // so the pair is the day 15678 days after 1 January of ano and the day after it.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        // clear() keeps both dates at midnight.
        c.clear();
        c.set(ano, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        // The second date is the next day, used for the rows that must stay out of a one-day
        // period.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return new Date[]{dia, c.getTime()};
    }

    /**
     * Listagem Relacionamento Contato with no version chosen (the screen sends 0 for none): the
     * contacts registered on a day of their own are listed, those of the next day are not.
     */
    @Test
    void contatosDoDiaDeCadastroSemVersao() throws Exception {
        MainFrame main = loggedIn();
        // The tag names the rows and the version, while diaProprio reads the clock again for the
        // day, so the two numbers can differ.
        long m = System.nanoTime() % 1000000L;
        Date[] dias = diaProprio(1600);
        versao(m);
        // Neither contact has a classification. Each contact's registration and relationship dates
        // are the same day: dias[0] for the first and dias[1] for the second.
        contato(null, dias[0], dias[0], m * 10 + 5, "CADASTRO NO DIA " + m);
        contato(null, dias[1], dias[1], m * 10 + 6, "CADASTRO SEGUINTE " + m);

        ListagemRelacionamentoContatoFrame tela = (ListagemRelacionamentoContatoFrame) UiTestSupport.openScreen(ListagemRelacionamentoContatoFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbTipoRelTodos")).setSelected(true);
                ((ContatoRadioButton) field(tela, "rdbTipoDataCadastro")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dias[0]);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dias[0]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // On this screen the print panel is named prpPrintReport.
        List<String> textos = imprimir(tela, "prpPrintReport");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("CADASTRO NO DIA " + m), () -> String.join("\n", textos));
        assertFalse(textos.contains("CADASTRO SEGUINTE " + m), () -> String.join("\n", textos));
    }

    /**
     * Listagem Relacionamento Contato, "Nao Agendados": of two open contacts registered the same
     * day, the one with no expected finalization is listed, the scheduled one (with that date) is
     * not.
     */
    @Test
    void contatosNaoAgendadosDoDia() throws Exception {
        MainFrame main = loggedIn();
        long m = System.nanoTime() % 1000000L;
        Date[] dias = diaProprio(1650);
        versao(m);
        // SEM AGENDA has no expected finalization date, while AGENDADO, saved below on the same
        // day, has dias[1] as one.
        contato(null, dias[0], dias[0], m * 10 + 7, "SEM AGENDA " + m);
        RelPessoaContato agendado = new RelPessoaContato();
        agendado.setNrProtocolo(m * 10 + 8);
        agendado.setAssunto("AGENDADO " + m);
        agendado.setDataCadastro(dias[0]);
        agendado.setDataRelacionamento(dias[0]);
        agendado.setDataPrevFinalizacao(dias[1]);
        TelaCadastro.salvar(agendado);

        ListagemRelacionamentoContatoFrame tela = (ListagemRelacionamentoContatoFrame) UiTestSupport.openScreen(ListagemRelacionamentoContatoFrame.class.getName());
        onEdt(() -> {
            // "Nao Agendado" with the registration date, over dias[0] alone.
            try {
                ((ContatoRadioButton) field(tela, "rdbTipoRelNaoAgendado")).setSelected(true);
                ((ContatoRadioButton) field(tela, "rdbTipoDataCadastro")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dias[0]);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dias[0]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> textos = imprimir(tela, "prpPrintReport");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("SEM AGENDA " + m), () -> String.join("\n", textos));
        // Both contacts were registered on dias[0], so the scheduled one is left out by the
        // filter, not by its date.
        assertFalse(textos.contains("AGENDADO " + m), () -> String.join("\n", textos));
    }

    /**
     * Listagem Relacionamento Pessoas by the date of the relationship (type 1 on the screen) and a
     * classification of its own: the contacts of that day are listed, those of the next are not.
     */
    @Test
    void relacionamentosDoDiaDaClassificacao() throws Exception {
        MainFrame main = loggedIn();
        // Same arithmetic as diaProprio, written out, from 1700; seguinte is the next day.
        long m = System.nanoTime() % 1000000L;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1700, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_YEAR, (int) (m % 30000));
        Date dia = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date seguinte = c.getTime();
        ClassificacaoMarketing cl = new ClassificacaoMarketing();
        cl.setDescricao("REL PESSOAS " + m);
        cl.setAtivo((short) 1);
        cl.setDataCadastro(new Date());
        // The saved instance is used both for the contacts and for the combo below.
        ClassificacaoMarketing classificacao = TelaCadastro.salvar(cl);
        // The shorter contato form registers both contacts now, so only their relationship dates
        // differ: dia and seguinte.
        contato(classificacao, dia, m * 10 + 3, "NO DIA " + m);
        contato(classificacao, seguinte, m * 10 + 4, "DIA SEGUINTE " + m);

        ListagemRelacionamentoPessoasFrame tela = (ListagemRelacionamentoPessoasFrame) UiTestSupport.openScreen(ListagemRelacionamentoPessoasFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "prpPrintReport");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbClassificacaoMarketing")).setSelectedItem(classificacao);
                ((ContatoRadioButton) field(tela, "rdbTipoRelTodos")).setSelected(true);
                ((ContatoRadioButton) field(tela, "rdbTipoDataRelacionamento")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Printed directly, since this screen's panel is read into imprimir above.
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        assertTrue(textos.contains("NO DIA " + m), () -> String.join("\n", textos));
        // The contact of the next day must not appear, though it shares the classification.
        assertFalse(textos.contains("DIA SEGUINTE " + m), () -> String.join("\n", textos));
    }
}
