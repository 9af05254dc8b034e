/*
 * Builds a Swing panel that collects optional date-range filters for a freight-percentage listing
 * report and sends them as parameters to a compiled Jasper report through RelatorioService. Each
 * of two checkboxes shows or hides a panel holding an initial and a final date field. This panel
 * registers itself as the listener of the embedded PrintReportPanel, so it answers the
 * isValidBeforePrint and print callbacks of PrintReportListener. Validation requires both dates of
 * every checked range. print turns the same checkbox state into flag and date parameters, plus the
 * closing text from CompletaFechoRelatorioFrame.
 */
package mentor.gui.frame.fiscal.percentualdefrete;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemPercentualFreteFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Logger bound to the runtime class; it is used only to record report export failures in
     * print.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Guards the entry-date filter: it drives pnlData visibility and decides whether
     * txtDataInicial and txtDataFinal are validated and sent to the report.
     */
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkDataEmissaoNFPropria;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataFinal1;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataInicial1;
    private ContatoPanel pnlData;
    private ContatoPanel pnlData1;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarData1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataEmissaoNFPropriaFinal;
    private ContatoDateTextField txtDataEmissaoNFPropriaInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Widgets must be built first, because initPropriets wires the listener and visibility links
     * on the fields initComponents creates; swapping the calls would dereference null fields.
     */
    public ListagemPercentualFreteFrame() {
        initComponents();
        initPropriets();
    }

    @Override
    public void print(String name, int op) {
        try {
            
            // Raw map of report parameters keyed by the names the report reads; its values mix
            // checkbox flags, dates and the closing text.
            HashMap h = new HashMap();
            
            // The flag comes from isSelectedFlag while the date choices test isSelected. When the
            // box is unchecked both date parameters are null, so dates left in the hidden fields
            // never reach the report.
            h.put("FILTRAR_DATA_ENTRADA_NF_TERC", chkData.isSelectedFlag());
            h.put("DATA_ENTRADA_NF_TERC_INICIAL", chkData.isSelected() ? txtDataInicial.getCurrentDate() : null);
            h.put("DATA_ENTRADA_NF_TERC_FINAL", chkData.isSelected() ? txtDataFinal.getCurrentDate() : null);
            
            // Same pattern for own-invoice emission dates: one flag plus two dates, both null when
            // the box is unchecked.
            h.put("FILTRAR_DATA_EMISSAO_NF_PROPRIA", chkDataEmissaoNFPropria.isSelectedFlag());
            h.put("DATA_EMISSAO_NF_PROPRIA_INICIAL", chkDataEmissaoNFPropria.isSelected() ? txtDataEmissaoNFPropriaInicial.getCurrentDate() : null);
            h.put("DATA_EMISSAO_NF_PROPRIA_FINAL", chkDataEmissaoNFPropria.isSelected() ? txtDataEmissaoNFPropriaFinal.getCurrentDate() : null);
            
            // Closing text assembled by the embedded completion component.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            
            System.out.println(h.toString());

            // The report path is the listings directory from CoreReportUtil joined to the fixed
            // file name; op is forwarded unchanged from the caller.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PERCENTUAL_FRETE.jasper", h, op);            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in a fixed order and stop at the first missing date, showing one message and
        // moving focus to that field. For example, with the entry filter checked and only the
        // final date filled, the check fails on the initial date and focuses txtDataInicial.
        // Unchecked ranges are skipped, so empty hidden fields never block printing.
        if (chkData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Data de Entrada Inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Data de Entrada Final é obrigatório.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        if (chkDataEmissaoNFPropria.isSelected()) {
            if (txtDataEmissaoNFPropriaInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Data de Emissão NF Própria Inicial é obrigatório.");
                txtDataEmissaoNFPropriaInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoNFPropriaFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Data de Emissão NF Própria Final é obrigatório.");
                txtDataEmissaoNFPropriaFinal.requestFocus();
                return false;
            }
        }
        // Reached when every checked range has both dates, or when no box is checked at all.
        return true;
    }

    /**
     * Lays the panel out with GridBagLayout in column 0: entry dates at gridy 1, the emission
     * checkbox at 2, emission dates at 3, closing text at 6 and print controls at 7. The
     * entry-date checkbox panel is added with default RELATIVE grid position.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlFiltrarData1 = new ContatoPanel();
        chkDataEmissaoNFPropria = new ContatoCheckBox();
        pnlData1 = new ContatoPanel();
        lblDataInicial1 = new ContatoLabel();
        lblDataFinal1 = new ContatoLabel();
        txtDataEmissaoNFPropriaInicial = new ContatoDateTextField();
        txtDataEmissaoNFPropriaFinal = new ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Entrada", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(200, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(290, 60));
        lblDataInicial.setText("Inicial");
        // Default constraints place each label in the next cell of row 0, so Inicial sits left of
        // Final, each above its own date field in row 1.
        pnlData.add(lblDataInicial, new java.awt.GridBagConstraints());

        lblDataFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // A 25-pixel left inset separates the second column from the first; the same inset on the
        // final date field keeps label and field aligned.
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 gives this last row all extra vertical space, and NORTH anchoring keeps the
        // print panel and the rows above packed toward the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // An empty titled border draws a plain frame around the checkbox.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(200, 25));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(290, 25));
        chkData.setText("Filtrar por Data entrada");
        pnlFiltrarData.add(chkData, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarData1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData1.setMinimumSize(new java.awt.Dimension(200, 25));
        pnlFiltrarData1.setPreferredSize(new java.awt.Dimension(290, 25));
        chkDataEmissaoNFPropria.setText("Filtrar por Data Emissão NF Própria");
        // Routes checkbox clicks to chkDataEmissaoNFPropriaActionPerformed; showing and hiding the
        // emission-date panel is done through the visibility link set in initPropriets, not here.
        chkDataEmissaoNFPropria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataEmissaoNFPropriaActionPerformed(evt);
            }
        });
        pnlFiltrarData1.add(chkDataEmissaoNFPropria, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData1, gridBagConstraints);

        // Mirrors the entry-date panel in size and layout, titled for own-invoice emission dates.
        pnlData1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão NF Própria", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData1.setMinimumSize(new java.awt.Dimension(200, 60));
        pnlData1.setPreferredSize(new java.awt.Dimension(290, 60));
        lblDataInicial1.setText("Inicial");
        pnlData1.add(lblDataInicial1, new java.awt.GridBagConstraints());

        lblDataFinal1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData1.add(lblDataFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData1.add(txtDataEmissaoNFPropriaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData1.add(txtDataEmissaoNFPropriaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlData1, gridBagConstraints);
    }

    private void chkDataEmissaoNFPropriaActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Must run after initComponents. It registers this panel as the print listener and sets the
     * ACCESS client property to -10. It then hides the entry-date panel to match its unchecked box
     * and links that panel to chkData, so toggling the box toggles the panel.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        pnlData.setVisible(false);
        chkData.addComponentToControlVisibility(pnlData);
        // pnlData1 also starts hidden to match its unchecked box. The checkbox then toggles its
        // visibility.
        pnlData1.setVisible(false);
        chkDataEmissaoNFPropria.addComponentToControlVisibility(pnlData1);
    }

}
