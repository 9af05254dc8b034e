/*
 * Drives the stock screens of the logged-in main frame as a user would, one screen per test, and
 * checks what reaches the database or the printed report. Records a screen needs but does not
 * make, such as products, grades and stock centres, are saved directly through TelaCadastro.salvar
 * before the screen opens. Register screens go through the toolbar: novo and editar wait for the
 * body panel's state, salva and recusa press Salvar and then check the state, buscar reloads by
 * key and excluir deletes and confirms the row is gone. Report screens pick the preview option,
 * press OK and read the texts the JasperViewer shows. Field values are set inside preencher so the
 * screen's listeners react on the event thread, and each dialog is answered by its text before the
 * next step.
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
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProdDet;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProdLocCentroEstoque;
import com.touchcomp.basementor.model.vo.ProdLocCentroEstoqueItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.awt.Window;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.frame.estoque.configerarloteautoprod.ConfiGerarLoteAutoProdFrame;
import mentor.gui.frame.estoque.prodprefcentroestoque.ProdLocCentroEstoqueFrame;
import mentor.gui.frame.estoque.relatorios.ListagemConfEstoqueFrame;
import mentor.gui.frame.estoque.relatorios.ListagemEmbProducaoFrame;
import mentor.gui.frame.estoque.relatorios.ListagemMovimentoProducaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock jobs from their menu nodes: the stock centres the movements and transfers go between, and
 * the rule that names the lots a production entry makes.
 */
@Order(30)
class EstoqueMovimentosProcessTest {

    /**
     * Day/month/year pattern used both to parse movement dates and to match dates as the reports
     * print them, so a report in another pattern fails the text checks.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Replaced before every test by entrar; every toolbar click and state check reads its body
     * panel.
     */
    private MainFrame main;

