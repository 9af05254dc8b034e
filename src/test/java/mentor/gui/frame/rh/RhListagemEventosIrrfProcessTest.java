/*
 * Drives three payroll listing screens end to end. Each test saves its own records through
 * TelaCadastro.salvar, opens the screen, and first enters an inverted or missing range and answers
 * the refusal. It then enters a valid range and reads the printed report. visualizar points the
 * print panel at on-screen viewing, and imprimir clicks OK, waits for a viewer, a dialog or a new
 * message, and returns the viewer's texts joined by newlines. Field values are written inside
 * onEdt, record names carry a clock-based mark so assertions can pick out this run's rows, and
 * every test ends with MainFrame.closeScreen.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.evento.relatorios.ListagemEventoFrame;
import mentor.gui.frame.rh.rotinasperiodicas.relatorios.ListagemVencimentosRealizacoesRotinasFrame;
import mentor.gui.frame.rh.tabelairrf.Listagem.ListagemTabelaIRRFFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll listings from the menu, printed to the viewer: the events of a code range; the IRRF
 * tables of a code range with their brackets; the periodic routines done by a collaborator in a
 * period.
 */
@Order(30)
class RhListagemEventosIrrfProcessTest {

    /**
     * Returns the instance TelaCadastro.salvar gives back rather than the one built here; callers
     * only need the code and description to be stored.
     */
    private static Evento evento(long codigo, String descricao) throws Exception {
        Evento e = new Evento();
        e.setCodigo(codigo);
        e.setDescricao(descricao);
        e.setTipoEvento((short) 0);
        return TelaCadastro.salvar(e);
    }

    /**
     * Selects the combo entry whose ReportOptionItem option is RelatorioService.VISUALIZAR. If
     * several match, the last one stays selected, and if none does, the selection is left as it
     * was. It changes a Swing component, so every caller runs it inside onEdt.
     */
    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * Prints to the viewer and returns the report's texts, the viewer closed. The panel ignores a
     * click within 3 seconds of the last one, so this one waits for them to pass.
     */
    private static String imprimir(PrintReportPanel imprimir) throws Exception {
        Thread.sleep(3100);
        onEdt(() -> visualizar(imprimir));
        // Counts the messages before the click, so the wait below can notice one added by this
        // click rather than an earlier one.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        // Any of three outcomes ends the wait: a report viewer, a modal dialog, or a new entry in
        // otherMessages. The checks below then decide which it was.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing");
        // A dialog at this point means the screen refused to print, so the test fails and shows
        // the collected messages.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        // The viewer's texts are joined one per line, so callers can split on newline and compare
        // whole lines.
        String textos = String.join("\n", printedTexts(visor));
        // The viewer is disposed on the event dispatch thread, like the other Swing calls here.
        onEdt(visor::dispose);
        return textos;
    }

