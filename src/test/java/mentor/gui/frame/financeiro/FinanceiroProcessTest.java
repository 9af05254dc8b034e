/*
 * Drives three finance screens through the running Swing UI and checks what they store: titles
 * generated in instalments, a partial write-off with interest, and a bank movement posted to the
 * ledger. Each test logs in, stores its own fixture records through CoreService with a random
 * suffix, opens a screen from the menu and fills its fields on the event thread. It then presses
 * toolbar buttons and waits until the body panel's state changes, a message dialog opens or
 * otherMessages grows, and reads the stored rows back through DAO queries. The field main is set
 * by each test from loggedIn() and must be set before toolbar is called.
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

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoMovBancarioMovimento;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Finance jobs from the menu: titles generated in instalments for a person, and the write-off of
 * part of a title.
 */
@Order(20)
class FinanceiroProcessTest {

    /**
     * Both parses the fixed fixture dates and formats stored dates, so due dates compare as plain
     * strings such as "12/03/2026".
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Assigned at the start of each test; toolbar reads it, so toolbar fails if called before
     * loggedIn() has run.
     */
    private MainFrame main;


    /**
     * Callers mostly keep the object this returns rather than the one they passed in, and later
     * read identifiers from it.
     */
    static Object salvar(CoreBaseDAO dao, Object o) throws Exception {
        return CoreService.simpleSave(dao, o);
    }

    /**
     * Sets the logged company's management option of cost-centre posting and reads the options
     * again; returns the value it had.
     */
    private static Short lancarCentroCusto(Short valor) throws Exception {
        // Assumes the logged company already has a management options row; unlike the accounting
        // options in the first test, nothing is created here.
        CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAO(OpcoesGerenciais.class);
        OpcoesGerenciais o = (OpcoesGerenciais) CoreService.simpleFindByCriteriaUniqueResult(dao, "empresa", StaticObjects.getLogedEmpresa(), 0);
        Short antes = o.getLancarCentroCusto();
        o.setLancarCentroCusto(valor);
        salvar(dao, o);
        // Comes after the save, so that resetting the logged company reloads the options with the
        // value just stored.
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        return antes;
    }

