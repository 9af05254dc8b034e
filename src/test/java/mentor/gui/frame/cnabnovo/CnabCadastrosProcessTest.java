/*
 * Runs CNAB-related screens against the database: the bank transfer purposes, the CNAB
 * parametrization and the collaborators' account listing. Fixtures are saved directly through
 * TelaCadastro before each screen opens. Each screen is then driven through its toolbar and
 * dialogs, and the result is read back from the database or from the printed report. The helpers
 * marca and banco give every test its own uniquely named bank, so rows left by earlier runs do not
 * disturb the asserts.
 */
package mentor.gui.frame.cnabnovo;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.erroLog;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaCnab;
import com.touchcomp.basementor.model.vo.FinalidadeTransferenciaTed;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ParametrizacaoCnab;
import com.touchcomp.basementor.model.vo.TipoCnab;
import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cnab.relatorios.ListagemContasColaboradores;
import mentor.gui.frame.cnabnovo.finalidadetransferencia.FinalidadeTransferenciaCnabFrame;
import mentor.gui.frame.cnabnovo.parametrizacao.ParametrizacaoCnabFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * CNAB registers: the transfer purposes of a bank (kept, never created or deleted on the screen)
 * and the CNAB parametrization of wallets and financial document types.
 */
@Order(30)
class CnabCadastrosProcessTest {

    /**
     * Set on login; the state waits poll its body panel.
     */
    private MainFrame main;

    /**
     * The nanosecond clock below one billion behind a short prefix, e.g. 1234567890123 gives "fin
     * 567890123".
     */
    private static String marca() {
        return "fin " + System.nanoTime() % 1000000000L;
    }

    /**
     * Saves a bank with the given suffix in its name, allowed to use CNAB, and returns the stored
     * object.
     */
    private static InstituicaoValores banco(String m) throws Exception {
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("341");
        banco.setNomeBanco("Banco " + m);
        banco.setLiberarCnab((short) 1);
        return TelaCadastro.salvar(banco);
    }

