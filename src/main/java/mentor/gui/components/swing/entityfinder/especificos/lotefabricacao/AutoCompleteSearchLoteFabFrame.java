/*
 * Autocomplete field for manufacturing lots of one product that can also turn typed text into a
 * lot. Call setProduto first: it stores the product and rebuilds the search restrictions.
 * getOrCreateLoteFab then returns the selected lot, or asks the lot service to find or create one
 * for that product and the typed text.
 */
package mentor.gui.components.swing.entityfinder.especificos.lotefabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Arrays;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

public class AutoCompleteSearchLoteFabFrame extends AutoCompleteSearchEntityFrame {

    private Produto produto;

    public void setProduto(Produto produto) {
        this.produto = produto;
        // Rebuilds the restrictions so that searches match only lots whose produto equals this
        // product.
        buildRestrictions(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), new String[]{"loteFabricacao"}, "identificador", 1, Arrays.asList(new BaseFilter[]{new BaseFilter("produto", EnumConstantsCriteria.EQUAL, produto)}));
    }

    public Object getOrCreateLoteFab() {
        if (getCurrentObject() != null) {
            return getCurrentObject();
        }
        if (ToolMethods.isStrWithData(getTxtCustom().getText())) {
            ServiceLoteFabricacaoImpl service = Context.get(ServiceLoteFabricacaoImpl.class);
            LoteFabricacao l = service.findOrCreateLote(produto, getTxtCustom().getText());
            // Reloads the lot by its identifier through the application-context bean before making
            // it the current object.
            l = ConfApplicationContext.getBean(ServiceLoteFabricacaoImpl.class).get(l.getIdentificador());
            setCurrentObject(l);
        }
        return getCurrentObject();
    }

}
