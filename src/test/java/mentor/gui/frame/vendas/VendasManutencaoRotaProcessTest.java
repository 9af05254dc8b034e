/*
 * The single test builds one situation and three orders in it. It also builds a customer route and
 * an order route that holds only the first two orders, numbered 1 and 2. It then drives the
 * situation-maintenance screen in route mode. The `toolbar` helper clicks buttons on the main
 * frame's toolbar panel, so `main` must be assigned before the first call. The result is checked
 * by reading `ID_PEDIDO` from each table row, in table order.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manutenção de Situação de Pedidos filtered by a route of orders.
 */
@Order(30)
class VendasManutencaoRotaProcessTest {

    /**
     * Set at the start of the test and read by `toolbar` and by the state waits.
     */
    private MainFrame main;

    /**
     * Finds the button by its text on the main frame's toolbar panel.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Builds an order of the logged company with today's issue and expected-exit dates in the
     * given situation, and returns the copy that `salvar` hands back.
     */
    private static Pedido pedido(SituacaoPedidos situacao) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        pedido.setSituacaoPedido(situacao);
        return TelaCadastro.salvar(pedido);
    }

    /**
     * Filtering by route without a route is refused ("Rota é obrigatório."); with the route of
     * orders chosen, the screen lists the orders of the route only (not another order in the same
     * situation).
     */
    @Test
    void filtroPorRotaListaOsPedidosDaRota() throws Exception {
        main = UiTestSupport.loggedIn();
        OpcoesFaturamento opcoes = VendasFaturamentoProcessTest.opcoesFaturamento();
        // Fills the option only when it is unset.
        if (opcoes.getAtualizarPedidoManSitPed() == null) {
            opcoes.setAtualizarPedidoManSitPed((short) 0);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The full nanoTime is the suffix here, so the situation and route names differ between
        // runs.
        long n = System.nanoTime();
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("NA ROTA " + n);
        Pedido naRota = pedido(situacao);
        Pedido segundoNaRota = pedido(situacao);
        // The third order shares the situation but is left out of the route. Its absence from the
        // result shows that the filter goes by route, not by situation.
        pedido(situacao);
        RotaClientes clientes = new RotaClientes();
        clientes.setDescricao("Rota norte " + n);
        clientes.setEmpresa(StaticObjects.getLogedEmpresa());
        clientes.setDataCadastro(new Date());
        RotaClientePedido rota = new RotaClientePedido();
        rota.setRotaClientes(TelaCadastro.salvar(clientes));
        // Sequence numbers follow array order: `naRota` gets 1 and `segundoNaRota` gets 2, the
        // order the final assertion expects.
        int sequencia = 1;
        for (Pedido p : new Pedido[]{naRota, segundoNaRota}) {
            RotaClientePedidoPedido item = new RotaClientePedidoPedido();
            item.setPedido(p);
            item.setNrSequencial(sequencia++);
            rota.getRotaClientePedidoPedido().add(item);
        }
        RotaClientePedido daRota = TelaCadastro.salvar(rota);

        ManutencaoSitPedidosFrame tela = (ManutencaoSitPedidosFrame) UiTestSupport.openScreen(ManutencaoSitPedidosFrame.class.getName());
        toolbar("Novo");
        // State 2 is what the body panel reaches after Novo; filtering runs only after it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // `field` throws a checked reflection exception, which the EDT lambda cannot pass on, so
        // it is wrapped in an unchecked one.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbFiltrarRota")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnFiltrar"));
        // The route panel is still empty here, so the filter is refused.
        answer("Rota é obrigatório.", JOptionPane.OK_OPTION);

        SearchEntityFrame pnlRota = field(tela, "pnlRota");
        onEdt(() -> pnlRota.setAndShowCurrentObject(daRota));
        ContatoTable pedidos = field(tela, "tblPedidos");
        click(field(tela, "btnFiltrar"));
        // Waits for either rows or a message dialog. A message instead of rows fails the test with
        // the dialog's text, which `answer` returns.
        waitUntil(() -> pedidos.getObjects().size() > 0 || messageDialog() != null, "the orders of the route");
        if (messageDialog() != null) {
            throw new AssertionError("refused: " + answer("", JOptionPane.OK_OPTION));
        }
        List<Long> ids = new ArrayList<>();
        for (Object o : pedidos.getObjects()) {
            ids.add((Long) ((HashMap) o).get("ID_PEDIDO"));
        }
        // `List.of` equality checks the count, the identifiers and their order at once.
        assertEquals(List.of(naRota.getIdentificador(), segundoNaRota.getIdentificador()), ids);
        toolbar("Cancelar");
        // Cancelling from insert mode asks for confirmation, and the test waits for state 0 before
        // it ends.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }
}
