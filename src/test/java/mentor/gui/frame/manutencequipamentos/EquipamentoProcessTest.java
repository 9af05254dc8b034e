/*
 * Tests the equipment screen through a full create, find, edit and delete cycle driven by the main
 * frame's toolbar buttons. A type is saved straight through the core service. The test then types
 * a code and a name, picks the type, saves, and reads the record back from a cleared session to
 * check capitals, type, active flag and owner. It reloads the record into the screen, renames it,
 * saves again, deletes it with confirmation and closes the screen.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoEquipamento;

import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Assets (equipment) on their menu screen.
 */
@Order(30)
class EquipamentoProcessTest {

    /**
     * Set by the test method and read by the helpers, so loggedIn must run before any of them is
     * called.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static Equipamento noBanco(Long id) throws Exception {
        // Clearing the session forces a fresh read. After the delete, the lookup is expected to
        // give null.
        CoreBdUtil.getInstance().getSession().clear();
        return (Equipamento) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Equipamento.class), id);
    }

    private void semErro(String oque) throws Exception {
        // Waits for state 0 or for an open dialog. A dialog is dismissed with OK, and whatever
        // answer returns is passed to fail.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null, oque);
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * A new asset of the chosen type is stored active, its code and name in capitals, owned by the
     * logged company; found again, renamed and deleted.
     */
    @Test
    void ativoGuardadoEmMaiusculasDaEmpresa() throws Exception {
        main = loggedIn();
        // Up to nine clock digits, appended to the type, the code and the name.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoEquipamento t = new TipoEquipamento();
        t.setNome("Empilhadeiras oth " + m);
        t.setAtivo((short) 1);
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoEquipamento tipo = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoEquipamento.class), t);

        EquipamentoFrame tela = (EquipamentoFrame) UiTestSupport.openScreen(EquipamentoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoMaskTextField codigo = field(tela, "txtCodigoEquipamento");
        ContatoTextField nome = field(tela, "txtDescricao");
        MentorComboBox tipos = field(tela, "cmbTipoAtivo");
        onEdt(() -> {
            codigo.setText("eq" + m);
            nome.setText("empilhadeira oth " + m);
            // Elements are matched by identifier, not by object identity. If none matches, the
            // selection is left as it was.
            for (int i = 0; i < tipos.getModel().getSize(); i++) {
                if (tipo.getIdentificador().equals(((TipoEquipamento) tipos.getModel().getElementAt(i)).getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
        });
        toolbar("Salvar");
        semErro("the asset to be saved");
        Long id = ((Equipamento) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        Equipamento salvo = noBanco(id);
        assertEquals("EMPILHADEIRA OTH " + m, salvo.getNome());
        // trim drops any blanks around the stored code before it is compared.
        assertEquals("EQ" + m, salvo.getCodigo().trim());
        assertEquals(tipo.getIdentificador(), salvo.getTipoEquipamento().getIdentificador());
        assertEquals((short) 1, salvo.getAtivo());
        // The owner is compared with the person record of the logged company, not with the company
        // itself.
        assertEquals(StaticObjects.getLogedEmpresa().getPessoa().getIdentificador(), salvo.getEmpresaProprietaria().getIdentificador());

        AtomicReference<Object> achado = new AtomicReference<>();
        // The reload runs on the event thread, and the found object goes into an AtomicReference
        // so the test thread sees it. If nothing is found, the wait below is never satisfied.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the asset found again");
        assertEquals("EMPILHADEIRA OTH " + m, nome.getText());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> nome.setText("paleteira oth " + m));
        toolbar("Salvar");
        semErro("the edit to be saved");
        assertEquals("PALETEIRA OTH " + m, noBanco(id).getNome());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The delete is done when the screen holds no current object. An error dialog instead
        // fails the test with its answer.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(noBanco(id));
        onEdt(main::closeScreen);
    }
}
