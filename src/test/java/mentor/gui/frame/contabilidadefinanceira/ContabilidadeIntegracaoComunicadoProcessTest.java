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

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.event.MouseEvent;

import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.IntegrandoComunicadoProducaoFrame;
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
                inicial.setCurrentDate(dia.parse("31/03/2291"));
                fim.setCurrentDate(dia.parse("01/03/2291"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(pesquisar);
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
        answer("Não existem Comunicados de Produção a serem contabilizadas no período", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblItensIntegracao")).getRowCount());
        String m = TelaCadastro.marca();
        Especie e = new Especie();
        e.setNome("INTEG ESP " + m);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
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
        waitUntil(() -> especies.getRowCount() == 1 && subespecies.getRowCount() == 1, "the species and subspecies listed");
        assertEquals(especie.getIdentificador(), especies.getModel().getValueAt(0, 0));
        assertEquals("INTEG ESP " + m, especies.getModel().getValueAt(0, 1));
        assertEquals(subEspecie.getIdentificador(), subespecies.getModel().getValueAt(0, 0));
        assertEquals("INTEG SUB " + m, subespecies.getModel().getValueAt(0, 1));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        assertEquals("Não existem Comunicados de Produção a serem contabilizadas!", answer("Não existem Comunicados", JOptionPane.OK_OPTION));
        assertTrue(tela.getCurrentObject() == null || ((IntegracaoComunicadoProducao) tela.getCurrentObject()).getIdentificador() == null);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the integration to be dropped");
        onEdt(main::closeScreen);
    }

    /** The search that the button opens on a click of the mouse (it has no action): the record of that id confirmed. */
    private static void pesquisarPorClique(AbstractButton pesquisar, Long id) throws Exception {
        SwingUtilities.invokeLater(() -> pesquisar.dispatchEvent(new MouseEvent(pesquisar, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        TelaCadastro.escolherNaPesquisa(id);
    }
}
