/*
 * Exercises two price lookup screens against data that each test creates under a unique token. The
 * first test saves three products that share one name prefix, two active and one not. It types the
 * prefix in lower case, fires Enter straight at the field's key listeners and expects the two
 * active products in name order. The second test saves a product, a base price table holding it, a
 * supplier and an entry invoice at cost 4.75. It then walks the lookup screen: the product row,
 * the last entries on a row click, a refused order load, and a successful load once an open
 * purchase order of 3 is saved.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.impl.CustoProdutoUltimaNF;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.consultaprecolote.ConsultaPrecoLoteFrame;
import mentor.gui.frame.vendas.consultaprecolote.ConsultaPrecoLotePedidoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The price lookups run from the menu: of products for an order ("Consulta Preco Lote Pedido"),
 * and of the products of a base price table ("Consulta Preco Lote").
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
        // All three names share the prefix TRIGOZ plus n, so the search text matches them and no
        // product from another run.
        String[] nomes = {"TRIGOZ" + n + " INTEGRAL", "TRIGOZ" + n + " BRANCO", "TRIGOZ" + n + " VELHO"};
        for (int i = 0; i < 3; i++) {
            Produto produto = new Produto();
            produto.setNome(nomes[i]);
            // Only i = 0 and i = 1 get 1; the third product, VELHO, is saved inactive and must not
            // be listed.
            produto.setAtivo((short) (i < 2 ? 1 : 0));
            produto.setEmpresa(StaticObjects.getLogedEmpresa());
            produtos[i] = salvar(produto);
        }

        ConsultaPrecoLotePedidoFrame tela = (ConsultaPrecoLotePedidoFrame) UiTestSupport.openScreen(ConsultaPrecoLotePedidoFrame.class.getName());
        ContatoTextField texto = field(tela, "txtProduto");
        ContatoTable lista = field(tela, "tblProdutos");
        onEdt(() -> {
            // Lower-case text against upper-case names: the listing is expected to match
            // regardless of case.
            texto.setText("trigoz" + n);
            KeyEvent enter = new KeyEvent(texto, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            // The listeners are called directly on the event thread instead of posting the event,
            // so the screen reacts at once. The results are still awaited below because they may
            // arrive later.
            for (KeyListener l : texto.getKeyListeners()) {
                l.keyReleased(enter);
            }
        });
        // Exactly two rows proves the inactive product was left out.
        waitUntil(() -> lista.getRowCount() == 2, "the two active products");
        // Rows are maps keyed by produto; BRANCO sorts before INTEGRAL, so produtos[1] comes first
        // and produtos[0] second.
        assertEquals(produtos[1], ((HashMap) lista.getObjects().get(0)).get("produto"));
        assertEquals(produtos[0], ((HashMap) lista.getObjects().get(1)).get("produto"));
    }

    /**
     * A base price table with a product bought at 4.75 on an entry invoice: part of the product's
     * name typed lists it from that table, with no open purchase order and quantity 0; the row
     * picked shows the product's last entries (the supplier and the cost); with no open purchase order of the product, loading them is refused
     * ("Não foi encontrada nenhuma Ordem de Compra aberta com o produto selecionado!"); with an
     * open order of 3 of it, loading them lists the order with its code, supplier and the 3.
     */
    @Test
    void consultaPrecoLoteListaOsProdutosDaTabelaEAsUltimasEntradas() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // This test uses the full nanoTime, unlike the six-digit token above, to tag every entity
        // it creates.
        String marca = "LOTE" + System.nanoTime();
        Produto p = new Produto();
        p.setNome("PRODUTO " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = salvar(p);
        TabelaPrecoBase t = new TabelaPrecoBase();
        t.setDescricao("TABELA " + marca);
        t.setAtivo((short) 1);
        TabelaPrecoBaseProduto linha = new TabelaPrecoBaseProduto();
        // Both sides of the table-product link are set before the table is saved with its product
        // list.
        linha.setTabelaPrecoBase(t);
        linha.setProduto(produto);
        linha.setAtivo((short) 1);
        linha.setValorVenda(9.9);
        t.getProdutos().add(linha);
        TabelaPrecoBase tabela = salvar(t);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR " + marca);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        // The supplier unit points at the Pessoa object that salvar returns.
        u.setPessoa(salvar(pessoa));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // Keeps six digits of the clock, small enough for the int cast, so invoice numbers differ
        // between runs.
        nota.setNumeroNota((int) (System.nanoTime() % 1_000_000));
        nota.setSerie("1");
        nota.setDataEntrada(new Date());
        nota.setUnidadeFatFornecedor(salvar(u));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        // Two units at a cost of 4.75 each; the cost is what the last-entries table must show.
        item.setQuantidadeTotal(2.0);
        item.setValorCusto(4.75);
        nota.getItemNotaTerceiros().add(item);
        salvar(nota);

        ConsultaPrecoLoteFrame tela = (ConsultaPrecoLoteFrame) UiTestSupport.openScreen(ConsultaPrecoLoteFrame.class.getName());
        try {
            onEdt(() -> {
                try {
                    ((SearchEntityFrame) field(tela, "pnlTabelaPreco")).setAndShowCurrentObject(tabela);
                } catch (ReflectiveOperationException e) {
                    // field throws a checked reflective exception that a Runnable lambda cannot
                    // throw, so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
            ContatoTextField texto = field(tela, "txtProduto");
            ContatoTable lista = field(tela, "tblProdutos");
            onEdt(() -> {
                texto.setText(marca.toLowerCase());
                // Here a plain key release ('4') is sent instead of Enter, and the listing is
                // still expected to load.
                KeyEvent tecla = new KeyEvent(texto, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_4, '4');
                for (KeyListener l : texto.getKeyListeners()) {
                    l.keyReleased(tecla);
                }
            });
            // Waiting on a message dialog as well lets a refusal end the wait at once instead of
            // timing out.
            waitUntil(() -> lista.getRowCount() == 1 || UiTestSupport.messageDialog() != null, "the product of the table");
            if (UiTestSupport.messageDialog() != null) {
                // Answers the dialog and fails with what answer returns, which elsewhere in this
                // test is the dialog's message text.
                org.junit.jupiter.api.Assertions.fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            assertEquals(1, lista.getRowCount());
            // This screen's rows use upper-case keys such as IDENTIFICADOR, unlike the produto key
            // of the order lookup.
            assertEquals(produto.getIdentificador(), ((HashMap) lista.getObjects().get(0)).get("IDENTIFICADOR"));
            // the row's purchase order columns: no open order of the product, so none and 0
            assertEquals(true, ((HashMap) lista.getObjects().get(0)).containsKey("ORDEM_COMPRA"));
            // Reads through the table model, so the values are the raw cell objects and not their
            // rendered text.
            assertEquals(null, lista.getModel().getValueAt(0, 1));
            assertEquals(0.0, lista.getModel().getValueAt(0, 2));
            ContatoTable entradas = field(tela, "tblUltimasEntradas");
            onEdt(() -> {
                // The row is selected before the click so that listeners reading the selection see
                // row 0. The event is a single left click (click count 1) at (2, 2).
                lista.setRowSelectionInterval(0, 0);
                MouseEvent clique = new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1);
                for (MouseListener l : lista.getMouseListeners()) {
                    l.mouseClicked(clique);
                }
            });
            // One row: the single invoice item saved above.
            waitUntil(() -> entradas.getRowCount() == 1, "the product's last entry");
            // The supplier comes back as the person's name text, and the cost as the item's 4.75.
            CustoProdutoUltimaNF entrada = (CustoProdutoUltimaNF) entradas.getObjects().get(0);
            assertEquals("FORNECEDOR " + marca, entrada.getFornecedor());
            assertEquals(4.75, entrada.getValorCusto());
            // No purchase order exists yet, so this first load must be refused.
            click(button(tela, "Carregar Ordens Compra"));
            assertEquals("Não foi encontrada nenhuma Ordem de Compra aberta com o produto selecionado!",
                    UiTestSupport.answer("Ordem de Compra", JOptionPane.OK_OPTION));
            OrdemCompra o = new OrdemCompra();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setDataEmissao(new Date());
            o.setDataCadastro(new Date());
            o.setUnidadeFatFornecedor(nota.getUnidadeFatFornecedor());
            // The status is read from the database by id 1 rather than built, so the order refers
            // to a stored status.
            o.setStatusOrdemCompra(TelaCadastro.buscarNoBanco(StatusOrdemCompra.class, 1L));
            ItemOrdemCompra itemOrdem = new ItemOrdemCompra();
            itemOrdem.setOrdemCompra(o);
            itemOrdem.setProduto(produto);
            itemOrdem.setQuantidadeTotal(3.0);
            GradeItemOrdemCompra gradeOrdem = new GradeItemOrdemCompra();
            gradeOrdem.setItemOrdemCompra(itemOrdem);
            // The grid line repeats the item's quantity of 3, which the orders table must show.
            gradeOrdem.setQuantidade(3.0);
            itemOrdem.getGradeItemOrdemCompra().add(gradeOrdem);
            o.getItemOrdemCompra().add(itemOrdem);
            OrdemCompra ordem = salvar(o);
            ContatoTable ordens = field(tela, "tblOrdensCompra");
            // The same button is pressed again, now with the order saved.
            click(button(tela, "Carregar Ordens Compra"));
            UiTestSupport.answer("Ordens de Compras carregadas com sucesso!", JOptionPane.OK_OPTION);
            assertEquals(1, ordens.getRowCount());
            // Columns 0, 2 and 3 hold the order id, the supplier unit shared with the invoice, and
            // the quantity 3.0.
            assertEquals(ordem.getIdentificador(), ordens.getModel().getValueAt(0, 0));
            assertEquals(nota.getUnidadeFatFornecedor(), ordens.getModel().getValueAt(0, 2));
            assertEquals(3.0, ordens.getModel().getValueAt(0, 3));
        } finally {
            // Closes the screen even when an assertion fails.
            onEdt(main::closeScreen);
        }
    }
}
