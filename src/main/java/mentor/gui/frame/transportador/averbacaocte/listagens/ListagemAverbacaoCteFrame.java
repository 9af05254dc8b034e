/*
 * Builds a report filter panel for CTe averbação listings: a date range and a CTe range, each with
 * a checkbox strip above it, a Sucesso/Erros choice, a closing-text component and a print panel.
 * iniFields registers this panel as the print panel's listener, which hooks in the two
 * PrintReportListener methods below. isValidBeforePrint only checks the CTe range. print then
 * copies every control into a CoreRequestContext under fixed attribute names, including both
 * ranges' bounds even when their checkbox is not ticked.
 */
package mentor.gui.frame.transportador.averbacaocte.listagens;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemAverbacaoCteFrame extends JPanel implements PrintReportListener {

    private ContatoCheckBox chcFiltarCte;
    private ContatoCheckBox chcFiltrarData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Makes rdbSucesso and rdbErros mutually exclusive, so print can derive the type from
     * rdbSucesso alone.
     */
    private ContatoButtonGroup groupTipoAverbacao;
    private RangeEntityFinderFrame pnlCte;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlFiltrarCte;
    private ContatoPanel pnlFiltrarData;
    private JPanel pnlTipoAverbacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbErros;
    private ContatoRadioButton rdbSucesso;

    /**
     * The components must exist before iniFields wires the listener, the DAO and the default
     * selection, so initComponents runs first.
     */
    public ListagemAverbacaoCteFrame() {
        initComponents();
        iniFields();
    }

    private void initComponents() {

        groupTipoAverbacao = new ContatoButtonGroup();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        pnlFiltrarCte = new ContatoPanel();
        chcFiltarCte = new ContatoCheckBox();
        pnlCte = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlTipoAverbacao = new JPanel();
        rdbSucesso = new ContatoRadioButton();
        rdbErros = new ContatoRadioButton();

        // Sections stack in one column by gridy: 0 date checkbox, 1 date range, 2 CTe checkbox, 3
        // CTe range, 4 Sucesso/Erros choice, 5 closing text, 6 print panel. They are added in a
        // different order, but gridy alone sets their position.
        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 30));

        chcFiltrarData.setText("Filtrar Data da Averbação");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // gridwidth 2 lets the date checkbox strip span two grid columns, while every other row
        // sits in column 0 alone.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlFiltrarData, gridBagConstraints);

        pnlData.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        pnlFiltrarCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCte.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCte.setPreferredSize(new Dimension(652, 30));

        chcFiltarCte.setText("Filtrar CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarCte.add(chcFiltarCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Only this last row has weighty 1.0, so it takes all spare vertical height and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // This panel is built last but placed at gridy 4, between the CTe range and the closing
        // text.
        pnlTipoAverbacao.setBorder(BorderFactory.createTitledBorder(null, "Averbação com", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoAverbacao.setLayout(new GridBagLayout());

        groupTipoAverbacao.add(rdbSucesso);
        rdbSucesso.setText("Sucesso");
        pnlTipoAverbacao.add(rdbSucesso, new GridBagConstraints());

        groupTipoAverbacao.add(rdbErros);
        rdbErros.setText("Erros");
        pnlTipoAverbacao.add(rdbErros, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoAverbacao, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        // Each attribute is read straight from a control. The range bounds are stored whether or
        // not their checkbox is ticked, and the filtrarData and filtrarCte flags are stored
        // alongside them.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        request.setAttribute("dataInicial", pnlData.getDataInicial());
        request.setAttribute("dataFinal", pnlData.getDataFinal());
        request.setAttribute("filtrarCte", chcFiltarCte.isSelectedFlag());
        request.setAttribute("cteInicial", pnlCte.getIdentificadorCodigoInicial());
        request.setAttribute("cteFinal", pnlCte.getIdentificadorCodigoFinal());
        // Short 0 when Sucesso is selected and short 1 otherwise; because iniFields preselects
        // Sucesso, an untouched panel yields 0.
        request.setAttribute("tipoAverbacao", (rdbSucesso.isSelected() ? (short) 0 : (short) 1));
        request.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
        // The default report parameters come from the logged company, with null passed to
        // getDefaultParams.
        request.setAttribute("defaultParameters", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Both ends are required only when the CTe filter is ticked. For example, if it is ticked
        // and only the initial CTe is chosen, the error shows and false is returned. If it is
        // unticked, true is returned whatever the range holds. The date range is not checked here.
        if (chcFiltarCte.isSelected() && ((pnlCte.getCurrentObjectInicial() == null) || (pnlCte.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Informe o CTe inicial E final!");
            return false;
        }
        return true;
    }

    private void iniFields() {
        // Hooks this panel's isValidBeforePrint and print into the print panel.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltarCte.addComponentToControlVisibility(pnlCte);
        // The CTe range finder searches through the CTe DAO, whose code values print later reads
        // as cteInicial and cteFinal.
        pnlCte.setBaseDAO(DAOFactory.getInstance().getCteDAO());
        // Starts with Sucesso selected, so the group never begins with nothing chosen and
        // tipoAverbacao defaults to 0.
        rdbSucesso.setSelected(true);
    }
}
