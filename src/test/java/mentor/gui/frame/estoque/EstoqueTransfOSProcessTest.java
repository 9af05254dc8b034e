/*
 * Two tests drive the transfer screens through the UI: they save a line or made-to-order transfer,
 * meet the messages that refuse bad input along the way, and then reload the saved record to check
 * its quantities. The other two tests build such transfers directly, with a centre-to-centre
 * transfer from transferencia, and print them through imprimirTransferencia. The UI tests rely on
 * the body panel state, where 2 means inserting and 0 means idle after a save. Each UI test waits
 * for that state and for saving() to end before reading results. Before each reload the database
 * session is cleared, so the record is read again instead of taken from the objects the session
 * already holds.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEnc;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSEncOS;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLin;
import com.touchcomp.basementor.model.vo.TransfEstoqueOSLinOS;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.transferenciaestoqueoslinha.TransfEstoqueOSLinFrame;
import mentor.gui.frame.estoque.transferenciaestoqueoslinha.relatorios.IndividualTransfEstoqueOSLin;
import mentor.gui.frame.estoque.transferenciaestoqueossobenc.TransfEstoqueOSSobEncFrame;
import mentor.gui.frame.estoque.transferenciaestoqueossobenc.relatorios.IndividualTransfEstoqueSobEnc;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.ManufaturaListagensSobEncomendaProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock transfers for production orders, in line ("Transf. Estoque OS Linha") and made to order,
 * from the menu: the materials the sub-orders take are moved from one stock centre to another.
 */
@Order(30)
class EstoqueTransfOSProcessTest {

