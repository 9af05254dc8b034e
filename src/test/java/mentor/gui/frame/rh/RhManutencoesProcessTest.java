/*
 * Drives four payroll maintenance screens through the running UI of a logged-in session. Each test
 * first stores its fixture records directly with TelaCadastro.salvar and then works the screen,
 * with Swing calls made on the event thread. A per-run mark taken from System.nanoTime keeps
 * names, and in the FGTS tests the year, apart from data left by other runs. Results are read back
 * by primary key through buscar, so assertions check what was stored rather than what the screen
 * holds. salvarTela is the shared save step and relies on the field main, which each test sets
 * with loggedIn before calling any helper.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.CadastroProcessoFgts;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleParcelamentoFgts;
import com.touchcomp.basementor.model.vo.ItemParcelamentoFgts;
import com.touchcomp.basementor.model.vo.MovimentoColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.ferias.ManutencaoPeriodoAquisitivoColaboradorFrame;
import mentor.gui.frame.rh.movimentocentrocustocolaborador.MovimentoColaboradorCentroCustoFrame;
import mentor.gui.frame.rh.parcelamentofgts.ControleParcelamentoFgtsFrame;
import mentor.gui.frame.rh.tomadorservico.AlocacaoTomadorServicoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll maintenance from the menu: the vacation acquisition period of a collaborator; the FGTS
 * instalment of the company's FGTS process; the allocation of the payrolls of a period to a
 * service taker;
 * the moves of a collaborator between cost centres.
 */
@Order(30)
class RhManutencoesProcessTest {

    /**
     * A single day-first pattern is used both to build dates and to compare stored dates as text,
     * so "14/07/2026" means 14 July.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn at the start of every test. salvarTela, alocar and mudarCentroCusto read its
     * body panel state: the tests wait for 1 as edit mode, 2 as insert mode and 0 once a save or
     * cancel has finished.
     */
    private MainFrame main;

