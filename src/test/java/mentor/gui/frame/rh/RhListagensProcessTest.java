/*
 * Exercises the payroll listing screens end to end. Each case saves its own payroll records
 * through TelaCadastro.salvar and opens a listing screen. It then fills the screen's filters on
 * the Swing event thread, using fields found by name, chooses the on-screen viewer as output,
 * presses OK and waits for a viewer, a message dialog or a new message. The viewer's printed text
 * must contain the rows inside the filters and leave out rows outside them. The shared parser DIA
 * and the helpers colaborador, item, abertura, folha and departamento build the data, and a
 * per-run number in every name keeps earlier runs' rows from matching. Each case needs loggedIn
 * first, and must call visualizar before pressing OK.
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
import static mentor.UiTestSupport.printedPageTexts;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.relatorios.EnvelopePagamentoFrame;
import mentor.gui.frame.rh.relatorios.ListagemAniversariantesFrame;
import mentor.gui.frame.rh.relatorios.ListagemFolhaPagamentoFrame;
import mentor.gui.frame.rh.relatorios.ListagemProventosDescontosFrame;
import mentor.gui.frame.rh.relatorios.ListagemRelacaoColaboradores;
import mentor.gui.frame.rh.relatorios.ListagemResumoAnaliticoFrame;
import mentor.gui.frame.rh.relatorios.ListagemValoresLiquidosFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll listings from the menu, printed to the viewer: the birthdays of a month; the pay
 * envelopes of a payroll; the payroll listing of a month; the analytic summary of the events of
 * a collaborator; the earnings and deductions of a month.
 */
@Order(30)
class RhListagensProcessTest {

    /**
     * Day-first pattern used by every helper and case: "15/06/1990" parses to 15 June 1990. The
     * period fields are given the first day of the month they filter, such as "01/06/2026" for
     * June 2026.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * An active collaborator of the cost centre, born on the date given, with the function of his
     * last salary.
     */
    private static Colaborador colaborador(String nome, String nascimento, String registro, CentroCusto cc, Funcao funcao) throws Exception {
        // The person is saved before the collaborator so the collaborator refers to the stored
        // instance. The birth date is kept on the person's complement, not on the collaborator.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Complemento complemento = new Complemento();
        complemento.setDataNascimento(DIA.parse(nascimento));
        pessoa.setComplemento(complemento);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setNumeroRegistro(registro);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        // Every collaborator built here is admitted on 01/03/2024 with a salary of 2000.0. The
        // admitted listing case filters on exactly that day.
        c.setDataAdmissao(DIA.parse("01/03/2024"));
        c.setValorSalario(2000.0);
        // The saved instance replaces the local one and is what the method returns. Callers often
        // change it, giving it a department, work schedule, kind or function, and save it again.
        c = TelaCadastro.salvar(c);
        // The salary record holds the function, dated at admission. Most callers pass null for
        // both funcao and cc, so those references are simply left empty.
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setFuncao(funcao);
        s.setPeriodo(DIA.parse("01/03/2024"));
        s.setDataCadastro(DIA.parse("01/03/2024"));
        s.setValorSalario(2000.0);
        // The saved salary record is not kept; only the collaborator is handed back.
        TelaCadastro.salvar(s);
        return c;
    }

