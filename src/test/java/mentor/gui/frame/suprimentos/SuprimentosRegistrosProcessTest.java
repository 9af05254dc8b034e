/*
 * Drives three purchasing register screens through the main frame's toolbar, one test per screen,
 * each opened in insert mode from a fresh login. Each test first checks that Salvar is refused
 * with the screen's own message, fills the fields on the event thread, and saves. It then reloads
 * the record from a cleared database session, finds it again on the screen and edits it, and
 * finally deletes it or cancels the edit. Records carry a suffix from System.nanoTime(), so
 * repeated runs against the same database create distinct rows.
 */
package mentor.gui.frame.suprimentos;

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

import com.touchcomp.basementor.constants.enums.infoultentproduto.ConstEnumInfoUltEntProdTpMov;
import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.InfoUltEntradaProduto;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.MotivoAquisicaoPref;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.classificacao.ClassificacaoAnaliseEstoqueFrame;
import mentor.gui.frame.suprimentos.gestaocompras.motivoaquisicaopref.MotivoAquisicaoPrefFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.infoultentradaproduto.InfoUltEntradaProdutoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing registers run from their menu nodes: a record first refused with the screen's own
 * message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class SuprimentosRegistrosProcessTest {

    /**
     * Main frame of the current login, replaced before each test; every toolbar click and state
     * check goes through it.
     */
    private MainFrame main;

    /**
     * Clears the shared session first, so the lookup reads what was committed rather than the
     * object just saved or deleted through the same session. The cast is unchecked; the caller's
     * class literal fixes T.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Finds the toolbar button by its visible text and clicks it; the same toolbar serves
     * whichever screen is open.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Opens the screen by class name, presses Novo and blocks until the body panel reports state
     * 2, which the wait describes as insert mode. Field lookups and Salvar depend on that state.
     */
    private BasePanel novo(Class<?> tela) throws Exception {
        BasePanel screen = (BasePanel) UiTestSupport.openScreen(tela.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return screen;
    }

    /**
     * Presses Salvar and answers the expected refusal dialog. The state must stay away from 0, the
     * state a successful save reaches, so the record was not stored.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertTrue(main.getBodyPanel().getCurrentState() != 0);
    }

    private Long salva(BasePanel tela) throws Exception {
        // Counts the messages already collected, so that only a message raised by this save ends
        // the first wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The first wait ends on whichever comes first: a finished save (state 0), a dialog, or a
        // new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog here means the save was refused; the text returned by answer becomes the
        // failure message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // A new message alone does not count as success: this wait needs state 0 and no save still
        // running, and its description lists the messages for diagnosis.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The current object is untyped, so its id is read by bean property name; a null id means
        // nothing was persisted.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    private void buscarEEditar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        // Clearing and finding must run on the event thread; the AtomicReference passes the found
        // object back to the test thread.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // If the find leaves no object, only a dialog ends this wait, and that dialog's text fails
        // the test.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        toolbar("Editar");
        // State 1 is edit mode; the calling test changes fields only after it is reached.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Confirms the deletion prompt, then waits until the screen drops its object or shows an
     * error. The record must then be absent from the database, and the screen is closed for the
     * next test.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
        onEdt(main::closeScreen);
    }

    /**
     * Classificação Análise Estoque: without a description refused ("Campo Descrição é
     * obrigatório!"); saved for the logged company, found again, renamed and deleted.
     */
    @Test
    void classificacaoAnaliseEstoqueGuardaADescricaoDaEmpresa() throws Exception {
        BasePanel tela = novo(ClassificacaoAnaliseEstoqueFrame.class);
        // The suffix is nanoTime modulo 10^9, for example 123456789012345 gives 789012345, so the
        // description is unique per run.
        String m = "TRD CLASSE " + System.nanoTime() % 1000000000L;
        recusa("Campo Descrição é obrigatório!");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText(m));
        Long id = salva(tela);
        ClassificacaoAnaliseEstoque salva = buscarNoBanco(ClassificacaoAnaliseEstoque.class, id);
        assertEquals(m, salva.getDescricao());
        // The screen supplies the company itself; only the description was typed.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());

        buscarEEditar(tela, id);
        // Finding again must reload the stored text into the same field object the test holds.
        assertEquals(m, descricao.getText());
        onEdt(() -> descricao.setText(m + " B"));
        // Saving an edit must keep the id rather than insert a new row.
        assertEquals(id, salva(tela));
        assertEquals(m + " B", buscarNoBanco(ClassificacaoAnaliseEstoque.class, id).getDescricao());
        excluir(tela, ClassificacaoAnaliseEstoque.class, id);
    }

    /**
     * Motivo Aquisição Preferencial: a new one starts active; without a description refused
     * ("Informe a Descrição do Motivo de Aquisição Preferencial."); saved asking for an
     * observation, found again, made inactive and deleted.
     */
    @Test
    void motivoAquisicaoPreferencialNovoComecaAtivo() throws Exception {
        BasePanel tela = novo(MotivoAquisicaoPrefFrame.class);
        String m = "TRD MOTIVO " + System.nanoTime() % 1000000000L;
        ContatoCheckBox ativo = field(tela, "chcAtivo");
        ContatoCheckBox informarObs = field(tela, "chcInformarObs");
        // Checked before anything is typed: a new record starts with the checkbox already
        // selected.
        assertTrue(ativo.isSelected());
        recusa("Informe a Descrição do Motivo de Aquisição Preferencial.");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> {
            descricao.setText(m);
            informarObs.setSelected(true);
        });
        Long id = salva(tela);
        MotivoAquisicaoPref salvo = buscarNoBanco(MotivoAquisicaoPref.class, id);
        assertEquals(m, salvo.getDescricao());
        // Both checkboxes are stored as shorts, 1 when selected; after the edit the cleared
        // checkbox reads 0.
        assertEquals((short) 1, salvo.getAtivo());
        assertEquals((short) 1, salvo.getInformarObservacao());

        buscarEEditar(tela, id);
        assertTrue(informarObs.isSelected());
        onEdt(() -> ativo.setSelected(false));
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(MotivoAquisicaoPref.class, id).getAtivo());
        excluir(tela, MotivoAquisicaoPref.class, id);
    }

    /**
     * Info. Última Entrada Produto: without a date refused ("Informe a data de entrada."), then
     * without a product ("Informe o produto."); the last entry of a product of its own, pointing at
     * the grid item of a balance set-up of its own, is saved and, found again, shows that set-up
     * as its movement.
     */
    @Test
    void ultimaEntradaMostraOMovimentoDeOrigem() throws Exception {
        String m = "TRD ENTRADA " + System.nanoTime() % 1000000;
        // The product and the balance set-up are written directly through the DAOs, so the test
        // owns the records it points at.
        Produto p = new Produto();
        p.setNome(m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Produto.class), p);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataEntradaSaida(new Date());
        implantacao.setDataCadastro(new Date());
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto);
        item.setQuantidadeTotal(5.0);
        GradeItemImpSaldo grade = new GradeItemImpSaldo();
        grade.setItemImplantaSaldo(item);
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        grade.setDataMovimentacao(new Date());
        grade.setQuantidade(5.0);
        // The graph is one set-up holding one item holding one grid line of quantity 5; both sides
        // of each link are set before the single save.
        item.getGradeItem().add(grade);
        implantacao.getItemImplantaSaldo().add(item);
        implantacao = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ImplantacaoSaldos.class), implantacao);
        Long idImplantacao = implantacao.getIdentificador();
        // The grid line's id is read from the saved graph; this id, not the set-up's, is typed
        // into the movement field.
        Long idGrade = implantacao.getItemImplantaSaldo().get(0).getGradeItem().get(0).getIdentificador();

        BasePanel tela = novo(InfoUltEntradaProdutoFrame.class);
        ContatoDateTextField data = field(tela, "txtData");
        // The date field is cleared so that the first refusal is for the date; with a date set,
        // the next refusal is for the missing product.
        onEdt(() -> data.setCurrentDate(null));
        recusa("Informe a data de entrada.");
        onEdt(() -> data.setCurrentDate(new Date()));
        recusa("Informe o produto.");
        onEdt(() -> {
            try {
                ((ProdutoSearchFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto);
                ((ContatoDoubleTextField) field(tela, "txtVrUltCompra")).setDouble(12.5);
                ((ContatoDoubleTextField) field(tela, "txtVrCustoUnit")).setDouble(10.0);
                ((ContatoDoubleTextField) field(tela, "txtVrTransfFiscal")).setDouble(11.0);
                ((ContatoComboBox) field(tela, "cmbTipoMovimento")).setSelectedItem(ConstEnumInfoUltEntProdTpMov.IMPLANTACAO_SALDO);
                ((ContatoLongTextField) field(tela, "txtIdMovimento")).setLong(idGrade);
            } catch (ReflectiveOperationException e) {
                // Field lookups can fail reflectively; the exception is rethrown unchecked so the
                // failure surfaces from the event thread.
                throw new IllegalStateException(e);
            }
        });
        Long id = salva(tela);
        InfoUltEntradaProduto salva = buscarNoBanco(InfoUltEntradaProduto.class, id);
        assertEquals(produto.getIdentificador(), salva.getProduto().getIdentificador());
        assertEquals(12.5, salva.getVrUltCompra());
        // The combo was set to IMPLANTACAO_SALDO, and the assertion expects it stored as 1.
        assertEquals((short) 1, salva.getTipoMovimento());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());

        buscarEEditar(tela, id);
        SearchEntityFrame movimento = field(tela, "pnlEntidade");
        // The screen resolves the stored grid-line id to the set-up that owns it and shows that
        // set-up as the movement.
        assertEquals(idImplantacao, ((ImplantacaoSaldos) movimento.getCurrentObject()).getIdentificador());
        // The edit is cancelled rather than deleted, and the prompt is confirmed, so the record
        // stays in the database and the screen returns to state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the edit cancelled");
        onEdt(main::closeScreen);
    }
}