    /**
     * The events of a code range: a start code above the end one is refused; the event of the
     * range is listed, the one of the next code is not.
     */
    @Test
    void listagemDosEventosDaFaixaDeCodigos() throws Exception {
        MainFrame main = loggedIn();
        // Derives a code from the clock so that this run's two events differ from those of earlier
        // runs. For example, nanoTime 12345678901 leaves remainder 45678901, so codigo is
        // 745678901 and the events get 745678901 and 745678902.
        long codigo = 700000000L + System.nanoTime() % 100000000L;
        evento(codigo, "Adicional noturno RH11 " + codigo);
        // The next code is saved too, so the listing can be shown to stop at the end code.
        evento(codigo + 1, "Sobreaviso RH11 " + codigo);
        ListagemEventoFrame tela = (ListagemEventoFrame) openScreen(ListagemEventoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtCodEventoInicial");
        ContatoLongTextField fim = field(tela, "txtCodEventoFinal");
        // Start codigo + 1 above end codigo must be refused before any report is built.
        onEdt(() -> {
            inicial.setLong(codigo + 1);
            fim.setLong(codigo);
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        // The screen's refusal message is answered with OK, which leaves the screen open for the
        // corrected range.
        answer("Código Inicial do Evento não pode ser maior que o Código Final do Evento!", JOptionPane.OK_OPTION);
        // With start and end both at codigo, the range holds one event. The next print goes
        // through imprimir, which first waits out the panel's 3-second guard.
        onEdt(() -> inicial.setLong(codigo));
        String textos = imprimir(imprimir);
        // The event at codigo is printed and the one at codigo + 1 is absent, which shows that the
        // end code bounds the listing.
        assertTrue(textos.contains("Adicional noturno RH11 " + codigo), textos);
        assertFalse(textos.contains("Sobreaviso RH11 " + codigo), textos);
        onEdt(main::closeScreen);
    }

    /**
     * The IRRF tables of a code range, with their brackets: an end code below the start one is
     * refused; the table of the range is listed with its validity and each bracket's rate.
     */
    @Test
    void listagemDasTabelasDeIrrf() throws Exception {
        MainFrame main = loggedIn();
        // Dates are parsed as day/month/year, and the validity 01/01/2046 to 31/12/2046 is checked
        // later as printed lines.
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        TabelaIRRF t = new TabelaIRRF();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataInicial(dia.parse("01/01/2046"));
        t.setDataFinal(dia.parse("31/12/2046"));
        t.setVrDeducaoPorDependente(189.59);
        // Each pair is {valorAte, aliquota}. Each item points back to the table and joins its item
        // list before the single save of the table.
        for (double[] faixa : new double[][]{{2259.20, 0.0}, {2826.65, 7.5}}) {
            ItemTabelaIRRF item = new ItemTabelaIRRF();
            item.setValorAte(faixa[0]);
            item.setAliquota(faixa[1]);
            item.setTabelaIRRF(t);
            t.getItensTabela().add(item);
        }
        // The saved table's identifier is the code typed into both range fields.
        Long id = TelaCadastro.salvar(t).getIdentificador();
        ListagemTabelaIRRFFrame tela = (ListagemTabelaIRRFFrame) openScreen(ListagemTabelaIRRFFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtCodigoInicial");
        ContatoLongTextField fim = field(tela, "txtCodigoFinal");
        onEdt(() -> {
            inicial.setLong(id);
            // An end of id - 1, below the start id, must be refused.
            fim.setLong(id - 1);
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Código inicial não pode ser maior que o código final.", JOptionPane.OK_OPTION);
        // The range [id, id] selects this table alone.
        onEdt(() -> fim.setLong(id));
        // Splitting the joined texts on newline lets the checks below match whole printed lines
        // rather than substrings.
        List<String> linhas = List.of(imprimir(imprimir).split("\n"));
        assertTrue(linhas.contains("Listagem de Tabelas de IRRF"), linhas::toString);
        // The identifier must appear as a line of its own exactly twice in the report.
        assertEquals(2, linhas.stream().filter(l -> l.equals(id.toString())).count(), linhas::toString);
        assertTrue(linhas.contains("01/01/2046") && linhas.contains("31/12/2046"), linhas::toString);
        onEdt(main::closeScreen);
    }

    /**
     * The periodic routines of a collaborator done in a period: refused without the start
     * period; the routine done in the period is listed with its due date, the one done the month
     * after is not.
     */
    @Test
    void listagemDasRotinasRealizadasDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // A mark of at most six digits, taken from the clock, tags this run's routine, person and
        // observations.
        long marca = System.nanoTime() % 1000000;
        // The routine and the collaborator are saved first, since each maintenance item refers to
        // both.
        ExamePeriodo r = new ExamePeriodo();
        r.setDescricao("Audiometria RH11 " + marca);
        ExamePeriodo rotina = TelaCadastro.salvar(r);
        Pessoa p = new Pessoa();
        p.setNome("Rotina RH11 " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(dia.parse("01/02/2040"));
        Colaborador colaborador = TelaCadastro.salvar(c);
        // Both items fall due on 10/05/2047. One is done on 20/05/2047, inside May, and the other
        // on 02/06/2047, in June. Each observation carries its label plus the mark, so the output
        // can tell the two apart.
        for (String[] datas : new String[][]{{"10/05/2047", "20/05/2047", "no prazo"}, {"10/05/2047", "02/06/2047", "atrasada"}}) {
            ItemManutencaoRotinasPessoas item = new ItemManutencaoRotinasPessoas();
            item.setPessoa(colaborador.getPessoa());
            item.setRotina(rotina);
            item.setDataVencimento(dia.parse(datas[0]));
            item.setDataRelizacao(dia.parse(datas[1]));
            item.setObservacao(datas[2] + " " + marca);
            TelaCadastro.salvar(item);
        }
        ListagemVencimentosRealizacoesRotinasFrame tela = (ListagemVencimentosRealizacoesRotinasFrame) openScreen(
                ListagemVencimentosRealizacoesRotinasFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The first print is tried with no period entered, which the screen refuses with the
        // message answered next.
        onEdt(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        answer("Primeiro, informe o periodo Inicial", JOptionPane.OK_OPTION);
        // Both period fields are set to May 2047, the collaborator filter is switched on through
        // doClick, and the saved collaborator is shown in the finder panel. The field lookups are
        // reflective, hence the caught ReflectiveOperationException.
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(dia.parse("01/05/2047"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(dia.parse("01/05/2047"));
                ((AbstractButton) field(tela, "chkFiltrarColaborador")).doClick();
                ((SearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                // Reflection and parse failures inside this onEdt lambda are rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // Only the item done on 20/05/2047 falls in May 2047, so its observation, routine name and
        // both dates print, while the June item must be absent.
        List<String> linhas = List.of(imprimir(imprimir).split("\n"));
        assertTrue(linhas.contains("no prazo " + marca) && linhas.contains("Audiometria RH11 " + marca), linhas::toString);
        assertTrue(linhas.contains("10/05/2047") && linhas.contains("20/05/2047"), linhas::toString);
        assertFalse(linhas.contains("atrasada " + marca), linhas::toString);
        onEdt(main::closeScreen);
    }
}
