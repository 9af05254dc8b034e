/*
 * Saves a product with its unit, NCM, species, sub-species and maker, and an own invoice that
 * sells 8 of it at 12.00 to a new client. It then drives the sales-by-product listing screen
 * opened from the menu. The screen must first refuse the product/similar mode when no product is
 * chosen. After a pause it is run over a product range holding only the new product, and the
 * printed texts must hold the title, the product's name, its species, the quantity and the value.
 * Every entity is stored through TelaCadastro.salvar, and printing goes through the listings
 * test's visualizar and imprimir helpers.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.vendas.relatorios.ListagemVendasProdutoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of sales by product ("Listagem Vendas Produto") run from the menu, from an invoice
 * of its own.
 */
@Order(30)
public class VendasVendasProdutoProcessTest {

    /**
     * Parses the invoice's fixed emission date; one formatter is shared by the class.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Filtered on a product in product/similar mode with no product it is refused ("Primeiro,
     * informe o Produto!"); filtered on the range of a product of its own, sold in an authorised
     * invoice of its own (8 units, 96.00), it prints the product, its species, quantity and value.
     */
    @Test
    void listagemVendasProdutoImprimeOProdutoVendido() throws Exception {
        UiTestSupport.loggedIn();
        // A marker of at most six digits keeps this run's names and codes apart from earlier runs.
        // For example, n = 345678 gives the unit "U78", the NCM code "10065678" and the invoice
        // number 345685. The remainders are not padded, so a small remainder gives a shorter code.
        long n = System.nanoTime() % 1000000;
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("U" + n % 100);
        unidade.setDescricao("UNIDADE " + n);
        unidade.setEmpresa(StaticObjects.getLogedEmpresa());
        Ncm ncm = new Ncm();
        ncm.setCodigo("1006" + n % 10000);
        ncm.setDescricao("NCM " + n);
        Especie especie = new Especie();
        especie.setNome("GRAOS " + n);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        // The species is saved before the sub-species and the product point to it, so both refer
        // to the stored instance.
        especie = salvar(especie);
        SubEspecie sub = new SubEspecie();
        sub.setNome("CEREAIS " + n);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        Fabricante fabricante = new Fabricante();
        fabricante.setNome("MOINHO " + n);
        fabricante.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = new Produto();
        produto.setNome("Milho " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setUnidadeMedida(salvar(unidade));
        produto.setNcm(salvar(ncm));
        produto.setEspecie(especie);
        produto.setSubEspecie(salvar(sub));
        produto.setFabricante(salvar(fabricante));
        produto.setPesoUnitario(2.0);
        // The instance returned by salvar, not the one built above, is what the invoice item and
        // both ends of the range finder use.
        Produto doProduto = salvar(produto);

        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        complemento.setInscEst("ISENTO");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Granja " + n);
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(complemento);
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente fat = new UnidadeFatCliente();
        fat.setCliente(salvar(cliente));
        fat.setPessoa(pessoa);
        fat = salvar(fat);
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA " + n);
        natureza.setEntradaSaida((short) 1);
        Cfop cfop = new Cfop();
        cfop.setCodigo("5102");
        cfop.setDescricao("VENDA " + n);
        cfop.setCfopReceitaVenda("1");
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setCfop(salvar(cfop));
        // The fiscal book line's total of 96.0 equals the item's 8 x 12.0, the value the listing
        // must print.
        livro.setValorTotal(96.0);
        livro.setAliquotaIcms(12.0);
        livro.setAliquotaIpi(0.0);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota((int) n + 7);
        nota.setSerie("1");
        nota.setDataEmissaoNota(DIA.parse("17/02/2026"));
        nota.setStatus((short) 100);
        nota.setNaturezaOperacao(salvar(natureza));
        nota.setUnidadeFatCliente(fat);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(doProduto);
        item.setQuantidadeTotal(8.0);
        item.setValorUnitario(12.0);
        item.setItemNotaLivroFiscal(salvar(livro));
        // The item is saved only through the invoice, so it must point to the invoice and also sit
        // in the invoice's list before the invoice is saved.
        nota.getItensNotaPropria().add(item);
        salvar(nota);

        // The screen is opened by class name through the menu helper, and its widgets are then
        // reached by their declared field names.
        ListagemVendasProdutoFrame tela = (ListagemVendasProdutoFrame) UiTestSupport.openScreen(ListagemVendasProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarProduto = field(tela, "chcFiltrarProduto");
        ContatoRadioButton similar = field(tela, "rdbProdutoSimilar");
        // Ticking the product filter and then the similar-product mode while no product is chosen
        // sets up the refusal; onEdt runs each click on the Swing event thread.
        onEdt(filtrarProduto::doClick);
        onEdt(similar::doClick);
        onEdt(() -> visualizar(imprimir));
        // The OK click must raise the "Primeiro, informe o Produto!" warning, which is answered
        // with OK, and must leave no report viewer open.
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Primeiro, informe o Produto!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        // The range mode with the same product at both ends limits the listing to that one
        // product.
        ContatoRadioButton faixa = field(tela, "rdbProdutoIniFin");
        RangeEntityFinderFrame produtos = field(tela, "pnlProdutos");
        onEdt(faixa::doClick);
        onEdt(() -> {
            produtos.getPnlInicial().setAndShowCurrentObject(doProduto);
            produtos.getPnlFinal().setAndShowCurrentObject(doProduto);
        });
        // imprimir here is the statically imported method, which does not clash with the local
        // panel of the same name; it prints the report and returns its texts.
        List<String> textos = imprimir(imprimir, "the listing of sales by product");
        // The expected numbers use the pattern #,##0.00 with the default locale's separators, so
        // 8.0 and 96.0 are matched with two decimals, in the same form the report prints them.
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains("Vendas por Produto"), textos::toString);
        assertTrue(textos.contains("Milho " + n), textos::toString);
        assertTrue(textos.contains("GRAOS " + n), textos::toString);
        assertTrue(textos.contains(valor.format(8.0)), textos::toString);
        assertTrue(textos.contains(valor.format(96.0)), textos::toString);
    }
}
