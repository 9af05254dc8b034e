/*
 * Table model for ConfigValPedidosItem rules, with seven columns: identifier, description, type,
 * expression evaluator, a button label, an active flag and an NFCe flag. Description, type,
 * evaluator and active write straight back into the row object. The type column goes through
 * ConfValPedItemColumnModel.TipoValPedido. As a ContatoButtonColumnListener, action opens an
 * AvaliadorExpressoesFrame to pick or edit the row's evaluator and stores the result on the row.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;

public class ConfValPedItemTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    private static final TLogger logger = TLogger.get(ConfValPedItemTableModel.class);
    
    public ConfValPedItemTableModel(List objects){
        super(objects);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                return true;
            case 2: 
                // Rules with type 2 (shown as "NFCe") cannot have their type changed. The type
                // combo does not offer code 2, so a row with it could not be set back.
                if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == (short) 2) {
                    return false;
                }
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5: return true;
            // The NFCe flag is display-only here, and column 0 is never editable.
            case 6: return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5: return Boolean.class;
            case 6: return Boolean.class;
            default: 
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return vo.getIdentificador();
            case 1: return vo.getDescricao();
            // The stored code is turned into a label: 0 gives "Pedido", 1 "Item Pedido", 3 "Inf.
            // Pagamento Pedido" and 2 "NFCe". Any other code gives "Nao informado".
            case 2: {
                String aux = "Nao informado";
                if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == (short)0) {
                    aux = "Pedido";
                } else if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == (short)1) {
                    aux = "Item Pedido";
                } else if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == (short)3) {
                    aux = "Inf. Pagamento Pedido";
                } else if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == (short)2) {
                    aux = "NFCe";
                }
                // The code is wrapped in TipoValPedido, which compares by code only. That lets the
                // combo editor select its matching entry even where the label differs.
                return new ConfValPedItemColumnModel.TipoValPedido(vo.getTipoValidacao(), aux);
            }
            case 3: return vo.getAvaliadorExpressoes();
            case 4: return "Cadastrar/Alterar";
            case 5: return vo.getAtivo() != null && vo.getAtivo() == (short) 1;
            case 6: return vo.getDisponivelNFCe() != null && vo.getDisponivelNFCe() == (short) 1;
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(row);
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // A null selection leaves the stored type unchanged. Otherwise only the numeric
                // code of the picked entry is copied.
                ConfValPedItemColumnModel.TipoValPedido val = (ConfValPedItemColumnModel.TipoValPedido) aValue;
                if (val != null) {
                    vo.setTipoValidacao(val.getTipo());
                }
                break;
            case 3:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
                break;
            // The last case needs no break. Columns 4 and 6 are not written back.
            case 5: vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
        }
    }

    /**
     * Opens the evaluator frame for the clicked row. If the row already has an evaluator, the user
     * is asked whether to alter it. Whatever getEntity returns then replaces the row's evaluator.
     */
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        try {
            ConfigValPedidosItem sel = (ConfigValPedidosItem) getObject(rowIndex);
            if (sel == null) {
                return;
            }
            AvaliadorExpressoes aval = sel.getAvaliadorExpressoes();
            if (aval != null) {
                int op = DialogsHelper.showQuestion("Alterar o selecionado?");
                // Any answer other than 0 drops the current evaluator, so the frame opens without
                // one instead of editing it.
                if (op != 0) {
                    aval = null;
                }
            }
            Object res = ContatoGetEntityFrame.getEntity(new AvaliadorExpressoesFrame(), aval);
            sel.setAvaliadorExpressoes((AvaliadorExpressoes) res);
        } catch (FrameDependenceException ex) {
            // Failures opening the dependent frame are logged and reported, and the row keeps its
            // evaluator.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
}
