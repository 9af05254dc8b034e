/*
 * Tests the release of a blocked shop order from start to finish. First it makes sure the logged
 * user is among the users allowed to release, and saves a client and a blocked order worth 350.0.
 * Then it loads blocked orders on the release screen through a user-and-password confirmation,
 * unblocks this order with a reason, and confirms. Finally it reloads the order to check the block
 * flag, the reason and the releasing user. usuarioSenha finds the confirmation dialog among the
 * open windows.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.configuracoes.user.SelecionarUsuarioSenhaFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.LiberacaoPedidoComercioFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales: a blocked shop order released by a user allowed to release, with the reason kept.
 */
@Order(30)
class VendasProcessTest {

    @Test
    void releasesABlockedShopOrder() throws Exception {
        UiTestSupport.loggedIn();
        OpcoesPedidoComercio opcoes = StaticObjects.getOpcoesPedidoComercio();
        // The user is added only when missing, so repeated runs never add it twice.
        if (!opcoes.getUsuariosLiberacao().contains(StaticObjects.getUsuario())) {
            opcoes.getUsuariosLiberacao().add(StaticObjects.getUsuario());
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE BALCÃO");
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = TelaCadastro.salvar(cliente);
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setCliente(cliente);
        pedido.setDataPedido(new Date());
        pedido.setDataEmissao(new Date());
        pedido.setValorTotal(350.0);
        // A value of 1 marks the order as blocked. The final check expects 0 after the release.
        pedido.setPedidoBloqueado((short) 1);
        pedido = TelaCadastro.salvar(pedido);

        LiberacaoPedidoComercioFrame tela = (LiberacaoPedidoComercioFrame) UiTestSupport.openScreen(LiberacaoPedidoComercioFrame.class.getName());
        click(field(tela, "btnCarregar"));
        // Polls until a showing confirmation dialog is found among the open windows.
        waitUntil(() -> usuarioSenha() != null, "the user and password dialog");
        SelecionarUsuarioSenhaFrame dialogo = usuarioSenha();
        // Fills the user code, user combo and password on the event thread. A reflective failure
        // from field is rethrown unchecked, because the lambda cannot throw checked exceptions.
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(dialogo, "txtCodigoUsuario")).setLong(StaticObjects.getUsuario().getIdentificador());
                ((ContatoComboBox) field(dialogo, "cmbUsuario")).setSelectedItem(StaticObjects.getUsuario());
                ((JPasswordField) field(dialogo, "txtSenha")).setText("mentor");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(dialogo, "btnConfirmar"));
        // Closes the message confirming the orders were loaded. Only after this is the table read.
        UiTestSupport.answer("Pedidos carregados", JOptionPane.OK_OPTION);

        ContatoTable pedidos = field(tela, "tblPedidos");
        // Finds the row of the order saved above by looking it up in the table's objects.
        int linha = pedidos.getObjects().indexOf(pedido);
        onEdt(() -> {
            // Sets column 5 to false and puts the release reason in column 6 of that row.
            pedidos.getModel().setValueAt(false, linha, 5);
            pedidos.getModel().setValueAt("Cliente quitou o atraso", linha, 6);
        });
        click(field(tela, "btnConfirmar"));
        UiTestSupport.answer("Pedidos salvos", JOptionPane.OK_OPTION);

        // Clears the session so the checks read what the release actually stored.
        CoreBdUtil.getInstance().getSession().clear();
        PedidoComercio lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PedidoComercio.class), pedido.getIdentificador());
        // A block flag of 0 and the stored reason and user show that the release reached the
        // database.
        assertEquals((short) 0, lido.getPedidoBloqueado());
        assertEquals("Cliente quitou o atraso", lido.getLiberacaoPedidoComercio().getMotivo());
        assertEquals(StaticObjects.getUsuario(), lido.getLiberacaoPedidoComercio().getUsuarioLiberacao());
    }

    /**
     * Returns the first showing SelecionarUsuarioSenhaFrame among all windows, or null when none
     * is showing yet. The wait in the test polls this method.
     */
    private static SelecionarUsuarioSenhaFrame usuarioSenha() {
        List<Window> w = Arrays.asList(Window.getWindows());
        return (SelecionarUsuarioSenhaFrame) w.stream().filter(d -> d instanceof SelecionarUsuarioSenhaFrame && d.isShowing()).findFirst().orElse(null);
    }
}
