/*
 * Drives the finance screens of the running desktop application through their Swing components,
 * each test starting from a freshly logged-in main frame and ending by closing the screen it
 * opened. The usual path opens a screen, starts a new record, fills fields inside preencher
 * blocks, expects a refusal through recusa, saves with salva to get an id, reloads the record with
 * buscar or buscarNoBanco, then edits and deletes it. Records a screen depends on are saved
 * directly through TelaCadastro.salvar and named with the marca value, so the test can find them
 * again by text. Report tests pick the preview option, press OK and read the printed texts out of
 * the Jasper viewer. Messages that are not dialogs pile up in otherMessages, so the list's size is
 * taken before each action and the new message is read at that index.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.erroLog;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BloqueioAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.FormaLancamentoCnabPagamento;
import com.touchcomp.basementor.model.vo.LancamentoFluxoCaixa;
import com.touchcomp.basementor.model.vo.TipoServicoCnabPagamento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisReciboFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisRepFrame;
import mentor.gui.frame.financeiro.baixachequeterceiros.BaixaChequeTerceirosFrame;
import mentor.gui.frame.financeiro.chequeterceiros.ChequeTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEntradaChequeTerceirosDataEntradaFrame;
import mentor.gui.frame.cnabnovo.tiposervicopagamento.TipoServicoCnabPagamentoFrame;
import mentor.gui.frame.financeiro.fluxocaixa.LancamentoFluxoCaixaFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.IntegrandoAdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.bloqueioadiantamentoviagem.BloqueioAdiantamentoViagemFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.service.impl.RelatorioService;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Finance and bank-file screens of the finance menu not tried before, each run from its menu node
 * on records the test types in: first refused with the screen's own message, then saved, found
 * again, edited and deleted, or its action run and its result checked.
 */
@Order(30)
class FinanceiroChequesProcessTest {

    /**
     * One dd/MM/yyyy pattern is shared by every test and helper, both to parse the dates typed in
     * and to format the dates read back, so date checks compare day strings and ignore the time of
     * day.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Main frame of the session, replaced before each test; it is used to close the current screen
     * and to read the body panel's state after a cancel.
     */
    private MainFrame main;

    @BeforeEach
    void entrar() throws Exception {
        // Runs before every test, so each test works on the frame loggedIn returns, not on one
        // left over from the previous test.
        main = loggedIn();
    }

