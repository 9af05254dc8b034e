/*
 * Stores a person with two change log rows, one ten days old and one made now, and a client on
 * that person. The client is then shown on ClienteFrame and the log button of its person panel
 * pressed. The log dialog must show the person's name and the two rows, newest first. After the
 * newest row is selected and removed and the success message answered, the table must hold only
 * the older row, and the store must have lost the newest row while keeping the older one. The
 * dialog and the screen are closed in finally blocks.
 */
package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.pessoas.pessoa.LogPessoaFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The change log of a person, shown and pruned from the person of the record screen shown.
 */
@Order(30)
class PessoasLogsProcessTest {

    /**
     * The log is a panel hosted as the content pane of a JDialog, so windows are matched by their
     * content pane and the panel itself is returned; null while no such dialog shows.
     */
    private static LogPessoaFrame logAberto() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof LogPessoaFrame) {
                return (LogPessoaFrame) ((JDialog) w).getContentPane();
            }
        }
        return null;
    }

    /**
     * A client found on Cliente: the Log de Alterações button of its person opens the person's
     * change log, with the name and the person's two log rows, newest first; the newest selected
     * and removed, the log says so ("Log(s) deletado(s) com sucesso.") and only the older row
     * stays, in the table and stored.
     */
    @Test
    void logsDaPessoaListadosERemovidos() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // The person gets a state and city made for this run and a document number, as the
        // register needs them.
        Pessoa pessoa = PessoasRegistrosProcessTest.pessoa("LOG PESSOA " + m,
                PessoasRegistrosProcessTest.cidade(PessoasRegistrosProcessTest.uf(m), m), "52998224725", null);
        // 86_400_000 ms is one day, so this log is dated ten days back and must come second in the
        // newest first table.
        LogPessoa antigo = log(pessoa, new Date(System.currentTimeMillis() - 86_400_000L * 10), "nome", "ANTIGO " + m);
        LogPessoa recente = log(pessoa, new Date(), "fone", "RECENTE " + m);
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setNome(pessoa.getNome());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataCadastro(new Date());
        // The client links the person with the logs; its id is what the screen searches for.
        Cliente cliente = salvar(c);

        ClienteFrame tela = TelaCadastro.abrir(ClienteFrame.class);
        try {
            TelaCadastro.buscar(tela, cliente.getIdentificador());
            // The log button belongs to the person panel inside the client screen, so it is
            // reached through that panel's field.
            click((AbstractButton) field(field(tela, "pnlPessoa"), "btnLogPessoa"));
            waitUntil(() -> logAberto() != null, "the person's log");
            LogPessoaFrame log = logAberto();
            ContatoTable logs = field(log, "tblLogs");
            try {
                // Exactly two rows means the dialog lists only this person's logs, which were
                // stored just above.
                assertEquals(2, logs.getRowCount());
                assertEquals("LOG PESSOA " + m, ((ContatoTextField) field(log, "txtRazaoSocial")).getText());
                assertEquals(recente.getIdentificador(), ((LogPessoa) logs.getObjects().get(0)).getIdentificador());
                assertEquals(antigo.getIdentificador(), ((LogPessoa) logs.getObjects().get(1)).getIdentificador());

                // Row 0 is the newest log, as checked above, so it is the one removed.
                onEdt(() -> logs.getSelectionModel().setSelectionInterval(0, 0));
                click((AbstractButton) field(log, "btnRemoverSelecionados"));
                answer("Log(s) deletado(s) com sucesso.", JOptionPane.OK_OPTION);
                assertEquals(1, logs.getRowCount());
                assertEquals(antigo.getIdentificador(), ((LogPessoa) logs.getObjects().get(0)).getIdentificador());
            } finally {
                // The panel's top-level ancestor is the dialog window, so disposing it closes the
                // log even when a check fails.
                onEdt(() -> ((Window) log.getTopLevelAncestor()).dispose());
            }
            // Read from the store after the dialog is gone, so the removal is checked in the
            // database, not only in the table.
            assertNull(buscarNoBanco(LogPessoa.class, recente.getIdentificador()));
            assertNotNull(buscarNoBanco(LogPessoa.class, antigo.getIdentificador()));
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Both the log date and the change date get the same day, so the row's age does not depend on
     * which date the table sorts by.
     */
    private static LogPessoa log(Pessoa pessoa, Date dia, String campo, String anterior) throws Exception {
        LogPessoa l = new LogPessoa();
        l.setPessoa(pessoa);
        l.setDataLog(dia);
        l.setDataAlteracao(dia);
        l.setCodigoCampo(campo);
        l.setConteudoAnterior(anterior);
        return salvar(l);
    }
}
