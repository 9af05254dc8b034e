/*
 * Drives the Origem Check List Pessoa screen end to end against the database. It builds a country,
 * state, city, address, person and check-list model first, then opens the screen and fills it
 * through its own widgets on the Swing event thread. Toolbar clicks and dialog answers follow the
 * order the screen asks for them, and each step waits for its dialog or body-panel state before
 * going on. The stored origin is then read back from the database and checked field by field.
 */
package mentor.gui.frame.checklist;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.OrigemCheckListChList;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.checklist.localcheckinout.LocalCheckinoutFrame;
import mentor.gui.frame.checklist.origemchecklist.OrigemCheckListPessoaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A person as check-list origin, on the menu's Origem Check List Pessoa screen: the person's
 * location (named after them, at their address) and the check-list models done there.
 */
@Order(30)
class OrigemCheckListPessoaProcessTest {

    /**
     * Set by the test on login so the waits can poll the body panel's state.
     */
    private MainFrame main;

    /**
     * The person typed by id names the location; their address is copied by "Usar End. Pessoa";
     * with no model the save is refused; a model picked in the search dialog is added and the
     * origin stored with the person, the location at the person's address and the model. Excluir
     * is refused with the screen's message.
     */
    @Test
    void origemDaPessoaComLocalEModelo() throws Exception {
        // Every row is built after login, because the model takes the logged-in company.
        main = loggedIn();
        // The nanosecond clock kept below one billion, e.g. 1234567890123 gives 567890123, so this
        // run's names differ from earlier runs' and the description asserts match only these rows.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Pais pais = new Pais();
        pais.setDescricao("Pais oth " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas Gerais");
        uf.setCodIbge("31");
        // Each parent is saved before the child that points at it, and the child takes the
        // returned object.
        uf.setPais(TelaCadastro.salvar(pais));
        Cidade cidade = new Cidade();
        cidade.setDescricao("Uberaba");
        cidade.setCodIbge("07018");
        cidade.setUf(TelaCadastro.salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setCep("38010000");
        endereco.setLogradouro("Rua das Flores");
        endereco.setNumero("12");
        endereco.setBairro("Centro");
        endereco.setCidade(TelaCadastro.salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome("Fazenda oth " + m);
        p.setAtivo((short) 1);
        p.setDataCadastro(new Date());
        // The address is left unsaved here; it goes in with the person.
        p.setEndereco(endereco);
        Pessoa pessoa = TelaCadastro.salvar(p);
        ModeloCheckList mod = new ModeloCheckList();
        mod.setDescricao("Visita tecnica oth " + m);
        mod.setAtivo((short) 1);
        mod.setEmpresa(StaticObjects.getLogedEmpresa());
        mod.setDataCadastro(new Date());
        ModeloCheckList modelo = TelaCadastro.salvar(mod);

        OrigemCheckListPessoaFrame tela = (OrigemCheckListPessoaFrame) UiTestSupport.openScreen(OrigemCheckListPessoaFrame.class.getName());
        toolbar("Novo");
        // State 2 is the insert mode named in the wait message; the fields are filled only after
        // it is reached.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pnlPessoa = field(tela, "pnlPessoa");
        LocalCheckinoutFrame local = field(tela, "pnlLocalCheckinout");
        // Typing the id alone loads nothing; the finder looks the person up only on the focus-lost
        // call made here.
        onEdt(() -> {
            pnlPessoa.getTxtIdentificadorCodigo().setText(String.valueOf(pessoa.getIdentificador()));
            pnlPessoa.focusLost(new FocusEvent(pnlPessoa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        // The person's name appears in the location's description as soon as the person is loaded.
        assertEquals("Fazenda oth " + m, ((ContatoTextField) field(local, "txtDescricao")).getText());
        click((ContatoButton) field(tela, "btnUsarEndPessoa"));
        // The button reports the copy in a dialog that must be closed before the toolbar answers
        // again.
        answer("Endereço atualizado.", JOptionPane.OK_OPTION);
        toolbar("Salvar");
        answer("Informe ao menos um check List.", JOptionPane.OK_OPTION);
        // The refused save leaves the screen in insert mode with its fields kept.
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // Picks the model by id in the search dialog behind the screen's search button.
        TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnPesquisar"), modelo.getIdentificador());
        assertEquals(1, ((ContatoTable) field(tela, "tblModelosCheckList")).getObjects().size());

        toolbar("Salvar");
        // Stops on whichever comes first: back in state 0 with no save running, or an error
        // dialog.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the origin to be saved");
        if (messageDialog() != null) {
            // An empty text matches any dialog, and the message answer returns becomes the failure
            // text.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((OrigemCheckList) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session makes the lookup below read the stored rows instead of the objects
        // already held.
        CoreBdUtil.getInstance().getSession().clear();
        OrigemCheckList salva = (OrigemCheckList) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrigemCheckList(), id);
        assertEquals(pessoa.getIdentificador(), salva.getPessoa().getIdentificador());
        assertEquals("Fazenda oth " + m, salva.getLocalCheckinout().getDescricao());
        // The location's address comes from the person, so its postal code is the one given above.
        assertEquals("38010000", salva.getLocalCheckinout().getEndereco().getCep());
        assertEquals(1, salva.getModelosCheckList().size());
        assertEquals(modelo.getIdentificador(), salva.getModelosCheckList().get(0).getModeloCheckList().getIdentificador());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // Confirming the delete still ends in this error window, so the origin stays stored.
        TelaCadastro.janelaDeErro("Operação não permitida, clique em inativar.");
        onEdt(main::closeScreen);
    }
}
