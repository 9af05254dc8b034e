/*
 * Checks the "Últimos Atendimentos" dialog of the contact screen. Each test saves clients, users
 * and contact records directly, opens RelPessoaContatoFrame through TelaCadastro and picks the
 * option with BusinessIntelligenceProcessTest.opcao. It then finds the dialog among the open
 * windows, types the client id and checks which rows a search lists. The finally blocks close the
 * screen even when an assertion fails.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.UltimosAtendimentosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Test;

/**
 * Rel Pessoa Contato, option "Últimos Atendimentos": the last calls of a client, one of them used.
 */
class ControleInternoUltimosAtendimentosProcessTest {

    /**
     * Milliseconds in a day, 86,400,000; it is a long so that 60 * DIA (5,184,000,000) does not
     * overflow int.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;

    /**
     * The client's person is active and the client belongs to the logged company.
     */
    private static ClienteContSistemas cliente(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas c = new ClienteContSistemas();
        c.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(c);
    }

    /**
     * Uses the same date as both the relationship date and the registration date, with the logged
     * user as author.
     */
    private static RelPessoaContato atendimento(ClienteContSistemas cliente, Date data, String assunto) throws Exception {
        RelPessoaContato r = new RelPessoaContato();
        r.setClienteContSistemas(cliente);
        r.setDataRelacionamento(data);
        r.setAssunto(assunto);
        r.setUsuario(StaticObjects.getUsuario());
        r.setDataCadastro(data);
        return TelaCadastro.salvar(r);
    }

    /**
     * Returns null while the dialog is not showing, which lets waitUntil poll on it.
     */
    private static UltimosAtendimentosFrame dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof UltimosAtendimentosFrame && w.isShowing()) {
                return (UltimosAtendimentosFrame) w;
            }
        }
        return null;
    }

    /**
     * Without a client the search refuses ("Cliente é obrigatório."); the client typed, the last 30
     * days list his call of today only (not his call of 60 days ago, nor another client's); that
     * call used is shown in the screen.
     */
    @Test
    void ultimosAtendimentosDoCliente() throws Exception {
        String m = TelaCadastro.marca();
        ClienteContSistemas cliente = cliente("CLIENTE ULTIMOS " + m);
        Date hoje = new Date();
        RelPessoaContato recente = atendimento(cliente, hoje, "Recente " + m);
        atendimento(cliente, new Date(hoje.getTime() - 60 * DIA), "Antigo " + m);
        // Same day but another client, so a search by this client must leave it out.
        atendimento(cliente("OUTRO CLIENTE " + m), hoje, "Outro " + m);

        RelPessoaContatoFrame tela = TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Últimos Atendimentos");
            waitUntil(() -> dialogo() != null, "the last calls");
            UltimosAtendimentosFrame dialogo = dialogo();
            // Searching before any client is typed must be refused.
            click(button(dialogo, "Ult. Cliente"));
            answer("Cliente é obrigatório.", JOptionPane.OK_OPTION);

            ContatoLongTextField codigo = field(dialogo, "txtIdentificadorCliente");
            // The id is set and the field left, as a user tabbing out would, before the search is
            // run.
            TelaCadastro.preencher(() -> {
                codigo.setLong(cliente.getIdentificador());
                TelaCadastro.sair(codigo);
            });
            ContatoTable atendimentos = field(dialogo, "tblUltRelacionamentos");
            click(button(dialogo, "Ult. Cliente"));
            waitUntil(() -> atendimentos.getRowCount() > 0, "the client's calls");
            // The wait only sees that rows arrived; exactly one is required, today's call, not the
            // one from 60 days ago or the other client's.
            assertEquals(1, atendimentos.getRowCount());
            onEdt(() -> atendimentos.getSelectionModel().setSelectionInterval(0, 0));
            click(button(dialogo, "Usar Atendimento Selecionado"));
            // Using the selected call closes the dialog and loads that record into the screen
            // behind it.
            waitUntil(() -> !dialogo.isShowing(), "the last calls to close");

            ContatoTextField assunto = field(tela, "txtAssunto");
            waitUntil(() -> ("Recente " + m).equals(assunto.getText()), "the call used shown");
            assertEquals(recente.getIdentificador(), ((RelPessoaContato) tela.getCurrentObject()).getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }
    /**
     * A client with two users (one whose person is inactive), his user's call of today typed with
     * him: the client typed, the user combo offers only the active user, and "Ult. Usuário" lists
     * that user's call.
     */
    @Test
    void ultimosAtendimentosDoUsuario() throws Exception {
        String m = TelaCadastro.marca();
        ClienteContSistemas cliente = cliente("CLIENTE USUARIOS " + m);
        // Runs with ativo 1 and then 0, stopping at -1, so the active user is added first and
        // index 0 is expected to stay the active one after the save.
        for (short ativo = 1; ativo >= 0; ativo--) {
            Pessoa pessoa = new Pessoa();
            pessoa.setNome((ativo == 1 ? "USUARIO ATIVO " : "USUARIO INATIVO ") + m);
            pessoa.setAtivo(ativo);
            UsuarioClienteContSistemas usuario = new UsuarioClienteContSistemas();
            usuario.setPessoa(TelaCadastro.salvar(pessoa));
            // Codes are "U1" or "U0" plus the mark, one per user.
            usuario.setCodigoUsuario("U" + ativo + m);
            cliente.getUsuariosContSistemas().add(usuario);
        }
        // The users are never saved on their own; they are persisted only through this save of the
        // client.
        cliente = TelaCadastro.salvar(cliente);
        UsuarioClienteContSistemas ativo = (UsuarioClienteContSistemas) cliente.getUsuariosContSistemas().get(0);
        RelPessoaContato r = new RelPessoaContato();
        r.setClienteContSistemas(cliente);
        r.setUsuarioCliContSistemas(ativo);
        r.setDataRelacionamento(new Date());
        r.setAssunto("Do usuario " + m);
        r.setUsuario(StaticObjects.getUsuario());
        r.setDataCadastro(new Date());
        RelPessoaContato doUsuario = TelaCadastro.salvar(r);
        Long idCliente = cliente.getIdentificador();

        TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Últimos Atendimentos");
            waitUntil(() -> dialogo() != null, "the last calls");
            UltimosAtendimentosFrame dialogo = dialogo();
            ContatoLongTextField codigo = field(dialogo, "txtIdentificadorCliente");
            TelaCadastro.preencher(() -> {
                codigo.setLong(idCliente);
                TelaCadastro.sair(codigo);
            });
            ContatoComboBox usuarios = field(dialogo, "cmbUsuarioEmpresa");
            // Only one of the two users is offered, the one whose person is active.
            assertEquals(1, usuarios.getItemCount());
            assertEquals(ativo.getIdentificador(), ((UsuarioClienteContSistemas) usuarios.getItemAt(0)).getIdentificador());
            ContatoTable atendimentos = field(dialogo, "tblUltRelacionamentos");
            click(button(dialogo, "Ult. Usuário"));
            waitUntil(() -> atendimentos.getRowCount() > 0, "the user's calls");
            assertEquals(1, atendimentos.getRowCount());
            // The single row must be the call recorded for that user.
            assertEquals(doUsuario.getIdentificador(), ((RelPessoaContato) atendimentos.getObjects().get(0)).getIdentificador());
            // The dialog is disposed directly, since no call is used in this test.
            onEdt(dialogo::dispose);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
