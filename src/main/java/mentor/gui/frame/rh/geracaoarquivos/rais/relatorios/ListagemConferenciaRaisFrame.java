/*
 * Prints RAIS checking reports for the RAIS file currently open in the main frame. The user picks
 * a report type with radio buttons and can narrow the report to one collaborator or to dismissed
 * collaborators only. The PrintReportPanel then calls isValidBeforePrint and print. print packs
 * the file, default report parameters, company id, collaborator id and the dismissed flag into a
 * CoreRequestContext, runs the matching RAIS service operation, and exports the resulting
 * JasperPrint with the output option it received.
 */
package mentor.gui.frame.rh.geracaoarquivos.rais.relatorios;

import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemConferenciaRaisFrame extends JPanel implements PrintReportListener {

    /**
     * Records service failures in print before they are shown to the user.
     */
    TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcColaboradoresDemitidos;
    private ContatoButtonGroup groupTipo;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnaliticaRais;
    private ContatoRadioButton rdbBaseInss;
    private ContatoRadioButton rdbTotalBaseInss;

    /**
     * initComponents must run first, because the listener and DAO setup below use fields it
     * creates. Hiding the analytic RAIS option leaves only the two INSS listings visible.
     */
    public ListagemConferenciaRaisFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        rdbAnaliticaRais.setVisible(false);
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // The base DAO is set before build, which configures the search over the core collaborator
        // DAO using the pessoa.nome attribute.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /**
     * gridy sets the vertical order: collaborator search in row 2, report type in row 3, dismissed
     * checkbox in row 6, print panel in row 7. Empty rows in between take no height. The three
     * radio buttons share groupTipo, so only one can be selected, and this code selects none of
     * them.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbAnaliticaRais = new ContatoRadioButton();
        rdbBaseInss = new ContatoRadioButton();
        rdbTotalBaseInss = new ContatoRadioButton();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        chcColaboradoresDemitidos = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatorio", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(500, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(500, 50));

        groupTipo.add(rdbAnaliticaRais);
        rdbAnaliticaRais.setText("Listagem Analitica RAIS");
        pnlOrdenacao.add(rdbAnaliticaRais, new GridBagConstraints());

        groupTipo.add(rdbBaseInss);
        rdbBaseInss.setText("Listagem Base Mensal INSS");
        pnlOrdenacao.add(rdbBaseInss, new GridBagConstraints());

        groupTipo.add(rdbTotalBaseInss);
        rdbTotalBaseInss.setText("Listagem Total Base INSS");
        pnlOrdenacao.add(rdbTotalBaseInss, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlColaborador, gridBagConstraints);

        chcColaboradoresDemitidos.setText("Buscar apenas Colaboradores Demitidos.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcColaboradoresDemitidos, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // isValidBeforePrint has already rejected a null file; the casts require the body
            // content to be a BasePanel holding an ArquivoRais.
            ArquivoRais vo = ((ArquivoRais) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());

            HashMap parametros = new HashMap();
            // The logged company's default report parameters replace the empty map created on the
            // line above.
            parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            CoreRequestContext request = new CoreRequestContext();

            request.setAttribute("arquivoRais", vo);
            request.setAttribute("parametros", parametros);
            request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            request.setAttribute("colaborador", getColaborador());
            request.setAttribute("mostrarDemitidos", this.getMostrarDemitidos());

            JasperPrint jasperPrint;

            // With the analytic option hidden, the user chooses between the two INSS listings. If
            // no button is selected, the else branch runs the INSS base totals report.
            if (this.rdbAnaliticaRais.isSelected()) {
                jasperPrint = (JasperPrint) ServiceFactory.getServiceRais().execute(request, "impressaoConferenciaRais");
            } else if (this.rdbBaseInss.isSelected()) {
                jasperPrint = (JasperPrint) ServiceFactory.getServiceRais().execute(request, "impressaoBcInssRais");
            } else {
                jasperPrint = (JasperPrint) ServiceFactory.getServiceRais().execute(request, "imprimirTotalizadoresBaseInss");
            }

            // op is the output choice passed in by the print panel and goes to export unchanged.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        ArquivoRais vo = ((ArquivoRais) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um arquivo.");
            return false;
        }
        return true;
    }

    /**
     * Sends 0L as "colaborador" when the search field is empty, so the request carries a Long
     * instead of null; otherwise it sends the selected collaborator's identifier.
     */
    private Long getColaborador() {
        if (pnlColaborador.getCurrentObject() == null) {
            return 0l;
        }
        return ((Colaborador) pnlColaborador.getCurrentObject()).getIdentificador();
    }

    /**
     * Sends the checkbox state as the Short flag from isSelectedFlag under "mostrarDemitidos".
     */
    private Short getMostrarDemitidos() {
        return chcColaboradoresDemitidos.isSelectedFlag();
    }
}
