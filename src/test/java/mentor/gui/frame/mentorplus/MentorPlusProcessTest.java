/*
 * Checks the monthly purchase order listing. It saves orders in May and June of a fresh year,
 * opens the listing screen, asks for May and the logged company, views the report and compares
 * May's row. The ordem helper saves each order directly through the core service with the DAO for
 * OrdemCompra. The screen is filled on the event thread and the view option picked. The test then
 * waits for the viewer, a dialog or a new message before reading the printed texts.
 */
package mentor.gui.frame.mentorplus;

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

import com.touchcomp.basementor.model.vo.OrdemCompra;

import contato.swing.ContatoPeriodTextField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.mentorplus.listagens.ListagemAnaliseComprasMensalOrdemCompraFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Analysis listings from the menu: the purchase orders of a month totalled.
 */
@Order(30)
class MentorPlusProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves an order of the logged company with the given issue date and total; the issue date
     * decides which month it is counted in.
     */
    private static void ordem(String emissao, double valor) throws Exception {
        OrdemCompra o = new OrdemCompra();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setDataCadastro(new Date());
        o.setDataEmissao(DIA.parse(emissao));
        o.setValorTotal(valor);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(OrdemCompra.class), o);
    }

    /**
     * The monthly analysis of purchase orders (Listagem Analise Compras Mensal Ordem Compra), for a
     * month and the logged company, viewed: the month with the number of orders issued in it,
     * their total value and the average value of an order; an order of the next month is left out.
     */
    @Test
    void totalizaAsOrdensDeCompraDoMes() throws Exception {
        loggedIn();
        // a month of its own, so that orders of earlier runs stay out
        int ano = 2200 + (int) (Math.abs(System.nanoTime()) % 700);
        // The three May orders give 100 + 250 + 60 = 410 and an average of 136.666…, printed as
        // 136.67. The 999 order of 1 June must not appear.
        ordem("03/05/" + ano, 100.0);
        ordem("17/05/" + ano, 250.0);
        ordem("31/05/" + ano, 60.0);
        ordem("01/06/" + ano, 999.0);

        ListagemAnaliseComprasMensalOrdemCompraFrame tela = (ListagemAnaliseComprasMensalOrdemCompraFrame) UiTestSupport.openScreen(
                ListagemAnaliseComprasMensalOrdemCompraFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel1");
        // The period takes 1 May of the year, and the company range starts and ends at the logged
        // company.
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/05/" + ano));
                RangeEntityFinderFrame empresas = field(tela, "pnlEmpresa");
                empresas.getPnlInicial().setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
                empresas.getPnlFinal().setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
            } catch (Exception e) {
                // Checked exceptions from field lookup and date parsing cannot leave the lambda,
                // so they are rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // Selects the VISUALIZAR entry so that OK shows a viewer whose texts can be read.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Counting messages before the click lets the wait notice a new one.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the analysis to be shown");
        // A dialog fails the test, and the failure text includes the collected messages.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        DecimalFormat num = new DecimalFormat("#,##0.00");
        // The four texts from the May label onward are the month, count, total and average.
        int mes = textos.indexOf("05/" + ano);
        assertEquals(List.of("05/" + ano, "3", num.format(410), num.format(136.67)), textos.subList(mes, mes + 4), () -> textos.toString());
        assertEquals(-1, textos.indexOf("06/" + ano), () -> textos.toString());
    }
}
