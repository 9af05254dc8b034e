/*
 * Drives payroll screens end to end. Each test logs in, saves its seed records straight through
 * TelaCadastro.salvar and opens a screen by class name. It fills the screen's components on the
 * event thread, presses toolbar or screen buttons, then reads the stored rows back through
 * CoreService to check the computed values. The helpers novo, salvarTela and recusado wrap the
 * toolbar cycle and wait on the body panel's state, where 2 is insert mode, 1 edit mode and 0
 * idle, as their wait labels say. They all read the main field, so each test first sets it from
 * loggedIn.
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
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ApuracaoCustoProvisao;
import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.CadastroProcessoFgts;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DiasGozoFerias;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.ItemApuracaoVlrFgtsPeriodo;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioEvento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemCustoMensalColaborador;
import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoFerias;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.FechamentoBeneficioVTFrame;
import mentor.gui.frame.rh.complementosalario.CalculoComplementoSalarioFrame;
import mentor.gui.frame.rh.complementosalario.FolhaComplementarPeriodoFrame;
import mentor.gui.frame.rh.diasgozoferias.DiasGozoFeriasFrame;
import mentor.gui.frame.rh.ferias.LicencaRemuneradaFrame;
import mentor.gui.frame.rh.ferias.TipoFeriasFrame;
import mentor.gui.frame.rh.parcelamentofgts.ControleProcessoFgtsFrame;
import mentor.gui.frame.rh.provisao.ApuracaoCustoProvisaoFrame;
import mentor.gui.frame.rh.recisao.TerminoContratoTSVFrame;
import mentor.gui.frame.rh.tabelainss.TabelaINSSFrame;
import mentor.gui.frame.rh.tabelairrf.TabelaIRRFFrame;
import mentor.gui.frame.rh.tiposcalculo.TipoCalculoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll records and processes from the menu that no other test runs: the paid leave of a
 * collaborator, the INSS and IRRF tables, the FGTS process, the transport voucher closing, the
 * kind of vacation, the vacation days by absences, the kind of payroll calculation, the monthly
 * cost apuration, the end of contract of a worker without bond and the salary complement.
 */
@Order(30)
public class RhMovimentosProcessTest {

    /**
     * Parses every date used here, both for seed entities and for date fields, so each literal
     * must be day/month/year with a four-digit year. A wrong shape makes parse throw
     * ParseException, which inside naTela comes out wrapped in IllegalStateException.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The frame returned by loggedIn in the running test. toolbar, novo, salvarTela and recusado
     * reach the toolbar panel and the body panel's state through it, so calling them before a test
     * assigns it throws NullPointerException.
     */
    private MainFrame main;

    /**
     * Looks up the stored entities of tipo whose propriedade equals valor. It passes the type's
     * DAO from CoreDAOFactory and the fixed arguments 0, "identificador" and true. Callers check
     * the list's size and read rows by position, so checks such as the band with index 1 coming
     * first depend on the order this call returns. The raw List<?> needs a cast at each use.
     */
    private static List<?> buscar(Class<?> tipo, String propriedade, Object valor) throws Exception {
        return (List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(tipo), propriedade, valor, 0, "identificador", true);
    }

    /**
     * A year from 2200 on with no INSS or IRRF table starting on its first day, nor on the next
     * year's (the tables of the tests take whole years).
     */
    static int anoLivre() throws Exception {
        // Draws candidate years until one is free. Nothing bounds the number of rounds: the method
        // returns only once both the year and the next are clear in both tables.
        while (true) {
            // The remainder of nanoTime by 7000 is added to 2200, so a remainder of 1234 gives the
            // year 3434, keeping test years far from the years of real tables.
            int ano = 2200 + (int) (System.nanoTime() % 7000);
            boolean livre = true;
            // Checks the candidate and the following year because the IRRF test saves a second
            // table starting on the first day of ano + 1. A taken successor would make that save
            // meet an existing table.
            for (int a = ano; a <= ano + 1; a++) {
                // Each lookup matches only tables whose dataInicial is exactly the first of
                // January of the year. &= keeps livre false once any of the four lookups (INSS and
                // IRRF, for two years) returns a row.
                livre &= buscar(TabelaINSS.class, "dataInicial", DIA.parse("01/01/" + a)).isEmpty()
                        && buscar(TabelaIRRF.class, "dataInicial", DIA.parse("01/01/" + a)).isEmpty();
            }
            if (livre) {
                return ano;
            }
        }
    }

    /**
     * Finds the toolbar button by its text inside the main frame's toolbar panel and clicks it.
     * The text must match the label shown, such as Novo, Salvar, Editar or Cancelar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Starts a new record and blocks until the body panel reports state 2, so fields are filled
     * only after the screen has entered insert mode.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private void salvarTela() throws Exception {
        // Counts the messages already logged, so that only messages raised by this save count as a
        // refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends in one of three ways: the panel is back in
        // state 0 with no save running, an error dialog opens, or a new message is logged. A
        // refusal therefore stops the wait without reaching the idle state.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // An error dialog means the screen refused the record. The dialog is closed with
        // CLOSED_OPTION, and what answer returns goes into the failure text.
        if (messageDialog() != null) {
            throw new AssertionError("refused: " + answer("", JOptionPane.CLOSED_OPTION));
        }
        // A refusal reported as a logged message instead of a dialog fails here, with the whole
        // message list in the failure text.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * Fails with the message of the error dialog showing, if any.
     */
    private static void semErro() throws Exception {
        // Called right after a screen button's wait, because that wait also ends when a dialog
        // opens. The dialog is closed, so later steps do not run into it.
        if (messageDialog() != null) {
            throw new AssertionError("refused: " + answer("", JOptionPane.CLOSED_OPTION));
        }
    }

    /**
     * Expects the save to be refused. answer is given the expected text and OK_OPTION, then the
     * record is cancelled and the confirmation answered yes. The final wait for state 0 leaves the
     * screen idle, so the next novo or lookup starts after the rejected record has been dropped,
     * not while it is still in insert mode.
     */
    private void recusado(String mensagem) throws Exception {
        toolbar("Salvar");
        answer(mensagem, JOptionPane.OK_OPTION);
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");
    }

    /**
     * Fill-in block for naTela. Unlike Runnable, its method may throw checked exceptions, such as
     * the ParseException of DIA.parse.
     */
    private interface Tela {
        void preencher() throws Exception;
    }

