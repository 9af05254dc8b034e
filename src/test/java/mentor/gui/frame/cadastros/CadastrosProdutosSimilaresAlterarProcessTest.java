/*
 * Checks the move of a product from one similar-product group to another through the Produtos
 * Similares screen. Both groups are saved straight to the database by grupo, the screen shows the
 * first, and option 1 opens the move dialog, which dialogo finds among the open windows. The test
 * confirms once with no destination to see the refusal, then sets the second group, ticks only the
 * row of one product, and confirms again. Finally produtosDe reads each group's stored products to
 * show which group kept what.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresEmp;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.AlterarProdutosSimilaresPanel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.ProdutosSimilaresFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The moving of similar products from one group to another (Alterar Produto Similar, an option
 * of the Produtos Similares screen).
 */
@Order(30)
class CadastrosProdutosSimilaresAlterarProcessTest {

    /**
     * Builds a group owned by the logged company, also listed once in its company rows, with one
     * item per product given; with no products, as for the destination, it saves with no items.
     */
    private static ProdutosSimilares grupo(String descricao, Produto... produtos) throws Exception {
        ProdutosSimilares g = new ProdutosSimilares();
        g.setDescricao(descricao);
        g.setDataCadastro(new Date());
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutosSimilaresEmp emp = new ProdutosSimilaresEmp();
        emp.setEmpresa(StaticObjects.getLogedEmpresa());
        emp.setProdutosSimilares(g);
        g.getProdutosSimilaresEmp().add(emp);
        // Items are numbered from 1 in argument order, so for origem fica gets 1 and muda gets 2.
        short indice = 1;
        for (Produto p : produtos) {
            ProdutosSimilaresItens item = new ProdutosSimilaresItens();
            item.setProduto(p);
            item.setIndice(indice++);
            item.setProdutosSimilares(g);
            g.getProdutosSimilaresItens().add(item);
        }
        return salvar(g);
    }

    /**
     * Scans every window and returns the first showing move dialog, or null while none is showing
     * yet, which is what the waitUntil below polls on.
     */
    private static AlterarProdutosSimilaresPanel dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof AlterarProdutosSimilaresPanel && w.isShowing()) {
                return (AlterarProdutosSimilaresPanel) w;
            }
        }
        return null;
    }

    /**
     * The ids are sorted so the comparison does not depend on the stored order of the items.
     */
    private static List<Long> produtosDe(Long grupo) throws Exception {
        return buscarNoBanco(ProdutosSimilares.class, grupo).getProdutosSimilaresItens().stream()
                .map(i -> i.getProduto().getIdentificador()).sorted().collect(Collectors.toList());
    }

    /**
     * Produtos Similares, option Alterar Produto Similar: the group shown lists its products in
     * the dialog; confirming with no group to move them to is refused ("Informe o Produto
     * Similar!"); with a second group and one product ticked, the product moves to that group
     * ("Produtos Similares alterados com sucesso!") and the first keeps the other one.
     */
    @Test
    void produtoMovidoParaOutroGrupo() throws Exception {
        String m = marca();
        TelaCadastro.main();
        Produto fica = CadastrosRegistrosProcessTest.produto("SIMILAR FICA " + m);
        Produto muda = CadastrosRegistrosProcessTest.produto("SIMILAR MUDA " + m);
        ProdutosSimilares origem = grupo("SIMILARES ORIGEM " + m, fica, muda);
        ProdutosSimilares destino = grupo("SIMILARES DESTINO " + m);

        ProdutosSimilaresFrame tela = abrir(ProdutosSimilaresFrame.class);
        buscar(tela, origem.getIdentificador());
        // Posted to the event thread without waiting, so the test thread stays free to poll for
        // the dialog.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        waitUntil(() -> dialogo() != null, "the dialog to move products");
        AlterarProdutosSimilaresPanel dialogo = dialogo();
        ContatoTable itens = field(dialogo, "tblProdutosSimilares");
        // One row each for fica and muda, the origin's two items.
        assertEquals(2, itens.getRowCount());
        click(field(dialogo, "btnConfirmar"));
        answer("Informe o Produto Similar!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(dialogo, "pnlGrupoProdutoSimilar")).setAndShowCurrentObject(destino);
            } catch (ReflectiveOperationException e) {
                // The lambda cannot throw the checked exception from field, so it is wrapped in an
                // unchecked one.
                throw new IllegalStateException(e);
            }
            for (int i = 0; i < itens.getRowCount(); i++) {
                // Each row's object is a map whose item sits under this key; only the row of muda
                // is ticked, in model column 4.
                ProdutosSimilaresItens item = (ProdutosSimilaresItens) ((HashMap) itens.getObjects().get(i)).get("PRODUTOS_SIMILARES_ITENS");
                if (muda.getIdentificador().equals(item.getProduto().getIdentificador())) {
                    itens.getModel().setValueAt(Boolean.TRUE, i, 4);
                }
            }
        });
        click(field(dialogo, "btnConfirmar"));
        answer("Produtos Similares alterados com sucesso!", JOptionPane.OK_OPTION);
        // The dialog must be gone before fechar, which closes the screen behind it.
        waitUntil(() -> !dialogo.isShowing(), "the dialog to close");
        fechar();

        // After the move the origin keeps only fica and the empty destination now holds only muda.
        assertEquals(List.of(fica.getIdentificador()), produtosDe(origem.getIdentificador()));
        assertEquals(List.of(muda.getIdentificador()), produtosDe(destino.getIdentificador()));
    }
}