    /**
     * Loads a fresh copy through the DAO of the given class, so an assertion sees the stored
     * values and not the object the screen still holds. Callers cast the result.
     */
    private static Object buscar(Class<?> tipo, Long id) throws Exception {
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private void salvarTela() throws Exception {
        // The warnings are counted before the save, so only warnings raised by this save count as
        // a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // the save task shows the record again after the screen has left its insert state
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A message dialog means the save was refused. answer closes it with OK, and the string it
        // returns becomes the failure text.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A warning added during the save also fails the test, and the failure message lists every
        // collected warning.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * The person is saved first so the collaborator refers to a stored Pessoa. The collaborator is
     * active, belongs to the logged company, was admitted on 01/03/2024, earns 2000.0 and is
     * returned in its saved form.
     */
    private static Colaborador colaborador(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/03/2024"));
        c.setValorSalario(2000.0);
        return TelaCadastro.salvar(c);
    }

    /**
     * An acquisition period is not created from its maintenance screen; one found there is edited
     * (its end and closing) and saved.
     */
    @Test
    void periodoAquisitivoEditadoNaManutencao() throws Exception {
        main = loggedIn();
        // Gives the last six digits of nanoTime, for example 123456 when nanoTime ends in
        // ...123456; it is appended to names so that repeated runs do not meet each other's
        // records.
        long marca = System.nanoTime() % 1000000;
        PeriodoAqFeriasColab novo = new PeriodoAqFeriasColab();
        novo.setColaborador(colaborador("Sara Ferias " + marca));
        novo.setDataInicial(DIA.parse("01/03/2025"));
        novo.setDataFinal(DIA.parse("28/02/2026"));
        // The period starts open (0); the test later expects 1 once chcFechado has been ticked.
        novo.setFechado((short) 0);
        PeriodoAqFeriasColab periodo = TelaCadastro.salvar(novo);

        BasePanel tela = (BasePanel) openScreen(ManutencaoPeriodoAquisitivoColaboradorFrame.class.getName());
        // Novo is refused with a dialog on this screen. After OK is answered, the panel is still
        // in state 0 and never reaches insert mode.
        toolbar("Novo");
        answer("Operação inválida para este recurso.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());

        // The lookup runs on the event thread because it fills Swing fields. The wait that follows
        // covers the record arriving later.
        onEdt(() -> tela.findFromPrimaryKey(periodo.getIdentificador()));
        waitUntil(() -> tela.getCurrentObject() != null, "the period found");
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // Checked exceptions from parse are wrapped because the lambda cannot throw them.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("01/03/2026"));
                ((ContatoCheckBox) field(tela, "chcFechado")).setSelected(true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        salvarTela();
        PeriodoAqFeriasColab editado = (PeriodoAqFeriasColab) buscar(PeriodoAqFeriasColab.class, periodo.getIdentificador());
        // Only the end date and the closing flag were edited. The start date and the collaborator
        // must come back unchanged.
        assertEquals("01/03/2026", DIA.format(editado.getDataFinal()));
        assertEquals("01/03/2025", DIA.format(editado.getDataInicial()));
        assertEquals((short) 1, editado.getFechado().shortValue());
        assertEquals(periodo.getColaborador(), editado.getColaborador());
    }

    /**
     * Builds a finalised payroll whose only FGTS is on salary. The bases are derived from that
     * value: 600.0 gives an FGTS and INSS base of 600 / 0.08 = 7500 and an INSS value of 7500 ×
     * 0.09 = 675, up to floating-point rounding. Every vacation and 13th-salary amount is zero.
     */
    private static void folha(AberturaPeriodo periodo, Colaborador colaborador, double fgts) throws Exception {
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(periodo);
        m.setColaborador(colaborador);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setFinalizado((short) 1);
        m.setVrFgtsSalario(fgts);
        m.setVrFgtsFerias(0.0);
        m.setVrFgts13Sal(0.0);
        m.setBcFgtsSalario(fgts / 0.08);
        m.setBcFgtsFerias(0.0);
        m.setBcFgts13Sal(0.0);
        m.setBcInssSalario(fgts / 0.08);
        m.setVrInssSalario(fgts / 0.08 * 0.09);
        m.setBcInssFerias(0.0);
        m.setVrInssFerias(0.0);
        m.setBcInss13Sal(0.0);
        m.setVrInss13Sal(0.0);
        TelaCadastro.salvar(m);
    }

    /**
     * An FGTS instalment of 1,000.00 of the company's FGTS process is spread over the FGTS of the
     * payrolls of the process period, the earliest admitted first: 600.00 to the first, the 400.00
     * left to the second, whose other 100.00 stay as balance.
     */
    @Test
    void parcelamentoFgtsDistribuiAParcelaPelosColaboradores() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // Maps the mark onto a year from 2300 to 2899, so the whole-year process and its March
        // payroll are unlikely to overlap those of another run.
        int ano = 2300 + (int) (marca % 600);
        CadastroProcessoFgts processo = new CadastroProcessoFgts();
        processo.setEmpresa(StaticObjects.getLogedEmpresa());
        processo.setDescricao("Processo FGTS " + marca);
        processo.setPeriodoInicio(DIA.parse("01/01/" + ano));
        processo.setPeriodoFinal(DIA.parse("31/12/" + ano));
        // The process defines ten instalments of 1000.0. Later the screen is expected to show that
        // 1000.0 in txtParcelaProcesso.
        processo.setVlrParcela(1000.0);
        processo.setQtdadeParcela(10L);
        TelaCadastro.salvar(processo);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha parcelamento " + marca);
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        // The payroll period is March of the same year, inside the process period of 1 January to
        // 31 December.
        aberta.setDataInicio(DIA.parse("01/03/" + ano));
        aberta.setDataFinal(DIA.parse("31/03/" + ano));
        aberta.setDataPagamento(DIA.parse("05/04/" + ano));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        Colaborador antigo = colaborador("Ivo Parcela " + marca);
        Colaborador novo = colaborador("Lia Parcela " + marca);
        // The second collaborator is saved again with a later admission date. The first one keeps
        // 01/03/2024, so that collaborator is the earlier admitted.
        novo.setDataAdmissao(DIA.parse("01/06/2025"));
        novo = TelaCadastro.salvar(novo);
        // The later-admitted collaborator's payroll is stored first. Because of this, the 600/400
        // split can only come from ordering by admission, not by insertion.
        folha(periodo, novo, 500.0);
        folha(periodo, antigo, 600.0);

        BasePanel tela = (BasePanel) openScreen(ControleParcelamentoFgtsFrame.class.getName());
        toolbar("Novo");
        // Insert mode (2) must be reached before the fields are filled.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/03/" + ano));
                ((ContatoDoubleTextField) field(tela, "txtValorParcela")).setDouble(1000.0);
                assertEquals(1000.0, ((ContatoDoubleTextField) field(tela, "txtParcelaProcesso")).getDouble());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(button((java.awt.Container) tela, "Apurar Valores"));
        // The wait also stops on a dialog so that a refusal does not hang the test; salvarTela
        // then fails on that dialog.
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null, "the FGTS of the collaborators");
        salvarTela();

        // The identifier comes from the object the screen holds after saving, and the record is
        // reloaded to check the items that were stored.
        ControleParcelamentoFgts salvo = (ControleParcelamentoFgts) buscar(ControleParcelamentoFgts.class,
                ((ControleParcelamentoFgts) tela.getCurrentObject()).getIdentificador());
        assertEquals(2, salvo.getItens().size());
        // Items are matched by collaborator rather than by position, because their stored order is
        // not assumed.
        ItemParcelamentoFgts primeiro = salvo.getItens().stream().filter(i -> i.getColaborador().equals(antigo)).findFirst().orElseThrow();
        Colaborador segundo = novo;
        ItemParcelamentoFgts ultimo = salvo.getItens().stream().filter(i -> i.getColaborador().equals(segundo)).findFirst().orElseThrow();
        assertEquals(600.0, primeiro.getValorFgts());
        assertEquals(400.0, ultimo.getValorFgts());
        assertEquals(100.0, ultimo.getSaldo());
    }

    /**
     * An instalment saved before, found again on the screen just opened and edited: Apurar Valores
     * works out the FGTS of the process period again (600.00 of the one payroll).
     */
    @Test
    void parcelamentoFgtsEditadoApuraOsValoresDeNovo() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        int ano = 2300 + (int) (marca % 600);
        CadastroProcessoFgts processo = new CadastroProcessoFgts();
        processo.setEmpresa(StaticObjects.getLogedEmpresa());
        processo.setDescricao("Processo FGTS " + marca);
        processo.setPeriodoInicio(DIA.parse("01/01/" + ano));
        processo.setPeriodoFinal(DIA.parse("31/12/" + ano));
        processo.setVlrParcela(1000.0);
        processo.setQtdadeParcela(10L);
        TelaCadastro.salvar(processo);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha reapuracao " + marca);
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        aberta.setDataInicio(DIA.parse("01/05/" + ano));
        aberta.setDataFinal(DIA.parse("31/05/" + ano));
        aberta.setDataPagamento(DIA.parse("05/06/" + ano));
        Colaborador rui = colaborador("Rui Parcela " + marca);
        folha(TelaCadastro.salvar(aberta), rui, 600.0);
        // The instalment is stored directly with no items, so every row seen later must come from
        // Apurar Valores run during the edit.
        ControleParcelamentoFgts c = new ControleParcelamentoFgts();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setPeriodoInicial(DIA.parse("01/05/" + ano));
        c.setValorParcela(1000.0);
        c.setValorParcelaInformada(1000.0);
        c.setDiferenca(0.0);
        c.setParcelas("1/10");
        ControleParcelamentoFgts parcela = TelaCadastro.salvar(c);

        // The open screen is closed first, so the instalment is found on a freshly opened
        // instance.
        onEdt(main::closeScreen);
        BasePanel tela = (BasePanel) openScreen(ControleParcelamentoFgtsFrame.class.getName());
        onEdt(() -> tela.findFromPrimaryKey(parcela.getIdentificador()));
        waitUntil(() -> tela.getCurrentObject() != null, "the instalment found");
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        click(button((java.awt.Container) tela, "Apurar Valores"));
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null, "the FGTS of the collaborators");
        // Here a dialog instead of rows fails at once, with the dialog's text.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The rows are read from the table, because this edit is never saved.
        List<ItemParcelamentoFgts> itens = colaboradores.getObjects();
        assertEquals(600.0, itens.stream().filter(i -> i.getColaborador().equals(rui)).findFirst().orElseThrow().getValorFgts());
        // Cancels the edit, so the recalculated values are not stored.
        TelaCadastro.cancelar();
    }

