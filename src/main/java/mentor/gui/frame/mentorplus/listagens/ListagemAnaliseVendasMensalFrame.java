/*
 * Swing panel that collects a date period and a range of companies, asks the MentorPlus service to
 * build the monthly sales analysis report, and hands the returned JasperPrint to RelatorioService
 * for output. The constructor builds the layout, registers the panel as the listener of its
 * PrintReportPanel, and points the company range finder at the company DAO. isValidBeforePrint
 * checks that the period end and both ends of the company range are filled. print reads the same
 * widgets when it is called and builds a CoreRequestContext with them, the logged company, the
 * selected menu node and the default report parameters.
 */
package mentor.gui.frame.mentorplus.listagens;

import com.touchcomp.basementor.model.vo.Empresa;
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

public class ListagemAnaliseVendasMensalFrame extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(ListagemAnaliseVendasMensalFrame.class);
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private PrintReportPanel printReportPanel1;
    private ContatoPeriodTextField txtPeriodo;

    public ListagemAnaliseVendasMensalFrame() {
        initComponents();
        // Registers this panel so that requests from the print panel reach print and
        // isValidBeforePrint below.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // This must come after initComponents, which creates pnlEmpresa; without a DAO the range
        // finder has no source to look companies up in.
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
        // Default constraints place the label in the first free cell, which is above the period
        // field that goes in row 1.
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
        // Only the print panel has nonzero weights, so it takes all extra width and height, and
        // the NORTH anchor keeps it at the top of its cell.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The panel uses rows 1, 2, 4 and 6. GridBagLayout gives the empty rows 3 and 5 no height,
        // so the spacing comes only from the insets.
        gridBagConstraints.gridy = 2;
        add(pnlEmpresa, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        CoreRequestContext request = new CoreRequestContext();
        // Both dates are read when print runs. Validation checks only the final date, so the
        // initial date is passed as the field returns it.
        request.setAttribute("dataInicial", txtPeriodo.getInitialDate());
        request.setAttribute("dataFinal", txtPeriodo.getFinalDate());

        // These are the identifier codes of the two ends of the selected company range, which the
        // service uses as the range bounds.
        request.setAttribute("empresaInicial", pnlEmpresa.getIdentificadorCodigoInicial());
        request.setAttribute("empresaFinal", pnlEmpresa.getIdentificadorCodigoFinal());

        // A name key is added only when that end holds an Empresa, so an empty end leaves the key
        // out instead of setting it to null.
        if (pnlEmpresa.getCurrentObjectInicial() != null) {
            request.setAttribute("NOME_EMPRESA_INICIAL", ((Empresa) pnlEmpresa.getCurrentObjectInicial()).getPessoa().getNome());
        }
        if (pnlEmpresa.getCurrentObjectFinal() != null) {
            request.setAttribute("NOME_EMPRESA_FINAL", ((Empresa) pnlEmpresa.getCurrentObjectFinal()).getPessoa().getNome());
        }

        request.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        request.addAll(RelatorioService.getDefaultParams(null));

        try {
            // The action name picks the report on the service side. The result is cast to
            // JasperPrint, and op goes to export unchanged.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMentorPlus().execute(request, "gerarListagemAnaliseVendasMensal");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order and stop at the first failure, so the user sees one message and
        // focus moves to the field to fix. The period counts as filled once its final date is set.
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
