/*
 * Lays out a description column and a value column whose editor and renderer adapt to the item
 * type held in tipoItemModFichaTec. Both read that field on every call, so the type set before a
 * cell is edited or painted decides how its value is handled. With no type set, values are handled
 * as String and date-time is off. The same two rules appear in both the editor and the renderer,
 * and must be kept identical.
 */
package mentor.gui.frame.pcp.modelofichatecnica.model;

import com.touchcomp.basementor.model.vo.TipoItemModeloFichaTecnica;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.DynamicFieldTableEditor;
import mentor.gui.components.table.DynamicFieldTableRenderer;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;

public class ItemFichaTecnicaVlrPadraoColumnModel extends StandardColumnModel {
    
    ModeloFichaTecnicaFrame m = null;
    /**
     * Read by the anonymous editor and renderer below; null means plain String handling without
     * date-time.
     */
    private TipoItemModeloFichaTecnica tipoItemModFichaTec;
    private final static TLogger logger = TLogger.get(ItemFichaTecnicaVlrPadraoColumnModel.class);
    
    public ItemFichaTecnicaVlrPadraoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
        
        addColumn(getColunaVlrSugerido());
    }
    
    /**
     * Builds column 1 with a DynamicFieldTableEditor and a DynamicFieldTableRenderer. Their
     * getClazz returns the type's class name, and their useDateTime is true only when the type's
     * code equals 8. For example, a type with code 8 turns on date-time, while a null type yields
     * String's canonical name and false.
     */
    private TableColumn getColunaVlrSugerido() {
        TableColumn t = criaColuna(1, 10, true, "Valor");
        
        t.setCellEditor(new DynamicFieldTableEditor(new ContatoTextField()) {
            @Override
            public String getClazz(Object sel) {
                return tipoItemModFichaTec != null ? tipoItemModFichaTec.getClazz() : String.class.getCanonicalName();
            }
            
            @Override
            public boolean useDateTime(Object sel) {
                return tipoItemModFichaTec != null ? tipoItemModFichaTec.getCodigo().equals((short) 8) : false;
            }
        });
        
        t.setCellRenderer(new DynamicFieldTableRenderer() {
            @Override
            public String getClazz(Object sel) {
                return tipoItemModFichaTec != null ? tipoItemModFichaTec.getClazz() : String.class.getCanonicalName();
            }
            
            @Override
            public boolean useDateTime(Object sel) {
                return tipoItemModFichaTec != null ? tipoItemModFichaTec.getCodigo().equals((short) 8) : false;
            }
        });
        return t;
    }

    public TipoItemModeloFichaTecnica getTipoItemModFichaTec() {
        return tipoItemModFichaTec;
    }

    /**
     * A new type takes effect on the next edit or repaint of the value column, because this setter
     * triggers no refresh itself.
     */
    public void setTipoItemModFichaTec(TipoItemModeloFichaTecnica tipoItemModFichaTec) {
        this.tipoItemModFichaTec = tipoItemModFichaTec;
    }

}
