/*
 * Lets the user choose how many labels to print for each item of a set of own invoices, then
 * prints them through a report file. setNfPropria fills the table with one row map per item,
 * holding the note, the item and a copy count that starts at 1. The user edits that count in the
 * fifth column. The print button expands each row into one map per copy and hands the list to
 * RelatorioService. The wizard callbacks carry no state: showPanel does nothing, closePanel
 * returns an empty map, and both moves are always allowed.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Wizard page with the items of the own notes being shipped, each with the number of labels to
 * print for it; printing gives one label per copy with the note, customer and product.
 */
public class ListagemEtqRomaneioItemFrame extends JPanel implements WizardInterface, ActionListener {

    private static final TLogger logger = TLogger.get(ListagemEtqRomaneioItemFrame.class);

    private ContatoButton btnImprimir;
    private JScrollPane scrollItens;
    private ContatoTable tblItens;

    public ListagemEtqRomaneioItemFrame() {
        initComponents();
        // The table starts with a null list, and its rows arrive later through setNfPropria.
        tblItens.setModel(new EtiquetaItemTableModel(null));
        tblItens.setColumnModel(new EtiquetaItemColumnModel());
        // Read-write is needed so that the label count column, the only editable cell, can be
        // changed.
        tblItens.setReadWrite();
        btnImprimir.addActionListener(this);
    }

    /**
     * One row per item of the notes, proposing one label per item.
     */
    public void setNfPropria(List notas) {
        // Each row is a map keyed NOTA, ITEM and NR_ETIQUETAS. EtiquetaItemTableModel and imprimir
        // read the same keys, so renaming one key breaks both.
        List<HashMap> linhas = new ArrayList<HashMap>();
        // Every element must be a NotaFiscalPropria or the cast throws. A note with two items
        // yields two rows.
        for (Object o : notas) {
            NotaFiscalPropria nota = (NotaFiscalPropria) o;
            for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
                HashMap h = new HashMap();
                h.put("NOTA", nota);
                h.put("ITEM", item);
                h.put("NR_ETIQUETAS", 1);
                linhas.add(h);
            }
        }
        tblItens.addRows(linhas, false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnImprimir)) {
            imprimir();
        }
    }

    /**
     * Builds one report record per label. A row with NR_ETIQUETAS 3 gives three records whose
     * ETIQUETA field reads 1/3, 2/3 and 3/3, and each repeats the note number, series, issue date,
     * customer, product id, name and quantity. A count of 0 or null adds nothing for that row.
     */
    private void imprimir() {
        List<HashMap> etiquetas = new ArrayList<HashMap>();
        for (Object o : tblItens.getObjects()) {
            HashMap linha = (HashMap) o;
            NotaFiscalPropria nota = (NotaFiscalPropria) linha.get("NOTA");
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) linha.get("ITEM");
            Integer copias = (Integer) linha.get("NR_ETIQUETAS");
            for (int i = 0; copias != null && i < copias; i++) {
                HashMap h = new HashMap();
                h.put("NUMERO_NOTA", nota.getNumeroNota());
                h.put("SERIE", nota.getSerie());
                h.put("DATA_EMISSAO", nota.getDataEmissaoNota());
                // The customer is written as its toString, or as null when the note has no billing
                // unit.
                h.put("CLIENTE", nota.getUnidadeFatCliente() != null ? nota.getUnidadeFatCliente().toString() : null);
                h.put("IDENTIFICADOR", item.getProduto().getIdentificador());
                h.put("DESCRICAO", item.getProduto().getNome());
                h.put("QUANTIDADE", item.getQuantidadeTotal());
                h.put("ETIQUETA", (i + 1) + "/" + copias);
                etiquetas.add(h);
            }
        }
        // When every count is 0, the report is not run and an error is shown instead.
        if (etiquetas.isEmpty()) {
            DialogsHelper.showError("Nenhuma etiqueta a imprimir.");
            return;
        }
        try {
            // The report file is looked up under the path from CoreReportUtil.getPathOutros, with
            // an empty parameter map. The output option comes from
            // EscolherOpcaoImpressaoFrame.getOption.
            RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_ETIQUETA_ROMANEIO_ITEM.jasper", new HashMap(),
                    EscolherOpcaoImpressaoFrame.getOption(), etiquetas);
        } catch (ExceptionService ex) {
            // A failure is logged and reported to the user instead of propagating out of the
            // button handler.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir as etiquetas: " + ex.getMessage());
        }
    }

    @Override
    public String getDescription() {
        return "Etiquetas dos itens do romaneio";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    /**
     * Five columns over the row maps. Note number, product id, product name and item quantity are
     * read from the stored objects and are read only; column 4 shows and edits NR_ETIQUETAS.
     */
    private static class EtiquetaItemTableModel extends StandardTableModel {

        EtiquetaItemTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Reporting Integer for the count column makes the table use a numeric editor, whose
            // value setValueAt casts to Integer.
            return columnIndex == 4 ? Integer.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 4;
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            NotaFiscalPropria nota = (NotaFiscalPropria) h.get("NOTA");
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) h.get("ITEM");
            switch (columnIndex) {
                case 0:
                    return nota.getNumeroNota();
                case 1:
                    return item.getProduto().getIdentificador();
                case 2:
                    return item.getProduto().getNome();
                case 3:
                    return item.getQuantidadeTotal();
                case 4:
                    return h.get("NR_ETIQUETAS");
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Null and negative counts are ignored and the previous value is kept. For example,
            // entering -2 leaves the count unchanged, while 0 is stored and prints nothing for
            // that row.
            if (columnIndex == 4 && aValue != null && (Integer) aValue >= 0) {
                ((HashMap) getObject(rowIndex)).put("NR_ETIQUETAS", aValue);
            }
        }
    }

    private static class EtiquetaItemColumnModel extends StandardColumnModel {

        /**
         * Headers and widths for the five columns of EtiquetaItemTableModel, in the same index
         * order.
         */
        EtiquetaItemColumnModel() {
            addColumn(criaColuna(0, 10, true, "Nota"));
            addColumn(criaColuna(1, 10, true, "Id. Produto"));
            addColumn(criaColuna(2, 40, true, "Produto"));
            addColumn(criaColuna(3, 10, true, "Quantidade"));
            addColumn(criaColuna(4, 10, true, "Nr. Etiquetas"));
        }
    }

    /**
     * Places the item table in row 0, stretching both ways to fill the panel, with the print
     * button below it at the left.
     */
    private void initComponents() {
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        btnImprimir = new ContatoButton();

        setLayout(new GridBagLayout());

        scrollItens.setMinimumSize(new Dimension(500, 300));
        scrollItens.setPreferredSize(new Dimension(500, 300));
        scrollItens.setViewportView(tblItens);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 5);
        add(scrollItens, c);

        btnImprimir.setText("Imprimir Etiquetas");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 5, 0);
        add(btnImprimir, c);
    }
}
