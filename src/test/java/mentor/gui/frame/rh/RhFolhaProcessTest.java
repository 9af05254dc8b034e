/*
 * Runs payroll screens end to end from the logged-in main frame's menu and checks what ends up in
 * the database. Entities the screens need but do not create (calculation types, employees, events,
 * payrolls, INSS closings) are saved directly with TelaCadastro.salvar. The screens are then
 * driven through toolbar, finder and field helpers. salvarTela turns any refusal message into a
 * test failure. informar fills a finder as a typing user would. evento and item build the salary,
 * deduction and bonus postings whose recalculated values the first test checks. Each test logs in
 * again, storing the frame in main, and tags its data with a mark taken from System.nanoTime, so
 * that repeated runs do not collide.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ManutencaoMovFolhaFinalizado;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusFolha;
import com.touchcomp.basementor.model.vo.TipoAlteracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The payroll run from the menu: a payroll period is opened on its screen, the payroll of an
 * employee in it is calculated again when a posting of an event is excluded from the period's
 * payrolls (the salary event from the employee's salary and the days worked, a deduction on the
 * salary event, and the net salary); a period already closed refuses the exclusion; the FGTS of
 * a finished payroll is corrected by its maintenance.
 */
@Order(30)
class RhFolhaProcessTest {

    /**
     * Shared dd/MM/yyyy format used to parse fixture dates into entities and date fields, and to
     * compare the stored period end as text.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn() at the start of each test; salvarTela reads the body panel state through
     * it, so it must be set before any save.
     */
    private MainFrame main;

