/*
 * Exercises the PLR income-tax table screen. A table with two bands is entered through the UI,
 * saved, and read back from the database. Then a second table whose validity overlaps the first is
 * entered and must be refused. faixa builds a band, and preencher writes the header fields and
 * adds the bands to the screen's table on the event thread.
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
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.tabelairrf.TabelaIRRFPlrFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The IRRF table of profit sharing (PLR): saved with its bands for a year; a second table whose
 * validity overlaps it is refused.
 */
@Order(30)
class RhIrrfPlrProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Builds one band from its order index, upper limit, rate and deduction; the deduction may be
     * null.
     */
    private static ItemTabelaIRRFPlr faixa(int indice, double ate, double aliquota, Double deducao) {
        ItemTabelaIRRFPlr i = new ItemTabelaIRRFPlr();
        i.setIndice((short) indice);
        i.setValorAte(ate);
        i.setAliquota(aliquota);
        i.setVrDeducao(deducao);
        return i;
    }

    /**
     * Fills the validity from dd/MM/yyyy text and fixed dependent, minimum-payment and
     * simplified-discount values, then appends each band as a row in the order given.
     */
    private void preencher(TabelaIRRFPlrFrame tela, String inicio, String fim, ItemTabelaIRRFPlr... faixas) throws Exception {
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicialVigencia")).setCurrentDate(DIA.parse(inicio));
                ((ContatoDateTextField) field(tela, "txtDataFinalVigencia")).setCurrentDate(DIA.parse(fim));
                ((ContatoDoubleTextField) field(tela, "txtValorDependente")).setDouble(0.0);
                ((ContatoDoubleTextField) field(tela, "txtValorMinimoParaPagamento")).setDouble(10.0);
                ((ContatoDoubleTextField) field(tela, "txtValorDescontoSimplificado")).setDouble(564.80);
                ContatoTable itens = field(tela, "tblItemIRRFPlr");
                for (ItemTabelaIRRFPlr f : faixas) {
                    itens.addRow(f);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    void tabelaIrrfPlrSalvaERecusadaQuandoSobrepoe() throws Exception {
        main = loggedIn();
        // Year taken from the clock so runs do not overlap each other's tables; a remainder of 45
        // gives 2245.
        int ano = 2200 + (int) (System.nanoTime() % 700);
        TabelaIRRFPlrFrame tela = (TabelaIRRFPlrFrame) openScreen(TabelaIRRFPlrFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // the first band needs no deduction: it is saved as zero
        preencher(tela, "01/01/" + ano, "31/12/" + ano, faixa(1, 6677.55, 0.0, null), faixa(2, 9922.28, 7.5, 500.82));
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Ends on a completed save (state 0, not saving), on an error dialog, or on a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the table to be saved");
        if (messageDialog() != null) {
            // The open dialog is answered with OK, and what answer returns goes into the failure
            // text.
            fail("refused: " + answer("", JOptionPane.OK_OPTION));
        }
        // Reads the table back by the identifier of the screen's current object, so the checks see
        // stored values.
        TabelaIRRFPlr salva = (TabelaIRRFPlr) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TabelaIRRFPlr.class),
                ((TabelaIRRFPlr) tela.getCurrentObject()).getIdentificador());
        assertEquals("31/12/" + ano, DIA.format(salva.getDataFinal()));
        // Sorted by index so that position 0 is band 1, whatever order the stored collection
        // gives.
        List<ItemTabelaIRRFPlr> faixas = salva.getItensTabela().stream()
                .sorted(Comparator.comparing(ItemTabelaIRRFPlr::getIndice)).collect(Collectors.toList());
        assertEquals(2, faixas.size());
        assertEquals(0.0, faixas.get(0).getVrDeducao());
        assertEquals(7.5, faixas.get(1).getAliquota());
        assertEquals(500.82, faixas.get(1).getVrDeducao());

        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Runs from July of the same year to June of the next, overlapping the second half of the
        // saved table.
        preencher(tela, "01/07/" + ano, "30/06/" + (ano + 1), faixa(1, 7000.0, 0.0, 0.0));
        toolbar("Salvar");
        answer("Já existe uma tabela irrf plr entre as datas informadas!", JOptionPane.OK_OPTION);
        // After the refusal the screen is still in insert mode, state 2.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Cancelling asks for confirmation; the yes returns the screen to state 0 without saving
        // the second table.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new table to be dropped");
    }
}