    /**
     * tipo goes to setTipoEstProprioTerceiros. The tests use 0 for own stock and 1 for third
     * parties, and processing refuses to move stock between the two types.
     */
    private static CentroEstoque centro(String nome, short tipo) throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao(nome);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros(tipo);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        return TelaCadastro.salvar(centro);
    }

    /**
     * Unlike the grade of the individual reports test, this product has no unit. Its colour comes
     * from ManufaturaListagensSobEncomendaProcessTest.cor.
     */
    private static GradeCor grade(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade.setCor(ManufaturaListagensSobEncomendaProcessTest.cor("Cor " + nome));
        return TelaCadastro.salvar(grade);
    }

    /**
     * Only clicks the toolbar's Salvar. Callers then wait for a message or for the panel state
     * themselves.
     */
    private static void salvarTela(MainFrame main) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
    }

    /**
     * A line order whose sub-order makes 5 of a product whose formula takes 3 of a material per 2
     * made. Saving with no description is refused ("Campo descrição é obrigatório."); processing
     * from a centre of own stock to one of third parties' is refused ("... devem ser do mesmo
     * tipo(propri/terceiros)."); the sub-order typed (order code and number) and not processed is
     * refused on saving ("Processe as OS/SUBOS ..."); processed between two own centres it
     * gives a transfer of 7.5 of the material, noting that the origin lacks it, which is saved
     * with the sub-order.
     */
    @Test
    void transferenciaLevaOsMateriaisDaFormulaDaSubOS() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP OSLIN " + System.nanoTime() % 1000000;
        // An order code of 900000000 plus up to eight digits from the clock. It is typed later
        // into txtOS, so the screen finds this test's order.
        long codigo = 900000000L + System.nanoTime() % 100000000L;
        GradeCor material = grade("Chapa " + m);
        GradeCor feito = grade("Painel " + m);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Formula " + m);
        formula.setGradeCor(feito);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        formula.setFormulacaoPrincipal((short) 1);
        formula.setDataCadastro(new Date());
        // The formula takes 3 of the material for every 2 made, as set on the item below.
        formula.setQuantidadeReferenciaProd(2.0);
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeFormulaProduto(formula);
        item.setGradeCor(material);
        item.setQuantidade(3.0);
        formula.getItemGradeFormulaProduto().add(item);
        formula = TelaCadastro.salvar(formula);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(codigo);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(new Date());
        os.setGradeCor(feito);
        os.setGradeFormulaProduto(formula);
        // With 5 to make, the transfer needs 5 × 3 / 2 = 7.5 of the material.
        os.setQuantidadePrevProd(5.0);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Cortar " + m);
        sub.setGradeCor(feito);
        sub.setGradeFormulaProduto(formula);
        sub.setQuantidadePrevista(5.0);
        os.getSubDivisoesOS().add(sub);
        TelaCadastro.salvar(os);
        CentroEstoque origem = centro("Almox " + m, (short) 0);
        CentroEstoque destino = centro("Linha " + m, (short) 0);
        // A third-party centre used only to provoke the refusal for mismatched centre types.
        CentroEstoque terceiros = centro("Terceiros " + m, (short) 1);

        TransfEstoqueOSLinFrame tela = (TransfEstoqueOSLinFrame) UiTestSupport.openScreen(TransfEstoqueOSLinFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Saving a new record with an empty description must show the required-field message.
        // answer closes it with OK.
        salvarTela(main);
        answer("Campo descrição é obrigatório.", JOptionPane.OK_OPTION);

        ContatoTextField descricao = field(tela, "txtDescricao");
        SearchEntityFrame pnlOrigem = field(tela, "pnlCentroEstoqueOrigem");
        SearchEntityFrame pnlDestino = field(tela, "pnlCentroEstoqueDestino");
        ContatoLongTextField txtOS = field(tela, "txtOS");
        ContatoShortTextField txtSubOS = field(tela, "txtSubOS");
        ContatoTable subOS = field(tela, "tblSubOS");
        ContatoTable itens = field(tela, "tblItensTransf");
        AbstractButton processar = field(tela, "btnProcessarOS");
        // Fields are set on the Swing event thread. The destination is first the third-party
        // centre, so that processing is refused.
        onEdt(() -> {
            descricao.setText(m);
            pnlOrigem.setAndShowCurrentObject(origem);
            pnlDestino.setAndShowCurrentObject(terceiros);
            txtOS.setLong(codigo);
            txtSubOS.setShort((short) 1);
        });
        // btnOk adds the typed order and sub-order number as a row of tblSubOS.
        click((ContatoButton) field(tela, "btnOk"));
        waitUntil(() -> subOS.getRowCount() == 1, "the sub-order typed");
        click(processar);
        answer("devem ser do mesmo tipo(propri/terceiros).", JOptionPane.OK_OPTION);
        // Switches to an own-stock destination. Saving now is still refused, because the sub-order
        // has not been processed.
        onEdt(() -> pnlDestino.setAndShowCurrentObject(destino));
        salvarTela(main);
        answer("Processe as OS/SUBOS para que seja gerada a transferência.", JOptionPane.OK_OPTION);

        SearchEntityFrame transferencia = field(tela, "pnlTransferencia");
        click(processar);
        // A successful process fills pnlTransferencia, which is the signal that the item rows are
        // ready.
        waitUntil(() -> transferencia.getCurrentObject() != null, "the transfer processed");
        ItemTransfCentroEstoque linha = (ItemTransfCentroEstoque) itens.getObjects().get(0);
        assertEquals(material.getProdutoGrade().getProduto().getIdentificador(), linha.getProduto().getIdentificador());
        // 7.5 = 5 planned × 3 per 2 of reference.
        assertEquals(7.5, linha.getQuantidadeTotal(), 0.0001);
        // The origin centre was just created and holds none of the material, so the observation
        // records the 7.5 that is needed.
        assertTrue(((ContatoTextArea) field(tela, "txtObservacao")).getText().contains("necessário 7.5"));

        salvarTela(main);
        // State 0 with no save running means the save finished and the panel left insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the transfer saved");
        Long id = ((TransfEstoqueOSLin) ((BasePanel) tela).getCurrentObject()).getIdentificador();
        // Clears the session so the lookup below reloads the transfer from the database.
        CoreBdUtil.getInstance().getSession().clear();
        TransfEstoqueOSLin salva = (TransfEstoqueOSLin) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TransfEstoqueOSLin.class), id);
        assertEquals(m, salva.getDescricao());
        assertEquals(origem.getIdentificador(), salva.getCentroEstoqueOrigem().getIdentificador());
        assertEquals(1, salva.getTransfEstoqueOSLinOS().size());
        assertEquals(sub.getDescricao(), salva.getTransfEstoqueOSLinOS().get(0).getSubOS().getDescricao());
        ItemTransfCentroEstoque guardado = salva.getTransferenciaCentroEst().getItemTransfCentroEstoque().get(0);
        assertEquals(7.5, guardado.getQuantidadeTotal(), 0.0001);
        // Each stored item carries the destination centre, which must be the own-stock one chosen
        // after the refusal.
        assertEquals(destino.getIdentificador(), guardado.getDestino().getIdentificador());
        // Closes the screen so the next test starts with no frame open.
        onEdt(main::closeScreen);
    }

    /**
     * Transf. Estoque OS Sob Encomenda: a made-to-order sub-order picked with the screen's search,
     * whose phase formulation takes 4 of a material per 2 made, for an order of 3: without
     * centres the processing is refused ("Informe o centro de estoque de origem."); processed it
     * gives a transfer of 6 of the material, saved with the sub-order.
     */
    @Test
    void transferenciaSobEncomendaLevaOsMateriaisDaFase() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "SUP OSENC " + System.nanoTime() % 1000000;
        GradeCor material = grade("Tinta " + m);
        GradeCor feito = grade("Portao " + m);
        FormulacaoFases fases = new FormulacaoFases();
        fases.setDescricao("Fases " + m);
        fases.setEmpresa(StaticObjects.getLogedEmpresa());
        fases.setAtivo((short) 1);
        fases.setDataCadastro(new Date());
        ItemFormulacaoFases fase = new ItemFormulacaoFases();
        fase.setDescricao("Pintar " + m);
        fase.setFormulacaoFases(fases);
        ItemFormFasesProdutivas usa = new ItemFormFasesProdutivas();
        // The phase's material line takes 4 of the material for each 2 of reference.
        usa.setItemFormulacaoFase(fase);
        usa.setGradeCor(material);
        usa.setQuantidade(4.0);
        usa.setQuantidadeRef(2.0);
        fase.getItensFormFasesProdutivas().add(usa);
        fases.getItemFormulacaoFases().add(fase);
        fases = TelaCadastro.salvar(fases);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(900000000L + System.nanoTime() % 100000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setGradeCor(feito);
        // With 3 to make, the transfer needs 3 × 4 / 2 = 6 of the material.
        os.setQuantidadePrevProd(3.0);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Pintura " + m);
        sub.setFaseProdutiva(ManufaturaListagensSobEncomendaProcessTest.fase(m));
        sub.setItemFormulacaoFases(fases.getItemFormulacaoFases().get(0));
        os.getSubDivisoesOS().add(sub);
        // The sub-order's identifier, read from the saved order, is what the search dialog looks
        // up below.
        Long idSub = TelaCadastro.salvar(os).getSubDivisoesOS().get(0).getIdentificador();
        CentroEstoque origem = centro("Tintas " + m, (short) 0);
        CentroEstoque destino = centro("Pintura " + m, (short) 0);

        TransfEstoqueOSSobEncFrame tela = (TransfEstoqueOSSobEncFrame) UiTestSupport.openScreen(TransfEstoqueOSSobEncFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable subOS = field(tela, "tblSubOS");
        AbstractButton processar = field(tela, "btnProcessarOS");
        // The sub-order is picked through the search dialog. The test searches the "identificador"
        // field for idSub, expects exactly one row and confirms it.
        click((AbstractButton) field(tela, "btnPesquisarOS"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(idSub));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the sub-order in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        // Waits until the dialog has closed and the picked sub-order appears in tblSubOS.
        waitUntil(() -> !finder.isShowing() && subOS.getRowCount() == 1, "the sub-order picked");
        // Processing with no origin centre chosen must be refused with that message.
        click(processar);
        answer("Informe o centro de estoque de origem.", JOptionPane.OK_OPTION);

        SearchEntityFrame transferencia = field(tela, "pnlTransferencia");
        ContatoTextField descricao = field(tela, "txtDescricao");
        SearchEntityFrame pnlOrigem = field(tela, "pnlCentroEstoqueOrigem");
        SearchEntityFrame pnlDestino = field(tela, "pnlCentroEstoqueDestino");
        // Sets the description and two own-stock centres, so the second process is accepted.
        onEdt(() -> {
            descricao.setText(m);
            pnlOrigem.setAndShowCurrentObject(origem);
            pnlDestino.setAndShowCurrentObject(destino);
        });
        click(processar);
        waitUntil(() -> transferencia.getCurrentObject() != null, "the transfer processed");
        salvarTela(main);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the transfer saved");
        Long id = ((TransfEstoqueOSEnc) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        TransfEstoqueOSEnc salva = (TransfEstoqueOSEnc) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TransfEstoqueOSEnc.class), id);
        assertEquals(idSub, salva.getTransfEstoqueOSEncOS().get(0).getSubOS().getIdentificador());
        ItemTransfCentroEstoque guardado = salva.getTransferenciaCentroEst().getItemTransfCentroEstoque().get(0);
        assertEquals(material.getProdutoGrade().getProduto().getIdentificador(), guardado.getProduto().getIdentificador());
        // 6 = 3 ordered × 4 per 2 of reference.
        assertEquals(6.0, guardado.getQuantidadeTotal(), 0.0001);
        onEdt(main::closeScreen);
    }

    /** The stock transfer between the centres that a processed transfer for orders holds. */
    private static TransferenciaCentroEstoque transferencia(CentroEstoque origem, CentroEstoque destino) throws Exception {
        // A centre-to-centre transfer with no items, saved so the order transfers built below can
        // refer to a stored record.
        TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.setDataTransferencia(new Date());
        t.setOrigem(origem);
        t.setDestino(destino);
        return TelaCadastro.salvar(t);
    }

    /**
     * The record of that id found on the transfer screen of the menu, then Imprimir: the texts its
     * "Individual" panel prints to the viewer.
     */
    private static String imprimirTransferencia(Class<? extends BasePanel> tela, Long id, Class<? extends java.awt.Container> painel) throws Exception {
        // Opens the screen, and imprimirRegistro shows the record and opens the report window. The
        // report panel of the given class is found in that window, and its printReportPanel
        // prints. The printed texts are joined with line breaks into one string.
        MainFrame main = UiTestSupport.loggedIn();
        BasePanel aberta = (BasePanel) UiTestSupport.openScreen(tela.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, aberta, id);
        try {
            PrintReportPanel imprimir = field(UiTestSupport.find(janela, painel, p -> true), "printReportPanel");
            return String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the transfer report"));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
    }

    /**
     * A line transfer of its own, between two stock centres, for a sub-order "Dobrar ...": found
     * on its screen, Imprimir, "Individual" prints its description, both centres and the
     * sub-order.
     */
    @Test
    void imprimeTransferenciaOSLinhaComSuasSubOS() throws Exception {
        UiTestSupport.loggedIn();
        String m = "IMP OSLIN " + System.nanoTime() % 1000000;
        GradeCor feito = grade("Perfil " + m);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(900000000L + System.nanoTime() % 100000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataEmissao(new Date());
        os.setGradeCor(feito);
        os.setQuantidadePrevProd(4.0);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Dobrar " + m);
        sub.setGradeCor(feito);
        sub.setQuantidadePrevista(4.0);
        os.getSubDivisoesOS().add(sub);
        os = TelaCadastro.salvar(os);
        TransfEstoqueOSLin transf = new TransfEstoqueOSLin();
        transf.setDescricao(m);
        transf.setEmpresa(StaticObjects.getLogedEmpresa());
        transf.setDataCadastro(new Date());
        transf.setCentroEstoqueOrigem(centro("Deposito " + m, (short) 0));
        transf.setCentroEstoqueDestino(centro("Prensa " + m, (short) 0));
        // The transfer is saved with the centres taken from the same object, so its origin and
        // destination match those of the transfer record.
        transf.setTransferenciaCentroEst(transferencia(transf.getCentroEstoqueOrigem(), transf.getCentroEstoqueDestino()));
        // The link to the sub-order is set both ways before saving, so the transfer is stored with
        // its sub-order.
        TransfEstoqueOSLinOS linha = new TransfEstoqueOSLinOS();
        linha.setSubOS(os.getSubDivisoesOS().get(0));
        linha.setTransfEstoqueOSLin(transf);
        transf.getTransfEstoqueOSLinOS().add(linha);
        Long id = TelaCadastro.salvar(transf).getIdentificador();

        String texto = imprimirTransferencia(TransfEstoqueOSLinFrame.class, id, IndividualTransfEstoqueOSLin.class);
        // The printed title identifies the line report. The other checks find the description,
        // both centres and the sub-order by their suffixed names.
        assertTrue(texto.contains("Transferência de Estoque - OS Linha de Produção"), texto);
        assertTrue(texto.contains(m), texto);
        assertTrue(texto.contains("Deposito " + m) && texto.contains("Prensa " + m), texto);
        assertTrue(texto.contains("Dobrar " + m), texto);
    }

    /**
     * A made-to-order transfer of its own for a sub-order "Lixar ...": found on its screen,
     * Imprimir, "Individual" prints its description, both centres and the sub-order.
     */
    @Test
    void imprimeTransferenciaSobEncomendaComSuasSubOS() throws Exception {
        UiTestSupport.loggedIn();
        String m = "IMP OSENC " + System.nanoTime() % 1000000;
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(900000000L + System.nanoTime() % 100000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setGradeCor(grade("Grade " + m));
        os.setQuantidadePrevProd(2.0);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Lixar " + m);
        sub.setFaseProdutiva(ManufaturaListagensSobEncomendaProcessTest.fase(m));
        os.getSubDivisoesOS().add(sub);
        // The order is reassigned to its saved form, and the sub-order taken from it below is the
        // stored one.
        os = TelaCadastro.salvar(os);
        TransfEstoqueOSEnc transf = new TransfEstoqueOSEnc();
        transf.setDescricao(m);
        transf.setEmpresa(StaticObjects.getLogedEmpresa());
        transf.setDataCadastro(new Date());
        transf.setCentroEstoqueOrigem(centro("Estoque " + m, (short) 0));
        transf.setCentroEstoqueDestino(centro("Acabamento " + m, (short) 0));
        transf.setTransferenciaCentroEst(transferencia(transf.getCentroEstoqueOrigem(), transf.getCentroEstoqueDestino()));
        TransfEstoqueOSEncOS linha = new TransfEstoqueOSEncOS();
        linha.setSubOS(os.getSubDivisoesOS().get(0));
        linha.setTransfEstoqueOSSobEnc(transf);
        transf.getTransfEstoqueOSEncOS().add(linha);
        Long id = TelaCadastro.salvar(transf).getIdentificador();

        String texto = imprimirTransferencia(TransfEstoqueOSSobEncFrame.class, id, IndividualTransfEstoqueSobEnc.class);
        // The made-to-order report's title, followed by the same checks as in the line transfer
        // test.
        assertTrue(texto.contains("Transferência de Estoque - OS Sob Encomenda"), texto);
        assertTrue(texto.contains(m), texto);
        assertTrue(texto.contains("Estoque " + m) && texto.contains("Acabamento " + m), texto);
        assertTrue(texto.contains("Lixar " + m), texto);
    }
}
