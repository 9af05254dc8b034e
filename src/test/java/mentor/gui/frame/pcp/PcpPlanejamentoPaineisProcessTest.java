package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.manufatura.ManufaturaCargaCelulaProcessTest.celula;
import static mentor.gui.frame.manufatura.ManufaturaCargaCelulaProcessTest.diaProprio;
import static mentor.gui.frame.manufatura.ManufaturaCargaCelulaProcessTest.ocupado;
import static mentor.gui.frame.manufatura.ManufaturaCargaCelulaProcessTest.periodo;
import static mentor.gui.frame.manufatura.ManufaturaCargaCelulaProcessTest.planejado;
import static mentor.gui.frame.manufatura.ManufaturaListagensLinhaProducaoProcessTest.subOSDoPeriodo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoDateTextField;

import java.awt.Window;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mentor.UiTestSupport;
import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.CargaCelulaProdutivaFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaomaoobra.PrevisaoMaoObraFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The panels of the production planning that the menu opens on their own: they calculate with
 * Atualizar and print what they calculated.
 */
@Order(30)
class PcpPlanejamentoPaineisProcessTest {

    private static final long DIA_MS = 24L * 60 * 60 * 1000;

    private static EscolherOpcaoImpressaoFrame opcaoImpressao() {
        for (Window w : Window.getWindows()) {
            if (w instanceof EscolherOpcaoImpressaoFrame && w.isShowing()) {
                return (EscolherOpcaoImpressaoFrame) w;
            }
        }
        return null;
    }

    /**
     * Atualizar of the panel: waits for its notice that the data were calculated; a refusal fails
     * the test with its text.
     */
    private static void atualizar(JPanel tela, String what) throws Exception {
        int avisos = otherMessages.size();
        click(button(tela, "Atualizar"));
        waitUntil(() -> messageDialog() != null
                || otherMessages.subList(avisos, otherMessages.size()).stream().anyMatch(t -> t.contains("Dados calculados com sucesso")), what);
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Imprimir of the panel: the print option asked, Visualizar chosen, the texts of the report
     * shown.
     */
    private static List<String> imprimir(JPanel tela, String what) throws Exception {
        click(button(tela, "Imprimir"));
        waitUntil(() -> opcaoImpressao() != null, "the print option of " + what);
        PrintReportPanel opcoes = field(opcaoImpressao(), "printReportPanel1");
        onEdt(() -> visualizar(opcoes));
        return UiTestSupport.printToViewer(opcoes, what);
    }

    /**
     * Carga Célula Produtiva from its menu node: a cell of its own planned 40 hours, with
     * forecasts of 10 and 6 hours (12 and 8 by the route's efficiency), calculated with Atualizar
     * and printed: 40 available, 16 used, 20 by efficiency, 24 left (60%), 20 by efficiency (50%).
     */
    @Test
    void cargaDaCelulaCalculadaEImpressa() throws Exception {
        MainFrame main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        Date inicio = diaProprio();
        PeriodoProducao periodo = periodo("Carga painel " + m, inicio, new Date(inicio.getTime() + 10 * DIA_MS));
        CelulaProdutiva celula = celula("Prensa " + m);
        planejado(celula, new Date(inicio.getTime() + 2 * DIA_MS), 40.0);
        ocupado(celula, periodo, 10.0, 12.0);
        ocupado(celula, periodo, 6.0, 8.0);

        CargaCelulaProdutivaFrame tela = (CargaCelulaProdutivaFrame) UiTestSupport.openScreen(CargaCelulaProdutivaFrame.class.getName());
        List<String> textos;
        try {
            atualizar(tela, "the load of the cells calculated");
            textos = imprimir(tela, "the load of the cells");
        } finally {
            onEdt(main::closeScreen);
        }
        int linha = textos.indexOf("Prensa " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        DecimalFormat horas = new DecimalFormat("#,##0.00");
        assertEquals(List.of(40.0, 16.0, 20.0, 24.0, 20.0, 60.0, 50.0).stream().map(horas::format).toList(),
                textos.subList(linha + 1, linha + 8));
    }

    /**
     * Previsão Mão de Obra from its menu node: refused without the query date; with it, the open
     * sub order of 4 units of a period of its own, whose formulation takes 2.5 of a sheet per
     * unit, makes the sheet needed 10 with no stock, so 10 short; the sheet of a closed sub order
     * is not listed. Printed with Imprimir.
     */
    @Test
    void previsaoCalculaOMaterialDasSubOSAbertas() throws Exception {
        MainFrame main = loggedIn();
        String m = "MO " + System.nanoTime() % 1000000000L;
        Date hoje = new Date();
        PeriodoProducao periodo = periodo("Mao obra " + m, hoje, hoje);
        subOSDoPeriodo(periodo, "Armario " + m, "Chapa " + m, null);
        subOSDoPeriodo(periodo, "Estante " + m, "Perfil " + m, hoje);

        PrevisaoMaoObraFrame tela = (PrevisaoMaoObraFrame) UiTestSupport.openScreen(PrevisaoMaoObraFrame.class.getName());
        List<String> textos;
        String recusa;
        try {
            click(button(tela, "Atualizar"));
            recusa = answer("Data da consulta", JOptionPane.OK_OPTION);
            ContatoDateTextField data = field(tela, "txtDataConsulta");
            onEdt(() -> data.setCurrentDate(hoje));
            atualizar(tela, "the materials of the open sub orders calculated");
            textos = imprimir(tela, "the materials of the open sub orders");
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(recusa.contains("Informe a Data da consulta"), recusa);
        int linha = textos.indexOf("Chapa " + m);
        assertTrue(linha >= 0, () -> textos.toString());
        DecimalFormat qtd = new DecimalFormat("#,##0.0000");
        assertEquals(List.of(qtd.format(10.0), qtd.format(0.0), qtd.format(10.0)),
                textos.subList(linha + 1, Math.min(textos.size(), linha + 6)).stream().filter(t -> t != null && t.matches("[0-9.,]+")).limit(3).toList(),
                () -> textos.toString());
        assertTrue(!textos.contains("Perfil " + m), () -> textos.toString());
    }
}
