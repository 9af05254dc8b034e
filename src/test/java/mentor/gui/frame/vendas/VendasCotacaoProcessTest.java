/*
 * UI tests of sales quotations, each starting from a logged-in main frame and records stored
 * through TelaCadastro.salvar. The first fills a new quotation on the screen, adds an item with
 * quantity and unit value, then its colour grade, technical sheet and a productive cell with
 * hours, material and function, saves it, reads it back from the database to check totals and
 * links, and searches it again to check that the item's tabs reload. The second tries to save a
 * quotation with no item and checks the refusal and that nothing was stored. The third sets the
 * revised-quotation situation in the sales options, divides a stored 10-unit quotation in the
 * division wizard, prints the new quotation and reads the three resulting quotations back. The
 * helpers find buttons by component name, build a colour grade, and find showing report or wizard
 * windows by type.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCelulaCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import java.awt.Window;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.CotacaoVendasWizardFrame;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.DivisaoCotacaoWizardFrame;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.ImpressaoDivisorCotacaoFrame;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.RelatoriosDivisorCotacaoFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales quotation: a quotation for a client, opened from the sales menu, with payment terms and
 * a quoted product whose quantity and unit value are typed in the items table, stored with its
 * item, the item's total and the quotation's total (items plus freight), and with the item's
 * colour, technical sheet and productive cell (its material and function) added in the item's tabs.
 */
@Order(30)
class VendasCotacaoProcessTest {

    @Test
    void storesAQuotationWithItsItemsAndTotal() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Full nanoTime suffix, so names and the billing unit are unique to this run.
        String marca = "COTACAO " + System.nanoTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        // A new billing record is attached before the client is saved.
        cliente.setFaturamento(new ClienteFaturamento());
        cliente = TelaCadastro.salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        // The billing unit, not the client itself, is what the client panel is given and what the
        // stored quotation is compared to.
        UnidadeFatCliente unidadeFat = TelaCadastro.salvar(unidade);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 DIAS " + marca);
        CondicoesPagamento condicoes = TelaCadastro.salvar(condicao);
        Produto p = new Produto();
        p.setNome("PRODUTO " + marca);
        Produto produto = TelaCadastro.salvar(p);
        // The same colour grade serves twice: as the item's grade and as the cell's material.
        GradeCor azul = gradeCor(marca);
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao("CELULA " + marca);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        CelulaProdutiva celula = TelaCadastro.salvar(c);
        Funcao f = new Funcao();
        f.setDescricao("SOLDADOR " + marca);
        Funcao funcao = TelaCadastro.salvar(f);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA COT " + marca);
        // Two model lines whose suggested value is the first three letters, "ACA" and "EMB";
        // adding the model to the item yields the 2 technical sheet rows asserted later.
        for (String descricao : new String[]{"ACABAMENTO", "EMBALAGEM"}) {
            ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
            i.setDescricao(descricao);
            i.setValorSugerido(descricao.substring(0, 3));
            modelo.getItensModeloFichaTecnica().add(i);
        }
        modelo = TelaCadastro.salvar(modelo);

