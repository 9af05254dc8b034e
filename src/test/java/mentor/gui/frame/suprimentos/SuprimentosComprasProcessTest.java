/*
 * Exercises the purchasing screens through the running UI: replenishment-point needs, purchase
 * need releases, need groups, proforma invoices, supplier lead times, supplier analysis and the
 * purchase listings printed to the viewer. Each test seeds its own records with
 * TelaCadastro.salvar and tells them apart by a suffix taken from System.nanoTime. It then drives
 * a screen with clicks, reflective field lookups and answers to the dialogs it expects. It finally
 * clears the session and reads the stored rows back, so the checks see the database rather than
 * cached objects. The builders necessidade, preencherLeadTime and escolher are shared by several
 * tests, and some are visible to the package.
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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.liberacaonecessidadecompra.EnumConstTipoOperacao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompraGerada;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompra;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProformeInvoice;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.AnaliseFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.GrupoNecCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.LeadTimeFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.LiberacaoNecCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.proformeinvoice.ProformeInvoiceFrame;
import mentor.gui.frame.suprimentos.ordemcompra.listagens.ListagemOrdemCompraFrame;
import mentor.gui.frame.suprimentos.recepcaomercadorias.relatorios.ListagemRecepacaoMercadoriasFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemComprasFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.PontoRessProdutoNecCompraFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing jobs from the menu: the purchase needs that the replenishment points of the products
 * ask for, generated from the stock balance and saved from the purchase need screen.
 */
@Order(30)
public class SuprimentosComprasProcessTest {

    /** The company's purchasing options (seeded) given the cost centre the purchase needs take. */
    static void opcoesDeCompra() throws Exception {
        // The cost centre is set and saved only when it is missing, so repeated calls from several
        // tests save the options at most once.
        OpcoesCompraSuprimentos opcoes = StaticObjects.getOpcoesCompraSuprimentos();
        if (opcoes.getCentroCustoNecessidadeCompra() == null) {
            opcoes.setCentroCustoNecessidadeCompra("Compras");
            TelaCadastro.salvar(opcoes);
            // the option records are read again on the next use
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
    }

    /**
     * A product with minimum 3, replenishment point 5 and maximum 10 that holds 2 in stock: the
     * tab "Ponto Ressuprimento Produto" of the purchase need screen generates an urgent need of 8
     * (up to the maximum) and saves it.
     */
    @Test
    void pontoDeRessuprimentoGeraNecessidadeDeCompraAteOMaximo() throws Exception {
        MainFrame main = loggedIn();
        // The purchasing options are settled before the screen opens, since the purchase needs
        // take their cost centre from them.
        opcoesDeCompra();
        Date hoje = new Date();
        Produto produto = new Produto();
        // The remainder keeps a suffix between 0 and 999999, so product names differ from run to
        // run.
        produto.setNome("Rebite " + System.nanoTime() % 1000000);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setQtdMin(3.0);
        produto.setPontoRessupEstoque(5.0);
        produto.setQtdMax(10.0);
        // Each save returns the stored instance, which is then used as the parent of the next
        // record: product, product grade, colour grade.
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Estoque " + produto.getNome());
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);
        // A stock entry of 2 at 4.00 in a new stock centre gives the product its balance of 2,
        // below its replenishment point of 5.
        GradeItemImpSaldo entrada = new GradeItemImpSaldo();
        entrada.setGradeCor(grade);
        entrada.setCentroEstoque(centro);
        entrada.setEmpresa(StaticObjects.getLogedEmpresa());
        entrada.setDataMovimentacao(hoje);
        entrada.setQuantidade(2.0);
        entrada.setValorUnitario(4.0);
        TelaCadastro.salvar(entrada);

        onEdt(() -> assertTrue(main.openMenuItem("Necessidade Compra")));
        Object tela = main.getBodyPanel().getContent();
        // The replenishment tab is looked up inside the screen content. The predicate accepts any
        // match, so the first panel of that class found is used.
        PontoRessProdutoNecCompraFrame aba = UiTestSupport.find((Container) tela, PontoRessProdutoNecCompraFrame.class, p -> true);
        MentorTable tabela = field(aba, "tblNecessidadesCompraRessuprimento");
        click(field(aba, "rdbTodos"));
        click(field(aba, "btnCriarNecessidadesCompra"));
        // Answering the success dialog confirms the needs were loaded before the table is read.
        UiTestSupport.answer("Necessidades carregados com sucesso", JOptionPane.OK_OPTION);
        Long idGrade = grade.getIdentificador();
        List<NecessidadeCompra> geradas = tabela.getObjects();
        // Other products may also fall under their replenishment point, so only the row of this
        // test's colour grade is checked. orElseThrow fails the test if that row is missing.
        NecessidadeCompra nossa = geradas.stream().filter(n -> idGrade.equals(n.getGradeCor().getIdentificador())).findFirst().orElseThrow();
        // The need fills up to the maximum: 10 maximum minus 2 in stock gives 8.
        assertEquals(8.0, nossa.getQuantidadeNecessidade(), 0.001);
        assertEquals((short) 1, nossa.getTipoNecessidade().shortValue());

        click(field(aba, "btnSalvarNecessidadesCompra"));
        UiTestSupport.answer("Necessidades de Compra salvas com sucesso", JOptionPane.OK_OPTION);
        // The table empties only after the save, so the wait keeps the database read below from
        // running too early.
        waitUntil(() -> tabela.getObjects().isEmpty(), "the table emptied after the save");

        CoreBdUtil.getInstance().getSession().clear();
        // The query selects by colour grade, so needs of other products do not count toward the
        // size of 1.
        List<NecessidadeCompra> salvas = CoreBdUtil.getInstance().getSession()
                .createQuery("from NecessidadeCompra n where n.gradeCor.identificador = :grade", NecessidadeCompra.class)
                .setParameter("grade", idGrade).list();
        assertEquals(1, salvas.size());
        assertEquals(8.0, salvas.get(0).getQuantidadeNecessidade(), 0.001);
        // The stored need keeps the stock of 2 that was seen when it was generated.
        assertEquals(2.0, salvas.get(0).getEstoque(), 0.001);
    }

