/*
 * A Swing panel that collects filters for the withdrawal-authorization listing report and produces
 * it through the print report panel it registers itself with. The constructor builds the layout
 * first and then wires defaults, because the wiring uses components the layout step creates.
 * isValidBeforePrint rejects a half-filled company range while the company filter is on. print
 * copies the radio choice, the company range, the closing text, the selected menu node and the
 * default report parameters into one CoreRequestContext. It then runs the service and either
 * exports the result or tells the user the report is empty.
 */
package mentor.gui.frame.transportador.controleretirada.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemAutorizacaoRetiradaFrame extends JPanel implements PrintReportListener {

    /**
     * Used only by print, to record the cause of a failed report generation.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Adding both radio buttons to this group makes them mutually exclusive, so the filter is
     * always either Baixadas or Não Baixadas once initFields sets the default.
     */
    private ContatoButtonGroup Tipo;
    private ContatoCheckBox chkFiltrarEmpresa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlTipo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbBaixadas;
    private ContatoRadioButton rdbNaoBaixadas;

    /**
     * Order matters: initFields dereferences the components that initComponents creates, so
     * swapping the two calls would throw a NullPointerException.
     */
    public ListagemAutorizacaoRetiradaFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Baixadas is the default, so print sends TIPO 1 only after the user explicitly picks Não
        // Baixadas.
        rdbBaixadas.setSelected(true);
        // Ties the company range finder's visibility to the Filtrar Empresa checkbox.
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        // The range finder resolves the initial and final identifiers through the company DAO.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
    }

    /**
     * Lays everything out in one GridBagLayout column: type at row 0, filter checkbox at 1,
     * company range at 2, closing text at 3 and print controls at 4. The closing-text panel is
     * added after the print panel, but gridy, not add order, decides where each one appears.
     */
    private void initComponents() {

        Tipo = new ContatoButtonGroup();
        pnlTipo = new ContatoPanel();
        rdbBaixadas = new ContatoRadioButton();
        rdbNaoBaixadas = new ContatoRadioButton();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        pnlTipo.setBorder(BorderFactory.createTitledBorder(null, "Tipo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipo.setMinimumSize(new Dimension(652, 45));
        pnlTipo.setPreferredSize(new Dimension(652, 45));

        Tipo.add(rdbBaixadas);
        rdbBaixadas.setText("Baixadas");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipo.add(rdbBaixadas, gridBagConstraints);

        Tipo.add(rdbNaoBaixadas);
        rdbNaoBaixadas.setText("Não Baixadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipo.add(rdbNaoBaixadas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipo, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // weighty 1.0 makes this last row take all spare height, keeping the rows above packed
        // against the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * The name argument is not used here; op is handed unchanged to RelatorioService.export to
     * pick the output.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();

            // TIPO travels as a Short: 0 for Baixadas, 1 for Não Baixadas.
            if (rdbBaixadas.isSelected()) {
                request.setAttribute("TIPO", Short.valueOf("0"));
            } else {
                request.setAttribute("TIPO", Short.valueOf("1"));
            }

            // The range identifiers are sent even when the checkbox is off, and they may be null
            // then; only FILTRAR_EMPRESA tells the service whether to apply them.
            request.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            request.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            request.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            request.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // The service result is cast to JasperPrint. A null result is read as a report with no
            // pages, not as an error.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemAutorizacaoRetirada().execute(request, "gerarListagemAutorizacaoRetirada");
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * The range is checked only when the company filter is on. For example, initial 1 with final
     * null shows the error and returns false, while any range passes with the checkbox unticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarEmpresa.isSelected()) {
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
                return false;
            }
        }
        return true;
    }

}
