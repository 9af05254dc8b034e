/*
 * Collects filters for a listing of fiscal document adjustments and sends them to a report export.
 * The embedded PrintReportPanel calls back into this listener: isValidBeforePrint first sets
 * tipoVariavel from the Entradas/Saídas radio buttons and checks the date range, then print builds
 * the parameter map and passes it with the path from getReport to RelatorioService.exportSQL.
 * getReport reads tipoVariavel, so it depends on the validation step having run first. The
 * "Filtrar por Data" checkbox shows or hides the date panel and also decides whether dates reach
 * the report.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemAjusteDocFiscaisFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemAjusteDocFiscaisFrame.class);

    private Nodo nodo;

    // 0 = entradas, 1 = saídas
    Integer tipoVariavel = null;

    private ContatoCheckBox chkData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup groupCompensados;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEntradaSaida;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlTipo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaidas;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;

    /**
     * Order matters: widgets must exist before initPropriets registers the listener and initFiesds
     * applies defaults. initFiesds hides pnlTipo, but the last line makes it visible again, so the
     * Analitico/Sintetico choice ends up on screen.
     */
    public ListagemAjusteDocFiscaisFrame() {
        initComponents();
        initPropriets();
        initFiesds();
        pnlTipo.setVisible(true);
    }

    /**
     * Stacks the sub-panels in one column of a GridBagLayout: dates in row 1, Entradas/Saídas in
     * row 2, report type in row 3, closing text in row 5 and the print buttons in row 6.
     * pnlFiltrarData sets no gridx/gridy, so GridBagLayout places it relatively.
     */
    private void initComponents() {

        // groupCompensados makes Entradas/Saídas mutually exclusive, and contatoButtonGroup1 does
        // the same for Analitico/Sintetico.
        groupCompensados = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipo = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        pnlEntradaSaida = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Entrada/Saída", TitledBorder.CENTER, TitledBorder.TOP));

        lblCodFinal2.setText("Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        pnlData.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        pnlData.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This is the only component with a vertical weight, so it takes all spare height and the
        // panels above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlTipo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatorio", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipo.setMinimumSize(new Dimension(171, 50));
        pnlTipo.setPreferredSize(new Dimension(171, 50));

        contatoButtonGroup1.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlTipo.add(rdbAnalitico, gridBagConstraints);

        contatoButtonGroup1.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 19, 0, 0);
        pnlTipo.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlTipo, gridBagConstraints);

        pnlEntradaSaida.setBorder(BorderFactory.createTitledBorder(null, "Listar", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEntradaSaida.setMinimumSize(new Dimension(171, 50));
        pnlEntradaSaida.setPreferredSize(new Dimension(171, 50));

        groupCompensados.add(rdbEntrada);
        rdbEntrada.setText("Entradas");
        rdbEntrada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        pnlEntradaSaida.add(rdbEntrada, new GridBagConstraints());

        groupCompensados.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        rdbSaidas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSaidasActionPerformed(evt);
            }
        });
        pnlEntradaSaida.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlEntradaSaida, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(171, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(171, 30));

        chkData.setText("Filtrar por Data");
        // Toggling the checkbox only changes the date panel's visibility; the dates themselves are
        // read later in isValidBeforePrint and print.
        chkData.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        pnlFiltrarData.add(chkData, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);
    }

    private void rdbSaidasActionPerformed(ActionEvent evt) {

    }

    private void rdbEntradaActionPerformed(ActionEvent evt) {
    }

    /**
     * Keeps pnlData's visibility in step with the checkbox on every click.
     */
    private void chkDataActionPerformed(ActionEvent evt) {
        habilitarPainelData();
    }

    /**
     * Picks the compiled report under the listings path: 0 gives
     * LISTAGEM_AJUSTE_DOC_FISCAIS.jasper, 1 gives the _SAIDAS variant, and any other value gives
     * null. The comparison unboxes tipoVariavel, so it must be set first. For example, with Saídas
     * selected, isValidBeforePrint stores 1 and the path ends in
     * LISTAGEM_AJUSTE_DOC_FISCAIS_SAIDAS.jasper.
     */
    public String getReport() {
        if (tipoVariavel == 0) {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_AJUSTE_DOC_FISCAIS.jasper";
        } else if (tipoVariavel == 1) {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_AJUSTE_DOC_FISCAIS_SAIDAS.jasper";
        } else {
            return null;
        }
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();
            // The company filter always comes from the logged-in company, not from any field on
            // this panel.
            Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
            Integer imprimir = null;
            Date dataEmissaoInicial = txtDataEmissaoInicial.getCurrentDate();
            Date dataEmissaoFinal = txtDataEmissaoFinal.getCurrentDate();
            Integer tipo = null;
            // TIPO is 0 for analytic and 1 for synthetic. initFiesds preselects Analitico, so it
            // is normally 0 unless the user switches.
            if (rdbAnalitico.isSelected()) {
                tipo = 0;
            } else if (rdbSintetico.isSelected()) {
                tipo = 1;
            }
            parametros.put("TIPO", tipo);
            // TIPO_DOCUMENTO carries the entry/exit choice that isValidBeforePrint stored, which
            // is the same value getReport uses to pick the file.
            parametros.put("TIPO_DOCUMENTO", tipoVariavel);
            parametros.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            // Dates are sent only while the checkbox is ticked. Otherwise both are null, so values
            // left in hidden fields do not filter the report.
            parametros.put("DATA_INICIAL", chkData.isSelected() ? dataEmissaoInicial : null);
            parametros.put("DATA_FINAL", chkData.isSelected() ? dataEmissaoFinal : null);
            parametros.put("ID_EMPRESA", empresa);
            parametros.put("IMPRIMIR", imprimir);
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

            RelatorioService.exportSQL(getReport(), parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        if (rdbEntrada.isSelected()) {
            tipoVariavel = 0;
        } else {
            tipoVariavel = 1;
        }

        Date dataEI = txtDataEmissaoInicial.getCurrentDate();
        Date dataEF = txtDataEmissaoFinal.getCurrentDate();
        // Date checks apply only when filtering by date. The final date is checked first, then the
        // initial date, then their order, and the first failure focuses the field and returns
        // false.
        if (chkData.isSelected()) {
            if (dataEF == null) {
                DialogsHelper.showError("Informe a data Vencimento.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            if (dataEI == null) {
                DialogsHelper.showError("Informe a data Emiss?o.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }

            // The comparison is strict, so equal dates pass. For example, an initial date of the
            // 10th and a final date of the 5th fails here.
            if (dataEF.before(dataEI)) {
                DialogsHelper.showError("Data Inicial n?o pode ser maior que data Final");
                txtDataEmissaoFinal.requestFocus();
                // The final date is cleared after focusing it, so the user has to type it again
                // before retrying.
                txtDataEmissaoFinal.clear();
                return false;
            }
        }

        if (tipoVariavel == null) {
            DialogsHelper.showError("Escolha qual Tipo de Documento Fiscal deseja Visualizar!");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Reports support only when the current menu node exists and its list-report value has a
     * non-blank string form. Both null and whitespace-only values give false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
    private void habilitarPainelData() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * Sets defaults that match the initial widget state: the date panel is hidden because the
     * checkbox starts unticked. Analitico and Entradas are preselected, so TIPO and tipoVariavel
     * have values even if the user changes nothing.
     */
    private void initFiesds() {
        pnlData.setVisible(false);
        rdbAnalitico.setSelected(true);
        rdbEntrada.setSelected(true);
        pnlTipo.setVisible(false);
    }

    /**
     * Stores the menu node that is selected when the panel is built. It registers this panel with
     * PrintReportPanel, which is what makes the print panel call isValidBeforePrint and print.
     */
    private void initPropriets() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }
}
