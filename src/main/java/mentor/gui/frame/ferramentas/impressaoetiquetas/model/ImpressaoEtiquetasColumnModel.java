/*
 * Builds a column model with one column per key of the given map, titled by the key's string form
 * and sized 100, with indexes following the map's key iteration order.
 */
package mentor.gui.frame.ferramentas.impressaoetiquetas.model;

import java.util.Iterator;
import java.util.Map;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoEtiquetasColumnModel extends StandardColumnModel {

    public ImpressaoEtiquetasColumnModel(Map dados){
        int j=0;
        Iterator it = dados.keySet().iterator();
        while ( it.hasNext() ) {
            Object o = it.next();
            addColumn( criaColuna(j, 100, true, o.toString()) );
            j++;
        }
    }
}
