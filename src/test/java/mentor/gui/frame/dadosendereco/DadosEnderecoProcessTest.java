/*
 * Drives the country, state and city screens from the toolbar of the logged-in main frame. It uses
 * local helpers that press toolbar buttons, wait on the body panel's state number, and answer
 * message dialogs. Each test types a record, expects one or more refusals whose message is
 * answered while the screen stays in the same state, then saves and reads the entity back from the
 * database. It then reloads the record into the screen, edits and saves it again, and deletes it.
 * The state number is the shared signal: 2 after Novo, 1 after Editar, 0 once a save has finished.
 */
package mentor.gui.frame.dadosendereco;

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

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosendereco.cidade.CidadeFrame;
import mentor.gui.frame.dadosendereco.pais.PaisFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Addresses: the country, state and city records of the menu, each typed in, first refused with
 * the screen's own message, then saved, found again, edited and deleted.
 */
@Order(30)
class DadosEnderecoProcessTest {

    /**
     * The main frame returned by the login, set again before every test and used by every toolbar
     * and state helper.
     */
    private MainFrame main;

    /**
     * Clearing the session first makes the read come from the database instead of from entities
     * the session already holds. The result is an unchecked cast to the requested type.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * The remainder of nanoTime divided by one billion, as decimal text of up to nine digits; for
     * example, 12345678901234 gives "678901234".
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Finds the toolbar button by its label and clicks it, so a renamed label breaks every helper
     * that calls this.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        // Waits until the body panel reports state 2, the state a new record is typed in.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private void editar() throws Exception {
        toolbar("Editar");
        // Waits for state 1, the state an existing record is edited in.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Lets fill steps throw checked exceptions, which preencher then converts.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Runs the step on the event thread. Checked exceptions are rethrown as IllegalStateException
     * with the original as the cause, while errors such as AssertionError pass through unwrapped.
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

    private static void texto(Object tela, String campo, String valor) throws Exception {
        preencher(() -> ((ContatoTextField) field(tela, campo)).setText(valor));
    }

    /**
     * Selects the combo entry whose identificador property equals the id, skipping null entries;
     * the return only ends the lambda. When no entry matches, the AssertionError reports that the
     * id was not offered.
     */
    private static void escolher(ContatoComboBox combo, Long id) throws Exception {
        preencher(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                Object item = combo.getItemAt(i);
                if (item != null && id.equals(org.apache.commons.beanutils.PropertyUtils.getProperty(item, "identificador"))) {
                    combo.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("not offered: " + id);
        });
    }

    /**
     * The state is noted before Salvar and asserted unchanged after the dialog is answered, so a
     * refused record stays in insert or edit mode with its fields kept for the next step.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // The message count is taken before saving, so only messages raised by this save end the
        // first wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The first wait ends on one of three events: a finished save (state 0), an error dialog,
        // or a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog here means the save failed; it is answered and its result becomes the failure
        // text.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The second wait also requires saving() to be false, so the id is read only after the
        // save has completed; the message list is shown if it times out.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The id is read by property name because the screen's current object has no common typed
        // accessor here; a null id fails the test.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        // The clear, find and read run together on the event thread, and the test thread polls the
        // reference for the result.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // Ends either when an object has been found or when a dialog appears; the dialog is
        // answered and reported as the failure.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The delete counts as done when the screen no longer holds a current object, and the row
        // must then be gone from the database.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Saves a country directly, bypassing the screen, for tests that need one to choose.
     */
    private static Pais pais(String descricao, String codigo) throws Exception {
        Pais pais = new Pais();
        pais.setDescricao(descricao);
        pais.setCodIbge(codigo);
        return TelaCadastro.salvar(pais);
    }