    /**
     * A product with replenishment point 5 and maximum 10 and no stock movement, of no
     * manufacturer: on the tab "Ponto Ressuprimento Produto", a manufacturer chosen in the
     * manufacturer filter and that filter unchecked again, "Criar Necessidades" (products with no
     * movement too) still lists the product.
     */
    @Test
    void filtroDeFabricanteDesmarcadoNaoRestringeOPontoDeRessuprimento() throws Exception {
        MainFrame main = loggedIn();
        opcoesDeCompra();
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Bucha " + System.nanoTime() % 1000000);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        // This product has no minimum and no stock entry, so it can be listed only when products
        // without movement are included.
        produto.setPontoRessupEstoque(5.0);
        produto.setQtdMax(10.0);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        Long idGrade = TelaCadastro.salvar(grade).getIdentificador();
        Fabricante fabricante = new Fabricante();
        fabricante.setNome("Fabricante de " + produto.getNome());
        fabricante.setDataCadastro(hoje);
        fabricante.setEmpresa(StaticObjects.getLogedEmpresa());
        fabricante = TelaCadastro.salvar(fabricante);

        onEdt(() -> assertTrue(main.openMenuItem("Necessidade Compra")));
        Object tela = main.getBodyPanel().getContent();
        PontoRessProdutoNecCompraFrame aba = UiTestSupport.find((Container) tela, PontoRessProdutoNecCompraFrame.class, p -> true);
        MentorTable tabela = field(aba, "tblNecessidadesCompraRessuprimento");
        ContatoCheckBox filtrarPorFabricante = field(aba, "chkFiltrarPorFabricante");
        // The check box is switched on so a manufacturer can be chosen, and then switched off
        // again. The chosen manufacturer stays in the finder with the filter off, which is the
        // case under test.
        click(filtrarPorFabricante);
        TelaCadastro.escolher(aba, "entityFiltroFabricante", fabricante);
        click(filtrarPorFabricante);
        // Products without movement are included; without this the product, which never had stock,
        // could not be listed at all.
        click(field(aba, "chkFiltrarProdutoSemMovimentacao"));
        click(field(aba, "rdbTodos"));
        click(field(aba, "btnCriarNecessidadesCompra"));
        UiTestSupport.answer("Necessidades carregados com sucesso", JOptionPane.OK_OPTION);
        List<NecessidadeCompra> geradas = tabela.getObjects();
        // Only the product's presence is checked, not its quantity: the product belongs to no
        // manufacturer, so a filter still in force would have left it out.
        assertTrue(geradas.stream().anyMatch(n -> idGrade.equals(n.getGradeCor().getIdentificador())));
    }

    /**
     * One dd/MM/yyyy format shared by the tests for both parsing and formatting dates.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * An open need of 15 of a new product (unit PC), needed on the day given.
     */
    static NecessidadeCompra necessidade(String nome, Date dia) throws Exception {
        // Every call creates a new unit, product, product grade, colour grade and need. Each is
        // saved before the record that points to it, so each save gets an already stored parent.
        Date hoje = new Date();
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("PC");
        unidade.setDescricao("Peca " + nome);
        unidade.setDataCadastro(hoje);
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        NecessidadeCompra necessidade = new NecessidadeCompra();
        necessidade.setEmpresa(StaticObjects.getLogedEmpresa());
        necessidade.setGradeCor(TelaCadastro.salvar(grade));
        necessidade.setQuantidadeNecessidade(15.0);
        necessidade.setTipoNecessidade((short) 0);
        necessidade.setDataCadastro(hoje);
        necessidade.setDataNecessidade(dia);
        // The stored need is returned, and callers use its identifier and its colour grade,
        // product grade and product.
        return TelaCadastro.salvar(necessidade);
    }

