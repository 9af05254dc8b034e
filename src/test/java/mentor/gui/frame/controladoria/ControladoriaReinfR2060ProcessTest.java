/*
 * Builds an R-2060 through its screen with one economic activity and one addition adjustment, then
 * reloads the saved record to check what was stored. It saves a fresh activity code with a 2.5
 * rate, reads the seeded adjustment code 11, and opens the screen in insert mode. It then fills
 * the period, the activity panel and the adjustment panel nested in it, each with its own toolbar,
 * using the preencher, toolbar and recusa helpers of SpedEcfRegistrosProcessTest. The adjustment
 * is saved before the activity, and the activity before the R-2060, since each panel sits inside
 * the one before.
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
import static mentor.gui.frame.controladoria.SpedEcfRegistrosProcessTest.preencher;
import static mentor.gui.frame.controladoria.SpedEcfRegistrosProcessTest.recusa;
import static mentor.gui.frame.controladoria.SpedEcfRegistrosProcessTest.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ReinfAjusteContribPrev;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfR2060;
import com.touchcomp.basementor.model.vo.ReinfR2060Ajuste;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060AjusteFrame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060Frame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2060.R2060ItemFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The EFD-Reinf R-2060 (Reinf R2060 on the menu): its economic activities and their adjustments.
 */
@Order(30)
class ControladoriaReinfR2060ProcessTest {

    /**
     * An addition of 50.00 to an activity of gross revenue 1000.00 (the adjustment refused first
     * without its description) gives the activity a base of 1050.00; the saved R-2060 holds the
     * activity with its adjustment, and the month's totals.
     */
    @Test
    void atividadeComAjusteDeAcrescimo() throws Exception {
        MainFrame main = loggedIn();
        // Up to nine digits of nanoTime, added to the code and descriptions so runs are unlikely
        // to repeat them. For example, 1234567891234 gives 567891234.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        ReinfCodAtividadeEconomica codigo = new ReinfCodAtividadeEconomica();
        codigo.setCodigo("R" + m);
        codigo.setDescricao("ATIVIDADE R2060 " + m);
        codigo.setAliquota(2.5);
        // Saved before the screen opens, so the activity combo can offer it. Its 2.5 rate is what
        // the screen copies into txtAliquota.
        ReinfCodAtividadeEconomica cod = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ReinfCodAtividadeEconomica.class), codigo);
        // the seeded adjustment code 11 (other adjustments of the tax legislation)
        ReinfAjusteContribPrev ajuste = (ReinfAjusteContribPrev) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ReinfAjusteContribPrev.class), 11L);
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");

        R2060Frame tela = (R2060Frame) UiTestSupport.openScreen(R2060Frame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        R2060ItemFrame item = field(tela, "pnlItens");
        R2060AjusteFrame aj = field(item, "pnlAjuste");
        // July 2290 is used as the period.
        preencher(() -> ((ContatoDateTextField) field(tela, "txtPeriodo")).setCurrentDate(dia.parse("01/07/2290")));
        // Novo on the activity panel's own toolbar must reach state 2 before its fields are
        // filled.
        toolbar(item, "contatoToolbarItens1", "Novo", 2);
        // The typed 26.25 is 2.5% of the 1050 base reached after the adjustment (1050 × 0.025);
        // the screen does not compute it.
        preencher(() -> {
            ((ContatoComboBox) field(item, "cmbCodigoAtivEcon")).setSelectedItem(cod);
            ((ContatoDoubleTextField) field(item, "txtVrReceitaBruta")).setDouble(1000.0);
            ((ContatoDoubleTextField) field(item, "txtVrContribPrev")).setDouble(26.25);
        });
        // Choosing the activity code alone fills the rate from that code.
        assertEquals(2.5, ((ContatoDoubleTextField) field(item, "txtAliquota")).getDouble());
        // The adjustment panel sits inside the activity panel and has its own toolbar, opened
        // while the activity is still in state 2.
        toolbar(aj, "contatoToolbarItens1", "Novo", 2);
        // The addition radio is stored as adjustment type 1, as the check at the end shows.
        preencher(() -> {
            ((ContatoComboBox) field(aj, "cmbCodigoAjuste")).setSelectedItem(ajuste);
            ((ContatoRadioButton) field(aj, "rdbAjusteAcrescimo")).setSelected(true);
            ((ContatoDoubleTextField) field(aj, "txtVrAjuste")).setDouble(50.0);
            ((ContatoDateTextField) field(aj, "txtDataAjuste")).setCurrentDate(dia.parse("10/07/2290"));
        });
        // Saving without a description is refused, and the adjustment stays in state 2.
        recusa(aj, "contatoToolbarItens1", "Informe a descrição do ajuste!");
        preencher(() -> ((ContatoTextField) field(aj, "txtDescricao")).setText("AJUSTE " + m));
        toolbar(aj, "contatoToolbarItens1", "Salvar", 0);
        // The activity's base is worked out from the saved adjustment: 1000 gross plus the 50
        // addition gives 1050.
        assertEquals(1050.0, ((ContatoDoubleTextField) field(item, "txtBCContribPrev")).getDouble());
        toolbar(item, "contatoToolbarItens1", "Salvar", 0);

        // Count of messages before the main save. A new one, like a dialog, ends the wait as a
        // refusal.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Saved means state 0 with saving finished. A dialog instead fails the test with its text.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the R-2060 to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The identifier is read from the screen's object before the screen closes.
        Long id = ((ReinfR2060) tela.getCurrentObject()).getIdentificador();
        onEdt(main::closeScreen);
        // Clearing the session makes the lookup read the stored rows instead of objects still held
        // in the session.
        CoreBdUtil.getInstance().getSession().clear();
        ReinfR2060 lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ReinfR2060.class), id);
        // The month's totals equal the single activity's typed gross revenue and contribution.
        assertEquals(1000.0, lido.getValorReceitaBrutaTotal());
        assertEquals(26.25, lido.getValorContribPrevTotal());
        assertEquals(1, lido.getItens().size());
        ReinfR2060Item i = lido.getItens().get(0);
        assertEquals(cod, i.getReinfCodAtividadeEconomica());
        // The 50 addition is stored as the activity's additional gross revenue.
        assertEquals(50.0, i.getValorReceitaBrutaAdicional());
        assertEquals(1050.0, i.getValorBCContribPrev());
        assertEquals(1, i.getAjustes().size());
        ReinfR2060Ajuste a = i.getAjustes().get(0);
        assertEquals("AJUSTE " + m, a.getDescricaoAjuste());
        assertEquals((short) 1, a.getTipoAjuste());
        assertEquals(ajuste, a.getAjusteContribPrev());
    }
}
