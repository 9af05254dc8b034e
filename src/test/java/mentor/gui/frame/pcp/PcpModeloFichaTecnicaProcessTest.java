/*
 * Drives two register screens through their Swing components to check that a technical sheet built
 * from a sheet model is listed, validated and stored. Each test first saves its own model and
 * owning record straight through TelaCadastro.salvar, with a mark taken from System.nanoTime in
 * every description so its messages and queries match only its own rows. It then opens the screen,
 * adds one sheet through the sheet panel's own item toolbar, and saves the whole record on the
 * main toolbar. Finally it reads the stored sheet back with a Hibernate query after clearing the
 * session. Both tests share the main field, which each sets from loggedIn before any toolbar call
 * or state check.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FichaTecFornecedor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.InfAdicionalProdInf;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalProdInf;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ValorFichaTecFornecedor;

import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto.InfAdicionalProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The technical sheet of a record by a sheet model (ModeloFichaTecnicaObjFrame), as the supplier
 * register holds it on its "Fichas Tecnicas" tab.
 */
@Order(30)
class PcpModeloFichaTecnicaProcessTest {

    /**
     * Main window of the logged-in session. Each test assigns it first, because toolbar and every
     * wait on the body panel's state read it.
     */
    private MainFrame main;

    /**
     * Presses a button of the main toolbar, found by its text in the main panel of toolbars. The
     * sheet's own Novo and Salvar sit on the tab's ContatoToolbarItens and are pressed through
     * that bar instead.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Builds one unsaved model item. The tests pass "1" as obrigatorio for the item that a sheet
     * save refuses while it is blank, and "0" with a suggested value for the other. seq gives the
     * item's place: the tests expect table row 0 to hold the seq 1 item and row 1 the seq 2 item.
     */
    private static ItemModeloFichaTecnica item(String descricao, String obrigatorio, String sugerido, int seq) {
        ItemModeloFichaTecnica i = new ItemModeloFichaTecnica();
        i.setDescricao(descricao);
        i.setCampoObrigatorio(obrigatorio);
        i.setValorSugerido(sugerido);
        i.setNrSequencial(seq);
        return i;
    }

