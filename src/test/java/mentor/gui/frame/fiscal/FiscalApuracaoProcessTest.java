package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.fiscal.apuracaoipi.ApuracaoIPIFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tax documents: the IPI assessment of a period, opened from the menu; Calcular sums the IPI of
 * the period's fiscal books of the company into debits (outputs) and credits (inputs), leaving
 * the cancelled ones out, and the saved assessment holds the balance to pay.
 */
@Order(30)
class FiscalApuracaoProcessTest {

    private static LivroFiscal livro(Date data, short entradaSaida, double ipiIndustria, double ipiComercio, Short cancelado) throws Exception {
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataLivro(data);
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        l.setValorIpiIndustria(ipiIndustria);
        l.setValorIpiComercio(ipiComercio);
        l.setCancelado(cancelado);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(LivroFiscal.class), l);
    }

    @Test
    void assessesTheIpiOfAPeriodFromItsFiscalBooks() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A day of its own, far ahead, so that no book of an earlier run falls in the period.
        Date dia = new GregorianCalendar(2200 + (int) (System.nanoTime() % 700), Calendar.MARCH, 15).getTime();
        livro(dia, (short) 1, 300.0, 50.0, (short) 0);
        livro(dia, (short) 0, 120.0, 0.0, null);
        livro(dia, (short) 1, 999.0, 0.0, (short) 1);

        ApuracaoIPIFrame tela = (ApuracaoIPIFrame) UiTestSupport.openScreen(ApuracaoIPIFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoDoubleTextField) field(tela, "txtSaldoCredorAnterior")).setDouble(30.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Calcular"));
        ContatoDoubleTextField devedor = field(tela, "txtSaldoDevedor");
        waitUntil(() -> devedor.getDouble() != null && devedor.getDouble() > 0, "the balance");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "saved");

        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoIPI salva = (ApuracaoIPI) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoIPI.class), "dataInicial", dia, 0);
        assertEquals(350.0, salva.getValorDebitos(), 0.001);
        assertEquals(120.0, salva.getValorCreditos(), 0.001);
        assertEquals(30.0, salva.getSaldoCredorAnterior(), 0.001);
        assertEquals(200.0, salva.getSaldoDevedor(), 0.001);
        assertEquals(0.0, salva.getSaldoCredorTransportar(), 0.001);
    }
}
