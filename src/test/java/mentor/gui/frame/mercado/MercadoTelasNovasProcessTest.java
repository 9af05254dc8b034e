/*
 * Tests that the route screen's option "Geolocalizar Clientes" opens the people map screen for the
 * route's clients. It saves an address, a person, a client, a billing unit and a group of cities,
 * then a route whose single item points at that unit. The route is loaded into its screen, the
 * option is clicked from the options menu, and the map screen that replaces it must list that
 * person first and centred. A finally block closes whatever screens remain, even when an assertion
 * fails.
 */
package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.Window;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JMenuItem;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.RotaClientesFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.MapaPessoasFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class MercadoTelasNovasProcessTest {

    /**
     * Scans the layered pane of every showing window, where menus are drawn, for a showing item
     * with exactly this text; it returns null when there is none, so it can be polled by
     * waitUntil.
     */
    private static JMenuItem opcao(String texto) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof javax.swing.RootPaneContainer) {
                JMenuItem item = UiTestSupport.find((Container) ((javax.swing.RootPaneContainer) w).getLayeredPane(), JMenuItem.class,
                        i -> texto.equals(i.getText()) && i.isShowing());
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Row count of the map's table, with the reflective exception rethrown unchecked so it can be
     * called inside a wait lambda.
     */
    private static int linhas(MapaPessoasFrame mapa) {
        try {
            return ((ContatoTable) field(mapa, "tblPessoas")).getRowCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Mapa Pessoas reached as the route screen reaches it: a route of its own (of a group of
     * cities of its own, which the route screen needs) with one client
     * shown, its option "Geolocalizar Clientes" opens the map screen (through its node) listing
     * the route's client, first and centred.
     */
    @Test
    void mapaPessoasPelaRota() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua do Mapa");
        endereco.setNumero("20");
        // Takes the first city on record, so at least one city must exist.
        endereco.setCidade((Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(Cidade.class)).get(0));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Mercado Mapa " + m);
        pessoa.setAtivo((short) 1);
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        unidade.setPessoa(pessoa);
        unidade = TelaCadastro.salvar(unidade);
        GrupoCidades grupo = new GrupoCidades();
        grupo.setDescricao("REGIAO MAPA " + m);
        RotaClientes rota = new RotaClientes();
        rota.setGrupoCidades(TelaCadastro.salvar(grupo));
        rota.setDescricao("ROTA MAPA " + m);
        rota.setDataCadastro(new Date());
        rota.setEmpresa(StaticObjects.getLogedEmpresa());
        RotaClientesItem item = new RotaClientesItem();
        item.setRotaClientes(rota);
        item.setUnidadeFatCliente(unidade);
        // Sequence 1 is what the map row must show as indiceStr "1".
        item.setNrSequencial(1);
        rota.getItens().add(item);
        Long idRota = TelaCadastro.salvar(rota).getIdentificador();

        RotaClientesFrame rotas = TelaCadastro.abrir(RotaClientesFrame.class);
        try {
            TelaCadastro.buscar(rotas, idRota);
            ContatoTable itens = field(rotas, "tblRotaClientes");
            waitUntil(() -> itens.getRowCount() == 1, "the route's client shown");
            // The options menu opens asynchronously, so the item is waited for before clicking it.
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
            waitUntil(() -> opcao("Geolocalizar Clientes") != null, "the screen's options");
            click(opcao("Geolocalizar Clientes"));
            // The map screen loads its rows after it appears, so the wait also needs at least one
            // row.
            waitUntil(() -> main.getBodyPanel().getContent() instanceof MapaPessoasFrame
                    && linhas((MapaPessoasFrame) main.getBodyPanel().getContent()) > 0, "the map with the route's clients");
            ContatoTable pessoas = field(main.getBodyPanel().getContent(), "tblPessoas");
            assertEquals(1, pessoas.getRowCount());
            // Each map row is a HashMap keyed by "pessoa", "centralizar" and "indiceStr".
            HashMap linha = (HashMap) pessoas.getObjects().get(0);
            assertEquals(pessoa.getIdentificador(), ((Pessoa) linha.get("pessoa")).getIdentificador());
            assertEquals(Boolean.TRUE, linha.get("centralizar"));
            assertEquals("1", linha.get("indiceStr"));
        } finally {
            // The map screen is closed first, and then whatever screen is left, such as the route
            // screen.
            if (main.getBodyPanel().getContent() instanceof MapaPessoasFrame) {
                TelaCadastro.fechar();
            }
            if (main.getBodyPanel().getContent() != null) {
                TelaCadastro.fechar();
            }
        }
    }
}