    /**
     * A supplier of its own, found on the Fornecedor screen and edited: a sheet of a model of two
     * items (a required delivery term, a certificate suggested as ISO 9001) lists both items with
     * the suggestion; saved with the term blank it is refused ("Informe o valor do item
     * obrigatório: ..."); with 15 typed it is kept, and the supplier stores the sheet of that
     * model with both values.
     */
    @Test
    void fichaTecnicaDoFornecedorPeloModelo() throws Exception {
        main = loggedIn();
        // Remainder of System.nanoTime by 10^9, so at most nine digits; for example 5123456789012
        // gives "456789012". It is appended to every description so that dialogs, the stored keys
        // and the query filters below belong to this run.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        ModeloFichaTecnica novoModelo = new ModeloFichaTecnica();
        novoModelo.setDescricao("Homologacao " + m);
        novoModelo.getItensModeloFichaTecnica().add(item("Prazo entrega " + m, "1", null, 1));
        novoModelo.getItensModeloFichaTecnica().add(item("Certificacao " + m, "0", "ISO 9001", 2));
        // The saved instance returned here, not novoModelo, is what the combo is set to later and
        // what the stored sheet's model identifier is compared with.
        ModeloFichaTecnica modelo = TelaCadastro.salvar(novoModelo);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Metalurgica " + m);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        pessoa.setComplemento(complemento);
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Industria " + m);
        categoria.setAtivo((short) 1);
        categoria.setDataCadastro(new Date());
        categoria.setEmpresa(StaticObjects.getLogedEmpresa());
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 dias " + m);
        condicao.setAtivo((short) 1);
        condicao.setTipoCondEntrada((short) 1);
        PlanoConta conta = new PlanoConta();
        // Account code of "21" followed by the first seven characters of m padded with zeros. For
        // m "4821" the padded text is "48210000000", its first seven are "4821000", and the code
        // is "214821000"; a nine-digit mark loses its last two digits.
        conta.setCodigo("21" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Fornecedor " + m);
        // Reduced account of five characters: "6", then m, then zeros, cut at five. For m "4821"
        // that is "64821"; for m "7" it is "67000".
        conta.setReduzida(("6" + m + "0000").substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        Fornecedor novo = new Fornecedor();
        // Each dependency is saved first and the returned instance is set on the supplier, so the
        // supplier is saved pointing at stored person, category, payment term and account rows.
        novo.setPessoa(TelaCadastro.salvar(pessoa));
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setAtivo((short) 1);
        novo.setDataCadastro(new Date());
        novo.setCategoriaPessoa(TelaCadastro.salvar(categoria));
        novo.setCondicaoPagamento(TelaCadastro.salvar(condicao));
        novo.setPlanoConta(TelaCadastro.salvar(conta));
        // Only the identifier is kept: the screen loads the supplier by it, and the final query
        // filters the stored sheets by it.
        Long id = TelaCadastro.salvar(novo).getIdentificador();

        FornecedorFrame tela = (FornecedorFrame) UiTestSupport.openScreen(FornecedorFrame.class.getName());
        // The load runs on the event thread, and the wait after it polls until the screen has a
        // current object, so the edit starts only on a shown supplier.
        onEdt(() -> tela.findFromPrimaryKey(id));
        waitUntil(() -> tela.getCurrentObject() != null, "the supplier shown");
        toolbar("Editar");
        // State 1 is what this test waits for as edit mode; the sheet toolbar's Novo is asserted
        // as enabled only once the screen is in it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // field reads a private component of the screen by name. pnlFichaTecnica is the sheets
        // tab, pnlModeloFichaTec its panel for one sheet, and contatoToolbarItens1 the bar that
        // adds and saves one sheet into the tab's list.
        ModeloFichaTecnicaObjFrame fichas = field(tela, "pnlFichaTecnica");
        ModeloFichaTecnicaObjPanelFrame ficha = field(fichas, "pnlModeloFichaTec");
        ContatoToolbarItens barra = field(fichas, "contatoToolbarItens1");
        AbstractButton novaFicha = button(barra, "Novo");
        assertTrue(novaFicha.isEnabled());
        click(novaFicha);
        // An empty task through onEdt, placed so the work queued by the Novo click is handled
        // before the model is chosen in the combo.
        onEdt(() -> { });
        // Choosing the model fills the items table with one row per model item; the two assertions
        // after it depend on this: two rows, and the second item's suggestion already in the value
        // column 1.
        onEdt(() -> ficha.getCmbModFichaTecnica().setSelectedItem(modelo));
        ContatoTable itens = ficha.getTblItensFichaTecnica();
        assertEquals(2, itens.getObjects().size(), () -> "items: " + otherMessages);
        assertEquals("ISO 9001", itens.getModel().getValueAt(1, 1));
        // First sheet save with the required row still blank. answer expects the refusal dialog
        // naming that item's description with this run's mark and closes it with OK.
        click(button(barra, "Salvar"));
        answer("Informe o valor do item obrigatório: Prazo entrega " + m, JOptionPane.OK_OPTION);
        // Row 0, column 1 is the value of the required item. Setting the model directly stands for
        // typing it, and the assertion after it confirms the table kept the text.
        onEdt(() -> itens.getModel().setValueAt("15", 0, 1));
        assertEquals("15", itens.getModel().getValueAt(0, 1), () -> "value typed: " + otherMessages);
        click(button(barra, "Salvar"));
        // Flushes queued events so a dialog raised by the save is already open when messageDialog
        // is checked. A dialog here means the sheet was refused: it is answered and the test
        // fails.
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // One entry in the tab's list shows that the second sheet save was accepted; the refused
        // first save added nothing.
        assertEquals(1, fichas.getList().size());

        // Count of other messages before the record save. A rise ends the wait below and then
        // fails the equality check, which names the messages.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends when the screen is back in state 0 with no
        // save running, or a dialog opens, or a new message arrives. The checks after it tell
        // these three cases apart.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the supplier to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        // Clearing the Hibernate session drops instances it already holds, so the query reads the
        // sheet and its values as stored, not objects kept from the screen's loads.
        CoreBdUtil.getInstance().getSession().clear();
        List<FichaTecFornecedor> salvas = CoreBdUtil.getInstance().getSession()
                .createQuery("from FichaTecFornecedor f where f.fornecedor.identificador = :f").setParameter("f", id).list();
        // Exactly one stored sheet for the supplier: the refused save must not have left one.
        assertEquals(1, salvas.size());
        FichaTecFornecedor salva = salvas.get(0);
        assertEquals(modelo.getIdentificador(), salva.getModeloFichaTecnica().getIdentificador());
        List<ValorFichaTecFornecedor> valores = salva.getValoresFichasTecnicas();
        assertEquals(2, valores.size());
        // Keys are the item descriptions and values the text entered or suggested: the required
        // item holds the typed 15, and the other item keeps the suggestion that the test never
        // touched.
        assertTrue(valores.stream().anyMatch(v -> ("Prazo entrega " + m).equals(v.getChave()) && "15".equals(v.getValor())), () -> "values stored");
        assertTrue(valores.stream().anyMatch(v -> ("Certificacao " + m).equals(v.getChave()) && "ISO 9001".equals(v.getValor())), () -> "values stored");
    }

    /**
     * Informações Adicionais do Produto: a new record of a product of its own gets, on its
     * technical-sheet tab, the sheet of a model of two items (a required thickness, a finish
     * suggested as Polido) with the thickness typed; saved, the record stores the sheet of that
     * model with both values.
     */
    @Test
    void fichaTecnicaDoProdutoPeloModelo() throws Exception {
        main = loggedIn();
        // A new mark for this test, taken the same way as in the supplier test, so this record's
        // descriptions are its own.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        ModeloFichaTecnica novoModelo = new ModeloFichaTecnica();
        novoModelo.setDescricao("Especificacao " + m);
        novoModelo.getItensModeloFichaTecnica().add(item("Espessura " + m, "1", null, 1));
        novoModelo.getItensModeloFichaTecnica().add(item("Acabamento " + m, "0", "Polido", 2));
        ModeloFichaTecnica modelo = TelaCadastro.salvar(novoModelo);
        // The product comes from the made-to-order grid helper of PcpOrdemServicoProcessTest; only
        // its Produto is used, as the record's product and as the query's filter.
        Produto produto = PcpOrdemServicoProcessTest.gradeSobEncomenda("Chapa " + m).getProdutoGrade().getProduto();

        InfAdicionalProdutoFrame tela = (InfAdicionalProdutoFrame) UiTestSupport.openScreen(InfAdicionalProdutoFrame.class.getName());
        toolbar("Novo");
        // State 2 is what the tests wait for as insert mode: this screen starts a new record,
        // where the supplier test edits a stored one.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame produtos = field(tela, "pnlProduto");
        // The product is set on its finder panel before the sheet is added. The stored record is
        // later found through this product's identifier.
        onEdt(() -> produtos.setAndShowCurrentObject(produto));
        ModeloFichaTecnicaObjFrame fichas = field(tela, "pnlEspecificacoesTec");
        ModeloFichaTecnicaObjPanelFrame ficha = field(fichas, "pnlModeloFichaTec");
        ContatoToolbarItens barra = field(fichas, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        onEdt(() -> { });
        onEdt(() -> ficha.getCmbModFichaTecnica().setSelectedItem(modelo));
        ContatoTable itens = ficha.getTblItensFichaTecnica();
        assertEquals(2, itens.getObjects().size(), () -> "items: " + otherMessages);
        // Only the required thickness gets a value, so this single sheet save is expected to pass
        // at once; the finish keeps its suggested Polido.
        onEdt(() -> itens.getModel().setValueAt("3mm", 0, 1));
        click(button(barra, "Salvar"));
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // One entry in the tab's list means the sheet save was accepted without a dialog.
        assertEquals(1, fichas.getList().size());

        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        CoreBdUtil.getInstance().getSession().clear();
        List<InfAdicionalProduto> salvos = CoreBdUtil.getInstance().getSession()
                .createQuery("from InfAdicionalProduto i where i.produto.identificador = :p").setParameter("p", produto.getIdentificador()).list();
        assertEquals(1, salvos.size());
        // The record's sheets; one was added, and it must point at this test's model.
        List<InfAdicionalProdInf> salvas = salvos.get(0).getInfAdicionalProdInf();
        assertEquals(1, salvas.size());
        assertEquals(modelo.getIdentificador(), salvas.get(0).getModeloFicha().getIdentificador());
        // Both model items are stored as key and value pairs: the typed 3mm for the thickness and
        // the suggested Polido for the finish.
        List<ItemInfAdicionalProdInf> valores = salvas.get(0).getItemInfAdicionalProdInf();
        assertEquals(2, valores.size());
        assertTrue(valores.stream().anyMatch(v -> ("Espessura " + m).equals(v.getChave()) && "3mm".equals(v.getValor())), () -> "values stored");
        assertTrue(valores.stream().anyMatch(v -> ("Acabamento " + m).equals(v.getChave()) && "Polido".equals(v.getValor())), () -> "values stored");
    }
}
