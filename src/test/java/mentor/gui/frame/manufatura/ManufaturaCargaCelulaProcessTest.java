package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCPCelProdutiva;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula.ListagemCargaCelulaFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listagem Carga de Células: the hours planned for a cell in a production period against the
 * hours the orders' forecasts take from it.
 */
@Order(30)
class ManufaturaCargaCelulaProcessTest {

    private static final long DIA_MS = 24L * 60 * 60 * 1000;

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private static void planejado(CelulaProdutiva celula, Date dia, double horas) throws Exception {
        PlanejTempoTrabalhoPCP plano = new PlanejTempoTrabalhoPCP();
        plano.setDescricao("Plano " + horas + " " + celula.getDescricao());
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        plano.setDataCadastro(new Date());
        plano.setPeriodo(dia);
        plano.setTotalHoras(horas);
        PlanejTempoTrabalhoPCPCelProdutiva daCelula = new PlanejTempoTrabalhoPCPCelProdutiva();
        daCelula.setPlanejTempoTrabalhoPCP(plano);
        daCelula.setCelulaProdutiva(celula);
        plano.getCelulasProdutivas().add(daCelula);
        salvar(plano);
    }

    private static void ocupado(CelulaProdutiva celula, PeriodoProducao periodo, double horas, double horasEfic) throws Exception {
        PrevOcupCelulaProdutiva p = new PrevOcupCelulaProdutiva();
        p.setCelulaProdutiva(celula);
        p.setPeriodoProducao(periodo);
        p.setDataInicial(periodo.getDataInicial());
        p.setDataFinal(periodo.getDataInicial());
        p.setNumeroHoras(horas);
        p.setNumeroHorasEficEsperada(horasEfic);
        salvar(p);
    }

    /**
     * A cell planned 40 hours in the period (and 100 in a month outside it) with forecasts of 10
     * and 6 hours (12 and 8 by the route's efficiency) in the period, listed filtered on it: 40
     * available, 16 used, 24 left (60%), 20 by the route's efficiency (50%).
     */
    @Test
    void listaACargaDaCelulaNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date inicio = new Date(f.parse("01/01/2055").getTime() + (System.nanoTime() / 1000 % 3000) * 30 * DIA_MS);
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDescricao("Carga " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(inicio);
        periodo.setDataFinal(new Date(inicio.getTime() + 10 * DIA_MS));
        PeriodoProducao salvo = salvar(periodo);
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao("Torno " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        CelulaProdutiva celula = salvar(c);
        planejado(celula, new Date(inicio.getTime() + 2 * DIA_MS), 40.0);
        planejado(celula, new Date(inicio.getTime() + 20 * DIA_MS), 100.0);
        ocupado(celula, salvo, 10.0, 12.0);
        ocupado(celula, salvo, 6.0, 8.0);

        ListagemCargaCelulaFrame tela = (ListagemCargaCelulaFrame) UiTestSupport.openScreen(ListagemCargaCelulaFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoComboBox periodos = field(tela, "cmbPeriodoProducao");
        onEdt(() -> {
            try {
                periodos.setSelectedItem(salvo);
                ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).doClick();
                RangeEntityFinderFrame celulas = field(tela, "pnlCelulaProdutiva");
                celulas.getPnlInicial().setAndShowCurrentObject(celula);
                celulas.getPnlFinal().setAndShowCurrentObject(celula);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        onEdt(main::closeScreen);
        int linha = textos.indexOf("Torno " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        DecimalFormat horas = new DecimalFormat("#,##0.00");
        assertEquals(List.of(40.0, 16.0, 20.0, 24.0, 20.0, 60.0, 50.0).stream().map(horas::format).toList(),
                textos.subList(linha + 1, linha + 8));
    }
}
