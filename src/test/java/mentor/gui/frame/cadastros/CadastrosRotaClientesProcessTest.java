package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.GrupoCidadesCidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.awt.Container;
import java.awt.Window;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.RotaClientesFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The routes of clients (RotaClientesFrame, Cadastros menu), run from the menu: the option
 * "Sincronizar cliente/Rota" brings each route up to date with the clients of its group of cities.
 */
@Order(30)
class CadastrosRotaClientesProcessTest {

    /** A client of its own whose address is in the city given, with its billing unit. */
    private static UnidadeFatCliente cliente(String nome, Cidade cidade) throws Exception {
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua das Flores");
        endereco.setNumero("10");
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        unidade.setPessoa(pessoa);
        return TelaCadastro.salvar(unidade);
    }

    private static Cidade cidade(String nome) throws Exception {
        Cidade cidade = new Cidade();
        cidade.setDescricao(nome);
        cidade.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        return TelaCadastro.salvar(cidade);
    }

    /** The item of the screen's options menu (toolbar, Opções) with that text, once it shows. */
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
     * A group of two cities of its own and a route of that group holding one client of the first
     * city; another client of the second city and one of a third city not in the group. Run from
     * the route screen's options and confirmed, the sync adds the second city's client to the
     * route after the first, reports it ("1 cliente(s) incluído(s)") and leaves the third city's
     * client out; run again it adds nobody.
     */
    @Test
    void sincronizaARotaComOsClientesDoGrupoDeCidades() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Cidade primeira = cidade("Vila Norte " + n);
        Cidade segunda = cidade("Vila Sul " + n);
        Cidade fora = cidade("Vila Leste " + n);
        GrupoCidades grupo = new GrupoCidades();
        grupo.setDescricao("REGIAO " + n);
        for (Cidade c : new Cidade[]{primeira, segunda}) {
            GrupoCidadesCidade gc = new GrupoCidadesCidade();
            gc.setCidade(c);
            gc.setAtivo((short) 1);
            gc.setGrupoCidades(grupo);
            grupo.getCidades().add(gc);
        }
        grupo = TelaCadastro.salvar(grupo);
        UnidadeFatCliente jaNaRota = cliente("Mercado Norte " + n, primeira);
        UnidadeFatCliente novo = cliente("Mercado Sul " + n, segunda);
        UnidadeFatCliente deFora = cliente("Mercado Leste " + n, fora);
        RotaClientes rota = new RotaClientes();
        rota.setDescricao("ROTA " + n);
        rota.setDataCadastro(new Date());
        rota.setEmpresa(StaticObjects.getLogedEmpresa());
        rota.setGrupoCidades(grupo);
        RotaClientesItem primeiro = new RotaClientesItem();
        primeiro.setRotaClientes(rota);
        primeiro.setUnidadeFatCliente(jaNaRota);
        primeiro.setNrSequencial(1);
        rota.getItens().add(primeiro);
        Long idRota = TelaCadastro.salvar(rota).getIdentificador();

        UiTestSupport.openScreen(RotaClientesFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        waitUntil(() -> opcao("Sincronizar cliente/Rota") != null, "the screen's options");
        click(opcao("Sincronizar cliente/Rota"));
        UiTestSupport.answer("Esta operacao pode demorar", JOptionPane.YES_OPTION);
        String resultado = UiTestSupport.answer("Rotas atualizadas com sucesso.", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Rota " + idRota + " - ROTA " + n + ": 1 cliente(s) incluído(s)."), resultado);

        CoreBdUtil.getInstance().getSession().clear();
        RotaClientes lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(RotaClientes.class), idRota);
        assertEquals(2, lida.getItens().size());
        for (RotaClientesItem item : lida.getItens()) {
            Long unidade = item.getUnidadeFatCliente().getIdentificador();
            if (unidade.equals(novo.getIdentificador())) {
                assertEquals(2, item.getNrSequencial());
            } else {
                assertEquals(jaNaRota.getIdentificador(), unidade);
                assertEquals(1, item.getNrSequencial());
            }
            assertTrue(!deFora.getIdentificador().equals(unidade));
        }

        Thread.sleep(500);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        waitUntil(() -> opcao("Sincronizar cliente/Rota") != null, "the screen's options");
        click(opcao("Sincronizar cliente/Rota"));
        UiTestSupport.answer("Esta operacao pode demorar", JOptionPane.YES_OPTION);
        resultado = UiTestSupport.answer("Rotas atualizadas com sucesso.", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Rota " + idRota + " - ROTA " + n + ": 0 cliente(s) incluído(s)."), resultado);
    }
}