    /**
     * Runs the block through onEdt, so Swing components are set on the event thread. A checked
     * exception from the block is rethrown as IllegalStateException with it as the cause.
     */
    private static void naTela(Tela t) throws Exception {
        onEdt(() -> {
            try {
                t.preencher();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Saves a Pessoa with a fixed birth date in its Complemento. It then saves a Colaborador of
     * the logged company that points at the saved Pessoa, is active and has the given admission
     * (dd/MM/yyyy) and salary. The registration number is nanoTime modulo 100000, such as 48213.
     * The method returns the Colaborador as salvar returns it, and callers use that instance in
     * screen fields and lookups.
     */
    public static Colaborador colaborador(String nome, String admissao, double salario) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Complemento complemento = new Complemento();
        complemento.setDataNascimento(DIA.parse("15/06/1990"));
        pessoa.setComplemento(complemento);
        // The Pessoa returned by salvar replaces the local one, so the Colaborador refers to the
        // stored instance.
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setNumeroRegistro(String.valueOf(System.nanoTime() % 100000));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse(admissao));
        c.setValorSalario(salario);
        return TelaCadastro.salvar(c);
    }

    /**
     * A paid leave of a collaborator from 10/03/2026 to 19/03/2026 is saved with its 10 days
     * counted by the screen; a leave ending before it starts is refused with the screen's message.
     */
    @Test
    void licencaRemuneradaContaOsDiasERecusaDatasInvertidas() throws Exception {
        main = loggedIn();
        // marca is a nanoTime remainder below 1000000. It makes the collaborator's name distinct,
        // so the lookup by colaborador finds only the leave saved in this test.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Colaborador colaborador = colaborador("Lia " + marca, "01/02/2025", 2500.0);

        LicencaRemuneradaFrame tela = (LicencaRemuneradaFrame) openScreen(LicencaRemuneradaFrame.class.getName());
        novo();
        naTela(() -> {
            ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
            ((ContatoDateTextField) field(tela, "txtDataInicio")).setCurrentDate(DIA.parse("10/03/2026"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("19/03/2026"));
        });
        // Counting both ends, the 10th through the 19th is 19 − 10 + 1 = 10 days. The screen fills
        // diasLicenca itself, since nothing here sets it.
        salvarTela();
        List<?> salvas = buscar(LicencaRemuneradaColaborador.class, "colaborador", colaborador);
        assertEquals(1, salvas.size());
        LicencaRemuneradaColaborador licenca = (LicencaRemuneradaColaborador) salvas.get(0);
        assertEquals(10, licenca.getDiasLicenca());
        // The company is never typed on the screen, so the saved leave holding the logged company
        // shows the screen fills it on save.
        assertEquals(StaticObjects.getLogedEmpresa(), licenca.getEmpresa());

        novo();
        naTela(() -> {
            ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
            ((ContatoDateTextField) field(tela, "txtDataInicio")).setCurrentDate(DIA.parse("20/04/2026"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("10/04/2026"));
        });
        // A start after the end is refused. The count staying at 1 afterwards shows the rejected
        // record was dropped, not stored.
        recusado("Data Final está menor que a Data Inicial");
        assertEquals(1, buscar(LicencaRemuneradaColaborador.class, "colaborador", colaborador).size());
    }

    /**
     * An INSS table of a year of its own is saved with its band, numbered 1; a second table whose
     * period falls inside it is refused with the screen's message.
     */
    @Test
    void tabelaInssSalvaComFaixaERecusaPeriodoSobreposto() throws Exception {
        main = loggedIn();
        // A free year keeps the INSS screen's overlap rule from refusing this first table because
        // of a table left by an earlier run.
        int ano = anoLivre();
        TabelaINSSFrame tela = (TabelaINSSFrame) openScreen(TabelaINSSFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("31/12/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorSalarioMinimo")).setDouble(1518.0);
            ((ContatoDoubleTextField) field(tela, "txtLimiteMaximoINSS")).setDouble(8157.41);
            // The band is added straight to the table's rows with no index set, so the stored
            // index of 1 checked below comes from the screen's save.
            ItemTabelaINSS faixa = new ItemTabelaINSS();
            faixa.setValorAte(1518.0);
            faixa.setAliquotaInss(7.5);
            faixa.setAliquotaInssIrrf(7.5);
            ((ContatoTable) field(tela, "tblItemINSS")).addRow(faixa);
        });
        salvarTela();
        List<?> tabelas = buscar(TabelaINSS.class, "dataInicial", DIA.parse("01/01/" + ano));
        assertEquals(1, tabelas.size());
        TabelaINSS tabela = (TabelaINSS) tabelas.get(0);
        assertEquals(8157.41, tabela.getVrLimiteMaximoInss());
        // calcularVrInssEscalonado is never set here yet is stored as 1, so the screen sets it
        // when saving. The TSV test, which saves a table without the screen, sets it to 0 by hand.
        assertEquals((short) 1, tabela.getCalcularVrInssEscalonado());
        List<?> faixas = buscar(ItemTabelaINSS.class, "tabelaINSS", tabela);
        assertEquals(1, faixas.size());
        assertEquals((short) 1, ((ItemTabelaINSS) faixas.get(0)).getIndice());
        assertEquals(7.5, ((ItemTabelaINSS) faixas.get(0)).getAliquotaInss());

        // The June range lies inside the whole year already saved, so the screen refuses it.
        // Finding nothing under the June start date afterwards confirms that no second table was
        // stored.
        novo();
        naTela(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/06/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("30/06/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorSalarioMinimo")).setDouble(1518.0);
            ((ContatoDoubleTextField) field(tela, "txtLimiteMaximoINSS")).setDouble(8157.41);
        });
        recusado("Já existe uma tabela inss entre as datas informadas!");
        assertEquals(0, buscar(TabelaINSS.class, "dataInicial", DIA.parse("01/06/" + ano)).size());
    }

