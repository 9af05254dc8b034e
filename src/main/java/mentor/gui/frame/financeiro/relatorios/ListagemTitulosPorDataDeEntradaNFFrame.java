/*
 * Swing panel that gathers filter, date-label and sort options for a listing of titles by NF entry
 * date and turns them into parameters for a compiled Jasper report. The constructor builds the
 * widgets and then wires them, registering the panel as the listener of its own PrintReportPanel.
 * Through that listener, isValidBeforePrint rejects a ticked date filter that lacks either end of
 * its range, and print packs the widget state into a map and hands it with the report path and the
 * print panel's op code to RelatorioService.exportSQL.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so printReportPanel1 can call back into isValidBeforePrint and
 * print with the values shown here.
 */
public class ListagemTitulosPorDataDeEntradaNFFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to record the ExceptionService raised by the export.
     */
    private TLogger logger = TLogger.get(ListagemTitulosPorDataDeEntradaNFFrame.class);
    /**
     * Groups the two buttons that pick which due date the report prints; print turns the choice
     * into DATA_IMPRESSO.
     */
    private ContatoButtonGroup DataImpresso;
    /**
     * Groups the five sort buttons; print maps the selected one to an ORDENACAO column expression.
     */
    private ContatoButtonGroup Ordenacao;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarDataDocFinanc;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoRangeDateField pnlDataDeData;
    private ContatoRangeDateField pnlDataDocFinanceiro;
    private ContatoPanel pnlDataImpresso;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarDataDocFinanc;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbIdFornecedor;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private ContatoRadioButton rdbNomeFornecedor;
    private ContatoRadioButton rdbNumeroTitulo;
    // End of variables declaration

    public ListagemTitulosPorDataDeEntradaNFFrame() {
        // Must precede initFields, which dereferences widgets that only exist once initComponents
        // has created them; swapping the calls would throw NullPointerException.
        initComponents();
        initFields();
    }

    private void initFields(){
        // Without this registration the print panel would have no target for its validation and
        // print callbacks.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Ties each date range to the checkbox above it, so the range's visibility follows the
        // box's state.
        chkFiltrarData.addComponentToControlVisibility(pnlDataDeData,true);
        chkFiltrarDataDocFinanc.addComponentToControlVisibility(pnlDataDocFinanceiro,true);
        // Preselecting one button per group means a selection exists from the start; print's final
        // else is then reached only when Data Vencimento Base is chosen for sorting.
        rdbNumeroTitulo.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);
    }
    
    /**
     * Lays out one column with GridBagLayout; rows are fixed by gridy, not by add order: 1
     * entry-date box, 2 its range, 3 note-registration box, 4 its range, 5 printed date, 6
     * sorting, 7 closing text, 8 print panel. Row 0 is never used.
     */
    private void initComponents() {

        Ordenacao = new ContatoButtonGroup();
        DataImpresso = new ContatoButtonGroup();
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlDataImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroTitulo = new ContatoRadioButton();
        rdbIdFornecedor = new ContatoRadioButton();
        rdbNomeFornecedor = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarDataDocFinanc = new ContatoPanel();
        chkFiltrarDataDocFinanc = new ContatoCheckBox();
        pnlDataDocFinanceiro = new ContatoRangeDateField();
        pnlDataDeData = new ContatoRangeDateField();

        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(700, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(700, 30));

        chkFiltrarData.setText("Filtrar Data Entrada");
        // A fresh GridBagConstraints is created before each add so settings such as fill or
        // weightx do not carry over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        // The unicode escapes keep the accented Portuguese titles independent of source file
        // encoding.
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que ser\u00e1 impresso", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new Dimension(700, 45));
        pnlDataImpresso.setPreferredSize(new Dimension(700, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // This button has no gridx/gridy, so it takes the default RELATIVE placement and becomes
        // the first cell of the row.
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordena\u00e7\u00e3o", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(700, 45));
        pnlOrdenacao.setPreferredSize(new Dimension(700, 45));

        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("N\u00famero do T\u00edtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // Buttons without explicit coordinates are placed to the right of the previous one, so add
        // order sets the columns: Número 0, Id 1, Nome 2, Vencimento 3, Vencimento Base 4.
        pnlOrdenacao.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbIdFornecedor);
        rdbIdFornecedor.setText("Id. do Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbIdFornecedor, gridBagConstraints);

        Ordenacao.add(rdbNomeFornecedor);
        rdbNomeFornecedor.setText("Nome do Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNomeFornecedor, gridBagConstraints);

        Ordenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        Ordenacao.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Giving only the last row vertical weight pushes all spare height below the print panel,
        // keeping the rows above packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarDataDocFinanc.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataDocFinanc.setMinimumSize(new Dimension(700, 30));
        pnlFiltrarDataDocFinanc.setPreferredSize(new Dimension(700, 30));

        chkFiltrarDataDocFinanc.setText("Filtrar Data de Cadastro da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataDocFinanc.add(chkFiltrarDataDocFinanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataDocFinanc, gridBagConstraints);

        // A minimum width of 652 plus the 24-pixel left inset indents the range under its checkbox
        // within the 700-wide column.
        pnlDataDocFinanceiro.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 24, 0, 0);
        add(pnlDataDocFinanceiro, gridBagConstraints);

        pnlDataDeData.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 24, 0, 0);
        add(pnlDataDeData, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Keys are the parameter names passed to the .jasper report; the raw HashMap accepts
            // mixed value types (flags, dates, strings, integers).
            HashMap h = new HashMap();
            // Sends the value from isSelectedFlag, while isValidBeforePrint tests isSelected; the
            // dates below are put regardless of the box, so they may be null when it is unticked.
            h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag());
            h.put("DATA_INICIAL", pnlDataDeData.getDataInicial());
            h.put("DATA_FINAL", pnlDataDeData.getDataFinal());
            h.put("FILTRAR_DATA_CADASTRO_NF", chkFiltrarDataDocFinanc.isSelectedFlag());
            h.put("DATA_CAD_NF_INICI", pnlDataDocFinanceiro.getDataInicial());
            h.put("DATA_CAD_NF_FINAL", pnlDataDocFinanceiro.getDataFinal());
            // Scopes the listing to the company currently logged in, read from StaticObjects.
            h.put("EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            // Encodes the printed-date choice as 0 for Data Vencimento and 1 for Data Vencimento
            // Base; with the initFields default the report gets 0.
            h.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);
            // Each branch stores a column expression with an F, P or T alias, which only fits a
            // report query that uses those aliases. Example: choosing Nome do Fornecedor gives
            // ORDENACAO = "P.NOME"; Data Vencimento Base falls through to the else.
            if (rdbIdFornecedor.isSelected()) {
                h.put("ORDENACAO", "F.ID_FORNECEDOR");
            } else if (rdbNomeFornecedor.isSelected()) {
                h.put("ORDENACAO", "P.NOME");
            } else if (rdbNumeroTitulo.isSelected()) {
                h.put("ORDENACAO", "T.ID_TITULO");
            } else if (rdbDataVencimento.isSelected()) {
                h.put("ORDENACAO", "T.DATA_VENCIMENTO");
            } else {
                h.put("ORDENACAO", "T.DATA_VENCIMENTO_BASE");
            }
            // Passes the closing text assembled by the embedded CompletaFechoRelatorioFrame.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Builds the report path by appending the file name to the listings directory from
            // CoreReportUtil; op is forwarded unchanged from the print panel.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_TITULOS_DATA_ENTRADA_NF.jasper", h, op);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relat\u00f3rio");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarData.isSelected() && (pnlDataDeData.getDataInicial() == null || pnlDataDeData.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataDocFinanc.isSelected() && (pnlDataDocFinanceiro.getDataInicial() == null || pnlDataDocFinanceiro.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data Inicial e Final de Cadastro do Ducumento Finceniro!");
            return false;
        }
        // Also reached when neither box is ticked, whatever the range fields hold.
        return true;
    }
}
