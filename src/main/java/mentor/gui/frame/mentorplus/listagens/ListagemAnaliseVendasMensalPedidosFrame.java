/*
 * Swing panel for the monthly sales analysis by orders. It asks for a period and a company range
 * and sends them to the MentorPlus service, which returns a JasperPrint. RelatorioService then
 * outputs that report in the form the print panel requests. The constructor wires the panel as its
 * own print listener and gives the company finder its DAO. print builds the request from the
 * widgets at call time, and isValidBeforePrint checks the same inputs first. Unlike a request that
 * carries company names, this one sends only the two company codes, the dates, the logged company,
 * the menu node and the default report parameters.
 */
package mentor.gui.frame.mentorplus.listagens;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;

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

public class ListagemAnaliseVendasMensalPedidosFrame extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(ListagemAnaliseVendasMensalPedidosFrame.class);
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private PrintReportPanel printReportPanel1;
    private ContatoPeriodTextField txtPeriodo;

    public ListagemAnaliseVendasMensalPedidosFrame() {
        initComponents();
        // Makes this panel receive the print panel's callbacks, which are the print and validation
        // methods below.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // pnlEmpresa exists only after initComponents has run, so this order matters. The DAO is
        // what the range finder searches companies with.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    private void initComponents() {

        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new java.awt.Dimension(170, 40));
        pnlData.setPreferredSize(new java.awt.Dimension(170, 50));

        lblDataEmissao.setText("Período");
        lblDataEmissao.setMaximumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(58, 14));
        // With default constraints the label lands in the first free cell, above the period field
        // in row 1.
        pnlData.add(lblDataEmissao, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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
        // As the only component with weight, the print panel absorbs all spare space, while its
        // NORTH anchor pins it to the top of its cell.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 3 and 5 are empty and GridBagLayout gives them zero height, so the vertical gaps
        // come from the insets alone.
        gridBagConstraints.gridy = 2;
        add(pnlEmpresa, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        CoreRequestContext request = new CoreRequestContext();
        // Dates are read when print runs. Validation checks only the final date, so the initial
        // one is sent as the field returns it.
        request.setAttribute("dataInicial", txtPeriodo.getInitialDate());
        request.setAttribute("dataFinal", txtPeriodo.getFinalDate());
        // Only the identifier codes of the two ends are sent. No company names are added to this
        // request.
        request.setAttribute("empresaInicial", pnlEmpresa.getIdentificadorCodigoInicial());
        request.setAttribute("empresaFinal", pnlEmpresa.getIdentificadorCodigoFinal());

        request.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        request.addAll(RelatorioService.getDefaultParams(null));

        try {
            // The action name selects the report on the service side. The result is cast to
            // JasperPrint, and op is passed to export as is.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMentorPlus().execute(request, "gerarListagemAnaliseVendasMensalPedidos");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks stop at the first failure, showing one message and focusing that field. Both
        // ends of the company range must be selected even though only their codes are sent.
        Date periodo = txtPeriodo.getFinalDate();
        if (periodo == null) {
            DialogsHelper.showError("Informe o período!");
            txtPeriodo.requestFocus();
            return false;
        }
        if (pnlEmpresa.getCurrentObjectInicial() == null) {
            DialogsHelper.showError("Informe a Empresa Inicial");
            pnlEmpresa.requestFocus();
            return false;
        }
        if (pnlEmpresa.getCurrentObjectFinal() == null) {
            DialogsHelper.showError("Informe a Empresa Final");
            pnlEmpresa.requestFocus();
            return false;
        }
        return true;
    }
}
