/*
 * Collects filters for the project pending-items listing and asks a service to build the report.
 * There are two optional filters, each with a checkbox. One is a range of predicted start dates.
 * The other is a range of target people chosen through a Pessoa finder. Each checkbox is linked to
 * the panel holding its inputs. isValidBeforePrint requires both bounds of every filter that is
 * switched on. print packs the flags, bounds, closing text, menu node and default parameters into
 * one CoreRequestContext. It then asks the listing service for a JasperPrint and either exports it
 * or tells the user the report has no pages.
 */
package mentor.gui.frame.gestaoprojetos.relatorios.listagempendenciasprojeto;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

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

public class ListagemPendenciasProjetoFrame extends JPanel implements PrintReportListener{
    
 private TLogger logger = TLogger.get(ListagemPendenciasProjetoFrame.class);       
    private ContatoCheckBox chkFiltrarDataPrevisaoInicial;
    private ContatoCheckBox chkFiltrarPessoaAlvo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    /**
     * Date-range input whose start and end dates become DATA_PREVISAO_INI_INICIAL and
     * DATA_PREVISAO_INI_FINAL.
     */
    private ContatoRangeDateField pnlDataPrevisaoInicial;
    private ContatoPanel pnlDataPrevisaoInicialProjeto;
    private ContatoPanel pnlFiltrarDataPrevisaoInicial;
    private ContatoPanel pnlFiltrarPessoaAlvo;
    /**
     * Range finder whose start and end identifiers become PESSOA_ALVO_INICIAL and
     * PESSOA_ALVO_FINAL.
     */
    private RangeEntityFinderFrame pnlPessoaAlvo;
    private PrintReportPanel printReportPanel;

    public ListagemPendenciasProjetoFrame() {
        initComponents();
        initFields();
    }
    
  private void initFields(){
        // Registers this panel so that PrintReportPanel calls back into print and
        // isValidBeforePrint.
        printReportPanel.setListener(this);
        putClientProperty("ACCESS", -10);
        
        // Each filter checkbox is linked to the panel holding its inputs, so the checkbox governs
        // whether those inputs are visible.
        chkFiltrarDataPrevisaoInicial.addComponentToControlVisibility(pnlDataPrevisaoInicialProjeto, true);
        chkFiltrarPessoaAlvo.addComponentToControlVisibility(pnlPessoaAlvo, true);
        
        // The finder searches through the Pessoa DAO, so the range bounds read in print are Pessoa
        // identifiers.
        pnlPessoaAlvo.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }
 
    
    private void initComponents() {

        pnlFiltrarDataPrevisaoInicial = new ContatoPanel();
        chkFiltrarDataPrevisaoInicial = new ContatoCheckBox();
        pnlDataPrevisaoInicialProjeto = new ContatoPanel();
        pnlDataPrevisaoInicial = new ContatoRangeDateField();
        pnlFiltrarPessoaAlvo = new ContatoPanel();
        chkFiltrarPessoaAlvo = new ContatoCheckBox();
        pnlPessoaAlvo = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarDataPrevisaoInicial.setBorder(BorderFactory.createTitledBorder(""));
        // The filter strips share a fixed width of 652 so they line up in the single column of the
        // outer layout.
        pnlFiltrarDataPrevisaoInicial.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPrevisaoInicial.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataPrevisaoInicial.setText("Filtrar Data de Previsão Inicial");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataPrevisaoInicial.add(chkFiltrarDataPrevisaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataPrevisaoInicial, gridBagConstraints);

        pnlDataPrevisaoInicialProjeto.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataPrevisaoInicialProjeto.setMinimumSize(new Dimension(652, 52));
        pnlDataPrevisaoInicialProjeto.setPreferredSize(new Dimension(652, 52));

        pnlDataPrevisaoInicial.setMinimumSize(new Dimension(203, 80));
        // The range field sits alone in its bordered panel with default constraints, which centre
        // it.
        pnlDataPrevisaoInicialProjeto.add(pnlDataPrevisaoInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataPrevisaoInicialProjeto, gridBagConstraints);

        pnlFiltrarPessoaAlvo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoaAlvo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarPessoaAlvo.setPreferredSize(new Dimension(652, 30));

        chkFiltrarPessoaAlvo.setText("Filtrar Pessoa Alvo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarPessoaAlvo.add(chkFiltrarPessoaAlvo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoaAlvo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlPessoaAlvo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 4 to 21 hold no components. GridBagLayout gives empty rows no height, so the
        // closing-text frame sits directly under the person finder.
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The print panel takes all extra vertical space, which keeps the filters packed at the
        // top when the panel is taller than its content.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel, gridBagConstraints);
    }

    @Override
        public void print(String name, int op) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                // Flags and bounds are always sent, even when a filter is off. The service must
                // use each FILTRAR_ flag to decide whether its bounds apply.
                r.setAttribute("FILTRAR_DATA_PREVISAO_INICIAL", chkFiltrarDataPrevisaoInicial.isSelectedFlag());
                r.setAttribute("DATA_PREVISAO_INI_INICIAL", pnlDataPrevisaoInicial.getDataInicial());
                r.setAttribute("DATA_PREVISAO_INI_FINAL", pnlDataPrevisaoInicial.getDataFinal());
                r.setAttribute("FILTRAR_PESSOA_ALVO", chkFiltrarPessoaAlvo.isSelectedFlag());
                r.setAttribute("PESSOA_ALVO_INICIAL", pnlPessoaAlvo.getIdentificadorCodigoInicial());
                r.setAttribute("PESSOA_ALVO_FINAL", pnlPessoaAlvo.getIdentificadorCodigoFinal());
                // Closing text from the shared CompletaFechoRelatorioFrame, passed along as FECHO.
                r.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
                r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
                // The default report parameters travel as one attribute, PARAMETROS, rather than
                // being merged with the filter attributes.
                r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
                
                JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemPendenciasProjeto().execute(r, "gerarListagemPendenciasProjeto");
                // A null JasperPrint is treated as an empty result. The user gets a "no pages"
                // message instead of an export.
                if (jasperPrint !=null){
                RelatorioService.export(op, jasperPrint);
                    }else
                    DialogsHelper.showError("Relatório sem páginas. Tente outros filtros!");
            } catch (ExceptionService ex) {
                // Service failures are shown as a generic error and logged with the exception. No
                // partial export happens because the export call is never reached.
                DialogsHelper.showError("Erro ao gerar Relatório!");
                logger.error(ex.getMessage(), ex);
            }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
         // A filter only blocks printing when it is checked. For example, ticking the date filter
         // and filling only the start date gives a null end date, so the error is shown and
         // printing stops. With the box unticked, empty dates are accepted.
         if (chkFiltrarDataPrevisaoInicial.isSelected() && (pnlDataPrevisaoInicial.getDataInicial() == null || pnlDataPrevisaoInicial.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Previsão Inicial e Final!");
            return false;
        }
        // The same rule applies to the person range: both the start and end identifiers must be
        // chosen whenever the filter is ticked.
        if (chkFiltrarPessoaAlvo.isSelected() && (pnlPessoaAlvo.getIdentificadorCodigoInicial() == null || pnlPessoaAlvo.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Pessoa Alvo Final e Inicial");
            return false;
        }
        
        return true;
    }
    
}
