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

import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.pessoa.LogPessoaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The change log of a person, shown and pruned from the People menu.
 */
@Order(30)
class PessoasLogsProcessTest {

    /**
     * Log Pessoa: the person's code typed and the field left, the screen shows the name and the
     * person's two log rows, newest first; the newest selected and removed, the screen says so
     * ("Log(s) deletado(s) com sucesso.") and only the older row stays, in the table and stored.
     */
    @Test
    void logsDaPessoaListadosERemovidos() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Pessoa pessoa = PessoasRegistrosProcessTest.pessoa("LOG PESSOA " + m,
                PessoasRegistrosProcessTest.cidade(PessoasRegistrosProcessTest.uf(m), m), "52998224725", null);
        LogPessoa antigo = log(pessoa, new Date(System.currentTimeMillis() - 86_400_000L * 10), "nome", "ANTIGO " + m);
        LogPessoa recente = log(pessoa, new Date(), "fone", "RECENTE " + m);

        LogPessoaFrame tela = (LogPessoaFrame) UiTestSupport.openScreen(LogPessoaFrame.class.getName());
        ContatoLongTextField id = field(tela, "txtIdPessoa");
        ContatoTable logs = field(tela, "tblLogs");
        SwingUtilities.invokeLater(() -> {
            id.setLong(pessoa.getIdentificador());
            for (FocusListener l : id.getFocusListeners()) {
                l.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
            }
        });
        waitUntil(() -> logs.getRowCount() == 2, "the person's logs");
        assertEquals("LOG PESSOA " + m, ((ContatoTextField) field(tela, "txtRazaoSocial")).getText());
        assertEquals(recente.getIdentificador(), ((LogPessoa) logs.getObjects().get(0)).getIdentificador());
        assertEquals(antigo.getIdentificador(), ((LogPessoa) logs.getObjects().get(1)).getIdentificador());

        onEdt(() -> logs.getSelectionModel().setSelectionInterval(0, 0));
        click((AbstractButton) field(tela, "btnRemoverSelecionados"));
        answer("Log(s) deletado(s) com sucesso.", JOptionPane.OK_OPTION);
        assertEquals(1, logs.getRowCount());
        assertEquals(antigo.getIdentificador(), ((LogPessoa) logs.getObjects().get(0)).getIdentificador());
        assertNull(buscarNoBanco(LogPessoa.class, recente.getIdentificador()));
        assertNotNull(buscarNoBanco(LogPessoa.class, antigo.getIdentificador()));
        onEdt(main::closeScreen);
    }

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
