/*
 * Tests saving SESMT records through their screens. salvarPelaTela opens a screen, enters insert
 * mode, runs a Preencher on the event thread, saves, and reloads the saved entity by its id. The
 * first test chains three steps: a training responsible, a training that lists that responsible,
 * and the training's records for two collaborators made at once from the Opções popup and the
 * Gerar Treinamentos dialog. The second test drives the doctor screen by hand, because its first
 * save is meant to be refused. Both rely on the main field set by logging in.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocModalidadeTreinamento;
import com.touchcomp.basementor.model.vo.EsocOrgaoClasse;
import com.touchcomp.basementor.model.vo.EsocRespTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoProfissional;
import com.touchcomp.basementor.model.vo.EsocTipoTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoTreinamentoCapacitacao;
import com.touchcomp.basementor.model.vo.EsocTreinCapacRespTrein;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoes;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoesColaboradores;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.sesmt.esoccadastromedicoresponsavel.EsocCadastroMedicoResponsavelFrame;
import mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.EsocTreinamentosCapacitacoesColaboradoresFrame;
import mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.GerarTreinamentosFrame;
import mentor.gui.frame.rh.sesmt.treinamentos.EsocRespTreinamentoFrame;
import mentor.gui.frame.rh.sesmt.treinamentos.EsocTreinamentosCapacitacoesFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * SESMT trainings: the person responsible for a training, the training with its responsible,
 * and the trainings of collaborators made at once for several collaborators (Gerar Treinamentos);
 * the doctor responsible and his class body.
 */
@Order(30)
class RhSesmtTreinamentosProcessTest {

    /**
     * Parses the training dates typed into the screen and formats the saved final date for
     * comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by each test with loggedIn(). toolbar and salvarPelaTela read its toolbar and body
     * state.
     */
    private MainFrame main;

    /**
     * Clicks the toolbar button with this text in the main frame's toolbar panel.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Fills a screen's fields on the event thread. It may throw checked exceptions from field
     * lookups, which salvarPelaTela rethrows unchecked.
     */
    interface Preencher {
        void em(BasePanel tela) throws Exception;
    }

    /**
     * Saves a new record of the screen named and returns it as stored. It fails on a message
     * dialog or on any new message.
     */
    private Object salvarPelaTela(String frameClass, Preencher preencher) throws Exception {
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
        // Messages are counted before saving so that a warning raised by the save counts as a
        // refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // The dialog is closed with OK, and what answer returns goes into the failure message.
        if (messageDialog() != null) {
            fail(frameClass + " refused: " + answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> frameClass + " refused: " + otherMessages);
        Object salvo = tela.getCurrentObject();
        // Every object these screens save is expected to have getIdentificador. It is called by
        // reflection because the type varies.
        Object id = salvo.getClass().getMethod("getIdentificador").invoke(salvo);
        // Reloads by primary key so the assertions see what was stored, not the screen's object.
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(salvo.getClass()), id);
    }

    /**
     * Saves an active collaborator of the logged company with a new person of the name given.
     */
    private static Colaborador colaborador(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        return TelaCadastro.salvar(c);
    }

