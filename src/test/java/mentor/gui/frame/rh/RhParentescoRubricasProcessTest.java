/*
 * Drives four payroll registration screens through the running Swing UI as a logged-in user, then
 * reloads what they saved from the database to check it. Each test opens a screen by its frame
 * class name and starts a new record through the toolbar. It then walks the screen's validations
 * in order: it tries to save with one field missing, expects the refusal text, fills that field
 * and tries again. Fixtures such as events, a collaborator or a person are saved directly
 * beforehand, with a `System.nanoTime` suffix so that repeated runs against the same database
 * don't collide. Each test ends by closing its screen on the event thread.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.erroLog;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.CadastroRubricasRecisao;
import com.touchcomp.basementor.model.vo.DependenciaTipoParentesco;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoParentesco;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.geracaoarquivos.rais.ArquivoRaisFrame;
import mentor.gui.frame.rh.modeloeventos.ModeloEventosFrame;
import mentor.gui.frame.rh.recisao.CadastroRubricasFrame;
import mentor.gui.frame.rh.tipoparentesco.TipoParentescoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll registers from their menu nodes: the kinship types with their dependency relation, the
 * rubrics of a rescission (its mandatory default event and the events that give its value), and
 * the event models replicated to collaborators, and the yearly RAIS declaration.
 */
@Order(30)
class RhParentescoRubricasProcessTest {

    /**
     * Main frame of the logged-in session; the tests poll its body panel state (2 while inserting,
     * 0 after a cancel) and close screens through it.
     */
    private MainFrame main;

    /**
     * Each test gets the main frame from `loggedIn` before it starts, so no test depends on
     * another having opened a screen.
     */
    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Opens the screen named by the frame class, then presses the toolbar's new action so the
     * panel is in insert mode before the caller reaches its fields.
     */
    private BasePanel novo(String tela) throws Exception {
        BasePanel aberta = (BasePanel) openScreen(tela);
        TelaCadastro.novo();
        return aberta;
    }