    /**
     * Saves an active centre of the logged company with kind 0 and availability 0, which the
     * centre screen's test shows are own stock and available. Tests use the identifier of the
     * returned object, so they depend on salvar returning the stored record.
     */
    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao(descricao);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        return TelaCadastro.salvar(centro);
    }

    /**
     * Builds the chain product, product grade, colour grade. Each record is saved before it is
     * linked to the next, so every link points at a stored row, and all of them share one
     * registration time.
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
     * Clears the session first so the read comes from the database and not from objects the
     * screen's save left cached. excluir relies on a missing key giving null here.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Keeps the last nine digits of the nanosecond clock, so names made in different runs differ.
     * For example, a clock of 12345678901234 gives "678901234".
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * The text must match the toolbar button's label exactly as UiTestSupport.button looks it up.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Each test starts from a fresh login, so no test depends on the screen another test left
     * open.
     */
    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Opens the screen by class name. The cast fails for screens that are not a BasePanel, which
     * is why the report screens are opened with openScreen directly.
     */
    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    /**
     * Body panel state 2 is insert mode. Filling fields before it is reached would write into a
     * screen that is not ready for a new record.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Runs the body on the event thread. Checked exceptions are wrapped in IllegalStateException
     * so the body fits onEdt's task and keeps the cause attached.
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
     * Lets the bodies given to preencher throw checked exceptions, such as the ParseException of
     * DIA.parse.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Expects Salvar to be refused. The dialog carrying the expected text is answered with OK, and
     * the panel state must be the same as before the click, so the screen is still in insert or
     * edit mode.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Records the message count first, so a new message ends the wait as soon as it appears. A
     * message dialog fails the test with what answer returns after pressing OK. A new message
     * alone still ends in a timeout at the second wait, which lists the messages. The saved object
     * must carry a non-null identificador, and that value is returned.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Clears the screen and loads the key on the event thread, passing the loaded object back
     * through the AtomicReference. If no object comes back and no dialog appears, the wait times
     * out.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // A null object keeps the wait going, so a dialog is the only early way out.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    /**
     * Body panel state 1 is edit mode, which salva later leaves for state 0.
     */
    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Answers the confirmation with Yes, waits for the screen to drop its object, then requires
     * the database lookup to return null so the row itself is gone.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Centro de Estoque of a third party: Terceiros shows the partner search, the partner picked
     * is stored with the centre, its description in capitals, kind "outros" and availability "in
     * process", with the user group added under Usuários; found again (the group listed with its
     * code and name) and edited to available (own or third party cannot change in edit mode: the
     * partner stays), then deleted.
     */
    @Test
    void centroDeEstoqueDeTerceiroGuardaOParceiro() throws Exception {
        // Opens the centre register and takes the logged company's own person as an existing
        // partner.
        CentroEstoqueFrame tela = (CentroEstoqueFrame) abrir(CentroEstoqueFrame.class);
        String m = marca();
        Pessoa parceiro = StaticObjects.getLogedEmpresa().getPessoa();
        novo();
        // Taken before filling so the wait below can poll the panel's visibility.
        SearchEntityFrame pnlParceiro = field(tela, "pnlParceiro");
        // Only Terceiros uses doClick, because that fires the action listeners that show the
        // partner search; setSelected on the other radios only changes the selection.
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Deposito em terceiro " + m);
            ((ContatoRadioButton) field(tela, "rdbOutros")).setSelected(true);
            ((ContatoRadioButton) field(tela, "rdbTerceiros")).doClick();
            ((ContatoRadioButton) field(tela, "rdbProcesso")).setSelected(true);
        });
        // The partner can only be set once the search panel has appeared.
        waitUntil(pnlParceiro::isVisible, "the partner search shown for a third party's centre");
        preencher(() -> pnlParceiro.setAndShowCurrentObject(parceiro));
        // The group is read again from the database so the name compared with the users table is
        // the stored one.
        Grupo grupo = buscarNoBanco(Grupo.class, StaticObjects.getUsuario().getGrupo().getIdentificador());
        // Adds the group through the search behind the add-user button, by its identifier.
        TelaCadastro.pesquisarPorId(field(tela, "btnAddUsuario"), grupo.getIdentificador());
        Long id = salva(tela);
        CentroEstoque salvo = buscarNoBanco(CentroEstoque.class, id);
        // The description is typed in mixed case but stored in capitals.
        assertEquals("DEPOSITO EM TERCEIRO " + m, salvo.getDescricao());
        // Radio to code mapping: Terceiros gives 1, Outros gives centre kind 0, Processo gives
        // availability 2.
        assertEquals((short) 1, salvo.getTipoEstProprioTerceiros());
        assertEquals((short) 0, salvo.getTipoCentroEstoque());
        assertEquals((short) 2, salvo.getTipoDisponibilidade());
        assertEquals(parceiro.getIdentificador(), salvo.getParceiro().getIdentificador());
        assertEquals((short) 1, salvo.getAtivo());

        // Column 0 of the users table holds the group's code and column 1 its name.
        buscar(tela, id);
        assertEquals("DEPOSITO EM TERCEIRO " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        ContatoTable usuarios = field(tela, "tblUsuarios");
        assertEquals(1, usuarios.getRowCount());
        assertEquals(grupo.getIdentificador(), usuarios.getModel().getValueAt(0, 0));
        assertEquals(grupo.getDescricao(), String.valueOf(usuarios.getModel().getValueAt(0, 1)));
        editar();
        // own or third party is chosen only when the centre is made: in edit mode it stays
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbProprio")).doClick();
            ((ContatoRadioButton) field(tela, "rdbSimDisponivel")).setSelected(true);
        });
        // The same identifier must come back, so the edit updated the record rather than inserting
        // another one.
        assertEquals(id, salva(tela));
        CentroEstoque editado = buscarNoBanco(CentroEstoque.class, id);
        // Availability changes to 0 while the owner kind and the partner keep their first values.
        assertEquals((short) 0, editado.getTipoDisponibilidade());
        assertEquals((short) 1, editado.getTipoEstProprioTerceiros());
        assertEquals(parceiro.getIdentificador(), editado.getParceiro().getIdentificador());
        // Deleting also cleans up the record, so later runs do not find it.
        excluir(tela, CentroEstoque.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Configuração de Geração de Lote Automático: with no parts it is refused ("Informe os
     * detalhes para geração do lote."); the parts fixed "L", variable "yy" and variable "iii",
     * each confirmed in the side panel, give the lot pattern "Lyyiii" with the parts at positions
     * 1-1, 2-3 and 4-6; stored with the validity days, found again, edited and deleted.
     */
    @Test
    void regraDeLoteJuntaAsPartesNaOrdem() throws Exception {
        // Opens the lot rule register.
        ConfiGerarLoteAutoProdFrame tela = (ConfiGerarLoteAutoProdFrame) abrir(ConfiGerarLoteAutoProdFrame.class);
        String m = marca();
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Lote do dia " + m));
        // Only a description is filled, so the rule has no parts and Salvar must be refused with
        // this message.
        recusa("Informe os detalhes para geração do lote.");

        ContatoTable detalhes = field(tela, "tblDetalhes");
        // Each part is description, F for a fixed value or V for a variable, and the value. The
        // positions follow from the lengths: each start is the previous end plus one, and each end
        // is start plus length minus one. "L" takes 1-1, "yy" 2-3, and "iii" starts at 4 and ends
        // at 4+3-1=6.
        String[][] partes = {{"Prefixo", "F", "L"}, {"Ano", "V", "yy"}, {"Sequencia", "V", "iii"}};
        for (int i = 0; i < partes.length; i++) {
            String[] parte = partes[i];
            int linha = i;
            // The button adds an empty row, so the wait requires exactly one more row than the
            // index of the part.
            preencher(() -> ((AbstractButton) field(tela, "btnPesquisar")).doClick());
            waitUntil(() -> detalhes.getRowCount() == linha + 1, "a new part in the table");
            preencher(() -> {
                // The new row is selected first so the side panel edits that row; btnSalvar then
                // writes the panel's values into it.
                detalhes.setRowSelectionInterval(linha, linha);
                ((ContatoTextField) field(tela, "txtDescricaoVarLote")).setText(parte[0]);
                if (parte[1].equals("F")) {
                    ((ContatoRadioButton) field(tela, "rdbFixo")).setSelected(true);
                    ((ContatoTextField) field(tela, "txtValorFixo")).setText(parte[2]);
                } else {
                    ((ContatoRadioButton) field(tela, "rdbVariavel")).setSelected(true);
                    ((ContatoComboBox) field(tela, "cmbVariavel")).setSelectedItem(parte[2]);
                }
                ((ContatoButton) field(tela, "btnSalvar")).doClick();
            });
        }
        // The generated pattern joins the part values in table order: "L" + "yy" + "iii".
        assertEquals("Lyyiii", ((ContatoTextField) field(tela, "txtLoteGerado")).getText());
        // Ticking validity generation and giving 90 days, stored as 1 and 90.
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcGerarDataValidade")).setSelected(true);
            ((ContatoIntegerTextField) field(tela, "txtDiasValidade")).setInteger(90);
        });
        Long id = salva(tela);
        ConfiGerarLoteAutoProd salva = buscarNoBanco(ConfiGerarLoteAutoProd.class, id);
        assertEquals("Lyyiii", salva.getLoteGerado());
        assertEquals(90, salva.getNrDiasValidade());
        assertEquals((short) 1, salva.getGerarDataValidade());
        // Copied and sorted by start position so indexes 0 to 2 are the prefix, the year and the
        // sequence in that order.
        List<ConfiGerarLoteAutoProdDet> dets = new ArrayList<>(salva.getDetalhesGerLote());
        dets.sort(Comparator.comparing(ConfiGerarLoteAutoProdDet::getPosInicial));
        assertEquals(3, dets.size());
        assertEquals(List.of("Prefixo", "Ano", "Sequencia"), dets.stream().map(ConfiGerarLoteAutoProdDet::getDescricao).toList());
        assertEquals(List.of((short) 1, (short) 2, (short) 4), dets.stream().map(ConfiGerarLoteAutoProdDet::getPosInicial).toList());
        assertEquals(List.of((short) 1, (short) 3, (short) 6), dets.stream().map(ConfiGerarLoteAutoProdDet::getPosFinal).toList());
        // The fixed part is stored with kind 0, and the last part keeps its variable value.
        assertEquals((short) 0, dets.get(0).getTipo());
        assertEquals("iii", dets.get(2).getValorVariavel());

        // Reloaded, the screen shows all three parts again.
        buscar(tela, id);
        assertEquals(3, detalhes.getRowCount());
        editar();
        // Only the validity days change, then the new value is read back from the database.
        preencher(() -> ((ContatoIntegerTextField) field(tela, "txtDiasValidade")).setInteger(30));
        assertEquals(id, salva(tela));
        assertEquals(30, buscarNoBanco(ConfiGerarLoteAutoProd.class, id).getNrDiasValidade());
        excluir(tela, ConfiGerarLoteAutoProd.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Configuração de Geração de Lote Automático: a part added and never confirmed in the side
     * panel is refused on save with the screen's message for that part.
     */
    @Test
    void regraDeLoteRecusaParteSemValor() throws Exception {
        // A part row is added with btnPesquisar but never confirmed with the side panel's
        // btnSalvar, so it has no value.
        ConfiGerarLoteAutoProdFrame tela = (ConfiGerarLoteAutoProdFrame) abrir(ConfiGerarLoteAutoProdFrame.class);
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Lote sem parte " + marca());
            ((AbstractButton) field(tela, "btnPesquisar")).doClick();
        });
        // The message for the part begins with this text; answer is given only that opening.
        recusa("Campo valor variavel é obrigatório para");
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Conferência de Estoque (the stock count sheet), for one product of the kind
     * "entradas" at a date: a
     * balance-setup entry of 10 and a requisition of 4 in an own stock centre before the date, a
     * further entry after it; printed to the viewer, the product shows once, in its centre, with
     * the balance 6 at the date. A reversed product range is refused with the screen's message.
     */
    @Test
    void conferenciaDeEstoqueMostraOSaldoDoCentroNaData() throws Exception {
        // A new grade whose product is then changed and saved again, so the changed kind is
        // stored.
        GradeCor grade = grade("Parafuso " + marca());
        Produto produto = grade.getProdutoGrade().getProduto();
        // a product of the kind "entradas", the kind the sheet lists by default
        produto.setEntradaSaida(0);
        TelaCadastro.salvar(produto);
        CentroEstoque centro = centro("PRATELEIRA " + produto.getNome());
        // Two balance-setup entries at unit value 2: 10 before the sheet's date and 7 after it, so
        // only the 10 counts.
        for (Object[] e : new Object[][]{{"05/01/2027", 10.0}, {"20/02/2027", 7.0}}) {
            GradeItemImpSaldo g = new GradeItemImpSaldo();
            g.setGradeCor(grade);
            g.setCentroEstoque(centro);
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setDataMovimentacao(DIA.parse((String) e[0]));
            g.setQuantidade((Double) e[1]);
            g.setValorUnitario(2.0);
            TelaCadastro.salvar(g);
        }
        // A requisition of 4 before the sheet's date, so the balance at the date is 10 - 4 = 6.
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("10/01/2027"));
        saida.setQuantidade(4.0);
        TelaCadastro.salvar(saida);

        // Opened without abrir because the report screen is not cast to BasePanel.
        ListagemConfEstoqueFrame tela = (ListagemConfEstoqueFrame) UiTestSupport.openScreen(ListagemConfEstoqueFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtProdutoInicial");
        ContatoLongTextField fim = field(tela, "txtProdutoFinal");
        // doClick ticks the product filter so its listeners run. The initial product is set one
        // above the final one so the range is reversed.
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("31/01/2027"));
            ((ContatoCheckBox) field(tela, "chkProduto")).doClick();
            inicial.setLong(produto.getIdentificador() + 1);
            fim.setLong(produto.getIdentificador());
            // Selects the option whose code is VISUALIZAR so the report opens in the viewer. The
            // loop keeps the last matching index.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The reversed range must be refused with this message before any report is made.
        click(painel.getBtnOk());
        answer("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!", JOptionPane.OK_OPTION);
        // The range becomes this one product on both ends.
        preencher(() -> inicial.setLong(produto.getIdentificador()));
        // the panel takes no second click within 3 seconds of the first
        Thread.sleep(3500);
        // Counted so a new message ends the wait below early and shows up in the failure text.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the count sheet to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = UiTestSupport.viewer();
        assertNotNull(viewer, () -> "no report: " + otherMessages);
        // Texts are read before the viewer is closed, and closing it keeps the next lookup from
        // finding this viewer.
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        // The name must appear once. If it were absent, both searches give -1 and the lookup two
        // places back throws, so the test still fails.
        int linha = textos.indexOf(produto.getNome());
        assertEquals(linha, textos.lastIndexOf(produto.getNome()), () -> textos.toString());
        // The product's code is printed two texts before its name.
        assertEquals(produto.getIdentificador().toString(), textos.get(linha - 2), () -> textos.toString());
        // The centre comes after the product, and the balance right after the centre. Formatting 6
        // with the same pattern and default locale gives the text the report prints, for example
        // "6.00" or "6,00".
        int c = textos.indexOf(centro.getDescricao());
        assertEquals(true, c > linha, () -> textos.toString());
        assertEquals(new DecimalFormat("#,##0.00").format(6), textos.get(c + 1), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Conferência de Estoque with the product filter ticked and only the final product
     * typed (the initial left empty, as the screen starts): the sheet is printed and lists the
     * product up to that one with its balance.
     */
    @Test
    void conferenciaDeEstoqueSemProdutoInicial() throws Exception {
        // One entry of 3 in a new centre, before the sheet's date.
        GradeCor grade = grade("Porca " + marca());
        Produto produto = grade.getProdutoGrade().getProduto();
        produto.setEntradaSaida(0);
        TelaCadastro.salvar(produto);
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setGradeCor(grade);
        g.setCentroEstoque(centro("ESTANTE " + produto.getNome()));
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataMovimentacao(DIA.parse("05/01/2027"));
        g.setQuantidade(3.0);
        g.setValorUnitario(2.0);
        TelaCadastro.salvar(g);

        // Same screen as the test above, but the initial product field is left as the screen
        // starts.
        ListagemConfEstoqueFrame tela = (ListagemConfEstoqueFrame) UiTestSupport.openScreen(ListagemConfEstoqueFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("31/01/2027"));
            ((ContatoCheckBox) field(tela, "chkProduto")).doClick();
            ((ContatoLongTextField) field(tela, "txtProdutoFinal")).setLong(produto.getIdentificador());
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // printToViewer does the click, the wait and the reading of the texts in one call.
        List<String> textos = UiTestSupport.printToViewer(painel, "the count sheet to be shown");
        int linha = textos.indexOf(produto.getNome());
        // Finding the code two texts before the name shows the product was listed with the initial
        // product left open.
        assertEquals(produto.getIdentificador().toString(), textos.get(linha - 2), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * Produtos por Localização no Centro de Estoque: replicating a location with no product
     * selected is answered "Selecione ao menos um item"; a grade added through its search takes
     * the location chosen in the question that follows, and the centre is stored with that grade
     * in that location; found again and deleted.
     */
    @Test
    void produtoGuardaALocalizacaoNoCentro() throws Exception {
        // A grade, a centre named after its product and a new location, all saved before the
        // screen opens.
        GradeCor grade = grade("Arruela " + marca());
        CentroEstoque centro = centro("GALPAO " + grade.getProdutoGrade().getProduto().getNome());
        Localizacao local = new Localizacao();
        local.setNome("Rua A " + marca());
        local.setEmpresa(StaticObjects.getLogedEmpresa());
        local.setDataCadastro(new Date());
        Localizacao localizacao = TelaCadastro.salvar(local);

        ProdLocCentroEstoqueFrame tela = (ProdLocCentroEstoqueFrame) abrir(ProdLocCentroEstoqueFrame.class);
        novo();
        // The centre is set directly in its search panel rather than searched for.
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlCentroEstoque")).setAndShowCurrentObject(centro));
        // Replicating with an empty product table must be answered with this message.
        click(field(tela, "btnReplicarLocalizacao"));
        answer("Selecione ao menos um item", JOptionPane.OK_OPTION);

        // The add button opens a grade search, which pesquisa returns once it is showing.
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> pesquisa() != null, "the grade search");
        FinderFrame finder = pesquisa();
        // The first combo box and the first text field of the search are used: search by
        // identificador with the grade's code.
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(grade.getIdentificador().toString());
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Exactly one row means the search matched only this grade.
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the grade in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        // After Confirmar, a question whose message contains "Replicar" asks for the location.
        // Every showing dialog is scanned for that option pane.
        AtomicReference<JOptionPane> pergunta = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane p = UiTestSupport.find((Container) w, JOptionPane.class, x -> String.valueOf(x.getMessage()).contains("Replicar"));
                    if (p != null) {
                        pergunta.set(p);
                        return true;
                    }
                }
            }
            return false;
        }, "the question for the location");
        Thread.sleep(300);
        // setInputValue picks the option whose identifier matches the new location. Setting the
        // value to OK then closes the pane with that answer.
        onEdt(() -> {
            JOptionPane p = pergunta.get();
            for (Object o : p.getSelectionValues()) {
                if (((Localizacao) o).getIdentificador().equals(localizacao.getIdentificador())) {
                    p.setInputValue(o);
                }
            }
            p.setValue(JOptionPane.OK_OPTION);
        });
        // The grade appears in the table only once the question has been answered.
        ContatoTable produtos = field(tela, "tblProdutos");
        waitUntil(() -> produtos.getRowCount() == 1, "the grade in the table");
        Long id = salva(tela);
        // The stored centre holds one item that links this grade to the chosen location.
        ProdLocCentroEstoque salvo = buscarNoBanco(ProdLocCentroEstoque.class, id);
        assertEquals(centro.getIdentificador(), salvo.getCentroEstoque().getIdentificador());
        assertEquals(1, salvo.getItens().size());
        ProdLocCentroEstoqueItem item = salvo.getItens().get(0);
        assertEquals(grade.getIdentificador(), item.getGradeCor().getIdentificador());
        assertEquals(localizacao.getIdentificador(), item.getLocalizacao().getIdentificador());

        // Reloaded, the table shows the one item again before the delete.
        buscar(tela, id);
        assertEquals(1, produtos.getRowCount());
        excluir(tela, ProdLocCentroEstoque.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Movimento de Produção, for one product over a period, with every range typed
     * in: a period ending before it starts is refused ("Data Inicial não pode ser maior que Data
     * Final."); then the product's production notice of the period prints with its date, quantity
     * and net weight, and its notice after the period does not.
     */
    @Test
    void movimentoDeProducaoListaOsComunicadosDoPeriodo() throws Exception {
        // Only the product of the new grade is used by the notices.
        Produto produto = grade("Tijolo " + marca()).getProdutoGrade().getProduto();
        // Two notices, each with net weight equal to quantity times 2.5: 8 gives 20 inside the
        // period, and 3 gives 7.5 after it.
        for (Object[] c : new Object[][]{{"15/04/2027", 8.0}, {"10/05/2027", 3.0}}) {
            ComunicadoProducao comunicado = new ComunicadoProducao();
            comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
            comunicado.setDataEntradaSaida(DIA.parse((String) c[0]));
            ItemComunicadoProducao item = new ItemComunicadoProducao();
            item.setComunicadoProducao(comunicado);
            item.setProduto(produto);
            item.setQuantidadeTotal((Double) c[1]);
            item.setPesoLiquido((Double) c[1] * 2.5);
            comunicado.getItemComunicadoProducao().add(item);
            TelaCadastro.salvar(comunicado);
        }

        ListagemMovimentoProducaoFrame tela = (ListagemMovimentoProducaoFrame) UiTestSupport.openScreen(ListagemMovimentoProducaoFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoDateTextField inicio = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // doClick toggles a box, so each one is clicked only when its state differs from the one
        // wanted: date and product on, company off.
        preencher(() -> {
            ContatoCheckBox data = field(tela, "chkData");
            if (!data.isSelected()) {
                data.doClick();
            }
            ContatoCheckBox produtos = field(tela, "chkProduto");
            if (!produtos.isSelected()) {
                produtos.doClick();
            }
            ContatoCheckBox empresas = field(tela, "chkEmpresa");
            if (empresas.isSelected()) {
                empresas.doClick();
            }
            // The start is set after the end so the first press of OK is refused.
            inicio.setCurrentDate(DIA.parse("30/04/2027"));
            fim.setCurrentDate(DIA.parse("01/04/2027"));
            ((ContatoLongTextField) field(tela, "txtIdProdutoInicial")).setLong(produto.getIdentificador());
            ((ContatoLongTextField) field(tela, "txtIdProdutoFinal")).setLong(produto.getIdentificador());
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(painel.getBtnOk());
        answer("Data Inicial não pode ser maior que Data Final.", JOptionPane.OK_OPTION);
        // The period becomes a start before the first notice and an end before the second.
        preencher(() -> {
            inicio.setCurrentDate(DIA.parse("01/04/2027"));
            fim.setCurrentDate(DIA.parse("30/04/2027"));
        });
        // the panel takes no second click within 3 seconds of the first
        Thread.sleep(3500);
        // Counted so a new message ends the wait early and is listed if the report fails.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the production movements to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = UiTestSupport.viewer();
        assertNotNull(viewer, () -> "no report: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // The name must appear once and after the first text.
        int linha = textos.indexOf(produto.getNome());
        assertEquals(true, linha > 0, () -> textos.toString());
        assertEquals(linha, textos.lastIndexOf(produto.getNome()), () -> textos.toString());
        // The notice date is printed two texts before the name.
        assertEquals("15/04/2027", textos.get(linha - 2), () -> textos.toString());
        // Quantity and net weight sit two and three texts after the name: 8 and 8 x 2.5 = 20.
        assertEquals(List.of(num.format(8), num.format(20)), textos.subList(linha + 2, linha + 4), () -> textos.toString());
        // The later notice's date must not appear at all.
        assertEquals(false, textos.contains("10/05/2027"), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Embalagens da Produção, for one product over a period: with no period it is
     * refused ("Primeiro informe a Data Inicial e Final!"); then the product's packing opened in
     * the period prints with its opening date, the date and quantity of its item, and the packing
     * opened after the period does not.
     */
    @Test
    void embalagensDaProducaoDoPeriodo() throws Exception {
        GradeCor grade = grade("Telha " + marca());
        Produto produto = grade.getProdutoGrade().getProduto();
        // Each packing and its one item share the same date: 40 units inside the period and 9
        // after it.
        for (Object[] e : new Object[][]{{"12/06/2027", 40.0}, {"05/07/2027", 9.0}}) {
            EmbalagemProducao embalagem = new EmbalagemProducao();
            embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
            embalagem.setDataAbertura(DIA.parse((String) e[0]));
            ItemEmbalagemProducao item = new ItemEmbalagemProducao();
            item.setEmbalagemProducao(embalagem);
            item.setGradeCor(grade);
            item.setDataLancamento(DIA.parse((String) e[0]));
            item.setQuantidade((Double) e[1]);
            embalagem.getItemEmbalagemProducao().add(item);
            TelaCadastro.salvar(embalagem);
        }

        ListagemEmbProducaoFrame tela = (ListagemEmbProducaoFrame) UiTestSupport.openScreen(ListagemEmbProducaoFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // The date fields sit inside the pnlData panel, so they are looked up there.
        Object periodo = field(tela, "pnlData");
        // The product filter is ticked only if it is off, and both ends of the range are set to
        // the same product.
        preencher(() -> {
            ContatoCheckBox produtos = field(tela, "chkFiltrarProduto");
            if (!produtos.isSelected()) {
                produtos.doClick();
            }
            RangeEntityFinderFrame faixa = field(tela, "pnlProduto");
            faixa.getPnlInicial().setAndShowCurrentObject(produto);
            faixa.getPnlFinal().setAndShowCurrentObject(produto);
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // With the product range set but no period, OK must be refused with this message.
        click(painel.getBtnOk());
        answer("Primeiro informe a Data Inicial e Final!", JOptionPane.OK_OPTION);
        // The period covers the first packing only.
        preencher(() -> {
            ((ContatoDateTextField) field(periodo, "txtDataInicial")).setCurrentDate(DIA.parse("01/06/2027"));
            ((ContatoDateTextField) field(periodo, "txtDataFinal")).setCurrentDate(DIA.parse("30/06/2027"));
        });
        // the panel takes no second click within 3 seconds of the first
        Thread.sleep(3500);
        // Same wait as the other reports: the viewer, a dialog or a new message.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> UiTestSupport.viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the packings to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = UiTestSupport.viewer();
        assertNotNull(viewer, () -> "no report: " + otherMessages);
        List<String> textos = UiTestSupport.printedTexts(viewer);
        onEdt(viewer::dispose);
        // The name must appear once and after the first text.
        int linha = textos.indexOf(produto.getNome());
        assertEquals(true, linha > 0, () -> textos.toString());
        assertEquals(linha, textos.lastIndexOf(produto.getNome()), () -> textos.toString());
        // The opening date is three texts before the name; the item's date and quantity come right
        // after it.
        assertEquals("12/06/2027", textos.get(linha - 3), () -> textos.toString());
        assertEquals(List.of("12/06/2027", new DecimalFormat("#,##0.00").format(40)), textos.subList(linha + 1, linha + 3), () -> textos.toString());
        // The packing opened after the period must not be printed.
        assertEquals(false, textos.contains("05/07/2027"), () -> textos.toString());
        onEdt(main::closeScreen);
    }
}