    /** Types the identifier into the search field and leaves it, as a user does. */
    private static void informar(SearchEntityFrame pesquisa, Long identificador) {
        pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(identificador));
        // The focus-lost event is fired by hand, so the frame looks the code up just as it does
        // when a user tabs away.
        pesquisa.focusLost(new java.awt.event.FocusEvent(pesquisa.getTxtIdentificadorCodigo(), java.awt.event.FocusEvent.FOCUS_LOST));
    }

    /**
     * Opens insert mode and fills the period and the service taker by identifier. Preencher
     * Colaboradores is clicked in the same event-thread task, after both lookups have run. Callers
     * then read tblItensAlocador.
     */
    private void alocar(BasePanel tela, AberturaPeriodo periodo, TomadorServicoRh tomador) throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                informar(field(tela, "pnlAberturaPeriodo"), periodo.getIdentificador());
                informar(field(tela, "pnltomadorServico"), tomador.getIdentificador());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            button((java.awt.Container) tela, "Preencher Colaboradores").doClick();
        });
    }

    /**
     * The payrolls of a period are allocated to a service taker; a second taker of the same
     * period finds none left to allocate.
     */
    @Test
    void alocacaoDasFolhasAoTomadorDeServico() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha tomador " + marca);
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        // The dates are fixed. Uniqueness comes from the mark in the calculation type's
        // description and in the names.
        aberta.setDataInicio(DIA.parse("01/05/2026"));
        aberta.setDataFinal(DIA.parse("31/05/2026"));
        aberta.setDataPagamento(DIA.parse("05/06/2026"));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        // Two finalised payrolls in the period. Their FGTS values, 80 and 90, only need to be
        // nonzero to build a payroll.
        folha(periodo, colaborador("Davi Tomador " + marca), 80.0);
        folha(periodo, colaborador("Eva Tomador " + marca), 90.0);
        TomadorServicoRh[] tomadores = new TomadorServicoRh[2];
        for (int i = 0; i < 2; i++) {
            TomadorServicoRh t = new TomadorServicoRh();
            t.setDescricao("Tomador " + i + " " + marca);
            tomadores[i] = TelaCadastro.salvar(t);
        }

        BasePanel tela = (BasePanel) openScreen(AlocacaoTomadorServicoFrame.class.getName());
        ContatoTable itens = field(tela, "tblItensAlocador");
        alocar(tela, periodo, tomadores[0]);
        // Both payrolls of the period are offered to the first taker.
        assertEquals(2, itens.getRowCount());
        salvarTela();
        AlocadorTomadorServico alocado = (AlocadorTomadorServico) buscar(AlocadorTomadorServico.class,
                ((AlocadorTomadorServico) tela.getCurrentObject()).getIdentificador());
        assertEquals(tomadores[0], alocado.getTomador());
        assertEquals(2, alocado.getItemTomadores().size());

        // A second allocation is made on the same screen right after the save. The period's
        // payrolls are already allocated, so no row is filled.
        alocar(tela, periodo, tomadores[1]);
        assertEquals(0, itens.getRowCount());
        // Cancel asks for confirmation. Answering yes drops the unsaved second allocation, and
        // state 0 confirms the screen has left insert mode.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new allocation to be dropped");
    }

    /**
     * Fills the collaborator, the cost centre and the start date (dd/MM/yyyy) in insert mode,
     * saves through salvarTela and returns the movement reloaded from the database.
     */
    private MovimentoColaboradorCentroCusto mudarCentroCusto(BasePanel tela, Colaborador colaborador, CentroCusto cc, String inicio) throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
                ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setAndShowCurrentObject(cc);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse(inicio));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        salvarTela();
        return (MovimentoColaboradorCentroCusto) buscar(MovimentoColaboradorCentroCusto.class,
                ((MovimentoColaboradorCentroCusto) tela.getCurrentObject()).getIdentificador());
    }

    /**
     * A collaborator moved to a second cost centre: the new movement follows the first, which
     * ends the day before; the query of his movements of the year lists both.
     */
    @Test
    void movimentoDeCentroDeCustoEncerraOAnterior() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Colaborador colaborador = colaborador("Rita Centro " + marca);
        CentroCusto[] centros = new CentroCusto[2];
        for (int i = 0; i < 2; i++) {
            // the cost-centre search takes the centres of the logged company only
            centros[i] = RhBeneficiosProcessTest.centroCusto("Setor " + i + " " + marca);
        }
        BasePanel tela = (BasePanel) openScreen(MovimentoColaboradorCentroCustoFrame.class.getName());
        // The first move starts on 01/02/2026 and the second on 15/07/2026, so the first is
        // expected to end on 14/07/2026.
        MovimentoColaboradorCentroCusto primeiro = mudarCentroCusto(tela, colaborador, centros[0], "01/02/2026");
        MovimentoColaboradorCentroCusto segundo = mudarCentroCusto(tela, colaborador, centros[1], "15/07/2026");
        assertEquals(primeiro, segundo.getMovimentoAnterior());
        assertEquals("14/07/2026", DIA.format(((MovimentoColaboradorCentroCusto) buscar(MovimentoColaboradorCentroCusto.class,
                primeiro.getIdentificador())).getDataFinal()));

        // The query fields on the same screen search the year 2026, which holds both movements.
        ContatoTable consulta = field(tela, "tblConsultaMovimentos");
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaboradorConsulta")).setAndShowCurrentObject(colaborador);
                ((ContatoDateTextField) field(tela, "txtDataInicialConsulta")).setCurrentDate(DIA.parse("01/01/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinalConsulta")).setCurrentDate(DIA.parse("31/12/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The button is clicked in the same event-thread task, after the collaborator and the
            // dates are set.
            button((java.awt.Container) tela, "Buscar Movimentos").doClick();
        });
        assertEquals(2, consulta.getRowCount());
    }
}