    /**
     * A bank's transfer purposes: the screen refuses a new record and a delete ("Operação não
     * Permitida"); a record of the bank with one TED purpose is found again showing it, and in
     * edit mode its purposes can be neither added nor removed; saved again it keeps its purpose.
     */
    @Test
    void finalidadesDeTransferenciaSoSeEditam() throws Exception {
        // Login must come first; the fixtures and the screen need the logged-in session.
        main = loggedIn();
        String m = marca();
        FinalidadeTransferenciaCnab finalidade = new FinalidadeTransferenciaCnab();
        finalidade.setInstituicaoValores(banco(m));
        FinalidadeTransferenciaTed ted = new FinalidadeTransferenciaTed();
        ted.setCodigo("00005");
        ted.setDescricao("Pagamento " + m);
        ted.setFinalidadeTransferencia(finalidade);
        // The TED purpose points at its record and sits in the record's list, so saving the record
        // stores both.
        finalidade.getFinalidadeTed().add(ted);
        // Only the id is kept; the screen loads its own copy below.
        Long id = TelaCadastro.salvar(finalidade).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(FinalidadeTransferenciaCnabFrame.class.getName());
        toolbar("Novo");
        answer("Operação não Permitida", JOptionPane.OK_OPTION);
        // The refusal leaves the body panel in state 0, with no insert mode begun.
        assertEquals(0, main.getBodyPanel().getCurrentState());

        AtomicReference<Object> achado = new AtomicReference<>();
        // findFromPrimaryKey runs on the event thread, and the AtomicReference hands the loaded
        // object to the test thread's wait.
        SwingUtilities.invokeLater(() -> {
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the record found again");
        ContatoTable teds = field(tela, "tblFinalidadeTransfTed");
        // The table fills separately from the current object, so it is awaited on its own.
        waitUntil(() -> teds.getObjects().size() == 1, "its TED purpose");
        assertEquals("Pagamento " + m, ((FinalidadeTransferenciaTed) teds.getObjects().get(0)).getDescricao());

        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // the screen disables the TED buttons after the framework has enabled its fields for edition
        javax.swing.AbstractButton adicionar = field(tela, "btnAdicionarTed");
        javax.swing.AbstractButton remover = field(tela, "btnRemoverTed");
        // Saving only once both buttons are off checks that the screen's disabling happens after
        // the framework enables the fields.
        waitUntil(() -> !adicionar.isEnabled() && !remover.isEnabled(), "the TED buttons disabled");
        salva(tela);
        // Clears the session so the lookup reads the stored rows, not the objects the screen
        // holds.
        CoreBdUtil.getInstance().getSession().clear();
        FinalidadeTransferenciaCnab salvo = (FinalidadeTransferenciaCnab) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(FinalidadeTransferenciaCnab.class), id);
        // Still exactly one purpose with its code, so the edit save neither added nor removed any.
        assertEquals(1, salvo.getFinalidadeTed().size());
        assertEquals("00005", salvo.getFinalidadeTed().get(0).getCodigo());

        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        // The delete refusal goes to the error log rather than to a dialog, and the record is
        // still found afterwards.
        assertEquals("Operação não Permitida", erroLog());
        assertNotNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(FinalidadeTransferenciaCnab.class), id));
        onEdt(main::closeScreen);
    }

    /**
     * A CNAB parametrization is refused without its configuration, then without a wallet, then
     * without a document type; with a configuration of a bank, a wallet of that bank, a document
     * type and the configuration's CNAB type it is saved with them. A second one with the same
     * wallet, document type and CNAB type is refused, naming the combination already held.
     */
    @Test
    void parametrizacaoCnabRecusaCombinacaoRepetida() throws Exception {
        main = loggedIn();
        String m = marca();
        InstituicaoValores banco = banco(m);
        // A bare CNAB type is enough; it is both the configuration's type and the one picked on
        // the screen.
        TipoCnab tipoCnab = TelaCadastro.salvar(new TipoCnab());
        ConfiguracaoCnab configuracao = new ConfiguracaoCnab();
        configuracao.setInstituicaoValores(banco);
        configuracao.setTipoCnab(tipoCnab);
        // Each fixture is replaced by the saved object, so the later equality asserts compare
        // stored entities.
        configuracao = TelaCadastro.salvar(configuracao);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setNrAgencia("1234");
        agencia.setInstituicaoValor(banco);
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        // The branch, account and wallet chain ties the wallet to the same bank as the
        // configuration.
        agencia = TelaCadastro.salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        conta = TelaCadastro.salvar(conta);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("Carteira " + m);
        carteira.setAtivo((short) 1);
        carteira.setEmpresa(StaticObjects.getLogedEmpresa());
        carteira.setContaValor(conta);
        carteira = TelaCadastro.salvar(carteira);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata " + m);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc = TelaCadastro.salvar(tipoDoc);

        // Round 0 saves a parametrization; round 1 repeats the same inputs on a freshly opened
        // screen and expects the duplicate to be refused.
        for (int vez = 0; vez < 2; vez++) {
            ParametrizacaoCnabFrame tela = (ParametrizacaoCnabFrame) UiTestSupport.openScreen(ParametrizacaoCnabFrame.class.getName());
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            // Each recusa is placed before the field it names is filled, so the refusals come in
            // the order the screen checks them: configuration, wallet, document type.
            recusa("Configuração Cnab é obrigatório.");
            SearchEntityFrame pesquisa = field(tela, "searchConfiguracoesCnab");
            Long configuracaoId = configuracao.getIdentificador();
            // The id is typed and a focus loss faked on the event thread, and the finder loads
            // only on that focus loss.
            SwingUtilities.invokeLater(() -> {
                pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(configuracaoId));
                pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            });
            // Waits until the finder has loaded the configuration before checking the wallet
            // refusal.
            waitUntil(() -> pesquisa.getCurrentObject() != null, "the configuration");
            recusa("É obrigatório informar pelo menos uma Carteira de Cobrança.");
            pesquisarPorId(field(tela, "btnAdicionarCartFinanceira"), carteira.getIdentificador());
            recusa("É obrigatório informar pelo menos uma Tipo de Doc. Financeiro.");
            pesquisarPorId(field(tela, "btnAdicionarDocFinanceiro"), tipoDoc.getIdentificador());
            ContatoComboBox tipos = field(tela, "cmbTipoCnab");
            // The CNAB type is chosen last, after both lists are filled.
            onEdt(() -> tipos.setSelectedItem(tipoCnab));
            if (vez == 0) {
                salva(tela);
                ParametrizacaoCnab vo = (ParametrizacaoCnab) tela.getCurrentObject();
                assertNotNull(vo.getIdentificador());
                CoreBdUtil.getInstance().getSession().clear();
                ParametrizacaoCnab salvo = (ParametrizacaoCnab) CoreService.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAO(ParametrizacaoCnab.class), vo.getIdentificador());
                // The stored parametrization holds the same configuration, wallet, document type
                // and CNAB type as the fixtures.
                assertEquals(configuracao, salvo.getConfiguracaoCnab());
                assertEquals(carteira, salvo.getCarteirasFinanceiras().get(0).getCarteiraCobranca());
                assertEquals(tipoDoc, salvo.getDocsFinanceiros().get(0).getTipoDoc());
                assertEquals(tipoCnab, salvo.getTipoCnab());
            } else {
                String texto = answerAfterSave();
                // The message names the duplicate through each object's string form and ends with
                // a line break.
                assertEquals("A Carteira: " + carteira + ", Tipo Doc. Financeiro: " + tipoDoc + " e Tipo Cnab: " + tipoCnab + "\n", texto);
                toolbar("Cancelar");
                answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
                // Cancelling drops the unsaved second record and returns the panel to state 0.
                waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");
            }
            // Closing at the end of each round lets the second round open a fresh screen.
            onEdt(main::closeScreen);
        }
    }

    /**
     * Clicks Salvar, answers the message that begins "A Carteira: " and returns its full text. The
     * save is refused, so the panel stays in insert mode.
     */
    private String answerAfterSave() throws Exception {
        toolbar("Salvar");
        String texto = answer("A Carteira: ", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        return texto;
    }

    /**
     * Listagem Contas Colaboradores from one collaborator of its own to the same one: the listing
     * shows that collaborator's bank, branch and salary account, and not the account of another
     * collaborator of its own.
     */
    @Test
    void listaAsContasDosColaboradoresDaFaixa() throws Exception {
        main = loggedIn();
        // The suffix from TelaCadastro is used here rather than the local marca.
        String m = TelaCadastro.marca();
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNrBanco("341");
        banco.setNomeBanco("BANCO CC " + m);
        banco = TelaCadastro.salvar(banco);
        Colaborador[] colaboradores = new Colaborador[2];
        for (int i = 0; i < 2; i++) {
            // Two collaborators are built; only the first is put in the range, so the second is
            // the one that must not be listed.
            colaboradores[i] = PessoasManutencaoColaboradorProcessTest.colaborador(m + i);
            ContaSalarioColaborador conta = new ContaSalarioColaborador();
            conta.setPessoa(colaboradores[i].getPessoa());
            conta.setInstituicaoValor(banco);
            conta.setAtivo((short) 1);
            // The branch carries the index, e.g. i=0 gives "0701".
            conta.setAgencia("07" + i + "1");
            conta.setDvAgencia("5");
            // The account ends in the last three characters of the suffix, e.g. i=0 with a suffix
            // ending "123" gives "44330123".
            conta.setContaCorrente("4433" + i + m.substring(m.length() - 3));
            conta.setDvContaCorrente("2");
            TelaCadastro.salvar(conta);
        }
        ListagemContasColaboradores tela = (ListagemContasColaboradores) UiTestSupport.openScreen(ListagemContasColaboradores.class.getName());
        String texto;
        // The screen is closed in finally, so a failed print does not leave it open for later
        // tests.
        try {
            RangeEntityFinderFrame faixa = field(tela, "rangeEntityColaborador");
            onEdt(() -> {
                // Start and end of the range are both the first collaborator, so only that one
                // falls inside.
                faixa.getPnlInicial().setAndShowCurrentObject(colaboradores[0]);
                faixa.getPnlFinal().setAndShowCurrentObject(colaboradores[0]);
            });
            // The printed report comes back as lines, joined here so the asserts below can search
            // one text.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir((PrintReportPanel) field(tela, "printReportPanel1"), "the accounts listing"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("COLAB MANUT " + m + "0"), texto);
        // Branch and account appear with their check digits after a hyphen, e.g. "0701-5".
        assertTrue(texto.contains("0701-5") && texto.contains("44330" + m.substring(m.length() - 3) + "-2") && texto.contains("341"), texto);
        // The second collaborator, outside the range, is absent.
        assertFalse(texto.contains("COLAB MANUT " + m + "1"), texto);
    }
}
