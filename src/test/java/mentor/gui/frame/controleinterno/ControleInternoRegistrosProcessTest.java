/*
 * Runs internal-control register screens from the logged-in main window. Each test opens a screen
 * in insert mode and clicks Salvar with fields missing. It checks the exact refusal message and
 * that the screen stays in insert mode, fills that field on the EDT, and repeats until the record
 * saves. salvaEAcha then waits for the save and reads the new id. It finds the record again
 * through the screen, reloads it from a cleared session and closes the screen. The module tests
 * also pick a screen from the menu tree, with noDoMenu and noDoMenuModulo locating nodes by frame
 * class. A nanoTime-based mark keeps each run's texts and codes apart.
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
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ConjPergRecItem;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoDescriptor;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TipoPergResp;
import com.touchcomp.basementor.model.vo.TipoBDVersao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoHtmlEditorPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.perguntaresposta.PerguntasRespostaFrame;
import mentor.gui.frame.controleinterno.tipobdversao.TipoBDVersaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

import net.atlanticbb.tantlinger.shef.HTMLEditorPane;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Internal control registers run from their menu nodes: each refuses what it requires with its
 * own message, saves what is typed and finds the record again by its id.
 */
@Order(30)
class ControleInternoRegistrosProcessTest {

    /**
     * Set by loggedIn before each test; its toolbar and body panel drive every save and state
     * check.
     */
    private MainFrame main;

