/*
 * Collects a period and a company range, asks the MentorPlus service for the monthly purchase
 * analysis by purchase order, and sends the returned JasperPrint to RelatorioService. It works
 * like ListagemAnaliseComprasMensalFrame but calls the service operation
 * gerarListagemAnaliseComprasMensalOrdemCompra. The panel is the listener of its own
 * PrintReportPanel. isValidBeforePrint rejects a missing end date or a missing end of the company
 * range. print then turns the fields into request attributes.
 */
package mentor.gui.frame.mentorplus.listagens;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemAnaliseComprasMensalOrdemCompraFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the message and stack trace of any ExceptionService raised while printing.
     */
    private final TLogger logger = TLogger.get(ListagemAnaliseComprasMensalOrdemCompraFrame.class);

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private PrintReportPanel printReportPanel1;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * Runs after initComponents so the widgets exist. It makes this panel the PrintReportPanel
     * callback, sets the ACCESS client property and gives the company range finder the DAO
     * returned by getEmpresaDAO.
     */
    public ListagemAnaliseComprasMensalOrdemCompraFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    /**
     * Builds a single-column GridBagLayout: the period box in row 1, the company range in row 2,
     * CompletaFechoRelatorioFrame in row 4 below a 15-pixel gap, and the print panel in row 6.
     * Only the print panel has weights of 1.0, so it absorbs all leftover space. Rows 0, 3 and 5
     * stay empty.
     */
    private void initComponents() {

        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new RangeEntityFinderFrame();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        // The period box is framed by a titled border with no title text, with the label above the
        // period field in row 1.
        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new Dimension(170, 40));
        pnlData.setPreferredSize(new Dimension(170, 50));
        lblDataEmissao.setText("Período");
        lblDataEmissao.setMaximumSize(new Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new Dimension(58, 14));
        pnlData.add(lblDataEmissao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlEmpresa, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        // Attributes sent: dataInicial and dataFinal from the period field, and empresaInicial and
        // empresaFinal as identifier codes of the range ends. It also sends the logged-in company
        // as EMPRESA_LOGADA and the selected menu node as NODO. RelatorioService's default
        // parameters are added last.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtPeriodo.getInitialDate());
        request.setAttribute("dataFinal", txtPeriodo.getFinalDate());
        request.setAttribute("empresaInicial", pnlEmpresa.getIdentificadorCodigoInicial());
        request.setAttribute("empresaFinal", pnlEmpresa.getIdentificadorCodigoFinal());
        request.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        request.addAll(RelatorioService.getDefaultParams(null));
        try {
            // The returned object is cast to JasperPrint, and the op value received from the print
            // panel decides how RelatorioService.export outputs it.
            JasperPrint jasperPrint = (net.sf.jasperreports.engine.JasperPrint) CoreServiceFactory.getServiceMentorPlus().execute(request, "gerarListagemAnaliseComprasMensalOrdemCompra");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        // The start date is not checked here, only the end date. An empty end date shows an error,
        // moves focus to the period field and blocks printing.
        Date periodo = txtPeriodo.getFinalDate();
        if (periodo == null) {
            DialogsHelper.showError("Informe o período!");
            txtPeriodo.requestFocus();
            return false;
        }
        // Each end of the company range is checked separately, so the user learns which one is
        // missing. Both failures focus the range finder as a whole.
        if ((pnlEmpresa.getCurrentObjectInicial() == null)) {
            DialogsHelper.showError("Informe a Empresa Inicial");
            pnlEmpresa.requestFocus();
            return false;
        }
        if ((pnlEmpresa.getCurrentObjectFinal() == null)) {
            DialogsHelper.showError("Informe a Empresa Final");
            pnlEmpresa.requestFocus();
            return false;
        }

        return true;
    }
}
