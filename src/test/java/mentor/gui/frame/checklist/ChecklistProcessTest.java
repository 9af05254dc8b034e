/*
 * Fills in a checklist on the Check List screen from a model saved beforehand. One test saves it
 * and checks the database; the other expects the save to be refused for a missing observation. The
 * model and the origin are set by typing their ids into search fields, and the item row the model
 * lays out is answered through the table's own combo editor. The first test then attaches a
 * generated relationship, reopens the record in edit mode and saves a solution date typed into the
 * relationship table.
 */
package mentor.gui.frame.checklist;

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

import com.touchcomp.basementor.model.vo.CheckList;
import com.touchcomp.basementor.model.vo.CheckListItem;
import com.touchcomp.basementor.model.vo.CheckListOpcao;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloCheckListItem;
import com.touchcomp.basementor.model.vo.ModeloCheckListItemOpcao;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.RelPessoaContato;

import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.checklist.checklist.CheckListFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Checklists: a checklist filled in from its model on the menu's Check List screen, each item
 * answered with one of its model's options.
 */
@Order(30)
class ChecklistProcessTest {

    /**
     * Assigned by loggedIn at the start of each test; toolbar reads it.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Types the id into the panel's code field and then calls its focusLost handler directly with
     * a built event, so the panel looks the entity up as if the user had left the field.
     */
    private static void digitar(SearchEntityFrame pesquisa, Long identificador) {
        pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(identificador));
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    /**
     * A model of one item whose one option asks for an observation.
     */
    private static ModeloCheckList modelo(String marca) throws Exception {
        // The option is saved first, so the model's option link points to a stored option; it
        // requires an observation, but its photo and CRM flags are off.
        CheckListOpcao avariado = new CheckListOpcao();
        avariado.setDescricao("Avariado " + marca);
        avariado.setAtivo((short) 1);
        avariado.setObrigarObservacao((short) 1);
        avariado.setObrigarFoto((short) 0);
        avariado.setGerarCRM((short) 0);
        avariado = TelaCadastro.salvar(avariado);
        ModeloCheckList modelo = new ModeloCheckList();
        modelo.setDescricao("Entrega de equipamento " + marca);
        modelo.setAtivo((short) 1);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setDataCadastro(new Date());
        ModeloCheckListItem pneus = new ModeloCheckListItem();
        pneus.setDescricao("Pneus " + marca);
        pneus.setAtivo((short) 1);
        // Index 1 on the model's only item.
        pneus.setIndice(1);
        pneus.setModeloCheckList(modelo);
        ModeloCheckListItemOpcao opcao = new ModeloCheckListItemOpcao();
        opcao.setOpcaoCheckList(avariado);
        // Both sides of each link are set: the item points to the model and the option to the
        // item, and each is added to its parent's list before the model is saved.
        opcao.setItemCheckList(pneus);
        pneus.getOpcoes().add(opcao);
        modelo.getItensCheckList().add(pneus);
        return TelaCadastro.salvar(modelo);
    }

    /**
     * A new Check List: the model typed by its code lays out one row per model item, the item is
     * answered by picking an option in its combo (an option that asks for an observation) and
     * typing the observation, the origin typed by its code, saved; the checklist is stored with
     * its model, origin, user and the answered item.
     */
    @Test
    void preencheCheckListPeloModelo() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        ModeloCheckList modelo = modelo(marca);
        OrigemCheckList origem = new OrigemCheckList();
        origem.setAtivo((short) 1);
        origem = TelaCadastro.salvar(origem);
        Long idModelo = modelo.getIdentificador();
        Long idOrigem = origem.getIdentificador();
        // The id of the only option of the model's only item, which the stored answer must point
        // to.
        Long idOpcao = ((ModeloCheckListItemOpcao) modelo.getItensCheckList().get(0).getOpcoes().get(0)).getIdentificador();

