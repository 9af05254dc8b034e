/*
 * Prints the reception criticisms listing for a date range, optionally narrowed to a supplier
 * range and an observation/criticism range, with flags to include movements and a chart. The
 * PrintReportPanel calls back into this panel. isValidBeforePrint checks the dates, and checks the
 * supplier range when that filter is on. print then copies every filter into one parameter map,
 * hands it to the report-options service and exports the compiled report that getReport locates.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.listagemcriticasrecepcao;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemCriticasPorRecepcaoFrame extends JPanel implements PrintReportListener {

    TLogger logger = TLogger.get(this.getClass());
    // <editor-fold defaultstate="collapsed" desc="Variaveis de Declaracao">
    private ContatoCheckBox chcFiltrarFornecedor;
    private ContatoCheckBox chcFiltrarObservacaoCritica;
    private ContatoCheckBox chcImprimirGrafico;
    private ContatoCheckBox chcImprimirMovimentos;
    private RangeEntityFinderFrame pnlCritica;
    private ContatoRangeDateField pnlDatas;
    private RangeEntityFinderFrame pnlFornecedor;
    private PrintReportPanel printReportPanel1;
    // </editor-fold>                        

    public ListagemCriticasPorRecepcaoFrame() {
        // Must come first: the lines below dereference the fields that initComponents creates, and
        // would throw NullPointerException if moved before it.
        initComponents();
        printReportPanel1.setListener(this);
        // Each checkbox is tied to its range finder, so the supplier and criticism pickers follow
        // the state of their filter box.
        chcFiltrarFornecedor.addComponentToControlVisibility(pnlFornecedor);
        chcFiltrarObservacaoCritica.addComponentToControlVisibility(pnlCritica);

        // Supplier lookups go through the core DAO factory, and criticism lookups go through the
        // application one.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());
        pnlCritica.setBaseDAO(DAOFactory.getInstance().getDAOCriticasRecepcaoMercadorias());
        putClientProperty("ACCESS", -10);
    }

    // <editor-fold defaultstate="collapsed" desc="Implementacao da Interface PrintReportListener">
    @Override
    public void print(String name, int op) {
        try {
            // The company's parameters (NOME_EMPRESA, which the report prints) as the other listings get them.
            HashMap h = (HashMap) RelatorioService.getDefaultParams(null);
            // Both dates go in unchecked here; isValidBeforePrint is what ensures they are set and
            // that the initial date is not after the final one.
            h.put("DATA_INICIAL", pnlDatas.getDataInicial());
            h.put("DATA_FINAL", pnlDatas.getDataFinal());
            h.put("IMPRIMIR_MOVIMENTOS", chcImprimirMovimentos.isSelectedFlag());
            h.put("IMPRIMIR_GRAFICO", chcImprimirGrafico.isSelectedFlag());
            h.put("FILTRAR_FORNECEDOR", chcFiltrarFornecedor.isSelectedFlag());
            // The supplier and criticism bounds are sent whether or not their checkbox is ticked;
            // FILTRAR_FORNECEDOR and FILTRAR_OBS_CRITICA travel with them in the same map.
            h.put("ID_FORNECEDOR_INICIAL", pnlFornecedor.getIdentificadorCodigoInicial());
            h.put("ID_FORNECEDOR_FINAL", pnlFornecedor.getIdentificadorCodigoFinal());
            h.put("FILTRAR_OBS_CRITICA", chcFiltrarObservacaoCritica.isSelectedFlag());
            h.put("ID_OBS_CRITICA_INICIAL", pnlCritica.getIdentificadorCodigoInicial());
            h.put("ID_OBS_CRITICA_FINAL", pnlCritica.getIdentificadorCodigoFinal());
            h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            // The options service receives the very map later passed to exportHibernate, together
            // with the currently selected menu node, so any entries it puts into h reach the
            // report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks stop at the first failure, showing one message and returning focus to the date
        // range.
        if (pnlDatas.getDataInicial() == null) {
            DialogsHelper.showError("Campo data inicial é obrigatório");
            pnlDatas.requestFocus();
            return false;
        }
        if (pnlDatas.getDataFinal() == null) {
            DialogsHelper.showError("Campo data final é obrigatório");
            pnlDatas.requestFocus();
            return false;
        }
        // Equal dates pass because after is false for the same day; 10th to 9th is rejected, 10th
        // to 10th accepted.
        if (pnlDatas.getDataInicial().after(pnlDatas.getDataFinal())) {
            DialogsHelper.showError("Campo data inicial deve ser menor ou igual a data final.");
            pnlDatas.requestFocus();
            return false;
        }
        // The supplier range is validated only when its filter is ticked, and the finder's own
        // isValidInfo decides; the criticism range is never checked here.
        if (chcFiltrarFornecedor.isSelected()) {
            if (!pnlFornecedor.isValidInfo()) {
                return false;
            }
        }
        return true;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Método responsável pela geração do caminho do Relatório.">   
    private String getReport() {
        // Called with the logged company for its effect, with its return value discarded, before
        // the static getPathReports is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "suprimentos" + File.separator +
                "gestaorecebimentos" + File.separator + "listagens" + File.separator + "listagemcriticasporrecepcao" +
                File.separator + "LISTAGEM_CRITICAS_POR_RECEPCAO.jasper";
    }
    // </editor-fold>

    private void initComponents() {

        pnlDatas = new ContatoRangeDateField();
        printReportPanel1 = new PrintReportPanel();
        pnlFornecedor = new RangeEntityFinderFrame();
        chcFiltrarFornecedor = new ContatoCheckBox();
        chcImprimirMovimentos = new ContatoCheckBox();
        chcFiltrarObservacaoCritica = new ContatoCheckBox();
        pnlCritica = new RangeEntityFinderFrame();
        chcImprimirGrafico = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data Recepção"));
        // Default constraints put this first component at row 0, above the rest, which stack by
        // gridy 1, 2, 5, 6, 9, 10 and 11; the unused rows between them take no height.
        add(pnlDatas, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlFornecedor, gridBagConstraints);

        chcFiltrarFornecedor.setText("Filtrar Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarFornecedor, gridBagConstraints);

        chcImprimirMovimentos.setText("Imprimir Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcImprimirMovimentos, gridBagConstraints);

        chcFiltrarObservacaoCritica.setText("Filtrar Observação/Crítica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarObservacaoCritica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlCritica, gridBagConstraints);

        chcImprimirGrafico.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcImprimirGrafico, gridBagConstraints);

    }
}
