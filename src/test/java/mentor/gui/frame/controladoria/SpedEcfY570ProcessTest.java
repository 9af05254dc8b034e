/*
 * UI test of the Y570 register on the SPED ECF screen. It saves a person, a CNAE and an NCM
 * through CoreService, opens the screen in insert mode and sets a one-year period. It then drives
 * the Y570 tab's own toolbar: a new item is refused first without the person, then without the
 * withholding code, and is finally stored with the amounts. The main toolbar then saves the ECF,
 * and the record is read back from a cleared session to check its single Y570 row.
 */
package mentor.gui.frame.controladoria;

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
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;
import static mentor.gui.frame.cadastros.TelaCadastro.recusaItem;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SpedEcf;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SecfRegistroY570Frame;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.SpedEcfFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The Y570 register (IRRF/CSLL withheld) typed into its tab of the SPED ECF screen.
 */
@Order(30)
class SpedEcfY570ProcessTest {

    /**
     * Clicks a button on the tab's basic toolbar, then waits until the toolbar reaches the given
     * state or a message dialog appears; a dialog means the action was refused, so it is closed
     * with OK through answer and the test fails.
     */
    private static void toolbar(Object painel, String botao, int estado) throws Exception {
        ContatoToolbarItens itens = field(painel, "toolbarItensBasicButtons1");
        click(button(itens, botao));
        waitUntil(() -> itens.getState() == estado || messageDialog() != null, botao + " on Y570");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Y570: refused without the person and without the withholding code; the ECF stores the
     * register with the person, the public body answer, the withholding code and the amounts.
     */
    @Test
    void irrfECsllRetidos() throws Exception {
        MainFrame main = loggedIn();
        // The last nine digits of the nanosecond clock make the names unique per run, e.g.
        // 123456789 gives "FONTE PAGADORA 123456789".
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Pessoa p = new Pessoa();
        p.setNome("FONTE PAGADORA " + m);
        Pessoa pessoa = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Pessoa.class), p);
        // The tabs of the ECF screen need a CNAE and an NCM on record to open.
        CNAE cnae = new CNAE();
        // The code is "97" plus the first five characters of m, e.g. "9712345"; the NCM below
        // takes the same code.
        cnae.setCodigo("97" + m.substring(0, 5));
        cnae.setDescricao("Atividade " + m);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(CNAE.class), cnae);
        Ncm ncm = new Ncm();
        ncm.setCodigo("97" + m.substring(0, 5));
        ncm.setDescricao("Mercadoria " + m);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Ncm.class), ncm);
        SpedEcfFrame tela = (SpedEcfFrame) UiTestSupport.openScreen(SpedEcfFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // The wait message ties body state 2 to insert mode; later waits treat state 0 as the
        // saved, idle screen.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Picks a year from 2200 to 2899 from the clock, e.g. a remainder of 37 gives 2237; the
        // period runs from 01/01 to 31/12 of that year.
        String ano = String.valueOf(2200 + System.nanoTime() % 700);
        SecfRegistroY570Frame y570 = field(tela, "pnlRegistroY570");
        ContatoComboBox codigo = field(y570, "cmbCodigoRetencaoFonte");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia.parse("01/01/" + ano));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia.parse("31/12/" + ano));
        });
        toolbar(y570, "Novo", 2);
        // With the tab in insert mode and no person chosen, saving the item must be refused with
        // this exact message.
        recusaItem(field(y570, "toolbarItensBasicButtons1"), "Informe a Pessoa!");
        preencher(() -> {
            ((SearchEntityFrame) field(y570, "pnlPessoa")).setAndShowCurrentObject(pessoa);
            // The combo is cleared after the person is set, so the next refusal can only come from
            // the missing withholding code.
            codigo.setSelectedItem(null);
        });
        recusaItem(field(y570, "toolbarItensBasicButtons1"), "Informe o Código de Retenção na Fonte!");
        preencher(() -> {
            // Index 0 takes whichever code is listed first, which is why the check below only
            // asserts that a code is present.
            codigo.setSelectedIndex(0);
            ((ContatoRadioButton) field(y570, "rdbSim")).setSelected(true);
            ((ContatoDoubleTextField) field(y570, "txtValorRendimentoBruto")).setDouble(20000.0);
            ((ContatoDoubleTextField) field(y570, "txtValorIrrf")).setDouble(300.0);
            ((ContatoDoubleTextField) field(y570, "txtValorCsll")).setDouble(200.0);
        });
        // State 0 on the tab's toolbar means the item was accepted into the ECF being edited.
        toolbar(y570, "Salvar", 0);

        // Messages counted before saving; any message added during the save is treated as a
        // refusal and checked below.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Ends on a finished save with no save still running, on a dialog, or on a new message, so
        // a refusal does not leave the wait hanging.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the ECF to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((SpedEcf) tela.getCurrentObject()).getIdentificador();
        onEdt(main::closeScreen);
        // Clearing the session makes the lookup read the ECF from the database instead of
        // returning the objects already in memory.
        CoreBdUtil.getInstance().getSession().clear();
        SpedEcf lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SpedEcf.class), id);
        assertEquals(1, lido.getRegistrosY570().size());
        SecfDemonstrativoIrrfCsll y = lido.getRegistrosY570().get(0);
        assertEquals(pessoa.getIdentificador(), y.getPessoa().getIdentificador());
        // Selecting rdbSim for the public body answer is stored as 1.
        assertEquals(Short.valueOf((short) 1), y.getIndicadorOrgaoPublico());
        assertNotNull(y.getCodigoRetencaoFonte());
        assertEquals(20000.0, y.getValorRendimentoBruto());
        assertEquals(300.0, y.getValorIRRF());
        assertEquals(200.0, y.getValorCSLL());
    }
}
