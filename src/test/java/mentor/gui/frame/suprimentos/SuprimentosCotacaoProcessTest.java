/*
 * UI-driven tests of purchase quotations and order release. Each test saves its data through
 * TelaCadastro.salvar, opens a screen on the logged MainFrame and drives its Swing components,
 * which it reaches by field name. Dialogs are answered through UiTestSupport.answer, and waitUntil
 * polls until the screen's state catches up. Results are then read back from a cleared session, so
 * the checks see stored rows. The helpers linha, linhaOrdem and linhaFornecedor return model row
 * indices, which callers convert to view rows before selecting. The e-mail tests swap the logged
 * user's settings through emailDoUsuario and put the old ones back in finally.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoLiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraUsuario;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.SendEmailCotacaoCompraDialog;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.SendEmailCotacaoCompraModeloDialog;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraCotacaoFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.LiberacaoOrdemCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchase quotations and orders: the quotation generated from an open purchase need with the
 * suppliers of the product's lead times, priced and decided on the quotation screen; the quotation
 * screen refusing a quotation without items; and the release of a purchase order blocked for the
 * user.
 */
@Order(30)
class SuprimentosCotacaoProcessTest {

    private static UnidadeFatFornecedor fornecedor(String nome, Cidade cidade, GradeCor grade, int leadTime) throws Exception {
        // Each object is saved before the next one refers to it, and the saved instance returned
        // by salvar replaces the local one. The chain runs from person to supplier to billing unit
        // to lead time. Only the billing unit is returned; the lead-time record is left in the
        // database to tie this supplier to the grade.
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua do Comércio");
        endereco.setNumero("10");
        endereco.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setDataCadastro(new Date());
        fornecedor = TelaCadastro.salvar(fornecedor);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(fornecedor);
        unidade.setPessoa(pessoa);
        // Marks this unit as the supplier's default billing unit.
        unidade.setUnidadeFatPadrao((short) 1);
        unidade = TelaCadastro.salvar(unidade);
        LeadTimeFornecedor lead = new LeadTimeFornecedor();
        lead.setEmpresa(StaticObjects.getLogedEmpresa());
        lead.setUnidadeFatFornecedor(unidade);
        // Only the lead is saved below. Its single product entry reaches the database through the
        // lead's list, and that entry holds the grade and the lead time in days.
        LeadTimeFornProduto produto = new LeadTimeFornProduto();
        produto.setLeadTimeFornecedor(lead);
        produto.setGradeCor(grade);
        produto.setLeadTime(leadTime);
        produto.setAquisicaoPreferencial((short) 0);
        lead.getLeadTimeFornProduto().add(produto);
        TelaCadastro.salvar(lead);
        return unidade;
    }

