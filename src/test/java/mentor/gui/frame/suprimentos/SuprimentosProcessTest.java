package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock jobs from the menu: the balance of a product from its entries and exits.
 */
@Order(21)
class SuprimentosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");


    private static Object salvar(Object o) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(o.getClass()), o);
    }

    private static void entrada(GradeCor grade, CentroEstoque centro, String data, double quantidade, double unitario) throws Exception {
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setGradeCor(grade);
        g.setCentroEstoque(centro);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataMovimentacao(DIA.parse(data));
        g.setQuantidade(quantidade);
        g.setValorUnitario(unitario);
        salvar(g);
    }

    @Test
    void posicaoDoEstoqueSomaEntradasESaidasComCustoMedio() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Parafuso " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = (Produto) salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        produtoGrade = (ProdutoGrade) salvar(produtoGrade);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(produtoGrade);
        grade.setAtivo((short) 1);
        grade = (GradeCor) salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Almoxarifado " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = (CentroEstoque) salvar(centro);

        entrada(grade, centro, "02/01/2026", 10.0, 5.0);
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/01/2026"));
        saida.setQuantidade(4.0);
        salvar(saida);
        entrada(grade, centro, "08/01/2026", 6.0, 10.0);

        onEdt(() -> assertTrue(main.openMenuItem("Consulta Posicao Estoque")));
        Object tela = main.getBodyPanel().getContent();
        ProdutoSearchFrame pnlProduto = field(tela, "pnlProduto");
        Produto escolhido = produto;
        ContatoTable grades = field(tela, "tblGradesProduto");
        onEdt(() -> pnlProduto.setAndShowCurrentObject(escolhido));
        waitUntil(() -> grades.getRowCount() == 1, "the balance of the product");

        // 10 in at 5.00, 4 out at the average cost, 6 in at 10.00: 12 left worth 30 + 60
        assertEquals(12.0, grades.getValueAt(0, 2));
        assertEquals(90.0, (Double) grades.getValueAt(0, 3), 0.001);
        assertEquals(7.5, (Double) grades.getValueAt(0, 4), 0.001);
        assertEquals(centro.getDescricao(), grades.getValueAt(0, 5));
        assertEquals(12.0, ((ContatoDoubleTextField) field(tela, "txtQtdEstoque")).getDouble());
    }
}
