/*
 * Drives the two ABC sales listings through their screens and checks the rows of the report that
 * is shown. Each test creates its own products or clients in a year taken from the monthly test
 * class, and records sales invoices through that class's helpers. It then calls abc, which fills
 * the screen on the event thread, presses OK and collects the texts printed in the viewer. The
 * assertions find each name in that flat list of texts and compare the cells around it: the
 * identifier just before the name and the figures after it. The produto helper is also used by the
 * stock analysis test.
 */
package mentor.gui.frame.mentorplus;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasClienteFrame;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseVendasProdutoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * ABC analysis listings from the menu: the sales of the products and of the clients ranked by
 * value and classed.
 */
@Order(30)
class MentorPlusAnaliseAbcProcessTest {

    /**
     * Saves an active product of the logged company with the given name. It returns the instance
     * that salvar gives back, which callers then use for their invoices and for the identifier and
     * name in the assertions.
     */
    static Produto produto(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(produto);
    }

    /**
     * Opens the ABC listing of the menu, asks for levels A 70% and B 30%, the month of the year
     * and the range (filter check box, range panel, first and last record), and the report type
     * button when given; views it and returns the texts printed.
     */
    private static List<String> abc(Class<?> listagem, int ano, String filtro, String painelFaixa, Object inicial, Object fim, String tipo) throws Exception {
        // The screen is opened by the listing's class name, and its widgets are then reached by
        // field name, so renaming a field on the screen breaks this helper.
        Object tela = UiTestSupport.openScreen(listagem.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Setting the dates from 01/05 to 31/05 of the given year limits the listing to May, so a
        // sale dated in June must not appear in the report.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtNivelA")).setDouble(70.0);
                ((ContatoDoubleTextField) field(tela, "txtNivelB")).setDouble(30.0);
                ((ContatoCheckBox) field(tela, "chcFiltrarData")).doClick();
                ContatoRangeDateField datas = field(tela, "pnlData");
                ((ContatoDateTextField) field(datas, "txtDataInicial")).setCurrentDate(dia.parse("01/05/" + ano));
                ((ContatoDateTextField) field(datas, "txtDataFinal")).setCurrentDate(dia.parse("31/05/" + ano));
                ((ContatoCheckBox) field(tela, filtro)).doClick();
                RangeEntityFinderFrame faixa = field(tela, painelFaixa);
                faixa.getPnlInicial().setAndShowCurrentObject(inicial);
                faixa.getPnlFinal().setAndShowCurrentObject(fim);
                // The type button is optional: the product listing passes null and the client
                // listing passes rdbCliente.
                if (tipo != null) {
                    ((ContatoRadioButton) field(tela, tipo)).doClick();
                }
            } catch (Exception e) {
                // The lambda cannot throw the checked exceptions from field lookup and date
                // parsing, so they are wrapped and rethrown.
                throw new IllegalStateException(e);
            }
            // Selects the combo entry whose option is RelatorioService.VISUALIZAR, so that OK
            // shows the report in a viewer whose texts can be read; if several entries matched,
            // the last one would stay selected.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Counting the messages before the click lets the wait below tell a new message from those
        // left by earlier tests.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the analysis to be shown");
        // A dialog means the listing refused the request: its text is read while the dialog is
        // answered with OK, the screen is closed, and the test fails with that text.
        if (messageDialog() != null) {
            String erro = UiTestSupport.answer("", JOptionPane.OK_OPTION);
            TelaCadastro.fechar();
            fail(erro);
        }
        // The viewer is disposed and the screen closed before returning, so neither stays open
        // once the texts have been read.
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        TelaCadastro.fechar();
        return textos;
    }