    /**
     * A need of 20 of a product that two suppliers deliver (lead times of 5 and 7 days): on the
     * tab "Necessidades x Cotação" of the purchase need screen, "Gerar Cotação" makes and saves a
     * quotation of 20 quoted by both and goes to it; there the buyer types 12.50 for one and
     * 11.90 for the other, selects the cheaper and saves: the quotation keeps both prices and the
     * cheaper supplier as the chosen one.
     */
    @Test
    void cotacaoGeradaDaNecessidadeGuardaOFornecedorMaisBaratoEscolhido() throws Exception {
        MainFrame main = loggedIn();
        // A suffix of up to six digits that keeps this run's product and supplier names apart from
        // names left by other runs.
        long n = System.nanoTime() % 1000000;
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Parafuso Cotado " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = TelaCadastro.salvar(produto);
        // The product grade and the colour must be saved before the GradeCor that joins them, and
        // the GradeCor is then saved as well.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        Cor cor = new Cor();
        cor.setNome("Zincado");
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(hoje);
        grade.setCor(TelaCadastro.salvar(cor));
        grade = TelaCadastro.salvar(grade);
        // A fresh state and city, so the supplier addresses need nothing already stored.
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("PR");
        uf.setDescricao("Paraná");
        uf.setCodIbge("41");
        Cidade cidade = new Cidade();
        cidade.setDescricao("Londrina");
        cidade.setUf(TelaCadastro.salvar(uf));
        cidade = TelaCadastro.salvar(cidade);
        // The "caro" supplier gets a lead time of 5 days and the "barato" one 7 days. The prices
        // typed later are 12.50 for the first and 11.90 for the second, so "barato" ends up the
        // cheaper.
        UnidadeFatFornecedor caro = fornecedor("Ferragens Caras " + n, cidade, grade, 5);
        UnidadeFatFornecedor barato = fornecedor("Ferragens Baratas " + n, cidade, grade, 7);
        // The need asks for 20 units with stock and minimum stock at 0. The quotation item is
        // checked below against these 20.
        NecessidadeCompra necessidade = new NecessidadeCompra();
        necessidade.setEmpresa(StaticObjects.getLogedEmpresa());
        necessidade.setGradeCor(grade);
        necessidade.setQuantidadeNecessidade(20.0);
        necessidade.setTipoNecessidade((short) 0);
        necessidade.setEstoque(0.0);
        necessidade.setEstoqueMinimo(0.0);
        necessidade.setDataCadastro(hoje);
        necessidade.setDataNecessidade(hoje);
        Long idNecessidade = TelaCadastro.salvar(necessidade).getIdentificador();

        // openMenuItem reports whether the menu entry was found, so a missing entry fails here and
        // not later with a cast error.
        onEdt(() -> assertTrue(main.openMenuItem("Necessidade Compra")));
        NecessidadeCompraFrame tela = (NecessidadeCompraFrame) main.getBodyPanel().getContent();
        // The predicate accepts any panel, so this takes the first quotation tab found inside the
        // screen. That tab is then brought to front.
        NecessidadeCompraCotacaoFrame aba = UiTestSupport.find(tela, NecessidadeCompraCotacaoFrame.class, p -> true);
        onEdt(() -> UiTestSupport.find(tela, JTabbedPane.class, t -> true).setSelectedComponent(aba));
        ContatoTable necessidades = field(aba, "tblNecessidades");
        click(field(aba, "btnPesquisarNecessidades"));
        waitUntil(() -> linha(necessidades, idNecessidade) >= 0, "the open need listed");
        onEdt(() -> {
            // linha gives a model index, and the table may be sorted, so it is converted before
            // selecting. The row is selected first so the right click acts on it. The event is a
            // single button-3 click flagged as popup trigger, which opens the row's context menu.
            int linha = necessidades.convertRowIndexToView(linha(necessidades, idNecessidade));
            necessidades.setRowSelectionInterval(linha, linha);
            necessidades.dispatchEvent(new MouseEvent(necessidades, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    5, 5, 1, true, MouseEvent.BUTTON3));
        });
        // The popup shown by the event sits first in the menu selection path. It is read right
        // after onEdt returns.
        MenuElement[] caminho = MenuSelectionManager.defaultManager().getSelectedPath();
        JPopupMenu menu = (JPopupMenu) caminho[0];
        click(UiTestSupport.find(menu, AbstractButton.class, b -> "Gerar Cotação".equals(b.getText())));
        // Answering yes to the question is what moves the body panel to the generated quotation,
        // which the next line waits for.
        UiTestSupport.answer("Deseja ir para cotação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getContent() instanceof CotacaoCompraFrame, "the quotation screen");

        CotacaoCompraFrame cotacao = (CotacaoCompraFrame) main.getBodyPanel().getContent();
        ContatoTable itens = field(cotacao, "tblItens");
        ContatoTable fornecedores = field(cotacao, "tblFornecedores");
        ContatoDoubleTextField valor = field(cotacao, "txtValorUnitario");
        ContatoButton confirmar = field(cotacao, "btnConfirmarValores");
        // The generated quotation must hold one item, carrying the quantity 20 of the need.
        waitUntil(() -> itens.getObjects().size() == 1, "the quotation's item shown");
        assertEquals(20.0, ((ItemCotacaoCompra) itens.getObjects().get(0)).getQuantidade(), 0.001);
        // Prices can only be typed in edit mode. The tests read body state 1 as edit, 2 as insert
        // and 0 as saved.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // Selecting the item loads its quoting suppliers into tblFornecedores, and both lead-time
        // suppliers are expected there.
        onEdt(() -> itens.setRowSelectionInterval(0, 0));
        waitUntil(() -> fornecedores.getObjects().size() == 2, "the two suppliers of the item");
        // For each pair, the supplier's row is selected and its price typed on the EDT.
        // "Confirmar" is then clicked to store that price on the row. The loop gives 12.50 to
        // "caro" and 11.90 to "barato".
        for (Object[] preco : new Object[][]{{caro, 12.5}, {barato, 11.9}}) {
            onEdt(() -> {
                int linha = fornecedores.convertRowIndexToView(linhaFornecedor(fornecedores, (UnidadeFatFornecedor) preco[0]));
                fornecedores.setRowSelectionInterval(linha, linha);
                valor.setDouble((Double) preco[1]);
            });
            click(confirmar);
        }
        // Ticks the cell in model column 11 of the "barato" row. The checks below expect that
        // supplier's selecionado flag to be 1 and the other's to be 0.
        onEdt(() -> fornecedores.setValueAt(true, fornecedores.convertRowIndexToView(linhaFornecedor(fornecedores, barato)),
                fornecedores.convertColumnIndexToView(11)));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Both conditions are needed: the state returns to 0 and no save is still running.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the quotation saved");

        // Clearing the session drops cached objects, so the queries below read what the screen
        // stored.
        CoreBdUtil.getInstance().getSession().clear();
        Long idCotacao = ((CotacaoCompra) cotacao.getCurrentObject()).getIdentificador();
        // Ordering by unit price puts the 11.90 line at index 0 and the 12.50 line at index 1. The
        // assertions rely on that order.
        List<FornecedorItemCotacaoCompra> salvos = CoreBdUtil.getInstance().getSession()
                .createQuery("select f from CotacaoCompra c inner join c.itensCotacaoCompra i inner join i.fornecedoresItemCotacaoCompra f"
                        + " where c.identificador = :id order by f.valorUnitario", FornecedorItemCotacaoCompra.class)
                .setParameter("id", idCotacao).list();
        assertEquals(2, salvos.size());
        assertEquals(barato.getIdentificador(), salvos.get(0).getUnidadeFaturamentoFornecedor().getIdentificador());
        assertEquals(11.9, salvos.get(0).getValorUnitario(), 0.001);
        assertEquals((short) 1, salvos.get(0).getSelecionado().shortValue());
        assertEquals(12.5, salvos.get(1).getValorUnitario(), 0.001);
        assertEquals((short) 0, salvos.get(1).getSelecionado().shortValue());
        // uniqueResult expects at most one row, so the quotation must be linked through its item
        // to exactly this one need.
        assertEquals(idNecessidade, CoreBdUtil.getInstance().getSession()
                .createQuery("select n.identificador from CotacaoCompra c inner join c.itensCotacaoCompra i inner join i.necessidadesCompra n"
                        + " where c.identificador = :id").setParameter("id", idCotacao).uniqueResult());
    }

    /**
     * An open need selected on the tab "Necessidades x Cotação", "Exluir Necessidades Selecionadas"
     * and the question "Confirmar Exclusão?" closed without an answer: the need stays listed and
     * stored.
     */
    @Test
    void exclusaoDeNecessidadeComAPerguntaFechadaNaoExclui() throws Exception {
        MainFrame main = loggedIn();
        // The need is built by the purchases test's helper, named with a six-digit suffix and
        // dated today.
        Long idNecessidade = SuprimentosComprasProcessTest.necessidade("Arruela Mantida " + System.nanoTime() % 1000000, new Date()).getIdentificador();

        onEdt(() -> assertTrue(main.openMenuItem("Necessidade Compra")));
        NecessidadeCompraFrame tela = (NecessidadeCompraFrame) main.getBodyPanel().getContent();
        NecessidadeCompraCotacaoFrame aba = UiTestSupport.find(tela, NecessidadeCompraCotacaoFrame.class, p -> true);
        onEdt(() -> UiTestSupport.find(tela, JTabbedPane.class, t -> true).setSelectedComponent(aba));
        // The tab is reached and the need selected exactly as in the first test, and then
        // right-clicked for its context menu.
        ContatoTable necessidades = field(aba, "tblNecessidades");
        click(field(aba, "btnPesquisarNecessidades"));
        waitUntil(() -> linha(necessidades, idNecessidade) >= 0, "the open need listed");
        onEdt(() -> {
            int linha = necessidades.convertRowIndexToView(linha(necessidades, idNecessidade));
            necessidades.setRowSelectionInterval(linha, linha);
            necessidades.dispatchEvent(new MouseEvent(necessidades, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    5, 5, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        click(UiTestSupport.find(menu, AbstractButton.class, b -> "Exluir Necessidades Selecionadas".equals(b.getText())));
        // CLOSED_OPTION stands for dismissing the confirmation without choosing yes or no.
        UiTestSupport.answer("Confirmar Exclusão?", JOptionPane.CLOSED_OPTION);
        // The fixed pause gives any deletion the answer might have started time to begin before
        // saving() is polled.
        Thread.sleep(2000);
        waitUntil(() -> !saving(), "no deletion running");

        // The need must still be in the table and still in the database.
        assertTrue(linha(necessidades, idNecessidade) >= 0);
        assertTrue(TelaCadastro.buscarNoBanco(NecessidadeCompra.class, idNecessidade) != null);
    }

    /**
     * A new quotation saved with no product on it: the quotation screen refuses it with "Informe ao
     * menos um item na cotação." and stays in insert mode.
     */
    @Test
    void cotacaoSemItensERecusada() throws Exception {
        MainFrame main = loggedIn();
        // The quotation screen is opened by its class name, and "Novo" is clicked with no item
        // added.
        UiTestSupport.openScreen(CotacaoCompraFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Answering the refusal closes the message, and the screen must remain in insert state 2
        // afterwards.
        UiTestSupport.answer("Informe ao menos um item na cotação.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * A purchase order of 236.00 blocked for the logged user's release: "Novo" on the purchase
     * order release screen lists it, the user ticks "Liberar" and saves (no printing): the release
     * group keeps the user's release item, now released.
     */
    @Test
    void liberacaoOrdemCompraLiberaOItemDoUsuario() throws Exception {
        MainFrame main = loggedIn();
        // The supplier here is only a named person and a billing unit for it. The order release
        // needs nothing more.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Distribuidora " + System.nanoTime() % 1000000);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        OrdemCompra ordem = new OrdemCompra();
        ordem.setEmpresa(StaticObjects.getLogedEmpresa());
        ordem.setDataEmissao(new Date());
        ordem.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ordem.setValorTotal(236.0);
        ordem = TelaCadastro.salvar(ordem);
        // The release is blocked overall and holds one item, for the logged user at the order's
        // 236.00. The release screen lists only orders awaiting this user.
        LiberacaoOrdemCompra liberacao = new LiberacaoOrdemCompra();
        liberacao.setOrdemCompra(ordem);
        liberacao.setLiberado((short) 0);
        LiberacaoOrdemCompraItem item = new LiberacaoOrdemCompraItem();
        item.setLiberacaoOrdemCompra(liberacao);
        item.setUsuario(StaticObjects.getUsuario());
        item.setLiberado((short) 0);
        item.setValor(236.0);
        liberacao.getItens().add(item);
        // The order was saved first so the release can point to it. It is saved again afterwards
        // to carry the link back to the saved release.
        ordem.setLiberacaoOrdemCompra(TelaCadastro.salvar(liberacao));
        Long idOrdem = TelaCadastro.salvar(ordem).getIdentificador();

        LiberacaoOrdemCompraFrame tela = (LiberacaoOrdemCompraFrame) UiTestSupport.openScreen(LiberacaoOrdemCompraFrame.class.getName());
        ContatoTable itens = field(tela, "tblItensLiberacoes");
        // On this screen, "Novo" fills tblItensLiberacoes with the orders awaiting release. The
        // wait polls until this order's row appears.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> linhaOrdem(itens, idOrdem) >= 0, "the blocked order listed");
        // as a click on the box: the screen may refuse it with a message
        SwingUtilities.invokeLater(() -> itens.setValueAt(true, itens.convertRowIndexToView(linhaOrdem(itens, idOrdem)),
                itens.convertColumnIndexToView(8)));
        // Saving asks whether to print the released orders, and "no" keeps printing out of the
        // test.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Deseja imprimir as ordens de compras liberadas?", JOptionPane.NO_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the release saved");

        CoreBdUtil.getInstance().getSession().clear();
        // After saving, the screen's current object is the release group. The group is reloaded by
        // id from the cleared session.
        Long idGrupo = ((GrupoLiberacaoOrdemCompraItem) tela.getCurrentObject()).getIdentificador();
        GrupoLiberacaoOrdemCompraItem grupo = CoreBdUtil.getInstance().getSession().get(GrupoLiberacaoOrdemCompraItem.class, idGrupo);
        // Only this order's box was ticked, so the group holds one item: this order's release
        // item, now released.
        assertEquals(1, grupo.getItens().size());
        assertEquals(idOrdem, grupo.getItens().get(0).getLiberacaoOrdemCompra().getOrdemCompra().getIdentificador());
        assertEquals((short) 1, grupo.getItens().get(0).getLiberado().shortValue());
    }

    /**
     * A quotation of one item quoted by a supplier whose person has an address for quotations,
     * found on the quotation screen: Opções, "Enviar Cotação por Email" lists that address; Enviar
     * builds the supplier's spreadsheet and sends it through the e-mail server (one that does not
     * answer), and the program says the e-mail failed; with the address removed, Enviar is
     * refused ("Favor informar os emails a serem enviados!").
     */
    @Test
    void cotacaoEnviadaPorEmailAoFornecedor() throws Exception {
        MainFrame main = loggedIn();
        // TelaCadastro.marca() gives the run suffix used in the supplier name and the e-mail
        // address.
        String n = TelaCadastro.marca();
        CotacaoCompra cotacao = cotacaoComFornecedorDeEmail(n);
        // Keeps the user's previous settings to restore in finally, because the dialog reads the
        // server and e-mail model from the current settings.
        ItemConfLibOrdemCompraUsuario antes = emailDoUsuario();
        CotacaoCompraFrame tela = TelaCadastro.abrir(CotacaoCompraFrame.class);
        try {
            // Loads the saved quotation on the screen. The option then applies to it.
            TelaCadastro.buscar(tela, cotacao.getIdentificador());
            // Opens the Opções menu and picks the entry with the helper kept in the BI test.
            mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest.opcao(main, "Enviar Cotação por Email");
            waitUntil(() -> UiTestSupport.showing(SendEmailCotacaoCompraDialog.class) != null, "the e-mail dialog");
            SendEmailCotacaoCompraDialog dialogo = UiTestSupport.showing(SendEmailCotacaoCompraDialog.class);
            enviaEFalhaNoServidor(dialogo, n);

            // With the only address selected and removed after "yes" to "Remover itens?", the
            // table is empty. Enviar then has no recipient and is refused.
            ContatoTable emails = field(dialogo, "tblEmails");
            onEdt(() -> emails.setRowSelectionInterval(0, 0));
            click(field(dialogo, "btnRemover"));
            UiTestSupport.answer("Remover itens?", JOptionPane.YES_OPTION);
            waitUntil(() -> emails.getRowCount() == 0, "the address removed");
            click(field(dialogo, "btnEnviar"));
            UiTestSupport.answer("Favor informar os emails a serem enviados!", JOptionPane.OK_OPTION);
            click(field(dialogo, "btnCancelar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
        } finally {
            // Restoring the settings and closing the screen run even when an assertion fails, so
            // later tests see the user's own configuration.
            StaticObjects.getUsuario().setUsuarioConfiguracoes(antes);
            onEdt(main::closeScreen);
        }
    }

    /**
     * A supplier with a second address for quotations that is inactive: "Enviar Cotação por Email"
     * lists only the active address.
     */
    @Test
    void cotacaoPorEmailNaoListaOEnderecoInativo() throws Exception {
        MainFrame main = loggedIn();
        String n = TelaCadastro.marca();
        // Adds one inactive address next to the active one. Both are flagged for quotation data,
        // so only the active flag sets them apart.
        CotacaoCompra cotacao = cotacaoComFornecedorDeEmail(n, "inativo" + n + "@fornecedor.test");
        ItemConfLibOrdemCompraUsuario antes = emailDoUsuario();
        CotacaoCompraFrame tela = TelaCadastro.abrir(CotacaoCompraFrame.class);
        try {
            TelaCadastro.buscar(tela, cotacao.getIdentificador());
            mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest.opcao(main, "Enviar Cotação por Email");
            waitUntil(() -> UiTestSupport.showing(SendEmailCotacaoCompraDialog.class) != null, "the e-mail dialog");
            SendEmailCotacaoCompraDialog dialogo = UiTestSupport.showing(SendEmailCotacaoCompraDialog.class);
            ContatoTable emails = field(dialogo, "tblEmails");
            // The row count is read before Cancelar closes the dialog. The assertions come after
            // the close, so a failing check does not leave the dialog open.
            int linhas = emails.getRowCount();
            click(field(dialogo, "btnCancelar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            assertEquals(1, linhas);
            // The single listed row must be the active address, not the inactive one.
            assertEquals("cotacao" + n + "@fornecedor.test", ((HashMap) emails.getObjects().get(0)).get("email"));
        } finally {
            StaticObjects.getUsuario().setUsuarioConfiguracoes(antes);
            onEdt(main::closeScreen);
        }
    }

    /**
     * The same quotation sent with a spreadsheet model: Opções, "Enviar Cotação por Email (Modelo
     * de Planilha)" lists the supplier's address; with no spreadsheet model chosen Enviar is
     * refused ("Favor selecionar o Modelo de Planilha!"); with one, the spreadsheet goes to the
     * e-mail server (one that does not answer), and the program says the e-mail failed.
     */
    @Test
    void cotacaoEnviadaPorEmailComModeloDePlanilha() throws Exception {
        MainFrame main = loggedIn();
        String n = TelaCadastro.marca();
        CotacaoCompra cotacao = cotacaoComFornecedorDeEmail(n);
        // A spreadsheet model with only a description, saved so the dialog's combo can offer it.
        ConfPlanilhaExcelCotCompra modelo = new ConfPlanilhaExcelCotCompra();
        modelo.setDescricao("Planilha Cotacao " + n);
        TelaCadastro.salvar(modelo);
        ItemConfLibOrdemCompraUsuario antes = emailDoUsuario();
        CotacaoCompraFrame tela = TelaCadastro.abrir(CotacaoCompraFrame.class);
        try {
            TelaCadastro.buscar(tela, cotacao.getIdentificador());
            mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest.opcao(main, "Enviar Cotação por Email (Modelo de Planilha)");
            waitUntil(() -> UiTestSupport.showing(SendEmailCotacaoCompraModeloDialog.class) != null, "the e-mail dialog");
            SendEmailCotacaoCompraModeloDialog dialogo = UiTestSupport.showing(SendEmailCotacaoCompraModeloDialog.class);
            MentorComboBox planilhas = field(dialogo, "cmbModeloPlanilha");
            // Index -1 clears the selection, which is the case Enviar must refuse.
            onEdt(() -> planilhas.setSelectedIndex(-1));
            click(field(dialogo, "btnEnviar"));
            UiTestSupport.answer("Favor selecionar o Modelo de Planilha!", JOptionPane.OK_OPTION);

            // With the saved model chosen, the send proceeds to the server and fails the same way
            // as without a model.
            onEdt(() -> planilhas.setSelectedItem(modelo));
            enviaEFalhaNoServidor(dialogo, n);
            click(field(dialogo, "btnCancelar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
        } finally {
            StaticObjects.getUsuario().setUsuarioConfiguracoes(antes);
            onEdt(main::closeScreen);
        }
    }

    /**
     * The dialog lists the supplier's address for quotations; Enviar tries the e-mail server,
     * which does not answer: the program says so and the dialog stays open.
     */
    private static void enviaEFalhaNoServidor(java.awt.Window dialogo, String n) throws Exception {
        // Takes a Window so both e-mail dialogs can use it. Each must list exactly one row, the
        // supplier's active address for quotations.
        ContatoTable emails = field(dialogo, "tblEmails");
        waitUntil(() -> emails.getRowCount() == 1, "the supplier's address");
        assertEquals("cotacao" + n + "@fornecedor.test", ((HashMap) emails.getObjects().get(0)).get("email"));
        // the user's server and model chosen
        assertEquals(StaticObjects.getUsuario().getUsuarioConfiguracoes().getServidorEmail(), ((MentorComboBox) field(dialogo, "cmbServidorEmail")).getSelectedItem());
        assertEquals(StaticObjects.getUsuario().getUsuarioConfiguracoes().getModeloEmail(), ((MentorComboBox) field(dialogo, "cmbModeloEmail")).getSelectedItem());
        click(field(dialogo, "btnEnviar"));
        // answer closes the error message and returns its text. The text must name the failure for
        // the supplier, and the dialog must stay open afterwards.
        String erro = UiTestSupport.answer("Erro ao enviar as planilhas por email", JOptionPane.OK_OPTION);
        assertTrue(erro.contains("Erro ao enviar o email para o fornecedor"), erro);
        assertTrue(dialogo.isShowing());
    }

    /**
     * The logged user's settings with an e-mail server (one that does not answer) and an e-mail
     * model, which the e-mail dialogs choose for the user; the user's own settings are given back
     * to restore afterwards.
     */
    private static ItemConfLibOrdemCompraUsuario emailDoUsuario() throws Exception {
        // The server and e-mail model are saved first, because the configuration saved below
        // refers to both.
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("smtp.localhost");
        servidor.setEmail("compras@localhost");
        servidor.setPortaEmail(25);
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("Cotação");
        modelo.setModelo("Segue a cotação.");
        // not tied to the user in the database, so the release of purchase orders, which looks
        // the user's settings up, does not find it
        ItemConfLibOrdemCompraUsuario conf = new ItemConfLibOrdemCompraUsuario();
        conf.setServidorEmail(TelaCadastro.salvar(servidor));
        conf.setModeloEmail(TelaCadastro.salvar(modelo));
        // The previous settings are read before the swap. They are returned to the caller, which
        // restores them.
        ItemConfLibOrdemCompraUsuario antes = StaticObjects.getUsuario().getUsuarioConfiguracoes();
        StaticObjects.getUsuario().setUsuarioConfiguracoes(TelaCadastro.salvar(conf));
        return antes;
    }

    /**
     * A saved quotation of 8 of a product, quoted by one supplier whose person has an active
     * address for quotations (cotacao{n}@fornecedor.test), and inactive addresses for quotations
     * when given.
     */
    private static CotacaoCompra cotacaoComFornecedorDeEmail(String n, String... inativos) throws Exception {
        // The grade comes from the stock test's helper. It is given a new colour here and saved
        // again.
        GradeCor grade = mentor.gui.frame.estoque.EstoqueProcessTest.grade("Arruela Cotada " + n);
        Cor cor = new Cor();
        cor.setNome("Inox");
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(new Date());
        grade.setCor(TelaCadastro.salvar(cor));
        grade = TelaCadastro.salvar(grade);
        // Takes any one stored city. setMaxResults(1) keeps uniqueResult from meeting several
        // rows.
        Cidade cidade = (Cidade) CoreBdUtil.getInstance().getSession().createQuery("from Cidade").setMaxResults(1).uniqueResult();
        // The lead time of 3 days ties this supplier to the grade, just as in the first test.
        UnidadeFatFornecedor unidade = fornecedor("Fornecedor Email " + n, cidade, grade, 3);
        Pessoa pessoa = unidade.getPessoa();
        // The addresses hang off a Complemento. The active one, flagged for quotation data, is the
        // address the dialogs must list.
        Complemento complemento = new Complemento();
        EmailPessoa email = new EmailPessoa();
        email.setComplemento(complemento);
        email.setEmail("cotacao" + n + "@fornecedor.test");
        email.setAtivo((short) 1);
        email.setEnviarDadosCotacao((short) 1);
        complemento.getEmails().add(email);
        // Each extra address gets the same quotation flag but ativo 0, so the dialog filter
        // depends only on the active flag.
        for (String endereco : inativos) {
            EmailPessoa inativo = new EmailPessoa();
            inativo.setComplemento(complemento);
            inativo.setEmail(endereco);
            inativo.setAtivo((short) 0);
            inativo.setEnviarDadosCotacao((short) 1);
            complemento.getEmails().add(inativo);
        }
        // The person is saved again so it carries the complemento with its addresses.
        pessoa.setComplemento(complemento);
        TelaCadastro.salvar(pessoa);
        // One item of 8 units, quoted by the supplier's unit and not yet selected.
        CotacaoCompra cotacao = new CotacaoCompra();
        ItemCotacaoCompra item = new ItemCotacaoCompra();
        item.setDataCadastro(new Date());
        item.setGradeCor(grade);
        item.setQuantidade(8.0);
        FornecedorItemCotacaoCompra cotado = new FornecedorItemCotacaoCompra();
        cotado.setItemCotacaoCompra(item);
        cotado.setDataCadastro(new Date());
        cotado.setUnidadeFaturamentoFornecedor(unidade);
        cotado.setSelecionado((short) 0);
        cotado.setAquisicaoPreferencial((short) 0);
        item.getFornecedoresItemCotacaoCompra().add(cotado);
        cotacao.getItensCotacaoCompra().add(item);
        // Saves and then reloads by id, so the caller gets the quotation as stored.
        return TelaCadastro.buscarNoBanco(CotacaoCompra.class, TelaCadastro.salvar(cotacao).getIdentificador());
    }

    private static int linha(ContatoTable tabela, Long idNecessidade) {
        // The rows of tblNecessidades are maps, and the need sits under the key "necessidade". The
        // model index of the first match is returned, or -1 when the need is not listed.
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (idNecessidade.equals(((NecessidadeCompra) ((HashMap) objetos.get(i)).get("necessidade")).getIdentificador())) {
                return i;
            }
        }
        return -1;
    }

    private static int linhaOrdem(ContatoTable tabela, Long idOrdem) {
        // The rows are release items, matched through their release to the order's id. The result
        // is a model index, or -1.
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (idOrdem.equals(((LiberacaoOrdemCompraItem) objetos.get(i)).getLiberacaoOrdemCompra().getOrdemCompra().getIdentificador())) {
                return i;
            }
        }
        return -1;
    }

    private static int linhaFornecedor(ContatoTable tabela, UnidadeFatFornecedor unidade) {
        // The rows are supplier quotation lines, matched on the billing unit's id. The result is a
        // model index, or -1.
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (unidade.getIdentificador().equals(((FornecedorItemCotacaoCompra) objetos.get(i)).getUnidadeFaturamentoFornecedor().getIdentificador())) {
                return i;
            }
        }
        return -1;
    }
}
