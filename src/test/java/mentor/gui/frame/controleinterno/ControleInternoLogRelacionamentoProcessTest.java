/*
 * Checks that a service call's status log shows on its Log Status tab, cannot be added to there,
 * and survives an edit and save of the call. The call and its client chain are saved directly,
 * with one LogRelPessoaContato in the call's log list. The screen then finds the call by id, and
 * the tab's list and observation field are read. A new log is tried on the tab's toolbar, and the
 * call saved from the screen is read back from the database.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.LogRelPessoaContato;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;

import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The status log of a contact relationship (its Log Status tab, SubLogRelacionamentoStatus), which
 * only shows the logs of the relationship shown.
 */
@Order(30)
class ControleInternoLogRelacionamentoProcessTest {

    /**
     * A service call with a status log, found on Rel Pessoa Contato: its Log Status tab shows the
     * log; a new log is refused ("Operação Não Permitida!"); the call edited and saved keeps its
     * log.
     */
    @Test
    void logDoAtendimentoMostradoESomenteLido() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE LOG " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas c = new ClienteContSistemas();
        c.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        ProcedenciaSolicitacaoContato p = new ProcedenciaSolicitacaoContato();
        // The procedencia code is the mark's last four characters, so the mark must have at least
        // four.
        p.setCodigo(m.substring(m.length() - 4));
        p.setDescricao("Telefone " + m);
        RelPessoaContato r = new RelPessoaContato();
        r.setClienteContSistemas(TelaCadastro.salvar(c));
        r.setProcedenciaSolicitacaoContato(TelaCadastro.salvar(p));
        r.setDataRelacionamento(new Date());
        r.setAssunto("Status " + m);
        LogRelPessoaContato log = new LogRelPessoaContato();
        // The log refers back to its call and is added to the call's log list; only the call is
        // saved.
        log.setRelPessoaContato(r);
        log.setDataEntradaStutusAtual(new Date());
        log.setObservacao("Aguardando cliente " + m);
        r.getLogsStatus().add(log);
        RelPessoaContato relacionamento = TelaCadastro.salvar(r);

        RelPessoaContatoFrame tela = TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            TelaCadastro.buscar(tela, relacionamento.getIdentificador());
            // An empty task sent through onEdt makes the tab be read only after the event-thread
            // work queued ahead of it.
            onEdt(() -> { });
            BasePanel logs = field(tela, "pnlLogsStatus");
            // The tab must hold exactly the one stored log, and its observation field must show
            // that log's text.
            assertEquals(1, logs.getList().size());
            assertEquals("Aguardando cliente " + m, ((ContatoTextArea) field(logs, "txtObsUsuario")).getText());
            TelaCadastro.editar();
            ContatoToolbarItens barra = field(logs, "contatoToolbarItens1");
            // With the call in edit mode, the log tab's own toolbar must still refuse a new log.
            click(button(barra, "Novo"));
            answer("Operação Não Permitida!", JOptionPane.OK_OPTION);
            // After the refusal the toolbar's state must still read 0.
            assertEquals(0, barra.getState());
            TelaCadastro.salva(tela);
            // Read back from the database by id, the saved call must still hold its one log with
            // the same text.
            RelPessoaContato salvo = TelaCadastro.buscarNoBanco(RelPessoaContato.class, relacionamento.getIdentificador());
            assertEquals(1, salvo.getLogsStatus().size());
            assertEquals("Aguardando cliente " + m, salvo.getLogsStatus().get(0).getObservacao());
        } finally {
            // Cancel is called only when the screen is left in a non-zero state, for example after
            // a failed check between editar and salva; fechar runs either way.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
