/*
 * Checks, through the running screen, how the accounting account of a person's role is changed
 * from the persons tab. Each test stores its accounts, a person and an other-debtor record
 * directly, then opens the screen in insert mode. It picks the kind of person in the
 * TipoPessoaFrame dialog, chooses the debtor in the search and types a reduced code on the table
 * row. One test saves and rereads the debtor to see its new account. The other answers the
 * synthetic-account refusal and checks that the row keeps its code before cancelling.
 */
package mentor.gui.frame.contabilidadefinanceira;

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
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Atualizar Plano Conta, persons tab: the accounting account of a person's role changed.
 */
@Order(30)
class ContabilidadeFinanceiraContaPessoaProcessTest {

    /**
     * Main window returned by loggedIn(); every test sets it first, because toolbar and the state
     * waits read the body panel through it.
     */
    private MainFrame main;

    /**
     * Clicks the button whose text matches, such as Novo, Salvar or Cancelar, on the main window's
     * toolbar panel.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Stores an active account with the given code and description. The reduced code is the
     * clock's nanoseconds modulo 100000, zero-padded to five digits, so 42 gives 00042.
     */
    private static PlanoConta contaAnalitica(String codigo, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(codigo);
        conta.setDescricao(descricao);
        conta.setReduzida(String.format("%05d", System.nanoTime() % 100000));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * Scans every window the JVM knows for a showing TipoPessoaFrame and returns the first one
     * found. It returns null while the dialog is not open yet, which is what the wait polls on.
     */
    private static TipoPessoaFrame tipoPessoa() {
        for (Window w : Window.getWindows()) {
            if (w instanceof TipoPessoaFrame && w.isShowing()) {
                return (TipoPessoaFrame) w;
            }
        }
        return null;
    }

    /**
     * An "other debtor" picked in the persons tab (kind "Outro Devedor", then the search) gets the
     * account whose reduced code is typed on its row; saving stores it as the debtor's account.
     */
    @Test
    void trocaAContaDoOutroDevedor() throws Exception {
        main = loggedIn();
        // Six-digit tag from the clock, zero-padded (1234 gives 001234), so the codes 7001234001
        // and 7001234002 and the names are new for this run.
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        PlanoConta antiga = contaAnalitica("7" + marca + "001", "Devedores " + marca);
        PlanoConta nova = contaAnalitica("7" + marca + "002", "Adiantamentos " + marca);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Devedor " + marca);
        pessoa.setAtivo((short) 1);
        OutroDevedor devedor = new OutroDevedor();
        devedor.setPessoa(TelaCadastro.salvar(pessoa));
        devedor.setPlanoConta(antiga);
        Long id = TelaCadastro.salvar(devedor).getIdentificador();

        // The screen is only reached through field lookups, so it is kept as a plain Object.
        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.AtualizarPlanoContaFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The dialog that btnAdd opens is polled for below rather than assumed to be open when the
        // click returns.
        click(field(tela, "btnAdd"));
        waitUntil(() -> tipoPessoa() != null, "the kinds of person");
        TipoPessoaFrame tipos = tipoPessoa();
        // Selects the entry whose text is Outro Devedor. Every entry is checked, so with
        // duplicates the last match stays selected, and with no match the selection is left as it
        // was.
        onEdt(() -> {
            JList lista = UiTestSupport.find(tipos.getContentPane(), JList.class, l -> true);
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if ("Outro Devedor".equals(lista.getModel().getElementAt(i).toString())) {
                    lista.setSelectedIndex(i);
                }
            }
        });
        click(button(tipos.getContentPane(), "Confirmar"));
        // Picks the stored debtor by its id in the search that follows the kind's confirmation.
        TelaCadastro.escolherNaPesquisa(id);
        ContatoTable pessoas = field(tela, "tblNotas");
        waitUntil(() -> pessoas.getRowCount() == 1, "the debtor in the table");
        // Column 4 of the row holds the reduced code, and setting it through the model runs the
        // screen's account lookup. This runs as a waited EDT call because an analytic account
        // raises no dialog.
        onEdt(() -> pessoas.getModel().setValueAt(nova.getReduzida(), 0, 4));
        // Counts the warnings already raised, so that only new ones end the wait and fail the
        // test.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||. The wait ends once the screen is back to browsing with no save
        // running, or as soon as a dialog or a new warning shows.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the accounts saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        // Drops the objects the session already holds, so the debtor is reread from the database
        // and its account reflects what the screen stored.
        CoreBdUtil.getInstance().getSession().clear();
        OutroDevedor lido = (OutroDevedor) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(OutroDevedor.class), id);
        assertEquals(nova.getIdentificador(), lido.getPlanoConta().getIdentificador());
    }

    /**
     * The reduced code of a synthetic account typed on an "other debtor"'s row is refused with
     * the lookup's message ("Conta Sintética."), and the row keeps the account it had.
     */
    @Test
    void contaSinteticaDigitadaMantemAContaDaLinha() throws Exception {
        main = loggedIn();
        String marca = String.format("%06d", System.nanoTime() % 1000000);
        PlanoConta antiga = contaAnalitica("8" + marca + "001", "Devedores " + marca);
        // Its code, 8 + tag, is the start of the other account's code. The screen treats this
        // account as synthetic and answers its reduced code with Conta Sintética.
        PlanoConta grupo = contaAnalitica("8" + marca, "Grupo " + marca);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Devedor " + marca);
        pessoa.setAtivo((short) 1);
        OutroDevedor devedor = new OutroDevedor();
        devedor.setPessoa(TelaCadastro.salvar(pessoa));
        devedor.setPlanoConta(antiga);
        Long id = TelaCadastro.salvar(devedor).getIdentificador();

        Object tela = openScreen("mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.AtualizarPlanoContaFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(field(tela, "btnAdd"));
        waitUntil(() -> tipoPessoa() != null, "the kinds of person");
        TipoPessoaFrame tipos = tipoPessoa();
        onEdt(() -> {
            JList lista = UiTestSupport.find(tipos.getContentPane(), JList.class, l -> true);
            for (int i = 0; i < lista.getModel().getSize(); i++) {
                if ("Outro Devedor".equals(lista.getModel().getElementAt(i).toString())) {
                    lista.setSelectedIndex(i);
                }
            }
        });
        click(button(tipos.getContentPane(), "Confirmar"));
        TelaCadastro.escolherNaPesquisa(id);
        ContatoTable pessoas = field(tela, "tblNotas");
        waitUntil(() -> pessoas.getRowCount() == 1, "the debtor in the table");
        // Posted rather than run with onEdt, because the refusal is a modal dialog that would
        // block a waited call until it is answered.
        SwingUtilities.invokeLater(() -> pessoas.getModel().setValueAt(grupo.getReduzida(), 0, 4));
        answer("Conta Sintética.", JOptionPane.OK_OPTION);
        AtomicReference<Object> reduzida = new AtomicReference<>();
        // Reads the cell on the EDT; the AtomicReference carries the value back to the test
        // thread.
        onEdt(() -> reduzida.set(pessoas.getModel().getValueAt(0, 4)));
        assertEquals(antiga.getReduzida(), reduzida.get());
        // Cancels the insert so the screen is left browsing for the next test; nothing was saved.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }
}
