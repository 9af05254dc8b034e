/*
 * Drives three internal-control screens through the main frame the way a logged-in user would.
 * Each test saves its prerequisite records directly with TelaCadastro.salvar and opens the screen.
 * It then enters insert mode and presses Salvar once per validation rule, filling one more field
 * on the Swing event thread after each refusal. Next it saves, reloads the row with a cleared
 * session, finds it again on screen, edits, saves again and deletes. The helpers click toolbar
 * buttons and wait on the body panel's state: 2 after Novo, 1 after Editar and 0 after a save.
 * They need the main field that entrar sets before each test.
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
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CreditoDebitoValorTouch;
import com.touchcomp.basementor.model.vo.InformacoesTecnicasCliente;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ServidorCliente;
import com.touchcomp.basementor.model.vo.ServidorClienteConf;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementor.model.vo.TutoriaisDicas;
import com.touchcomp.basementor.model.vo.TutoriaisDicasItem;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.clientecontatosistemas.InformacoesTecnicasClienteFrame;
import mentor.gui.frame.controleinterno.creditovalortouch.CreditoDebitoValorTouchFrame;
import mentor.gui.frame.controleinterno.tutoriaisdicas.TutoriaisDicasFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Internal control screens run from their menu nodes: the client's credits and debits, the
 * tutorials list and the client's technical information, each refused with the screen's own message, saved, found again, edited and
 * deleted.
 */
@Order(30)
class ControleInternoTelasProcessTest {

    /**
     * The frame returned by loggedIn for the current test; every toolbar helper reads its body
     * panel and toolbar panel from it.
     */
    private MainFrame main;

    /**
     * Clears the session before the lookup so the row is read again rather than taken from objects
     * already held in memory, including the one the screen just saved. excluir expects null here
     * for a deleted id.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Gives each run distinct names and codes: the last nine digits of the nanosecond clock, e.g.
     * nanoTime 12345678901234 gives "678901234".
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Lets the fill-in lambdas throw checked exceptions, which Runnable does not allow.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Wraps any checked exception in an IllegalStateException so the lambda fits onEdt, and the
     * failure surfaces as an unchecked error.
     */
    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Finds the toolbar button by its visible text, so the labels "Novo", "Salvar", "Editar" and
     * "Excluir" must match the screen exactly.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * The screen's state is taken before the click so the test can assert that a refused save
     * leaves it there, in insert or edit mode. answer closes the dialog showing esperado with OK
     * and returns its text.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // The message count is taken before the click so only messages raised by this save count
        // as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Ends on the first of three outcomes: back at state 0 with no save running, a dialog, or
        // a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // A dialog here is a refusal; its text becomes the failure message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        // Reads the id by property name; a null means the object was not persisted.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Saves the tutorials, which then publishes them to their FTP server from a task of its own;
     * the server of the test does not exist, so the task says the file was not sent.
     */
    private Long salvaEPublica(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Success needs both state 0 and a new message, because the send result is reported by its
        // own task after the screen leaves insert or edit mode.
        waitUntil(() -> messageDialog() != null || main.getBodyPanel().getCurrentState() == 0
                && otherMessages.size() > avisos, "the tutorials to be saved and sent");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Exactly one new message, the send error, and nothing else.
        assertEquals(List.of("Erro ao enviar o arquivo de tutoriais e dicas."), otherMessages.subList(avisos, otherMessages.size()));
        return (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
    }

    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        // Runs on the event thread; clearScreen comes first so getCurrentObject can only return
        // what findFromPrimaryKey loaded. If nothing is found, achado stays null and only a dialog
        // or the time-out ends the wait.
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

    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        // Answers the confirmation with YES; the wait then ends when the screen drops its current
        // object, and the row must be gone from the database.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Builds the chain Pessoa, TomadorPrestadorRps, ClienteContSistemas,
     * ClienteFinancContSistemas, saving each link before the next refers to it, so every reference
     * is already persisted.
     */
    private static ClienteFinancContSistemas cliente(String m) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CTL CLIENTE " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas contrato = new ClienteContSistemas();
        contrato.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        ClienteFinancContSistemas cliente = new ClienteFinancContSistemas();
        cliente.setClienteContSistemas(TelaCadastro.salvar(contrato));
        return TelaCadastro.salvar(cliente);
    }