    /**
     * Picks the print-option entry whose option is RelatorioService.VISUALIZAR, so that OK opens a
     * JasperViewer that printedTexts can read. The loop does not stop at the first match, so the
     * last matching entry wins; with no match the selection is left as it was. Callers run it
     * inside onEdt, after the filters are set.
     */
    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            // Every entry of the combo is cast to ReportOptionItem, and its option is compared
            // with the constant using ==.
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * The birthdays of June of the collaborators of a cost centre: the one born in June is
     * listed with his registration, function and company; the one born in July is not.
     */
    @Test
    void aniversariantesDoMesDoCentroDeCusto() throws Exception {
        // The session must be open first, because the helpers read StaticObjects.getLogedEmpresa
        // for the collaborator's company.
        loggedIn();
        // Run tag added to every name and registration. For example, a nanoTime of 123456789012
        // gives "789012", so "Torneiro 789012" can only come from this run's rows.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The cost centre is built by the helper of RhBeneficiosProcessTest, so both classes
        // create cost centres the same way.
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Aniversarios " + marca);
        Funcao funcao = new Funcao();
        funcao.setDescricao("Torneiro " + marca);
        funcao = TelaCadastro.salvar(funcao);
        // Both collaborators share the cost centre and function and differ only in birth month,
        // June against July. The registration prefixes "R" and "S" keep their registrations apart.
        colaborador("Marta Junho " + marca, "15/06/1990", "R" + marca, cc, funcao);
        colaborador("Nuno Julho " + marca, "15/07/1991", "S" + marca, cc, funcao);

        ListagemAniversariantesFrame tela = (ListagemAniversariantesFrame) openScreen(ListagemAniversariantesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The two ends of the cost-centre range; both receive the same identifier so that the
        // range holds just this cost centre.
        ContatoLongTextField inicial = field(tela, "txtIdentificadorCentroCustoInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorCentroCustoFinal");
        // All component changes run on the event thread through onEdt.
        onEdt(() -> {
            // The lambda cannot throw checked exceptions such as the ParseException of DIA.parse,
            // so they are rethrown as IllegalStateException.
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarCentroCusto")).doClick();
                ((ContatoPeriodTextField) field(tela, "txtDataInicial")).setPeriod(DIA.parse("01/06/2026"));
                ((ContatoPeriodTextField) field(tela, "txtDataFinal")).setPeriod(DIA.parse("01/06/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // After the identifier is set, the frame's own focusLost is called with the field as
            // source. This imitates the user leaving the field, so the screen reacts to the typed
            // cost centre.
            inicial.setLong(cc.getIdentificador());
            tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
            fim.setLong(cc.getIdentificador());
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            // The output is chosen only once all filters are in place, just before OK is pressed.
            visualizar(imprimir);
        });
        // The message count is taken before the click, so any growth afterwards means the screen
        // answered with a message instead of a report.
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        // Waits for whichever outcome comes first: a viewer, a message dialog or a new message.
        // The text names what is awaited.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the birthday listing");
        // A dialog is checked before the viewer, so that a refusal fails with the collected
        // messages shown rather than as a missing report.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        // The texts are read before the viewer is disposed, and the window is closed on the event
        // thread so it does not stay open for the next cases.
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Listagem de Aniversariantes"), textos);
        assertTrue(textos.contains("Marta Junho " + marca), textos);
        // The registration "R" plus the tag must be printed next to the June collaborator.
        assertTrue(textos.contains("R" + marca), textos);
        // The function comes from the salary record made in colaborador.
        assertTrue(textos.contains("Torneiro " + marca), textos);
        // The July birthday lies outside the June filter, even though the cost centre is the same.
        assertFalse(textos.contains("Nuno Julho " + marca), textos);
    }

    /**
     * The birthday listing asks for its first month before it prints.
     */
    @Test
    void aniversariantesSemDataInicialRecusado() throws Exception {
        // No filter is filled in, so the first date is empty when OK is pressed.
        loggedIn();
        ListagemAniversariantesFrame tela = (ListagemAniversariantesFrame) openScreen(ListagemAniversariantesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        // The refusal dialog with this exact text is expected and closed with OK.
        answer("Data Inicial Obrigatorio.", JOptionPane.OK_OPTION);
        // A refused print must open no viewer.
        assertNull(viewer());
    }

    /**
     * Builds the chain event, then calculation-kind event, then active collaborator event, saving
     * each link, and attaches a payroll item with the given reference and value. The item itself
     * is only added to the payroll's list; callers add all their items first and then save the
     * payroll. Each call saves a new Evento, so each needs its own code.
     */
    static void item(MovimentoFolha folha, Colaborador colaborador, long codigo, String descricao, TipoCalculo calculo, double referencia, double valor) throws Exception {
        Evento evento = new Evento();
        evento.setCodigo(codigo);
        evento.setDescricao(descricao);
        evento.setTipoEvento((short) 1);
        evento = TelaCadastro.salvar(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(calculo);
        tipo = TelaCadastro.salvar(tipo);
        EventoColaborador doColaborador = new EventoColaborador();
        doColaborador.setColaborador(colaborador);
        doColaborador.setTipoCalculoEvento(tipo);
        doColaborador.setAtivo((short) 1);
        doColaborador = TelaCadastro.salvar(doColaborador);
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(folha);
        item.setEventoColaborador(doColaborador);
        item.setReferencia(referencia);
        item.setValor(valor);
        folha.getItensMovimentoFolha().add(item);
    }

    /**
     * The pay envelope of a collaborator for the October 2026 payroll of its kind: his name,
     * registration, the events of the payroll with their values and the net pay are printed; an
     * event of value zero is left out.
     */
    @Test
    void envelopeDePagamentoDaFolhaDoColaborador() throws Exception {
        loggedIn();
        // Kept as a long here because it feeds the arithmetic of the event codes below.
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha envelope " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(calculo);
        aberta.setDataInicio(DIA.parse("01/10/2026"));
        aberta.setDataFinal(DIA.parse("31/10/2026"));
        aberta.setDataPagamento(DIA.parse("05/11/2026"));
        // October 2026 period of this payroll kind, paid on 05/11/2026.
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        Funcao funcao = new Funcao();
        funcao.setDescricao("Soldador " + marca);
        funcao = TelaCadastro.salvar(funcao);
        // No cost centre is given. The registration is "E" plus the tag.
        Colaborador novo = colaborador("Otavio Envelope " + marca, "10/01/1985", "E" + marca, null, funcao);
        // The function is also set on the collaborator itself, and the second save's result is the
        // instance used from here on.
        novo.setFuncao(funcao);
        Colaborador colaborador = TelaCadastro.salvar(novo);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        // Net pay 2730.0 is 3000.0 minus 270.0, the two non-zero items below. The report must
        // print it as "2.730,00" or "2,730.00".
        folha.setVrSalarioLiquido(2730.0);
        // Three consecutive codes per run. Multiplying by three keeps runs apart: a tag of 5 uses
        // 8000015 to 8000017, and a tag of 6 starts at 8000018.
        long codigo = 8000000 + marca * 3;
        item(folha, colaborador, codigo, "Salario envelope " + marca, calculo, 30.0, 3000.0);
        item(folha, colaborador, codigo + 1, "INSS envelope " + marca, calculo, 9.0, 270.0);
        // An event with reference and value zero, which the envelope must leave out.
        item(folha, colaborador, codigo + 2, "Adicional zerado " + marca, calculo, 0.0, 0.0);
        // The payroll is saved once, after all three items have been added.
        TelaCadastro.salvar(folha);

        EnvelopePagamentoFrame tela = (EnvelopePagamentoFrame) openScreen(EnvelopePagamentoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        AutoCompleteSearchEntityFrame inicial = field(tela, "pnlColaboradorInicial");
        AutoCompleteSearchEntityFrame fim = field(tela, "pnlColaboradorFinal");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoCalculoFolha")).setSelectedItem(calculo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/10/2026"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/10/2026"));
                // Clicked only when unchecked, so the filter ends on whatever its starting state.
                ContatoCheckBox filtrarColaborador = field(tela, "chcFiltrarColaborador");
                if (!filtrarColaborador.isSelected()) {
                    filtrarColaborador.doClick();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Both ends of the collaborator range get the same collaborator, limiting the
            // envelopes to him.
            inicial.setAndShowCurrentObject(colaborador);
            fim.setAndShowCurrentObject(colaborador);
            visualizar(imprimir);
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the pay envelope");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Envelope de Pagamento"), textos);
        assertTrue(textos.contains("Folha envelope " + marca), textos);
        assertTrue(textos.contains("Otavio Envelope " + marca), textos);
        assertTrue(textos.contains("E" + marca), textos);
        assertTrue(textos.contains("Soldador " + marca), textos);
        assertTrue(textos.contains("Salario envelope " + marca), textos);
        assertTrue(textos.contains("INSS envelope " + marca), textos);
        assertFalse(textos.contains("Adicional zerado " + marca), textos);
        // Both grouping styles are accepted, because the report's number format depends on the
        // locale.
        assertTrue(textos.contains("2.730,00") || textos.contains("2,730.00"), textos);
        // The informative table option is not turned on here, so no bases table may be printed.
        assertFalse(textos.contains("Base FGTS"), textos);
    }

    /**
     * The texts of each page the viewer shows.
     */
    private static List<String> paginas(JasperViewer visor) throws ReflectiveOperationException {
        // One joined string per viewer page, so the assertions can tell which page holds which
        // name.
        List<String> paginas = new ArrayList<>();
        for (List<String> textos : printedPageTexts(visor)) {
            paginas.add(String.join("\n", textos));
        }
        return paginas;
    }

    /**
     * The pay envelopes of December 2026 of a payroll kind for one department, each on a whole
     * page, with the table of bases and the company's trade name: the two collaborators of
     * "Obras" get a page each (in name order) with their FGTS base; the collaborator of the other
     * department is left out.
     */
    @Test
    void envelopeDoDepartamentoEmFolhaInteiraComTabelaInformativa() throws Exception {
        loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha depto " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        // December 2026 period, paid on its last day by abertura.
        AberturaPeriodo dezembro = abertura(calculo, "01/12/2026", "31/12/2026");
        // Department codes "O" and "X" plus the tag keep the codes of the two departments and of
        // each run apart.
        DepartamentoColaborador obras = departamento("O" + marca, "Obras " + marca);
        DepartamentoColaborador escritorio = departamento("X" + marca, "Escritorio " + marca);
        // Each row is a name, a department and an FGTS base. Two people belong to the first
        // department and one to the other; every base differs.
        Object[][] pessoas = {{"Ana Depto " + marca, obras, 2345.67}, {"Bia Depto " + marca, obras, 1234.56},
            {"Caio Depto " + marca, escritorio, 999.99}};
        for (Object[] p : pessoas) {
            // The registration is "D", the tag and the name's initial. A tag of 42 gives "D42A",
            // "D42B" and "D42C". No cost centre or function is set.
            Colaborador colaborador = colaborador((String) p[0], "01/02/1990", "D" + marca + p[0].toString().charAt(0), null, null);
            colaborador.setDepartamento((DepartamentoColaborador) p[1]);
            MovimentoFolha folha = new MovimentoFolha();
            folha.setAberturaPeriodo(dezembro);
            // The collaborator is saved again with its department before the payroll refers to it.
            folha.setColaborador(TelaCadastro.salvar(colaborador));
            folha.setEmpresa(StaticObjects.getLogedEmpresa());
            folha.setFinalizado((short) 1);
            folha.setVrSalarioLiquido(1000.0);
            // Only the first person's base, 2345.67, is later looked for on the first page.
            folha.setBcFgtsSalario((Double) p[2]);
            TelaCadastro.salvar(folha);
        }

        // The trade name is changed only on the logged company's in-memory person, without saving.
        // The finally block puts the old value back even when an assertion or the wait fails.
        Pessoa empresa = StaticObjects.getLogedEmpresa().getPessoa();
        String fantasia = empresa.getNomeFantasia();
        empresa.setNomeFantasia("Fantasia " + marca);
        List<String> paginas;
        try {
            EnvelopePagamentoFrame tela = (EnvelopePagamentoFrame) openScreen(EnvelopePagamentoFrame.class.getName());
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            onEdt(() -> {
                try {
                    ((ContatoComboBox) field(tela, "cmbTipoCalculoFolha")).setSelectedItem(calculo);
                    ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/12/2026"));
                    ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/12/2026"));
                    // The department is found by comparing identifiers over every combo entry; the
                    // last match is selected.
                    ContatoComboBox departamentos = field(tela, "cmbDepartamento");
                    for (int i = 0; i < departamentos.getItemCount(); i++) {
                        if (obras.getIdentificador().equals(((DepartamentoColaborador) departamentos.getItemAt(i)).getIdentificador())) {
                            departamentos.setSelectedIndex(i);
                        }
                    }
                    // Each of the three options is turned on only if it is off: one envelope per
                    // whole page, the informative table, and the trade name.
                    for (String marcar : new String[]{"chcEnvelopeFolhaInteira", "chcImpTabInformativa", "chcUtilizarNomeFantasia"}) {
                        ContatoCheckBox opcao = field(tela, marcar);
                        if (!opcao.isSelected()) {
                            opcao.doClick();
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                visualizar(imprimir);
            });
            int avisos = otherMessages.size();
            click(imprimir.getBtnOk());
            waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the department's pay envelopes");
            assertNull(messageDialog(), () -> "refused: " + otherMessages);
            JasperViewer visor = viewer();
            assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
            // The pages are collected before the viewer is disposed.
            paginas = paginas(visor);
            onEdt(visor::dispose);
        } finally {
            // Restores the trade name read before the change.
            empresa.setNomeFantasia(fantasia);
        }
        String textos = String.join("\n", paginas);
        // Exactly two pages: one for each collaborator of the chosen department.
        assertEquals(2, paginas.size(), textos);
        // The first page holds the first name alone and the second page the next, in name order.
        assertTrue(paginas.get(0).contains("Ana Depto " + marca) && !paginas.get(0).contains("Bia Depto " + marca), textos);
        assertTrue(paginas.get(1).contains("Bia Depto " + marca), textos);
        assertFalse(textos.contains("Caio Depto " + marca), textos);
        // The bases table label and the first person's FGTS base appear on the first page.
        assertTrue(paginas.get(0).contains("Base FGTS"), textos);
        assertTrue(paginas.get(0).contains("2.345,67") || paginas.get(0).contains("2,345.67"), textos);
        // The trade name set above is printed because the trade-name option was checked.
        assertTrue(paginas.get(0).contains("Fantasia " + marca), textos);
    }

    /**
     * Saves an analytic department of the logged company with the given code and description.
     */
    private static DepartamentoColaborador departamento(String codigo, String descricao) throws Exception {
        DepartamentoColaborador d = new DepartamentoColaborador();
        d.setCodigo(codigo);
        d.setDescricao(descricao);
        d.setTipo(EnumConstSinteticoAnalitico.ANALITICO.getValue());
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(d);
    }

    /**
     * Listagem Relacao Colaboradores (node 9254), the admitted of March 2024 of one department:
     * the collaborator of "Obras" is listed, the one of the other department admitted the same
     * day is not.
     */
    @Test
    void relacaoDeAdmitidosDoDepartamento() throws Exception {
        loggedIn();
        long marca = System.nanoTime() % 1000000;
        CentroCusto cc = RhBeneficiosProcessTest.centroCusto("Relacao " + marca);
        // Codes "R" and "S" plus the tag.
        DepartamentoColaborador obras = departamento("R" + marca, "Obras relacao " + marca);
        DepartamentoColaborador escritorio = departamento("S" + marca, "Escritorio relacao " + marca);
        // the listing reaches the shift filter through the collaborator's work schedule
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("Horario relacao " + marca);
        horario.setEmpresa(StaticObjects.getLogedEmpresa());
        horario = TelaCadastro.salvar(horario);
        for (Object[] p : new Object[][]{{"Davi Relacao " + marca, obras}, {"Eva Relacao " + marca, escritorio}}) {
            // The registration is "R", the tag and the name's initial, such as "R42D" and "R42E".
            // Both share one cost centre.
            Colaborador colaborador = colaborador((String) p[0], "01/02/1990", "R" + marca + p[0].toString().charAt(0), cc, null);
            // The collaborator kind with identifier 0 is loaded from the database and set on both
            // collaborators.
            colaborador.setTipoColaborador(TelaCadastro.buscarNoBanco(TipoColaborador.class, 0L));
            colaborador.setHorarioTrabalho(horario);
            colaborador.setDepartamento((DepartamentoColaborador) p[1]);
            // Saved again with kind, work schedule and department, so the two collaborators differ
            // only in department.
            TelaCadastro.salvar(colaborador);
        }

        ListagemRelacaoColaboradores tela = (ListagemRelacaoColaboradores) openScreen(ListagemRelacaoColaboradores.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Clicked once, from its initial state, to turn the department filter on.
        ContatoCheckBox filtrar = field(tela, "chkFiltrarDepartamento");
        RangeEntityFinderFrame departamentos = field(tela, "pnlFiltroDepartamento");
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbAdmitidos")).doClick();
                ((ContatoPeriodTextField) field(tela, "txtDataInicial")).setPeriod(DIA.parse("01/03/2024"));
                ((ContatoPeriodTextField) field(tela, "txtDataFinal")).setPeriod(DIA.parse("01/03/2024"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            filtrar.doClick();
            // Both ends of the department range are the first department, so the other one falls
            // outside.
            departamentos.getPnlInicial().setAndShowCurrentObject(obras);
            departamentos.getPnlFinal().setAndShowCurrentObject(obras);
            visualizar(imprimir);
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the department's admitted");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Davi Relacao " + marca), textos);
        assertFalse(textos.contains("Eva Relacao " + marca), textos);
    }

    /**
     * The pay envelopes are not printed without the kind of payroll.
     */
    @Test
    void envelopeSemTipoDeFolhaRecusado() throws Exception {
        loggedIn();
        EnvelopePagamentoFrame tela = (EnvelopePagamentoFrame) openScreen(EnvelopePagamentoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoCalculoFolha")).setSelectedItem(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        // Clearing the payroll kind must bring up this refusal, closed with OK.
        answer("Selecione um tipo de folha.", JOptionPane.OK_OPTION);
        assertNull(viewer());
    }

    /**
     * Saves an opening of the period for the payroll kind; the payment date equals the end date.
     */
    private static AberturaPeriodo abertura(TipoCalculo calculo, String inicio, String fim) throws Exception {
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(calculo);
        aberta.setDataInicio(DIA.parse(inicio));
        aberta.setDataFinal(DIA.parse(fim));
        aberta.setDataPagamento(DIA.parse(fim));
        return TelaCadastro.salvar(aberta);
    }

    /**
     * Saves a finished payroll that holds only a net pay and no items.
     */
    private static void folha(AberturaPeriodo periodo, Colaborador colaborador, double liquido) throws Exception {
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        folha.setVrSalarioLiquido(liquido);
        TelaCadastro.salvar(folha);
    }

    /**
     * The payroll listing of November 2026 for a payroll kind and a department: the payrolls of its
     * two collaborators are printed with their net pay and a net total of 4,000.00; the payroll of
     * December and the collaborator of another department are left out.
     */
    @Test
    void listagemDaFolhaDoMesComTotalLiquido() throws Exception {
        loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha listagem " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        // Two months of the same kind; only November is asked for, so December's payroll must be
        // left out.
        AberturaPeriodo novembro = abertura(calculo, "01/11/2026", "30/11/2026");
        AberturaPeriodo dezembro = abertura(calculo, "01/12/2026", "31/12/2026");
        DepartamentoColaborador setor = departamento("F" + marca, "Setor folha " + marca);
        Colaborador paula = colaborador("Paula Folha " + marca, "01/02/1990", "P" + marca, null, null);
        Colaborador rui = colaborador("Rui Folha " + marca, "01/03/1990", "Q" + marca, null, null);
        Colaborador tito = colaborador("Tito Folha " + marca, "01/04/1990", "T" + marca, null, null);
        paula.setDepartamento(setor);
        rui.setDepartamento(setor);
        // The third collaborator belongs to another department, created inline.
        tito.setDepartamento(departamento("G" + marca, "Outro setor " + marca));
        // The first collaborator is saved inline. The second is kept in a variable because two
        // payrolls refer to him.
        folha(novembro, TelaCadastro.salvar(paula), 1500.0);
        rui = TelaCadastro.salvar(rui);
        folha(novembro, rui, 2500.0);
        // December's 7777.77 must not be printed.
        folha(dezembro, rui, 7777.77);
        folha(novembro, TelaCadastro.salvar(tito), 888.88);

        ListagemFolhaPagamentoFrame tela = (ListagemFolhaPagamentoFrame) openScreen(ListagemFolhaPagamentoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoCalculoFolha")).setSelectedItem(calculo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/11/2026"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/11/2026"));
                ((ContatoComboBox) field(tela, "cmbDepartamento")).setSelectedItem(setor);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the payroll listing");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Listagem da Folha de Pagamento"), textos);
        assertTrue(textos.contains("Paula Folha " + marca), textos);
        assertTrue(textos.contains("Rui Folha " + marca), textos);
        // Net total 1500.0 + 2500.0 = 4000.0. The other department's 888.88 and December's 7777.77
        // are not counted.
        assertTrue(textos.contains("4.000,00") || textos.contains("4,000.00"), textos);
        assertFalse(textos.contains("7.777,77") || textos.contains("7,777.77"), textos);
        assertFalse(textos.contains("Tito Folha " + marca), textos);
    }

    /**
     * The net pay listing of November 2027 for a payroll kind: the payrolls of its two
     * collaborators are printed with their net pay (1,500.00 and 2,500.00, "SEM CONTA" without a
     * salary account); the payroll of December is left out.
     */
    @Test
    void valoresLiquidosDaFolhaDoMes() throws Exception {
        loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha liquidos " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        // Periods of 2027, with no department filter, so the payroll kind and the month alone
        // select the payrolls.
        AberturaPeriodo novembro = abertura(calculo, "01/11/2027", "30/11/2027");
        AberturaPeriodo dezembro = abertura(calculo, "01/12/2027", "31/12/2027");
        Colaborador paula = colaborador("Paula Liquido " + marca, "01/02/1990", "L" + marca, null, null);
        Colaborador rui = colaborador("Rui Liquido " + marca, "01/03/1990", "M" + marca, null, null);
        // No second save is needed, because colaborador already returns the stored collaborator.
        folha(novembro, paula, 1500.0);
        folha(novembro, rui, 2500.0);
        folha(dezembro, rui, 7777.77);

        ListagemValoresLiquidosFrame tela = (ListagemValoresLiquidosFrame) openScreen(ListagemValoresLiquidosFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoCalculoFolha")).setSelectedItem(calculo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/11/2027"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/11/2027"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the net pay listing");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Folha liquidos " + marca), textos);
        assertTrue(textos.contains("Paula Liquido " + marca), textos);
        assertTrue(textos.contains("Rui Liquido " + marca), textos);
        // colaborador sets no salary account, so each row prints "SEM CONTA".
        assertTrue(textos.contains("SEM CONTA"), textos);
        assertTrue(textos.contains("1.500,00") || textos.contains("1,500.00"), textos);
        assertTrue(textos.contains("2.500,00") || textos.contains("2,500.00"), textos);
        assertFalse(textos.contains("7.777,77") || textos.contains("7,777.77"), textos);
    }

    /**
     * The analytic summary by event of January 2027 for a payroll kind and one collaborator, found
     * by his registration: each event of his payroll is printed with the collaborator, its
     * reference and value.
     */
    @Test
    void resumoAnaliticoDosEventosDoColaborador() throws Exception {
        loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha resumo " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        AberturaPeriodo janeiro = abertura(calculo, "01/01/2027", "31/01/2027");
        // Numeric registration typed into the lookup field; a tag of 1234 gives "9001234".
        String registro = String.valueOf(9000000 + marca);
        Colaborador colaborador = colaborador("Sara Resumo " + marca, "01/05/1992", registro, null, null);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(janeiro);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        folha.setVrSalarioLiquido(3456.78);
        // Two consecutive event codes per run; times three keeps runs apart, as in the envelope
        // case.
        long codigo = 6000000 + marca * 3;
        item(folha, colaborador, codigo, "Salario resumo " + marca, calculo, 30.0, 3456.78);
        item(folha, colaborador, codigo + 1, "Hora extra resumo " + marca, calculo, 12.5, 321.09);
        TelaCadastro.salvar(folha);

        ListagemResumoAnaliticoFrame tela = (ListagemResumoAnaliticoFrame) openScreen(ListagemResumoAnaliticoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Typing into the identifier field is meant to fill the name field, which is checked
        // before printing.
        ContatoTextField idColaborador = field(tela, "txtIdColaborador");
        ContatoTextField nomeColaborador = field(tela, "txtColaborador");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoCalculoFolha")).setSelectedItem(calculo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/01/2027"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/01/2027"));
                ((ContatoRadioButton) field(tela, "rdbAnalitico1")).doClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // After the registration is typed, every focus listener's focusLost is called so that
            // the screen looks up the collaborator.
            idColaborador.setText(registro);
            for (java.awt.event.FocusListener l : idColaborador.getFocusListeners()) {
                l.focusLost(new FocusEvent(idColaborador, FocusEvent.FOCUS_LOST));
            }
            visualizar(imprimir);
        });
        // Checks that the lookup found the collaborator before pressing OK; otherwise it fails
        // with the messages shown.
        assertTrue(("Sara Resumo " + marca).equals(nomeColaborador.getText()), () -> "collaborator not found: " + otherMessages);
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the analytic summary");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Resumo Analítico da Folha"), textos);
        assertTrue(textos.contains("Salario resumo " + marca), textos);
        assertTrue(textos.contains("Hora extra resumo " + marca), textos);
        assertTrue(textos.contains("Sara Resumo " + marca), textos);
        assertTrue(textos.contains("3.456,78") || textos.contains("3,456.78"), textos);
        // 321.09 has no thousands group, so only the decimal separator differs between formats.
        assertTrue(textos.contains("321,09") || textos.contains("321.09"), textos);
    }

    /**
     * The earnings and deductions of February 2027 for an event, on the sheet kind of its
     * calculation: the collaborator's value of that month is printed with the event, the value of
     * March is not.
     */
    @Test
    void proventosEDescontosDoEventoNoMes() throws Exception {
        loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha proventos " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        Colaborador colaborador = colaborador("Tales Proventos " + marca, "01/06/1993", "T" + marca, null, null);
        // A single event code per run.
        long codigo = 5000000 + marca;
        // The event chain is built inline rather than through item, because the same collaborator
        // event is used in two payrolls.
        Evento evento = new Evento();
        evento.setCodigo(codigo);
        evento.setDescricao("Comissao proventos " + marca);
        evento.setTipoEvento((short) 1);
        evento = TelaCadastro.salvar(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(calculo);
        tipo = TelaCadastro.salvar(tipo);
        EventoColaborador doColaborador = new EventoColaborador();
        doColaborador.setColaborador(colaborador);
        doColaborador.setTipoCalculoEvento(tipo);
        doColaborador.setAtivo((short) 1);
        doColaborador = TelaCadastro.salvar(doColaborador);
        // Each row is a month's start, end and value: February 1111.11 and March 2222.22. Each
        // gets its own period opening from abertura.
        for (Object[] mes : new Object[][]{{"01/02/2027", "28/02/2027", 1111.11}, {"01/03/2027", "31/03/2027", 2222.22}}) {
            MovimentoFolha folha = new MovimentoFolha();
            folha.setAberturaPeriodo(abertura(calculo, (String) mes[0], (String) mes[1]));
            folha.setColaborador(colaborador);
            folha.setEmpresa(StaticObjects.getLogedEmpresa());
            folha.setFinalizado((short) 1);
            // One item per month with reference 1.0. The payroll's net pay is not set here.
            ItemMovimentoFolha item = new ItemMovimentoFolha();
            item.setMovimentoFolha(folha);
            item.setEventoColaborador(doColaborador);
            item.setReferencia(1.0);
            item.setValor((Double) mes[2]);
            folha.getItensMovimentoFolha().add(item);
            TelaCadastro.salvar(folha);
        }

        ListagemProventosDescontosFrame tela = (ListagemProventosDescontosFrame) openScreen(ListagemProventosDescontosFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField eventoInicial = field(tela, "txtEventoInicial");
        ContatoLongTextField eventoFinal = field(tela, "txtEventoFinal");
        onEdt(() -> {
            try {
                // Turned on only if it is off.
                ContatoCheckBox periodo = field(tela, "chcFiltrarPeriodo");
                if (!periodo.isSelected()) {
                    periodo.doClick();
                }
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/02/2027"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/02/2027"));
                ((ContatoCheckBox) field(tela, "chkEvento")).doClick();
                // The payroll kind is found by identifier over all combo entries; the last match
                // is selected.
                javax.swing.JComboBox tiposFolha = field(tela, "cmbTipoCalculoFolha");
                for (int i = 0; i < tiposFolha.getItemCount(); i++) {
                    if (calculo.getIdentificador().equals(((TipoCalculo) tiposFolha.getItemAt(i)).getIdentificador())) {
                        tiposFolha.setSelectedIndex(i);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The same code on both ends limits the range to this event. The focus listeners are
            // then called so that the screen resolves each field.
            eventoInicial.setLong(codigo);
            eventoFinal.setLong(codigo);
            for (ContatoLongTextField campo : new ContatoLongTextField[]{eventoInicial, eventoFinal}) {
                for (java.awt.event.FocusListener l : campo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                }
            }
            visualizar(imprimir);
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the earnings and deductions");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Comissao proventos " + marca), textos);
        assertTrue(textos.contains("Tales Proventos " + marca), textos);
        assertTrue(textos.contains("1.111,11") || textos.contains("1,111.11"), textos);
        // March's value lies outside the February filter.
        assertFalse(textos.contains("2.222,22") || textos.contains("2,222.22"), textos);
    }
}
