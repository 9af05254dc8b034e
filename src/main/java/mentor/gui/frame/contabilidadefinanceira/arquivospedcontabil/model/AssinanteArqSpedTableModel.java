/*
 * Binds AssinanteArqSped signer objects to the ten signer columns, converting between UI values
 * and stored fields along the way. On write, the CPF is validated and formatted, and the
 * company-responsible flag moves between a Boolean and a short 1 or 0. The validity date is parsed
 * from a string. Picking a function other than 900 or 910 also wipes the CRC fields, which keeps
 * them consistent with the lock applied in isCellEditable.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;
import mentor.util.FormatUtil;

import mentorcore.tools.DateUtil;

/**
 * Rows are AssinanteArqSped objects. CRC, UF CRC and CRC validity (columns 2, 6, 7) can only
 * be edited when the function code is 900 or 910.
 */
public class AssinanteArqSpedTableModel extends StandardTableModel {

    public AssinanteArqSpedTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 3 and 6 report ContatoComboBox, and column 8 reports Boolean, so JTable draws the
     * responsible flag as a check box. The array is indexed directly, so a column past 9 throws.
     */
    Class[] types = new Class[]{
        String.class, String.class, String.class, ContatoComboBox.class, String.class, String.class, ContatoComboBox.class, Date.class, Boolean.class, String.class};

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AssinanteArqSped vo = (AssinanteArqSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return vo.getCpf();
            case 2:
                return vo.getCrc();
            case 3:
                return vo.getFuncao();
            case 4:
                return vo.getFone();
            case 5:
                return vo.getEmail();
            case 6:
                return vo.getUfCrc();
            case 7:
                return vo.getDataValidadeCrc();
            case 8:
                // Only a stored value of exactly 1 counts as true. Null, 0 and any other short
                // show as false.
                if ((vo.getResponsavelEmpresa() != null) && (vo.getResponsavelEmpresa().equals((short) 1))) {
                    return true;
                }
                return false;
            case 9:
                return vo.getNrSequencialCrc();
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AssinanteArqSped vo = (AssinanteArqSped) getObject(row);
        switch (column) {
            case 0:
                vo.setNome((String) aValue);
                break;
            case 1:
                String cpf = (String) aValue;
                if (cpf != null) {
                    // When validation fails, the user sees an error and the value is replaced by
                    // null before the formatting step.
                    if (!ValidadeCPFCNPJ.isValid(cpf)) {
                        DialogsHelper.showError("CPF inválido!");
                        cpf = null;
                    }
                    cpf = FormatUtil.formatCNPJCPF(cpf);
                }
                vo.setCpf(cpf);
                break;
            case 2:
                vo.setCrc((String) aValue);
                break;
            case 3:
                FuncaoAssinanteSped f = (FuncaoAssinanteSped) aValue;
                // The CRC, its UF and its validity date are cleared for any function other than
                // 900 or 910; for example, switching from 910 to 920 drops all three. A null
                // choice would throw at getCodigo.
                if (!f.getCodigo().equals("900") && !f.getCodigo().equals("910")) {
                    vo.setCrc(null);
                    vo.setUfCrc(null);
                    vo.setDataValidadeCrc(null);
                }
                vo.setFuncao((FuncaoAssinanteSped) aValue);
                break;
            case 4:
                vo.setFone((String) aValue);
                break;
            case 5:
                vo.setEmail((String) aValue);
                break;
            case 6:
                vo.setUfCrc((UnidadeFederativa) aValue);
                break;
            case 7:
                // The editor is expected to hand over a String here, which DateUtil.strToDate
                // turns into the stored Date.
                vo.setDataValidadeCrc(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                Boolean resp = (Boolean) aValue;
                // A null Boolean would throw on unboxing. True stores 1 and false stores 0.
                if (resp) {
                    vo.setResponsavelEmpresa((short) 1);
                } else {
                    vo.setResponsavelEmpresa((short) 0);
                }
                break;
            case 9:
                vo.setNrSequencialCrc((String) aValue);
                break;
        }

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AssinanteArqSped vo = (AssinanteArqSped) getObject(rowIndex);
        // The negated condition reads: a function exists and its code is 900 or 910. A row with no
        // function yet therefore has these three columns locked, while the other seven columns
        // stay editable on every row.
        if (((columnIndex == 2) || (columnIndex == 6) || (columnIndex == 7))
                && !(vo.getFuncao() == null || (!vo.getFuncao().getCodigo().equals("900") && !vo.getFuncao().getCodigo().equals("910")))) {
            return true;
        } else if ((columnIndex == 2) || (columnIndex == 6) || (columnIndex == 7)) {
            return false;
        } else {
            return true;
        }
    }

}
