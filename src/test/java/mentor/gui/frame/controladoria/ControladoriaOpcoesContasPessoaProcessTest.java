/*
 * Checks the options tab that holds the customer and supplier accounts: first that a parent
 * account is refused, then that analytic accounts are stored. The test method records the accounts
 * already set and runs the screen steps in contas. In a finally block it reads the options again
 * and writes the old accounts back, so the change does not outlast the test even when an assertion
 * fails. contas creates a parent account and two accounts whose codes extend a parent code with
 * "01", drives the screen, and reads the options back by company after clearing the session.
 */
package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisGerContaPessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis.OpcoesContabeisFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis.OpcoesContabeisGerContaPessoaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Opções Contábeis, tab of the accounts under which the accounts of each kind of person are made
 * (OpcoesContabeisGerContaPessoaFrame inside the options screen).
 */
@Order(30)
class ControladoriaOpcoesContasPessoaProcessTest {

    /**
     * Saves an active account with the code exactly as given and the reduced code "R" plus the
     * code; the returned saved instance carries the identifier compared later.
     */
    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(codigo);
        conta.setDescricao(descricao);
        conta.setReduzida("R" + codigo);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return salvar(conta);
    }

    /**
     * Looks the logged company's options up by company on each call, so each caller sees the
     * record as stored at that point.
     */
    private static OpcoesContabeis opcoes() throws Exception {
        return (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
    }

    /**
     * A synthetic account above level 4 as the customers' account is refused with the program's
     * message; analytic accounts for customers and suppliers are saved with the company's options.
     * The accounts the options held before are put back afterwards: with a supplier account set,
     * the supplier screen makes each supplier's account instead of refusing one typed without it.
     */
    @Test
    void contasDeClientesEFornecedores() throws Exception {
        MainFrame main = loggedIn();
        // When the company has no options, a bare record is created so that
        // getOpcoesContabeisGerContaPessoa below has an owner to read from.
        if (opcoes() == null) {
            OpcoesContabeis o = new OpcoesContabeis();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setDataCadastro(new Date());
            salvar(o);
        }
        // Either account can be null here, and null is what gets written back when nothing was
        // set.
        OpcoesContabeisGerContaPessoa antes = opcoes().getOpcoesContabeisGerContaPessoa();
        PlanoConta clienteAntes = antes == null ? null : antes.getPlanoContaCliente();
        PlanoConta fornecedorAntes = antes == null ? null : antes.getPlanoContaFornecedor();
        try {
            contas(main);
        } finally {
            // The session is cleared so the restore edits the row the screen saved, not the copy
            // read before the run.
            CoreBdUtil.getInstance().getSession().clear();
            OpcoesContabeisGerContaPessoa depois = opcoes().getOpcoesContabeisGerContaPessoa();
            // When the options still have no account-generation part, there is nothing to restore.
            if (depois != null) {
                depois.setPlanoContaCliente(clienteAntes);
                depois.setPlanoContaFornecedor(fornecedorAntes);
                salvar(depois);
            }
        }
    }

    private void contas(MainFrame main) throws Exception {
        String m = String.valueOf(System.nanoTime() % 1000000L);
        // The parent code is "1125" plus the mark, and the client account appends "01" to it; for
        // example, mark "4321" gives "11254321" and "1125432101".
        PlanoConta sintetica = conta("1125" + m, "Clientes " + m);
        PlanoConta clientes = conta("1125" + m + "01", "Clientes a receber " + m);
        PlanoConta fornecedores = conta("2115" + m + "01", "Fornecedores a pagar " + m);

        OpcoesContabeisFrame tela = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        OpcoesContabeisGerContaPessoaFrame painel = field(tela, "pnlGeracaoContasPessoas");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(painel, "pnlPlanoContaCliente")).setAndShowCurrentObject(sintetica);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The refusal arrives as a dialog whose text answer returns. The panel must stay in state
        // 1, so the same edit can be corrected and saved again.
        assertEquals("Plano Conta cliente deve ser sintetica de nivel 4 ou analítica.", answer("Plano Conta cliente", JOptionPane.OK_OPTION));
        assertEquals(1, main.getBodyPanel().getCurrentState());

        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(painel, "pnlPlanoContaCliente")).setAndShowCurrentObject(clientes);
                ((SearchEntityFrame) field(painel, "pnlPlanoContaFornecedor")).setAndShowCurrentObject(fornecedores);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Message count taken before the second save, so a new message can be told apart from
        // earlier ones.
        int avisos = UiTestSupport.otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Waits for a finished save, a dialog, or any new collected message, since a refusal can
        // arrive by either path.
        waitUntil(() -> (main.getBodyPanel().getCurrentState() == 0 && !UiTestSupport.saving()) || messageDialog() != null
                || UiTestSupport.otherMessages.size() > avisos, "the options to be saved");
        // Any state other than 0 after the wait is a refusal. Its text comes from the dialog if
        // one is up, otherwise from the first new message, and the edit is cancelled and the
        // cancel confirmed before failing.
        if (main.getBodyPanel().getCurrentState() != 0) {
            String recusa = messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : UiTestSupport.otherMessages.get(avisos);
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
            answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the edit to be dropped");
            onEdt(main::closeScreen);
            fail("refused: " + recusa);
        }
        onEdt(main::closeScreen);

        // Cleared so both accounts are read back from the database.
        CoreBdUtil.getInstance().getSession().clear();
        OpcoesContabeisGerContaPessoa lidas = opcoes().getOpcoesContabeisGerContaPessoa();
        assertEquals(clientes.getIdentificador(), lidas.getPlanoContaCliente().getIdentificador());
        assertEquals(fornecedores.getIdentificador(), lidas.getPlanoContaFornecedor().getIdentificador());
    }
}
