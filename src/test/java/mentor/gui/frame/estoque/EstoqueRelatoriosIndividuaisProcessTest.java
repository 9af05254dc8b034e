/*
 * Each test logs in, builds one record with a single item from products, grades and stock centres
 * saved just before, and saves it with TelaCadastro.salvar. It then passes the screen class name,
 * the saved identifier and the report panel class to imprimirIndividual and checks that the
 * returned report text holds the record's names and quantity. Names carry a number taken from
 * System.nanoTime, so a run's texts can be told apart from records left in the database by earlier
 * runs. temValor lets each quantity match with either a decimal comma or a decimal point.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame;
import mentor.gui.frame.estoque.comunicadoproducao.relatorioindividual.RelatorioIndividualComunicadoProducaoFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.estoque.formulacaoitens.relatorio.IndividualFormulacaoProdFrame;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.estoque.implantacaosaldos.relatorios.RelatorioIndividualImplantacaoSaldoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The single-record reports of stock screens, printed from the screen's Imprimir with the record
 * shown.
 */
@Order(30)
class EstoqueRelatoriosIndividuaisProcessTest {

    /**
     * Builds an active product of the logged company and returns whatever salvar gives back, so
     * callers work with the saved record and not the bare instance.
     */
    private static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        return salvar(produto);
    }

    /** A grade of a product of its own, in a colour of its own, its product counted in units. */
    private static GradeCor grade(String nome) throws Exception {
        // The unit is saved before it is attached to the product, so the product refers to a
        // stored unit.
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("Unidade " + nome);
        unidade.setDataCadastro(new Date());
        // produto already saves the product without a unit. It is saved a second time when it is
        // set on the product grade, and that second save is what stores the unit on it.
        Produto produto = produto(nome);
        produto.setUnidadeMedida(salvar(unidade));
        // The colour is saved only when it is set on the grade below. The grade is saved last,
        // after its product grade and colour, so every reference it holds is already stored.
        Cor cor = new Cor();
        cor.setNome("Branco " + nome);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(salvar(produtoGrade));
        grade.setCor(salvar(cor));
        grade.setAtivo((short) 1);
        return salvar(grade);
    }

    /**
     * An active centre of the logged company with both type codes 0. This matches the own-stock
     * centres built by EstoqueTransfOSProcessTest.centro.
     */
    private static CentroEstoque centroEstoque(String descricao) throws Exception {
        CentroEstoque estoque = new CentroEstoque();
        estoque.setDescricao(descricao);
        estoque.setAtivo((short) 1);
        estoque.setEmpresa(StaticObjects.getLogedEmpresa());
        estoque.setTipoEstProprioTerceiros((short) 0);
        estoque.setTipoDisponibilidade((short) 0);
        estoque.setDataCadastro(new Date());
        return salvar(estoque);
    }

    /**
     * Accepts the number as written or with its comma turned into a point. For example, "12,00"
     * also matches "12.00", so the check holds whichever decimal separator the report uses.
     */
    private static boolean temValor(String texto, String valor) {
        return texto.contains(valor) || texto.contains(valor.replace(',', '.'));
    }

    /**
     * A formulation of its own that takes 2.5 of a raw material, shown on the formulation screen:
     * Imprimir, "Individual", prints the formulation with its product and that raw material.
     */
    @Test
    void formulacaoImprimeSuasMateriasPrimas() throws Exception {
        loggedIn();
        // A suffix of up to six digits that tells this run's names apart from earlier ones.
        long n = System.nanoTime() % 1000000;
        GradeFormulaProduto formulacao = new GradeFormulaProduto();
        formulacao.setGradeCor(grade("Esmalte " + n));
        formulacao.setDescricao("Formula Tinta " + n);
        formulacao.setAtivo((short) 1);
        formulacao.setDataCadastro(new Date());
        formulacao.setEmpresa(StaticObjects.getLogedEmpresa());
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        // The item points back to its formulation and is also added to the formulation's list.
        // Saving the formulation then stores the item with it.
        item.setGradeFormulaProduto(formulacao);
        item.setGradeCor(grade("Pigmento " + n));
        item.setQuantidade(2.5);
        item.setIndice((short) 1);
        formulacao.getItemGradeFormulaProduto().add(item);
        Long id = salvar(formulacao).getIdentificador();

        // Shows the saved formulation on its screen, prints it through the Individual panel and
        // returns the printed text.
        String texto = imprimirIndividual(FormulacaoProdutoFrame.class.getName(), id, IndividualFormulacaoProdFrame.class);
        assertTrue(texto.contains("Formula Tinta " + n), texto);
        assertTrue(texto.contains("Esmalte " + n), texto);
        assertTrue(texto.contains("Pigmento " + n), texto);
        // The 2.5 set on the item may be printed as "2,5" or "2.5".
        assertTrue(temValor(texto, "2,5"), texto);
    }

    /**
     * A balance setup of its own putting 12 of a product in a stock centre: Imprimir on the
     * balance setup screen, "Individual", prints the setup with the product, the centre and 12.
     */
    @Test
    void implantacaoDeSaldoImprimeSeusItens() throws Exception {
        loggedIn();
        long n = System.nanoTime() % 1000000;
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataCadastro(new Date());
        implantacao.setDataEntradaSaida(new Date());
        implantacao.setObservacao("Inventario inicial " + n);
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto("Cabo " + n));
        item.setCentroEstoque(centroEstoque("Almox " + n));
        // Expected to print with two decimals, as "12,00" or "12.00".
        item.setQuantidadeTotal(12.0);
        implantacao.getItemImplantaSaldo().add(item);
        Long id = salvar(implantacao).getIdentificador();

        String texto = imprimirIndividual(ImplantacaoSaldoFrame.class.getName(), id, RelatorioIndividualImplantacaoSaldoFrame.class);
        assertTrue(texto.contains("Cabo " + n), texto);
        assertTrue(texto.contains("Almox " + n), texto);
        assertTrue(temValor(texto, "12,00"), texto);
    }

    /**
     * A production notice of its own producing 40 of a product into a stock centre: Imprimir on
     * the production notice screen, "Individual", prints the notice with the product, the centre
     * and 40.
     */
    @Test
    void comunicadoDeProducaoImprimeSeusItens() throws Exception {
        loggedIn();
        long n = System.nanoTime() % 1000000;
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setDataEntradaSaida(new Date());
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setProduto(produto("Bobina " + n));
        item.setCentroEstoque(centroEstoque("Expedicao " + n));
        // Printed as "40,00" or "40.00". The product and the centre are found by their suffixed
        // names.
        item.setQuantidadeTotal(40.0);
        comunicado.getItemComunicadoProducao().add(item);
        Long id = salvar(comunicado).getIdentificador();

        String texto = imprimirIndividual(ComunicadoProducaoFrame.class.getName(), id, RelatorioIndividualComunicadoProducaoFrame.class);
        assertTrue(texto.contains("Bobina " + n), texto);
        assertTrue(texto.contains("Expedicao " + n), texto);
        assertTrue(temValor(texto, "40,00"), texto);
    }
}
