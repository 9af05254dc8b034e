/*
 * Works the collaborators' additional-data screen. Each test saves its collaborators and related
 * records directly, opens the screen, and sets the collaborator in the finder so it joins the
 * list. It then selects that entry and checks a tab. The first test expects the stabilities tab to
 * show the one stability saved. The second adds a relative through the relatives tab's own
 * toolbar, expecting one refusal first, and then reads the stored relative from the database by
 * criteria.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementor.model.vo.TipoParentescoColaborador;

import contato.swing.ContatoList;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest;
import mentor.gui.frame.rh.colaborador.ManutencaoAdicionaisColaboradorFrame;
import mentor.gui.frame.rh.condicaodependencia.TipoParentescoColaboradorFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The additional data of collaborators, from the menu: a collaborator picked joins the list, and
 * chosen there, the tabs show their records, such as the collaborator's stabilities.
 */
@Order(30)
public class RhAdicionaisColaboradorProcessTest {

    /**
     * Parses the day-month-year strings used for the stability period.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    @Test
    void estabilidadesDoColaboradorEscolhido() throws Exception {
        // The collaborator comes from another test's helper, with the date and salary that helper
        // takes.
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Estavel " + marca(), "01/03/2025", 2000.0);
        TipoEstabilidade t = new TipoEstabilidade();
        t.setDescricao("RH12 gestante " + marca());
        CadastroEstabilidadesColaboradores e = new CadastroEstabilidadesColaboradores();
        e.setColaborador(colaborador);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setTipoEstabilidade(salvar(t));
        e.setDataInicio(DIA.parse("01/02/2026"));
        e.setDataFim(DIA.parse("31/07/2026"));
        CadastroEstabilidadesColaboradores estabilidade = salvar(e);

        // Creates the records the screen's tabs need.
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas("RH12 " + marca());

        ManutencaoAdicionaisColaboradorFrame tela = abrir(ManutencaoAdicionaisColaboradorFrame.class);
        ContatoList colaboradores = field(tela, "listColaboradores");
        // Setting the collaborator in the finder adds it to the list, which is waited on to hold
        // one entry before it is selected.
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "findColaborador")).setAndShowCurrentObject(colaborador));
        waitUntil(() -> colaboradores.getModel().getSize() == 1, "the collaborator in the list");
        preencher(() -> colaboradores.setSelectedIndex(0));
        BasePanel estabilidades = field(tela, "pnlEstabilidades");
        // Selecting the list entry loads the tab, whose current object must be the stability saved
        // above.
        waitUntil(() -> estabilidades.getCurrentObject() != null, "the collaborator's stabilities");
        assertEquals(estabilidade, estabilidades.getCurrentObject());
        fechar();
    }

    /**
     * The relatives of the collaborator chosen: a new one saved without the relative is refused
     * ("Primeiro, informe o Colaborador Parente."); with the relative and the kind of relationship
     * it is stored for the collaborator.
     */
    @Test
    @SuppressWarnings("unchecked")
    void parenteDoColaboradorEscolhido() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Mae " + marca(), "01/03/2025", 2000.0);
        Colaborador filho = RhMovimentosProcessTest.colaborador("RH12 Filho " + marca(), "01/04/2025", 1500.0);
        // cadastrosDasAbas also returns the kind of relationship used for the relative.
        TipoParentesco parentesco = PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas("RH12 " + marca());

        ManutencaoAdicionaisColaboradorFrame tela = abrir(ManutencaoAdicionaisColaboradorFrame.class);
        ContatoList colaboradores = field(tela, "listColaboradores");
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "findColaborador")).setAndShowCurrentObject(colaborador));
        waitUntil(() -> colaboradores.getModel().getSize() == 1, "the collaborator in the list");
        preencher(() -> colaboradores.setSelectedIndex(0));
        TipoParentescoColaboradorFrame parentes = field(tela, "pnlTipoParentescoColaborador");
        // The relatives tab is ready once it holds the chosen collaborator.
        waitUntil(() -> colaborador.equals(parentes.getColaborador()), "the relatives of the collaborator");
        ContatoToolbarItens barra = field(parentes, "toolbarItensBasicButtons1");
        click(button(barra, "Novo"));
        waitUntil(() -> button(barra, "Salvar").isEnabled(), "a new relative");
        // Saving a new row with nothing filled is refused with the relative message, which is
        // answered with OK.
        click(button(barra, "Salvar"));
        answer("Primeiro, informe o Colaborador Parente.", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((AutoCompleteSearchEntityFrame) field(parentes, "pnlColaborador")).setAndShowCurrentObject(filho);
            ((MentorComboBox) field(parentes, "cmbTipoParentesco")).setSelectedItem(parentesco);
            ((ContatoTextArea) field(parentes, "txtObservacao")).setText("Dependente IR");
        });
        click(button(barra, "Salvar"));
        // After the second save, either Salvar turns off, taken as saved, or a message dialog
        // appears; a dialog fails the test with what answer returns.
        waitUntil(() -> !button(barra, "Salvar").isEnabled() || messageDialog() != null, "the relative to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        fechar();

        // Reads every stored relative row of the collaborator, ordered by identificador, expecting
        // only the one added.
        List<TipoParentescoColaborador> salvos = (List<TipoParentescoColaborador>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(TipoParentescoColaborador.class), "colaborador", colaborador, 0, "identificador", true);
        assertEquals(1, salvos.size());
        assertEquals(filho, salvos.get(0).getColaboradorParente());
        assertEquals(parentesco, salvos.get(0).getTipoParentesto());
        assertEquals("Dependente IR", salvos.get(0).getObservacao());
    }
}
