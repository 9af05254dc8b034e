package mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;

/**
 * A range of centros de custo of the logged company, each end found by its code as the centro de
 * custo finder finds it.
 */
public class CentroCustoRangeEntityFinder extends RangeEntityFinderFrame {

    public CentroCustoRangeEntityFinder() {
        setPnlInicial(replace(getPnlInicial()));
        setPnlFinal(replace(getPnlFinal()));
    }

    /**
     * Puts a centro de custo finder where the plain finder was.
     */
    private SearchEntityFrame replace(SearchEntityFrame old) {
        SearchEntityFrame finder = new CentroCustoSearchFrame();
        GridBagConstraints constraints = ((GridBagLayout) getLayout()).getConstraints(old);
        finder.setBorder(old.getBorder());
        remove(old);
        add(finder, constraints);
        finder.addEntityChangedListener(this);
        return finder;
    }

    @Override
    public CentroCusto getCurrentObjectInicial() {
        return (CentroCusto) super.getCurrentObjectInicial();
    }

    @Override
    public CentroCusto getCurrentObjectFinal() {
        return (CentroCusto) super.getCurrentObjectFinal();
    }
}
