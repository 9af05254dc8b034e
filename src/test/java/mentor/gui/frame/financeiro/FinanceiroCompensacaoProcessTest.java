/*
 * Drives finance screens through their Swing UI the way a user would. Each test first stores its
 * own records directly with TelaCadastro.salvar, then opens a screen and fills it on the event
 * thread. Most tests first provoke a refusal and answer its message, then run the action and
 * reread what was stored. The helpers share the MainFrame field, which is set before each test:
 * toolbar clicks the main toolbar, novo waits for insert mode, and salva saves and returns the new
 * key. Several tests derive a day from nanoTime so that their period filters can find the test's
 * own rows.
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
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ArquivoSerasa;
import com.touchcomp.basementor.model.vo.Periodicidade;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.GestaoEmprestimo;
import com.touchcomp.basementor.model.vo.GrupoLogTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.arquivoserasa.ArquivoSerasaFrame;
import mentor.gui.frame.financeiro.arquivoserasa.RelatorioIndividualArqSerasaFrame;
import mentor.gui.frame.financeiro.cancantectitulos.CancAntecTitulosFrame;
import mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame;
import mentor.gui.frame.financeiro.compensacaocheque.CompensacaoChequeFrame;
import mentor.gui.frame.financeiro.gestaoemprestimo.GestaoEmprestimoFrame;
import mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Own cheque compensation and title screens of the finance menu, each run from its menu node on
 * records the test makes: first refused with the screen's own message, then its action run and
 * what it stored checked.
 */
@Order(30)
class FinanceiroCompensacaoProcessTest {

    /**
     * Used both to build fixed dates and, through a format-then-parse round trip, to drop the time
     * of day. Assertions compare dates as formatted text, so time parts never decide the result.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Replaced before every test by loggedIn, so the helpers below always act on the current
     * session's frame.
     */
    private MainFrame main;