    private static int linhaNecessidade(ContatoTable tabela, Long idNecessidade) {
        // Each row object is a HashMap whose "necessidade" entry holds a release item. The method
        // returns the model index of the first row whose need has the identifier given, or -1 when
        // none does.
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            LiberacaoNecCompraItem item = (LiberacaoNecCompraItem) ((HashMap) objetos.get(i)).get("necessidade");
            if (idNecessidade.equals(item.getNecessidadeCompra().getIdentificador())) {
                return i;
            }
        }
        return -1;
    }

    private static void pesquisarNecessidades(LiberacaoNecCompraFrame tela, Date dia) throws Exception {
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // Both ends of the period are set to the same day, so the search covers that single day.
        onEdt(() -> {
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
        });
        click(field(tela, "btnPesquisarNecessidades"));
        // Answering the success message is also what waits for the search to finish.
        UiTestSupport.answer("Necessidades de compra carregadas com sucesso.", JOptionPane.OK_OPTION);
    }

    /**
     * A need of 15 needed on a day of its own: "Novo" on the purchase need release screen, the
     * period set to that day and "Pesquisar" list it; the user picks the operation of its row and
     * saves: the release keeps one item, of that need and that operation, the need is released,
     * and a new search of the day no longer lists it.
     */
    @Test
    @Order(30)
    void liberacaoDeNecessidadeGuardaOItemETiraANecessidadeDasNaoLiberadas() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        // The date falls 0 to 2999 days after 01/01/2001, chosen from the suffix, so runs most
        // likely use different days. For example, a suffix of 123456 gives 456 days, which is
        // 02/04/2002.
        Date dia = new Date(DIA.parse("01/01/2001").getTime() + (n % 3000) * 86_400_000L);
        // Formatting and parsing again sets the date to midnight of the day it shows, since whole
        // 24-hour steps added to a local midnight can end an hour off.
        Date diaSemHora = DIA.parse(DIA.format(dia));
        Long idNecessidade = necessidade("Abracadeira " + n, diaSemHora).getIdentificador();

        LiberacaoNecCompraFrame tela = (LiberacaoNecCompraFrame) UiTestSupport.openScreen(LiberacaoNecCompraFrame.class.getName());
        ContatoTable tabela = field(tela, "tblNecessidadesCompra");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is the insert mode that Novo opens, and it must be reached before the search
        // fills the table.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        pesquisarNecessidades(tela, diaSemHora);
        waitUntil(() -> linhaNecessidade(tabela, idNecessidade) >= 0, "the need of the day listed");
        // Column 13 of the model is the row's operation. Both indices are converted to view
        // coordinates because JTable.setValueAt takes view indices and the row may be sorted.
        onEdt(() -> tabela.setValueAt(EnumConstTipoOperacao.NENHUM, tabela.convertRowIndexToView(linhaNecessidade(tabela, idNecessidade)),
                tabela.convertColumnIndexToView(13)));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The release counts as saved once the panel is back in state 0 and no save is running.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the release saved");

        CoreBdUtil.getInstance().getSession().clear();
        // The identifier comes from the screen's current object, but the release itself is read
        // fresh from the cleared session.
        Long idLiberacao = ((LiberacaoNecCompra) tela.getCurrentObject()).getIdentificador();
        LiberacaoNecCompra liberacao = CoreBdUtil.getInstance().getSession().get(LiberacaoNecCompra.class, idLiberacao);
        assertEquals(StaticObjects.getUsuario().getIdentificador(), liberacao.getUsuarioLiberacao().getIdentificador());
        LiberacaoNecCompraItem item = liberacao.getItensLiberacao().stream()
                .filter(i -> idNecessidade.equals(i.getNecessidadeCompra().getIdentificador())).findFirst().orElseThrow();
        assertEquals(EnumConstTipoOperacao.NENHUM.getValue(), item.getTipoOperacao());
        NecessidadeCompra liberada = CoreBdUtil.getInstance().getSession().get(NecessidadeCompra.class, idNecessidade);
        // The need must point at the very item saved in this release, not just at some item.
        assertNotNull(liberada.getLiberacaoNecCompraItem());
        assertEquals(item.getIdentificador(), liberada.getLiberacaoNecCompraItem().getIdentificador());

        // A second new release and search on the same day must no longer list the released need.
        // The check runs right after the answered search message, and the empty release is then
        // cancelled.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        pesquisarNecessidades(tela, diaSemHora);
        assertEquals(-1, linhaNecessidade(tabela, idNecessidade));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new release dropped");
    }

    /**
     * A need already released, picked by hand ("Necessidade de Compra" filter) on a new release:
     * the screen refuses it with "Necessidade de Compra ja foi liberada." and adds no row.
     */
    @Test
    @Order(31)
    void necessidadeJaLiberadaERecusadaNaLiberacao() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        // Today's date is formatted and parsed again so the need is dated at midnight.
        NecessidadeCompra necessidade = necessidade("Presilha " + n, DIA.parse(DIA.format(new Date())));
        LiberacaoNecCompra anterior = new LiberacaoNecCompra();
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setDataCadastro(new Date());
        anterior.setUsuarioLiberacao(StaticObjects.getUsuario());
        LiberacaoNecCompraItem item = new LiberacaoNecCompraItem();
        item.setLiberacaoNecCompra(anterior);
        item.setNecessidadeCompra(necessidade);
        item.setTipoOperacao(EnumConstTipoOperacao.NENHUM.getValue());
        anterior.getItensLiberacao().add(item);
        // The need is linked to the first item of the saved release and saved again, so it is
        // stored as already released.
        necessidade.setLiberacaoNecCompraItem(TelaCadastro.salvar(anterior).getItensLiberacao().get(0));
        TelaCadastro.salvar(necessidade);
        CoreBdUtil.getInstance().getSession().clear();
        // The need is read from the cleared session, with its link, and handed to the screen as if
        // the filter's search had found it.
        NecessidadeCompra lida = CoreBdUtil.getInstance().getSession().get(NecessidadeCompra.class, necessidade.getIdentificador());

        LiberacaoNecCompraFrame tela = (LiberacaoNecCompraFrame) UiTestSupport.openScreen(LiberacaoNecCompraFrame.class.getName());
        ContatoTable tabela = field(tela, "tblNecessidadesCompra");
        SearchEntityFrame pnlNecessidade = field(tela, "pnlNecessidadeCompra");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // as the search of the filter "Necessidade de Compra" finding it
        SwingUtilities.invokeLater(() -> {
            pnlNecessidade.setAndShowCurrentObject(lida);
            tela.objectFindChanged(lida, pnlNecessidade);
        });
        UiTestSupport.answer("Necessidade de Compra ja foi liberada.", JOptionPane.OK_OPTION);
        // A refused need must add no row.
        assertEquals(0, tabela.getObjects().size());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new release dropped");
    }

    /**
     * A new purchase need group, urgent: the product typed twice in "Produto" gives two needs of
     * its grade, of 12 and 8 typed in the quantity of each; saved, the group keeps one need of 20
     * (the needs of the same grade and cost centre joined), urgent, of the logged user as the
     * requester, pointing at the group.
     */
    @Test
    @Order(32)
    void grupoDeNecessidadesJuntaAsDaMesmaGradeESalva() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        TipoItemSped tipo = new TipoItemSped();
        tipo.setCodigo("00");
        tipo.setDescricao("Mercadoria " + n);
        // The base need is used for its product only; it is not in the group, so the query below,
        // which is by group, leaves it out.
        NecessidadeCompra base = necessidade("Gaxeta " + n, new Date());
        Produto produto = base.getGradeCor().getProdutoGrade().getProduto();
        // The product is given a saved item type and saved again before the screen types it in.
        produto.setTipoIemSped(TelaCadastro.salvar(tipo));
        TelaCadastro.salvar(produto);
        Long idGrade = base.getGradeCor().getIdentificador();

        GrupoNecCompraFrame tela = (GrupoNecCompraFrame) UiTestSupport.openScreen(GrupoNecCompraFrame.class.getName());
        ContatoTable itens = field(tela, "tblItensNecessidade");
        ContatoTable quantidade = field(tela, "tblItensNecessidadeForn");
        ContatoTextField txtProduto = field(tela, "txtIdProduto");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        for (double qtd : new double[] {12.0, 8.0}) {
            // Typing the product code and firing focusLost does what leaving the field does on the
            // screen: it adds a need for the product with no quantity yet.
            onEdt(() -> {
                txtProduto.setText(String.valueOf(produto.getIdentificador()));
                tela.focusLost(new FocusEvent(txtProduto, FocusEvent.FOCUS_LOST));
            });
            // The wait looks for a need with no quantity. On the second pass the first need
            // already holds 12, so only the newly added row matches.
            waitUntil(() -> itens.getObjects().stream().anyMatch(o -> ((NecessidadeCompra) o).getQuantidadeNecessidade() == null),
                    "a need of the product added");
            onEdt(() -> {
                // The newest row is taken as the last in the model and selected. The quantity is
                // then typed in column 3 of row 0 of the quantity table shown for that selection.
                int linha = itens.getObjects().size() - 1;
                itens.setRowSelectionInterval(itens.convertRowIndexToView(linha), itens.convertRowIndexToView(linha));
                quantidade.setValueAt(qtd, 0, quantidade.convertColumnIndexToView(3));
            });
        }
        click(field(tela, "rdbTipoNecessidadeUrgente"));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait also ends on any message dialog, so a refusal surfaces in the assertion below
        // with the messages seen.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the group saved");
        GrupoNecCompra salvo = (GrupoNecCompra) tela.getCurrentObject();
        assertNotNull(salvo.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        // The needs are selected by the saved group, so other needs of the same colour grade are
        // not counted.
        List<NecessidadeCompra> salvas = CoreBdUtil.getInstance().getSession()
                .createQuery("from NecessidadeCompra n where n.grupoNecCompra.identificador = :grupo", NecessidadeCompra.class)
                .setParameter("grupo", salvo.getIdentificador()).list();
        assertEquals(1, salvas.size());
        assertEquals(idGrade, salvas.get(0).getGradeCor().getIdentificador());
        // The two needs of the same colour grade are joined into one: 12 + 8 = 20.
        assertEquals(20.0, salvas.get(0).getQuantidadeNecessidade(), 0.001);
        assertEquals((short) 1, salvas.get(0).getTipoNecessidade().shortValue());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvas.get(0).getUsuarioSolicitante().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvas.get(0).getEmpresa().getIdentificador());
    }

    /**
     * A group whose need has already given a quotation, shown on the group screen: "Excluir" is
     * refused with "Já foi gerado Cotações para as necessidades." and the group stays.
     */
    @Test
    @Order(33)
    void grupoComCotacaoGeradaNaoEExcluido() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        NecessidadeCompra necessidade = necessidade("Junta " + n, new Date());
        GrupoNecCompra grupo = new GrupoNecCompra();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setTipoNecessidade((short) 0);
        necessidade.setGrupoNecCompra(grupo);
        // An empty saved quotation item linked to the need is enough to make the group count as
        // already quoted.
        necessidade.setItemCotacaoCompraGerada(TelaCadastro.salvar(new ItemCotacaoCompraGerada()));
        grupo.getNecessidadesCompra().add(necessidade);
        // The need is saved through the group's list, with its link to the group set just above.
        Long idGrupo = TelaCadastro.salvar(grupo).getIdentificador();

        GrupoNecCompraFrame tela = (GrupoNecCompraFrame) UiTestSupport.openScreen(GrupoNecCompraFrame.class.getName());
        onEdt(() -> tela.findFromPrimaryKey(idGrupo));
        waitUntil(() -> tela.getCurrentObject() != null, "the group shown");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Excluir"));
        UiTestSupport.answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        // The refusal is read from the error log kept by TelaCadastro rather than from a dialog.
        String texto = TelaCadastro.erroLog();
        assertTrue(texto.contains("Já foi gerado Cotações para as necessidades."), texto);
        CoreBdUtil.getInstance().getSession().clear();
        // The group must still be stored after the refused delete.
        assertNotNull(CoreBdUtil.getInstance().getSession().get(GrupoNecCompra.class, idGrupo));
    }

    /**
     * A supplier of its own with a third-party invoice of 12 of a product at 2.50: the listing of
     * purchases by supplier, "Notas de Terceiros", filtered on that supplier, prints to the viewer
     * one line with the supplier, the invoice number and the product.
     */
    @Test
    @Order(34)
    void listagemComprasPorFornecedorImprimeAsNotasDeTerceiros() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        // The need is made only for its new product, which becomes the invoice item.
        Produto produto = necessidade("Valvula " + n, new Date()).getGradeCor().getProdutoGrade().getProduto();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Hidraulica " + n);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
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
        unidade.setUnidadeFatPadrao((short) 1);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // Adding 1 keeps the invoice number between 1 and 1000000 and tied to this run's suffix.
        nota.setNumeroNota((int) n + 1);
        nota.setSerie("1");
        nota.setDataEmissao(DIA.parse("20/01/2026"));
        nota.setDataEntrada(DIA.parse("21/01/2026"));
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(12.0);
        item.setValorUnitario(2.5);
        // The item total matches its figures: 12 at 2.50 is 30.00.
        item.setValorTotal(30.0);
        nota.getItemNotaTerceiros().add(item);
        TelaCadastro.salvar(nota);

        ListagemComprasFornecedorFrame tela = (ListagemComprasFornecedorFrame) UiTestSupport.openScreen(ListagemComprasFornecedorFrame.class.getName());
        RangeEntityFinderFrame fornecedores = field(tela, "pnlFornecedor");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // An effectively final copy of the supplier, so the lambda below can use it.
        Fornecedor escolhido = fornecedor;
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbNotasTerceiros")).doClick();
                ((ContatoCheckBox) field(tela, "chkFiltrarFornecedor")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The supplier range starts and ends at the same supplier, so the listing covers this
            // one supplier.
            fornecedores.getPnlInicial().setAndShowCurrentObject(escolhido);
            fornecedores.getPnlFinal().setAndShowCurrentObject(escolhido);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            // The viewer option is picked from the print combo, so the report opens in the viewer
            // where its texts can be read. If several items match, the last one found is selected.
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing of purchases");
        assertTrue(textos.contains("Compras por Fornecedor - Notas de Terceiros"), textos::toString);
        assertTrue(textos.contains("Hidraulica " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(n + 1)), textos::toString);
        assertTrue(textos.contains("Valvula " + n), textos::toString);
        // The invoice has one item, so the product must be printed exactly once.
        assertEquals(1, textos.stream().filter(t -> t.equals("Valvula " + n)).count());
    }

    private static void visualizar(PrintReportPanel imprimir) {
        // Same selection as in the supplier listing test: the last combo item whose option is
        // VISUALIZAR is selected. Callers run it on the event dispatch thread.
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * A purchase order of 236.00 to a supplier of its own: the purchase order listing, from its
     * code to its code, prints to the viewer one order: its code, the supplier and the count.
     */
    @Test
    @Order(35)
    void listagemOrdemCompraImprimeAsOrdensDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Atacadista " + n);
        // The billing unit holds only the saved person, which the listing prints as the supplier.
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        OrdemCompra ordem = new OrdemCompra();
        ordem.setEmpresa(StaticObjects.getLogedEmpresa());
        ordem.setDataEmissao(DIA.parse("22/01/2026"));
        ordem.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ordem.setValorTotal(236.0);
        // The identifier is narrowed to int because the code fields of the listing take integers.
        int id = TelaCadastro.salvar(ordem).getIdentificador().intValue();

        ListagemOrdemCompraFrame tela = (ListagemOrdemCompraFrame) UiTestSupport.openScreen(ListagemOrdemCompraFrame.class.getName());
        ContatoIntegerTextField inicial = field(tela, "txtCodigoInicial");
        ContatoIntegerTextField fim = field(tela, "txtCodigoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setInteger(id);
            fim.setInteger(id);
            visualizar(imprimir);
        });
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing of purchase orders");
        assertTrue(textos.contains(String.valueOf(id)), textos::toString);
        assertTrue(textos.contains("22/01/2026"), textos::toString);
        assertTrue(textos.contains("Atacadista " + n), textos::toString);
        // The range is a single code, so the listing counts exactly one order.
        assertTrue(textos.contains("Total de ordens: 1"), textos::toString);
    }

    /**
     * The purchase order listing from code 20 to code 10: refused with "Código inicial não pode
     * ser maior que o código final." and nothing printed.
     */
    @Test
    @Order(36)
    void listagemOrdemCompraComFaixaInvertidaERecusada() throws Exception {
        loggedIn();
        ListagemOrdemCompraFrame tela = (ListagemOrdemCompraFrame) UiTestSupport.openScreen(ListagemOrdemCompraFrame.class.getName());
        ContatoIntegerTextField inicial = field(tela, "txtCodigoInicial");
        ContatoIntegerTextField fim = field(tela, "txtCodigoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setInteger(20);
            fim.setInteger(10);
            visualizar(imprimir);
        });
        // OK is clicked directly, because the check of the inverted range happens before any
        // report is made.
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Código inicial não pode ser maior que o código final.", JOptionPane.OK_OPTION);
        // No report viewer may be open after the refusal.
        assertEquals(null, UiTestSupport.viewer());
    }

    /** A new proforma invoice with the description, product and quantity given (null: left empty). */
    private static ProformeInvoiceFrame novaProforma(MainFrame main, String descricao, Produto produto, Double quantidade) throws Exception {
        // The screen is opened and switched to insert mode before its fields are looked up and
        // filled.
        ProformeInvoiceFrame tela = (ProformeInvoiceFrame) UiTestSupport.openScreen(ProformeInvoiceFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ProdutoSearchFrame pnlProduto = field(tela, "pnlProduto");
        ContatoDoubleTextField txtQuantidade = field(tela, "txtQuantidade");
        onEdt(() -> {
            txtDescricao.setText(descricao);
            // With a null product the product finder is left empty, which is the refused case.
            if (produto != null) {
                pnlProduto.setAndShowCurrentObject(produto);
            }
            txtQuantidade.setDouble(quantidade);
        });
        // The screen is returned right after Salvar without waiting. Callers wait for the save or
        // answer the refusal themselves.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        return tela;
    }

    /**
     * A proforma invoice of 40 of a product: saved from its screen, it is stored with the
     * description, the product and the quantity, in the logged company.
     */
    @Test
    @Order(37)
    void proformaInvoiceGuardaProdutoEQuantidade() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        Produto produto = necessidade("Rolamento " + n, new Date()).getGradeCor().getProdutoGrade().getProduto();
        ProformeInvoiceFrame tela = novaProforma(main, "Proforma importacao " + n, produto, 40.0);
        // The wait also ends on a message dialog, so a refused save is reported by the assertion
        // below.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the proforma saved");
        ProformeInvoice salva = (ProformeInvoice) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);
        CoreBdUtil.getInstance().getSession().clear();
        ProformeInvoice lida = CoreBdUtil.getInstance().getSession().get(ProformeInvoice.class, salva.getIdentificador());
        assertEquals("Proforma importacao " + n, lida.getDescricao());
        assertEquals(produto.getIdentificador(), lida.getProduto().getIdentificador());
        assertEquals(40.0, lida.getQuantidade(), 0.001);
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lida.getEmpresa().getIdentificador());
    }

    /**
     * A proforma invoice without a product: refused with "Produto é obrigatório!" and the screen
     * stays in insert mode.
     */
    @Test
    @Order(38)
    void proformaInvoiceSemProdutoERecusada() throws Exception {
        MainFrame main = loggedIn();
        novaProforma(main, "Proforma sem produto", null, 5.0);
        UiTestSupport.answer("Produto é obrigatório!", JOptionPane.OK_OPTION);
        // A refused save keeps the screen in insert mode, state 2, until the insert is cancelled.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the proforma dropped");
    }

    /**
     * A goods receipt of a third-party invoice of a supplier of its own: the goods receipt
     * listing, from its code to its code, prints to the viewer the receipt with the invoice
     * number, its entry date and the supplier.
     */
    @Test
    @Order(39)
    void listagemRecepcaoMercadoriasImprimeAsRecepcoesDaFaixa() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Transportes e Pecas " + n);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // Adding 7 gives an invoice number that can be recognised in the printed listing.
        nota.setNumeroNota((int) n + 7);
        nota.setSerie("1");
        nota.setDataEntrada(DIA.parse("23/01/2026"));
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        RecepcaoMercadorias recepcao = new RecepcaoMercadorias();
        recepcao.setEmpresa(StaticObjects.getLogedEmpresa());
        // The reception is linked to the saved invoice, whose number and entry date the listing
        // prints.
        recepcao.setNotaFiscalTerceiros(TelaCadastro.salvar(nota));
        int id = TelaCadastro.salvar(recepcao).getIdentificador().intValue();

        // The screen is kept as Object, since field looks fields up by reflection on any object.
        Object tela = UiTestSupport.openScreen(ListagemRecepacaoMercadoriasFrame.class.getName());
        ContatoIntegerTextField inicial = field(tela, "txtCodigoInicial");
        ContatoIntegerTextField fim = field(tela, "txtCodigoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            inicial.setInteger(id);
            fim.setInteger(id);
            visualizar(imprimir);
        });
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing of goods receipts");
        assertTrue(textos.contains(String.valueOf(id)), textos::toString);
        assertTrue(textos.contains(String.valueOf(n + 7)), textos::toString);
        assertTrue(textos.contains("23/01/2026"), textos::toString);
        assertTrue(textos.contains("Transportes e Pecas " + n), textos::toString);
        assertTrue(textos.contains("Total de recepções: 1"), textos::toString);
    }

    /** Picks, in the search dialog the button opens, the record of the identifier given. */
    public static void escolher(AbstractButton pesquisar, Long id) throws Exception {
        click(pesquisar);
        // A one-element array holds the dialog, so the polling lambda can hand it back. The last
        // showing FinderFrame found is kept.
        FinderFrame[] finder = new FinderFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    finder[0] = (FinderFrame) w;
                }
            }
            return finder[0] != null;
        }, "the search dialog");
        onEdt(() -> {
            // The first combo box of the dialog is set to search by "identificador", and the first
            // text field gets the identifier.
            UiTestSupport.find(finder[0], ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder[0], ContatoTextField.class, t -> true).setText(String.valueOf(id));
        });
        click(button(finder[0].getContentPane(), "Pesquisar"));
        // Exactly one row must match the identifier before it is selected and confirmed.
        waitUntil(() -> UiTestSupport.find(finder[0], ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        onEdt(() -> UiTestSupport.find(finder[0], ContatoTable.class, t -> true).setRowSelectionInterval(0, 0));
        click(button(finder[0].getContentPane(), "Confirmar"));
        // The wait for the dialog to close keeps the caller from reading the screen before the
        // choice is applied.
        waitUntil(() -> !finder[0].isShowing(), "the search closed");
    }

    /**
     * A new supplier lead time: the supplier's billing unit, a product grade found with the
     * product search, its lead time typed (6 days; preferential purchase as given) and, when asked,
     * the logged company found with the company search; then saved.
     */
    private static LeadTimeFornecedorFrame novoLeadTime(MainFrame main, long n, boolean comEmpresa, boolean preferencial) throws Exception {
        // Filling and saving are split so other callers can use preencherLeadTime and change the
        // form before saving.
        LeadTimeFornecedorFrame tela = preencherLeadTime(main, n, comEmpresa, preferencial);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        return tela;
    }

    /**
     * The new supplier lead time of {@link #novoLeadTime} (its product "Correia n", supplier
     * "Borrachas n", entry payment condition "A vista entrada n", entry nature "Compra para
     * revenda n" and freight "CIF n"), filled in and not yet saved.
     */
    static LeadTimeFornecedorFrame preencherLeadTime(MainFrame main, long n, boolean comEmpresa, boolean preferencial) throws Exception {
        // The need is made only for its colour grade, which is then picked with the product
        // search.
        NecessidadeCompra base = necessidade("Correia " + n, new Date());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Borrachas " + n);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        // The saved billing unit is later set directly into the screen's unit finder.
        UnidadeFatFornecedor escolhida = TelaCadastro.salvar(unidade);
        // the fiscal preferences tab lists the entry payment conditions, the entry natures and the freight types
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A vista entrada " + n);
        condicao.setAtivo((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        TelaCadastro.salvar(condicao);
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Compra para revenda " + n);
        natureza.setEntradaSaida((short) 0);
        natureza.setAtivo((short) 1);
        TelaCadastro.salvar(natureza);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("CIF " + n);
        frete.setAtivo((short) 1);
        frete.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(frete);
        // All lookup records are saved before the screen opens, so the screen's lists can include
        // them.
        LeadTimeFornecedorFrame tela = (LeadTimeFornecedorFrame) UiTestSupport.openScreen(LeadTimeFornecedorFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pnlUnidade = field(tela, "entityUnidadeFaturamentoFornecedor");
        onEdt(() -> pnlUnidade.setAndShowCurrentObject(escolhida));
        // The identifier searched is that of the need's colour grade, not the product's.
        escolher(field(tela, "btnSearchProduto"), base.getGradeCor().getIdentificador());
        MentorTable produtos = field(tela, "tblProdutos");
        waitUntil(() -> produtos.getObjects().size() == 1, "the product's grade listed");
        onEdt(() -> {
            // Column 4 of the model holds the lead time of 6 days and column 8 holds the
            // preferential purchase flag. Both are converted to view indices for setValueAt.
            produtos.setValueAt(6, 0, produtos.convertColumnIndexToView(4));
            produtos.setValueAt(preferencial, 0, produtos.convertColumnIndexToView(8));
        });
        // The company is added only when asked, and it is found with the same search dialog
        // helper.
        if (comEmpresa) {
            escolher(field(tela, "btnSearchEmpresa"), StaticObjects.getLogedEmpresa().getIdentificador());
            MentorTable empresas = field(tela, "tblEmpresas");
            waitUntil(() -> empresas.getObjects().size() == 1, "the company listed");
        }
        return tela;
    }

    /**
     * A supplier's lead time of 6 days for a product, for the logged company: saved from the lead
     * time screen, it keeps the supplier's unit, the product's grade with its 6 days and the
     * company.
     */
    @Test
    @Order(40)
    void leadTimeFornecedorGuardaOPrazoDoProduto() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        LeadTimeFornecedorFrame tela = novoLeadTime(main, n, true, false);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the lead time saved");
        LeadTimeFornecedor salvo = (LeadTimeFornecedor) tela.getCurrentObject();
        assertNotNull(salvo.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);
        CoreBdUtil.getInstance().getSession().clear();
        LeadTimeFornecedor lido = CoreBdUtil.getInstance().getSession().get(LeadTimeFornecedor.class, salvo.getIdentificador());
        assertEquals("Borrachas " + n, lido.getUnidadeFatFornecedor().getPessoa().getNome());
        assertEquals(1, lido.getLeadTimeFornProduto().size());
        assertEquals("Correia " + n, lido.getLeadTimeFornProduto().get(0).getGradeCor().getProdutoGrade().getProduto().getNome());
        // The single product line keeps the 6 days typed in column 4.
        assertEquals(6, lido.getLeadTimeFornProduto().get(0).getLeadTime().intValue());
        assertEquals(1, lido.getLeadTimeFornEmpresa().size());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lido.getLeadTimeFornEmpresa().get(0).getEmpresa().getIdentificador());
    }

    /**
     * A lead time whose product is marked for preferential purchase with no fiscal information:
     * refused with "Informações fiscais são obrigatórias quando informado aquisição preferencial."
     */
    @Test
    @Order(41)
    void leadTimePreferencialSemInformacaoFiscalERecusado() throws Exception {
        MainFrame main = loggedIn();
        // Preferential purchase is marked while the fiscal information is left empty, so the save
        // must be refused.
        novoLeadTime(main, System.nanoTime() % 1000000, true, true);
        UiTestSupport.answer("Informações fiscais são obrigatórias quando informado aquisição preferencial.", JOptionPane.OK_OPTION);
        // After the refusal the screen stays in insert mode, state 2.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the lead time dropped");
    }

    /** The supplier analysis of January 2026 with the supplier found by its code (the screen shows its billing unit). */
    private static AnaliseFornecedorFrame analiseDoFornecedor(UnidadeFatFornecedor unidade, String nome) throws Exception {
        AnaliseFornecedorFrame tela = (AnaliseFornecedorFrame) UiTestSupport.openScreen(AnaliseFornecedorFrame.class.getName());
        IdentificadorTextField txtFornecedor = field(tela, "txtIdentificadorFornecedor");
        Container pnlData = field(tela, "pnlData");
        ContatoTextField txtNome = field(tela, "txtNomeFornecedor");
        // The code typed into the supplier field is the identifier of unidade's Fornecedor.
        Long idUnidade = unidade.getFornecedor().getIdentificador();
        onEdt(() -> {
            try {
                // The first two date fields of pnlData, in component order, are taken as the start
                // and end of January 2026. The code fails with an index error if the panel holds
                // fewer than two.
                List<ContatoDateTextField> datas = new java.util.ArrayList<>();
                for (java.awt.Component c : pnlData.getComponents()) {
                    if (c instanceof ContatoDateTextField) {
                        datas.add((ContatoDateTextField) c);
                    }
                }
                datas.get(0).setCurrentDate(DIA.parse("01/01/2026"));
                datas.get(1).setCurrentDate(DIA.parse("31/01/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            txtFornecedor.setLong(idUnidade);
            // Firing focusLost after typing the code makes the screen look the supplier up, as
            // leaving the field would.
            tela.focusLost(new FocusEvent(txtFornecedor, FocusEvent.FOCUS_LOST));
        });
        // The supplier counts as found once the name field starts with the name followed by " / ",
        // which the screen puts after the person's name.
        waitUntil(() -> txtNome.getText() != null && txtNome.getText().startsWith(nome + " / "), "the supplier found");
        return tela;
    }

    /**
     * A supplier with no invoice checked by quality: "Carregar" on the supplier analysis says
     * "Não foram encontradas Conferências de Notas nesta data com esse fornecedor!" and lists
     * nothing.
     */
    @Test
    @Order(43)
    void analiseFornecedorSemConferenciasAvisa() throws Exception {
        loggedIn();
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Armazem " + n);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        unidade.setPessoa(pessoa);
        AnaliseFornecedorFrame tela = analiseDoFornecedor(TelaCadastro.salvar(unidade), "Armazem " + n);
        click(field(tela, "btnCarregar"));
        UiTestSupport.answer("Não foram encontradas Conferências de Notas nesta data com esse fornecedor!", JOptionPane.OK_OPTION);
        // With no quality check in the period, the model table must stay empty.
        assertEquals(0, ((ContatoTable) field(tela, "tblModeloFicha")).getObjects().size());
    }

    /** A third-party invoice of the supplier entered on the day given, checked by quality with the value given for the item. */
    private static void conferencia(UnidadeFatFornecedor unidade, String entrada, ModeloFichaTecnica modelo, ItemModeloFichaTecnica item, String valor) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // The remainder plus 1 gives an invoice number between 1 and 900000000, which fits in an
        // int.
        nota.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        nota.setDataEntrada(DIA.parse(entrada));
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatFornecedor(unidade);
        LiberacaoNFTerceirosQualidade qualidade = new LiberacaoNFTerceirosQualidade();
        qualidade.setEmpresa(StaticObjects.getLogedEmpresa());
        qualidade.setDataCadastro(new Date());
        // The quality release is saved first, because both the invoice release and the checked
        // item point to it.
        qualidade = TelaCadastro.salvar(qualidade);
        LiberacaoNFTerceiros liberacao = new LiberacaoNFTerceiros();
        // The invoice release ties the saved invoice to the quality release, so the check is
        // reached from the supplier's invoice.
        liberacao.setNotaTerceiros(TelaCadastro.salvar(nota));
        liberacao.setLiberacaoQualidade(qualidade);
        TelaCadastro.salvar(liberacao);
        ItemLiberacaoNFTerceirosQualidade itemQualidade = new ItemLiberacaoNFTerceirosQualidade();
        itemQualidade.setLiberacaoQualidade(qualidade);
        itemQualidade.setQuantidade(1.0);
        InfAdicionalItemConfNFTerc inf = new InfAdicionalItemConfNFTerc();
        inf.setModeloFicha(modelo);
        // Each record is saved before the record that points to it: checked item, then additional
        // information with the model, then the value typed for the model's item.
        inf.setItemLiberacaoQualidade(TelaCadastro.salvar(itemQualidade));
        ItemInfAdicionalItemConfNFTerc informado = new ItemInfAdicionalItemConfNFTerc();
        informado.setInfAdicionalItemConfNFe(TelaCadastro.salvar(inf));
        informado.setItensModeloFichaTecnica(item);
        // The value is stored as text, so "12,5" is kept with its decimal comma.
        informado.setValor(valor);
        TelaCadastro.salvar(informado);
    }

    /**
     * A supplier whose invoices of 10/01 and 12/01/2026 were checked with a humidity of 10 and
     * 12,5 (and one of December with 40): the supplier analysis of January, loaded for the
     * supplier, lists the technical sheet model and, for its item, the average 11.25 of the
     * month's checks.
     */
    @Test
    @Order(42)
    void analiseFornecedorMostraAMediaDasConferenciasDoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cerealista " + n);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setDataCadastro(new Date());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        unidade.setPessoa(pessoa);
        unidade.setUnidadeFatPadrao((short) 1);
        unidade = TelaCadastro.salvar(unidade);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("Recebimento de graos " + n);
        modelo = TelaCadastro.salvar(modelo);
        ItemModeloFichaTecnica umidade = new ItemModeloFichaTecnica();
        umidade.setDescricao("Umidade");
        umidade.setNrSequencial(1);
        umidade = TelaCadastro.salvar(umidade);
        // Two checks fall in January and one in December, outside the 01/01 to 31/01 range. Only
        // January counts: (10 + 12.5) / 2 = 11.25, whereas counting December too would give 62.5 /
        // 3, about 20.83.
        conferencia(unidade, "10/01/2026", modelo, umidade, "10");
        conferencia(unidade, "12/01/2026", modelo, umidade, "12,5");
        conferencia(unidade, "15/12/2025", modelo, umidade, "40");

        AnaliseFornecedorFrame tela = analiseDoFornecedor(unidade, "Cerealista " + n);
        click(field(tela, "btnCarregar"));
        ContatoTable modelos = field(tela, "tblModeloFicha");
        ContatoTable itens = field(tela, "tblItemModeloFicha");
        waitUntil(() -> modelos.getObjects().size() == 1, "the technical sheet model listed");
        // The rows of the model table are the models' descriptions as strings.
        assertEquals("Recebimento de graos " + n, modelos.getObjects().get(0));
        // Selecting the model's row is what loads its items into the second table.
        onEdt(() -> modelos.setRowSelectionInterval(0, 0));
        waitUntil(() -> itens.getObjects().size() == 1, "the model's item listed");
        ItemModeloFichaTecnica media = (ItemModeloFichaTecnica) itens.getObjects().get(0);
        assertEquals("Umidade", media.getDescricao());
        // The average comes back as text in the item's suggested value, and it must parse with a
        // decimal point.
        assertEquals(11.25, Double.parseDouble(media.getValorSugerido()), 0.0001);
    }
}