    /**
     * Like Runnable, but its body may throw checked exceptions, so reflective field access can be
     * written inline.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the filling on the EDT and wraps any exception in an unchecked one so the task fits
     * onEdt.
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

    private static String marca() {
        // Keeps the last nine decimal digits of nanoTime; for example, 1234567890123 gives
        // "567890123". The tests also cut its first four characters for codes.
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Opens the screen and clicks Novo on the main toolbar. It waits for state 2, which these
     * tests treat as insert mode, before any field is touched.
     */
    private BasePanel abrirNovo(Class<?> tela) throws Exception {
        BasePanel p = (BasePanel) UiTestSupport.openScreen(tela.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return p;
    }

    /**
     * answer closes the dialog with the expected text and returns that text, which the assertion
     * compares. State 2 afterwards shows the refusal kept the screen in insert mode.
     */
    private void recusa(String esperado) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    private <T> T salvaEAcha(BasePanel tela, Class<T> tipo) throws Exception {
        // The message count before the click lets a message raised by this save be told apart from
        // older ones.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Waits for whichever comes first: state 0 (saved), a message dialog, or a new message. A
        // dialog means the save was refused, so the test fails with its text.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The state may reach 0 before saving has finished, so this second wait also requires
        // saving() to be false.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The type is only known as Object here, so the id is read through PropertyUtils by
        // property name.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        AtomicReference<Object> achado = new AtomicReference<>();
        // Posted without waiting, so if the search raises a dialog the test thread stays free to
        // detect and answer it in the wait below.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The record found through the screen must carry the same id as the one saved.
        assertEquals(id, PropertyUtils.getProperty(achado.get(), "identificador"));
        // Clearing the session makes the returned object come from the database rather than from
        // the session cache.
        CoreBdUtil.getInstance().getSession().clear();
        T lido = (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
        // Closing the screen leaves the main window ready for the next screen to open.
        onEdt(main::closeScreen);
        return lido;
    }

    /**
     * Tipo de BD/versão: description, type, then (for the database application, the only type) the
     * aliases, hosts, user and password, then the application code text and a system code above
     * zero are each refused in turn with the screen's own message; with them it saves on the FTP
     * server chosen.
     */
    @Test
    void tipoDeBancoDaVersao() throws Exception {
        String m = marca();
        ServidorFTP srv = new ServidorFTP();
        srv.setEndereco("localhost");
        srv.setUsuario("ctb" + m);
        srv.setSenha("s" + m);
        // The FTP server must exist before the screen opens so that its combo box can offer it.
        ServidorFTP servidor = TelaCadastro.salvar(srv);
        BasePanel tela = abrirNovo(TipoBDVersaoFrame.class);
        recusa("Campo descrição é obrigatório.");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("versao " + m));
        recusa("Campo tipo é obrigatório.");
        // Index 0 is the type stored as 0, which the final assertion checks; it also makes the
        // database fields (aliases, host, user, password) required.
        preencher(() -> ((ContatoComboBox) field(tela, "cmbTipoAplicacao")).setSelectedIndex(0));
        recusa("Campo aliases é obrigatório.");
        // Aliases, host and user are filled together, so the next refusal expected is the
        // password.
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtAliases")).setText("alias" + m);
            ((ContatoTextField) field(tela, "txtHost")).setText("localhost");
            ((ContatoTextField) field(tela, "txtUsuarioBD")).setText("sysdba");
        });
        recusa("Campo senha é obrigatório.");
        preencher(() -> ((ContatoTextField) field(tela, "txtSenhaBD")).setText("chave"));
        recusa("Campo código aplicação/texto é obrigatório.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtCodigoSistemaTexto")).setText("APP" + m);
            ((ContatoShortTextField) field(tela, "txtCodigoSistema")).setShort((short) 0);
        });
        recusa("Campo código sistema é obrigatório.");
        preencher(() -> {
            ((ContatoShortTextField) field(tela, "txtCodigoSistema")).setShort((short) 7);
            ContatoComboBox cmb = field(tela, "cmbServidorFTP");
            cmb.setSelectedItem(servidor);
        });
        TipoBDVersao lido = salvaEAcha(tela, TipoBDVersao.class);
        assertEquals("versao " + m, lido.getDescricao());
        assertEquals("alias" + m, lido.getAliases());
        assertEquals(Short.valueOf((short) 7), lido.getCodigoSistema());
        assertEquals(Short.valueOf((short) 0), lido.getTipo());
        assertEquals(servidor.getIdentificador(), lido.getServidorFTP().getIdentificador());
    }

    /**
     * Perguntas e respostas: under a classification that frees the manual code, the code is
     * required; the answer saves with its keywords in lower case and its code padded to six
     * digits for the search, and the search by a keyword lists it.
     */
    @Test
    void perguntaERespostaAchadaPelaPalavraChave() throws Exception {
        String m = marca();
        ClassificacaoPergResp c = new ClassificacaoPergResp();
        // Freeing the manual code is what makes the code required, as the second refusal shows.
        c.setLiberarCodManual(1);
        ClassificacaoPergResp classificacao = TelaCadastro.salvar(c);
        TipoPergResp tipo = TelaCadastro.salvar(new TipoPergResp());
        BasePanel tela = abrirNovo(PerguntasRespostaFrame.class);
        recusa("Informe a descricao.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Duvida " + m);
            ((ContatoComboBox) field(tela, "cmbTipoPerguntaResposta")).setSelectedItem(tipo);
            ((ContatoComboBox) field(tela, "cmbClassificacaoPergResp")).setSelectedItem(classificacao);
        });
        recusa("Informe o codigo da pergunta e resposta.");
        // A four-character code is used; the stored search code is expected as "00" + codigo, that
        // is, padded to six digits.
        String codigo = m.substring(0, 4);
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtCodigoPergResposta")).setText(codigo);
            ((HTMLEditorPane) field(tela, "txtProblema")).getWysEditor().setText("Nao imprime " + m);
            ((HTMLEditorPane) field(tela, "txtSolucao")).getWysEditor().setText("Trocar a impressora " + m);
            ((ContatoTextArea) field(tela, "txtPalavrasChave")).setText("Impressora;CHAVE" + m);
        });
        PerguntasRespostas lido = salvaEAcha(tela, PerguntasRespostas.class);
        // The keywords were typed in mixed case and come back all in lower case.
        assertEquals("impressora;chave" + m, lido.getPalavrasChave());
        assertEquals("00" + codigo, lido.getCodigoPergRespostaInf());
        assertEquals(classificacao.getIdentificador(), lido.getClassificacaPergResp().getIdentificador());

        // The screen is opened again for the search, which uses its own keyword field and result
        // table.
        BasePanel busca = (BasePanel) UiTestSupport.openScreen(PerguntasRespostaFrame.class.getName());
        ContatoTable ocorrencias = field(busca, "tblOcorrencias");
        preencher(() -> ((ContatoTextArea) field(busca, "txtPalavrasChavePesq")).setText("chave" + m));
        int avisos = otherMessages.size();
        click(field(busca, "btnPesquisar"));
        // Waits for result rows or for a new message, so an empty search ends the wait instead of
        // timing out.
        waitUntil(() -> ocorrencias.getRowCount() > 0 || otherMessages.size() > avisos, "the search; messages " + otherMessages);
        assertEquals(1, ocorrencias.getRowCount());
        assertEquals(lido.getIdentificador(), ((PerguntasRespostas) ocorrencias.getObjects().get(0)).getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * The node of the tree whose screen is the one given (with none given, the first screen).
     */
    private static DefaultMutableTreeNode noDoMenu(DefaultMutableTreeNode raiz, String tela) {
        // Walks the tree depth-first. A node's user object may be a NodoModulo (module tree) or a
        // bare Nodo (menu tree), and only nodes with a frame class count. With tela null, the
        // first leaf reached matches; otherwise it must be the node whose frame class equals tela.
        // Returns null when nothing matches.
        for (Enumeration e = raiz.depthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            Object o = n.getUserObject();
            Nodo nodo = o instanceof NodoModulo ? ((NodoModulo) o).getNodo() : o instanceof Nodo ? (Nodo) o : null;
            if (nodo != null && nodo.getFrameClass() != null && (tela == null ? n.isLeaf() : tela.equals(nodo.getFrameClass()))) {
                return n;
            }
        }
        return null;
    }

    /**
     * Módulo do sistema: a menu resource (a screen) double-clicked in the menu tree joins the module's tree;
     * chosen there, its functional description and its set of questions are
     * saved for that resource from their own buttons (each saying "Salvo"); the module saves with its description,
     * classification and resources.
     */
    @Test
    void moduloComDescricaoEPerguntasDeUmRecurso() throws Exception {
        String m = marca();
        PlanoContaGerencial plano = new PlanoContaGerencial();
        // The plan code is "9" followed by the first four characters of the mark, so each run uses
        // a different code.
        plano.setCodigo("9" + m.substring(0, 4));
        plano.setDescricao("Manutencao " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(0);
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        ClassificacaoModulo cm = new ClassificacaoModulo();
        cm.setDescricao("MODULO " + m);
        cm.setPlanoContaGerManut(TelaCadastro.salvar(plano));
        ClassificacaoModulo classificacaoModulo = TelaCadastro.salvar(cm);
        ClassificacaoPergResp classificacao = TelaCadastro.salvar(new ClassificacaoPergResp());
        BasePanel tela = abrirNovo(ModuloSistemaFrame.class);
        ContatoTree menu = field(tela, "treeMenuDisp");
        waitUntil(() -> menu.getModel() != null && menu.getModel().getRoot() != null, "the menu tree");
        // The resource is the first screen leaf of the available menu; the cast assumes that tree
        // holds bare Nodo objects.
        String recurso = ((Nodo) noDoMenu((DefaultMutableTreeNode) menu.getModel().getRoot(), null).getUserObject()).getFrameClass();
        preencher(() -> {
            DefaultMutableTreeNode no = noDoMenu((DefaultMutableTreeNode) menu.getModel().getRoot(), recurso);
            menu.setSelectionPath(new TreePath(no.getPath()));
            // Simulates a double-click (click count 2) by calling each mouse listener directly,
            // with the resource already selected; this is what adds it to the module tree.
            for (MouseListener l : menu.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
            }
        });
        ContatoTree modulo = field(tela, "treeMenuAcess");
        // The module tree is filled by the double-click, so its model is waited for before the
        // resource is looked up there.
        waitUntil(() -> modulo.getModel() != null && modulo.getModel().getRoot() != null, "the module tree");
        preencher(() -> {
            DefaultMutableTreeNode no = noDoMenu((DefaultMutableTreeNode) modulo.getModel().getRoot(), recurso);
            modulo.setSelectionPath(new TreePath(no.getPath()));
        });
        // This node is the key used below to find the saved description and question set in the
        // database.
        Nodo nodo = ((NodoModulo) ((DefaultMutableTreeNode) modulo.getLastSelectedPathComponent()).getUserObject()).getNodo();

        Object descricao = field(tela, "pnlDescricaoFuncional");
        preencher(() -> ((ContatoHtmlEditorPane) field(descricao, "txtBodyModelo")).setText("Ajuda do recurso " + m));
        int avisos = otherMessages.size();
        click(field(tela, "btnSalvarDescricao"));
        // The description save answers with a plain message rather than a dialog, so the wait
        // watches the message list.
        waitUntil(() -> otherMessages.size() > avisos, "the description to be saved");
        assertEquals("Salvo", otherMessages.get(avisos));
        CoreBdUtil.getInstance().getSession().clear();
        // Reloaded by its nodo after clearing the session, so the check reads what was stored.
        NodoDescriptor d = (NodoDescriptor) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(NodoDescriptor.class), "nodo", nodo, 0);
        assertTrue(d.getDescricao().contains("Ajuda do recurso " + m));

        Object perguntas = field(tela, "pnlPerguntasRespostas");
        ContatoTable tabela = field(perguntas, "tblPerguntas");
        // The row count before adding is the index of the new row, which is then selected and
        // edited.
        int linhas = tabela.getRowCount();
        preencher(() -> ((ContatoComboBox) field(perguntas, "cmbClassificacaoPerguntaResposta")).setSelectedItem(classificacao));
        click(field(perguntas, "btnAdicionar"));
        waitUntil(() -> tabela.getRowCount() == linhas + 1, "a question row");
        preencher(() -> {
            tabela.setRowSelectionInterval(linhas, linhas);
            ((ConjPergRecItem) tabela.getObjects().get(linhas)).setDescricao("abrir " + m);
            ((ContatoTextArea) field(perguntas, "txtPergunta")).setText("Como abrir " + m + "?");
            ((ContatoTextArea) field(perguntas, "txtResposta")).setText("Pelo menu " + m);
        });
        int avisos2 = otherMessages.size();
        click(field(tela, "btnSalvarPerguntas"));
        // A dialog here would mean the question set was refused; the test fails with its text.
        waitUntil(() -> otherMessages.size() > avisos2 || messageDialog() != null, "the questions to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Salvo", otherMessages.get(avisos2));
        CoreBdUtil.getInstance().getSession().clear();
        ConjPergRec conj = (ConjPergRec) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(ConjPergRec.class), "nodo", nodo, 0);
        assertEquals(classificacao.getIdentificador(), conj.getClassificacaoPergResp().getIdentificador());
        // At least one stored item must carry the answer typed in this run.
        assertTrue(conj.getConjPergRecitem().stream().anyMatch(i -> ("Pelo menu " + m).equals(i.getResposta())));

        // With the resource parts done, the module itself is saved; it is first refused without a
        // description.
        recusa("Campo descrição é obrigatório.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Modulo " + m);
            ((ContatoComboBox) field(tela, "cmbClassificacaoModulo")).setSelectedItem(classificacaoModulo);
        });
        ModuloSistema lido = salvaEAcha(tela, ModuloSistema.class);
        assertEquals("Modulo " + m, lido.getDescricao());
        assertEquals(classificacaoModulo.getIdentificador(), lido.getClassificacaoModulo().getIdentificador());
        assertNotNull(lido.getNodoModChild());
        // The saved module's node tree must contain the resource chosen at the start.
        assertNotNull(noDoMenuModulo(lido.getNodoModChild(), recurso));
    }

    /**
     * Módulo do sistema: with its description and classification but no resource in its tree, the
     * module is refused ("Informe os recursos deste módulo.").
     */
    @Test
    void moduloSemRecursosRecusado() throws Exception {
        String m = marca();
        PlanoContaGerencial plano = new PlanoContaGerencial();
        plano.setCodigo("9" + m.substring(0, 4));
        plano.setDescricao("Manutencao " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(0);
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        ClassificacaoModulo cm = new ClassificacaoModulo();
        cm.setDescricao("MODULO " + m);
        cm.setPlanoContaGerManut(TelaCadastro.salvar(plano));
        ClassificacaoModulo classificacaoModulo = TelaCadastro.salvar(cm);
        BasePanel tela = abrirNovo(ModuloSistemaFrame.class);
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Modulo " + m);
            ((ContatoComboBox) field(tela, "cmbClassificacaoModulo")).setSelectedItem(classificacaoModulo);
        });
        // Description and classification are filled but the module tree is empty, so this refusal
        // comes from the missing resources.
        recusa("Informe os recursos deste módulo.");
        // Cancelling asks for confirmation; answering yes drops the record and returns the screen
        // to state 0.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the module to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Searches a module node and its children recursively, depth-first, and returns the first node
     * whose Nodo has tela as its frame class, or null. tela must not be null because equals is
     * called on it.
     */
    private static NodoModulo noDoMenuModulo(NodoModulo n, String tela) {
        if (n.getNodo() != null && tela.equals(n.getNodo().getFrameClass())) {
            return n;
        }
        for (NodoModulo filho : n.getNodoModulo()) {
            NodoModulo achado = noDoMenuModulo(filho, tela);
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }
}
