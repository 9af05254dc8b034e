/*
 * Creates a client, an origin and a training through TelaCadastro.salvar, then opens Rel Pessoa
 * Contato and fills the required fields of a new call. It picks the same training twice with the
 * trainings panel's Adicionar button and checks that the table holds one row. The call is then
 * saved, and the record read from the database must link that training to the call in both
 * directions. Loading the record back must list the training again. The finally block cancels any
 * insert or edit still open before closing, so the screen is left idle even when an assertion
 * fails.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaTreinamentoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The trainings of a client's service call (RelPessoaTreinamentoFrame, the "Treinamentos" list of
 * the Rel Pessoa Contato screen).
 */
@Order(30)
class ControleInternoRelPessoaTreinamentoProcessTest {

    /**
     * On a new service call, a training of its own picked with the list's search button is listed,
     * and picked again it is not listed twice; the call saved keeps that one training, found again
     * it is listed on the screen.
     */
    @Test
    void treinamentoDoAtendimentoSalvoUmaVez() throws Exception {
        // The mark is appended to every name and code so that repeated runs against the same
        // database do not clash. The origin code takes its last four characters, so the mark must
        // be at least four characters long.
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE TREIN " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        // Each entity is saved before it is set on the next one, so the client refers to stored
        // rows: person, then service taker, then client.
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas c = new ClienteContSistemas();
        c.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        ClienteContSistemas cliente = TelaCadastro.salvar(c);
        ProcedenciaSolicitacaoContato p = new ProcedenciaSolicitacaoContato();
        p.setCodigo(m.substring(m.length() - 4));
        p.setDescricao("Visita " + m);
        ProcedenciaSolicitacaoContato procedencia = TelaCadastro.salvar(p);
        TreinamentoContSistemas t = new TreinamentoContSistemas();
        t.setDataTreinamento(new Date());
        t.setStatus((short) 0);
        TreinamentoContSistemas treinamento = TelaCadastro.salvar(t);

        RelPessoaContatoFrame tela = TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlCliente"), cliente.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlProcedencia"), procedencia.getIdentificador());
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtAssunto")).setText("Treinamento " + m));
            // The trainings list is a panel embedded in the screen, so its table and add button
            // are reached through that panel's own fields.
            RelPessoaTreinamentoFrame treinamentos = field(tela, "pnlTreinamentos");
            ContatoTable tabela = field(treinamentos, "tblRelacionamentos");
            AbstractButton adicionar = field(treinamentos, "btnAdicionar");
            TelaCadastro.pesquisarPorId(adicionar, treinamento.getIdentificador());
            // The first pick fills the table asynchronously, so the test waits for the row. The
            // second pick of the same identifier is checked right away, because it must leave the
            // count at one.
            waitUntil(() -> tabela.getRowCount() == 1, "the training listed");
            TelaCadastro.pesquisarPorId(adicionar, treinamento.getIdentificador());
            assertEquals(1, tabela.getRowCount());

            Long id = TelaCadastro.salva(tela);
            RelPessoaContato salvo = TelaCadastro.buscarNoBanco(RelPessoaContato.class, id);
            assertEquals(1, salvo.getTreinamentos().size());
            RelPessoaContatoTreinamento guardado = salvo.getTreinamentos().get(0);
            assertEquals(treinamento.getIdentificador(), guardado.getTreinamento().getIdentificador());
            // The link row must point back to the saved call as well as to the training.
            assertEquals(id, guardado.getRelPessoa().getIdentificador());

            TelaCadastro.buscar(tela, id);
            // An empty task run on the event thread lets the work queued by the search finish
            // before the table is read.
            onEdt(() -> { });
            assertEquals(1, tabela.getRowCount());
            assertEquals(treinamento.getIdentificador(), treinamentos.getTreinamentos().get(0).getTreinamento().getIdentificador());
        } finally {
            // A non-zero state means the screen is still in insert or edit, so it is cancelled
            // first, and closing then finds no pending edit.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
