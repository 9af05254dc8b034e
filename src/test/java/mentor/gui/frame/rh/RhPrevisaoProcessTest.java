/*
 * Checks the vacation financial forecast screen opened from the menu, for one cost centre. The
 * test logs in and saves a thirty-day vacation type, a cost centre of its own and a collaborator
 * on a 2,400.00 salary admitted on 01/01/2025, with an open acquisition period ending 31/12/2025.
 * On the screen it starts a new record, sets a start date of 01/02/2026, the type and the cost
 * centre filter, and generates the forecast. It waits for rows or a refusal, then saves. It
 * reloads the saved forecast from the database to check its single item's values.
 */
package mentor.gui.frame.rh;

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
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFinanceiraFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrevisaoFinanceiraFerias;
import com.touchcomp.basementor.model.vo.TipoFerias;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.previsao.PrevisaoFinanceiraFeriasFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The financial forecast of the vacations of a cost centre, from the menu.
 */
@Order(30)
class RhPrevisaoProcessTest {

    /**
     * Parses the dd/MM/yyyy dates for the admission, the acquisition period and the screen's start
     * date.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Holds the logged-in main frame, whose toolbar and body panel state the test drives and
     * polls.
     */
    private MainFrame main;

    /**
     * Clicks the toolbar button with that text in the main frame's toolbar area, where Novo and
     * Salvar live.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The financial forecast of the vacations of a cost centre: a collaborator of 2,400.00 with an
     * open acquisition period ended before the start date has 30 days of vacation (2,400.00),
     * one third (800.00) and the FGTS on both (256.00).
     */
    @Test
    void previsaoFinanceiraDeFeriasDoCentroDeCusto() throws Exception {
        main = loggedIn();
        // A number from 0 to 999999, appended to the names so this run's type, centre and person
        // are told apart.
        long marca = System.nanoTime() % 1000000;
        TipoFerias trinta = new TipoFerias();
        trinta.setDescricao("Trinta dias " + marca);
        trinta.setNrDiasGozoFerias(30);
        trinta.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoFerias tipo = TelaCadastro.salvar(trinta);
        CentroCusto cc = new CentroCusto();
        // The cost centre code is nine digits with leading zeros; for example, a remainder of
        // 12345 gives 000012345.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("Ferias " + marca);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centroCusto = TelaCadastro.salvar(cc);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Paulo Ferias " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(centroCusto);
        c.setDataAdmissao(DIA.parse("01/01/2025"));
        c.setValorSalario(2400.0);
        Colaborador colaborador = TelaCadastro.salvar(c);
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setColaborador(colaborador);
        periodo.setDataInicial(DIA.parse("01/01/2025"));
        periodo.setDataFinal(DIA.parse("31/12/2025"));
        // Fechado 0 keeps the period open, and it ends before the 01/02/2026 start date, so a full
        // period is owed in the forecast.
        periodo.setFechado((short) 0);
        TelaCadastro.salvar(periodo);

        BasePanel tela = (BasePanel) openScreen(PrevisaoFinanceiraFeriasFrame.class.getName());
        toolbar("Novo");
        // Waits for body panel state 2, the state the wait's label calls insert mode, before
        // filling the fields.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItensPrevisoes");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicio")).setCurrentDate(DIA.parse("01/02/2026"));
                ((ContatoComboBox) field(tela, "cmbTipoFerias")).setSelectedItem(tipo);
                ((ContatoCheckBox) field(tela, "chcFiltrarCC")).setSelected(true);
                ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setCurrentObject(centroCusto);
            } catch (Exception e) {
                // The task cannot throw the checked parse exception, so that exception is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        click(button((Container) tela, "Gerar Previsão"));
        // Stops waiting as soon as the forecast has rows or a message dialog is open, and the next
        // line then tells the two outcomes apart.
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the vacation forecast");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The number of messages is counted before saving, so any message that appears during the
        // save also ends the wait below.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Stops waiting when the screen is back in state 0 with no save running, or when a dialog
        // or a new message appears.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the forecast to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        // Reloads the forecast by the identifier of the screen's current object, so the assertions
        // check what was stored rather than the screen's copy.
        PrevisaoFinanceiraFerias salva = (PrevisaoFinanceiraFerias) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(PrevisaoFinanceiraFerias.class), ((PrevisaoFinanceiraFerias) tela.getCurrentObject()).getIdentificador());
        assertEquals(1, salva.getItensPrevisoes().size());
        ItemPrevisaoFinanceiraFerias item = salva.getItensPrevisoes().get(0);
        assertEquals(colaborador, item.getColaborador());
        assertEquals(2400.0, item.getSalarioBase());
        assertEquals(2400.0, item.getVlrFerias());
        assertEquals(800.0, item.getVlrFerias13());
        // 256.00 is 8% of 3,200.00, which is 2,400.00 of vacation plus the 800.00 third.
        assertEquals(256.0, item.getVlrFgts());
    }
}
