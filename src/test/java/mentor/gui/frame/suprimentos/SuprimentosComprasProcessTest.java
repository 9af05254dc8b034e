package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.awt.Container;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.PontoRessProdutoNecCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing jobs from the menu: the purchase needs that the replenishment points of the products
 * ask for, generated from the stock balance and saved from the purchase need screen.
 */
@Order(30)
class SuprimentosComprasProcessTest {

    private static Object salvar(Object o) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(o.getClass()), o);
    }

    /**
     * A product with minimum 3, replenishment point 5 and maximum 10 that holds 2 in stock: the
     * tab "Ponto Ressuprimento Produto" of the purchase need screen generates an urgent need of 8
     * (up to the maximum) and saves it.
     */
    @Test
    void pontoDeRessuprimentoGeraNecessidadeDeCompraAteOMaximo() throws Exception {
        MainFrame main = loggedIn();
        if (StaticObjects.getOpcoesCompraSuprimentos() == null || StaticObjects.getOpcoesCompraSuprimentos().getCentroCustoNecessidadeCompra() == null) {
            OpcoesCompraSuprimentos opcoes = StaticObjects.getOpcoesCompraSuprimentos() != null
                    ? StaticObjects.getOpcoesCompraSuprimentos() : new OpcoesCompraSuprimentos();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setCentroCustoNecessidadeCompra("Compras");
            salvar(opcoes);
            // the option records are read again on the next use
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Rebite " + System.nanoTime() % 1000000);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setQtdMin(3.0);
        produto.setPontoRessupEstoque(5.0);
        produto.setQtdMax(10.0);
        produto = (Produto) salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade((ProdutoGrade) salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = (GradeCor) salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Estoque " + produto.getNome());
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = (CentroEstoque) salvar(centro);
        GradeItemImpSaldo entrada = new GradeItemImpSaldo();
        entrada.setGradeCor(grade);
        entrada.setCentroEstoque(centro);
        entrada.setEmpresa(StaticObjects.getLogedEmpresa());
        entrada.setDataMovimentacao(hoje);
        entrada.setQuantidade(2.0);
        entrada.setValorUnitario(4.0);
        salvar(entrada);

        onEdt(() -> assertTrue(main.openMenuItem("Necessidade Compra")));
        Object tela = main.getBodyPanel().getContent();
        PontoRessProdutoNecCompraFrame aba = UiTestSupport.find((Container) tela, PontoRessProdutoNecCompraFrame.class, p -> true);
        MentorTable tabela = field(aba, "tblNecessidadesCompraRessuprimento");
        click(field(aba, "rdbTodos"));
        click(field(aba, "btnCriarNecessidadesCompra"));
        UiTestSupport.answer("Necessidades carregados com sucesso", JOptionPane.OK_OPTION);
        Long idGrade = grade.getIdentificador();
        List<NecessidadeCompra> geradas = tabela.getObjects();
        NecessidadeCompra nossa = geradas.stream().filter(n -> idGrade.equals(n.getGradeCor().getIdentificador())).findFirst().orElseThrow();
        assertEquals(8.0, nossa.getQuantidadeNecessidade(), 0.001);
        assertEquals((short) 1, nossa.getTipoNecessidade().shortValue());

        click(field(aba, "btnSalvarNecessidadesCompra"));
        UiTestSupport.answer("Necessidades de Compra salvas com sucesso", JOptionPane.OK_OPTION);
        waitUntil(() -> tabela.getObjects().isEmpty(), "the table emptied after the save");

        CoreBdUtil.getInstance().getSession().clear();
        List<NecessidadeCompra> salvas = CoreBdUtil.getInstance().getSession()
                .createQuery("from NecessidadeCompra n where n.gradeCor.identificador = :grade", NecessidadeCompra.class)
                .setParameter("grade", idGrade).list();
        assertEquals(1, salvas.size());
        assertEquals(8.0, salvas.get(0).getQuantidadeNecessidade(), 0.001);
        assertEquals(2.0, salvas.get(0).getEstoque(), 0.001);
    }
}