    /**
     * Crédito/débito de valor: refused without the refund date, with a zero value, without the
     * client, the description and the management account, in that order; saved as a credit by the
     * logged user, found again, edited into a debit and deleted.
     */
    @Test
    void creditoDebitoDeValor() throws Exception {
        String m = marca();
        ClienteFinancContSistemas cliente = cliente(m);
        PlanoContaGerencial p = new PlanoContaGerencial();
        // The code is "8" plus the first four digits of the mark, e.g. "678901234" gives "86789".
        p.setCodigo("8" + m.substring(0, 4));
        p.setDescricao("CTL Reembolso " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = TelaCadastro.salvar(p);
        CreditoDebitoValorTouchFrame tela = (CreditoDebitoValorTouchFrame) UiTestSupport.openScreen(CreditoDebitoValorTouchFrame.class.getName());
        ContatoTextField motivo = field(tela, "txtMotivoCredito");
        novo();
        // The refusals are checked in the order the screen reports them; each later message
        // appears only once the earlier field is filled.
        recusa("Data Reembolso é obrigatório.");
        preencher(() -> ((ContatoDateTextField) field(tela, "txtDataReembolso")).setCurrentDate(new Date()));
        // A zero value passes the date rule and is refused by the value rule, so zero counts as
        // missing.
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorReembolso")).setDouble(0.0));
        recusa("Campo valor é obrigatório.");
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorReembolso")).setDouble(180.5));
        recusa("Cliente é obrigatório.");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(cliente));
        recusa("Descrição é obrigatório.");
        // Credit is chosen here, so the saved debCred is expected to be 1; after the edit to debit
        // it is 0.
        preencher(() -> {
            motivo.setText("Credito " + m);
            ((ContatoRadioButton) field(tela, "rdbCredito")).setSelected(true);
        });
        recusa("Plano Conta gerencial é obrigatório.");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlPlanoContaGerencial")).setAndShowCurrentObject(conta));
        Long id = salva(tela);
        CreditoDebitoValorTouch salvo = buscarNoBanco(CreditoDebitoValorTouch.class, id);
        assertEquals(180.5, salvo.getValor());
        assertEquals(Short.valueOf((short) 1), salvo.getDebCred());
        assertEquals(cliente.getIdentificador(), salvo.getClienteContSistemas().getIdentificador());
        // The user is not set anywhere in the test, so it comes from the screen, which must record
        // the logged user.
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());

