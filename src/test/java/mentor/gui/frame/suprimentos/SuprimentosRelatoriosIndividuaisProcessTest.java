/*
 * Prints single-record reports from purchasing screens and checks the printed text. Each test
 * stores its own records through TelaCadastro.salvar and shows one of them on its screen. It then
 * presses Imprimir, locates the report panel inside the print window that opens, and collects the
 * lines that SuprimentosListagensProcessTest.imprimir reports. The print window and the screen are
 * closed in finally blocks, so a failed print does not leave windows open for later tests.
 * imprimirRegistro and imprimirIndividual are public static, so other tests can print records the
 * same way.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoLiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.awt.Container;
import java.awt.Window;
import java.util.Date;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios.RelatorioIndividualCotacaoFrame;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.GrupoNecCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.RelatorioIndividualGrNecCompraFrame;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.LiberacaoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualCompletoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.RelatorioIndividualOrdemCompraFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The single-record reports of purchasing screens, printed from the screen's Imprimir with the
 * record shown.
 */
@Order(30)
public class SuprimentosRelatoriosIndividuaisProcessTest {

    /**
     * Scans every window of the process and returns the first showing print window, or null when
     * none is open.
     */
    private static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /** The record found on the screen, then Imprimir: the print window that shows. */
    public static RelatoriosBaseFrame imprimirRegistro(MainFrame main, BasePanel tela, Long id) throws Exception {
        // The find runs on the event thread; Imprimir is pressed only once the screen holds the
        // record, so the report prints that record.
        onEdt(() -> tela.findFromPrimaryKey(id));
        waitUntil(() -> tela.getCurrentObject() != null, "the record shown");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> relatorios() != null, "the print window");
        // Scans the windows again, returning the print window the wait has just seen.
        return relatorios();
    }

    /**
     * The record of that id shown on the screen of the menu, then Imprimir: the texts the report
     * panel of the class given prints to the viewer; the print window and the screen closed.
     */
    public static String imprimirIndividual(String screen, Long id, Class<? extends Container> painel) throws Exception {
        MainFrame main = loggedIn();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(screen);
        RelatoriosBaseFrame janela = imprimirRegistro(main, tela, id);
        try {
            // The predicate accepts any panel, so the first panel of the given class is used; its
            // print component is read from the printReportPanel1 field.
            PrintReportPanel imprimir = field(find(janela, painel, p -> true), "printReportPanel1");
            // The description labels the wait inside imprimir; the returned lines are joined with
            // newlines so one contains() check covers the whole report.
            return String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the report of " + painel.getSimpleName()));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
    }

    /**
     * A purchase-need group of its own with a need of 15 of a product: Imprimir on the group
     * screen, "Relatório Individual", prints the group with that product's need.
     */
    @Test
    void grupoDeNecessidadesImprimeSuasNecessidades() throws Exception {
        loggedIn();
        // The suffix is nanoTime modulo 10^6, giving a name of at most six extra digits that
        // differs per run.
        String nome = "Gaxeta " + System.nanoTime() % 1000000;
        NecessidadeCompra necessidade = SuprimentosComprasProcessTest.necessidade(nome, new Date());
        GrupoNecCompra grupo = new GrupoNecCompra();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setTipoNecessidade((short) 0);
        // The need is linked to the group from both sides before the group is saved.
        necessidade.setGrupoNecCompra(grupo);
        grupo.getNecessidadesCompra().add(necessidade);
        Long id = TelaCadastro.salvar(grupo).getIdentificador();

        String texto = imprimirIndividual(GrupoNecCompraFrame.class.getName(), id, RelatorioIndividualGrNecCompraFrame.class);
        assertTrue(texto.contains(nome), texto);
        assertTrue(texto.contains(String.valueOf(id)), texto);
        // The quantity 15 is accepted as printed with a comma or a period decimal mark, or with
        // four decimal places.
        assertTrue(texto.contains("15,00") || texto.contains("15.00") || texto.contains("15,0000"), texto);
    }

    /**
     * A release group of the logged user that released a purchase order of 236.00 from a supplier
     * of its own: Imprimir on the purchase order release screen prints that order both in the
     * simple and in the complete single-order report.
     */
    @Test
    void liberacaoImprimeAsOrdensLiberadas() throws Exception {
        MainFrame main = loggedIn();
        String fornecedor = "Atacadista " + System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(fornecedor);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        // Each referenced record is saved before it is set, so the order points at persisted rows.
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        OrdemCompra ordem = new OrdemCompra();
        ordem.setEmpresa(StaticObjects.getLogedEmpresa());
        ordem.setDataEmissao(new Date());
        ordem.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ordem.setValorTotal(236.0);
        // The order is saved once so the release can reference it, and saved again at 403 after
        // the release is attached.
        ordem = TelaCadastro.salvar(ordem);
        LiberacaoOrdemCompra liberacao = new LiberacaoOrdemCompra();
        liberacao.setOrdemCompra(ordem);
        liberacao.setLiberado((short) 1);
        LiberacaoOrdemCompraItem item = new LiberacaoOrdemCompraItem();
        item.setLiberacaoOrdemCompra(liberacao);
        item.setUsuario(StaticObjects.getUsuario());
        item.setLiberado((short) 1);
        item.setValor(236.0);
        liberacao.getItens().add(item);
        ordem.setLiberacaoOrdemCompra(TelaCadastro.salvar(liberacao));
        Long idOrdem = TelaCadastro.salvar(ordem).getIdentificador();
        GrupoLiberacaoOrdemCompraItem grupo = new GrupoLiberacaoOrdemCompraItem();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setUsuario(StaticObjects.getUsuario());
        grupo.setDataCadastro(new Date());
        // The group holds the release item of the logged user; the group's id is what the release
        // screen finds.
        grupo.getItens().add(ordem.getLiberacaoOrdemCompra().getItens().get(0));
        Long id = TelaCadastro.salvar(grupo).getIdentificador();

        LiberacaoOrdemCompraFrame tela = (LiberacaoOrdemCompraFrame) UiTestSupport.openScreen(LiberacaoOrdemCompraFrame.class.getName());
        // A single Imprimir opens one window that holds both the simple and the complete order
        // report panels.
        RelatoriosBaseFrame janela = imprimirRegistro(main, tela, id);
        String simples;
        String completo;
        try {
            PrintReportPanel pnlSimples = field(find(janela, RelatorioIndividualOrdemCompraFrame.class, p -> true), "printReportPanel1");
            simples = String.join("\n", SuprimentosListagensProcessTest.imprimir(pnlSimples, "the simple order report"));
            PrintReportPanel pnlCompleto = field(find(janela, RelatorioIndividualCompletoOrdemCompraFrame.class, p -> true), "printReportPanel1");
            completo = String.join("\n", SuprimentosListagensProcessTest.imprimir(pnlCompleto, "the complete order report"));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        // The assertions run after the finally block, so the window is already closed when a check
        // fails. Each report must show the order id, the supplier's name and the total of 236.
        for (String texto : new String[] {simples, completo}) {
            assertTrue(texto.contains(String.valueOf(idOrdem)), texto);
            assertTrue(texto.contains(fornecedor), texto);
            assertTrue(texto.contains("236,00") || texto.contains("236.00"), texto);
        }
    }

    /**
     * A purchase quotation of its own: 10 of a product quoted by a supplier at 3.20. Imprimir on
     * the quotation screen, "Individual", prints the quotation with the product, the supplier and
     * the price.
     */
    @Test
    void cotacaoImprimeOsPrecosDosFornecedores() throws Exception {
        loggedIn();
        String m = "Parafuso " + System.nanoTime() % 1000000;
        Produto produto = new Produto();
        produto.setNome(m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        ProdutoGrade produtoGrade = new ProdutoGrade();
        // The product, its grid and the colour grid are saved in turn, each before the next one
        // references it.
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        CotacaoCompra cotacao = new CotacaoCompra();
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setGradeCor(TelaCadastro.salvar(grade));
        item.setQuantidade(10.0);
        item.setDataCadastro(new Date());
        // The quotation holds one item of quantity 10, and that item holds one supplier offer at
        // 3.2 per unit; only the quotation itself is saved at 468.
        cotacao.getItensCotacaoCompra().add(item);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Ferragens " + m);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        FornecedorItemCotacaoCompra oferta = new FornecedorItemCotacaoCompra();
        oferta.setItemCotacaoCompra(item);
        oferta.setUnidadeFaturamentoFornecedor(TelaCadastro.salvar(unidade));
        oferta.setValorUnitario(3.2);
        oferta.setDataCadastro(new Date());
        item.getFornecedoresItemCotacaoCompra().add(oferta);
        Long id = TelaCadastro.salvar(cotacao).getIdentificador();

        String texto = imprimirIndividual(CotacaoCompraFrame.class.getName(), id, RelatorioIndividualCotacaoFrame.class);
        assertTrue(texto.contains(m), texto);
        assertTrue(texto.contains("Ferragens " + m), texto);
        // The unit price is accepted with either decimal mark, at two places.
        assertTrue(texto.contains("3,20") || texto.contains("3.20"), texto);
    }
}