    /**
     * An INSS table of a year of its own, saved, then edited and saved again: a new table whose
     * period falls inside it is still refused with the screen's message.
     */
    @Test
    void tabelaInssEditadaAntesRecusaPeriodoSobreposto() throws Exception {
        main = loggedIn();
        int ano = anoLivre();
        TabelaINSSFrame tela = (TabelaINSSFrame) openScreen(TabelaINSSFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("31/12/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorSalarioMinimo")).setDouble(1518.0);
            ((ContatoDoubleTextField) field(tela, "txtLimiteMaximoINSS")).setDouble(8157.41);
        });
        salvarTela();
        // Edits and saves the stored table without changing anything, in state 1. The overlap
        // check on the new table below must still see the table after that second save.
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        salvarTela();

        novo();
        naTela(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/06/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("30/06/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorSalarioMinimo")).setDouble(1518.0);
            ((ContatoDoubleTextField) field(tela, "txtLimiteMaximoINSS")).setDouble(8157.41);
        });
        recusado("Já existe uma tabela inss entre as datas informadas!");
        assertEquals(0, buscar(TabelaINSS.class, "dataInicial", DIA.parse("01/06/" + ano)).size());
    }

    /**
     * Saves a finished payroll (finalizado 1) of the logged company for the period and
     * collaborator. Only the FGTS base and the FGTS amount are filled: the two values the FGTS
     * test expects the screen to total per period.
     */
    private static MovimentoFolha folha(AberturaPeriodo periodo, Colaborador colaborador, double base, double fgts) throws Exception {
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        folha.setBcFgtsSalario(base);
        folha.setVrFgtsSalario(fgts);
        return TelaCadastro.salvar(folha);
    }

    /**
     * An FGTS process over March of a year of its own finds, with Apuração Valores, the FGTS of
     * the two payrolls of that month (2,000.00 and 1,500.50 of base, 160.00 and 120.04 of FGTS):
     * one period row with 3,500.50 and 280.04, the debit found 280.04; an informed debit of
     * 1,000.00 over 2 instalments, then changed to 4, saves instalments of 250.00; it is saved with
     * that row, and the balance of the first collaborator is then 160.00.
     */
    @Test
    void processoFgtsApuraOsValoresDoPeriodoEOSaldoDoColaborador() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The year is drawn like in anoLivre but without its checks. The period and payrolls are
        // new rows tied to this run's collaborators.
        int ano = 2200 + (int) (System.nanoTime() % 7000);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha mensal " + marca);
        // The same raw tipoFolha 6 is given to the monthly period of the monthly cost test.
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        aberta.setDataInicio(DIA.parse("01/03/" + ano));
        aberta.setDataFinal(DIA.parse("31/03/" + ano));
        aberta.setDataPagamento(DIA.parse("05/04/" + ano));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        Colaborador ana = colaborador("Ana FGTS " + marca, "01/01/2020", 2000.0);
        Colaborador bia = colaborador("Bia FGTS " + marca, "01/01/2020", 1500.5);
        // Two payrolls in the same period. Their bases add to 2,000.00 + 1,500.50 = 3,500.50 and
        // their FGTS to 160.00 + 120.04 = 280.04, the totals expected in the single period row.
        folha(periodo, ana, 2000.0, 160.0);
        folha(periodo, bia, 1500.5, 120.04);

        ControleProcessoFgtsFrame tela = (ControleProcessoFgtsFrame) openScreen(ControleProcessoFgtsFrame.class.getName());
        novo();
        String processo = "PROC-" + marca;
        // The initial and final periods are both March, so the apuration covers one month and
        // yields one row. The row shows that month as month/year, such as 03/3434.
        naTela(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Parcelamento " + marca);
            ((ContatoTextField) field(tela, "txtNumeroProcesso")).setText(processo);
            ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/03/" + ano));
            ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/03/" + ano));
        });
        ContatoTable periodos = field(tela, "tblValoresPeriodo");
        // Messages are counted before the click so the wait can also stop on a new message.
        // semErro turns an error dialog into a failure, and a message-only outcome shows in the
        // text of the row-count check.
        int avisos = otherMessages.size();
        click(button((Container) tela, "Apuração Valores"));
        waitUntil(() -> periodos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the FGTS of the period");
        semErro();
        assertEquals(1, periodos.getRowCount(), () -> "" + otherMessages);
        ItemApuracaoVlrFgtsPeriodo linha = (ItemApuracaoVlrFgtsPeriodo) periodos.getObjects().get(0);
        assertEquals("03/" + ano, linha.getPeriodo());
        assertEquals(3500.5, linha.getValorTotalBase());
        assertEquals(280.04, linha.getValorTotalFgts());
        // The calculated debit equals the FGTS total of the only period row, 280.04.
        assertEquals(280.04, ((ContatoDoubleTextField) field(tela, "txtDebitoCalculado")).getDouble());
        // The order matters. The count of 2 instalments and the debit of 1,000.00 are set first,
        // sair leaves the debit field, then the count becomes 4. The stored instalment of 250.00
        // is 1,000.00 / 4, not 1,000.00 / 2 = 500.00, so it follows the last count.
        naTela(() -> {
            ((ContatoLongTextField) field(tela, "txtNrParcelas")).setLong(2L);
            ((ContatoDoubleTextField) field(tela, "txtDebitoInformado")).setDouble(1000.0);
            TelaCadastro.sair(field(tela, "txtDebitoInformado"));
            ((ContatoLongTextField) field(tela, "txtNrParcelas")).setLong(4L);
        });
        salvarTela();
        List<?> salvos = buscar(CadastroProcessoFgts.class, "numeroProcesso", processo);
        assertEquals(1, salvos.size());
        CadastroProcessoFgts salvo = (CadastroProcessoFgts) salvos.get(0);
        // The apurated debit stays 280.04 while the informed 1,000.00 drives the instalment, so
        // the two values are stored apart.
        assertEquals(280.04, salvo.getVlrDebitoApurado());
        assertEquals(250.0, salvo.getVlrParcela());
        // The period row found by Apuração Valores is stored with the process, linked through
        // cadastroFgts.
        assertEquals(1, buscar(ItemApuracaoVlrFgtsPeriodo.class, "cadastroFgts", salvo).size());

        // The balance is asked for the first collaborator only. Her payroll's FGTS of 160.00 shows
        // as both balance and debit, not the 280.04 of the whole process.
        naTela(() -> ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(ana));
        ContatoDoubleTextField saldo = field(tela, "txtSaldoCol");
        click(button((Container) tela, "Saldo"));
        // The wait treats a null or non-positive value as the balance not yet being shown.
        waitUntil(() -> saldo.getDouble() != null && saldo.getDouble() > 0, "the balance of the collaborator");
        assertEquals(160.0, saldo.getDouble());
        assertEquals(160.0, ((ContatoDoubleTextField) field(tela, "txtDebitoCol")).getDouble());
    }

    /**
     * The transport voucher closing of a payroll period whose VT dates run from Monday 03/08/2026
     * to Friday 14/08/2026 (10 working days): a collaborator with a line of fare 4.50 taken twice
     * a day gets 9.00 a day and 90.00 for the period; the closing is saved with the period and
     * the collaborator's entry, and a second closing of that period is refused with the screen's
     * message.
     */
    @Test
    void fechamentoValeTransporteDoPeriodoPorDiasUteis() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The VT range is two Monday-to-Friday weeks, which gives the 10 working days expected.
        // The VA range is made equal here, while the next test gives it different bounds to tell
        // which range the screen copies.
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataInicialVT(DIA.parse("03/08/2026"));
        p.setDataFinalVT(DIA.parse("14/08/2026"));
        p.setDataInicialVA(DIA.parse("03/08/2026"));
        p.setDataFinalVA(DIA.parse("14/08/2026"));
        p.setDataPagamento(DIA.parse("31/08/2026"));
        PeriodoFolhaPagamento periodo = TelaCadastro.salvar(p);
        CadastroLinhaTransporte l = new CadastroLinhaTransporte();
        l.setDescricao("Linha " + marca);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setAtiva((short) 1);
        // With no fixed value, the fare of 4.50 is what the closing multiplies. Two trips a day ×
        // 4.50 = 9.00 a day, and × 10 days = 90.00.
        l.setPossuiValorFixo((short) 0);
        l.setTarifa(4.5);
        CadastroLinhaTransporte linha = TelaCadastro.salvar(l);
        Colaborador colaborador = colaborador("Vitor VT " + marca, "01/01/2024", 2000.0);
        LinhaTransporteColaborador doColaborador = new LinhaTransporteColaborador();
        doColaborador.setColaborador(colaborador);
        doColaborador.setDescontar((short) 1);
        ItemLinhaTransporteColaborador item = new ItemLinhaTransporteColaborador();
        item.setAtiva((short) 1);
        item.setLinhaTransporte(linha);
        item.setQtdadeDiaria(2);
        // The item points back at its parent and is also put in the parent's list of lines, so
        // both sides of the link are set before the parent is saved.
        item.setParamLinhaTrans(doColaborador);
        doColaborador.getLinhasTransporte().add(item);
        TelaCadastro.salvar(doColaborador);

        FechamentoBeneficioVTFrame tela = (FechamentoBeneficioVTFrame) openScreen(FechamentoBeneficioVTFrame.class.getName());
        novo();
        naTela(() -> ((ContatoComboBox) field(tela, "cmbPeriodoFolha")).setSelectedItem(periodo));
        // Choosing the period fills the closing's start date before anything is generated.
        assertEquals(DIA.parse("03/08/2026"), ((ContatoDateTextField) field(tela, "txtDataInicial")).getCurrentDate());
        ContatoList colaboradores = field(tela, "listLinhas");
        int avisos = otherMessages.size();
        click(button((Container) tela, "Gerar"));
        // Other collaborators of the company may appear in the list, so the wait looks for this
        // collaborator's entry, not for any row.
        waitUntil(() -> doColaboradorNaLista(colaboradores, colaborador) != null || messageDialog() != null || otherMessages.size() > avisos, "the closing of the collaborator");
        semErro();
        FechamentoColaboradorVT gerado = doColaboradorNaLista(colaboradores, colaborador);
        assertEquals(10.0, gerado.getQuantidadeDias(), () -> "" + otherMessages);
        assertEquals(9.0, gerado.getValorPorDia());
        assertEquals(90.0, gerado.getValorTotal());
        assertEquals(1, gerado.getLinhas().size());
        assertEquals((short) 0, gerado.getDetecDifRecalc());
        salvarTela();
        List<?> salvos = buscar(FechamentoBeneficioVT.class, "periodoFolhaPagamento", periodo);
        assertEquals(1, salvos.size());
        List<?> entradas = buscar(FechamentoColaboradorVT.class, "colaborador", colaborador);
        assertEquals(1, entradas.size());
        // The stored entry's totalCredito equals the generated total of 90.00.
        assertEquals(90.0, ((FechamentoColaboradorVT) entradas.get(0)).getTotalCredito());

        novo();
        naTela(() -> ((ContatoComboBox) field(tela, "cmbPeriodoFolha")).setSelectedItem(periodo));
        // A second closing of the same period is refused, and the count of stored closings stays
        // at 1.
        recusado("Já existe um fechamento com este período de folha de pagamento!");
        assertEquals(1, buscar(FechamentoBeneficioVT.class, "periodoFolhaPagamento", periodo).size());
    }

    /**
     * The transport voucher closing takes its dates from the period's VT range, not from its meal
     * voucher range, when the period is chosen.
     */
    @Test
    void fechamentoValeTransporteTomaDatasDoVT() throws Exception {
        main = loggedIn();
        PeriodoFolhaPagamento p = new PeriodoFolhaPagamento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setDataInicialVT(DIA.parse("03/09/2026"));
        p.setDataFinalVT(DIA.parse("18/09/2026"));
        // The VA range covers the whole month, while VT runs from the 3rd to the 18th. The
        // screen's dates matching the VT ends shows which range it copies.
        p.setDataInicialVA(DIA.parse("01/09/2026"));
        p.setDataFinalVA(DIA.parse("30/09/2026"));
        p.setDataPagamento(DIA.parse("30/09/2026"));
        PeriodoFolhaPagamento periodo = TelaCadastro.salvar(p);

        FechamentoBeneficioVTFrame tela = (FechamentoBeneficioVTFrame) openScreen(FechamentoBeneficioVTFrame.class.getName());
        novo();
        naTela(() -> ((ContatoComboBox) field(tela, "cmbPeriodoFolha")).setSelectedItem(periodo));
        assertEquals(DIA.parse("03/09/2026"), ((ContatoDateTextField) field(tela, "txtDataInicial")).getCurrentDate());
        assertEquals(DIA.parse("18/09/2026"), ((ContatoDateTextField) field(tela, "txtDataFinal")).getCurrentDate());
        // Nothing is generated. The new closing is cancelled so the screen is left idle.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new closing to be dropped");
    }

    /**
     * Searches the list's objects in order for the entry whose collaborator equals the given one,
     * casting each to FechamentoColaboradorVT. It returns null while the entry is absent, which is
     * what the VT test's wait polls on.
     */
    private static FechamentoColaboradorVT doColaboradorNaLista(ContatoList lista, Colaborador colaborador) {
        for (Object o : lista.getObjects()) {
            if (colaborador.equals(((FechamentoColaboradorVT) o).getColaborador())) {
                return (FechamentoColaboradorVT) o;
            }
        }
        return null;
    }

    /**
     * An IRRF table of a year of its own is saved with its two bands: the first, given no
     * deduction, gets 0.00 from the screen and index 1, the second keeps its 142.80; a second
     * table of another year without the simplified discount is asked about, and answering no
     * leaves it unsaved.
     */
    @Test
    void tabelaIrrfSalvaComFaixasEPerguntaPeloDescontoSimplificado() throws Exception {
        main = loggedIn();
        int ano = anoLivre();
        TabelaIRRFFrame tela = (TabelaIRRFFrame) openScreen(TabelaIRRFFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("31/12/" + ano));
            ((ContatoDoubleTextField) field(tela, "txtValorDeducaoPorDependente")).setDouble(189.59);
            ((ContatoDoubleTextField) field(tela, "txtValorMinimoParaPagamento")).setDouble(10.0);
            ((ContatoDoubleTextField) field(tela, "txtValorDescontoSimplificado")).setDouble(607.2);
            // The exempt band is given no deduction at all. It is stored as 0.00, so the screen
            // fills the missing value.
            ItemTabelaIRRF isenta = new ItemTabelaIRRF();
            isenta.setValorAte(2428.8);
            isenta.setAliquota(0.0);
            ItemTabelaIRRF segunda = new ItemTabelaIRRF();
            segunda.setValorAte(2826.65);
            segunda.setAliquota(7.5);
            segunda.setVrDeducao(182.16);
            // Rows are added in this order. The stored indices 1 and 2 follow it, and the second
            // band keeps the 182.16 set here.
            ContatoTable faixas = field(tela, "tblItemIRRF");
            faixas.addRow(isenta);
            faixas.addRow(segunda);
        });
        salvarTela();
        List<?> tabelas = buscar(TabelaIRRF.class, "dataInicial", DIA.parse("01/01/" + ano));
        assertEquals(1, tabelas.size());
        TabelaIRRF tabela = (TabelaIRRF) tabelas.get(0);
        // The simplified discount of 607.20 is read back through getValorDescontoSimplicado.
        assertEquals(607.2, tabela.getValorDescontoSimplicado());
        List<?> faixas = buscar(ItemTabelaIRRF.class, "tabelaIRRF", tabela);
        assertEquals(2, faixas.size());
        assertEquals((short) 1, ((ItemTabelaIRRF) faixas.get(0)).getIndice());
        assertEquals(0.0, ((ItemTabelaIRRF) faixas.get(0)).getVrDeducao());
        assertEquals((short) 2, ((ItemTabelaIRRF) faixas.get(1)).getIndice());
        assertEquals(182.16, ((ItemTabelaIRRF) faixas.get(1)).getVrDeducao());

        // The second table is on ano + 1, which anoLivre kept free of tables. Overlap is therefore
        // not why it stays unsaved; the missing simplified discount is what the screen asks about.
        int outro = ano + 1;
        novo();
        naTela(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse("01/01/" + outro));
            ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse("31/12/" + outro));
            ((ContatoDoubleTextField) field(tela, "txtValorDeducaoPorDependente")).setDouble(189.59);
            ((ContatoDoubleTextField) field(tela, "txtValorMinimoParaPagamento")).setDouble(10.0);
        });
        // There is no wait after Salvar: answer handles the question, and answering no leaves the
        // panel in state 2 with nothing stored.
        toolbar("Salvar");
        answer("Valor Desconto Simplificado não informado, deseja continuar?", JOptionPane.NO_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // The held-back record is cancelled and confirmed, and the lookup for the next year finds
        // no table.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new table to be dropped");
        assertEquals(0, buscar(TabelaIRRF.class, "dataInicial", DIA.parse("01/01/" + outro)).size());
    }

    /**
     * A kind of vacation of 20 days off and 10 sold, the sold days at the start, is saved with its
     * description in capitals; one of 25 days off and 10 sold is refused with the screen's message.
     */
    @Test
    void tipoFeriasComAbonoERecusaMaisDeTrintaDias() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        TipoFeriasFrame tela = (TipoFeriasFrame) openScreen(TipoFeriasFrame.class.getName());
        novo();
        // 20 days off plus 10 sold is exactly 30, the highest sum the screen accepts.
        naTela(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Ferias com abono " + marca);
            ((ContatoIntegerTextField) field(tela, "txtGozoFerias")).setInteger(20);
            ((ContatoIntegerTextField) field(tela, "txtAbonoPecuniario")).setInteger(10);
            ((ContatoCheckBox) field(tela, "chkAbonoInicio")).setSelected(true);
        });
        salvarTela();
        // The description typed in mixed case is stored in capitals, so the lookup uses the
        // capitalized form.
        List<?> salvos = buscar(TipoFerias.class, "descricao", "FERIAS COM ABONO " + marca);
        assertEquals(1, salvos.size());
        TipoFerias tipo = (TipoFerias) salvos.get(0);
        assertEquals(20, tipo.getNrDiasGozoFerias());
        assertEquals(10, tipo.getNrDiasAbonoPecuniario());
        assertEquals((short) 1, tipo.getAbonoInicio());

        novo();
        naTela(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Ferias longas " + marca);
            ((ContatoIntegerTextField) field(tela, "txtGozoFerias")).setInteger(25);
            ((ContatoIntegerTextField) field(tela, "txtAbonoPecuniario")).setInteger(10);
        });
        // 25 + 10 = 35 exceeds 30 and is refused. Nothing is stored under the capitalized
        // description.
        recusado("A Soma dos Dias de Abono de Ferias com Dias de Gozo de Ferias Não pode Ser Maior do que 30");
        assertEquals(0, buscar(TipoFerias.class, "descricao", "FERIAS LONGAS " + marca).size());
    }

    /**
     * A kind of vacation whose description another kind of the company has is refused with the
     * screen's message, and the screen keeps what was typed; with the description corrected it is
     * saved.
     */
    @Test
    void tipoFeriasDeDescricaoRepetidaMantemODigitado() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The existing kind is saved directly with the capitalized description and the logged
        // company. That is the same text the screen stores for the mixed-case description typed
        // below, which is what its duplicate check matches.
        TipoFerias existente = new TipoFerias();
        existente.setDescricao("FERIAS REPETIDAS " + marca);
        existente.setNrDiasGozoFerias(30);
        existente.setNrDiasAbonoPecuniario(0);
        existente.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(existente);
        TipoFeriasFrame tela = (TipoFeriasFrame) openScreen(TipoFeriasFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Ferias repetidas " + marca);
            ((ContatoIntegerTextField) field(tela, "txtGozoFerias")).setInteger(20);
            ((ContatoIntegerTextField) field(tela, "txtAbonoPecuniario")).setInteger(10);
        });
        // No dialog is answered here: the refusal is read from TelaCadastro.erroLog, trimmed. The
        // fields still hold the typed description in its original case and the 20 days.
        toolbar("Salvar");
        assertEquals("Já existe um Tipo De Ferias cadastrado com mesma Descrição!", TelaCadastro.erroLog().trim());
        assertEquals("Ferias repetidas " + marca, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        assertEquals(20, ((ContatoIntegerTextField) field(tela, "txtGozoFerias")).getInteger());
        // Only the description changes. The save then succeeds, and the stored kind keeps the 10
        // sold days typed before the refusal.
        naTela(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Ferias corrigidas " + marca));
        salvarTela();
        List<?> salvos = buscar(TipoFerias.class, "descricao", "FERIAS CORRIGIDAS " + marca);
        assertEquals(1, salvos.size());
        assertEquals(10, ((TipoFerias) salvos.get(0)).getNrDiasAbonoPecuniario());
    }

    /**
     * The monthly cost of a month of its own: a collaborator whose payroll has 3,000.00 of
     * employer INSS base and 240.00 of FGTS costs 240.00 of FGTS, 96.00 of dismissal fine (40 %)
     * and the employer's INSS at the company's rate; the items add up to the total, and the
     * apuration is saved with that item.
     */
    @Test
    void apuracaoCustoMensalDoColaboradorDoPeriodo() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        int ano = 2200 + (int) (System.nanoTime() % 7000);
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Folha mensal " + marca);
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(TelaCadastro.salvar(mensal));
        aberta.setDataInicio(DIA.parse("01/05/" + ano));
        aberta.setDataFinal(DIA.parse("31/05/" + ano));
        aberta.setDataPagamento(DIA.parse("05/06/" + ano));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        Colaborador colaborador = colaborador("Caio Custo " + marca, "01/01/2020", 3000.0);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        // Only the employer INSS base and the FGTS are set, and the costs below come from these
        // two: the FGTS of 240.00 as given, and a dismissal fine of 240.00 × 40 % = 96.00.
        folha.setBaseEmpresaColaborador(3000.0);
        folha.setVrFgtsSalario(240.0);
        TelaCadastro.salvar(folha);

        ApuracaoCustoProvisaoFrame tela = (ApuracaoCustoProvisaoFrame) openScreen(ApuracaoCustoProvisaoFrame.class.getName());
        novo();
        // The period field gets the first of May, yet the apuration is stored with the last day of
        // the month, as checked at the end.
        naTela(() -> ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/05/" + ano)));
        ContatoTable custos = field(tela, "tblItensCustosMensais");
        int avisos = otherMessages.size();
        click(button((Container) tela, "Apurar Custos Mensais"));
        waitUntil(() -> custos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the monthly costs");
        semErro();
        assertEquals(1, custos.getRowCount(), () -> "" + otherMessages);
        ItemCustoMensalColaborador item = (ItemCustoMensalColaborador) custos.getObjects().get(0);
        assertEquals(colaborador, item.getColaborador());
        assertEquals(240.0, item.getVlrFgts());
        assertEquals(96.0, item.getVlrMultaRecisao());
        // vlrCustoMensal stays 0.00 for this payroll.
        assertEquals(0.0, item.getVlrCustoMensal());
        // The employer INSS depends on the company's RH settings. It is zero when
        // possuiDesoneracao is 1 or no rate is set. Otherwise it is the base × the rate, rounded
        // to cents: a rate of 20 gives round(3000 × 20) / 100 = 600.00.
        Double percEmpresa = StaticObjects.getEmpresaRh().getPercEmpresa();
        boolean desonerada = StaticObjects.getEmpresaRh().getPossuiDesoneracao() != null && StaticObjects.getEmpresaRh().getPossuiDesoneracao() == 1;
        assertEquals(desonerada || percEmpresa == null ? 0.0 : Math.round(3000.0 * percEmpresa) / 100.0, item.getInssEmpresa());
        // The total is FGTS plus fine plus employer INSS plus third-party INSS, rounded to two
        // places. With a rate of 20 and no third-party INSS: 240 + 96 + 600 + 0 = 936.00.
        assertEquals(Math.round((240.0 + 96.0 + item.getInssEmpresa() + item.getVlrInssTerceiros()) * 100) / 100.0, item.getTotalCustoColaborador());
        salvarTela();
        List<?> salvos = buscar(ItemCustoMensalColaborador.class, "colaborador", colaborador);
        assertEquals(1, salvos.size());
        // The apuration is reached through the saved item and reloaded by its key to read its
        // stored period.
        ApuracaoCustoProvisao apuracao = ((ItemCustoMensalColaborador) salvos.get(0)).getApuracaoCusto();
        assertEquals(DIA.parse("31/05/" + ano), ((ApuracaoCustoProvisao) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ApuracaoCustoProvisao.class), apuracao.getIdentificador())).getPeriodo());
    }

    /**
     * The vacation days by absences: saving without a row is refused with the screen's message;
     * two rows added with the screen's button get the indices 0 and 1 and are saved with the
     * weekly hours and the days of right.
     */
    @Test
    void diasGozoFeriasPorFaltasComItensNumerados() throws Exception {
        main = loggedIn();
        DiasGozoFeriasFrame tela = (DiasGozoFeriasFrame) openScreen(DiasGozoFeriasFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoDoubleTextField) field(tela, "txtJornadaTrabalho")).setDouble(44.0);
            ((ContatoDoubleTextField) field(tela, "txtDiasDireitoFerias")).setDouble(30.0);
        });
        // Saving with no rows is refused by a dialog answered with OK. The same record stays open,
        // so rows can still be added to it and it is saved below.
        toolbar("Salvar");
        answer("Insira ao menos um Item!", JOptionPane.OK_OPTION);
        ContatoTable itens = field(tela, "tblItens");
        // Each click waits for the row count to grow, so the second click acts on a table that
        // already holds the first row.
        click(button((Container) tela, "Adicionar Item"));
        waitUntil(() -> itens.getRowCount() == 1, "the first row");
        click(button((Container) tela, "Adicionar Item"));
        waitUntil(() -> itens.getRowCount() == 2, "the second row");
        naTela(() -> {
            // The rows the button created are edited in place: 5 absences with 30 days, and 14
            // absences with 24 days.
            ItemDiasGozoFerias ate5 = (ItemDiasGozoFerias) itens.getObject(0);
            ate5.setNrDiasFaltas((short) 5);
            ate5.setNrDiasGozoFerias((short) 30);
            ItemDiasGozoFerias ate14 = (ItemDiasGozoFerias) itens.getObject(1);
            ate14.setNrDiasFaltas((short) 14);
            ate14.setNrDiasGozoFerias((short) 24);
        });
        salvarTela();
        // The saved record is taken from the screen's current object, since no unique value was
        // typed to look it up by.
        DiasGozoFerias salvo = (DiasGozoFerias) tela.getCurrentObject();
        List<?> guardados = buscar(ItemDiasGozoFerias.class, "diasGozoFerias", salvo);
        assertEquals(2, guardados.size());
        // These indices start at 0, unlike the INSS and IRRF bands, which are stored from 1.
        assertEquals((short) 0, ((ItemDiasGozoFerias) guardados.get(0)).getIndice());
        assertEquals((short) 5, ((ItemDiasGozoFerias) guardados.get(0)).getNrDiasFaltas());
        assertEquals((short) 1, ((ItemDiasGozoFerias) guardados.get(1)).getIndice());
        assertEquals((short) 24, ((ItemDiasGozoFerias) guardados.get(1)).getNrDiasGozoFerias());
        // Reloaded by key to check the weekly hours and that the screen set the logged company,
        // which was never typed.
        DiasGozoFerias lido = (DiasGozoFerias) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(DiasGozoFerias.class), salvo.getIdentificador());
        assertEquals(44.0, lido.getJornadaTrabalho());
        assertEquals(StaticObjects.getLogedEmpresa(), lido.getEmpresa());
    }

    /**
     * A kind of payroll calculation of 13th salary is saved in capitals, and edited to vacation it
     * keeps its id; one with no kind of payroll chosen is refused with the screen's message.
     */
    @Test
    void tipoCalculoPedeOTipoDeFolhaESalvaEEdita() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        TipoCalculoFrame tela = (TipoCalculoFrame) openScreen(TipoCalculoFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Decimo terceiro " + marca);
            ((ContatoRadioButton) field(tela, "rdb13Salario")).setSelected(true);
        });
        salvarTela();
        List<?> salvos = buscar(TipoCalculo.class, "descricao", "DECIMO TERCEIRO " + marca);
        assertEquals(1, salvos.size());
        TipoCalculo tipo = (TipoCalculo) salvos.get(0);
        // Choosing the 13th salary radio stores CALCULO_DEC_13O's value in tipoFolha.
        assertEquals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue(), tipo.getTipoFolha());

        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        naTela(() -> ((ContatoRadioButton) field(tela, "rdbFerias")).setSelected(true));
        salvarTela();
        // Reloading by the same key shows tipoFolha changed to the vacation value, and the
        // description still matches one record, so editing did not create a copy.
        TipoCalculo editado = (TipoCalculo) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoCalculo.class), tipo.getIdentificador());
        assertEquals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue(), editado.getTipoFolha());
        assertEquals(1, buscar(TipoCalculo.class, "descricao", "DECIMO TERCEIRO " + marca).size());

        novo();
        naTela(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Sem folha " + marca));
        // A description with no kind of payroll chosen is refused, and nothing is stored under its
        // capitalized form.
        recusado("Selecione o tipo de folha!");
        assertEquals(0, buscar(TipoCalculo.class, "descricao", "SEM FOLHA " + marca).size());
    }

    /**
     * The end of contract of a worker without bond, paid on 10/03 of a year whose INSS and IRRF
     * tables are its own: an event of 5,000.00 with IRRF incidence is taxed at 27.5 % less
     * 896.00, 479.00 of IRRF; a second event added by mistake is taken out with Remover Evento;
     * the end is saved with its event and those totals, and the worker is inactive from the end
     * date.
     */
    @Test
    void terminoContratoTsvCalculaOIrrfEDesligaOTrabalhador() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // The free year matters here. The INSS and IRRF tables are saved directly for that year,
        // and the end paid in March of it must use them.
        int ano = anoLivre();
        TabelaINSS inss = new TabelaINSS();
        inss.setDataInicial(DIA.parse("01/01/" + ano));
        inss.setDataFinal(DIA.parse("31/12/" + ano));
        inss.setVrSalarioMinimo(1518.0);
        inss.setVrLimiteMaximoInss(8157.41);
        // Saved without the screen, so the stepped flag is 0 and the band index is set by hand.
        inss.setCalcularVrInssEscalonado((short) 0);
        ItemTabelaINSS faixaInss = new ItemTabelaINSS();
        faixaInss.setIndice((short) 1);
        faixaInss.setValorAte(99999.0);
        faixaInss.setAliquotaInss(11.0);
        faixaInss.setAliquotaInssIrrf(11.0);
        faixaInss.setTabelaINSS(inss);
        inss.getItensTabelaINSS().add(faixaInss);
        TelaCadastro.salvar(inss);
        TabelaIRRF irrf = new TabelaIRRF();
        irrf.setDataInicial(DIA.parse("01/01/" + ano));
        irrf.setDataFinal(DIA.parse("31/12/" + ano));
        irrf.setVrDeducaoPorDependente(189.59);
        irrf.setVrMinimoADescontar(10.0);
        ItemTabelaIRRF isenta = new ItemTabelaIRRF();
        isenta.setIndice((short) 1);
        isenta.setValorAte(2428.8);
        isenta.setAliquota(0.0);
        isenta.setVrDeducao(0.0);
        isenta.setTabelaIRRF(irrf);
        // Top band: 5,000.00 × 27.5 % = 1,375.00, less the 896.00 deduction, gives the 479.00 of
        // IRRF. The net is 5,000.00 − 479.00 = 4,521.00.
        ItemTabelaIRRF maior = new ItemTabelaIRRF();
        maior.setIndice((short) 2);
        maior.setValorAte(99999.0);
        maior.setAliquota(27.5);
        maior.setVrDeducao(896.0);
        maior.setTabelaIRRF(irrf);
        irrf.getItensTabela().add(isenta);
        irrf.getItensTabela().add(maior);
        TelaCadastro.salvar(irrf);
        Colaborador trabalhador = colaborador("Tito TSV " + marca, "01/01/" + ano, 5000.0);
        // The TipoColaborador with key 0 is loaded and set, then the collaborator is saved again.
        // The instance returned is the one used from here on.
        trabalhador.setTipoColaborador((TipoColaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoColaborador.class), 0L));
        Colaborador colaborador = TelaCadastro.salvar(trabalhador);
        TipoCalculo rescisao = new TipoCalculo();
        rescisao.setDescricao("Rescisao " + marca);
        // The event's kind is of rescission type, and the link below has INSS and IRRF incidence,
        // which makes the 5,000.00 the IRRF base.
        rescisao.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        Evento evento = new Evento();
        // Code 900000 plus a nanoTime remainder below 99999, so each run gives its event a code of
        // its own.
        evento.setCodigo(900000L + System.nanoTime() % 99999);
        evento.setDescricao("Pro labore " + marca);
        evento.setTipoEvento((short) 0);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(evento));
        tipo.setTipoCalculo(TelaCadastro.salvar(rescisao));
        tipo.setIncidenciaInss((short) 1);
        tipo.setIncidenciaIrrf((short) 1);
        EventoColaborador doColaborador = new EventoColaborador();
        doColaborador.setColaborador(colaborador);
        doColaborador.setTipoCalculoEvento(TelaCadastro.salvar(tipo));
        doColaborador.setAtivo((short) 1);
        EventoColaborador eventoColaborador = TelaCadastro.salvar(doColaborador);

        TerminoContratoTSVFrame tela = (TerminoContratoTSVFrame) openScreen(TerminoContratoTSVFrame.class.getName());
        novo();
        naTela(() -> {
            ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
            ((ContatoDateTextField) field(tela, "txtDataTermino")).setCurrentDate(DIA.parse("28/02/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("10/03/" + ano));
            // informarValor 1 with a value of 5,000.00 and a reference of 1.0 sets the event's
            // amount directly.
            ItemTerminoTrabalhadorSemVinculo item = new ItemTerminoTrabalhadorSemVinculo();
            item.setEventoColaborador(eventoColaborador);
            item.setInformarValor((short) 1);
            item.setReferencia(1.0);
            item.setValor(5000.0);
            ((ContatoTable) field(tela, "tblEventos")).addRow(item);
        });
        ContatoTable eventos = field(tela, "tblEventos");
        // A second row of 800.00 on the same event is added, and row 1, the new one, is selected
        // so that Remover Evento takes it out. The totals checked after saving are those of the
        // 5,000.00 row alone.
        naTela(() -> {
            ItemTerminoTrabalhadorSemVinculo engano = new ItemTerminoTrabalhadorSemVinculo();
            engano.setEventoColaborador(eventoColaborador);
            engano.setInformarValor((short) 1);
            engano.setReferencia(1.0);
            engano.setValor(800.0);
            eventos.addRow(engano);
            eventos.setRowSelectionInterval(1, 1);
        });
        click(button((Container) tela, "Remover Evento"));
        answer("Remover itens?", JOptionPane.YES_OPTION);
        // The wait for one row lets the removal finish before the save.
        waitUntil(() -> eventos.getRowCount() == 1, "the event removed");
        salvarTela();
        List<?> salvos = buscar(TerminoTrabalhadorSemVinculo.class, "colaborador", colaborador);
        assertEquals(1, salvos.size());
        TerminoTrabalhadorSemVinculo termino = (TerminoTrabalhadorSemVinculo) salvos.get(0);
        assertEquals(5000.0, termino.getTotalProventos());
        assertEquals(5000.0, termino.getBaseCalculoIrrf());
        assertEquals(27.5, termino.getAliquotaIrrf());
        assertEquals(479.0, termino.getValorIrrf());
        assertEquals(4521.0, termino.getTotalLiquido());
        assertEquals(1, buscar(ItemTerminoTrabalhadorSemVinculo.class, "terminoContrato", termino).size());
        // Reloaded by key: saving the end makes the worker inactive and sets the demission to the
        // end date, not the payment date.
        Colaborador desligado = (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Colaborador.class), colaborador.getIdentificador());
        assertEquals((short) 0, desligado.getAtivo());
        assertEquals(DIA.parse("28/02/" + ano), desligado.getDataDemissao());
    }

    /**
     * The salary complement of a collective agreement: a collaborator with a 10 % raise and the
     * salary event chosen, whose March payroll of a year of its own paid 3,000.00 of that event
     * (INSS base 3,000.00, INSS 270.00), gets with Processar Valores one payment with the March
     * period: the event's 3,000.00, a complement of 300.00, and the INSS base and amount already
     * paid that month.
     */
    @Test
    void complementoSalarialProcessaOsValoresDoPeriodo() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        int ano = 2200 + (int) (System.nanoTime() % 7000);
        TipoCalculo m = new TipoCalculo();
        m.setDescricao("Folha mensal " + marca);
        // Unlike the FGTS and monthly cost tests, the kind here takes CALCULO_FOLHA_DE_PAGAMENTO's
        // value.
        m.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        TipoCalculo mensal = TelaCadastro.salvar(m);
        AberturaPeriodo aberta = new AberturaPeriodo();
        aberta.setTipoCalculo(mensal);
        aberta.setDataInicio(DIA.parse("01/03/" + ano));
        aberta.setDataFinal(DIA.parse("31/03/" + ano));
        aberta.setDataPagamento(DIA.parse("05/04/" + ano));
        AberturaPeriodo periodo = TelaCadastro.salvar(aberta);
        Colaborador colaborador = colaborador("Dora Dissidio " + marca, "01/01/2020", 3000.0);
        Evento e = new Evento();
        e.setCodigo(800000L + System.nanoTime() % 99999);
        e.setDescricao("Salario " + marca);
        e.setTipoEvento((short) 1);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(TelaCadastro.salvar(e));
        t.setTipoCalculo(mensal);
        t.setIncidenciaInss((short) 1);
        TipoCalculoEvento salario = TelaCadastro.salvar(t);
        EventoColaborador ec = new EventoColaborador();
        ec.setColaborador(colaborador);
        ec.setTipoCalculoEvento(salario);
        ec.setAtivo((short) 1);
        EventoColaborador doColaborador = TelaCadastro.salvar(ec);
        // A finished March payroll paid 3,000.00 on the salary event, with an INSS base of
        // 3,000.00 and INSS of 270.00. These become the period's previous base and previous INSS.
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 1);
        folha.setBcInssSalario(3000.0);
        folha.setVrInssSalario(270.0);
        ItemMovimentoFolha pago = new ItemMovimentoFolha();
        pago.setMovimentoFolha(folha);
        pago.setEventoColaborador(doColaborador);
        pago.setReferencia(30.0);
        pago.setValor(3000.0);
        // The paid item is linked both ways, through setMovimentoFolha and the payroll's item
        // list, before the payroll is saved.
        folha.getItensMovimentoFolha().add(pago);
        TelaCadastro.salvar(folha);

        CalculoComplementoSalarioFrame tela = (CalculoComplementoSalarioFrame) openScreen(CalculoComplementoSalarioFrame.class.getName());
        novo();
        naTela(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Dissidio " + marca);
            ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/03/" + ano));
            ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("01/03/" + ano));
            ItemComplementoSalarioColaboradores comAumento = new ItemComplementoSalarioColaboradores();
            comAumento.setColaborador(colaborador);
            // A 10 % raise on the event's 3,000.00 gives the expected complement: 3,000.00 × 10 /
            // 100 = 300.00.
            comAumento.setPercAumento(10.0);
            ((ContatoTable) field(tela, "tblColaborador")).addRow(comAumento);
            ItemComplementoSalarioEvento evento = new ItemComplementoSalarioEvento();
            // The event row holds the salary's TipoCalculoEvento through setTipoCalculo, and the
            // computed item refers back to that same entity.
            evento.setTipoCalculo(salario);
            ((ContatoTable) field(tela, "tblEventos")).addRow(evento);
        });
        ContatoTable pagamentos = field(tela, "tblPagColaboradores");
        int avisos = otherMessages.size();
        click(button((Container) tela, "Processar Valores"));
        // The wait also ends on a dialog or a new message, and semErro turns a dialog into a
        // failure.
        waitUntil(() -> pagamentos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the complement of the period");
        semErro();
        assertEquals(1, pagamentos.getRowCount(), () -> "" + otherMessages);
        PagamentoFolhaCompColaborador pagamento = (PagamentoFolhaCompColaborador) pagamentos.getObjects().get(0);
        assertEquals(colaborador, pagamento.getColaborador());
        assertEquals(1, pagamento.getFolhaComplementares().size());
        FolhaComplementarPeriodo marco = pagamento.getFolhaComplementares().get(0);
        assertEquals(DIA.parse("01/03/" + ano), marco.getPeriodo());
        assertEquals(10.0, marco.getPercentualAumento());
        assertEquals(3000.0, marco.getBaseInssAnterior());
        assertEquals(270.0, marco.getVrInssAnterior());
        assertEquals(1, marco.getFolhaComplementarPeriodoItem().size());
        FolhaComplementarPeriodoItem item = marco.getFolhaComplementarPeriodoItem().get(0);
        assertEquals(3000.0, item.getValorEvento());
        assertEquals(300.0, item.getValorComplemento());
        assertEquals(salario, item.getTipoCalculoEvento());
        // the payment chosen in the table shows its first period in the panel below it
        FolhaComplementarPeriodoFrame periodos = field(tela, "folhaComplementarPeriodoFrame");
        ContatoTable eventosDoPeriodo = field(periodos, "tblEventos");
        // The row is selected on the event thread. The wait on the panel's event table lets the
        // selection finish loading the panel before its fields are read.
        naTela(() -> pagamentos.setRowSelectionInterval(0, 0));
        waitUntil(() -> eventosDoPeriodo.getRowCount() == 1, "the period of the payment chosen");
        assertEquals(marco, periodos.getCurrentObject());
        assertEquals(10.0, ((ContatoDoubleTextField) field(periodos, "txtPercAumento")).getDouble());
        assertEquals(3000.0, ((ContatoDoubleTextField) field(periodos, "txtBcInssAnt")).getDouble());
        assertEquals(item, eventosDoPeriodo.getObjects().get(0));
        // Nothing is saved: the complement is cancelled and confirmed, so the screen ends idle.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the complement to be dropped");
    }
}