        CheckListFrame tela = (CheckListFrame) UiTestSupport.openScreen(CheckListFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItens");
        SearchEntityFrame pnlModelo = field(tela, "pnlModeloCheckList");
        SearchEntityFrame pnlOrigem = field(tela, "pnlOrigemCheckList");
        onEdt(() -> {
            digitar(pnlModelo, idModelo);
            digitar(pnlOrigem, idOrigem);
            // the option picked in the row's combo, as its editor offers it
            assertTrue(itens.editCellAt(0, 2));
            JComboBox combo = (JComboBox) itens.getEditorComponent();
            // picking an item ends the editing, as in the combo of a table
            combo.setSelectedIndex(0);
            // The observation is set straight into column 3 of the table model, bypassing a cell
            // editor, since picking in the combo has already ended editing.
            itens.getModel().setValueAt("Dianteiro esquerdo gasto", 0, 3);
        });
        // The model has one item, so the table shows one row.
        assertEquals(1, itens.getObjects().size());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends on a finished save, on an open dialog, or on
        // a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the checklist to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        Long id = ((CheckList) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session makes the lookup read the checklist from the database.
        CoreBdUtil.getInstance().getSession().clear();
        CheckList salvo = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCheckList(), id);
        assertEquals(idModelo, salvo.getModeloCheckList().getIdentificador());
        assertEquals(idOrigem, salvo.getOrigemCheckList().getIdentificador());
        // The checklist is stored with the logged user.
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        List<CheckListItem> respostas = salvo.getItensCheckList();
        assertEquals(1, respostas.size());
        assertEquals(idOpcao, respostas.get(0).getModeloCheckListItOpcao().getIdentificador());
        assertEquals("Dianteiro esquerdo gasto", respostas.get(0).getObservacao());

        // a relationship generated for it: its solution date is typed in the table and saved
        RelPessoaContato gerado = new RelPessoaContato();
        // The relationship is saved on its own and points to the checklist, so the screen shows it
        // only after buscar reloads the record.
        gerado.setCheckList(salvo);
        gerado.setUsuario(StaticObjects.getUsuario());
        TelaCadastro.salvar(gerado);
        TelaCadastro.buscar(tela, id);
        TelaCadastro.editar();
        ContatoTable gerados = field(tela, "tblRelacionamentosGerados");
        // Calendar months are zero-based, hence the MAY constant rather than a number.
        Date solucao = new GregorianCalendar(2031, Calendar.MAY, 20).getTime();
        onEdt(() -> {
            assertTrue(gerados.editCellAt(0, 4));
            ((JTextField) gerados.getEditorComponent()).setText("20/05/2031 14:30:00");
            // stopCellEditing commits the typed text to the table and returns false if the editor
            // rejects it.
            assertTrue(gerados.getCellEditor().stopCellEditing());
        });
        TelaCadastro.salva(tela);
        // Reads the record again from the database to check the saved solution date.
        CheckList relido = TelaCadastro.buscarNoBanco(CheckList.class, id);
        assertEquals(solucao.getTime(), relido.getRelacionamentosGerados().get(0).getDataFinalizacao().getTime());
        onEdt(main::closeScreen);
    }

    /**
     * An item answered with an option that asks for an observation, and none typed: the screen
     * refuses the save with its own message naming the item, and nothing is stored.
     */
    @Test
    void recusaOpcaoSemObservacaoObrigatoria() throws Exception {
        // Same setup as the first test, except that no observation is typed for the item.
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        ModeloCheckList modelo = modelo(marca);
        OrigemCheckList origem = new OrigemCheckList();
        origem.setAtivo((short) 1);
        origem = TelaCadastro.salvar(origem);
        Long idModelo = modelo.getIdentificador();
        Long idOrigem = origem.getIdentificador();

        CheckListFrame tela = (CheckListFrame) UiTestSupport.openScreen(CheckListFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItens");
        SearchEntityFrame pnlModelo = field(tela, "pnlModeloCheckList");
        SearchEntityFrame pnlOrigem = field(tela, "pnlOrigemCheckList");
        onEdt(() -> {
            digitar(pnlModelo, idModelo);
            digitar(pnlOrigem, idOrigem);
            assertTrue(itens.editCellAt(0, 2));
            ((JComboBox) itens.getEditorComponent()).setSelectedIndex(0);
        });
        toolbar("Salvar");
        // The message names the item, including the run's marker.
        answer("Informe a observação para o item Pneus " + marca, JOptionPane.OK_OPTION);
        // After the refusal the screen stays in insert state 2.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Queries checklists by this run's model; zero shows the refused save stored nothing.
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCheckList(), "modeloCheckList", modelo, 0, "identificador", true).size());
        // Cancelar asks for confirmation and returns the screen to browse state 0, so it closes
        // with no pending edit.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the checklist to be dropped");
        onEdt(main::closeScreen);
    }
}
