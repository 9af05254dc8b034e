/*
 * Prints a listing of third-party invoices without XML, optionally filtered by an entry/exit date
 * range and a supplier range, plus the result of CompletaFechoRelatorioFrame. The constructor
 * builds the components and then wires them in initFields. print gathers the filters into a
 * CoreRequestContext and has the third-party invoice service build the JasperPrint under
 * gerarListagemNotaTerceirosSemXML. It only exports the result; isValidBeforePrint guards the
 * supplier range beforehand.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.notaterceirossemxml;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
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
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemNotaFiscalTerceiroSemXMLFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarFornecedor;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarFornecedor;
    private RangeEntityFinderFrame pnlFornecedor;
    private PrintReportPanel printReportPanel1;

    public ListagemNotaFiscalTerceiroSemXMLFrame() {

        // initFields must follow initComponents, since it dereferences the components created
        // there.
        initComponents();
        initFields();
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlFiltrarFornecedor = new ContatoPanel();
        chcFiltrarFornecedor = new ContatoCheckBox();
        pnlFornecedor = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlData = new ContatoRangeDateField();

        setLayout(new GridBagLayout());

        // The bordered band holding the checkbox is fixed at 652 by 30 for both minimum and
        // preferred size, matching the supplier band below.
        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 30));

        chcFiltrarData.setText("Filtrar Entrada/Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Rows run from top to bottom: date checkbox 0, date range 1, supplier checkbox 2,
        // supplier finder 3, closing frame 4, print panel 5.
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarFornecedor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarFornecedor.setPreferredSize(new Dimension(652, 30));

        chcFiltrarFornecedor.setText("Filtrar Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarFornecedor.add(chcFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // weighty 1.0 gives this last row all the spare vertical space, and PAGE_START keeps the
        // print panel at its top, so the form stays packed upward.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Only a minimum size is set, 652 by 80, so the date range is kept at least as wide as the
        // checkbox bands.
        pnlData.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlData, gridBagConstraints);
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        // Each checkbox controls the visibility of the component it filters: the date range and
        // the supplier finder.
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltrarFornecedor.addComponentToControlVisibility(pnlFornecedor);

        // The supplier finder searches through the core supplier DAO.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());

    }

    @Override
    public void print(String name, int op) {
        CoreRequestContext r = new CoreRequestContext();
        // All filter values are sent even when their checkbox is clear; filtrarData and
        // filtrarFornecedor go with them for the service to read.
        r.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        r.setAttribute("dataInicial", pnlData.getDataInicial());
        r.setAttribute("dataFinal", pnlData.getDataFinal());
        r.setAttribute("filtrarFornecedor", chcFiltrarFornecedor.isSelectedFlag());
        r.setAttribute("fornecedorInicial", pnlFornecedor.getIdentificadorCodigoInicial());
        r.setAttribute("fornecedorFinal", pnlFornecedor.getIdentificadorCodigoFinal());
        // Whatever CompletaFechoRelatorioFrame currently returns is passed as it stands under
        // fecho.
        r.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
        // The logged company's default report parameters travel inside the request rather than in
        // a local map.
        r.setAttribute("defaultParameters", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));

        try {
            // The service returns an Object; the cast throws ClassCastException for any other
            // type, which the catch below does not handle.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceNotaFiscalTerceirosSemXML().execute(r, "gerarListagemNotaTerceirosSemXML");
            // Export to the output chosen by op happens only after the service returns
            // successfully.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            // Failures show a generic dialog, then log the exception message with its stack.
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only the supplier filter is checked; the date filter imposes no requirement here.
        if (chcFiltrarFornecedor.isSelected()) {
            // Both ends must be chosen: with either finder empty, for example an initial supplier
            // but no final one, printing is blocked with a message.
            if ((pnlFornecedor.getCurrentObjectInicial() == null) || (pnlFornecedor.getCurrentObjectFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro informe o fornecedor inicial E final!");
                return false;
            }
        }
        return true;
    }
}
