/*
 * Drives two stock listing screens end to end: each test saves its own records, opens the screen,
 * sets filters on the Swing thread, prints to the viewer and checks the report's texts. The helper
 * imprimir selects the view option, presses the print button, waits for a viewer or a message, and
 * returns the viewer's texts before closing it. The helper grade saves a product, its grade and a
 * colour grade in that order, because each one references the saved record before it. Names get a
 * time-based suffix, so records from earlier runs do not match the assertions.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3.ListagemLivroModelo3Frame;
import mentor.gui.frame.suprimentos.relatorios.ListagemPedidosMateriasAlmoxarifadoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock listings of purchasing, from their menu nodes, each listing records of its own: the stock
 * book (Livro Modelo 3) and the warehouse requests attended.
 */
@Order(30)
class SuprimentosEstoqueListagensProcessTest {

    /**
     * Parses the fixed movement dates and formats the dates the report must show, so both sides
     * use the dd/MM/yyyy form.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Turns expected quantities into report text with two decimals and the default locale's
     * separators, so 20.0 becomes 20 and two zero decimals, grouped as in that locale.
     */
    private static final DecimalFormat QTD = new DecimalFormat("#,##0.00");

    /** Presses the print panel's button (to view) and returns the texts of the report shown. */
    private static List<String> imprimir(PrintReportPanel imprimir, String what) throws Exception {
        // The loop does not break, so if several options carry VISUALIZAR, the last one is
        // selected.
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count is taken before the click, so the wait below stops only on a new
        // message and not on one left from earlier.
        int avisos = UiTestSupport.otherMessages.size();
        click(imprimir.getBtnOk());
        // A one-element array lets the wait lambda store the viewer it finds, because a local
        // variable captured by a lambda cannot be reassigned.
        JasperViewer[] viewer = new JasperViewer[1];
        // The wait ends on the first of three outcomes: a viewer, a message dialog or an extra
        // message. Only the viewer lets the test go on.
        waitUntil(() -> {
            viewer[0] = UiTestSupport.viewer();
            return viewer[0] != null || UiTestSupport.messageDialog() != null || UiTestSupport.otherMessages.size() > avisos;
        }, what);
        // When a message came instead of a report, the failure text shows the collected messages
        // and any dialog on screen.
        assertNotNull(viewer[0], () -> "no report; messages: " + UiTestSupport.otherMessages
                + (UiTestSupport.messageDialog() == null ? "" : "; shown: " + UiTestSupport.messageDialog()));
        // The texts are read before the viewer is disposed, and disposing it keeps a later call
        // from finding this old viewer.
        List<String> textos = UiTestSupport.printedTexts(viewer[0]);
        onEdt(viewer[0]::dispose);
        return textos;
    }

