/*
 * Builds a report screen with three optional range filters (asset, company and asset location) and
 * a report closing block, then asks the collection service to produce a Jasper report and exports
 * it. The constructor lays out the widgets first and then wires them in initFields: this panel
 * becomes the print panel's listener, each checkbox is tied to its range finder, and each finder
 * gets the DAO it searches. isValidBeforePrint rejects a checked filter whose bounds are
 * incomplete. print does not check the bounds itself; it packs every filter value into a request
 * context under string keys and calls the service operation "gerarListagemRotaColeta".
 */
package mentor.gui.frame.manutencequipamentos.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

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
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemRotaColeta extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to record a failed report generation.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEquipamento;
    private ContatoCheckBox chcFiltrarLocalizacaoAtivo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEquipamento;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEquipamento;
    private ContatoPanel pnlFiltrarLocalizacaoAtivo;
    private RangeEntityFinderFrame pnlLocalizacaoAtivo;
    private PrintReportPanel printReportPanel1;

    public ListagemRotaColeta() {
        initComponents();
        initFields();

    }

    /**
     * Lays everything out in one GridBagLayout column, with gridy from top to bottom: 0 asset
     * checkbox bar, 1 asset finder, 4 company bar, 5 company finder, 6 location bar, 7 location
     * finder, 8 closing block, 9 print panel. Rows 2 and 3 hold nothing, and GridBagLayout gives
     * empty rows no height, so they leave no gap.
     */
    private void initComponents() {

        pnlFiltrarEquipamento = new ContatoPanel();
        chcFiltrarEquipamento = new ContatoCheckBox();
        pnlEquipamento = new RangeEntityFinderFrame();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlLocalizacaoAtivo = new RangeEntityFinderFrame();
        pnlFiltrarLocalizacaoAtivo = new ContatoPanel();
        chcFiltrarLocalizacaoAtivo = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        // Each checkbox bar gets the same fixed 652x30 size, so the three bars line up whatever
        // their label lengths.
        pnlFiltrarEquipamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEquipamento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEquipamento.setPreferredSize(new Dimension(652, 30));

        chcFiltrarEquipamento.setText("Filtrar Ativo");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEquipamento.add(chcFiltrarEquipamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarEquipamento, gridBagConstraints);

        // This finder has no top inset, unlike the company and location finders, so it sits
        // directly under its checkbox bar.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEquipamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlLocalizacaoAtivo, gridBagConstraints);

        pnlFiltrarLocalizacaoAtivo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacaoAtivo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarLocalizacaoAtivo.setPreferredSize(new Dimension(652, 30));

        chcFiltrarLocalizacaoAtivo.setText("Filtrar Localização Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarLocalizacaoAtivo.add(chcFiltrarLocalizacaoAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarLocalizacaoAtivo, gridBagConstraints);

        // The print panel is the only cell with nonzero weights, so it takes all spare width and
        // height. Every other cell keeps its preferred size at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * Must run after initComponents, because every line here dereferences a field that
     * initComponents creates.
     */
    private void initFields() {
        printReportPanel1.setListener(this);

        putClientProperty("ACCESS", -10);

        // Each range finder is linked to its own checkbox through addComponentToControlVisibility.
        // The checkbox state is also what isValidBeforePrint reads.
        chcFiltrarEquipamento.addComponentToControlVisibility(pnlEquipamento, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarLocalizacaoAtivo.addComponentToControlVisibility(pnlLocalizacaoAtivo, true);

        // The DAO decides which entity each finder searches: assets, companies or asset locations.
        pnlEquipamento.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlLocalizacaoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());

    }

    @Override
    public void print(String name, int op) {
        // The initial and final bounds are sent even when their checkbox is cleared. The FILTRAR_*
        // flag is therefore the only value that marks a filter as active. The flags come from
        // isSelectedFlag, while validation uses isSelected.
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("FILTRAR_ATIVO", chcFiltrarEquipamento.isSelectedFlag());
        requestContext.setAttribute("ATIVO_INICIAL", pnlEquipamento.getIdentificadorCodigoInicial());
        requestContext.setAttribute("ATIVO_FINAL", pnlEquipamento.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        requestContext.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        requestContext.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_LOCALIZACAO_ATIVO", chcFiltrarLocalizacaoAtivo.isSelectedFlag());
        requestContext.setAttribute("LOCALIZACAO_ATIVO_INICIAL", pnlLocalizacaoAtivo.getIdentificadorCodigoInicial());
        requestContext.setAttribute("LOCALIZACAO_ATIVO_FINAL", pnlLocalizacaoAtivo.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        // Standard report parameters for the logged-in company, requested with a null argument.
        requestContext.setAttribute("DEFAULT_PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        // Sends the menu node that is currently selected along with the filters.
        requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        try {
            // The service returns a plain Object, which is cast to JasperPrint. The op received
            // from the print panel is passed straight to RelatorioService.export, which uses it to
            // choose the output.
            JasperPrint jasperPrint = ((JasperPrint) CoreServiceFactory.getServiceColeta().execute(requestContext, "gerarListagemRotaColeta"));
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the filters in a fixed order: asset, then company, then location. The first checked
     * filter with a null initial or final bound shows its message and returns false, so at most
     * one message appears. For example, if the asset filter is cleared and the company filter is
     * checked with only an initial company, the company message appears and the result is false. A
     * cleared filter never blocks printing, even when its finder is empty, and the name argument
     * is ignored.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarEquipamento.isSelected()) {
            if (pnlEquipamento.getIdentificadorCodigoInicial() == null || pnlEquipamento.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Informe o Ativo Inicial e Final!");
                return false;
            }
        }
        if (chcFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Informe a Empresa Inicial e Final!");
                return false;
            }
        }
        if (chcFiltrarLocalizacaoAtivo.isSelected()) {
            if (pnlLocalizacaoAtivo.getIdentificadorCodigoInicial() == null || pnlLocalizacaoAtivo.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Informe a Localização Ativo Inicial e Final!");
                return false;
            }
        }

        return true;
    }

}
