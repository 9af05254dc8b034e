/*
 * Adapts a list of TipoBandeiraTEF rows to an eight-column table whose order matches
 * TipoBandeiraTEFColumnModel. getValueAt reads brand and person fields from each row object, and
 * setValueAt writes back only the fee in column 7. Columns 2 and 6 are button columns; their
 * clicks reach action, which opens a finder for a brand or a person and stores the pick on that
 * row's object.
 */
package mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.model;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.finder.BaseFilter;

public class TipoBandeiraTEFTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public TipoBandeiraTEFTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column: only the two button columns (2, 6) and the fee column (7) are editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true, false, false, false, true, true
    };
    /**
     * ContatoButtonColumn entries mark columns 2 and 6 as buttons; getValueAt gives them no value.
     * Column 3 is Long, which is why its empty value is null rather than "".
     */
    Class[] types = new Class[]{
        String.class,
        String.class,
        ContatoButtonColumn.class,
        Long.class,
        String.class,
        String.class,
        ContatoButtonColumn.class,
        Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoBandeiraTEF vo = ((TipoBandeiraTEF) getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                // A row with no brand or person shows "" in its text columns instead of failing on
                // the missing reference.
                if (vo.getBandeiraTEF() != null)
                    return vo.getBandeiraTEF().getCodigo();
                return "";
            case 1:
                if (vo.getBandeiraTEF() != null)
                    return vo.getBandeiraTEF().getDescricao();
                return ""; 
            case 3: 
                if (vo.getPessoa() != null)
                    return vo.getPessoa().getIdentificador();
                return null; 
            case 4: 
                if (vo.getPessoa() != null)
                    return vo.getPessoa().getComplemento().getCnpj();
                return "";
            case 5: 
                if (vo.getPessoa() != null)
                    return vo.getPessoa().getNome();
                return "";
            case 7:
                return vo.getTaxaCartao();
            // The button columns 2 and 6 land here and show nothing.
            default:
                return null;
        }
    }

    @Override
    public void action(JTable arg0, int arg1, int arg2) {
        // arg1 is the clicked row and arg2 the clicked column; clicks on any other column do
        // nothing.
        TipoBandeiraTEF vo = (TipoBandeiraTEF) getObject(arg1);
        if (arg2 == 2)
            setBandeiraTEF(vo);
        else if (arg2 == 6)
            setPessoa(vo);
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TipoBandeiraTEF vo = (TipoBandeiraTEF) getObjects().get(row);
        switch (column) {
            // Only the fee is written back; the button columns change the row through the finders
            // in action instead.
            case 7:
                vo.setTaxaCartao((Double) aValue);
                break;
        }
    }

    private void setBandeiraTEF(TipoBandeiraTEF tipoBandeiraTEF) {
        // Payment type code 9 limits the search to brands with debitoCredito 0, and any other code
        // to debitoCredito 1. For example, code 9 gives the filter debitoCredito = 0, and code 3
        // gives debitoCredito = 1.
        Short debitoCredito = tipoBandeiraTEF.getTipoPagamento().getCodigo();
        List restrictions = new ArrayList();
        if (debitoCredito == 9) {
            restrictions.add(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, (short) 0));
        } else {
            restrictions.add(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, (short) 1));
        }
        BandeiraTEF bandeira = (BandeiraTEF) FinderFrame.findOne(DAOFactory.getInstance().getDAOBandeiraTEF(), restrictions);
        // A null result from the finder leaves the row's current brand in place.
        if (bandeira != null)
            tipoBandeiraTEF.setBandeiraTEF(bandeira);
    }

    private void setPessoa(TipoBandeiraTEF tipoBandeiraTEF) {
        // No restrictions are passed, so any person can be chosen; a null result keeps the current
        // person.
        Pessoa pessoa = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        if (pessoa != null)
            tipoBandeiraTEF.setPessoa(pessoa);
    }
}