    /**
     * Clears the ORM session before the lookup, so the entity is read from the database and not
     * returned from objects the screen's save left cached; without this an assertion could pass on
     * unsaved in-memory state. The cast is unchecked and trusts the DAO chosen by tipo.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * A run-specific tag: the nanoTime remainder modulo one billion, as text of up to nine digits.
     * It is appended to names and descriptions so that searches and assertions pick out this run's
     * rows.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Each test starts from a logged-in main frame obtained fresh here.
     */
    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Looks the button up by its visible text inside the toolbar panel of the frame's body scroll
     * panel.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Clicking Novo is asynchronous, so this blocks until the body panel's state becomes 2, which
     * the wait's own label names insert mode.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * The message count is taken before clicking so that only a message raised by this save counts
     * as an outcome. A modal dialog means the screen refused the save, and the test fails with
     * what answer returns for it.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Any one of the three outcomes ends this first wait: state 0 after a save, a dialog, or a
        // new non-modal message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The second wait also needs saving() to be false, so the key is read only after the save
        // has finished. Its timeout text includes the collected messages to show why it stalled.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The current object is read through a bean property, so this works for any entity the
        // panel shows, provided it exposes identificador.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Own cheque compensation: filtering with no initial date is refused ("Informe a Data
     * Inicial."); over the issue day of a cheque of an account of its own the cheque is listed,
     * a compensation date typed in its row's cell (the table's date editor) is kept, and the group saves (without a bank entry
     * model, no row being prescribed) holding the row, linked to the group, with its date; the
     * cheque's bank movement gets the same clearing date.
     */
    @Test
    void compensacaoChequeProprioPorPeriodoEConta() throws Exception {
        // The random day is the 01/01/1950 base moved by the nanoTime remainder modulo 15000 days,
        // so separate runs seldom share a day. For example, a remainder of 10 gives 11/01/1950,
        // and the compensation date becomes 14/01/1950.
        String m = marca();
        Calendar c = Calendar.getInstance();
        c.setTime(DIA.parse("01/01/1950"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 15000));
        // The format and parse round trip keeps only the calendar day, so equals against the date
        // the table editor stores can match.
        java.util.Date dia = DIA.parse(DIA.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 3);
        java.util.Date compensacao = DIA.parse(DIA.format(c.getTime()));

        // The agency, account, cheque and bank movement are stored directly in dependency order.
        // Each later one references the saved instance of the earlier one.
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        agencia.setNrAgencia("77");
        agencia.setDataCadastro(new java.util.Date());
        AgenciaValores agenciaSalva = TelaCadastro.salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta Compensacao " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agenciaSalva);
        ContaValores contaSalva = TelaCadastro.salvar(conta);
        Cheque ch = new Cheque();
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ch.setConta(contaSalva);
        // Takes at most the first six digits of the tag so that parseInt stays within int range.
        // For example, a tag of 123456789 gives cheque number 123456.
        ch.setNumero(Integer.parseInt(m.substring(0, Math.min(6, m.length()))));
        ch.setDataEntrada(dia);
        ch.setDataEmissao(dia);
        ch.setDataVencimento(dia);
        ch.setDataValidade(dia);
        ch.setValor(640.0);
        ch.setFavorecido("Favorecido " + m);
        Cheque salvo = TelaCadastro.salvar(ch);
        // The movement is tied to the cheque and account. The final assertion rereads it and
        // expects its clearing date to match the compensation date.
        MovimentoBancario mov = new MovimentoBancario();
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setContaValor(contaSalva);
        mov.setCheque(salvo);
        mov.setDataLancamento(dia);
        mov.setDataCadastro(new java.util.Date());
        mov.setDebCred((short) 0);
        mov.setValor(640.0);
        mov.setHistorico("Cheque " + m);
        MovimentoBancario movSalvo = TelaCadastro.salvar(mov);

        CompensacaoChequeFrame tela = (CompensacaoChequeFrame) UiTestSupport.openScreen(CompensacaoChequeFrame.class.getName());
        novo();
        ContatoButton filtrar = field(tela, "btnFiltrarCheques");
        ContatoTable tabela = field(tela, "tblCompensacaoCheque");
        // Filtering right after Novo, with the date fields still empty, must raise the
        // initial-date message. answer closes it with OK.
        click(filtrar);
        answer("Informe a Data Inicial.", JOptionPane.OK_OPTION);

        // Screen fields are set on the event dispatch thread. field reaches them by reflection,
        // and its checked exception is rethrown unchecked because the lambda cannot declare it.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(contaSalva);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(filtrar);
        // Waits either for exactly one listed row or for a dialog, which would mean the filter
        // refused. The single-row expectation depends on the random day holding no other cheque
        // for this account.
        waitUntil(() -> tabela.getObjects().size() == 1 || messageDialog() != null, "the cheque listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(salvo.getIdentificador(), ((CompensacaoCheque) tabela.getObjects().get(0)).getCheque().getIdentificador());
        // a listed cheque is compensated until marked prescribed: its type column shows so
        assertEquals("Compensado", tabela.getModel().getValueAt(0, 7));
        // The edit is posted with invokeLater, so the test thread does not block on it. The wait
        // below polls the row's model object until the stored date appears.
        SwingUtilities.invokeLater(() -> {
            // Column 6 is a model index, so it is converted to the view index. This keeps the edit
            // on the date column even if the table's columns have been moved.
            tabela.editCellAt(0, tabela.convertColumnIndexToView(6));
            ((ContatoDateTextField) tabela.getEditorComponent()).setCurrentDate(compensacao);
            // stopCellEditing commits the editor's value to the row; without it the typed date
            // would stay in the editor and never reach the CompensacaoCheque.
            tabela.getCellEditor().stopCellEditing();
        });
        waitUntil(() -> compensacao.equals(((CompensacaoCheque) tabela.getObjects().get(0)).getDataCompensacao()) || messageDialog() != null, "the compensation date on the row");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = salva(tela);

        // The group's key comes from the screen's save. Its rows are checked both ways: a row
        // points to the cheque and also back to this group.
        GrupoCompensacao grupo = buscarNoBanco(GrupoCompensacao.class, id);
        assertEquals(contaSalva.getIdentificador(), grupo.getContaValor().getIdentificador());
        assertEquals(1, grupo.getCompensacaoCheques().size());
        CompensacaoCheque linha = grupo.getCompensacaoCheques().get(0);
        assertEquals(salvo.getIdentificador(), linha.getCheque().getIdentificador());
        assertEquals(id, linha.getGrupoCompensacao().getIdentificador());
        assertEquals(DIA.format(compensacao), DIA.format(linha.getDataCompensacao()));
        MovimentoBancario movimento = buscarNoBanco(MovimentoBancario.class, movSalvo.getIdentificador());
        assertEquals(DIA.format(compensacao), DIA.format(movimento.getDataCompensacao()));
        onEdt(main::closeScreen);
    }

    /**
     * An own cheque compensated on Compensação Cheque keeps its compensation: a new compensation
     * filtered over its day and account does not list it again ("Existem cheques que já foram
     * baixados, ..."), and on Cheque Próprio found and Editar it is refused ("Cheque já compensado
     * não pode ser alterado.").
     */
    @Test
    void chequeCompensadoNaoVoltaACompensacaoNemEdita() throws Exception {
        // The same random-day scheme as the previous test, without a separate compensation date.
        // Here the cheque is compensated on its own issue day.
        String m = marca();
        Calendar c = Calendar.getInstance();
        c.setTime(DIA.parse("01/01/1950"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 15000));
        java.util.Date dia = DIA.parse(DIA.format(c.getTime()));
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        agencia.setNrAgencia("78");
        agencia.setDataCadastro(new java.util.Date());
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta Compensado " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(TelaCadastro.salvar(agencia));
        ContaValores contaSalva = TelaCadastro.salvar(conta);
        Cheque ch = new Cheque();
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ch.setConta(contaSalva);
        ch.setNumero(Integer.parseInt(m.substring(0, Math.min(6, m.length()))));
        ch.setDataEntrada(dia);
        ch.setDataEmissao(dia);
        ch.setDataVencimento(dia);
        ch.setDataValidade(dia);
        ch.setValor(310.0);
        ch.setFavorecido("Favorecido " + m);
        Cheque salvo = TelaCadastro.salvar(ch);

        CompensacaoChequeFrame tela = (CompensacaoChequeFrame) UiTestSupport.openScreen(CompensacaoChequeFrame.class.getName());
        ContatoButton filtrar = field(tela, "btnFiltrarCheques");
        ContatoTable tabela = field(tela, "tblCompensacaoCheque");
        // Holds the period and account setup so that both filters below use identical criteria. It
        // is a ThrowingRunnable because field throws checked exceptions.
        ThrowingRunnable periodo = () -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(contaSalva);
        };
        novo();
        preencher(periodo);
        click(filtrar);
        waitUntil(() -> tabela.getObjects().size() == 1 || messageDialog() != null, "the cheque listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        SwingUtilities.invokeLater(() -> {
            tabela.editCellAt(0, tabela.convertColumnIndexToView(6));
            ((ContatoDateTextField) tabela.getEditorComponent()).setCurrentDate(dia);
            tabela.getCellEditor().stopCellEditing();
        });
        // Unlike the first test, this wait accepts no dialog, so a refusal here ends only on the
        // wait's timeout.
        waitUntil(() -> dia.equals(((CompensacaoCheque) tabela.getObjects().get(0)).getDataCompensacao()), "the compensation date on the row");
        salva(tela);
        // Saving must have linked the cheque to a compensation. The second filter's refusal
        // depends on this link.
        assertNotNull(buscarNoBanco(Cheque.class, salvo.getIdentificador()).getCompensacaoCheque());

        // A second compensation over the same day and account must refuse the already compensated
        // cheque with its message and leave the table empty.
        novo();
        preencher(periodo);
        click(filtrar);
        answer("Existem cheques que já foram baixados, devolvidos ou já foram inseridos.", JOptionPane.OK_OPTION);
        assertEquals(0, tabela.getObjects().size());
        // Cancelling asks for confirmation. Answering Yes must return the panel to state 0 before
        // the screen is closed.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the compensation cancelled");
        onEdt(main::closeScreen);

        // The own-cheque screen is opened through TelaCadastro, and the cheque is found by its key
        // through the search.
        ChequeProprioFrame cheques = TelaCadastro.abrir(ChequeProprioFrame.class);
        TelaCadastro.toolbar("Pesquisar");
        TelaCadastro.escolherNaPesquisa(salvo.getIdentificador());
        ContatoTextField favorecido = field(cheques, "txtFavorecido");
        // The favorecido text is awaited so that Editar is pressed only once the chosen cheque is
        // on screen.
        waitUntil(() -> ("Favorecido " + m).equals(favorecido.getText()), "the cheque shown");
        TelaCadastro.toolbar("Editar");
        answer("Cheque já compensado não pode ser alterado.", JOptionPane.OK_OPTION);
        // After the refusal, TelaCadastro.estado must still read 0, meaning the screen never
        // entered edit mode.
        assertEquals(0, TelaCadastro.estado());
        TelaCadastro.fechar();
    }

    /**
     * Title change log, due date change: saving with no reason is refused ("Informe o motivo!");
     * a receivable title of its own found with the screen's search and moved 5 days with
     * "Atualizar Vencimento" saves as a group holding the title's log with the old and new due
     * dates.
     */
    @Test
    void grupoLogTitulosAlteraVencimento() throws Exception {
        String m = marca();
        // The title has fixed dates; its due date is 10/03/2026 and serves as the old value in the
        // log.
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Log " + m);
        Titulo t = new Titulo();
        t.setPessoa(TelaCadastro.salvar(cliente));
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(450.0);
        t.setValorSaldo(450.0);
        t.setObservacao("Titulo log " + m);
        t.setDataCadastro(DIA.parse("10/02/2026"));
        t.setDataEmissao(DIA.parse("10/02/2026"));
        t.setDataCompetencia(DIA.parse("10/02/2026"));
        t.setDataEntradaSaida(DIA.parse("10/02/2026"));
        t.setDataVencimento(DIA.parse("10/03/2026"));
        t.setDataVencimentoBase(DIA.parse("10/03/2026"));
        Titulo titulo = TelaCadastro.salvar(t);

        GrupoLogTitulosFrame tela = (GrupoLogTitulosFrame) UiTestSupport.openScreen(GrupoLogTitulosFrame.class.getName());
        novo();
        MentorComboBox tipos = field(tela, "cmbTipoAlteracao");
        // Selects the change type whose code is 00 by scanning the combo's loaded objects. If no
        // item has that code, the selection is left as it was.
        onEdt(() -> {
            for (Object o : tipos.getObjects()) {
                if ("00".equals(((TipoAlteracaoTitulo) o).getCodigo())) {
                    tipos.setSelectedItem(o);
                }
            }
        });
        toolbar("Salvar");
        answer("Informe o motivo!", JOptionPane.OK_OPTION);
        // After the refused save the panel must still be in state 2, so the entered data stays
        // editable.
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // The screen's own search button is driven to find the title by its key. One row in
        // tblLogTitulos means the title was loaded.
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisar"), titulo.getIdentificador());
        ContatoTable logs = field(tela, "tblLogTitulos");
        waitUntil(() -> logs.getObjects().size() == 1 || messageDialog() != null, "the title listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        onEdt(() -> {
            try {
                ((ContatoIntegerTextField) field(tela, "txtNrDias")).setInteger(5);
                ((ContatoTextComponent) field(tela, "txtMotivo")).setText("Prorrogacao " + m);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Atualizar Vencimento applies the number of days typed in txtNrDias. Tracing 10/03/2026
        // plus 5 days gives the 15/03/2026 checked below.
        click(field(tela, "btnAtualizarVencimento"));
        // The new due date is filled in asynchronously, so the save waits until the row's log item
        // carries it.
        waitUntil(() -> ((LogTitulos) logs.getObjects().get(0)).getItemLogDadosTitulo().getDataVencimentoNovo() != null, "the new due date");
        Long id = salva(tela);

        GrupoLogTitulos grupo = buscarNoBanco(GrupoLogTitulos.class, id);
        assertEquals("Prorrogacao " + m, grupo.getMotivo());
        assertEquals("00", grupo.getTipoAlteracaoTitulo().getCodigo());
        assertEquals(1, grupo.getLogTitulos().size());
        LogTitulos log = grupo.getLogTitulos().get(0);
        assertEquals(titulo.getIdentificador(), log.getTitulo().getIdentificador());
        assertEquals("10/03/2026", DIA.format(log.getItemLogDadosTitulo().getDataVencimento()));
        assertEquals("15/03/2026", DIA.format(log.getItemLogDadosTitulo().getDataVencimentoNovo()));
        // The log item must point back to the log that owns it, not just be reachable from it.
        assertEquals(log.getIdentificador(), log.getItemLogDadosTitulo().getLogTitulos().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Lets lambdas call field and other methods that throw checked exceptions.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Runs r on the event thread. Any exception is wrapped in IllegalStateException so that onEdt,
     * which takes a plain lambda, can carry it out.
     */
    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Selects the combo's own instance that equals item, so the selection is the object the combo
     * holds. If none matches, nothing changes; if several match, the last one is selected.
     */
    private static void escolher(MentorComboBox combo, Object item) {
        for (Object o : combo.getObjects()) {
            if (o.equals(item)) {
                combo.setSelectedItem(o);
            }
        }
    }

    /**
     * Loan management: without a description it is refused ("Descrição é obrigatório!"); with its
     * borrower, financial agency, document type and first due date the loan saves (Price, interest
     * charged each month), is found again, edited and deleted.
     */
    @Test
    void gestaoEmprestimoSalvaEditaExclui() throws Exception {
        // The agency, document type and lender person are stored first, because the loan screen
        // only selects existing ones.
        String m = marca();
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        agencia.setNrAgencia("88");
        agencia.setDataCadastro(new java.util.Date());
        AgenciaValores agenciaSalva = TelaCadastro.salvar(agencia);
        TipoDoc tipo = new TipoDoc();
        tipo.setNome("Contrato Emprestimo " + m);
        tipo.setAtivo((short) 1);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new java.util.Date());
        TipoDoc tipoSalvo = TelaCadastro.salvar(tipo);
        Pessoa banco = new Pessoa();
        banco.setNome("Banco Credor " + m);
        Pessoa bancoSalvo = TelaCadastro.salvar(banco);

        GestaoEmprestimoFrame tela = (GestaoEmprestimoFrame) UiTestSupport.openScreen(GestaoEmprestimoFrame.class.getName());
        novo();
        toolbar("Salvar");
        answer("Descrição é obrigatório!", JOptionPane.OK_OPTION);
        // A refused save leaves the panel in state 2.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Emprestimo " + m);
            ((AutoCompleteSearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(bancoSalvo);
            escolher(field(tela, "cmbAgenciaValores"), agenciaSalva);
            escolher(field(tela, "cmbTipoDoc"), tipoSalvo);
            ((ContatoDateTextField) field(tela, "txtDataVencimentoPrimeiraParcela")).setCurrentDate(DIA.parse("15/04/2026"));
            ((ContatoDoubleTextField) field(tela, "txtValorEmprestimo")).setDouble(12000.0);
            ((ContatoDoubleTextField) field(tela, "txtTaxaMensalJuros")).setDouble(1.5);
            ((ContatoIntegerTextField) field(tela, "txtNrMeses")).setInteger(12);
        });
        Long id = salva(tela);

        GestaoEmprestimo salvo = buscarNoBanco(GestaoEmprestimo.class, id);
        assertEquals("Emprestimo " + m, salvo.getDescricao());
        assertEquals(bancoSalvo.getIdentificador(), salvo.getPessoa().getIdentificador());
        assertEquals(agenciaSalva.getIdentificador(), salvo.getAgenciaFinanceira().getIdentificador());
        assertEquals(tipoSalvo.getIdentificador(), salvo.getTipoDocumento().getIdentificador());
        // Both method fields are expected to be 0, the values the screen stores when only these
        // fields are filled.
        assertEquals(12000.0, salvo.getValorEmprestimo());
        assertEquals((short) 0, salvo.getMetodoEmprestimo());
        assertEquals((short) 0, salvo.getTipoIncidenciaJuros());

        // Reloads the loan through the screen's own find and hands the shown object back to the
        // test thread through an AtomicReference. The wait ends when it is set or when a dialog
        // appears.
        java.util.concurrent.atomic.AtomicReference<Object> achado = new java.util.concurrent.atomic.AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            // The screen is cleared first, so the description checked below must come from the
            // reload and not from the earlier save.
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the loan found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Emprestimo " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());

        toolbar("Editar");
        // Editar must bring the panel to state 1, named edit mode by the wait.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Emprestimo renegociado " + m));
        salva(tela);
        assertEquals("Emprestimo renegociado " + m, buscarNoBanco(GestaoEmprestimo.class, id).getDescricao());

        // The delete is confirmed with Yes. It counts as done once the screen's current object is
        // gone, and the database is then checked to hold no row for the key.
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(GestaoEmprestimo.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * SERASA file: a final date before the initial one is refused ("Data Inicial não pode ser
     * maior que Data Final!"); over an issue day of its own the receivable title issued that day
     * is listed with its customer, and the record saves with its periodicity holding the title and
     * the customer; the record shown prints from Imprimir ("Individual") with the title, its
     * customer and value.
     */
    @Test
    void arquivoSerasaListaTitulosEmitidosNoPeriodo() throws Exception {
        String m = marca();
        Calendar c = Calendar.getInstance();
        // Uses the same random-day scheme with a 2300 base and a 20000-day spread, plus the
        // following day. The title is issued on the first day and falls due on the second.
        c.setTime(DIA.parse("01/01/2300"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 20000));
        java.util.Date dia = DIA.parse(DIA.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 1);
        java.util.Date seguinte = DIA.parse(DIA.format(c.getTime()));
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Serasa " + m);
        Complemento complemento = new Complemento();
        // The customer is given a CNPJ through its complement before the person is saved.
        complemento.setCnpj("11222333000181");
        cliente.setComplemento(complemento);
        Pessoa clienteSalvo = TelaCadastro.salvar(cliente);
        Titulo t = new Titulo();
        t.setPessoa(clienteSalvo);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(780.0);
        t.setValorSaldo(780.0);
        t.setObservacao("Titulo serasa " + m);
        t.setDataCadastro(dia);
        t.setDataEmissao(dia);
        t.setDataCompetencia(dia);
        t.setDataEntradaSaida(dia);
        t.setDataVencimento(seguinte);
        Titulo titulo = TelaCadastro.salvar(t);
        // A bare periodicity is stored only so that the combo has an item to select before saving.
        Periodicidade periodicidade = TelaCadastro.salvar(new Periodicidade());

        ArquivoSerasaFrame tela = (ArquivoSerasaFrame) UiTestSupport.openScreen(ArquivoSerasaFrame.class.getName());
        novo();
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField finalD = field(tela, "txtDataFinal");
        // The initial date is set one day after the final date, so the filter must refuse with the
        // date-order message.
        onEdt(() -> {
            inicial.setCurrentDate(seguinte);
            finalD.setCurrentDate(dia);
        });
        click(field(tela, "btnFiltrar"));
        answer("Data Inicial não pode ser maior que Data Final!", JOptionPane.OK_OPTION);
        // Moving the initial date back gives a one-day range, dia to dia, that covers only this
        // run's issue day.
        onEdt(() -> inicial.setCurrentDate(dia));
        ContatoTable titulos = field(tela, "tblTitulos");
        ContatoTable pessoas = field(tela, "tblPessoas");
        click(field(tela, "btnFiltrar"));
        waitUntil(() -> titulos.getObjects().size() == 1 || messageDialog() != null, "the title of the day listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The customer table fills after the title table, so it is awaited on its own before
        // saving.
        waitUntil(() -> pessoas.getObjects().size() == 1, "the customer listed");
        preencher(() -> escolher(field(tela, "cmbPeriodicidade"), periodicidade));
        Long id = salva(tela);

        ArquivoSerasa arquivo = buscarNoBanco(ArquivoSerasa.class, id);
        assertEquals(periodicidade.getIdentificador(), arquivo.getPeriodicidade().getIdentificador());
        assertEquals(1, arquivo.getTituloArquivoSerasa().size());
        assertEquals(titulo.getIdentificador(), arquivo.getTituloArquivoSerasa().get(0).getTitulo().getIdentificador());
        assertEquals(1, arquivo.getPessoaArquivoSerasa().size());
        assertEquals(clienteSalvo.getIdentificador(), arquivo.getPessoaArquivoSerasa().get(0).getPessoa().getIdentificador());
        // The print panel is opened through a helper shared with another test class, and the
        // report's visible texts are collected with a second such helper.
        RelatorioIndividualArqSerasaFrame painel = FinanceiroRelatoriosIndividuaisProcessTest.painelDeImpressao(main, RelatorioIndividualArqSerasaFrame.class);
        try {
            List<String> textos = FinanceiroListagensChequesProcessTest.visualizar(field(painel, "printReportPanel1"));
            String todos = String.join("\n", textos);
            assertTrue(textos.contains(String.valueOf(titulo.getIdentificador())), todos);
            assertTrue(textos.contains("Cliente Serasa " + m), todos);
            // The value is accepted with either a comma or a dot as the decimal separator, because
            // the report's number format follows the locale.
            assertTrue(textos.contains("780,00") || textos.contains("780.00"), todos);
        } finally {
            // The print window is disposed in finally, so a failed assertion does not leave it
            // open for later tests.
            onEdt(() -> SwingUtilities.getWindowAncestor(painel).dispose());
        }
        onEdt(main::closeScreen);
    }

    /**
     * An anticipated receivable title of the customer, stored and settled in advance by a
     * write-off of its whole value.
     */
    private static Titulo tituloAntecipadoBaixado(Pessoa cliente, double valor, String observacao) throws Exception {
        // The title is stored with fixed January dates and is marked anticipated.
        Titulo t = new Titulo();
        t.setPessoa(cliente);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setAntecipado((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setObservacao(observacao);
        t.setDataCadastro(DIA.parse("05/01/2026"));
        t.setDataEmissao(DIA.parse("05/01/2026"));
        t.setDataCompetencia(DIA.parse("05/01/2026"));
        t.setDataEntradaSaida(DIA.parse("05/01/2026"));
        t.setDataVencimento(DIA.parse("05/02/2026"));
        Titulo titulo = TelaCadastro.salvar(t);
        // Received in advance: the title is settled by a write-off of its whole value.
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setPagRec((short) 1);
        grupo.setDataCadastro(DIA.parse("05/01/2026"));
        grupo.setDataLiquidacao(DIA.parse("05/01/2026"));
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(TelaCadastro.salvar(grupo));
        GrupoDeBaixaFormas formasSalvas = TelaCadastro.salvar(formas);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(titulo);
        baixa.setGrupoDeBaixaFormas(formasSalvas);
        baixa.setValor(valor);
        TelaCadastro.salvar(baixa);
        return titulo;
    }

    /**
     * Cancellation of anticipated titles, loading the titles: with no person it is refused
     * ("Informe a pessoa."); for a customer of its own the anticipated receivable title, settled
     * in advance, is listed with its whole value as the value to cancel.
     */
    @Test
    void cancAntecTitulosCarregaAntecipadosDaPessoa() throws Exception {
        String m = marca();
        // A one-instalment payment condition is stored before the customer and the title are
        // created.
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista " + m);
        cond.setCondMutante((short) 0);
        cond.setNumeroParcelas(1);
        cond.setAtivo((short) 1);
        TelaCadastro.salvar(cond);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Antecipado " + m);
        Pessoa clienteSalvo = TelaCadastro.salvar(cliente);
        Titulo titulo = tituloAntecipadoBaixado(clienteSalvo, 325.0, "Antecipacao " + m);

        CancAntecTitulosFrame tela = (CancAntecTitulosFrame) UiTestSupport.openScreen(CancAntecTitulosFrame.class.getName());
        novo();
        // Recebimento is selected before the first load, so the only missing input is the person,
        // and the refusal must be the person message.
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbRecebimento")).setSelected(true));
        click(field(tela, "btnCarregar"));
        answer("Informe a pessoa.", JOptionPane.OK_OPTION);

        // The person is set as the panel's current object and then pushed to its display.
        preencher(() -> {
            SearchEntityFrame pessoa = field(tela, "pnlPessoa");
            pessoa.setCurrentObject(clienteSalvo);
            pessoa.currentObjectToScreen();
        });
        ContatoTable titulos = field(tela, "tblTitulos");
        click(field(tela, "btnCarregar"));
        // Waits until the table is not empty and only then asserts exactly one row, so an extra
        // row fails the assertion rather than the wait.
        waitUntil(() -> !titulos.getObjects().isEmpty() || messageDialog() != null, "the anticipated title listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(1, titulos.getObjects().size());
        BaixaTituloAntecipado b = (BaixaTituloAntecipado) titulos.getObjects().get(0);
        assertEquals(titulo.getIdentificador(), b.getTitulo().getIdentificador());
        // The value to cancel must equal the whole 325.0 that tituloAntecipadoBaixado wrote off.
        assertEquals(325.0, b.getValor());
        onEdt(main::closeScreen);
    }

    /**
     * Cancellation of anticipated titles: pressing Pesquisar twice for the same customer still
     * lists the anticipated title once, so it is not cancelled twice.
     */
    @Test
    void cancAntecTitulosPesquisarDuasVezesListaUmaVez() throws Exception {
        String m = marca();
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cliente Antecipado 2x " + m);
        Pessoa clienteSalvo = TelaCadastro.salvar(cliente);
        // The title has no note, and only the customer's single anticipated title is expected to
        // be loaded.
        tituloAntecipadoBaixado(clienteSalvo, 90.0, null);

        CancAntecTitulosFrame tela = (CancAntecTitulosFrame) UiTestSupport.openScreen(CancAntecTitulosFrame.class.getName());
        novo();
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbRecebimento")).setSelected(true);
            SearchEntityFrame pessoa = field(tela, "pnlPessoa");
            pessoa.setCurrentObject(clienteSalvo);
            pessoa.currentObjectToScreen();
        });
        ContatoTable titulos = field(tela, "tblTitulos");
        click(field(tela, "btnCarregar"));
        waitUntil(() -> !titulos.getObjects().isEmpty() || messageDialog() != null, "the anticipated title listed");
        // The second load runs on the same customer. An empty task then goes through onEdt, so
        // events already queued on the event thread are handled before the rows are counted.
        click(field(tela, "btnCarregar"));
        onEdt(() -> { });
        // Exactly one row must remain after both loads, which means the second load does not
        // append a copy of the first load's row.
        assertEquals(1, titulos.getObjects().size());
        onEdt(main::closeScreen);
    }
}
