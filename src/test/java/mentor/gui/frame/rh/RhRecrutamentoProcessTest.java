/*
 * Saves recruitment records through their screens and checks each against the database. The test
 * first saves a nationality, an instruction grade, a marital status, a candidate person and a new
 * function directly. Through salvarPelaTela it then saves, in turn, a curriculum of the person for
 * the function, a curriculum search by that function, and a vacancy board with one cost centre and
 * the function. After each save it reads the record back by the identifier of the screen's current
 * object and compares its fields. salvarPelaTela waits on main, so main is set by loggedIn first.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BuscaCurriculo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CurriculoColaborador;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.ItemBuscaCurriculo;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.QuadroVagas;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recrutamentoselecao.buscacurriculo.BuscaCurriculoFrame;
import mentor.gui.frame.rh.recrutamentoselecao.cadastrocurriculo.CadastroCurriculoColaboradorFrame;
import mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.QuadroVagasFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Recruitment from the menu: a curriculum for a function, found by the search of curricula of
 * that function; the board of vacancies of a cost centre and a function.
 */
@Order(30)
class RhRecrutamentoProcessTest {

    /**
     * Set at the start of the test; salvarPelaTela reads its body panel state while waiting.
     */
    private MainFrame main;

    /**
     * Fetches a record by primary key through the DAO registered for the given class, bypassing
     * the screens.
     */
    private static Object buscar(Class<?> tipo, Long id) throws Exception {
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Fills the fields of an opened screen. It may throw checked exceptions, which salvarPelaTela
     * rethrows wrapped from the event thread.
     */
    interface Preencher {
        void em(BasePanel tela) throws Exception;
    }

    /**
     * Opens the screen, presses Novo and waits for insert state 2, then fills it on the event
     * thread and presses Salvar. It waits for state 0 with no save running, a dialog or a new
     * message. A dialog is answered with OK and fails the test with its text, and any new message
     * fails it too. It returns the panel, whose current object holds the saved record.
     */
    private BasePanel salvarPelaTela(String frameClass, Preencher preencher) throws Exception {
        BasePanel tela = (BasePanel) openScreen(frameClass);
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                preencher.em(tela);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Counted after filling, so only messages raised by the save count as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(frameClass + " refused: " + answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> frameClass + " refused: " + otherMessages);
        return tela;
    }

    @Test
    void curriculoEncontradoPelaFuncaoEQuadroDeVagas() throws Exception {
        main = loggedIn();
        // The mark gives this run's descriptions and names values not used by records of earlier
        // runs.
        String marca = "RH2 " + System.nanoTime() % 1000000;
        Nacionalidade brasileira = new Nacionalidade();
        brasileira.setCodigo("10");
        brasileira.setDescricao("Brasileira " + marca);
        Nacionalidade nacionalidade = TelaCadastro.salvar(brasileira);
        GrauInstrucao medio = new GrauInstrucao();
        medio.setCodigo("07");
        GrauInstrucao grau = TelaCadastro.salvar(medio);
        EstadoCivil solteiro = new EstadoCivil();
        solteiro.setNome("Solteiro " + marca);
        EstadoCivil estadoCivil = TelaCadastro.salvar(solteiro);
        Pessoa nova = new Pessoa();
        nova.setNome("Carla Candidata " + marca);
        nova.setComplemento(new Complemento());
        Pessoa candidata = TelaCadastro.salvar(nova);
        Funcao novaFuncao = new Funcao();
        novaFuncao.setDescricao("Analista de RH " + marca);
        Funcao funcao = TelaCadastro.salvar(novaFuncao);

        // The person is set on its finder and shown, while the function is only set as the
        // finder's current object.
        BasePanel cadastro = salvarPelaTela(CadastroCurriculoColaboradorFrame.class.getName(), t -> {
            ((SearchEntityFrame) field(t, "pnlFindPessoa")).setAndShowCurrentObject(candidata);
            ((SearchEntityFrame) field(t, "pnlFuncao")).setCurrentObject(funcao);
            ((ContatoDoubleTextField) field(t, "txtPretencaoSalarial")).setDouble(3500.0);
            ((ContatoComboBox) field(t, "cmbNacionalidade")).setSelectedItem(nacionalidade);
            ((ContatoComboBox) field(t, "cmbGrauDeInstrucao")).setSelectedItem(grau);
            ((ContatoComboBox) field(t, "cmbEstadoCivil")).setSelectedItem(estadoCivil);
            ((ContatoTextField) field(t, "txtNomeMae")).setText("Rosa " + marca);
        });
        // Read back by the identifier the screen assigned on saving.
        CurriculoColaborador curriculo = (CurriculoColaborador) buscar(CurriculoColaborador.class,
                ((CurriculoColaborador) cadastro.getCurrentObject()).getIdentificador());
        assertEquals(candidata, curriculo.getPessoa());
        assertEquals(3500.0, curriculo.getPretencaoSalarial());
        // The company is not filled on the screen, yet the stored curriculum carries the logged
        // company.
        assertEquals(StaticObjects.getLogedEmpresa(), curriculo.getEmpresa());

        // choosing the function lists its curricula
        BasePanel busca = salvarPelaTela(BuscaCurriculoFrame.class.getName(),
                t -> ((SearchEntityFrame) field(t, "pnlFindFuncao")).setCurrentObject(funcao));
        // The function was saved in this run and only the curriculum above refers to it, so the
        // search must list exactly that one curriculum.
        BuscaCurriculo buscaSalva = (BuscaCurriculo) buscar(BuscaCurriculo.class, ((BuscaCurriculo) busca.getCurrentObject()).getIdentificador());
        assertEquals(List.of(curriculo), buscaSalva.getItemBuscaCurriculo().stream()
                .map(ItemBuscaCurriculo::getCurriculoColaborador).collect(Collectors.toList()));

        CentroCusto cc = new CentroCusto();
        // Nine digits zero-padded from nanoTime, for example 12345 gives "000012345".
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("Recrutamento " + marca);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centroCusto = TelaCadastro.salvar(cc);
        // One vacancy board with two vacancies, one cost centre row and one function row.
        BasePanel quadro = salvarPelaTela(QuadroVagasFrame.class.getName(), t -> {
            ((ContatoTextField) field(t, "txtDescricao")).setText("Expansao " + marca);
            ((ContatoLongTextField) field(t, "txtNumeroVagas")).setLong(2L);
            // the tables take what their finders give and make their items of it
            ((ContatoTable) field(t, "tblItemCentroCusto")).addRow(centroCusto);
            ((ContatoTable) field(t, "tblFuncaoItemQuadro")).addRow(funcao);
        });
        QuadroVagas vagas = (QuadroVagas) buscar(QuadroVagas.class, ((QuadroVagas) quadro.getCurrentObject()).getIdentificador());
        assertEquals("Expansao " + marca, vagas.getDescricao());
        assertEquals(2L, vagas.getNumeroVagas().longValue());
        assertEquals(StaticObjects.getLogedEmpresa(), vagas.getEmpresa());
        // The first item of each list wraps the row added on the screen.
        assertEquals(centroCusto, vagas.getCentroCustoItem().get(0).getCentroCusto());
        assertEquals(funcao, vagas.getFuncaoItem().get(0).getFuncao());
    }
}
