/*
 * Report panel that collects a sales forecast, an order-situation group, optional representative
 * and representative-classification ranges, a summary/detailed choice and a closing text, then
 * exports a compiled Jasper listing. The constructor lays out the widgets and then wires their
 * DAOs and defaults. As print listener, the panel is asked to validate before printing; print
 * reads both single selections without null checks and relies on that validation. The filled
 * parameter map is first passed to a report-options service together with the selected menu node,
 * and then to the export.
 */
package mentor.gui.frame.mercado.gestaovendas.controlemetas.listagens.listagemprevvendasclassrepresentante;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemPrevVendasRepFrame extends JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(ListagemPrevVendasRepFrame.class);

    public ListagemPrevVendasRepFrame() {
        initComponents();
        initFields();
    }

    /**
     * Stacks all widgets in one GridBagLayout column. The order comes from gridy rather than from
     * add order: forecast at 0, situation group at 3, representative checkbox and range at 4 and
     * 5, classification checkbox and range at 6 and 7, report-type box at 9, closing text at 10
     * and the print panel at 11.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupTipoRel = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlRepresentantes = new RangeEntityFinderFrame();
        chcFiltrarClassificacaoRep = new ContatoCheckBox();
        chcFiltrarRepresentantes = new ContatoCheckBox();
        pnlClassificacaoRepresentante = new RangeEntityFinderFrame();
        pnlGrupoSituacaoPedidos = new SearchEntityFrame();
        pnlPrevisaoVendasRep = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlRepresentantes, gridBagConstraints);

        chcFiltrarClassificacaoRep.setText("Filtrar Classificação Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarClassificacaoRep, gridBagConstraints);

        chcFiltrarRepresentantes.setText("Filtrar Representantes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarRepresentantes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlClassificacaoRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlGrupoSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlPrevisaoVendasRep, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));

        // Both radio buttons share groupTipoRel, so selecting one clears the other.
        groupTipoRel.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new GridBagConstraints());

        groupTipoRel.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Binds each finder to its DAO and links each filter checkbox to the range panel it shows or
     * hides. It also registers this panel as the print listener and preselects the summary option,
     * so the report type starts out set.
     */
    private void initFields() {
        pnlClassificacaoRepresentante.setBaseDAO(DAOFactory.getInstance().getDAOClassificacaoRepresentantes());
        pnlRepresentantes.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlGrupoSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        pnlPrevisaoVendasRep.setBaseDAO(DAOFactory.getInstance().getPrevVendasClassRepDAO());

        chcFiltrarClassificacaoRep.addComponentToControlVisibility(pnlClassificacaoRepresentante);
        chcFiltrarRepresentantes.addComponentToControlVisibility(pnlRepresentantes);

        this.putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
        rdbSintetico.setSelected(true);
    }

    @Override
    public void print(String name, int op) {
        HashMap map = new HashMap<>();

        // Summary sends 0 and anything else sends 1.
        map.put("SINTETICO_ANALITICO", rdbSintetico.isSelected() ? 0 : 1);
        map.put("FILTRAR_REPRESENTANTE", chcFiltrarRepresentantes.isSelectedFlag());
        map.put("FILTRAR_CLAS_REPRESENTANTE", chcFiltrarClassificacaoRep.isSelectedFlag());

        // Not null-checked here; isValidBeforePrint rejects an empty forecast or situation group.
        PrevVendasClassRep prev = (PrevVendasClassRep) pnlPrevisaoVendasRep.getCurrentObject();

        map.put("DATA_INICIAL", prev.getDataInicial());
        map.put("DATA_FINAL", prev.getDataFinal());
        map.put("PREVISAO_VENDAS", prev.getDescricao());

        GrupoDeSituacoes gr = (GrupoDeSituacoes) pnlGrupoSituacaoPedidos.getCurrentObject();

        map.put("GRUPO_SIT_PEDIDOS", gr.getDescricao());

        // Range bounds are sent even when their filter checkbox is unticked, and the FILTRAR flags
        // above tell the report whether to apply them.
        map.put("ID_REPRESENTANTE_INICIAL", pnlRepresentantes.getIdentificadorCodigoInicial());
        map.put("ID_REPRESENTANTE_FINAL", pnlRepresentantes.getIdentificadorCodigoFinal());

        map.put("ID_GRUPO_SIT_PEDIDOS", pnlGrupoSituacaoPedidos.getTxtIdentificadorCodigo().getValue());
        map.put("ID_CLASS_REPR_INICIAL", pnlClassificacaoRepresentante.getIdentificadorCodigoInicial());
        map.put("ID_CLASS_REPR_FINAL", pnlClassificacaoRepresentante.getIdentificadorCodigoFinal());
        map.put("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // Runs before the export on the same map instance. An ExceptionService from either
            // call is logged and shown as one generic error dialog, and the export is skipped if
            // the first call fails.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", map)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), map, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    private String getReport() {
        // Initialises the report utility for the logged-in company before its reports path is
        // read. The result is that path followed by
        // mercado/gestaovendas/controlemetas/listagens/listagemprevvendasclassrepresentante/LIST_PREV_VENDAS_CLAS_REPRESENTANTE.jasper,
        // joined with the platform separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "mercado" + File.separator + "gestaovendas" + File.separator + "controlemetas" + File.separator + "listagens" + File.separator + "listagemprevvendasclassrepresentante" + File.separator + "LIST_PREV_VENDAS_CLAS_REPRESENTANTE.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order and stop at the first failure. A missing forecast shows an info
        // dialog and moves focus to its field, while a missing situation group shows an error
        // dialog without moving focus.
        if (pnlPrevisaoVendasRep.getCurrentObject() == null) {
            DialogsHelper.showInfo("Previsão de vendas é obrigatório.");
            pnlPrevisaoVendasRep.requestFocus();
            return false;
        } else if (pnlGrupoSituacaoPedidos.getCurrentObject() == null) {
            DialogsHelper.showError("Grupo de classificação de pedidos é obrigatório.");
            return false;
        } else if ((chcFiltrarRepresentantes.isSelected()) && (!pnlRepresentantes.isValidInfo())) {
            return false;
        } else if ((chcFiltrarClassificacaoRep.isSelected()) && (!pnlClassificacaoRepresentante.isValidInfo())) {
            return false;
        }
        return true;
    }

    /**
     * Widget fields created in initComponents and configured in initFields, which must run after
     * it.
     */
    private ContatoCheckBox chcFiltrarClassificacaoRep;
    private ContatoCheckBox chcFiltrarRepresentantes;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoRel;
    private RangeEntityFinderFrame pnlClassificacaoRepresentante;
    private SearchEntityFrame pnlGrupoSituacaoPedidos;
    private SearchEntityFrame pnlPrevisaoVendasRep;
    private RangeEntityFinderFrame pnlRepresentantes;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
}
