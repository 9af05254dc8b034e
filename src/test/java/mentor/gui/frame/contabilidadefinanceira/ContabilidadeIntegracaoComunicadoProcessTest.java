/*
 * Drives the production report integration screen through two scenarios. The first enters a start
 * date after the end date, then searches a month with no reports. It lists a species and a
 * subspecies chosen through their searches, and checks that saving is refused before cancelling.
 * The second saves a production notice on a day of its own and integrates that day with accounting
 * entries unticked. It reloads the saved integration to find the notice under its batch, then
 * checks that a second search of the day finds nothing left. `pesquisarPorClique` opens searches
 * whose buttons react only to a mouse click, and `pesquisar` fills in the day and runs the search.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegComProdItemComunicadoProd;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.event.MouseEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.IntegrandoComunicadoProducaoFrame;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The accounting of production reports (Integrando Comunicado Producao on the menu).
 */
@Order(30)
class ContabilidadeIntegracaoComunicadoProcessTest {

    /**
     * The search refuses a start date after the end date; over a month with no production
     * report it says there is nothing to account for; a species and a subspecies picked in their
     * searches are listed with their codes and names; saving is then refused.
     */
    @Test
    void periodoSemComunicadosDeProducao() throws Exception {
        MainFrame main = loggedIn();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        IntegrandoComunicadoProducaoFrame tela = (IntegrandoComunicadoProducaoFrame) UiTestSupport.openScreen(IntegrandoComunicadoProducaoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        AbstractButton pesquisar = field(tela, "btnPesquisarComunicados");
        onEdt(() -> {
            try {
                // Start 31/03 and end 01/03 of the same year, so the start comes after the end and
                // the search must refuse.
                inicial.setCurrentDate(dia.parse("31/03/2291"));
                fim.setCurrentDate(dia.parse("01/03/2291"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(pesquisar);
        // The dialog found by this text is closed with OK, and its full message is compared.
        assertEquals("A data inicial não pode ser maior que a data final!", answer("A data inicial", JOptionPane.OK_OPTION));
        onEdt(() -> {
            try {
                inicial.setCurrentDate(dia.parse("01/03/2291"));
                fim.setCurrentDate(dia.parse("31/03/2291"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(pesquisar);
        // With the dates in order, the month 03/2291 has nothing to integrate and the batch table
        // stays empty.
        answer("Não existem Comunicados de Produção a serem contabilizadas no período", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblItensIntegracao")).getRowCount());
        // Unique mark for the names, so the rows checked below belong to this run.
        String m = TelaCadastro.marca();
        Especie e = new Especie();
        e.setNome("INTEG ESP " + m);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        // The saved instance is kept because its identifier is what the search later selects.
        Especie especie = TelaCadastro.salvar(e);
        SubEspecie sub = new SubEspecie();
        sub.setNome("INTEG SUB " + m);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie subEspecie = TelaCadastro.salvar(sub);
        pesquisarPorClique(field(tela, "btnPesquisarEspecie"), especie.getIdentificador());
        pesquisarPorClique(field(tela, "btnPesquisarSubEspecie"), subEspecie.getIdentificador());
        ContatoTable especies = field(tela, "tblEspecies");
        ContatoTable subespecies = field(tela, "tblSubespecies");
        // Both tables must show their single row before their cells are read; column 0 holds the
        // id and column 1 the name.
        waitUntil(() -> especies.getRowCount() == 1 && subespecies.getRowCount() == 1, "the species and subspecies listed");
        assertEquals(especie.getIdentificador(), especies.getModel().getValueAt(0, 0));
        assertEquals("INTEG ESP " + m, especies.getModel().getValueAt(0, 1));
        assertEquals(subEspecie.getIdentificador(), subespecies.getModel().getValueAt(0, 0));
        assertEquals("INTEG SUB " + m, subespecies.getModel().getValueAt(0, 1));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals("Não existem Comunicados de Produção a serem contabilizadas!", answer("Não existem Comunicados", JOptionPane.OK_OPTION));
        // Nothing was stored: either the screen holds no object, or it holds one without an
        // identifier.
        assertTrue(tela.getCurrentObject() == null || ((IntegracaoComunicadoProducao) tela.getCurrentObject()).getIdentificador() == null);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Cancelling asks for confirmation, answered with Yes, and the wait below checks the
        // screen is back in view mode (state 0).
        answer("Deseja realmente cancelar", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the integration to be dropped");
        onEdt(main::closeScreen);
    }

    /** The search that the button opens on a click of the mouse (it has no action): the record of that id confirmed. */
    private static void pesquisarPorClique(AbstractButton pesquisar, Long id) throws Exception {
        // A synthetic left click at (5,5) with click count 1 is posted to the event thread, so the
        // search window it opens does not block this thread, which then picks the record by id.
        SwingUtilities.invokeLater(() -> pesquisar.dispatchEvent(new MouseEvent(pesquisar, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        TelaCadastro.escolherNaPesquisa(id);
    }

    /**
     * A production notice of a day of its own (in the 1800s, so that the lock the integration
     * saves holds no other test's notice), 4 of a grade at 2.50, integrated without accounting
     * entries: the search lists the day's batch, which the integration saved and found again
     * shows with that notice; a new integration of the day finds nothing more to account for.
     */
    @Test
    void guardaOsLotesDoDiaEContabilizaUmaVez() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        // Noon (43,200,000 ms) of a day 0 to 35,999 days after 01/01/1801; e.g. mark 123456 gives
        // 123456 % 36000 = 15456 days, a day in 1843, and staying at noon keeps the calendar day
        // under any clock offset below 12 hours.
        Date dia = new Date(new SimpleDateFormat("dd/MM/yyyy").parse("01/01/1801").getTime() + (Long.parseLong(m) % 36000) * 86_400_000L + 43_200_000L);
        GradeCor grade = EstoqueProcessTest.grade("Bobina Integrada " + m);
        ComunicadoProducao c = new ComunicadoProducao();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEntradaSaida(dia);
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(c);
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setQuantidadeTotal(4.0);
        GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
        g.setItemComunicadoProducao(item);
        g.setGradeCor(grade);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataMovimentacao(dia);
        // The grade carries the same quantity of 4 as the item's total, at 2.50 each.
        g.setQuantidade(4.0);
        g.setValorUnitario(2.5);
        // Each link is set on both sides: the child points to its parent, and the parent's list
        // holds the child.
        item.getGradeItemComunicadoProducao().add(g);
        c.getItemComunicadoProducao().add(item);
        ComunicadoProducao comunicado = TelaCadastro.salvar(c);

        IntegrandoComunicadoProducaoFrame tela = TelaCadastro.abrir(IntegrandoComunicadoProducaoFrame.class);
        ContatoTable lotes = field(tela, "tblItensIntegracao");
        ContatoTable comunicados = field(tela, "tblComunicados");
        TelaCadastro.novo();
        pesquisar(tela, dia);
        // Only this notice falls on the chosen day, so exactly one batch is expected.
        waitUntil(() -> lotes.getRowCount() == 1, "the day's batch");
        Long id = TelaCadastro.salva(tela);

        TelaCadastro.buscar(tela, id);
        assertEquals(1, lotes.getRowCount());
        // Selecting the batch fills the notices table with the notices of that batch.
        onEdt(() -> lotes.setRowSelectionInterval(0, 0));
        assertEquals(1, comunicados.getRowCount());
        // The single row must point back to the notice saved above.
        assertEquals(comunicado.getIdentificador(), ((IntegComProdItemComunicadoProd) comunicados.getObjects().get(0)).getComunicadoProducao().getIdentificador());

        TelaCadastro.novo();
        pesquisar(tela, dia);
        // The day's batch is already held by the saved integration, so a new search of the same
        // day finds nothing.
        answer("Não existem Comunicados de Produção a serem contabilizadas no período/especies/subespecies informado.", JOptionPane.OK_OPTION);
        // The empty new integration is dropped before the screen closes.
        TelaCadastro.cancelar();
        onEdt(main::closeScreen);
    }

    /**
     * The day searched, with the accounting entries unticked.
     */
    private static void pesquisar(IntegrandoComunicadoProducaoFrame tela, Date dia) throws Exception {
        TelaCadastro.preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            ((ContatoCheckBox) field(tela, "chcProcessarLancContabeis")).setSelected(false);
        });
        click((AbstractButton) field(tela, "btnPesquisarComunicados"));
    }
}