    /**
     * Kinship type: it lists the seeded DIRF relations of dependency by code and text; the
     * description and then the dependency relation are asked; saved upper-cased
     * with the relation and the company; a second type with the same description is refused
     * with the screen's own message.
     */
    @Test
    void tipoParentescoComRelacaoDeDependencia() throws Exception {
        // Keeps the description unique per run, because a second save with a description already
        // stored is refused, as the end of this test checks.
        String descricao = "RH11 enteado " + System.nanoTime() % 1000000000L;
        BasePanel tela = novo(TipoParentescoFrame.class.getName());
        ContatoComboBox dependencia = field(tela, "cmbDependencia");
        // the DIRF relations of dependency of the seed, by code and text
        assertEquals(8, dependencia.getItemCount());
        // The loop keeps the last item whose displayed text matches; if none matches, `relacao`
        // stays null and the assertion below fails.
        DependenciaTipoParentesco relacao = null;
        for (int i = 0; i < dependencia.getItemCount(); i++) {
            if ("06 - Filho(a) ou enteado(a)".equals(String.valueOf(dependencia.getItemAt(i)))) {
                relacao = (DependenciaTipoParentesco) dependencia.getItemAt(i);
            }
        }
        assertNotNull(relacao);
        // Clearing the relation first makes the description the first thing asked, so the two
        // refusals are met in the screen's own order.
        preencher(() -> dependencia.setSelectedItem(null));
        recusa("Informe uma Descrição!");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao));
        recusa("Informe a Relação de Dependência!");
        // Copied into a variable that is never reassigned so the lambdas below can capture it.
        DependenciaTipoParentesco filho = relacao;
        preencher(() -> dependencia.setSelectedItem(filho));
        // `salva` saves the screen and returns a key that `buscarNoBanco` uses to reload the
        // entity, so the assertions see stored values, not the screen's.
        TipoParentesco salvo = buscarNoBanco(TipoParentesco.class, salva(tela));
        assertEquals(descricao.toUpperCase(), salvo.getDescricao());
        assertEquals(filho, salvo.getDependenciaTipoParentesco());
        assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());

        // A second record with the same description and relation: the save must fail and the
        // duplicate message must reach the error log.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
            dependencia.setSelectedItem(filho);
        });
        toolbar("Salvar");
        assertTrue(erroLog().contains("Já existe um Tipo Parentesco cadastrado com esta Descrição."));
        // Cancelling asks for confirmation; answering yes returns the body panel to state 0 before
        // the screen is closed.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
        onEdt(main::closeScreen);
    }

    /**
     * Saves an event with a fresh code, event type 0 and the given default-rescission flag, then a
     * calculation-type link to it without a calculation type. The saved link is returned so its
     * identifier can be picked in the screen's search.
     */
    private static TipoCalculoEvento tipoCalculoEvento(String descricao, Short padraoRescisao) throws Exception {
        Evento evento = new Evento();
        evento.setCodigo(System.nanoTime() % 1000000000L);
        evento.setDescricao(descricao);
        evento.setTipoEvento((short) 0);
        evento.setEventoPadraoRescisao(padraoRescisao);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(evento));
        return TelaCadastro.salvar(tipo);
    }

    /**
     * Rescission rubric: the mandatory event (searched among the default rescission events) and
     * then a value event are asked; saved with both, and the mandatory event's description shown.
     */
    @Test
    void rubricaDeRescisaoComEventoObrigatorioEItens() throws Exception {
        String marca = "RH11 " + System.nanoTime() % 1000000000L;
        // Flag 1 makes this event one of those the mandatory-event search offers; flag 0 makes the
        // value event an ordinary one.
        TipoCalculoEvento obrigatorio = tipoCalculoEvento("Aviso previo " + marca, (short) 1);
        TipoCalculoEvento valor = tipoCalculoEvento("Saldo salario " + marca, (short) 0);
        BasePanel tela = novo(CadastroRubricasFrame.class.getName());
        // With nothing chosen yet, the mandatory event is the first thing asked.
        recusa("Informe o evento que irá compor a Recisão.");
        click(button((Container) tela, "Pesquisar"));
        escolherNaPesquisa(obrigatorio.getIdentificador());
        ContatoTextField txtEvento = field(tela, "txtEvento");
        // The search result is applied asynchronously, so the test waits until the event
        // description appears in the text field.
        waitUntil(() -> ("Aviso previo " + marca).equals(txtEvento.getText()), "the mandatory event on the screen");
        recusa("Informe um evento que de valor para a Rubrica.");
        // Value events go into the rubric table through their own search; one row is expected once
        // the choice is applied.
        click(button((Container) tela, "Adicionar"));
        escolherNaPesquisa(valor.getIdentificador());
        ContatoTable rubricas = field(tela, "tblRubricas");
        waitUntil(() -> rubricas.getRowCount() == 1, "the rubric event in the table");
        CadastroRubricasRecisao salva = buscarNoBanco(CadastroRubricasRecisao.class, salva(tela));
        assertEquals(obrigatorio, salva.getEventoObrigatorio());
        assertEquals(1, salva.getItemRubricas().size());
        assertEquals(valor, salva.getItemRubricas().get(0).getEventoRubrica());
        onEdt(main::closeScreen);
    }

    /**
     * Event model: an event of the model is replicated to the collaborators added: refused
     * without a collaborator; an event by period that takes the admission date as its start
     * becomes an event of the collaborator from the admission, with the model's value; replicated
     * again, it is not repeated.
     */
    @Test
    void modeloDeEventosReplicadoAoColaborador() throws Exception {
        // The shared suffix marks the calculation type, event and person of this run.
        String marca = "RH11 " + System.nanoTime() % 1000000000L;
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Mensal " + marca);
        Evento evento = new Evento();
        evento.setCodigo(System.nanoTime() % 1000000000L);
        evento.setDescricao("Insalubridade " + marca);
        evento.setTipoEvento((short) 0);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(evento));
        // Unlike the rescission helper, this link also carries a calculation type.
        tipo.setTipoCalculo(TelaCadastro.salvar(calculo));
        TipoCalculoEvento insalubridade = TelaCadastro.salvar(tipo);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Modelo " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        // The admission date is what the model copies as the start of the collaborator's event,
        // and the final assertion reads it back.
        c.setDataAdmissao(new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024"));
        Colaborador colaborador = TelaCadastro.salvar(c);

        // Opened without `novo` because each pass of the loop starts its own model record.
        BasePanel tela = (BasePanel) openScreen(ModeloEventosFrame.class.getName());
        // The item panel has its own toolbar, separate from the main toolbar, for adding events to
        // the model.
        BasePanel item = field(tela, "pnlItemModEventos");
        ContatoToolbarItens barra = field(item, "toolbarItensBasicButtons1");
        // Two passes add the same event to a model and replicate it to the same collaborator; the
        // second pass checks that replication doesn't duplicate an existing event.
        for (int vez = 0; vez < 2; vez++) {
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            click(button(barra, "Novo"));
            // An empty task run through `onEdt` so that work queued on the event thread by the
            // click is handled before the fields are filled.
            onEdt(() -> { });
            preencher(() -> {
                ContatoLongTextField codigo = field(item, "txtCodEvento");
                codigo.setLong(evento.getCodigo());
                ((FocusListener) item).focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                ((AbstractButton) field(item, "rdbPeriodo")).doClick();
                ((AbstractButton) field(item, "chcEBuscaDataInicial")).setSelected(true);
                ((AbstractButton) field(item, "chcInformarValor")).doClick();
                ((ContatoDoubleTextField) field(item, "txtValorEvento")).setDouble(180.0);
            });
            click(button(barra, "Salvar"));
            ContatoTable eventos = field(item, "tblEventos");
            // Either the event row appears or a dialog reports a problem; a dialog is closed and
            // its text, as returned by `answer`, fails the test.
            waitUntil(() -> eventos.getRowCount() == 1 || messageDialog() != null, "the model's event");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            // On the first pass only, replicating with no collaborator in the table must be
            // refused.
            if (vez == 0) {
                click(button((Container) tela, "Replicar os Eventos "));
                answer("Informe ao menos um Colaborador!", JOptionPane.OK_OPTION);
            }
            click(button((Container) tela, "Adicionar Colaborador"));
            escolherNaPesquisa(colaborador.getIdentificador());
            ContatoTable colaboradores = field(tela, "tblColaborador");
            waitUntil(() -> colaboradores.getRowCount() == 1, "the collaborator in the table");
            // Size of the message list before replicating, so the check below reads the first
            // message added by this replication.
            int avisos = otherMessages.size();
            click(button((Container) tela, "Replicar os Eventos "));
            waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the events replicated");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            assertEquals("Dados replicados com sucesso!", otherMessages.get(avisos));
        }
        // replicated twice, the event of the same start is not repeated
        CoreBdUtil.getInstance().getSession().clear();
        List<EventoColaborador> doColaborador = (List<EventoColaborador>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(EventoColaborador.class), "colaborador", colaborador, 0, "identificador", true);
        // One row after two replications confirms the second did not add the same event again.
        assertEquals(1, doColaborador.size());
        assertEquals(insalubridade, doColaborador.get(0).getTipoCalculoEvento());
        // The occurrence code expected for the period option chosen in the item panel.
        assertEquals((short) 2, doColaborador.get(0).getTipoOcorrencia().shortValue());
        assertEquals(180.0, doColaborador.get(0).getValor());
        assertEquals("05/03/2024", new SimpleDateFormat("dd/MM/yyyy").format(doColaborador.get(0).getDataInicial()));
        onEdt(main::closeScreen);
    }

    /**
     * Selects each named toggle by name; `setSelected`, unlike `doClick`, fires no `ActionEvent`,
     * so only the selection state changes.
     */
    private static void marcar(Object tela, String... campos) throws Exception {
        for (String campo : campos) {
            ((AbstractButton) field(tela, campo)).setSelected(true);
        }
    }

    /**
     * RAIS declaration: the person responsible must be a natural person (a CPF), and a rectified
     * declaration asks for its date; saved with the year, the payroll company and the answers.
     */
    @Test
    void declaracaoRaisComResponsavelPessoaFisica() throws Exception {
        // A person whose complement carries a document number, used to pass the natural-person
        // check that the company's own person fails below.
        Pessoa p = new Pessoa();
        p.setNome("Contador RH11 " + System.nanoTime() % 1000000);
        Complemento complemento = new Complemento();
        complemento.setCnpj("52998224725");
        p.setComplemento(complemento);
        Pessoa contador = TelaCadastro.salvar(p);
        BasePanel tela = novo(ArquivoRaisFrame.class.getName());
        // The base year is the first thing asked on an empty record.
        recusa("Informe o Ano Base.");
        preencher(() -> {
            ((ContatoLongTextField) field(tela, "txtAnoBase")).setLong(2041L);
            ((SearchEntityFrame) field(tela, "pnlEmpresaRH")).setAndShowCurrentObject(StaticObjects.getEmpresaRh());
            ((SearchEntityFrame) field(tela, "pnlResponsavel")).setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
            // Marks a rectified declaration without a rectification date, together with the other
            // answers, so the later refusals come from the responsible party and then the date.
            marcar(tela, "rdbDeclaracaoRetificada", "rdbComEmpregados", "rdbNaoEncerrouAtividades", "rdbAtividadeAnoBaseSIM",
                    "rdbEmpresaNaoFiliadaSindicato", "rdbControlePonto01", "rdbPATNao");
        });
        recusa("Pessoa responsável deve ser uma pessoa física!");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlResponsavel")).setAndShowCurrentObject(contador));
        // Once the responsible party passes, the rectified option requires a rectification date.
        recusa("Informe a data da retificação.");
        // Switching to the non-rectified option removes the need for the date, so the next save
        // succeeds.
        preencher(() -> marcar(tela, "rdbDeclaracaoNaoRetificada"));
        ArquivoRais salvo = buscarNoBanco(ArquivoRais.class, salva(tela));
        assertEquals(2041L, salvo.getAnoBase().longValue());
        assertEquals(StaticObjects.getEmpresaRh(), salvo.getEmpresaRH());
        assertEquals(contador, salvo.getResponsavel());
        // The four codes are those stored for the options marked above: not rectified, with
        // employees, the first time-clock option and no PAT.
        assertEquals((short) 2, salvo.getIndicadorRetificacao().shortValue());
        assertEquals((short) 0, salvo.getTipoRais().shortValue());
        assertEquals((short) 1, salvo.getTipoSistemaControlePonto().shortValue());
        assertEquals((short) 2, salvo.getIndicadorPAT().shortValue());
        onEdt(main::closeScreen);
    }
}
