/*
 * Prints the RPA payment receipt that is currently open in the main window, using a print panel
 * that calls back into this class. Before printing, isValidBeforePrint rejects the request when no
 * receipt is selected. print then reads the same current receipt and adds its net value, written
 * out in words, as a report parameter. It exports the receipt through RelatorioService using a
 * fixed report file.
 */
package mentor.gui.frame.rh.geracaoreciborpa;

import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualRescisao;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioReciboRPAFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualRescisao.class);

    private Nodo nodo;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run before setListener because it is what creates printReportPanel1; the
     * listener lets the panel call back print and isValidBeforePrint.
     */
    public RelatorioReciboRPAFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        add(printReportPanel1, new java.awt.GridBagConstraints());
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();

            // The receipt is taken from whatever the main frame's body is showing, so that content
            // must be a BasePanel whose current object is a GeracaoReciboRpa or the casts throw.
            GeracaoReciboRpa vo = (GeracaoReciboRpa)((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            
            //Valor liquido do recibo por extenso, em reais.
            String valorExtenso = ContatoFormatUtil.numeroPorExtensoReais(vo.getLiquido());
            h.put("VALOR_EXTENSO", valorExtenso.toUpperCase());

            // The receipt itself is the data source, the map carries only VALOR_EXTENSO, and op is
            // passed through unchanged.
            RelatorioService.exportDataSource(this.getReport(), h, op, vo);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RECIBO_RPA.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        GeracaoReciboRpa vo = (GeracaoReciboRpa)((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // A null current object means no receipt is selected, so printing is refused with a
        // message.
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um Recibo de Pagamento de RPA.");
            return false;
        }
        return true;
    }
}