    /**
     * A training responsible is saved from its screen, then a training listing it, then Gerar
     * Treinamentos makes one training record for each of two collaborators.
     */
    @Test
    void treinamentoComResponsavelGeradoParaColaboradores() throws Exception {
        main = loggedIn();
        // Suffix that sets this run's names apart from records of earlier runs.
        String marca = "RH2 " + System.nanoTime() % 1000000;
        Pessoa nova = new Pessoa();
        nova.setNome("Instrutor " + marca);
        Pessoa instrutor = TelaCadastro.salvar(nova);
        EsocTipoProfissional profissional = new EsocTipoProfissional();
        profissional.setCodigo("1");
        profissional.setDescricao("Profissional empregado " + marca);
        EsocTipoProfissional tipoProfissional = TelaCadastro.salvar(profissional);
        Cbo novoCbo = new Cbo();
        novoCbo.setCodigo("2149");
        novoCbo.setDescricao("Engenheiro seguranca " + marca);
        novoCbo.setTipo("O");
        Cbo cbo = TelaCadastro.salvar(novoCbo);

        EsocRespTreinamento responsavel = (EsocRespTreinamento) salvarPelaTela(EsocRespTreinamentoFrame.class.getName(), t -> {
            ((SearchEntityFrame) field(t, "pnlPessoa")).setCurrentObject(instrutor);
            ((ContatoComboBox) field(t, "cmbTipoProfissional")).setSelectedItem(tipoProfissional);
            ((ContatoTextArea) field(t, "txtTipoFormacao")).setText("Engenharia " + marca);
            ((SearchEntityFrame) field(t, "pnlCbo")).setCurrentObject(cbo);
        });
        assertEquals(instrutor, responsavel.getPessoa());
        // Nationality was not filled above, and the saved responsible has 1.
        assertEquals((short) 1, responsavel.getNacionalidade().shortValue());
        assertEquals("Engenharia " + marca, responsavel.getTipoFormacao());

        // Records saved with no fields set, only so that the training has a code, a modality and a
        // type to pick.
        EsocTipoTreinamentoCapacitacao codigo = TelaCadastro.salvar(new EsocTipoTreinamentoCapacitacao());
        EsocModalidadeTreinamento modalidade = TelaCadastro.salvar(new EsocModalidadeTreinamento());
        EsocTipoTreinamento tipo = TelaCadastro.salvar(new EsocTipoTreinamento());
        EsocTreinamentosCapacitacoes treinamento = (EsocTreinamentosCapacitacoes) salvarPelaTela(EsocTreinamentosCapacitacoesFrame.class.getName(), t -> {
            ((ContatoDateTextField) field(t, "txtDataInicio")).setCurrentDate(DIA.parse("02/03/2026"));
            ((ContatoDateTextField) field(t, "txtDataTermino")).setCurrentDate(DIA.parse("06/03/2026"));
            ((ContatoDateTextField) field(t, "txtDuracao")).setCurrentDate(new SimpleDateFormat("HH:mm").parse("08:00"));
            ((SearchEntityFrame) field(t, "pnlTipoTreinCapac")).setCurrentObject(codigo);
            ((ContatoComboBox) field(t, "cmbModalidadeTreinamento")).setSelectedItem(modalidade);
            ((ContatoComboBox) field(t, "cmbTipoTreinamento")).setSelectedItem(tipo);
            // The responsible goes into the professor table as a link entity, which is what
            // getResponsaveisTreinamento returns.
            EsocTreinCapacRespTrein professor = new EsocTreinCapacRespTrein();
            professor.setProfessorResponsavel(responsavel);
            ((ContatoTable) field(t, "tblProfessorResponsavel")).addRow(professor);
        });
        // The Término date is stored as the final date.
        assertEquals("06/03/2026", DIA.format(treinamento.getDataFinal()));
        assertEquals(codigo, treinamento.getTipoTreinamentoCap());
        assertEquals(List.of(responsavel), treinamento.getResponsaveisTreinamento().stream()
                .map(EsocTreinCapacRespTrein::getProfessorResponsavel).collect(Collectors.toList()));

        Colaborador ana = colaborador("Ana Treino " + marca);
        Colaborador beto = colaborador("Beto Treino " + marca);
        BasePanel tela = (BasePanel) openScreen(EsocTreinamentosCapacitacoesColaboradoresFrame.class.getName());
        // Opções shows a popup menu. The option is found in the popup on the menu manager's
        // selected path.
        toolbar("Opções");
        // One-element array so the polling lambda can hand back the item it found.
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> "Gerar Treinamentos".equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option Gerar Treinamentos");
        click(item[0]);
        // Holds the Gerar Treinamentos window once it is showing.
        GerarTreinamentosFrame[] dialogo = new GerarTreinamentosFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof GerarTreinamentosFrame && w.isShowing()) {
                    dialogo[0] = (GerarTreinamentosFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the dialog of the trainings to make");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(dialogo[0], "pnlTreinamentosCapacitacoes")).setCurrentObject(treinamento);
                ContatoTable colaboradores = field(dialogo[0], "tblColaborador");
                colaboradores.addRow(ana);
                colaboradores.addRow(beto);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Confirming makes the trainings and closes the dialog.
        click(button(dialogo[0].getContentPane(), "Confirmar"));
        // && binds before ||, so this waits for the dialog to close with two records in the
        // screen's list, or for any message dialog.
        waitUntil(() -> !dialogo[0].isShowing() && tela.getList() != null && tela.getList().size() == 2 || messageDialog() != null, "the trainings made");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Each collaborator must have exactly one training record, and it must point to the
        // training saved above.
        for (Colaborador c : List.of(ana, beto)) {
            List<EsocTreinamentosCapacitacoesColaboradores> feitos = (List<EsocTreinamentosCapacitacoesColaboradores>) CoreService.simpleFindByCriteria(
                    CoreDAOFactory.getInstance().getDAO(EsocTreinamentosCapacitacoesColaboradores.class), "colaborador", c, 0, "identificador", true);
            assertEquals(1, feitos.size());
            assertEquals(treinamento, feitos.get(0).getEsocTreinamentosCapacitacoes());
        }
    }

    /**
     * Selects the first item the predicate accepts. It throws AssertionError when none does, so a
     * missing code or state fails the test clearly.
     */
    private static void escolher(JComboBox combo, java.util.function.Predicate<Object> qual) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (qual.test(combo.getItemAt(i))) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        throw new AssertionError("no such item in the combo");
    }