    /**
     * The ABC analysis of sales by product (Listagem Analise Vendas Produto), filtered by the
     * products and the month: the product sold most first with its quantity, value, share and
     * class A (level A 70%, level B 30%), then the other; a sale outside the month is left out.
     */
    @Test
    void classificaOsProdutosVendidosPorValor() throws Exception {
        loggedIn();
        // A fresh year keeps invoices from earlier runs out of the May range.
        int ano = MentorPlusAnaliseMensalProcessTest.ano();
        Produto menor = produto("Menor abc " + ano);
        Produto maior = produto("Maior abc " + ano);
        NaturezaOperacao venda = MentorPlusAnaliseMensalProcessTest.natureza((short) 1);
        // The larger product gets one invoice with two items of 200 and 100, each of quantity 1,
        // so the report should show quantity 2 and value 300. The smaller product gets 100 in May;
        // its 5000 sale on 1 June falls outside the range.
        MentorPlusAnaliseMensalProcessTest.notaPropria("03/05/" + ano, venda, maior, 200.0, 100.0);
        MentorPlusAnaliseMensalProcessTest.notaPropria("04/05/" + ano, venda, menor, 100.0);
        MentorPlusAnaliseMensalProcessTest.notaPropria("01/06/" + ano, venda, menor, 5000.0);

        List<String> textos = abc(ListagemAnaliseVendasProdutoFrame.class, ano, "chcFiltrarProduto", "pnlProdutp", menor, maior, null);
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // indexOf finds the first text equal to the name, and the identifier is expected in the
        // text just before it.
        int primeiro = textos.indexOf(maior.getNome());
        int segundo = textos.indexOf(menor.getNome());
        // With 400 in total, 300 is a share of 75% and also a running total of 75%, classed A. The
        // smaller product's 100 is 25%, which brings the running total to 100%. Its check stops at
        // the running total, so no class is compared for it.
        assertEquals(List.of(String.valueOf(maior.getIdentificador()), maior.getNome(), num.format(2), num.format(300), num.format(75), num.format(75), "A"),
                textos.subList(primeiro - 1, primeiro + 6), () -> textos.toString());
        assertEquals(List.of(String.valueOf(menor.getIdentificador()), menor.getNome(), num.format(1), num.format(100), num.format(25), num.format(100)),
                textos.subList(segundo - 1, segundo + 5), () -> textos.toString());
    }

    /**
     * Builds a billing unit for a new client. The Pessoa is saved first, then a Cliente of the
     * logged company that points to it, then the UnidadeFatCliente that links both saved objects.
     * Each object is saved before anything refers to it.
     */
    private static UnidadeFatCliente cliente(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente fat = new UnidadeFatCliente();
        fat.setCliente(TelaCadastro.salvar(cliente));
        fat.setPessoa(pessoa);
        return TelaCadastro.salvar(fat);
    }

    /**
     * The ABC analysis of sales by client (Listagem Analise Vendas Cliente, type Cliente), filtered
     * by the clients and the month: the client who bought most first with the quantity, value,
     * share and class A, then the other; a sale outside the month is left out.
     */
    @Test
    void classificaOsClientesPorValorComprado() throws Exception {
        loggedIn();
        int ano = MentorPlusAnaliseMensalProcessTest.ano();
        Produto produto = produto("Produto abc cliente " + ano);
        UnidadeFatCliente menor = cliente("Cliente menor abc " + ano);
        UnidadeFatCliente maior = cliente("Cliente maior abc " + ano);
        NaturezaOperacao venda = MentorPlusAnaliseMensalProcessTest.natureza((short) 1);
        // The larger client buys twice in May, 240 and 60, giving quantity 2 and value 300. The
        // smaller client buys 100 in May and 9000 on 2 June, which the range leaves out. All four
        // invoices sell the same product, so only the client tells them apart.
        MentorPlusAnaliseMensalProcessTest.notaPropria("10/05/" + ano, venda, produto, maior, 240.0);
        MentorPlusAnaliseMensalProcessTest.notaPropria("11/05/" + ano, venda, produto, maior, 60.0);
        MentorPlusAnaliseMensalProcessTest.notaPropria("12/05/" + ano, venda, produto, menor, 100.0);
        MentorPlusAnaliseMensalProcessTest.notaPropria("02/06/" + ano, venda, produto, menor, 9000.0);
        // The range panel takes the Cliente of each billing unit, not the unit itself.
        List<String> textos = abc(ListagemAnaliseVendasClienteFrame.class, ano, "chcFiltrarCliente", "pnlcliente",
                menor.getCliente(), maior.getCliente(), "rdbCliente");
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // The names are rebuilt from the year here, so they must match what cliente() was given.
        int primeiro = textos.indexOf("Cliente maior abc " + ano);
        int segundo = textos.indexOf("Cliente menor abc " + ano);
        // The figures match the product case: 300 of 400 is 75% and class A, and 100 is 25% with a
        // running total of 100%. The identifier expected before each name is the Cliente's.
        assertEquals(List.of(String.valueOf(maior.getCliente().getIdentificador()), "Cliente maior abc " + ano, num.format(2), num.format(300),
                num.format(75), num.format(75), "A"), textos.subList(primeiro - 1, primeiro + 6), () -> textos.toString());
        assertEquals(List.of(String.valueOf(menor.getCliente().getIdentificador()), "Cliente menor abc " + ano, num.format(1), num.format(100),
                num.format(25), num.format(100)), textos.subList(segundo - 1, segundo + 5), () -> textos.toString());
    }
}
