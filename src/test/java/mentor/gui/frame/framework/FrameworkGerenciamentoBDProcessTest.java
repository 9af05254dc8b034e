package mentor.gui.frame.framework;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;

import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;

import javax.swing.ListModel;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.gerencimantobd.GerenciamentoBDFrame;
import mentor.gui.frame.framework.gerencimantobd.GerenciamentoTicketsFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Gerenciamento BD, opened from the menu: its Tickets tab lists the users whose tickets it shows.
 */
@Order(30)
class FrameworkGerenciamentoBDProcessTest {

    private static boolean lista(ContatoList lista, Long id) {
        ListModel model = lista.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i) instanceof Usuario && id.equals(((Usuario) model.getElementAt(i)).getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With "Somente ativos" ticked (as it opens) the list holds an active user and not an
     * inactive one; unticked, it holds the inactive user too.
     */
    @Test
    void usuariosSomenteAtivos() throws Exception {
        TelaCadastro.main();
        Usuario ativo = new Usuario();
        ativo.setAtivo((short) 1);
        ativo = TelaCadastro.salvar(ativo);
        Usuario inativo = new Usuario();
        inativo.setAtivo((short) 0);
        inativo = TelaCadastro.salvar(inativo);
        Long idAtivo = ativo.getIdentificador();
        Long idInativo = inativo.getIdentificador();

        GerenciamentoBDFrame tela = TelaCadastro.abrir(GerenciamentoBDFrame.class);
        try {
            GerenciamentoTicketsFrame tickets = field(tela, "pnlTickets");
            ContatoList usuarios = field(tickets, "listUsuarios");
            ContatoCheckBox somenteAtivos = field(tickets, "chcSomenteAtivos");
            waitUntil(() -> lista(usuarios, idAtivo), "the active user in the list");
            onEdt(() -> { });
            if (lista(usuarios, idInativo)) {
                throw new AssertionError("the inactive user " + idInativo + " is listed with Somente ativos ticked");
            }
            onEdt(() -> somenteAtivos.setSelected(false));
            waitUntil(() -> lista(usuarios, idInativo), "the inactive user in the list");
        } finally {
            TelaCadastro.fechar();
            // a user with no login left behind would show in other tests' user lists
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(Usuario.class), ativo);
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(Usuario.class), inativo);
        }
    }
}
