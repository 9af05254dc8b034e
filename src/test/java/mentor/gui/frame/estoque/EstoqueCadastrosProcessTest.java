/*
 * Runs stock registers through their screens and checks the results in the database. Private
 * helpers press toolbar buttons by their text and wait on the body panel's state: 0 while a record
 * is shown, 1 in edit mode, 2 in insert mode. A typical test opens a screen, presses Novo, expects
 * Salvar to be refused, types the fields, and saves. It then reads the record back through a
 * cleared session, finds it on the screen, edits it, and deletes it. The product tests first store
 * the records they refer to, then pick them on the screen through TelaCadastro's helpers. Each
 * test logs in anew before it runs.
 */
package mentor.gui.frame.estoque;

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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import mentor.gui.frame.estoque.bloqueioalteracaoestoque.BloqueioAlteracaoEstoqueFrame;
import mentor.gui.frame.estoque.naturezarequisicao.NaturezaRequicaoFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;

/**
 * Stock registers run from their menu nodes: a record typed in, first refused with the screen's
 * own message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class EstoqueCadastrosProcessTest {

    /**
     * Parses the blocking date and trims stored dates to the day when they are compared.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    /**
     * Clears the shared session first, so the lookup reads the row again rather than returning an
     * object already held. excluir relies on this returning null for a deleted id.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        // Keeps the last nine digits of the nano clock; for example, 5123456789012 gives
        // "456789012". Some tests take the first two or three characters of it.
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private void toolbar(String text) {
        // Finds the toolbar button by its visible text among the main frame's toolbars and clicks
        // it.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        // Stores the main frame that every toolbar and state helper below reads.
        main = loggedIn();
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        // State 2 is insert mode; the fields can be typed only once the screen has switched.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Runs the step on the event thread and wraps any checked exception in an
     * IllegalStateException, so a failing step surfaces through onEdt.
     */
    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Lets preencher take lambdas that throw checked exceptions, such as the date parsing.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    private void recusa(String esperado) throws Exception {
        // The state is noted before Salvar, so the final check proves the screen stayed in insert
        // or edit mode after the refusal.
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        // The dialog must carry the expected text and is closed with OK.
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error.
     */
    private Long salva(BasePanel tela) throws Exception {
        // Warnings counted before saving; any new one ends the wait below early, so a stray notice
        // is not mistaken for a slow save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Ends on whichever comes first: back to state 0, an error dialog, or a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            // The dialog's text, as returned by answer, becomes the failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // State 0 can be reached before saving has finished, so the test also waits for saving()
        // to turn false before it reads the id.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The current object has no static type here, so its identifier is read by property name.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The record found again by its id, as the screen's search does, and shown.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        // Carries the object found on the event thread back to the test thread.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            // Clears the screen before the lookup, so an object left from before cannot be taken
            // as the one found.
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // If the id is not found, nothing is stored in achado, and only a dialog or the wait's
        // timeout ends this.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void editar() throws Exception {
        toolbar("Editar");
        // State 1 is edit mode; the fields accept changes only after it is entered.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Excluir answered yes: the record is no longer stored.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        // The delete asks for confirmation; it is answered Yes.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // An emptied current object marks the delete done; a dialog instead means it failed.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Checks that the id is gone from the database, not just from the screen.
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Natureza de Requisição: with no description it is refused ("Campo Descrição é
     * Obrigatório!"); a new one starts accountable, its description is stored in capitals, found
     * again, edited (no longer accountable) and deleted.
     */
    @Test
    void naturezaDeRequisicaoGuardaADescricaoEmMaiusculas() throws Exception {
        NaturezaRequicaoFrame tela = (NaturezaRequicaoFrame) abrir(NaturezaRequicaoFrame.class);
        String m = marca();
        novo();
        ContatoCheckBox contabilizavel = field(tela, "chcContabilizavel");
        // A new requisition nature starts with the accountable box ticked, before anything is
        // typed.
        assertTrue(contabilizavel.isSelected());
        // Description is still empty, so this is the first refusal.
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("consumo interno " + m));
        Long id = salva(tela);
        NaturezaRequisicao salva = buscarNoBanco(NaturezaRequisicao.class, id);
        // The description was typed in lower case and is stored in capitals.
        assertEquals("CONSUMO INTERNO " + m, salva.getDescricao());
        assertEquals((short) 1, salva.getContabilizavel());

        buscar(tela, id);
        assertEquals("CONSUMO INTERNO " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        editar();
        preencher(() -> contabilizavel.setSelected(false));
        // The same id coming back shows the edit updated the record rather than adding a new one.
        assertEquals(id, salva(tela));
        // Unticking the box is stored as 0, just as the ticked box was stored as 1.
        assertEquals((short) 0, buscarNoBanco(NaturezaRequisicao.class, id).getContabilizavel());
        excluir(tela, NaturezaRequisicao.class, id);
        // Closes the screen, so the next test starts without it open.
        onEdt(main::closeScreen);
    }

    /**
     * Bloqueio de Alteração de Estoque: with no blocking date it is refused ("Campo Data de
     * bloqueio é obrigatório."), with a date but no description too ("Campo Descrição é
     * obrigatório."); complete, it saves for the logged company with its date, is found again,
     * edited and deleted.
     */
    @Test
    void bloqueioDeEstoqueComDataEDescricao() throws Exception {
        BloqueioAlteracaoEstoqueFrame tela = (BloqueioAlteracaoEstoqueFrame) abrir(BloqueioAlteracaoEstoqueFrame.class);
        String m = marca();
        novo();
        ContatoDateTextField data = field(tela, "txtDataBloqueio");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // Empties the description first, so the second refusal at 317 is caused by the description
        // and not by a default value.
        preencher(() -> descricao.setText(""));
        recusa("Campo Data de bloqueio é obrigatório.");
        preencher(() -> data.setCurrentDate(DIA.parse("31/01/2027")));
        recusa("Campo Descrição é obrigatório.");
        preencher(() -> descricao.setText("Fechamento " + m));
        Long id = salva(tela);
        BloqueioAlteracaoEstoque salvo = buscarNoBanco(BloqueioAlteracaoEstoque.class, id);
        // Both sides pass through the dd/MM/yyyy format, so any time of day stored with the date
        // does not affect the comparison.
        assertEquals(DIA.parse("31/01/2027"), DIA.parse(DIA.format(salvo.getDataBloqueio())));
        // The block is stored for the company of the logged-in session.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        buscar(tela, id);
        assertEquals("Fechamento " + m, descricao.getText());
        editar();
        preencher(() -> descricao.setText("Fechamento editado " + m));
        assertEquals(id, salva(tela));
        assertEquals("Fechamento editado " + m, buscarNoBanco(BloqueioAlteracaoEstoque.class, id).getDescricao());
        excluir(tela, BloqueioAlteracaoEstoque.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Produto: a new product with two rows typed or picked in each of its tables (units of
     * measure, bar codes, characteristics, kit, internal rates, state CSTs, coupon taxations) is
     * saved with them; found again, it shows them, and the two lots made of it since.
     */
    @Test
    void produtoGuardaAsLinhasDasSuasTabelas() throws Exception {
        String m = marca();
        Especie especie = new Especie();
        especie.setNome("Ferragens " + m);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        especie.setDataCadastro(new Date());
        // The species is saved before the sub-species that refers to it, and the returned instance
        // is the one used from then on.
        especie = TelaCadastro.salvar(especie);
        SubEspecie sub = new SubEspecie();
        sub.setNome("Parafusos " + m);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        sub.setDataCadastro(new Date());
        sub = TelaCadastro.salvar(sub);
        // Rows 0 to 5 hold the two records each for the six buttons in botoes, in the same order,
        // so botoes[t] is paired with linhas[t][i].
        Object[][] linhas = new Object[7][2];
        for (int i = 0; i < 2; i++) {
            UnidadeMedida un = new UnidadeMedida();
            // Adds the first three characters of the suffix; with m = "456789012" the units become
            // "C0456" and "C1456".
            un.setSigla("C" + i + m.substring(0, 3));
            un.setDescricao("Caixa " + i + " " + m);
            un.setEmpresa(StaticObjects.getLogedEmpresa());
            un.setDataCadastro(new Date());
            linhas[0][i] = TelaCadastro.salvar(un);
            TipoCaracteristicaProduto tipo = new TipoCaracteristicaProduto();
            tipo.setDescricao("Acabamento " + i + " " + m);
            tipo.setDataCadastro(new Date());
            linhas[1][i] = TelaCadastro.salvar(tipo);
            Produto kit = new Produto();
            kit.setNome("Arruela " + i + " " + m);
            kit.setAtivo((short) 1);
            kit.setEmpresa(StaticObjects.getLogedEmpresa());
            kit.setDataCadastro(new Date());
            linhas[2][i] = TelaCadastro.salvar(kit);
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla("U" + i);
            uf.setDescricao("Estado " + i + " " + m);
            linhas[3][i] = TelaCadastro.salvar(uf);
            IncidenciaIcms cst = new IncidenciaIcms();
            // With m = "456789012" the codes become "9045" and "9145".
            cst.setCodigo("9" + i + m.substring(0, 2));
            cst.setDescricao("Situação " + i + " " + m);
            linhas[4][i] = TelaCadastro.salvar(cst);
            TributacaoItem trib = new TributacaoItem();
            trib.setDescricao("Tributado " + i + " " + m);
            trib.setEmpresa(StaticObjects.getLogedEmpresa());
            trib.setDataCadastro(new Date());
            linhas[5][i] = TelaCadastro.salvar(trib);
        }
        String[] botoes = {"btnAdicionarUnidadeMedida", "btnAdicionarCaracteristica", "btnAdicionarProdutoKit",
            "btnAdicionarAliquotaInterna", "btnAdicionarAliquotaEstadualCST", "btnAdicionarTributacaoCupomFiscal"};
        // tabelas has one more entry than botoes: tblCodigosBarras, whose rows are added by plain
        // clicks at 403 and 404.
        String[] tabelas = {"tblUnidadesMedida", "tblCaracteristicas", "tblProdutoKit", "tblAliquotasInternas",
            "tblAliquotasEstaduaisCST", "tblTributacaoCupomFiscal", "tblCodigosBarras"};

        ProdutoFrame tela = TelaCadastro.abrir(ProdutoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.texto(tela, "txtNome", "Parafuso sextavado " + m);
            // The product's main unit is the first unit stored above, which also appears in the
            // units table.
            TelaCadastro.escolher(tela, "pnlUnidadeMedida", linhas[0][0]);
            TelaCadastro.escolher(tela, "pnlEspecie", especie);
            TelaCadastro.escolher(tela, "pnlSubEspecie", sub);
            for (int t = 0; t < botoes.length; t++) {
                for (int i = 0; i < 2; i++) {
                    // Each of the six buttons gets two records, chosen in its search by
                    // identifier.
                    TelaCadastro.pesquisarPorId((ContatoButton) field(tela, botoes[t]), (Long) PropertyUtils.getProperty(linhas[t][i], "identificador"));
                }
            }
            // Each click adds one empty bar code row, which is filled in below.
            click((ContatoButton) field(tela, "btnAdicionarCodigoBarras"));
            click((ContatoButton) field(tela, "btnAdicionarCodigoBarras"));
            ContatoTable codigos = field(tela, "tblCodigosBarras");
            waitUntil(() -> codigos.getRowCount() == 2, "the two bar codes");
            // Typed on the event thread: bar codes in column 0, the characteristics' code and
            // value in columns 1 and 2, and the kit quantity in column 3. The internal rate and
            // the state CST date (30/12/2027 and 31/12/2027) go in column 2 of their tables.
            TelaCadastro.preencher(() -> {
                for (int i = 0; i < 2; i++) {
                    codigos.getModel().setValueAt("789" + i + m, i, 0);
                    ((ContatoTable) field(tela, "tblCaracteristicas")).getModel().setValueAt("AC" + i, i, 1);
                    ((ContatoTable) field(tela, "tblCaracteristicas")).getModel().setValueAt("Zincado " + i, i, 2);
                    ((ContatoTable) field(tela, "tblProdutoKit")).getModel().setValueAt(2.0 + i, i, 3);
                    ((ContatoTable) field(tela, "tblAliquotasInternas")).getModel().setValueAt(17.0 + i, i, 2);
                    ((ContatoTable) field(tela, "tblAliquotasEstaduaisCST")).getModel().setValueAt("3" + i + "/12/2027", i, 2);
                }
            });
            Long id = TelaCadastro.salva(tela);
            Produto salvo = TelaCadastro.buscarNoBanco(Produto.class, id);
            // The seven collection sizes are joined into one string, so a failure shows all of
            // them at once.
            assertEquals("2 2 2 2 2 2 2", salvo.getItemUnidadeMedida().size() + " " + salvo.getCodigoBarras().size() + " "
                    + salvo.getCaracteristicasProdutos().size() + " " + salvo.getProdutosKitExpedicao().size() + " "
                    + salvo.getAliquotasInternas().size() + " " + salvo.getAliquotasEstaduaisCST().size() + " " + salvo.getTributacaoItemProd().size());
            // The two lots are stored directly for the saved product, after the product exists, so
            // they appear only when the product is found again.
            for (int i = 0; i < 2; i++) {
                LoteFabricacao lote = new LoteFabricacao();
                lote.setLoteFabricacao("L" + i + m);
                lote.setProduto(salvo);
                lote.setUnico((short) 0);
                TelaCadastro.salvar(lote);
            }
            // Clears the session so the find below reads the product and its lots anew.
            CoreBdUtil.getInstance().getSession().clear();

            TelaCadastro.buscar(tela, id);
            for (String t : tabelas) {
                // The table's field name is the failure message, so a failure names the table that
                // came back short.
                assertEquals(2, ((ContatoTable) field(tela, t)).getRowCount(), t);
            }
            assertEquals(2, ((ContatoTable) field(tela, "tblLotesFabricacao")).getRowCount());
            for (int i = 0; i < 2; i++) {
                ContatoTable caract = field(tela, "tblCaracteristicas");
                assertEquals("AC" + i + "|Zincado " + i, caract.getModel().getValueAt(i, 1) + "|" + caract.getModel().getValueAt(i, 2));
                assertEquals("789" + i + m, codigos.getModel().getValueAt(i, 0));
                assertEquals(2.0 + i, ((ContatoTable) field(tela, "tblProdutoKit")).getModel().getValueAt(i, 3));
                // The kit table's column 2 shows the name of the kit product picked for that row.
                assertEquals("Arruela " + i + " " + m, ((ContatoTable) field(tela, "tblProdutoKit")).getModel().getValueAt(i, 2));
                assertEquals(17.0 + i, ((ContatoTable) field(tela, "tblAliquotasInternas")).getModel().getValueAt(i, 2));
                assertEquals("3" + i + "/12/2027", ((ContatoTable) field(tela, "tblAliquotasEstaduaisCST")).getModel().getValueAt(i, 2));
                assertEquals("Tributado " + i + " " + m, ((ContatoTable) field(tela, "tblTributacaoCupomFiscal")).getModel().getValueAt(i, 1));
                assertEquals("L" + i + m, ((ContatoTable) field(tela, "tblLotesFabricacao")).getModel().getValueAt(i, 1));
            }
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Produto stored with neither entry nor exit marked: found, edited and saved again, it keeps
     * its new name.
     */
    @Test
    void produtoSemEntradaNemSaidaSalvaAoEditar() throws Exception {
        String m = marca();
        Especie especie = new Especie();
        especie.setNome("Tintas " + m);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie sub = new SubEspecie();
        sub.setNome("Esmaltes " + m);
        sub.setEspecie(TelaCadastro.salvar(especie));
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeMedida un = new UnidadeMedida();
        un.setSigla("G" + m.substring(0, 3));
        un.setDescricao("Galao " + m);
        un.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = new Produto();
        produto.setNome("Esmalte " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setUnidadeMedida(TelaCadastro.salvar(un));
        // Uses the species saved at 465, which the sub-species already holds.
        produto.setEspecie(sub.getEspecie());
        produto.setSubEspecie(TelaCadastro.salvar(sub));
        // The product is stored with only the required fields set, and no entry or exit is marked.
        Long id = TelaCadastro.salvar(produto).getIdentificador();

        ProdutoFrame tela = TelaCadastro.abrir(ProdutoFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            TelaCadastro.editar();
            // The new name is typed in capitals, so the check at 486 holds whether or not the
            // screen changes its case.
            TelaCadastro.texto(tela, "txtNome", "ESMALTE FOSCO " + m);
            TelaCadastro.salva(tela);
            assertEquals("ESMALTE FOSCO " + m, TelaCadastro.buscarNoBanco(Produto.class, id).getNome());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
