/*
 * Shows a modal dialog of ten check boxes, one per JasperReports band type, and returns the bands
 * the user kept ticked. The static showDialog builds the dialog, and initComponents and initFields
 * run in the constructor so every box starts ticked. Because the dialog is modal, setVisible
 * blocks until it closes. Pressing Exportar copies one BandTypeEnum per ticked box into the shared
 * dados list and disposes the dialog. showDialog then reads that list and turns an empty result
 * into null.
 */
package mentor.utilities.report;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.type.BandTypeEnum;

/**
 * Result holder shared between the Exportar handler, which fills it, and showDialog, which reads
 * it after the modal dialog closes.
 */
public class ReportShowOptionsFrame extends ContatoDialog {

    /**
     * Raw list of BandTypeEnum values. It stays empty if the dialog is closed without pressing
     * Exportar.
     */
    private List dados = new ArrayList();

    /**
     * Creates new form ReportShowOptionsFrame
     */
    private ReportShowOptionsFrame() {
        initComponents();
        initFields();
    }

    /**
     * Every band starts ticked, so pressing Exportar at once returns all ten band types.
     */
    private void initFields() {
        chcCabecalhoAgrupamento.setSelected(true);
        chcCabecalhoColuna.setSelected(true);
        chcCabecalhoPagina.setSelected(true);
        chcDetalhes.setSelected(true);
        chcRodapeAgrupamento.setSelected(true);
        chcRodapeColuna.setSelected(true);
        chcRodapePagina.setSelected(true);
        chcRodapeUltimaPag.setSelected(true);
        chcSumario.setSelected(true);
        chcTitulo.setSelected(true);
    }

    /**
     * Places each check box in column 0 of the panel, with gridy giving the visible order from
     * Título at row 0 down to Rodapé última página at row 9. That order differs from the order in
     * which the values are added to the result.
     */
    private void initComponents() {

        btnExportar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        chcTitulo = new ContatoCheckBox();
        chcCabecalhoPagina = new ContatoCheckBox();
        chcCabecalhoColuna = new ContatoCheckBox();
        chcDetalhes = new ContatoCheckBox();
        chcRodapeColuna = new ContatoCheckBox();
        chcRodapePagina = new ContatoCheckBox();
        chcRodapeUltimaPag = new ContatoCheckBox();
        chcSumario = new ContatoCheckBox();
        chcCabecalhoAgrupamento = new ContatoCheckBox();
        chcRodapeAgrupamento = new ContatoCheckBox();


        btnExportar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportar.setText("Exportar");
        btnExportar.setMinimumSize(new java.awt.Dimension(97, 20));
        btnExportar.setPreferredSize(new java.awt.Dimension(97, 20));
        btnExportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });
        // On the content pane the panel sits at gridy 1 and the button at gridy 4, so the button
        // is drawn below the check boxes.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(btnExportar, gridBagConstraints);


        chcTitulo.setText("Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcTitulo, gridBagConstraints);

        chcCabecalhoPagina.setText("Cabecalho Página");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcCabecalhoPagina, gridBagConstraints);

        chcCabecalhoColuna.setText("Cabecalho Coluna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcCabecalhoColuna, gridBagConstraints);

        chcDetalhes.setText("Detalhes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcDetalhes, gridBagConstraints);

        chcRodapeColuna.setText("Rodapé Coluna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcRodapeColuna, gridBagConstraints);

        chcRodapePagina.setText("Rodapé Página");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcRodapePagina, gridBagConstraints);

        chcRodapeUltimaPag.setText("Rodapé última página");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcRodapeUltimaPag, gridBagConstraints);

        // Sumário takes row 8, above Rodapé última página at row 9, even though it is declared
        // after it.
        chcSumario.setText("Sumário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcSumario, gridBagConstraints);

        chcCabecalhoAgrupamento.setText("Cabecalho Agrupamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcCabecalhoAgrupamento, gridBagConstraints);

        chcRodapeAgrupamento.setText("Rodapé Agrupamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcRodapeAgrupamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoPanel1, gridBagConstraints);


    }

    private void btnExportarActionPerformed(java.awt.event.ActionEvent evt) {
        btnExportarActionPerformed();
    }

    /**
     * Blocks the caller until the dialog is disposed. The example of a user who unticks everything
     * but Detalhes and Sumário gives a two-element list. Closing the window without pressing
     * Exportar, or pressing it with nothing ticked, returns null, so callers must test for null
     * rather than for an empty list.
     */
    public static List showDialog() {
        ReportShowOptionsFrame r = new ReportShowOptionsFrame();
        // Modality must be set before setVisible, otherwise setVisible would return at once and
        // dados would still be empty when read.
        r.setModal(true);
        r.setSize(500, 500);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
        return r.dados != null ? !r.dados.isEmpty() ? r.dados : null : null;
    }

    /**
     * Appends in a fixed order (column header, page header, detail, column footer, page footer,
     * last page footer, summary, title, group header, group footer), not in the on-screen order.
     * The dialog is disposed straight after, so a single click fills the list once.
     */
    private void btnExportarActionPerformed() {
        if (chcCabecalhoColuna.isSelected()) {
            dados.add(BandTypeEnum.COLUMN_HEADER);
        }
        if (chcCabecalhoPagina.isSelected()) {
            dados.add(BandTypeEnum.PAGE_HEADER);
        }
        if (chcDetalhes.isSelected()) {
            dados.add(BandTypeEnum.DETAIL);
        }
        if (chcRodapeColuna.isSelected()) {
            dados.add(BandTypeEnum.COLUMN_FOOTER);
        }
        if (chcRodapePagina.isSelected()) {
            dados.add(BandTypeEnum.PAGE_FOOTER);
        }
        if (chcRodapeUltimaPag.isSelected()) {
            dados.add(BandTypeEnum.LAST_PAGE_FOOTER);
        }
        if (chcSumario.isSelected()) {
            dados.add(BandTypeEnum.SUMMARY);
        }
        if (chcTitulo.isSelected()) {
            dados.add(BandTypeEnum.TITLE);
        }
        if (chcCabecalhoAgrupamento.isSelected()) {
            dados.add(BandTypeEnum.GROUP_HEADER);
        }
        if (chcRodapeAgrupamento.isSelected()) {
            dados.add(BandTypeEnum.GROUP_FOOTER);
        }
        // Disposing releases the blocked setVisible call in showDialog, which then reads dados.
        dispose();
    }
    private ContatoButton btnExportar;
    private ContatoCheckBox chcCabecalhoAgrupamento;
    private ContatoCheckBox chcCabecalhoColuna;
    private ContatoCheckBox chcCabecalhoPagina;
    private ContatoCheckBox chcDetalhes;
    private ContatoCheckBox chcRodapeAgrupamento;
    private ContatoCheckBox chcRodapeColuna;
    private ContatoCheckBox chcRodapePagina;
    private ContatoCheckBox chcRodapeUltimaPag;
    private ContatoCheckBox chcSumario;
    private ContatoCheckBox chcTitulo;
    private ContatoPanel contatoPanel1;

}
