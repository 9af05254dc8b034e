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
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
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

/**
 * Stock registers run from their menu nodes: a record typed in, first refused with the screen's
 * own message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class EstoqueCadastrosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error.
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
     * The record found again by its id, as the screen's search does, and shown.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Excluir answered yes: the record is no longer stored.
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
        assertTrue(contabilizavel.isSelected());
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("consumo interno " + m));
        Long id = salva(tela);
        NaturezaRequisicao salva = buscarNoBanco(NaturezaRequisicao.class, id);
        assertEquals("CONSUMO INTERNO " + m, salva.getDescricao());
        assertEquals((short) 1, salva.getContabilizavel());

        buscar(tela, id);
        assertEquals("CONSUMO INTERNO " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        editar();
        preencher(() -> contabilizavel.setSelected(false));
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(NaturezaRequisicao.class, id).getContabilizavel());
        excluir(tela, NaturezaRequisicao.class, id);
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
        preencher(() -> descricao.setText(""));
        recusa("Campo Data de bloqueio é obrigatório.");
        preencher(() -> data.setCurrentDate(DIA.parse("31/01/2027")));
        recusa("Campo Descrição é obrigatório.");
        preencher(() -> descricao.setText("Fechamento " + m));
        Long id = salva(tela);
        BloqueioAlteracaoEstoque salvo = buscarNoBanco(BloqueioAlteracaoEstoque.class, id);
        assertEquals(DIA.parse("31/01/2027"), DIA.parse(DIA.format(salvo.getDataBloqueio())));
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
}