    /**
     * Types the identifier into the finder and leaves the field, as a user does.
     */
    private static void informar(SearchEntityFrame pesquisa, Long identificador) {
        // Only the code text is set, and the finder's own focusLost is then called with a
        // synthetic event so that it looks up the entity; every caller runs this inside onEdt.
        pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(identificador));
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    /**
     * Waits for the save to end in the view state, failing on a refusal.
     */
    private void salvarTela() throws Exception {
        // Messages are counted before saving, so that a refusal shown as a new message can be told
        // apart from older ones.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Because && binds tighter than ||, the wait ends when the view state (0) is reached with
        // no save running, or when a dialog or a new message appears; the two asserts then fail on
        // the last two cases.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * Saves an event with the given code, description, formula and type, links it to the
     * calculation type, and returns the saved link. The tests use that link's identifier to pick
     * the event in finders and to key item values.
     */
    private static TipoCalculoEvento evento(long codigo, String descricao, String formula, short tipo, TipoCalculo calculo) throws Exception {
        Evento evento = new Evento();
        evento.setCodigo(codigo);
        evento.setDescricao(descricao);
        evento.setFormula(formula);
        evento.setTipoEvento(tipo);
        evento = TelaCadastro.salvar(evento);
        TipoCalculoEvento tipoCalculoEvento = new TipoCalculoEvento();
        tipoCalculoEvento.setEvento(evento);
        tipoCalculoEvento.setTipoCalculo(calculo);
        return TelaCadastro.salvar(tipoCalculoEvento);
    }

    /**
     * Builds an active employee event and a payroll item for it. informarValor is 1 only when a
     * value is passed, so the salary and deduction items carry no typed value while the bonus
     * carries 500.0. The item is only added to the payroll's list here; the caller saves the
     * payroll after all items are added.
     */
    private static ItemMovimentoFolha item(MovimentoFolha folha, Colaborador colaborador, TipoCalculoEvento tipo, Double valor) throws Exception {
        EventoColaborador evento = new EventoColaborador();
        evento.setColaborador(colaborador);
        evento.setTipoCalculoEvento(tipo);
        evento.setAtivo((short) 1);
        evento = TelaCadastro.salvar(evento);
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setMovimentoFolha(folha);
        item.setEventoColaborador(evento);
        item.setValor(valor);
        item.setInformarValor((short) (valor != null ? 1 : 0));
        folha.getItensMovimentoFolha().add(item);
        return item;
    }

    /**
     * A monthly payroll period of April 2026 is opened on its screen; the payroll of an employee
     * earning 3,000.00 who worked 20 of its 30 days holds the salary event (SALARIO *
     * DIAS_TRABALHADOS / DIAS_MES), a 9 % deduction on it (EVT_ of the salary event) and a bonus of
     * 500.00 typed in. Excluding the bonus from the period's payrolls calculates the payroll again:
     * 2,000.00 of salary, 180.00 deducted and 1,820.00 net are stored.
     */
    @Test
    void aberturaDoPeriodoEFolhaCalculadaNaExclusaoDeLancamento() throws Exception {
        main = loggedIn();
        // The mark is the remainder of nanoTime divided by 1,000,000. It goes into names and event
        // codes so that each run's records differ.
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha mensal " + marca);
        mensal.setTipoFolha((short) 6);
        mensal.setCompoeAberturaPeriodo((short) 1);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);

        // openMenuItem is called on the event thread, and its result is asserted so that a menu
        // label that cannot be found fails at once.
        onEdt(() -> assertTrue(main.openMenuItem("Abertura Periodo")));
        BasePanel abertura = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // All fields are filled in one event-thread task; the checked exceptions from DIA.parse
        // are rethrown unchecked, because the lambda cannot throw them.
        onEdt(() -> {
            try {
                informar(field(abertura, "pnlTipoCalculo"), calculo.getIdentificador());
                ((ContatoDateTextField) field(abertura, "txtDataInicio")).setCurrentDate(DIA.parse("01/04/2026"));
                ((ContatoDateTextField) field(abertura, "txtDataFinal")).setCurrentDate(DIA.parse("30/04/2026"));
                ((ContatoDateTextField) field(abertura, "txtDataPagamento")).setCurrentDate(DIA.parse("05/05/2026"));
                ((ContatoDoubleTextField) field(abertura, "txtIndice")).setDouble(1.0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Confirms that the finder resolved the typed identifier to the new calculation type
        // before saving, and lists the messages shown if it did not.
        assertEquals(calculo, ((SearchEntityFrame) field(abertura, "pnlTipoCalculo")).getCurrentObject(), () -> "kind not found: " + otherMessages);
        salvarTela();
        // The calculation type is new in this run, so the first period found for it, ordered by
        // identifier, is the one the screen just saved.
        AberturaPeriodo periodo = (AberturaPeriodo) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(AberturaPeriodo.class), "tipoCalculo", calculo, 0, "identificador", true)
                .iterator().next();
        assertEquals("30/04/2026", DIA.format(periodo.getDataFinal()));

        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Gabriela " + marca);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(DIA.parse("01/03/2024"));
        colaborador.setValorSalario(3000.0);
        colaborador = TelaCadastro.salvar(colaborador);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(DIA.parse("01/03/2024"));
        salario.setDataCadastro(DIA.parse("01/03/2024"));
        salario.setValorSalario(3000.0);
        TelaCadastro.salvar(salario);
        // Each run takes three consecutive event codes; for example, a mark of 123456 gives
        // 1270368, 1270369 and 1270370. Multiplying by 3 keeps the blocks of different marks from
        // overlapping.
        long codigo = 900000 + marca * 3;
        // With a salary of 3000.0 and 20 of 30 days worked, this formula gives 3000 × 20 / 30 =
        // 2000.0.
        TipoCalculoEvento salarioMes = evento(codigo, "Salario " + marca, "SALARIO * DIAS_TRABALHADOS / DIAS_MES", (short) 0, calculo);
        // The deduction refers to the salary event by its code, so it comes to 2000.0 × 0.09 =
        // 180.0.
        TipoCalculoEvento desconto = evento(codigo + 1, "Desconto " + marca, "EVT_" + codigo + " * 0.09", (short) 1, calculo);
        // The bonus has no formula; its value is the 500.0 typed into its item.
        TipoCalculoEvento bonus = evento(codigo + 2, "Bonus " + marca, null, (short) 0, calculo);
        // the payroll holds the status its screens read before they touch it
        StatusFolha status = new StatusFolha();
        status.setCodigo((short) 6);
        status = TelaCadastro.salvar(status);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setStatusFolha(status);
        folha.setFinalizado((short) 0);
        // These 30 days of the month and 20 days worked are the values the salary formula above
        // divides and multiplies by.
        folha.setDiasMes(30.0);
        folha.setDiasTrabalhados(20.0);
        item(folha, colaborador, salarioMes, null);
        item(folha, colaborador, desconto, null);
        item(folha, colaborador, bonus, 500.0);
        // Saving the payroll also stores the three items added to its list above.
        folha = TelaCadastro.salvar(folha);

        onEdt(() -> assertTrue(main.openMenuItem("Exclusao Lancamento Folha")));
        BasePanel exclusao = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        // Starting a new exclusion first shows a warning, which must be answered before insert
        // mode is reached.
        answer("Todos os Lançamentos com o Evento informado", JOptionPane.OK_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable folhas = field(exclusao, "tblFolhas");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(exclusao, "txtMotivo")).setText("Bonus lancado por engano");
                informar(field(exclusao, "pnlAbertura"), periodo.getIdentificador());
                informar(field(exclusao, "pnlRubrica"), bonus.getIdentificador());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = otherMessages.size();
        // Processing fills the table with the period's payrolls that hold the chosen event; the
        // wait also ends early on a dialog or a new message, so a refusal is reported instead of
        // waiting for the timeout.
        click(button((Container) exclusao, "Processar Folha"));
        waitUntil(() -> folhas.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the payrolls holding the bonus");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The period was created in this run, so the employee's payroll is the only one listed.
        assertEquals(1, folhas.getRowCount());
        salvarTela();

        MovimentoFolha calculada = (MovimentoFolha) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), folha.getIdentificador());
        Map<Long, Double> valores = new HashMap<>();
        // Items are keyed by their event-link identifier; if two items shared one link, the later
        // one in identifier order would be the value kept.
        List<ItemMovimentoFolha> itens = (List<ItemMovimentoFolha>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ItemMovimentoFolha.class), "movimentoFolha", calculada, 0, "identificador", true);
        for (ItemMovimentoFolha i : itens) {
            valores.put(i.getEventoColaborador().getTipoCalculoEvento().getIdentificador(), i.getValor());
        }
        // Only two items are left, since the bonus item was removed from the payroll when the
        // exclusion was saved.
        assertEquals(2, valores.size(), valores::toString);
        assertEquals(2000.0, valores.get(salarioMes.getIdentificador()));
        assertEquals(180.0, valores.get(desconto.getIdentificador()));
        // The net pay is 2000.0 − 180.0 = 1820.0; the removed bonus of 500.0 no longer counts.
        assertEquals(1820.0, calculada.getVrSalarioLiquido());
    }

    /**
     * A period whose INSS closing is active is closed to exclusions: saving the exclusion of a
     * posting from its payrolls is refused with the screen's own message, and nothing is stored.
     */
    @Test
    void exclusaoDeLancamentoRecusadaEmPeriodoFechado() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha mensal " + marca);
        mensal.setTipoFolha((short) 6);
        TipoCalculo calculo = TelaCadastro.salvar(mensal);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(calculo);
        aberta.setDataInicio(DIA.parse("01/05/2026"));
        aberta.setDataFinal(DIA.parse("31/05/2026"));
        aberta.setDataPagamento(DIA.parse("05/06/2026"));
        // This period is saved directly rather than through its screen, because only its link to
        // the closing below matters here.
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        // The code follows the same scheme as the bonus code in the first test, so it stays
        // distinct for the mark of this run.
        TipoCalculoEvento bonus = evento(900000 + marca * 3 + 2, "Bonus " + marca, null, (short) 0, calculo);
        // The period is linked to an INSS calculation of the logged company, and an active closing
        // is linked to that calculation; this chain is what the screen takes as a closed period.
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(periodo);
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.getAberturasPeriodo().add(doPeriodo);
        inss = TelaCadastro.salvar(inss);
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setAtivo((short) 1);
        fechamento.setCalculoInss(inss);
        TelaCadastro.salvar(fechamento);

        onEdt(() -> assertTrue(main.openMenuItem("Exclusao Lancamento Folha")));
        BasePanel exclusao = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        answer("Todos os Lançamentos com o Evento informado", JOptionPane.OK_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                informar(field(exclusao, "pnlAbertura"), periodo.getIdentificador());
                informar(field(exclusao, "pnlRubrica"), bonus.getIdentificador());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Saved without processing the payrolls, so the refusal comes from the period check alone.
        toolbar("Salvar");
        // The refusal is read from TelaCadastro.erroLog() and printed in full if it lacks the
        // expected phrase.
        String texto = TelaCadastro.erroLog();
        assertTrue(texto.contains("existe um fechamento para"), texto);
        // The screen stays in insert mode (2) after the refusal, and the check below shows that no
        // exclusion was stored for the bonus.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ExclusaoLancamentoFolha.class), "tipoCalculoEvento", bonus, 0, "identificador", true).size());
        toolbar("Cancelar");
        // Cancelling asks for confirmation; answering yes drops the new exclusion, and the wait
        // confirms the return to the view state.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new exclusion to be dropped");
    }

    /**
     * The maintenance of a finished payroll: the FGTS base and value of a closed payroll are
     * corrected with a kind of change and a reason; the payroll keeps the new FGTS and the
     * maintenance is stored with it.
     */
    @Test
    void manutencaoDeFolhaFinalizadaCorrigeOFgts() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // An empty change kind is saved only so that it can be selected in the combo by object.
        TipoAlteracaoMovimentoFolha correcao = TelaCadastro.salvar(new TipoAlteracaoMovimentoFolha());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Helena " + marca);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador = TelaCadastro.salvar(colaborador);
        MovimentoFolha fechada = new MovimentoFolha();
        fechada.setColaborador(colaborador);
        fechada.setEmpresa(StaticObjects.getLogedEmpresa());
        // The payroll is closed, with an FGTS base of 2000.0 and a value of 160.0, which the
        // maintenance then replaces with 2500.0 and 200.0.
        fechada.setFinalizado((short) 1);
        fechada.setBcFgtsSalario(2000.0);
        fechada.setVrFgtsSalario(160.0);
        MovimentoFolha folha = TelaCadastro.salvar(fechada);

        onEdt(() -> assertTrue(main.openMenuItem("Manutencao Folha Finalizada Folha")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                informar(field(tela, "pnlMovimentoFolha"), folha.getIdentificador());
                ((ContatoComboBox) field(tela, "cmbTipoAlteracao")).setSelectedItem(correcao);
                ((ContatoDoubleTextField) field(tela, "txtBaseFgts")).setDouble(2500.0);
                ((ContatoDoubleTextField) field(tela, "txtValorFgts")).setDouble(200.0);
                ((ContatoTextField) field(tela, "txtMotivo")).setText("Hora extra fora da base " + marca);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Checks that the typed identifier was resolved to the payroll before saving; otherwise it
        // fails and lists the messages shown.
        assertEquals(folha, ((SearchEntityFrame) field(tela, "pnlMovimentoFolha")).getCurrentObject(), () -> "payroll not found: " + otherMessages);
        salvarTela();

        // The payroll is reloaded by its key to show that the maintenance changed its stored FGTS
        // fields.
        MovimentoFolha corrigida = (MovimentoFolha) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), folha.getIdentificador());
        assertEquals(2500.0, corrigida.getBcFgtsSalario());
        assertEquals(200.0, corrigida.getVrFgtsSalario());
        // Exactly one maintenance record is expected for the payroll, carrying the change kind and
        // the marked reason typed on the screen.
        List<ManutencaoMovFolhaFinalizado> manutencoes = (List<ManutencaoMovFolhaFinalizado>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ManutencaoMovFolhaFinalizado.class), "movimentoFolha", corrigida, 0, "identificador", true);
        assertEquals(1, manutencoes.size());
        assertEquals(correcao, manutencoes.get(0).getTipoAlteracao());
        assertEquals("Hora extra fora da base " + marca, manutencoes.get(0).getMotivo());
    }
}
