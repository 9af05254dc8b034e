/*
 * Checks the stock ABC listing by giving two new products, under a new manufacturer, an implanted
 * balance in a new stock centre, then reading the report that is shown. comSaldo builds each
 * product and the chain of records that carries its balance, reusing produto from the ABC sales
 * test. The test then fills the screen on the event thread, picks the view option and presses OK.
 * It waits for the viewer or a message dialog, then compares the texts that follow each product
 * name.
 */
package mentor.gui.frame.mentorplus;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.mentorplus.MentorPlusAnaliseAbcProcessTest.produto;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseEstoqueFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The ABC analysis of the stock from its menu node.
 */
@Order(30)
class MentorPlusAnaliseEstoqueProcessTest {

    /**
     * A product of the manufacturer with the balance implanted in an own stock centre.
     */
    private static Produto comSaldo(String nome, Fabricante fabricante, CentroEstoque centro, double quantidade, double custo) throws Exception {
        // The product is saved once by produto and again after the manufacturer is set, so the
        // returned instance carries the manufacturer that the listing filters on.
        Produto produto = produto(nome);
        produto.setFabricante(fabricante);
        produto = salvar(produto);
        // The balance hangs off a chain of records: product grade, then colour grade, then the
        // implanted balance. Each one is saved before the next refers to it.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(salvar(produtoGrade));
        grade.setAtivo((short) 1);
        GradeItemImpSaldo saldo = new GradeItemImpSaldo();
        saldo.setGradeCor(salvar(grade));
        saldo.setCentroEstoque(centro);
        saldo.setEmpresa(StaticObjects.getLogedEmpresa());
        saldo.setDataMovimentacao(new SimpleDateFormat("dd/MM/yyyy").parse("02/01/2026"));
        // Quantity times unit value gives the stock value; for example, 10 at 5.00 is 50.00.
        saldo.setQuantidade(quantidade);
        saldo.setValorUnitario(custo);
        salvar(saldo);
        // The product is returned rather than the balance, because the test only reads its name.
        return produto;
    }

    /**
     * Listagem Análise Estoque by product, filtered by a manufacturer of its own (levels A 70%,
     * B 30%): the product whose stock is worth most first, with its quantity and value (10 at
     * 5.00 = 50.00, 80%), then the other (5 at 2.50 = 12.50).
     */
    @Test
    void classificaOsProdutosDoFabricantePeloValorEmEstoque() throws Exception {
        loggedIn();
        // A suffix from the clock keeps this run's names apart from earlier ones, so the
        // manufacturer filter finds only the two products made here.
        String m = "AE " + System.nanoTime() % 1000000000L;
        Fabricante f = new Fabricante();
        f.setNome("Fabricante " + m);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setDataCadastro(new Date());
        Fabricante fabricante = salvar(f);
        CentroEstoque c = new CentroEstoque();
        c.setDescricao("Deposito " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 0);
        c.setTipoDisponibilidade((short) 0);
        c.setDataCadastro(new Date());
        CentroEstoque centro = salvar(c);
        // The stock values are 5 × 2.50 = 12.50 and 10 × 5.00 = 50.00, or 62.50 in all, so the
        // larger product holds 50 / 62.5 = 80%.
        Produto menor = comSaldo("Menor " + m, fabricante, centro, 5.0, 2.5);
        Produto maior = comSaldo("Maior " + m, fabricante, centro, 10.0, 5.0);

        Object tela = UiTestSupport.openScreen(ListagemAnaliseEstoqueFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // The position date is set to today, and the date field is filled before the manufacturer
        // filter is switched on.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtNivelA")).setDouble(70.0);
                ((ContatoDoubleTextField) field(tela, "txtNivelB")).setDouble(30.0);
                ((ContatoDateTextField) field(tela, "txtData")).setCurrentDate(new Date());
                ((ContatoCheckBox) field(tela, "chcFiltrarFabricante")).doClick();
                // The range starts and ends at the same manufacturer, so it covers that
                // manufacturer alone.
                RangeEntityFinderFrame faixa = field(tela, "pnlFabricante");
                faixa.getPnlInicial().setAndShowCurrentObject(fabricante);
                faixa.getPnlFinal().setAndShowCurrentObject(fabricante);
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so any failure while filling the
                // screen is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // Picks the VISUALIZAR entry so that OK opens a viewer whose texts can be read; if
            // several entries matched, the last one would win.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(painel.getBtnOk());
        // Unlike the sales listings, no message count is taken, so only a viewer or a dialog ends
        // the wait.
        waitUntil(() -> viewer() != null || messageDialog() != null, "the stock analysis to be shown");
        // A dialog is answered with OK, and its text becomes the failure message after the screen
        // is closed.
        if (messageDialog() != null) {
            String erro = UiTestSupport.answer("", JOptionPane.OK_OPTION);
            TelaCadastro.fechar();
            fail(erro);
        }
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        TelaCadastro.fechar();
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // Both names must be found, and the larger must come first, which is the order by value.
        int primeiro = textos.indexOf(maior.getNome());
        int segundo = textos.indexOf(menor.getNome());
        assertTrue(primeiro >= 0 && segundo > primeiro, () -> textos.toString());
        // After each name come the quantity, the value and, for the larger product, the share:
        // 10.00, 50.00 and 80.00. The smaller product is checked only for 5.00 and 12.50.
        assertEquals(List.of(num.format(10), num.format(50), num.format(80)), textos.subList(primeiro + 1, primeiro + 4), () -> textos.toString());
        assertEquals(List.of(num.format(5), num.format(12.5)), textos.subList(segundo + 1, segundo + 3), () -> textos.toString());
    }
}
