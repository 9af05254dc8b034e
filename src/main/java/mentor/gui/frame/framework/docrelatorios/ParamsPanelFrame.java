/*
 * Parameters panel of a report revision, which adds a second, separate table of fixed values
 * beneath the inherited buttons and parameter table. The two tables are filled independently:
 * setList fills the parameters and buildDadosAdicionais the fixed values, while clearScreen
 * empties both.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelParams;
import com.touchcomp.basementor.model.vo.DocRelParamsValorFixo;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.framework.docrelatorios.model.ParamsColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.ParamsTableModel;
import mentor.gui.frame.framework.docrelatorios.model.ParamsValorFixoColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.ParamsValorFixoTableModel;

/**
 * The parameters of a report revision (the class of each), with the fixed values offered for
 * them shown below (dadosAdicionais).
 */
public class ParamsPanelFrame extends DocRelListPanelFrame<DocRelParams> {

    private final ContatoTable tblValoresFixos = new ContatoTable();

    public ParamsPanelFrame() {
        super(new ParamsTableModel(new ArrayList()), new ParamsColumnModel());
        tblValoresFixos.setModel(new ParamsValorFixoTableModel(new ArrayList()));
        tblValoresFixos.setColumnModel(new ParamsValorFixoColumnModel());
        tblValoresFixos.setReadWrite();

        GridBagConstraints c = new GridBagConstraints();
        // Rows 0 and 1 are taken by the base class's buttons and table, so the label and the
        // second table go in rows 2 and 3.
        c.gridy = 2;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel("Valores fixos"), c);
        JScrollPane scroll = new JScrollPane(tblValoresFixos);
        scroll.setMinimumSize(new Dimension(500, 100));
        scroll.setPreferredSize(new Dimension(500, 100));
        c = new GridBagConstraints();
        c.gridy = 3;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        // The same vertical weight as the parameter table splits spare height equally between the
        // two tables.
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.insets = new Insets(0, 5, 3, 0);
        add(scroll, c);
    }

    @Override
    protected DocRelParams novoItem() {
        // Unlike the other panels, a new parameter gets no sequence number and takes nothing from
        // any selection.
        return new DocRelParams();
    }

    /**
     * Shows the given fixed values (replacing those shown).
     */
    public void buildDadosAdicionais(List<DocRelParamsValorFixo> valoresFixos) {
        tblValoresFixos.addRows(valoresFixos, false);
    }

    /**
     * Positions on the first parameter, when there is one.
     */
    public void afterShow() {
        // The row count check avoids the exception that selecting row 0 of an empty table would
        // raise.
        if (tblItens.getRowCount() > 0) {
            tblItens.setRowSelectionInterval(0, 0);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblValoresFixos.clearTable();
    }
}
