package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;

import mentor.UiTestSupport;
import mentor.gui.frame.vendas.consultaprecolote.ConsultaPrecoLotePedidoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The price lookup of products for an order ("Consulta Preco Lote Pedido") run from the menu.
 */
@Order(30)
public class VendasConsultaPrecoLoteProcessTest {

    /**
     * Part of the name of two active products of its own typed in and Enter pressed lists both,
     * in name order, and not a third one that is inactive.
     */
    @Test
    void consultaPrecoLotePedidoListaOsProdutosDoTexto() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Produto[] produtos = new Produto[3];
        String[] nomes = {"TRIGOZ" + n + " INTEGRAL", "TRIGOZ" + n + " BRANCO", "TRIGOZ" + n + " VELHO"};
        for (int i = 0; i < 3; i++) {
            Produto produto = new Produto();
            produto.setNome(nomes[i]);
            produto.setAtivo((short) (i < 2 ? 1 : 0));
            produto.setEmpresa(StaticObjects.getLogedEmpresa());
            produtos[i] = salvar(produto);
        }

        ConsultaPrecoLotePedidoFrame tela = (ConsultaPrecoLotePedidoFrame) UiTestSupport.openScreen(ConsultaPrecoLotePedidoFrame.class.getName());
        ContatoTextField texto = field(tela, "txtProduto");
        ContatoTable lista = field(tela, "tblProdutos");
        onEdt(() -> {
            texto.setText("trigoz" + n);
            KeyEvent enter = new KeyEvent(texto, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : texto.getKeyListeners()) {
                l.keyReleased(enter);
            }
        });
        waitUntil(() -> lista.getRowCount() == 2, "the two active products");
        assertEquals(produtos[1], ((HashMap) lista.getObjects().get(0)).get("produto"));
        assertEquals(produtos[0], ((HashMap) lista.getObjects().get(1)).get("produto"));
    }
}