    /**
     * País: with its description but no IBGE code it is refused ("Campo Código é Obrigatório!");
     * with the code it saves, is found again, edited and deleted.
     */
    @Test
    void paisExigeOCodigoIbge() throws Exception {
        String m = marca();
        PaisFrame tela = (PaisFrame) abrir(PaisFrame.class);
        novo();
        texto(tela, "txtDescricao", "PAIS " + m);
        recusa("Campo Código é Obrigatório!");
        // The first four characters of the mark serve as the IBGE code; for example, "678901234"
        // gives "6789".
        texto(tela, "txtCodigo", m.substring(0, 4));
        Long id = salva(tela);

        Pais achado = (Pais) buscar(tela, id);
        assertEquals("PAIS " + m, achado.getDescricao());
        assertEquals(m.substring(0, 4), ((ContatoTextField) field(tela, "txtCodigo")).getText());
        editar();
        texto(tela, "txtDescricao", "PAIS EDITADO " + m);
        assertEquals(id, salva(tela));
        assertEquals("PAIS EDITADO " + m, buscarNoBanco(Pais.class, id).getDescricao());
        excluir(tela, Pais.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Unidade Federativa of a foreign country (IBGE code other than 1058): a code of three digits
     * is refused ("deve conter 2 números"), a sigla other than EX ("preencher a sigla com: EX"), a
     * code other than 99 ("preencher o Código IBGE com: 99"); as EX / 99 it saves, upper-cased,
     * is found again with its country, edited and deleted.
     */
    @Test
    void ufDoExteriorTemSiglaEXECodigo99() throws Exception {
        String m = marca();
        // The code begins with 9, so it can never be 1058, and the country counts as foreign.
        Pais exterior = pais("EXTERIOR " + m, "9" + m.substring(0, 3));
        UnidadeFederativaFrame tela = (UnidadeFederativaFrame) abrir(UnidadeFederativaFrame.class);
        novo();
        ContatoComboBox cmbPais = field(tela, "cmbPais");
        escolher(cmbPais, exterior.getIdentificador());
        texto(tela, "txtSigla", "XY");
        texto(tela, "txtDescricao", "Estado " + m);
        // "123" is three digits, refused before the sigla and code rules for foreign states are
        // checked.
        texto(tela, "txtCodigo", "123");
        recusa("Campo Código deve conter 2 números!");
        texto(tela, "txtCodigo", "12");
        recusa("Ao cadastrar uma UF do Exterior, preencher a sigla com: EX");
        // Lower-case "ex" passes the sigla rule and is stored as "EX".
        texto(tela, "txtSigla", "ex");
        recusa("Ao cadastrar uma UF do Exterior, preencher o Código IBGE com: 99");
        texto(tela, "txtCodigo", "99");
        Long id = salva(tela);

        UnidadeFederativa salva = buscarNoBanco(UnidadeFederativa.class, id);
        assertEquals("EX", salva.getSigla());
        assertEquals("99", salva.getCodIbge());
        assertEquals(exterior.getIdentificador(), salva.getPais().getIdentificador());
        buscar(tela, id);
        // After the reload, the country combo shows the saved country again.
        assertEquals(exterior.getIdentificador(), ((Pais) cmbPais.getSelectedItem()).getIdentificador());
        editar();
        texto(tela, "txtDescricao", "Estado editado " + m);
        assertEquals(id, salva(tela));
        assertEquals("Estado editado " + m, buscarNoBanco(UnidadeFederativa.class, id).getDescricao());
        excluir(tela, UnidadeFederativa.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Cidade of a Brazilian state: a code of four digits is refused ("deve conter 5 números"), a
     * full code of six ("deve conter 7 números!"), the code of a city already stored ("Já existe
     * uma Cidade cadastrada com esse Código IBGE!"); with codes of its own it saves with its name
     * upper-cased and its CEP without the mask, is found again, edited and deleted.
     */
    @Test
    void cidadeComCodigoIbgeProprio() throws Exception {
        String m = marca();
        Pais brasil = pais("BRASIL " + m, "1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("GO");
        uf.setDescricao("Goias " + m);
        uf.setCodIbge("52");
        uf.setPais(brasil);
        uf = TelaCadastro.salvar(uf);
        // "5" or "6" plus the mark, padded with zeros and cut to five characters; for example,
        // "678901234" gives "56789" and "66789", and a one-digit mark "7" gives "57000".
        String codigo = ("5" + m + "0000").substring(0, 5);
        String outroCodigo = ("6" + m + "0000").substring(0, 5);
        Cidade existente = new Cidade();
        existente.setDescricao("EXISTENTE " + m);
        existente.setUf(uf);
        existente.setCodIbge(outroCodigo);
        // This city holds the second code, so typing that code later triggers the duplicate
        // refusal.
        existente.setCodIbgeCompleto("52" + outroCodigo);
        existente = TelaCadastro.salvar(existente);

        CidadeFrame tela = (CidadeFrame) abrir(CidadeFrame.class);
        novo();
        escolher(field(tela, "cmbUf"), uf.getIdentificador());
        // Choosing the state fills the state's IBGE code "52" into the screen without typing.
        assertEquals("52", ((ContatoTextField) field(tela, "txtCodIbgeUf")).getText());
        texto(tela, "txtDescricao", "Cidade " + m);
        // The CEP is typed with its mask and stored as "75000100".
        preencher(() -> ((javax.swing.JFormattedTextField) field(tela, "txtCep")).setText("75000-100"));
        // Four characters, for example "5678", fail the five-digit rule.
        texto(tela, "txtCodigo", codigo.substring(0, 4));
        texto(tela, "txtCodigoIBGECompleto", "52" + codigo);
        recusa("Campo Código deve conter 5 números!");
        texto(tela, "txtCodigo", codigo);
        // "52" plus four digits is six characters, failing the seven-digit rule for the full code.
        texto(tela, "txtCodigoIBGECompleto", "52" + codigo.substring(0, 4));
        recusa("Campo Código IBGE Completo deve conter 7 números!");
        texto(tela, "txtCodigo", outroCodigo);
        texto(tela, "txtCodigoIBGECompleto", "52" + outroCodigo);
        recusa("Já existe uma Cidade cadastrada com esse Código IBGE!");
        texto(tela, "txtCodigo", codigo);
        texto(tela, "txtCodigoIBGECompleto", "52" + codigo);
        Long id = salva(tela);

        Cidade salva = buscarNoBanco(Cidade.class, id);
        assertEquals("CIDADE " + m, salva.getDescricao());
        assertEquals("75000100", salva.getCep());
        assertEquals(codigo, salva.getCodIbge());
        assertEquals("52" + codigo, salva.getCodIbgeCompleto());
        assertEquals(uf.getIdentificador(), salva.getUf().getIdentificador());
        buscar(tela, id);
        assertEquals(codigo, ((ContatoTextField) field(tela, "txtCodigo")).getText());
        editar();
        texto(tela, "txtDescricao", "Cidade editada " + m);
        assertEquals(id, salva(tela));
        assertEquals("CIDADE EDITADA " + m, buscarNoBanco(Cidade.class, id).getDescricao());
        excluir(tela, Cidade.class, id);
        // Deleting the new city must leave the other city, which holds the other code, in place.
        assertNotNull(buscarNoBanco(Cidade.class, existente.getIdentificador()));
        onEdt(main::closeScreen);
    }
}
