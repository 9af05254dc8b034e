/*
 * Checks the production listing by type of production. The test stores a production notice of its
 * own for one day, filters the listing to that day and to one production type, prints it through
 * the shared visualizar and imprimir helpers, and searches the printed text. The private helpers
 * save the unit, product and type the notice needs and build each notice item, which is stored
 * along with its notice.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.producaoportipoproducao.ListagemProducaoPorTipoProducaoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The production listing by type of production (what the production notices of a period brought
 * in, per type).
 */
@Order(30)
class ManufaturaProducaoPorTipoProcessTest {

    /**
     * Saves a new box unit named after the product first, because the product is saved pointing to
     * it.
     */
    private static Produto produto(String nome) throws Exception {
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("CX");
        unidade.setDescricao("Caixa " + nome);
        unidade.setDataCadastro(new Date());
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        return TelaCadastro.salvar(produto);
    }

    /**
     * Saves an active production type with the given description, used both as the listing filter
     * and as the text looked for in the print.
     */
    private static TipoProducao tipo(String descricao) throws Exception {
        TipoProducao tipo = new TipoProducao();
        tipo.setDescricao(descricao);
        tipo.setAtivo((short) 1);
        tipo.setDataCadastro(new Date());
        return TelaCadastro.salvar(tipo);
    }

    /**
     * Builds an item bound to its notice; here it is saved only as part of the notice.
     */
    private static ItemComunicadoProducao item(ComunicadoProducao c, Produto produto, TipoProducao tipo, double quantidade) {
        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setComunicadoProducao(c);
        i.setProduto(produto);
        i.setTipoProducao(tipo);
        i.setQuantidadeTotal(quantidade);
        return i;
    }

    /**
     * A production notice of a day of its own with 5 + 3 boxes of a product of one type of its own
     * and 2 of a product of another type: from that type to that type, the listing of the day
     * prints the type, its product and 8.00, and not the other type's product.
     */
    @Test
    void producaoDoTipoNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // A fixed base day plus an offset of up to 30000 days taken from the clock, so runs seldom
        // share a day and the date filter meets this run's notice.
        Date dia = new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/2075").getTime()
                + (System.nanoTime() / 1000 % 30000) * 24L * 60 * 60 * 1000);
        TipoProducao industrial = tipo("Industrial " + m);
        TipoProducao retrabalho = tipo("Retrabalho " + m);
        Produto caixa = produto("Caixa papelao " + m);
        Produto tampa = produto("Tampa plastica " + m);
        ComunicadoProducao c = new ComunicadoProducao();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEntradaSaida(dia);
        // Two Industrial items of the same box product, 5 and 3, should print as 8; the Retrabalho
        // item of 2 is the one the type filter has to drop.
        c.getItemComunicadoProducao().add(item(c, caixa, industrial, 5.0));
        c.getItemComunicadoProducao().add(item(c, caixa, industrial, 3.0));
        c.getItemComunicadoProducao().add(item(c, tampa, retrabalho, 2.0));
        TelaCadastro.salvar(c);

        Object tela = UiTestSupport.openScreen(ListagemProducaoPorTipoProducaoFrame.class.getName());
        Object datas = field(tela, "pnlDatas");
        ContatoDateTextField inicial = field(datas, "txtDataInicial");
        ContatoDateTextField fim = field(datas, "txtDataFinal");
        ContatoCheckBox filtrar = field(tela, "chcFiltrarTipoProducao");
        RangeEntityFinderFrame tipos = field(tela, "pnlTipoProducao");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Start and end are the same day, and the type range starts and ends at Industrial, so
        // only that type on that day is selected.
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
            filtrar.setSelected(true);
            tipos.getPnlInicial().setAndShowCurrentObject(industrial);
            tipos.getPnlFinal().setAndShowCurrentObject(industrial);
            visualizar(imprimir);
        });
        // Joins the printed texts into one string so names and the total can be matched as
        // substrings.
        String texto = String.join("\n", imprimir(imprimir, "the production by type listing"));
        onEdt(main::closeScreen);
        assertTrue(texto.contains("Industrial " + m) && texto.contains("Caixa papelao " + m), texto);
        // Accepts 8,00 or 8.00 so the check does not depend on the decimal separator of the
        // printed total.
        assertTrue(texto.contains("8,00") || texto.contains("8.00"), texto);
        assertTrue(!texto.contains("Tampa plastica " + m) && !texto.contains("Retrabalho " + m), texto);
    }
}
