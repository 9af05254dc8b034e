package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.TipoPergResp;
import com.touchcomp.basementor.model.vo.TipoBDVersao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.perguntaresposta.PerguntasRespostaFrame;
import mentor.gui.frame.controleinterno.tipobdversao.TipoBDVersaoFrame;
import mentor.gui.frame.framework.main.MainFrame;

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

    private MainFrame main;

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    interface Acao {

        void run() throws Exception;
    }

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
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private BasePanel abrirNovo(Class<?> tela) throws Exception {
        BasePanel p = (BasePanel) UiTestSupport.openScreen(tela.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return p;
    }

    private void recusa(String esperado) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    private <T> T salvaEAcha(BasePanel tela, Class<T> tipo) throws Exception {
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the record to be saved; messages " + otherMessages);
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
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
        assertEquals(id, PropertyUtils.getProperty(achado.get(), "identificador"));
        CoreBdUtil.getInstance().getSession().clear();
        T lido = (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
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
        ServidorFTP servidor = salvar(srv);
        BasePanel tela = abrirNovo(TipoBDVersaoFrame.class);
        recusa("Campo descrição é obrigatório.");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("versao " + m));
        recusa("Campo tipo é obrigatório.");
        preencher(() -> ((ContatoComboBox) field(tela, "cmbTipoAplicacao")).setSelectedIndex(0));
        recusa("Campo aliases é obrigatório.");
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
        c.setLiberarCodManual(1);
        ClassificacaoPergResp classificacao = salvar(c);
        TipoPergResp tipo = salvar(new TipoPergResp());
        BasePanel tela = abrirNovo(PerguntasRespostaFrame.class);
        recusa("Informe a descricao.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Duvida " + m);
            ((ContatoComboBox) field(tela, "cmbTipoPerguntaResposta")).setSelectedItem(tipo);
            ((ContatoComboBox) field(tela, "cmbClassificacaoPergResp")).setSelectedItem(classificacao);
        });
        recusa("Informe o codigo da pergunta e resposta.");
        String codigo = m.substring(0, 4);
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtCodigoPergResposta")).setText(codigo);
            ((HTMLEditorPane) field(tela, "txtProblema")).getWysEditor().setText("Nao imprime " + m);
            ((HTMLEditorPane) field(tela, "txtSolucao")).getWysEditor().setText("Trocar a impressora " + m);
            ((ContatoTextArea) field(tela, "txtPalavrasChave")).setText("Impressora;CHAVE" + m);
        });
        PerguntasRespostas lido = salvaEAcha(tela, PerguntasRespostas.class);
        assertEquals("impressora;chave" + m, lido.getPalavrasChave());
        assertEquals("00" + codigo, lido.getCodigoPergRespostaInf());
        assertEquals(classificacao.getIdentificador(), lido.getClassificacaPergResp().getIdentificador());

        BasePanel busca = (BasePanel) UiTestSupport.openScreen(PerguntasRespostaFrame.class.getName());
        ContatoTable ocorrencias = field(busca, "tblOcorrencias");
        preencher(() -> ((ContatoTextArea) field(busca, "txtPalavrasChavePesq")).setText("chave" + m));
        int avisos = otherMessages.size();
        click(field(busca, "btnPesquisar"));
        waitUntil(() -> ocorrencias.getRowCount() > 0 || otherMessages.size() > avisos, "the search; messages " + otherMessages);
        assertEquals(1, ocorrencias.getRowCount());
        assertEquals(lido.getIdentificador(), ((PerguntasRespostas) ocorrencias.getObjects().get(0)).getIdentificador());
        onEdt(main::closeScreen);
    }
}