    /**
     * Returns the saved colour grade. Callers reach the product through
     * getProdutoGrade().getProduto(), which holds the saved instances set here.
     */
    private static GradeCor grade(String nome) throws Exception {
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Listagem Livro Modelo 3: third parties' stock without a movement type is refused ("Para
     * gerar o relatório com movimentações de terceiros é necessário informar o Tipo de
     * Movimento"); the company's own stock of a product of its own lists its movements of the
     * period: the balance set-up of 10 at 2.00 and the requisition of 3, with the balance after
     * each (10, then 7).
     */
    @Test
    void livroModelo3ListaOsMovimentosDoProduto() throws Exception {
        MainFrame main = loggedIn();
        // The suffix is the clock reading modulo 1000000, at most six digits, so the names of this
        // run's records differ from those of earlier runs.
        String m = "SUP MOD3 " + System.nanoTime() % 1000000;
        GradeCor grade = grade("Resina " + m);
        Produto produto = grade.getProdutoGrade().getProduto();
        CentroEstoque c = new CentroEstoque();
        String galpao = "Galpao " + System.nanoTime() % 1000000;
        c.setDescricao(galpao);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        // The stock kind and availability are given as stored codes, and the "own stock" radio
        // below lists the movements of this centre.
        c.setTipoEstProprioTerceiros((short) 0);
        c.setTipoDisponibilidade((short) 0);
        c.setDataCadastro(new Date());
        CentroEstoque centro = TelaCadastro.salvar(c);
        // The balance set-up of 10 at 2.00 on the 4th and the requisition of 3 on the 6th fall
        // inside the period 01/05 to 31/05 set on the screen.
        GradeItemImpSaldo entrada = new GradeItemImpSaldo();
        entrada.setGradeCor(grade);
        entrada.setCentroEstoque(centro);
        entrada.setEmpresa(StaticObjects.getLogedEmpresa());
        entrada.setDataMovimentacao(DIA.parse("04/05/2026"));
        entrada.setQuantidade(10.0);
        entrada.setValorUnitario(2.0);
        TelaCadastro.salvar(entrada);
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("06/05/2026"));
        saida.setQuantidade(3.0);
        TelaCadastro.salvar(saida);
        // the screen opens only once movement types are registered
        TipoMovimento tipo = new TipoMovimento();
        tipo.setDescricao("Remessa " + m);
        TelaCadastro.salvar(tipo);

        // The screen is opened by class name, and its components are reached by field name, so
        // renaming a field in the frame breaks these lookups.
        ListagemLivroModelo3Frame tela = (ListagemLivroModelo3Frame) UiTestSupport.openScreen(ListagemLivroModelo3Frame.class.getName());
        ContatoCheckBox filtrarProduto = field(tela, "chkProduto");
        ContatoCheckBox filtrarData = field(tela, "chkData");
        RangeEntityFinderFrame faixa = field(tela, "rangeEntityProduto");
        ContatoRangeDateField periodo = field(tela, "rangeDateField");
        ContatoRadioButton terceiros = field(tela, "rdbTerceiros");
        ContatoRadioButton proprio = field(tela, "rdbProprio");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        List<ContatoDateTextField> datas = new ArrayList<>();
        // The date fields are collected in component order, and index 0 is then used as the start
        // and index 1 as the end of the period.
        for (Component d : periodo.getComponents()) {
            if (d instanceof ContatoDateTextField) {
                datas.add((ContatoDateTextField) d);
            }
        }
        // Third parties' stock with no movement type chosen, printed at once, must be refused with
        // the message answered next.
        onEdt(terceiros::doClick);
        click(imprimir.getBtnOk());
        answer("Para gerar o relatório com movimentações de terceiros é necessário informar o Tipo de Movimento", JOptionPane.OK_OPTION);
        Thread.sleep(3100); // the print panel takes no second click within 3 seconds

        // All filter changes happen in one Swing-thread task, so the print button sees the
        // own-stock radio, both checkboxes, the product range and the period together.
        onEdt(() -> {
            proprio.doClick();
            filtrarProduto.setSelected(true);
            filtrarData.setSelected(true);
            // Start and end of the product range are the same product, so only this product's
            // movements can be listed.
            faixa.getPnlInicial().setAndShowCurrentObject(produto);
            faixa.getPnlFinal().setAndShowCurrentObject(produto);
            // ParseException is checked and cannot leave the lambda, so it is wrapped in an
            // unchecked exception.
            try {
                datas.get(0).setCurrentDate(DIA.parse("01/05/2026"));
                datas.get(1).setCurrentDate(DIA.parse("31/05/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        List<String> textos = imprimir(imprimir, "the stock book");
        assertTrue(textos.contains("Resina " + m), textos::toString);
        assertTrue(textos.contains(galpao), textos::toString);
        assertTrue(textos.contains("04/05/2026") && textos.contains("06/05/2026"), textos::toString);
        // The expected numbers trace the movements: 10 set up at 2.00 is worth 20.00, the
        // requisition takes 3, and 10 − 3 leaves a balance of 7.
        for (double valor : new double[] {10.0, 2.0, 20.0, 3.0, 7.0}) {
            assertTrue(textos.contains(QTD.format(valor)), () -> valor + " in " + textos);
        }
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Livro Modelo 3, third parties' stock in the company's power, of a movement type:
     * of a product of its own it lists the 10 received from a third party under a nature of that
     * stock kind and movement type, not the 30 received under another movement type nor the 50
     * of the company's own balance set-up.
     */
    @Test
    void livroModelo3DeTerceirosListaOTipoDeMovimento() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP MOD3T " + System.nanoTime() % 1000000;
        GradeCor grade = grade("Bobina " + m);
        Produto produto = grade.getProdutoGrade().getProduto();
        // tipos[0] is the movement type the combo is set to below; tipos[1] carries the 30 that
        // must stay out of the report.
        TipoMovimento[] tipos = new TipoMovimento[2];
        for (int i = 0; i < 2; i++) {
            TipoMovimento tipo = new TipoMovimento();
            tipo.setDescricao((i == 0 ? "Industrializacao " : "Conserto ") + m);
            tipos[i] = TelaCadastro.salvar(tipo);
        }
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Terceiro " + m);
        pessoa.setAtivo((short) 1);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(TelaCadastro.salvar(pessoa));
        fornecedor = TelaCadastro.salvar(fornecedor);
        for (int i = 0; i < 2; i++) {
            NaturezaOperacao natureza = new NaturezaOperacao();
            natureza.setDescricao("ENTRADA TERC " + i + " " + m);
            // Both natures are entries with the same stock code and differ only in their movement
            // type, so that alone decides which note is listed.
            natureza.setEntradaSaida((short) 0);
            natureza.setAtivo((short) 1);
            natureza.setTipoEstoque((short) 4);
            natureza.setTipoMovimento(tipos[i]);
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            // Adding 100000 to the remainder modulo 900000 gives a six-digit note number for a
            // non-negative clock reading: a remainder of 0 gives 100000, one of 899999 gives
            // 999999.
            nota.setNumeroNota((int) (System.nanoTime() % 900000) + 100000);
            nota.setSerie("1");
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEntrada(DIA.parse("07/05/2026"));
            nota.setUnidadeFatFornecedor(fornecedor);
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(nota);
            item.setProduto(produto);
            item.setNaturezaOperacao(TelaCadastro.salvar(natureza));
            item.setQuantidadeTotal(i == 0 ? 10.0 : 30.0);
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(item);
            g.setGradeCor(grade);
            // The grade line carries the item's whole quantity, 10 on the first note and 30 on the
            // second.
            g.setQuantidade(item.getQuantidadeTotal());
            // The grade is attached to the item and the item to the note before the single save of
            // the note.
            item.getGrade().add(g);
            nota.getItemNotaTerceiros().add(item);
            TelaCadastro.salvar(nota);
        }
        // The company's own set-up of 50 for the same grade has no stock centre and no nature, and
        // must not appear among third parties' movements.
        GradeItemImpSaldo proprio = new GradeItemImpSaldo();
        proprio.setGradeCor(grade);
        proprio.setEmpresa(StaticObjects.getLogedEmpresa());
        proprio.setDataMovimentacao(DIA.parse("05/05/2026"));
        proprio.setQuantidade(50.0);
        TelaCadastro.salvar(proprio);

        ListagemLivroModelo3Frame tela = (ListagemLivroModelo3Frame) UiTestSupport.openScreen(ListagemLivroModelo3Frame.class.getName());
        RangeEntityFinderFrame faixa = field(tela, "rangeEntityProduto");
        ContatoRadioButton terceiros = field(tela, "rdbTerceiros");
        JComboBox combo = field(tela, "cmbTipoMovimento");
        ContatoCheckBox filtrarProduto = field(tela, "chkProduto");
        // Clicking the third-parties radio comes first in the task, before the movement type combo
        // is set.
        onEdt(() -> {
            terceiros.doClick();
            filtrarProduto.setSelected(true);
            faixa.getPnlInicial().setAndShowCurrentObject(produto);
            faixa.getPnlFinal().setAndShowCurrentObject(produto);
            // Items are matched by identifier, not by object identity, and the last match wins
            // because the loop does not break.
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (tipos[0].getIdentificador().equals(((TipoMovimento) combo.getItemAt(i)).getIdentificador())) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        // The panel is fetched inline because, unlike the first test, this one needs no earlier
        // refused click.
        List<String> textos = imprimir(field(tela, "printReportPanel1"), "the stock book of third parties");
        // The screen is closed before the assertions, so a failed assertion does not leave it
        // open.
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Bobina " + m) && textos.contains("07/05/2026"), textos::toString);
        assertTrue(textos.contains(QTD.format(10.0)), textos::toString);
        // A single assertion covers both exclusions: neither 30 nor 50, formatted with two
        // decimals, may appear in the texts.
        assertFalse(textos.contains(QTD.format(30.0)) || textos.contains(QTD.format(50.0)), textos::toString);
    }

    /**
     * Listagem Pedidos Materiais Almoxarifado, attended: filtering by request with no number is
     * refused ("Informe Pedido Almoxarifado Inicial"); for its own request it lists the request,
     * the product attended and its cost centre, and the attendance.
     */
    @Test
    void pedidosAlmoxarifadoAtendidosListamOPedido() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP PEDALM " + System.nanoTime() % 1000000;
        Date hoje = new Date();
        Produto p = new Produto();
        p.setNome("Luva " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(hoje);
        Produto produto = TelaCadastro.salvar(p);
        CentroCusto cc = new CentroCusto();
        cc.setNome("Manutencao " + m);
        // The cost centre code is "7." followed by the time suffix, for example 7.123456, so it
        // differs between runs.
        cc.setCodigo("7." + System.nanoTime() % 1000000);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        cc.setDataCadastro(hoje);
        CentroCusto centroCusto = TelaCadastro.salvar(cc);
        PedidoAlmoxarifado ped = new PedidoAlmoxarifado();
        ped.setDataEmissao(DIA.parse("15/04/2026"));
        ped.setUsuario(StaticObjects.getUsuario());
        PedidoAlmoxarifado pedido = TelaCadastro.salvar(ped);
        ItemPedidoAlmoxarifado item = new ItemPedidoAlmoxarifado();
        item.setPedidoAlmoxarifado(pedido);
        item.setProduto(produto);
        item.setCentroCusto(centroCusto);
        item = TelaCadastro.salvar(item);
        // The attendance is saved for the request first, and its item then links that attendance
        // to the saved request item, which makes the request count as attended.
        AtendPedidoAlmox at = new AtendPedidoAlmox();
        at.setPedidoAlmoxarifado(pedido);
        AtendPedidoAlmox atendimento = TelaCadastro.salvar(at);
        AtendPedidoAlmoxItem atendido = new AtendPedidoAlmoxItem();
        atendido.setAtendPedidoAlmox(atendimento);
        atendido.setItemPedidoAlmoxarifado(item);
        TelaCadastro.salvar(atendido);

        ListagemPedidosMateriasAlmoxarifadoFrame tela = (ListagemPedidosMateriasAlmoxarifadoFrame) UiTestSupport.openScreen(ListagemPedidosMateriasAlmoxarifadoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkIdentPedidoAlmox");
        ContatoLongTextField inicial = field(tela, "txtIdPedAlmoxInicial");
        ContatoLongTextField fim = field(tela, "txtIdPedAlmoxFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Only the filter checkbox is set and both numbers stay empty, so printing must stop at
        // the missing start number.
        onEdt(() -> filtrar.setSelected(true));
        click(imprimir.getBtnOk());
        answer("Informe Pedido Almoxarifado Inicial", JOptionPane.OK_OPTION);
        // Waits past the print panel's three-second lock after the refused click.
        Thread.sleep(3100);

        // Start and end are the same identifier, so only this request falls in the range.
        onEdt(() -> {
            inicial.setLong(pedido.getIdentificador());
            fim.setLong(pedido.getIdentificador());
        });
        List<String> textos = imprimir(imprimir, "the attended warehouse requests");
        assertTrue(textos.contains("Pedidos de Almoxarifado Atendidos"), textos::toString);
        // The request and attendance identifiers are looked for as their plain decimal text among
        // the report's texts.
        assertTrue(textos.contains(String.valueOf(pedido.getIdentificador())), textos::toString);
        assertTrue(textos.contains("Luva " + m), textos::toString);
        assertTrue(textos.contains("Manutencao " + m), textos::toString);
        assertTrue(textos.contains(String.valueOf(atendimento.getIdentificador())), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Pedidos Materiais Almoxarifado, "Não Atendidos": a request of its own with no
     * attendance is listed under "Não Atendidos" and not under "Atendidos".
     */
    @Test
    void pedidoAlmoxarifadoNaoAtendidoListadoSoEmNaoAtendidos() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP PEDNAT " + System.nanoTime() % 1000000;
        Produto p = new Produto();
        p.setNome("Bota " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        PedidoAlmoxarifado ped = new PedidoAlmoxarifado();
        ped.setDataEmissao(DIA.parse("16/04/2026"));
        ped.setUsuario(StaticObjects.getUsuario());
        PedidoAlmoxarifado pedido = TelaCadastro.salvar(ped);
        ItemPedidoAlmoxarifado item = new ItemPedidoAlmoxarifado();
        item.setPedidoAlmoxarifado(pedido);
        item.setProduto(produto);
        // The item is saved with no attendance, so the request can appear only in the "Não
        // Atendidos" listing.
        TelaCadastro.salvar(item);

        ListagemPedidosMateriasAlmoxarifadoFrame tela = (ListagemPedidosMateriasAlmoxarifadoFrame) UiTestSupport.openScreen(ListagemPedidosMateriasAlmoxarifadoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkIdentPedidoAlmox");
        ContatoLongTextField inicial = field(tela, "txtIdPedAlmoxInicial");
        ContatoLongTextField fim = field(tela, "txtIdPedAlmoxFinal");
        ContatoRadioButton naoAtendidos = field(tela, "rdbNaoAtendidos");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Range and filter are set in one Swing-thread task before the first print, which uses the
        // screen's default choice before "Não Atendidos" is clicked.
        onEdt(() -> {
            filtrar.setSelected(true);
            inicial.setLong(pedido.getIdentificador());
            fim.setLong(pedido.getIdentificador());
        });
        // The product must be absent from this first print, where only attended requests are
        // expected.
        List<String> atendidos = imprimir(imprimir, "the attended warehouse requests");
        assertFalse(atendidos.contains("Bota " + m), atendidos::toString);
        // The same three-second pause comes before the second press of the print button.
        Thread.sleep(3100);
        // Only the radio changes between the two prints, so the difference in results comes from
        // the attended or unattended choice.
        onEdt(naoAtendidos::doClick);
        List<String> textos = imprimir(imprimir, "the unattended warehouse requests");
        assertTrue(textos.contains(String.valueOf(pedido.getIdentificador())), textos::toString);
        assertTrue(textos.contains("Bota " + m), textos::toString);
        onEdt(main::closeScreen);
    }
}
