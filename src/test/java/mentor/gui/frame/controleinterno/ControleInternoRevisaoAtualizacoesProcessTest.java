/*
 * Saves an update log awaiting review that has a single query already marked reviewed. It then
 * opens Informações Técnicas Cliente and triggers option 1, which shows the review dialog as its
 * own window. The test clicks Carregar and Salvar in that dialog and answers each confirmation
 * message before going on. After the dialog and the screen close, the log is read back from the
 * database. It must hold review type 0 and the logged user as reviewer.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCliQuery;

import contato.swing.ContatoTable;

import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.controleinterno.clientecontatosistemas.InformacoesTecnicasClienteFrame;
import mentor.gui.frame.controleinterno.clientecontatosistemas.RevisaoAtualizacoesFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The review of the clients' update logs (Revisar Atualizações, an option of the Informações
 * Técnicas Cliente screen).
 */
@Order(30)
class ControleInternoRevisaoAtualizacoesProcessTest {

    /**
     * Scans every open window for a review dialog that is showing, and returns null until one
     * appears, which lets waitUntil poll it.
     */
    private static RevisaoAtualizacoesFrame dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RevisaoAtualizacoesFrame && w.isShowing()) {
                return (RevisaoAtualizacoesFrame) w;
            }
        }
        return null;
    }

    /**
     * Informações Técnicas Cliente, option Revisar Atualizações: Carregar lists the update logs
     * awaiting review ("Dados Carregados"), one whose queries are all reviewed among them; Salvar
     * ("Dados salvos!") stores it as reviewed by the logged user.
     */
    @Test
    void logDeAtualizacaoRevisado() throws Exception {
        mentor.gui.frame.cadastros.TelaCadastro.main();
        String m = mentor.gui.frame.cadastros.TelaCadastro.marca();
        LogAtualizacaoVersaoCliQuery q = new LogAtualizacaoVersaoCliQuery();
        q.setQuery("ALTER TABLE REVISAO_" + m + " ADD COLUNA INTEGER");
        q.setMensagemqueryProblema("column COLUNA already exists");
        // Only the query is marked reviewed and the log is not; this log is the one the test
        // expects Carregar to list.
        q.setRevisado((short) 1);
        LogAtualizacaoVersaoCli l = new LogAtualizacaoVersaoCli();
        l.setCodigoVersao(1.0);
        l.setRevisado((short) 0);
        l.getQueries().add(q);
        LogAtualizacaoVersaoCli log = salvar(l);

        InformacoesTecnicasClienteFrame tela = abrir(InformacoesTecnicasClienteFrame.class);
        // The option is queued on the event thread rather than run here, so this thread is free to
        // go on and poll for the dialog.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        waitUntil(() -> dialogo() != null, "the review of the updates");
        RevisaoAtualizacoesFrame dialogo = dialogo();
        ContatoTable logs = field(dialogo, "tblLogsAtualizacao");
        click(field(dialogo, "btnCarregar"));
        // The "Dados Carregados" message must be answered before the table is read.
        answer("Dados Carregados", JOptionPane.OK_OPTION);
        // The log is matched by identifier, because other logs awaiting review may be listed too;
        // on failure the message reports how many rows were loaded.
        assertTrue(logs.getObjects().stream().anyMatch(o -> log.getIdentificador().equals(((LogAtualizacaoVersaoCli) o).getIdentificador())),
                () -> "listed: " + logs.getRowCount());
        click(field(dialogo, "btnSalvar"));
        answer("Dados salvos!", JOptionPane.OK_OPTION);
        // Swing components are disposed on the event thread.
        onEdt(dialogo::dispose);
        fechar();

        // The log is read from the database only after both windows are closed, so the check sees
        // what Salvar stored.
        LogAtualizacaoVersaoCli revisado = buscarNoBanco(LogAtualizacaoVersaoCli.class, log.getIdentificador());
        assertEquals(Short.valueOf((short) 0), revisado.getTipoRevisao());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), revisado.getUsuarioRevisao().getIdentificador());
    }
}
