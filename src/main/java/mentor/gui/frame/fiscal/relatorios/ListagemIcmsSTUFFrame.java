/*
 * Builds a Swing report panel that gathers a book-date range, a range of federative units and an
 * analytic-or-summary choice, then sends them as parameters to a compiled report run through
 * RelatorioService. The constructor creates the widgets, wires listeners and visibility, hides the
 * date panel and selects the analytic option. Ticking the date box shows or hides the date fields
 * and clears them through actionPerformed. The shared PrintReportPanel calls isValidBeforePrint
 * and, when it returns true, print. print reads the same checkboxes that the validation checked.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts both as the print listener of its embedded PrintReportPanel and as the action listener of
 * the date checkbox.
 */
public class ListagemIcmsSTUFFrame extends JPanel implements PrintReportListener, ActionListener {

    private final TLogger logger = TLogger.get(ListagemIcmsSTUFFrame.class);

    /**
     * The order matters: every later step touches fields that initComponents creates, so running
     * any of them first would throw a NullPointerException.
     */
    public ListagemIcmsSTUFFrame() {
        initComponents();
        initProperties();
        initPanels();
        setRadios();
        addEvent();
    }

    /**
     * Creates every widget and places the panels in one column through GridBagConstraints rows:
     * dates in row 1, the UF checkbox in row 2, the UF range in row 3, the print type in row 5,
     * the closing text in row 6 and the print buttons in row 7.
     */
    private void initComponents() {

        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        groupTipoImpressao = new contato.swing.ContatoButtonGroup();
        pnlData = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        pnlTipoImpressao = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlFiltrarUF = new contato.swing.ContatoPanel();
        chcFiltrarUF = new contato.swing.ContatoCheckBox();
        rangeEntityUF = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        // This panel is created visible here, but initPanels hides it right after construction
        // until the date box is ticked.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data do Livro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(175, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(175, 60));

        contatoLabel5.setText("Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 makes this last row take all spare height, and the NORTH anchor keeps the
        // buttons under the panels above them.
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(175, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(175, 30));

        chkData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlTipoImpressao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Impress\u00ef\u00bf\u00bdo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoImpressao.setMinimumSize(new java.awt.Dimension(175, 45));
        pnlTipoImpressao.setPreferredSize(new java.awt.Dimension(175, 45));

        // The button group makes the two radios exclusive, so TIPO_IMP in print can be derived
        // from rdbAnalitico alone.
        groupTipoImpressao.add(rdbAnalitico);
        rdbAnalitico.setText("Anal\u00ef\u00bf\u00bdtico");
        pnlTipoImpressao.add(rdbAnalitico, new java.awt.GridBagConstraints());

        groupTipoImpressao.add(rdbSintetico);
        rdbSintetico.setText("Sint\u00ef\u00bf\u00bdtico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlTipoImpressao.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoImpressao, gridBagConstraints);

        pnlFiltrarUF.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarUF.setText("Filtrar por UF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUF.add(chcFiltrarUF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarUF, gridBagConstraints);

        rangeEntityUF.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "UF", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(rangeEntityUF, gridBagConstraints);

    }

    /**
     * Fills a raw HashMap of named report parameters and exports the report, with op passed
     * through unchanged from the print panel. Service failures are logged and shown in a dialog
     * instead of being thrown.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // The box state goes to the report as the int value of the checkbox flag, beside the
            // dates, so the report itself can tell whether to apply the date range.
            h.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            // When the box is not ticked the dates are sent as null, even if the fields still hold
            // values.
            h.put("DATA_INICIAL", chkData.isSelected() ? txtDataInicial.getCurrentDate() : null);
            h.put("DATA_FINAL", chkData.isSelected() ? txtDataFinal.getCurrentDate() : null);
            h.put("FILTRAR_UF", chcFiltrarUF.isSelectedFlag().intValue());
            // Casts the selected range entity to UnidadeFederativa and sends its identifier.
            // isValidBeforePrint checks that both ends of the UF range are filled while the box
            // is ticked.
            h.put("UF_INICIAL", chcFiltrarUF.isSelected() ? Integer.valueOf(((UnidadeFederativa) rangeEntityUF.getCurrentObjectInicial()).getIdentificador().intValue()) : null);
            h.put("UF_FINAL", chcFiltrarUF.isSelected() ? Integer.valueOf(((UnidadeFederativa) rangeEntityUF.getCurrentObjectFinal()).getIdentificador().intValue()) : null);
            // Sends 1 for analytic and 0 otherwise, so with Sintético selected the report receives
            // 0.
            h.put("TIPO_IMP", rdbAnalitico.isSelected() ? 1 : 0);
            // The report is always limited to the company of the logged-in session.
            h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relat\u00ef\u00bf\u00bdrio.");
        }
    }

    /**
     * The checks run in order and stop at the first failure. Each failure shows a message and, for
     * dates, moves focus to the offending field. The date checks apply only while the date box is
     * ticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // after() is strict, so equal dates pass. An initial day 10 with a final day 5 fails
            // and focus goes to the final date.
            if ((txtDataInicial.getCurrentDate()).after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        // Both ends of the UF range must be set while UF filtering is on. This guards the casts
        // and identifier reads that print performs.
        if (chcFiltrarUF.isSelected() && (rangeEntityUF.getCurrentObjectInicial() == null || rangeEntityUF.getCurrentObjectFinal() == null)) {
            DialogsHelper.showError("Informe a UF Inicial e a UF Final.");
            return false;
        }
        return true;
    }
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoCheckBox chcFiltrarUF;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeEntityUF;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoButtonGroup groupTipoImpressao;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbSintetico;
    private contato.swing.ContatoPanel pnlTipoImpressao;
    private contato.swing.ContatoCheckBox chkData;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarUF;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;

    /**
     * Registers this panel with the print component, tags it with the ACCESS client property -10,
     * and binds the UF range finder to the federative unit DAO so that it can look up entities.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Ties the visibility of the UF range finder to the UF checkbox.
        chcFiltrarUF.addComponentToControlVisibility(rangeEntityUF, true);
        rangeEntityUF.setBaseDAO(DAOFactory.getInstance().getUnidadeFederativaDAO());
    }

    /**
     * Hides the date panel. It is reused by enabledPanelData whenever the date box is unticked.
     */
    private void initPanels() {
        pnlData.setVisible(false);
    }

    /**
     * Makes analytic the default, so that TIPO_IMP is 1 until the user picks the other radio.
     */
    private void setRadios() {
        rdbAnalitico.setSelected(true);
    }

    /**
     * Reacts only to the date checkbox, since that is the sole component registered through
     * addEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkData)) {
            enabledPanelData();
            // The fields are cleared on both tick and untick, so re-enabling the filter always
            // starts with empty dates.
            clearData();
        }
    }

    /**
     * Shows the date panel when the box is ticked and otherwise hides it through initPanels.
     */
    private void enabledPanelData() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            initPanels();
        }
    }

    /**
     * The report file name is appended to the listings directory that CoreReportUtil supplies.
     */
    private String getReport() {
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_ICMS_ST_SAIDAS.jasper";
    }

    /**
     * Registers this panel as listener of the date checkbox, which routes clicks to
     * actionPerformed.
     */
    private void addEvent() {
        chkData.addActionListener(this);
    }

    private void clearData() {
        txtDataInicial.clear();
        txtDataFinal.clear();
    }
}
