/*
 * Backs the machine grid with a list of NFCeGerenMaqAbastecimento records and shows their
 * identifier, MAC address text and master access flag. The master flag is stored as a short: 1
 * reads as true, and it is written back as 1 or 0. As a button column listener the model also
 * handles a button press on a row. After the user confirms being on the master machine, it
 * replaces that row's MAC text with the addresses from ToolSystem.getAllMacAddress joined by
 * semicolons.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeGerenMaqAbastecimento;
import com.touchcomp.basementorexceptions.exceptions.impl.hardware.ExceptionHardware;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class GerenciamentoMaquinasTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public GerenciamentoMaquinasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeGerenMaqAbastecimento vo = (NFCeGerenMaqAbastecimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getAdressMac();
            case 2:
                // Any stored value other than 1, including 0, shows as unchecked.
                return vo.getAcessoMaster() == 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier at index 0 stays read only, while the address and flag cells accept
        // edits.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        NFCeGerenMaqAbastecimento vo = ((NFCeGerenMaqAbastecimento) getObjects().get(row));
        switch (column) {
            case 1:
                vo.setAdressMac((String) aValue);
                break;
            case 2:
                // A value that is Boolean.TRUE stores 1; any other value, null included, stores 0.
                vo.setAcessoMaster((Boolean) aValue == Boolean.TRUE ?
                        (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        NFCeGerenMaqAbastecimento vo = (NFCeGerenMaqAbastecimento) getObjects().get(rowIndex);
        // Nothing changes unless the user answers yes to this question.
        int op = DialogsHelper.showQuestion("Você deve estar na máquina Master, que será utilizada para vendas e conexão com automação. Você está nesta máquina?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                String[] enderecos = ToolSystem.getAllMacAddress();
                // A semicolon follows every address, so two addresses A and B give "A;B;".
                StringBuilder sb = new StringBuilder();
                for (String endereco : enderecos) {
                    sb.append(endereco);
                    sb.append(";");
                }
                vo.setAdressMac(sb.toString());
            } catch (ExceptionHardware ex) {
                TLogger.get(this.getClass()).error(ex);
                DialogsHelper.showError(ex.getFormattedMessage());
            }
        }
    }
}
