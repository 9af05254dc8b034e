/*
 * Builds a Swing panel that prints a checking report of salary complement events for the record
 * open in the main frame's body panel, optionally split by cost center. As a PrintReportListener,
 * it checks the selection in isValidBeforePrint and exports in print. print resolves the salary
 * complement calculation, either directly or through a collective agreement, and collects the
 * distinct cost centers of its collaborators. For each cost center that passes the range filter,
 * it queries the complement service and exports the same Jasper listing. The checkbox state is
 * shared by validation, the filter loop and the request attributes.
 */
package mentor.gui.frame.rh.complementosalario.relatorios;

import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioColaboradores;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

public class RelatorioConferenciaComplementoSalario extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * When selected, this checkbox makes print export one report per cost center inside the range.
     * When cleared, a single report is exported.
     */
    private ContatoCheckBox chcFiltrarCentroCusto;
    private CentroCustoRangeEntityFinder pnlCentroCusto;
    private PrintReportPanel printReportPanel1;

    /**
     * The range panel starts hidden to match the unchecked checkbox. Registering the listener
     * routes the print panel's callbacks to this class.
     */
    public RelatorioConferenciaComplementoSalario() {

        initComponents();
        pnlCentroCusto.setVisible(false);
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        pnlCentroCusto = new CentroCustoRangeEntityFinder();
        chcFiltrarCentroCusto = new ContatoCheckBox();

        // The grid is a single column: the checkbox is in row 0, the cost center range in row 1
        // and the print panel in row 2.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(printReportPanel1, gridBagConstraints);

        // A fixed minimum and preferred size keep the range finder at 652x150, so the layout does
        // not shrink it.
        pnlCentroCusto.setMinimumSize(new Dimension(652, 150));
        pnlCentroCusto.setPreferredSize(new Dimension(652, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        chcFiltrarCentroCusto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarCentroCustoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // weightx 1.0 gives this column any extra horizontal space.
        gridBagConstraints.weightx = 1.0;
        add(chcFiltrarCentroCusto, gridBagConstraints);
    }

    /**
     * This only shows or hides the range finder, and values already chosen stay in it. print reads
     * the range only while the box is checked.
     */
    private void chcFiltrarCentroCustoActionPerformed(ActionEvent evt) {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
    }

    @Override
    public void print(String reportType, int reportFormat) {
        try {
            CalculoComplementoSalario vo = null;
            //Se o pai for o calculo de complemento salarial...
            if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() instanceof CalculoComplementoSalario) {
                vo = (CalculoComplementoSalario) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            } //Se não o pai for o cadatro de convenção coletiva
            else if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() instanceof CadastroConvencaoColetiva){
                CadastroConvencaoColetiva conv = (CadastroConvencaoColetiva) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
                // An agreement with no complement calculation stops printing with an error, so
                // nothing is exported.
                if (conv.getComplementoSalario() == null) {
                    DialogsHelper.showError("Convenção sem Complemento Salarial");
                    return;
                }
                vo = conv.getComplementoSalario();
            }
            //Lista de todos os centros de custo do complemento salarial.
            List<CentroCusto> centroCusto = getCentrosDeCusto(vo);
            // With the checkbox selected, one report is exported per distinct cost center within
            // the chosen range. Without it, the loop stops after the first export, so only one
            // report is produced. If the calculation has no collaborators, the list is empty and
            // nothing is exported.
            for (CentroCusto c : centroCusto) {
                // Cost centers whose code falls outside the chosen range are skipped. Both bounds
                // are inclusive under the codes' compareTo order, so a range from 10 to 20 keeps
                // 10 and 20 and skips 21.
                if (chcFiltrarCentroCusto.isSelected() && (c.getCodigo().compareTo(pnlCentroCusto.getCurrentObjectInicial().getCodigo()) < 0
                        || c.getCodigo().compareTo(pnlCentroCusto.getCurrentObjectFinal().getCodigo()) > 0)) {
                    continue;
                }
                HashMap hash = new HashMap();
                CoreRequestContext request = new CoreRequestContext();

                // The initial and final codes are both set to the current cost center's code, so
                // each query covers one cost center. The filter flag tells the service whether the
                // checkbox was selected.
                request.setAttribute("complementoSalario", vo);
                request.setAttribute("filtrarCentroCusto", chcFiltrarCentroCusto.isSelectedFlag());
                request.setAttribute("codCentroCustoInicial", c.getCodigo());
                request.setAttribute("codCentroCustoFinal", c.getCodigo());

                // The service command returns a raw list, which becomes the report's data source
                // as is.
                List itens = (List) CoreServiceFactory.getServiceComplementoSalario().execute(request, "findEventoComplementoPorPeriodo");

                // The payment date and the period bounds come from the calculation and are passed
                // as report parameters.
                hash.put("DATA_PAGAMENTO", vo.getDataPagamento());
                hash.put("PERIODO_INICIAL", vo.getPeriodoInicial());
                hash.put("PERIODO_FINAL", vo.getPeriodoFinal());

                // Each loop pass produces a separate export in the format chosen in the print
                // panel.
                RelatorioService.exportDataSource(getReport(), hash, reportFormat, itens);

                //Sai do for se não filtrar por centro de custo
                if(!chcFiltrarCentroCusto.isSelected()){
                    break;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao imprimir relatorio de complemento de salario.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportType) {
        ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // Printing needs a loaded record, because print reads the same current object.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro pesquisa um registro");
            return false;
        }

        //Se o check box estiver selecionado, tem que ter o codigo inicial do range
        if (chcFiltrarCentroCusto.isSelected() && pnlCentroCusto.getCurrentObjectInicial() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Custo Inicial!");
            return false;
        }
        //Se o check box estiver selecionado, tem que ter o codigo final do range
        if (chcFiltrarCentroCusto.isSelected() && pnlCentroCusto.getCurrentObjectFinal() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Custo Final!");
            return false;
        }
        return true;
    }

    private String getReport() {
        // The compiled report file is resolved under the listings path given by CoreReportUtil.
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_EVENTOS_COMPLEMENTO_SALARIO.jasper";
    }

    /**
     * Gera uma lista com todos os centros de custo do complemento se salario
     *
     * @param vo Objeto com a Lista de Colaboradores
     * @return Lista com todos os Centros de Custo
     */
    private List<CentroCusto> getCentrosDeCusto(CalculoComplementoSalario vo) {
        // Cost centers are deduplicated with equals in a linear scan, so the list keeps first-seen
        // order. For example, collaborators in centers A, B and A yield the list A, B. The cost is
        // proportional to collaborators times distinct centers.
        List<CentroCusto> centros = new ArrayList<CentroCusto>();
        for (ItemComplementoSalarioColaboradores i : vo.getItensColaboradores()) {
            boolean achou = false;
            for (CentroCusto centro : centros) {
                if (centro.equals(i.getColaborador().getCentroCusto())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                centros.add(i.getColaborador().getCentroCusto());
            }
        }
        return centros;
    }

}