        CotacaoVendasFrame tela = (CotacaoVendasFrame) UiTestSupport.openScreen(CotacaoVendasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // All fields are set in one task on the event thread; field lookup throws a checked
        // ReflectiveOperationException that the lambda cannot throw, so it is wrapped.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(unidadeFat);
                ((SearchEntityFrame) field(tela, "pnlCondicoesPagamento")).setAndShowCurrentObject(condicoes);
                ((ProdutoSearchFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto);
                ((ContatoDoubleTextField) field(tela, "txtValorFrete")).setDouble(15.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Adds the product chosen in the product panel as a row of the items table.
        click(field(tela, "btnAdicionarItem"));
        ContatoTable itens = field(tela, "tblItens");
        waitUntil(() -> itens.getObjects().size() == 1, "the quoted item");
        onEdt(() -> {
            // Column 5 takes the quantity 4 and column 6 the unit value 12.5, giving the 4 × 12.5
            // = 50.0 item total asserted later; the row is selected so the item's tabs act on it.
            itens.getModel().setValueAt(4.0, 0, 5);
            itens.getModel().setValueAt(12.5, 0, 6);
            itens.setRowSelectionInterval(0, 0);
        });
        // the item's colour, technical sheet and cell, with the cell's material and function
        TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarGrade"), azul.getIdentificador());
        // Typing the model's code then pressing the add button copies both model lines into the
        // item's technical sheet.
        TelaCadastro.digitarId(field(tela, "pnlModeloFichaTecnica"), modelo.getIdentificador());
        click(botao(tela, "btnAdicionarFichaTecnica"));
        TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarCelula"), celula.getIdentificador());
        ContatoTable celulas = field(tela, "tblCelulas");
        // The cell row must exist before its hours are edited and it is selected.
        waitUntil(() -> celulas.getRowCount() == 1, "the item's cell");
        onEdt(() -> {
            // Column 2 takes 6.0 execution hours; selecting the row makes the material and
            // function added next belong to this cell.
            celulas.getModel().setValueAt(6.0, 0, 2);
            celulas.setRowSelectionInterval(0, 0);
        });
        // The colour grade built at the start is reused as the cell's material.
        TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarMaterial"), azul.getIdentificador());
        TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarFuncao"), funcao.getIdentificador());
        ContatoTable materiais = field(tela, "tblMateriais");
        ContatoTable funcoes = field(tela, "tblFuncoes");
        // Both one-row tables must be filled before saving, so the save carries the material and
        // the function.
        waitUntil(() -> materiais.getRowCount() == 1 && funcoes.getRowCount() == 1, "the cell's material and function");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        ContatoLongTextField identificador = field(tela, "txtIdentificador");
        // A positive code in the field is the sign that the save finished.
        waitUntil(() -> identificador.getLong() != null && identificador.getLong() > 0, "the saved quotation");

        // Clearing the session makes the find read the quotation from the database rather than
        // from cached objects.
        CoreBdUtil.getInstance().getSession().clear();
        CotacaoVendas salva = (CotacaoVendas) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), identificador.getLong());
        assertNotNull(salva);
        // Entity comparisons here go through the entities' equals.
        assertEquals(unidadeFat, salva.getUnidadeFatCliente());
        assertEquals(condicoes, salva.getCondicoesPagamento());
        assertEquals(1, salva.getItemCotacaoVendas().size());
        ItemCotacaoVendas item = salva.getItemCotacaoVendas().get(0);
        assertEquals(produto, item.getProduto());
        assertEquals(4.0, item.getQuantidadeTotal());
        assertEquals(12.5, item.getValorUnitario());
        assertEquals(50.0, item.getValorTotalComImpostos());
        // 50.0 from the item plus 15.0 freight.
        assertEquals(65.0, salva.getValorTotal());
        assertEquals(azul, item.getGrade().get(0).getGradeCor());
        // One technical sheet row per model line.
        assertEquals(2, item.getFichasTecnicas().size());
        ItemCelulaCotVendas celulaSalva = item.getCelulas().get(0);
        assertEquals(celula, celulaSalva.getCelulaProdutiva());
        // The 6.0 typed in the cell's hours column.
        assertEquals(6.0, celulaSalva.getHorasExecucao());
        assertEquals(azul, celulaSalva.getItemMatCelCotVendas().get(0).getGradeCor());
        assertEquals(funcao, celulaSalva.getItemFunCelCotVendas().get(0).getFuncao());

        // found again, the item chosen shows them
        TelaCadastro.buscar(tela, salva.getIdentificador());
        ContatoTable fichas = field(tela, "tblFichaTecnica");
        ContatoTable grade = field(tela, "tblGrade");
        // The item table, cell table and material and function tables are the same screen
        // components read earlier; selecting the item row fills its tabs.
        onEdt(() -> itens.setRowSelectionInterval(0, 0));
        // Expected one grade row, two technical sheet rows and one cell.
        waitUntil(() -> grade.getRowCount() == 1 && fichas.getRowCount() == 2 && celulas.getRowCount() == 1, "the item's tabs");
        // Selecting the cell fills its material and function tabs.
        onEdt(() -> celulas.setRowSelectionInterval(0, 0));
        waitUntil(() -> materiais.getRowCount() == 1 && funcoes.getRowCount() == 1, "the cell's tabs");
        onEdt(main::closeScreen);
    }

    /**
     * Finds a button anywhere in the screen by its component name, not by its caption.
     */
    private static javax.swing.AbstractButton botao(CotacaoVendasFrame tela, String nome) {
        return UiTestSupport.find(tela, javax.swing.AbstractButton.class, b -> nome.equals(b.getName()));
    }

