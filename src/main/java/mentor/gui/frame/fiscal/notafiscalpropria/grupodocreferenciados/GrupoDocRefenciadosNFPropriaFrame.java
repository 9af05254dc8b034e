/*
 * Stacks three groups on one panel, each made of a title label and a table with Add and Remove
 * buttons, built by addGrupo at grid rows 0, 3 and 6. Data moves between the invoice and the
 * tables in matched steps: currentObjectToScreen clears the tables and loads the three reference
 * lists, and screenToCurrentObject copies each table's rows back into new lists on the invoice.
 * Only the own-invoice table model is given a reference to this panel.
 * recalcularImpostosNotaPropria does its work only after setNotaFiscalPropriaFrame has supplied
 * the parent frame; until then it does nothing.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados;

import com.touchcomp.basementor.model.vo.DocumentosRefNFProdutorPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFTerceirosPR;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mentor.gui.components.swing.PainelTabela;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFProdutorTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFPropriaCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFTerceirosCollumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model.DocRefNFTerceirosTableModel;

/**
 * Documents an own invoice refers to (NF-e group NFref): own invoices, third party invoices and
 * rural producer invoices. Linking an own invoice recalculates the taxes of the invoice being
 * edited.
 */
public class GrupoDocRefenciadosNFPropriaFrame extends ContatoPanel {

    /**
     * Stays null until setNotaFiscalPropriaFrame is called, which recalcularImpostosNotaPropria
     * checks before using it.
     */
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    private ContatoTable tblNFPropria;
    private ContatoTable tblNFTerceiros;
    private ContatoTable tblNFProdutor;

    public GrupoDocRefenciadosNFPropriaFrame() {
        tblNFPropria = new ContatoTable();
        // This model receives this panel as well as its list; the other two models get only a
        // list.
        tblNFPropria.setModel(new DocRefNFPropriaTableModel(new ArrayList(), this));
        tblNFPropria.setColumnModel(new DocRefNFPropriaCollumnModel());
        tblNFTerceiros = new ContatoTable();
        tblNFTerceiros.setModel(new DocRefNFTerceirosTableModel(new ArrayList()));
        tblNFTerceiros.setColumnModel(new DocRefNFTerceirosCollumnModel());
        tblNFProdutor = new ContatoTable();
        tblNFProdutor.setModel(new DocRefNFProdutorTableModel(new ArrayList()));
        setLayout(new GridBagLayout());
        // The constructor references give each group's Adicionar button a new empty document of
        // its own type. Each group uses rows y and y + 1, so the steps 0, 3, 6 never overlap.
        addGrupo("Notas Fiscais Pr\u00f3prias Referenciadas", tblNFPropria, DocumentosRefNFPropriaPR::new, 0);
        addGrupo("Notas Fiscais de Terceiros Referenciadas", tblNFTerceiros, DocumentosRefNFTerceirosPR::new, 3);
        addGrupo("Notas de Produtor Rural Referenciadas", tblNFProdutor, DocumentosRefNFProdutorPR::new, 6);
    }

    /**
     * Title, Add/Remove buttons and the table of one kind of referenced document.
     */
    private void addGrupo(String titulo, ContatoTable tabela, Supplier<Object> novo, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(titulo);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        ContatoButton btnAdicionar = new ContatoButton("Adicionar");
        // Each click adds one blank document row from the supplier; none of its fields are filled
        // in here.
        btnAdicionar.addActionListener(e -> tabela.addRow(novo.get()));
        ContatoButton btnRemover = new ContatoButton("Remover");
        btnRemover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y + 1;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // Every group's table fills its cell and shares spare height with the other two, since all
        // three have weights of 1.0.
        add(PainelTabela.comBotoes(tabela, true, btnAdicionar, btnRemover), c);
    }

    public void currentObjectToScreen(NotaFiscalPropria vo) {
        // Clearing first keeps the rows of a previously shown invoice from mixing with those of
        // the new one.
        clear();
        tblNFPropria.addRows(vo.getDocumentosRefNFPropria(), false);
        tblNFTerceiros.addRows(vo.getDocumentosRefNFTerceiros(), false);
        tblNFProdutor.addRows(vo.getDocumentosRefNFProdutor(), false);
    }

    public void screenToCurrentObject(NotaFiscalPropria vo) {
        // Each new ArrayList holds the table rows as they are at this moment; table edits made
        // later reach the invoice only on the next call.
        vo.setDocumentosRefNFPropria(new ArrayList<>((List<DocumentosRefNFPropriaPR>) tblNFPropria.getObjects()));
        vo.setDocumentosRefNFTerceiros(new ArrayList<>((List<DocumentosRefNFTerceirosPR>) tblNFTerceiros.getObjects()));
        vo.setDocumentosRefNFProdutor(new ArrayList<>((List<DocumentosRefNFProdutorPR>) tblNFProdutor.getObjects()));
    }

    public void clear() {
        tblNFPropria.clear();
        tblNFTerceiros.clear();
        tblNFProdutor.clear();
    }

    /**
     * The invoice being edited takes its totals from its items again once a referenced own
     * invoice is linked.
     */
    public void recalcularImpostosNotaPropria() {
        if (notaFiscalPropriaFrame != null) {
            // Passes the item list currently shown in the parent's items panel, not the items
            // stored on the invoice.
            notaFiscalPropriaFrame.calcularTotalizadoresItens(notaFiscalPropriaFrame.getPnlItensNota().getList());
        }
    }

    public NotaFiscalPropriaFrame getNotaFiscalPropriaFrame() {
        return notaFiscalPropriaFrame;
    }

    public void setNotaFiscalPropriaFrame(NotaFiscalPropriaFrame notaFiscalPropriaFrame) {
        this.notaFiscalPropriaFrame = notaFiscalPropriaFrame;
    }
}
