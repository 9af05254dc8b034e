/*
 * Builds a filter panel for a PIS/Cofins cupom listing. It offers a date range and code ranges for
 * Empresa, Especie and PIS/Cofins incidence, each paired with a check box, plus a closing-text
 * panel and a print panel. When the print panel calls print, every filter value, ticked or not, is
 * copied into a CoreRequestContext, and the cupom fiscal service runs the operation named
 * getListPisCofinsCupom. The constructor must run initComponents before initFields, because
 * initFields wires the listener and DAOs onto components that initComponents creates.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implements PrintReportListener so its own print panel can hand print requests and the pre-print
 * check back to this panel.
 */
public class ListagemPisCofinsCupomFrame extends javax.swing.JPanel implements PrintReportListener {

    TLogger logger = TLogger.get(ListagemPisCofinsCupomFrame.class);

    /**
     * Creates new form ListagemPisCofinsCupomFrame
     */
    public ListagemPisCofinsCupomFrame() {
        // Order matters: initFields dereferences printReportPanel1, the check boxes and the range
        // finders, which stay null until initComponents creates them.
        initComponents();
        initFields();
    }

    /**
     * Lays everything out in one GridBagLayout column: date (rows 0–1), Empresa (2–3), Especie (4,
     * range spanning 5–6), incidence (8–9), closing text (11) and print panel (12). Empty row
     * numbers take no height, so the gaps only fix order.
     */
    private void initComponents() {

        searchEntityFrame1 = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlData = new contato.swing.ContatoRangeDateField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        chcFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlEspecie = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chcFiltrarEspecie = new contato.swing.ContatoCheckBox();
        chcFiltrarIncidenciaPisCofins = new contato.swing.ContatoCheckBox();
        pnlIncidenciaPisCofins = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(101, 28));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(101, 28));

        chcFiltrarData.setText("Filtrar Data");
        pnlFiltrarData.add(chcFiltrarData, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Only this last row has weighty 1.0, so it absorbs all spare height and the filter rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(chcFiltrarEmpresa, gridBagConstraints1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // A gridheight of 2 makes the Especie range cover rows 5 and 6; row 7 stays empty and
        // takes no space.
        gridBagConstraints.gridheight = 2;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(101, 28));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(101, 28));

        chcFiltrarEspecie.setText("Filtrar Espécie");
        pnlFiltrarEspecie.add(chcFiltrarEspecie, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlFiltrarEspecie, gridBagConstraints);

        chcFiltrarIncidenciaPisCofins.setText("Filtrar Incidencia Pis/Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarIncidenciaPisCofins, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlIncidenciaPisCofins, gridBagConstraints);
    }

    private void initFields() {
        printReportPanel1.setListener(this);

        putClientProperty("ACCESS", -10);

        // Pairs each check box with the input it governs. print still reads every input whatever
        // the box state, so the FILTRAR_* flags are what tell the service which ranges apply.
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chcFiltrarIncidenciaPisCofins.addComponentToControlVisibility(pnlIncidenciaPisCofins, true);

        // Each range finder is given its DAO from the shared DAOFactory instance before use, so it
        // can look up Especie, Empresa and incidence records.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlIncidenciaPisCofins.setBaseDAO(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
    }

    /**
     * Sends each flag together with its two bounds, for example FILTRAR_EMPRESA with
     * EMPRESA_INICIAL and EMPRESA_FINAL. The op value from the print panel is passed through
     * unchanged as OP.
     */
    @Override
    public void print(String name, int op) {
        List result;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
        request.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        request.setAttribute("DATA_FINAL", pnlData.getDataFinal());
        request.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        // Each code is cast to Long and then narrowed to int, so every finder must return a
        // non-null Long. A code above Integer.MAX_VALUE would wrap when narrowed.
        request.setAttribute("EMPRESA_INICIAL", ((Long) pnlEmpresa.getIdentificadorCodigoInicial()).intValue());
        request.setAttribute("EMPRESA_FINAL", ((Long) pnlEmpresa.getIdentificadorCodigoFinal()).intValue());
        request.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        request.setAttribute("ESPECIE_INICIAL", ((Long) pnlEspecie.getIdentificadorCodigoInicial()).intValue());
        request.setAttribute("ESPECIE_FINAL", ((Long) pnlEspecie.getIdentificadorCodigoFinal()).intValue());
        request.setAttribute("FILTRAR_INC_PIS_COFINS", chcFiltrarIncidenciaPisCofins.isSelectedFlag());
        request.setAttribute("INC_PIS_COFINS_INICIAL", ((Long) pnlIncidenciaPisCofins.getIdentificadorCodigoInicial()).intValue());
        request.setAttribute("INC_PIS_COFINS_FINAL", ((Long) pnlIncidenciaPisCofins.getIdentificadorCodigoFinal()).intValue());
        // FECHO carries whatever closing text completaFechoRelatorioFrame1 reports.
        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        request.setAttribute("OP", op);

        try {
            // The string picks which operation the cupom fiscal service runs on the request; its
            // return value is cast to List.
            result = (List) ServiceFactory.getCupomFiscalService().execute(request, "getListPisCofinsCupom");

        } catch (ExceptionService ex) {
            // A service failure is shown with its message and then logged with the stack trace.
            // Nothing is rethrown, so the print panel sees a normal return.
            DialogsHelper.showError("Erro ao gerar relatório\n" + ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Accepts every state: no date-order or range checks happen here, so any bounds reach the
     * service unchecked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarIncidenciaPisCofins;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoRangeDateField pnlData;
    /**
     * The three range finders each supply an initial and a final code that print sends as a pair.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    private RangeEntityFinderFrame pnlIncidenciaPisCofins;
    private PrintReportPanel printReportPanel1;
    private SearchEntityFrame searchEntityFrame1;
}
