/*
 * Checks the stock position query for one product. It saves a product with a minimum and a
 * maximum, its grade chain, a stock centre and two stock entries. It then picks the product on the
 * query screen and reads the balance, the limits and the grade table. The reads happen on the
 * event thread after waiting for the table to fill or for a "Nenhum saldo" message, and the screen
 * is closed before the assertions run.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.ConsultaPosicaoEstoqueFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The stock position of a product, queried from the menu's Consulta Posição Estoque.
 */
@Order(30)
class SuprimentosConsultaEstoqueProcessTest {

    /**
     * A product of its own with its minimum 3 and maximum 10, that took 2 and then 3.5 into a
     * stock centre of its own: chosen on the query, it shows its minimum and maximum, one grade
     * line and 5.5 in stock.
     */
    @Test
    void mostraOSaldoDoProdutoEscolhido() throws Exception {
        MainFrame main = loggedIn();
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Mangueira " + System.nanoTime() % 1000000);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        // These limits come back on the screen in txtEstMinimo and txtEstMaximo.
        produto.setQtdMin(3.0);
        produto.setQtdMax(10.0);
        produto = TelaCadastro.salvar(produto);
        // The grade chain runs from product to ProdutoGrade to GradeCor, and the stock entries
        // hang off the saved GradeCor.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Estoque " + produto.getNome());
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);
        // Two entries of 2.0 and 3.5 go on the same grade and centre, and the query is expected to
        // add them to 5.5.
        for (double quantidade : new double[] {2.0, 3.5}) {
            GradeItemImpSaldo entrada = new GradeItemImpSaldo();
            entrada.setGradeCor(grade);
            entrada.setCentroEstoque(centro);
            entrada.setEmpresa(StaticObjects.getLogedEmpresa());
            entrada.setDataMovimentacao(hoje);
            entrada.setQuantidade(quantidade);
            entrada.setValorUnitario(4.0);
            TelaCadastro.salvar(entrada);
        }

        ConsultaPosicaoEstoqueFrame tela = (ConsultaPosicaoEstoqueFrame) UiTestSupport.openScreen(ConsultaPosicaoEstoqueFrame.class.getName());
        ProdutoSearchFrame pnlProduto = field(tela, "pnlProduto");
        ContatoDoubleTextField estoque = field(tela, "txtQtdEstoque");
        ContatoTable grades = field(tela, "tblGradesProduto");
        // produto is reassigned above, so the lambda needs this effectively final copy.
        Produto escolhido = produto;
        onEdt(() -> pnlProduto.setAndShowCurrentObject(escolhido));
        // && binds tighter than ||, so the wait ends when the table has a row or when the newest
        // message reports no balance. An empty result then fails on the assertions instead of
        // timing out.
        waitUntil(() -> grades.getObjects().size() > 0 || !UiTestSupport.otherMessages.isEmpty()
                && UiTestSupport.otherMessages.get(UiTestSupport.otherMessages.size() - 1).contains("Nenhum saldo"), "the product's balance");
        // An array lets the lambda store the values read on the event thread, since a lambda
        // cannot assign locals.
        double[] lido = new double[3];
        onEdt(() -> {
            try {
                lido[0] = estoque.getDouble();
                lido[1] = ((ContatoDoubleTextField) field(tela, "txtEstMinimo")).getDouble();
                lido[2] = ((ContatoDoubleTextField) field(tela, "txtEstMaximo")).getDouble();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The row count is taken before closing, and the asserts follow the close so that a
        // failing one leaves no screen open.
        int linhas = grades.getObjects().size();
        onEdt(main::closeScreen);
        assertEquals(1, linhas);
        assertEquals(5.5, lido[0], 0.001);
        assertEquals(3.0, lido[1], 0.001);
        assertEquals(10.0, lido[2], 0.001);
    }
}
