/*
 * Panel that prints a listing of salary changes by function over a range given in two period
 * fields. isValidBeforePrint first checks that both fields are filled and correctly ordered. print
 * then asks the function service for the logged-in company's changes in that range. It fills the
 * LISTAGEM_CARGOS_SALARIOS report with the returned list, the default report parameters and the
 * closing text picked in the CompletaFechoRelatorioFrame component. The result goes to the
 * destination the print panel passes in.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemManutencaoSalarialFuncaoFrame extends ContatoPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemManutencaoSalarialFuncaoFrame.class);


    public ListagemManutencaoSalarialFuncaoFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        // Registers this panel to receive the print panel's validation and print calls.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The print panel sits in row 11, below the closing-text row 10. Its weighty of 1.0 gives
        // it the spare vertical space, and the NORTH anchor keeps it at the top of that space.
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Período", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new Dimension(480, 50));
        pnlPeriodo.setPreferredSize(new Dimension(480, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The period panel takes row 1, above the closing-text and print rows.
        gridBagConstraints.gridy = 1;
        add(pnlPeriodo, gridBagConstraints);

    }//GEN-END:initComponents

    @Override
    public void print(String reportPath, int toWhere) {
        try {
            CoreRequestContext request = new CoreRequestContext();

            // The range starts at the initial date of the first field and ends at the final date
            // of the second, so each field supplies one end of the range.
            request.setAttribute("periodoInicial", txtPeriodoInicial.getInitialDate());
            request.setAttribute("periodoFinal", txtPeriodoFinal.getFinalDate());
            // Only the company's identifier is sent to the service, not the company object.
            request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());

            // The service returns the rows as a plain list, which becomes the report's data source
            // below.
            List cargosSalarios = (List) ServiceFactory.getFuncaoService().execute(request, "buscarAlteracoesSalariasFuncoes");

            // The company's default parameters and the closing text chosen go with the list.
            HashMap params = (HashMap) RelatorioService.getDefaultParams(null);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report file is looked up in the listings folder given by CoreReportUtil. It is
            // filled from the list, not by a query of its own.
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper", params, toWhere, cargosSalarios);
        } catch (ExceptionService ex) {
            // Failures are logged and reported in an info dialog, and nothing is exported.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showInfo("Erro ao gerar Relatorio: " + ex.getMessage());
        }

    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {
        // The checks run in order and stop at the first failure, moving focus to the field at
        // fault.
        if (txtPeriodoInicial.getPeriod() == null) {
            DialogsHelper.showInfo("Primeiro, informe um periodo inicial.");
            txtPeriodoInicial.requestFocus();
            return false;
        }

        if (txtPeriodoFinal.getPeriod() == null) {
            DialogsHelper.showInfo("Primeiro, informe um periodo Final.");
            txtPeriodoFinal.requestFocus();
            return false;
        }

        // Compares the same two ends that print uses. Example: if the first field starts in March
        // and the second ends in January, the start falls after the end, so both fields are
        // cleared and focus returns to the first. Equal dates pass because after is strict.
        if (txtPeriodoInicial.getInitialDate().after(txtPeriodoFinal.getFinalDate())) {
            DialogsHelper.showInfo("Data inicial, maior que do que a data Final.");
            txtPeriodoInicial.clear();
            txtPeriodoFinal.clear();
            txtPeriodoInicial.requestFocus();
            return false;
        }
        return true;
    }
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel pnlPeriodo;
    private PrintReportPanel printReportPanel1;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
}