    /**
     * Looks the button up by its text in the main frame's toolbar panel each time, so it reaches
     * whichever screen is open now.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Generates three instalments of 400.00 plus 20.00 embedded interest, due every 30 days from
     * 10/02/2026. It checks that saving is refused while cost-centre posting is on, saves with the
     * option restored, and then checks the three stored titles.
     */
    @Test
    void geraTitulosEmParcelasComVencimentoPorIntervalo() throws Exception {
        main = loggedIn();
        CoreDAOFactory f = CoreDAOFactory.getInstance();
        // nanoTime modulo 1,000,000 gives up to six digits, used to suffix names and to build
        // numeric codes, so repeated runs on one database do not clash.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Date hoje = DIA.parse("10/01/2026");

        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata " + marca);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(hoje);
        tipoDoc = (TipoDoc) salvar(f.getDAOTipoDoc(), tipoDoc);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Boleto " + marca);
        meio.setAtivo((short) 1);
        salvar(f.getDAOMeioPagamento(), meio);
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("Fornecedores " + marca);
        salvar(f.getDAO(ClassificacaoClientes.class), classificacao);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + marca);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira = (CarteiraCobranca) salvar(f.getDAOCarteiraCobranca(), carteira);
        PlanoConta conta = new PlanoConta();
        // "21" followed by the suffix padded to seven digits: suffix 4821 gives code "210004821";
        // the reduced code is the suffix itself.
        conta.setCodigo(String.format("21%07d", Long.parseLong(marca)));
        conta.setDescricao("Fornecedores " + marca);
        conta.setReduzida(marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        conta = (PlanoConta) salvar(f.getDAOPlanoConta(), conta);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        gerencial.setCodigo("3" + marca);
        gerencial.setDescricao("Despesas " + marca);
        gerencial.setAtivo((short) 1);
        gerencial.setMarca(0);
        gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        gerencial = (PlanoContaGerencial) salvar(f.getDAO(PlanoContaGerencial.class), gerencial);
        // The write-off option below needs a parent accounting options row, so one is created for
        // the company when the lookup finds none.
        OpcoesContabeis opcoes = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(f.getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesContabeis();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes = (OpcoesContabeis) salvar(f.getDAO(OpcoesContabeis.class), opcoes);
        }
        // Ties the new document type and person classification to a write-off option; pagRec 0 is
        // the same value the generated titles are later asserted to carry.
        OpcoesContabeisBaixaTitulos opcaoBaixa = new OpcoesContabeisBaixaTitulos();
        opcaoBaixa.setOpcoesContabeis(opcoes);
        opcaoBaixa.setPagRec((short) 0);
        opcaoBaixa.setTipoDoc(tipoDoc);
        opcaoBaixa.setFormaPagamento((short) 1);
        opcaoBaixa.setClassificacaoPessoa(classificacao);
        salvar(f.getDAO(OpcoesContabeisBaixaTitulos.class), opcaoBaixa);
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("Fornecedor " + marca);
        fornecedor = (Pessoa) salvar(f.getDAOPessoa(), fornecedor);

        onEdt(() -> assertTrue(main.openMenuItem("Geracao Titulos")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        // State 2 is what every test here waits for after "Novo" before filling fields.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");

        ContatoLongTextField txtPessoa = field(tela, "txtPessoa");
        Long idFornecedor = fornecedor.getIdentificador();
        // The id is set on the event thread, but focus loss is then sent by hand to every
        // listener. It is posted without waiting, so the test thread can go on polling for the
        // "Tipo de Pessoa" dialog that the lookup brings up.
        onEdt(() -> txtPessoa.setLong(idFornecedor));
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.FocusListener l : txtPessoa.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtPessoa, FocusEvent.FOCUS_LOST));
            }
        });
        waitUntil(() -> tipoPessoaDialog() != null, "the kind of person to be asked");
        Window dialog = tipoPessoaDialog();
        onEdt(() -> {
            // Takes the first JList in the dialog and selects the entry whose text is
            // "Pessoa/Outros"; if no entry matches, nothing is selected and Confirmar is still
            // clicked.
            JList tipos = UiTestSupport.find((java.awt.Container) dialog, JList.class, l -> true);
            for (int i = 0; i < tipos.getModel().getSize(); i++) {
                if ("Pessoa/Outros".equals(tipos.getModel().getElementAt(i).toString())) {
                    tipos.setSelectedIndex(i);
                }
            }
        });
        click(button((java.awt.Container) dialog, "Confirmar"));
        ContatoTextField txtNome = field(tela, "txtNome");
        String nomeFornecedor = fornecedor.getNome();
        // The name field filling with the supplier's name is the sign that the lookup after the
        // dialog has finished.
        waitUntil(() -> nomeFornecedor.equals(txtNome.getText()), "the person to be shown");

        // The fixture variables were reassigned with the saved objects, so the lambda below needs
        // these effectively final copies.
        CarteiraCobranca carteiraSalva = carteira;
        PlanoConta contaSalva = conta;
        PlanoContaGerencial gerencialSalvo = gerencial;
        TipoDoc tipoDocSalvo = tipoDoc;
        String descricao = "Aluguel " + marca;
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((SearchEntityFrame) field(tela, "pnlCarteiraCobranca")).setAndShowCurrentObject(carteiraSalva);
                ((SearchEntityFrame) field(tela, "pnlPlanoConta")).setAndShowCurrentObject(contaSalva);
                ((SearchEntityFrame) field(tela, "pnlPlanoContaGerencial")).setAndShowCurrentObject(gerencialSalvo);
                // selecionar throws AssertionError when the text is missing; the catch below takes
                // only Exception, so that error reaches the test unwrapped.
                selecionar(field(tela, "cmbTipoDocFinaceiro"), tipoDocSalvo.getNome());
                selecionar(field(tela, "cmbMeioPagamento"), meio.getDescricao());
                selecionar(field(tela, "cmbClassificacaoPessoa"), classificacao.getDescricao());
                ((ContatoRadioButton) field(tela, "rdbPagamento")).doClick();
                ((ContatoRadioButton) field(tela, "rdbGerarSobNrParc")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(hoje);
                ((ContatoDateTextField) field(tela, "txtDataCompetencia")).setCurrentDate(hoje);
                ((ContatoDateTextField) field(tela, "txtVencimentoInicial")).setCurrentDate(DIA.parse("10/02/2026"));
                ((ContatoIntegerTextField) field(tela, "txtNrDiasParcelas")).setInteger(30);
                ((ContatoIntegerTextField) field(tela, "txtNrParcelas")).setInteger(3);
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(400.0);
                ((ContatoDoubleTextField) field(tela, "txtJurosEmbutidos")).setDouble(20.0);
            } catch (Exception e) {
                // Wraps checked exceptions from the date parsing and field lookups so the lambda
                // can throw them.
                throw new IllegalStateException(e);
            }
        });
        ContatoTable titulos = field(tela, "tblTitulosGerados");
        // Baseline count; any message added after this point counts as the screen refusing the
        // action.
        int avisos = otherMessages.size();
        click(button((java.awt.Container) tela, "Gerar Títulos"));
        // Three rows are expected from three instalments; a dialog or a new message also ends the
        // wait, and the two asserts below turn either into a failure that shows the messages.
        waitUntil(() -> titulos.getRowCount() == 3 || messageDialog() != null || otherMessages.size() > avisos, "the titles to be generated");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // with cost-centre posting on, titles whose management entries have no cost centre are refused
        Short antes = lancarCentroCusto((short) 1);
        // The finally block puts the option back even when the assertion fails, so the second save
        // and later tests run with the original setting.
        try {
            toolbar("Salvar");
            assertTrue(answer("Centro de Custo", JOptionPane.OK_OPTION).contains("Informe o Centro de Custo para o Lançamento Gerencial."));
        } finally {
            lancarCentroCusto(antes);
        }
        // A second save with the option restored; the condition reads (state 0 and not saving) or
        // dialog or new message, since && binds tighter than ||.
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the generation to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        GeracaoTitulos salva = (GeracaoTitulos) ((mentor.gui.frame.BasePanel) tela).getCurrentObject();
        assertNotNull(salva.getIdentificador());

        // Titles found through their link to the saved generation, sorted by the instalment-number
        // field so the due dates line up with the expected list.
        List<Titulo> gravados = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(f.getDAOTitulo(), "geracaoTitulos", salva, 0, "numParcTituloEstnota", true));
        assertEquals(3, gravados.size());
        // From 10/02/2026, thirty days on is 12/03/2026 (February 2026 has 28 days), and thirty
        // more is 11/04/2026 (March has 31).
        assertEquals(List.of("10/02/2026", "12/03/2026", "11/04/2026"),
                gravados.stream().map(t -> DIA.format(t.getDataVencimento())).collect(Collectors.toList()));
        for (Titulo t : gravados) {
            // the value per instalment with the embedded interest, paid to the person
            assertEquals(420.0, t.getValor());
            // a title made starts with all of its value open
            assertEquals(420.0, t.getValorSaldo());
            // pagRec 0 here matches the Pagamento radio button clicked on the screen.
            assertEquals((short) 0, t.getPagRec());
            assertEquals(idFornecedor, t.getPessoa().getIdentificador());
            // Each title carries the total instalment count, 3, not its own position.
            assertEquals((short) 3, t.getNumeroParcelas());
        }
    }


    /**
     * A 420.00 title is partly written off: 300.00 of principal plus 15.00 of interest on
     * 15/02/2026 from a new cash account. The test checks the write-off row, the 120.00 balance
     * and a single 315.00 debit movement, and sees a new write-off offer the 120.00. It then
     * cancels that write-off and deletes the first one, and checks that the balance goes back to
     * 420.00.
     */
    @Test
    void baixaParteDoTituloComJurosEMovimentaAConta() throws Exception {
        main = loggedIn();
        CoreDAOFactory f = CoreDAOFactory.getInstance();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("Fornecedor " + marca);
        fornecedor = (Pessoa) salvar(f.getDAOPessoa(), fornecedor);
        Titulo titulo = new Titulo();
        titulo.setPessoa(fornecedor);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 0);
        titulo.setProvisao((short) 1);
        titulo.setValor(420.0);
        titulo.setDataCadastro(DIA.parse("10/01/2026"));
        titulo.setDataEmissao(DIA.parse("10/01/2026"));
        titulo.setDataCompetencia(DIA.parse("10/01/2026"));
        titulo.setDataEntradaSaida(DIA.parse("10/01/2026"));
        titulo.setDataVencimento(DIA.parse("10/02/2026"));
        // Kept in an effectively final variable because the lambdas below and the later queries
        // all use it.
        Titulo tituloSalvo = (Titulo) salvar(f.getDAOTitulo(), titulo);
        ContaValores caixa = new ContaValores();
        caixa.setDescricao("Caixa " + marca);
        caixa.setAtivo((short) 1);
        // A fresh cash account, so the movement query further down finds only what this write-off
        // created.
        ContaValores caixaSalvo = (ContaValores) salvar(f.getDAO(ContaValores.class), caixa);

        onEdt(() -> assertTrue(main.openMenuItem("Baixa Titulo")));
        BaixaTituloFrame tela = (BaixaTituloFrame) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Column 4 of this table takes the principal and column 5 the interest, as the edits below
        // use them.
        ContatoTable baixas = field(tela, "tblBaixas");
        onEdt(() -> {
            try {
                // as the collection screen hands its titles over
                tela.exibirTitulos(tituloSalvo);
                ((ContatoDateTextField) field(tela, "txtDataLiquidacao")).setCurrentDate(DIA.parse("15/02/2026"));
                ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(caixaSalvo);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // 300.00 of the 420.00 open, with 15.00 of interest
            baixas.getModel().setValueAt(300.0, 0, 4);
            baixas.getModel().setValueAt(15.0, 0, 5);
        });
        // The screen recomputes the total from the row's edits: 300.00 + 15.00 = 315.00.
        assertEquals(315.0, ((ContatoDoubleTextField) field(tela, "txtTotalBaixado")).getDouble());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the write-off to be saved");
        // Any dialog after saving fails the test, with the text returned by answering it as the
        // reason.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        GrupoDeBaixa grupo = (GrupoDeBaixa) tela.getCurrentObject();
        assertNotNull(grupo.getIdentificador());
        // Write-offs of this title only; exactly one is expected, holding the principal as its
        // value and principal plus interest as its operation total.
        List<BaixaTitulo> gravadas = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(f.getDAO(BaixaTitulo.class), "titulo", tituloSalvo, 0, "identificador", true));
        assertEquals(1, gravadas.size());
        assertEquals(300.0, gravadas.get(0).getValor());
        assertEquals(315.0, gravadas.get(0).getTotalOperacao());
        // the title keeps as its balance its value less the principal paid, not the interest
        assertEquals(120.0, TelaCadastro.buscarNoBanco(Titulo.class, tituloSalvo.getIdentificador()).getValorSaldo());
        // Only the movement this write-off made is expected, since the cash account was created by
        // this test.
        List<MovimentoBancario> movimentos = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(f.getDAO(MovimentoBancario.class), "contaValor", caixaSalvo, 0, "identificador", true));
        assertEquals(1, movimentos.size());
        assertEquals(315.0, movimentos.get(0).getValor());
        // a payment takes the money out of the account: a debit (0), as the bank balances read it
        assertEquals((short) 0, movimentos.get(0).getDebCred());
        // The movement is dated on the settlement date typed on the screen, not on the title's due
        // date.
        assertEquals("15/02/2026", DIA.format(movimentos.get(0).getDataLancamento()));

        // the rest of the title is what a new write-off offers
        toolbar("Novo");
        // Also waits for the table to empty, so the rows of the saved write-off are gone before
        // the title is shown again.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && baixas.getRowCount() == 0, "a new write-off");
        onEdt(() -> tela.exibirTitulos(tituloSalvo));
        // 420.00 less the 300.00 paid leaves 120.00 open.
        assertEquals(120.0, ((ContatoDoubleTextField) field(tela, "txtTotalSaldo")).getDouble());
        toolbar("Cancelar");
        // Cancelling asks for confirmation; answering YES is what lets the state return to 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new write-off to be dropped");

        // the write-off deleted gives the title its whole value back as its balance
        TelaCadastro.buscar(tela, grupo.getIdentificador());
        TelaCadastro.excluir(tela, GrupoDeBaixa.class, grupo.getIdentificador());
        assertEquals(420.0, TelaCadastro.buscarNoBanco(Titulo.class, tituloSalvo.getIdentificador()).getValorSaldo());
    }

    /**
     * Posts a 250.00 credit movement, with a revenue counterpart, on a bank account tied to a
     * ledger account. The integration screen searches for it on its day and saves. The test then
     * checks the single ledger entry, with the bank debited and the revenue credited, and the link
     * stored back on the movement.
     */
    @Test
    void integraMovimentoBancarioNaContabilidade() throws Exception {
        main = loggedIn();
        CoreDAOFactory f = CoreDAOFactory.getInstance();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // the search reads the movements of the logged company's group
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        // Gives the company a group when it has none, and stores the company data with it, so the
        // search has a group to read.
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa((GrupoEmpresa) salvar(f.getDAO(GrupoEmpresa.class), grupo));
            salvar(f.getDAO(EmpresaDados.class), dados);
        }
        PlanoConta banco = new PlanoConta();
        // "11" and "41" prefixes on the same padded suffix, and reduced codes prefixed "1" and
        // "4", keep the two new accounts' codes apart.
        banco.setCodigo(String.format("11%07d", Long.parseLong(marca)));
        banco.setDescricao("Banco " + marca);
        banco.setReduzida("1" + marca);
        banco.setAtivo((short) 1);
        banco.setTipoConta((short) 1);
        banco = (PlanoConta) salvar(f.getDAOPlanoConta(), banco);
        PlanoConta receita = new PlanoConta();
        receita.setCodigo(String.format("41%07d", Long.parseLong(marca)));
        receita.setDescricao("Receitas financeiras " + marca);
        receita.setReduzida("4" + marca);
        receita.setAtivo((short) 1);
        receita.setTipoConta((short) 1);
        receita = (PlanoConta) salvar(f.getDAOPlanoConta(), receita);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Banco " + marca);
        conta.setAtivo((short) 1);
        // The ledger account linked here is the one the integration is expected to debit.
        conta.setPlanoConta(banco);
        conta = (ContaValores) salvar(f.getDAO(ContaValores.class), conta);
        MovimentoBancario mov = new MovimentoBancario();
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setContaValor(conta);
        mov.setDataCadastro(new Date());
        mov.setDataLancamento(DIA.parse("20/03/2031"));
        // a credit: the money comes into the account
        mov.setDebCred((short) 1);
        mov.setValor(250.0);
        mov.setHistorico("Rendimento " + marca);
        // The counterpart points at the movement and is added to the movement's list, so both
        // sides of the link are set before the single save.
        ContraPartMovimentoBancario contraPartida = new ContraPartMovimentoBancario();
        contraPartida.setMovimentoBancario(mov);
        contraPartida.setPlanoConta(receita);
        mov.getContraPartidas().add(contraPartida);
        MovimentoBancario movSalvo = (MovimentoBancario) salvar(f.getDAO(MovimentoBancario.class), mov);

        onEdt(() -> assertTrue(main.openMenuItem("Integrando Movimento Bancario")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("20/03/2031"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("20/03/2031"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable movimentos = field(tela, "tblMovBancarios");
        int avisos = otherMessages.size();
        click(button((java.awt.Container) tela, "Buscar Mov. Bancários"));
        waitUntil(() -> movimentos.getRowCount() > 0 || otherMessages.size() > avisos, "the movements to be found");
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the integration to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // The integration row that references this movement; its accounting lot holds the entries
        // it made.
        IntegracaoMovBancarioMovimento integrado = (IntegracaoMovBancarioMovimento) CoreService.simpleFindByCriteriaUniqueResult(f.getDAO(IntegracaoMovBancarioMovimento.class), "movimentoBancario", movSalvo, 0);
        assertNotNull(integrado);
        List<Lancamento> lancamentos = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(f.getDAO(Lancamento.class), "loteContabil", integrado.getLoteContabil(), 0, "identificador", true));
        // One counterpart gives exactly one ledger entry.
        assertEquals(1, lancamentos.size());
        // the account value's account debited, the counterpart credited, by the movement's value
        assertEquals(banco.getIdentificador(), lancamentos.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(receita.getIdentificador(), lancamentos.get(0).getPlanoContaCred().getIdentificador());
        assertEquals(250.0, lancamentos.get(0).getValor());
        // Read again by key, because the link to the integration is stored after the movement was
        // saved here.
        MovimentoBancario relido = (MovimentoBancario) CoreService.simpleFindByPrimaryKey(f.getDAO(MovimentoBancario.class), movSalvo.getIdentificador());
        assertEquals(integrado.getIdentificador(), relido.getIntegracaoMovBancarioMovimento().getIdentificador());
    }

    /**
     * Returns the first showing dialog titled "Tipo de Pessoa", or null; it is polled through
     * waitUntil until the dialog appears.
     */
    private static Window tipoPessoaDialog() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof javax.swing.JDialog && "Tipo de Pessoa".equals(((javax.swing.JDialog) w).getTitle())) {
                return w;
            }
        }
        return null;
    }

    /**
     * Compares each item's String.valueOf with the text and selects the first match; it is called
     * from inside onEdt blocks.
     */
    private static void selecionar(ContatoComboBox combo, String texto) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (texto.equals(String.valueOf(combo.getItemAt(i)))) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        // Fails with the missing text, instead of leaving the combo on its previous choice.
        throw new AssertionError("No item " + texto + " in the list");
    }
}
