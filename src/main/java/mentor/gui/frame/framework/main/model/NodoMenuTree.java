package mentor.gui.frame.framework.main.model;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.NodoGrupo;

/**
 * An item of the menu tree of a group: a menu resource, or a business intelligence shown under
 * the resource it belongs to. The tree shows its description.
 */
public class NodoMenuTree {

    private final NodoGrupo nodoGrupo;
    private final BusinessIntelligenceTemp businessIntelligence;

    public NodoMenuTree(NodoGrupo nodoGrupo) {
        this.nodoGrupo = nodoGrupo;
        this.businessIntelligence = null;
    }

    public NodoMenuTree(BusinessIntelligenceTemp businessIntelligence) {
        this.nodoGrupo = null;
        this.businessIntelligence = businessIntelligence;
    }

    @Override
    public String toString() {
        if (nodoGrupo != null) {
            return nodoGrupo.getNodo() != null ? nodoGrupo.getNodo().getDescricao() : String.valueOf(nodoGrupo);
        }
        return String.valueOf(businessIntelligence);
    }
}
