/*
 * Runs Marketing registers through their screens and toolbar buttons, checking the database after
 * each step. Small helpers each wait for one outcome. One enters insert mode (state 2) and one
 * checks a refused save, which leaves the state unchanged. Others save back to state 0 and return
 * the id, reload a record by primary key, enter edit mode (state 1), and delete with confirmation.
 * cadastro chains them for description-only registers, and two more tests check extra fields. The
 * field main is set before each test and used by all toolbar helpers.
 */
package mentor.gui.frame.marketing;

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
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CampanhaVendas;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.TipoPesquisa;
import com.touchcomp.basementor.model.vo.TipoProspeccaoVenda;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.campanhavendas.CampanhaVendasFrame;
import mentor.gui.frame.marketing.prospeccaopessoas.OrigemProspeccaoPessoasFrame;
import mentor.gui.frame.marketing.tipopesquisa.TipoPesquisaFrame;
import mentor.gui.frame.marketing.tipoprospeccao.TipoProspeccaoVendasFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Marketing registers, each run from its menu node: a record first refused with the screen's own
 * message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class MarketingCadastrosProcessTest {

    /**
     * Main window, set by entrar before each test; every toolbar helper reads it.
     */
    private MainFrame main;

    /**
     * Clears the session first so the lookup reads the database; the DAO comes from the entity
     * class and the result is cast to it.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Up to nine digits from the nano clock, making descriptions differ between runs.
     */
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

    /**
     * Opens the screen by class name and returns it as a BasePanel for the generic helpers.
     */
    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    /**
     * State 2 is insert mode; fields are filled only after it is reached.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Lets a body that throws checked exceptions run inside onEdt by rethrowing them wrapped in
     * IllegalStateException.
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
     * A Runnable whose run may throw checked exceptions, used by preencher.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Records the state before saving; after the expected message is answered the state must be
     * the same, showing the record was not saved.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Counts the other messages first so a new one also ends the first wait; a dialog fails the
     * test with its text.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Second wait needs state 0 with no save running; on timeout its message lists the other
        // messages seen.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // Read by property name so one helper serves any entity type.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The screen is cleared and reloaded on the event thread; the AtomicReference hands the found
     * object back to the test thread.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            // Emptied first, so the field values read afterwards come from the record found.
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
        // State 1 is edit mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Confirms the deletion with Yes, waits for the screen to drop its current object, then checks
     * the row is gone from the database.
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
     * A register holding a description only: refused without it, saved with it (as the screen
     * stores it), found again showing it, edited and deleted.
     */
    private void cadastro(Class<? extends BasePanel> classe, Class<?> tipo, String recusa, boolean maiusculas) throws Exception {
        BasePanel tela = abrir(classe);
        String m = marca();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        novo();
        recusa(recusa);
        preencher(() -> txtDescricao.setText("registro " + m));
        Long id = salva(tela);
        // maiusculas is true for screens that store the text upper-cased, e.g. "registro 123" is
        // stored as "REGISTRO 123".
        String esperado = maiusculas ? "REGISTRO " + m : "registro " + m;
        assertEquals(esperado, PropertyUtils.getProperty(buscarNoBanco(tipo, id), "descricao"));

        buscar(tela, id);
        assertEquals(esperado, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("editado " + m));
        // Saving an edit keeps the same id, so no new row was made.
        assertEquals(id, salva(tela));
        assertEquals(maiusculas ? "EDITADO " + m : "editado " + m, PropertyUtils.getProperty(buscarNoBanco(tipo, id), "descricao"));
        excluir(tela, tipo, id);
        onEdt(main::closeScreen);
    }

    /** Campanha de vendas: no description, "Campo Descrição é obrigatório."; stored upper-cased. */
    @Test
    void campanhaDeVendas() throws Exception {
        cadastro(CampanhaVendasFrame.class, CampanhaVendas.class, "Campo Descrição é obrigatório.", true);
    }

    /** Campanha de vendas: Ativo ticked and the start and end typed are stored and shown again. */
    @Test
    void campanhaDeVendasGuardaAtivoEPeriodo() throws Exception {
        BasePanel tela = abrir(CampanhaVendasFrame.class);
        ContatoCheckBox ativo = field(tela, "chcAtivo");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // GregorianCalendar months start at 0, so 2 is March: 1 March 08:00 to 31 March 18:00.
        Date inicio = new GregorianCalendar(2026, 2, 1, 8, 0, 0).getTime();
        Date termino = new GregorianCalendar(2026, 2, 31, 18, 0, 0).getTime();
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("campanha " + marca());
            ativo.setSelected(true);
            inicial.setCurrentDate(inicio);
            fim.setCurrentDate(termino);
        });
        Long id = salva(tela);
        Object salva = buscarNoBanco(CampanhaVendas.class, id);
        // The ticked box is stored as the short 1.
        assertEquals((short) 1, PropertyUtils.getProperty(salva, "ativo"));
        // Compared as exact Date values, time of day included.
        assertEquals(inicio, PropertyUtils.getProperty(salva, "dataInicial"));
        assertEquals(termino, PropertyUtils.getProperty(salva, "dataFinal"));

        buscar(tela, id);
        // Reloading shows the stored values again on the box and both date fields.
        assertEquals(true, ativo.isSelected());
        assertEquals(inicio, inicial.getCurrentDate());
        assertEquals(termino, fim.getCurrentDate());
        excluir(tela, CampanhaVendas.class, id);
        onEdt(main::closeScreen);
    }

    /** Tipo de pesquisa: no description, "Campo Descrição é obrigatório."; stored upper-cased. */
    @Test
    void tipoDePesquisa() throws Exception {
        cadastro(TipoPesquisaFrame.class, TipoPesquisa.class, "Campo Descrição é obrigatório.", true);
    }

    /** Tipo de pesquisa: the hours forecast typed is stored and shown again. */
    @Test
    void tipoDePesquisaGuardaAPrevisaoDeHoras() throws Exception {
        BasePanel tela = abrir(TipoPesquisaFrame.class);
        ContatoDoubleTextField horas = field(tela, "txtPrevisaoHoras");
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("pesquisa " + marca());
            horas.setDouble(2.5);
        });
        Long id = salva(tela);
        // The forecast 2.5 is stored as typed and read back through the same property name.
        assertEquals(2.5, PropertyUtils.getProperty(buscarNoBanco(TipoPesquisa.class, id), "previsaoHoras"));

        buscar(tela, id);
        assertEquals(2.5, horas.getDouble());
        excluir(tela, TipoPesquisa.class, id);
        onEdt(main::closeScreen);
    }

    /** Tipo de prospecção de vendas: no description, "Campo Descrição é obrigatório."; upper-cased. */
    @Test
    void tipoDeProspeccaoDeVendas() throws Exception {
        cadastro(TipoProspeccaoVendasFrame.class, TipoProspeccaoVenda.class, "Campo Descrição é obrigatório.", true);
    }

    /** Origem da prospecção: no description, "Informe a Descrição!"; stored as typed. */
    @Test
    void origemDaProspeccao() throws Exception {
        cadastro(OrigemProspeccaoPessoasFrame.class, OrigemProspeccaoPessoas.class, "Informe a Descrição!", false);
    }
}
