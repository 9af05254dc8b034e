/*
 * UI test of recording a survey taken with a client. It saves two question types, one counted and
 * one not, a survey with three questions scored 0 to 10, an open edition and a client. On the
 * survey-taken screen the edition is chosen, which fills the question table. The two counted
 * questions get scores and the third is left blank. After the save, the record is read back from
 * the database and its average, question count and person are checked.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.EdicaoPesquisa;
import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementor.model.vo.PesquisaEfetuada;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.QuestaoPesquisa;
import com.touchcomp.basementor.model.vo.TipoPerguntaPesquisa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.pesquisaefetuada.PesquisaEfetuadaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Marketing: a survey taken with a client, its questions brought from the survey's edition and
 * its average score kept with the answers: the mean of the answered questions that count (a
 * question that does not count, left blank, leaves it as it is).
 */
@Order(30)
class MarketingProcessTest {

    /**
     * Builds an unsaved question tied to the survey, with scores from 0 to 10; the caller adds it
     * to the survey's question list.
     */
    private static QuestaoPesquisa questao(Pesquisa pesquisa, TipoPerguntaPesquisa tipo, String pergunta) {
        QuestaoPesquisa q = new QuestaoPesquisa();
        q.setPesquisa(pesquisa);
        q.setTipoPergunta(tipo);
        q.setPergunta(pergunta);
        q.setNotaMinima(0.0);
        q.setNotaMaxima(10.0);
        return q;
    }

    /**
     * Scores of 8 and 6 on the counted questions and a blank on the other give an average of (8 +
     * 6) / 2 = 7.0, while all three questions are kept with the answers.
     */
    @Test
    void recordsASurveyTakenWithItsAverageScore() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TipoPerguntaPesquisa nota = new TipoPerguntaPesquisa();
        // contabiliza 1 marks the type whose answers enter the average; the second type has 0,
        // which keeps Sugestões out of it.
        nota.setContabiliza((short) 1);
        nota = TelaCadastro.salvar(nota);
        TipoPerguntaPesquisa semNota = new TipoPerguntaPesquisa();
        semNota.setContabiliza((short) 0);
        semNota = TelaCadastro.salvar(semNota);
        Pesquisa pesquisa = new Pesquisa();
        pesquisa.setDescricao("Satisfação com a entrega");
        pesquisa.setEmpresa(StaticObjects.getLogedEmpresa());
        pesquisa.getQuestoesPesquisa().add(questao(pesquisa, nota, "Prazo de entrega"));
        pesquisa.getQuestoesPesquisa().add(questao(pesquisa, nota, "Atendimento"));
        pesquisa.getQuestoesPesquisa().add(questao(pesquisa, semNota, "Sugestões"));
        pesquisa = TelaCadastro.salvar(pesquisa);
        EdicaoPesquisa edicao = new EdicaoPesquisa();
        edicao.setPesquisa(pesquisa);
        edicao.setDescricao("Edição de março");
        // finalizado 0 leaves the edition open.
        edicao.setFinalizado((short) 0);
        EdicaoPesquisa aberta = TelaCadastro.salvar(edicao);
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE PESQUISADO");
        Pessoa pesquisado = TelaCadastro.salvar(cliente);

        PesquisaEfetuadaFrame tela = (PesquisaEfetuadaFrame) UiTestSupport.openScreen(PesquisaEfetuadaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ContatoComboBox edicoes = field(tela, "cmbEdicaoPesquisa");
                // Setting null first makes choosing the edition a change from nothing, even if the
                // combo already showed it.
                edicoes.setSelectedItem(null);
                edicoes.setSelectedItem(aberta);
                ContatoTable questoes = field(tela, "tblQuestoes");
                // Rows are matched by the question text in column 1, because the test does not set
                // their order. Scores go into column 2 as text.
                for (int i = 0; i < questoes.getModel().getRowCount(); i++) {
                    Object pergunta = questoes.getModel().getValueAt(i, 1);
                    if ("Prazo de entrega".equals(pergunta)) {
                        questoes.getModel().setValueAt("8", i, 2);
                    } else if ("Atendimento".equals(pergunta)) {
                        questoes.getModel().setValueAt("6", i, 2);
                    }
                }
                ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(pesquisado);
                ((SearchEntityFrame) field(tela, "pnlEmpresa")).setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // State 0 with no save running is taken as the save being done.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the survey saved");

        // The session is cleared so the checks read stored rows. The edition was created by this
        // test, so a unique result is expected when searching by edition.
        CoreBdUtil.getInstance().getSession().clear();
        PesquisaEfetuada salva = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(PesquisaEfetuada.class), "edicaoPesquisa", aberta, 0);
        assertEquals(7.0, salva.getNotaMedia());
        assertEquals(3, salva.getQuestoesPesquisa().size());
        assertEquals(pesquisado, salva.getPessoa());
    }
}
