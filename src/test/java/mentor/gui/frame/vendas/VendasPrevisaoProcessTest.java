/*
 * Tests the three screens that share a product forecast out by region, by client classification
 * and by line of business. Each test saves two parts of its own and hands them to reparte. reparte
 * saves a fresh 800-unit product forecast with previsaoProdutos, then drives the screen through
 * one refused save and one accepted save, and returns the new id. The test then reloads the saved
 * forecast with lido and checks each item's percentage against the part it belongs to. The helpers
 * need main, which entrar sets before every test.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassCliente;
import com.touchcomp.basementor.model.vo.ItemPrevVendasRegiao;
import com.touchcomp.basementor.model.vo.ItemPrevVendasSegmento;
import com.touchcomp.basementor.model.vo.PrevVendasClassCliente;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasRegiao;
import com.touchcomp.basementor.model.vo.PrevVendasSegmento;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.previsaovendasregiao.PrevisaoVendasRegiaoFrame;
import mentor.gui.frame.vendas.prevvendasclasscliente.PrevisaoVendasClassClienteFrame;
import mentor.gui.frame.vendas.prevvendasramoatividade.PrevisaoVendasRamoAtividadeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The sales forecasts that share out a product forecast (by region, by client classification, by
 * line of business), each from its menu node: the product forecast found by its code, the parts
 * picked with the screen's search, each row showing its share of the forecast's quantity; shares
 * that do not add up to 100% are refused with the screen's message, 100% is saved.
 */
@Order(30)
class VendasPrevisaoProcessTest {

    /**
     * Parses the fixed day/month/year dates of the product forecast's April period.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Main window of the session logged in by entrar. toolbar and the state waits in reparte both
     * read it.
     */
    private MainFrame main;