    /**
     * Cash-flow entry: without a description it is refused ("Primeiro, informe a descrição!"); a
     * fixed due period whose end comes before its start is refused too; mended, the entry saves
     * (a payment, provisioned, due on day 10), is found again, edited and deleted.
     */
    @Test
    void lancamentoFluxoCaixaComPeriodoDeVencimento() throws Exception {
        LancamentoFluxoCaixaFrame tela = abrir(LancamentoFluxoCaixaFrame.class);
        // The mark is appended to the description so the saved entry can be recognised by its text
        // when it is read back.
        String m = marca();
        novo();
        // The two period fields are held in locals because the final one is set a second time
        // after the first refusals.
        ContatoPeriodTextField inicial = field(tela, "txtDataVencimentoInicial");
        ContatoPeriodTextField finalP = field(tela, "txtDataVencimentoFinal");
        ContatoTextField descricao = field(tela, "txtDescricao");
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbDeterminado")).doClick();
            ((ContatoRadioButton) field(tela, "rdbProvisionado")).doClick();
            ((ContatoRadioButton) field(tela, "rdbPagamento")).doClick();
            ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(DIA.parse("02/03/2026"));
            // The initial period (June) comes after the final one (April), so once the description
            // is given the period check still has something to refuse.
            inicial.setPeriod(DIA.parse("01/06/2026"));
            finalP.setPeriod(DIA.parse("01/04/2026"));
            ((ContatoIntegerTextField) field(tela, "txtDiaBaseVencimento")).setInteger(10);
            ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(1250.0);
        });
        // Both the description and the period are wrong at this point, yet the description message
        // is expected, so the screen checks the description before the period and this step relies
        // on that order.
        recusa("Primeiro, informe a descrição!");
        preencher(() -> descricao.setText("Aluguel " + m));
        // Only after the description is typed does the inverted period surface; the expected text
        // must match the screen's message character for character.
        recusa("Período de Vencimento Inicial deve ser menor que o Perído de Vencimento final!");
        // Moving the end to December puts it after the June start, and that is the only change the
        // save still needs.
        preencher(() -> finalP.setPeriod(DIA.parse("01/12/2026")));
        // The id returned here is reused by every lookup, the edit check and the delete below.
        Long id = salva(tela);

        LancamentoFluxoCaixa achado = (LancamentoFluxoCaixa) buscar(tela, id);
        assertEquals("Aluguel " + m, achado.getDescricao());
        // The radio buttons end up as shorts: Pagamento is stored as pagRec 0 and Provisionado as
        // provisao 0, as read back here.
        assertEquals((short) 0, achado.getPagRec());
        assertEquals((short) 0, achado.getProvisao());
        assertEquals(10, achado.getDiaBaseVencimento());
        assertEquals(1250.0, achado.getValor());
        // The correction only touched the final period, so the initial one still reads 01/06/2026.
        assertEquals("01/06/2026", DIA.format(achado.getDataVencimentoInicial()));
        editar();
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(1300.0));
        // Saving after editar must return the same id, which shows the edit updated the record
        // instead of inserting another one.
        assertEquals(id, salva(tela));
        // Read from the database rather than from the screen, so the 1300 seen is the persisted
        // value.
        assertEquals(1300.0, buscarNoBanco(LancamentoFluxoCaixa.class, id).getValor());
        excluir(tela, LancamentoFluxoCaixa.class, id);
        // Closing runs on the event thread through onEdt, as Swing requires for changes to
        // components.
        onEdt(main::closeScreen);
    }

    /**
     * Cash-flow entry with no Fluxo de Caixa chosen (Provisionado or Realizado) is refused with
     * the screen's message, not saved as Realizado.
     */
    @Test
    void lancamentoFluxoCaixaSemFluxoDeCaixaRecusado() throws Exception {
        LancamentoFluxoCaixaFrame tela = abrir(LancamentoFluxoCaixaFrame.class);
        novo();
        // Every field the first test needed is filled except the Provisionado/Realizado choice, so
        // that choice is the only thing the save can refuse.
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Sem fluxo " + marca());
            ((ContatoRadioButton) field(tela, "rdbDeterminado")).doClick();
            ((ContatoRadioButton) field(tela, "rdbPagamento")).doClick();
            ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(DIA.parse("02/03/2026"));
            ((ContatoPeriodTextField) field(tela, "txtDataVencimentoInicial")).setPeriod(DIA.parse("01/06/2026"));
            ((ContatoPeriodTextField) field(tela, "txtDataVencimentoFinal")).setPeriod(DIA.parse("01/12/2026"));
            ((ContatoIntegerTextField) field(tela, "txtDiaBaseVencimento")).setInteger(10);
            ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(80.0);
        });
        recusa("Primeiro, informe selecione um Fluxo de Caixa!");
        // Cancelling asks for confirmation, which is answered yes on the next step.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        // The body panel going back to state 0 is the sign that the unsaved entry was dropped; the
        // state changes after the confirmation, so it is polled instead of read once.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the entry to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Travel advance block: without its final date it is refused ("Informe a Data Final."); with
     * both dates it saves for the logged company, is found again, edited and deleted.
     */
    @Test
    void bloqueioAdiantamentoViagemPorPeriodo() throws Exception {
        BloqueioAdiantamentoViagemFrame tela = abrir(BloqueioAdiantamentoViagemFrame.class);
        novo();
        // The final-date field is kept in a local because it is set after the refusal and again
        // during the edit.
        ContatoDateTextField dataFinal = field(tela, "txtDataFinal");
        // Only the initial date is given, so the missing final date is the one thing the save
        // refuses.
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/07/2026")));
        recusa("Informe a Data Final.");
        preencher(() -> dataFinal.setCurrentDate(DIA.parse("31/07/2026")));
        Long id = salva(tela);

        BloqueioAdiantamentoViagem achado = (BloqueioAdiantamentoViagem) buscar(tela, id);
        assertEquals("01/07/2026", DIA.format(achado.getDataInicial()));
        assertEquals("31/07/2026", DIA.format(achado.getDataFinal()));
        // The test never sets the company, so a non-null company here was filled in by the screen
        // on save.
        assertNotNull(achado.getEmpresa());
        editar();
        preencher(() -> dataFinal.setCurrentDate(DIA.parse("15/08/2026")));
        assertEquals(id, salva(tela));
        // The edited final date, 15/08/2026, is read from the database to prove the edit was
        // persisted.
        assertEquals("15/08/2026", DIA.format(buscarNoBanco(BloqueioAdiantamentoViagem.class, id).getDataFinal()));
        excluir(tela, BloqueioAdiantamentoViagem.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * CNAB payment service type: saved with its code, description and one form of entry, found
     * again with that form, edited; deleting it is refused by the screen ("Operação não
     * Permitida") and the record stays.
     */
    @Test
    void tipoServicoCnabPagamentoComFormaDeLancamento() throws Exception {
        TipoServicoCnabPagamentoFrame tela = abrir(TipoServicoCnabPagamentoFrame.class);
        String m = marca();
        novo();
        ContatoTable formas = field(tela, "tblFormaLancamento");
        // The form of entry is built in memory (code 41, marked as default) and added straight to
        // the table, so it is saved together with the service type.
        FormaLancamentoCnabPagamento forma = new FormaLancamentoCnabPagamento();
        forma.setCodigo("41");
        forma.setDescricao("TED " + m);
        forma.setPadrao((short) 1);
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtCodigo")).setText("20");
            ((ContatoTextField) field(tela, "txtTipoServico")).setText("Pagamento a fornecedores " + m);
            // The row is added inside preencher, on the event thread, like the other field
            // changes.
            formas.addRow(forma);
        });
        Long id = salva(tela);

        TipoServicoCnabPagamento achado = (TipoServicoCnabPagamento) buscar(tela, id);
        assertEquals("20", achado.getCodigo());
        // After buscar the same table holds the form loaded from the record: exactly one, with the
        // description typed above.
        assertEquals(1, formas.getObjects().size());
        assertEquals("TED " + m, ((FormaLancamentoCnabPagamento) formas.getObjects().get(0)).getDescricao());
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtTipoServico")).setText("Pagamento de salarios " + m));
        assertEquals(id, salva(tela));
        TipoServicoCnabPagamento salvo = buscarNoBanco(TipoServicoCnabPagamento.class, id);
        assertEquals("Pagamento de salarios " + m, salvo.getDescricao());
        // The edit left the form list alone, so one form must remain, neither dropped nor
        // duplicated by the second save.
        assertEquals(1, salvo.getFormaLancamento().size());
        // Deleting goes through the toolbar and its confirmation directly, not through excluir,
        // because this delete is expected to fail.
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The refusal is read from the error log rather than from a dialog.
        assertTrue(erroLog().contains("Operação não Permitida"));
        // The record must still be in the database after the refused delete.
        assertNotNull(buscarNoBanco(TipoServicoCnabPagamento.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * Third-party cheque: a cheque numbered 0 is refused ("Campo Número do Cheque é
     * Obrigatório!"); numbered, it saves for its person and collection wallet (typed in its finder,
     * usable on Novo), a second cheque
     * with the same bank, agency, account and number is refused as a duplicate, and the first is
     * found again, edited and deleted.
     */
    @Test
    void chequeTerceirosNumeradoEUnico() throws Exception {
        String m = marca();
        // A client classification is registered before the cheque screen is opened, the same step
        // the listing test below takes before it opens this screen.
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("Clientes " + m);
        TelaCadastro.salvar(classificacao);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        // The wallet is saved active and for the logged company; its id is typed into the screen's
        // finder later.
        CarteiraCobranca carteiraSalva = TelaCadastro.salvar(carteira);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Emitente " + m);
        Pessoa emitente = TelaCadastro.salvar(pessoa);
        // Math.min keeps the substring in range: a mark shorter than eight characters is used
        // whole, a longer one is cut to its first eight.
        String conta = m.substring(0, Math.min(8, m.length()));

        ChequeTerceirosFrame tela = abrir(ChequeTerceirosFrame.class);
        novo();
        ContatoIntegerTextField numero = field(tela, "txtNumeroCheque");
        SearchEntityFrame pnlCarteira = field(tela, "pnlCarteiraCobranca");
        // Both the code field and the search button of the wallet finder must be enabled right
        // after Novo, before anything is typed.
        assertTrue(pnlCarteira.getTxtIdentificadorCodigo().isEnabled() && pnlCarteira.getBtnPesquisar().isEnabled(), "the wallet finder usable on Novo");
        // The wallet is chosen by typing its id into the finder, as a user would, rather than by
        // setting the object directly.
        TelaCadastro.digitarId(pnlCarteira, carteiraSalva.getIdentificador());
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataEntrada")).setCurrentDate(DIA.parse("02/03/2026"));
            ((ContatoDateTextField) field(tela, "txtDataVencimento")).setCurrentDate(DIA.parse("02/04/2026"));
            ((ContatoTextField) field(tela, "txtBanco")).setText("341");
            ((ContatoTextField) field(tela, "txtAgencia")).setText("1234");
            ((ContatoTextField) field(tela, "txtContaCorrente")).setText(conta);
            // Number 0 counts as no number, which makes the save refuse the cheque with the
            // mandatory-field message.
            numero.setInteger(0);
            ((ContatoTextField) field(tela, "txtTitular")).setText("Titular " + m);
            ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(480.0);
            ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(emitente);
        });
        recusa("Campo Número do Cheque é Obrigatório!");
        preencher(() -> numero.setInteger(100200));
        // The only change since the refusal is the number 100200, so everything else typed above
        // is enough for a save.
        Long id = salva(tela);
        ChequeTerceiros salvo = buscarNoBanco(ChequeTerceiros.class, id);
        assertEquals(100200, salvo.getNumero());
        // The balance is never typed; the screen sets it to the value, so it reads 480.
        assertEquals(480.0, salvo.getValorSaldo());
        // The holder was typed in mixed case and is read back in upper case, so the save
        // uppercases it.
        assertEquals("TITULAR " + m, salvo.getTitular());
        assertEquals(carteiraSalva.getIdentificador(), salvo.getCarteiraCobranca().getIdentificador());

        // A second Novo on the same screen; the number field local still points to the live
        // component.
        novo();
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataEntrada")).setCurrentDate(DIA.parse("03/03/2026"));
            ((ContatoDateTextField) field(tela, "txtDataVencimento")).setCurrentDate(DIA.parse("03/04/2026"));
            ((ContatoTextField) field(tela, "txtBanco")).setText("341");
            ((ContatoTextField) field(tela, "txtAgencia")).setText("1234");
            ((ContatoTextField) field(tela, "txtContaCorrente")).setText(conta);
            // Bank 341, agency 1234, account and number 100200 repeat the first cheque while
            // dates, holder and value differ, and the cheque is still refused as a duplicate.
            numero.setInteger(100200);
            ((ContatoTextField) field(tela, "txtTitular")).setText("Outro " + m);
            ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(90.0);
            ((SearchEntityFrame) field(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteiraSalva);
            ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(emitente);
        });
        recusa("Já existe um cheque cadastrado com os mesmos dados");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        // The refused duplicate is discarded before the first cheque is looked up, so buscar works
        // on a screen with no pending record.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the duplicate to be dropped");

        ChequeTerceiros achado = (ChequeTerceiros) buscar(tela, id);
        assertEquals(100200, achado.getNumero());
        editar();
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(500.0));
        assertEquals(id, salva(tela));
        // Only the value is checked after the edit; the balance set at the first save is not read
        // here.
        assertEquals(500.0, buscarNoBanco(ChequeTerceiros.class, id).getValor());
        excluir(tela, ChequeTerceiros.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * A third-party cheque of its person, saved as the cheque screen saves it (balance = value).
     */
    static ChequeTerceiros cheque(String m, double valor) throws Exception {
        // Each call saves a new wallet and a new person, so every cheque from this helper has its
        // own.
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Emitente " + m);
        ChequeTerceiros ch = new ChequeTerceiros();
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ch.setCarteiraCobranca(TelaCadastro.salvar(carteira));
        ch.setPessoa(TelaCadastro.salvar(pessoa));
        ch.setBanco("001");
        ch.setAgencia("4321");
        // The account takes at most the first eight characters of the mark, as the cheque screen
        // test does.
        ch.setContaCorrente(m.substring(0, Math.min(8, m.length())));
        // The number is the first six characters of the mark, at most, parsed as an int, so the
        // mark must start with digits or parseInt throws NumberFormatException.
        ch.setNumero(Integer.parseInt(m.substring(0, Math.min(6, m.length()))));
        // The holder is stored in upper case, the way the cheque screen stores it.
        ch.setTitular("TITULAR " + m);
        ch.setValor(valor);
        // Balance equal to the value, as the cheque screen sets it on save, so the write-off test
        // below sees the full 300 as available.
        ch.setValorSaldo(valor);
        ch.setDataCadastro(new java.util.Date());
        // Fixed March/April dates; the listing test overwrites both with a day of its own and
        // saves again.
        ch.setDataEntrada(DIA.parse("02/03/2026"));
        ch.setDataVencimento(DIA.parse("02/04/2026"));
        return TelaCadastro.salvar(ch);
    }

    /**
     * Write-off of a third-party cheque: the cheque chosen by its id shows its balance (300) as
     * the value; a value above the balance is refused ("Valor da baixa é maior do que o valor
     * disponível para o saldo do cheque."); the balance itself, with a bank movement asked for,
     * saves the write-off and a credit movement of 300 in the value account chosen.
     */
    @Test
    void baixaChequeTerceirosGeraMovimentoNaConta() throws Exception {
        String m = marca();
        // The cheque is worth 300, and that is its balance since nothing has been written off yet.
        ChequeTerceiros ch = cheque(m, 300.0);
        // A bank entry model named with the mark, picked later from the screen's combo by its
        // description.
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setDescricao("Deposito " + m);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(modelo);
        // The value account that the generated bank movement must land in.
        ContaValores conta = new ContaValores();
        conta.setDescricao("Banco " + m);
        conta.setAtivo((short) 1);
        ContaValores contaSalva = TelaCadastro.salvar(conta);

        BaixaChequeTerceirosFrame tela = abrir(BaixaChequeTerceirosFrame.class);
        novo();
        SearchEntityFrame pnlCheque = field(tela, "pnlCheque");
        ContatoDoubleTextField valor = field(tela, "txtValorDaBaixa");
        // Only the text of the cheque finder's code field is set here; nothing looks the cheque up
        // yet.
        onEdt(() -> pnlCheque.getTxtIdentificadorCodigo().setText(ch.getIdentificador().toString()));
        // Every focus listener of the code field gets a focus-lost event, so the finder runs its
        // lookup as if the user had left the field; invokeLater returns at once, so the test
        // thread is not held while the lookup runs and the wait below polls instead.
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.FocusListener l : pnlCheque.getTxtIdentificadorCodigo().getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(pnlCheque.getTxtIdentificadorCodigo(), java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        // Double.valueOf(300.0).equals handles a null from getDouble without unboxing it, and
        // keeps polling until the finder has put the cheque's balance into the value field.
        waitUntil(() -> Double.valueOf(300.0).equals(valor.getDouble()), "the cheque's balance as the value");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtObservacao")).setText("Deposito do cheque " + m);
            ((ContatoCheckBox) field(tela, "chcGerarMovFinanceiro")).doClick();
        });
        // The account finder and the model combo are filled in a second block, after the box has
        // been ticked.
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(contaSalva);
            ContatoComboBox modelos = field(tela, "cmbModeloLancamentoFinanceiro");
            // Every combo item whose text contains the model's description is selected in turn, so
            // the last match wins, and with no match the selection stays as it was.
            for (int i = 0; i < modelos.getItemCount(); i++) {
                if (modelos.getItemAt(i).toString().contains("Deposito " + m)) {
                    modelos.setSelectedIndex(i);
                }
            }
            // 350 is 50 above the cheque's balance of 300, which makes the save refuse the
            // write-off.
            valor.setDouble(350.0);
        });
        recusa("Valor da baixa é maior do que o valor disponível para o saldo do cheque.");
        preencher(() -> valor.setDouble(300.0));
        Long id = salva(tela);

        // Read from the database so the write-off, its cheque and its bank movement are the
        // persisted ones.
        BaixaChequeTerceiros baixa = buscarNoBanco(BaixaChequeTerceiros.class, id);
        assertEquals(ch.getIdentificador(), baixa.getChequeTerceiros().getIdentificador());
        assertEquals(300.0, baixa.getValorBaixa());
        MovimentoBancario mov = baixa.getMovimentoFinanceiro();
        assertNotNull(mov);
        assertEquals(300.0, mov.getValor());
        // debCred 1 marks the movement as a credit of the 300 into the chosen account.
        assertEquals((short) 1, mov.getDebCred());
        assertEquals(contaSalva.getIdentificador(), mov.getContaValor().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Representative commission assessment: without a representative it is refused ("Campo
     * representante é obrigatório."); for a representative with 100% of the invoicing and of the
     * payment share, a receivable title of 1,000 issued in January with the representative at 5%
     * and 400 of it settled in January gives, for January, an invoicing commission of 50 (Gerar
     * Apuracao, no title asked for) and lists the settlement with its title, its 400 and its
     * commission of 20; saved, the assessment holds the title line, and found again it lists the
     * settlement as before.
     */
    @Test
    void apuracaoComissaoRepresentanteSobreFaturamento() throws Exception {
        String m = marca();
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("Representante " + m);
        Representante rep = new Representante();
        rep.setPessoa(TelaCadastro.salvar(pessoaRep));
        rep.setAtivo((short) 1);
        // Shares of 100% on invoicing and on payment and 0% on due dates, so the whole title
        // commission counts for invoicing and the whole settlement commission for payment.
        rep.setComissaoFaturamento(100.0);
        rep.setComissaoVencimento(0.0);
        rep.setComissaoPagamento(100.0);
        rep.setDataCadastro(new java.util.Date());
        Representante repSalvo = TelaCadastro.salvar(rep);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente " + m);
        Titulo t = new Titulo();
        t.setPessoa(TelaCadastro.salvar(cliente));
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        // pagRec 1 makes this a receivable title, the opposite of the 0 the cash-flow payment was
        // stored with.
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(1000.0);
        t.setValorSaldo(1000.0);
        t.setObservacao("Venda " + m);
        // Issue, registration, competence and entry dates all fall on 12/01/2026, inside the
        // January assessment; the title is due in March.
        t.setDataCadastro(DIA.parse("12/01/2026"));
        t.setDataEmissao(DIA.parse("12/01/2026"));
        t.setDataCompetencia(DIA.parse("12/01/2026"));
        t.setDataEntradaSaida(DIA.parse("12/01/2026"));
        t.setDataVencimento(DIA.parse("12/03/2026"));
        TituloRepresentante tr = new TituloRepresentante();
        tr.setTitulo(TelaCadastro.salvar(t));
        tr.setRepresentante(repSalvo);
        // 5% over a base of 1000 is the commission the assessment must find: 1000 × 5% × 100%
        // invoicing share = 50.
        tr.setPercComissao(5.0);
        tr.setVrBCComissao(1000.0);
        TelaCadastro.salvar(tr);
        // The settlement group is dated 20/01/2026, so the settlement also falls inside January.
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        grupo.setDataCadastro(DIA.parse("20/01/2026"));
        grupo.setDataLiquidacao(DIA.parse("20/01/2026"));
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(TelaCadastro.salvar(grupo));
        BaixaTitulo b = new BaixaTitulo();
        b.setTitulo(tr.getTitulo());
        b.setGrupoDeBaixaFormas(TelaCadastro.salvar(formas));
        // A partial settlement of 400; at 5% and a 100% payment share its commission is 400 × 5% =
        // 20.
        b.setValor(400.0);
        BaixaTitulo baixa = TelaCadastro.salvar(b);

        ApuracaoComissaoRepresentanteFrame tela = abrir(ApuracaoComissaoRepresentanteFrame.class);
        novo();
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/01/2026"));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/01/2026"));
            ((ContatoCheckBox) field(tela, "chcGerarTitulo")).setSelected(false);
        });
        // Dates are set but no representative, so that is what the save refuses.
        recusa("Campo representante é obrigatório.");
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "pnlRepresentante")).setAndShowCurrentObject(repSalvo));
        ContatoDoubleTextField faturamento = field(tela, "txtVrComissaoFaturamento");
        // Size of otherMessages before the click, so the message the click adds is the one at this
        // index.
        int avisos = otherMessages.size();
        click(UiTestSupport.button(tela, "Gerar Apuracao"));
        // Either a new non-dialog message or a dialog ends the wait.
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the assessment");
        // A dialog here means the assessment failed; answer dismisses it, and what it returns
        // becomes the failure message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The success message is the first one added after the snapshot; all messages are shown if
        // it is not.
        assertTrue(otherMessages.get(avisos).contains("Comissão do representante apurada com sucesso."), otherMessages.toString());
        // 1000 invoiced × 5% × 100% invoicing share = 50.
        assertEquals(50.0, faturamento.getDouble());
        ContatoTable baixas = field(tela, "tblBaixas");
        assertBaixaListada(baixas, baixa, tr.getTitulo());
        Long id = salva(tela);

        ApuracaoComissaoRepresentante salva = buscarNoBanco(ApuracaoComissaoRepresentante.class, id);
        assertEquals(50.0, salva.getVrComissaoFaturamento());
        assertEquals(repSalvo.getIdentificador(), salva.getRepresentante().getIdentificador());
        // One title line holds the whole invoicing commission of 50.
        assertEquals(1, salva.getTitulosFaturamento().size());
        assertEquals(50.0, salva.getTitulosFaturamento().get(0).getValor());
        // buscar reloads the saved assessment into the screen, refilling the same table object, so
        // the settlement row is checked again on it.
        buscar(tela, id);
        assertBaixaListada(baixas, baixa, tr.getTitulo());
        onEdt(main::closeScreen);
    }

    /** The settlement's one row: its id, its title's, its 400.00 and the commission of 20.00 on it. */
    private static void assertBaixaListada(ContatoTable baixas, BaixaTitulo baixa, Titulo titulo) {
        // Exactly one row, the January settlement; any other settlement in the period would make
        // the count differ.
        assertEquals(1, baixas.getRowCount());
        // Columns 0 and 1 hold the settlement's and the title's ids; each expected value is boxed
        // and compared with equals, so each cell must hold a value of the same type.
        assertEquals(baixa.getIdentificador(), baixas.getModel().getValueAt(0, 0));
        assertEquals(titulo.getIdentificador(), baixas.getModel().getValueAt(0, 1));
        // Column 6 is the settled 400 and column 7 its commission, 400 × 5% = 20.
        assertEquals(400.0, baixas.getModel().getValueAt(0, 6));
        assertEquals(20.0, baixas.getModel().getValueAt(0, 7));
    }

    /**
     * Selects the preview entry of a report panel's print combo, matching items by their option
     * constant; the last match wins and no match leaves the combo unchanged, and callers run it on
     * the event thread.
     */
    private static void visualizar(PrintReportPanel painel) {
        JComboBox opcoes = painel.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * Listing of third-party cheques by entry date: a final date before the initial one is
     * refused ("Data inicial não pode ser maior que o Data final."); on a day of its own (far
     * ahead, so no other cheque falls on it) the cheque entered that day prints with its number,
     * holder and person.
     */
    @Test
    void listagemChequesTerceirosPorDataDeEntrada() throws Exception {
        String m = marca();
        // the cheque screen opens only with a client classification registered
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        // The cheque screen needs a client classification before it opens, so one is saved first.
        classificacao.setDescricao("Clientes " + m);
        TelaCadastro.salvar(classificacao);
        Calendar c = Calendar.getInstance();
        c.setTime(DIA.parse("01/01/2061"));
        // Adds nanoTime % 20000 days to 01/01/2061; the remainder keeps the sign of nanoTime, so
        // the offset lies within ±19999 days of that date.
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 20000));
        // Formatting and parsing through the pattern keeps only the day, so the stored date is
        // midnight of that day.
        java.util.Date dia = DIA.parse(DIA.format(c.getTime()));
        // The helper saves the cheque with its fixed dates; both dates are moved to the day picked
        // and the cheque is saved again.
        ChequeTerceiros ch = cheque(m, 275.0);
        ch.setDataEntrada(dia);
        ch.setDataVencimento(dia);
        ChequeTerceiros salvo = TelaCadastro.salvar(ch);

        // The listing is one of the reports of the cheque screen (Imprimir).
        abrir(ChequeTerceirosFrame.class);
        // The listing opens as one of the cheque screen's reports, in a separate window.
        toolbar("Imprimir");
        // One-element array, because the lambda below cannot assign a local variable.
        RelatoriosBaseFrame[] relatorios = new RelatoriosBaseFrame[1];
        // Scans all windows and keeps the last showing reports window, polling until one appears.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    relatorios[0] = (RelatoriosBaseFrame) w;
                }
            }
            return relatorios[0] != null;
        }, "the reports of the cheque screen");
        // The predicate accepts any component, so the first listing panel of that class inside the
        // window is taken.
        ListagemEntradaChequeTerceirosDataEntradaFrame tela = UiTestSupport.find(relatorios[0].getContentPane(),
                ListagemEntradaChequeTerceirosDataEntradaFrame.class, l -> true);
        assertNotNull(tela);
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // The calendar still holds the chosen day; one day back gives the eve, which ends the
        // period before it starts.
        c.add(Calendar.DAY_OF_MONTH, -1);
        java.util.Date vespera = c.getTime();
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(vespera);
            visualizar(painel);
        });
        // OK with the inverted range must show the refusal dialog, answered with OK.
        click(painel.getBtnOk());
        answer("Data inicial não pode ser maior que o Data final.", JOptionPane.OK_OPTION);
        // Start and end on the same day, which keeps the range to the chosen day alone.
        onEdt(() -> fim.setCurrentDate(dia));
        // The panel ignores a second OK within 3 seconds of the first.
        Thread.sleep(3100);
        // Snapshot taken after the pause and right before the second OK, so only messages from
        // this attempt count.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        // A dialog at this point means the listing was refused; the messages gathered so far
        // explain why.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        // Texts are read before the viewer is disposed, since they come from it.
        List<String> textos = printedTexts(viewer);
        // The viewer, the reports window and the screen are closed before the checks, so a failing
        // check leaves none of them open.
        onEdt(viewer::dispose);
        onEdt(relatorios[0]::dispose);
        onEdt(main::closeScreen);
        assertTrue(textos.contains(salvo.getTitular()), () -> textos.toString());
        assertTrue(textos.contains(salvo.getPessoa().getNome()), () -> textos.toString());
        // The number is compared as its decimal string, the form the report prints it in.
        assertTrue(textos.contains(String.valueOf(salvo.getNumero())), () -> textos.toString());
    }

    /**
     * A day of its own far ahead, so that no other record falls on it.
     */
    private static java.util.Date diaProprio(String ano) throws Exception {
        // Same choice of day as in the cheque listing: the year's first day plus nanoTime % 20000
        // days, with the time of day dropped by the format/parse round trip.
        Calendar c = Calendar.getInstance();
        c.setTime(DIA.parse("01/01/" + ano));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 20000));
        return DIA.parse(DIA.format(c.getTime()));
    }

    /**
     * Adds the given number of days, going back for a negative count, and keeps the time of day.
     */
    private static java.util.Date mais(java.util.Date dia, int dias) {
        Calendar c = Calendar.getInstance();
        c.setTime(dia);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Travel advance integration: a period inside a travel advance block of the company is
     * refused by the search of advances ("Já existe uma Bloqueio/Integração de Adiantamento de
     * Viagens no período informado."); a period with no advances answers that there are none to
     * integrate, and saving then is refused ("Não existem Adiantamento de Viagem a serem
     * contabilizados!").
     */
    @Test
    void integracaoAdiantamentoViagemRespeitaOBloqueio() throws Exception {
        // Each advance block and integration below is placed relative to this day.
        java.util.Date dia = diaProprio("2080");
        BloqueioAdiantamentoViagem bloqueio = new BloqueioAdiantamentoViagem();
        bloqueio.setDataInicial(dia);
        // The block covers 11 days, from the chosen day to ten days later.
        bloqueio.setDataFinal(mais(dia, 10));
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(bloqueio);

        IntegrandoAdiantamentoViagemFrame tela = abrir(IntegrandoAdiantamentoViagemFrame.class);
        novo();
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        preencher(() -> {
            // Days 2 to 5 fall inside the block, so the search of advances is refused.
            inicial.setCurrentDate(mais(dia, 2));
            fim.setCurrentDate(mais(dia, 5));
        });
        // The search button is pressed directly; the refusal is a dialog, answered with OK on the
        // next step.
        click(field(tela, "btnBuscarAdiantamentos"));
        answer("Já existe uma Bloqueio/Integração de Adiantamento de Viagens no período informado.", JOptionPane.OK_OPTION);

        preencher(() -> {
            // Days 40 to 45 start 30 days after the block ends, so the search is allowed and finds
            // no advances.
            inicial.setCurrentDate(mais(dia, 40));
            fim.setCurrentDate(mais(dia, 45));
        });
        int avisos = otherMessages.size();
        click(field(tela, "btnBuscarAdiantamentos"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the search of advances");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(avisos).contains("Não existem Adiantamentos a serem contabilizados no período informado."), otherMessages.toString());
        // With no advances found, the table must stay empty.
        assertEquals(0, ((ContatoTable) field(tela, "tblAdiantamentos")).getObjects().size());
        // With nothing found, saving the integration is refused.
        recusa("Não existem Adiantamento de Viagem a serem contabilizados!");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        // State 0 confirms the refused integration was dropped before the screen is closed.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the integration to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Listing of own cheques in transit: with the validity filter on, a start after the end is
     * refused ("Data de Validade Inicial não pode ser maior que a Data de Validade Final"); on a
     * validity day of its own the cheque issued and not yet compensated prints with its number,
     * payee and account.
     */
    @Test
    void listagemChequesEmTransitoPorValidade() throws Exception {
        String m = marca();
        java.util.Date dia = diaProprio("2090");
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta Cheques " + m);
        conta.setAtivo((short) 1);
        ContaValores contaSalva = TelaCadastro.salvar(conta);
        Cheque ch = new Cheque();
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ch.setConta(contaSalva);
        // The number is the first six characters of the mark, at most, parsed as an int, as in the
        // cheque helper.
        ch.setNumero(Integer.parseInt(m.substring(0, Math.min(6, m.length()))));
        ch.setBanco("237");
        ch.setAgencia("0101");
        ch.setContaCorrente("5555");
        // Entry, issue, due and validity dates all fall on the same day, so the cheque is inside
        // the validity filter set below.
        ch.setDataEntrada(dia);
        ch.setDataEmissao(dia);
        ch.setDataVencimento(dia);
        ch.setDataValidade(dia);
        ch.setValor(812.5);
        ch.setFavorecido("Favorecido " + m);
        Cheque salvo = TelaCadastro.salvar(ch);

        // The listing is opened by class name and comes back as an Object, so its components are
        // read by field name only.
        Object tela = UiTestSupport.openScreen("mentor.gui.frame.financeiro.relatorios.ListagemChequesTransitoFrame");
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoDateTextField validadeInicial = field(tela, "txtDataValidadeInicial");
        ContatoDateTextField validadeFinal = field(tela, "txtDataValidadeFinal");
        onEdt(() -> {
            // field throws a checked ReflectiveOperationException, which the lambda cannot throw,
            // so it is wrapped in an unchecked one.
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarDataValidade")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataEmissaoInicial")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Validity start one day after its end, which the OK below must refuse.
            validadeInicial.setCurrentDate(mais(dia, 1));
            validadeFinal.setCurrentDate(dia);
            visualizar(painel);
        });
        click(painel.getBtnOk());
        answer("Data de Validade Inicial não pode ser maior que a Data de Validade Final", JOptionPane.OK_OPTION);
        // Start and end both on the chosen day, the cheque's validity date.
        onEdt(() -> validadeInicial.setCurrentDate(dia));
        // The panel ignores a second OK within 3 seconds of the first.
        Thread.sleep(3100);
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        // Payee, number and account description must all appear among the printed texts.
        assertTrue(textos.contains(salvo.getFavorecido()), () -> textos.toString());
        assertTrue(textos.contains(String.valueOf(salvo.getNumero())), () -> textos.toString());
        assertTrue(textos.contains(contaSalva.getDescricao()), () -> textos.toString());
    }

    /**
     * The reports window a screen opens with Imprimir, and the report panel of the kind asked for
     * in it.
     */
    private <T extends java.awt.Component> T relatorio(Class<T> painel, RelatoriosBaseFrame[] janela) throws Exception {
        // Opens the reports window of the current screen and polls until it shows; the array
        // passes the window back so the caller can dispose it.
        toolbar("Imprimir");
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    janela[0] = (RelatoriosBaseFrame) w;
                }
            }
            return janela[0] != null;
        }, "the reports of the screen");
        // The first component of the requested class inside the window is returned; failing that,
        // the assertion stops the test.
        T tela = UiTestSupport.find(janela[0].getContentPane(), painel, l -> true);
        assertNotNull(tela);
        return tela;
    }

    /**
     * Listing of commission assessments (a report of the assessment screen): a final date before
     * the initial one is refused ("Data Final deve ser maior ou igual a Data Inicial."); over a
     * month of its own far ahead the assessment of that month prints with its representative and
     * its credit, debit and net values.
     */
    @Test
    void listagemApuracoesComissaoDoPeriodo() throws Exception {
        String m = marca();
        // A day far ahead, so that no other assessment falls in the month listed.
        java.util.Date dia = diaProprio("2100");
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("Representante " + m);
        Representante rep = new Representante();
        rep.setPessoa(TelaCadastro.salvar(pessoaRep));
        rep.setAtivo((short) 1);
        // Only the person, the active flag and the registration date are set; the commission
        // shares are not needed for a listing.
        rep.setDataCadastro(new java.util.Date());
        Representante repSalvo = TelaCadastro.salvar(rep);
        ApuracaoComissaoRepresentante a = new ApuracaoComissaoRepresentante();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setRepresentante(repSalvo);
        a.setDataCadastro(new java.util.Date());
        a.setDataInicial(dia);
        // A 30-day period from the chosen day to 29 days later.
        a.setDataFinal(mais(dia, 29));
        a.setVrComissaoFaturamento(0.0);
        a.setVrComissaoVencimento(0.0);
        a.setVrComissaoPagamento(0.0);
        // Credit minus debit gives the net: 1234.5 − 234.5 = 1000.
        a.setValorCredito(1234.5);
        a.setValorDebito(234.5);
        a.setValorLiquido(1000.0);
        TelaCadastro.salvar(a);

        abrir(ApuracaoComissaoRepresentanteFrame.class);
        RelatoriosBaseFrame[] janela = new RelatoriosBaseFrame[1];
        ListagemApuracaoComisRepFrame tela = relatorio(ListagemApuracaoComisRepFrame.class, janela);
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            // End one day before the start, so the OK below must be refused.
            fim.setCurrentDate(mais(dia, -1));
            visualizar(painel);
        });
        click(painel.getBtnOk());
        answer("Data Final deve ser maior ou igual a Data Inicial.", JOptionPane.OK_OPTION);
        // The end is moved back to 29 days after the start, matching the saved assessment's
        // period.
        onEdt(() -> fim.setCurrentDate(mais(dia, 29)));
        // The panel ignores a second OK within 3 seconds of the first.
        Thread.sleep(3100);
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        onEdt(janela[0]::dispose);
        onEdt(main::closeScreen);
        // Index of the representative's name among the printed texts; the values are expected
        // right after it.
        int linha = textos.indexOf(pessoaRep.getNome());
        assertTrue(linha >= 0, () -> textos.toString());
        // DecimalFormat uses the JVM's default locale symbols, so 1234.5 becomes "1,234.50" with
        // comma grouping or "1.234,50" in Brazilian Portuguese, matching whatever the report
        // prints under the same locale.
        java.text.DecimalFormat valor = new java.text.DecimalFormat("#,##0.00");
        // The three texts after the name must be credit, debit and net, in that order.
        assertEquals(List.of(valor.format(1234.5), valor.format(234.5), valor.format(1000.0)), textos.subList(linha + 1, linha + 4));
    }

    /**
     * Listing of commission receipts (a report of the assessment screen), by period: the
     * assessment of a month of its own far ahead prints with its representative.
     */
    @Test
    void listagemReciboApuracaoComissaoDoPeriodo() throws Exception {
        String m = marca();
        // A day far ahead, so that no other receipt falls in the period chosen.
        java.util.Date dia = diaProprio("2110");
        Pessoa pessoaRep = new Pessoa();
        pessoaRep.setNome("Recibo Rep " + m);
        Representante rep = new Representante();
        rep.setPessoa(TelaCadastro.salvar(pessoaRep));
        rep.setAtivo((short) 1);
        rep.setDataCadastro(new java.util.Date());
        ApuracaoComissaoRepresentante a = new ApuracaoComissaoRepresentante();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setRepresentante(TelaCadastro.salvar(rep));
        a.setDataCadastro(new java.util.Date());
        a.setDataInicial(dia);
        a.setDataFinal(mais(dia, 29));
        a.setVrComissaoFaturamento(0.0);
        a.setVrComissaoVencimento(0.0);
        a.setVrComissaoPagamento(0.0);
        // Credit 500 with no debit, so the net is 500 as well.
        a.setValorCredito(500.0);
        a.setValorDebito(0.0);
        a.setValorLiquido(500.0);
        TelaCadastro.salvar(a);

        abrir(ApuracaoComissaoRepresentanteFrame.class);
        RelatoriosBaseFrame[] janela = new RelatoriosBaseFrame[1];
        ListagemApuracaoComisReciboFrame tela = relatorio(ListagemApuracaoComisReciboFrame.class, janela);
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // The date filter box and the period panel come from the listing, and the period's two
        // date fields sit inside the period panel.
        ContatoCheckBox chkData = field(tela, "chkFiltrarDataEmissao");
        ContatoRangeDateField periodo = field(tela, "pnlDataEmissao");
        ContatoDateTextField inicial = field(periodo, "txtDataInicial");
        ContatoDateTextField fim = field(periodo, "txtDataFinal");
        onEdt(() -> {
            // The date filter is switched on and the period covers the assessment's 30 days.
            chkData.setSelected(true);
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(mais(dia, 29));
            visualizar(painel);
        });
        // Snapshot of the messages right before OK, so only messages from this click count in the
        // wait.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        JasperViewer viewer = viewer();
        // An empty list when no viewer appeared lets the windows close before the checks run.
        List<String> textos = viewer == null ? List.of() : printedTexts(viewer);
        if (viewer != null) {
            onEdt(viewer::dispose);
        }
        // The reports window and the screen are closed before the checks, so a failed check leaves
        // nothing open.
        onEdt(janela[0]::dispose);
        onEdt(main::closeScreen);
        // A missing viewer fails here with the messages shown, before the name is looked for.
        assertNotNull(viewer, () -> "no listing: " + otherMessages);
        assertTrue(textos.contains(pessoaRep.getNome()), () -> textos.toString());
    }
}