    /**
     * The doctor responsible with a class body "others" (code 9) is refused without the body's
     * name, and saved with it; with the CRM, the name is not asked.
     */
    @Test
    void medicoResponsavelComOrgaoDeClasse() throws Exception {
        // Must come first, since toolbar reads main.
        main = loggedIn();
        String marca = "RH2 " + System.nanoTime() % 1000000;
        Pessoa nova = new Pessoa();
        nova.setNome("Dra Medica " + marca);
        Pessoa medica = TelaCadastro.salvar(nova);
        BasePanel tela = (BasePanel) openScreen(EsocCadastroMedicoResponsavelFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                // shown in the id field too: the screen puts the focus there, and leaving it looks the id up again
                ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(medica);
                // Selects the class body of code 9 and the state MG among the items the combos
                // already list, without creating them.
                escolher(((MentorComboBox) field(tela, "cmbOrgaoClasse")).getComboBox(), o -> "9".equals(((EsocOrgaoClasse) o).getCodigo()));
                escolher(((MentorComboBox) field(tela, "cmbUfOrgaoClasse")).getComboBox(), o -> "MG".equals(((UnidadeFederativa) o).getSigla()));
                ((ContatoTextField) field(tela, "txtNumeroOrgaoClasse")).setText("55123");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The description of the class body is still empty, so this save is refused.
        toolbar("Salvar");
        answer("Descrição do Orgão de Classe é obrigatório!", JOptionPane.OK_OPTION);
        // The person is set again after the refusal, and the required description is filled in.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(medica);
                ((ContatoTextField) field(tela, "txtDescricaoOrgaoClasse")).setText("CRF");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Messages are counted so that a new warning from this save also ends the wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the doctor to be saved");
        if (messageDialog() != null) {
            fail("refused: " + answer("", JOptionPane.OK_OPTION));
        }
        // Reloaded by the id of the screen's current object, so the checks below read the stored
        // values.
        EsocCadastroMedicoResponsavel salvo = (EsocCadastroMedicoResponsavel) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(EsocCadastroMedicoResponsavel.class),
                ((EsocCadastroMedicoResponsavel) tela.getCurrentObject()).getIdentificador());
        assertEquals(medica, salvo.getPessoa());
        // The class body, its description, number and state are kept as entered.
        assertEquals("9", salvo.getEsocOrgaoClasse().getCodigo());
        assertEquals("CRF", salvo.getDescricaoOrgaoClasse());
        assertEquals("55123", salvo.getNumeroOrgaoClasse());
        assertEquals("MG", salvo.getUfOrgaoClasse().getSigla());
    }
}