    /**
     * Clears the session before the lookup, so the entity is read from the database and not from
     * objects the session already holds from the save. The cast to T is unchecked, so the caller's
     * class argument fixes the type returned.
     */
    static <T> T lido(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    @BeforeEach
    void entrar() throws Exception {
        // A fresh login runs before every test, and its main frame is kept for toolbar clicks and
        // state checks.
        main = UiTestSupport.loggedIn();
    }

    private void toolbar(String text) {
        // Looks the button up by its text, for example "Novo" or "Salvar", in the main frame's
        // toolbar panel, then clicks it.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Acts as if the user had left the field by firing focus-lost on each of the component's focus
     * listeners. reparte uses it so the screen looks up the product forecast whose code was just
     * typed.
     */
    private static void sair(Component c) {
        // The listeners run later, on the event dispatch thread, and the caller does not wait for
        // them. That is why reparte polls for the looked-up name afterwards.
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /** A product forecast of its own, of 200 and 600 units (800 in all). */
    private static Long previsaoProdutos(long n) throws Exception {
        PrevVendasProduto produtos = new PrevVendasProduto();
        produtos.setDescricao("TRD PRODUTOS " + n);
        produtos.setDataCadastro(new Date());
        produtos.setDataInicial(DIA.parse("01/04/2026"));
        produtos.setDataFinal(DIA.parse("30/04/2026"));
        produtos.setEmpresa(StaticObjects.getLogedEmpresa());
        // Two class lines of 200 and 600 units. Their 800 total is the quantity that reparte's 25%
        // and 75% shares are taken of.
        for (double quantidade : new double[]{200.0, 600.0}) {
            PrevVendasClassProd classe = new PrevVendasClassProd();
            classe.setQuantidade(quantidade);
            produtos.getPrevVendasClassProd().add(classe);
        }
        // Only the identifier is returned. reparte types it into the screen as the product
        // forecast's code.
        return TelaCadastro.salvar(produtos).getIdentificador();
    }

    /**
     * Opens the screen, starts a new forecast on the product forecast typed by its code, names it
     * and adds the two parts with the search of the button given; each row shows 0 until its
     * share is typed. Shares of 25% and 50% are refused with the message given; 25% and 75% save,
     * the rows then showing 200 and 600 units. Returns the id saved.
     */
    private Long reparte(Class<?> screen, String botao, Long[] partes, String recusa, long n) throws Exception {
        // Each call saves its own product forecast, tagged with n, so the name check below matches
        // only this run's record.
        Long idProdutos = previsaoProdutos(n);
        Object tela = UiTestSupport.openScreen(screen.getName());
        toolbar("Novo");
        // State 2 is the state this wait names insert mode. Fields are filled only after "Novo"
        // has taken effect.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoLongTextField previsao = field(tela, "txtIdPrevVendasProduto");
        onEdt(() -> previsao.setLong(idProdutos));
        sair(previsao);
        ContatoTextField nome = field(tela, "txtNomePrevVendasProd");
        // Polls until the name field shows this run's description, which proves the lookup by code
        // has run.
        waitUntil(() -> ("TRD PRODUTOS " + n).equals(nome.getText()), "the product forecast found by its code");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText("TRD PREVISAO " + n));
        // Adds the parts in array order. The assertions below expect partes[0] in row 0, which
        // gets 25%, and partes[1] in row 1.
        for (Long parte : partes) {
            pesquisarPorId(field(tela, botao), parte);
        }
        ContatoTable tabela = field(tela, "tblPrevisao");
        waitUntil(() -> tabela.getRowCount() == 2, "the two parts");
        // Column 2 holds each row's share of the quantity. It reads 0.0 before any percentage is
        // typed.
        assertEquals(0.0, tabela.getModel().getValueAt(0, 2));
        onEdt(() -> {
            // Column 1 holds the percentage. 25 + 50 = 75, so the save that follows must be
            // refused.
            tabela.getModel().setValueAt(25.0, 0, 1);
            tabela.getModel().setValueAt(50.0, 1, 1);
        });
        toolbar("Salvar");
        // Closes the refusal message whose text the caller passed in. The screen then has to stay
        // in state 2, with nothing saved.
        answer(recusa, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // 25 + 75 = 100, so the next save is accepted.
        onEdt(() -> tabela.getModel().setValueAt(75.0, 1, 1));
        // Shares are recomputed from the 800 units: 800 × 25% = 200 for row 0, and 800 × 75% = 600
        // for row 1.
        assertEquals(200.0, tabela.getModel().getValueAt(0, 2));
        assertEquals(600.0, tabela.getModel().getValueAt(1, 2));
        toolbar("Salvar");
        ContatoLongTextField codigo = field(tela, "txtIdentificador");
        // The save counts as done when the screen is back in state 0, no save is still running,
        // and the code field holds a positive identifier.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() && codigo.getLong() != null && codigo.getLong() > 0, "the forecast saved");
        return codigo.getLong();
    }

    /**
     * Previsão de Vendas por Região: two regions of its own take 25% and 75% of the 800 units.
     */
    @Test
    void previsaoPorRegiaoRepartePelasRegioes() throws Exception {
        // nanoTime modulo 1,000,000 gives at most six digits. They tag every name this test
        // creates.
        long n = System.nanoTime() % 1000000;
        Long[] regioes = new Long[2];
        for (int i = 0; i < 2; i++) {
            Regiao regiao = new Regiao();
            regiao.setNome("TRD REGIAO " + i + " " + n);
            regiao.setAtivo((short) 1);
            regiao.setDataCadastro(new Date());
            regiao.setEmpresa(StaticObjects.getLogedEmpresa());
            regioes[i] = TelaCadastro.salvar(regiao).getIdentificador();
        }
        // Each screen refuses with its own wording, so the expected message is passed in.
        Long id = reparte(PrevisaoVendasRegiaoFrame.class, "btnAddRegiao", regioes, "A soma das porcentagens das regiões deve ser 100%.", n);

        // The reload checks the description typed on screen, the two items, and for each item 25%
        // if it points to the first region and 75% otherwise.
        PrevVendasRegiao lida = lido(PrevVendasRegiao.class, id);
        assertEquals("TRD PREVISAO " + n, lida.getDescricao());
        assertEquals(2, lida.getItemPrevVendasRegiao().size());
        for (ItemPrevVendasRegiao item : lida.getItemPrevVendasRegiao()) {
            assertEquals(item.getRegiao().getIdentificador().equals(regioes[0]) ? 25.0 : 75.0, item.getPorcentagem());
        }
    }

    /**
     * Previsão de Vendas por Classificação de Clientes: two client classifications of its own.
     */
    @Test
    void previsaoPorClassificacaoDeClientes() throws Exception {
        // Same run tag as the region test, used here for client classifications.
        long n = System.nanoTime() % 1000000;
        Long[] classes = new Long[2];
        for (int i = 0; i < 2; i++) {
            ClassificacaoClientes classe = new ClassificacaoClientes();
            classe.setDescricao("TRD CLASSE " + i + " " + n);
            classes[i] = TelaCadastro.salvar(classe).getIdentificador();
        }
        // The classifications are added with the btnAddClassRep search, and the refusal message
        // speaks of classifications.
        Long id = reparte(PrevisaoVendasClassClienteFrame.class, "btnAddClassRep", classes, "A soma das porcentagens das classificações deve ser 100%.", n);

        // Two items are expected, the first classification at 25% and the other at 75%.
        PrevVendasClassCliente lida = lido(PrevVendasClassCliente.class, id);
        assertEquals(2, lida.getItemPrevVendasClassCliente().size());
        for (ItemPrevVendasClassCliente item : lida.getItemPrevVendasClassCliente()) {
            assertEquals(item.getClassificacaoClientes().getIdentificador().equals(classes[0]) ? 25.0 : 75.0, item.getPorcentagem());
        }
    }

    /**
     * Previsão de Vendas por Ramo de Atividade: two lines of business of its own.
     */
    @Test
    void previsaoPorRamoDeAtividade() throws Exception {
        // Same run tag, used here for lines of business.
        long n = System.nanoTime() % 1000000;
        Long[] ramos = new Long[2];
        for (int i = 0; i < 2; i++) {
            RamoAtividade ramo = new RamoAtividade();
            ramo.setNome("TRD RAMO " + i + " " + n);
            ramo.setDataCadastro(new Date());
            ramo.setEmpresa(StaticObjects.getLogedEmpresa());
            ramos[i] = TelaCadastro.salvar(ramo).getIdentificador();
        }
        // The line-of-business screen's refusal message speaks of segments, and its items are read
        // as ItemPrevVendasSegmento.
        Long id = reparte(PrevisaoVendasRamoAtividadeFrame.class, "btnAddRamo", ramos, "A soma das porcentagens dos segmentos deve ser 100%.", n);

        // Reloads the forecast as PrevVendasSegmento and matches each item by its line of
        // business: 25% for ramos[0], 75% for the other.
        PrevVendasSegmento lida = lido(PrevVendasSegmento.class, id);
        assertEquals(2, lida.getItemPrevVendasSegmento().size());
        for (ItemPrevVendasSegmento item : lida.getItemPrevVendasSegmento()) {
            assertEquals(item.getRamoAtividade().getIdentificador().equals(ramos[0]) ? 25.0 : 75.0, item.getPorcentagem());
        }
    }
}