        buscar(tela, id);
        assertEquals("Credito " + m, motivo.getText());
        editar();
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbDebito")).setSelected(true));
        // The edit keeps the same id, so the second save updates the row rather than inserting
        // one.
        assertEquals(id, salva(tela));
        assertEquals(Short.valueOf((short) 0), buscarNoBanco(CreditoDebitoValorTouch.class, id).getDebCred());
        excluir(tela, CreditoDebitoValorTouch.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Tutoriais e dicas: the FTP server is required; saved with its help topics and sent to the
     * server (here refused: "Erro ao enviar o arquivo de tutoriais e dicas."), found again with
     * the topics listed, saved again after an edit without doubling them, and deleted.
     */
    @Test
    void tutoriaisEDicasComSeusTopicos() throws Exception {
        String m = marca();
        ServidorFTP s = new ServidorFTP();
        // A .test host name is reserved and never resolves, which makes the publish step fail in a
        // predictable way.
        s.setEndereco("ftp.ctl" + m + ".test");
        ServidorFTP servidor = TelaCadastro.salvar(s);
        TopicoAjuda[] topicos = new TopicoAjuda[2];
        for (int i = 0; i < 2; i++) {
            TopicoAjuda t = new TopicoAjuda();
            t.setDescricao("CTL Topico " + i + " " + m);
            topicos[i] = TelaCadastro.salvar(t);
        }
        TutoriaisDicasFrame tela = (TutoriaisDicasFrame) UiTestSupport.openScreen(TutoriaisDicasFrame.class.getName());
        ContatoComboBox cmb = field(tela, "cmbServidorFTP");
        ContatoTable tabela = field(tela, "tblTopicos");
        novo();
        // The selection is cleared so the FTP-server rule is the one that fires.
        preencher(() -> cmb.setSelectedItem(null));
        recusa("Servidor FTP é obrigatório.");
        preencher(() -> {
            // Matches the saved server by identificador, not by object identity, since the combo
            // holds its own instances.
            for (int i = 0; i < cmb.getItemCount(); i++) {
                if (servidor.getIdentificador().equals(((ServidorFTP) cmb.getItemAt(i)).getIdentificador())) {
                    cmb.setSelectedIndex(i);
                }
            }
            for (TopicoAjuda t : topicos) {
                TutoriaisDicasItem item = new TutoriaisDicasItem();
                item.setTopicoAjuda(t);
                tabela.addRow(item);
            }
        });
        Long id = salvaEPublica(tela);
        TutoriaisDicas salvo = buscarNoBanco(TutoriaisDicas.class, id);
        assertEquals(servidor.getIdentificador(), salvo.getServidorFTP().getIdentificador());
        assertEquals(2, salvo.getItens().size());

        buscar(tela, id);
        // Both topics come back in the table; column 3 shows the topic description of the first
        // row.
        assertEquals(2, tabela.getObjects().size());
        assertEquals("CTL Topico 0 " + m, tabela.getValueAt(0, 3));
        editar();
        assertEquals(id, salvaEPublica(tela));
        // Still two items after the second save, so the save keeps the existing items rather than
        // adding them again.
        assertEquals(2, buscarNoBanco(TutoriaisDicas.class, id).getItens().size());
        excluir(tela, TutoriaisDicas.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Answers the input dialog that asks for the text given.
     */
    private static void informa(String pergunta, String valor) throws Exception {
        // Polls every showing JDialog for up to 60 seconds, looking for a JOptionPane whose
        // message equals the question. It sets the typed value and OK on the event thread, then
        // waits for the dialog to close. If no such dialog appears, the test fails.
        long fim = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < fim) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                JOptionPane pane = w.isShowing() && w instanceof javax.swing.JDialog
                        ? UiTestSupport.find((javax.swing.JDialog) w, JOptionPane.class, p -> pergunta.equals(p.getMessage())) : null;
                if (pane != null) {
                    Thread.sleep(300);
                    SwingUtilities.invokeLater(() -> {
                        pane.setInputValue(valor);
                        pane.setValue(JOptionPane.OK_OPTION);
                    });
                    waitUntil(() -> !w.isShowing(), "the input dialog to close");
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("no dialog asking " + pergunta);
    }

    /**
     * Informações técnicas do cliente: refused without the client; the database password typed
     * is refused empty and otherwise encoded (Base64, as no seed is given); a server whose
     * configuration has no application type is refused; saved with the server, its configuration
     * and the encoded password; found again, Pesquisar of the server lists the two update logs the
     * client's updater wrote for it, the newest version first; deleted.
     */
    @Test
    void informacoesTecnicasDoCliente() throws Exception {
        String m = marca();
        ClienteContSistemas contrato = cliente(m).getClienteContSistemas();
        TipoBDVersao t = new TipoBDVersao();
        t.setAtivo((short) 1);
        TipoBDVersao tipo = TelaCadastro.salvar(t);
        InformacoesTecnicasClienteFrame tela = (InformacoesTecnicasClienteFrame) UiTestSupport.openScreen(InformacoesTecnicasClienteFrame.class.getName());
        ContatoTable servidores = field(tela, "tblServidores");
        ContatoTable configuracoes = field(tela, "tblConfiguracoes");
        novo();
        recusa("Informe o cliente.");
        preencher(() -> {
            ((SearchEntityFrame) field(tela, "pnlClienteContSistemas")).setAndShowCurrentObject(contrato);
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Infra ctl " + m);
        });
        click(field(tela, "btnCriptografar"));
        // An empty answer is refused with its own message, which answer closes; the second try
        // types a real value.
        informa("Informe a senha", "");
        assertEquals("Informe uma senha a ser criptograda.", answer("Informe uma senha", JOptionPane.OK_OPTION));
        click(field(tela, "btnCriptografar"));
        informa("Informe a senha", "segredo");
        ContatoTextField senha = field(tela, "txtSenhaBD");
        // Waits until the field holds exactly the encoded text the screen is expected to produce;
        // the same text must reach the database.
        waitUntil(() -> "c2VncmVkbw==".equals(senha.getText()), "the encoded password");

        click(field(tela, "btnAdicionarServidor"));
        waitUntil(() -> servidores.getRowCount() == 1, "the new server");
        // Row 0 is selected so the configuration added next belongs to that server.
        preencher(() -> servidores.setRowSelectionInterval(0, 0));
        click(field(tela, "btnAdicionarConfiguracao"));
        waitUntil(() -> configuracoes.getRowCount() == 1, "the new configuration");
        // The new configuration has no application type, so this save is refused; only the start
        // of the message is checked.
        toolbar("Salvar");
        assertTrue(answer("Informe ao menos o tipo de aplicacao", JOptionPane.OK_OPTION)
                .startsWith("Informe ao menos o tipo de aplicacao das configurações do servidor"));
        // Sets the type directly on the row's object instead of through an editor.
        preencher(() -> ((ServidorClienteConf) configuracoes.getObjects().get(0)).setTipoBDVersao(tipo));
        Long id = salva(tela);

        InformacoesTecnicasCliente salvo = buscarNoBanco(InformacoesTecnicasCliente.class, id);
        assertEquals(contrato.getIdentificador(), salvo.getClienteContSistemas().getIdentificador());
        assertEquals("c2VncmVkbw==", salvo.getSenhaBD());
        assertEquals(1, salvo.getServidorCliente().size());
        assertEquals(tipo.getIdentificador(), salvo.getServidorCliente().get(0).getConfiguracoes().get(0).getTipoBDVersao().getIdentificador());
        ServidorCliente servidor = salvo.getServidorCliente().get(0);
        // The logs are added as 3.0 and then 10.0, yet the table must list 10.0 first. This shows
        // both a newest-first order and a numeric order, since as text "10" would sort before "3".
        for (double versao : new double[]{3.0, 10.0}) {
            LogAtualizacaoVersaoCli log = new LogAtualizacaoVersaoCli();
            log.setCodigoVersao(versao);
            servidor.getLogsAtualizacaoCliente().add(TelaCadastro.salvar(log));
        }
        // Saving the server persists its links to the two logs.
        TelaCadastro.salvar(servidor);
        buscar(tela, id);
        preencher(() -> servidores.setRowSelectionInterval(0, 0));
        click(field(tela, "btnPesquisar"));
        ContatoTable logs = field(tela, "tblLogsAtualizacoes");
        waitUntil(() -> logs.getRowCount() == 2, "the server's update logs");
        // Column 1 of the table model holds the version code.
        assertEquals(10.0, logs.getModel().getValueAt(0, 1));
        assertEquals(3.0, logs.getModel().getValueAt(1, 1));
        excluir(tela, InformacoesTecnicasCliente.class, id);
        onEdt(main::closeScreen);
    }
}