    /**
     * Builds the chain a colour grade needs: unit of measure, then a product with that unit, a
     * product grade for it, a colour, and the active grade joining grade and colour, each saved
     * before the next refers to it.
     */
    private static GradeCor gradeCor(String marca) throws Exception {
        UnidadeMedida u = new UnidadeMedida();
        u.setSigla("UN");
        u.setDescricao("UNIDADE " + marca);
        Produto p = new Produto();
        p.setNome("CHAPA " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setUnidadeMedida(TelaCadastro.salvar(u));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(p));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        Cor cor = new Cor();
        cor.setNome("AZUL " + marca);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * The quotation screen refuses to save a quotation without any quoted item, with its own
     * message, and stores nothing.
     */
    @Test
    void refusesAQuotationWithoutItems() throws Exception {
        // No product and no item are created, so the screen must refuse the save.
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "SEM ITENS " + System.nanoTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        cliente.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        unidade.setPessoa(pessoa);
        UnidadeFatCliente unidadeFat = TelaCadastro.salvar(unidade);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + marca);
        CondicoesPagamento condicoes = TelaCadastro.salvar(condicao);

        CotacaoVendasFrame tela = (CotacaoVendasFrame) UiTestSupport.openScreen(CotacaoVendasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(unidadeFat);
                ((SearchEntityFrame) field(tela, "pnlCondicoesPagamento")).setAndShowCurrentObject(condicoes);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The refusal message is answered with OK.
        UiTestSupport.answer("Informe ao menos um item na cotação.", JOptionPane.OK_OPTION);

        // After the refusal the screen is still in insert mode.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        CoreBdUtil.getInstance().getSession().clear();
        // The billing unit is unique to this run, so any quotation stored with it could only come
        // from this refused attempt.
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), "unidadeFatCliente", unidadeFat, 0));
        // The refused quotation is cancelled and the confirmation answered Yes to leave insert
        // mode.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused quotation to be dropped");
    }

    /**
     * Returns the first showing quotation reports window, or null.
     */
    private static RelatoriosDivisorCotacaoFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosDivisorCotacaoFrame && w.isShowing()) {
                return (RelatoriosDivisorCotacaoFrame) w;
            }
        }
        return null;
    }

    /**
     * Returns the first showing division wizard, or null; the test polls it until the wizard
     * opens.
     */
    static DivisaoCotacaoWizardFrame divisao() {
        for (Window w : Window.getWindows()) {
            if (w instanceof DivisaoCotacaoWizardFrame && w.isShowing()) {
                return (DivisaoCotacaoWizardFrame) w;
            }
        }
        return null;
    }

    /**
     * The division of a quotation: a quotation of 10 units at 5.00, shown on its screen, is
     * divided with its button; 4 units are marked in the wizard's first step, the new quotation
     * is shown and, going on, the three are stored: the original under the situation the sales
     * options give a revised quotation, a new one of 4 units (20.00) and the rest of 6 (30.00);
     * the wizard's last step prints the new quotation (4 units, 20.00) from its reports dialog.
     */
    @Test
    void dividesAQuotationIntoTwoNewOnes() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "DIVISAO " + System.nanoTime();
        // The situation the original quotation is expected to take after the division.
        SituacaoCotacaoVendas revisada = new SituacaoCotacaoVendas();
        revisada.setDescricao("REVISADA " + marca);
        revisada = TelaCadastro.salvar(revisada);
        OpcoesVendas opcoes = StaticObjects.getOpcoesVendas();
        // When no sales options exist, new ones are built for the logged company before the
        // situation is set and saved.
        if (opcoes == null) {
            opcoes = new OpcoesVendas();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        opcoes.setSitCotVendasRevCot(revisada);
        TelaCadastro.salvar(opcoes);
        // The logged company is set again with the same value after the sales options are saved.
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa.setAtivo((short) 1);
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        cliente.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        // The billing unit uses the client's own person.
        unidade.setPessoa(cliente.getPessoa());
        Produto produto = new Produto();
        produto.setNome("PRODUTO " + marca);
        ItemCotacaoVendas item = new ItemCotacaoVendas();
        item.setProduto(TelaCadastro.salvar(produto));
        // 10 units at 5.0 give the 50.0 total; division into 4 and 6 should give 20.0 and 30.0.
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(5.0);
        item.setValorTotalComImpostos(50.0);
        CotacaoVendas cotacao = new CotacaoVendas();
        cotacao.setEmpresa(StaticObjects.getLogedEmpresa());
        cotacao.setUnidadeFatCliente(TelaCadastro.salvar(unidade));
        cotacao.setDataEmissao(new Date());
        // Expected departure three days ahead, 86,400,000 ms being one day.
        cotacao.setDataPrevisaoSaida(new Date(System.currentTimeMillis() + 86_400_000L * 3));
        cotacao.getItemCotacaoVendas().add(item);
        CotacaoVendas original = TelaCadastro.salvar(cotacao);

        CotacaoVendasFrame tela = (CotacaoVendasFrame) UiTestSupport.openScreen(CotacaoVendasFrame.class.getName());
        // The stored quotation is shown directly, without a search, so the divide button acts on
        // it.
        onEdt(() -> {
            tela.setCurrentObject(original);
            tela.callCurrentObjectToScreen();
        });
        click(field(tela, "btnDividirCotacao"));
        waitUntil(() -> divisao() != null, "the division wizard");
        DivisaoCotacaoWizardFrame wizard = divisao();
        // The wizard's item table is taken as the table with exactly one row, the single item to
        // divide.
        waitUntil(() -> UiTestSupport.find(wizard, ContatoTable.class, t -> t.getRowCount() == 1) != null, "the item to divide");
        ContatoTable itens = UiTestSupport.find(wizard, ContatoTable.class, t -> t.getRowCount() == 1);
        onEdt(() -> {
            // Column 4 takes the 4 units to split off and column 5 marks the item as chosen.
            itens.getModel().setValueAt(4.0, 0, 4);
            itens.getModel().setValueAt(Boolean.TRUE, 0, 5);
        });
        click(button(wizard.getContentPane(), "Próximo >"));
        // The first step ends when an embedded quotation screen, the new quotation, is showing.
        waitUntil(() -> UiTestSupport.find(wizard, CotacaoVendasWizardFrame.class, f -> f.isShowing()
                && UiTestSupport.find(f, CotacaoVendasFrame.class, c -> c.isShowing()) != null) != null, "the new quotation");
        click(button(wizard.getContentPane(), "Próximo >"));
        // The second step stores the quotations; answer returns the message text, which holds
        // their codes.
        String gerada = UiTestSupport.answer("Cotações geradas com sucesso.", JOptionPane.OK_OPTION);
        // Takes the text after the first colon and keeps the part before " - ": for ": 101 - 102"
        // it gives "101", the new quotation's code.
        String idNova = gerada.substring(gerada.indexOf(':') + 1).trim().split(" - ")[0].trim();
        // the last step, shown once the message is closed, prints the new quotation: its dialog's first tab, to the viewer
        waitUntil(() -> UiTestSupport.find(wizard.getContentPane(), ImpressaoDivisorCotacaoFrame.class, f -> f.isShowing()) != null, "the print step");
        click(button(UiTestSupport.find(wizard.getContentPane(), ImpressaoDivisorCotacaoFrame.class, f -> f.isShowing()), "Imprimir Cotação Nova"));
        waitUntil(() -> relatorios() != null, "the quotation reports dialog");
        RelatoriosDivisorCotacaoFrame relatorios = relatorios();
        RelatorioIndividualCotacaoVendasFrame individual = UiTestSupport.find(relatorios.getContentPane(), RelatorioIndividualCotacaoVendasFrame.class, f -> true);
        // Report panel of the individual quotation report inside the reports window.
        PrintReportPanel imprimir = field(individual, "printReportPanel1");
        onEdt(() -> VendasListagensProcessTest.visualizar(imprimir));
        List<String> textos = VendasListagensProcessTest.imprimir(imprimir, "the new quotation printed");
        // Disposed before the assertions, so a failing check does not leave the window open.
        onEdt(relatorios::dispose);
        assertTrue(textos.contains(idNova), textos::toString);
        assertTrue(textos.contains(marca), textos::toString);
        assertTrue(textos.contains("PRODUTO " + marca), textos::toString);
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(4.0)), textos::toString);
        // 4 units at 5.00 give 20.00 on the printed new quotation.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(20.0)), textos::toString);
        click(button(wizard.getContentPane(), "Finalizar"));
        // The wizard must close before the stored quotations are read.
        waitUntil(() -> !wizard.isShowing(), "the wizard to close");

        // Same split as for idNova: ids[0] is the new quotation and ids[1] the rest.
        String[] ids = gerada.substring(gerada.indexOf(':') + 1).trim().split(" - ");
        CoreBdUtil.getInstance().getSession().clear();
        CotacaoVendas nova = (CotacaoVendas) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), Long.valueOf(ids[0].trim()));
        CotacaoVendas resto = (CotacaoVendas) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), Long.valueOf(ids[1].trim()));
        assertEquals(4.0, nova.getItemCotacaoVendas().get(0).getQuantidadeTotal());
        assertEquals(20.0, nova.getItemCotacaoVendas().get(0).getValorTotalComImpostos());
        // The rest holds 10 - 4 = 6 units and 6 × 5.0 = 30.0.
        assertEquals(6.0, resto.getItemCotacaoVendas().get(0).getQuantidadeTotal());
        assertEquals(30.0, resto.getItemCotacaoVendas().get(0).getValorTotalComImpostos());
        // The new quotation keeps the original's billing unit.
        assertEquals(original.getUnidadeFatCliente(), nova.getUnidadeFatCliente());
        CotacaoVendas lida = (CotacaoVendas) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), original.getIdentificador());
        // The original, read again, now carries the revised situation set in the sales options.
        assertEquals(revisada, lida.getSituacaoCotacaoVendas());
        // The message lists the two codes in the order new, then rest.
        assertTrue(gerada.contains(nova.getIdentificador() + " - " + resto.getIdentificador()), gerada);
    }
}
