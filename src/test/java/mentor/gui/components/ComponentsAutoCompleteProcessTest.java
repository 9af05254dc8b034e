package mentor.gui.components;

import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JWindow;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.AutoCompleteSearchProdutoFrame;
import mentor.gui.frame.cadastros.TelaCadastro;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The product search field with auto-complete (menu "Auto Complete Search Produto").
 */
@Order(30)
class ComponentsAutoCompleteProcessTest {

    /**
     * A product's bar code typed in the code field and the field left: the product shows with its
     * name and unit. Then part of its name typed in the name field: the list of the products found
     * opens under the field, a double click on the row takes the product, shown again.
     */
    @Test
    void encontraUmProdutoPeloCodigoDeBarrasEPeloNome() throws Exception {
        TelaCadastro.main();
        String marca = TelaCadastro.marca();
        // an EAN-13: the field takes as a bar code a whole number of 7 digits or more
        String barras = "789" + String.format("%010d", Long.parseLong(marca) % 10000000000L);
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setDescricao("UNIDADE " + marca);
        unidade.setSigla("U" + marca.substring(0, 3));
        Produto produto = new Produto();
        produto.setNome("PRODUTO AUTOCOMPLETE " + marca);
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        Long id = TelaCadastro.salvar(produto).getIdentificador();
        CodigoBarras codigo = new CodigoBarras();
        codigo.setProduto(produto);
        codigo.setCodigoBarras(barras);
        codigo.setAtivo((short) 1);
        codigo.setUsarComoCodigoPrinc((short) 1);
        TelaCadastro.salvar(codigo);

        AutoCompleteSearchProdutoFrame tela = TelaCadastro.abrir(AutoCompleteSearchProdutoFrame.class);
        try {
            TelaCadastro.preencher(() -> tela.getTxtIdentificadorCodigo().setText(barras));
            TelaCadastro.sair(tela.getTxtIdentificadorCodigo());
            waitUntil(() -> tela.getCurrentObject() != null, "the product of the bar code");
            assertEquals(id, ((Produto) tela.getCurrentObject()).getIdentificador());
            assertEquals(produto.getNome(), tela.getTxtCustom().getText());
            assertEquals(unidade.getSigla(), tela.getTxtUnidadeMedida().getText());

            onEdt(() -> {
                tela.clearScreen();
                tela.getTxtCustom().setText("AUTOCOMPLETE " + marca);
                teclar(tela.getTxtCustom(), KeyEvent.KEY_RELEASED, KeyEvent.VK_4);
            });
            AtomicReference<JTable> lista = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JWindow && w.isShowing() && UiTestSupport.find((JWindow) w, JTable.class, t -> t.getRowCount() > 0) != null) {
                        lista.set(UiTestSupport.find((JWindow) w, JTable.class, t -> true));
                    }
                }
                return lista.get() != null;
            }, "the list of the products found");
            assertEquals(1, lista.get().getRowCount());
            // a double click takes the row (the arrow down would move the focus into the list)
            onEdt(() -> {
                JTable t = lista.get();
                t.setRowSelectionInterval(0, 0);
                java.awt.Rectangle r = t.getCellRect(0, 0, true);
                t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
            });
            waitUntil(() -> tela.getCurrentObject() != null && !lista.get().isShowing(), "the product taken from the list");
            assertEquals(id, ((Produto) tela.getCurrentObject()).getIdentificador());
            assertEquals(produto.getNome(), tela.getTxtCustom().getText());
        } finally {
            TelaCadastro.fechar();
        }
    }

    private static void teclar(java.awt.Component c, int tipo, int tecla) {
        for (java.awt.event.KeyListener l : c.getKeyListeners()) {
            l.keyReleased(new KeyEvent(c, tipo, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED));
        }
    }
}
