/*
 * Drives internal-control registration screens through the main window as a user would, with a
 * fresh login before each test. Each test opens a screen by class name and presses Novo, which
 * puts the body panel in state 2. It presses Salvar with fields missing to catch the expected
 * refusal, fills the fields on the event thread, and saves until the panel returns to state 0. It
 * then checks the row in the database, loads it back by id, presses Editar (state 1), saves again
 * and deletes. The database reads clear the session first, so they see what was stored rather than
 * objects the screen itself holds.
 */
package mentor.gui.frame.controleinterno;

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

import com.touchcomp.basementor.constants.enums.touch.EnumConstTipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.AgrupBDProcTrigger;
import com.touchcomp.basementor.model.vo.BloqueioDesbClientes;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;
import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.BloqueioDesbClientesFrame;
import mentor.gui.frame.controleinterno.classificacaomodulo.ClassificacaoModuloFrame;
import mentor.gui.frame.controleinterno.mensagensversao.MensagensVersaoMentorFrame;
import mentor.gui.frame.controleinterno.portalnoticias.PortalNoticiasFrame;
import mentor.gui.frame.controleinterno.procedimentostriggerbd.ProcedimentosTriggerBDFrame;
import mentor.gui.frame.controleinterno.tipohorareltouch.TipoHoraRelTouchFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Internal control registers, each run from its menu node: a record first refused with the
 * screen's own message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class ControleInternoCadastrosProcessTest {

    /**
     * Selects the combo item whose identificador property equals id, comparing through bean
     * properties so any entity type works; the first match wins. If no item matches, the test
     * fails. id must not be null, because equals is called on it.
     */
    private static void escolher(ContatoComboBox cmb, Long id) throws Exception {
        for (int i = 0; i < cmb.getItemCount(); i++) {
            if (id.equals(PropertyUtils.getProperty(cmb.getItemAt(i), "identificador"))) {
                cmb.setSelectedIndex(i);
                return;
            }
        }
        fail("item " + id + " not offered");
    }

    /**
     * The logged-in main window, set by entrar before each test; the toolbar clicks and every
     * state wait go through it.
     */
    private MainFrame main;

    /**
     * Clearing the session first drops cached objects, so the lookup reflects the stored row;
     * after a delete it gives null, which excluir relies on.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Up to nine decimal digits taken from nanoTime, appended to descriptions and codes so each
     * run's records can be told apart.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Presses the toolbar button with the given caption in the main window's body toolbar panel.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Opens the screen by its class's fully qualified name and returns it as the BasePanel that
     * the save, find and delete helpers work on.
     */
    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    /**
     * Per the wait message, the body panel reports state 2 once it is in insert mode; field
     * filling must wait for it.
     */
    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Runs the filling code through onEdt so Swing components are touched on the event thread.
     * Checked exceptions, such as those from escolher's bean lookups, are rethrown as
     * IllegalStateException because the task onEdt takes is a lambda with no checked exceptions.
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
     * Lambda target that, unlike Runnable, may throw checked exceptions.
     */
    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Presses Salvar and answers the dialog expected to carry that message with OK. The unchanged
     * state afterwards shows the refusal kept the screen in insert or edit mode instead of saving.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * The message count is taken before the click, so only messages added by this save end the
     * first wait. Three outcomes end that wait: state 0, a message dialog, or a new message. A
     * dialog means the save failed, and its answered text becomes the failure. The second wait
     * also needs the save to finish, and lists the collected messages if it times out. The new id
     * is read from the screen's current object.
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
     * The clear and find run on the event thread via invokeLater, and the AtomicReference carries
     * the loaded object back to the test thread. An error dialog ends the wait early and fails the
     * test with its text.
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

    /**
     * Per the wait message, state 1 is edit mode; editing before it is reached would change a
     * read-only screen.
     */
    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Confirms the deletion prompt with YES, then waits for the screen to drop its current object
     * or show an error. The database lookup returning null proves the row itself is gone.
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
     * Classificação de módulo: with no description, "Campo descriçã o é obrigatório."; with it
     * but no management account, "Campo plano conta gerencial é obrigatório."; with both it saves
     * (description upper-cased), is found again, edited and deleted.
     */
    @Test
    void classificacaoDeModulo() throws Exception {
        // Saves a management account first, so the screen's account field has a real record to
        // show.
        String m = marca();
        PlanoContaGerencial plano = new PlanoContaGerencial();
        // Code "9" plus the mark's first four digits, so the mark must have at least four digits.
        plano.setCodigo("9" + m.substring(0, 4));
        plano.setDescricao("Manutencao " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(0);
        plano.setDataCadastro(new Date());
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = TelaCadastro.salvar(plano);
        ClassificacaoModuloFrame tela = (ClassificacaoModuloFrame) abrir(ClassificacaoModuloFrame.class);
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        novo();
        // With every field empty, the description check is the first refusal; the account check
        // comes only once a description is typed.
        recusa("Campo descriçã o é obrigatório.");
        preencher(() -> txtDescricao.setText("modulo " + m));
        recusa("Campo plano conta gerencial é obrigatório.");
        // The account is placed straight into the search panel, skipping its lookup dialog.
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlPlanoContaGerencial")).setAndShowCurrentObject(conta));
        Long id = salva(tela);
        ClassificacaoModulo salvo = buscarNoBanco(ClassificacaoModulo.class, id);
        // The description is stored upper-cased: typed "modulo 123" is saved as "MODULO 123".
        assertEquals("MODULO " + m, salvo.getDescricao());
        assertEquals(conta.getIdentificador(), salvo.getPlanoContaGerManut().getIdentificador());

        buscar(tela, id);
        assertEquals("MODULO " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("editado " + m));
        // The same id after the second save shows the edit updated the record instead of inserting
        // a new one.
        assertEquals(id, salva(tela));
        assertEquals("EDITADO " + m, buscarNoBanco(ClassificacaoModulo.class, id).getDescricao());
        excluir(tela, ClassificacaoModulo.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Saves a menu node straight through the DAO, with the parent's id in idChild (null for a top
     * folder).
     */
    private static Nodo nodo(String descricao, Long pasta) throws Exception {
        Nodo n = new Nodo();
        n.setDescricao(descricao);
        n.setIdChild(pasta);
        n.setBloqueado((short) 1);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Nodo.class), n);
    }

    /**
     * Classificação de módulo: the id of a menu folder typed into the node field (then leaving
     * it) brings the folder, its resource and the resource's own child into the table.
     */
    @Test
    void classificacaoDeModuloTrazOsFilhosDoNodo() throws Exception {
        String m = marca();
        // Builds a three-level chain, folder → child → grandchild, each pointing to the one above.
        Nodo pasta = nodo("Pasta " + m, null);
        Nodo filho = nodo("Filho " + m, pasta.getIdentificador());
        Nodo neto = nodo("Neto " + m, filho.getIdentificador());
        ClassificacaoModuloFrame tela = (ClassificacaoModuloFrame) abrir(ClassificacaoModuloFrame.class);
        ContatoLongTextField txtIdNodo = field(tela, "txtIdNodo");
        novo();
        preencher(() -> {
            txtIdNodo.setText(String.valueOf(pasta.getIdentificador()));
            // Setting the text fires no focus event, so every focus listener is called by hand to
            // run what leaving the field does.
            for (FocusListener l : txtIdNodo.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtIdNodo, FocusEvent.FOCUS_LOST));
            }
        });
        List<Long> ids = new ArrayList<>();
        for (Object o : ((ContatoTable) field(tela, "tblNodos")).getObjects()) {
            ids.add(((Nodo) o).getIdentificador());
        }
        // The table must hold the folder, then its child, then the grandchild, in that order.
        assertEquals(List.of(pasta.getIdentificador(), filho.getIdentificador(), neto.getIdentificador()), ids);
        // Cancels the insert; this test saves nothing on this screen.
        TelaCadastro.cancelar();
        onEdt(main::closeScreen);
    }

    /**
     * Procedimentos e triggers do banco: with a description but no content, "Campo conteudo e
     * obrigatorio."; with the content, its kind, database kind and grouping it saves with the
     * content's hash, is found again, edited and deleted.
     */
    @Test
    void procedimentoDoBanco() throws Exception {
        String m = marca();
        AgrupBDProcTrigger agrup = new AgrupBDProcTrigger();
        agrup.setObservacoes("Agrupamento " + m);
        // The grouping is saved first so the grouping combo offers it.
        AgrupBDProcTrigger agrupamento = TelaCadastro.salvar(agrup);
        ProcedimentosTriggerBDFrame tela = (ProcedimentosTriggerBDFrame) abrir(ProcedimentosTriggerBDFrame.class);
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoTextArea txtConteudo = field(tela, "txtConteudo");
        novo();
        preencher(() -> txtDescricao.setText("proc " + m));
        recusa("Campo conteudo e obrigatorio.");
        String conteudo = "create or alter procedure p_" + m + " as begin end";
        preencher(() -> {
            txtConteudo.setText(conteudo);
            ((ContatoComboBox) field(tela, "cmbTipo")).setSelectedIndex(0);
            ((ContatoComboBox) field(tela, "cmbBancoDados")).setSelectedIndex(0);
            escolher(field(tela, "cmbAgrupamento"), agrupamento.getIdentificador());
        });
        Long id = salva(tela);
        ProcedimentosTriggerBD salvo = buscarNoBanco(ProcedimentosTriggerBD.class, id);
        assertEquals(conteudo, salvo.getConteudo());
        // The stored hash is the decimal text of String.hashCode of the content, for example the
        // integer's digits with a leading minus when the hash is negative.
        assertEquals(String.valueOf(conteudo.hashCode()), salvo.getCodigoHash());
        assertEquals(agrupamento.getIdentificador(), salvo.getAgrupBDProcTrigger().getIdentificador());

        buscar(tela, id);
        assertEquals("proc " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("editado " + m));
        assertEquals(id, salva(tela));
        // Unlike the module classification, this description is stored as typed, not upper-cased.
        assertEquals("editado " + m, buscarNoBanco(ProcedimentosTriggerBD.class, id).getDescricao());
        excluir(tela, ProcedimentosTriggerBD.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Procedimentos e triggers do banco: the observations typed are saved with the record, and an
     * edit of the description keeps them.
     */
    @Test
    void procedimentoDoBancoGuardaAsObservacoes() throws Exception {
        String m = marca();
        AgrupBDProcTrigger agrup = new AgrupBDProcTrigger();
        agrup.setObservacoes("Agrupamento " + m);
        AgrupBDProcTrigger agrupamento = TelaCadastro.salvar(agrup);
        ProcedimentosTriggerBDFrame tela = (ProcedimentosTriggerBDFrame) abrir(ProcedimentosTriggerBDFrame.class);
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        novo();
        preencher(() -> {
            txtDescricao.setText("obs " + m);
            ((ContatoTextArea) field(tela, "txtConteudo")).setText("create or alter procedure o_" + m + " as begin end");
            ((ContatoTextArea) field(tela, "txtObservacoes")).setText("Observacao " + m);
            ((ContatoComboBox) field(tela, "cmbTipo")).setSelectedIndex(0);
            ((ContatoComboBox) field(tela, "cmbBancoDados")).setSelectedIndex(0);
            // The content, description, type, database kind and grouping are all filled in as
            // well, so that this save goes through and only the observations are under test.
            escolher(field(tela, "cmbAgrupamento"), agrupamento.getIdentificador());
        });
        Long id = salva(tela);
        assertEquals("Observacao " + m, buscarNoBanco(ProcedimentosTriggerBD.class, id).getObservacoes());

        buscar(tela, id);
        editar();
        preencher(() -> txtDescricao.setText("editado " + m));
        assertEquals(id, salva(tela));
        // Re-read after the edit to show that changing the description did not clear the
        // observations.
        assertEquals("Observacao " + m, buscarNoBanco(ProcedimentosTriggerBD.class, id).getObservacoes());
        excluir(tela, ProcedimentosTriggerBD.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Bloqueio/desbloqueio de clientes: with a description but no limit date, "Campo data limite é
     * obrigatório."; with the date and an FTP server it saves, is found again, edited and deleted.
     */
    @Test
    void bloqueioDeClientes() throws Exception {
        String m = marca();
        ServidorFTP srv = new ServidorFTP();
        srv.setEndereco("localhost");
        srv.setUsuario("u" + m);
        srv.setSenha("s" + m);
        // An FTP server is saved first so the server combo offers it.
        ServidorFTP servidor = TelaCadastro.salvar(srv);
        BloqueioDesbClientesFrame tela = (BloqueioDesbClientesFrame) abrir(BloqueioDesbClientesFrame.class);
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        novo();
        preencher(() -> {
            txtDescricao.setText("bloqueio " + m);
            ((ContatoDateTextField) field(tela, "txtDataLimite")).setCurrentDate(null);
        });
        recusa("Campo data limite é obrigatório.");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataLimite")).setCurrentDate(new Date());
            escolher(field(tela, "cmbServidorFTP"), servidor.getIdentificador());
        });
        Long id = salva(tela);
        BloqueioDesbClientes salvo = buscarNoBanco(BloqueioDesbClientes.class, id);
        assertNotNull(salvo.getDataLimite());
        assertEquals(servidor.getIdentificador(), salvo.getServidorFtp().getIdentificador());

        buscar(tela, id);
        assertEquals("bloqueio " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("editado " + m));
        assertEquals(id, salva(tela));
        assertEquals("editado " + m, buscarNoBanco(BloqueioDesbClientes.class, id).getDescricao());
        excluir(tela, BloqueioDesbClientes.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Tipo de hora do relacionamento: saved as a stop hour, found again with that button chosen,
     * edited to productive and deleted.
     */
    @Test
    void tipoDeHoraDoRelacionamento() throws Exception {
        String m = marca();
        TipoHoraRelTouchFrame tela = (TipoHoraRelTouchFrame) abrir(TipoHoraRelTouchFrame.class);
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        novo();
        preencher(() -> {
            txtDescricao.setText("parada " + m);
            ((ContatoRadioButton) field(tela, "rdbHoraPArada")).setSelected(true);
        });
        Long id = salva(tela);
        TipoHoraRelTouch salvo = buscarNoBanco(TipoHoraRelTouch.class, id);
        // The stored code for a stop hour is kept, so the edit can be checked against it without
        // assuming its value.
        Short parada = salvo.getTipoHora();

        buscar(tela, id);
        assertEquals("parada " + m, txtDescricao.getText());
        org.junit.jupiter.api.Assertions.assertTrue(((ContatoRadioButton) field(tela, "rdbHoraPArada")).isSelected());
        editar();
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbHoraProdutiva")).setSelected(true));
        assertEquals(id, salva(tela));
        // After switching to productive, the stored code must differ from the stop-hour code saved
        // before.
        org.junit.jupiter.api.Assertions.assertNotEquals(parada, buscarNoBanco(TipoHoraRelTouch.class, id).getTipoHora());
        excluir(tela, TipoHoraRelTouch.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Tipo de hora do relacionamento: saved as productive, then edited to a stop hour, it is saved
     * as a stop hour.
     */
    @Test
    void tipoDeHoraProdutivaAlteradaParaParada() throws Exception {
        String m = marca();
        TipoHoraRelTouchFrame tela = (TipoHoraRelTouchFrame) abrir(TipoHoraRelTouchFrame.class);
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("produtiva " + m);
            ((ContatoRadioButton) field(tela, "rdbHoraProdutiva")).setSelected(true);
        });
        Long id = salva(tela);
        editar();
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbHoraPArada")).setSelected(true));
        assertEquals(id, salva(tela));
        // Here the stored code is compared with the stop-hour enum constant itself.
        assertEquals(EnumConstTipoHoraRelTouch.TIPO_HORA_PARADA.getValue(), buscarNoBanco(TipoHoraRelTouch.class, id).getTipoHora());
        excluir(tela, TipoHoraRelTouch.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Portal de notícias: with description and summary but no expiry date, "Campo Data em que
     * expira é obrigatório."; with it the news saves with today's registration date, is found
     * again, edited and deleted.
     */
    @Test
    void noticiaDoPortal() throws Exception {
        String m = marca();
        PortalNoticiasFrame tela = (PortalNoticiasFrame) abrir(PortalNoticiasFrame.class);
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoDateTimeTextField txtDataExpira = field(tela, "txtDataExpira");
        novo();
        preencher(() -> {
            txtDescricao.setText("noticia " + m);
            ((ContatoTextArea) field(tela, "txtResumo")).setText("resumo " + m);
            // Cleared so that the missing expiry date is the reason for the refusal.
            txtDataExpira.setCurrentDate(null);
        });
        recusa("Campo Data em que expira é obrigatório.");
        // One day ahead: 86,400,000 ms is 24 × 60 × 60 × 1000.
        preencher(() -> txtDataExpira.setCurrentDate(new Date(System.currentTimeMillis() + 86_400_000L)));
        Long id = salva(tela);
        PortalNoticiasTouch salvo = buscarNoBanco(PortalNoticiasTouch.class, id);
        assertEquals("resumo " + m, salvo.getResumo());
        // The registration date is not typed in the test, so its presence shows the screen or save
        // fills it.
        assertNotNull(salvo.getDataCadastro());
        assertNotNull(salvo.getDataExpiracao());

        buscar(tela, id);
        assertEquals("noticia " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("editada " + m));
        assertEquals(id, salva(tela));
        assertEquals("editada " + m, buscarNoBanco(PortalNoticiasTouch.class, id).getDescricao());
        excluir(tela, PortalNoticiasTouch.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Mensagens da versão: with the version chosen but no message, "Mensagem é obrigatório.";
     * with it the message saves for that version, is found again, edited and deleted.
     */
    @Test
    void mensagemDaVersao() throws Exception {
        String m = marca();
        VersaoMentor v = new VersaoMentor();
        // The version code is the mark read as a number, which works because marca returns only
        // digits.
        v.setCodigo(Long.valueOf(m));
        v.setDescricao("Versao " + m);
        v.setAtivo((short) 1);
        VersaoMentor versao = TelaCadastro.salvar(v);
        MensagensVersaoMentorFrame tela = (MensagensVersaoMentorFrame) abrir(MensagensVersaoMentorFrame.class);
        ContatoTextArea txtMensagem = field(tela, "txtMensagem");
        novo();
        // The version field wraps a ContatoComboBox, reached through getComboBox so escolher can
        // pick the version by id.
        preencher(() -> escolher(((mentor.gui.components.swing.mentorcombobox.MentorComboBox) field(tela, "cmbVersao")).getComboBox(), versao.getIdentificador()));
        recusa("Mensagem é obrigatório.");
        preencher(() -> txtMensagem.setText("mensagem " + m));
        Long id = salva(tela);
        MensagensVersaoMentor salvo = buscarNoBanco(MensagensVersaoMentor.class, id);
        assertEquals(versao.getIdentificador(), salvo.getVersaoMentor().getIdentificador());

        buscar(tela, id);
        assertEquals("mensagem " + m, txtMensagem.getText());
        editar();
        preencher(() -> txtMensagem.setText("editada " + m));
        assertEquals(id, salva(tela));
        // The message is stored as typed; the edit's text is read back from the database.
        assertEquals("editada " + m, buscarNoBanco(MensagensVersaoMentor.class, id).getMensagem());
        excluir(tela, MensagensVersaoMentor.class, id);
        onEdt(main::closeScreen);
    }
}
